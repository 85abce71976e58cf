package unnamed;

public final class InfoHolder {
    public ModelDetails details;

    // The arguments are the merged class's constructor tag; nothing reads them.
    public InfoHolder(int id, boolean flag) {
    }
}
