/*
 * Callback contract from chart logic back to its view: report dimensions, re-render, add shapes or
 * bring them to the front by id, measure a text body within a maximum width, and fetch default
 * title strings.
 */
package com.zoho.shapes.view.chart.interfaces;

import com.zoho.shapes.ShapeObjectProtos;
import com.zoho.shapes.TextBodyProtos;
import com.zoho.shapes.view.chart.pojo.JPoint;

public interface ITalkWithChartView {
    void setDimension(JPoint youDimension, JPoint yourPoint);
    void reRender();
    void addShapeInChart(ShapeObjectProtos.ShapeObject shapeObject);
    void bringViewIntoFront(String shapeId);
    JPoint getTextSize(TextBodyProtos.TextBody textBody, float max_width);
    String getDefaultTitleFromResource();
    String getDefaultAxisTitleFromResource();
}
