package unnamed;

/** Describes one media load. */
public final class LoadInfo {
}
