/*
 * Bar chart adapter that adds nothing of its own: its constructor only passes the group frame to
 * BaseBarChartAdapter.
 */
package com.zoho.shapes.view.chart.adapter;

import com.zoho.shapes.GraphicFrameProtos;

public class StanderedBarChartAdapter extends BaseBarChartAdapter {

    public StanderedBarChartAdapter(GraphicFrameProtos.GraphicFrame groupFrame) {
        super(groupFrame);
    }

}
