/*
 * Integer phase constants for drag events: down 0, move 1, up 2.
 */
package com.zoho.shapes.events.dragselectionbox;

public @interface DragEventType {
  int down = 0;
  int move = 1;
  int up = 2;
}
