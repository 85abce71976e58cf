/*
 * Collects cue settings in public mutable fields and copies them all into a new SubtitleCue on
 * build. Fields the caller never sets reach the cue with their sentinel values.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Layout;

public final class CueBuilder {
    public CharSequence text = null;
    public Bitmap bitmap = null;
    public Layout.Alignment textAlignment = null;
    public Layout.Alignment multiRowAlignment = null;
    /**
     * -Float.MAX_VALUE and Integer.MIN_VALUE mark values that are not set.
     */
    public float line = -Float.MAX_VALUE;
    public int lineType = Integer.MIN_VALUE;
    public int lineAnchor = Integer.MIN_VALUE;
    public float position = -Float.MAX_VALUE;
    public int positionAnchor = Integer.MIN_VALUE;
    public int textAnchor = Integer.MIN_VALUE;
    public float size = -Float.MAX_VALUE;
    public float bitmapHeight = -Float.MAX_VALUE;
    /**
     * Final, so every cue gets the unset width and windowColorSet false.
     */
    public final float width = -Float.MAX_VALUE;
    public final boolean windowColorSet = false;
    /**
     * Stays black unless the caller sets it.
     */
    public int windowColor = Color.BLACK;
    public int verticalType = Integer.MIN_VALUE;
    public float textSize;

    public final SubtitleCue build() {
        // Each call makes a new cue from the current fields; the final argument is always 0.
        return new SubtitleCue(this.text, this.textAlignment, this.multiRowAlignment, this.bitmap, this.line, this.lineType, this.lineAnchor, this.position, this.positionAnchor, this.textAnchor, this.size, this.bitmapHeight, this.width, this.windowColorSet, this.windowColor, this.verticalType, this.textSize, 0);
    }
}
