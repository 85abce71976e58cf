package unnamed;

public final class AttributesInfo {
}
