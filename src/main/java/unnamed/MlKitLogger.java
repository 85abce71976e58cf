/*
 * The base for loggers that fill AppInfo records. It reads the app's package name and version from
 * the Context once at construction and keeps the pref manager, transport and options for
 * subclasses. The static languageTags cache is shared by every instance and is filled on first use
 * by a subclass such as ModelLogger.
 */
package unnamed;

import android.content.Context;

import com.google.common.collect.ImmutableList;
import com.google.mlkit.common.sdkinternal.CommonUtils;
import com.google.mlkit.common.sdkinternal.SharedPrefManager;

import java.util.Optional;

public class MlKitLogger {
    // The system's language tags, collected by the first event and then kept.
    public static ImmutableList<String> languageTags;

    public final String appName;
    public final String appVersion;
    public final SharedPrefManager prefManager;
    public final LogTransport transport;
    public final String options;
    /**
     * When present, this replaces the pref manager's SDK instance id in every AppInfo that
     * buildInfo produces.
     */
    public Optional<String> instanceIdOverride = Optional.empty();

    public MlKitLogger(Context context, SharedPrefManager prefManager, LogTransport transport, String options) {
        this.appName = context.getPackageName();
        this.appVersion = CommonUtils.getAppVersion(context);
        this.prefManager = prefManager;
        this.transport = transport;
        this.options = options;
    }
}
