/*
 * Turns the chart data in a GraphicFrame into shape objects and hands them to a chart view for
 * drawing. event_reRender creates a frame covering the whole chart and renders in a fixed order:
 * background, then title, then legend, then plot. A title or legend that does not overlay replaces
 * the shared frame with a recalculated one, so each later step and the subclass's renderPlot lay
 * out inside the space left over. setAdapterEventObserver must run before any rendering, because
 * text measuring and shape output both go through the view it stores. getDataLabelData layers
 * label settings from plot, series, point and layout, and builds the label text from them.
 */
package com.zoho.shapes.view.chart.adapter;

import Show.Fields.ChartField;
import Show.Fields.GeometryField.PresetShapeGeometry;

import com.zoho.chart.ChartProtos.Chart.ChartObj.Legend;
import com.zoho.chart.ChartStyleProtos.ChartStyle.StyleData;
import com.zoho.chart.ChartTextProtos.ChartText;
import com.zoho.chart.DataLabelDetailsProtos.DataLabelDetails;
import com.zoho.chart.DataLabelsProtos.DataLabels;
import com.zoho.chart.DataLabelsProtos.DataLabels.DataLabel;
import com.zoho.chart.ManualLayoutProtos.ManualLayout;
import com.zoho.chart.PlotAreaProtos.PlotArea;
import com.zoho.chart.PlotAreaProtos.PlotArea.ChartDetails;
import com.zoho.chart.SeriesDetailsProtos.SeriesDetails;
import com.zoho.chart.TitleElementProtos.TitleElement;
import com.zoho.shapes.GraphicFrameProtos.GraphicFrame;
import com.zoho.shapes.PropertiesProtos.Properties;
import com.zoho.shapes.ShapeObjectProtos.ShapeObject;
import com.zoho.shapes.StringReferenceProtos.StringReference;
import com.zoho.shapes.StringReferenceProtos.StringReference.StrCache;
import com.zoho.shapes.TextBodyProtos.TextBody;
import com.zoho.shapes.TransformProtos.Transform;
import com.zoho.shapes.util.ShapeObjectUtil;
import com.zoho.shapes.view.ChartView;
import com.zoho.shapes.view.chart.interfaces.ChartAdapterController;
import com.zoho.shapes.view.chart.interfaces.ITalkWithChartView;
import com.zoho.shapes.view.chart.model.ChartModel;
import com.zoho.shapes.view.chart.model.LegendData;
import com.zoho.shapes.view.chart.model.TitleData;
import com.zoho.shapes.view.chart.pojo.DataLabelData;
import com.zoho.shapes.view.chart.pojo.Frame;
import com.zoho.shapes.view.chart.pojo.JPoint;
import com.zoho.shapes.view.chart.util.ChartUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Subclasses supply the plot drawing, the fallback title, the legend entry texts and the legend
 * key shapes. Most controller setters only forward to the ChartModel and do not re-render.
 */
public abstract class BaseChartAdapter implements ChartAdapterController {

    /**
     * Gap in points between an item's left edge and its text. It is added to each item's width,
     * and the text starts at this gap plus the bullet size, 25 + 15 = 40 points from the item's
     * left.
     */
    private static final float LEGEND_BULLET_MARGIN = 25;// bullet position from layout position.
    /**
     * Used as the gap between the chart edge and the title and legend. It is also added to every
     * legend item's height.
     */
    private static float constantMarginValue = 10;// Margin value from chart to objects.
    /**
     * Built once in the constructor from the GraphicFrame; every value the adapter reads or sets
     * goes through it.
     */
    ChartModel chartModel;
    /**
     * Null until setAdapterEventObserver runs. Rendering uses it to measure text, set the chart
     * dimension and receive each finished shape.
     */
    ITalkWithChartView chartView;
    /**
     * Selects which chart of the plot area feeds the legend and the data label details.
     */
    protected int chartIndex = 0;
    /**
     * Replaced at the start of every render and shrunk in place by title and legend placement
     * before renderPlot receives it.
     */
    protected Frame frame;
    /**
     * Minimum legend item height before the margin is added; getLegendBulletWidth also returns it.
     */
    static final float LEGEND_BULLET_SIZE = 15;// legend bullet diameter.

    public BaseChartAdapter(GraphicFrame graphicFrame) {
        this.chartModel = new ChartModel(graphicFrame);
    }

    /**
     * Static accessor, so helpers outside an adapter instance can read the same margin.
     */
    public static float getConstantMarginValue(){
        return constantMarginValue;
    }
    /**
     * Returns null when the legend is null or the plot area holds no chart. Otherwise it returns a
     * group with an optional background rect, plus one text shape and one key shape per entry, all
     * laid out on a grid of equal cells. Example for a top legend: frame width 400 and widest text
     * 60 give a cell width of 60 + 15 + 25 = 100. That fits 4 cells per row, so 6 entries take 2
     * rows, and the legend is 400 wide and two item heights tall.
     */
    private ShapeObject getLegendShapeObject(Frame frame, Legend legend) {
        if (legend != null) {
            ShapeObject legendShape;
            PlotArea plotArea = chartModel.getPlotArea();
            if (plotArea.getChartCount() > 0) {
                List<SeriesDetails> seriesList = ChartUtil.getSeriesDetailsList(plotArea.getChart(chartIndex));
                // The exception reaches event_reRender's catch, so that render stops after the
                // background and title have been added.
                if(seriesList.size() == 0){
                    throw new RuntimeException("Series list size is zero! ");
                }
                List<String> legendTexts = getLegendTextList();

                ArrayList<TextBody> legendTextBodies = new ArrayList<>();
                for (String legendText : legendTexts) {
                    // Each entry starts from a fresh copy of the legend's own text body builder,
                    // so the legend's text formatting carries into every entry without entries
                    // sharing one builder.
                    Legend.Builder builder = legend.toBuilder();
                    TextBody textBody = ChartUtil.createTextBody(legendText, chartModel.getChartStyle(), ChartUtil.TextType.LEGEND_TITLE, builder.getTextBodyBuilder());
                    legendTextBodies.add(textBody);
                }

                ChartField.PositionElement position = legend.getPos();
                int direction;
                // Top and bottom legends lay entries out in rows; every other position stacks them
                // in columns. The direction is kept as the character code of 'x' or 'y'.
                if(position.equals(ChartField.PositionElement.T) || position.equals(ChartField.PositionElement.B)){
                    direction = (int)'x';
                } else {
                    direction = (int)'y';
                }
                float framewidth = frame.width();
                // Column legends measure text against half the frame width as the wrapping limit;
                // row legends get the full width.
                if(direction != ((int)'x')){
                    framewidth = framewidth/2;
                }
                // The largest measured width and height over all entries set one cell size for
                // every entry.
                JPoint maxSize = new JPoint(0,0);
                for (TextBody tx : legendTextBodies) {
                    JPoint size = chartView.getTextSize(tx, framewidth);
                    if (maxSize.x < size.x) {
                        maxSize.x = size.x;
                    }
                    if (maxSize.y < size.y) {
                        maxSize.y = size.y;
                    }
                }
                float eachItemWidth = maxSize.x + getLegendBulletWidth() + LEGEND_BULLET_MARGIN;
                // The text height is used, but never less than the bullet size, before the margin
                // is added. Example: text 12 high gives max(12, 15) + 10 = 25.
                float itemheight = (maxSize.y > LEGEND_BULLET_SIZE) ? maxSize.y : LEGEND_BULLET_SIZE;
                itemheight = itemheight + constantMarginValue;

                float eachItemHeight = itemheight;
                float legendWidth;
                float legendHeight;

                int maxItems;
                int page;
                if (direction == ((int)'x')) {
                    // At least one item per row, even when one cell is wider than the frame. Rows
                    // are counted before maxItems is clamped to the entry count, so the clamp only
                    // narrows a short single-row legend. Example: 3 entries with room for 4 give 1
                    // row, 300 wide.
                    maxItems = Math.max(1, (int) Math.floor(frame.width() / eachItemWidth));
                    page = (int) Math.ceil(legendTextBodies.size() / (float) maxItems);
                    maxItems = (maxItems > legendTextBodies.size()) ? legendTextBodies.size() : maxItems;
                    legendWidth = eachItemWidth * maxItems;
                    legendHeight = page * eachItemHeight;
                } else {
                    // maxItems is the number of columns, page the number of items in each column.
                    int itemsPerColumn = (int) Math.floor(frame.height() / eachItemHeight);
                    // Example: frame height 200 and item height 25 fit 8 items per column. 10
                    // entries then give maxItems = ceil(10/8) = 2 columns and page = ceil(10/2) =
                    // 5 items per column, so the legend is 2 cells wide and 5 × 25 = 125 high.
                    maxItems = (int) Math.ceil(legendTextBodies.size() / (float) itemsPerColumn);
                    page = (int) Math.ceil(legendTextBodies.size() / (float) maxItems);
                    // Height is the lesser of items per column and total entries, times the item
                    // height.
                    legendHeight = ((page < legendTextBodies.size()) ? page : legendTextBodies.size()) * eachItemHeight;
                    legendWidth = eachItemWidth * maxItems;
                }
                final float left;
                final float top;
                // L takes the margin itself as its left edge, while R and the default case sit a
                // margin in from frame.right. Both are centred vertically in the frame. T and B
                // are centred horizontally, and TR sits in the top-right corner at one margin from
                // both edges.
                switch (position) {
                    case L:
                        left = getConstantMarginValue();
                        top = frame.top + (frame.height() - legendHeight) / 2;
                        break;
                    case R:
                        left = (frame.right - (getConstantMarginValue() + legendWidth));
                        top = frame.top + (frame.height() - legendHeight) / 2;
                        break;
                    case T:
                        left = (frame.left + ((frame.width() - legendWidth) / 2));
                        top = (frame.top + getConstantMarginValue());
                        break;
                    case B:
                        left = (frame.left + ((frame.width() - legendWidth) / 2));
                        top = (frame.bottom - legendHeight - getConstantMarginValue());
                        break;
                    case TR:
                        left = (frame.right - legendWidth - getConstantMarginValue());
                        top = (frame.top + getConstantMarginValue());
                        break;
                    default:
                        left = (frame.right - (getConstantMarginValue() + legendWidth));
                        top = (frame.top + ((frame.height() - legendHeight) / 2));
                        break;
                }
                // Creating group shape.
                ShapeObject.Builder legentShapeBuilder = ShapeObjectUtil.createGroupshapeObject(left, top, legendWidth, legendHeight, "");
                // Creating an background shape, if the legend has fill or stroke.
                if (legend.hasProps()) {
                    // The background rect has exactly the legend's bounds and takes the legend's
                    // props. It is added to the group before any entry.
                    ShapeObject.Builder legendBGShape = ShapeObjectUtil.makeShapeObject(left, top, legendWidth, legendHeight, "", PresetShapeGeometry.RECT);
                    legendBGShape.getShapeBuilder().getPropsBuilder().mergeFrom(legend.getProps());
                    legentShapeBuilder.getGroupshapeBuilder().addShapes(legendBGShape);
                }

                float eachItemLeft = left;
                float eachItemTop = top;
                for (int i = 0; i < legendTextBodies.size(); i++) {
                    // Text sits after the gap and bullet and is centred vertically within its
                    // cell. Example: cell height 25 and text height 12 put its top 6.5 below the
                    // cell top.
                    ShapeObject.Builder shape = ShapeObjectUtil.makeShapeObject(eachItemLeft + LEGEND_BULLET_MARGIN + LEGEND_BULLET_SIZE, eachItemTop + (eachItemHeight - maxSize.y) / 2,
                            eachItemWidth, eachItemHeight, "", PresetShapeGeometry.RECT);
                    shape.getShapeBuilder().setTextBody(legendTextBodies.get(i));
                    legentShapeBuilder.getGroupshapeBuilder().addShapes(shape);
                    //create bullet shape object.
                    ShapeObject bulletShape = getLegendKeyShapeObject(eachItemLeft + (LEGEND_BULLET_SIZE / 2), eachItemTop + (eachItemHeight - LEGEND_BULLET_SIZE) / 2,i );
                    // The key shape comes from the subclass for entry index i. It is placed half a
                    // bullet size in from the cell's left and centred vertically in the cell.
                    legentShapeBuilder.getGroupshapeBuilder().addShapes(bulletShape);
                    // Rows wrap after every maxItems entries, moving down one row and back to the
                    // left edge. Columns wrap after every page entries, moving back to the top and
                    // one cell right. Example with maxItems 4: entries 0 to 3 fill row one and
                    // entries 4 and 5 start row two.
                    if (direction == ((int)'x')) {
                        if ((i + 1) % maxItems == 0) {
                            eachItemTop += eachItemHeight;
                            eachItemLeft = left;
                        } else {
                            eachItemLeft += eachItemWidth;
                        }
                    } else {
                        if ((i + 1) % page == 0) {
                            eachItemTop = top;
                            eachItemLeft += eachItemWidth;
                        } else {
                            eachItemTop += eachItemHeight;
                        }
                    }
                }
                // buildPartial returns the group without checking required fields.
                legendShape = legentShapeBuilder.buildPartial();
                return legendShape;
            }
        }
        return null;
    }

    /**
     * Returns null when there is no title data, when the title element has no text, or when the
     * text resolves to nothing. Rich text is used as it is; if it is empty, the subclass's default
     * title is used instead. A string reference uses its first cached string, and any other text
     * falls back to the default title. An empty default title means no title shape.
     */
    private ShapeObject getTitleShapeObject(Frame frameinfo, TitleData titleData) {
        if (titleData != null) {
            TitleElement titleElement = titleData.getTitleElement();
            if (titleElement.hasTx()) {
                final float left;
                final float top;
                final float width;
                final float height;
                ChartText chartText = titleElement.getTx();
                StyleData styleData = titleData.getTitleStyleData();
                TextBody title = null;
                if (chartText.hasRich()) {
                    title = chartText.getRich();
                    if (ChartUtil.checkEmptyTextBody(title)) {
                        String strTitle = getDefaultTitle();
                        if (strTitle.equals("")) {
                            return null;//No need to create title shape object.
                        } else {
                            title = ChartUtil.createTextBody(strTitle, chartModel.getChartStyle(), ChartUtil.TextType.CHART_TITLE, TextBody.newBuilder());
                        }
                    }
                } else if (chartText.hasStrRef()) {
                    StringReference strRef = chartText.getStrRef();
                    if (strRef.hasStrCache()) {
                        // Only the first cached string is used as the chart title.
                        StrCache strCache = strRef.getStrCache();
                        // A string reference with an empty cache leaves title null, and no title
                        // shape is created.
                        if (strCache.getTCount() > 0) {
                            title = ChartUtil.createTextBody(strCache.getT(0), chartModel.getChartStyle(), ChartUtil.TextType.CHART_TITLE, TextBody.newBuilder());
                        }
                    }
                    if (title == null) {
                        return null;//No cached string to show as title.
                    }
                } else {
                    String strTitle = getDefaultTitle();
                    if (strTitle.equals("")) {
                        return null;//No need to create title shape object.
                    } else {
                        title = ChartUtil.createTextBody(strTitle, chartModel.getChartStyle(), ChartUtil.TextType.CHART_TITLE, TextBody.newBuilder());
                    }
                }
                JPoint size = chartView.getTextSize(title, frameinfo.width());
                if (titleElement.hasLayout()) {
                    ManualLayout layout = titleElement.getLayout();

                    // Each layout field present is used directly as a value in points and replaces
                    // only its own default. Defaults centre the measured text across the frame
                    // width at one margin from the top. Example: frame 400 and text 120 wide give
                    // left 140. renderTitle runs before anything shrinks the frame, so that width
                    // starts at x = 0.
                    left = (layout.hasLeft()) ? layout.getLeft().getVal() : (frameinfo.width() - size.x) / 2;
                    top = (layout.hasTop()) ? layout.getTop().getVal() : getConstantMarginValue();
                    width = (layout.hasWidth()) ? layout.getWidth().getVal() : size.x;
                    height = (layout.hasHeight()) ? layout.getHeight().getVal() : size.y;
                } else {
                    left = (frameinfo.width() - size.x) / 2;
                    top = getConstantMarginValue();
                    width = size.x;
                    height = size.y;
                }

                // Unlike the other chart shapes, which get an empty ID, the title gets an ID
                // derived from the chart's shape ID.
                ShapeObject.Builder titleShape = ShapeObjectUtil.makeShapeObject(left, top, width, height, ChartUtil.getTitleShapeID(chartModel.getShapeID()), PresetShapeGeometry.RECT);
                Properties.Builder prop = titleShape.getShapeBuilder().getPropsBuilder();
                titleShape.getShapeBuilder().setTextBody(title);

                // The title's own props go in first. Style fill and stroke are then added only
                // where the props set none, so explicit title props win.
                if (titleElement.hasProps()) {
                    prop.mergeFrom(titleElement.getProps());
                }
                if (styleData != null) {
                    if (styleData.hasFill() && !prop.hasFill()) {
                        prop.getFillBuilder().mergeFrom(styleData.getFill());
                    }
                    if (styleData.hasStroke() && !prop.hasStroke()) {
                        prop.getStrokeBuilder().mergeFrom(styleData.getStroke());
                    }
                }
                return titleShape.buildPartial();

            }
        }
        return null;
    }

    /**
     * Uses protobuf merge rules: fields set in source overwrite destination, nested messages
     * merge, and repeated fields are appended.
     */
    private DataLabelDetails mergeDataLabels(DataLabelDetails source, DataLabelDetails destination) {
        DataLabelDetails.Builder builder = destination.toBuilder();
        builder.mergeFrom(source);
        return builder.build();
    }

    /**
     * Covers the full chart area from the origin with the model's background props. It runs first
     * in each render.
     */
    private void renderBG(Frame frameinfo) {
        ShapeObject.Builder bgShape = ShapeObjectUtil.makeShapeObject(0, 0, frameinfo.width(), frameinfo.height(), "", PresetShapeGeometry.RECT);
        Properties bgData = chartModel.getBGData();
        //Adding Graph background color from parsed layout.
        bgShape.getShapeBuilder().getPropsBuilder().mergeFrom(bgData);
        ShapeObject shapeObject = bgShape.buildPartial();
        chartView.addShapeInChart(shapeObject);
    }

    /**
     * The legend is first adjusted to the model's layout position. If a shape comes back and the
     * legend does not overlay, the frame is replaced in place by ChartUtil.reCalculateFrame for
     * that shape and position, so renderPlot sees the reduced area.
     */
    private void renderLegend(Frame frameinfo) {
        LegendData legendData = chartModel.getLegendData();
        if (legendData != null) {
            Legend legend = ChartUtil.getUpdatedLegend(legendData.getLegend(), legendData.getLegendLayoutPosition());
            ShapeObject legendShape = getLegendShapeObject(frameinfo, legend);
            if (legendShape != null) {//Null if there is no legend or no chart.
                chartView.addShapeInChart(legendShape);
                if (!legend.getOverlay()) {
                    frameinfo.set(ChartUtil.reCalculateFrame(frameinfo, legendShape, legend.getPos()));
                }
            }
        }
    }

    private void renderTitle(Frame frameinfo) {
        TitleData titlePair = chartModel.getTitleData();
        // A null titlePair is handled by getTitleShapeObject returning null, so titlePair is only
        // dereferenced after a shape exists.
        ShapeObject titleShapeObject = getTitleShapeObject(frameinfo, titlePair);
        if (titleShapeObject != null) {
            chartView.addShapeInChart(titleShapeObject);
            TitleElement autoTitleDel = titlePair.getTitleElement();
            if (autoTitleDel != null) {
                if (!autoTitleDel.getOverlay()) {
                    // The title always counts as a top element when the frame is recalculated,
                    // even if its manual layout placed it elsewhere.
                    frameinfo.set(ChartUtil.reCalculateFrame(frameinfo, titleShapeObject, ChartField.PositionElement.T));
                }
            }
        }
    }

    /**
     * The frame here holds fractions of the chart size, not points. Example: left 0.25 on a
     * 400-wide chart gives 100. The given builder's transform is overwritten with the scaled box
     * before it is built and added to the view.
     */
    public void addDataLabel(Frame frame, ShapeObject.Builder labelShape) {
        JPoint dimension = chartModel.getChartDimension();
        final float left;
        final float top;
        final float width;
        final float height;

        left = frame.left * dimension.x;
        top = frame.top * dimension.y;
        width = frame.width() * dimension.x;
        height = frame.height() * dimension.y;

        Transform.Builder transform = labelShape.getShapeBuilder().getPropsBuilder().getTransformBuilder();

        transform.getPosBuilder().setLeft(left);
        transform.getPosBuilder().setTop(top);
        transform.getDimBuilder().setWidth(width);
        transform.getDimBuilder().setHeight(height);
        ShapeObject shapeObject = labelShape.build();
        chartView.addShapeInChart(shapeObject);

    }

    /**
     * Order matters: each step reads the frame as the previous steps left it. A RuntimeException
     * is printed and swallowed, leaving in the view whatever shapes were added before it.
     */
    @Override
    public final void event_reRender() {
        try {
            JPoint dimen = chartModel.getChartDimension();
            // A new frame each time keeps earlier title and legend shrinking from piling up across
            // renders.
            frame = new Frame(0, 0, dimen.x, dimen.y);
            chartView.setDimension(dimen, chartModel.getChartPosition());
            //Background
            renderBG(frame);
            //Title
            renderTitle(frame);
            //Legend
            renderLegend(frame);

            // Plot all the series to the chartView
            renderPlot(frame);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }


    /**
     * Scales fractional frame values by the chart size as addDataLabel does, but rounds width and
     * height up. Example: 0.1 × 333 = 33.3 becomes 34, while left and top stay unrounded. The
     * returned rect carries the given props and text body and is not added to the view.
     */
    public ShapeObject getDataLabel(Frame frame, TextBody textBody, Properties props) {

        final float left;
        final float top;
        float width;
        float height;
        ShapeObject.Builder labelShape;
        JPoint dimension = chartModel.getChartDimension();

        left = dimension.x * frame.left;
        top = dimension.y * frame.top;

        width = frame.width() * dimension.x;
        width = (float) Math.ceil(width);
        height = frame.height() * dimension.y;
        height = (float) Math.ceil(height);

        labelShape = ShapeObjectUtil.makeShapeObject(left, top, width, height, "", PresetShapeGeometry.RECT);
        Properties.Builder builder = labelShape.getShapeBuilder().getPropsBuilder();
        builder.mergeFrom(props);

        labelShape.getShapeBuilder().setTextBody(textBody);
        return labelShape.build();
    }

    // Algorithm to decide dataLabelData for every series's data label
    public DataLabelData getDataLabelData(int seriesIndex, int valueIndex) {
        // Settings layer in this order: plot-level details, then the series' details, then the
        // point's own details. Chart 0 of the chart layout fills any field still unset. Returns
        // null when there is no text body and no enabled part produces text. seriesIndex must be a
        // valid series index.
        ChartDetails plotArea = chartModel.getPlotArea().getChart(chartIndex);
        List<SeriesDetails> seriesDetailsList = ChartUtil.getSeriesDetailsList(plotArea);
        DataLabelDetails dataLabelDetails = plotArea.getDataLabel().getDetails();
        SeriesDetails details = seriesDetailsList.get(seriesIndex);
        DataLabels dataLabels = details.getDataLabel();
        DataLabelDetails dataLabel = DataLabelDetails.getDefaultInstance();
        DataLabelDetails seriesDataLabel = dataLabelDetails;
        if (dataLabels.hasDetails()) {
            // Fields set on the series override the plot-level ones; without series details the
            // plot-level details are used as they are.
            seriesDataLabel = mergeDataLabels(dataLabels.getDetails(), dataLabelDetails);
        }
        if (valueIndex < dataLabels.getLabelsCount()) {
            DataLabel dataLabel1 = dataLabels.getLabels(valueIndex);
            if (dataLabel1.hasDetails()) {
                // Point details are layered over the merged series details below. This only happens
                // when the point has details of its own.
                dataLabel = dataLabel1.getDetails();
            }
        }
        DataLabelDetails.Builder dataLabelBuilder = seriesDataLabel.toBuilder();
        // The point result is merged over the series result, so point values override series
        // values in the final builder.
        dataLabelBuilder.mergeFrom(dataLabel);
        // The chart type is taken from chart 0 of the plot area and decides whether categories are
        // read as numbers or strings.
        ChartField.ChartType chartType = chartModel.getPlotArea().getChart(0).getType();
        // The flags and separator below are read from the merged details, with chart 0 of the
        // chart layout supplying any field they leave unset.
        dataLabelDetails = mergeDataLabels(dataLabelBuilder.build(), chartModel.getChartLayout().getChart(0).getDatalabel());
        if (dataLabelDetails.hasTextBody()) {
            // The text body comes from the point-over-series builder, before the layout merge.
            // Position and props come from the fully merged details.
            return new DataLabelData(dataLabelBuilder.getTextBody(), dataLabelDetails.getPos(), dataLabelDetails.getProps());
        } else {
            StringBuilder dataLabelStr = new StringBuilder();
            String sep;
            if (dataLabelDetails.hasSep()) {
                sep = dataLabelDetails.getSep().getT();
            } else {
                // Parts are joined with ", " unless a separator is given.
                sep = ", ";
            }
            // valueIndex must be within this list when labels are built from text, because
            // getValueForLabel indexes it directly.
            List<Float> seriesValues = ChartUtil.getNumbersFromNumberReference(details.getVal().getNumRef());
            List<String> seriesNames, categoryNames;
            List<Float> bubbleSize = new ArrayList<>();
            seriesNames = ChartUtil.getStringsFromStringReference(details.getTx().getStrRef());
            if (details.hasBubbleSize()) {
                bubbleSize = ChartUtil.getNumbersFromNumberReference(details.getBubbleSize().getNumRef());
            }

            categoryNames = new ArrayList<>();
            // Scatter and bubble categories are numbers, turned into text with Float.toString, so
            // 2 shows as "2.0".
            if (chartType == ChartField.ChartType.SCATTER || chartType == ChartField.ChartType.BUBBLE) {
                List<Float> catValues = ChartUtil.getNumbersFromNumberReference(details.getCat().getNumRef());
                for (int i = 0; i < catValues.size(); i++) {
                    categoryNames.add(catValues.get(i).toString());
                }
            } else {
                categoryNames = ChartUtil.getStringsFromStringReference(details.getCat().getStrRef());
            }

            // Parts are appended in a fixed order: value, percent, category name, series name,
            // bubble size. Each part after the first is preceded by the separator. Example: value
            // 30 in a series totalling 120, with value and percent on, gives "30.0, 25.00%".
            Float value = getValueForLabel(seriesValues, valueIndex);
            if (dataLabelDetails.hasValue() && dataLabelDetails.getValue()) {
                String value1 = String.valueOf(value);
                dataLabelStr.append((dataLabelStr.length() == 0) ? "" : sep);
                dataLabelStr.append(value1);
            }
            if (dataLabelDetails.hasPercent() && dataLabelDetails.getPercent()) {
                float totalVal = 0;
                for (float i : seriesValues) {
                    totalVal += i;
                }
                // Shows the point's share of the series total to two decimals. The English locale
                // keeps the decimal point as '.'.
                String value1 = String.format(Locale.ENGLISH, "%.2f", (value * 100) / totalVal);
                value1 = value1 + "%";
                dataLabelStr.append((dataLabelStr.length() == 0) ? "" : sep);
                dataLabelStr.append(value1);
            }
            if (dataLabelDetails.hasCategoryName() && dataLabelDetails.getCategoryName()) {
                if (valueIndex < categoryNames.size()) {
                    // Category name and bubble size use the entry at valueIndex; the series name
                    // uses its first entry.
                    String value1 = categoryNames.get(valueIndex);
                    dataLabelStr.append((dataLabelStr.length() == 0) ? "" : sep);
                    dataLabelStr.append(value1);
                }
            }
            if (dataLabelDetails.hasSeriesName() && dataLabelDetails.getSeriesName()) {
                if (!seriesNames.isEmpty()) {
                    String value1 = seriesNames.get(0);
                    dataLabelStr.append((dataLabelStr.length() == 0) ? "" : sep);
                    dataLabelStr.append(value1);
                }

            }
            if (dataLabelDetails.hasBubbleSize() && dataLabelDetails.getBubbleSize()) {
                if (valueIndex < bubbleSize.size()) {
                    String value1 = bubbleSize.get(valueIndex).toString();
                    dataLabelStr.append((dataLabelStr.length() == 0) ? "" : sep);
                    dataLabelStr.append(value1);
                }
            }
            if (dataLabelStr.length() != 0) {
                // Text styling starts from the layered builder's text body, so any point or series
                // formatting is kept.
                TextBody textBody = ChartUtil.createTextBody(dataLabelStr.toString(), chartModel.getChartStyle(), ChartUtil.TextType.DATA_LABEL, dataLabelBuilder.getTextBodyBuilder());
                return new DataLabelData(textBody, dataLabelDetails.getPos(), dataLabelDetails.getProps());
            }
        }
        return null;
    }

    /**
     * Public and overridable; its result sets part of every legend cell's width.
     */
    public float getLegendBulletWidth() {
        return LEGEND_BULLET_SIZE;
    }

    @Override
    public boolean getFliph() {
        // Both flip flags are read from the graphic frame's transform, not from the model's chart
        // values.
        return chartModel.getGraphicFrame().getProps().getTransform().getFliph();
    }

    @Override
    public boolean getFlipv() {
        return chartModel.getGraphicFrame().getProps().getTransform().getFlipv();
    }

    @Override
    public float getShapeHeight() {
        return chartModel.getChartDimension().y;
    }

    @Override
    public String getShapeID() {
        return chartModel.getShapeID();
    }

    @Override
    public float getShapeLeft() {
        return chartModel.getChartPosition().x;
    }

    @Override
    public float getShapeTop() {
        return chartModel.getChartPosition().y;
    }

    @Override
    public float getShapeWidth() {
        return chartModel.getChartDimension().x;
    }

    /**
     * Overridable hook for which number a label shows. It throws IndexOutOfBoundsException when
     * position is past the list.
     */
    public Float getValueForLabel(List<Float> valueSet, int position) {
        return (valueSet.get(position));
    }

    @Override
    public void hideXAxis(boolean hide) {
        chartModel.hideXAxis(hide);
    }

    @Override
    public void hideYAxis(boolean hide) {
        chartModel.hideYAxis(hide);
    }

    @Override
    public boolean isAspectRatioMaintained() {
        // True only when locks exist, noAspectChange is present and it is set to true.
        return (chartModel.getNvODProps().hasLocks() && chartModel.getNvODProps().getLocks().hasNoAspectChange() && chartModel.getNvODProps().getLocks().getNoAspectChange());
    }

    /**
     * Stores the view and renders at once. Rendering before a view is set fails inside
     * event_reRender's catch, and nothing is drawn.
     */
    public void setAdapterEventObserver(ITalkWithChartView view) {
        chartView = view;
        event_reRender();
    }


    @Override
    public void setAxisLabelPosition(ChartView.AXIS_LABEL_POSITION position, int axis) {
        // Like the other setters below, this changes only the model; nothing is redrawn until
        // event_reRender runs again.
        chartModel.setAxisLabelPosition(position, axis);

    }

    @Override
    public void setDataPointColor(int colorType) {
        chartModel.setDataPointColor(colorType);
    }

    @Override
    public void setHeight(float height) {
        // Goes to ChartModel.setHeight, while setShapeHeight goes to setChartHeight; setWidth and
        // setShapeWidth split the same way.
        chartModel.setHeight(height);
    }

    @Override
    public void setLegendPosition(ChartView.LEGEND_POSITION position) {
        chartModel.setLegendPosition(position);
    }

    @Override
    public void setLegendTextSize(float textSize) {
        chartModel.setLegendTextSize(textSize);
    }

    @Override
    public void setLegendVisibility(int visibility) {
        chartModel.setLegendVisibility(visibility);
    }

    @Override
    public void setMajorGirdLineColor(int color, int axis) {
        chartModel.setMajorGirdLineColor(color, axis);
    }

    @Override
    public void setMajorGridLineWidth(float width, int axis) {
        chartModel.setMajorGridLineWidth(width, axis);
    }

    @Override
    public void setMajorTick(ChartView.TICK_TYPE tick, int axis) {
        chartModel.setMajorTick(tick, axis);

    }

    @Override
    public void setMinorGirdLineColor(int color, int axis) {
        chartModel.setMinorGirdLineColor(color, axis);
    }

    @Override
    public void setMinorGridLineWidth(float size, int axis) {
        chartModel.setMinorGridLineWidth(size, axis);
    }

    @Override
    public void setMinorTick(ChartView.TICK_TYPE tick, int axis) {
        chartModel.setMinorTick(tick, axis);
    }

    @Override
    public void setPieChartExplosion(float explosition) {
        chartModel.setPieChartExplosion(explosition);
    }

    @Override
    public void setPieChartFirstSliceAngle(int angle) {
        chartModel.setPieChartFirstSliceAngle(angle);
    }

    @Override
    public void setShapeHeight(float height) {
        // Changes the chart height in the model, which is the height getShapeHeight reads back.
        chartModel.setChartHeight(height);
    }

    @Override
    public void setShapeWidth(float width) {
        chartModel.setChartWidth(width);
    }

    @Override
    public void setTextColorInStyles(int color) {
        chartModel.setTextColorInStyles(color);
    }

    @Override
    public void setTitleText(String text) {
        chartModel.setTitleText(text);
    }

    @Override
    public void setTitleTextSize(float textSize) {
        chartModel.setTitleTextSize(textSize);
    }

    @Override
    public void setWidth(float width) {
        chartModel.setWidth(width);
    }

    @Override
    public void setXAxisMajorGrid(boolean enable) {
        chartModel.setXAxisMajorGrid(enable);
    }

    @Override
    public void setXAxisMinorGrid(boolean enable) {
        chartModel.setXAxisMinorGrid(enable);
    }

    @Override
    public void setXAxisTitle(String name) {
        chartModel.setXAxisTitle(name);
    }

    @Override
    public void setYAxisMajorGrid(boolean enable) {
        chartModel.setYAxisMajorGrid(enable);
    }

    @Override
    public void setYAxisMinorGrid(boolean enable) {
        chartModel.setYAxisMinorGrid(enable);
    }

    @Override
    public void setYAxisTitle(String name) {
        chartModel.setYAxisTitle(name);
    }

    // Plot Renderer must implement this method for self rendering
    public abstract void renderPlot(Frame frame);

    // Title text used when the chart defines none; empty for no title.
    public abstract String getDefaultTitle();

    //LegendTextList returned by respective chart renderer.
    public abstract List<String> getLegendTextList();

    //LegendKey returned by respective chart renderer.
    public abstract ShapeObject getLegendKeyShapeObject(float left, float top, int position);
}
