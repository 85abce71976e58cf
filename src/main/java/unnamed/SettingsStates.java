/*
 * Two immutable flags reporting whether GPS and network location are usable.
 */
package unnamed;

public final class SettingsStates {
    public final boolean gpsUsable;
    public final boolean networkUsable;

    public SettingsStates(boolean gpsUsable, boolean networkUsable) {
        this.gpsUsable = gpsUsable;
        this.networkUsable = networkUsable;
    }
}
