/*
 * Pairs a field tag number with the IntEncoding used for its integer values.
 */
package unnamed;

public final class ProtoFieldImpl implements ProtoField {
    public final int tag;
    public final IntEncoding intEncoding;

    public ProtoFieldImpl(int tag, IntEncoding intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }
}
