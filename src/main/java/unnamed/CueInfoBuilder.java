/*
 * Collects subtitle cue settings in mutable fields, where -Float.MAX_VALUE and Integer.MIN_VALUE
 * mean "not set", and build() turns them into a CueBuilder. Settings that are not set are derived
 * from textAlignment. The alignment codes are mapped onto Layout.Alignment, and size is clamped to
 * the room that the position and anchor leave.
 */
package unnamed;

import android.text.Layout;

/**
 * A builder for {@link CueBuilder} objects.
 */
public final class CueInfoBuilder {

  public long         startTime  = 0;
  public long         endTime    = 0;
  public int          textAlignment = 2;
  public CharSequence text;

  public float position = -Float.MAX_VALUE;
  public int            positionAnchor= Integer.MIN_VALUE;

  public float line = -Float.MAX_VALUE;
  public int             lineType   = 1;
  public int             lineAnchor = 0;

  /** @see CueBuilder#size */
  public float size = 1.0f;

  /** @see CueBuilder#windowColor */
  public int windowColor = Integer.MIN_VALUE;

  public final CueBuilder build() {
    // 未设置位置时按对齐方式取默认值
    float position = this.position;
    if (position == -Float.MAX_VALUE) {
      if (textAlignment == 4) {
        position = 0.0F;
      } else if (textAlignment == 5) {
        position = 1.0F;
      } else {
        position = 0.5F;
      }
    }
    int positionAnchor = this.positionAnchor;
    // An explicit anchor is kept as it is; only an unset anchor is derived from the alignment
    // code.
    if (positionAnchor == Integer.MIN_VALUE) {
      if (textAlignment == 1 || textAlignment == 4) {
        positionAnchor = 0;
      } else if (textAlignment == 3 || textAlignment == 5) {
        positionAnchor = 2;
      } else {
        positionAnchor = 1;
      }
    }

    CueBuilder builder = new CueBuilder();
    Layout.Alignment alignment;
    switch (textAlignment) {
      case 1:
      case 4:
        alignment = Layout.Alignment.ALIGN_NORMAL;
        break;
      case 2:
        alignment = Layout.Alignment.ALIGN_CENTER;
        break;
      case 3:
      case 5:
        alignment = Layout.Alignment.ALIGN_OPPOSITE;
        break;
      default:
        LogHelper.warn("Unknown textAlignment: ", textAlignment, "");
        alignment = null;
        break;
    }
    builder.textAlignment = alignment;

    // 行号模式下超出 [0, 1] 的行位置按 1.0 处理
    float line;
    if (this.line != -Float.MAX_VALUE && lineType == 0 && (this.line < 0.0F || this.line > 1.0F)) {
      line = 1.0F;
    } else if (this.line != -Float.MAX_VALUE) {
      line = this.line;
    } else if (lineType == 0) {
      line = 1.0F;
    } else {
      line = -Float.MAX_VALUE;
    }
    builder.line = line;
    builder.lineType = lineType;
    builder.lineAnchor = lineAnchor;
    builder.position = position;
    builder.positionAnchor = positionAnchor;

    // 按位置锚点计算可用的最大尺寸
    float maxSize = position;
    // maxSize is the share of the width the cue can span from its anchor. Anchor 0 at position 0.3
    // leaves 0.7. Anchor 1 at 0.8 leaves (1 - 0.8) * 2 = 0.4, because a centred cue extends both
    // ways. Anchor 2 keeps the position itself, so 0.3 leaves 0.3.
    switch (positionAnchor) {
      case 0:
        maxSize = 1.0F - position;
        break;
      case 1:
        if (position <= 0.5F) {
          maxSize = position * 2.0F;
        } else {
          maxSize = (1.0F - position) * 2.0F;
        }
        break;
      case 2:
        break;
      default:
        // Derived anchors are always 0, 1 or 2, so this branch is reached only with an explicitly
        // set anchor. It reports through Failures.fail and build returns null.
        Failures.fail(String.valueOf(positionAnchor));
        return null;
    }
    builder.size = Math.min(size, maxSize);
    builder.windowColor = windowColor;
    // With null text, the builder's text and bitmap keep whatever values CueBuilder starts with.
    if (text != null) {
      builder.text = text;
      builder.bitmap = null;
    }
    return builder;
  }
}
