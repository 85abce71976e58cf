package unnamed;

import android.view.Surface;

/**
 * 渲染目标表面的抽象。
 */
public interface RenderTarget {
  /**
   * 返回该表面的 ID。
   */
  long getId();

  /**
   * 返回用于接收渲染结果的 Android Surface。
   */
  Surface getSurface();

  /**
   * 返回 Surface 的宽度，单位像素。
   */
  int getWidth();

  /**
   * 返回 Surface 的高度，单位像素。
   */
  int getHeight();

  /**
   * 修改缓冲区的宽和高。
   */
  void setBufferSize(int width, int height);

  /**
   * 请求绘制新的一帧，默认不做任何事。
   */
  default void scheduleFrame() {
  }

  /**
   * 使用完毕后释放资源。
   */
  void release();
}
