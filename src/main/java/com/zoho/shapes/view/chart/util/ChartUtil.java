/*
 * Static helpers that turn chart protobuf messages into render-ready data: they fill in unset
 * series, marker and data-point styling from the chart style and layout, work out axis ranges,
 * tick units and label text bodies, and map data values onto frames and points inside a plot
 * frame. getRenderableGraphicFrameObject is the styling entry point. It first merges layout
 * defaults into a builder copy of the frame through updateChartStyleFromLayout and
 * updateAxisFromLayout. It then picks per-series or per-point colours from the style palettes,
 * fading them with shade or tint tweaks when the palette asks for it or when there are more than
 * six items. getAxisRenderData builds a value scale through getUnitAxisData and
 * getNoOfDivisionsForAxis, or gathers category labels through the reference readers;
 * getAxisLabelTextBody, getAxisTitleTextBody and the getValue* mapping methods read AxisData of
 * that kind. The only shared state is the static textSize, which supplies the axis label font
 * size.
 */
package com.zoho.shapes.view.chart.util;

import Show.Fields;

import com.zoho.chart.AreaChartDetailsProtos;
import com.zoho.chart.AreaChartProtos;
import com.zoho.chart.AreaChartSeriesProtos;
import com.zoho.chart.BarChartDetailsProtos;
import com.zoho.chart.BarChartProtos;
import com.zoho.chart.BubbleChartProtos;
import com.zoho.chart.ChartAxisProtos;
import com.zoho.chart.ChartLayoutProtos;
import com.zoho.chart.ChartProtos;
import com.zoho.chart.ChartStyleProtos;
import com.zoho.chart.DataMarkerProtos;
import com.zoho.chart.DataPointProtos;
import com.zoho.chart.DoughnutChartProtos;
import com.zoho.chart.LineChartProtos;
import com.zoho.chart.LineChartSeriesProtos;
import com.zoho.chart.ManualLayoutProtos;
import com.zoho.chart.PieChartDetailsProtos;
import com.zoho.chart.PieChartProtos;
import com.zoho.chart.PlotAreaProtos;
import com.zoho.chart.RepresentivePieChartProtos;
import com.zoho.chart.ScatterChartProtos;
import com.zoho.chart.SeriesDetailsProtos;
import com.zoho.common.DimensionProtos;
import com.zoho.shapes.CategoryProtos;
import com.zoho.shapes.ColorProtos;
import com.zoho.shapes.ColorTweaksProtos;
import com.zoho.shapes.FillProtos;
import com.zoho.shapes.GraphicFrameProtos;
import com.zoho.shapes.HorizontalAlignTypeProtos;
import com.zoho.shapes.MarginProtos;
import com.zoho.shapes.NumberReferenceProtos;
import com.zoho.shapes.ParaStyleProtos;
import com.zoho.shapes.ParagraphProtos;
import com.zoho.shapes.PathObjectProtos;
import com.zoho.shapes.PortionPropsProtos;
import com.zoho.shapes.PortionProtos;
import com.zoho.shapes.PropertiesProtos;
import com.zoho.shapes.ShapeObjectProtos;
import com.zoho.shapes.SolidFillProtos;
import com.zoho.shapes.StringReferenceProtos;
import com.zoho.shapes.StrokeProtos;
import com.zoho.shapes.TextBodyProtos;
import com.zoho.shapes.util.ShapeObjectUtil;
import com.zoho.shapes.util.TextMergeUtil;
import com.zoho.shapes.view.chart.adapter.BaseChartAdapter;
import com.zoho.shapes.view.chart.model.UnitData;
import com.zoho.shapes.view.chart.pojo.AxisData;
import com.zoho.shapes.view.chart.pojo.Frame;
import com.zoho.shapes.view.chart.pojo.JPoint;
import com.zoho.shapes.view.chart.pojo.UnitAxisData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static java.lang.Math.abs;
import static java.lang.Math.ceil;
import static java.lang.Math.floor;
import static java.lang.Math.pow;
import static java.lang.Math.sqrt;

/**
 * Holds only static members. getRenderableGraphicFrameObject, getAxisRenderData and the text-body
 * builders are the public routes into the private style, fade and scale helpers.
 */
public class ChartUtil {

    /**
     * Font size that getDefaultPrPropsForAxisLabels gives every axis label default, so it reaches
     * any label whose own props lack a size. It is public, static and mutable, so changing it
     * affects all later calls.
     */
    public static float textSize = 13f;

    /**
     * Writes a shade or a tint into the colour's tweaks and keeps any tweaks the colour already
     * has. A negative tweak gives shade (100 + tweak) / 100, and a zero or positive one gives tint
     * (100 - tweak) / 100. For example, -70 gives shade 0.3, 0 gives tint 1.0 and 35 gives tint
     * 0.65. Only one of the two is written, so a shade or tint already on the colour stays beside
     * the new value.
     */
    private static void addTweakOnColor(float tweak, ColorProtos.Color.Builder colorBuilder) {
        ColorTweaksProtos.ColorTweaks.Builder colorTweakBuilder;
        if (colorBuilder.hasTweaks()) {
            colorTweakBuilder = colorBuilder.getTweaks().toBuilder();
        } else {
            colorTweakBuilder = ColorTweaksProtos.ColorTweaks.newBuilder();
        }

        if (tweak < 0) {
            colorTweakBuilder.setShade((100 + tweak) / 100);
        } else {
            colorTweakBuilder.setTint((100 - tweak) / 100);
        }

        // Without this call, edits made to a builder taken from toBuilder or newBuilder would not
        // reach the colour.
        colorBuilder.setTweaks(colorTweakBuilder);
    }

    /**
     * Returns false at the first portion whose getT value is not the empty string, and true
     * otherwise. A body with no paragraphs, or with paragraphs that have no portions, counts as
     * empty.
     */
    public static boolean checkEmptyTextBody(TextBodyProtos.TextBody textBody) {
        for (ParagraphProtos.Paragraph paragraph : textBody.getParasList()) {
            for (PortionProtos.Portion portion : paragraph.getPortionsList()) {
                if (!portion.getT().equals("")) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * True only when the list is non-empty and its first entry uses the FADE fill pattern. Later
     * entries are not checked, and an empty list reads as not faded.
     */
    private static boolean checkIfFadeFillStyle(List<ChartStyleProtos.ChartStyle.StyleData> dataList) {
        return dataList.size() > 0 && dataList.get(0).getFillPattern().equals(ChartStyleProtos.ChartStyle.StyleData.PatternType.FADE);
    }

    /**
     * Same rule as checkIfFadeFillStyle, applied to the first entry's stroke pattern.
     */
    private static boolean checkIfFadeStrokeStyle(List<ChartStyleProtos.ChartStyle.StyleData> dataList) {
        return dataList.size() > 0 && dataList.get(0).getStrokePatern().equals(ChartStyleProtos.ChartStyle.StyleData.PatternType.FADE);
    }

    /**
     * Returns true only for PIE, DOUGHNUT and REPPIE charts whose first chart entry sets
     * varyColors explicitly to false. An unset flag and every other chart type give false. It
     * reads getChart(0), so the plot area must hold at least one chart;
     * getRenderableGraphicFrameObject checks this before it calls here.
     */
    private static boolean checkIfVaryColor(ChartProtos.Chart.ChartObjOrBuilder chartBuilder, Fields.ChartField.ChartType type) {

        if (type.equals(Fields.ChartField.ChartType.PIE) || type.equals(Fields.ChartField.ChartType.DOUGHNUT) || type.equals(Fields.ChartField.ChartType.REPPIE)) {
            PlotAreaProtos.PlotArea.ChartDetails details = chartBuilder.getPlotArea().getChart(0);
            if (details.hasVaryColors()) {
                return !details.getVaryColors();
            }
        }

        return false;
    }

    /**
     * Fills the caller's text body builder with one paragraph holding one portion set to text,
     * gives that portion the default props that textType selects from the chart style, and builds
     * it. The first existing paragraph and portion are reused, so their other settings survive,
     * while any further paragraphs or portions are dropped. The passed builder is changed in place
     * as well as returned in built form.
     */
    public static TextBodyProtos.TextBody createTextBody(String text, ChartStyleProtos.ChartStyle chartStyle, ChartUtil.TextType textType, TextBodyProtos.TextBody.Builder textBody) {
        ParagraphProtos.Paragraph.Builder paragraph;
        PortionProtos.Portion.Builder portion;
        if (textBody.getParasCount() > 0) {
            paragraph = textBody.getParasBuilder(0);
        } else {
            paragraph = ParagraphProtos.Paragraph.newBuilder();
        }
        if (paragraph.getPortionsCount() > 0) {
            portion = paragraph.getPortionsBuilder(0);
        } else {
            portion = PortionProtos.Portion.newBuilder();
        }
        portion.setT(text);

        // Each of the four TextType values sets the portion props from its own defaults and
        // replaces any props the reused portion had.
        switch (textType) {
            case DATA_LABEL:
                portion.setProps(getDefaultDataLabelPrProps(chartStyle));
                break;
            case AXIS_LABELS:
                portion.setProps(getDefaultPrPropsForAxisLabels(chartStyle));
                break;
            case CHART_TITLE:
                portion.setProps(getDefaultTitlePrProps(chartStyle));
                break;
            case LEGEND_TITLE:
                portion.setProps(getDefaultLegendTextPrProps(chartStyle));
                break;
        }
        // Clearing before re-adding leaves exactly one paragraph with one portion; adding without
        // clearing would keep the reused paragraph and portion twice.
        paragraph.clearPortions();
        textBody.clearParas();
        paragraph.addPortions(0, portion);
        textBody.addParas(0, paragraph);
        // All four insets are set to zero, replacing any inset the body had.
        MarginProtos.Margin.Builder margin = MarginProtos.Margin.newBuilder();
        margin.setLeft(0f);
        margin.setTop(0f);
        margin.setRight(0f);
        margin.setBottom(0f);
        textBody.getPropsBuilder().setInset(margin);
        return textBody.build();
    }

    /**
     * Builds one text body per axis label, all sharing one set of portion props; an axis whose
     * label position is NIL gets an empty list. The props come from the axis details' text body
     * and are completed from getDefaultPrPropsForAxisLabels when they are missing or have no size.
     */
    public static List<TextBodyProtos.TextBody> getAxisLabelTextBody(AxisData axisData, ChartStyleProtos.ChartStyle chartStyle) {
        List<TextBodyProtos.TextBody> textBodies = new ArrayList<>();

        if (!Fields.ChartField.LabelPos.NIL.equals(axisData.getLabelPos())) {

            TextBodyProtos.TextBody textBody = axisData.getAxisDetails().getTextBody();

            PortionPropsProtos.PortionProps prProps = null;
            // Only the first paragraph is read. When it has a style, only the style's default
            // props are used, and the first portion is not consulted even if the style has no
            // default props. The first portion's props are read only when the paragraph has no
            // style.
            if (textBody.getParasCount() > 0) {
                ParagraphProtos.Paragraph paragraph = textBody.getParas(0);
                if (paragraph.hasStyle()) {
                    ParaStyleProtos.ParaStyle style = paragraph.getStyle();
                    if (style.hasDefPrProps()) {
                        prProps = style.getDefPrProps();
                    }
                } else {
                    if (paragraph.getPortionsCount() > 0) {
                        if (paragraph.getPortions(0).hasProps()) {
                            prProps = paragraph.getPortions(0).getProps();
                        }
                    }
                }
            }

            // When no props are found, the defaults are used whole. Props without a size get the
            // default size, which getDefaultPrPropsForAxisLabels always sets to textSize. Props
            // that already carry a size are used as found.
            if (prProps == null) {
                prProps = getDefaultPrPropsForAxisLabels(chartStyle);
            } else if (!prProps.hasSize()) {
                PortionPropsProtos.PortionProps.Builder builder = prProps.toBuilder();
                PortionPropsProtos.PortionProps defaultProps = getDefaultPrPropsForAxisLabels(chartStyle);
                builder.setSize(defaultProps.getSize());
                // The default fill and stroke are used only where the label props have none.
                if (!prProps.hasFill() && defaultProps.hasFill()) {
                    builder.setFill(defaultProps.getFill());
                }
                if (!prProps.hasStroke() && defaultProps.hasStroke()) {
                    builder.setStroke(defaultProps.getStroke());
                }
                prProps = builder.build();
            }

            // Each label becomes its own body through the two-argument createTextBody, so the list
            // follows the order and length of axisData.getLabels().
            for (String label : axisData.getLabels()) {
                textBodies.add(createTextBody(label, prProps));
            }
        }
        return textBodies;
    }

    /**
     * Builds AxisData for one axis. A value axis with details gets a UnitAxisData whose range
     * comes from getUnitAxisData unless the axis scaling overrides it. Any other axis gets plain
     * AxisData with category labels from the first series, plus offset, alignment, skip and
     * label-position settings. A value axis without details returns null. minMaxValues[0] is
     * passed on as the data maximum and minMaxValues[1] as the minimum.
     */
    public static AxisData getAxisRenderData(ChartAxisProtos.ChartAxis chartAxis, List<SeriesDetailsProtos.SeriesDetails> seriesDetails, boolean isCurved, float[] minMaxValues, boolean shouldRemoveMiddleMajorUnit, String axisShapeID, float dataHeight) {
        ChartAxisProtos.ChartAxis.AxisDetails axisDetails = null;


        if (chartAxis.hasValue()) {
            ChartAxisProtos.ChartAxis.ValueAxis value = chartAxis.getValue();
            if (value.hasDetails()) {
                axisDetails = value.getDetails();

                // -1 tells getUnitAxisData that no major unit is set, so it searches for one. Any
                // other value is used directly as the unit.
                float majorUnitValue = -1;
                if (value.hasMajor()) {
                    majorUnitValue = value.getMajor();
                }

                // getUnitAxisData throws a RuntimeException when dataHeight is 40 or less, and
                // that exception passes straight out of this method.
                UnitData unitData = ChartUtil.getUnitAxisData(dataHeight, minMaxValues[0], minMaxValues[1], majorUnitValue, shouldRemoveMiddleMajorUnit);
                // The range is the unit times the start and end tick indexes. For example, data
                // from -30 to 95 with dataHeight 400 gives a UnitData built from -2, 8 and 20 (two
                // divisions below zero and six above). That yields a range from -2 * 20 = -40 to
                // (-2 + 8) * 20 = 120.
                float valueMin = unitData.getStart() * unitData.getFactor();
                float valueMax = (unitData.getStart() + unitData.getNoOfUnits()) * unitData.getFactor();

                // Explicit scaling bounds replace the computed ones independently, so a chart may
                // fix only its maximum and keep the computed minimum.
                if (axisDetails.hasScaling()) {
                    ChartAxisProtos.ChartAxis.AxisDetails.Scaling scaling = axisDetails.getScaling();
                    if (scaling.hasMax()) {
                        valueMax = scaling.getMax();
                    }
                    if (scaling.hasMin()) {
                        valueMin = scaling.getMin();
                    }
                }

                AxisData axisData = new UnitAxisData(valueMax, valueMin, unitData.getFactor(), axisShapeID);


                // A minor unit that is set but zero or negative becomes 1. An unset minor unit is
                // not passed on.
                if (value.hasMinor()) {
                    axisData.setMinor(value.getMinor() > 0 ? value.getMinor() : 1);
                }
                axisData.setAxisDetails(axisDetails);
                return axisData;
            }

        } else {
            // For category and date axes, labels come only from the first series' category, either
            // as strings or as numbers. An empty series list gives no labels.
            List<String> labels = new ArrayList<>();

            if (seriesDetails.size() > 0) {
                SeriesDetailsProtos.SeriesDetails details = seriesDetails.get(0);
                if (details.hasCat()) {
                    CategoryProtos.Category category = details.getCat();
                    // Any element type other than STR is read as a number reference.
                    if (category.getType().equals(CategoryProtos.Category.ElementType.STR)) {
                        if (category.hasStrRef()) {
                            labels.addAll(ChartUtil.getStringsFromStringReference(category.getStrRef()));
                        }
                    } else {
                        if (category.hasNumRef()) {
                            NumberReferenceProtos.NumberReference numberReference = category.getNumRef();
                            List<Float> numbers = ChartUtil.getNumbersFromNumberReference(numberReference);

                            // A number becomes a label only when the reference, or its numCache,
                            // has a code. Without a code, the numbers add no labels.
                            for (Float number : numbers) {
                                if (numberReference.hasCode() || (numberReference.hasNumCache() && numberReference.getNumCache().hasCode())) {
                                    String timeString = ChartUtil.getTimeFormattedString(number, numberReference.getCode());
                                    labels.add(timeString);
                                }
                            }
                        }
                    }
                }
            }

            AxisData axisData = new AxisData();
            axisData.setLabels(labels);
            if (chartAxis.hasCategory()) {
                ChartAxisProtos.ChartAxis.CategoryAxis categoryAxis = chartAxis.getCategory();
                if (categoryAxis.hasLblOffset()) {
                    axisData.setLabelOffset(categoryAxis.getLblOffset());
                }
                if (categoryAxis.hasLblAlign()) {
                    axisData.setLabelAlign(categoryAxis.getLblAlign());
                }
                // Skip counts of zero or less are ignored rather than passed on; the same holds
                // for the label skip below.
                if (categoryAxis.hasSkipTickMark() && categoryAxis.getSkipTickMark() > 0) {
                    axisData.setSkipTick(categoryAxis.getSkipTickMark());
                }
                if (categoryAxis.hasSkipTickLabel() && categoryAxis.getSkipTickLabel() > 0) {
                    axisData.setSkipLabel(categoryAxis.getSkipTickLabel());
                }
                if (categoryAxis.hasDetails()) {
                    axisDetails = categoryAxis.getDetails();
                    if (axisDetails.hasLabelPos()) {
                        axisData.setLabelPos(axisDetails.getLabelPos());
                    }
                }
                // isCurved is passed on as the label-in-cross setting for category axes only; date
                // axes do not receive it.
                axisData.setLableInCross(isCurved);
            } else if (chartAxis.hasDate()) {
                ChartAxisProtos.ChartAxis.DateAxis dateAxis = chartAxis.getDate();
                if (dateAxis.hasLblOffset()) {
                    axisData.setLabelOffset(dateAxis.getLblOffset());
                }

                if (dateAxis.hasDetails()) {
                    axisDetails = dateAxis.getDetails();
                }
            }
            // If the axis is neither a category nor a date axis, axisDetails is still null here,
            // and the returned AxisData carries null details.
            axisData.setAxisDetails(axisDetails);
            return axisData;
        }

        // Reached only for a value axis without details.
        return null;
    }

    /**
     * Orientation 0 gives the X suffix and any other value gives the Y suffix; for example, "c1"
     * with 1 gives "c1_Axis_ORIENTATION_Y".
     */
    public static String getAxisShapeID(String chartShapeID, int orientation) {
        if (orientation == 0) {
            return chartShapeID + "_Axis_ORIENTATION_X";
        } else {
            return chartShapeID + "_Axis_ORIENTATION_Y";
        }
    }

    /**
     * Builds a one-element list holding the axis title as a centred text body. The props are
     * resolved from the axis details' text body in the same way as for axis labels, but completed
     * from getDefaultPrPropsForAxisTitle. The text joins every portion of every title paragraph
     * and falls back to defaultVal when that join is empty.
     */
    public static List<TextBodyProtos.TextBody> getAxisTitleTextBody(AxisData axisData, ChartStyleProtos.ChartStyle chartStyle, String defaultVal) {
        List<TextBodyProtos.TextBody> textBodies = new ArrayList<>();
        TextBodyProtos.TextBody textBody = axisData.getAxisDetails().getTextBody();

        PortionPropsProtos.PortionProps prProps = null;

        if (textBody.getParasCount() > 0) {
            ParagraphProtos.Paragraph paragraph = textBody.getParas(0);
            if (paragraph.hasStyle()) {
                ParaStyleProtos.ParaStyle style = paragraph.getStyle();
                if (style.hasDefPrProps()) {
                    prProps = style.getDefPrProps();
                }
            } else {
                if (paragraph.getPortionsCount() > 0) {
                    if (paragraph.getPortions(0).hasProps()) {
                        prProps = paragraph.getPortions(0).getProps();
                    }
                }
            }
        }

        // Unlike the axis label defaults, the title defaults carry a size only when the chart
        // style defines one, so sizeless props can stay sizeless here.
        if (prProps == null) {
            prProps = getDefaultPrPropsForAxisTitle(chartStyle);
        } else if (!prProps.hasSize()) {
            PortionPropsProtos.PortionProps.Builder builder = prProps.toBuilder();
            PortionPropsProtos.PortionProps defaultProps = getDefaultPrPropsForAxisTitle(chartStyle);
            if (defaultProps.hasSize()) {
                builder.setSize(defaultProps.getSize());
            }
            // The default fill and stroke are used only where the title props have none.
            if (!prProps.hasFill() && defaultProps.hasFill()) {
                builder.setFill(defaultProps.getFill());
            }
            if (!prProps.hasStroke() && defaultProps.hasStroke()) {
                builder.setStroke(defaultProps.getStroke());
            }
            prProps = builder.build();
        }

        TextBodyProtos.TextBody.Builder textBodyBuilder;
        // Portions are joined with no separator, so title paragraphs "Net" and "Sales" give
        // "NetSales".
        StringBuilder title = new StringBuilder();
        List<ParagraphProtos.Paragraph> paragraphs = axisData.getAxisDetails().getTitle().getTx().getRich().getParasList();
        for (ParagraphProtos.Paragraph paragraph : paragraphs) {
            List<PortionProtos.Portion> portions = paragraph.getPortionsList();
            for (PortionProtos.Portion portion : portions) {
                title.append(portion.getT());
            }
        }

        if (title.toString().equals("")) {
            title.append(defaultVal);
        }

        textBodyBuilder = ChartUtil.createTextBody(title.toString(), prProps).toBuilder();
        List<ParagraphProtos.Paragraph.Builder> builderbs = textBodyBuilder.getParasBuilderList();

        // Every paragraph without a horizontal alignment is set to CENTER, and an alignment
        // already present is kept. The two-argument createTextBody produces a single paragraph, so
        // this affects that one.
        for (ParagraphProtos.Paragraph.Builder paragraph : builderbs) {
            ParaStyleProtos.ParaStyle.Builder builder = paragraph.getStyleBuilder();
            if (!builder.hasHalign()) {
                builder.setHalign(HorizontalAlignTypeProtos.HorizontalAlignType.CENTER);
            }
        }
        textBodies.add(textBodyBuilder.build());
        return textBodies;
    }

    /**
     * Picks the marker fill and stroke for the series at position out of totalCount from the
     * style's data point marker list. In fade mode, the colour of entry position % size is faded
     * to step position + 1 of totalCount + 1. For example, the first of three series gets tweak
     * -70 + 140 * 1 / 4 = -35, a shade of 0.65. An entry whose own pattern is not FADE adds
     * nothing in that mode. Otherwise, the entry's fill and stroke are copied as they are, cycling
     * through the list. The list must not be empty, because both paths take position % size.
     */
    private static PropertiesProtos.Properties getDataMarkerPropsFromDefaultStyle(ChartStyleProtos.ChartStyle chartStyle, int position, int totalCount) {
        PropertiesProtos.Properties.Builder builder = PropertiesProtos.Properties.newBuilder();
        List<ChartStyleProtos.ChartStyle.StyleData> dataList = chartStyle.getDataPointMarkerList();
        int dataSize = chartStyle.getDataPointMarkerCount();

        if (ChartUtil.checkIfFadeFillStyle(dataList) || ChartUtil.checkIfFadeStrokeStyle(dataList)) {
            int fadeCount = totalCount;
            // The fade pattern is checked per entry, and both it and the colour come from the
            // entry at position % dataSize.
            int pos = position % dataSize;
            if (dataList.get(pos).getFillPattern().equals(ChartStyleProtos.ChartStyle.StyleData.PatternType.FADE)) {
                builder.setFill(ChartUtil.getFadeAppliedFillColor(dataList.get(position % dataSize).getFill(), fadeCount + 1, position + 1));
            }
            if (dataList.get(pos).getStrokePatern().equals(ChartStyleProtos.ChartStyle.StyleData.PatternType.FADE)) {
                builder.setStroke(ChartUtil.getFadeAppliedStrokeColor(dataList.get(position % dataSize).getStroke(), fadeCount + 1, position + 1));
            }
        } else {
            int index = position % dataSize;
            builder.setFill(dataList.get(index).getFill());
            builder.setStroke(dataList.get(index).getStroke());
        }

        return builder.build();
    }

    /**
     * Picks the series line stroke for position out of totalCount from the style's data point line
     * list. A FADE first entry fades that entry's stroke for every series. More than six series
     * cycle the list with grouped fades. Six or fewer series take the entry at position directly,
     * so position must then be a valid index, and an entry without a stroke leaves the result
     * empty.
     */
    private static PropertiesProtos.Properties getDataPointLinePropsFromDefaultStyle(ChartStyleProtos.ChartStyle chartStyle, int position, int totalCount) {
        PropertiesProtos.Properties.Builder builder = PropertiesProtos.Properties.newBuilder();
        List<ChartStyleProtos.ChartStyle.StyleData> dataList = chartStyle.getDataPointLineList();
        int dataSize = chartStyle.getDataPointLineCount();

        // Series i gets step i + 1 of totalCount + 1, so two series get tweaks -70 + 140 / 3 ≈
        // -23.3 and -70 + 280 / 3 ≈ 23.3.
        if (ChartUtil.checkIfFadeStrokeStyle(dataList)) {
            builder.setStroke(ChartUtil.getFadeAppliedStrokeColor(dataList.get(0).getStroke(), totalCount + 1, position + 1));
        } else if (totalCount > 6) {
            ChartStyleProtos.ChartStyle.StyleData data = chartStyle.getDataPointLine(position % dataSize);
            // Above 6 series the palette cycles by position % size, with fadeCount ceil(n/4) and
            // fadePos floor(position/6)+1. For example, 8 series give fadeCount 2, and series 0 to
            // 5 get tweak 0 while series 6 and 7 get 70.
            int fadeCount = (int) ceil(totalCount / 4.0f);
            int fadePos = (int) floor(position / 6.0f) + 1;
            builder.setStroke(ChartUtil.getFadeAppliedStrokeColor(data.getStroke(), fadeCount, fadePos));
        } else {
            ChartStyleProtos.ChartStyle.StyleData data = chartStyle.getDataPointLine(position);
            if (data.hasStroke()) {
                StrokeProtos.Stroke.Builder strokeBuilder = StrokeProtos.Stroke.newBuilder();
                // mergeFrom copies the style's stroke first, so its other fields, such as its
                // fill, survive. Solid type, width 2, round join and round cap are then applied
                // only where the stroke leaves them unset.
                strokeBuilder.mergeFrom(data.getStroke());
                strokeBuilder.setType(data.getStroke().hasType() ? data.getStroke().getType() : Fields.StrokeField.StrokeType.SOLID);
                strokeBuilder.setWidth(data.getStroke().hasWidth() ? data.getStroke().getWidth() : 2f);
                strokeBuilder.setJointype(data.getStroke().hasJointype() ? data.getStroke().getJointype() : Fields.StrokeField.JoinType.ROUND);
                strokeBuilder.setCaptype(data.getStroke().hasCaptype() ? data.getStroke().getCaptype() : Fields.StrokeField.CapType.CAPROUND);
                builder.setStroke(strokeBuilder.build());
            }
        }
        return builder.build();
    }

    /**
     * Picks the fill and stroke for one series or data point at position out of totalCount. isFade
     * or isVary fades the first data point fill and the first line stroke through totalCount + 1
     * steps. More than six items cycle both lists with grouped fades. Six or fewer items take the
     * entries at position directly and copy only what those entries have.
     */
    private static PropertiesProtos.Properties getDataPointPropsFromDefaultStyle(ChartStyleProtos.ChartStyle chartStyle, boolean isFade, boolean isVary, int position, int totalCount) {
        PropertiesProtos.Properties.Builder builder = PropertiesProtos.Properties.newBuilder();
        // Both lists must hold at least one entry here. For example, four slices get tweaks -70 +
        // 28k for k = 1 to 4, that is -42, -14, 14 and 42, so the slices run from shade 0.58 to
        // tint 0.58.
        if (isFade || isVary) {
            int fadeCount = totalCount;
            int fadePos = position;

            ChartStyleProtos.ChartStyle.StyleData styleData = chartStyle.getDataPoint(0);

            builder.setFill(ChartUtil.getFadeAppliedFillColor(styleData.getFill(), fadeCount + 1, fadePos + 1));
            builder.setStroke(ChartUtil.getFadeAppliedStrokeColor(chartStyle.getDataPointLine(0).getStroke(), fadeCount + 1, fadePos + 1));
        } else {
            // fadeCount = ceil(totalCount / 4) and fadePos = floor(position / 6) + 1. With ten
            // items, fadeCount is 3, items 0 to 5 get tweak ≈ -23.3 and items 6 to 9 get ≈ 23.3.
            // The fill index wraps at the data point count and the stroke index at the line count.
            if (totalCount > 6) {
                int dataSize = chartStyle.getDataPointCount();
                ChartStyleProtos.ChartStyle.StyleData styleData = chartStyle.getDataPoint(position % dataSize);
                int fadeCount = (int) ceil(totalCount / 4.0f);
                int fadePos = (int) floor(position / 6.0f) + 1;
                builder.setFill(ChartUtil.getFadeAppliedFillColor(styleData.getFill(), fadeCount, fadePos));

                dataSize = chartStyle.getDataPointLineCount();
                styleData = chartStyle.getDataPointLine(position % dataSize);
                builder.setStroke(ChartUtil.getFadeAppliedStrokeColor(styleData.getStroke(), fadeCount, fadePos));
            } else {
                ChartStyleProtos.ChartStyle.StyleData styleData = chartStyle.getDataPoint(position);
                if (styleData.hasFill()) {
                    builder.setFill(styleData.getFill());
                }
                styleData = chartStyle.getDataPointLine(position);
                if (styleData.hasStroke()) {
                    builder.setStroke(styleData.getStroke());
                }
            }
        }
        return builder.build();
    }

    /**
     * Builds data label defaults. The result is empty unless the style has a dataLabels entry.
     * With one, the chart-wide default props come first and the dataLabels entry's props are laid
     * over them. Fill and stroke combine through protobuf mergeFrom, and a size in the second
     * layer replaces the first.
     */
    private static PortionPropsProtos.PortionProps getDefaultDataLabelPrProps(ChartStyleProtos.ChartStyle chartStyle) {
        PortionPropsProtos.PortionProps.Builder prProps = PortionPropsProtos.PortionProps.newBuilder();
        if (chartStyle.hasDataLabels()) {
            if (chartStyle.hasDefPrProps()) {
                if (chartStyle.getDefPrProps().hasFill()) {
                    prProps.getFillBuilder().mergeFrom(chartStyle.getDefPrProps().getFill());
                }
                if (chartStyle.getDefPrProps().hasStroke()) {
                    prProps.getStrokeBuilder().mergeFrom(chartStyle.getDefPrProps().getStroke());
                }
                if (chartStyle.getDefPrProps().hasSize()) {
                    prProps.setSize(chartStyle.getDefPrProps().getSize());
                }
            }

            ChartStyleProtos.ChartStyle.StyleData styleData = chartStyle.getDataLabels();
            if (styleData.hasDefPrProps()) {
                PortionPropsProtos.PortionProps styleProp = styleData.getDefPrProps();
                if (styleProp.hasFill()) {
                    prProps.getFillBuilder().mergeFrom(styleProp.getFill());
                }
                if (styleProp.hasStroke()) {
                    prProps.getStrokeBuilder().mergeFrom(styleProp.getStroke());
                }
                if (styleProp.hasSize()) {
                    prProps.setSize(styleProp.getSize());
                }
            }
        }
        return prProps.build();
    }

    /**
     * Uses the same layering as the data label defaults, but only when the style has a legend
     * entry.
     */
    private static PortionPropsProtos.PortionProps getDefaultLegendTextPrProps(ChartStyleProtos.ChartStyle chartStyle) {
        PortionPropsProtos.PortionProps.Builder prProps = PortionPropsProtos.PortionProps.newBuilder();

        if (chartStyle.hasLegend()) {
            if (chartStyle.hasDefPrProps()) {
                if (chartStyle.getDefPrProps().hasFill()) {
                    prProps.getFillBuilder().mergeFrom(chartStyle.getDefPrProps().getFill());
                }
                if (chartStyle.getDefPrProps().hasStroke()) {
                    prProps.getStrokeBuilder().mergeFrom(chartStyle.getDefPrProps().getStroke());
                }
                if (chartStyle.getDefPrProps().hasSize()) {
                    prProps.setSize(chartStyle.getDefPrProps().getSize());
                }
            }

            ChartStyleProtos.ChartStyle.StyleData styleData = chartStyle.getLegend();
            if (styleData.hasDefPrProps()) {
                PortionPropsProtos.PortionProps styleProp = styleData.getDefPrProps();
                if (styleProp.hasFill()) {
                    prProps.getFillBuilder().mergeFrom(styleProp.getFill());
                }
                if (styleProp.hasStroke()) {
                    prProps.getStrokeBuilder().mergeFrom(styleProp.getStroke());
                }
                if (styleProp.hasSize()) {
                    prProps.setSize(styleProp.getSize());
                }
            }
        }
        return prProps.build();
    }

    /**
     * Axis label defaults always start at textSize, then take the chart-wide fill and stroke, and
     * finally merge the first category axis entry's fill and stroke over them. No size is read
     * from the style, and no style entry has to exist.
     */
    private static PortionPropsProtos.PortionProps getDefaultPrPropsForAxisLabels(ChartStyleProtos.ChartStyle chartStyle) {
        PortionPropsProtos.PortionProps.Builder portionProps = PortionPropsProtos.PortionProps.newBuilder();
        portionProps.setSize(textSize);
        if (chartStyle.hasDefPrProps()) {
            if (chartStyle.getDefPrProps().hasFill()) {
                portionProps.getFillBuilder().mergeFrom(chartStyle.getDefPrProps().getFill());
            }
            if (chartStyle.getDefPrProps().hasStroke()) {
                portionProps.getStrokeBuilder().mergeFrom(chartStyle.getDefPrProps().getStroke());
            }
        }

        // Only the first category axis style entry is used. Its default props are read even when
        // they are unset, in which case they add nothing.
        if (chartStyle.getCategoryAxisList().size() > 0) {
            ChartStyleProtos.ChartStyle.StyleData styleDataAxis = chartStyle.getCategoryAxisList().get(0);

            if (styleDataAxis.getDefPrProps().hasFill()) {
                portionProps.getFillBuilder().mergeFrom(styleDataAxis.getDefPrProps().getFill());
            }

            if (styleDataAxis.getDefPrProps().hasStroke()) {
                portionProps.getStrokeBuilder().mergeFrom(styleDataAxis.getDefPrProps().getStroke());
            }
        }

        return portionProps.build();
    }

    /**
     * Uses the same layering, but only when the style has an axisTitle entry. Without one, the
     * result is empty and has no size.
     */
    private static PortionPropsProtos.PortionProps getDefaultPrPropsForAxisTitle(ChartStyleProtos.ChartStyle chartStyle) {
        PortionPropsProtos.PortionProps.Builder portionProps = PortionPropsProtos.PortionProps.newBuilder();
        if (chartStyle.hasAxisTitle()) {
            if (chartStyle.hasDefPrProps()) {
                if (chartStyle.getDefPrProps().hasFill()) {
                    portionProps.getFillBuilder().mergeFrom(chartStyle.getDefPrProps().getFill());
                }
                if (chartStyle.getDefPrProps().hasStroke()) {
                    portionProps.getStrokeBuilder().mergeFrom(chartStyle.getDefPrProps().getStroke());
                }
                if (chartStyle.getDefPrProps().hasSize()) {
                    portionProps.setSize(chartStyle.getDefPrProps().getSize());
                }
            }

            ChartStyleProtos.ChartStyle.StyleData styleData = chartStyle.getAxisTitle();
            if (styleData.hasDefPrProps()) {
                PortionPropsProtos.PortionProps styleProp = styleData.getDefPrProps();
                if (styleProp.hasFill()) {
                    portionProps.getFillBuilder().mergeFrom(styleProp.getFill());
                }
                if (styleProp.hasStroke()) {
                    portionProps.getStrokeBuilder().mergeFrom(styleProp.getStroke());
                }
                if (styleProp.hasSize()) {
                    portionProps.setSize(styleProp.getSize());
                }
            }
        }
        return portionProps.build();

    }

    /**
     * Here the chart-wide props apply even when the style has no chartTitle entry, and the
     * chartTitle entry's props are then merged over them.
     */
    private static PortionPropsProtos.PortionProps getDefaultTitlePrProps(ChartStyleProtos.ChartStyle chartStyle) {
        PortionPropsProtos.PortionProps.Builder propsBuilder = PortionPropsProtos.PortionProps.newBuilder();

        if (chartStyle.hasDefPrProps()) {
            PortionPropsProtos.PortionProps styleProp = chartStyle.getDefPrProps();
            if (styleProp.hasFill()) {
                propsBuilder.getFillBuilder().mergeFrom(styleProp.getFill());
            }
            if (styleProp.hasStroke()) {
                propsBuilder.getStrokeBuilder().mergeFrom(styleProp.getStroke());
            }
            if (styleProp.hasSize()) {
                propsBuilder.setSize(styleProp.getSize());
            }
        }

        if (chartStyle.hasChartTitle()) {
            ChartStyleProtos.ChartStyle.StyleData styleData = chartStyle.getChartTitle();
            if (styleData.hasDefPrProps()) {
                PortionPropsProtos.PortionProps styleProp = styleData.getDefPrProps();
                if (styleProp.hasFill()) {
                    propsBuilder.getFillBuilder().mergeFrom(styleProp.getFill());
                }
                if (styleProp.hasStroke()) {
                    propsBuilder.getStrokeBuilder().mergeFrom(styleProp.getStroke());
                }
                if (styleProp.hasSize()) {
                    propsBuilder.setSize(styleProp.getSize());
                }
            }
        }

        return propsBuilder.build();
    }

    /**
     * Componentwise difference A - B, which getSmoothCurveObject uses to offset points.
     */
    private static JPoint getDiff(JPoint A, JPoint B) {
        return new JPoint(A.x - B.x, A.y - B.y);
    }

    /**
     * Returns a copy of the fill with its colours shifted by one shade or tint step. The tweak
     * runs linearly from -70 at position 0 to +70 at position equal to totalCount. For example,
     * totalCount 4 and position 3 give -70 + 105 = 35, a tint of 0.65. totalCount must not be
     * zero, or the float division gives an infinite or NaN tweak.
     */
    private static FillProtos.Fill getFadeAppliedFillColor(FillProtos.Fill fill, int totalCount, int position) {
        FillProtos.Fill.Builder fillBuilder = fill.toBuilder();

        float totalTweak = 140f;
        float minTweak = -70;

        float tweak = minTweak;
        tweak += (totalTweak * (((float) position) / totalCount));

        // Solid fills are tweaked only when their colour is not CUSTOM, but every gradient stop is
        // tweaked whatever its colour type. Picture and pattern fills come back unchanged.
        switch (fillBuilder.getType()) {
            case SOLID:
                ColorProtos.Color color = fillBuilder.getSolid().getColor();
                if (!color.getType().equals(ColorProtos.Color.ColorReference.CUSTOM)) {
                    ColorProtos.Color.Builder colorBuilder = fillBuilder.getSolidBuilder().getColorBuilder();
                    addTweakOnColor(tweak, colorBuilder);
                }
                break;
            case GRADIENT:
                int stopsCount = fillBuilder.getGradient().getStopsCount();
                for (int i = 0; i < stopsCount; i++) {
                    addTweakOnColor(tweak, fillBuilder.getGradientBuilder().getStopsBuilder(i).getColorBuilder());
                }
                break;
            case PICTURE:
                break;
            case PATTERN:
                break;
        }

        return fillBuilder.build();
    }

    /**
     * Applies the same fade to the stroke's fill and keeps every other stroke field.
     */
    private static StrokeProtos.Stroke getFadeAppliedStrokeColor(StrokeProtos.Stroke stroke, int totalCount, int position) {
        StrokeProtos.Stroke.Builder builder = stroke.toBuilder();
        builder.setFill(getFadeAppliedFillColor(stroke.getFill(), totalCount, position));
        return builder.build();
    }

    /**
     * Builds label strings from val upward in steps of majorUnitData while the value stays at or
     * below max; the do-while always yields at least the first label. Whole values print without a
     * decimal part and get Uom appended, while others keep String.valueOf's form without Uom. For
     * example, max 10, val 0, step 2.5 and Uom "%" give "0%", "2.5", "5%", "7.5" and "10%".
     */
    public static List<String> getLabelStrings(float max, float val, float majorUnitData, String Uom) {
        List<String> axisLabels = new ArrayList<>();
        float value = val;
        do {
            String valStr = String.valueOf(value);
            if ((value == Math.floor(value))) {
                valStr = String.valueOf((int) value);
                valStr += Uom;
            }
            axisLabels.add(valStr);
            value += majorUnitData;
        } while (value <= max);
        return axisLabels;
    }

    /**
     * Returns the live series builders of a LINE or SCATTER chart, so edits go straight into the
     * chart. Any other type gets a new empty list.
     */
    private static List<LineChartSeriesProtos.LineChartSeries.Builder> getLineChartSeries(PlotAreaProtos.PlotArea.ChartDetails.Builder builder) {

        Fields.ChartField.ChartType chartType = builder.getType();
        if (Fields.ChartField.ChartType.LINE.equals(chartType)) {
            return builder.getLineBuilder().getDetailsBuilder().getSeriesBuilderList();
        } else if (Fields.ChartField.ChartType.SCATTER.equals(chartType)) {
            return builder.getScatterBuilder().getDetailsBuilder().getSeriesBuilderList();
        }
        return new ArrayList<>();
    }

    /**
     * Orientation 0 inserts _X_ and any other value _Y_, so "c1" with 0 gives "c1_X_majorGrid".
     */
    public static String getMajorGridShapeObject(String chartShapeID, int orientation) {
        String intermediate = orientation == 0 ? "_X_" : "_Y_";
        return chartShapeID + intermediate + "majorGrid";
    }

    /**
     * Counts the units of majorUnit needed to cover range, rounding up. One more division is added
     * when the last one is more than two-thirds full or exactly full, unless
     * shouldRemoveMiddleMajorUnit is set. With unit 20, range 90 gives 4.5 and so 5, range 95
     * gives 4.75 and so 6, and range 100 gives exactly 5 and so 6. A range of 0 gives 1, or 0 with
     * the flag set.
     */
    private static int getNoOfDivisionsForAxis(float majorUnit, float range, boolean shouldRemoveMiddleMajorUnit) {
        int divisions;
        float val = range / majorUnit;
        divisions = (int) ceil(val);
        float fractionPart = (float) (val - Math.floor(val));

        if ((fractionPart > 0.66f || fractionPart == 0) && !shouldRemoveMiddleMajorUnit) {
            divisions++;
        }
        return divisions;
    }

    /**
     * Prefers the values from numCache's getNList. Otherwise it collects the value of every
     * repeated numberCache entry in order, and with neither it returns a new empty list.
     */
    public static List<Float> getNumbersFromNumberReference(NumberReferenceProtos.NumberReference numberReference) {
        if (numberReference.hasNumCache()) {
            return numberReference.getNumCache().getNList();
        } else if (numberReference.getNumberCacheCount() > 0) {
            List<NumberReferenceProtos.NumberReference.NumberCache> numberCaches = numberReference.getNumberCacheList();
            List<Float> floats = new ArrayList<>();
            for (NumberReferenceProtos.NumberReference.NumberCache numberCache : numberCaches) {
                floats.add(numberCache.getN());
            }
            return floats;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Combines a shape ID with series and category indexes; for example, "c1", 2 and 0 give
     * "c1_SERIES_2_CATEGORY_0".
     */
    public static String getPlotElementShapeID(String shapeID, int seriesIndex, int categoryIndex) {
        return shapeID + "_SERIES_" + seriesIndex + "_CATEGORY_" + categoryIndex;
    }

    /**
     * Builds a new solid fill with a fixed CUSTOM rgb triple and an alpha tweak of 0.7, so every
     * call returns an equal fill.
     */
    public static FillProtos.Fill getRandomFill() {
        FillProtos.Fill.Builder fill = FillProtos.Fill.newBuilder();
        SolidFillProtos.SolidFill.Builder solidFill = SolidFillProtos.SolidFill.newBuilder();
        ColorProtos.Color.Builder color = ColorProtos.Color.newBuilder();
        color.addRgb(25).addRgb(51).addRgb(76);
        color.setType(ColorProtos.Color.ColorReference.CUSTOM);
        ColorTweaksProtos.ColorTweaks.Builder colorTweak = ColorTweaksProtos.ColorTweaks.newBuilder();
        colorTweak.setAlpha(0.7f);
        color.setTweaks(colorTweak);
        solidFill.setColor(color);

        fill.setType(Fields.FillField.FillType.SOLID);
        fill.setSolid(solidFill);

        return fill.build();
    }

    /**
     * Returns a copy of the graphic frame whose chart has layout defaults merged in. Every series,
     * marker or pie data point that lacks a fill or stroke has it completed from the chart style
     * palettes. Values already set on those elements are kept. Only the first chart entry of the
     * plot area is styled.
     */
    public static GraphicFrameProtos.GraphicFrame getRenderableGraphicFrameObject(GraphicFrameProtos.GraphicFrame graphicFrame) {
        GraphicFrameProtos.GraphicFrame.Builder builder = graphicFrame.toBuilder();
        ChartProtos.Chart.Builder chartBuilder = builder.getObjBuilder().getChartBuilder();
        // updateChartStyleFromLayout edits chartBuilder in place. The style read next is a built
        // message, so later edits to the builder do not change it.
        updateChartStyleFromLayout(chartBuilder);
        ChartStyleProtos.ChartStyle chartStyle = chartBuilder.getStyle();
        PlotAreaProtos.PlotArea.Builder plotAreaBuilder = chartBuilder.getObjBuilder().getPlotAreaBuilder();
        if (plotAreaBuilder.getChartCount() > 0) {
            PlotAreaProtos.PlotArea.ChartDetails.Builder chartDetailsBuilder = plotAreaBuilder.getChartBuilder(0);
            Fields.ChartField.ChartType type = chartDetailsBuilder.getType();

            // Pie-like charts colour each data point of the first series. They fade when the first
            // data point entry has a FADE fill, or when checkIfVaryColor finds varyColors switched
            // off. Otherwise the points follow the palette rules of
            // getDataPointPropsFromDefaultStyle.
            if (type.equals(Fields.ChartField.ChartType.PIE) || type.equals(Fields.ChartField.ChartType.REPPIE) || type.equals(Fields.ChartField.ChartType.DOUGHNUT)) {
                List<SeriesDetailsProtos.SeriesDetails.Builder> seriesBuilders = ChartUtil.getSeriesDetailsList(chartDetailsBuilder);
                if (seriesBuilders.size() > 0) {
                    List<DataPointProtos.DataPoint.Builder> dataPoints = seriesBuilders.get(0).getDataPointBuilderList();
                    int dataPointsCount = dataPoints.size();
                    for (int i = 0; i < dataPointsCount; i++) {
                        PropertiesProtos.Properties props = getDataPointPropsFromDefaultStyle(chartStyle, ChartUtil.checkIfFadeFillStyle(chartStyle.getDataPointList()), checkIfVaryColor(chartBuilder.getObjOrBuilder(), type), i, dataPointsCount);
                        DataPointProtos.DataPoint.Builder builderPoint = dataPoints.get(i);
                        // A point that has props keeps its own fill and stroke and receives only
                        // the ones it lacks. A point without props takes the style props whole.
                        if (builderPoint.hasProps()) {
                            PropertiesProtos.Properties.Builder propBuilder = builderPoint.getPropsBuilder();
                            if (!propBuilder.hasFill()) {
                                propBuilder.setFill(props.getFill());
                            }
                            if (!propBuilder.hasStroke()) {
                                propBuilder.setStroke(props.getStroke());
                            }
                        } else {
                            builderPoint.setProps(props);
                        }

                    }
                }
            } else if (Fields.ChartField.ChartType.SCATTER.equals(type) || Fields.ChartField.ChartType.LINE.equals(type)) {
                // Line and scatter series take their line stroke and their marker props from two
                // separate style lists, indexed by series position out of the series count.
                List<LineChartSeriesProtos.LineChartSeries.Builder> lineSeriesBuilders = ChartUtil.getLineChartSeries(chartDetailsBuilder);
                int count = lineSeriesBuilders.size();
                for (int i = 0; i < count; i++) {
                    LineChartSeriesProtos.LineChartSeries.Builder seriesBuilder = lineSeriesBuilders.get(i);
                    SeriesDetailsProtos.SeriesDetails.Builder detailsBuilder = seriesBuilder.getDetailsBuilder();

                    PropertiesProtos.Properties lineProps = getDataPointLinePropsFromDefaultStyle(chartStyle, i, count);
                    PropertiesProtos.Properties markerProps = getDataMarkerPropsFromDefaultStyle(chartStyle, i, count);

                    if (detailsBuilder.hasProps()) {
                        PropertiesProtos.Properties.Builder propsBuilder = detailsBuilder.getPropsBuilder();
                        if (!propsBuilder.hasStroke() && lineProps.hasStroke()) {
                            propsBuilder.setStroke(lineProps.getStroke());
                        }
                    } else {
                        detailsBuilder.setProps(lineProps);
                    }

                    // Whether the series had a marker or not, it ends this step with a marker
                    // whose props are set or completed from markerProps.
                    DataMarkerProtos.DataMarker.Builder markerBuilder = seriesBuilder.getMarkerBuilder();
                    if (markerBuilder.hasProps()) {
                        PropertiesProtos.Properties.Builder propsBuilder = markerBuilder.getPropsBuilder();
                        if (!propsBuilder.hasFill() && markerProps.hasFill()) {
                            propsBuilder.setFill(markerProps.getFill());
                        }
                        if (!propsBuilder.hasStroke() && markerProps.hasStroke()) {
                            propsBuilder.setStroke(markerProps.getStroke());
                        }
                    } else {
                        markerBuilder.setProps(markerProps);
                    }

                }

            } else {
                // All remaining chart types, such as BAR and AREA, style whole series by the same
                // rules as pie points, indexed by series position.
                List<SeriesDetailsProtos.SeriesDetails.Builder> seriesDetailsBuilders = ChartUtil.getSeriesDetailsList(chartDetailsBuilder);

                int count = seriesDetailsBuilders.size();
                for (int index = 0; index < count; index++) {
                    SeriesDetailsProtos.SeriesDetails.Builder seriesBuilder = seriesDetailsBuilders.get(index);
                    PropertiesProtos.Properties props = getDataPointPropsFromDefaultStyle(chartStyle, checkIfFadeFillStyle(chartStyle.getDataPointList()), checkIfVaryColor(chartBuilder.getObjOrBuilder(), type), index, count);
                    if (seriesBuilder.hasProps()) {
                        PropertiesProtos.Properties.Builder propsBuilder = seriesBuilder.getPropsBuilder();
                        if (!propsBuilder.hasFill() && props.hasFill()) {
                            propsBuilder.setFill(props.getFill());
                        }
                        if (!propsBuilder.hasStroke() && props.hasStroke()) {
                            propsBuilder.setStroke(props.getStroke());
                        }
                    } else {
                        seriesBuilder.setProps(props);
                    }
                }
            }
        }
        // buildPartial skips the required-field check that build would perform, so an incomplete
        // message is returned instead of an exception.
        return builder.buildPartial();
    }

    /**
     * Collects, in series order, the details of every series that has them for the chart's type.
     * Series without details are skipped, and a type that is not listed returns an empty list.
     * PIE, DOUGHNUT and REPPIE share PieChartSeries, and LINE and SCATTER share LineChartSeries.
     */
    public static List<SeriesDetailsProtos.SeriesDetails> getSeriesDetailsList(PlotAreaProtos.PlotArea.ChartDetails chartDetails) {
        List<SeriesDetailsProtos.SeriesDetails> seriesDetails = new ArrayList<>();
        switch (chartDetails.getType()) {
            case PIE:
                PieChartProtos.PieChart pieChart = chartDetails.getPie();
                if (pieChart.hasDetails()) {
                    List<PieChartDetailsProtos.PieChartDetails.PieChartSeries> series = pieChart.getDetails().getSeriesList();
                    for (PieChartDetailsProtos.PieChartDetails.PieChartSeries pieSeries : series) {
                        if (pieSeries.hasDetails()) {
                            seriesDetails.add(pieSeries.getDetails());
                        }
                    }
                }
                break;
            case DOUGHNUT:
                DoughnutChartProtos.DoughnutChart doughnutChart = chartDetails.getDoughnut();
                if (doughnutChart.hasDetails()) {
                    List<PieChartDetailsProtos.PieChartDetails.PieChartSeries> series = doughnutChart.getDetails().getSeriesList();
                    for (PieChartDetailsProtos.PieChartDetails.PieChartSeries pieSeries : series) {
                        if (pieSeries.hasDetails()) {
                            seriesDetails.add(pieSeries.getDetails());
                        }
                    }
                }
                break;
            case BAR:
                BarChartProtos.BarChart barChart = chartDetails.getBar();
                if (barChart.hasDetails()) {
                    List<BarChartDetailsProtos.BarChartDetails.BarChartSeries> series = barChart.getDetails().getSeriesList();
                    for (BarChartDetailsProtos.BarChartDetails.BarChartSeries barSeries : series) {
                        if (barSeries.hasDetails()) {
                            seriesDetails.add(barSeries.getDetails());
                        }
                    }
                }
                break;
            case AREA:
                AreaChartProtos.AreaChart areaChart = chartDetails.getArea();
                if (areaChart.hasDetails()) {
                    List<AreaChartSeriesProtos.AreaChartSeries> series = areaChart.getDetails().getSeriesList();
                    for (AreaChartSeriesProtos.AreaChartSeries areaSeries : series) {
                        if (areaSeries.hasDetails()) {
                            seriesDetails.add(areaSeries.getDetails());
                        }
                    }
                }
                break;
            case SCATTER:
                ScatterChartProtos.ScatterChart scatterChart = chartDetails.getScatter();
                if (scatterChart.hasDetails()) {
                    List<LineChartSeriesProtos.LineChartSeries> series = scatterChart.getDetails().getSeriesList();
                    for (LineChartSeriesProtos.LineChartSeries scatterSeries : series) {
                        if (scatterSeries.hasDetails()) {
                            seriesDetails.add(scatterSeries.getDetails());
                        }
                    }
                }
                break;
            case BUBBLE:
                BubbleChartProtos.BubbleChart bubbleChart = chartDetails.getBubble();
                if (bubbleChart.hasDetails()) {
                    List<BubbleChartProtos.BubbleChart.BubbleChartDetails.BubbleChartSeries> series = bubbleChart.getDetails().getSeriesList();
                    for (BubbleChartProtos.BubbleChart.BubbleChartDetails.BubbleChartSeries bubbleSeries : series) {
                        if (bubbleSeries.hasDetails()) {
                            seriesDetails.add(bubbleSeries.getDetails());
                        }
                    }
                }
                break;
            case LINE:
                LineChartProtos.LineChart lineChart = chartDetails.getLine();
                if (lineChart.hasDetails()) {
                    List<LineChartSeriesProtos.LineChartSeries> series = lineChart.getDetails().getSeriesList();
                    for (LineChartSeriesProtos.LineChartSeries lineSeries : series) {
                        if (lineSeries.hasDetails()) {
                            seriesDetails.add(lineSeries.getDetails());
                        }
                    }
                }
                break;
            case REPPIE:
                RepresentivePieChartProtos.RepresentivePieChart reppieChart = chartDetails.getReppie();
                if (reppieChart.hasDetails()) {
                    List<PieChartDetailsProtos.PieChartDetails.PieChartSeries> series = reppieChart.getDetails().getSeriesList();
                    for (PieChartDetailsProtos.PieChartDetails.PieChartSeries reppieSeries : series) {
                        if (reppieSeries.hasDetails()) {
                            seriesDetails.add(reppieSeries.getDetails());
                        }
                    }
                }
                break;
        }
        return seriesDetails;
    }

    /**
     * Splits the path P1 to P2 to P3 into two path objects that meet at P2. mid1 and mid2 are the
     * midpoints of the two legs, and origin is their midpoint. Shifting mid1 and mid2 by P2 -
     * origin gives two points on a line through P2 parallel to P1-P3, and each outer control point
     * is the midpoint between a shifted point and its end point. For P1 (0,0), P2 (2,2) and P3
     * (4,0), this gives shifted points (1,2) and (3,2) and outer points (0.5,1) and (3.5,1).
     */
    public static PathObjectProtos.PathObject[] getSmoothCurveObject(JPoint P1, JPoint P2, JPoint P3) {
        JPoint p1 = new JPoint(P1.x, P1.y);
        JPoint p2 = new JPoint(P2.x, P2.y);
        JPoint p3 = new JPoint(P3.x, P3.y);
        JPoint mid1 = midPoint(p1, p2);
        JPoint mid2 = midPoint(p2, p3);
        JPoint origin = midPoint(mid1, mid2);
        JPoint c1_u = getDiff(origin, mid1);
        JPoint c2_u = getDiff(origin, mid2);
        JPoint c1_u_f = getDiff(p2, c1_u);
        JPoint c2_u_f = getDiff(p2, c2_u);
        JPoint c1 = midPoint(c1_u_f, p1);
        JPoint c2 = midPoint(c2_u_f, p3);

        // Element 0 holds c1, the first shifted point and P2. Element 1 holds the second shifted
        // point, c2 and P3. Each point is added with addCc. Reusing pointBuilder works because
        // each build() takes a snapshot of the values set so far.
        PathObjectProtos.PathObject[] object = new PathObjectProtos.PathObject[2];

        PathObjectProtos.PathObject.Builder builder = PathObjectProtos.PathObject.newBuilder();

        PathObjectProtos.PathObject.Point.Builder pointBuilder = PathObjectProtos.PathObject.Point.newBuilder();
        pointBuilder.setX(c1.x);
        pointBuilder.setY(c1.y);
        builder.addCc(pointBuilder.build());

        pointBuilder.setX(c1_u_f.x);
        pointBuilder.setY(c1_u_f.y);
        builder.addCc(pointBuilder.build());

        pointBuilder.setX(p2.x);
        pointBuilder.setY(p2.y);
        builder.addCc(pointBuilder.build());

        builder.setType(PathObjectProtos.PathObject.PathType.CC);
        object[0] = builder.build();

        builder = PathObjectProtos.PathObject.newBuilder();

        pointBuilder.setX(c2_u_f.x);
        pointBuilder.setY(c2_u_f.y);
        builder.addCc(pointBuilder.build());

        pointBuilder.setX(c2.x);
        pointBuilder.setY(c2.y);
        builder.addCc(pointBuilder.build());

        pointBuilder.setX(p3.x);
        pointBuilder.setY(p3.y);
        builder.addCc(pointBuilder.build());

        builder.setType(PathObjectProtos.PathObject.PathType.CC);
        object[1] = builder.build();

        return object;
    }

    /**
     * Same order of preference as getNumbersFromNumberReference: strCache's list first, then each
     * repeated stringCache entry in order, else a new empty list.
     */
    public static List<String> getStringsFromStringReference(StringReferenceProtos.StringReference stringReference) {
        if (stringReference.hasStrCache()) {
            return stringReference.getStrCache().getTList();
        } else if (stringReference.getStringCacheCount() > 0) {
            List<StringReferenceProtos.StringReference.StringCache> stringCaches = stringReference.getStringCacheList();
            List<String> strings = new ArrayList<>();
            for (StringReferenceProtos.StringReference.StringCache stringCache : stringCaches) {
                strings.add(stringCache.getT());
            }
            return strings;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Works with lines of slope m through (xP, yP). Setting their distance from (cX, cY) equal to
     * radius gives L m^2 + M m + N = 0, and the discriminant M^2 - 4LN simplifies to 4 r^2 (d^2 -
     * r^2), where d is the distance between the two points. So (xP, yP) must lie at least radius
     * away from the centre; otherwise sqrt returns NaN and all four coordinates are NaN.
     */
    public static JPoint[] getTangentPointsOfACircleFromAPoint(float radius, float xP, float yP, float cX, float cY) {

        JPoint[] tangentCoordinates = new JPoint[2];

        double L = Math.pow(radius, 2) - Math.pow((cX - xP), 2);
        double M = -2 * (yP - cY) * (cX - xP);
        double N = Math.pow(radius, 2) - Math.pow((yP - cY), 2);

        // mTang1 takes the root with the minus sign and mTang2 the root with the plus sign, which
        // fixes the order of the returned pair.
        float mTang1 = (float) ((-M - sqrt(Math.pow(M, 2) - 4 * L * N)) / (2 * L));
        float mTang2 = (float) ((-M + sqrt(Math.pow(M, 2) - 4 * L * N)) / (2 * L));

        float cTang1, cTang2;
        // Each slope then defines a line through (cX, cY) with intercept cY - cX * m.
        cTang1 = cY - cX * mTang1;
        cTang2 = cY - cX * mTang2;

        float xTang1, yTang1, xTang2, yTang2;

        // The point for each slope is the foot of the perpendicular from (xP, yP) onto that line:
        // the factors of 2 cancel, leaving x = (xP - (c - yP) m) / (m^2 + 1), and y is read off
        // the line.
        xTang1 = -(((cTang1 - yP) * mTang1 - xP) * 2) / ((mTang1 * mTang1 + 1) * 2);
        yTang1 = mTang1 * xTang1 + cTang1;

        xTang2 = -(((cTang2 - yP) * mTang2 - xP) * 2) / ((mTang2 * mTang2 + 1) * 2);
        yTang2 = mTang2 * xTang2 + cTang2;

        tangentCoordinates[0] = new JPoint(xTang1, yTang1);
        tangentCoordinates[1] = new JPoint(xTang2, yTang2);

        return tangentCoordinates;

    }

    public static String getTimeFormattedString(float value, String timeFormatType) {
        return String.valueOf(value);
    }

    /**
     * Appends _chartTitle to the base shape ID.
     */
    public static String getTitleShapeID(String baseShapeID) {
        return baseShapeID + "_chartTitle";
    }

    /**
     * Chooses the axis unit and tick counts for data up to yMax and down to yMin. A given
     * majorUnit is used as it is. Otherwise the method tries units of 1, 2 and 5 times powers of
     * ten until the gap dataHeight / ticks suits the search direction and there are fewer than 10
     * ticks. The result is built from the negated count of divisions below zero, the total tick
     * count and the unit.
     */
    private static UnitData getUnitAxisData(float dataHeight, float yMax, float yMin, float majorUnit, boolean shouldRemoveMiddleMajorUnit) {
        List<Integer> unitPrefixesList = new ArrayList<>();

        unitPrefixesList.add(1);
        unitPrefixesList.add(2);
        unitPrefixesList.add(5);

        // Heights of 40 or less are rejected up front, because with them the upward search could
        // never find a gap above 40.
        if (dataHeight <= 40f) {
            throw new RuntimeException("axis size is not compactable to render");
        }

        int divisionsNegative = 0;

        // A fixed unit skips the search. Divisions are counted from zero up to yMax and, when yMin
        // is negative, from zero down to yMin. For example, unit 25, yMax 60 and yMin -10 give 3
        // and 1 divisions, so the result is built from -1, 4 and 25.
        if (majorUnit != -1) {
            int divisions = getNoOfDivisionsForAxis(majorUnit, yMax, shouldRemoveMiddleMajorUnit);
            if (yMin < 0) {
                divisionsNegative = getNoOfDivisionsForAxis(majorUnit, abs(yMin), shouldRemoveMiddleMajorUnit);
            }
            return new UnitData(-divisionsNegative, divisions + divisionsNegative, majorUnit);
        }

        // The search sizes the positive side on abs(yMax) and picks its direction from that. A
        // negative yMin adds extra divisions to each candidate.
        float range = abs(yMax);
        float factor = 1.0f;
        int exponent;
        int step;

        // Values below 1 search downwards through the powers of ten, trying the largest prefix first
        if (range < 1) {
            // Reversing the prefixes to 5, 2, 1 and starting at exponent 1 with step -1 makes the
            // first pass try 5, 2 and 1, then 0.5, 0.2 and 0.1, and so on. The upward case starts
            // at exponent 0 and tries 1, 2, 5, then 10, 20, 50, and so on.
            Collections.reverse(unitPrefixesList);
            exponent = 1;
            step = -1;
        } else {
            exponent = -1;
            step = 1;
        }

        // lastFactor, lastTicks and lastNegative remember the previous candidate so the downward
        // search can fall back to it. A lastFactor of 0 means there is no previous candidate yet.
        int ticks = 1;
        boolean success = false;
        float lastFactor = 0;
        int lastTicks = 1;
        int lastNegative = 0;
        do {
            exponent += step;
            float power = (float) pow(10.0, exponent);
            for (Integer multiplier : unitPrefixesList) {
                factor = multiplier * power;
                int divisions = getNoOfDivisionsForAxis(factor, range, shouldRemoveMiddleMajorUnit);
                if (yMin < 0) {
                    divisionsNegative = getNoOfDivisionsForAxis(factor, abs(yMin), shouldRemoveMiddleMajorUnit);
                }
                ticks = divisions + divisionsNegative;
                // Going down, ticks only grow, so once they reach 10 the previous candidate is used.
                if (step == -1 && ticks >= 10 && lastFactor > 0) {
                    factor = lastFactor;
                    ticks = lastTicks;
                    divisionsNegative = lastNegative;
                    success = true;
                    break;
                }
                lastFactor = factor;
                lastTicks = ticks;
                lastNegative = divisionsNegative;
                float tempGap = dataHeight / ticks;
                // Going up, dataHeight 300 and yMax 95 reject 1, 2, 5 and 10 (96, 48, 20 and 10
                // ticks) and accept 20 with 6 ticks, a gap of 50. Going down, dataHeight 300 and
                // yMax 0.45 pass over 5, 2, 1, 0.5 and 0.2 (1, 1, 1, 2 and 3 ticks, gaps of 80 or
                // more) and accept 0.1 with 5 ticks, a gap of 60.
                if (((tempGap > 40f && step == 1) || (tempGap < 80f && step == -1)) && ticks < 10) {
                    success = true;
                    break;
                }
            }
        } while (!success && exponent < 38);

        // Both exits from the search set divisionsNegative for the accepted candidate before
        // breaking, so it matches ticks and factor here.
        return new UnitData(-divisionsNegative, ticks, factor);
    }

    /**
     * Fills a legend's layout, position and overlay from the layout position wherever the legend
     * lacks them; a null legend starts from the default instance. Each missing value is copied
     * even when the layout position does not set it, so all three come back present.
     */
    public static ChartProtos.Chart.ChartObj.Legend getUpdatedLegend(ChartProtos.Chart.ChartObj.Legend chartLegend, ChartLayoutProtos.ChartLayout.ChartLayoutPosition layoutPosition) {
        ChartProtos.Chart.ChartObj.Legend.Builder legendBuilder = chartLegend == null ? ChartProtos.Chart.ChartObj.Legend.getDefaultInstance().toBuilder() : chartLegend.toBuilder();

        if (!legendBuilder.hasLayout()) {
            legendBuilder.getLayoutBuilder().mergeFrom(layoutPosition.getLayout());
        }
        if (!legendBuilder.hasPos()) {
            legendBuilder.setPos(layoutPosition.getPos());
        }
        if (!legendBuilder.hasOverlay()) {
            legendBuilder.setOverlay(layoutPosition.getOverlay());
        }
        return legendBuilder.buildPartial();
    }

    /**
     * Maps a category index and a value onto a frame inside parentFrame, with categories along the
     * height and values along the width. The category step is the x-axis span, plus one when the
     * chart is not a bar chart. For a frame at top 0 and left 0 with height() 300 and a span of 3,
     * index 1 gives top 50 and bottom 150 for bars, or top 75 and bottom 150 otherwise. A value of
     * 40 on a 0 to 100 axis across width() 500 lands at left 200.
     */
    public static Frame getValueFrameForXValueAxisData(UnitAxisData valueAxisData, AxisData xAxis, Frame parentFrame, float value, float currentValue, boolean isBarChart) {

        float denominatorXPoints;
        float yMax = valueAxisData.getMax();
        float yMin = valueAxisData.getMin();

        denominatorXPoints = xAxis.getMax() - xAxis.getMin();
        if (!isBarChart) {
            denominatorXPoints += 1;
        }

        float xPoint = currentValue / denominatorXPoints;

        // A reversed axis flips the fraction before it is scaled, so with a span of 3, index 1
        // moves from 1/3 to 2/3 of the height.
        if (xAxis.isReverse()) {
            xPoint = 1 - xPoint;
        }
        float heightPerX = parentFrame.height() / denominatorXPoints;

        float top, bottom;
        if (isBarChart) {
            top = (parentFrame.top + (xPoint * parentFrame.height()) - (heightPerX / 2));
            bottom = (parentFrame.top + (xPoint * parentFrame.height()) + (heightPerX / 2));
        } else {
            top = (parentFrame.top + (xPoint * parentFrame.height()));
            bottom = (parentFrame.top + ((xPoint * parentFrame.height()) + heightPerX));
        }

        float denominatorYPoints = yMax - yMin;
        float yPoint = (value - yMin) / denominatorYPoints;
        if (valueAxisData.isReverse()) {
            yPoint = 1 - yPoint;
        }
        float left = (parentFrame.left + (yPoint * parentFrame.width()));

        // The Frame is built from left, top, left and bottom in that order, so the value position
        // fills both horizontal arguments.
        return new Frame(left, top, left, bottom);
    }

    /**
     * Counterpart with categories along the width and values along the height. For bars, left and
     * right both sit at index / span of the width; otherwise right adds one category step. The
     * value fraction is flipped unless the axis is reversed, so an unreversed maximum lands at
     * parentFrame.top. With a span of 3 and width() 300, index 1 gives left = right = 100 for
     * bars, or 75 to 150 otherwise. A value of 40 on 0 to 100 with height() 200 gives top 120.
     */
    public static Frame getValueFrameForYValueAxisData(UnitAxisData valueAxisData, AxisData xAxis, Frame parentFrame, float currentValue, float value, boolean isBarChart) {
        float denominatorXPoints;
        float yMax = valueAxisData.getMax();
        float yMin = valueAxisData.getMin();

        denominatorXPoints = xAxis.getMax() - xAxis.getMin();
        if (!isBarChart) {
            denominatorXPoints += 1;
        }
        float xPoint = currentValue / denominatorXPoints;
        float widthPerX = parentFrame.width() / denominatorXPoints;
        float left, right;
        if (isBarChart) {
            left = parentFrame.left + xPoint * parentFrame.width();
            right = parentFrame.left + xPoint * parentFrame.width();
        } else {
            left = parentFrame.left + xPoint * parentFrame.width();
            right = parentFrame.left + ((xPoint * parentFrame.width()) + widthPerX);
        }

        float denominatorYPoints = yMax - yMin;
        float yPoint = (value - yMin) / denominatorYPoints;
        if (!valueAxisData.isReverse()) {
            yPoint = 1 - yPoint;
        }
        float top = parentFrame.top + (yPoint * parentFrame.height());

        // Built from left, top, right and top, so both vertical arguments carry the value
        // position.
        return new Frame(left, top, right, top);
    }

    /**
     * Maps an (xValue, yValue) pair onto a point in parentFrame, normalising each against its axis
     * minimum and span with no extra category step. The y fraction is flipped unless yData is
     * reversed, and the x fraction only when xData is reversed. For x from 0 to 10 and y from 0 to
     * 100 in a 200 by 100 frame at the origin, (5, 25) gives left 100 and top 75.
     */
    public static JPoint getValuePointForXYValueAxisData(AxisData yData, AxisData xData, Frame parentFrame, float xValue, float yValue) {
        float denominatorXPoints = xData.getMax() - xData.getMin();
        float denominatorYPoints = yData.getMax() - yData.getMin();
        float xDiff = xValue - xData.getMin();
        float yDiff = yValue - yData.getMin();

        float xPoint = xDiff / denominatorXPoints;
        float yPoint = yDiff / denominatorYPoints;
        if (!yData.isReverse()) {
            yPoint = 1 - yPoint;
        }
        if (xData.isReverse()) {
            xPoint = 1 - xPoint;
        }
        float top = parentFrame.top + (yPoint * parentFrame.height());
        float left = parentFrame.left + (xPoint * parentFrame.width());
        return new JPoint(left, top);
    }

    /**
     * Averages the two points' coordinates.
     */
    private static JPoint midPoint(JPoint p1, JPoint p2) {
        return new JPoint((p1.x + p2.x) * 0.5f, (p1.y + p2.y) * 0.5f);
    }

    /**
     * Shrinks the frame by the space a positioned shape takes, which is its transform dimension
     * plus BaseChartAdapter.getConstantMarginValue(). Without shape props or a transform, the
     * passed frame is returned as is; otherwise the edit goes to new Frame(newFrame). TR, MANUAL
     * and R reduce right by the width, B reduces bottom by the height, T adds the height to top, L
     * adds the width to left, and other positions change nothing.
     */
    public static Frame reCalculateFrame(Frame frame, ShapeObjectProtos.ShapeObject shape, Fields.ChartField.PositionElement position) {
        Frame newFrame = frame;
        PropertiesProtos.Properties properties = ShapeObjectUtil.getShapeProps(shape);

        if (properties == null || !properties.hasTransform()) {
            return newFrame;
        }

        DimensionProtos.Dimension dimension = properties.getTransform().getDim();
        newFrame = new Frame(newFrame);
        switch (position) {
            case TR:
            case MANUAL:
            case R:
                newFrame.right = newFrame.right - (dimension.getWidth() + BaseChartAdapter.getConstantMarginValue());
                break;
            case B:
                newFrame.bottom = newFrame.bottom - (dimension.getHeight() + BaseChartAdapter.getConstantMarginValue());
                break;
            case T:
                newFrame.top = newFrame.top + (dimension.getHeight() + BaseChartAdapter.getConstantMarginValue());
                break;
            case L:
                newFrame.left = newFrame.left + (dimension.getWidth() + BaseChartAdapter.getConstantMarginValue());
                break;

        }
        return newFrame;
    }

    /**
     * Copies axis settings from the layout into the first axis kind present, checked in the order
     * category, series, date, value. An axis with none of these is left alone. Only fields the
     * axis details lack are filled.
     */
    private static void updateAxisFromLayout(ChartAxisProtos.ChartAxis.Builder chartAxisBuilder, ChartLayoutProtos.ChartLayout.AxisLayoutData axisLayoutData) {
        ChartAxisProtos.ChartAxis.AxisDetails.Builder axisDetailsBuilder = null;
        if (chartAxisBuilder.hasCategory()) {
            axisDetailsBuilder = chartAxisBuilder.getCategoryBuilder().getDetailsBuilder();
        } else if (chartAxisBuilder.hasSeries()) {
            axisDetailsBuilder = chartAxisBuilder.getSeriesBuilder().getDetailsBuilder();
        } else if (chartAxisBuilder.hasDate()) {
            axisDetailsBuilder = chartAxisBuilder.getDateBuilder().getDetailsBuilder();
        } else if (chartAxisBuilder.hasValue()) {
            axisDetailsBuilder = chartAxisBuilder.getValueBuilder().getDetailsBuilder();
        }

        if (axisDetailsBuilder != null) {
            if (!axisDetailsBuilder.hasAxPos() && axisLayoutData.hasAxPos()) {
                axisDetailsBuilder.setAxPos(axisLayoutData.getAxPos());
            }
            if (axisLayoutData.hasHidden() && !axisDetailsBuilder.hasHidden()) {
                axisDetailsBuilder.setHidden(axisLayoutData.getHidden());
            }
            if (axisLayoutData.hasLabelPos() && !axisDetailsBuilder.hasLabelPos()) {
                axisDetailsBuilder.setLabelPos(axisLayoutData.getLabelPos());
            }
            if (axisLayoutData.hasMajorTickMark() && !axisDetailsBuilder.hasMajorTickMark()) {
                axisDetailsBuilder.setMajorTickMark(axisLayoutData.getMajorTickMark());
            }
            if (axisLayoutData.hasMinorTickMark() && !axisDetailsBuilder.hasMinorTickMark()) {
                axisDetailsBuilder.setMinorTickMark(axisLayoutData.getMinorTickMark());
            }
            if (axisLayoutData.hasMajorGrid() && !axisDetailsBuilder.hasMajorGrid()) {
                axisDetailsBuilder.setMajorGrid(axisDetailsBuilder.getProps());
            }
            if (axisLayoutData.hasMinorGrid() && !axisDetailsBuilder.hasMinorGrid()) {
                axisDetailsBuilder.setMinorGrid(axisDetailsBuilder.getProps());
            }
        }
    }

    /**
     * Merges the chart layout into the chart builder in place: the legend's layout, position and
     * overlay, the first two axes, and the chart-type options and data labels of the first chart
     * entry. Apart from the legend's manual layout and pie data labels, each layout value only
     * fills a field the chart leaves unset.
     */
    private static void updateChartStyleFromLayout(ChartProtos.Chart.Builder chartBuilder) {
        if (chartBuilder.hasLayout()) {
            ChartLayoutProtos.ChartLayout layout = chartBuilder.getLayout();
            ChartProtos.Chart.ChartObj.Builder chartObjBuilder = chartBuilder.getObjBuilder();

            if (layout.hasLegend()) {
                ChartLayoutProtos.ChartLayout.ChartLayoutPosition layoutPosition = layout.getLegend();
                // getLegendBuilder marks the legend as present on the chart object, so a layout
                // with a legend entry always leaves the chart with a legend.
                ChartProtos.Chart.ChartObj.Legend.Builder legend = chartObjBuilder.getLegendBuilder();

                // The layout's manual layout is the base, and the legend's own layout is merged
                // over it, so fields the legend sets win. The combined result then replaces the
                // legend's layout.
                if (layoutPosition.hasLayout()) {
                    ManualLayoutProtos.ManualLayout.Builder layoutBuilder = layoutPosition.getLayout().toBuilder();
                    layoutBuilder.mergeFrom(legend.getLayout());
                    legend.getLayoutBuilder().clear();
                    legend.getLayoutBuilder().mergeFrom(layoutBuilder.build());
                }

                if (layoutPosition.hasPos() && !legend.hasPos()) {
                    legend.setPos(layoutPosition.getPos());
                }

                if (layoutPosition.hasOverlay() && !legend.hasOverlay()) {
                    legend.setOverlay(layoutPosition.getOverlay());
                }
            }

            // Axes are updated only when the layout holds at least two. Layout axes 0 and 1 go to
            // plot area axes 0 and 1, which must then exist.
            if (layout.getAxisCount() >= 2) {
                updateAxisFromLayout(chartBuilder.getObjBuilder().getPlotAreaBuilder().getAxisBuilder(0), layout.getAxis(0));
                updateAxisFromLayout(chartBuilder.getObjBuilder().getPlotAreaBuilder().getAxisBuilder(1), layout.getAxis(1));
            }

            // Only the first layout chart entry is paired with the first plot area chart, and only
            // when the layout carries options for that chart's own type.
            if (layout.getChartCount() > 0) {
                ChartLayoutProtos.ChartLayout.ChartTypeSpecificData layoutChart = layout.getChart(0);
                PlotAreaProtos.PlotArea.Builder plotArea = chartObjBuilder.getPlotAreaBuilder();

                if (plotArea.getChartCount() > 0) {
                    PlotAreaProtos.PlotArea.ChartDetails.Builder chart = plotArea.getChartBuilder(0);
                    Fields.ChartField.ChartType type = chart.getType();
                    switch (type) {
                        // For pies, the layout explosion goes only to the first series. Every
                        // series' data label details are passed with the layout data label to
                        // TextMergeUtil.customMerge, whether or not the series already has a data
                        // label.
                        case PIE:
                            if (layoutChart.hasPie()) {
                                PieChartProtos.PieChart.Builder pie = chart.getPieBuilder();
                                ChartLayoutProtos.ChartLayout.ChartTypeSpecificData.PieChartSpecific pieChartSpecific = layoutChart.getPie();
                                PieChartDetailsProtos.PieChartDetails.Builder pieDetails = pie.getDetailsBuilder();
                                if (pieDetails.getSeriesCount() > 0) {
                                    PieChartDetailsProtos.PieChartDetails.PieChartSeries.Builder pieSeries = pieDetails.getSeriesBuilder(0);

                                    if (!pieSeries.hasExplosion() && pieChartSpecific.hasExplosion()) {
                                        pieSeries.setExplosion(pieChartSpecific.getExplosion());

                                    }
                                }
                                if (!pie.hasFirstSlideAngle() && pieChartSpecific.hasFirstSlideAngle()) {
                                    pie.setFirstSlideAngle(pieChartSpecific.getFirstSlideAngle());
                                }

                                List<PieChartDetailsProtos.PieChartDetails.PieChartSeries.Builder> seriesBuilders = pie.getDetailsBuilder().getSeriesBuilderList();
                                for (PieChartDetailsProtos.PieChartDetails.PieChartSeries.Builder series : seriesBuilders) {
                                    SeriesDetailsProtos.SeriesDetails.Builder details = series.getDetailsBuilder();
                                    if (layoutChart.hasDatalabel()) {
                                        TextMergeUtil.customMerge(details.getDataLabelBuilder().getDetailsBuilder(), layoutChart.getDatalabel());
                                    }
                                }
                            }
                            break;
                        // Doughnuts take hole size and first slide angle when unset. Every series
                        // takes the explosion when unset and, when it has no data label, the
                        // layout's data label details.
                        case DOUGHNUT:
                            if (layoutChart.hasDoughnut()) {
                                ChartLayoutProtos.ChartLayout.ChartTypeSpecificData.DoughnutChartSpecific doughnutChartSpecific = layoutChart.getDoughnut();
                                DoughnutChartProtos.DoughnutChart.Builder doughnutBuilder = chart.getDoughnutBuilder();
                                if (!doughnutBuilder.hasHoleSize() && doughnutChartSpecific.hasHoleSize()) {
                                    doughnutBuilder.setHoleSize(doughnutChartSpecific.getHoleSize());
                                }
                                if (!doughnutBuilder.hasFirstSlideAngle() && doughnutChartSpecific.hasFirstSlideAngle()) {
                                    doughnutBuilder.setFirstSlideAngle(doughnutChartSpecific.getFirstSlideAngle());
                                }
                                List<PieChartDetailsProtos.PieChartDetails.PieChartSeries.Builder> seriesBuilders = doughnutBuilder.getDetailsBuilder().getSeriesBuilderList();
                                for (PieChartDetailsProtos.PieChartDetails.PieChartSeries.Builder series : seriesBuilders) {
                                    if (!series.hasExplosion() && doughnutChartSpecific.hasExplosion()) {
                                        series.setExplosion(doughnutChartSpecific.getExplosion());
                                    }
                                    SeriesDetailsProtos.SeriesDetails.Builder details = series.getDetailsBuilder();
                                    if (!details.hasDataLabel() && layoutChart.hasDatalabel()) {
                                        details.getDataLabelBuilder().setDetails(layoutChart.getDatalabel());
                                    }
                                }
                            }
                            break;
                        // Bars take overlap, and the gap on their details, only when unset. Each
                        // series without a data label gets the layout's data label details.
                        case BAR:
                            if (layoutChart.hasBar()) {
                                BarChartProtos.BarChart.Builder barChart = chart.getBarBuilder();
                                ChartLayoutProtos.ChartLayout.ChartTypeSpecificData.BarChartSpecific barChartSpecific = layoutChart.getBar();

                                if (barChartSpecific.hasOverlap() && !barChart.hasOverlap()) {
                                    barChart.setOverlap(barChartSpecific.getOverlap());
                                }

                                if (barChartSpecific.hasGap()) {
                                    BarChartDetailsProtos.BarChartDetails.Builder barDetails = barChart.getDetailsBuilder();
                                    if (!barDetails.hasGap()) {
                                        barDetails.setGap(barChartSpecific.getGap());
                                    }
                                }
                                List<BarChartDetailsProtos.BarChartDetails.BarChartSeries.Builder> seriesBuilders = barChart.getDetailsBuilder().getSeriesBuilderList();
                                for (BarChartDetailsProtos.BarChartDetails.BarChartSeries.Builder series : seriesBuilders) {
                                    SeriesDetailsProtos.SeriesDetails.Builder details = series.getDetailsBuilder();
                                    if (!details.hasDataLabel() && layoutChart.hasDatalabel()) {
                                        details.getDataLabelBuilder().setDetails(layoutChart.getDatalabel());
                                    }
                                }
                            }
                            break;
                        // Areas take the drop-line flag on their details when unset, and follow
                        // the same per-series data label rule.
                        case AREA:
                            if (layoutChart.hasArea()) {
                                ChartLayoutProtos.ChartLayout.ChartTypeSpecificData.AreaChartSpecific areaSpecific = layoutChart.getArea();
                                AreaChartProtos.AreaChart.Builder areaBuilder = chart.getAreaBuilder();
                                AreaChartDetailsProtos.AreaChartDetails.Builder builder = areaBuilder.getDetailsBuilder();
                                if (!builder.hasShowDropLines() && areaSpecific.hasShowDropLines()) {
                                    builder.setShowDropLines(areaSpecific.getShowDropLines());
                                }

                                List<AreaChartSeriesProtos.AreaChartSeries.Builder> seriesBuilders = areaBuilder.getDetailsBuilder().getSeriesBuilderList();
                                for (AreaChartSeriesProtos.AreaChartSeries.Builder series : seriesBuilders) {
                                    SeriesDetailsProtos.SeriesDetails.Builder details = series.getDetailsBuilder();
                                    if (!details.hasDataLabel() && layoutChart.hasDatalabel()) {
                                        details.getDataLabelBuilder().setDetails(layoutChart.getDatalabel());
                                    }
                                }
                            }
                            break;
                        // Lines take smooth, showMarker and the drop-line flag when unset, and
                        // follow the same per-series data label rule.
                        case LINE:
                            if (layoutChart.hasLine()) {
                                ChartLayoutProtos.ChartLayout.ChartTypeSpecificData.LineChartSpecific lineSpecific = layoutChart.getLine();
                                LineChartProtos.LineChart.Builder lineBuilder = chart.getLineBuilder();
                                if (!lineBuilder.hasSmooth() && lineSpecific.hasSmooth()) {
                                    lineBuilder.setSmooth(lineSpecific.getSmooth());
                                }
                                if (!lineBuilder.hasShowMarker() && lineSpecific.hasShowMarker()) {
                                    lineBuilder.setShowMarker(lineSpecific.getShowMarker());
                                }
                                if (!lineBuilder.getDetailsBuilder().hasShowDropLines() && lineSpecific.hasShowDropLines()) {
                                    lineBuilder.getDetailsBuilder().setShowDropLines(lineSpecific.getShowDropLines());
                                }

                                List<LineChartSeriesProtos.LineChartSeries.Builder> seriesBuilders = lineBuilder.getDetailsBuilder().getSeriesBuilderList();
                                for (LineChartSeriesProtos.LineChartSeries.Builder series : seriesBuilders) {
                                    SeriesDetailsProtos.SeriesDetails.Builder details = series.getDetailsBuilder();
                                    if (!details.hasDataLabel() && layoutChart.hasDatalabel()) {
                                        details.getDataLabelBuilder().setDetails(layoutChart.getDatalabel());
                                    }
                                }
                            }
                            break;
                        // REPPIE charts take the gap, the first series' explosion and the size on
                        // their second builder, each only when unset, and follow the same
                        // per-series data label rule.
                        case REPPIE:
                            if (layoutChart.hasReppie()) {
                                ChartLayoutProtos.ChartLayout.ChartTypeSpecificData.RepresentivePieChartSpecific reppieSpecific = layoutChart.getReppie();
                                RepresentivePieChartProtos.RepresentivePieChart.Builder reppieBuilder = chart.getReppieBuilder();
                                if (!reppieBuilder.hasGap() && reppieSpecific.hasGap()) {
                                    reppieBuilder.setGap(reppieSpecific.getGap());
                                }
                                PieChartDetailsProtos.PieChartDetails.Builder details = reppieBuilder.getDetailsBuilder();
                                if (details.getSeriesCount() > 0) {
                                    PieChartDetailsProtos.PieChartDetails.PieChartSeries.Builder series = details.getSeriesBuilder(0);
                                    if (!series.hasExplosion() && reppieSpecific.hasExplosion()) {
                                        series.setExplosion(reppieSpecific.getExplosion());
                                    }
                                }

                                if (!reppieBuilder.getSecondBuilder().hasSize() && reppieSpecific.hasSecondPlotSize()) {
                                    reppieBuilder.getSecondBuilder().setSize(reppieSpecific.getSecondPlotSize());
                                }

                                List<PieChartDetailsProtos.PieChartDetails.PieChartSeries.Builder> series = reppieBuilder.getDetailsBuilder().getSeriesBuilderList();
                                for (PieChartDetailsProtos.PieChartDetails.PieChartSeries.Builder bs : series) {
                                    SeriesDetailsProtos.SeriesDetails.Builder seriesDetailsBuilder = bs.getDetailsBuilder();
                                    if (!seriesDetailsBuilder.hasDataLabel() && layoutChart.hasDatalabel()) {
                                        seriesDetailsBuilder.getDataLabelBuilder().setDetails(layoutChart.getDatalabel());
                                    }
                                }
                            }

                            break;
                        // Scatter and bubble charts take nothing from the layout entry.
                        case SCATTER:
                            break;
                        case BUBBLE:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Builds a fresh text body with one paragraph holding one portion set to text, and gives it
     * zero insets on all sides. props is attached only when it is not null. buildPartial returns
     * the body without the required-field check.
     */
    public static TextBodyProtos.TextBody createTextBody(String text, PortionPropsProtos.PortionProps props) {
        TextBodyProtos.TextBody.Builder textBody = TextBodyProtos.TextBody.newBuilder();
        ParagraphProtos.Paragraph.Builder paragraph = ParagraphProtos.Paragraph.newBuilder();
        PortionProtos.Portion.Builder portion = PortionProtos.Portion.newBuilder();
        portion.setT(text);
        if (props != null) {
            portion.setProps(props);
        }

        paragraph.addPortions(portion);
        textBody.addParas(paragraph);
        MarginProtos.Margin.Builder margin = MarginProtos.Margin.newBuilder();
        margin.setLeft(0f);
        margin.setTop(0f);
        margin.setRight(0f);
        margin.setBottom(0f);
        textBody.getPropsBuilder().setInset(margin);
        return textBody.buildPartial();
    }

    /**
     * Builder version of the public getSeriesDetailsList. It returns the nested details builders,
     * so getRenderableGraphicFrameObject edits series props in place. hasDetails is checked first,
     * so series without details are skipped rather than given empty details by getDetailsBuilder.
     */
    private static List<SeriesDetailsProtos.SeriesDetails.Builder> getSeriesDetailsList(PlotAreaProtos.PlotArea.ChartDetails.Builder chartDetails) {
        List<SeriesDetailsProtos.SeriesDetails.Builder> seriesDetails = new ArrayList<>();
        switch (chartDetails.getType()) {
            case PIE:
                PieChartProtos.PieChart.Builder pieChart = chartDetails.getPieBuilder();
                if (pieChart.hasDetails()) {
                    List<PieChartDetailsProtos.PieChartDetails.PieChartSeries.Builder> series = pieChart.getDetailsBuilder().getSeriesBuilderList();
                    for (PieChartDetailsProtos.PieChartDetails.PieChartSeries.Builder pieSeries : series) {
                        if (pieSeries.hasDetails()) {
                            seriesDetails.add(pieSeries.getDetailsBuilder());
                        }
                    }
                }
                break;
            case DOUGHNUT:
                DoughnutChartProtos.DoughnutChart.Builder doughnutChart = chartDetails.getDoughnutBuilder();
                if (doughnutChart.hasDetails()) {
                    List<PieChartDetailsProtos.PieChartDetails.PieChartSeries.Builder> series = doughnutChart.getDetailsBuilder().getSeriesBuilderList();
                    for (PieChartDetailsProtos.PieChartDetails.PieChartSeries.Builder pieSeries : series) {
                        if (pieSeries.hasDetails()) {
                            seriesDetails.add(pieSeries.getDetailsBuilder());
                        }
                    }
                }
                break;
            case BAR:
                BarChartProtos.BarChart.Builder barChart = chartDetails.getBarBuilder();
                if (barChart.hasDetails()) {
                    List<BarChartDetailsProtos.BarChartDetails.BarChartSeries.Builder> series = barChart.getDetailsBuilder().getSeriesBuilderList();
                    for (BarChartDetailsProtos.BarChartDetails.BarChartSeries.Builder barSeries : series) {
                        if (barSeries.hasDetails()) {
                            seriesDetails.add(barSeries.getDetailsBuilder());
                        }
                    }
                }
                break;
            case AREA:
                AreaChartProtos.AreaChart.Builder areaChart = chartDetails.getAreaBuilder();
                if (areaChart.hasDetails()) {
                    List<AreaChartSeriesProtos.AreaChartSeries.Builder> series = areaChart.getDetailsBuilder().getSeriesBuilderList();
                    for (AreaChartSeriesProtos.AreaChartSeries.Builder areaSeries : series) {
                        if (areaSeries.hasDetails()) {
                            seriesDetails.add(areaSeries.getDetailsBuilder());
                        }
                    }
                }
                break;
            case SCATTER:
                ScatterChartProtos.ScatterChart.Builder scatterChart = chartDetails.getScatterBuilder();
                if (scatterChart.hasDetails()) {
                    List<LineChartSeriesProtos.LineChartSeries.Builder> series = scatterChart.getDetailsBuilder().getSeriesBuilderList();
                    for (LineChartSeriesProtos.LineChartSeries.Builder scatterSeries : series) {
                        if (scatterSeries.hasDetails()) {
                            seriesDetails.add(scatterSeries.getDetailsBuilder());
                        }
                    }
                }
                break;
            case BUBBLE:
                BubbleChartProtos.BubbleChart.Builder bubbleChart = chartDetails.getBubbleBuilder();
                if (bubbleChart.hasDetails()) {
                    List<BubbleChartProtos.BubbleChart.BubbleChartDetails.BubbleChartSeries.Builder> series = bubbleChart.getDetailsBuilder().getSeriesBuilderList();
                    for (BubbleChartProtos.BubbleChart.BubbleChartDetails.BubbleChartSeries.Builder bubbleSeries : series) {
                        if (bubbleSeries.hasDetails()) {
                            seriesDetails.add(bubbleSeries.getDetailsBuilder());
                        }
                    }
                }
                break;
            case LINE:
                LineChartProtos.LineChart.Builder lineChart = chartDetails.getLineBuilder();
                if (lineChart.hasDetails()) {
                    List<LineChartSeriesProtos.LineChartSeries.Builder> series = lineChart.getDetailsBuilder().getSeriesBuilderList();
                    for (LineChartSeriesProtos.LineChartSeries.Builder lineSeries : series) {
                        if (lineSeries.hasDetails()) {
                            seriesDetails.add(lineSeries.getDetailsBuilder());
                        }
                    }
                }
                break;
            case REPPIE:
                RepresentivePieChartProtos.RepresentivePieChart.Builder reppieChart = chartDetails.getReppieBuilder();
                if (reppieChart.hasDetails()) {
                    List<PieChartDetailsProtos.PieChartDetails.PieChartSeries.Builder> series = reppieChart.getDetailsBuilder().getSeriesBuilderList();
                    for (PieChartDetailsProtos.PieChartDetails.PieChartSeries.Builder reppieSeries : series) {
                        if (reppieSeries.hasDetails()) {
                            seriesDetails.add(reppieSeries.getDetailsBuilder());
                        }
                    }
                }
                break;
        }
        return seriesDetails;
    }

    /**
     * Selects which default portion props the four-argument createTextBody gives to the portion.
     */
    public enum TextType {
        AXIS_LABELS,
        LEGEND_TITLE,
        CHART_TITLE,
        DATA_LABEL,
    }
}
