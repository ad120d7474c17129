/*
 * Renders one picture shape, described by an immutable Picture protobuf message, as an Android
 * view group whose children are a ShapeCanvas and, depending on content and slide type, a gif
 * ImageView, a video PlayerView and reflection views. reRender is the single pipeline that turns
 * the message into views: geometry paths, then a shape drawing layer and an optional shadow layer,
 * then the layer order, paints, the bitmap fill, the canvas child, the reflection, and finally the
 * view's size and position. Most fakeUpdate setters rebuild the message with one changed field and
 * rerun that pipeline. Bitmap callbacks from the network API replace the fill paints and
 * invalidate the canvas. Videos play through ExoPlayer and gifs load through Glide, but only
 * outside thumbnail and PDF slide modes.
 */
package com.zoho.shapes.view;

import Show.Fields;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.MimeTypes;
import com.zoho.common.DimensionProtos;
import com.zoho.common.PositionProtos;
import com.zoho.notebook.R;
import com.zoho.shapes.ColorProtos;
import com.zoho.shapes.ColorTweaksProtos;
import com.zoho.shapes.CustomGeometryProtos;
import com.zoho.shapes.EffectsProtos;
import com.zoho.shapes.FillProtos;
import com.zoho.shapes.GifDrawableCallBack;
import com.zoho.shapes.ImageUtils;
import com.zoho.shapes.NetworkRequestCallback;
import com.zoho.shapes.NonVisualPropsProtos;
import com.zoho.shapes.OffsetProtos;
import com.zoho.shapes.PictureProtos;
import com.zoho.shapes.PictureValueProtos;
import com.zoho.shapes.PresetProtos;
import com.zoho.shapes.PropertiesProtos;
import com.zoho.shapes.ShapeApiImpl;
import com.zoho.shapes.ShapeGeometryProtos;
import com.zoho.shapes.ShapeNetworkRequestApi;
import com.zoho.shapes.ShapeNodeTypeProtos;
import com.zoho.shapes.StrokeProtos;
import com.zoho.shapes.TransformProtos;
import com.zoho.shapes.VideoStatusApiCallBack;
import com.zoho.shapes.VideoStatusResponse;
import com.zoho.shapes.build.PresetShapeProtos;
import com.zoho.shapes.util.PaintUtil;
import com.zoho.shapes.util.PathGenerator;
import com.zoho.shapes.util.PictureColorMatrix;
import com.zoho.shapes.util.PresetShapeCreator;
import com.zoho.shapes.util.RenderUtil;
import com.zoho.shapes.util.ShapeObjectUtil;
import com.zoho.shapes.util.ShapeUtil;
import com.zoho.shapes.view.data.DrawingData;
import com.zoho.shapes.view.data.DrawingLayer;
import com.zoho.shapes.view.data.PathInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Every rendering step reads the `picture` field, so replacing it and calling reRender is how any
 * change is shown; the layers and child views are rebuilt from it each time.
 */
public class PictureView extends BaseShapeView {

    /**
     * Reflected copy of a gif, created once in the constructor; it only becomes a child when
     * setGifMirrorView adds it with the tag "gifMirrorView", and every reRender removes it again.
     */
    private ImageView gifMirrorView;
    /**
     * Reflection of the first child; recreated by setReflection and set to null at the start of
     * each reRender, and while non-null setTransform doubles the view height to make room for it.
     */
    private MirrorView mirrorView;
    /**
     * Current ExoPlayer; startStreaming releases and replaces it, it stays null until the first
     * stream starts, and onDetachedFromWindow clears it.
     */
    private SimpleExoPlayer player;
    private PictureProtos.Picture picture;
    /**
     * Geometry built at the scaled shape size by setPathInfo; setShapeLayer copies its paths, so
     * this object keeps the untransformed paths and the handles and modifiers read by setPaints
     * and the getters.
     */
    private PathInfo pathInfo;
    /**
     * Ordered list of layers handed to the ShapeCanvas; the order in the list decides which layer
     * is painted over the other.
     */
    private DrawingData drawingData;
    private NetworkRequestCallback networkRequestCallback;
    /**
     * Null whenever the picture has no shadow effect; reRender resets it to null before
     * rebuilding, so a removed shadow does not survive.
     */
    private DrawingLayer shadowDrawingLayer;
    /**
     * Main layer holding the flipped, rotated and origin-shifted paths; its frame gives the view
     * size and its padding gives the view offset.
     */
    private DrawingLayer shapeDrawingLayer;
    /**
     * Only created when the slide type is neither THUMBNAIL nor PDFSLIDE, so it is null in those
     * modes; onDetachedFromWindow also sets it to null.
     */
    private PlayerView playerView;
    /**
     * Always created in the constructor, but it is only added as a child, tagged "gifImageView",
     * when setGifImageView runs for a gif.
     */
    private ImageView gifImageView;
    private ShapeApiImpl.SlideType slideType;
    /**
     * Boxed flag that starts false; while it is true, setBitmap returns at once so the still image
     * does not replace the playing video.
     */
    private Boolean previewVideo;

    /**
     * The fields must be assigned before the final reRender call, because reRender reads picture,
     * slideType and networkRequestCallback; the view is therefore fully built when the constructor
     * returns.
     */
    public PictureView(Context ctx, PictureProtos.Picture picture, ShapeNetworkRequestApi shapeNetworkRequestApi, float screenScale, NetworkRequestCallback networkRequestCallback, ShapeApiImpl.SlideType slideType) {
        super(ctx, shapeNetworkRequestApi, screenScale, slideType);
        this.picture = picture;
        this.networkRequestCallback = networkRequestCallback;
        this.gifImageView = new ImageView(ctx);
        this.previewVideo = false;
        this.slideType = slideType;
        // The player view is only made where video can play, so any code that touches playerView
        // in THUMBNAIL or PDFSLIDE mode would see null.
        if(slideType != ShapeApiImpl.SlideType.THUMBNAIL && slideType != ShapeApiImpl.SlideType.PDFSLIDE) {
            this.playerView = new PlayerView(ctx);
        }
        this.gifMirrorView = new ImageView(ctx);
        reRender();
    }

    /**
     * Size of the whole view: the shape layer's frame, combined with the shadow layer's frame when
     * a shadow exists, so an offset shadow is not clipped.
     */
    private Pair<Float, Float> getViewDimension() {
        RectF shapeFrame = shapeDrawingLayer.getFrame();
        if (shadowDrawingLayer != null) {
            ShapeUtil.combineFrames(shapeFrame, shadowDrawingLayer.getFrame());
        }

        return new Pair<>(shapeFrame.width(), shapeFrame.height());
    }

    /**
     * Size given to the ShapeCanvas, computed the same way as getViewDimension; setShapeCanvas and
     * isTouchOnShapePath use it.
     */
    private Pair<Float, Float> getCanvasDimension() {
        RectF shapeFrame = shapeDrawingLayer.getFrame();
        if (shadowDrawingLayer != null) {
            ShapeUtil.combineFrames(shapeFrame, shadowDrawingLayer.getFrame());
        }

        return new Pair<>(shapeFrame.width(), shapeFrame.height());
    }

    /**
     * Puts the layer painted first at the front of the list. An inner shadow is drawn after the
     * shape so it appears on top of it. An outer shadow is drawn first so the shape covers it.
     * Without a shadow, reRender has already set shadowDrawingLayer to null, and the shadow-first
     * order is still used.
     */
    private void setDrawingData() {
        if (picture.getProps().hasEffects() && picture.getProps().getEffects().hasShadow()) {
            if (picture.getProps().getEffects().getShadow().getType() == Fields.EffectsField.ShadowType.INNER) {
                drawingData = new DrawingData(Arrays.asList(shapeDrawingLayer, shadowDrawingLayer));
            } else {
                drawingData = new DrawingData(Arrays.asList(shadowDrawingLayer, shapeDrawingLayer));
            }
        } else {
            drawingData = new DrawingData(Arrays.asList(shadowDrawingLayer, shapeDrawingLayer));
        }
    }

    /**
     * Adds or updates the gif or video child first and then either reuses the ShapeCanvas found by
     * its tag or creates one. A gif takes precedence over a video. The method runs once from
     * reRender and again from updateBitmapPaint whenever a bitmap is ready, so both branches must
     * tolerate repeated calls.
     */
    private void setShapeCanvas() {
        if (slideType != ShapeApiImpl.SlideType.THUMBNAIL && slideType != ShapeApiImpl.SlideType.PDFSLIDE) {
            if (isGif()) {
                setGifImageView();
            } else if (isUserDefinedVideo()) {
                setPlayerView();
            }
        }
        // The "shapeCanvas" tag is the only link to an existing canvas; changing the tag in one
        // place and not in the other would create a second canvas on each call.
        View shapeCanvas = findViewWithTag("shapeCanvas");
        if (getChildCount() > 0 && shapeCanvas != null) {

            // A child carrying the canvas tag that is not a ShapeCanvas is treated as a broken
            // view tree and throws at once, rather than being drawn wrongly.
            if (shapeCanvas instanceof ShapeCanvas) {
                ShapeCanvas shapeCanvasView = (ShapeCanvas) shapeCanvas;
                shapeCanvasView.setDrawingData(drawingData);

                Pair<Float, Float> pair = getCanvasDimension();
                ViewGroup.LayoutParams shapeCanvasLP = shapeCanvasView.getLayoutParams();
                // The canvas is normally added with layout params, so this branch only handles a
                // canvas that has lost them; either way its size follows the current combined
                // frame.
                if(shapeCanvasLP == null) {
                    shapeCanvasLP = new ViewGroup.LayoutParams(Math.round(pair.first), Math.round(pair.second));
                } else {
                    shapeCanvasLP.width = Math.round(pair.first);
                    shapeCanvasLP.height = Math.round(pair.second);
                }
                shapeCanvasView.setLayoutParams(shapeCanvasLP);
                PropertiesProtos.Properties property = picture.getProps();
                if (property != null) {
                    // The single stroke field wins when present; a stroke without a fill leaves
                    // the canvas's stroke flag unchanged.
                    if (property.hasStroke()) {
                        if (property.getStroke().hasFill()) {
                            shapeCanvasView.setHasStroke(!property.getStroke().getFill().getType().equals(Fields.FillField.FillType.NONE));
                        }
                    } else if (!property.getStrokesList().isEmpty()) {
                        // With no single stroke, the first entry of the strokes list decides
                        // whether a stroke is drawn; a NONE fill type means no stroke.
                        shapeCanvasView.setHasStroke(!property.getStrokes(0).getFill().getType().equals(Fields.FillField.FillType.NONE));
                    }
                    // A picture always counts as filled, because its bitmap is painted as the
                    // fill.
                    shapeCanvasView.setHasFill(true);
                }
            } else {
                throw new RuntimeException("Something is fishy.. ShapeCanvas is not the first child.. Check it out at setShapeCanvas()..");
            }
        } else {
            // First call for this view: the canvas is created with the current drawing data, sized
            // to the combined frame and tagged so that later calls find and reuse it.
            Pair<Float, Float> pair = getCanvasDimension();
            ShapeCanvas shapeCanvas1 = new ShapeCanvas(getContext(), drawingData);
            shapeCanvas1.setTag("shapeCanvas");
            addView(shapeCanvas1, new ViewGroup.LayoutParams(Math.round(pair.first), Math.round(pair.second)));
        }
    }

    /**
     * Sizes the gif view to the unscaled transform dimension from getShapeWidth and
     * getShapeHeight, cast to int, loads the gif, and then applies transparency, rotation and the
     * color filter.
     */
    private void setGifImageView() {
        if(findViewWithTag("gifImageView") != null) {
            gifImageView.getLayoutParams().width = (int) getShapeWidth();
            gifImageView.getLayoutParams().height = (int) getShapeHeight();
        } else {
            gifImageView.setTag("gifImageView");
            ViewGroup.LayoutParams LayoutParams = new ViewGroup.LayoutParams((int) getShapeWidth(), (int) getShapeHeight());
            addView(gifImageView, LayoutParams);
        }

        loadGif(gifImageView);
        // The stored alpha acts as transparency, so the view alpha is its complement; for example,
        // 0.25 gives an opacity of 0.75.
        if(picture.getPictureProps().hasAlpha()) {
            gifImageView.setAlpha(1 - picture.getPictureProps().getAlpha());
        }
        setGifRotation(getShapeRotation(), gifImageView);
        setColorMatrix(gifImageView);
    }

    /**
     * The URL may hold several comma-separated entries, and only the first is loaded. Every Glide
     * call is posted to the target view, so it runs on the UI thread even when the network API
     * calls back from another thread. Any exception, such as one from an empty URL, is printed and
     * swallowed.
     */
    private void loadGif(ImageView view) {

        try {
            String url = picture.getValue().getUrl();

            String[] urls = url.split(",");

            // A URL containing ".gif" is loaded straight from the URL; a gif recognised only by
            // its picture name is resolved through the network API instead.
            if (isExternalGif()) {
                view.post(() -> loadGifFromUrl(urls, view));
            } else {
                // The API reports one of three outcomes: a downloaded file path, an entry already
                // in Glide's cache, or a cleared resource that should show the placeholder.
                getShapeNetworkRequestApi().requestGifDrawable(urls[0], new GifDrawableCallBack() {
                    @Override
                    public void onGifFileLoaded(@NotNull String path) {
                        view.post(() -> loadGifFile(path, view));
                    }

                    @Override
                    public void onGifCacheLoaded() {
                        view.post(() -> loadCachedGif(urls, view));
                    }

                    @Override
                    public void onResourceCleared() {
                        view.post(() -> clearGifPlaceholder(view));
                    }

                    // Loads from a local file, downsampled so that neither side exceeds the
                    // unscaled shape size, and center-cropped to fill the view.
                    private void loadGifFile(String path, ImageView view) {
                        Glide.with(getContext())
                                .asGif()
                                .downsample(DownsampleStrategy.AT_MOST)
                                .override((int) getShapeWidth(), (int) getShapeHeight())
                                .placeholder(R.drawable.image_placeholder)
                                .centerCrop()
                                .load(path)
                                .into(view);
                    }

                    // Loads the first URL again with every disk cache strategy enabled, so that
                    // Glide can serve the entry the callback reported as cached.
                    private void loadCachedGif(String[] urls, ImageView view) {
                        Glide.with(getContext())
                                .asGif()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override((int) getShapeWidth(), (int) getShapeHeight())
                                .placeholder(R.drawable.image_placeholder)
                                .centerCrop()
                                .load(urls[0])
                                .into(view);
                    }

                    // Shows only the static placeholder drawable, with no gif request.
                    private void clearGifPlaceholder(ImageView view) {
                        Glide.with(getContext())
                                .load(R.drawable.image_placeholder)
                                .into(view);
                    }
                });
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Direct load of an external gif using Glide's default disk caching, with the same size
     * override, placeholder and crop as the other paths.
     */
    private void loadGifFromUrl(String[] urls, ImageView view) {
        Glide.with(getContext())
                .asGif()
                .override((int) getShapeWidth(), (int) getShapeHeight())
                .placeholder(R.drawable.image_placeholder)
                .centerCrop()
                .load(urls[0])
                .into(view);
    }

    /**
     * Builds a ColorMatrixColorFilter from the picture through the PictureColorMatrix singleton
     * and applies it to the given ImageView.
     */
    private void setColorMatrix(ImageView gifImageView) {
        PictureColorMatrix pcm = PictureColorMatrix.INSTANCE;
        ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(pcm.getColorMatrixColorFilter(picture));
        gifImageView.setColorFilter(colorMatrixColorFilter);
    }

    /**
     * An Android view rotates around its center, so after rotation its bounding box starts off the
     * origin. The translation moves that box back to the top-left, which is also where
     * setShapeLayer places the canvas paths. Example: a 100x50 gif at 90 degrees has a 50x100
     * bounding box, so translationX = (50-100)/2 = -25 and translationY = (100-50)/2 = 25, and the
     * rotated box then starts at (0,0).
     */
    private void setGifRotation(float shapeRotation, ImageView gifView) {
        Matrix matrix = new Matrix();
        RectF gifRect = new RectF(0, 0, getShapeWidth(), getShapeHeight());
        matrix.postRotate(shapeRotation);
        matrix.mapRect(gifRect);
        gifView.setTranslationX((gifRect.width() - getShapeWidth()) / 2);
        gifView.setTranslationY((gifRect.height() - getShapeHeight()) / 2);
        gifView.setRotation(shapeRotation);
        setFlipForGif(gifView, 1f, 1f);
    }

    /**
     * Places the gif reflection below the gif. At rotation 0 the bounding box height equals the
     * shape height h, so translationY = (h + h + distance)/2 = h + distance/2. The caller passes
     * twice the reflection distance, which leaves a gap of exactly that distance. The mirror axis
     * depends on rotation: flip vertically at multiples of 180, horizontally at other multiples of
     * 90 (the view's x axis is then vertical on screen), and both ways otherwise.
     */
    private void setGifMirrorTranslation(ImageView gifView, float distance) {
        Matrix matrix = new Matrix();
        RectF gifRect = new RectF(0, 0, getShapeWidth(), getShapeHeight());
        matrix.postRotate(getShapeRotation());
        matrix.mapRect(gifRect);
        gifView.setTranslationX((gifRect.width() - getShapeWidth()) / 2);
        gifView.setTranslationY((gifRect.height() + getShapeHeight() + distance) / 2);
        if(getShapeRotation() % 180 == 0) {
            setFlipForGif(gifView, 1, -1);
        } else if(getShapeRotation() % 90 == 0){
            setFlipForGif(gifView, -1, 1);
        } else {
            setFlipForGif(gifView, -1, -1);
        }
        gifView.setRotation(getShapeRotation());
    }

    /**
     * The final scale is the base scale multiplied by -1 on each axis whose transform flip is set.
     * Example: flipH with a base of (1,-1) gives (-1,-1).
     */
    private void setFlipForGif(ImageView gifView, float scaleX, float scaleY) {
        final boolean flipH = picture.getProps().getTransform().getFliph();
        final boolean flipV = picture.getProps().getTransform().getFlipv();

        if (flipH && flipV) {
            gifView.setScaleX(-1 * scaleX);
            gifView.setScaleY(-1 * scaleY);
        } else if (flipH) {
            gifView.setScaleX(-1* scaleX);
            gifView.setScaleY(1* scaleY);
        } else if (flipV) {
            gifView.setScaleX(1 * scaleX);
            gifView.setScaleY(-1* scaleY);
        } else {
            gifView.setScaleX(1* scaleX);
            gifView.setScaleY(1* scaleY);
        }
    }

    /**
     * The URL test matches only lowercase ".gif", while the picture name is tested in both cases.
     */
    private boolean isGif() {
        return picture.getValue().getUrl().contains(".gif") || picture.getValue().getPictureName().contains(".GIF") || picture.getValue().getPictureName().contains(".gif");
    }

    /**
     * A picture counts as a video only when its non-visual props embed a file of type MEDIA.
     */
    private boolean isUserDefinedVideo() {
        boolean userDefinedVideo = false;
        if(picture.getNvOProps().hasNvProps()) {
            NonVisualPropsProtos.NonVisualProps nonVisualProps = picture.getNvOProps().getNvProps();
            if(nonVisualProps.hasEmbed() && nonVisualProps.getEmbed().getType() == NonVisualPropsProtos.NonVisualProps.EmbedFile.EmbedType.MEDIA) {
                userDefinedVideo = true;
            }
        }
        return userDefinedVideo;
    }

    /**
     * Decides whether loadGif loads directly from the URL; it is narrower than isGif because it
     * ignores the picture name.
     */
    private boolean isExternalGif() {
        String url = picture.getValue().getUrl();
        return url.contains(".gif");
    }

    /**
     * Both markers must appear somewhere in the URL; either one alone does not count.
     */
    private boolean isBroadCastVideo() {
        return picture.getValue().getUrl().contains("broadcastId") && picture.getValue().getUrl().contains("audId");
    }

    // A video whose first query parameter value is the text "null" has no playable media
    private boolean isVideoError() {
        // Expects the second comma entry to carry a query string. Example: "a,b?x=null&y=1" gives
        // urls[1] "b?x=null&y=1", then "x=null&y=1", then "x=null", then the value "null", so the
        // result is true. An entry without a second part, a '?' or an '=' makes the indexing throw
        // ArrayIndexOutOfBoundsException.
        String url = picture.getValue().getUrl();
        String[] urls = url.split(",");
        if(isUserDefinedVideo()) {
            // The check only runs for user-defined videos; any other picture returns false without
            // parsing the URL.
            String[] mediaIdLabel = urls[1].split("\\?");
            String[] mediaId = mediaIdLabel[1].split("&");
            String[] mediaTag =  mediaId[0].split("=");
            return mediaTag != null && mediaTag[1].equals("null");
        }
        return false;
    }

    /**
     * Reads the reflection distance (scaled), the start alpha and the end position, with defaults
     * of 0, 255 and 1 when absent. MirrorView copies whichever view is the first child at this
     * moment. Because setShapeCanvas has already run, that child exists.
     */
    private void setReflection() {
        EffectsProtos.Effects.Reflection reflection = picture.getProps().getEffects().getReflection();
        float distance = reflection.hasDistance() ? reflection.getDistance().getRadius() * getScale() : 0;
        // Alpha becomes a 0 to 255 value; for example, an st of 0.5 gives Math.round(127.5) = 128.
        float alpha = reflection.hasAlpha() ? Math.round(reflection.getAlpha().getSt() * 255) : 255;
        float size = reflection.hasPos() ? reflection.getPos().getEnd() : 1f;
        mirrorView = new MirrorView(getContext(), getChildAt(0), distance, size, (int) alpha);
        // For a playable gif the MirrorView is built but not added, and a gif mirror is shown
        // instead; mirrorView stays non-null, so setTransform still makes the view taller for it.
        if(isGif() && slideType != ShapeApiImpl.SlideType.THUMBNAIL && slideType != ShapeApiImpl.SlideType.PDFSLIDE) {
           setGifMirrorView(reflection, (int) alpha, distance);
        } else {
            addView(mirrorView);
        }
    }

    /**
     * Reuses or adds the tagged mirror ImageView, loads the same gif into it, and then applies
     * alpha, position and color filter in that order.
     */
    private void setGifMirrorView(EffectsProtos.Effects.Reflection reflection, int alpha, float distance) {
        if(findViewWithTag("gifMirrorView") != null) {
            gifMirrorView.getLayoutParams().width = (int) getShapeWidth();
            gifMirrorView.getLayoutParams().height = (int) getShapeHeight();
        } else {
            gifMirrorView.setTag("gifMirrorView");
            ViewGroup.LayoutParams LayoutParams = new ViewGroup.LayoutParams((int) getShapeWidth(), (int) getShapeHeight());
            addView(gifMirrorView, LayoutParams);
        }
        loadGif(gifMirrorView);
        if(reflection.hasAlpha()) {
            // setImageAlpha takes the 0 to 255 value directly, unlike the 0 to 1 setAlpha used on
            // the main gif view.
            gifMirrorView.setImageAlpha(alpha);
        }
        // The distance is doubled here because setGifMirrorTranslation halves its sum; the result
        // is a gap of one reflection distance.
        setGifMirrorTranslation(gifMirrorView, distance * 2);
        setColorMatrix(gifMirrorView);
    }

    /**
     * Sizes this view to the combined frame, makes room for a reflection, positions the view on
     * the slide, and sets the child stacking order. It must run last in reRender because it reads
     * the final frames, the padding and mirrorView.
     */
    private void setTransform() {
        Pair<Float, Float> boxSize = getViewDimension();
        ViewGroup.LayoutParams LayoutParams = getLayoutParams();
        if(LayoutParams == null) {
            LayoutParams = new ViewGroup.LayoutParams(Math.round(boxSize.first), Math.round(boxSize.second));
        } else {
            LayoutParams.width = Math.round(boxSize.first);
            LayoutParams.height = Math.round(boxSize.second);
        }
        if (mirrorView != null) {
            // The mirror starts just below the shape, plus the gap, and the view grows to hold
            // both. Example: a height of 100 and a distance of 10 put the mirror at y = 110 and
            // make the view 210 tall.
            mirrorView.setTranslationY(LayoutParams.height + mirrorView.getDistance());
            LayoutParams.height = (int) (2 * LayoutParams.height + mirrorView.getDistance());
            mirrorView.setHeight(boxSize.second);
        }
        setLayoutParams(LayoutParams);
        Pair<Float, Float> boxPos = getViewPosition();
        setTranslationX(boxPos.first);
        setTranslationY(boxPos.second);
        // bringToFront moves a child to the end of the child list, so these calls change which
        // child sits at index 0 for getCanvas and later MirrorView instances.
        View childView = findViewWithTag("shapeCanvas");
        // With a shadow, the gif view is raised above the canvas that holds the shadow; without
        // one, the canvas is raised above the gif or player child.
        if(picture.getProps().hasEffects() && picture.getProps().getEffects().hasShadow()) {
            gifImageView.bringToFront();
        } else {
            if(childView != null) {
                childView.bringToFront();
            }
        }
    }

    /**
     * The slide position is scaled and then shifted by the shape layer's padding, which is where
     * the transformed paths began before they were moved to the origin.
     */
    private Pair<Float, Float> getViewPosition() {
        PositionProtos.Position boxPos = picture.getProps().getTransform().getPos();

        Pair<Float, Float> padding = shapeDrawingLayer.getPadding();
        // Example: a left of 100 at scale 2 with a padding of -10 (a rotation that reaches left of
        // the box) gives x = 190.
        Float x = boxPos.getLeft() * getScale() + padding.first;
        Float y = boxPos.getTop() * getScale() + padding.second;

        return new Pair<>(x, y);
    }

    /**
     * Adds or resizes the player view, starts loading only when the requested URI changes, and
     * then decides whether the player is shown. Any exception, including one from a URL with no
     * second entry, is logged rather than thrown.
     */
    private void setPlayerView() {
        try {
            if(findViewById(R.id.player_id) != null) {
                playerView.getLayoutParams().width = (int) getShapeWidth();
                playerView.getLayoutParams().height = (int) getShapeHeight();
            } else {
                playerView.setId(R.id.player_id);
                ViewGroup.LayoutParams LayoutParams = new ViewGroup.LayoutParams((int) getShapeWidth(), (int) getShapeHeight());
                addView(playerView, LayoutParams);
            }

            String url = picture.getValue().getUrl();
            String requestedUri = url.split(",")[1];

            // The view tag remembers the URI already loaded, so repeated reRender calls do not
            // rebuild the player for the same video.
            if(playerView.getTag() == null || (playerView.getTag() != null && !playerView.getTag().equals(requestedUri))) {
                playerView.setTag(requestedUri);
                loadPlayerView();
            }

            // && binds tighter than ||, so the player is shown either in the editor while
            // previewing, or in a slideshow for a video that is not a broadcast; a video error
            // hides it in both cases.
            if(slideType == ShapeApiImpl.SlideType.EDITOR && previewVideo ||
                    (slideType == ShapeApiImpl.SlideType.SLIDESHOW && !isBroadCastVideo())) {
                if(!isVideoError()) {
                    playerView.setVisibility(VISIBLE);
                    playerView.bringToFront();
                } else {
                    playerView.setVisibility(INVISIBLE);
                }
            } else {
                playerView.setVisibility(INVISIBLE);
            }
        } catch (Exception e) {
            Log.e("error", "crashed : "+e);
        }
    }

    /**
     * Prefers a local copy of the video; otherwise it asks the network API for stream details, and
     * any error ends in a custom message on the player view.
     */
    private void loadPlayerView() {
        String url = picture.getValue().getUrl();
        String requestedUri = url.split(",")[1];
        if(!isVideoError()) {
            // A local file is tried as a progressive source first; the DASH fallback only applies
            // when that builder returns null.
            File srcFile = getShapeNetworkRequestApi().getVideoSourceFromUri(requestedUri);
            if(srcFile.exists()) {
                MediaSource mediaSource;
                DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(this.getContext());
                mediaSource = getProgressiveMediaSource(srcFile.getPath(), defaultDataSourceFactory);
                if(mediaSource == null) {
                    mediaSource = getDashMediaSource(srcFile.getPath(), defaultDataSourceFactory);
                }
                startStreaming(mediaSource);
            } else {
                // The callback may arrive on another thread; startStreaming posts to the main
                // looper for that reason.
                getShapeNetworkRequestApi().requestForVideoStream(requestedUri, new VideoStatusApiCallBack() {
                    @Override
                    public void onSuccess(@NotNull VideoStatusResponse videoStatusResponse, @NotNull HashMap<String, String> headers, @NotNull String appUrl) {
                        MediaSource mediaSource = getMediaSource(videoStatusResponse, headers, appUrl);
                        startStreaming(mediaSource);
                    }

                    @Override
                    public void onFailure() {
                        // On failure the player shows the error text and no player is created.
                        playerView.setCustomErrorMessage("Something went wrong");
                    }
                });
            }
        } else {
            playerView.setCustomErrorMessage("Something went wrong");
        }
    }

    /**
     * A preview path selects a DASH manifest under that path, and its absence selects the original
     * file as a progressive source. The headers from the response are sent with every request.
     * Example: appUrl "X" with previewPath "/v" gives "X/v/dash_manifest".
     */
    @Nullable
    private MediaSource getMediaSource(VideoStatusResponse videoStatusResponse, HashMap<String, String> headers, String appUrl) {
        MediaSource mediaSource;
        DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory();
        dataSourceFactory.setDefaultRequestProperties(headers);
        if (videoStatusResponse.getPreviewPath() != null) {
            String dashUrl = appUrl + videoStatusResponse.getPreviewPath() + "/dash_manifest";
            mediaSource = getDashMediaSource(dashUrl, dataSourceFactory);
        } else {
            String originalVideoUrl = appUrl + videoStatusResponse.getOriginalPath();
            mediaSource = getProgressiveMediaSource(originalVideoUrl, dataSourceFactory);
        }
        return mediaSource;
    }

    /**
     * Setting the MPD MIME type on the MediaItem marks the URI as a DASH manifest, whatever its
     * extension.
     */
    private DashMediaSource getDashMediaSource(String dashUrl, DataSource.Factory dataSourceFactory) {
        DashMediaSource dashMediaSource;
        MediaItem mediaItem = MediaItem.fromUri(dashUrl);
        MediaItem.Builder builder = mediaItem.buildUpon();
        builder.setMimeType(MimeTypes.APPLICATION_MPD);
        mediaItem = builder.build();
        DashMediaSource.Factory dashMediaSourceFactory = new DashMediaSource.Factory(dataSourceFactory);
        dashMediaSource = dashMediaSourceFactory.createMediaSource(mediaItem);
        return dashMediaSource;
    }

    /**
     * Wraps the URI in a plain MediaItem and builds a progressive source using the given data
     * source factory.
     */
    @Nullable
    private ProgressiveMediaSource getProgressiveMediaSource(String originalVideoUrl, DataSource.Factory dataSourceFactory) {
        ProgressiveMediaSource progressiveMediaSource;
        MediaItem mediaItem = MediaItem.fromUri(originalVideoUrl);
        MediaItem.Builder builder = mediaItem.buildUpon();
        mediaItem = builder.build();
        ProgressiveMediaSource.Factory progressiveSourceFactory = new ProgressiveMediaSource.Factory(dataSourceFactory);
        progressiveMediaSource = progressiveSourceFactory.createMediaSource(mediaItem);
        return progressiveMediaSource;
    }

    /**
     * Builds a fresh player for the given source on the main thread, releasing any earlier player
     * first so that only one player is active. The source is prepared but not played; previewVideo
     * and streamVideoOnBroadCast start playback.
     */
    private void startStreaming(MediaSource mediaSource) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            // Releasing before replacing frees the decoders and surface held by the previous
            // player.
            if (player != null) {
                player.release();
            }
            player = new SimpleExoPlayer.Builder(getContext()).build();

            player.setMediaSource(mediaSource);

            if (picture.hasNvOProps() && picture.getNvOProps().hasNvProps() && picture.getNvOProps().getNvProps().hasEmbed()) {
                NonVisualPropsProtos.NonVisualProps.EmbedFile file = picture.getNvOProps().getNvProps().getEmbed();
                if (file.getType() == NonVisualPropsProtos.NonVisualProps.EmbedFile.EmbedType.MEDIA && file.hasMediaObject() &&
                        file.getMediaObject().hasLoop() && file.getMediaObject().getLoop()) {
                    // 1 is ExoPlayer's REPEAT_MODE_ONE; it applies only when the embedded media
                    // object has a loop flag set to true.
                    player.setRepeatMode(1);
                }
            }

            player.prepare();
            // The playback controls hide 500 ms after they are last shown.
            playerView.setControllerShowTimeoutMs(500);

            playerView.setPlayer(player);
        });
    }

    /**
     * Builds the shape layer from copies of the path-info paths. The paths are flipped about the
     * center of the scaled box and rotated about that center, using rotAngle when present and the
     * integer rotate otherwise. The frame, which includes the stroke, then gives the padding. The
     * paths are shifted so the frame starts at (0,0), and the same shift is added to the layer's
     * matrix. Example, ignoring stroke: a 100x50 box rotated 90 degrees spans x 25..75 and y
     * -25..75, so the padding is (25,-25) and the final frame is 50x100.
     */
    private void setShapeLayer() {
        if (pathInfo != null) {
            PropertiesProtos.Properties property = picture.getProps();
            TransformProtos.Transform transform = property.getTransform();

            DimensionProtos.Dimension shapeDim = transform.getDim();
            Matrix transformMatrix = new Matrix();
            float flipHValue = 1;
            float flipVValue = 1;
            if (transform.getFliph()) {
                flipHValue = -1;
            }
            if (transform.getFlipv()) {
                flipVValue = -1;
            }

            // Flipping happens before rotation, so a flipped and rotated shape turns in the
            // mirrored direction around the same center.
            transformMatrix.postScale(flipHValue, flipVValue, (shapeDim.getWidth() * getScale()) / 2, (shapeDim.getHeight() * getScale()) / 2);

            if (!transform.hasRotAngle()) {
                transformMatrix.postRotate(transform.getRotate(), (shapeDim.getWidth() * getScale()) / 2, (shapeDim.getHeight() * getScale()) / 2);
            } else {
                transformMatrix.postRotate(transform.getRotAngle(), (shapeDim.getWidth() * getScale()) / 2, (shapeDim.getHeight() * getScale()) / 2);
            }

            shapeDrawingLayer = new DrawingLayer();
            shapeDrawingLayer.setDrawingLayerType(0);

            // Copying keeps the pathInfo paths untransformed, so later renders and getters still
            // see the original geometry.
            ArrayList<Path> fCopy = new ArrayList<>();
            ShapeUtil.copy(pathInfo.getFillPaths(), fCopy);
            shapeDrawingLayer.setFillPaths(fCopy);

            ArrayList<Path> sCopy = new ArrayList<>();
            ShapeUtil.copy(pathInfo.getStrokePaths(), sCopy);
            shapeDrawingLayer.setStrokePaths(sCopy);

            ShapeUtil.transform(shapeDrawingLayer.getFillPaths(), transformMatrix);
            ShapeUtil.transform(shapeDrawingLayer.getStrokePaths(), transformMatrix);

            StrokeProtos.Stroke stroke;
            if (property.getStrokesList().isEmpty()) {
                stroke = property.getStroke();
            } else {
                stroke = property.getStrokes(0);
            }

            // The first frame is measured after flip and rotation but before the shift; its
            // top-left becomes the padding used by getViewPosition.
            RectF frame = ShapeUtil.getFrame(shapeDrawingLayer.getFillPaths(), shapeDrawingLayer.getStrokePaths(), stroke, getScale());

            shapeDrawingLayer.setPadding(new Pair<>(frame.left, frame.top));

            Matrix tMatrix = new Matrix();
            tMatrix.postTranslate(-frame.left, -frame.top);

            ShapeUtil.transform(shapeDrawingLayer.getFillPaths(), tMatrix);
            ShapeUtil.transform(shapeDrawingLayer.getStrokePaths(), tMatrix);

            // The stored matrix maps the original box coordinates to canvas coordinates; paints
            // built from it, such as the picture fill, line up with the shifted paths.
            transformMatrix.postConcat(tMatrix);
            shapeDrawingLayer.setTransformMatrix(transformMatrix);

            // Measured again after the shift, so its left and top are the origin up to the stroke
            // allowance.
            frame = ShapeUtil.getFrame(shapeDrawingLayer.getFillPaths(), shapeDrawingLayer.getStrokePaths(), stroke, getScale());

            shapeDrawingLayer.setFrame(frame);
        } else {
            throw new RuntimeException("Path Info is null.. Check with setShapeLayer()");
        }

    }

    /**
     * Copies the shape layer's paths and offsets them by the shadow distance; this requires
     * setShapeLayer to have run. Example: a radius of 10 at 90 degrees and scale 1 gives an offset
     * of about (0,10). An outer shadow moves by the offset. An inner shadow moves the opposite
     * way, is marked inner and keeps the negated offset as its path transform. Both layers are
     * then shifted so their combined frame starts at the origin.
     */
    private void setShadowLayer() {
        shadowDrawingLayer = new DrawingLayer();
        shadowDrawingLayer.setDrawingLayerType(1);
        PropertiesProtos.Properties property = picture.getProps();

        EffectsProtos.Effects.Shadow shadow = property.getEffects().getShadow();
        float centerX = 0;
        float centerY = 0;
        // Without a distance, the offset stays (0,0) and the shadow sits exactly under the shape.
        if (shadow.hasDistance()) {
            EffectsProtos.Effects.Distance distance = shadow.getDistance();
            float radius = 0;
            float angle = 0;
            if (distance.hasRadius()) {
                radius = distance.getRadius();
            }
            if (distance.hasAngle()) {
                angle = (float) Math.toRadians(distance.getAngle());
            }
            // The angle is in degrees, measured in screen coordinates, where y grows downward.
            centerX = (float) (radius * Math.cos(angle)) * getScale();
            centerY = (float) (radius * Math.sin(angle)) * getScale();
        }
        Matrix tMatrix = new Matrix();
        if (shadow.getType() == Fields.EffectsField.ShadowType.OUTER) {
            tMatrix.postTranslate(centerX, centerY);
        } else {
            // An inner shadow is shifted against the distance direction and flagged, so the
            // drawing layer can treat it differently from an outer shadow.
            shadowDrawingLayer.setInnerShadow(true);
            shadowDrawingLayer.setPathTransform(new Pair<>(-centerX, -centerY));
            tMatrix.postTranslate(-centerX, -centerY);
        }

        // The source paths have already been shifted to the shape layer's origin, so the shadow
        // offset is relative to the shape's final position.
        ArrayList<Path> fCopy = new ArrayList<>();
        ShapeUtil.copy(shapeDrawingLayer.getFillPaths(), fCopy);
        shadowDrawingLayer.setFillPaths(fCopy);

        ArrayList<Path> sCopy = new ArrayList<>();
        ShapeUtil.copy(shapeDrawingLayer.getStrokePaths(), sCopy);
        shadowDrawingLayer.setStrokePaths(sCopy);

        ShapeUtil.transform(shadowDrawingLayer.getFillPaths(), tMatrix);
        ShapeUtil.transform(shadowDrawingLayer.getStrokePaths(), tMatrix);

        StrokeProtos.Stroke stroke;
        if (property.getStrokesList().isEmpty()) {
            stroke = property.getStroke();
        } else {
            stroke = property.getStrokes(0);
        }

        RectF frame = ShapeUtil.getFrame(shadowDrawingLayer.getFillPaths(), shadowDrawingLayer.getStrokePaths(), stroke, getScale());

        // Combining the shadow frame with the shape frame gives the area both layers need; its
        // left and top become the extra shift below.
        ShapeUtil.combineFrames(frame, shapeDrawingLayer.getFrame());

        Pair<Float, Float> padding = shapeDrawingLayer.getPadding();

        // The padding grows by the same amount both layers are shifted, so getViewPosition still
        // places the shape at its slide position.
        shapeDrawingLayer.setPadding(new Pair<>(padding.first + frame.left, padding.second + frame.top));

        Matrix translateMatrix = new Matrix();
        translateMatrix.postTranslate(-frame.left, -frame.top);

        ShapeUtil.transform(shapeDrawingLayer.getFillPaths(), translateMatrix);
        ShapeUtil.transform(shapeDrawingLayer.getStrokePaths(), translateMatrix);

        ShapeUtil.transform(shadowDrawingLayer.getFillPaths(), translateMatrix);
        ShapeUtil.transform(shadowDrawingLayer.getStrokePaths(), translateMatrix);

        // The shadow matrix is copied from the shape matrix before the shift is added to the shape
        // matrix; copying afterwards would apply the shift twice.
        Matrix transformMat = new Matrix(shapeDrawingLayer.getTransformMatrix());
        transformMat.postConcat(tMatrix);
        transformMat.postConcat(translateMatrix);
        shadowDrawingLayer.setTransformMatrix(transformMat);

        // The shift is concatenated onto the matrix object returned by getTransformMatrix.
        shapeDrawingLayer.getTransformMatrix().postConcat(translateMatrix);

        frame = ShapeUtil.getFrame(shadowDrawingLayer.getFillPaths(), shadowDrawingLayer.getStrokePaths(), stroke, getScale());
        shadowDrawingLayer.setFrame(frame);

        frame = ShapeUtil.getFrame(shapeDrawingLayer.getFillPaths(), shapeDrawingLayer.getStrokePaths(), stroke, getScale());
        shapeDrawingLayer.setFrame(frame);
    }

    /**
     * Builds the stroke paints and, for a shadow, the shadow paints. A crop widens the frame the
     * image is mapped to. Example: a width of 100 with left and right crops of 0.1 gives a factor
     * of 0.8 and a width of 125, and left moves by 12.5, so the visible 100 units show the middle
     * 80 percent of the image. Crops whose opposite sides sum to 1 give a factor of 0 and an
     * infinite size.
     */
    private void setPaints() {
        PropertiesProtos.Properties property = picture.getProps();

        PresetProtos.Preset preset = property.getGeom().getPreset();
        Fields.GeometryField.PresetShapeGeometry presetGeometry = preset.getType();
        DimensionProtos.Dimension dimension = property.getTransform().getDim();
        final float width = dimension.getWidth() * getScale();
        final float height = dimension.getHeight() * getScale();
        // The shape frame comes from the preset and the path handles at scaled size, so it can be
        // smaller than the bounding box for shapes with insets.
        RectF sFrame = ShapeUtil.getShapeFrame(preset, width, height, pathInfo.getHandles());
        final boolean hasCrop = picture.hasCrop();
        Path cPath = null;
        if (hasCrop) {
            OffsetProtos.Offset offset = picture.getCrop();
            final float wFactor = 1 - offset.getLeft() - offset.getRight();
            final float w = sFrame.width() / wFactor;
            final float hFactor = 1 - offset.getTop() - offset.getBottom();
            final float h = sFrame.height() / hFactor;
            sFrame.left = sFrame.left - (offset.getLeft() * w);
            sFrame.top = sFrame.top - (offset.getTop() * h);
            sFrame.right = sFrame.left + w;
            sFrame.bottom = sFrame.top + h;
            cPath = new Path();
            cPath.addRect(sFrame, Path.Direction.CW);
        }
        if (cPath != null) {
            // The widened crop rectangle is intersected with the paths in drawingData, so
            // drawingData must already be set when this runs.
            ShapeUtil.intersectPath(drawingData, cPath);
        }

        StrokeProtos.Stroke stroke;
        if (property.getStrokesList().isEmpty()) {
            stroke = property.getStroke();
        } else {
            stroke = property.getStrokes(0);
        }

        // Works on a builder copy, so the stroke adjustments never change the picture message
        // itself.
        StrokeProtos.Stroke.Builder strokeBuilder = stroke.toBuilder();
        // The same adjusted builder feeds both the shape stroke paints and, after the shadow color
        // is merged in, the shadow stroke paints.
        RenderUtil.updateStrokeForShadow(strokeBuilder);

        ArrayList<Paint> stPaint = PaintUtil.getStrokePaints(strokeBuilder.build(), getScale());
        shapeDrawingLayer.setStrokePaints(stPaint);

        // The remaining paints are only needed when reRender created a shadow layer.
        if (shadowDrawingLayer != null) {
            FillProtos.Fill.Builder fillBuilder = property.getFill().toBuilder();

            ColorProtos.Color shColor = property.getEffects().getShadow().getColor();

            // A shadow color alpha tweak becomes a single overlay paint on the shadow layer.
            if (shColor.hasTweaks()) {
                ColorTweaksProtos.ColorTweaks tweaks = shColor.getTweaks();
                if (tweaks.hasAlpha()) {
                    Paint alpha = PaintUtil.getAlphaPaint(tweaks.getAlpha());
                    shadowDrawingLayer.setOverlayPaints(new ArrayList<>(Collections.singleton(alpha)));
                }
            }

            // The picture transparency is written into the solid fill's alpha tweak, so a more
            // transparent picture also casts a lighter shadow.
            if(picture.hasPictureProps() && picture.getPictureProps().hasAlpha()) {
                fillBuilder.getSolidBuilder().getColorBuilder().getTweaksBuilder().setAlpha(picture.getPictureProps().getAlpha());
            }

            // Merging recolors the fill with the shadow color before any paint is built from it.
            RenderUtil.mergeFillWithShadowColor(fillBuilder, shColor);
            ArrayList<Paint> fillPaint = null;
            // Shadow fill paints are built only for a SOLID fill whose color has a type; any other
            // fill leaves the shadow layer without fill paints.
            if (fillBuilder.hasType() && fillBuilder.getType() == Fields.FillField.FillType.SOLID && fillBuilder.getSolid().hasColor() && fillBuilder.getSolid().getColor().hasType()) {
                fillPaint = PaintUtil.getFillPaints(sFrame, shadowDrawingLayer.getTransformMatrix(), presetGeometry, fillBuilder.build(), 0, 0, 0, null);
                shadowDrawingLayer.setFillPaints(fillPaint);
            }

            // The stroke fill is also recolored, so the shadow of the outline uses the shadow
            // color.
            RenderUtil.mergeFillWithShadowColor(strokeBuilder.getFillBuilder(), shColor);
            ArrayList<Paint> sPaint = PaintUtil.getStrokePaints(strokeBuilder.build(), getScale());

            shadowDrawingLayer.setStrokePaints(sPaint);
        }
    }

    /**
     * Requests the image for the picture and paints it as soon as it is available. A cached bitmap
     * is painted here; otherwise the network API calls back onBitmapLoaded later, and
     * networkRequestCallback is told that the image is pending.
     */
    private void setBitmap() {
        // A previewing video keeps the player on top; previewVideo(false) calls this method again
        // once the flag is cleared.
        if(previewVideo) {
            return;
        }
        PictureValueProtos.PictureValue value = picture.getValue();
        String url = value.getUrl();
        Bitmap bitmap;
        // Outside thumbnails and PDF slides, gifs and videos are shown by their own views instead of a bitmap
        switch (value.getType()) {
            case EXTERNAL:
            case TEXTURE:
            case CLIPART:
            case THEMEBG:
                // The same condition appears in each branch: the still image is drawn in
                // thumbnails and PDF slides, for video thumbnails and broadcast videos, and for
                // any picture that is neither a gif nor a video.
                if (slideType == ShapeApiImpl.SlideType.THUMBNAIL || slideType == ShapeApiImpl.SlideType.PDFSLIDE || renderVideoThumbnail() || isBroadCastVideo() || !(isGif() || isUserDefinedVideo())) {
                    bitmap = getShapeNetworkRequestApi().requestExternalImage(url, this, getIsSlideShow(), isShapeInVisibleRectF);
                    if (bitmap != null) {
                        updateBitmapPaint(bitmap);
                    } else if (networkRequestCallback != null) {
                        networkRequestCallback.onImageRequest(url, false);
                    }
                }
                break;
            case PLACEHOLDER:
                if (slideType == ShapeApiImpl.SlideType.THUMBNAIL || slideType == ShapeApiImpl.SlideType.PDFSLIDE || renderVideoThumbnail() || isBroadCastVideo() || !(isGif() || isUserDefinedVideo())) {
                    bitmap = getShapeNetworkRequestApi().requestExternalImage(url, this, getIsSlideShow(), isShapeInVisibleRectF);
                    if (bitmap != null) {
                        updateBitmapPaint(bitmap);
                    } else if (networkRequestCallback != null) {
                        networkRequestCallback.onImageRequest(url, false);
                    }
                }
                break;
            // A user-defined URL can hold two comma entries. The first entry is requested first,
            // and a second attempt is made when two entries exist.
            case USERDEFINED:
                String existUrl = "";
                // split(",") on a URL without commas yields a single entry, which skips the
                // second-attempt branch.
                String[] urls = url.split(",");
                if (slideType == ShapeApiImpl.SlideType.THUMBNAIL || slideType == ShapeApiImpl.SlideType.PDFSLIDE || renderVideoThumbnail() || isBroadCastVideo() || !(isGif() || isUserDefinedVideo())) {
                    // A video whose URL has no media drawable is shown as a bitmap drawn from the
                    // video error drawable at its intrinsic size.
                    if(isUserDefinedVideo() && isVideoError()) {
                        Drawable videoErrorRect = getContext().getResources().getDrawable(R.drawable.video_error_color_rect);
                        int intrinsicWidth = videoErrorRect.getIntrinsicWidth();
                        int intrinsicHeight = videoErrorRect.getIntrinsicHeight();
                        bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);

                        Canvas canvas = new Canvas(bitmap);
                        videoErrorRect.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        videoErrorRect.draw(canvas);
                    } else {
                        bitmap = getShapeNetworkRequestApi().requestInternalImage(urls[0], this, getIsSlideShow(), isShapeInVisibleRectF);
                    }
                    if (bitmap != null) {
                        updateBitmapPaint(bitmap);
                    } else if (urls.length == 2) {
                        // isUserDefinedVideo does not depend on the loop, so this choice is the
                        // same on every call for a given picture.
                        if(isUserDefinedVideo()) {
                            existUrl = urls[0];
                        } else {
                            existUrl = urls[1];
                        }

                        if(isVideoError()) {
                            Drawable videoErrorRect = getContext().getResources().getDrawable(R.drawable.video_error_color_rect);
                            int intrinsicWidth = videoErrorRect.getIntrinsicWidth();
                            int intrinsicHeight = videoErrorRect.getIntrinsicHeight();
                            bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);

                            Canvas canvas = new Canvas(bitmap);
                            videoErrorRect.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                            videoErrorRect.draw(canvas);
                        } else {
                            bitmap = getShapeNetworkRequestApi().requestInternalImage(existUrl, this, getIsSlideShow(), isShapeInVisibleRectF);
                        }
                        if (bitmap != null) {
                            updateBitmapPaint(bitmap);
                        } else if (networkRequestCallback != null) {
                            // The caller is given the factored form of the whole URL, with the
                            // flag set to true, unlike the external branches that pass the raw URL
                            // and false.
                            networkRequestCallback.onImageRequest(ShapeObjectUtil.factoredUrl(getContext(), url), true);
                        }
                    } else if (networkRequestCallback != null) {
                        networkRequestCallback.onImageRequest(ShapeObjectUtil.factoredUrl(getContext(), url), true);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * A video is shown as a still image everywhere except a slideshow; in a slideshow it is shown
     * as a still image only when its URL reports an error.
     */
    private boolean renderVideoThumbnail() {
        return isUserDefinedVideo() && (slideType != ShapeApiImpl.SlideType.SLIDESHOW || isVideoError());
    }

    /**
     * Maps the bitmap into the shape frame, widened by the crop with the same math as setPaints.
     * The picture's own flips, kept separately from the shape transform flips, are baked in by
     * creating a mirrored copy of the bitmap about its center. The canvas is ensured before the
     * fill paints are replaced.
     */
    private void updateBitmapPaint(Bitmap bitmap) {
        PropertiesProtos.Properties property = picture.getProps();

        DimensionProtos.Dimension dimension = property.getTransform().getDim();
        PresetProtos.Preset preset = property.getGeom().getPreset();
        Fields.GeometryField.PresetShapeGeometry presetGeometry = property.getGeom().getPreset().getType();

        final float width = dimension.getWidth() * getScale();
        final float height = dimension.getHeight() * getScale();
        RectF sFrame = ShapeUtil.getShapeFrame(preset, width, height, pathInfo.getHandles());
        final boolean hasCrop = picture.hasCrop();
        if (hasCrop) {
            OffsetProtos.Offset offset = picture.getCrop();
            final float wFactor = 1 - offset.getLeft() - offset.getRight();
            final float w = sFrame.width() / wFactor;
            final float hFactor = 1 - offset.getTop() - offset.getBottom();
            final float h = sFrame.height() / hFactor;
            sFrame.left = sFrame.left - (offset.getLeft() * w);
            sFrame.top = sFrame.top - (offset.getTop() * h);
            sFrame.right = sFrame.left + w;
            sFrame.bottom = sFrame.top + h;
        }

        // These flags come from the picture props, not the transform, so they mirror only the
        // image inside the shape and not the shape outline.
        boolean isFliph = picture.getPictureProps().getFliph();
        boolean isFlipv = picture.getPictureProps().getFlipv();

        Matrix matrix = new Matrix();
        // With no flip the original bitmap is used as is, and no copy is made.
        if(isFliph || isFlipv) {
            int width1 = bitmap.getWidth();
            int height1 = bitmap.getHeight();
            if(isFliph && isFlipv) {
                matrix.postScale(-1f, -1f, (width1 / 2f), (height1 / 2f));
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, width1, height1, matrix, true);
            } else if(isFliph) {
                matrix.postScale(-1f, 1f, (width1 / 2f), (height1 / 2f));
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, width1, height1, matrix, true);
            } else {
                matrix.postScale(1f, -1f, (width1 / 2f), (height1 / 2f));
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, width1, height1, matrix, true);
            }
        }

        // setShapeCanvas runs here as well as in reRender, so a bitmap arriving from a callback
        // finds a canvas with the current size and drawing data.
        setShapeCanvas();
        ArrayList<Paint> fillPaint = PaintUtil.getPicturePaints(sFrame, presetGeometry, shapeDrawingLayer.getTransformMatrix(), picture, bitmap);
        shapeDrawingLayer.setFillPaints(fillPaint);
    }

    /**
     * Paints a placeholder or error image across the uncropped shape frame without flips, and then
     * invalidates each ShapeCanvas child and this view so the change is drawn at once.
     */
    private void updatePlaceHolder(Bitmap placeholder) {
        PropertiesProtos.Properties property = picture.getProps();
        DimensionProtos.Dimension dimension = property.getTransform().getDim();
        PresetProtos.Preset preset = property.getGeom().getPreset();
        Fields.GeometryField.PresetShapeGeometry presetGeometry = property.getGeom().getPreset().getType();
        final float width = dimension.getWidth() * getScale();
        final float height = dimension.getHeight() * getScale();
        RectF sFrame = ShapeUtil.getShapeFrame(preset, width, height, pathInfo.getHandles());

        ArrayList<Paint> fillPaint = PaintUtil.getPicturePaints(sFrame, presetGeometry, shapeDrawingLayer.getTransformMatrix(), picture, placeholder);
        shapeDrawingLayer.setFillPaints(fillPaint);
        // Children are scanned by type rather than by tag, so any ShapeCanvas child is redrawn
        // whatever its position.
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            if (child instanceof ShapeCanvas) {
                child.invalidate();
            }
        }
        invalidate();
    }


    /**
     * Replaces the fill with the loaded bitmap, redraws the canvas children, and then passes the
     * bitmap to the base class.
     */
    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        updateBitmapPaint(bitmap);
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            if (child instanceof ShapeCanvas) {
                child.invalidate();
            }
        }
        super.onBitmapLoaded(bitmap);
    }

    /**
     * The placeholder drawable is converted to a bitmap so it can be painted through the same
     * picture paint path.
     */
    @Override
    public void onBitmapFetchInitiated(Drawable placeHolder) {
        Bitmap placeHolderBitmap = ImageUtils.drawable2Bitmap(placeHolder);
        updatePlaceHolder(placeHolderBitmap);
    }

    /**
     * The error drawable may be null; it is passed to drawable2Bitmap unchanged before the base
     * class is informed.
     */
    @Override
    public void onBitmapFetchFailed(@Nullable Drawable errorDrawable) {
        Bitmap errorBitmap = ImageUtils.drawable2Bitmap(errorDrawable);
        updatePlaceHolder(errorBitmap);
        super.onBitmapFetchFailed(errorDrawable);
    }

    /**
     * Returns the first child. setShapeCanvas can add a gif or player child before it creates the
     * canvas, and bringToFront reorders children, so index 0 is not always the canvas.
     */
    public View getCanvas() {
        return getChildAt(0);
    }

    /**
     * A picture is locked when its noModify lock is set; a missing lock message reads as false.
     */
    @Override
    public boolean isShapeLocked() {
        return picture.getNvOProps().getNvODProps().getLocks().getNoModify();
    }

    /**
     * Rebuilds the immutable message with the new transform flip and reruns the whole pipeline;
     * the fakeUpdate setters below follow the same pattern for their own fields.
     */
    @Override
    public void fakeUpdateFlipH(boolean isFlip) {
        PictureProtos.Picture.Builder builder = picture.toBuilder();
        builder.getPropsBuilder().getTransformBuilder().setFliph(isFlip);
        picture = builder.build();
        reRender();
    }

    @Override
    public void fakeUpdateFlipV(boolean isFlip) {
        PictureProtos.Picture.Builder builder = picture.toBuilder();
        builder.getPropsBuilder().getTransformBuilder().setFlipv(isFlip);
        picture = builder.build();
        reRender();
    }

    /**
     * Replaces every modifier at once; an empty list makes setPathInfo fall back to the preset's
     * default modifiers.
     */
    public void fakeUpdateModifiers(List<Float> list) {
        PictureProtos.Picture.Builder builder = picture.toBuilder();
        builder.getPropsBuilder().getGeomBuilder().getPresetBuilder().clearModifiers();
        builder.getPropsBuilder().getGeomBuilder().getPresetBuilder().addAllModifiers(list);
        picture = builder.build();
        reRender();
    }

    /**
     * With the aspect lock, the width follows the new height using the current ratio. Example:
     * 200x100 with a new height of 50 gives a ratio of 2 and a width of 100. A current height of 0
     * makes the ratio infinite.
     */
    @Override
    public void fakeUpdateHeight(float height) {
        PictureProtos.Picture.Builder builder = picture.toBuilder();
        if (picture.getNvOProps().hasNvODProps() && picture.getNvOProps().getNvODProps().hasLocks() && picture.getNvOProps().getNvODProps().getLocks().getNoAspectChange()) {
            DimensionProtos.Dimension.Builder dimBuilder = builder.getPropsBuilder().getTransformBuilder().getDimBuilder();
            // The ratio is taken from the builder before the height changes, so it is the old
            // ratio.
            float aspect = dimBuilder.getWidth() / dimBuilder.getHeight();
            builder.getPropsBuilder().getTransformBuilder().getDimBuilder().setWidth(height * aspect);
        }
        builder.getPropsBuilder().getTransformBuilder().getDimBuilder().setHeight(height);
        picture = builder.build();
        reRender();
    }

    /**
     * With the aspect lock, the height follows the new width. Example: 200x100 with a new width of
     * 100 gives a ratio of 2 and a height of 50.
     */
    @Override
    public void fakeUpdateWidth(float width) {
        PictureProtos.Picture.Builder builder = picture.toBuilder();
        if (picture.getNvOProps().hasNvODProps() && picture.getNvOProps().getNvODProps().hasLocks() && picture.getNvOProps().getNvODProps().getLocks().getNoAspectChange()) {
            DimensionProtos.Dimension dimension = picture.getProps().getTransform().getDim();
            // The ratio is read from the current message, which still holds the old size.
            float aspect = dimension.getWidth() / dimension.getHeight();
            builder.getPropsBuilder().getTransformBuilder().getDimBuilder().setHeight(width / aspect);
        }
        builder.getPropsBuilder().getTransformBuilder().getDimBuilder().setWidth(width);
        picture = builder.build();
        reRender();
    }

    /**
     * Keeps whichever rotation field the message already uses, so getShapeRotation and
     * setShapeLayer read the same field afterwards.
     */
    @Override
    public void fakeUpdateRotation(float rotation) {
        PictureProtos.Picture.Builder builder = picture.toBuilder();
        if(builder.getProps().getTransform().hasRotAngle()) {
            builder.getPropsBuilder().getTransformBuilder().setRotAngle(rotation);
        } else {
            // The integer field truncates the value; for example, 45.7 becomes 45.
            builder.getPropsBuilder().getTransformBuilder().setRotate((int)rotation);
        }
        picture = builder.build();
        reRender();
    }

    /**
     * The integer top goes into the position; reRender then moves the view through
     * getViewPosition.
     */
    @Override
    public void fakeUpdateTop(int top) {
        PictureProtos.Picture.Builder builder = picture.toBuilder();
        builder.getPropsBuilder().getTransformBuilder().getPosBuilder().setTop(top);
        picture = builder.build();
        reRender();
    }

    @Override
    public void fakeUpdateLeft(int left) {
        PictureProtos.Picture.Builder builder = picture.toBuilder();
        builder.getPropsBuilder().getTransformBuilder().getPosBuilder().setLeft(left);
        picture = builder.build();
        reRender();
    }

    /**
     * In protobuf-java, getting a nested builder marks the field as present, so this can add a
     * shadow effect to a picture that had none.
     */
    @Override
    public void fakeUpdateShadowDistance(float distance) {
        PictureProtos.Picture.Builder builder = picture.toBuilder();
        builder.getPropsBuilder().getEffectsBuilder().getShadowBuilder().getDistanceBuilder().setRadius(distance);
        picture = builder.build();
        reRender();
    }

    @Override
    public void fakeUpdateShadowAngle(float angle) {
        PictureProtos.Picture.Builder builder = picture.toBuilder();
        builder.getPropsBuilder().getEffectsBuilder().getShadowBuilder().getDistanceBuilder().setAngle(angle);
        picture = builder.build();
        reRender();
    }

    @Override
    public void fakeUpdateShadowBlur(float radius) {
        PictureProtos.Picture.Builder builder = picture.toBuilder();
        builder.getPropsBuilder().getEffectsBuilder().getShadowBuilder().getBlurBuilder().setRadius(radius);
        picture = builder.build();
        reRender();
    }

    /**
     * Brightness and contrast live in the picture props luminance, which feed the color handling
     * of the picture paints and the gif filter.
     */
    public void fakeUpdatePictureBrightness(float brightness) {
        PictureProtos.Picture.Builder builder = picture.toBuilder();
        builder.getPicturePropsBuilder().getLuminanceBuilder().setBrightness(brightness);
        picture = builder.build();
        reRender();
    }

    public void fakeUpdatePictureContrast(float contrast) {
        PictureProtos.Picture.Builder builder = picture.toBuilder();
        builder.getPicturePropsBuilder().getLuminanceBuilder().setContrast(contrast);
        picture = builder.build();
        reRender();
    }

    /**
     * The RGB list is cleared and then refilled with three components; the alpha of the int is not
     * stored. Example: 0xFF336699 becomes [51,102,153].
     */
    @Override
    public void fakeUpdateShadowFill(int color) {
        PictureProtos.Picture.Builder builder = picture.toBuilder();
        builder.getPropsBuilder().getEffectsBuilder().getShadowBuilder().getColorBuilder().clearRgb();
        builder.getPropsBuilder().getEffectsBuilder().getShadowBuilder().getColorBuilder().addRgb(Color.red(color))
                .addRgb(Color.green(color))
                .addRgb(Color.blue(color));
        picture = builder.build();
        reRender();
    }

    /**
     * Stored as the shadow color alpha tweak, which setPaints turns into the shadow layer's
     * overlay paint.
     */
    @Override
    public void fakeUpdateShadowTransparency(float transparency) {
        PictureProtos.Picture.Builder builder = picture.toBuilder();
        builder.getPropsBuilder().getEffectsBuilder().getShadowBuilder().getColorBuilder().getTweaksBuilder().setAlpha(transparency);
        picture = builder.build();
        reRender();
    }

    /**
     * Stored as the picture alpha, which the gif view shows as 1 minus the value and setPaints
     * writes into the shadow fill.
     */
    @Override
    public void fakeUpdatePictureTransparency(float transparency) {
        PictureProtos.Picture.Builder builder = picture.toBuilder();
        builder.getPicturePropsBuilder().setAlpha(transparency);
        picture = builder.build();
        reRender();
    }

    /**
     * Reflection distance, transparency and size feed setReflection, which reads the radius, the
     * start alpha and the end position.
     */
    @Override
    public void fakeUpdateReflectionDistance(float distance) {
        PictureProtos.Picture.Builder builder = picture.toBuilder();
        builder.getPropsBuilder().getEffectsBuilder().getReflectionBuilder().getDistanceBuilder().setRadius(distance);
        picture = builder.build();
        reRender();
    }

    @Override
    public void fakeUpdateReflectionTransparency(float transparency) {
        PictureProtos.Picture.Builder builder = picture.toBuilder();
        builder.getPropsBuilder().getEffectsBuilder().getReflectionBuilder().getAlphaBuilder().setSt(transparency);
        picture = builder.build();
        reRender();
    }

    @Override
    public void fakeUpdateReflectionSize(float size) {
        PictureProtos.Picture.Builder builder = picture.toBuilder();
        builder.getPropsBuilder().getEffectsBuilder().getReflectionBuilder().getPosBuilder().setEnd(size);
        picture = builder.build();
        reRender();
    }

    /**
     * Changes the existing stroke paints directly, without touching the message, so the next
     * reRender restores the color stored in the picture.
     */
    @Override
    public void fakeUpdateStrokeColor(int color) {
        for (Paint paint : shapeDrawingLayer.getStrokePaints()) {
            // Paint.setColor also sets alpha from the color, so the old alpha is read first and
            // put back.
            int alpha = paint.getAlpha();
            paint.setColor(color);
            paint.setAlpha(alpha);
        }
        getCanvas().invalidate();
    }

    /**
     * Also applied to the paints only. The alpha is the complement of the transparency; for
     * example, 0.2 gives Math.round(204.0) = 204.
     */
    @Override
    public void fakeUpdateStrokeTransparency(float transparency) {
        for (Paint paint : shapeDrawingLayer.getStrokePaints()) {
            paint.setAlpha(Math.round(255 * (1 - transparency)));
        }
        getCanvas().invalidate();
    }


    /**
     * Writes the width to the first entry of the strokes list when one exists, otherwise to the
     * single stroke; this matches the stroke choice made in setShapeLayer and setPaints.
     */
    @Override
    public void fakeUpdateStrokeWidth(float width) {
        PictureProtos.Picture.Builder builder = picture.toBuilder();
        if(builder.getPropsBuilder().getStrokesBuilderList().isEmpty()) {
            builder.getPropsBuilder().getStrokeBuilder().setWidth(width);
        } else {
            builder.getPropsBuilder().getStrokesBuilder(0).setWidth(width);
        }
        picture = builder.build();
        reRender();
    }

    /**
     * Applies a crop session in one rebuild: preset, picture flips, box position and size, and the
     * four crop fractions. updateBitmapPaint then maps the image through these.
     */
    public void fakeUpdatePictureCrop(float boxLeft, float boxTop, float boxWidth, float boxHeight, float leftCrop, float topCrop, float rightCrop, float bottomCrop, boolean horizontalFlip, boolean verticalFlip, PresetProtos.Preset presetProtos) {
        PictureProtos.Picture.Builder builder = picture.toBuilder();
        builder.getPropsBuilder().getGeomBuilder().setPreset(presetProtos);
        builder.getPicturePropsBuilder().setFliph(horizontalFlip).setFlipv(verticalFlip);
        TransformProtos.Transform.Builder transform = builder.getPropsBuilder().getTransformBuilder();
        transform.getPosBuilder().setLeft(boxLeft).setTop(boxTop);
        transform.getDimBuilder().setWidth(boxWidth).setHeight(boxHeight);
        builder.getCropBuilder().setLeft(leftCrop).setTop(topCrop).setRight(rightCrop).setBottom(bottomCrop);
        picture = builder.build();
        reRender();
    }

    /**
     * Connector points from the last geometry build; they reflect the size at the last reRender.
     */
    public List<Float[]> getConnectors() {
        return pathInfo.getConnectors();
    }

    /**
     * True only when the locks message exists, has the flag and the flag is set.
     */
    @Override
    public boolean isAspectRatioMaintained() {
        return picture.getNvOProps().getNvODProps().hasLocks() && picture.getNvOProps().getNvODProps().getLocks().hasNoAspectChange() && picture.getNvOProps().getNvODProps().getLocks().getNoAspectChange();
    }

    public ArrayList<Float> getModifiers() {
        return pathInfo.getModifiers();
    }

    public ArrayList<PointF> getHandles() {
        return pathInfo.getHandles();
    }

    /**
     * Raw transform dimension without getScale; the gif and player views are sized from it.
     */
    @Override
    public float getShapeHeight() {
        return picture.getProps().getTransform().getDim().getHeight();
    }

    @Override
    public float getShapeWidth() {
        return picture.getProps().getTransform().getDim().getWidth();
    }

    @Override
    public String getShapeId() {
        return picture.getNvOProps().getNvDProps().getId();
    }

    @Override
    public ShapeNodeTypeProtos.ShapeNodeType getShapeType() {
        return ShapeNodeTypeProtos.ShapeNodeType.PICTURE;
    }

    @Override
    public float getShapeLeft() {
        return picture.getProps().getTransform().getPos().getLeft();
    }

    @Override
    public float getShapeTop() {
        return picture.getProps().getTransform().getPos().getTop();
    }

    /**
     * rotAngle takes precedence when present, matching setShapeLayer; otherwise the integer rotate
     * is returned.
     */
    @Override
    public float getShapeRotation() {
        if (!picture.getProps().getTransform().hasRotAngle()) {
            return picture.getProps().getTransform().getRotate();
        } else {
            return picture.getProps().getTransform().getRotAngle();
        }
    }

    /**
     * Builds the geometry at the scaled size with its origin at (0,0). A preset with no stored
     * modifiers uses the default modifiers of the preset shape registered under the enum name. Any
     * other geometry type is built from the custom geometry. A null result throws, and reRender
     * does not catch it.
     */
    private void setPathInfo() {
        PropertiesProtos.Properties property = picture.getProps();
        ShapeGeometryProtos.ShapeGeometry geometry = property.getGeom();
        Fields.GeometryField.ShapeGeometryType shapeGeometryType = geometry.getType();
        DimensionProtos.Dimension dimension = property.getTransform().getDim();
        if (shapeGeometryType.equals(Fields.GeometryField.ShapeGeometryType.PRESET)) {

            PresetProtos.Preset preset = property.getGeom().getPreset();
            Fields.GeometryField.PresetShapeGeometry presetGeometry = preset.getType();
            ArrayList<Float> mod = new ArrayList<>(preset.getModifiersList());
            // Modifiers change handle positions, so the defaults keep the shape drawable when a
            // message omits them.
            if (mod.size() == 0) {
                PresetShapeProtos.PresetShape presetShape = PresetShapeCreator.getPresetShapesMap().get(presetGeometry.toString());
                mod = new ArrayList<>(presetShape.getModifiersList());
            }
            // The modifiers actually used are stored back, so getModifiers reports the defaults
            // when they were applied.
            pathInfo = PathGenerator.getPathInfo(presetGeometry, 0, 0, dimension.getWidth() * getScale(), dimension.getHeight() * getScale(), mod, 0);

            pathInfo.setModifiers(mod);
        } else {

            CustomGeometryProtos.CustomGeometry customGeometry = geometry.getCustom();
            pathInfo = ShapeUtil.getPathInfo(customGeometry, dimension.getWidth() * getScale(), dimension.getHeight() * getScale());
        }
        if (pathInfo == null) {
            throw new RuntimeException("Path Info Not Generated.. Check with setPathInfo(int touchModifier)");
        }
    }

    /**
     * A touch counts when it lands within a radius of the first fill path or of the outline of the
     * first stroke.
     */
    @Override
    public Boolean isTouchOnShapePath(float touchX, float touchY) {
        // The radius is divided by the zoom so the tolerance stays constant on screen; for
        // example, 20 at zoom 2 becomes 10.
        float clickRadius = radiusTouch;
        if (iTalkToZoomView != null) {
            clickRadius /= iTalkToZoomView.getZoomScale();
        }

        Rect rootViewHitRect = new Rect();
        this.getHitRect(rootViewHitRect);
        Pair<Float, Float> boxSize = getCanvasDimension();
        // The fill path is tested relative to the canvas, which is assumed to be centered in the
        // view; the offset is half the size difference.
        float startX = (getWidth() - boxSize.first) / 2;
        float startY = (getHeight() - boxSize.second) / 2;
        ArrayList<Path> fillPaths = shapeDrawingLayer.getFillPaths();
        boolean isTouchOnFillPath =
                ShapeUtil.isFillPathTouched(touchX, touchY, clickRadius, fillPaths.get(0), startX, startY);
        Path path = new Path();
        if (shapeDrawingLayer.hasStrokePaints()) {
            // Paint.getFillPath turns the stroked line into an area outline using the paint's
            // width; with no stroke paints the path stays empty and only the fill test can
            // succeed.
            shapeDrawingLayer.getStrokePaints().get(0).getFillPath(shapeDrawingLayer.getStrokePaths().get(0), path);
        }
        RectF strokeRect = new RectF();
        path.computeBounds(strokeRect, true);
        boolean isTouchOnStrokePath =
                ShapeUtil.isStrokePathTouched(touchX, touchY, clickRadius, path, (rootViewHitRect.width() - strokeRect.width()) / 2, (rootViewHitRect.height() - strokeRect.height()) / 2);
        if (isTouchOnFillPath || isTouchOnStrokePath) {
            return true;
        }
        return false;
    }

    /**
     * Only the single stroke field is considered here, unlike the strokes list used elsewhere; the
     * width is unscaled and is 0 for a NONE fill.
     */
    @Override
    public Float getStrokeWidth() {
        if (picture.getProps().hasStroke() && picture.getProps().getStroke().getFill().getType() != Fields.FillField.FillType.NONE) {
            return picture.getProps().getStroke().getWidth();
        }
        return 0f;
    }

    @Override
    public Float getShadowAngle() {
        return (float) picture.getProps().getEffects().getShadow().getDistance().getAngle();
    }

    @Override
    public Float getShadowRadius() {
        return picture.getProps().getEffects().getShadow().getDistance().getRadius();
    }

    /**
     * Combines the end position as a percentage with the distance; for example, an end of 0.5 and
     * a radius of 4 give 54.
     */
    @Override
    public Float getReflectionSize() {
        if (picture.getProps().hasEffects() && picture.getProps().getEffects().hasReflection()) {
            return picture.getProps().getEffects().getReflection().getPos().getEnd() * 100 + picture.getProps().getEffects().getReflection().getDistance().getRadius();
        }
        return 0f;
    }

    @Override
    public Boolean getFlipH() {
        return picture.getProps().getTransform().getFliph();
    }

    @Override
    public Boolean getFlipV() {
        return picture.getProps().getTransform().getFlipv();
    }

    @Override
    public Boolean hasShadow_2() {
        if (picture.getProps().hasEffects()) {
            return picture.getProps().getEffects().hasShadow();
        }
        return false;
    }

    /**
     * Rebuilds everything from the current message in a fixed order; each step reads what the
     * earlier steps produced, so the order must not change.
     */
    @Override
    public void reRender() {
        EffectsProtos.Effects effects = null;
        // Old shadow and reflection state is dropped first, so an effect removed from the message
        // disappears.
        shadowDrawingLayer = null;
        removeView(mirrorView);
        removeView(gifMirrorView);
        mirrorView = null;
        setPathInfo();
        setShapeLayer();
        PropertiesProtos.Properties property = picture.getProps();

        // A video in a slideshow skips every effect, so it gets neither shadow nor reflection.
        if (property.hasEffects() && !(isUserDefinedVideo() && slideType == ShapeApiImpl.SlideType.SLIDESHOW)) {
            effects = property.getEffects();
            if (effects.hasShadow()) {
                setShadowLayer();
            }
        }

        // The layer order must exist before setPaints, whose crop intersects the paths in
        // drawingData.
        setDrawingData();
        setPaints();
        // This may paint a cached bitmap at once, and that also creates the canvas; the next line
        // covers the case where no bitmap is ready yet.
        setBitmap();
        setShapeCanvas();
        // The reflection is added after the canvas because MirrorView copies a child that must
        // already exist.
        if (effects != null) {
            if (effects.hasReflection()) {
                setReflection();
            }
        }
        // The layout comes last because it needs the final frames, the padding and the reflection
        // view.
        setTransform();
    }

    /**
     * Does nothing until a player and player view exist. Stopping hides the player, pauses it and
     * calls setBitmap again; because the flag is now false, the still image is repainted.
     */
    public void previewVideo(Boolean previewNow) {
        this.previewVideo = previewNow;
        if(player != null && playerView != null) {
            if(previewVideo) {
                playerView.bringToFront();
                playerView.setVisibility(VISIBLE);
                player.play();
            } else {
                playerView.setVisibility(INVISIBLE);
                player.pause();
                // The early return in setBitmap no longer applies here because previewVideo was
                // set to false above.
                setBitmap();
            }
        }
    }

    /**
     * Keeps a broadcast in step with a given position: both branches seek first, so a paused
     * player still shows the right frame.
     */
    public void streamVideoOnBroadCast(Boolean previewToBroadcast, Long timePosition) {
        this.previewVideo = previewToBroadcast;
        if(player != null && playerView != null) {
            if (previewVideo) {
                playerView.bringToFront();
                playerView.setVisibility(VISIBLE);
                // Seeks to the given position in milliseconds within the first media item.
                player.seekTo(0, timePosition);
                player.play();
            } else {
                player.seekTo(0, timePosition);
                player.pause();
            }
        }
    }

    /**
     * Unlike the two methods above, this one does not check for null, so it requires a player and
     * a player view to exist.
     */
    public void seekVideo(Long timePosition) {
        playerView.bringToFront();
        playerView.setVisibility(VISIBLE);
        player.seekTo(0, timePosition);
        player.prepare();
    }

    /**
     * Only stores the message; nothing is redrawn until reRender is called.
     */
    public void setPicture(PictureProtos.Picture picture) {
        this.picture = picture;
    }

    public PictureProtos.Picture getPicture() {
        return picture;
    }

    /**
     * Only pauses; the player and its resources are kept for reuse.
     */
    public void releasePlayer() {
        if(player != null) {
            player.pause();
        }
    }

    /**
     * Releases the player through the player view, clears its surface and drops both references;
     * after this, previewVideo and streamVideoOnBroadCast become no-ops.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(player != null) {
            if(playerView.getPlayer() != null) {
                playerView.getPlayer().release();
                playerView.getPlayer().clearVideoSurface();
            }
            player = null;
            playerView = null;
        }
    }

    /**
     * Position is handled by fakeUpdateTop, fakeUpdateLeft and setTransform, so this hook does
     * nothing for a picture.
     */
    @Override
    public void updatePosition(float translateX, float translateY) {
    }

    @Override
    public void removeFocus() {
    }

    /**
     * Always 0; the picture's real rotation comes from getShapeRotation.
     */
    @Override
    public int getRotationValue() {
        return 0;
    }

    /**
     * The float shape position hooks do nothing; the integer fakeUpdateTop and fakeUpdateLeft are
     * the ones that move the picture.
     */
    @Override
    public void fakeUpdateShapeLeft(float newLeft) {
    }

    @Override
    public void fakeUpdateShapeTop(float newTop) {
    }

    /**
     * The background bounds, offset and scale hooks below all do nothing for a picture.
     */
    @Override
    public void fakeUpdateBgLeft(float newLeft) {
    }

    @Override
    public void fakeUpdateBgRight(float newRight) {
    }

    @Override
    public void fakeUpdateBgTop(float newTop) {
    }

    @Override
    public void fakeUpdateBgBottom(float newBottom) {
    }

    @Override
    public void fakeUpdateBgOffsetX(float newOffsetX) {
    }

    @Override
    public void fakeUpdateBgOffsetY(float newOffsetY) {
    }

    @Override
    public void fakeUpdateBgScaleX(float newScaleX) {
    }

    @Override
    public void fakeUpdateBgScaleY(float newScaleY) {
    }

    /**
     * Does nothing; picture transparency is changed through fakeUpdatePictureTransparency.
     */
    @Override
    public void fakeUpdateShapePictureTransparency(float newAlpha) {
    }

    /**
     * The text box and text formatting hooks below all do nothing in this view.
     */
    @Override
    public void fakeUpdateTextBoxLeft(int newInset, int slidePosition, int shapePosition) {
    }

    @Override
    public void fakeUpdateTextBoxTop(int newInset, int slidePosition, int shapePosition) {
    }

    @Override
    public void fakeUpdateTextBoxRight(int newInset, int slidePosition, int shapePosition) {
    }

    @Override
    public void fakeUpdateTextBoxBottom(int newInset, int slidePosition, int shapePosition) {
    }

    @Override
    public void fakeUpdateTextFontSize(int newFontSize, int startIndex, int endIndex) {
    }

    @Override
    public void fakeUpdateTextLineSpace(double newLineSpace, int startIndex, int endIndex) {
    }

    @Override
    public void fakeUpdateTextParaSpaceBefore(int newSpaceBefore, int startIndex, int endIndex) {
    }

    @Override
    public void fakeUpdateTextParaSpaceAfter(int newSpaceAfter, int startIndex, int endIndex) {
    }

    @Override
    public void fakeUpdateTextIndentBefore(int newIndent, int startIndex, int endIndex) {
    }

    @Override
    public void fakeUpdateTextIndentSpecial(int newSpecialIndent, int startIndex, int endIndex) {
    }

    @Override
    public void fakeUpdateTextFontColor(int newFillColor, int startIndex, int endIndex) {
    }

    @Override
    public void fakeUpdateTextShadowColor(int newShadowColor) {
    }

    @Override
    public void fakeUpdateTextShadowDistance(float newShadowDistance) {
    }

    @Override
    public void fakeUpdateTextShadowAngle(float newShadowAngle) {
    }

    @Override
    public void fakeUpdateTextShadowTransparency(float newShadowTransparency) {
    }

    /**
     * The fill hooks below do nothing; a picture's fill paints come from its bitmap in
     * updateBitmapPaint.
     */
    @Override
    public void fakeUpdateFillColor(int newFillColor) {
    }

    @Override
    public void fakeUpdateFillGradientColor(int newGradientColor, int position) {
    }

    @Override
    public void fakeUpdateFillTransparency(float newTransparency) {
    }

    @Override
    public void fakeUpdateFillGradientTransparency(float gradientTransparency, int position) {
    }

    @Override
    public void fakeUpdateFillGradientStopPosition(float gradientStopPosition, int position) {
    }

    @Override
    public void fakeUpdateFillGradientAngle(int gradientAngle) {
    }

    @Override
    public void fakeUpdateFillPatterScale(float patternScale) {
    }

    @Override
    public void fakeUpdateFillPatternForegroundColor(int patternForegroundColor) {
    }

    @Override
    public void fakeUpdateFillPatternBackgroundColor(int patternBackgroundColor) {
    }

    @Override
    public void fakeUpdateFillPatternRotation(float patternRotation) {
    }

}
