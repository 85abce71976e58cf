package unnamed;

public final class TextJoiner {
    private final String separator;

    public TextJoiner(String separator) {
        this.separator = separator;
    }

    public String join(Iterable<?> parts) {
        StringBuilder text = new StringBuilder();
        boolean first = true;
        for (Object part : parts) {
            if (!first) {
                text.append(separator);
            }
            text.append(part);
            first = false;
        }
        return text.toString();
    }
}
