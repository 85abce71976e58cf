/*
 * Holds a fragmented flag whose source depends on the constructor, with kind recording which
 * constructor or constant made it. Kind 0 comes from the two shared constants, kind 1 from the
 * first bytes of format data, kind 2 from the quirk registry, and kind 4 from the handler
 * constructor, which leaves the flag false. Only kind 0 has a custom toString; the others use
 * Object's. Because the flag is mutable, calling setFragmented on a shared constant changes it for
 * every holder.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import androidx.camera.core.internal.compat.quirk.SurfaceOrderQuirk;

import com.google.common.base.Preconditions;

import java.nio.ByteBuffer;

public final class FragmentationState implements CompatQuirk {
    public static final FragmentationState FRAGMENTED = new FragmentationState(true, 0);
    public static final FragmentationState NOT_FRAGMENTED = new FragmentationState(false, 0);
    public final int kind;
    public boolean fragmented;

    /**
     * Requests a handler for the given looper and one for the main looper; fragmented stays false.
     */
    public FragmentationState(Context context, Looper executionLooper, HandlerFactory targetSystem) {
        this.kind = 4;
        context.getApplicationContext();
        targetSystem.createHandler(executionLooper, null);
        targetSystem.createHandler(Looper.getMainLooper(), null);
    }

    public FragmentationState(boolean fragmented, int kind) {
        this.kind = kind;
        this.fragmented = fragmented;
    }

    public void setFragmented(boolean fragmented) {
        if (this.fragmented == fragmented) {
            return;
        }
        this.fragmented = fragmented;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                // Prints the negated flag, so FRAGMENTED shows expected=false.
                return "IncorrectFragmentation{expected=" + !this.fragmented + "}";
            default:
                return super.toString();
        }
    }

    public FragmentationState() {
        this.kind = 2;
        // True when SurfaceOrderQuirk has an entry in the quirk registry.
        this.fragmented = QuirkRegistry.quirks.get(SurfaceOrderQuirk.class) != null;
    }

    /**
     * Reads at most 4 bytes through a read-only view, so the buffer's position is unchanged. Type
     * must be 6 or 3, or Preconditions throws IllegalArgumentException. A set first bit means not
     * fragmented; otherwise a 2-bit value is read, and a set bit after it throws
     * UnsupportedFormatException.
     */
    public FragmentationState(FormatAdapter adapter, FormatData format) throws UnsupportedFormatException {
        this.kind = 1;
        int type = format.type;
        ByteBuffer byteBuffer = format.data;
        Preconditions.checkArgument(type == 6 || type == 3);
        int min = Math.min(4, byteBuffer.remaining());
        byte[] bytes = new byte[min];
        byteBuffer.asReadOnlyBuffer().get(bytes);
        BitReader reader = new BitReader(bytes, min);
        adapter.getClass();
        if (reader.readBit()) {
            this.fragmented = false;
            return;
        }
        int value = reader.readBits(2);
        if (reader.readBit()) {
            if (value != 3 && value != 0) {
                reader.readBit();
            }
            reader.skipRest();
            throw new UnsupportedFormatException();
        }
        // Reached when both the first bit and the bit after the 2-bit value are clear.
        this.fragmented = true;
    }
}
