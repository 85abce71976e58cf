package unnamed;

public final class ModelFields {
    public String name;
    public ModelSource source;
    public String hash;
    public ModelKind type;

    // The arguments are the merged class's constructor tag; nothing reads them.
    public ModelFields(int id, boolean flag) {
    }
}
