/*
 * Receives each drag-selection phase as a DragEventType constant, with its coordinates.
 */
package com.zoho.shapes.events.dragselectionbox;

public interface DragEventTransmitter {
  void onDragEvent(@DragEventType int eventType, float eventX, float eventY);
}
