/*
 * Single-method callback that TypeFaceStore passes to FontHandler on a cache miss.
 */
package com.zoho.shapes.text;

public interface NewTypeFaceAdded {
  void onSuccess();
}
