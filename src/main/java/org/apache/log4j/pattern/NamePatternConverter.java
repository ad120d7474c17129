/*
 * Builds the abbreviator that a logger-name converter applies, from its first option string.
 * Missing, empty or blank options give NameAbbreviator.DEFAULT. An optionally signed integer
 * selects MaxElementAbbreviator or DropElementAbbreviator. Any other text is cut at each '.' into
 * PatternAbbreviatorFragment entries for a PatternAbbreviator.
 */
package org.apache.log4j.pattern;

import java.util.ArrayList;

/**
 *   Abstract class for patterns that format information about
 *   a logger's name.
 */
public abstract class NamePatternConverter extends LoggingEventPatternConverter {
  /**
   *  Abbreviator.
   */
  public final NameAbbreviator abbreviator;

  /**
   * Constructor.
   * @param name name of converter.
   * @param style style for output.
   * @param options options, may be null.
   */
  public NamePatternConverter(final String name, final String style, final String[] options) {
    super(name, style);

    // Only options[0] is read; any later options are ignored.
    if (options != null && options.length > 0) {
      String pattern = options[0];
      NameAbbreviator parsed;
      if (pattern.length() > 0) {
        String trimmed = pattern.trim();
        // Spaces alone are not empty but trim to nothing, so they also fall back to DEFAULT.
        if (trimmed.length() == 0) {
          parsed = NameAbbreviator.DEFAULT;
        } else {
          // a pattern made only of an optionally negative number keeps or drops that many name elements
          int i = 0;
          if (trimmed.charAt(0) == '-') {
            i++;
          }
          while (i < trimmed.length() && trimmed.charAt(i) >= '0' && trimmed.charAt(i) <= '9') {
            i++;
          }
          if (i == trimmed.length()) {
            // For example, "-3" gives DropElementAbbreviator(3) and "0" gives
            // MaxElementAbbreviator(0).
            int elements = Integer.parseInt(trimmed);
            parsed = elements >= 0
              ? new NameAbbreviator.MaxElementAbbreviator(elements)
              : new NameAbbreviator.DropElementAbbreviator(-elements);
          } else {
            ArrayList<NameAbbreviator.PatternAbbreviatorFragment> fragments = new ArrayList<>(5);
            // Each pass reads one fragment at pos, and the loop's pos++ then steps past the next
            // '.'; for "1.*~", pos 0 yields (1, none), the jump to 1 and the step move to 2, pos 2
            // yields (MAX_VALUE, '~'), and no further '.' ends the loop.
            for (int pos = 0; pos < trimmed.length() && pos >= 0; pos++) {
              int charCount;
              int ellipsisPos;
              if (trimmed.charAt(pos) == '*') {
                charCount = Integer.MAX_VALUE;
                ellipsisPos = pos + 1;
              } else if (trimmed.charAt(pos) < '0' || trimmed.charAt(pos) > '9') {
                // Any other character keeps zero characters and becomes the ellipsis itself.
                charCount = 0;
                ellipsisPos = pos;
              } else {
                // Only one digit is read, so counts run from 0 to 9; in "12.x" the '2' becomes the
                // ellipsis.
                charCount = trimmed.charAt(pos) - '0';
                ellipsisPos = pos + 1;
              }
              char ellipsis = '\0';
              if (ellipsisPos < trimmed.length()) {
                ellipsis = trimmed.charAt(ellipsisPos);
                // A '.' right after the count is the separator, so '\0' marks no ellipsis.
                if (ellipsis == '.') {
                  ellipsis = '\0';
                }
              }
              fragments.add(new NameAbbreviator.PatternAbbreviatorFragment(charCount, ellipsis));
              pos = trimmed.indexOf(".", pos);
              if (pos == -1) {
                break;
              }
            }
            parsed = new NameAbbreviator.PatternAbbreviator(fragments);
          }
        }
      } else {
        parsed = NameAbbreviator.DEFAULT;
      }
      abbreviator = parsed;
    } else {
      abbreviator = NameAbbreviator.DEFAULT;
    }
  }
}
