/*
 * Draws a pie chart from the first series of the pie at chartIndex and supplies its title and
 * legend. renderPlot squares and insets the plotting frame in place, paints the plot area's own
 * properties behind everything, and hands the series values to renderPie. renderPie sizes each
 * slice by its share of the absolute total and pushes exploded slices out along their middle
 * angle. It adds each slice to chartView and queues data labels to add after all slices.
 * getDefaultTitle and getLegendTextList read the first series' text and categories, and
 * getLegendKeyShapeObject copies each data point's properties onto a small square key.
 */
package com.zoho.shapes.view.chart.adapter;

import Show.Fields;

import com.zoho.chart.DataPointProtos;
import com.zoho.chart.PieChartDetailsProtos;
import com.zoho.chart.PieChartProtos;
import com.zoho.chart.PlotAreaProtos;
import com.zoho.chart.SeriesDetailsProtos;
import com.zoho.shapes.CategoryProtos;
import com.zoho.shapes.GraphicFrameProtos;
import com.zoho.shapes.NumberReferenceProtos;
import com.zoho.shapes.PresetProtos;
import com.zoho.shapes.PropertiesProtos;
import com.zoho.shapes.ShapeObjectProtos;
import com.zoho.shapes.util.ShapeObjectUtil;
import com.zoho.shapes.view.chart.pojo.DataLabelData;
import com.zoho.shapes.view.chart.pojo.Frame;
import com.zoho.shapes.view.chart.pojo.JPoint;
import com.zoho.shapes.view.chart.util.ChartUtil;

import java.util.ArrayList;
import java.util.List;

public class PieChartAdapter extends BaseChartAdapter {

    /**
     * Labels are collected while the slices are drawn and added after them so they sit above
     * them; the list is emptied once they are added.
     */
    List<ShapeObjectProtos.ShapeObject> dataLabelShapes = new ArrayList<>();

    public PieChartAdapter(GraphicFrameProtos.GraphicFrame graphicFrame) {
        super(graphicFrame);
    }

    /**
     * Converts the stored angle from degrees to radians, shifted by 90 degrees. For example, 0
     * gives -π/2, the same direction as the default, and 90 gives 0.
     */
    private float getFirstSliceAngle() {
        float angle;
        PieChartProtos.PieChart pieChart = chartModel.getPlotArea().getChart(this.chartIndex).getPie();

        if (pieChart.hasFirstSlideAngle()) {
            angle = pieChart.getFirstSlideAngle();
            angle -= 90;
            angle = (float) Math.toRadians(angle);
        } else {
            // 3π/2: start from the top
            angle = 4.712389F;
        }

        return angle;
    }


    /**
     * Builds a square shape whose side is the frame's width and whose ID comes from the chart's
     * shape ID and the slice position. A slice spanning a full turn becomes an oval. Any other
     * slice gets its start and end angles in radians as its two modifiers.
     */
    private ShapeObjectProtos.ShapeObject.Builder getPieShapeObject(float startAngle, double totalAngle, Frame frame, int position) {
        float left = frame.left;
        float top = frame.top;
        float w = frame.width();

        // a full circle is drawn as an oval instead of a pie slice
        if (Float.compare((float) totalAngle, 6.2831855F) == 0) {
            return ShapeObjectUtil.makeShapeObject(left, top, w, w, ChartUtil.getPlotElementShapeID(chartModel.getShapeID(), 0, position), Fields.GeometryField.PresetShapeGeometry.OVAL);
        } else {
            ShapeObjectProtos.ShapeObject.Builder textObject = ShapeObjectUtil.makeShapeObject(left, top, w, w, ChartUtil.getPlotElementShapeID(chartModel.getShapeID(), 0, position), Fields.GeometryField.PresetShapeGeometry.PIE);
            PresetProtos.Preset.Builder pres = textObject.getShapeBuilder().getPropsBuilder().getGeomBuilder().getPresetBuilder();
            pres.addModifiers(startAngle);
            pres.addModifiers((float) (startAngle + totalAngle));
            return textObject;
        }
    }

    @Override
    public String getDefaultTitle() {
        // The title stays empty when the first series has no text string reference or that
        // reference yields no strings.
        String title = "";
        PieChartDetailsProtos.PieChartDetails pie = chartModel.getPlotArea().getChart(this.chartIndex).getPie().getDetails();

        if (pie.getSeriesCount() > 0) {
            PieChartDetailsProtos.PieChartDetails.PieChartSeries series = pie.getSeries(0);

            if (series.hasDetails() && series.getDetails().hasTx() && series.getDetails().getTx().hasStrRef()) {
                List<String> title_text = ChartUtil.getStringsFromStringReference(series.getDetails().getTx().getStrRef());

                if (title_text.size() > 0) {
                    title = title_text.get(0);
                }
            }
        }
        return title;
    }

    @Override
    public ShapeObjectProtos.ShapeObject getLegendKeyShapeObject(float left, float top, int index) {
        // Legend keys are 15 by 15 squares. An index past the first series' data points keeps the
        // square's default properties.
        ShapeObjectProtos.ShapeObject.Builder builder = ShapeObjectUtil.makeShapeObject(left, top, 15.0F, 15.0F, "", Fields.GeometryField.PresetShapeGeometry.RECT);
        PieChartProtos.PieChart pieChart = chartModel.getPlotArea().getChart(this.chartIndex).getPie();

        if (pieChart.hasDetails()) {
            PieChartDetailsProtos.PieChartDetails pieChartChartDetails = pieChart.getDetails();

            if (pieChartChartDetails.getSeriesCount() > 0) {
                SeriesDetailsProtos.SeriesDetails details = pieChartChartDetails.getSeries(0).getDetails();

                if (details.getDataPointCount() > index) {
                    DataPointProtos.DataPoint point = details.getDataPoint(index);
                    builder.getShapeBuilder().getPropsBuilder().mergeFrom(point.getProps());
                }
            }
        }
        return builder.build();
    }

    @Override
    public List<String> getLegendTextList() {
        List<String> strings = new ArrayList<>();

        PlotAreaProtos.PlotArea plotArea = chartModel.getPlotArea();

        if (plotArea.getChartCount() > 0) {
            List<SeriesDetailsProtos.SeriesDetails> details = ChartUtil.getSeriesDetailsList(plotArea.getChart(this.chartIndex));

            if (!details.isEmpty()) {
                SeriesDetailsProtos.SeriesDetails seriesDetails = details.get(0);

                if (seriesDetails.hasCat()) {
                    CategoryProtos.Category category = seriesDetails.getCat();

                    if (category.hasStrRef()) {
                        List<String> categoryText = ChartUtil.getStringsFromStringReference(category.getStrRef());
                        strings.addAll(categoryText);
                    } else if (category.hasNumRef()) {
                        NumberReferenceProtos.NumberReference numberReference = category.getNumRef();
                        List<Float> valueXSet = ChartUtil.getNumbersFromNumberReference(numberReference);

                        if (numberReference.hasCode()) {
                            String code = numberReference.getCode();
                            for (Float valX : valueXSet) {
                                strings.add(ChartUtil.getTimeFormattedString(valX, code));
                            }
                        }
                    }
                }
            }
        }
        return strings;
    }

    /**
     * Draws one slice per entry of positionList, reading value i from numberValuesSet, so
     * positionList must not be longer than that list. The frame's width is used for both axes, so
     * plottingFrame is treated as square. Nothing is drawn unless the series has details with a
     * number-reference value.
     */
    public void renderPie(PieChartDetailsProtos.PieChartDetails.PieChartSeries pieChartSeries, List<Integer> positionList, Frame plottingFrame, float startAngle, List<Float> numberValuesSet) {

        if (pieChartSeries.hasDetails()) {
            SeriesDetailsProtos.SeriesDetails seriesDetails = pieChartSeries.getDetails();

            if (seriesDetails.hasVal()) {

                if (seriesDetails.getVal().hasNumRef()) {
                    float seriesExplosion = 0;
                    if (pieChartSeries.hasExplosion()) {
                        seriesExplosion = pieChartSeries.getExplosion();
                    }
                    // The largest explosion among the series and its data points decides how far
                    // the whole pie shrinks.
                    float maxExplosion = seriesExplosion;
                    for (DataPointProtos.DataPoint point : seriesDetails.getDataPointList()) {
                        if (point.hasExplosion()) {
                            maxExplosion = Math.max(maxExplosion, point.getExplosion());
                        }
                    }
                    float total = 0;
                    // The total is the sum of absolute values, matching how each slice is sized.
                    for (int i = 0; i < numberValuesSet.size(); i++) {
                        total += Math.abs(numberValuesSet.get(i));
                    }
                    int size = positionList.size();

                    for (int i = 0; i < size; i++) {
                        Float number = numberValuesSet.get(i);
                        // A value index without a matching data point uses a default data point.
                        DataPointProtos.DataPoint dataPoint = seriesDetails.getDataPointCount() > i ? seriesDetails.getDataPoint(i) : DataPointProtos.DataPoint.getDefaultInstance();
                        // Each slice takes its share of a full turn by absolute value; for
                        // example, values 1 and 3 give π/2 and 3π/2.
                        double totalAngle = ((Math.abs(number) * 2 * Math.PI) / total);
                        // A value equal to the total gets 2π as widened from float, which
                        // getPieShapeObject recognizes as a full circle and draws as an oval.
                        if (number == total) {
                            totalAngle = 6.2831854820251465;
                        }
                        // shrink the pie so that exploded slices still fit in the frame
                        float ratio = (100 / (maxExplosion + 100));
                        float w = plottingFrame.width() * ratio;

                        // A data point's own explosion replaces the series value.
                        float explosion = seriesExplosion;
                        if (dataPoint.hasExplosion()) {
                            explosion = dataPoint.getExplosion();
                        }

                        // rad is the slice's middle angle, used both to push an exploded slice
                        // outward and to place its label.
                        double rad = (startAngle + ((totalAngle) / 2));
                        float centerX = plottingFrame.left + (plottingFrame.width() / 2);
                        float centerY = plottingFrame.top + (plottingFrame.width() / 2);
                        // Example: a maximum explosion of 25 gives a ratio of 0.8, so a 100-wide
                        // frame holds an 80-wide pie of radius 40. A slice exploded by 25 moves
                        // its center 25 * 80 / 200 = 10 along rad, so its rim reaches exactly 50
                        // from the frame center.
                        float cx = centerX + (float) (explosion * w / 200 * Math.cos(rad));
                        float cy = centerY + (float) (explosion * w / 200 * Math.sin(rad));
                        float radius = w / 2;
                        Frame plottingElementFrame = new Frame(cx - (radius), cy - (radius),
                                cx - (radius) + w, cy - (radius) + w);

                        ShapeObjectProtos.ShapeObject.Builder pieShapeObject = getPieShapeObject(startAngle, totalAngle, plottingElementFrame, i);
                        // The shape is built before startAngle advances, so each slice starts
                        // where the previous one ended.
                        startAngle += totalAngle;
                        PropertiesProtos.Properties.Builder builder = pieShapeObject.getShapeBuilder().getPropsBuilder();

                        // Fields that the data point sets replace the matching fields on the
                        // slice's properties.
                        if (dataPoint.hasProps()) {
                            builder.mergeFrom(dataPoint.getProps());
                        }

                        chartView.addShapeInChart(pieShapeObject.buildPartial());

                        if (seriesDetails.hasDataLabel()) {
                            // The label is looked up by the slice's position rather than the loop
                            // index, under series index 0. A null result draws no label.
                            DataLabelData data = getDataLabelData(0, positionList.get(i));

                            if (data != null) {
                                JPoint labelSize = chartView.getTextSize(data.getTextBody(), radius);
                                Fields.ChartField.DataLabelPosition dataLabelPosition = data.getDataLabelPosition();

                                float dx, dy;
                                // Degrees are taken after adding 360 and reducing modulo 360, with
                                // y growing downward. Between 90 and 270 is the left half, and
                                // above 180 is the upper half. Outside-end labels anchor at the
                                // rim and shift left or up in those halves so they extend away
                                // from the pie.
                                if (Fields.ChartField.DataLabelPosition.OUTEND.equals(dataLabelPosition)) {
                                    dx = cx + (float) (radius * Math.cos(rad));
                                    dy = cy + (float) (radius * Math.sin(rad));
                                    double degree = (Math.toDegrees(rad) + 360) % 360;

                                    if (degree > 90 && degree < 270) {
                                        dx -= labelSize.x;
                                    }
                                    if (degree > 180) {
                                        dy -= labelSize.y;
                                    }
                                } else if (Fields.ChartField.DataLabelPosition.INEND.equals(dataLabelPosition)) {
                                    dx = cx + (float) (radius * Math.cos(rad));
                                    dy = cy + (float) (radius * Math.sin(rad));
                                    double degree = (Math.toDegrees(rad) + 360) % 360;

                                    if (!(degree > 90 && degree < 270)) {
                                        dx -= labelSize.x;
                                    }
                                    if (degree < 180) {
                                        dy -= labelSize.y;
                                    }
                                } else {
                                    dx = cx + (float) (radius / 2 * Math.cos(rad));
                                    dy = cy + (float) (radius / 2 * Math.sin(rad));
                                    double degree = (Math.toDegrees(rad) + 360) % 360;

                                    if (degree > 90 && degree < 270) {
                                        dx -= labelSize.x;
                                    }
                                    if (degree > 180) {
                                        dy -= labelSize.y;
                                    }
                                }
                                // Label frames are divided by the chart dimension, so getDataLabel
                                // receives fractions of the chart rather than absolute
                                // coordinates. For example, dx 150 on a 600-wide chart gives 0.25.
                                JPoint chartDimension = chartModel.getChartDimension();
                                dataLabelShapes.add(getDataLabel(new Frame(
                                                dx / chartDimension.x,
                                                dy / chartDimension.y,
                                                (dx / chartDimension.x) + (labelSize.x / chartDimension.x),
                                                (dy / chartDimension.y) + (labelSize.y / chartDimension.y)),
                                        data.getTextBody(),
                                        data.getProps()));
                            }
                        }
                    }

                    for (int i = 0; i < dataLabelShapes.size(); i++) {
                        chartView.addShapeInChart(dataLabelShapes.get(i));
                    }
                    dataLabelShapes.clear();
                }
            }
        }
    }

    @Override
    public void renderPlot(Frame plottingFrame) {
        // The frame is changed in place. Its longer side is cut to the shorter and centered; for
        // example, 300 by 200 moves left by 50 and becomes 200 wide. The constant margin is then
        // inset on every side.
        float w = plottingFrame.width();
        float h = plottingFrame.height();

        // center a square plotting area inside the frame
        if (w > h) {
            plottingFrame.left = (w - h) / 2 + plottingFrame.left;
            plottingFrame.right = h + plottingFrame.left;
        } else {
            plottingFrame.top = (h - w) / 2 + plottingFrame.top;
            plottingFrame.bottom = w + plottingFrame.top;
        }

        plottingFrame.inset(getConstantMarginValue(), getConstantMarginValue());

        // A margin larger than the squared frame leaves a negative size, which stops rendering
        // with a RuntimeException.
        if ((plottingFrame.width() < 0) || (plottingFrame.height() < 0)) {
            throw new RuntimeException("No space to render Pie chart, So just exiting..... ");
        }

        PlotAreaProtos.PlotArea plotArea = chartModel.getPlotArea();

        // The plot area's properties become a rectangle added before any slice, so it sits beneath
        // them.
        if (plotArea.hasProps()) {
            PropertiesProtos.Properties plotAreaProps = plotArea.getProps();
            ShapeObjectProtos.ShapeObject.Builder pieShapeObject = ShapeObjectUtil.makeShapeObject(plottingFrame.left, plottingFrame.top, plottingFrame.width(), plottingFrame.height(), "", Fields.GeometryField.PresetShapeGeometry.RECT);
            pieShapeObject.getShapeBuilder().getPropsBuilder().mergeFrom(plotAreaProps);
            chartView.addShapeInChart(pieShapeObject.buildPartial());
        }

        // Only series 0 of the pie at chartIndex is drawn. A missing chart, pie, details or series
        // draws nothing beyond that rectangle.
        if (plotArea.getChartCount() > this.chartIndex) {
            PlotAreaProtos.PlotArea.ChartDetails allChartDetails = plotArea.getChart(this.chartIndex);

            if (allChartDetails.hasPie()) {
                PieChartProtos.PieChart pieChart = allChartDetails.getPie();

                if (pieChart.hasDetails()) {
                    PieChartDetailsProtos.PieChartDetails details = pieChart.getDetails();

                    if (details.getSeriesCount() > 0) {
                        PieChartDetailsProtos.PieChartDetails.PieChartSeries pieChartSeries = details.getSeries(0);

                        float startAngle = getFirstSliceAngle();

                        List<Float> numberValuesSet = ChartUtil.getNumbersFromNumberReference(pieChartSeries.getDetails().getVal().getNumRef());
                        // Positions run from 0 to n-1, one per value, which keeps renderPie's two
                        // lists the same length.
                        List<Integer> positionList = new ArrayList<>();

                        for (int i = 0; i < numberValuesSet.size(); i++) {
                            positionList.add(i);
                        }
                        renderPie(pieChartSeries, positionList, plottingFrame, startAngle, numberValuesSet);
                    }
                }
            }
        }
    }
}
