package com.zoho.scanner.ratio;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;

/**
 * Immutable class for describing width to height pixels ratio.
 */
public class AspectRatio implements Comparable<AspectRatio>, Parcelable {
  /**
   * Cache for known {@link AspectRatio}s since the most used ones are expected to be repeatedly
   * requested.
   */
  private static final SparseArrayCompat<SparseArrayCompat<AspectRatio>> S_CACHE = new SparseArrayCompat<>(16);

  /**
   * Default value for 16:9 ratio, the size of a regular HDTV image.
   */
  private static AspectRatio defaultRatio = AspectRatio.parse("16:9");

  /**
   * Parcels round-trip through of(), so an unparceled ratio comes back as the cached instance for
   * its reduced terms.
   */
  public static final Creator<AspectRatio> CREATOR = new Creator<AspectRatio>() {
    @Override
    public AspectRatio createFromParcel(Parcel source) {
      // Java evaluates arguments left to right, so the first readInt is x, matching the write
      // order in writeToParcel.
      return AspectRatio.of(source.readInt(), source.readInt());
    }

    @Override
    public AspectRatio[] newArray(int size) {
      return new AspectRatio[size];
    }
  };

  /**
   * Always in lowest terms, because only of() calls the private constructor and it reduces first.
   */
  private final int mX;

  private final int mY;

  /**
   * Greatest common divisor.
   */
  private static int gcd(int x, int y) {
    // Euclid's algorithm, e.g. gcd(1920, 1080) = 120. gcd(0, 0) is 0, so of(0, 0) and matches(0x0)
    // throw ArithmeticException on the division.
    while (y != 0) {
      int remainder = x % y;
      x = y;
      y = remainder;
    }
    return x;
  }

  /**
   * Returns 16:9 until a later parse() call succeeds and replaces it.
   */
  public static AspectRatio getDefaultRatio() {
    return defaultRatio;
  }

  /**
   * Returns an instance of {@link AspectRatio} whose numeric value is {@code x/y}. Call this method
   * with caution that the absolute values of both {@code x} and {@code y} are too large to help
   * improving performance and avoiding allocation; otherwise arithmetic overflows soon later.
   *
   * @param x A width. Must be positive.
   * @param y A height. Must be positive.
   * @return An {@link AspectRatio} instance.
   */
  @SuppressWarnings("ConstantConditions")
  public static AspectRatio of(int x, int y) {
    // Reduce before the cache lookup so equal ratios share one entry, e.g. of(1920, 1080) and
    // of(32, 18) both give the cached 16:9.
    final int gcd = gcd(x, y);
    x /= gcd;
    y /= gcd;
    // S_CACHE is declared above defaultRatio, so it already exists when the static default is
    // parsed during class initialization.
    SparseArrayCompat<AspectRatio> arrayForX = S_CACHE.get(x);
    if (arrayForX == null) {
      AspectRatio ratio = new AspectRatio(x, y);
      arrayForX = new SparseArrayCompat<>();
      arrayForX.put(y, ratio);
      S_CACHE.put(x, arrayForX);
      return ratio;
    } else {
      AspectRatio ratio = arrayForX.get(y);
      if (ratio == null) {
        ratio = new AspectRatio(x, y);
        arrayForX.put(y, ratio);
      }
      return ratio;
    }
  }

  /**
   * Parses an {@link AspectRatio} from a given string. The parsed ratio also becomes the default
   * ratio.
   *
   * @param s The string representation of the desired {@link AspectRatio}. It should be two
   *          integers separated by colon, e.g. "4:3".
   * @return An {@link AspectRatio} instance if the given string is valid; otherwise
   *         {@link IllegalArgumentException} is thrown.
   */
  public static AspectRatio parse(String s) {
    // Splits at the first colon. Extra colons or surrounding spaces make parseInt fail, which is
    // rethrown as IllegalArgumentException.
    final int position = s.indexOf(':');
    if (position == -1) {
      throw new IllegalArgumentException("Malformed aspect ratio: " + s);
    }
    try {
      int x = Integer.parseInt(s.substring(0, position));
      int y = Integer.parseInt(s.substring(position + 1));
      // Every successful parse replaces the shared default. Both of() calls return the same cached
      // instance.
      defaultRatio=AspectRatio.of(x,y);
      return AspectRatio.of(x, y);
    } catch (NumberFormatException e) {
      throw new IllegalArgumentException("Malformed aspect ratio: " + s, e);
    }
  }

  /**
   * The value n in the expression n:m representing this ratio, in its lowest terms.
   */
  public int getX() {
    return mX;
  }

  /**
   * The value m in the expression n:m representing this ratio, in its lowest terms.
   */
  public int getY() {
    return mY;
  }

  /**
   * Returns the inverse of this ratio. For example, the inverse of 16:9 is 9:16.
   */
  public AspectRatio inverse() {
    return AspectRatio.of(mY, mX);
  }

  /**
   * Returns true if and only if this ratio, in its lowest terms, expresses the ratio of w to h.
   *
   * @param size the size to verify.
   * @return true if and only if this ratio, in its lowest terms, expresses the ratio of w to h.
   */
  public boolean matches(Size size) {
    // Reduces the size before comparing, so 1920x1080 and 1280x720 both match 16:9.
    int gcd = gcd(size.getWidth(), size.getHeight());
    int x = size.getWidth() / gcd;
    int y = size.getHeight() / gcd;
    return (mX == x) && (mY == y);
  }

  /**
   * Returns the float representation of this ratio.
   */
  public float toFloat() {
    return ((float) mX) / mY;
  }

  /**
   * Serializes this {@link AspectRatio} to a string, e.g. "4:3".
   */
  @Override
  public String toString() {
    return mX + ":" + mY;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }
    if (this == obj) {
      return true;
    }
    if (obj instanceof AspectRatio) {
      AspectRatio ratio = (AspectRatio) obj;
      // Compares reduced terms, so 32:18 requested through of() equals 16:9.
      return (mX == ratio.mX) && (mY == ratio.mY);
    }
    return false;
  }

  /**
   * For example, 16:9 hashes to (16 << 16) ^ 9 = 1048585.
   */
  @Override
  public int hashCode() {
    // assuming most sizes are <2^16, doing a rotate will give us perfect hashing
    return mY ^ ((mX << (Integer.SIZE / 2)) | (mX >>> (Integer.SIZE / 2)));
  }

  @Override
  public int compareTo(@NonNull AspectRatio another) {
    // Unequal ratios never return 0. Order follows toFloat, so 4:3 (about 1.33) sorts before 16:9
    // (about 1.78).
    if (equals(another)) {
      return 0;
    } else if (toFloat() - another.toFloat() > 0) {
      return 1;
    } else {
      return -1;
    }
  }

  /**
   * Private so that every instance comes through of(), which keeps the values reduced and cached.
   */
  private AspectRatio(int x, int y) {
    mX = x;
    mY = y;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    // Write order x then y must match the reads in CREATOR.
    parcel.writeInt(mX);
    parcel.writeInt(mY);
  }
}
