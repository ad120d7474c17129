package com.zoho.shapes.view;

import Show.Fields;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.zoho.notebook.R;
import com.zoho.shapes.AutoFitProtos;
import com.zoho.shapes.EffectsProtos;
import com.zoho.shapes.ImageUtils;
import com.zoho.shapes.PlaceHolderProtos;
import com.zoho.shapes.PropertiesProtos;
import com.zoho.shapes.ShapeApiImpl;
import com.zoho.shapes.ShapeNodeTypeProtos;
import com.zoho.shapes.ShapeObjectProtos;
import com.zoho.shapes.ShapeProtos;
import com.zoho.shapes.editor.ShapeTouchListener;
import com.zoho.shapes.editor.perceiver.EditTextActionListener;
import com.zoho.shapes.util.ShapeUtil;
import com.zoho.shapes.util.TextBodyUtils;
import com.zoho.shapes.view.data.DrawingLayer;
import com.zoho.shapes.view.data.PathInfo;

import io.reactivex.disposables.CompositeDisposable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ShapeView extends BaseShapeView implements TextWatcher,
                                                        ITalkToTwitterRenderer {

    private AutoFitListener autoFitListener;
    private MirrorView mirrorView;
    private PathInfo pathInfo;
    private SimpleExoPlayer player;
    private PlayerView playerView;
    private DrawingLayer shadowDrawingLayer;
    private CapsuleView shapeCapsule;
    private DrawingLayer shapeDrawingLayer;
    private TextContainer textContainer;
    private CompositeDisposable subscriptionwithviews = new CompositeDisposable();
    private boolean isEmbedShapeSelected = false;
    private ShapeProtos.Shape shape;
    private ImageView gifImageView;
    private ImageView gifMirrorView;
    private boolean previewAudio;
    private CardView cardView;



    public View getCanvas() {
        if (shapeCapsule!=null && shapeCapsule.getChildCount() >0) {
            return shapeCapsule.getChildAt(0);
        }
        return null;
    }

    public List<Float[]> getConnectors() {
        return pathInfo.getConnectors();
    }

    @Override
    public Boolean getFlipH() {
        return shape.getProps().getTransform().getFliph();
    }

    @Override
    public Boolean getFlipV() {
        return shape.getProps().getTransform().getFlipv();
    }

    public ArrayList<PointF> getHandles() {
        return pathInfo.getHandles();
    }

    public ArrayList<Float> getModifiers() {
        return pathInfo.getModifiers();
    }

    @Override
    public Float getReflectionSize() {
        if (shape.getProps().hasEffects() && shape.getProps().getEffects().hasReflection()) {
            float fraction = shape.getProps().getEffects().getReflection().getPos().getEnd()*100f;
            return fraction + shape.getProps().getEffects().getReflection().getDistance().getRadius();
        }
        return 0f;
    }

    @Override
    public Float getShadowAngle() {
        return shape.getProps().getEffects().getShadow().getDistance().getAngle();
    }

    @Override
    public Float getShadowRadius() {
        return shape.getProps().getEffects().getShadow().getDistance().getRadius();
    }

    public ShapeProtos.Shape getShape() {
        return shape;
    }

    @Override
    public float getShapeHeight() {
        return shape.getProps().getTransform().getDim().getHeight();
    }

    @Override
    public String getShapeId() {
        return shape.getNvOProps().getNvDProps().getId();
    }

    @Override
    public float getShapeLeft() {
        return shape.getProps().getTransform().getPos().getLeft();
    }

    @Override
    public float getShapeRotation() {
        if (shape.getProps().getTransform().hasRotAngle()) {
            return shape.getProps().getTransform().getRotAngle();
        }
        else if (shape.getProps().getTransform().hasRotate()) {
            return shape.getProps().getTransform().getRotate();
        }
        else {
            return 0;
        }
    }

    @Override
    public float getShapeTop() {
        return shape.getProps().getTransform().getPos().getTop();
    }

    @Override
    public ShapeNodeTypeProtos.ShapeNodeType getShapeType() {
        return ShapeNodeTypeProtos.ShapeNodeType.SHAPE;
    }

    @Override
    public float getShapeWidth() {
        return shape.getProps().getTransform().getDim().getWidth();
    }

    @Override
    public Float getStrokeWidth() {
        if (shape.getProps().hasStroke() && shape.getProps().getStroke().getFill().getType()!= Fields.FillField.FillType.NONE) {
            return shape.getProps().getStroke().getWidth();
        }
        return 0f;
    }

    public TextContainer getTextContainer() {
        return textContainer;
    }

    @Override
    public Boolean hasShadow_2() {
        if (shape.getProps().hasEffects()) {
            return shape.getProps().getEffects().hasShadow();
        }
        return false;
    }

    public void highlightText(int start, int end) {
        // An empty range, where start equals end, clears every highlight instead of adding a
        // zero-length one.
        if (start == end) {
            textContainer.removeHighlights();
        }
        else {
            // Highlight indexes are shifted down by one before being passed on, so a caller's
            // range of 3..7 marks characters 2..6 in the text container.
            textContainer.addHighlight(start - 1, end - 1);
        }
    }

    @Override
    public boolean isAspectRatioMaintained() {
        return shape.getNvOProps().getNvODProps().hasLocks() && shape.getNvOProps().getNvODProps().getLocks().hasNoAspectChange() && shape.getNvOProps().getNvODProps().getLocks().getNoAspectChange() ||
                shape.getNvOProps().hasNvProps() && shape.getNvOProps().getNvProps().hasEmbed()  && shape.getNvOProps().getNvProps().getEmbed().hasEmbedObject() ||
                (shape.getNvOProps().hasNvProps() &&
                shape.getNvOProps().getNvProps().hasEmbed()  && shape.getNvOProps().getNvProps().getEmbed().hasMediaObject());
    }

    @Override
    public boolean isShapeLocked() {
        return shape.getNvOProps().getNvODProps().getLocks().getNoModify();
    }

    @Override
    public void loadFeeds(@NotNull ArrayList<FeedDataObject> feedDataObjects) {
        new Handler(Looper.getMainLooper()).post(() -> {
            TwitterFeedAdapter twitterFeedAdapter = new TwitterFeedAdapter(feedDataObjects, getCanvasDimension().first);
            ((RecyclerView)findViewWithTag("twitter_view")).setAdapter(twitterFeedAdapter);
        });
    }

    /**
     * Checks whether the point touches the shape's fill, stroke or text, taking the current zoom into account.
     * @param x X position of point
     * @param y Y position of point
     * @return true if the touchable point is inside the view
     */
    @Override
    public Boolean isTouchOnShapePath(float x, float y) {
        float zoomScale = 1.0f;
        if (iTalkToZoomView != null) {
            zoomScale = iTalkToZoomView.getZoomScale();
        }
        // The touch radius is divided by the zoom scale so the tolerance stays the same on screen.
        // At zoom 2.0 a radius of 20 becomes 10 in shape units.
        float shapeBoundingTouchRadius = radiusTouch / zoomScale;
        EffectsProtos.Effects effects = this.shape.getProps().getEffects();
        boolean isTouched = false;
        Rect shapeHitRect = new Rect();
        this.getHitRect(shapeHitRect);
        Pair<Float, Float> canvasDimension = getCanvasDimension();
        boolean isTextTouched, isStrokeTouched, isFillTouched = false;
        //Pass the path and check whether it is being touched. If yes update isTouched
        if(shapeDrawingLayer.hasFillPaths()){
            boolean hasFill = this.shape.getProps().getFill().getType() != Fields.FillField.FillType.NONE;
            if(hasFill){
                // The first fill path is copied, so the hit test cannot change the path the
                // drawing layer keeps.
                Path filledPath = new Path(shapeDrawingLayer.getFillPaths().get(0));
                // The fill path is drawn centred in the view, so half the gap between the view
                // size and the canvas size is the offset. A 300-wide view with a 260-wide canvas
                // gives an X offset of 20.
                float offsetX = (this.getWidth() - canvasDimension.first) / 2;
                float offsetY = (this.getHeight() - canvasDimension.second) / 2;
                // With a reflection the canvas is pinned to the top of the view, with the mirror
                // below it, so no vertical centring offset applies.
                if(effects!=null && effects.hasReflection()){
                    offsetY = 0;
                }
                isFillTouched = ShapeUtil.isFillPathTouched(x, y, shapeBoundingTouchRadius , filledPath, offsetX, offsetY);
            }
        }

        if(shapeDrawingLayer.hasStrokePaths()){
            Path strokePath = new Path();
            if (shapeDrawingLayer.hasStrokePaints()){
                // The stroke path is widened into its outline by the stroke paint, so touches
                // along the stroke's thickness count. With no stroke paint the path stays empty
                // and its bounds are zero.
                shapeDrawingLayer.getStrokePaints().get(0).getFillPath(shapeDrawingLayer.getStrokePaths().get(0), strokePath);
            }
            RectF rectF = new RectF();
            strokePath.computeBounds(rectF, true);
            // The offset centres the stroke's bounds inside the hit rectangle. It is dropped when
            // a shadow or reflection is present, because those enlarge the view unevenly.
            float offsetX = (shapeHitRect.width() - rectF.width()) / 2;
            float offsetY = (shapeHitRect.height() - rectF.height()) / 2;
            if(effects!= null && (effects.hasShadow() || effects.hasReflection())){
                offsetX = 0;
                offsetY = 0;
            }

            isStrokeTouched = ShapeUtil.isStrokePathTouched(x, y, shapeBoundingTouchRadius , strokePath, offsetX, offsetY);
        }else{
            isStrokeTouched = false;
        }

        if(textContainer != null) {
            ShapeEditText editText = textContainer.editText;
            int textLength = editText.getText().length();
            int hintLength = editText.getHint() != null ? editText.getHint().length() : 0;
            // Text counts as touchable when there is real text or a hint. An empty box with no
            // hint never takes the touch.
            if (textLength > 0 || hintLength > 0) {
                Region region = new Region(0, 0, editText.getWidth(), editText.getHeight());
                Path boundaryPath = region.getBoundaryPath();
                int[] currentTextPos = {0,0};
                int[] editTextPos = {0,0};
                this.getLocationOnScreen(currentTextPos);
                editText.getLocationOnScreen(editTextPos);
                // The screen distance between this view and the edit text is in zoomed pixels, so
                // it is divided by the zoom scale to match the shape's coordinates.
                float offsetX = Math.abs(currentTextPos[0] - editTextPos[0])/zoomScale;
                float offsetY = Math.abs(currentTextPos[1] - editTextPos[1])/zoomScale;
                isTextTouched = ShapeUtil.isTextContainerTouched(x, y, shapeBoundingTouchRadius, boundaryPath, offsetX, offsetY, getShapeRotation());
            }else{
                isTextTouched = false;
            }
        }else{
            isTextTouched = false;
        }
        // A touch on any one of fill, text or stroke counts as a touch on the shape.
        isTouched = isFillTouched || isTextTouched || isStrokeTouched;
        return isTouched;
    }

    @Override
    public void onAttachedToWindow() {
        // The auto-fit subscription is made before the parent attaches. It is disposed together
        // with the other subscriptions when the view detaches.
        subscribeAutoFitListener();
        super.onAttachedToWindow();
    }

    @Override
    public void onBitmapFetchFailed(Drawable drawable) {
        updatePlaceHolder(ImageUtils.drawable2Bitmap(drawable));
        super.onBitmapFetchFailed(drawable);
    }

    @Override
    public void onBitmapFetchInitiated(Drawable drawable) {
        updatePlaceHolder(ImageUtils.drawable2Bitmap(drawable));
        super.onBitmapFetchInitiated(drawable);
    }

    @Override
    public void onBitmapLoaded(Bitmap resource) {
        // The bitmap is used only when the fill is a picture. For any other fill, the parent's
        // onBitmapLoaded is not called either.
        if( shape.getProps().hasFill() &&
                shape.getProps().getFill().hasType() &&
                shape.getProps().getFill().getType().equals(Fields.FillField.FillType.PICT)){
            updateBitmapPaint(resource);
            CapsuleView capsuleView = (CapsuleView)findViewWithTag("CapsuleView");
            // Only ShapeCanvas children are redrawn so they pick up the new bitmap paint. Other
            // children of the capsule are left alone.
            for(int i =0;i<capsuleView.getChildCount();i++){
                 View v = capsuleView.getChildAt(i);
                 if(v instanceof ShapeCanvas){
                     ShapeCanvas shapeCanvas = (ShapeCanvas)v;
                     shapeCanvas.invalidate();
                 }
            }
        super.onBitmapLoaded(resource);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Subscriptions are disposed first, so no auto-fit callback reaches a view that is being
        // torn down.
        subscriptionwithviews.dispose();
        super.onDetachedFromWindow();
        // The player view's player is released before the fields are cleared. After this,
        // previewAudio and releasePlayer do nothing until renderAudioEmbed builds a player again.
        if(player != null) {
            if(playerView.getPlayer() != null){
                playerView.getPlayer().release();
                playerView.getPlayer().clearVideoSurface();
            }
            player = null;
            playerView = null;
            cardView = null;
        }
    }

    public void previewAudio(Boolean isOpen) {
        previewAudio = isOpen;
        if(player != null && playerView != null){
            if (isOpen){
                playerView.setVisibility(VISIBLE);
                cardView.bringToFront();
                cardView.setVisibility(VISIBLE);
                player.play();
            }
            else {
                cardView.setVisibility(INVISIBLE);
                playerView.setVisibility(INVISIBLE);
                player.pause();
            }
        }
    }

    @Override
    public void reRender() {
        render(true);
    }

    public void releasePlayer() {
        if(player != null)
            player.pause();
    }

    public void removeEditTextActionListener() {
        getTextContainer().removeEditTextActionListener();
    }

    @Override
    public void removeFocus() {
        if (textContainer != null) {
            textContainer.removeFocus(this);
        }
    }

    /**
     * Stale mirror and gif views are removed, and the shadow and mirror layers are reset, before
     * anything is rebuilt. Otherwise a second render would stack duplicate children.
     */
    public void render(boolean renderText) {
        removeView(mirrorView);
        removeView(gifImageView);
        removeView(gifMirrorView);
        shadowDrawingLayer = null;
        mirrorView = null;
        // The path info must be built before the layers and drawing data, which are derived from
        // it.
        setPathInfo();
        setShapeLayer();
        boolean hasShadow = false;
        EffectsProtos.Effects effects = null;
        PropertiesProtos.Properties props = shape.getProps();
        if (props.hasEffects()) {
            effects = props.getEffects();
            // A shadow exists when either the single shadow field or the shadow list is set.
            hasShadow = effects.hasShadow() || !effects.getShadowsList().isEmpty();
        }
        if (hasShadow) {
            setShadowLayer();
        }
        setDrawingData();
        setPaints();
        setShapeCanvas();
        if (renderText) {
            renderText();
        }
        // The reflection is built after the canvas and text, so the mirror can copy the finished
        // content.
        if (effects!=null && effects.hasReflection()) {
            setReflection();
        }
        setTransform();
        // Image placeholders are only added in the editor, not during a slideshow.
        if (getIsSlideShow() == ShapeApiImpl.SlideType.EDITOR) {
            setImagePlaceholder();
        }
        hideAndUnHideView();
        renderAudioEmbed();
    }

    public void renderShape() {
        render(false);
    }

    public void requestTextFocus(EditTextActionListener editTextActionListener, int xPosition) {
        // Embedded shapes have no editable text, so text focus requests are ignored for them.
        if(shape.getNvOProps().getNvProps().hasEmbed()){
            return;
        }
        textContainer.requestTextFocus(editTextActionListener, xPosition, this);
    }

    public void resetEmbedVariables(){
        isEmbedShapeSelected = false;
        WebView webView = (WebView)this.findViewWithTag("embedWebView");
        if(webView != null ) {
            webView.reload();
        }
    }

    public void seekAudio(Long currentPosition) {
        playerView.setVisibility(VISIBLE);
        cardView.bringToFront();
        cardView.setVisibility(VISIBLE);
        player.seekTo(0, currentPosition);
        player.prepare();
    }

    public void setAutoFitListener(AutoFitListener autoFitListener) {
        this.autoFitListener = autoFitListener;
    }

    public void setEditTextActionListener(@NonNull EditTextActionListener editTextActionListener) {
        getTextContainer().setEditTextActionListener(editTextActionListener);
    }

    public void setFocusAt(Float x, Float y) {
        if(shape.getNvOProps().getNvProps().hasEmbed()){
            return;
        }
        textContainer.setFocusAt(x, y);
    }

    public void setImagePlaceholder() {
        // A placeholder only shows while the text body is empty. As soon as text exists, any
        // content placeholder layout is removed.
        if (shape.hasTextBody()  && TextBodyUtils.INSTANCE.getTextLength(shape.getTextBody()) != 0) {
            View placeHolderLayout = findViewWithTag("placeholder_layout");
            if (placeHolderLayout != null) {
                removeView(placeHolderLayout);
            }
        }
        else {
            if (shape.getNvOProps().getNvProps().hasPlaceHolder()) {
                  PlaceHolderProtos.PlaceHolder placeholder = shape.getNvOProps().getNvProps().getPlaceHolder();
                  if (placeholder.getType().equals(Fields.ShapeField.PlaceHolderType.PICT)) {
                      ImageView imageView = new ImageView(this.getContext());
                      imageView.setTag(ShapeTouchListener.PlaceHolderType.IMAGE);
                      imageView.setImageDrawable(ContextCompat.getDrawable(this.getContext(), R.drawable.placeholdetype_image_icon_24dp));
                      int w= 50;
                      int h = 50;
                      // The 50 px icon is clamped to the shape's size, so a shape 30 wide gets a
                      // 30 px wide icon.
                      if (w > (int) getShapeWidth()) w = (int) getShapeWidth();
                      if (h > (int) getShapeHeight()) h = (int) getShapeHeight();
                      FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(w, h);
                      layoutParams.gravity = Gravity.CENTER;
                      imageView.setLayoutParams(layoutParams);
                      this.addView(imageView);
                      imageView.setOnClickListener(view -> ShapeTouchListener.Companion.getInstance().handlePlaceholderClick(this));
                }
                  if (placeholder.getType().equals(Fields.ShapeField.PlaceHolderType.CONTENT)) {
                      if(!shape.getNvOProps().getNvProps().hasEmbed()) {
                          int w= 100;
                          int h = 100;
                          // The content placeholder is capped at 100 px, or the shape's size if
                          // that is smaller. An existing layout is resized rather than added
                          // again.
                          if (w > (int) getShapeWidth()) w = (int) getShapeWidth();
                          if (h > (int) getShapeHeight()) h = (int) getShapeHeight();
                          LinearLayout placeHolderLayout = (LinearLayout)findViewWithTag("placeholder_layout");
                          if (placeHolderLayout != null) {
                              ViewGroup.LayoutParams layoutParams = placeHolderLayout.getLayoutParams();
                              layoutParams.width = w;
                              layoutParams.height = h;
                              placeHolderLayout.setLayoutParams(layoutParams);
                          } else {
                              LinearLayout verticalLinearLayout = new LinearLayout(getContext());
                              verticalLinearLayout.setTag("placeholder_layout");
                              verticalLinearLayout.setOrientation(LinearLayout.VERTICAL);
                              // Both layouts use a weight sum of 2 while the image takes weight 1,
                              // so the icon fills half of each axis.
                              verticalLinearLayout.setWeightSum(2);
                              FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(w, h);
                              layoutParams1.gravity = Gravity.CENTER;
                              verticalLinearLayout.setLayoutParams(layoutParams1);

                              LinearLayout horizontalLayout = new LinearLayout(getContext());
                              horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
                              horizontalLayout.setWeightSum(2);

                              ImageView imageView = new ImageView(getContext());
                              imageView.setTag(ShapeTouchListener.PlaceHolderType.IMAGE);
                              imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                              imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.placeholdetype_image_icon_24dp));
                              LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                              layoutParams2.weight = 1;
                              imageView.setLayoutParams(layoutParams2);
                              horizontalLayout.addView(imageView);
                              imageView.setOnClickListener(view -> ShapeTouchListener.Companion.getInstance().handlePlaceholderClick(ShapeView.this));

                              verticalLinearLayout.addView(horizontalLayout);
                              this.addView(verticalLinearLayout);
                          }
                      }else{
                          View placeHolderLayout = findViewWithTag("placeholder_layout");
                          if (placeHolderLayout != null) {
                              removeView(placeHolderLayout);
                          }
                      }
                  }
            }
        }
    }

    /**
     * The new shape must be stored before the text body is updated. This relies on an earlier
     * shape already being set, because the old shape's auto-fit state is read.
     */
    public void setShape(@NonNull ShapeProtos.Shape shape) {
        ShapeProtos.Shape oldShape = this.shape;
        this.shape = shape;
        textContainer.updateTextBody(shape.getTextBody());
        boolean shapeAutoFitAvailable = shape.hasTextBody() && shape.getTextBody().hasProps() && shape.getTextBody().getProps().hasAutoFit() && shape.getTextBody().getProps().getAutoFit().hasType() && shape.getTextBody().getProps().getAutoFit().getType() != AutoFitProtos.AutoFit.AutoFitType.NONE;
        boolean oldShapeAutoFitAvailable = oldShape.hasTextBody() && oldShape.getTextBody().hasProps() && oldShape.getTextBody().getProps().hasAutoFit() && oldShape.getTextBody().getProps().getAutoFit().hasType() && oldShape.getTextBody().getProps().getAutoFit().getType() != AutoFitProtos.AutoFit.AutoFitType.NONE;

        // The auto-fit listener is subscribed again only when auto-fit switches on or off. This
        // avoids extra subscriptions on ordinary updates.
        if(shapeAutoFitAvailable != oldShapeAutoFitAvailable) {
            subscribeAutoFitListener();
        }
    }

    public interface AutoFitListener {
        void applyAutoFitData(HashMap<String,Float> shapeScaleMap,
                              HashMap<String, ShapeObjectProtos.ShapeObject> shapeObjectMap,
                              HashMap<String, kotlin.Pair<Float, Float>> shapePositionMap);
    }

    @Override
    public void fakeUpdateTextShadowColor(int color) {
        // The fakeUpdate methods change only the local shape copy and redraw it, for live preview
        // while a value is being adjusted.
        ShapeProtos.Shape.Builder builder = this.shape.toBuilder();
        builder.getTextBodyBuilder().getPropsBuilder().getTextStyleBuilder().getPropsBuilder().getEffectsBuilder().getShadowBuilder().getColorBuilder().clearRgb();
        // The RGB list is cleared first, so the new red, green and blue values replace the old
        // ones instead of being appended.
        builder.getTextBodyBuilder().getPropsBuilder().getTextStyleBuilder().getPropsBuilder().getEffectsBuilder().getShadowBuilder().getColorBuilder().addRgb(Color.red(color)).addRgb(Color.green(color)).addRgb(Color.blue(color));
        this.shape = builder.build();
        renderText();
        getCanvas().invalidate();
    }

    @Override
    public void fakeUpdateTextShadowDistance(float distance) {
        ShapeProtos.Shape.Builder builder = this.shape.toBuilder();
        builder.getTextBodyBuilder().getPropsBuilder().getTextStyleBuilder().getPropsBuilder().getEffectsBuilder().getShadowBuilder().getDistanceBuilder().setRadius(distance);
        this.shape = builder.build();
        renderText();
        getCanvas().invalidate();
    }

    @Override
    public void fakeUpdateTextShadowTransparency(float trancparency) {
        ShapeProtos.Shape.Builder builder = this.shape.toBuilder();
        builder.getTextBodyBuilder().getPropsBuilder().getTextStyleBuilder().getPropsBuilder().getEffectsBuilder().getShadowBuilder().getColorBuilder().getTweaksBuilder().setAlpha(trancparency);
        this.shape = builder.build();
        renderText();
        getCanvas().invalidate();
    }

    @Override
    public void fakeUpdateTop(int top) {
        float shapeTopInXY = getViewPosition().second;
        float shapeContainerJsonTop = shape.getProps().getTransform().getPos().getTop();
        // This keeps the gap between the model's top, scaled, and the view's current Y position.
        // The new translation is the new top scaled, minus that gap. For example, model top 100 at
        // scale 2 with the view at 180 gives a gap of 20, so a top of 150 becomes 280.
        float shapeTopDiff = (shapeContainerJsonTop * getScale()) - shapeTopInXY;
        shapeTopInXY = (top * getScale()) - shapeTopDiff;
        setTranslationY(shapeTopInXY);
        invalidate();
    }

    @Override
    public void fakeUpdateWidth(float width) {
        ShapeProtos.Shape.Builder builder = this.shape.toBuilder();
        if(shape.getNvOProps().hasNvODProps() && shape.getNvOProps().getNvODProps().hasLocks() && shape.getNvOProps().getNvODProps().getLocks().getNoAspectChange()) {
            // When the aspect ratio is locked, the height follows the width using the old
            // width-to-height ratio. A 200x100 shape widened to 300 becomes 150 high.
            float ratio = builder.getPropsBuilder().getTransformBuilder().getDimBuilder().getWidth() / builder.getPropsBuilder().getTransformBuilder().getDimBuilder().getHeight();
            builder.getPropsBuilder().getTransformBuilder().getDimBuilder().setHeight(width / ratio);
        }
        // Embedded objects also keep their aspect ratio in the same way.
        if(shape.getNvOProps().hasNvProps() && shape.getNvOProps().getNvProps().hasEmbed() && shape.getNvOProps().getNvProps().getEmbed().hasEmbedObject()) {
            float ratio = builder.getPropsBuilder().getTransformBuilder().getDimBuilder().getWidth() / builder.getPropsBuilder().getTransformBuilder().getDimBuilder().getHeight();
            builder.getPropsBuilder().getTransformBuilder().getDimBuilder().setHeight(width / ratio);
        }
        // The width is set only after the ratio has been read from the old dimensions.
        builder.getPropsBuilder().getTransformBuilder().getDimBuilder().setWidth(width);
        this.shape = builder.build();
        renderShape();
    }

}
