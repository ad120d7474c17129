/*
 * Combines the bounding-box and text-editor callbacks and adds one generic ViewEventType
 * notification.
 */
package com.zoho.shapes.editor.perceiver;

import com.zoho.shapes.editor.ViewEventType;

import org.jetbrains.annotations.NotNull;

public interface ShapeEventListener extends BBoxEventListener, EditTextActionListener {
  void onEventTriggered(@NotNull ViewEventType event);
}
