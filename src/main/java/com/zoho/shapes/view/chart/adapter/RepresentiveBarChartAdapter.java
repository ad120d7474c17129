/*
 * Draws the second plot of a split pie as a vertical stacked bar beside the primary pie, plus one
 * connector line from the pie's rim to the bar. getPrimaryFrame sizes a square for the primary pie
 * so that the pie, a gap of a quarter of the gap percentage and a bar half as wide as it is tall
 * all fit across the frame. renderSecond and renderTangentLines repeat that arithmetic to find the
 * bar's top-left corner, so all three must change together. The base class calls them in order,
 * and each adds its shapes to chartView.
 */
package com.zoho.shapes.view.chart.adapter;

import Show.Fields;

import com.zoho.chart.ChartStyleProtos;
import com.zoho.chart.DataPointProtos;
import com.zoho.chart.PieChartDetailsProtos;
import com.zoho.chart.SeriesDetailsProtos;
import com.zoho.shapes.CustomGeometryProtos;
import com.zoho.shapes.GraphicFrameProtos;
import com.zoho.shapes.PathObjectProtos;
import com.zoho.shapes.PropertiesProtos;
import com.zoho.shapes.ShapeObjectProtos;
import com.zoho.shapes.StrokeProtos;
import com.zoho.shapes.util.ShapeObjectUtil;
import com.zoho.shapes.view.chart.pojo.Frame;
import com.zoho.shapes.view.chart.pojo.JPoint;
import com.zoho.shapes.view.chart.util.ChartUtil;

import java.util.List;

class RepresentiveBarChartAdapter extends RepresentiveChartAdapter {

    public RepresentiveBarChartAdapter(GraphicFrameProtos.GraphicFrame graphicFrame)
    {
        super(graphicFrame);
    }

    /**
     * The width budget, in percent of the pie size, is 100 for the pie, gap for the spacing and
     * half the size for the bar, so frameSize is the frame width scaled by 100 over that total and
     * truncated. Example: width 600, size 75 and gap 100 give 60000/237.5 = 252.63, so 252, which
     * is not clamped for height 300.
     */
    @Override
    public Frame getPrimaryFrame(Frame frame, int secondWedgeSize, float gap)
    {
        float frameSize     = (int)((frame.width()*100)/((secondWedgeSize/2F)+100+gap));
        // The height clamp happens before x and y are computed, so both centre the clamped size.
        if (frameSize > frame.height()) {
            frameSize       = frame.height();
        }

        // x centres the whole row: 252 plus the gap int(252*100/400) = 63 plus the bar width
        // int(189/2) = 94 makes 409, so the pie starts 95.5 past frame.left, and y is 24 below
        // frame.top.
        float x             = frame.left    + (((frame.width() - (frameSize + (int)((frameSize*gap)/400) + (int)((((frameSize*secondWedgeSize)/100)/2)))))/2);
        float y             = frame.top     + ((frame.height() - frameSize)/2);

        return new Frame(x,y,x+frameSize,y+frameSize);
    }

    /**
     * Stacks one rectangle per split index, top to bottom in list order, filling a bar
     * barFrameSize tall and half as wide.
     */
    @Override
    public void renderSecond(PieChartDetailsProtos.PieChartDetails.PieChartSeries pieSeries, List<Integer> filterDataPointList, Frame frame, float startAngle, float secondWedgeSizePer, float gapPer)
    {
        float frameSize             = (int)((frame.width()*100)/(((secondWedgeSizePer/2F)+100+gapPer)));
        if (frameSize > frame.height()) {
            frameSize               = frame.height();
        }
        // This is the horizontal gap between pie and bar, gapPer/4 percent of frameSize;
        // barFrameSize is the bar's full height.
        float secondWedgeSize       = (int)((frameSize*gapPer)/400);
        float barFrameSize          = (int)(((frameSize*secondWedgeSizePer)/100));


        // With frameSize 252, gap 63 and bar height 189, x is 95.25 past frame.left before
        // skipping pie and gap, then 410.25; y is 55.5 below frame.top, which centres the bar.
        float x = frame.left + ((frame.width() - (frameSize + secondWedgeSize + barFrameSize / 2)) / 2);
        float y = frame.top + ((frame.height() - barFrameSize) / 2);

        x += (frameSize + secondWedgeSize);

        SeriesDetailsProtos.SeriesDetails   series          = pieSeries.getDetails();
        List<Float>                         values          = ChartUtil.getNumbersFromNumberReference(series.getVal().getNumRef());
        // Sums absolute values so that each segment's share of the bar height is positive. If
        // every value is zero, sum is 0 and each height is 0.
        float                               sum             = 0;
        for(int i=0;i<filterDataPointList.size();i++)
        {
            sum += Math.abs(values.get(filterDataPointList.get(i)));
        }

        ChartStyleProtos.ChartStyle         chartStyle      = chartModel.getChartStyle();
        int size = filterDataPointList.size();
        for(int i=0;i<size;i++)
        {
            int seriesIndex = filterDataPointList.get(i);
            float value     = values.get(seriesIndex);
            // A negative value counts by its absolute value, as in the sum.
            // Example: values 2 and 6 with barFrameSize 200 give heights 50 and 150.
            float height    = sum == 0 ? 0 : ((Math.abs(value)*barFrameSize)/sum);

            ShapeObjectProtos.ShapeObject.Builder shapeBuilder = ShapeObjectUtil.makeShapeObject(x,y,barFrameSize / 2,height,"", Fields.GeometryField.PresetShapeGeometry.RECT);
            PropertiesProtos.Properties.Builder propsBuilder = shapeBuilder.getShapeBuilder().getPropsBuilder();

            // An index past the data points gets the default instance, which has no props, so that
            // segment takes only the chart style.
            DataPointProtos.DataPoint dataPoint = filterDataPointList.get(i) < series.getDataPointCount() ? series.getDataPoint(filterDataPointList.get(i)) : DataPointProtos.DataPoint.getDefaultInstance();
            if(dataPoint.hasProps())
            {
                propsBuilder.mergeFrom(dataPoint.getProps());
            }

            // Style fill and stroke merge after the data point's props, so fields the style sets
            // take precedence; styles cycle every six entries by position in the split list, not
            // by data point index.
            if(chartStyle != null)
            {
                ChartStyleProtos.ChartStyle.StyleData style = chartStyle.getDataPointList().get(i%6);
                if (style.hasFill()) {
                    propsBuilder.getFillBuilder().mergeFrom(style.getFill());
                }
                if (style.hasStroke()) {
                    propsBuilder.getStrokeBuilder().mergeFrom(style.getStroke());
                }
            }
            chartView.addShapeInChart(shapeBuilder.build());
            // Each height moves y down, so the segments touch and together fill barFrameSize when
            // sum is non-zero.
            y += height;
        }


    }

    /**
     * Finds the exploded primary pie's centre and radius and the bar's top-left corner, then may
     * draw one solid, width-3 line from the rim at startAngle to that corner.
     */
    @Override
    public void renderTangentLines(Frame frame, PieChartDetailsProtos.PieChartDetails.PieChartSeries series, float startAngle, int secondWedgeSizePer, float gapPer)
    {
        float explosionPer  = series.hasExplosion() ? series.getExplosion() : 0;
        Frame frame2dpFrame = getPrimaryFrame(frame,secondWedgeSizePer,gapPer);

        // The diameter shrinks to leave room for explosion: 25 on a 252 frame gives 252*100/125 =
        // 201.6.
        float primaryPlotWidth = (frame2dpFrame.width() * (100F / (100F + explosionPer)));

        // the combined wedge sits after the last category
        List<Float> categoryValues = ChartUtil.getNumbersFromNumberReference(series.getDetails().getCat().getNumRef());
        DataPointProtos.DataPoint dataPoint = categoryValues.size() < series.getDetails().getDataPointCount() ? series.getDetails().getDataPoint(categoryValues.size()) : DataPointProtos.DataPoint.getDefaultInstance();

        // A data point explosion overrides the series one; the distance is that percent of half
        // the plot width, so 20 on 201.6 gives 20.16.
        float explosionDist = ((dataPoint.hasExplosion() ? dataPoint.getExplosion() : explosionPer) * primaryPlotWidth) / 200;
        float centerX       = frame2dpFrame.left + (frame2dpFrame.width()/2);
        float centerY       = frame2dpFrame.top + (frame2dpFrame.height()/2);



        // Angle 0 makes the shift purely horizontal: centerX gains explosionDist and centerY is
        // unchanged.
        centerX += (explosionDist * Math.cos(0));
        centerY += (explosionDist * Math.sin(0));


        float frameSize             = (int)((frame.width()*100)/(((secondWedgeSizePer/2F)+100+gapPer)));
        if (frameSize > frame.height()) {
            frameSize               = frame.height();
        }
        float secondWedgeSize       = (int)((frameSize*gapPer)/400);
        float barFrameSize          = (int)(((frameSize*secondWedgeSizePer)/100));


        float x = frame.left + ((frame.width() - (frameSize + secondWedgeSize + barFrameSize / 2)) / 2);
        float y = frame.top + ((frame.height() - barFrameSize) / 2);
        x += (frameSize + secondWedgeSize);

        float radius                = (primaryPlotWidth/2);

        // Only the first returned point is read, to derive the angle tested against startAngle.
        JPoint[] tangentPoints      = ChartUtil.getTangentPointsOfACircleFromAPoint(frame2dpFrame.width(),centerX,centerY,x,y);

        ShapeObjectProtos.ShapeObject.Builder shape = ShapeObjectUtil.makeCustomShapeObject(frame.left,frame.top,frame.width(),frame.height(), "");
        // shifted by 270 degrees
        float angleOfTangent = (float) (Math.atan2(tangentPoints[0].x - centerX,tangentPoints[0].y - centerY) + 4.71238898038469);

        JPoint point1 = new JPoint(x,y);
        JPoint point2 = new JPoint(x,y+barFrameSize);
        // The line is built and added only when the tangent angle lies past the wedge start angle.
        // point2 is unused.
        if (angleOfTangent > startAngle) {
            // Rim point at startAngle radians from the shifted centre, at half the shrunk
            // diameter.
            JPoint point = new JPoint((float) (centerX + (radius * Math.cos(startAngle))), (float) (centerY + (radius * Math.sin(startAngle))));
            CustomGeometryProtos.CustomGeometry.Path.Builder path = CustomGeometryProtos.CustomGeometry.Path.newBuilder();
            {
                PathObjectProtos.PathObject.Builder pathObject = PathObjectProtos.PathObject.newBuilder();
                pathObject.setType(PathObjectProtos.PathObject.PathType.M);
                PathObjectProtos.PathObject.Point.Builder m = PathObjectProtos.PathObject.Point.newBuilder();
                m.setX(point.x);
                m.setY(point.y);
                pathObject.setM(m);
                path.addPath(pathObject);
            }

            {
                PathObjectProtos.PathObject.Builder pathObject = PathObjectProtos.PathObject.newBuilder();
                pathObject.setType(PathObjectProtos.PathObject.PathType.L);
                PathObjectProtos.PathObject.Point.Builder m = PathObjectProtos.PathObject.Point.newBuilder();
                m.setX(point1.x);
                m.setY(point1.y);
                pathObject.setL(m);
                path.addPath(pathObject);
            }


            path.setWidth(frame.width());
            path.setHeight(frame.height());
            PropertiesProtos.Properties.Builder propsBuilder = shape.getShapeBuilder().getPropsBuilder();

            propsBuilder.getGeomBuilder().getCustomBuilder().addPathList(path);

            StrokeProtos.Stroke.Builder builder = StrokeProtos.Stroke.newBuilder();
            // Stroke colour comes from ChartUtil.getRandomFill, not the chart style.
            builder.setFill(ChartUtil.getRandomFill());
            builder.setType(Fields.StrokeField.StrokeType.SOLID);
            builder.setWidth(3);
            propsBuilder.setStroke(builder);
            chartView.addShapeInChart(shape.build());
        }


    }
}
