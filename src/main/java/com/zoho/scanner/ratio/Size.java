/*
 * Immutable width and height pair: equals and hashCode compare both dimensions, toString renders
 * "WxH", and ordering is by pixel area.
 */
package com.zoho.scanner.ratio;

import androidx.annotation.NonNull;

public class Size implements Comparable<Size> {
  private final int mWidth;

  private final int mHeight;

  public Size(int width, int height) {
    mWidth = width;
    mHeight = height;
  }

  public int getHeight() {
    return mHeight;
  }

  public int getWidth() {
    return mWidth;
  }

  @Override
  public boolean equals(Object o) {
    if (o == null) {
      return false;
    }
    if (this == o) {
      return true;
    }
    if (o instanceof Size) {
      Size size = (Size) o;
      return mWidth == size.mWidth && mHeight == size.mHeight;
    }
    return false;
  }

  @Override
  public String toString() {
    return mWidth + "x" + mHeight;
  }

  @Override
  public int hashCode() {
    // assuming most sizes are <2^16, doing a rotate will give us perfect hashing
    return mHeight ^ ((mWidth << (Integer.SIZE / 2)) | (mWidth >>> (Integer.SIZE / 2)));
  }

  /**
   * Orders by area, so sizes of equal area such as 4x3 and 3x4 compare as 0 even though equals is
   * false; e.g. 640x480 against 800x600 gives 307200 - 480000, a negative result.
   */
  @Override
  public int compareTo(@NonNull Size another) {
    return mWidth * mHeight - another.mWidth * another.mHeight;
  }
}
