package unnamed;

public final class EmptyStrings {
    public static final int version = 0;
}
