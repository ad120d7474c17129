package com.zoho.shapes.view.data;

import java.util.ArrayList;
import java.util.Collection;

/**
 * class holds the {@link DrawingLayer}s of a single drawing
 */
public class DrawingData extends ArrayList<DrawingLayer> {

    /**
     * Copies the elements of the given collection in its iteration order.
     */
    public DrawingData(Collection<DrawingLayer> collection) {
        super(collection);
    }

}
