/*
 * Renders a pie whose split-off values are drawn in a second plot. renderPlot draws the plot-area
 * background and picks the split indices with getSecondPlotIndices. It then replaces those values
 * in the primary pie with one combined wedge and calls renderPie, renderSecond and
 * renderTangentLines in that order. Subclasses supply the second plot's shape and layout through
 * the three abstract methods. getValueForLabel reads the same chart entry through chartModel and
 * chartIndex, so the combined wedge's label shows the split values' sum.
 */
package com.zoho.shapes.view.chart.adapter;

import Show.Fields;

import com.zoho.chart.DataPointProtos;
import com.zoho.chart.PieChartDetailsProtos;
import com.zoho.chart.PlotAreaProtos;
import com.zoho.chart.RepresentivePieChartProtos;
import com.zoho.chart.SeriesDetailsProtos;
import com.zoho.shapes.GraphicFrameProtos;
import com.zoho.shapes.PropertiesProtos;
import com.zoho.shapes.ShapeObjectProtos;
import com.zoho.shapes.util.ShapeObjectUtil;
import com.zoho.shapes.view.chart.pojo.Frame;
import com.zoho.shapes.view.chart.util.ChartUtil;

import java.util.ArrayList;
import java.util.List;

abstract class RepresentiveChartAdapter extends PieChartAdapter {
    public RepresentiveChartAdapter(GraphicFrameProtos.GraphicFrame graphicFrame)
    {
        super(graphicFrame);
    }

    /**
     * Builds a 15 by 15 rectangle at x, y and merges in the props of the first series' data point
     * at dataPointIndex when one exists.
     */
    @Override
    public ShapeObjectProtos.ShapeObject getLegendKeyShapeObject(float x, float y, int dataPointIndex)
    {
        float legendkeySize = 15;
        ShapeObjectProtos.ShapeObject.Builder shapeBuilder = ShapeObjectUtil.makeShapeObject(x, y, legendkeySize,legendkeySize,"", Fields.GeometryField.PresetShapeGeometry.RECT);
        RepresentivePieChartProtos.RepresentivePieChart representivePieChart = chartModel.getPlotArea().getChart(chartIndex).getReppie();
        if(representivePieChart.hasDetails())
        {

            PieChartDetailsProtos.PieChartDetails details = representivePieChart.getDetails();
            if(details.getSeriesCount () > 0)
            {
                SeriesDetailsProtos.SeriesDetails seriesDetails = details.getSeries(0).getDetails();
                if(seriesDetails.getDataPointCount() > dataPointIndex)
                {
                    DataPointProtos.DataPoint dataPoint = seriesDetails.getDataPoint(dataPointIndex);
                    shapeBuilder.getShapeBuilder().getPropsBuilder().mergeFrom(dataPoint.getProps());
                }
            }
        }
        return shapeBuilder.build();
    }


    @Override
    public Float getValueForLabel(List<Float> seriesValues, int labelIndex)
    {
        // An index inside the list is an ordinary wedge; any index past the end is the combined
        // wedge, labelled with the split values' sum, such as 30 + 40 = 70 for values 10, 20, 30,
        // 40 under the default split.
        if(seriesValues.size() > labelIndex)
        {
            return super.getValueForLabel(seriesValues, labelIndex);
        }
        else
        {
            RepresentivePieChartProtos.RepresentivePieChart representivePieChart = chartModel.getPlotArea().getChart(chartIndex).getReppie();
            List<Integer> filterDataPointList       = getSecondPlotIndices(seriesValues,representivePieChart.getSecond().getData());
            float                               sum                 = 0;
            int size = filterDataPointList.size();
            for(int i=0;i<size;i++)
            {
                sum += seriesValues.get(filterDataPointList.get(i));
            }
            return sum;
        }

    }


    @Override
    public void renderPlot(Frame frame)
    {
        PlotAreaProtos.PlotArea plotArea = chartModel.getPlotArea();
        /* background for plot area */
        if(plotArea.hasProps())
        {
            PropertiesProtos.Properties props = plotArea.getProps();
            ShapeObjectProtos.ShapeObject.Builder shape = ShapeObjectUtil.makeShapeObject(frame.left,frame.top,frame.width(),frame.height(), "",Fields.GeometryField.PresetShapeGeometry.RECT);
            shape.getShapeBuilder().getPropsBuilder().mergeFrom(props);
            chartView.addShapeInChart(shape.buildPartial());
        }

        PlotAreaProtos.PlotArea.ChartDetails chartDetails  = chartModel.getPlotArea().getChart(chartIndex);
        // A missing representive pie, second plot or split data ends rendering after the
        // background.
        if(!chartDetails.hasReppie())
        {
            return;
        }

        RepresentivePieChartProtos.RepresentivePieChart representivePieChart   = chartDetails.getReppie();
        float                                                  gapPer               = representivePieChart.hasGap() ? representivePieChart.getGap() : 100;

        if(!representivePieChart.hasSecond())
        {
            return;
        }

        RepresentivePieChartProtos.RepresentivePieChart.SecondPlot secondPlot      = representivePieChart.getSecond();

        int                                                  secondWedgeSizePer   = secondPlot.hasSize() ? secondPlot.getSize() : 75; //75 is the default size


        if(!secondPlot.hasData())
        {
            return;
        }


        RepresentivePieChartProtos.RepresentivePieChart.SecondPlot.SplitData pointSplitData = secondPlot.getData();
        PieChartDetailsProtos.PieChartDetails                               details         = representivePieChart.getDetails();
        // Only the first series is read.
        PieChartDetailsProtos.PieChartDetails.PieChartSeries                pieSeries       = details.getSeries(0);
        SeriesDetailsProtos.SeriesDetails series          = pieSeries.getDetails();
        List<Float>                         values          = ChartUtil.getNumbersFromNumberReference(series.getVal().getNumRef());

        float wedgeStartAngle;
        float secondWedgeSize;
        List<Integer> filterDatapointList;
        ArrayList<Float> secondPlotvalues;



        pointSplitData.getType();


        secondPlotvalues                            = new ArrayList<>();
        float                               valueSum                            = 0;

        // valueSum adds raw values, signs included.
        for(int i=0;i<values.size();i++)
        {
            valueSum += values.get(i);
        }

        filterDatapointList             = getSecondPlotIndices(values,pointSplitData);

        ArrayList<Integer> explodeWedgeList = new ArrayList<>();

        // Every value not in the split list is kept in the primary pie.
        for(int i=0;i<values.size();i++)
        {
            if(!filterDatapointList.contains(i))
            {
                explodeWedgeList.add(i);
            }
        }


        // Sums the values kept in the primary pie; subtracting this from valueSum gives the split
        // total without re-reading the split list.
        float secondWedgeSizeAngleSum                           = 0;
        for(int i=0;i<explodeWedgeList.size();i++)
        {
            secondWedgeSizeAngleSum += values.get(explodeWedgeList.get(i));
        }

        // everything not drawn in the primary plot forms the combined wedge
        float secondPlotSum = valueSum - secondWedgeSizeAngleSum;

        // The combined wedge's angle in radians is its share of 2π, and wedgeStartAngle is half of
        // it: values 10, 20, 30, 40 with the default split keep 10 and 20, so secondPlotSum is 70,
        // the angle is 1.4π ≈ 4.40 and the start angle ≈ 2.20.
        secondWedgeSize = (float)((secondPlotSum * 2 * Math.PI)/valueSum);
        wedgeStartAngle = ((secondWedgeSize)/2);


        // Only the primary pie gets the subclass square; the second plot and the lines receive the
        // whole frame and redo their own layout.
        Frame frame2dpFrame                     = getPrimaryFrame(frame,secondWedgeSizePer,gapPer);

        // secondPlotvalues lines up with explodeWedgeList: the kept values in order, then the
        // combined total under index values.size(), one past the last real point. In the example
        // the indices are 0, 1, 4 and the values are 10, 20, 70.
        for(int i=0;i<explodeWedgeList.size();i++)
        {
            secondPlotvalues.add(values.get(explodeWedgeList.get(i)));
        }
        secondPlotvalues.add(secondPlotSum);


        explodeWedgeList.add(values.size());




        renderPie(pieSeries, explodeWedgeList, frame2dpFrame, wedgeStartAngle, secondPlotvalues);

        renderSecond(pieSeries, filterDatapointList, frame, wedgeStartAngle, secondWedgeSizePer, gapPer);

        renderTangentLines(frame,pieSeries,wedgeStartAngle,secondWedgeSizePer, gapPer);

    }

    /**
     * Draws the split values; frame is the whole plot frame, startAngle is the half angle in
     * radians and secondWedgeSize is the second-plot size percentage.
     */
    public abstract void renderSecond(PieChartDetailsProtos.PieChartDetails.PieChartSeries pieSeries, List<Integer> filterDatapointList, Frame frame, float startAngle, float secondWedgeSize, float gapPer);

    /**
     * Draws connector lines, if any, between the primary pie and the second plot, using the same
     * frame and percentages.
     */
    public abstract void renderTangentLines(Frame frame, PieChartDetailsProtos.PieChartDetails.PieChartSeries series, float startAngle, int secondWedgeSizePer, float gapPer);

    /**
     * Returns the square for the primary pie; the int parameter receives the second-plot size
     * percentage and gap receives the gap percentage.
     */
    public abstract Frame getPrimaryFrame(Frame frame, int secondWedgeSize, float gap);


    /**
     * Returns indices into values for the second plot; a split type with no case here yields an
     * empty list.
     */
    private List<Integer> getSecondPlotIndices(List<Float> values,RepresentivePieChartProtos.RepresentivePieChart.SecondPlot.SplitData data) {
        List<Integer> indices = new ArrayList<>();

        switch (data.getType())
        {
            case CUSTOM:
                // CUSTOM uses the stored index list as given, in stored order.
                indices = data.getCustomList();
                break;
            case POS:
            case DEF_PIE_SPLIT_TYPE:
                // Without pos, the last third, rounded up, is split off: 7 values give ceil(7/3) =
                // 3, so indices 4, 5 and 6.
                float valueCount = data.hasPos() ? data.getPos() : (int)Math.ceil(values.size()/3F);
                int startIndex = values.size() - ((int) valueCount);
                // A pos larger than the value count makes startIndex negative, so it is clamped to 0.
                if(startIndex > values.size())
                {
                    // Reached only when valueCount is negative; the loop then adds nothing.
                    startIndex = values.size();
                }
                if(startIndex < 0)
                {
                    startIndex = 0;
                }
                for(int i=startIndex;i<values.size();i++)
                {
                    indices.add(i);
                }

                break;
            case VALUE:
                float splitValue = data.getValue();
                int itemsize = values.size();
                for(int i=0;i<itemsize;i++)
                {
                    // VALUE and PERCENT select strictly below the threshold, so a value equal to
                    // it stays in the primary pie.
                    if(values.get(i) < splitValue)
                    {
                        indices.add(i);
                    }
                }
                break;
            case PERCENT: {
                float        valueSum       = 0;
                for (int i = 0; i < values.size(); i++) {
                    valueSum += values.get(i);
                }
                float        splitPercent   = data.getPercent();
                int secondPlotSize = values.size();
                for (int i = 0; i < secondPlotSize; i++) {
                    // Each value's percent of the raw total: values 10, 20, 30, 40 with percent 25
                    // select 10 and 20, at 10 and 20 percent.
                    float per = (values.get(i)*100)/valueSum;
                    if (per < splitPercent) {
                        indices.add(i);
                    }
                }
            }
            break;
        }
        return indices;
    }

}
