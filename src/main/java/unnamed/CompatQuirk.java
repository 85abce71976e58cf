package unnamed;

/** Marks a device quirk. */
public interface CompatQuirk {
}
