package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** The view hosting the render surface and, while it starts, an overlay image view. */
public class RenderHostView extends FrameLayout {
    public View renderSurface;
    public OverlayImageView overlayView;

    public RenderHostView(Context context) {
        super(context);
    }
}
