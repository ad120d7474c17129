/*
 * Draws the second plot as a smaller pie to the right of the primary pie, with no connector lines.
 * getPrimaryFrame and renderSecond share one layout, centred across the frame: a square of
 * frameSize, a gap of half the gap percentage of it, and a second pie of the size percentage of
 * it.
 */
package com.zoho.shapes.view.chart.adapter;

import com.zoho.chart.PieChartDetailsProtos;
import com.zoho.chart.SeriesDetailsProtos;
import com.zoho.shapes.GraphicFrameProtos;
import com.zoho.shapes.view.chart.pojo.Frame;
import com.zoho.shapes.view.chart.util.ChartUtil;

import java.util.ArrayList;
import java.util.List;

class RepresentivePieChartAdapter extends RepresentiveChartAdapter {


    public RepresentivePieChartAdapter(GraphicFrameProtos.GraphicFrame graphicFrame)
    {
        super(graphicFrame);
    }


    /**
     * Example: width 600, size 75 and gap 100 give frameSize int(60000/275) = 218. The row is 218
     * + 109 + 163.5 = 490.5 wide, so x is 54.75 past frame.left, and y is 41 below frame.top for
     * height 300.
     */
    @Override
    public Frame getPrimaryFrame(Frame frame, int secondWedgeSize, float gap)
    {
        float primaryFrameWidthPercentage = 100;
        float frameSize     = (int)((frame.width()*primaryFrameWidthPercentage)/(primaryFrameWidthPercentage+secondWedgeSize+(gap)));

        if(frameSize > frame.height())
        {
            frameSize       = frame.height();
        }
        float primaryFrameWidth         = frameSize * (primaryFrameWidthPercentage/100);
        float secondPlotRightMargin     = (int)((frameSize*(gap))/200);
        float x                         = frame.left    + (((frame.width() - (primaryFrameWidth + secondPlotRightMargin + (frameSize*(secondWedgeSize)/100)))/2));
        float y                         = frame.top     + ((frame.height() - frameSize)/2);

        return new Frame(x,y,x+frameSize,y+frameSize);
    }

    @Override
    public void renderSecond(PieChartDetailsProtos.PieChartDetails.PieChartSeries pieSeries, List<Integer> filterDatapointList, Frame frame, float startAngle , float secondWedgeSizePer, float gapPer)
    {
        float secondPieFrameSize    = (int)((frame.width()*100)/(100+(secondWedgeSizePer)+(gapPer)));

        if(secondPieFrameSize > frame.height())
        {
            secondPieFrameSize  = frame.height();
        }
        float secondPieSize         = (int)((secondPieFrameSize*secondWedgeSizePer)/100);
        float secondPieRighMargin   = (int)((secondPieFrameSize*gapPer)/200);

        // Same row as getPrimaryFrame, but the pie size is truncated: 218 + 109 + 163 puts x at
        // 55, then at 382 after skipping pie and gap, and y centres the 163 square.
        float x = frame.left + ((frame.width() - (secondPieFrameSize + secondPieRighMargin + secondPieSize)) / 2);
        float y = frame.top + ((frame.height() - secondPieSize) / 2);

        x+=secondPieFrameSize+secondPieRighMargin;

        ArrayList<Float>                    values          = new ArrayList<>();
        SeriesDetailsProtos.SeriesDetails   series          = pieSeries.getDetails();
        List<Float> seriesValues = ChartUtil.getNumbersFromNumberReference(series.getVal().getNumRef());
        for(int i=0;i<filterDatapointList.size();i++)
        {
            values.add(seriesValues.get(filterDatapointList.get(i)));
        }

        Frame frame2DP = new Frame(x,y,x+secondPieSize,y+secondPieSize);

        // The second pie reuses renderPie with the split indices and their values, starting at the
        // same angle as the primary pie.
        renderPie(pieSeries,filterDatapointList,frame2DP,startAngle, values);

    }

    /**
     * Draws nothing, so this variant adds no lines between the pies.
     */
    @Override
    public void renderTangentLines(Frame frame, PieChartDetailsProtos.PieChartDetails.PieChartSeries pieSeries, float startAngle, int secondWedgeSizePer, float gapPer)
    {
    }
}
