/*
 * Lists what the editor side must provide to the zoom container: screen locations, zoom and device
 * scale, the slide origin, and the scribble and drag-selection views. It also lists commands to
 * scroll, translate, reset the slide, start action modes, and begin and end a zoom with startZoom
 * and endZoom.
 */
package com.zoho.shapes.editor;

import android.graphics.PointF;
import android.view.ActionMode;

import com.zoho.shapes.editor.container.scribbleContainer.ScribbleContainer;
import com.zoho.shapes.editor.perceiver.ZoomViewListener;
import com.zoho.shapes.view.DragSelectionView;

import org.jetbrains.annotations.NotNull;

/**
 * This interface describes the methods that will be invoked by the zoomView.
 */
public interface ITalkToZoomView {

    @NotNull
    int[] getLocation();

    int[] getEditorContainerLocation();

    void updateMenuState(boolean selectionEnd);

    void scrollToMakeVisible(float left, float top);

    ActionMode startZoomViewActionMode(@NotNull ActionMode.Callback startingCallback);

    void setZoomViewListener(@NotNull ZoomViewListener listener);

    void startZoom();

    void endZoom();

    void updateViewOnKeyStroke(@NotNull Float[] floats);

    void translate(float translateX, float translateY);

    void resetSlide();

    Float getZoomScale();

    Float getDeviceScale();

    ScribbleContainer getScribbleContainer();

    DragSelectionView getDragSelectionView();

    PointF getSlideLeftTop();

    void onDeleteViewUpdateLayout();

    void onShapeDoubleTap(float x, float y);

    void onShapeRemoveTextFocus();
}
