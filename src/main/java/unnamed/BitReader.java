package unnamed;

/** Reads bits most significant first from the first limit bytes. */
public final class BitReader {
    public final byte[] data;
    public final int limit;
    public int byteOffset;
    public int bitOffset;

    public BitReader(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
    }

    public int bitsLeft() {
        return (limit - byteOffset) * 8 - bitOffset;
    }

    public boolean readBit() {
        return readBits(1) == 1;
    }

    public int readBits(int count) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            value = value << 1 | (data[byteOffset] >> (7 - bitOffset)) & 1;
            if (++bitOffset == 8) {
                bitOffset = 0;
                byteOffset++;
            }
        }
        return value;
    }

    public void byteAlign() {
        if (bitOffset != 0) {
            bitOffset = 0;
            byteOffset++;
        }
    }

    public void skipRest() {
        byteOffset = limit;
        bitOffset = 0;
    }
}
