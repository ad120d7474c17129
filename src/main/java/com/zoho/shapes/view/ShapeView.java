package com.zoho.shapes.view;

import Show.Fields;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Pair;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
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
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;
import com.zoho.common.MediaObjectProtos;
import com.zoho.common.PositionProtos;
import com.zoho.notebook.R;
import com.zoho.shapes.AutoFitProtos;
import com.zoho.shapes.EffectsProtos;
import com.zoho.shapes.NetworkRequestCallback;
import com.zoho.shapes.NonVisualPropsProtos;
import com.zoho.shapes.PictureFillProtos;
import com.zoho.shapes.PlaceHolderProtos;
import com.zoho.shapes.ShapeApiImpl;
import com.zoho.shapes.ShapeClickEvent;
import com.zoho.shapes.ShapeNetworkRequestApi;
import com.zoho.shapes.ShapeNodeTypeProtos;
import com.zoho.shapes.ShapeObjectProtos;
import com.zoho.shapes.ShapeProtos;
import com.zoho.shapes.editor.ShapeTouchListener;
import com.zoho.shapes.util.ShapeObjectUtil;
import com.zoho.shapes.util.ShapeUtil;
import com.zoho.shapes.util.TextBodyUtils;
import com.zoho.shapes.view.data.DrawingData;
import com.zoho.shapes.view.data.DrawingLayer;
import com.zoho.shapes.view.data.PathInfo;
import com.zoho.shapes.view.data.TextRender;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static android.graphics.Color.BLACK;

public class ShapeView extends BaseShapeView implements TextWatcher, ITalkToTwitterRenderer {

  private ShapeProtos.Shape shape;
  private DrawingLayer shapeDrawingLayer, shadowDrawingLayer;
  private DrawingData drawingData;
  private NetworkRequestCallback networkRequestCallback;
  private MirrorView mirrorView;
  private ImageView gifImageView, gifMirrorView;
  private PlayerView playerView;
  private SimpleExoPlayer player;
  private CapsuleView shapeCapsule;
  private CardView cardView;
  private AutoFitListener autoFitListener;
  private Boolean isLayoutShape;
  private ShapeClickEvent shapeClickEvent;
  private PathInfo pathInfo;
  private TextContainer textContainer;
  private ShapeApiImpl.SlideType slideType;
  public TextDraw textDraw;
  private boolean previewAudio;
  private VelocityTracker obtain;
  private CompositeDisposable subscriptionwithviews = new CompositeDisposable();
  private boolean isEmbedShapeSelected = false;
  public enum TextDraw {
    NORMAL_DRAW,
    CUSTOM_DRAW,
  }

  public interface AutoFitListener {
    void applyAutoFitData(HashMap<String, Float> textHeightList,
                          HashMap<String, ShapeObjectProtos.ShapeObject> shapeObjectList,
                          HashMap<String, kotlin.Pair<Float, Float>> autoFitFontScaleList);
  }



  TwitterFeedPresenter twitterFeedPresenter;

  public ShapeView(@NonNull Context context, ShapeProtos.Shape shape, ShapeNetworkRequestApi shapeNetworkRequestApi, float spScale, NetworkRequestCallback networkRequestCallback, ShapeApiImpl.SlideType slideType,TextDraw textDraw, Boolean isLayoutShape, ShapeClickEvent shapeClickEvent) {
    super(context, shapeNetworkRequestApi, spScale, slideType);
    this.shape = shape;
    setClipChildren(false);
    this.networkRequestCallback = networkRequestCallback;
    gifImageView = new ImageView(context);
    gifMirrorView = new ImageView(context);
    this.slideType = slideType;
    this.textDraw = textDraw;
    previewAudio = false;
    this.shapeClickEvent = shapeClickEvent;
    // Thumbnails and PDF slides get no card view, so the audio player must not be built for them.
    if (slideType != ShapeApiImpl.SlideType.THUMBNAIL && slideType != ShapeApiImpl.SlideType.PDFSLIDE) {
      cardView = new CardView(context, null);
    }
    this.isLayoutShape = isLayoutShape;
    // Rendering runs before embedding because the embed views size themselves from the drawing
    // layers and frames it creates.
    render(true);
    embed();
  }


  /**
   * To Embed Twitter
   */
  private void embedTwitter(NonVisualPropsProtos.NonVisualProps.EmbedFile embedFile) {
    NonVisualPropsProtos.NonVisualProps.EmbedFile.TwitterData twitterData = embedFile.getTwitter();
    RecyclerView recyclerView = new RecyclerView(getContext(), null);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
    recyclerView.setLayoutManager(linearLayoutManager);
    int width = (int) Float.valueOf(getCanvasDimension().first).floatValue();
    int height = (int) Float.valueOf(getCanvasDimension().second).floatValue();
    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
    recyclerView.setLayoutParams(layoutParams);
    recyclerView.setTag("twitter_view");
    ShapeNetworkRequestApi shapeNetworkRequestApi = getShapeNetworkRequestApi();
    twitterFeedPresenter = new TwitterFeedPresenter(twitterData, shapeNetworkRequestApi, this);

    addView(recyclerView);
  }

  private Pair<Float, Float> getCanvasDimension() {
    DrawingLayer drawingLayer = this.shapeDrawingLayer;
    RectF rectF = drawingLayer.getFrame();
    // The canvas covers the shape frame combined with the shadow frame, so the embedded view also
    // spans the shadow.
    if (shadowDrawingLayer != null) {
      ShapeUtil.combineFrames(rectF, this.shadowDrawingLayer.getFrame());
    }
    return new Pair<>(rectF.width(), rectF.height());
  }

  private DashMediaSource getDashMediaSource(String path, DataSource.Factory dashDataSourceFactory) {
    MediaItem.Builder builder = MediaItem.fromUri(path).buildUpon();
    builder.setMimeType(MimeTypes.APPLICATION_M3U8);
    MediaItem mediaItem = builder.build();
    return new DashMediaSource.Factory(dashDataSourceFactory).createMediaSource(mediaItem);
  }

  private ProgressiveMediaSource getProgressiveMediaSource(String path, DataSource.Factory dataSourceFactory) {
    MediaItem.Builder builder = MediaItem.fromUri(path).buildUpon();
    MediaItem mediaItem = builder.build();
    return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
  }

  private Pair<Float, Float> getViewPosition() {
    PositionProtos.Position position = shape.getProps().getTransform().getPos();
    Pair<Float, Float> padding = shapeDrawingLayer.getPadding();
    float left = position.getLeft() * getScale();
    // The position is scaled to view pixels, then shifted by the layer padding, less the capsule
    // padding.
    float posX = padding.first + left - shapeCapsule.getPaddingX();
    float top = position.getTop() * getScale();
    float posY = padding.second + top - shapeCapsule.getPaddingY();
    return new Pair<>(posX, posY);
  }

  private void hideAndUnHideView() {
    // Only layout shapes react to the hidden flag. For them the whole view is removed from layout,
    // not just made invisible.
    if (isLayoutShape && shape.getNvOProps().getNvDProps().hasHidden() && shape.getNvOProps().getNvDProps().getHidden())
      setVisibility(View.GONE);
  }

  private boolean isBroadCastAudio(String audioURL) {
    return audioURL.contains("broadcastId") && audioURL.contains("audId");
  }

  private void addEmbedWebView(String embedLink) {
    WebView embedWebView = new WebView(getContext());
    RelativeLayout.LayoutParams embedWeblayoutParams = new RelativeLayout.LayoutParams(Math.round(getShapeWidth()), Math.round(getShapeHeight()));
    // Margins of half the stroke width inset the web view so it sits inside the stroke's centre
    // line. For example, a 5-pixel stroke gives a margin of 2 after integer division.
    if (shape.getProps().getStroke().hasWidth()) {
      embedWeblayoutParams.topMargin = Math.round(shape.getProps().getStroke().getWidth()) / 2;
      embedWeblayoutParams.leftMargin = Math.round(shape.getProps().getStroke().getWidth()) / 2;

    }
    embedWebView.setLayoutParams(embedWeblayoutParams);
    embedWebView.loadUrl(embedLink);
    embedWebView.getSettings().setJavaScriptEnabled(true);
    embedWebView.setWebChromeClient(new WebChromeClient());
    embedWebView.setTag("embedWebView");
    addView(embedWebView);
  }

  private void onImagePlaceholderClick(View view) {
    getShapeTouchListener().sendPlaceHolderClickEvent(ShapeTouchListener.PlaceHolderType.IMAGE, getShapeId());

  }


  private void onImagePlaceholderClick2(View view) {
    getShapeTouchListener().sendPlaceHolderClickEvent(ShapeTouchListener.PlaceHolderType.IMAGE, getShapeId());

  }


  private void onAutoFitTextChanged(TextViewAfterTextChangeEvent event) throws Exception {
    if (autoFitListener != null && shape.hasTextBody()) {
      if (shape.getTextBody().hasProps() && shape.getTextBody().getProps().hasAutoFit()) {
        // The listener is called only when autofit has an explicit type other than NONE.
        if (shape.getTextBody().getProps().getAutoFit().hasType() && shape.getTextBody().getProps().getAutoFit().getType() != AutoFitProtos.AutoFit.AutoFitType.NONE) {
          HashMap<String, Float> textHeightList = new HashMap<>();
          HashMap<String, ShapeObjectProtos.ShapeObject> shapeObjectList = new HashMap<>();
          HashMap<String, kotlin.Pair<Float, Float>> autoFitFontScaleList = new HashMap<>();
          ShapeObjectProtos.ShapeObject.Builder builder = ShapeObjectProtos.ShapeObject.newBuilder();
          builder.setType(ShapeNodeTypeProtos.ShapeNodeType.SHAPE);
          builder.setShape(shape);
          ShapeObjectProtos.ShapeObject shapeObject = builder.build();
          // Results are keyed by the shape's drawing id so the listener can match them back to
          // this shape.
          shapeObjectList.put(shape.getNvOProps().getNvDProps().getId(), shapeObject);
          AutoFitProtos.AutoFit.AutoFitType autoFitType = shape.getTextBody().getProps().getAutoFit().getType();
          if (autoFitType == AutoFitProtos.AutoFit.AutoFitType.NORMAL) {
            TextRender textRender = TextRender.INSTANCE;
            RectF rectF = textRender.getTextBox(ShapeObjectUtil.getShapeProps(shapeObject));
            ArrayList<kotlin.Pair<Float, Float>> scaleList = textRender.getScaleList();
            // NORMAL autofit computes a font scale pair that fits the text box height. SHAPE
            // autofit instead reports the measured text height so the shape can grow.
            kotlin.Pair<Float, Float> scaledPair = textRender.getScalePair(rectF.height(), shapeObject, 0, scaleList, getContext());
            autoFitFontScaleList.put(shape.getNvOProps().getNvDProps().getId(), scaledPair);
            if (autoFitListener != null) {
              autoFitListener.applyAutoFitData(textHeightList, shapeObjectList, autoFitFontScaleList);
            }
          } else if (autoFitType == AutoFitProtos.AutoFit.AutoFitType.SHAPE){
            PointF pointF = TextRender.INSTANCE.getTextBodyHeight(getContext(), shapeObject, 1f);
            float textBodyHeight = pointF.y;
            // A zero text height is not reported, so an empty body never shrinks the shape to
            // nothing.
            if (textBodyHeight != 0) {
              textHeightList.put(shape.getNvOProps().getNvDProps().getId(), textBodyHeight);
              if (autoFitListener != null) {
                autoFitListener.applyAutoFitData(textHeightList, shapeObjectList, autoFitFontScaleList);
              }
            }
          }

        }
      }
    }
  }

  private void loadGif(ImageView gifImageView, String url) {
    try {
      // Loading is posted to the view's queue so the sizes passed to override are read on the UI
      // thread after the current pass. The try only covers posting, not failures inside the load.
      gifImageView.post(() -> {
        RequestBuilder<GifDrawable> requestBuilder = Glide.with(getContext()).asGif().override((int) getShapeWidth(), (int) getShapeHeight()).placeholder(R.drawable.image_placeholder).centerCrop();;
        requestBuilder.load(url).into(gifImageView);
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void renderAudioEmbed() {
    if (shape.getNvOProps().getNvProps().hasEmbed()) {
      NonVisualPropsProtos.NonVisualProps.EmbedFile embedFile = shape.getNvOProps().getNvProps().getEmbed();
      if (embedFile.hasMediaObject()) {
        List<MediaObjectProtos.MediaObject.BookMark> bookMarksList = embedFile.getMediaObject().getBookMarksList();
        if (!bookMarksList.isEmpty()) {
          // Only the last bookmark names the audio source. An empty list renders no player at all.
          File file = getShapeNetworkRequestApi().getMediaSourceFromUri(bookMarksList.get(bookMarksList.size() - 1).getName());
          setAudioPlayerView(file, bookMarksList.get(bookMarksList.size() - 1).getName());
        }
      }
    }
  }

  private void renderText() {
    if (pathInfo.getTextBox() != null) {
      // The text container is created once and added to the capsule. Later renders update it in
      // place.
      if (textContainer == null) {
        PlaceHolderProtos.PlaceHolder placeHolder = null;
        if (shape.getNvOProps().getNvProps().hasPlaceHolder()) {
          placeHolder = shape.getNvOProps().getNvProps().getPlaceHolder();
        }
        textContainer = new TextContainer(getContext(), shape.getTextBody(), pathInfo.getTextBox(), getScale(), placeHolder);
        // A hint is shown only for a textbox placeholder whose text is empty and not being edited.
        if (shape.getNvOProps().getNvODProps().hasTextbox() && shape.getNvOProps().getNvODProps().getTextbox() && TextBodyUtils.INSTANCE.convertToString(shape.getTextBody()).length() == 0 && !textContainer.editText.hasFocus()) {
          textContainer.setHint();
        }
        shapeCapsule.addView(textContainer);
      } else {
        textContainer.updateTextBody(shape.getTextBody());
        textContainer.setDimensions(pathInfo.getTextBox());
        textContainer.renderText();
      }
      // Hidden shapes keep their text container but set it to GONE.
      if (shape.getNvOProps().getNvDProps().hasHidden() && shape.getNvOProps().getNvDProps().getHidden()) {
        textContainer.setVisibility(View.GONE);
      }
      setTransform();
    }
  }

  private void setAudioPlayerView(File file, String sourceUrl) {
    try {
      // The card is found by its tag. On a re-render the existing card and player are resized in
      // place instead of added again, which would stack duplicate children. cardView is only
      // created for slide types other than THUMBNAIL and PDFSLIDE.
      if (findViewWithTag("cardPlayerView") != null) {
        cardView.getLayoutParams().width = (int) getShapeWidth();
        cardView.getLayoutParams().height = (int) getShapeHeight();
        // A corner radius of half the width makes a square card a circle. For example, a 80x80
        // shape gets radius 40.
        cardView.setRadius(getShapeWidth() / 2);
        cardView.setCardBackgroundColor(BLACK);
        playerView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        playerView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;

      } else {
        cardView.setTag("cardPlayerView");
        cardView.setRadius(getShapeWidth() / 2);
        cardView.setCardBackgroundColor(BLACK);
        playerView = new PlayerView(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        playerView.setLayoutParams(layoutParams);
        cardView.addView(playerView);
        addView(cardView, new ViewGroup.LayoutParams((int) getShapeWidth(), (int) getShapeHeight()));
      }
      // Playback is rebuilt only when the source URL differs from the one stored in the player
      // view's tag, so re-rendering the same audio does not restart it.
      if (playerView.getTag() == null || (playerView.getTag() != null && !playerView.getTag().equals(sourceUrl))) {
        playerView.setTag(sourceUrl);
        if (file.exists()) {
          DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(getContext());
          MediaSource mediaSource = getProgressiveMediaSource(file.getPath(), (DataSource.Factory) defaultDataSourceFactory);
          if (mediaSource == null) {
            mediaSource = getDashMediaSource(file.getPath(), (DataSource.Factory) defaultDataSourceFactory);
          }
          startStreaming(mediaSource);
        } else {
          DefaultHttpDataSource.Factory defaultHttpDataSourceFactory = new DefaultHttpDataSource.Factory();
          if (!isBroadCastAudio(sourceUrl)) {
            // Non-broadcast audio needs request headers, which arrive through a callback, so the
            // media source is built and streaming starts only once that callback runs. Broadcast
            // URLs are streamed at once without extra headers.
            getShapeNetworkRequestApi().getHeadersForAudio(authorizationHeader -> {
              defaultHttpDataSourceFactory.setDefaultRequestProperties(authorizationHeader);
              MediaSource mediaSource = getProgressiveMediaSource(sourceUrl, (DataSource.Factory) defaultHttpDataSourceFactory);
              if (mediaSource == null) {
                mediaSource = getDashMediaSource(sourceUrl, (DataSource.Factory) defaultHttpDataSourceFactory);
              }
              startStreaming(mediaSource);
            });
          } else {
            MediaSource mediaSource = getProgressiveMediaSource(sourceUrl, (DataSource.Factory) defaultHttpDataSourceFactory);
            if (mediaSource == null) {
              mediaSource = getDashMediaSource(sourceUrl, (DataSource.Factory) defaultHttpDataSourceFactory);
            }
            startStreaming(mediaSource);
          }
        }
      }
      // The player shows in the editor only while audio preview is on, and in a slideshow only for
      // non-broadcast audio. In every other case it stays laid out but invisible, so its size is
      // kept.
      if ((slideType == ShapeApiImpl.SlideType.EDITOR && previewAudio) || (slideType == ShapeApiImpl.SlideType.SLIDESHOW && !isBroadCastAudio(sourceUrl))) {
        playerView.setVisibility(View.VISIBLE);
        cardView.setVisibility(View.VISIBLE);
        cardView.bringToFront();
      } else {
        playerView.setVisibility(View.INVISIBLE);
        cardView.setVisibility(View.INVISIBLE);
      }

    } catch (Exception e) {
      Log.e("error", "crashed : " + e);
    }

  }

  private void setDrawingData() {
    if (shape.getProps().hasEffects() && shape.getProps().getEffects().hasShadow()) {
      // Draw order follows list order. An inner shadow must be painted after the shape so it shows
      // on top, while an outer shadow, or no shadow, goes underneath the shape.
      if (shape.getProps().getEffects().getShadow().getType() == Fields.EffectsField.ShadowType.INNER) {
        drawingData = new DrawingData(Arrays.asList(shapeDrawingLayer, shadowDrawingLayer));
      } else {
        drawingData = new DrawingData(Arrays.asList(shadowDrawingLayer, shapeDrawingLayer));
      }
    } else {
      drawingData = new DrawingData(Arrays.asList(shadowDrawingLayer, shapeDrawingLayer));
    }
  }

  /**
   * The horizontal and vertical flags of the shape negate the given base scales, so mirror flips
   * and shape flips combine.
   */
  private void setFlipForGif(ImageView view, float scale1, float scale2) {
    boolean isFlip = shape.getProps().getTransform().getFliph();
    boolean isFlip2 = shape.getProps().getTransform().getFlipv();
    if (isFlip && isFlip2) {
      view.setScaleX(scale1 * -1);
      view.setScaleY(scale2 * -1);
    } else if (isFlip) {
      view.setScaleX(scale1 * -1);
      view.setScaleY(scale2 * 1);
    } else if (isFlip2) {
      view.setScaleX(scale1 * 1);
      view.setScaleY(scale2 * -1);
    } else {
      view.setScaleX(scale1 * 1);
      view.setScaleY(scale2 * 1);
    }
  }

  private void setGifImageView(String fillUrl, PictureFillProtos.PictureFill pictureFill) {
    if (findViewWithTag("gifImageView") != null) {
      gifImageView.getLayoutParams().width = (int) getShapeWidth();
      gifImageView.getLayoutParams().height = (int) getShapeHeight();
    } else {
      gifImageView.setTag("gifImageView");
      ViewGroup.LayoutParams gifImageViewlayoutParams = new ViewGroup.LayoutParams((int) getShapeWidth(), (int) getShapeHeight());
      addView(gifImageView, gifImageViewlayoutParams);
    }
    loadGif(gifImageView, fillUrl);
    int imageAlphaValue = 255;
    if (pictureFill.getProps().hasAlpha()) {
      // The proto alpha is treated as transparency from 0 to 1, so 0 gives fully opaque 255 and
      // 0.25 gives 255 - 63.75 = 191 after truncation.
      imageAlphaValue = (int) (255 - (255 * pictureFill.getProps().getAlpha()));
    }
    gifImageView.setImageAlpha(imageAlphaValue);
    setGifRotation(getShapeRotation(), gifImageView);
  }

  private void setGifMirrorTranslation(ImageView view, float offsetPx) {
    Matrix matrix = new Matrix();
    RectF rectF = new RectF(0, 0, getShapeWidth(), getShapeHeight());
    matrix.postRotate(getShapeRotation());
    matrix.mapRect(rectF);
    // Rotating the box grows its bounds. The offset re-centres the view on the rotated bounds. For
    // example, a 100x50 shape at 90 degrees maps to 50x100, so X shifts by -25.
    view.setTranslationX((rectF.width() - getShapeWidth()) / 2);
    // The mirror is pushed down by the rotated height plus the shape height and the reflection
    // offset, all halved, so it sits below the shape.
    view.setTranslationY((rectF.height() + (getShapeHeight() + offsetPx)) / 2);
    // At 0 or 180 degrees the mirror is a vertical flip. At 90 or 270 degrees the axes swap, so
    // the flip moves to X. At any other angle both axes flip.
    if (getShapeRotation() % 180 == 0) {
      setFlipForGif(view, 1f, -1f);

    } else if (getShapeRotation() % 90 == 0) {
      setFlipForGif(view, -1f, 1f);
    } else {
      setFlipForGif(view, -1f, -1f);
    }
    view.setRotation(getShapeRotation());
  }

  private void setGifMirrorView(EffectsProtos.Effects.Reflection reflection, int alpha, float offset) {
    if (findViewWithTag("gifMirrorView") != null) {
      gifMirrorView.getLayoutParams().width = (int) getShapeWidth();
      gifMirrorView.getLayoutParams().height = (int) getShapeHeight();
    } else {
      gifMirrorView.setTag("gifMirrorView");
      ViewGroup.LayoutParams gifImageViewlayoutParams = new ViewGroup.LayoutParams((int) getShapeWidth(), (int) getShapeHeight());
      addView(gifMirrorView, gifImageViewlayoutParams);

    }
    String fillUrl = shape.getProps().getFill().getPict().getValue().getUrl();
    loadGif(gifMirrorView, fillUrl);
    if (reflection.hasAlpha()) {
      gifMirrorView.setImageAlpha(alpha);
    }
    // The reflection offset is doubled here because setGifMirrorTranslation halves its whole Y
    // term.
    setGifMirrorTranslation(gifMirrorView, offset * 2);
  }

  private void setGifRotation(float rotation, ImageView view) {
    Matrix matrix = new Matrix();
    RectF rectF = new RectF(0, 0, getShapeWidth(), getShapeHeight());
    matrix.postRotate(rotation);
    matrix.mapRect(rectF);
    view.setTranslationX((rectF.width() - getShapeWidth()) / 2);
    view.setTranslationY((rectF.height() - getShapeHeight()) / 2);
    view.setRotation(rotation);
    setFlipForGif(view, 1f, 1f);
  }


}
