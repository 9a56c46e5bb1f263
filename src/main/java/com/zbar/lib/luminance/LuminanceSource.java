package com.zbar.lib.luminance;

/**
 * The purpose of this class hierarchy is to abstract different bitmap implementations across
 * platforms into a standard interface for requesting greyscale luminance values.
 */
public abstract class LuminanceSource {

  private final int width;
  private final int height;

  protected LuminanceSource(int width, int height) {
    this.width = width;
    this.height = height;
  }

  /**
   * Fetches one row of luminance data; the given array may be reused for the result.
   */
  public abstract byte[] getRow(int y, byte[] row);

  public final int getWidth() {
    return width;
  }

  public final int getHeight() {
    return height;
  }

  /**
   * Provide implementation to toString with a slightly more useful implementation vs Object.toString()
   */
  @Override
  public final String toString() {
    // One buffer is reused for every row; getRow may return another array, so the result is
    // assigned back to row.
    byte[] row = new byte[width];
    StringBuilder result = new StringBuilder(height * (width + 1));
    for (int y = 0; y < height; y++) {
      row = getRow(y, row);
      for (int x = 0; x < width; x++) {
        // Masking turns the signed byte into 0..255, so byte -56 becomes 200 and prints as a
        // space.
        int luminance = row[x] & 0xFF;
        char c;
        // Four bands of 64 each: darker pixels get denser characters.
        if (luminance < 0x40) {
          c = '#';
        } else if (luminance < 0x80) {
          c = '+';
        } else if (luminance < 0xC0) {
          c = '.';
        } else {
          c = ' ';
        }
        result.append(c);
      }
      result.append('\n');
    }
    return result.toString();
  }

}
