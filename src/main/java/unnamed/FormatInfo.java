package unnamed;

/** A format change waiting to be reported. */
public final class FormatInfo {
}
