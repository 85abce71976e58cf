/*
 * Provides a single shared encoder whose encode rejects every value by throwing. Loading the class
 * builds four field descriptors, numbered 1 to 4, each with the default int encoding.
 */
package unnamed;

public final class ProtoEncoderRegistry implements ValueEncoder {
    public static final ProtoEncoderRegistry INSTANCE = new ProtoEncoderRegistry();

    static {
        DescriptorUtil.build(DescriptorUtil.withProperty(ProtoField.class, new ProtoFieldImpl(1, IntEncoding.DEFAULT)));
        DescriptorUtil.build(DescriptorUtil.withProperty(ProtoField.class, new ProtoFieldImpl(2, IntEncoding.DEFAULT)));
        DescriptorUtil.build(DescriptorUtil.withProperty(ProtoField.class, new ProtoFieldImpl(3, IntEncoding.DEFAULT)));
        DescriptorUtil.build(DescriptorUtil.withProperty(ProtoField.class, new ProtoFieldImpl(4, IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // Throws for any value, null included; context is never read.
        throw ExceptionUtil.unexpectedValue(value);
    }
}
