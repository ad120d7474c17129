/*
 * Callbacks from an in-place text editor covering selection, clipboard, keyboard visibility and
 * cursor scrolling. It also has two queries back to the host: getEditorScale returns a float and
 * filter returns a CharSequence.
 */
package com.zoho.shapes.editor.perceiver;

import com.zoho.shapes.editor.TextAction;
import com.zoho.shapes.text.FilterData;
import com.zoho.shapes.view.ShapeView;

public interface EditTextActionListener {
  float getEditorScale();

  void onKeyboardStateChanged(int visibilty);

  void textFormat();

  void onTextCopy(int startPoint, int endPoint);

  void onTextTouch();

  void onSelectionChanged(int selStart, int selEnd);

  void onTextCut(TextAction textAction);

  void addComment();

  void onTextPaste(int pastedContentStart, int pastedContentEnd,ShapeView shapeView);

  CharSequence filter(ShapeView shapeView, FilterData filterData);

  void scrollOnTextCursorFocus(float x,float y);
}
