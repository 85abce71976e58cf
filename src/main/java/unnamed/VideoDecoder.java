/*
 * Declares what a video output stage must provide: its lifecycle, configuration of the output
 * Surface, format setup and input-stream changes, frame queueing and rendering, and controls for
 * speed, time offset and frame rate. It has no default methods, so every implementation supplies
 * all of them.
 */
package unnamed;

import android.view.Surface;

import java.util.List;

/**
 * 视频输出端的抽象接口。
 */
public interface VideoDecoder {

  void start();

  boolean ready();

  /**
   * 设置输出表面及其尺寸。
   */
  void configure(Surface surface, SurfaceSize size);

  boolean queueFrame(long timestamp, FrameHandler handler);

  boolean initialize(TrackFormat format);

  void flush(boolean reset);

  void setOutputs(List outputs);

  Surface getInputSurface();

  void signalEndOfStream();

  /**
   * This is the only declared method that can throw RenderException, so callers of render must
   * handle it.
   */
  void render(long position, long elapsed) throws RenderException;

  void setEnabled(boolean enabled);

  boolean checkReady(boolean otherwiseReady);

  void stop();

  void changeInputStream(TrackFormat format, long startTime, int type, List outputs);

  void setFrameMetadataListener(FrameMetadataListener listener);

  void disable();

  void setTimeOffset(long offset);

  void clearOutputSurface();

  boolean isEnded();

  void release();

  void allowFirstFrame();

  void setListener(DecoderListener listener, CallbackExecutor executor);

  void setFrameRateStrategy(int strategy);

  void setSpeed(float speed);
}
