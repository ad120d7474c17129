package com.zoho.shapes.view;

import Show.Fields;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.text.Editable;
import android.text.Layout;
import android.text.Spannable;
import android.text.StaticLayout;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.zoho.common.PositionProtos;
import com.zoho.shapes.AnimationPathListener;
import com.zoho.shapes.MarginProtos;
import com.zoho.shapes.PlaceHolderProtos;
import com.zoho.shapes.ShapeObjectProtos;
import com.zoho.shapes.ShapeProtos;
import com.zoho.shapes.TextBodyProtos;
import com.zoho.shapes.TextBoxPropsProtos;
import com.zoho.shapes.TransformProtos;
import com.zoho.shapes.VerticalAlignTypeProtos;
import com.zoho.shapes.editor.ShapeTouchListener;
import com.zoho.shapes.util.MathUtil;
import com.zoho.shapes.util.ProtoMigrationUtil;
import com.zoho.shapes.util.ShapeUtil;
import com.zoho.shapes.util.TextBodyUtils;
import com.zoho.shapes.view.data.DrawingData;
import com.zoho.shapes.view.data.DrawingLayer;
import com.zoho.shapes.view.data.PathInfo;
import com.zoho.shapes.view.data.TextCharData;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * ShapeView which extends BaseShapeView is a Custom view class designed for rendering
 * group paths and TextContainer representing the shape.
 */
@SuppressWarnings({"NullableProblems"})
@SuppressLint("ViewConstructor")
public class ShapeView extends BaseShapeView implements TextWatcher, ITalkToTwitterRenderer {

    private boolean previewAudio;
    private SimpleExoPlayer player;
    private PlayerView playerView;
    private CardView cardView;
    public TextDraw textDraw;
    /**
     * Container to hold the text details
     */
    private TextContainer textContainer;
    private PathInfo pathInfo;

    private CapsuleView shapeCapsule;

    private ShapeProtos.Shape shape;
    private DrawingData drawingData;

    private DrawingLayer shapeDrawingLayer;

    private ImageView gifImageView;

    private Boolean isLayoutShape;
    private MirrorView mirrorView;

    public void setTextContainer(TextContainer textContainer) {
        this.textContainer = textContainer;
    }

    // Lays out the capsule and this view so the rotated text container and the shape's own element
    // both fit. When a text container exists, the capsule grows to the union of the element frame
    // and the rotated text bounds, and both children shift by the union's negative origin so
    // nothing lands at negative coordinates. Needs shapeCapsule to hold the element as child 0 and
    // pathInfo and drawingData to be set before it is called.
    public void setTransform() {
        if (shapeCapsule != null) {
            View element = shapeCapsule.getChildAt(0);
            ViewGroup.LayoutParams elementLayoutParams = element.getLayoutParams();

            if (textContainer != null) {
                TransformProtos.Transform transform = shape.getProps().getTransform();
                // rotAngle, when present, wins over the rotate field and is truncated to whole
                // degrees; every rotation in this method follows the same precedence so the view
                // rotation and the matrices agree.
                if (transform.hasRotAngle()) {
                    textContainer.setRotation(((int) transform.getRotAngle()));
                } else {
                    textContainer.setRotation(transform.getRotate());
                }
                ViewGroup.LayoutParams textContainerLayoutParams = textContainer.getLayoutParams();

                // This matrix mirrors the container's view rotation about its centre, so mapped
                // points match where the rotated container actually draws.
                Matrix matrix = new Matrix();
                if (transform.hasRotAngle()) {
                    matrix.postRotate(((int) transform.getRotAngle()), textContainerLayoutParams.width / 2, textContainerLayoutParams.height / 2);
                } else {
                    matrix.postRotate(transform.getRotate(), textContainerLayoutParams.width / 2, textContainerLayoutParams.height / 2);
                }


                RectF textBox = pathInfo.getTextBox();
                VerticalAlignTypeProtos.VerticalAlignType valign = textContainer.getVerticalAlignType();
                MarginProtos.Margin consolidatedMargin = textContainer.getConsolidatedMargin();
                // point is the anchor in shape space where the container's anchor corner must
                // land; oPoints is that same corner in the container's own unrotated frame.
                float[] point = new float[2];
                float[] oPoints = new float[2];
                // The anchor follows the vertical alignment: bottom-left corner for BOTTOM, centre
                // for MIDDLE, top-left for TOP. Under a vertical flip the top and bottom edges of
                // the text box swap, and under a horizontal flip right replaces left. Only
                // negative margins move the anchor. For example, a top margin of -3 with top
                // alignment lifts the anchor 3 units above textBox.top, while a positive top
                // margin leaves it on the edge. Any other alignment value leaves both arrays at
                // zero.
                switch (valign) {
                    case BOTTOM:
                        oPoints[0] = 0.0f;
                        oPoints[1] = textContainerLayoutParams.height;
                        if (shape.getProps().getTransform().getFlipv()) {
                            point[1] = (textBox.top + (consolidatedMargin.getTop() < 0.0f ? consolidatedMargin.getTop() : 0.0f));
                        } else {
                            point[1] = (textBox.bottom + (consolidatedMargin.getBottom() < 0.0f ? Math.abs(consolidatedMargin.getBottom()) : 0.0f));
                        }
                        if (shape.getProps().getTransform().getFliph()) {
                            point[0] = textBox.right;
                        } else {
                            point[0] = textBox.left;
                        }
                        break;
                    case MIDDLE:
                        oPoints[0] = (textContainerLayoutParams.width / 2);
                        oPoints[1] = (textContainerLayoutParams.height / 2);
                        point[0] = textBox.left + (textBox.width() / 2);
                        point[1] = textBox.top + (textBox.height() / 2) + (consolidatedMargin.getTop() / 2);
                        break;
                    case TOP:
                        oPoints[0] = 0.0f;
                        oPoints[1] = 0.0f;

                        if (shape.getProps().getTransform().getFlipv()) {
                            point[1] = textBox.bottom + (consolidatedMargin.getBottom() < 0.0f ? Math.abs(consolidatedMargin.getBottom()) : 0.0f);
                        } else {
                            point[1] = textBox.top + (consolidatedMargin.getTop() < 0.0f ? consolidatedMargin.getTop() : 0.0f);
                        }

                        if (shape.getProps().getTransform().getFliph()) {
                            point[0] = textBox.right;
                        } else {
                            point[0] = textBox.left;
                        }
                        break;
                }
                // Rotates the local anchor so the offset below is measured between rotated
                // positions.
                matrix.mapPoints(oPoints);

                // Only layers of type 0 carry the shape transform that the text anchor follows. If
                // several such layers exist, their matrices apply one after another.
                for (int i = 0; i < drawingData.size(); i++) {
                    if(drawingData.get(i) != null && drawingData.get(i).getDrawingLayerType() == 0){
                        drawingData.get(i).getTransformMatrix().mapPoints(point);
                    }
                }
                // The translation moves the rotated local anchor onto the shape-space anchor.
                textContainer.setTranslationX((point[0] - oPoints[0]));
                textContainer.setTranslationY((point[1] - oPoints[1]));

                // Repeats the same translation on the matrix so the bounds computed next describe
                // where the container really sits.
                matrix.postTranslate((point[0] - oPoints[0]), (point[1] - oPoints[1]));

                RectF textContainerFrame = new RectF(0, 0, textContainerLayoutParams.width, textContainerLayoutParams.height);
                Path textPath = new Path();
                textPath.addRect(textContainerFrame, Path.Direction.CW);
                textPath.transform(matrix);
                RectF oRect = new RectF();
                // Axis-aligned bounds of the rotated container, which can reach past the shape
                // frame on any side.
                textPath.computeBounds(oRect, true);

                RectF shapeFrame = new RectF(0, 0, elementLayoutParams.width, elementLayoutParams.height);
                // After this call shapeFrame may have a negative left or top wherever the text
                // extends past the element. Those values become the shift applied to both children
                // and the padding below.
                ShapeUtil.combineFrames(shapeFrame, oRect);
                element.setTranslationX(-shapeFrame.left);
                element.setTranslationY(-shapeFrame.top);
                // Stacks on the anchor translation set above, so this order must stay: anchor
                // offset first, then the frame shift.
                textContainer.setTranslationX(textContainer.getTranslationX() - shapeFrame.left);
                textContainer.setTranslationY(textContainer.getTranslationY() - shapeFrame.top);
                ViewGroup.LayoutParams capsuleLayoutParams = shapeCapsule.getLayoutParams();
                if (capsuleLayoutParams == null) {
                    capsuleLayoutParams = new ViewGroup.LayoutParams(Math.round(shapeFrame.width()), Math.round(shapeFrame.height()));
                } else {
                    capsuleLayoutParams.width = Math.round(shapeFrame.width());
                    capsuleLayoutParams.height = Math.round(shapeFrame.height());
                }
                shapeCapsule.setLayoutParams(capsuleLayoutParams);
                shapeCapsule.setPaddingValue(-shapeFrame.left, -shapeFrame.top);
            } else {
                // With no text container, the capsule simply shares the element's size.
                shapeCapsule.setLayoutParams(elementLayoutParams);
            }
            ViewGroup.LayoutParams capsuleLayoutParams = shapeCapsule.getLayoutParams();
            FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) this.getLayoutParams();

            // This view takes the capsule's size, keeping or creating its FrameLayout params.
            if (frameLayoutParams == null) {
                frameLayoutParams = new FrameLayout.LayoutParams(Math.round(capsuleLayoutParams.width), Math.round(capsuleLayoutParams.height));
            } else {
                frameLayoutParams.width = Math.round(capsuleLayoutParams.width);
                frameLayoutParams.height = Math.round(capsuleLayoutParams.height);
            }

            // For a reflection, the mirror is pushed below the shape and this view's height grows
            // by that offset so the mirror stays inside it. The mirror's height matches the
            // capsule.
            if (mirrorView != null) {
                PointF[] cornerPoints;
                TransformProtos.Transform transform = shape.getProps().getTransform();
                if (transform.hasRotAngle()) {
                    cornerPoints = MathUtil.getRotatedPoints((int) transform.getRotAngle(), transform.getPos().getLeft(), transform.getPos().getTop(), transform.getDim().getWidth(), transform.getDim().getHeight(), transform.getPos().getLeft() + (transform.getDim().getWidth() / 2), transform.getPos().getTop() + (transform.getDim().getHeight() / 2));

                } else {
                    cornerPoints = MathUtil.getRotatedPoints(transform.getRotate(), transform.getPos().getLeft(), transform.getPos().getTop(), transform.getDim().getWidth(), transform.getDim().getHeight(), transform.getPos().getLeft() + (transform.getDim().getWidth() / 2), transform.getPos().getTop() + (transform.getDim().getHeight() / 2));
                }

                RectF rectF = new RectF(cornerPoints[0].x, cornerPoints[0].y, cornerPoints[1].x, cornerPoints[1].y);

                // Twice the space left under the element inside the frame. It is subtracted so the
                // mirror begins right under the element rather than under the frame's padding.
                float translateY = (frameLayoutParams.height - elementLayoutParams.height - element.getTranslationY()) * 2;
                mirrorView.setTranslationY(mirrorView.getDistance() + frameLayoutParams.height - translateY);

                frameLayoutParams.height = (int) (frameLayoutParams.height + mirrorView.getTranslationY());
                mirrorView.setHeight(capsuleLayoutParams.height);
                shapeCapsule.bringToFront();
            }

            this.setLayoutParams(frameLayoutParams);
        }

        // This runs even when there is no capsule, so the view is always placed at its computed
        // position.
        Pair<Float, Float> viewPosition = this.getViewPosition();
        this.setTranslationX(viewPosition.first);
        this.setTranslationY(viewPosition.second);
        // With a shadow, the gif image view is raised to the top instead of the capsule.
        if (shape.getProps().hasEffects() && shape.getProps().getEffects().hasShadow()) {
            gifImageView.bringToFront();
        } else {
            shapeCapsule.bringToFront();
        }
    }

    // Records the preview state whether or not a player exists. Both play and pause seek to
    // currentPosition in window 0, so the local player stays in step with the broadcast position.
    public void streamAudioOnBroadCast(Boolean play, Long currentPosition) {

        previewAudio = play;
        if (player != null && playerView != null) {
            if (play) {
                playerView.setVisibility(View.VISIBLE);
                cardView.bringToFront();
                cardView.setVisibility(View.VISIBLE);
                player.seekTo(0, currentPosition);
                player.play();
            } else {
                player.seekTo(0, currentPosition);
                player.pause();
            }
        }
    }

    @Override
    public int getRotationValue() {
        return 0;
    }

    @Override
    public void fakeUpdatePictureTransparency(float v) {

    }

    @Override
    public void fakeUpdateTextBoxLeft(int rotation, int newPosX, int newPosY) {

    }

    @Override
    public void fakeUpdateTextBoxTop(int rotation, int newPosX, int newPosY) {

    }

    @Override
    public void fakeUpdateTextBoxRight(int rotation, int newPosX, int newPosY) {

    }

    @Override
    public void fakeUpdateTextBoxBottom(int rotation, int newPosX, int newPosY) {

    }

    @Override
    public void fakeUpdateTextIndentBefore(int beforeValue, int start, int end) {

    }

    @Override
    public void fakeUpdateTextIndentSpecial(int beforeValue, int start, int end) {


    }

    @Override
    public void fakeUpdateTextLineSpace(double beforeValue, int start, int end) {

    }

    @Override
    public void fakeUpdateTextParaSpaceAfter(int beforeValue, int start, int end) {


    }

    @Override
    public void fakeUpdateTextParaSpaceBefore(int beforeValue, int start, int end) {


    }

    // Only the left and top of the position change. buildPartial skips the required-field check,
    // and setTransform then re-lays out the view from the new shape.
    @Override
    public void updatePosition(float posX, float posY) {
        ShapeProtos.Shape.Builder updatedShapeBuilder = shape.toBuilder();
        PositionProtos.Position.Builder updatedPositionBuilder = updatedShapeBuilder.getPropsBuilder().getTransformBuilder().getPosBuilder();

        updatedPositionBuilder.setLeft(posX);
        updatedPositionBuilder.setTop(posY);

        shape = updatedShapeBuilder.buildPartial();
        setTransform();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    public interface AutoFitListener {


        void applyAutoFitData(HashMap<String, Float> text, HashMap<String, ShapeObjectProtos.ShapeObject> shapeObjectUpdated, HashMap<String, kotlin.Pair<Float, Float>> fontBoundsMap);

    }

    // Hosts the ShapeEditText for a shape's text body. It handles text margins, highlights and a
    // clear-mode path that punches holes in the text during animation.
    public class TextContainer extends RelativeLayout implements AnimationPathListener {

        private ShapeEditText editText;
        private final BackgroundColorSpan highlightBackground = new BackgroundColorSpan(Color.YELLOW);
        private final ForegroundColorSpan highlightForeground = new ForegroundColorSpan(Color.BLACK);
        private boolean isAnimationAvailable = false;
        private Paint paint = new Paint();
        private Path path;
        private TextBodyProtos.TextBody textBody;
        private PlaceHolderProtos.PlaceHolder placeHolder;
        private float scale;
        private RectF rectF;

        /**
         * The paint clears pixels, so drawing the path erases whatever lies under it.
         * setDimensions must run before createEditText, which reads the shape height, and
         * renderText runs last so the text lays out against the final size.
         */
        public TextContainer(Context context, TextBodyProtos.TextBody textBody, RectF rectF, float scale, PlaceHolderProtos.PlaceHolder placeHolder) {
            super(context);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            path = new Path();
            setClipChildren(false);
            this.textBody = textBody;
            this.placeHolder = placeHolder;
            this.scale = scale;
            setDimensions(rectF);
            createEditText();
            renderText();
        }

        private void clearHintText() {
            // Applies to textbox shapes with empty text and to any placeholder that is not a
            // picture. The && binds tighter than ||, so the placeholder test alone is enough to
            // pass.
            if (shape.getNvOProps().getNvODProps().hasTextbox() && (shape.getNvOProps().getNvODProps().getTextbox() && TextBodyUtils.INSTANCE.convertToString(shape.getTextBody()).length() == 0) || (placeHolder != null && placeHolder.getType() != Fields.ShapeField.PlaceHolderType.PICT)) {
                if (editText.getText().toString().length() == 0) {
                    editText.setHint("");
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    editText.setLayoutParams(layoutParams);
                }
            }
        }

        private void setBorderForUneditedPlaceHolder() {
            // A placeholder counts as edited once it has text, is not a layout shape, and has
            // either no image placeholder view or an image placeholder with a drawable. Edited
            // placeholders without their own stroke lose the dashed border. Otherwise a thin grey
            // dashed stroke is drawn, but only when the shape has no visible stroke of its own.
            if (!editText.getText().toString().equals("") && !isLayoutShape && (findViewWithTag(ShapeTouchListener.PlaceHolderType.IMAGE) == null || (((ImageView) findViewWithTag(ShapeTouchListener.PlaceHolderType.IMAGE)).getDrawable() != null))) {
                if (!shape.getProps().hasStroke()) {
                    shapeDrawingLayer.setStrokePaints(new ArrayList<Paint>());
                }
            } else {
                if (!shape.getProps().hasStroke() || (shape.getProps().getStroke().getFill().hasType() && shape.getProps().getStroke().getFill().getType() == Fields.FillField.FillType.NONE)) {
                    DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
                    Paint strokePaint = new Paint();
                    // 0.5 dp converted to pixels for the current display density.
                    strokePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, metrics));
                    strokePaint.setStyle(Paint.Style.STROKE);
                    strokePaint.setColor(Color.GRAY);
                    DashPathEffect dashPathEffect = new DashPathEffect(new float[]{4f, 8f}, 0f);
                    strokePaint.setPathEffect(dashPathEffect);
                    shapeDrawingLayer.setStrokePaints(new ArrayList<Paint>(Collections.singleton(strokePaint)));
                }
            }
        }

        public void addHighlight(int start, int length) {
            // The third argument of setSpan is an end offset, so callers must pass an end index
            // even though the parameter is named length. Because the same span objects are reused,
            // a new call moves the existing highlight rather than adding a second one.
            editText.getEditableText().setSpan(highlightForeground, start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            editText.getEditableText().setSpan(highlightBackground, start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        public void afterTextChanged(Editable s) {
            editText.afterTextChanged(s);
        }

        public void createEditText() {
            editText = new ShapeEditText(getContext(), null, 0, textDraw);
            editText.setBackground(null);
            editText.setFocusable(false);
            editText.setHeight((int) getShapeHeight());
            editText.setCursorVisible(false);
            editText.setPadding(0, 0, 0, 0);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            editText.setLayoutParams(layoutParams);
            addView(editText);
        }

        @Override
        public void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            if (isAnimationAvailable) {
                setVisibility(VISIBLE);
                canvas.drawPath(path, paint);
            }
        }

        /**
         * Works out the margins the edit text actually uses. Horizontally, the right margin is
         * dropped when left plus right would be wider than the box. Vertically, the result depends
         * on the alignment and on the measured text height. The bottom margin is non-zero only for
         * BOTTOM alignment.
         */
        public MarginProtos.Margin getConsolidatedMargin() {

            MarginProtos.Margin textBodyMargin = textBody.getProps().getInset();
            VerticalAlignTypeProtos.VerticalAlignType vAlignType = getVerticalAlignType();
            MarginProtos.Margin.Builder editTextMarginBuilder = MarginProtos.Margin.newBuilder();

            MarginProtos.Margin processedMargin = getMargin(textBodyMargin);
            float verticalOffset = processedMargin.getTop();
            float bottomMargin = processedMargin.getBottom();
            float leftMargin = processedMargin.getLeft();
            float rightMargin = processedMargin.getRight();
            float textSpace = rectF.height();
            float finalLeftMargin;
            float finalRightMargin;

            if (leftMargin + rightMargin <= rectF.width()) {
                finalLeftMargin = processedMargin.getLeft();
                finalRightMargin = processedMargin.getRight();
            } else {
                finalLeftMargin = processedMargin.getLeft();
                finalRightMargin = 0.0f;
            }
            float horizontalMargin = finalLeftMargin + finalRightMargin;
            float finalTopMargin;
            float finalBottomMargin;

            // Requires FrameLayout params on this container. The edit text is measured at the
            // width left after the horizontal margins so that getLayout below is up to date.
            int oWedth = ((FrameLayout.LayoutParams) getLayoutParams()).width;
            editText.measure(View.MeasureSpec.makeMeasureSpec((int) (oWedth - horizontalMargin), View.MeasureSpec.EXACTLY), 0);
            Layout editTextLayout = editText.getLayout();
            // A fresh StaticLayout with the edit text's paint, width and spacing gives the full
            // text height, independent of the edit text's fixed height.
            int textHeight = new StaticLayout(editText.getText(), editTextLayout.getPaint(), editTextLayout.getWidth(), Layout.Alignment.ALIGN_NORMAL, editTextLayout.getSpacingMultiplier(), editTextLayout.getSpacingAdd(), false).getHeight();
            if (vAlignType != null) {
                switch (vAlignType) {
                    case TOP:
                        // When the margins alone exceed the box, the overflow is split evenly and
                        // half is taken off the top. For example, a top of 10, a bottom of 10 and
                        // a height of 16 overflow by 4, giving a top margin of 8. When the text
                        // plus margins overflow, the top margin is dropped entirely.
                        if (verticalOffset + bottomMargin > textSpace) {
                            finalBottomMargin = 0.0f;
                            finalTopMargin = verticalOffset - ((verticalOffset + bottomMargin) - textSpace) / 2.0f;
                        } else if (textHeight + verticalOffset + bottomMargin > rectF.height()) {
                            finalTopMargin = 0.0f;
                            finalBottomMargin = 0.0f;
                        } else {
                            finalTopMargin = verticalOffset;
                            finalBottomMargin = 0.0f;
                        }
                        break;
                    case MIDDLE:
                        // In the middle case the net offset is top minus bottom, halved only when
                        // positive. For example, 10 and 4 give 3, and 4 and 10 give -6.
                        verticalOffset = verticalOffset - (bottomMargin);
                        finalTopMargin = verticalOffset > 0 ? verticalOffset / 2 : verticalOffset;
                        finalBottomMargin = 0.0f;
                        break;
                    case BOTTOM:
                        finalTopMargin = 0;
                        if (verticalOffset + bottomMargin > textSpace) {
                            // The same half-overflow split as the top case, applied to the bottom
                            // margin.
                            finalBottomMargin = bottomMargin - ((verticalOffset + bottomMargin) - textSpace) / 2.0f;
                            break;
                        } else if (verticalOffset + bottomMargin <= textSpace) {
                            if ((float) textHeight > rectF.height() || ((float) textHeight + bottomMargin) > rectF.height()) {
                                finalBottomMargin = 0;
                            } else {
                                finalBottomMargin = bottomMargin;
                            }
                        } else {
                            finalBottomMargin = 0;
                        }
                        break;
                    default:
                        finalTopMargin = 0.0f;
                        finalBottomMargin = 0.0f;
                        break;
                }
            } else {
                finalTopMargin = 0.0f;
                finalBottomMargin = 0.0f;
            }
            editTextMarginBuilder.setTop(finalTopMargin);
            editTextMarginBuilder.setLeft(finalLeftMargin);
            editTextMarginBuilder.setRight(finalRightMargin);
            editTextMarginBuilder.setBottom(finalBottomMargin);

            return editTextMarginBuilder.build();
        }

        @Nullable
        public Float[] getCursorPosition() {
            return editText.getCursorPosition();
        }

        /**
         * Parses a hex string, either case, as base 16; for example "1F" gives 31. A character
         * outside 0-9 or A-F makes indexOf return -1, which is folded in as a digit without an
         * error. Long strings overflow int silently.
         */
        public int getDecimal(String hex) {
            String hex2 = "0123456789ABCDEF";
            String digits = hex.toUpperCase();
            int val = 0;
            for (int i = 0; i < digits.length(); i++) {
                int d = hex2.indexOf(digits.charAt(i));
                val = 16 * val + d;
            }
            return val;
        }

        public ShapeEditText getEditText() {
            return editText;
        }

        /**
         * Sides missing from the inset fall back to 9.6 left and right and 4.8 top and bottom.
         */
        public MarginProtos.Margin getMargin(MarginProtos.Margin textboxMargin) {
            MarginProtos.Margin.Builder marginBuilder = MarginProtos.Margin.newBuilder();
            marginBuilder.setLeft(textboxMargin.hasLeft() ? textboxMargin.getLeft() : 9.6f);
            marginBuilder.setRight(textboxMargin.hasRight() ? textboxMargin.getRight() : 9.6f);
            marginBuilder.setTop(textboxMargin.hasTop() ? textboxMargin.getTop() : 4.8f);
            marginBuilder.setBottom(textboxMargin.hasBottom() ? textboxMargin.getBottom() : 4.8f);
            return marginBuilder.build();
        }

        public VerticalAlignTypeProtos.VerticalAlignType getVerticalAlignType() {

            TextBoxPropsProtos.TextBoxProps textBoxProps = textBody.getProps();

            if (ProtoMigrationUtil.hasVAlign(textBoxProps)) {
                return textBoxProps.getValign();
            }
            // Text bodies without a vertical alignment are treated as centred.
            return VerticalAlignTypeProtos.VerticalAlignType.MIDDLE;
        }

        @Override
        public void onDraw(Canvas canvas) {
            // Skips drawing while a layout pass is in progress.
            if (isInLayout()) {
                return;
            }
            super.onDraw(canvas);
            if (isAnimationAvailable) {
                canvas.drawPath(path, paint);
            }
        }

        public void removeEditTextActionListener() {
            editText.setEditTextActionListener(null);
        }

        public void removeFocus(TextWatcher textWatcher) {
            editText.removeTextChangedListener(textWatcher);
            editText.removeTextFocus();
        }

        public void removeHighlights() {
            editText.getEditableText().removeSpan(highlightBackground);
            editText.getEditableText().removeSpan(highlightForeground);
        }

        public void renderPlaceHolder() {
            setBorderForUneditedPlaceHolder();
        }

        public void renderText() {
            TextCharData start = new TextCharData();
            start.paraNum = 0;
            start.portionNum = 0;
            TextCharData end = new TextCharData();
            end.paraNum = this.textBody.getParasCount();
            // The range runs from paragraph 0, portion 0 to one past the last paragraph, using the
            // last paragraph's portion count. An empty body gives an end of 0 and 0. Height and
            // embedded text are updated only after the text is rendered.
            end.portionNum = this.textBody.getParasCount() > 0 ? this.textBody.getParas(this.textBody.getParasCount() - 1).getPortionsCount() : 0;
            renderText(start, end);
            updateHeight();
            updateEmbedText();
        }
    }
}
