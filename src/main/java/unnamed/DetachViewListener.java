/*
 * Waits for the UI to be shown, then unregisters itself from the renderer, so it acts only once,
 * and runs the pending callback. It then checks whether the view still renders to an
 * OverlayImageView. If it does not, it detaches the overlay, closes the overlay's reader, removes
 * it from the view and clears the reference.
 */
package unnamed;

/**
 * 界面显示后注销自身并执行回调，随后移除不再需要的叠加图像视图。
 */
public final class DetachViewListener implements UiDisplayListener {
  public final RenderHostView flutterView;
  public final io.flutter.embedding.engine.renderer.e renderer;
  public final PendingTask callback;

  public DetachViewListener(RenderHostView flutterView, io.flutter.embedding.engine.renderer.e renderer, PendingTask callback) {
    this.flutterView = flutterView;
    this.renderer = renderer;
    this.callback = callback;
  }

  @Override
  public void onHidden() {}

  @Override
  public void onShown() {
    renderer.g(this);
    this.callback.run();

    // 当前渲染表面不是图像视图时，释放并移除叠加的图像视图
    if (!(this.flutterView.renderSurface instanceof OverlayImageView)) {
      OverlayImageView overlay = this.flutterView.overlayView;
      if (overlay != null) {
        overlay.detach();
        // The field is read again after detach(), and the close and removal run only if it is
        // still non-null at that point.
        OverlayImageView current = this.flutterView.overlayView;
        if (current != null) {
          current.reader.close();
          this.flutterView.removeView(this.flutterView.overlayView);
          this.flutterView.overlayView = null;
        }
      }
    }
  }
}
