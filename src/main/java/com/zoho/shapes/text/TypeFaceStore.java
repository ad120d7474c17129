/*
 * Process-wide static cache of Typefaces keyed by id. A miss returns null and, only when all four
 * arguments are non-null, asks FontHandler to load the font by name with the listener. getTypeFace
 * never stores anything itself; entries arrive only through addTypeFace.
 */
package com.zoho.shapes.text;

import android.content.Context;
import android.graphics.Typeface;
import android.util.ArrayMap;

public class TypeFaceStore {
  private static ArrayMap<String, Typeface> typefaces = new ArrayMap<>();

  public static void addTypeFace(String key, Typeface typeface) {
    typefaces.put(key, typeface);
  }

  public static Typeface getTypeFace(String id, String fontName, Context context, NewTypeFaceAdded listener) {
    Typeface typeface = typefaces.get(id);
    if (typeface != null) {
      return typeface;
    }
    if (listener != null && context != null && id != null && fontName != null) {
      FontHandler.Companion.getTypeFace(context, fontName, listener);
    }
    return null;
  }

}
