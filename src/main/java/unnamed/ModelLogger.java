/*
 * Adds a library name to the base logger and builds AppInfo records for kind 0 events. buildInfo
 * copies the app name, version and options from the base class, attaches the system language tags,
 * and sets the instance id. The tags are read once per process, and the instance id comes from the
 * override when it is set and otherwise from shared preferences.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.LocaleList;

import com.google.common.collect.ImmutableList;
import com.google.mlkit.common.sdkinternal.CommonUtils;
import com.google.mlkit.common.sdkinternal.SharedPrefManager;

import java.util.Optional;

public final class ModelLogger extends MlKitLogger {
    public final String libraryName;
    public Optional<String> versionOverride = Optional.empty();

    public ModelLogger(Context context, SharedPrefManager prefManager, LogTransport transport, String options, String libraryName) {
        super(context, prefManager, transport, options);
        this.libraryName = libraryName;
    }

    // The app info a kind 0 event gets, with the given detail and tag.
    public AppInfo buildInfo(String detail, String tag) {
        AppInfo info = new AppInfo();
        info.appName = appName;
        info.appVersion = appVersion;
        // Locking on the class object guards the static cache across all logger instances, so the
        // system locales are read once and every caller sees the finished list.
        synchronized (MlKitLogger.class) {
            if (languageTags == null) {
                LocaleList locales = Resources.getSystem().getConfiguration().getLocales();
                String[] tags = new String[locales.size()];
                for (int i = 0; i < tags.length; i++) {
                    tags[i] = CommonUtils.languageTagFromLocale(locales.get(i));
                }
                // The tags are stored as an immutable copy, so one shared list can be handed to
                // each AppInfo without being changed through it.
                languageTags = ImmutableList.copyOf(tags);
            }
            info.languages = languageTags;
        }
        info.enabled = Boolean.TRUE;
        info.detail = detail;
        info.tag = tag;
        info.level = 10;
        info.instanceId = instanceIdOverride.isPresent() ? instanceIdOverride.get() : prefManager.getMlSdkInstanceId();
        info.options = options;
        return info;
    }
}
