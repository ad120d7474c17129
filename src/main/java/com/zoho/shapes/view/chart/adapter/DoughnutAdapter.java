/*
 * Lays out a doughnut chart from the chart protobuf model as preset shapes. renderPlot squares and
 * insets the plot frame, draws an optional plot-area rectangle, then turns each data point of each
 * series into a block-arc or full-donut shape whose sweep is proportional to the point's absolute
 * value. Series become concentric rings, the last model series outermost, each ring one
 * ring-thickness narrower on every side than the one around it. Data labels are placed around each
 * slice's bisector, normalised to chart dimensions, buffered in dataLabelShapes and added after
 * all slices. Legend keys reuse the first model series' data-point properties.
 */
package com.zoho.shapes.view.chart.adapter;

import Show.Fields;

import com.zoho.chart.DataPointProtos;
import com.zoho.chart.DoughnutChartProtos;
import com.zoho.chart.PieChartDetailsProtos;
import com.zoho.chart.PlotAreaProtos;
import com.zoho.chart.SeriesDetailsProtos;
import com.zoho.chart.SeriesValueProtos;
import com.zoho.shapes.GraphicFrameProtos;
import com.zoho.shapes.PresetProtos;
import com.zoho.shapes.PropertiesProtos;
import com.zoho.shapes.ShapeObjectProtos;
import com.zoho.shapes.util.ShapeObjectUtil;
import com.zoho.shapes.view.chart.pojo.DataLabelData;
import com.zoho.shapes.view.chart.pojo.Frame;
import com.zoho.shapes.view.chart.pojo.JPoint;
import com.zoho.shapes.view.chart.util.ChartUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Relies on members it does not declare, which come through PieChartAdapter: chartModel,
 * chartView, the dataLabelShapes buffer, the frame field and the getDataLabelData/getDataLabel
 * helpers.
 */
public class DoughnutAdapter extends PieChartAdapter {


    public DoughnutAdapter(GraphicFrameProtos.GraphicFrame graphicFrame) {
        super(graphicFrame);
    }

    /**
     * Mutates the passed frame in place, so the caller's frame ends up as the squared, inset plot
     * square.
     */
    @Override
    public void renderPlot(Frame frame) {
        float width = frame.width();
        float height = frame.height();
        // Fits a centred square on the shorter side, e.g. width 400 and height 300 give left 50
        // and right 350.
        if(width > height) {
            frame.left = (width - height) / 2f;
            frame.right = frame.left + height;
        } else {
            frame.top = (height - width) / 2f;
            frame.bottom = frame.top + width;
        }

        // Equal insets keep the frame square, which the ring code depends on when it reuses one
        // diameter for both axes.
        frame.inset(BaseChartAdapter.getConstantMarginValue(), BaseChartAdapter.getConstantMarginValue());

        PlotAreaProtos.PlotArea plotArea = chartModel.getPlotArea();
        // The plot-area background is added before any slice so the rings are drawn over it.
        if (plotArea.hasProps()) {
            PropertiesProtos.Properties properties = plotArea.getProps();
            ShapeObjectProtos.ShapeObject.Builder plotAreaShape = ShapeObjectUtil.makeShapeObject(frame.left, frame.top, frame.width(), frame.height(), "", Fields.GeometryField.PresetShapeGeometry.RECT);
            plotAreaShape.getShapeBuilder().getPropsBuilder().mergeFrom(properties);
            chartView.addShapeInChart(plotAreaShape.buildPartial());
        }

        chartModel.getChartStyle();
        // Only the first chart entry is read, and nothing is drawn unless it holds a doughnut with
        // details.
        if (plotArea.getChartCount() > 0) {
            PlotAreaProtos.PlotArea.ChartDetails chartDetails = plotArea.getChart(0);
            if (chartDetails.hasDoughnut()) {
                DoughnutChartProtos.DoughnutChart doughnutChart = chartDetails.getDoughnut();

                if (doughnutChart.hasDetails()) {
                    PieChartDetailsProtos.PieChartDetails details = doughnutChart.getDetails();

                    // Protobuf repeated-field getters return unmodifiable lists, so a copy is
                    // needed before reversing; after reversal index 0 is the last model series and
                    // becomes the outermost ring.
                    List<PieChartDetailsProtos.PieChartDetails.PieChartSeries> seriesList = new ArrayList<>(details.getSeriesList());
                    Collections.reverse(seriesList);

                    for (int seriesIndex = 0; seriesIndex < seriesList.size(); seriesIndex++) {
                        PieChartDetailsProtos.PieChartDetails.PieChartSeries series = seriesList.get(seriesIndex);

                        if (series.hasDetails()) {
                            SeriesDetailsProtos.SeriesDetails seriesDetails = series.getDetails();
                            if (seriesDetails.hasVal()) {
                                SeriesValueProtos.SeriesValue seriesValue = seriesDetails.getVal();

                                // A series without a value or a numeric reference produces no
                                // ring, but still counts towards the ring thickness below.
                                if (seriesValue.hasNumRef()) {
                                    List<Float> values = ChartUtil.getNumbersFromNumberReference(seriesValue.getNumRef());
                                    // Identity mapping: entry i is simply i, used later to look up
                                    // the label for point i.
                                    List<Integer> dataLabelIndexes = new ArrayList<>();
                                    for (int idx = 0; idx < values.size(); idx++) {
                                        dataLabelIndexes.add(idx);
                                    }

                                    // find configuration
                                    float beginAngle;
                                    // Model angles are degrees measured from the top; subtracting
                                    // 90 converts to the screen convention where y grows downward,
                                    // e.g. 0 becomes -π/2 (up) and 90 becomes 0 (right).
                                    if (doughnutChart.hasFirstSlideAngle()) {
                                        beginAngle = (float) Math.toRadians(doughnutChart.getFirstSlideAngle() - 90);
                                    } else {
                                        // 270 degrees, i.e. start at the top
                                        beginAngle = 4.712389f;
                                    }

                                    float holeSizePercent = doughnutChart.hasHoleSize() ? doughnutChart.getHoleSize() : 70.0f;
                                    // Explosion is honoured only when there is a single series;
                                    // with several rings it is forced to zero.
                                    float explosionInSeries = series.hasExplosion() && seriesList.size() == 1 ? series.getExplosion() : 0;
                                    // Despite its name this is a scale factor, not an angle:
                                    // explosion 25 gives 0.8, shrinking the diameter so that a
                                    // slice pushed out by 25% of its radius still fits (0.4w
                                    // radius plus 0.1w push equals w/2).
                                    float angle = 100.0f / (explosionInSeries + 100.0f);
                                    // Ring thickness as a fraction of the full diameter, split
                                    // evenly among all rings; e.g. hole 70, width 200, two series
                                    // and no explosion give 0.15 and then 15 units per ring.
                                    float explosionLeftOffsetPer = (100.0f - holeSizePercent) * 0.5f / 100.0f;
                                    float explosionLeftOffset = frame.width() * explosionLeftOffsetPer * angle / seriesList.size();


                                    // Magnitudes are summed, so negative values still get a slice
                                    // sized by their absolute value.
                                    float sumOfValues = 0;

                                    for (Float value : values) {
                                        sumOfValues = sumOfValues + Math.abs(value);
                                    }

                                    for (int dataPointIndex = 0; dataPointIndex < values.size(); dataPointIndex++) {

                                        Float val = values.get(dataPointIndex);
                                        // Points beyond the listed data points use the default
                                        // instance, so they carry no properties and no explosion
                                        // of their own.
                                        DataPointProtos.DataPoint dataPoint = dataPointIndex < seriesDetails.getDataPointCount() ? seriesDetails.getDataPoint(dataPointIndex) : DataPointProtos.DataPoint.getDefaultInstance();

                                        // Example: values 1 and 3 give sum 4 and sweeps of π/2 and
                                        // 3π/2 radians.
                                        float sliceAngle = (float) (Math.abs(val) * 2.0f * Math.PI / sumOfValues);

                                        // Forces the exact float constant that
                                        // getDoughnutShapeObject compares with ==, so a value
                                        // equal to the whole sum (one positive value, or all
                                        // others zero) is drawn as a full donut.
                                        if (val == sumOfValues) {
                                            sliceAngle = 6.2831855f;
                                        }

                                        // each inner series ring is one ring thickness smaller on every side
                                        float diameter = frame.width() * angle - explosionLeftOffset * 2.0f * seriesIndex;
                                        // Thickness relative to this ring's diameter; one series
                                        // with hole 70 on width 200 gives 30/200 = 0.15, while the
                                        // inner ring of two series gives 15/170.
                                        float modifier = explosionLeftOffset / diameter;
                                        // A point's own explosion overrides the series value,
                                        // again only for a single series.
                                        float explosionInDataPoint = dataPoint.hasExplosion() && seriesList.size() == 1 ? dataPoint.getExplosion() : explosionInSeries;

                                        // Centres a diameter-sized square in the frame; smaller
                                        // inner rings are therefore concentric with the outer
                                        // ones.
                                        float explodedSliceLeft = frame.left + (frame.width() - diameter) / 2;
                                        float explodedSliceTop = frame.top + (frame.height() - diameter) / 2;
                                        float explodedSliceCenterX = explodedSliceLeft + diameter / 2;
                                        // Uses the diameter for the vertical offset as well, since
                                        // each ring is drawn in a square of that size.
                                        float explodedSliceCenterY = explodedSliceTop + diameter / 2;
                                        // Explosion is a percentage of the radius: 25 on a
                                        // diameter of 160 moves the slice 20 units.
                                        float explosionPart = explosionInDataPoint * diameter / 200.0f;
                                        // The bisector must be taken before beginAngle is advanced
                                        // below; both the slice shift and the label placement
                                        // follow it.
                                        double midAngle = beginAngle + (sliceAngle / 2);

                                        float labelLeftToSetWithSliceExploded = explodedSliceCenterX + (float) (explosionPart * Math.cos(midAngle));
                                        float labelTopToSetWithSliceExploded = explodedSliceCenterY + (float) (explosionPart * Math.sin(midAngle));

                                        // The slice's bounding square is moved along the bisector
                                        // by the explosion distance, leaving the other slices in
                                        // place.
                                        float sliceLeft = explodedSliceLeft + (float) (explosionPart * Math.cos(midAngle));
                                        float sliceTop = explodedSliceTop + (float) (explosionPart * Math.sin(midAngle));


                                        // Render
                                        ShapeObjectProtos.ShapeObject.Builder shapeObject = getDoughnutShapeObject(beginAngle, sliceAngle, modifier, new Frame(sliceLeft, sliceTop, sliceLeft + diameter, sliceTop + diameter));

                                        // Advancing only after the shape is built makes each slice
                                        // start exactly where the previous one ended.
                                        beginAngle = beginAngle + sliceAngle;



                                        // Data-point properties are merged over the shape's
                                        // defaults, so unset fields keep the preset's values.
                                        PropertiesProtos.Properties.Builder mutableProp = shapeObject.getShapeBuilder().getPropsBuilder();
                                        if(dataPoint.hasProps()) {
                                            mutableProp.mergeFrom(dataPoint.getProps());
                                        }

                                        // The slice is added at once, whereas its label is only
                                        // buffered so that labels end up above every ring.
                                        chartView.addShapeInChart(shapeObject.buildPartial());

                                        if (seriesDetails.hasDataLabel()) {
                                            // Label data is looked up for the model series of
                                            // the ring being drawn, using the point's
                                            // index.
                                            DataLabelData dataLabelData = getDataLabelData(seriesList.size() - 1 - seriesIndex, dataLabelIndexes.get(dataPointIndex));
                                            if (dataLabelData != null) {
                                                // Text size is measured with half the ring's
                                                // diameter passed as the second argument.
                                                JPoint textSize = chartView.getTextSize(dataLabelData.getTextBody(), diameter / 2);
                                                float LeftofDataLabelShape;
                                                float TopofDataLabelShape;

                                                Fields.ChartField.DataLabelPosition dataLabelPosition = dataLabelData.getDataLabelPosition();
                                                // CENTER sits a quarter diameter from the exploded
                                                // centre along the bisector; degrees are normalised
                                                // into 0–360, e.g. -45 becomes 315, and 405 becomes
                                                // 45.
                                                if (Fields.ChartField.DataLabelPosition.CENTER.equals(dataLabelPosition)) {
                                                    LeftofDataLabelShape = labelLeftToSetWithSliceExploded + (float) ((diameter / 4) * Math.cos(midAngle));
                                                    TopofDataLabelShape = labelTopToSetWithSliceExploded + (float) ((diameter / 4) * Math.sin(midAngle));

                                                    double degree = (Math.toDegrees(midAngle) + 360) % 360;

                                                    // On the left half the box is moved left by its
                                                    // width, and on the upper half (above 180, as y
                                                    // grows downward) it is moved up, so the box extends
                                                    // away from the ring's centre.
                                                    if (degree > 90 && degree < 270) {
                                                        LeftofDataLabelShape = LeftofDataLabelShape - textSize.x;
                                                    }

                                                    if (degree > 180) {
                                                        TopofDataLabelShape = TopofDataLabelShape - textSize.y;
                                                    }
                                                } else if (Fields.ChartField.DataLabelPosition.INEND.equals(dataLabelPosition)) {
                                                    LeftofDataLabelShape = labelLeftToSetWithSliceExploded + (float) ((diameter / 2) * Math.cos(midAngle));
                                                    TopofDataLabelShape = labelTopToSetWithSliceExploded + (float) ((diameter / 2) * Math.sin(midAngle));

                                                    double degree = (Math.toDegrees(midAngle) + 360) % 360;

                                                    if (degree <= 90 || degree >= 270) {
                                                        LeftofDataLabelShape = LeftofDataLabelShape - textSize.x;
                                                    }

                                                    if (degree < 180) {
                                                        TopofDataLabelShape = TopofDataLabelShape - textSize.y;
                                                    }
                                                } else {
                                                    LeftofDataLabelShape = labelLeftToSetWithSliceExploded + (float) ((diameter / 2) * Math.cos(midAngle));
                                                    TopofDataLabelShape = labelTopToSetWithSliceExploded + (float) ((diameter / 2) * Math.sin(midAngle));

                                                    double degree = (Math.toDegrees(midAngle) + 360) % 360;

                                                    if (degree > 90 && degree < 270) {
                                                        LeftofDataLabelShape = LeftofDataLabelShape - textSize.x;
                                                    }

                                                    if (degree > 180) {
                                                        TopofDataLabelShape = TopofDataLabelShape - textSize.y;
                                                    }
                                                }

                                                JPoint chartDimension = chartModel.getChartDimension();

                                                // Label frames are stored as fractions of the chart
                                                // size, e.g. left 150 on a chart 600 wide becomes
                                                // 0.25.
                                                float normalizedLeft = (LeftofDataLabelShape) / chartDimension.x;
                                                float normalizedTop = (TopofDataLabelShape) / chartDimension.y;
                                                float normalizedRight = normalizedLeft + (textSize.x / chartDimension.x);
                                                float normalizedBottom = normalizedTop + (textSize.y / chartDimension.y);

                                                Frame dataLabelFrame = new Frame(normalizedLeft, normalizedTop, normalizedRight, normalizedBottom);
                                                ShapeObjectProtos.ShapeObject dataLabelShape = getDataLabel(dataLabelFrame, dataLabelData.getTextBody(), dataLabelData.getProps());
                                                dataLabelShapes.add(dataLabelShape);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Buffered labels are added after all rings, so every label is drawn over
                    // every slice.
                    for (int dataLabelIndex = 0; dataLabelIndex < dataLabelShapes.size(); dataLabelIndex++) {
                        chartView.addShapeInChart(dataLabelShapes.get(dataLabelIndex));
                    }
                }
            }
        }
    }

    /**
     * Builds a square shape of the given frame's width in both dimensions. A full 2π sweep becomes
     * a donut with a single thickness modifier; otherwise a block arc gets start angle, end angle
     * and thickness, in radians and in that order.
     */
    private ShapeObjectProtos.ShapeObject.Builder getDoughnutShapeObject(float beginAngle, float sliceAngle, float modifier, Frame frame) {
        if(sliceAngle == 6.2831855f) { //360 degree
            ShapeObjectProtos.ShapeObject.Builder shapeObject = ShapeObjectUtil.makeShapeObject(frame.left, frame.top, frame.width(), frame.width(), "", Fields.GeometryField.PresetShapeGeometry.DONUT);
            shapeObject.getShapeBuilder().getPropsBuilder().getGeomBuilder().getPresetBuilder().addModifiers(modifier);
            return shapeObject;
        } else {
            ShapeObjectProtos.ShapeObject.Builder shapeObject = ShapeObjectUtil.makeShapeObject(frame.left, frame.top, frame.width(), frame.width(), "", Fields.GeometryField.PresetShapeGeometry.BLOCK_ARC);
            PresetProtos.Preset.Builder builder = shapeObject.getShapeBuilder().getPropsBuilder().getGeomBuilder().getPresetBuilder();
            builder.addModifiers(beginAngle);
            builder.addModifiers(beginAngle + sliceAngle);
            builder.addModifiers(modifier);
            return shapeObject;
        }
    }

    /**
     * Builds a 15 by 15 legend key. seriesIndex is used as a data-point index into the first model
     * series, which is the innermost ring, so keys match that series' slice properties. A missing
     * point leaves the plain rectangle.
     */
    @Override
    public ShapeObjectProtos.ShapeObject getLegendKeyShapeObject(float left, float top, int seriesIndex) {
        ShapeObjectProtos.ShapeObject.Builder legendKeyShape = ShapeObjectUtil.makeShapeObject(left, top, 15.0f, 15.0f, "", Fields.GeometryField.PresetShapeGeometry.RECT);
        DoughnutChartProtos.DoughnutChart doughnutChart = chartModel.getPlotArea().getChart(0).getDoughnut();
        if (doughnutChart.hasDetails()) {
            PieChartDetailsProtos.PieChartDetails details = doughnutChart.getDetails();
            if (details.getSeriesCount() > 0) {
                PieChartDetailsProtos.PieChartDetails.PieChartSeries pieChartSeries = details.getSeries(0);
                SeriesDetailsProtos.SeriesDetails details1 = pieChartSeries.getDetails();
                if (details1.getDataPointCount() > seriesIndex) {
                    DataPointProtos.DataPoint dataPoint = details1.getDataPoint(seriesIndex);
                    PropertiesProtos.Properties.Builder mutable = legendKeyShape.getShapeBuilder().getPropsBuilder();
                    mutable.mergeFrom(dataPoint.getProps());
                }
            }
        }
        return legendKeyShape.build();
    }

    /**
     * Places one label horizontally centred on centerX with its top at centerY, normalised to
     * chart size like the ring labels. Its text is measured using half of the inherited frame's
     * width. It only appends to dataLabelShapes, so the label shows only once that buffer is added
     * to the view.
     */
    private void renderDataLabelsInPlotArea(float centerX, float centerY, int seriesIndex, int yValueIndex) {
        DataLabelData dataLabelData = getDataLabelData(seriesIndex, yValueIndex);
        if (dataLabelData != null) {
            JPoint textSize = chartView.getTextSize(dataLabelData.getTextBody(), frame.width() / 2);
            JPoint chartDimension = chartModel.getChartDimension();

            dataLabelData.getDataLabelPosition();

            float normalizedLeft = (centerX - textSize.x / 2) / chartDimension.x;
            float normalizedTop = centerY / chartDimension.y;
            float normalizedRight = normalizedLeft + (textSize.x / chartDimension.x);
            float normalizedBottom = normalizedTop + (textSize.y / chartDimension.y);

            Frame dataLabelFrame = new Frame(normalizedLeft, normalizedTop, normalizedRight, normalizedBottom);
            ShapeObjectProtos.ShapeObject dataLabelShape = getDataLabel(dataLabelFrame, dataLabelData.getTextBody(), dataLabelData.getProps());
            dataLabelShapes.add(dataLabelShape);
        }
    }

}
