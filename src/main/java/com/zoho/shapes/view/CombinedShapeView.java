/*
 * Renders a combined object by turning it into one ordinary shape and hosting the view that
 * ShapeApi builds for it. The constructor stores its inputs and renders at once. Each reRender
 * clears the children and adds exactly one new child, built from a freshly assembled Shape proto
 * that carries the combined object's props. Flip state and the aspect-ratio lock are read from the
 * combined object's proto, while the id, position, size, rotation and effect queries return fixed
 * null, zero or false values.
 */
package com.zoho.shapes.view;

import android.content.Context;

import com.zoho.shapes.NetworkRequestCallback;
import com.zoho.shapes.NonVisualDrawingPropsProtos;
import com.zoho.shapes.ShapeApi;
import com.zoho.shapes.ShapeApiImpl;
import com.zoho.shapes.ShapeNetworkRequestApi;
import com.zoho.shapes.ShapeNodeTypeProtos;
import com.zoho.shapes.ShapeObjectProtos;
import com.zoho.shapes.ShapeProtos;
import com.zoho.shapes.view.data.PathInfo;

import java.util.UUID;

public class CombinedShapeView extends BaseShapeView {
    /**
     * Source proto. Its props are copied into the generated shape on every render, and its
     * transform and locks answer the flip and aspect-ratio queries.
     */
    private ShapeObjectProtos.ShapeObject.CombinedObject combinedObject;
    private PathInfo pathInfo;
    private NetworkRequestCallback networkRequestCallback;
    /**
     * Builds the single child view in reRender; it must be assigned before reRender runs in the
     * constructor.
     */
    private ShapeApi shapeApi;

    public CombinedShapeView(Context context, ShapeObjectProtos.ShapeObject.CombinedObject combinedObject, ShapeApi shapeApi, ShapeNetworkRequestApi shapeNetworkRequestApi,
                             float scale, NetworkRequestCallback networkRequestCallback ,ShapeApiImpl.SlideType isSlideShow) {
        super(context, shapeNetworkRequestApi,scale, isSlideShow);
        this.combinedObject = combinedObject;
        this.shapeApi = shapeApi;
        this.networkRequestCallback = networkRequestCallback;
        // Runs last, after the three fields that reRender reads have been assigned; moving it
        // above those assignments would render from null fields.
        reRender();
    }

    @Override
    public String getShapeId() {
        // The view has no id of its own; the generated child gets a random id instead.
        return null;
    }

    @Override
    public float getShapeLeft() {
        return 0;
    }

    @Override
    public float getShapeTop() {
        return 0;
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
        return 0;
    }

    @Override
    public float getShapeHeight() {
        return 0;
    }

    @Override
    public void fakeUpdateHeight(float newValue) {

    }

    @Override
    public void fakeUpdateWidth(float newValue) {

    }

    @Override
    public Boolean getFlipH() {
        // Flip comes straight from the combined object's transform, and protobuf getters return
        // false when the flag is unset.
        return this.combinedObject.getProps().getTransform().getFliph();
    }

    @Override
    public Boolean getFlipV() {
        return this.combinedObject.getProps().getTransform().getFlipv();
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
    public void fakeUpdateFillPatternRotation(float rotation) {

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

    @Override
    public void reRender() {
        removeAllViews();
        // A new builder is made on each render, so nothing from the previous render's shape
        // carries over.
        ShapeProtos.Shape.Builder shapeBuilder = ShapeProtos.Shape.newBuilder();
        NonVisualDrawingPropsProtos.NonVisualDrawingProps.Builder dProps = shapeBuilder.getNvOPropsBuilder().getNvDPropsBuilder();
        // A new random UUID is generated on each call, so the child's id changes between renders
        // and cannot be used to find the same child later.
        dProps.setId(UUID.randomUUID().toString());
        dProps.setName("Combined Shape");

        // The combined object's props are copied as a whole, so the child draws with the combined
        // object's transform and styling.
        shapeBuilder.setProps(this.combinedObject.getProps());

        ShapeObjectProtos.ShapeObject.Builder shapeObjectBuilder = ShapeObjectProtos.ShapeObject.newBuilder();
        // Typed as SHAPE with the shape payload set, so the object handed to ShapeApi is a plain
        // shape, not a combined object.
        shapeObjectBuilder.setType(ShapeNodeTypeProtos.ShapeNodeType.SHAPE);
        shapeObjectBuilder.setShape(shapeBuilder);

        // Built with this view's network callback and slide type; the click-event argument is null
        // here, whereas ChartView passes its own.
        addView(this.shapeApi.getShapeView(shapeObjectBuilder.build(), this.networkRequestCallback,getIsSlideShow(),null));
    }

    @Override
    public void fakeUpdateShadowFill(int f) {

    }

    @Override
    public void fakeUpdateShadowBlur(float f) {

    }

    @Override
    public void fakeUpdateShadowDistance(float f) {

    }

    @Override
    public void fakeUpdatePictureTransparency(float f) {

    }

    @Override
    public void fakeUpdateShapePictureTransparency(float f) {

    }

    @Override
    public void fakeUpdateShadowAngle(float f) {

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
    public void fakeUpdateReflectionTransparency(float f) {

    }

    @Override
    public void fakeUpdateReflectionSize(float f) {

    }

    @Override
    public void fakeUpdateReflectionDistance(float f) {

    }


    /* ------- API to get type safe values of PropertyType  ------ */
    public int getRotationValue() {
        return 0;
    }

    public ShapeNodeTypeProtos.ShapeNodeType getShapeType() {
        // Always reports COMBINEDOBJECT, even though the child it hosts is typed SHAPE.
        return ShapeNodeTypeProtos.ShapeNodeType.COMBINEDOBJECT;
    }

    @Override
    public Boolean hasShadow_2() {return false;}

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
    /* -----/  API to get type safe values of PropertyType ------ */

    @Override
    public void fakeUpdateTextIndentSpecial(int hashCode, int value, int start) {

    }

    @Override
    public void fakeUpdateTextIndentBefore(int hashCode, int value, int start){

    }

    @Override
    public boolean isAspectRatioMaintained() {
        // True only when all three conditions hold: locks are present, noAspectChange is present,
        // and it is true. For example, locks present without noAspectChange gives false, and so do
        // absent locks.
        return this.combinedObject.getNvOProps().getNvODProps().hasLocks() && this.combinedObject.getNvOProps().getNvODProps().getLocks().hasNoAspectChange()
                && this.combinedObject.getNvOProps().getNvODProps().getLocks().getNoAspectChange();
    }

    @Override
    public Boolean isTouchOnShapePath(float x, float y) {
        // Reports a hit for every coordinate, with no test against the shape's path.
        return true;
    }

    @Override
    public void removeFocus() {

    }

    @Override
    public float getShapeRotation() {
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
        // Never reported as locked, whatever locks the combined object's proto carries.
        return false;
    }
}
