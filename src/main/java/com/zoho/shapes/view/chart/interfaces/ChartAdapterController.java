/*
 * Declares what a chart controller offers: sizing the chart and its shape, reading the shape's
 * position, flips and identifier, and changing styling such as colours, legend, pie slices,
 * titles, axis grids, ticks and label placement. A separate call triggers the re-render.
 */
package com.zoho.shapes.view.chart.interfaces;

import com.zoho.shapes.view.ChartView;

public interface ChartAdapterController {
    void setWidth(float width);
    void setHeight(float height);
    void setShapeWidth(float shapeWidth);
    void setShapeHeight(float shapeHeight);
    float getShapeWidth();
    float getShapeHeight();
    float getShapeLeft();
    float getShapeTop();

    boolean getFliph();
    boolean getFlipv();
    String getShapeID();

    boolean isAspectRatioMaintained();

    void setTextColorInStyles(int color);
    void setDataPointColor(int color);
    void setLegendVisibility(int legend_visibility);
    void setPieChartExplosion(float explodeValue);
    void setPieChartFirstSliceAngle(int rotation);
    void setLegendPosition(ChartView.LEGEND_POSITION position);

    void setTitleText(String title);
    void setTitleTextSize(float titleTextSize);

    void setXAxisTitle(String title);
    void setYAxisTitle(String title);
    void setXAxisMajorGrid(boolean enabled);
    void setXAxisMinorGrid(boolean enabled);
    void setYAxisMajorGrid(boolean enabled);
    void setYAxisMinorGrid(boolean enabled);
    /**
     * The grid line colour, grid line width, tick and label placement setters take an int position
     * alongside the value, which says which element gets it; the implementation decides what each
     * position means.
     */
    void setMajorGirdLineColor(int color, int position);
    void setMajorGridLineWidth(float width, int position);
    void setMinorGirdLineColor(int color, int position);
    void setMinorGridLineWidth(float width, int position);

    void setMinorTick(ChartView.TICK_TYPE tick, int position);
    void setMajorTick(ChartView.TICK_TYPE tick, int position);
    void setAxisLabelPosition(ChartView.AXIS_LABEL_POSITION axis_label_position, int position);
    void hideXAxis(boolean hide);
    void hideYAxis(boolean hide);

    void setLegendTextSize(float legendTextSize);

    /**
     * None of the setters declares a redraw step of its own, so a redraw is asked for through this
     * method.
     */
    void event_reRender();
}
