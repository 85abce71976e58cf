package unnamed;

/** Header values by canonical name. */
public final class HeaderMultimap {
    public final FrozenMap<String, FrozenList<String>> entries;

    HeaderMultimap(FrozenMap<String, FrozenList<String>> entries) {
        this.entries = entries;
    }

    /** The values of a header given by its canonical name; empty when it is absent. */
    public FrozenList<String> get(String name) {
        FrozenList<String> values = entries.get(name);
        return values == null ? ArrayFrozenList.EMPTY : values;
    }
}
