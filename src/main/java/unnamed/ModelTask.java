/*
 * A Runnable that fills in one logging event and sends it, with taskType choosing which of three
 * paths runs and how the four Object slots are cast. Type 0 builds an AppInfo from an MlKitLogger,
 * including a language-tag list cached in a static field. Type 1 attaches info built by the
 * ModelLogger from a model name. Any other type records a model download with its timings. Each
 * path ends by passing the completed event to the logger's transport.
 */
package unnamed;

import android.content.res.Resources;
import android.os.LocaleList;
import android.os.SystemClock;

import com.google.common.collect.ImmutableList;
import com.google.mlkit.common.model.RemoteModel;
import com.google.mlkit.common.sdkinternal.CommonUtils;
import com.google.mlkit.common.sdkinternal.ModelType;
import com.google.mlkit.common.sdkinternal.SharedPrefManager;

import java.util.Arrays;
import java.util.Optional;

public final class ModelTask implements Runnable {
    /**
     * Besides picking the branch, this fixes which types task, state, input and extra must hold,
     * because each branch casts them without checking.
     */
    public final int taskType;
    public final Object task;
    public final Object state;
    public final Object input;
    public final Object extra;

    public ModelTask(Object task, Object state, Object input, Object extra, int taskType) {
        this.taskType = taskType;
        this.task = task;
        this.state = state;
        this.input = input;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0: {
                MlKitLogger logger = (MlKitLogger) task;
                LogEvent event = (LogEvent) state;
                EventType eventType = (EventType) input;
                String infoTag = (String) extra;
                EventPayload payload = (EventPayload) event.payload;
                payload.eventType = eventType;
                String detail;
                ModelOptions options = (ModelOptions) payload.options;
                // A missing options object and a null or empty name both give an empty detail
                // string.
                if (options != null) {
                    String name = options.name;
                    if (name == null || name.isEmpty()) {
                        name = "";
                    }
                    detail = name;
                } else {
                    detail = "";
                }
                AppInfo info = new AppInfo();
                info.appName = logger.appName;
                info.appVersion = logger.appVersion;
                ImmutableList languageTags;
                // The cache is read and filled under the MlKitLogger class lock, so concurrent
                // runs build the tag list once and then share it.
                synchronized (MlKitLogger.class) {
                    languageTags = MlKitLogger.languageTags;
                    if (languageTags == null) {
                        // 收集系统语言标签，按需扩容数组
                        LocaleList locales = Resources.getSystem().getConfiguration().getLocales();
                        Locales localeList = new Locales(new PlatformLocales(locales));
                        Object[] tags = new Object[4];
                        int count = 0;
                        for (int i = 0; i < localeList.impl.list.size(); i++) {
                            String tag = CommonUtils.languageTagFromLocale(localeList.impl.list.get(i));
                            // When the array is full, capacity grows to length * 1.5 + 1, so 4
                            // becomes 7 and then 11. That rule always reaches count + 1 unless the
                            // sum overflows, so the highestOneBit fallback and the negative check
                            // only matter near integer overflow.
                            int needed = count + 1;
                            int length = tags.length;
                            if (length < needed) {
                                int newLength = length + (length >> 1) + 1;
                                if (newLength < needed) {
                                    int highestOneBit = Integer.highestOneBit(count);
                                    newLength = highestOneBit + highestOneBit;
                                }
                                if (newLength < 0) {
                                    newLength = Integer.MAX_VALUE;
                                }
                                tags = Arrays.copyOf(tags, newLength);
                            }
                            tags[count] = tag;
                            count = needed;
                        }
                        // With no locales the result is an empty immutable list. Otherwise the
                        // array is trimmed to count before copying, so no null slots reach the
                        // list.
                        if (count == 0) {
                            languageTags = ImmutableList.of();
                        } else {
                            languageTags = ImmutableList.copyOf(Arrays.copyOf(tags, count));
                        }
                        MlKitLogger.languageTags = languageTags;
                    }
                }
                info.languages = languageTags;
                info.enabled = Boolean.TRUE;
                info.detail = detail;
                info.tag = infoTag;
                info.level = 10;
                // An instance-id override, when present, takes precedence over the id stored by
                // SharedPrefManager.
                if (logger.instanceIdOverride.isPresent()) {
                    info.instanceId = logger.instanceIdOverride.get();
                } else {
                    info.instanceId = logger.prefManager.getMlSdkInstanceId();
                }
                info.options = logger.options;
                event.info = info;
                logger.transport.log(event);
                break;
            }
            case 1: {
                ModelLogger modelLogger = (ModelLogger) task;
                LogEvent event = (LogEvent) state;
                EventKind kind = (EventKind) input;
                String tag = (String) extra;
                ProtoFields fields = (ProtoFields) event.payload;
                fields.value = kind;
                String detail;
                ModelIdentity identity = (ModelIdentity) fields.info;
                // The assignment inside the condition sets detail to the identity's name. A null
                // identity, a null name or an empty name falls back to an empty string.
                if (identity == null || (detail = identity.name) == null || detail.isEmpty()) {
                    detail = "";
                }
                event.info = modelLogger.buildInfo(detail, tag);
                modelLogger.transport.log(event);
                break;
            }
            default: {
                ModelLogger modelLogger = (ModelLogger) task;
                LogEvent event = (LogEvent) state;
                DownloadEvent download = (DownloadEvent) input;
                RemoteModel remoteModel = (RemoteModel) extra;
                EventKind kind = EventKind.MODEL_DOWNLOAD;
                ProtoFields fields = (ProtoFields) event.payload;
                fields.value = kind;
                final String version;
                // The version comes from versionOverride when present, and otherwise from
                // LibraryVersions for this logger's library name.
                Optional versionOverride = modelLogger.versionOverride;
                if (versionOverride.isPresent()) {
                    version = (String) versionOverride.get();
                } else {
                    version = LibraryVersions.shared.versionOf(modelLogger.libraryName);
                }
                // Unlike type 1, buildInfo here gets an empty detail and the version in place of a
                // tag.
                event.info = modelLogger.buildInfo("", version);
                SharedPrefManager prefManager = modelLogger.prefManager;
                TagLogger tagLogger = RemoteModelUtils.logger;
                ModelType modelType = download.modelType;
                String modelHash = remoteModel.getModelHash();
                InfoHolder model = new InfoHolder(20, false);
                ModelFields modelFields = new ModelFields(25, false);
                modelFields.name = remoteModel.getModelNameForBackend();
                modelFields.source = ModelSource.CLOUD;
                if (modelHash == null) {
                    modelHash = "";
                }
                modelFields.hash = modelHash;
                // ModelType is matched by ordinal. TRANSLATE, CUSTOM and DIGITAL_INK map to their
                // ModelKind counterparts, and every other type maps to TYPE_UNKNOWN.
                int ordinal = modelType.ordinal();
                modelFields.type = ordinal == ModelType.TRANSLATE.ordinal() ? ModelKind.BASE_TRANSLATE
                        : ordinal == ModelType.CUSTOM.ordinal() ? ModelKind.CUSTOM
                        : ordinal == ModelType.DIGITAL_INK.ordinal() ? ModelKind.BASE_DIGITAL_INK : ModelKind.TYPE_UNKNOWN;
                model.details = new ModelDetails(modelFields);
                ModelInfo metadata = new ModelInfo(model);
                ProtoFields downloadFields = new ProtoFields();
                downloadFields.detail = download.eventStatus;
                downloadFields.status = download.downloadStatus;
                downloadFields.errorCode = (long) download.errorCode;
                downloadFields.info = metadata;
                // First-use latency is firstUse minus downloadBegin; for example, begin 1,000 and
                // first use 4,500 report 3,500. A zero begin time counts as never recorded, so
                // only an error is logged and no value is set.
                if (download.recordFirstUse) {
                    long modelDownloadBeginTimeMs = prefManager.getModelDownloadBeginTimeMs(remoteModel);
                    if (modelDownloadBeginTimeMs == 0) {
                        tagLogger.error("RemoteModelUtils", "Model downloaded without its beginning time recorded.");
                    } else {
                        long firstUseTimeMs = prefManager.getModelFirstUseTimeMs(remoteModel);
                        if (firstUseTimeMs == 0) {
                            // The first use is stamped with elapsedRealtime (milliseconds since
                            // boot) and saved, so later events reuse the same time.
                            firstUseTimeMs = SystemClock.elapsedRealtime();
                            prefManager.setModelFirstUseTimeMs(remoteModel, firstUseTimeMs);
                        }
                        // Subtraction binds before &, so the mask clears the sign bit of the
                        // difference. A negative gap becomes a large positive number; for example,
                        // -1 becomes Long.MAX_VALUE.
                        downloadFields.value = firstUseTimeMs - modelDownloadBeginTimeMs & Long.MAX_VALUE;
                    }
                }
                // Download duration runs from the recorded begin time to now, independently of the
                // first-use block, so one event can carry both values.
                if (download.recordDownloadTime) {
                    long modelDownloadBeginTimeMs2 = prefManager.getModelDownloadBeginTimeMs(remoteModel);
                    if (modelDownloadBeginTimeMs2 == 0) {
                        tagLogger.error("RemoteModelUtils", "Model downloaded without its beginning time recorded.");
                    } else {
                        downloadFields.duration = SystemClock.elapsedRealtime() - modelDownloadBeginTimeMs2 & Long.MAX_VALUE;
                    }
                }
                // The download details are wrapped and attached only after both timing blocks have
                // run.
                fields.detail = new DownloadInfo(downloadFields);
                modelLogger.transport.log(event);
                break;
            }
        }
    }
}
