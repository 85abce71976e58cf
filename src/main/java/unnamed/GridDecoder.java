/*
 * Holds decoding state for run-length-encoded bitmap rows, chiefly a four-entry palette of ARGB
 * colours. decodeRegion fills either the even or the odd rows of an int buffer that is one region
 * width per row. It reads variable-length codes from a BitReader and writes palette colours.
 */
package unnamed;

import android.graphics.Rect;

import java.util.Arrays;

public final class GridDecoder {

// --- State
public             Rect bounds;
public             int   stride;
public             int   offset;

public final int[] palette = new int[4];

public int[] buffer;

public boolean flipped;
public boolean wrapped;

public int lastRow = -1;
public int lastCol = -1;


/**
 * An out-of-range index falls back to the first entry, so the table must not be empty.
 */
public static int valueAt (int index, int[] table) {
	if (index >= 0 && index < table.length) return table[index];
	return table[0];
}

/**
 * alpha is a 4-bit value scaled by 17, which maps 0..15 onto 0..255 (15 * 17 = 255). The result
 * replaces the top byte of argb.
 */
public static int withAlpha (int argb, int alpha) { return (alpha * 17) << 24 | argb & 0x00FFFFFF; }

  // 解码隔行存储的游程编码数据，每次处理一行后跳过一行
  public final void decodeRegion(BitReader stream, boolean evenLines, Rect region, int[] buffer) {
    int regionWidth = region.width();
    int regionHeight = region.height();
    int y = !evenLines ? 1 : 0;
    int index = y * regionWidth;

    while (true) {
      int x = 0;
      while (true) {
        // 变长编码：每次读 4 位，直到值达到当前上限
        int limit = 1;
        int code = 0;
        int color;
        int length;
        // Nibbles are appended while the code is below a limit that grows 1, 4, 16, 64, 256. For
        // example, nibble 7 gives code 7 ≥ 4, which is colour 3 with a run of 1. Nibbles 1 then 2
        // give 0x12 = 18 ≥ 16, which is colour 2 with a run of 4. Fewer than 4 bits left ends
        // decoding.
        while (true) {
          if (code >= limit || limit > 64) {
            color = code & 3;
            // 长度为 0 表示填充到行尾
            length = code < 4 ? regionWidth : code >> 2;
            break;
          }
          if (stream.bitsLeft() < 4) {
            color = -1;
            length = 0;
            break;
          }
          code = code << 4 | stream.readBits(4);
          limit <<= 2;
        }
        if (color < 0) {
          return;
        }
        int run = Math.min(length, regionWidth - x);
        if (run > 0) {
          int end = index + run;
          Arrays.fill(buffer, index, end, palette[color]);
          x += run;
          index = end;
        }
        // After a full row, skip the other field's row and realign to a byte, since each row's
        // data starts on a byte boundary.
        if (x >= regionWidth) {
          y += 2;
          if (y >= regionHeight) {
            return;
          }
          index = y * regionWidth;
          stream.byteAlign();
          break;
        }
      }
    }
  }
}
