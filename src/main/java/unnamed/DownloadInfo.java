/*
 * Wraps one ProtoFields value in a holder that never changes.
 */
package unnamed;

public final class DownloadInfo {
    public final ProtoFields fields;

    public DownloadInfo(ProtoFields fields) {
        this.fields = fields;
    }
}
