/*
 * Holds the facts of one model download event, none of which change after construction. These are
 * the model type, a download status and an event status kept as plain objects, an error code, and
 * two flags for recording first use and download time.
 */
package unnamed;

import com.google.mlkit.common.sdkinternal.ModelType;

public final class DownloadEvent {
    public final ModelType modelType;
    public final Object downloadStatus;
    public final Object eventStatus;
    public final int errorCode;
    public final boolean recordFirstUse;
    public final boolean recordDownloadTime;

    public DownloadEvent(ModelType modelType, Object downloadStatus, Object eventStatus, int errorCode,
            boolean recordFirstUse, boolean recordDownloadTime) {
        this.modelType = modelType;
        this.downloadStatus = downloadStatus;
        this.eventStatus = eventStatus;
        this.errorCode = errorCode;
        this.recordFirstUse = recordFirstUse;
        this.recordDownloadTime = recordDownloadTime;
    }
}
