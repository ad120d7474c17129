/*
 * Host callbacks for a zoomable view: event notification, bounding-box redraw and layout size
 * queries.
 */
package com.zoho.shapes.editor.perceiver;

import com.zoho.shapes.editor.ViewEventType;

import org.jetbrains.annotations.NotNull;

public interface ZoomViewListener {
  void onEventTriggered(@NotNull ViewEventType event);

  void reDrawBBox();

  int getLayoutHeight();

  int getLayoutWidth();
}
