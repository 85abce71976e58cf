/*
 * Pairs an int type with a ByteBuffer of data, and both are fixed at construction.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class FormatData {
    public final int type;
    public final ByteBuffer data;

    public FormatData(int type, ByteBuffer data) {
        this.type = type;
        this.data = data;
    }
}
