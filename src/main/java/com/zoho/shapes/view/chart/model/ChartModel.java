/*
 * Wraps one chart graphic frame (a protobuf message) and exposes reads and edits of its chart
 * parts. Getters read the chart object, layout and style directly from the current frame. Each
 * setter copies the frame into a builder with toBuilder(), edits nested builders, builds a new
 * message, passes it through ChartUtil.getRenderableGraphicFrameObject and stores the result. The
 * frame field is the only state, so each edit starts from the result of the previous one. Many
 * edits address the first chart group, or axis 0 and axis 1 of the plot area or layout, so those
 * entries must exist.
 */
package com.zoho.shapes.view.chart.model;

import Show.Fields.ChartField;
import Show.Fields.FillField.FillType;

import android.view.View;

import com.zoho.chart.BarChartDetailsProtos.BarChartDetails.BarChartSeries;
import com.zoho.chart.ChartAxisProtos.ChartAxis;
import com.zoho.chart.ChartLayoutProtos.ChartLayout;
import com.zoho.chart.ChartLayoutProtos.ChartLayout.ChartLayoutPosition;
import com.zoho.chart.ChartProtos.Chart;
import com.zoho.chart.ChartProtos.Chart.ChartObj;
import com.zoho.chart.ChartProtos.Chart.ChartObj.Legend;
import com.zoho.chart.ChartStyleProtos.ChartStyle;
import com.zoho.chart.DataLabelsProtos.DataLabels;
import com.zoho.chart.LineChartSeriesProtos.LineChartSeries;
import com.zoho.chart.PieChartDetailsProtos.PieChartDetails.PieChartSeries;
import com.zoho.chart.PlotAreaProtos.PlotArea;
import com.zoho.chart.PlotAreaProtos.PlotArea.ChartDetails;
import com.zoho.common.DimensionProtos.Dimension;
import com.zoho.common.PositionProtos.Position;
import com.zoho.shapes.ColorProtos.Color;
import com.zoho.shapes.ColorProtos.Color.ColorReference;
import com.zoho.shapes.FillProtos.Fill;
import com.zoho.shapes.GraphicFrameProtos.GraphicFrame;
import com.zoho.shapes.GraphicFrameProtos.GraphicFrame.Builder;
import com.zoho.shapes.GraphicFrameProtos.GraphicFrame.NonVisualGraphicFrameProps;
import com.zoho.shapes.ParagraphProtos.Paragraph;
import com.zoho.shapes.PortionProtos.Portion;
import com.zoho.shapes.PropertiesProtos.Properties;
import com.zoho.shapes.StrokeProtos.Stroke;
import com.zoho.shapes.TextBodyProtos.TextBody;
import com.zoho.shapes.util.TextBodyUtils;
import com.zoho.shapes.view.ChartView.AXIS_LABEL_POSITION;
import com.zoho.shapes.view.ChartView.LEGEND_POSITION;
import com.zoho.shapes.view.ChartView.TICK_TYPE;
import com.zoho.shapes.view.chart.pojo.JPoint;
import com.zoho.shapes.view.chart.util.ChartUtil;

import java.util.List;

public class ChartModel {

    /**
     * Holds the current frame. It is replaced by a new message on every edit and never changed in
     * place, so a value returned by a getter keeps its old content after a later setter call.
     */
    private GraphicFrame graphicFrame;

    public ChartModel(GraphicFrame graphicFrame) {

        // The incoming frame gets the same ChartUtil pass that every setter applies after its
        // edit, so the stored frame always comes out of that call.
        this.graphicFrame = ChartUtil.getRenderableGraphicFrameObject(graphicFrame);
    }

    /**
     * Builds the chart background and border. Chart props win where they are set, and the
     * chart-area fill and stroke from the style fill in what is missing.
     */
    public Properties getBGData() {

        Chart chart = graphicFrame.getObj().getChart();

        // When props exist they are merged into a fresh builder, so only fill and stroke are ever
        // taken from the style, and only when props lack them.
        if (chart.hasProps()) {
            Properties.Builder properties = Properties.newBuilder();
            properties.mergeFrom(graphicFrame.getObj().getChart().getProps());

            if (!properties.hasFill()) {
                properties.getFillBuilder().mergeFrom(getChartStyle().getChartArea().getFill());
            }

            if (!properties.hasStroke()) {
                properties.getStrokeBuilder().mergeFrom(getChartStyle().getChartArea().getStroke());
            }

            return properties.build();
        } else {
            // Without chart props, fill and stroke both come entirely from the style's chart area.
            Properties.Builder properties = Properties.newBuilder();
            properties.getFillBuilder().mergeFrom(getChartStyle().getChartArea().getFill());
            properties.getStrokeBuilder().mergeFrom(getChartStyle().getChartArea().getStroke());

            return properties.build();
        }
    }

    /**
     * Returns the frame size, with width in x and height in y, from the transform dimension.
     */
    public JPoint getChartDimension() {

        Dimension dimension = graphicFrame.getProps().getTransform().getDim();
        return new JPoint(dimension.getWidth(), dimension.getHeight());
    }

    public ChartLayout getChartLayout() {

        return graphicFrame.getObj().getChart().getLayout();
    }

    /**
     * Returns the frame's left and top offsets, as x and y, from the transform position.
     */
    public JPoint getChartPosition() {

        Position position = graphicFrame.getProps().getTransform().getPos();
        return new JPoint(position.getLeft(), position.getTop());
    }

    public ChartStyle getChartStyle() {

        return graphicFrame.getObj().getChart().getStyle();
    }

    /**
     * Reads the data labels of the first chart group in the plot area; the repeated-field get(0)
     * throws IndexOutOfBoundsException when the plot area holds no chart group.
     */
    public DataLabels getDataLabel() {

        return graphicFrame.getObj().getChart().getObj().getPlotArea().getChart(0).getDataLabel();
    }

    public TextBody getDefTextBody() {

        return graphicFrame.getObj().getChart().getTextBody();
    }

    public GraphicFrame getGraphicFrame() {

        return graphicFrame;
    }

    /**
     * Returns null unless the chart has an object and its layout has a legend. getLegend() on the
     * object returns a default message when no legend is set, so a layout legend alone is enough
     * to produce a LegendData.
     */
    public LegendData getLegendData() {

        Chart chart = graphicFrame.getObj().getChart();
        if (chart.hasObj()) {
            ChartObj chartObj = chart.getObj();
            if (chart.getLayout().hasLegend()) {
                return new LegendData(chartObj.getLegend(), chart.getStyle().getLegend(), chart.getLayout().getLegend());
            }
        }
        return null;
    }

    public NonVisualGraphicFrameProps.NonVisualGraphicFrameDrawingProps getNvODProps() {

        return graphicFrame.getNvOProps().getNvODProps();
    }

    public PlotArea getPlotArea() {

        return graphicFrame.getObj().getChart().getObj().getPlotArea();
    }

    public String getShapeID() {

      return graphicFrame.getNvOProps().getNvDProps().getId();
    }

    /**
     * Returns null unless the layout and the chart object both carry a title and TextBodyUtils
     * reports a text length above zero for the title's rich text. A title added with setTitleText
     * therefore also needs a layout title to be returned here.
     */
    public TitleData getTitleData() {

        Chart chart = graphicFrame.getObj().getChart();
        if (chart.hasLayout() && chart.getLayout().hasTitle() && chart.hasObj() && chart.getObj().hasTitle()) {
            if (chart.getObj().hasTitle()) {
                if (TextBodyUtils.INSTANCE.getTextLength(chart.getObj().getTitle().getTx().getRich()) > 0) {
                    return new TitleData(chart.getObj().getTitle(), chart.getStyle().getChartTitle());
                }
            }
        }
        return null;
    }

    /**
     * Writes the flag straight into setHidden on layout axis 0, so passing true hides that axis.
     * getAxisBuilder(0) throws IndexOutOfBoundsException when the layout has no axis.
     */
    public void hideXAxis(boolean show) {

        Builder graphicFrame = this.graphicFrame.toBuilder();
        graphicFrame.getObjBuilder().getChartBuilder().getLayoutBuilder().getAxisBuilder(0).setHidden(show);
        this.graphicFrame = ChartUtil.getRenderableGraphicFrameObject(graphicFrame.build());
    }

    /**
     * Same as hideXAxis but for layout axis 1, which must exist; true hides the axis.
     */
    public void hideYAxis(boolean show) {

        Builder graphicFrame = this.graphicFrame.toBuilder();
        graphicFrame.getObjBuilder().getChartBuilder().getLayoutBuilder().getAxisBuilder(1).setHidden(show);
        this.graphicFrame = ChartUtil.getRenderableGraphicFrameObject(graphicFrame.build());
    }

    /**
     * Index 0 edits the category axis details and any other index edits the value axis details of
     * that plot-area axis. getAxisBuilder(index) throws when the index is out of range.
     */
    public void setAxisLabelPosition(AXIS_LABEL_POSITION position, int index) {

        Builder graphicFrame = this.graphicFrame.toBuilder();
        ChartAxis.Builder chartAxisBuilder = graphicFrame.getObjBuilder().getChartBuilder().getObjBuilder().getPlotAreaBuilder().getAxisBuilder(index);

        if (index == 0) {
            // LOW and HIGH map one to one. Every other position value falls to NEXTTO.
            if (position == AXIS_LABEL_POSITION.LOW) {
                chartAxisBuilder.getCategoryBuilder().getDetailsBuilder().setLabelPos(ChartField.LabelPos.LOW);
            } else if (position == AXIS_LABEL_POSITION.HIGH) {
                chartAxisBuilder.getCategoryBuilder().getDetailsBuilder().setLabelPos(ChartField.LabelPos.HIGH);
            } else {
                chartAxisBuilder.getCategoryBuilder().getDetailsBuilder().setLabelPos(ChartField.LabelPos.NEXTTO);
            }
        } else {
            if (position == AXIS_LABEL_POSITION.LOW) {
                chartAxisBuilder.getValueBuilder().getDetailsBuilder().setLabelPos(ChartField.LabelPos.LOW);
            } else if (position == AXIS_LABEL_POSITION.HIGH) {
                chartAxisBuilder.getValueBuilder().getDetailsBuilder().setLabelPos(ChartField.LabelPos.HIGH);
            } else {
                chartAxisBuilder.getValueBuilder().getDetailsBuilder().setLabelPos(ChartField.LabelPos.NEXTTO);
            }
        }

        this.graphicFrame = ChartUtil.getRenderableGraphicFrameObject(graphicFrame.build());
    }

    /**
     * Same edit as setHeight: only the transform dimension's height changes, and the position
     * stays as it is.
     */
    public void setChartHeight(float height) {

        Builder graphicFrame = this.graphicFrame.toBuilder();
        graphicFrame.getPropsBuilder().getTransformBuilder().getDimBuilder().setHeight(height);
        this.graphicFrame = ChartUtil.getRenderableGraphicFrameObject(graphicFrame.build());
    }

    /**
     * Same edit as setWidth: only the transform dimension's width changes.
     */
    public void setChartWidth(float width) {

        Builder graphicFrame = this.graphicFrame.toBuilder();
        graphicFrame.getPropsBuilder().getTransformBuilder().getDimBuilder().setWidth(width);
        this.graphicFrame = ChartUtil.getRenderableGraphicFrameObject(graphicFrame.build());
    }

    /**
     * Applies one color to every series of the first chart group only; the type is taken from that
     * group too. Other chart types leave the series unchanged, though the frame is still rebuilt
     * and stored.
     */
    public void setDataPointColor(int color) {

        Builder graphicFrame = this.graphicFrame.toBuilder();

        Color.Builder colorBuilder = Color.newBuilder();
        colorBuilder.setType(ColorReference.CUSTOM);
        // android.graphics.Color extracts the 0 to 255 channels and alpha is dropped. For example,
        // 0xFF336699 gives the rgb list 51, 102, 153.
        colorBuilder.addRgb(android.graphics.Color.red(color));
        colorBuilder.addRgb(android.graphics.Color.green(color));
        colorBuilder.addRgb(android.graphics.Color.blue(color));

        PlotArea.Builder plotAreaBuilder = graphicFrame.getObjBuilder().getChartBuilder().getObjBuilder().getPlotAreaBuilder();

        ChartField.ChartType type = graphicFrame.getObjBuilder().getChartBuilder().getObjBuilder().getPlotAreaBuilder().getChart(0).getType();

        // For bar charts the solid color goes into each series' fill.
        if (type == ChartField.ChartType.BAR) {
            List<BarChartSeries.Builder> bar = plotAreaBuilder.getChartBuilder(0).getBarBuilder().getDetailsBuilder().getSeriesBuilderList();

            for (BarChartSeries.Builder chart : bar) {
                chart.getDetailsBuilder().getPropsBuilder().getFillBuilder().setType(FillType.SOLID);
                chart.getDetailsBuilder().getPropsBuilder().getFillBuilder().getSolidBuilder().setColor(colorBuilder.build());
            }
        } else if (type == ChartField.ChartType.LINE) {

            // For line charts each series gets the color twice: on its marker fill and on the fill
            // of its line stroke, so markers and line match.
            List<LineChartSeries.Builder> totalCharts = plotAreaBuilder.getChartBuilder(0).getLineBuilder().getDetailsBuilder().getSeriesBuilderList();
            for (LineChartSeries.Builder chart : totalCharts) {
                chart.getMarkerBuilder().getPropsBuilder().getFillBuilder().setType(FillType.SOLID);
                chart.getMarkerBuilder().getPropsBuilder().getFillBuilder().getSolidBuilder().setColor(colorBuilder.build());

                chart.getDetailsBuilder().getPropsBuilder().getStrokeBuilder().getFillBuilder().setType(FillType.SOLID);
                chart.getDetailsBuilder().getPropsBuilder().getStrokeBuilder().getFillBuilder().getSolidBuilder().setColor(colorBuilder.build());
            }
        }

        this.graphicFrame = ChartUtil.getRenderableGraphicFrameObject(graphicFrame.build());
    }

    public void setHeight(float height) {

        Builder graphicFrame = this.graphicFrame.toBuilder();
        graphicFrame.getPropsBuilder().getTransformBuilder().getDimBuilder().setHeight(height);
        this.graphicFrame = ChartUtil.getRenderableGraphicFrameObject(graphicFrame.build());
    }

    /**
     * Only the chart object's legend position is written; the layout legend stays as it is.
     * Because getLegendData also needs a layout legend, this alone may not make it return data.
     */
    public void setLegendPosition(LEGEND_POSITION position) {

        Builder graphicFrame = this.graphicFrame.toBuilder();

        Legend.Builder legendBuilder = graphicFrame.getObjBuilder().getChartBuilder().getObjBuilder().getLegendBuilder();

        // getLegendBuilder() above already created a legend on the object if there was none, so a
        // value with no case still leaves an empty legend in place.
        switch (position) {
            case LEFT:
                legendBuilder.setPos(ChartField.PositionElement.L);
                break;
            case TOP:
                legendBuilder.setPos(ChartField.PositionElement.T);
                break;
            case RIGHT:
                legendBuilder.setPos(ChartField.PositionElement.R);
                break;
            case BOTTOM:
                legendBuilder.setPos(ChartField.PositionElement.B);
                break;
            default:
                break;
        }

        this.graphicFrame = ChartUtil.getRenderableGraphicFrameObject(graphicFrame.build());
    }

    public void setLegendTextSize(float size) {
    }

    /**
     * Compares against the View constants. INVISIBLE and GONE both remove the legend from the
     * object and from the layout. Every other value, VISIBLE included, puts both at the bottom, so
     * an earlier setLegendPosition is overwritten.
     */
    public void setLegendVisibility(int visibility) {

        Builder graphicFrame = this.graphicFrame.toBuilder();

        if (visibility == View.INVISIBLE || visibility == View.GONE) {
            // The has-checks keep clear calls off absent fields; both legends must go for
            // getLegendData to return null.
            if (graphicFrame.getObjBuilder().getChartBuilder().getObjBuilder().hasLegend()) {
                graphicFrame.getObjBuilder().getChartBuilder().getObjBuilder().clearLegend();
            }

            if (graphicFrame.getObjBuilder().getChartBuilder().getLayoutBuilder().hasLegend()) {
                graphicFrame.getObjBuilder().getChartBuilder().getLayoutBuilder().clearLegend();
            }
        } else {
            // Setting the layout legend as well is what makes getLegendData return a value
            // afterwards.
            graphicFrame.getObjBuilder().getChartBuilder().getObjBuilder().getLegendBuilder().setPos(ChartField.PositionElement.B);
            graphicFrame.getObjBuilder().getChartBuilder().getLayoutBuilder().getLegendBuilder().setPos(ChartField.PositionElement.B);
        }

        this.graphicFrame = ChartUtil.getRenderableGraphicFrameObject(graphicFrame.build());
    }

    /**
     * Index 0 selects category axis details and any other index selects value axis details.
     * Nothing changes unless that axis already has a major grid.
     */
    public void setMajorGirdLineColor(int color, int index) {

        Builder graphicFrame = this.graphicFrame.toBuilder();
        ChartAxis.Builder chartAxisBuilder = graphicFrame.getObjBuilder().getChartBuilder().getObjBuilder().getPlotAreaBuilder().getAxisBuilder(index);

        ChartAxis.AxisDetails.Builder axisDetailsBuilder;
        if (index == 0) {
            axisDetailsBuilder = chartAxisBuilder.getCategoryBuilder().getDetailsBuilder();
        } else {
            axisDetailsBuilder = chartAxisBuilder.getValueBuilder().getDetailsBuilder();
        }

        if (axisDetailsBuilder.hasMajorGrid()) {
            Properties.Builder borderFillBuilder = axisDetailsBuilder.getMajorGridBuilder();

            // The new stroke starts from the style's axis stroke, not from the grid's current
            // stroke. Its fill is then replaced by a solid custom color with alpha dropped, and
            // the whole stroke replaces the grid's stroke, so a width set earlier on the grid is
            // lost.
            Stroke.Builder strokeBuilder = getChartStyle().getAxis().getStroke().toBuilder();
            Fill.Builder fillBuilder = strokeBuilder.getFillBuilder();

            Color.Builder colorBuilder = Color.newBuilder();
            colorBuilder.setType(ColorReference.CUSTOM);
            colorBuilder.addRgb(android.graphics.Color.red(color));
            colorBuilder.addRgb(android.graphics.Color.green(color));
            colorBuilder.addRgb(android.graphics.Color.blue(color));

            fillBuilder.setType(FillType.SOLID);
            fillBuilder.getSolidBuilder().setColor(colorBuilder);

            strokeBuilder.setFill(fillBuilder);
            borderFillBuilder.setStroke(strokeBuilder);
        }

        this.graphicFrame = ChartUtil.getRenderableGraphicFrameObject(graphicFrame.build());
    }

    /**
     * Like the color setter, this needs an existing major grid on the chosen axis. It replaces the
     * grid stroke with the style's axis stroke plus the new width, which drops a color set earlier
     * by setMajorGirdLineColor; call the color setter last to keep both.
     */
    public void setMajorGridLineWidth(float width, int index) {

        Builder graphicFrame = this.graphicFrame.toBuilder();
        ChartAxis.Builder chartAxisBuilder = graphicFrame.getObjBuilder().getChartBuilder().getObjBuilder().getPlotAreaBuilder().getAxisBuilder(index);

        ChartAxis.AxisDetails.Builder axisDetailsBuilder;
        if (index == 0) {
            axisDetailsBuilder = chartAxisBuilder.getCategoryBuilder().getDetailsBuilder();
        } else {
            axisDetailsBuilder = chartAxisBuilder.getValueBuilder().getDetailsBuilder();
        }

        if (axisDetailsBuilder.hasMajorGrid()) {
            Properties.Builder propsBuilder = axisDetailsBuilder.getMajorGridBuilder();

            Stroke.Builder strokeBuilder = getChartStyle().getAxis().getStroke().toBuilder();
            strokeBuilder.setWidth(width);
            propsBuilder.setStroke(strokeBuilder);
        }

        this.graphicFrame = ChartUtil.getRenderableGraphicFrameObject(graphicFrame.build());
    }

    /**
     * Index 0 edits the category axis and any other index edits the value axis. A null option
     * throws NullPointerException at the switch.
     */
    public void setMajorTick(TICK_TYPE option, int index) {

        Builder graphicFrame = this.graphicFrame.toBuilder();
        ChartAxis.Builder chartAxisBuilder = graphicFrame.getObjBuilder().getChartBuilder().getObjBuilder().getPlotAreaBuilder().getAxisBuilder(index);

        ChartAxis.AxisDetails.Builder axisDetailsBuilder;
        if (index == 0) {
            axisDetailsBuilder = chartAxisBuilder.getCategoryBuilder().getDetailsBuilder();
        } else {
            axisDetailsBuilder = chartAxisBuilder.getValueBuilder().getDetailsBuilder();
        }

        // The default branch is written first but is only reached for values without a case, which
        // get NONE.
        switch (option) {
            default:
                axisDetailsBuilder.setMajorTickMark(ChartField.TickMarkType.NONE);
                break;
            case INSIDE:
                axisDetailsBuilder.setMajorTickMark(ChartField.TickMarkType.IN);
                break;
            case OUTSIDE:
                axisDetailsBuilder.setMajorTickMark(ChartField.TickMarkType.OUT);
                break;
            case CROSS:
                axisDetailsBuilder.setMajorTickMark(ChartField.TickMarkType.CROSS);
                break;
        }

        this.graphicFrame = ChartUtil.getRenderableGraphicFrameObject(graphicFrame.build());

    }

    /**
     * Minor-grid twin of setMajorGirdLineColor: it does nothing without an existing minor grid and
     * rebuilds the stroke from the style's axis stroke with a solid custom color.
     */
    public void setMinorGirdLineColor(int color, int index) {

        Builder graphicFrame = this.graphicFrame.toBuilder();
        ChartAxis.Builder chartAxisBuilder = graphicFrame.getObjBuilder().getChartBuilder().getObjBuilder().getPlotAreaBuilder().getAxisBuilder(index);

        ChartAxis.AxisDetails.Builder axisDetailsBuilder;
        if (index == 0) {
            axisDetailsBuilder = chartAxisBuilder.getCategoryBuilder().getDetailsBuilder();
        } else {
            axisDetailsBuilder = chartAxisBuilder.getValueBuilder().getDetailsBuilder();
        }

        if (axisDetailsBuilder.hasMinorGrid()) {
            Properties.Builder borderFillBuilder = axisDetailsBuilder.getMinorGridBuilder();

            Stroke.Builder strokeBuilder = getChartStyle().getAxis().getStroke().toBuilder();
            Fill.Builder fillBuilder = strokeBuilder.getFillBuilder();

            Color.Builder colorBuilder = Color.newBuilder();
            colorBuilder.setType(ColorReference.CUSTOM);
            colorBuilder.addRgb(android.graphics.Color.red(color));
            colorBuilder.addRgb(android.graphics.Color.green(color));
            colorBuilder.addRgb(android.graphics.Color.blue(color));

            fillBuilder.setType(FillType.SOLID);
            fillBuilder.getSolidBuilder().setColor(colorBuilder);

            strokeBuilder.setFill(fillBuilder);
            borderFillBuilder.setStroke(strokeBuilder);
        }

        this.graphicFrame = ChartUtil.getRenderableGraphicFrameObject(graphicFrame.build());
    }

    /**
     * Minor-grid twin of setMajorGridLineWidth. It replaces the stroke with the style's axis
     * stroke and the new width, dropping a color set earlier.
     */
    public void setMinorGridLineWidth(float width, int index) {

        Builder graphicFrame = this.graphicFrame.toBuilder();
        ChartAxis.Builder chartAxisBuilder = graphicFrame.getObjBuilder().getChartBuilder().getObjBuilder().getPlotAreaBuilder().getAxisBuilder(index);

        ChartAxis.AxisDetails.Builder axisDetailsBuilder;
        if (index == 0) {
            axisDetailsBuilder = chartAxisBuilder.getCategoryBuilder().getDetailsBuilder();
        } else {
            axisDetailsBuilder = chartAxisBuilder.getValueBuilder().getDetailsBuilder();
        }

        if (axisDetailsBuilder.hasMinorGrid()) {
            Properties.Builder propsBuilder = axisDetailsBuilder.getMinorGridBuilder();

            Stroke.Builder strokeBuilder = getChartStyle().getAxis().getStroke().toBuilder();
            strokeBuilder.setWidth(width);
            propsBuilder.setStroke(strokeBuilder);
        }

        this.graphicFrame = ChartUtil.getRenderableGraphicFrameObject(graphicFrame.build());
    }

    /**
     * Minor-tick twin of setMajorTick, with the same index rule and the same NONE default.
     */
    public void setMinorTick(TICK_TYPE option, int index) {

        Builder graphicFrame = this.graphicFrame.toBuilder();
        ChartAxis.Builder chartAxisBuilder = graphicFrame.getObjBuilder().getChartBuilder().getObjBuilder().getPlotAreaBuilder().getAxisBuilder(index);

        ChartAxis.AxisDetails.Builder axisDetailsBuilder;
        if (index == 0) {
            axisDetailsBuilder = chartAxisBuilder.getCategoryBuilder().getDetailsBuilder();
        } else {
            axisDetailsBuilder = chartAxisBuilder.getValueBuilder().getDetailsBuilder();
        }

        switch (option) {
            default:
                axisDetailsBuilder.setMinorTickMark(ChartField.TickMarkType.NONE);
                break;
            case INSIDE:
                axisDetailsBuilder.setMinorTickMark(ChartField.TickMarkType.IN);
                break;
            case OUTSIDE:
                axisDetailsBuilder.setMinorTickMark(ChartField.TickMarkType.OUT);
                break;
            case CROSS:
                axisDetailsBuilder.setMinorTickMark(ChartField.TickMarkType.CROSS);
                break;
        }

        this.graphicFrame = ChartUtil.getRenderableGraphicFrameObject(graphicFrame.build());

    }

    /**
     * The chart type is read from the first chart group only. When it is pie, every chart group's
     * pie series gets the same explosion value.
     */
    public void setPieChartExplosion(float explosion) {

        Builder graphicFrame = this.graphicFrame.toBuilder();

        PlotArea.Builder plotArea = graphicFrame.getObjBuilder().getChartBuilder().getObjBuilder().getPlotAreaBuilder();
        ChartField.ChartType type = plotArea.getChart(0).getType();
        if (type == ChartField.ChartType.PIE) {
            List<ChartDetails.Builder> chartDetails = plotArea.getChartBuilderList();

            for (ChartDetails.Builder chartDetailBuilder : chartDetails) {
                List<PieChartSeries.Builder> series = chartDetailBuilder.getPieBuilder().getDetailsBuilder().getSeriesBuilderList();

                for (PieChartSeries.Builder chart : series) {
                    chart.setExplosion(explosion);
                }
            }
        } else {
            // The throw happens before the field is reassigned, so the builder copy is discarded
            // and the stored frame stays unchanged.
            throw new RuntimeException("setPieChartExplosion property applicable only for PIE CHART");
        }

        this.graphicFrame = ChartUtil.getRenderableGraphicFrameObject(graphicFrame.build());
    }

    /**
     * Only the first group's type is checked. The start angle is then written to the pie part of
     * every chart group, and a non-pie first group throws with the frame unchanged.
     */
    public void setPieChartFirstSliceAngle(int startAngle) {

        Builder graphicFrame = this.graphicFrame.toBuilder();

        PlotArea.Builder plotArea = graphicFrame.getObjBuilder().getChartBuilder().getObjBuilder().getPlotAreaBuilder();
        ChartField.ChartType type = plotArea.getChart(0).getType();
        if (type == ChartField.ChartType.PIE) {
            List<ChartDetails.Builder> chartDetails = plotArea.getChartBuilderList();
            for(ChartDetails.Builder chartDetailBuilder: chartDetails){
                chartDetailBuilder.getPieBuilder().setFirstSlideAngle(startAngle);
            }
        } else {
            throw new RuntimeException("setPieChartFirstSliceAngle property applicable only for PIE CHART");
        }

        this.graphicFrame = ChartUtil.getRenderableGraphicFrameObject(graphicFrame.build());
    }

    /**
     * Sets a solid custom text color, with alpha dropped, on the default text props of the style's
     * data labels and legend. Only the style changes; explicit colors inside chart text are not
     * touched.
     */
    public void setTextColorInStyles(int color) {

        Builder graphicFrame = this.graphicFrame.toBuilder();

        ChartStyle.Builder styleBuilder = graphicFrame.getObjBuilder().getChartBuilder().getStyleBuilder();
        Color.Builder colorBuilder = Color.newBuilder();
        colorBuilder.setType(ColorReference.CUSTOM);
        colorBuilder.addRgb(android.graphics.Color.red(color));
        colorBuilder.addRgb(android.graphics.Color.green(color));
        colorBuilder.addRgb(android.graphics.Color.blue(color));

        styleBuilder.getDataLabelsBuilder().getDefPrPropsBuilder().getFillBuilder().setType(FillType.SOLID);
        styleBuilder.getDataLabelsBuilder().getDefPrPropsBuilder().getFillBuilder().getSolidBuilder().setColor(colorBuilder.build());

        styleBuilder.getLegendBuilder().getDefPrPropsBuilder().getFillBuilder().setType(FillType.SOLID);
        styleBuilder.getLegendBuilder().getDefPrPropsBuilder().getFillBuilder().getSolidBuilder().setColor(colorBuilder.build());

        styleBuilder.getLegendBuilder().getDefPrPropsBuilder().getFillBuilder().setType(FillType.SOLID);
        styleBuilder.getLegendBuilder().getDefPrPropsBuilder().getFillBuilder().getSolidBuilder().setColor(colorBuilder.build());


        this.graphicFrame = ChartUtil.getRenderableGraphicFrameObject(graphicFrame.build());
    }

    /**
     * Appends a new paragraph holding one portion after any paragraphs already in the title,
     * creating the title if it is missing. The layout title is not touched, and a null text throws
     * NullPointerException from the protobuf setter.
     */
    public void setTitleText(String text) {

        Builder graphicFrame = this.graphicFrame.toBuilder();

        ChartObj.Builder chartObjBuilder = graphicFrame.getObjBuilder().getChartBuilder().getObjBuilder();

        Paragraph.Builder paragraph = Paragraph.newBuilder();
        Portion.Builder portion = Portion.newBuilder();
        portion.setT(text);

        paragraph.addPortions(portion);
        chartObjBuilder.getTitleBuilder().getTxBuilder().getRichBuilder().addParas(paragraph);

        this.graphicFrame = ChartUtil.getRenderableGraphicFrameObject(graphicFrame.build());
    }

    /**
     * Sets the size on each portion of the title's rich text, but only when the title, its text
     * and its rich body all exist. Portions added later by setTitleText do not get this size, so
     * set the text first.
     */
    public void setTitleTextSize(float size) {

        Builder graphicFrame = this.graphicFrame.toBuilder();

        ChartObj.Builder chartObjBuilder = graphicFrame.getObjBuilder().getChartBuilder().getObjBuilder();

        if (chartObjBuilder.hasTitle() && chartObjBuilder.getTitle().hasTx() && chartObjBuilder.getTitle().getTx().hasRich()) {
            List<Paragraph.Builder> paragraphList = chartObjBuilder.getTitleBuilder().getTxBuilder().getRichBuilder().getParasBuilderList();

            for (Paragraph.Builder para : paragraphList) {
                for (Portion.Builder portion : para.getPortionsBuilderList()) {
                    portion.getPropsBuilder().setSize(size);
                }
            }
        }

        this.graphicFrame = ChartUtil.getRenderableGraphicFrameObject(graphicFrame.build());
    }

    /**
     * Same edit as setChartWidth; only the transform dimension's width changes.
     */
    public void setWidth(float width) {

        Builder graphicFrame = this.graphicFrame.toBuilder();
        graphicFrame.getPropsBuilder().getTransformBuilder().getDimBuilder().setWidth(width);
        this.graphicFrame = ChartUtil.getRenderableGraphicFrameObject(graphicFrame.build());
    }

    /**
     * Writes the major-grid flag on layout axis 0. The plot-area axis details that the grid color
     * and width setters check are separate fields and are not changed.
     */
    public void setXAxisMajorGrid(boolean show) {

        Builder graphicFrame = this.graphicFrame.toBuilder();

        graphicFrame.getObjBuilder().getChartBuilder().getLayoutBuilder().getAxisBuilder(0).setMajorGrid(show);
        this.graphicFrame = ChartUtil.getRenderableGraphicFrameObject(graphicFrame.build());
    }

    /**
     * Writes the minor-grid flag on layout axis 0; the plot-area axis details stay as they are.
     */
    public void setXAxisMinorGrid(boolean check) {

        Builder graphicFrame = this.graphicFrame.toBuilder();

        graphicFrame.getObjBuilder().getChartBuilder().getLayoutBuilder().getAxisBuilder(0).setMinorGrid(check);
        this.graphicFrame = ChartUtil.getRenderableGraphicFrameObject(graphicFrame.build());
    }

    /**
     * Does nothing when the first chart group is a pie. The type is read from the field, before
     * the local builder named graphicFrame shadows it.
     */
    public void setXAxisTitle(String title) {

        ChartField.ChartType type = graphicFrame.getObj().getChart().getObj().getPlotArea().getChart(0).getType();
        if (type != ChartField.ChartType.PIE) {
            Builder graphicFrame = this.graphicFrame.toBuilder();

            ChartAxis.Builder chartAxisBuilder = graphicFrame.getObjBuilder().getChartBuilder().getObjBuilder().getPlotAreaBuilder().getAxisBuilder(0);

            Paragraph.Builder paragraph = Paragraph.newBuilder();
            Portion.Builder portion = Portion.newBuilder();
            portion.setT(title);

            paragraph.addPortions(portion);
            // Appends a one-portion paragraph to the category axis title text of plot-area axis 0,
            // after any existing paragraphs.
            chartAxisBuilder.getCategoryBuilder().getDetailsBuilder().getTitleBuilder().getTxBuilder().getRichBuilder().addParas(paragraph);

            // An empty ChartLayoutPosition marks the title as present in layout axis 0; without it
            // the layout would carry no title entry for that axis.
            graphicFrame.getObjBuilder().getChartBuilder().getLayoutBuilder().getAxisBuilder(0).setTitle(ChartLayoutPosition.newBuilder());
            this.graphicFrame = ChartUtil.getRenderableGraphicFrameObject(graphicFrame.build());
        }
    }

    /**
     * Writes the major-grid flag on layout axis 1; the plot-area axis details stay as they are.
     */
    public void setYAxisMajorGrid(boolean show) {

        Builder graphicFrame = this.graphicFrame.toBuilder();

        graphicFrame.getObjBuilder().getChartBuilder().getLayoutBuilder().getAxisBuilder(1).setMajorGrid(show);
        this.graphicFrame = ChartUtil.getRenderableGraphicFrameObject(graphicFrame.build());
    }

    /**
     * Writes the minor-grid flag on layout axis 1; the plot-area axis details stay as they are.
     */
    public void setYAxisMinorGrid(boolean check) {

        Builder graphicFrame = this.graphicFrame.toBuilder();

        graphicFrame.getObjBuilder().getChartBuilder().getLayoutBuilder().getAxisBuilder(1).setMinorGrid(check);
        this.graphicFrame = ChartUtil.getRenderableGraphicFrameObject(graphicFrame.build());
    }

    /**
     * Mirror of setXAxisTitle for axis 1. It appends to the value axis title of plot-area axis 1,
     * marks layout axis 1 as having a title, and skips pie charts.
     */
    public void setYAxisTitle(String title) {

        ChartField.ChartType type = graphicFrame.getObj().getChart().getObj().getPlotArea().getChart(0).getType();
        if (type != ChartField.ChartType.PIE) {
            Builder graphicFrame = this.graphicFrame.toBuilder();

            ChartAxis.Builder chartAxisBuilder = graphicFrame.getObjBuilder().getChartBuilder().getObjBuilder().getPlotAreaBuilder().getAxisBuilder(1);

            Paragraph.Builder paragraph = Paragraph.newBuilder();
            Portion.Builder portion = Portion.newBuilder();
            portion.setT(title);

            paragraph.addPortions(portion);
            chartAxisBuilder.getValueBuilder().getDetailsBuilder().getTitleBuilder().getTxBuilder().getRichBuilder().addParas(paragraph);

            graphicFrame.getObjBuilder().getChartBuilder().getLayoutBuilder().getAxisBuilder(1).setTitle(ChartLayoutPosition.newBuilder());
            this.graphicFrame = ChartUtil.getRenderableGraphicFrameObject(graphicFrame.build());
        }
    }
}
