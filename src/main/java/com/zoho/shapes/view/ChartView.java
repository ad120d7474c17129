/*
 * Hosts a chart as a shape view whose id, position, size and flip state are held by a
 * ChartAdapterController rather than by the view. setAdapter must run before almost any other
 * call, because the field starts null and the getters and chart setters dereference it. Each chart
 * setter writes one property into the adapter and then calls reRender, which clears every child
 * view and asks the adapter to redraw. addShapeInChart is part of the ITalkWithChartView contract
 * the adapter is registered against; it builds each child shape through the ShapeApi using this
 * view's callbacks and slide type. Shadow, reflection, stroke and rotation queries return fixed
 * zero or false values.
 */
package com.zoho.shapes.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zoho.notebook.R;
import com.zoho.shapes.NetworkRequestCallback;
import com.zoho.shapes.ShapeApi;
import com.zoho.shapes.ShapeApiImpl;
import com.zoho.shapes.ShapeClickEvent;
import com.zoho.shapes.ShapeNetworkRequestApi;
import com.zoho.shapes.ShapeNodeTypeProtos;
import com.zoho.shapes.ShapeObjectProtos;
import com.zoho.shapes.TextBodyProtos;
import com.zoho.shapes.util.PictureUtil;
import com.zoho.shapes.view.chart.adapter.BaseChartAdapter;
import com.zoho.shapes.view.chart.interfaces.ChartAdapterController;
import com.zoho.shapes.view.chart.interfaces.ITalkWithChartView;
import com.zoho.shapes.view.chart.pojo.JPoint;
import com.zoho.shapes.view.data.TextRender;

/**
 * The constructor takes more arguments than Android's layout inflation expects, so this view can
 * only be created in code; the lint check for the standard constructors is suppressed.
 */
@SuppressLint("ViewConstructor")
public class ChartView extends BaseShapeView implements ITalkWithChartView {

    /**
     * Factory for the child shape views created in addShapeInChart.
     */
    private final ShapeApi shapeApi;

    /**
     * Holds the chart's data and geometry. It is null until setAdapter runs, and every delegating
     * getter and chart setter below dereferences it, so calling one of them first throws
     * NullPointerException.
     */
    private ChartAdapterController chartAdapter;
    /**
     * This callback and the click event below are passed unchanged to every child shape view this
     * chart creates.
     */
    private NetworkRequestCallback networkRequestCallback;
    private ShapeClickEvent shapeClickEvent;

    public ChartView(Context context, ShapeApiImpl shapeApi, ShapeNetworkRequestApi shapeNetworkRequestApi,
                     NetworkRequestCallback networkRequestCallback ,ShapeApiImpl.SlideType isSlideShow, ShapeClickEvent shapeClickEvent) {
        // Uses a fixed scale of 1, the same scale getTextSize passes when measuring text.
        super(context, shapeNetworkRequestApi,1, isSlideShow);
        this.shapeApi = shapeApi;
        this.networkRequestCallback = networkRequestCallback;
        this.shapeClickEvent = shapeClickEvent;
    }

    @Override
    public void bringViewIntoFront(String shapeId) {
        // Scans the children in order and moves only the first BaseShapeView whose id matches; if
        // none matches, the drawing order stays as it was. The child's id is the receiver of
        // equals, so every BaseShapeView child must report a non-null id.
        for (int i = 0 ; i < getChildCount(); i++){
            View child = getChildAt(i);
            if(child instanceof BaseShapeView && ((BaseShapeView) child).getShapeId().equals(shapeId) ){
                child.bringToFront();
                break;
            }
        }
    }

    @Override
    public boolean isAspectRatioMaintained() {
        return chartAdapter.isAspectRatioMaintained();
    }

    @Override
    public void addShapeInChart(ShapeObjectProtos.ShapeObject shapeObject) {
        // The child is built with this chart's network callback, slide type and click event, so it
        // renders in the same mode as the chart.
        BaseShapeView baseShapeView = shapeApi.getShapeView(shapeObject, networkRequestCallback,getIsSlideShow(),shapeClickEvent);
        // In PDF slide mode the child is replaced by a bitmap ImageView when PictureUtil can
        // produce one. A null result falls back to adding the live shape view, which is also what
        // every other slide type does.
        if (getIsSlideShow() == ShapeApiImpl.SlideType.PDFSLIDE){
            ImageView imageView = PictureUtil.INSTANCE.addBitmapToPdfContainer(shapeObject,baseShapeView, getContext());
            if (imageView != null) {
                addView(imageView);
            } else {
                addView(baseShapeView);
            }
        } else {
            addView(baseShapeView);
        }
    }

    @Override
    public JPoint getTextSize(TextBodyProtos.TextBody textBody, float previousLayoutWidth) {
        // Measures the text body laid out at previousLayoutWidth with scale 1 and returns width in
        // x and height in y, copied from Android's PointF into the chart's own JPoint type.
        PointF size = TextRender.INSTANCE.getTextBodyHeight(getContext(), textBody,previousLayoutWidth,1);
        return new JPoint(size.x, size.y);
    }

    @Override
    public String getShapeId() {
        return chartAdapter.getShapeID();
    }

    @Override
    public float getShapeLeft() {
        return chartAdapter.getShapeLeft();
    }

    @Override
    public float getShapeTop() {
        return chartAdapter.getShapeTop();
    }

    @Override
    public void fakeUpdateShapeLeft(float newValue) {

    }

    @Override
    public void fakeUpdateShapeTop(float newValue) {

    }

    @Override
    public void updatePosition(float newLeft, float newTop) {

    }

    @Override
    public float getShapeWidth() {
        return chartAdapter.getShapeWidth();
    }

    @Override
    public float getShapeHeight() {
        return chartAdapter.getShapeHeight();
    }

    @Override
    public void fakeUpdateHeight(float newValue) {
        // The size lives in the adapter, and getShapeHeight reads it back from there. It is
        // therefore written to the adapter first, and the chart is then rebuilt with reRender;
        // fakeUpdateWidth follows the same order.
        chartAdapter.setShapeHeight(newValue);
        reRender();
    }

    @Override
    public void fakeUpdateWidth(float newValue) {
        chartAdapter.setShapeWidth(newValue);
        reRender();
    }

    @Override
    public void reRender() {
        // Dropping every child first keeps the previous render's views from remaining under the
        // new ones. Any child added after this point, for example through addShapeInChart, belongs
        // to the new render.
        removeAllViews();
        chartAdapter.event_reRender();
    }

    public void setAdapter(BaseChartAdapter mAdapter) {
        // Replaces the adapter and registers this view as its event observer. Passing null clears
        // the adapter without registering anything, after which the delegating calls throw.
        chartAdapter = mAdapter;
        if (mAdapter != null) {
            mAdapter.setAdapterEventObserver(this);
        }
    }

    public Boolean getFlipH() {
        // Flip state is read from the adapter, not from the view's own transforms.
        return this.chartAdapter.getFliph();
    }

    public Boolean getFlipV() {
        return this.chartAdapter.getFlipv();
    }

    @Override
    public void fakeUpdateFlipH(boolean isFlipH) {

    }

    @Override
    public void fakeUpdateFlipV(boolean isFlipV) {

    }

    @Override
    public void fakeUpdateTextFontColor(int tagShapeIndex, int startPos, int endPos) {

    }

    @Override
    public void fakeUpdateTextFontSize(int tagShapeIndex, int startPos, int endPos) {

    }

    @Override
    public void fakeUpdateTextBoxTop(int tagShapeIndex, int tagTextBox, int value) {

    }

    @Override
    public void fakeUpdateTextBoxBottom(int tagShapeIndex, int tagTextBox, int value) {

    }

    @Override
    public void fakeUpdateTextBoxLeft(int tagShapeIndex, int tagTextBox, int value) {

    }

    @Override
    public void fakeUpdateTextBoxRight(int tagShapeIndex, int tagTextBox, int value) {

    }

    @Override
    public void fakeUpdateTextParaSpaceBefore(int tagShapeIndex, int tagTextBox, int value) {

    }

    @Override
    public void fakeUpdateTextParaSpaceAfter(int tagShapeIndex, int tagTextBox, int value) {

    }

    @Override
    public void fakeUpdateTextLineSpace(double lineSpace, int tagShapeIndex, int tagTextBox) {

    }

    @Override
    public void fakeUpdateStrokeColor(int strokeColor) {

    }

    @Override
    public void fakeUpdateStrokeTransparency(float transparency) {

    }

    @Override
    public void fakeUpdateStrokeWidth(float width) {

    }

    @Override
    public void fakeUpdateFillColor(int color) {

    }

    @Override
    public void fakeUpdateFillTransparency(float transparency) {

    }

    @Override
    public void fakeUpdateFillGradientAngle(int tagGradientlistPosition) {

    }

    @Override
    public void fakeUpdateFillGradientColor(int tagColor, int tagGradientListPosition) {

    }

    @Override
    public void fakeUpdateFillGradientTransparency(float transparency, int tagGradientListPosition) {

    }

    @Override
    public void fakeUpdateFillGradientStopPosition(float stopPosition, int tagGridientListPosition) {

    }

    @Override
    public void fakeUpdateFillPatternForegroundColor(int tagColor) {

    }

    @Override
    public void fakeUpdateFillPatternBackgroundColor(int tagColor) {

    }

    @Override
    public void fakeUpdateFillPatterScale(float scale) {

    }

    @Override
    public void fakeUpdateFillPatternRotation(float value) {

    }

    @Override
    public void fakeUpdateBgTop(float f) {

    }

    @Override
    public void fakeUpdateBgLeft(float f) {

    }

    @Override
    public void fakeUpdateBgRight(float f) {

    }

    @Override
    public void fakeUpdateBgBottom(float f) {

    }

    @Override
    public void fakeUpdateBgOffsetX(float f) {

    }

    @Override
    public void fakeUpdateBgOffsetY(float f) {

    }

    @Override
    public void fakeUpdateBgScaleX(float f) {

    }

    @Override
    public void fakeUpdateBgScaleY(float f) {

    }

    /* ------- API to get type safe values of PropertyType  ------ */
    public ShapeNodeTypeProtos.ShapeNodeType getShapeType() {
        // Always reports GRAPHICFRAME, whatever kind of chart the adapter holds.
        return ShapeNodeTypeProtos.ShapeNodeType.GRAPHICFRAME;
    }

    @Override
    public Boolean hasShadow_2() {
        // This and the next four getters return fixed values: a chart reports no shadow, and zero
        // reflection size, shadow radius, shadow angle and stroke width.
        return false;
    }

    @Override
    public Float getReflectionSize() {
        return 0f;
    }

    @Override
    public Float getShadowRadius() {
        return 0f;
    }

    @Override
    public Float getShadowAngle() {
        return 0f;
    }

    @Override
    public Float getStrokeWidth() {
        return 0f;
    }

    @Override
    public void fakeUpdateShadowBlur(float f) {

    }

    @Override
    public void fakeUpdateShadowDistance(float f) {

    }

    @Override
    public void fakeUpdateShadowAngle(float f) {

    }

    @Override
    public void fakeUpdatePictureTransparency(float f) {

    }

    @Override
    public void fakeUpdateShapePictureTransparency(float f) {

    }

    @Override
    public void fakeUpdateShadowFill(int f) {

    }

    @Override
    public void fakeUpdateShadowTransparency(float f) {

    }

    @Override
    public void fakeUpdateTextShadowColor(int f) {

    }

    @Override
    public void fakeUpdateTextShadowTransparency(float f) {

    }

    @Override
    public void fakeUpdateTextShadowDistance(float f) {

    }

    @Override
    public void fakeUpdateTextShadowAngle(float f) {

    }

    @Override
    public void fakeUpdateReflectionSize(float f) {

    }

    @Override
    public void fakeUpdateReflectionTransparency(float f) {

    }

    @Override
    public void fakeUpdateReflectionDistance(float f) {

    }

    public void fakeUpdateTextIndentSpecial(int hashCode, int value, int start){

    }
    public void fakeUpdateTextIndentBefore(int hashCode, int value, int start){

    }

    /* -----/  API to get type safe values of PropertyType ------ */

//----------------------Chart Api-----------------------//

    /* Legend positions */
    public enum LEGEND_POSITION {
        LEFT, RIGHT, TOP, BOTTOM
    }

    /* Axis label positions */
    public enum AXIS_LABEL_POSITION {
        LOW, HIGH, NEXT_TO
    }

    /* Tick types */
    public enum TICK_TYPE {
        OUTSIDE, INSIDE, CROSS, NONE
    }

    @Override
    public String getDefaultTitleFromResource() {
        // Both default titles come from string resources, so they follow the device locale.
        return getContext().getResources().getString(R.string.chart_title);
    }

    @Override
    public String getDefaultAxisTitleFromResource() {
        return getContext().getString(R.string.def_axis_title);
    }

    //===========================Chart Api ========================================//
    // Axis index passed to the adapter: 0 = x axis, 1 = y axis

    public void setLegendVisibility(int visibility) {
        // Like every chart setter below, this stores the value in the adapter and then does a full
        // clear-and-rebuild of the children. Calling three setters in a row therefore rebuilds the
        // chart three times.
        chartAdapter.setLegendVisibility(visibility);
        reRender();
    }

    // Setters for both axis

    public void hideYAxis(boolean doHide) {
        chartAdapter.hideYAxis(doHide);
        reRender();
    }

    public void hideXAxis(boolean doHide) {
        chartAdapter.hideXAxis(doHide);
        reRender();
    }

    public void setTextColor(int color) {
        chartAdapter.setTextColorInStyles(color);
        reRender();
    }

    // pie chart specific

    public void setPieChartFirstSliceAngle(int firstSliceAngle) {
        chartAdapter.setPieChartFirstSliceAngle(firstSliceAngle);
        reRender();
    }

    public void setPieChartExplosion(float percent) {
        chartAdapter.setPieChartExplosion(percent);
        reRender();
    }

    // Setters for x axis

    public void setXAxisMinorTick(TICK_TYPE tickType) {
        // Index 0 sends the tick type to the x axis; the y-axis versions further down pass 1 to
        // the same adapter methods.
        chartAdapter.setMinorTick(tickType, 0);
        reRender();
    }

    public void setXAxisMajorTick(TICK_TYPE tickType) {
        chartAdapter.setMajorTick(tickType, 0);
        reRender();
    }

    public void setXAxisLabelPosition(AXIS_LABEL_POSITION labelPosition) {
        chartAdapter.setAxisLabelPosition(labelPosition, 0);
        reRender();
    }

    public void setXaxisLabelTextSize(float textSize) {

    }

    public void setXAxisMajorGridLinesVisibility(boolean doVisible) {
        // Grid visibility uses a separate adapter method for each axis, unlike the indexed form
        // used for ticks, grid line widths and grid line colors.
        chartAdapter.setXAxisMajorGrid(doVisible);
        reRender();
    }

    public void setXAxisMinorGridLinesVisibility(boolean doVisible) {
        chartAdapter.setXAxisMinorGrid(doVisible);
        reRender();
    }

    public void setXAxisMajotGridLineWidth(float width) {
        chartAdapter.setMajorGridLineWidth(width, 0);
        reRender();
    }

    public void setXAxisMinorGridLineWidth(float width) {
        chartAdapter.setMinorGridLineWidth(width, 0);
        reRender();
    }

    /**
     * Axis titles also use one adapter method per axis instead of an index.
     */
    public void setXAxisTitle(String newTitle) {
        chartAdapter.setXAxisTitle(newTitle);
        reRender();
    }

    // Setters for y axis

    public void setYAxisMinorTick(TICK_TYPE tickType) {
        chartAdapter.setMinorTick(tickType, 1);
        reRender();
    }

    public void setYAxisMajorTick(TICK_TYPE tickType) {
        chartAdapter.setMajorTick(tickType, 1);
        reRender();
    }

    public void setYAxisLabelPosition(AXIS_LABEL_POSITION labelPosition) {
        chartAdapter.setAxisLabelPosition(labelPosition, 1);
        reRender();
    }

    public void setYAxisMajorGridLinesVisibility(boolean doVisible) {
        chartAdapter.setYAxisMajorGrid(doVisible);
        reRender();
    }

    public void setYAxisMinorGridLinesVisibility(boolean doVisible) {
        chartAdapter.setYAxisMinorGrid(doVisible);
        reRender();
    }

    public void setYAxisMajotGridLineWidth(float width) {
        chartAdapter.setMajorGridLineWidth(width, 1);
        reRender();
    }

    public void setYAxisMinorGridLineWidth(float width) {
        chartAdapter.setMinorGridLineWidth(width, 1);
        reRender();
    }

    public void setYAxisTitle(String newTitle) {
        chartAdapter.setYAxisTitle(newTitle);
        reRender();
    }

    // Adjusting size

    public void setWidth(int width) {
        // Widens the int to a float and goes through fakeUpdateWidth, so the adapter is updated
        // and the chart re-rendered; setHeight does the same through fakeUpdateHeight.
        fakeUpdateWidth(width);
    }

    public void setHeight(int height) {
        fakeUpdateHeight(height);
    }

    public void setYAxisMinorGirdLineColor(int newColor) {
        // Indexed like the other grid setters: 1 selects the y axis here, and the next method
        // passes 0 for the x axis.
        chartAdapter.setMinorGirdLineColor(newColor, 1);
        reRender();
    }

    public void setXAxisMinorGirdLineColor(int newColor) {
        chartAdapter.setMinorGirdLineColor(newColor, 0);
        reRender();
    }

    public void setYAxisMajorGirdLineColor(int newColor) {
        chartAdapter.setMajorGirdLineColor(newColor, 1);
        reRender();
    }

    public void setXAxisMajorGirdLineColor(int newColor) {
        chartAdapter.setMajorGirdLineColor(newColor, 0);
        reRender();
    }

    public void setTitleText(String newTitle) {
        // Title and legend settings have no axis index and go straight to the adapter before the
        // rebuild.
        chartAdapter.setTitleText(newTitle);
        reRender();
    }

    public void setTitleTextSize(float newTitleSize) {
        chartAdapter.setTitleTextSize(newTitleSize);
        reRender();
    }

    public void setLegendTextSize(float size) {
        chartAdapter.setLegendTextSize(size);
        reRender();
    }

    public void setLegendPosition(LEGEND_POSITION legendPosition) {
        chartAdapter.setLegendPosition(legendPosition);
        reRender();
    }

    public void setDimension(JPoint SIZE, JPoint POSITION) {
        // Rounds the float size to whole pixels, so 120.6 by 80.4 becomes 121 by 80. The view is
        // placed with translation rather than layout margins. Neither the adapter nor the children
        // are touched, so no re-render happens.
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
                Math.round(SIZE.x),
                Math.round(SIZE.y));

        setLayoutParams(imageParams);
        setTranslationX(POSITION.x);
        setTranslationY(POSITION.y);
    }

    public void setDataPointColor(int color) {
        // Uses the same write-then-rebuild order as the other chart setters.
        chartAdapter.setDataPointColor(color);
        reRender();
    }

    @Override
    public Boolean isTouchOnShapePath(float x, float y) {
        // Reports a hit for every coordinate, so no path test narrows touches on a chart.
        return true;
    }

    @Override
    public void removeFocus() {

    }

    @Override
    public float getShapeRotation() {
        // Charts report no rotation: both rotation getters return 0, and isShapeLocked below
        // always returns false.
        return 0;
    }

    @Override
    public int getRotationValue() {
        return 0;
    }

    @Override
    public void fakeUpdateRotation(float f) {
        // do nothing for now
    }

    @Override
    public void fakeUpdateLeft(int value) {

    }

    @Override
    public void fakeUpdateTop(int value) {

    }
    @Override
    public boolean isShapeLocked() {
        return false;
    }
}
