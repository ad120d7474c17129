/*
 * Turns protobuf slide objects into Android shape views and lays them out in containers for
 * slideshow, thumbnail, PDF and editing use. The public getShapeView dispatches on the object's
 * type to one private builder per view kind and passes along the context, network API, current
 * scale and slide type held by this instance. Layout methods such as getEtchedLayout,
 * getImmutableLayout and getEditableLayout call that dispatcher once per object, in list order.
 * They add each non-null view to a container and send each null one to recordExceptionEvent.
 * Slideshow layouts also attach hyperlink touch listeners, descending into group shapes. The IApps
 * path wraps an editable area in a zoom view and links it to the IApps listener.
 */
package com.zoho.shapes;

import Show.Fields;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.zoho.shapes.chart.ChartAdapterException;
import com.zoho.shapes.editor.EditableArea;
import com.zoho.shapes.editor.EditorEventListener;
import com.zoho.shapes.editor.ITalkToZoomView;
import com.zoho.shapes.editor.ReactionsPosition;
import com.zoho.shapes.editor.TextAction;
import com.zoho.shapes.editor.ViewEventType;
import com.zoho.shapes.editor.bboxView.BBoxView;
import com.zoho.shapes.editor.bboxView.bboxConnectorView.ConnectedConnectorInfo;
import com.zoho.shapes.editor.bboxView.bboxConnectorView.ConnectorData;
import com.zoho.shapes.editor.container.scribbleContainer.ScribbleContainer;
import com.zoho.shapes.editor.renderer.CreateSlideState;
import com.zoho.shapes.editor.renderer.PictureViewType;
import com.zoho.shapes.editor.renderer.SlideRenderer;
import com.zoho.shapes.editor.renderer.SlideState;
import com.zoho.shapes.iapps.IAppsEventListenerImpl;
import com.zoho.shapes.iapps.IAppsZoomView;
import com.zoho.shapes.util.PictureUtil;
import com.zoho.shapes.util.PresetShapeCreator;
import com.zoho.shapes.view.BaseShapeView;
import com.zoho.shapes.view.ChartView;
import com.zoho.shapes.view.CombinedShapeView;
import com.zoho.shapes.view.ConnectorView;
import com.zoho.shapes.view.GroupShapeView;
import com.zoho.shapes.view.PictureView;
import com.zoho.shapes.view.ShapeView;
import com.zoho.shapes.view.TableView;
import com.zoho.shapes.view.chart.adapter.ChartAdapterFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The core class of the Shape module.
 * It contains methods to parse a {@link ShapeObjectProtos.ShapeObject} into a {@link BaseShapeView}.
 * It also consists of methods which returns various types of {@link BaseShapeView}.
 */

public class ShapeApiImpl implements ShapeApi {

    private static final String TAG = "ShapeApiImpl";

    /**
     * Shared by every view and container this instance builds; it is also handed to
     * PresetShapeCreator once, in the constructor.
     */
    private final Context context;
    /**
     * Passed unchanged into the constructor of each shape, picture, connector, table, chart, group
     * and combined view.
     */
    private ShapeNetworkRequestApi shapeNetworkRequestApi;
    /**
     * Starts at 1 and can be changed through setScale. The current value is handed to each view
     * constructor when the view is built, so a new value reaches only views built after the call,
     * through that argument.
     */
    private float scale = 1f;

    /**
     * The type of slide the Shape needs to be included in.
     */
    public enum SlideType {

        /**
         * Represents the Shapes inside <b>slideshow</b>mode.
         */
        SLIDESHOW,
        /**
         * Represents the Shapes inside <b>Thumbnails</b>.
         */
        THUMBNAIL,
        /**
         * Represents the Shapes inside <b>Editor</b> mode.
         */
        EDITOR,

        /**
         * In getEtchedLayout and getImmutableLayout, PDFSLIDE lets PictureUtil supply an ImageView
         * that is added in place of the shape view.
         */
        PDFSLIDE

    }

    /**
     * Recommended constructor for ShapeApi.
     * {@link ShapeNetworkRequestApi} abstract class needs to be implemented by the user.
     * @param context Context used to access Views for ShapeView's creation.
     * @param shapeNetworkRequestApi ShapeNetworkRequestApi class implemented by the user
     */
    public ShapeApiImpl(Context context, ShapeNetworkRequestApi shapeNetworkRequestApi) {
        this.context = context;
        this.shapeNetworkRequestApi = shapeNetworkRequestApi;
        // Runs on every construction, before any view can be requested from this instance.
        PresetShapeCreator.populateData(context);
    }

    @Override
    public float getScale() {
        // Returns the value last given to setScale, or 1 if it was never called.
        return this.scale;
    }

    @Override
    public void setScale(float value) {
        // Any float is accepted as is.
        this.scale = value;
    }

    @Override
    public BaseShapeView getShapeView(ShapeObjectProtos.ShapeObject shapeObject, NetworkRequestCallback networkRequestCallback, SlideType slideType, ShapeClickEvent shapeClickEvent) {
        // Delegates with fromCreateMode set to false.
        return getShapeView(shapeObject, networkRequestCallback, slideType, false, shapeClickEvent);
    }

    @Override
    public BaseShapeView getShapeView(ShapeObjectProtos.ShapeObject shapeObject, NetworkRequestCallback networkRequestCallback, SlideType slideType, boolean fromCreateMode, ShapeClickEvent event) {
        // Object types not listed here return null. A GRAPHICFRAME also returns null when it is
        // neither a table nor a chart, or when its chart adapter cannot be built. Every layout
        // builder logs such a null and skips the object.
        switch (shapeObject.getType()) {
            case SHAPE:
                try{
                    ShapeProtos.Shape shape = shapeObject.getShape();
                    // The UnsupportedOperationException caught below can come from getShape or
                    // from building the ShapeView.
                    return getShapeView(shape, networkRequestCallback, slideType, fromCreateMode, event);
                } catch (UnsupportedOperationException e){
                    // A shape that cannot be built is handled like a group shape
                    return getGroupShapeView(shapeObject.getGroupshape(), networkRequestCallback, slideType, event);
                }
            case PICTURE:
                PictureProtos.Picture picture = shapeObject.getPicture();
                return getPictureView(picture, networkRequestCallback, slideType);

            case CONNECTOR:
                ConnectorProtos.Connector connector = shapeObject.getConnector();
                return getConnectorView(connector, slideType);
            case GROUPSHAPE:
                ShapeObjectProtos.ShapeObject.GroupShape groupShape = shapeObject.getGroupshape();
                return getGroupShapeView(groupShape, networkRequestCallback, slideType, event);

            case GRAPHICFRAME:
                // The graphic object's type picks the view kind; TABLE is tested first, then
                // CHART.
                if (shapeObject.getGraphicframe().getObj().getType().equals(GraphicFrameProtos.GraphicFrame.GraphicObject.GraphicObjectType.TABLE)) {
                    GraphicFrameProtos.GraphicFrame tableShape = shapeObject.getGraphicframe();
                    return getTableView(tableShape, networkRequestCallback, slideType, event);
                }
                if (shapeObject.getGraphicframe().getObj().getType().equals(GraphicFrameProtos.GraphicFrame.GraphicObject.GraphicObjectType.CHART)) {
                    try {
                        GraphicFrameProtos.GraphicFrame chartShape = shapeObject.getGraphicframe();
                        return getChartView(chartShape, networkRequestCallback, slideType, event);
                    } catch (ChartAdapterException e) {
                        e.printStackTrace();
                        // After logging, control reaches the break and the method returns null for
                        // this chart.
                        recordExceptionEvent(e, "");
                    }
                }
                break;

            case COMBINEDOBJECT:
                // Combined objects get no click event, unlike shapes, groups, tables and charts.
                return getCombineView(shapeObject.getCombinedobject(), networkRequestCallback, slideType);
        }

        return null;
    }
    /**
     * Used to get a {@link ShapeView}.
     *
     * @param shape                  The {@link ShapeProtos.Shape} object.
     * @param networkRequestCallback A callback used to let the rendering framework know about network access.
     * @param slideType              The type of slide the Shape needs to be included in.
     * @param fromCreateMode         The boolean value which determines whether we are in the create mode or not.
     * @return a {@link ShapeView}.
     */
    private ShapeView getShapeView(ShapeProtos.Shape shape, NetworkRequestCallback networkRequestCallback, SlideType slideType, Boolean fromCreateMode, ShapeClickEvent event) {

        // Slide types other than SLIDESHOW always keep NORMAL_DRAW; only slideshow text is
        // inspected for animation.
        ShapeView.TextDraw textDrawMode = ShapeView.TextDraw.NORMAL_DRAW;

        if (slideType == SlideType.SLIDESHOW) {
            // Example: a slideshow shape whose entry animation uses the DRAW transition gets
            // CUSTOM_DRAW here, while the same shape in EDITOR mode stays NORMAL_DRAW.
            textDrawMode = getTextDrawMode(shape);
        }

            // fromCreateMode arrives boxed as Boolean and is passed on together with the chosen
            // text draw mode and click event.
            return new ShapeView(context, shape, shapeNetworkRequestApi, scale, networkRequestCallback,
                    slideType, textDrawMode, fromCreateMode, event);
    }

    /**
     * Used to get a {@link ShapeView.TextDraw} for a {@link ShapeProtos.Shape}.
     *
     * @param shape {@link ShapeProtos.Shape}
     *
     * @return Draw mode for the ShapeView
     */
    private ShapeView.TextDraw getTextDrawMode(ShapeProtos.Shape shape) {

        // Returned only when no shape-level animation needs custom drawing and no paragraph
        // carries animation data.
        ShapeView.TextDraw textDrawMode = ShapeView.TextDraw.NORMAL_DRAW;

        // 1. If animation requires custom drawing then this shape view needs customDraw
        if (doesAnimTypeRequireCustomDraw(shape)) {
            return ShapeView.TextDraw.CUSTOM_DRAW;
        }

        // 2. Else if the text's parent animation is a BOX text animation of the shape,
        // the text is drawn as NORMAL, otherwise as CUSTOM.
        if (!shape.getTextBody().getParasList().isEmpty()) {
            // The first paragraph that carries animation data decides the result, because every
            // path inside the check below returns. Paragraphs after it are never examined.
            for (ParagraphProtos.Paragraph curr : shape.getTextBody().getParasList()) {

                // A paragraph that reports hasAnimData but has an empty animation data list skips
                // the inner loop and returns CUSTOM_DRAW below.
                if (curr.hasAnimData() || !curr.getAnimationDatasList().isEmpty()) {
                    // Only the first animation data entry of the paragraph is looked at, since
                    // both branches inside the loop return.
                    for (AnimationDataProtos.AnimationData data : curr.getAnimationDatasList()) {

                        if (data.hasParentId()) {
                            String id = data.getParentId();
                            // Example: the paragraph's parent id is "a1", and the shape has an
                            // animation with id "a1" whose shape animation animates the shape and
                            // has BOX text. That gives NORMAL_DRAW. Any other match, or no match
                            // at all, falls through to CUSTOM_DRAW.
                            for (AnimationProtos.Animation animation : shape.getProps().getAnimList()) {
                                if (animation.getData().getId().equals(id)) {
                                    if (animation.getShapeAnim().getAnimShape() && animation.getShapeAnim().hasText()) {
                                        if (animation.getShapeAnim().getText().getType() == AnimationProtos.Animation.ShapeAnimation.TextAnimation.TextAnimationType.BOX) {
                                            return ShapeView.TextDraw.NORMAL_DRAW;
                                        }
                                    }
                                }
                            }

                            // Reached when no animation on the shape both matches the parent id
                            // and uses a BOX text animation.
                            return ShapeView.TextDraw.CUSTOM_DRAW;

                        } else {
                            //Paradata present but there is no base animation for this shape.
                            return ShapeView.TextDraw.CUSTOM_DRAW;
                        }

                    }
                    // Reached only when the paragraph is flagged by hasAnimData while its
                    // animation data list is empty.
                    return ShapeView.TextDraw.CUSTOM_DRAW;
                }
            }
        }

        return textDrawMode;
    }

    /**
     * Returns true at the first shape-level animation entry that needs custom text drawing, so
     * later entries are not examined once one matches.
     */
    private boolean doesAnimTypeRequireCustomDraw(ShapeProtos.Shape shape) {
        // With no animation data on the shape, the loop is skipped and the method returns false.
        if (shape.getProps().getAnimDataCount() > 0) {
            List<AnimationDataProtos.AnimationData> animDataList = shape.getProps().getAnimDataList();

            for (int i = 0; i < animDataList.size(); i++) {
                AnimationDataProtos.AnimationData data = animDataList.get(i);
                switch (data.getVariant()) {
                    case ENTRY:
                        // Entry and exit animations need custom drawing only for the DRAW
                        // transition type; any other transition leaves the loop going.
                        if (data.getEntry().getType() == Fields.AnimationField.TransitionType.DRAW) {
                            return true;
                        }
                        break;
                    case EXIT:
                        if (data.getExit().getType() == Fields.AnimationField.TransitionType.DRAW) {
                            return true;
                        }
                        break;
                    case EMPHASIS:
                        // Emphasis animations are checked against the fixed set in
                        // isEmphasisTypeRequireCustomDraw.
                        if (isEmphasisTypeRequireCustomDraw(data.getEmphasis().getType())) {
                            return true;
                        }
                        break;
                    // An entry whose variant is not ENTRY, EXIT or EMPHASIS is skipped, and the
                    // entries after it are still checked.
                    default:
                        break;
                }
            }
        }
        return false;
    }

    /**
     * Used to check whether the emphasis type is custom draw or not.
     * If animation type is one of the below given types then we need CUSTOM_DRAW
     *
     * @param type {@link StyleAnimationProtos.StyleAnimation.StyleAnimationType}
     * @return true if type is custom draw else false
     */
    private boolean isEmphasisTypeRequireCustomDraw(StyleAnimationProtos.StyleAnimation.StyleAnimationType type) {

        //Emphasis
        switch (type) {
            case PULSE:
            case DESATURATE:
            case LIGHTEN:
            case DARKEN:
            case TRANSPARENCY:
            case OBJECT_COLOR:
            case COMPLEMENTARY_COLOR:
            case CONTRAST_COLOR:
            case FILL_COLOR:
            case STROKE_COLOR:
            case COLORPULSE:
            case BRUSH:
            case FONT_COLOR:
            case UNDERLINE:
            case BOLD_REVEAL:
            case BOLD_FLASH:
            case GROW_WITH_COLOR:
            case STRIKE:
                // All eighteen listed emphasis types fall through to this single return; every
                // other type leaves the switch and gives false.
                return true;
        }
        return false;
    }

    /**
     * Used to get a simple {@link ConnectorView}.
     *
     * @param connector The {@link ConnectorProtos.Connector} object.
     * @return a {@link ConnectorView}.
     */
    private ConnectorView getConnectorView(ConnectorProtos.Connector connector, SlideType type) {
        // Connectors receive no network callback and no click event; in the whiteboard layouts
        // this builder is also handed to the editable area with SlideType.EDITOR.
        return new ConnectorView(context, connector, shapeNetworkRequestApi, scale, type);
    }

    /**
     * Used to get a {@link TableView}.
     *
     * @param tableShape             The {@link GraphicFrameProtos.GraphicFrame} object.
     * @param networkRequestCallback A callback used to let the rendering framework know about network access.
     * @return a {@link TableView}.
     */
    private TableView getTableView(GraphicFrameProtos.GraphicFrame tableShape, NetworkRequestCallback networkRequestCallback, SlideType slideType, ShapeClickEvent event) {
        // Table, chart, group and combined views are given this ShapeApiImpl as well as the shared
        // context, network API and callback.
        return new TableView(context, this, tableShape,
                shapeNetworkRequestApi, scale,
                networkRequestCallback, slideType, event);
    }

    /**
     * Used to get a {@link ChartView}.
     *
     * @param chartShape             The {@link GraphicFrameProtos.GraphicFrame} object.
     * @param networkRequestCallback A callback used to let the rendering framework know about network access.
     * @return a {@link ChartView}.
     */
    private ChartView getChartView(GraphicFrameProtos.GraphicFrame chartShape, NetworkRequestCallback networkRequestCallback, SlideType slideType, ShapeClickEvent event) throws ChartAdapterException {
        // The view is created first and its adapter is set afterwards. If the factory throws
        // ChartAdapterException, the view is not returned and the exception reaches getShapeView,
        // which logs it and returns null.
        ChartView chartView = new ChartView(context, this, shapeNetworkRequestApi,
                networkRequestCallback, slideType, event);
        // The adapter is built from the whole graphic frame, not from its inner object alone.
        chartView.setAdapter(ChartAdapterFactory.createChartAdapter(chartShape));
        return chartView;
    }

    /**
     * Used to get a {@link PictureView}.
     *
     * @param picture                The {@link PictureProtos.Picture} object.
     * @param networkRequestCallback A callback used to let the rendering framework know about network access.
     * @return a {@link PictureView}.
     */
    private PictureView getPictureView(PictureProtos.Picture picture, NetworkRequestCallback networkRequestCallback, SlideType slideType) {
        // Pictures receive the scale and network callback but no click event.
        return new PictureView(context, picture, shapeNetworkRequestApi,
                scale, networkRequestCallback, slideType);
    }

    /**
     * Used to get a {@link GroupShapeView}.
     *
     * @param groupShape             The {@link ShapeObjectProtos.ShapeObject.GroupShape} object.
     * @param networkRequestCallback A callback used to let the rendering framework know about network access.
     * @return a {@link GroupShapeView}
     */
    private GroupShapeView getGroupShapeView(ShapeObjectProtos.ShapeObject.GroupShape groupShape, NetworkRequestCallback networkRequestCallback, SlideType slideType, ShapeClickEvent shapeClickEvent) {
        // The group view gets the click event passed to getShapeView; in getImmutableLayout and
        // the editable layouts that event is null.
        return new GroupShapeView(context, groupShape, this, shapeNetworkRequestApi,
                scale, networkRequestCallback, slideType, shapeClickEvent);
    }

    /**
     * Used to get a {@link CombinedShapeView}.
     *
     * @param combinedObject             The {@link ShapeObjectProtos.ShapeObject.CombinedObject} object.
     * @param networkRequestCallback A callback used to let the rendering framework know about network access.
     * @return a {@link CombinedShapeView}
     */
    private CombinedShapeView getCombineView(ShapeObjectProtos.ShapeObject.CombinedObject combinedObject, NetworkRequestCallback networkRequestCallback, SlideType slideType) {

        // No click event is passed to combined views.
        return new CombinedShapeView(context, combinedObject, this, shapeNetworkRequestApi, scale, networkRequestCallback, slideType);
    }

    @Override
    public EtchedArea getEtchedLayout(List<ShapeObjectProtos.ShapeObject> shapeObjects, NetworkRequestCallback networkRequestCallback, SlideType slideType, ShapeClickEvent shapeClickEvent) {
        // Views are added in list order, so the last object in the list is drawn on top by
        // Android's default child ordering.
        EtchedArea etchedArea = new EtchedArea(context);

        for (ShapeObjectProtos.ShapeObject currObject : shapeObjects) {
            // The click event is passed into each view here, unlike getImmutableLayout, which
            // passes null and relies only on the touch listeners set below.
            BaseShapeView currBaseShapeView = getShapeView(currObject, networkRequestCallback, slideType, shapeClickEvent);
            if (currBaseShapeView != null) {

                // Hyperlink touch listeners are attached only in SLIDESHOW mode and only when a
                // click event was supplied. A group gets listeners on its leaf children instead of
                // on itself.
                if (slideType == SlideType.SLIDESHOW && shapeClickEvent != null) {
                    if (currBaseShapeView instanceof GroupShapeView) {
                        setTouchListenerForChildView((GroupShapeView) currBaseShapeView, shapeClickEvent);
                    } else {
                        currBaseShapeView.setOnTouchListener(new SlideShowHyperlinkTouchListener(shapeClickEvent, currBaseShapeView));
                    }
                }

                if (slideType == SlideType.PDFSLIDE) {
                    // When PictureUtil returns an ImageView, that image takes the shape view's
                    // place in the container. When it returns null, the shape view itself is added
                    // below.
                    ImageView imageView = PictureUtil.INSTANCE.addBitmapToPdfContainer(currObject, currBaseShapeView, context);
                    if (imageView != null) {
                        etchedArea.addView(imageView);
                        continue;
                    }
                }
                etchedArea.addView(currBaseShapeView);
            }
            else {
                String shapeType = currObject.getType().toString();
                // The object's type name goes into the message, e.g. "CONNECTOR view is null",
                // with a fresh NullPointerException as the throwable.
                recordExceptionEvent(new NullPointerException(), shapeType + " view is null");
            }
        }

        return etchedArea;
    }

    @Override
    public ViewGroup getImmutableLayout(List<ShapeObjectProtos.ShapeObject> shapeObjects, NetworkRequestCallback networkRequestCallback, SlideType slideType, ShapeClickEvent shapeClickEvent) {
        // A plain FrameLayout is used here instead of EtchedArea. Clipping of children is turned
        // off so views that reach past the container bounds still draw.
        ViewGroup slideTileContainer = new FrameLayout(context);
        slideTileContainer.setClipChildren(false);

        for (ShapeObjectProtos.ShapeObject currObject : shapeObjects) {
            // The click event is withheld from the view itself; in slideshow mode it reaches the
            // view only through the touch listener attached below.
            BaseShapeView currBaseShapeView = getShapeView(currObject, networkRequestCallback, slideType, null);
            if (currBaseShapeView != null) {
                if (slideType == SlideType.SLIDESHOW && shapeClickEvent != null) {
                    if (currBaseShapeView instanceof GroupShapeView) {
                        setTouchListenerForChildView((GroupShapeView) currBaseShapeView, shapeClickEvent);
                    } else {
                        currBaseShapeView.setOnTouchListener(new SlideShowHyperlinkTouchListener(shapeClickEvent, currBaseShapeView));
                    }
                }
                // Same PDF handling as in getEtchedLayout: a non-null ImageView from PictureUtil
                // is added instead of the shape view.
                if (slideType == SlideType.PDFSLIDE) {
                    ImageView imageView = PictureUtil.INSTANCE.addBitmapToPdfContainer(currObject, currBaseShapeView, context);
                    if (imageView != null) {
                        slideTileContainer.addView(imageView);
                        continue;
                    }
                }
                slideTileContainer.addView(currBaseShapeView);
            }
            else {
                String shapeType = currObject.getType().toString();
                // Null views are reported with the object type in the message and are left out of
                // the container.
                recordExceptionEvent(new NullPointerException(), shapeType + " view is null");
            }

        }
        return slideTileContainer;
    }

    /**
     * Walks the group's capsule view depth first. Each leaf gets its own
     * SlideShowHyperlinkTouchListener, and nested groups are recursed into, not given a listener
     * themselves. A null group is ignored.
     */
    private void setTouchListenerForChildView(GroupShapeView groupShapeView, ShapeClickEvent shapeClickEvent) {

        if (groupShapeView != null) {
            // The child count is read once before the loop, so it assumes the capsule's children
            // do not change during the walk.
            int numChildViews = groupShapeView.getCapsuleView().getChildCount();
            ViewGroup groupShapeViewContainer = groupShapeView.getCapsuleView();

            for (int i = 0; i < numChildViews; i++) {
                View childView = groupShapeViewContainer.getChildAt(i);
                if (childView instanceof GroupShapeView) {
                    setTouchListenerForChildView((GroupShapeView) childView, shapeClickEvent);
                } else {
                    // This cast requires every non-group child of the capsule view to be a
                    // BaseShapeView; any other view type would throw ClassCastException here.
                    BaseShapeView baseShapeView = (BaseShapeView) childView;
                    baseShapeView.setOnTouchListener(new SlideShowHyperlinkTouchListener(shapeClickEvent, baseShapeView));
                }
            }

        }

    }

    @NotNull
    @Override
    public ViewGroup getEditableLayout(@NotNull List<ShapeObjectProtos.ShapeObject> shapeObjects, @NotNull EditorEventListener editorEventListener, @NotNull ITalkToZoomView iTalkToZoomView, NetworkRequestCallback networkRequestCallback, @NotNull SlideType slideType, int width, int height, @NotNull SlideState slideState, boolean isNotNotes) {
        // Delegates with fromCreateMode set to false.
        return getEditableLayout(shapeObjects, editorEventListener, iTalkToZoomView, networkRequestCallback, slideType, width, height, slideState, isNotNotes, false);
    }

    @NotNull
    @Override
    public ViewGroup getEditableLayout(@NotNull List<ShapeObjectProtos.ShapeObject> shapeObjects, @NotNull EditorEventListener editorEventListener, @NotNull ITalkToZoomView iTalkToZoomView, NetworkRequestCallback networkRequestCallback, @NotNull SlideType slideType, int width, int height, @NotNull SlideState slideState, boolean isNotNotes, boolean fromCreateMode) {
        // The editable area is tagged as ProductName.SHOW, unlike the whiteboard builders, which
        // use REMOTE_BOARD.
        EditableArea editableArea = new EditableArea(context, editorEventListener, iTalkToZoomView, slideState, isNotNotes, BBoxView.ProductName.SHOW);

        for (int i = 0; i < shapeObjects.size(); i++) {
            ShapeObjectProtos.ShapeObject currObject = shapeObjects.get(i);
            // No click event is given to editor views. fromCreateMode is forwarded so shapes can
            // be built for create mode.
            BaseShapeView currBaseShapeView = getShapeView(currObject, networkRequestCallback, slideType, fromCreateMode, null);
            if (currBaseShapeView != null) {
                // Views go into the area's editor container, not into the area itself, in list
                // order.
                editableArea.getEditorContainer().addView(currBaseShapeView);
            } else {
                String shapeType = currObject.getType().toString();
                recordExceptionEvent(new NullPointerException(), shapeType + " view is null");
            }
        }
        // The size is applied once every view has been added.
        editableArea.setDimensions(width, height);
        return editableArea;
    }
    @NotNull
    @Override
    public ViewGroup getWBEditableLayout(@NotNull List<ShapeObjectProtos.ShapeObject> shapeObjects, @NotNull EditorEventListener editorEventListener, @NotNull ITalkToZoomView iTalkToZoomView, NetworkRequestCallback networkRequestCallback, @NotNull SlideType slideType, int width, int height, @NotNull SlideState slideState, boolean isNotNotes) {
        // Same flow as getEditableLayout, but for ProductName.REMOTE_BOARD and with a connector
        // factory installed on the area.
        EditableArea editableArea = new EditableArea(context, editorEventListener, iTalkToZoomView, slideState, isNotNotes, BBoxView.ProductName.REMOTE_BOARD);
        // The factory builds connectors with SlideType.EDITOR whatever slideType the caller passed
        // for the initial shapes.
        editableArea.setGetConnectorView(connector -> {
            return getConnectorView(connector, SlideType.EDITOR);
        });

        for (int i = 0; i < shapeObjects.size(); i++) {
            ShapeObjectProtos.ShapeObject currObject = shapeObjects.get(i);
            // Uses the overload that fixes fromCreateMode to false and passes no click event.
            BaseShapeView currBaseShapeView = getShapeView(currObject, networkRequestCallback, slideType, null);
            if (currBaseShapeView != null) {
                editableArea.getEditorContainer().addView(currBaseShapeView);
            } else {
                String shapeType = currObject.getType().toString();
                recordExceptionEvent(new NullPointerException(), shapeType + " view is null");
            }
        }

        // The size is applied after the initial shapes are in place.
        editableArea.setDimensions(width, height);
        return editableArea;
    }
    @NotNull
    @Override
    public ViewGroup getInfiniteEditableLayout(@NotNull EditorEventListener editorEventListener, @NotNull ITalkToZoomView iTalkToZoomView, @NotNull SlideState slideState, boolean isNotNotes, int width, int height) {
        // Creates an empty REMOTE_BOARD area with no initial shapes, sharing the same connector
        // factory as getWBEditableLayout.
        final EditableArea editableArea = new EditableArea(context, editorEventListener, iTalkToZoomView, slideState, isNotNotes, BBoxView.ProductName.REMOTE_BOARD);
        editableArea.setGetConnectorView(connector -> {
            return getConnectorView(connector, SlideType.EDITOR);
        });

        // The size is set through FrameLayout layout params instead of setDimensions, so the
        // parent container sees the width and height.
        final ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        editableArea.setLayoutParams(layoutParams);
        return editableArea;
    }

    /**
     * Builds an EditorEventListener whose callbacks have empty bodies. onItemSelected returns
     * false, and the object is created anew on each call. It is used only by the public
     * getIAppsEditableLayout.
     */
    private EditorEventListener getEditorEventListener() {
        EditorEventListener mEditorEventListener;
        mEditorEventListener = new EditorEventListener() {
            @Override
            public void onUnSelectAllShapes() {

            }

            @Override
            public void onTextSelectionChanged(int selectionStart, int selectionEnd) {

            }

            @Override
            public void onTextModified(List<TextAction> actions) {

            }

            @Override
            public void onTextCut(TextAction cutAction) {

            }

            @Override
            public void onTextCopy(int selectionStart, int selectionEnd) {

            }

            @Override
            public void onTextPaste(int selectionStart, int selectionEnd) {

            }

            @Override
            public void changeFocusCursorToShape() {

            }

            @Override
            public boolean onItemSelected(@NonNull MenuItem menuItem) {
                // Returning false reports the menu item as not handled.
                return false;
            }

            @Override
            public void fakeUpdateConnector(@NonNull String idView, float l, float t, float r, float b, boolean flipH, boolean flipV, float angle, @NonNull String generalShapeParam, @Nullable ArrayList<Float> adjustParams) {

            }

            @Override
            public void onConnectorModified(@Nullable String idView, @Nullable TransformProtos.Transform transform, @Nullable String shapeId, @Nullable ArrayList<Float> adjustParams, @Nullable ConnectedConnectorInfo connectedConnectorInfoLeftTop, @Nullable ConnectedConnectorInfo connectedConnectorInfoRightBottom) {

            }

            @Override
            public void onEventTriggered(@NonNull ViewEventType eventType) {
            }

            @Override
            public void textFormat() {
            }

            @Override
            public void pasteFromClipboard() {

            }

            @Override
            public void onShapeModified(@Nullable HashMap<String, TransformProtos.Transform> idsToTransform, @Nullable HashMap<String, ConnectorData> updateTransformWithModifierMap, @Nullable HashMap<String, Pair<Integer, Integer>> autofitData, @Nullable HashMap<String, TransformProtos.Transform> localIdToDomMap) {


            }

            @Override
            public void addComment() {

            }

            @Override
            public void onCommentIconClicked(@NotNull String localId, @NotNull String commentId) {

            }

            @Override
            public void onTextTouched() {

            }

            @Override
            public void onReactionClicked(ReactionsPosition reactionsPosition) {

            }

            @Override
            public void onReactionLongClick(ReactionsPosition reactionsPosition) {

            }

            @Override
            public void cropFakeUpdatePictureTransform(@NonNull String idView, float l, float t, float r, float b, boolean flipH, boolean flipV) {

            }

            @Override
            public void onCropCompleted() {
            }

            @Override
            public void onUpdateCropData(@NotNull PictureViewType.CropData imageRectSelectionBluePrint) {
                // DoNothing
            }

            @Override
            public void onConnectorModifierUpdated(String idView, ArrayList<Float> adjustParams) {

            }

            @Override
            public void onShapeModifiersUpdated(String idView, ArrayList<Float> adjustParams,HashMap<String, ConnectorData> updateTransformWithModifierMap) {

            }

            @Override
            public void onShapeModifiersBeingResized(String idView, ArrayList<Float> adjustParams) {

            }

            @Override
            public void onInnerShapeModified(TransformProtos.Transform updatedTransform, HashMap<String, ConnectorData> updateTransformWithModifierMap) {

            }

            @Override
            public void applyAutoFitData(HashMap<String, Float> heightMap, HashMap<String, ShapeObjectProtos.ShapeObject> shapeObjectMap, HashMap<String, Pair<Float, Float>> rotationDataMap) {

            }

            @Override
            public void onTableTextModified(@NonNull List<TextAction> actions) {

            }

            @Override
            public void onScribbled(@NonNull ScribbleContainer.ScribbledInfo data) {
            }

            @Override
            public void audioEvents(boolean gainFocus, @NonNull String event, Long location) {
            }

            @Override
            public void onKeyboardStateChanged(int state) {
            }
        };

        return mEditorEventListener;
    }

    /**
     * Used when we are in IApps to enter and modify text.
     */
    @NotNull
    @Override
    public ViewGroup getIAppsEditableLayout(
            @NotNull List<ShapeObjectProtos.ShapeObject> shapeObjects,
            @Nullable NetworkRequestCallback networkRequestCallback,
            @NotNull IAppsEventListenerImpl iAppsEventListener,
            int slideWidth,
            int slideHeight) {

        // The same zoom view is both the ITalkToZoomView passed to the editable area and, below,
        // the parent that the area is added to.
        EditorEventListener editorEventListener = getEditorEventListener();
        IAppsZoomView zoomView = new IAppsZoomView(context);
        // The slide state comes from CreateSlideState, using the listener's snap setting and an
        // empty set.
        ViewGroup iAppsContainer = getIAppsEditableLayout(shapeObjects,
                editorEventListener,
                zoomView,
                networkRequestCallback,
                iAppsEventListener,
                slideWidth,
                slideHeight,
                CreateSlideState.INSTANCE.getSlideState("TEST", new HashSet<>(), iAppsEventListener.isSnapEnabled()));

        // The zoom view, not the editable area, is what the caller receives.
        zoomView.addView(iAppsContainer);
        return zoomView;
    }

        @NotNull
    private ViewGroup getIAppsEditableLayout(@NotNull List<ShapeObjectProtos.ShapeObject> shapeObjects, @NotNull EditorEventListener editorEventListener, @NotNull ITalkToZoomView iTalkToZoomView, @Nullable NetworkRequestCallback networkRequestCallback, @NotNull IAppsEventListenerImpl iAppsEventListenerImpl, int width, int height, @NotNull SlideState slideState) {
        // Reuses the SHOW editable layout with SlideType.EDITOR and isNotNotes true.
        ViewGroup editableArea = getEditableLayout(shapeObjects, editorEventListener, iTalkToZoomView, null, SlideType.EDITOR, width, height, slideState, true);
        ((EditableArea) editableArea).setIAppsEventListener(iAppsEventListenerImpl);
        // Both casts depend on getEditableLayout returning an EditableArea, which is also expected
        // to be a SlideRenderer. The listener keeps this area as its renderer.
        iAppsEventListenerImpl.slideRenderer = (SlideRenderer) editableArea;
        return editableArea;
    }

    /**
     * Receives each failure this class reports: chart adapter exceptions with an empty message,
     * and null views with a "TYPE view is null" message.
     */
    private void recordExceptionEvent(Throwable throwable, String s) {
    }
}
