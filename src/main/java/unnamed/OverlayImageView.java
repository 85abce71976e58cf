package unnamed;

import android.content.Context;
import android.media.ImageReader;
import android.view.View;

/** An image view drawn over the render surface from an ImageReader's frames. */
public class OverlayImageView extends View {
    public final ImageReader reader;
    public boolean attached = true;

    public OverlayImageView(Context context, ImageReader reader) {
        super(context);
        this.reader = reader;
    }

    public void detach() {
        attached = false;
    }
}
