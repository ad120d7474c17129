/*
 * Renders one slide shape, described by a ShapeProtos.Shape, as an Android view tree, and lets
 * editor tools preview edits by rewriting that proto and rendering again. render() turns the proto
 * into geometry (pathInfo), a shape DrawingLayer and an optional shadow DrawingLayer, paints for
 * both, a ShapeCanvas inside a CapsuleView, an optional TextContainer, a reflection and finally
 * the view's placement; each step reads what the earlier steps stored in fields. Media hangs off
 * the same view: GIF fills and their mirrors as ImageViews, audio through an ExoPlayer inside a
 * CardView, and web or feed embeds. The inner TextContainer turns the text body's paragraphs and
 * portions into spans on a ShapeEditText and sizes itself from the consolidated margins. Most
 * fakeUpdate methods swap the shape field for a modified copy and call renderShape or renderText,
 * so the stored proto is what the next render reads.
 */
package com.zoho.shapes.view;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.ParagraphStyle;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.zoho.common.DateTimeModifierValueProtos;
import com.zoho.common.DimensionProtos;
import com.zoho.shapes.AnimationDataProtos;
import com.zoho.shapes.AnimationPathListener;
import com.zoho.shapes.AnimationProtos;
import com.zoho.shapes.ColorProtos;
import com.zoho.shapes.ColorTweaksProtos;
import com.zoho.shapes.CustomGeometryProtos;
import com.zoho.shapes.FillProtos;
import com.zoho.shapes.HyperLinkProtos;
import com.zoho.shapes.ImageUtils;
import com.zoho.shapes.LineTypeProtos;
import com.zoho.shapes.MarginProtos;
import com.zoho.shapes.OffsetProtos;
import com.zoho.shapes.ParaStyleProtos;
import com.zoho.shapes.ParagraphProtos;
import com.zoho.shapes.PictureValueProtos;
import com.zoho.shapes.PortionPropsProtos;
import com.zoho.shapes.PortionProtos;
import com.zoho.shapes.PresetProtos;
import com.zoho.shapes.PropertiesProtos;
import com.zoho.shapes.ShapeGeometryProtos;
import com.zoho.shapes.SmartModifierProtos;
import com.zoho.shapes.SolidFillProtos;
import com.zoho.shapes.StrokeProtos;
import com.zoho.shapes.TextBodyProtos;
import com.zoho.shapes.TextBoxPropsProtos;
import com.zoho.shapes.TransformProtos;
import com.zoho.shapes.VerticalAlignTypeProtos;
import com.zoho.shapes.build.PresetShapeProtos;
import com.zoho.shapes.editor.perceiver.EditTextActionListener;
import com.zoho.shapes.text.FontHandler;
import com.zoho.shapes.text.NewTypeFaceAdded;
import com.zoho.shapes.text.TypeFaceStore;
import com.zoho.shapes.text.spans.CharBulletSpan;
import com.zoho.shapes.text.spans.FontTypefaceSpan;
import com.zoho.shapes.text.spans.PatternFillSpan;
import com.zoho.shapes.util.BulletUtil;
import com.zoho.shapes.util.ColorUtil;
import com.zoho.shapes.util.Constants;
import com.zoho.shapes.util.EmbedUtil;
import com.zoho.shapes.util.MathUtil;
import com.zoho.shapes.util.PaintUtil;
import com.zoho.shapes.util.PathGenerator;
import com.zoho.shapes.util.PresetShapeCreator;
import com.zoho.shapes.util.ProtoMigrationUtil;
import com.zoho.shapes.util.RenderUtil;
import com.zoho.shapes.util.TextStyleUtil;
import com.zoho.shapes.view.data.CollabText;
import com.zoho.shapes.view.data.CustomLineSpaceSpan;
import com.zoho.shapes.view.data.TextCharData;
import io.reactivex.schedulers.Schedulers;
import java.util.Calendar;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import org.jetbrains.annotations.NotNull;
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

/**
 * Each instance owns one shape proto and rebuilds its children from it. The TextWatcher callbacks
 * are attached to the edit text by requestTextFocus and detached by removeFocus, and loadFeeds is
 * the ITalkToTwitterRenderer callback that fills the feed list.
 */
public class ShapeView extends BaseShapeView implements TextWatcher, ITalkToTwitterRenderer {

  /**
   * The current shape model. Every render step and getter reads it, and the fakeUpdate setters
   * that change the model replace it with a rebuilt copy instead of editing it in place, since
   * proto messages are immutable.
   */
  private ShapeProtos.Shape shape;
  /**
   * shapeDrawingLayer holds the transformed fill and stroke paths and is marked as layer type 0.
   * shadowDrawingLayer is type 1 and stays null unless the shape has a shadow; render resets it to
   * null before each rebuild.
   */
  private DrawingLayer shapeDrawingLayer, shadowDrawingLayer;
  /**
   * The ordered list of layers handed to the ShapeCanvas. Its order decides which layer is drawn
   * on top, and when there is no shadow it holds a null entry in the shadow's slot.
   */
  private DrawingData drawingData;
  /**
   * Optional. It is told about image URLs for which the request API returned no bitmap, so those
   * images can be requested elsewhere.
   */
  private NetworkRequestCallback networkRequestCallback;
  /**
   * The reflection view. setReflection creates it on each render that has a reflection, render
   * removes it first and clears the field, and setTransform makes this view taller to fit it
   * whenever the field is set.
   */
  private MirrorView mirrorView;
  /**
   * Both are created once in the constructor and reused. render removes them from the hierarchy,
   * and the GIF setters add them back under their tags when a GIF picture fill is present.
   */
  private ImageView gifImageView, gifMirrorView;
  /**
   * The player view sits inside cardView. The player is replaced by startStreaming for each new
   * source and released on detach.
   */
  private PlayerView playerView;
  private SimpleExoPlayer player;
  /**
   * Wrapper that holds the ShapeCanvas as child 0 and the TextContainer after it. setShapeCanvas
   * creates it on the first render and finds it again by its tag later.
   */
  private CapsuleView shapeCapsule;
  /**
   * Null for THUMBNAIL and PDFSLIDE slides. It hosts the audio PlayerView as a circular black
   * card.
   */
  private CardView cardView;
  /**
   * Receives the auto-fit results computed in onAutoFitTextChanged, which runs on an io thread.
   */
  private AutoFitListener autoFitListener;
  /**
   * Taken from the constructor argument as a boxed Boolean and unboxed by hideAndUnHideView,
   * setBorderForUneditedPlaceHolder and renderText.
   */
  private Boolean isLayoutShape;
  private ShapeClickEvent shapeClickEvent;
  /**
   * Geometry from setPathInfo: fill and stroke paths, handles, connectors, modifiers and the text
   * box. setShapeLayer, setPaints, renderText and setTransform all read it, so setPathInfo must
   * run first.
   */
  private PathInfo pathInfo;
  private TextContainer textContainer;
  private ShapeApiImpl.SlideType slideType;
  /**
   * Handed to every ShapeEditText that the TextContainer creates; the drawing modes themselves are
   * handled there.
   */
  public TextDraw textDraw;
  /**
   * True while the editor's audio preview is open. setAudioPlayerView shows the player in EDITOR
   * slides only while it is set, and previewAudio and streamAudioOnBroadCast update it.
   */
  private boolean previewAudio;
  private VelocityTracker obtain;
  /**
   * Holds the debounced auto-fit subscription. It is disposed on detach and replaced by
   * subscribeAutoFitListener, because a disposed CompositeDisposable disposes anything added to it
   * afterwards.
   */
  private CompositeDisposable subscriptionwithviews = new CompositeDisposable();
  /**
   * Used only by embedded shapes. It stays false until an ACTION_UP reaches dispatchTouchEvent,
   * and until then touches go to the shape touch listener instead of the web or list view inside.
   */
  private boolean isEmbedShapeSelected = false;
  public enum TextDraw {
    NORMAL_DRAW,
    CUSTOM_DRAW,
  }

  /**
   * Implemented by the host to apply auto-fit. textHeightList carries text body heights for SHAPE
   * auto-fit and autoFitFontScaleList carries font scale pairs for NORMAL auto-fit; both are keyed
   * by shape id, and shapeObjectList holds the shape wrapped as a ShapeObject under the same id.
   */
  public interface AutoFitListener {
    void applyAutoFitData(HashMap<String, Float> textHeightList,
                          HashMap<String, ShapeObjectProtos.ShapeObject> shapeObjectList,
                          HashMap<String, kotlin.Pair<Float, Float>> autoFitFontScaleList);
  }



  /**
   * Created by embedTwitter for feed embeds and null for every other shape.
   */
  TwitterFeedPresenter twitterFeedPresenter;

  /**
   * Builds the whole view at once. render(true) needs the shape, slide type, text draw mode and
   * listeners stored first, and embed() runs last so any web or list view it adds is placed above
   * the rendered shape.
   */
  public ShapeView(@NonNull Context context, ShapeProtos.Shape shape, ShapeNetworkRequestApi shapeNetworkRequestApi, float spScale, NetworkRequestCallback networkRequestCallback, ShapeApiImpl.SlideType slideType,TextDraw textDraw, Boolean isLayoutShape, ShapeClickEvent shapeClickEvent) {
    super(context, shapeNetworkRequestApi, spScale, slideType);
    this.shape = shape;
    // Children can lie outside this view's bounds, for example a text container shifted by
    // setTransform or the reflection; with clipping off they still draw.
    setClipChildren(false);
    this.networkRequestCallback = networkRequestCallback;
    gifImageView = new ImageView(context);
    gifMirrorView = new ImageView(context);
    this.slideType = slideType;
    this.textDraw = textDraw;
    previewAudio = false;
    this.shapeClickEvent = shapeClickEvent;
    // The card exists only on slides that can play audio; in thumbnails and PDF slides it stays
    // null.
    if (slideType != ShapeApiImpl.SlideType.THUMBNAIL && slideType != ShapeApiImpl.SlideType.PDFSLIDE) {
      cardView = new CardView(context, null);
    }
    this.isLayoutShape = isLayoutShape;
    // Renders the text too, unlike renderShape.
    render(true);
    embed();
  }


  /**
   * To Embed Twitter
   */
  private void embedTwitter(NonVisualPropsProtos.NonVisualProps.EmbedFile embedFile) {
    NonVisualPropsProtos.NonVisualProps.EmbedFile.TwitterData twitterData = embedFile.getTwitter();
    // A vertical list that shows the feed items, fed later through loadFeeds.
    RecyclerView recyclerView = new RecyclerView(getContext(), null);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
    recyclerView.setLayoutManager(linearLayoutManager);
    // The list takes the canvas size, which includes any shadow, so it lines up with the
    // ShapeCanvas; the cast truncates, so 120.7 becomes 120.
    int width = (int) Float.valueOf(getCanvasDimension().first).floatValue();
    int height = (int) Float.valueOf(getCanvasDimension().second).floatValue();
    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
    recyclerView.setLayoutParams(layoutParams);
    // loadFeeds finds the list by this tag when it sets the adapter.
    recyclerView.setTag("twitter_view");
    ShapeNetworkRequestApi shapeNetworkRequestApi = getShapeNetworkRequestApi();
    // The presenter gets the feed data, the request API and this view as its renderer callback.
    twitterFeedPresenter = new TwitterFeedPresenter(twitterData, shapeNetworkRequestApi, this);

    addView(recyclerView);
  }

  /**
   * Size of the area actually drawn: the shape layer's frame, combined with the shadow layer's
   * frame when a shadow exists. It reads shapeDrawingLayer, so setShapeLayer must have run first.
   */
  private Pair<Float, Float> getCanvasDimension() {
    DrawingLayer drawingLayer = this.shapeDrawingLayer;
    RectF rectF = drawingLayer.getFrame();
    if (shadowDrawingLayer != null) {
      ShapeUtil.combineFrames(rectF, this.shadowDrawingLayer.getFrame());
    }
    return new Pair<>(rectF.width(), rectF.height());
  }

  /**
   * Builds a DASH media source for path through the given data source factory, with the M3U8 MIME
   * type set on the media item. The callers use it only when the progressive source comes back
   * null.
   */
  private DashMediaSource getDashMediaSource(String path, DataSource.Factory dashDataSourceFactory) {
    MediaItem.Builder builder = MediaItem.fromUri(path).buildUpon();
    builder.setMimeType(MimeTypes.APPLICATION_M3U8);
    MediaItem mediaItem = builder.build();
    return new DashMediaSource.Factory(dashDataSourceFactory).createMediaSource(mediaItem);
  }

  /**
   * Builds a plain progressive media source for path through the given data source factory, with
   * no MIME type set.
   */
  private ProgressiveMediaSource getProgressiveMediaSource(String path, DataSource.Factory dataSourceFactory) {
    MediaItem.Builder builder = MediaItem.fromUri(path).buildUpon();
    MediaItem mediaItem = builder.build();
    return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
  }

  /**
   * Where this view is placed in its parent: the shape's model position scaled to pixels, plus the
   * layer padding (the frame's top-left relative to the shape origin), minus the capsule padding
   * set in setTransform. Example with scale 2, left 50, padding.first -4 and capsule paddingX 10:
   * 100 - 4 - 10 = 86. shapeCapsule must exist.
   */
  private Pair<Float, Float> getViewPosition() {
    PositionProtos.Position position = shape.getProps().getTransform().getPos();
    Pair<Float, Float> padding = shapeDrawingLayer.getPadding();
    float left = position.getLeft() * getScale();
    float posX = padding.first + left - shapeCapsule.getPaddingX();
    float top = position.getTop() * getScale();
    float posY = padding.second + top - shapeCapsule.getPaddingY();
    return new Pair<>(posX, posY);
  }

  /**
   * Hides layout shapes whose non-visual props mark them hidden. Other shapes keep whatever
   * visibility they have.
   */
  private void hideAndUnHideView() {
    if (isLayoutShape && shape.getNvOProps().getNvDProps().hasHidden() && shape.getNvOProps().getNvDProps().getHidden())
      setVisibility(View.GONE);
  }

  /**
   * A broadcast audio URL is one that contains both markers. Such URLs are streamed without auth
   * headers and stay hidden in slideshow.
   */
  private boolean isBroadCastAudio(String audioURL) {
    return audioURL.contains("broadcastId") && audioURL.contains("audId");
  }

  /**
   * Adds a JavaScript-enabled web view sized to the shape in model units and tagged so
   * getEmbedView and resetEmbedVariables find it. With a stroke it is inset by half the rounded
   * stroke width, using integer division, so a stroke of 5 gives a 2 pixel margin.
   */
  private void addEmbedWebView(String embedLink) {
    WebView embedWebView = new WebView(getContext());
    RelativeLayout.LayoutParams embedWeblayoutParams = new RelativeLayout.LayoutParams(Math.round(getShapeWidth()), Math.round(getShapeHeight()));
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

  /** The shape's embed web view (tag "embedWebView"), added at the shape's size when there is none yet. */
  private WebView getEmbedView() {
    WebView webView = findViewWithTag("embedWebView");
    if (webView == null) {
      webView = new WebView(getContext());
      webView.setLayoutParams(new RelativeLayout.LayoutParams(Math.round(getShapeWidth()), Math.round(getShapeHeight())));
      webView.getSettings().setJavaScriptEnabled(true);
      webView.setWebChromeClient(new WebChromeClient());
      webView.setTag("embedWebView");
      addView(webView);
    }
    return webView;
  }

  /**
   * Reports a tap on the picture placeholder icon to the shape touch listener with this shape's
   * id.
   */
  private void onImagePlaceholderClick(View view) {
    getShapeTouchListener().sendPlaceHolderClickEvent(ShapeTouchListener.PlaceHolderType.IMAGE, getShapeId());

  }


  /**
   * Same report as onImagePlaceholderClick, used for the icon inside the content placeholder
   * layout.
   */
  private void onImagePlaceholderClick2(View view) {
    getShapeTouchListener().sendPlaceHolderClickEvent(ShapeTouchListener.PlaceHolderType.IMAGE, getShapeId());

  }


  /**
   * Runs on an io thread after debounced text changes and recomputes auto-fit for the current
   * shape, wrapped in a ShapeObject. NORMAL auto-fit asks TextRender for a font scale pair that
   * fits the text box height; SHAPE auto-fit asks for the text body height at scale 1. Results
   * reach autoFitListener in maps keyed by shape id, and a SHAPE height of zero is not reported.
   */
  private void onAutoFitTextChanged(TextViewAfterTextChangeEvent event) throws Exception {
    if (autoFitListener != null && shape.hasTextBody()) {
      if (shape.getTextBody().hasProps() && shape.getTextBody().getProps().hasAutoFit()) {
        if (shape.getTextBody().getProps().getAutoFit().hasType() && shape.getTextBody().getProps().getAutoFit().getType() != AutoFitProtos.AutoFit.AutoFitType.NONE) {
          HashMap<String, Float> textHeightList = new HashMap<>();
          HashMap<String, ShapeObjectProtos.ShapeObject> shapeObjectList = new HashMap<>();
          HashMap<String, kotlin.Pair<Float, Float>> autoFitFontScaleList = new HashMap<>();
          ShapeObjectProtos.ShapeObject.Builder builder = ShapeObjectProtos.ShapeObject.newBuilder();
          builder.setType(ShapeNodeTypeProtos.ShapeNodeType.SHAPE);
          builder.setShape(shape);
          ShapeObjectProtos.ShapeObject shapeObject = builder.build();
          // The listener receives the wrapped shape under its id even when only the scale or the
          // height map is filled.
          shapeObjectList.put(shape.getNvOProps().getNvDProps().getId(), shapeObject);
          AutoFitProtos.AutoFit.AutoFitType autoFitType = shape.getTextBody().getProps().getAutoFit().getType();
          if (autoFitType == AutoFitProtos.AutoFit.AutoFitType.NORMAL) {
            TextRender textRender = TextRender.INSTANCE;
            RectF rectF = textRender.getTextBox(ShapeObjectUtil.getShapeProps(shapeObject));
            ArrayList<kotlin.Pair<Float, Float>> scaleList = textRender.getScaleList();
            // The search starts at index 0 of the scale list, and the returned pair is stored as
            // this shape's font scale.
            kotlin.Pair<Float, Float> scaledPair = textRender.getScalePair(rectF.height(), shapeObject, 0, scaleList, getContext());
            autoFitFontScaleList.put(shape.getNvOProps().getNvDProps().getId(), scaledPair);
            if (autoFitListener != null) {
              autoFitListener.applyAutoFitData(textHeightList, shapeObjectList, autoFitFontScaleList);
            }
          } else if (autoFitType == AutoFitProtos.AutoFit.AutoFitType.SHAPE){
            // The text body is measured at scale 1, and only the y component is used as the
            // height.
            PointF pointF = TextRender.INSTANCE.getTextBodyHeight(getContext(), shapeObject, 1f);
            float textBodyHeight = pointF.y;
            // A zero height is treated as no result, and the listener is not called.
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

  /**
   * Posts the Glide request to the image view's queue so it runs on the UI thread. The GIF is
   * decoded at the shape's model width and height and center-cropped, with a placeholder drawable
   * shown while it loads.
   */
  private void loadGif(ImageView gifImageView, String url) {
    try {
      gifImageView.post(() -> {
        RequestBuilder<GifDrawable> requestBuilder = Glide.with(getContext()).asGif().override((int) getShapeWidth(), (int) getShapeHeight()).placeholder(R.drawable.image_placeholder).centerCrop();;
        requestBuilder.load(url).into(gifImageView);
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Only the last bookmark of a media embed is used. Its name is resolved to a local file by the
   * request API and is also passed as the source URL, so setAudioPlayerView can stream from the
   * URL when the file does not exist.
   */
  private void renderAudioEmbed() {
    if (shape.getNvOProps().getNvProps().hasEmbed()) {
      NonVisualPropsProtos.NonVisualProps.EmbedFile embedFile = shape.getNvOProps().getNvProps().getEmbed();
      if (embedFile.hasMediaObject()) {
        List<MediaObjectProtos.MediaObject.BookMark> bookMarksList = embedFile.getMediaObject().getBookMarksList();
        if (!bookMarksList.isEmpty()) {
          File file = getShapeNetworkRequestApi().getMediaSourceFromUri(bookMarksList.get(bookMarksList.size() - 1).getName());
          setAudioPlayerView(file, bookMarksList.get(bookMarksList.size() - 1).getName());
        }
      }
    }
  }

  /**
   * Creates the TextContainer on the first call and adds it to the capsule, or refreshes the
   * existing one with the current text body and text box. It then re-runs setTransform to place
   * the text. Shapes without a text box get no container. It needs pathInfo and shapeCapsule,
   * which render sets first.
   */
  private void renderText() {
    if (pathInfo.getTextBox() != null) {
      if (textContainer == null) {
        PlaceHolderProtos.PlaceHolder placeHolder = null;
        if (shape.getNvOProps().getNvProps().hasPlaceHolder()) {
          placeHolder = shape.getNvOProps().getNvProps().getPlaceHolder();
        }
        textContainer = new TextContainer(getContext(), shape.getTextBody(), pathInfo.getTextBox(), getScale(), placeHolder);
        // An empty shape flagged as a text box shows the hint only while the edit text has no
        // focus.
        if (shape.getNvOProps().getNvODProps().hasTextbox() && shape.getNvOProps().getNvODProps().getTextbox() && TextBodyUtils.INSTANCE.convertToString(shape.getTextBody()).length() == 0 && !textContainer.editText.hasFocus()) {
          textContainer.setHint();
        }
        shapeCapsule.addView(textContainer);
      } else {
        textContainer.updateTextBody(shape.getTextBody());
        textContainer.setDimensions(pathInfo.getTextBox());
        textContainer.renderText();
      }
      // Hidden shapes keep their container but hide it; nothing here shows it again.
      if (shape.getNvOProps().getNvDProps().hasHidden() && shape.getNvOProps().getNvDProps().getHidden()) {
        textContainer.setVisibility(View.GONE);
      }
      // Placement depends on the container's final size after text rendering, so it runs last.
      setTransform();
    }
  }

  /**
   * Shows the shape's audio player inside a black card with radius half the width, which makes a
   * circle for a square shape. The card is created once and tagged, and later calls only resize
   * it. A source is built and streamed only when sourceUrl differs from the one recorded in the
   * player view's tag. Errors are logged, not thrown.
   */
  private void setAudioPlayerView(File file, String sourceUrl) {
    try {
      // The card is already attached, so only its size and look are refreshed; the player view
      // keeps filling it.
      if (findViewWithTag("cardPlayerView") != null) {
        cardView.getLayoutParams().width = (int) getShapeWidth();
        cardView.getLayoutParams().height = (int) getShapeHeight();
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
      // The player view's tag records the loaded source, so a repeat render with the same URL does
      // not rebuild the player and restart playback.
      if (playerView.getTag() == null || (playerView.getTag() != null && !playerView.getTag().equals(sourceUrl))) {
        playerView.setTag(sourceUrl);
        // A downloaded local file is played directly with the default data source factory.
        if (file.exists()) {
          DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(getContext());
          MediaSource mediaSource = getProgressiveMediaSource(file.getPath(), (DataSource.Factory) defaultDataSourceFactory);
          if (mediaSource == null) {
            mediaSource = getDashMediaSource(file.getPath(), (DataSource.Factory) defaultDataSourceFactory);
          }
          startStreaming(mediaSource);
        } else {
          DefaultHttpDataSource.Factory defaultHttpDataSourceFactory = new DefaultHttpDataSource.Factory();
          // Remote URLs other than broadcast ones need auth headers. The source is built and
          // streamed only in the callback, after the headers are set on the HTTP factory.
          if (!isBroadCastAudio(sourceUrl)) {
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
      // The player is visible in the editor only while preview is open, and in slideshow only for
      // non-broadcast audio. Otherwise it is INVISIBLE, so it keeps its layout space but draws
      // nothing.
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

  /**
   * Sets the draw order for the ShapeCanvas. With an inner shadow the shape layer comes first and
   * the shadow is drawn over it; otherwise the shadow comes first and the shape covers it. Without
   * a shadow the list still has a null shadow entry, which setTransform skips.
   */
  private void setDrawingData() {
    if (shape.getProps().hasEffects() && shape.getProps().getEffects().hasShadow()) {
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
   * Applies the base scales with the shape's flips folded in: each flipped axis negates its scale.
   * Example: base scales 1 and -1 with only the horizontal flip give scaleX -1 and scaleY -1.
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

  /**
   * Adds the GIF ImageView under its tag, or resizes it if it is already attached, then loads the
   * GIF and sets its image alpha. The picture alpha is a transparency fraction: 0.25 gives 255 -
   * 63.75 = 191.25, truncated to 191.
   */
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
      imageAlphaValue = (int) (255 - (255 * pictureFill.getProps().getAlpha()));
    }
    gifImageView.setImageAlpha(imageAlphaValue);
    // The image view is rotated and shifted the same way the shape is.
    setGifRotation(getShapeRotation(), gifImageView);
  }

  /**
   * Places the reflected GIF below the shape. The shape rect is rotated to get its bounding box; X
   * is centred against that box, and Y moves down by half of box height plus shape height plus
   * offsetPx. Example: 100x50 at 0 degrees with offsetPx 10 gives translationY (50 + 50 + 10) / 2
   * = 55.
   */
  private void setGifMirrorTranslation(ImageView view, float offsetPx) {
    Matrix matrix = new Matrix();
    RectF rectF = new RectF(0, 0, getShapeWidth(), getShapeHeight());
    matrix.postRotate(getShapeRotation());
    matrix.mapRect(rectF);
    view.setTranslationX((rectF.width() - getShapeWidth()) / 2);
    view.setTranslationY((rectF.height() + (getShapeHeight() + offsetPx)) / 2);
    // Base scales before the flips: multiples of 180 degrees mirror vertically, other multiples of
    // 90 mirror horizontally, and any other angle mirrors both ways.
    if (getShapeRotation() % 180 == 0) {
      setFlipForGif(view, 1f, -1f);

    } else if (getShapeRotation() % 90 == 0) {
      setFlipForGif(view, -1f, 1f);
    } else {
      setFlipForGif(view, -1f, -1f);
    }
    view.setRotation(getShapeRotation());
  }

  /**
   * Uses the single fill's picture URL. The reflection alpha is applied only when the reflection
   * defines one, and the offset is doubled before placement.
   */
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
    setGifMirrorTranslation(gifMirrorView, offset * 2);
  }

  /**
   * ImageView rotation turns about the view centre, so the view is shifted by half the growth of
   * the rotated bounding box. Example: a 100x50 shape at 90 degrees has a 50x100 box, giving
   * translation (-25, 25). Flip scales are reapplied with base 1.
   */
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



    /**
     * Builds every paint for the shape and shadow layers from the current props: picture fills
     * (GIF views, bitmaps or pending requests), other fills with optional blend modes, strokes,
     * and the shadow's recoloured copies of fill and stroke. It needs pathInfo, both layers and
     * drawingData, so render calls it after setDrawingData.
     */
    private void setPaints() {
        PropertiesProtos.Properties properties = shape.getProps();
        PresetProtos.Preset preset = properties.getGeom().getPreset();
        Fields.GeometryField.PresetShapeGeometry presetShapeType = preset.getType();

        DimensionProtos.Dimension dimension = properties.getTransform().getDim();
        float shapeWidth = dimension.getWidth() * getScale();
        float shapeHeight = dimension.getHeight() * getScale();

        /**
         * Bounds of the shape frame, computed without rotation.
         */
        RectF tempRect = ShapeUtil.getShapeFrame(preset, shapeWidth, shapeHeight, pathInfo.getHandles());
        float left = tempRect.left;
        float top = tempRect.top;
        float right = tempRect.width();
        float bottom = tempRect.height();
        float pivotX = tempRect.left + (tempRect.width() / 2);
        float pivotY = tempRect.top + (tempRect.height() / 2);
        // With angle 0 the points are not rotated; rect is built from the first two of them.
        PointF[] unRotatedCorners = MathUtil.getRotatedPoints(0, left, top, right, bottom, pivotX, pivotY);

        RectF rect = new RectF(unRotatedCorners[0].x,
                unRotatedCorners[0].y,
                unRotatedCorners[1].x,
                unRotatedCorners[1].y);

        //fillPaints
        boolean _isPict = false;
        // A non-empty fills list takes priority over the single fill field, as it does in
        // updateBitmapPaint and updatePlaceHolder.
        FillProtos.Fill fill = properties.getFillsList().isEmpty() ? properties.getFill() : properties.getFills(0);
        if (fill.getType().equals(Fields.FillField.FillType.PICT)) {
            _isPict = true;
            PictureFillProtos.PictureFill pictureFill = fill.getPict();
            PictureFillProtos.PictureFill.PictureFillType shapeFillPictureType = pictureFill.getType();
            Path maskPathForTextureImage = null;
            // FRAME offsets are fractions trimmed from each side. Example: rect 200x100 at (10,
            // 20) with left 0.1, right 0.2, top 0 and bottom 0.5 becomes 140x50 starting at (20,
            // 0), then moved by (10, 20) to (30, 20).
            if (shapeFillPictureType.getType().equals(PictureFillProtos.PictureFill.PictureFillType.FillPictureAs.FRAME)) {
                if (shapeFillPictureType.hasFrame()) {
                    OffsetProtos.Offset textureFrame = shapeFillPictureType.getFrame();
                    Pair<Float, Float> modginalTransPos = new Pair<>(rect.left, rect.top);

                    Float frameWidth = (rect.width()) * (1 - textureFrame.getLeft() - textureFrame.getRight());
                    Float frameHeight = (rect.height()) * (1 - textureFrame.getTop() - textureFrame.getBottom());

                    rect.left = textureFrame.getLeft() * (rect.width());
                    rect.top = textureFrame.getTop() * (rect.height());
                    rect.right = rect.left + frameWidth;
                    rect.bottom = rect.top + frameHeight;

                    rect.offset(modginalTransPos.first, modginalTransPos.second);

                    maskPathForTextureImage = new Path();
                    maskPathForTextureImage.addRect(rect, Path.Direction.CW);
                }
            }
            if (maskPathForTextureImage != null) {
                // The drawing data's paths are cut down to the visible picture frame.
                ShapeUtil.intersectPath(drawingData, maskPathForTextureImage);
            }

            PictureValueProtos.PictureValue value = pictureFill.getValue();
            String url = value.getUrl();
            Bitmap bitmap = null;
            switch (value.getType()) {
                case EXTERNAL:
                case PLACEHOLDER:
                case THEMEBG:
                case TEXTURE:
                case CLIPART:
                    if (slideType != ShapeApiImpl.SlideType.THUMBNAIL) {
                        // Outside thumbnails, GIF pictures are shown by a separate ImageView
                        // instead of a bitmap paint.
                        if (url.contains(".gif")) {
                            setGifImageView(url, pictureFill);
                        }
                    }
                    // Thumbnails and non-GIF pictures go through the bitmap path. A null bitmap
                    // makes the callback request the URL, with false for this branch.
                    if (slideType == ShapeApiImpl.SlideType.THUMBNAIL || !(value.getUrl().contains(".gif"))) {
                        bitmap = getShapeNetworkRequestApi().requestExternalImage(url, this, getIsSlideShow(), isShapeInVisibleRectF);
                        if (bitmap != null) {
                            updateBitmapPaint(bitmap);
                        } else if (networkRequestCallback != null) {
                            networkRequestCallback.onImageRequest(url, false);
                        }
                    }
                    break;
                case USERDEFINED:
                    // User-defined URLs can hold two comma-separated candidates. The second is
                    // tried only when the first gives no bitmap, and when neither gives one the
                    // callback gets the factored form of the whole URL with true.
                    String[] split = url.split(",");
                    bitmap = getShapeNetworkRequestApi().requestInternalImage(split[0], this, getIsSlideShow(), isShapeInVisibleRectF);
                    if (bitmap != null) {
                        updateBitmapPaint(bitmap);
                    } else if (split.length == 2) {
                        bitmap = getShapeNetworkRequestApi().requestInternalImage(split[1], this, getIsSlideShow(), isShapeInVisibleRectF);
                        if (bitmap != null) {
                            updateBitmapPaint(bitmap);
                        } else {
                            if (networkRequestCallback != null) {
                                networkRequestCallback.onImageRequest(ShapeObjectUtil.factoredUrl(getContext(), url), true);
                            }
                        }
                    } else {
                        if (networkRequestCallback != null) {
                            networkRequestCallback.onImageRequest(ShapeObjectUtil.factoredUrl(getContext(), url), true);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        if (!_isPict) {
            ArrayList<Paint> fillList;
            float viewWidth = getShapeWidth(), viewHeight = getShapeHeight();
            viewWidth = viewWidth * getScale();
            viewHeight = viewHeight * getScale();
            // rotAngle, when present, is used truncated to an int; otherwise the integer rotate
            // field is used. The same choice is made wherever rotation is read in this file.
            if (properties.getTransform().hasRotAngle()) {
                fillList = PaintUtil.getFillPaints(rect,
                        shapeDrawingLayer.getTransformMatrix(),
                        presetShapeType,
                        properties.getFillsList().isEmpty() ? properties.getFill() : properties.getFills(0),
                        (int) properties.getTransform().getRotAngle(),
                        shapeDrawingLayer.getPadding().first,
                        shapeDrawingLayer.getPadding().second,
                        properties);
            } else {
                fillList = PaintUtil.getFillPaints(rect,
                        shapeDrawingLayer.getTransformMatrix(),
                        presetShapeType,
                        properties.getFillsList().isEmpty() ? properties.getFill() : properties.getFills(0),
                        properties.getTransform().getRotate(),
                        shapeDrawingLayer.getPadding().first,
                        shapeDrawingLayer.getPadding().second,
                        properties);
            }
            // Blend modes are applied only when the fills list is in use. The fill's blend is set
            // first and the shape-level blend second, so when both are present the shape-level
            // mode wins on the first paint.
            if (properties.getFillsCount() > 0) {
                FillProtos.Fill shapeFill = properties.getFills(0);
                if (shapeFill.hasBlend()) {
                    Fields.ShapeField.BlendMode blend = shapeFill.getBlend();
                    switch (blend) {
                        case DARKEN:
                            fillList.get(0).setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
                            break;
                        case LIGHTEN:
                            fillList.get(0).setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));
                            break;
                        case MULTIPLY:
                            fillList.get(0).setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
                            break;
                        case SCREEN:
                            fillList.get(0).setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
                            break;
                        case OVERLAY:
                            fillList.get(0).setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
                            break;
                        default:
                            break;
                    }
                }
                if (properties.hasBlend()) {
                    Fields.ShapeField.BlendMode blend = properties.getBlend();
                    switch (blend) {
                        case LIGHTEN:
                            fillList.get(0).setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));
                            break;
                        // COLOR blending maps to DST_OVER.
                        case COLOR:
                            fillList.get(0).setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
                            break;
                        case DARKEN:
                            fillList.get(0).setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
                            break;
                        case MULTIPLY:
                            fillList.get(0).setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
                            break;
                        case SCREEN:
                            fillList.get(0).setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
                            break;
                        case OVERLAY:
                            fillList.get(0).setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
                            break;
                        default:
                            break;
                    }
                }
            }
            shapeDrawingLayer.setFillPaints(fillList);
        }
        //strokePaints
        ArrayList<Paint> strokePaintList = new ArrayList<>();
        if (properties.hasStroke()) {
            StrokeProtos.Stroke.Builder strokeBuilder = properties.getStroke().toBuilder();
            // updateStrokeForShadow adjusts a builder copy before the paints are made; the stored
            // shape keeps its stroke.
            RenderUtil.updateStrokeForShadow(strokeBuilder);
            StrokeProtos.Stroke stroke = strokeBuilder.build();
            strokePaintList = PaintUtil.getStrokePaints(stroke, getScale());
        } else if (!properties.getStrokesList().isEmpty()) {
            for (StrokeProtos.Stroke stroke : properties.getStrokesList()) {
                StrokeProtos.Stroke.Builder strokeBuilder = stroke.toBuilder();
                RenderUtil.updateStrokeForShadow(strokeBuilder);
                stroke = strokeBuilder.build();
                ArrayList<Paint> strokePaints = PaintUtil.getStrokePaints(stroke, getScale());
                if (strokePaints != null && !strokePaints.isEmpty()) {
                    strokePaintList.add(strokePaints.get(0));
                } else {
                    strokePaintList.add(new Paint());
                }
            }
        }
        shapeDrawingLayer.setStrokePaints(strokePaintList);

        if (shadowDrawingLayer != null) {
            //shadow fill paint
            FillProtos.Fill.Builder fillBuilder = (properties.getFillsList().isEmpty() ? properties.getFill() : properties.getFills(0)).toBuilder();
            // The shadow colour comes from the single shadow or the first entry of the shadows
            // list; render creates the shadow layer in exactly those two cases.
            ColorProtos.Color shadowColor = (properties.getEffects().hasShadow() ? properties.getEffects().getShadow() : properties.getEffects().getShadows(0)).getColor();
            if (shadowColor.hasTweaks()) {
                ColorTweaksProtos.ColorTweaks tweaks = shadowColor.getTweaks();
                if (tweaks.hasAlpha()) {
                    // The shadow colour's alpha tweak becomes an overlay paint on the whole shadow
                    // layer.
                    Paint alphaPaint = PaintUtil.getAlphaPaint(tweaks.getAlpha());
                    shadowDrawingLayer.setOverlayPaints(new ArrayList<>(Collections.singleton(alphaPaint)));
                }
            }
            ArrayList<Paint> shadowFillPaintList = new ArrayList<>();
            if (properties.hasFill() || !properties.getFillsList().isEmpty()) {
                // mergeFillWithShadowColor recolours the copied fill builder with the shadow
                // colour before the shadow fill paints are built from it.
                RenderUtil.mergeFillWithShadowColor(fillBuilder, shadowColor);
                // The shadow fill's rotation centre is half the model size minus the shape layer
                // padding, unlike the shape fill, which passes the padding itself.
                float w = getShapeWidth() / 2f, h = getShapeHeight() / 2f;
                if (properties.getTransform().hasRotAngle()) {
                    shadowFillPaintList = PaintUtil.getFillPaints(rect, shadowDrawingLayer.getTransformMatrix(), null, fillBuilder.build(), (int) properties.getTransform().getRotAngle(), w - shapeDrawingLayer.getPadding().first, h - shapeDrawingLayer.getPadding().second, properties);
                } else {
                    shadowFillPaintList = PaintUtil.getFillPaints(rect, shadowDrawingLayer.getTransformMatrix(), null, fillBuilder.build(), properties.getTransform().getRotate(), w - shapeDrawingLayer.getPadding().first, h - shapeDrawingLayer.getPadding().second, properties);
                }
            }
            shadowDrawingLayer.setFillPaints(shadowFillPaintList);
            //shadow stroke paint
            ArrayList<Paint> shadowStrokePaintList = new ArrayList<>();
            if (properties.hasStroke()) {
                StrokeProtos.Stroke.Builder strokeBuilder = properties.getStroke().toBuilder();
                RenderUtil.mergeFillWithShadowColor(strokeBuilder.getFillBuilder(), shadowColor);
                shadowStrokePaintList = PaintUtil.getStrokePaints(strokeBuilder.build(), getScale());
            } else if (!properties.getStrokesList().isEmpty()) {
                // Unlike the shape strokes, a stroke that gives no paint leaves no placeholder
                // here.
                for (StrokeProtos.Stroke stroke : properties.getStrokesList()) {
                    StrokeProtos.Stroke.Builder strokeBuilder = stroke.toBuilder();
                    RenderUtil.mergeFillWithShadowColor(strokeBuilder.getFillBuilder(), shadowColor);
                    ArrayList<Paint> strokePaints = PaintUtil.getStrokePaints(strokeBuilder.build(), getScale());
                    if (strokePaints != null && !strokePaints.isEmpty()) {
                        shadowStrokePaintList.add(strokePaints.get(0));
                    }
                }
            }
            shadowDrawingLayer.setStrokePaints(shadowStrokePaintList);
        }
    }


    /**
     * Builds pathInfo from the geometry: presets through PathGenerator with their modifiers,
     * custom geometry through ShapeUtil. A preset without stored modifiers takes the defaults of
     * its template, or of RECT when the type has no template. A custom geometry with no paths, or
     * a null result, throws, so render stops before any layer is built.
     */
    private void setPathInfo() {
        PropertiesProtos.Properties properties = shape.getProps();
        ShapeGeometryProtos.ShapeGeometry shapeGeometry = properties.getGeom();
        Fields.GeometryField.ShapeGeometryType shapeType = shapeGeometry.getType();

        DimensionProtos.Dimension dimension = properties.getTransform().getDim();
        float shapeWidth = dimension.getWidth() * getScale();
        float shapeHeight = dimension.getHeight() * getScale();

        ArrayList<Float> geomModifiers;
        if (shapeType.equals(Fields.GeometryField.ShapeGeometryType.PRESET)) {
            /**
             * Geometry Presets
             */
            PresetProtos.Preset _preset = properties.getGeom().getPreset();
            Fields.GeometryField.PresetShapeGeometry _presetGeom = _preset.getType();

            // Copied into a mutable list because the clock needle branch clears and refills it.
            geomModifiers = new ArrayList<Float>(_preset.getModifiersList());
            if (geomModifiers.size() == 0) {
                PresetShapeProtos.PresetShape presetShape = PresetShapeCreator.getPresetShapesMap().get(_presetGeom.toString());
                if (presetShape == null) {
                    presetShape = PresetShapeCreator.getPresetShapesMap().get(Fields.GeometryField.PresetShapeGeometry.RECT.name());
                }
                if (presetShape != null) {
                    geomModifiers = new ArrayList<>(presetShape.getModifiersList());
                }
            }
            // a clock needle bound to real time gets its angles from the current time
            if (shapeGeometry.getPreset().getType() == Fields.GeometryField.PresetShapeGeometry.CLOCK_NEEDLE && _preset.getSmartModifiersList().get(0).getValue().getDatetime().getConstant() == DateTimeModifierValueProtos.DateTimeModifierValue.DateTimeModifierValueConstant.REAL) {
                // Worked example at 3:30:15: hour 90, minutes 180, hour angle 90 + 180 / 12 = 105.
                // After subtracting 90 the modifiers are minutes 90, hour 15 and seconds 0.
                // Calendar.HOUR runs 0 to 11, so twelve o'clock gives 0, which becomes 360 and
                // then 270.
                Calendar calendar = Calendar.getInstance();
                int sec = calendar.get(Calendar.SECOND);
                int min = calendar.get(Calendar.MINUTE);
                int hour = calendar.get(Calendar.HOUR);
                float hoursInDegrees = (float) hour / (float) 12 * 360;
                float minutesInDegrees = (float) min / (float) 60 * 360;
                float hour_angle = hoursInDegrees + (minutesInDegrees / (float) 12);
                float minutesAngle = minutesInDegrees;
                float secAngle = (float) sec / (float) 60 * 360;

                if (hour_angle == 0) hour_angle = 360;
                if (minutesAngle == 0) minutesAngle = 360;
                if (secAngle == 0) secAngle = 360;

                // Every angle is turned back by 90 degrees, so twelve o'clock ends at 270;
                // negative results wrap into 0 to 360.
                hour_angle = hour_angle - 90;
                minutesAngle = minutesAngle - 90;
                secAngle = secAngle - 90;

                if (hour_angle < 0) hour_angle = 360 + hour_angle;
                if (minutesAngle < 0) minutesAngle = 360 + minutesAngle;
                if (secAngle < 0) secAngle = 360 + secAngle;

                // Any stored modifiers are replaced in the order minutes, hour, seconds.
                geomModifiers.clear();
                geomModifiers.add(minutesAngle);
                geomModifiers.add(hour_angle);
                geomModifiers.add(secAngle);
            }
            // Paths are generated at the origin at the scaled size; flips, rotation and placement
            // are added later in setShapeLayer.
            pathInfo = PathGenerator.getPathInfo(_presetGeom, 0, 0, shapeWidth, shapeHeight, geomModifiers, 0);
            pathInfo.setModifiers(geomModifiers);
        } else {
            /**
             * Geometry Custom Path
             */
            CustomGeometryProtos.CustomGeometry _cust = shapeGeometry.getCustom();
            if (_cust.getPathListCount() == 0) {
                throw new UnsupportedOperationException();
            }
            pathInfo = ShapeUtil.getPathInfo(_cust, shapeWidth, shapeHeight);
        }
        if (pathInfo == null) {
            throw new RuntimeException("Path Info Not Generated.. Check with setPathInfo(int touchModifier)");
        }
    }


    /**
     * Reads the reflection distance (scaled to pixels), end position and start alpha, with
     * defaults 0, 1 and 255. Alpha is 255 times the start fraction, rounded, so 0.5 gives 128. A
     * GIF picture fill outside thumbnails mirrors the GIF ImageView instead of adding the
     * MirrorView, but the MirrorView is still created and stored in the field.
     */
    private void setReflection() {
        float distance = 0, endPos = 1;
        int endAlpha = 255;
        EffectsProtos.Effects.Reflection _reflection;
        _reflection = shape.getProps().getEffects().getReflection();
        //distance effect
        if (_reflection.hasDistance()) {
            distance = _reflection.getDistance().getRadius();
            distance *= getScale();
        }
        //position effect
        if (_reflection.hasPos()) {
            endPos = _reflection.getPos().getEnd();
        }
        //alpha effect
        if (_reflection.hasAlpha()) {
            endAlpha = Math.round((255 * _reflection.getAlpha().getSt()));
        }
        boolean isFillGif = shape.getProps().getFill().getType() == Fields.FillField.FillType.PICT && shape.getProps().getFill().getPict().getValue().getUrl().contains(".gif");
        mirrorView = new MirrorView(getContext(), shapeCapsule, distance, endPos, endAlpha);
        if (isFillGif && slideType != ShapeApiImpl.SlideType.THUMBNAIL) {
            setGifMirrorView(_reflection, endAlpha, distance);
        } else {
            addView(mirrorView);
        }
    }


    /**
     * Builds the shadow layer from the shape layer's paths moved by the shadow offset, then
     * re-bases both layers so their combined frame starts at the origin. The offset is the
     * distance radius at the given angle, scaled: radius 10 at 90 degrees with scale 2 gives (0,
     * 20). Outer shadows move by (dx, dy); inner shadows move the other way and record that shift
     * as the path transform. It must run after setShapeLayer, whose paths, padding and matrix it
     * changes.
     */
    private void setShadowLayer() {

        shadowDrawingLayer = new DrawingLayer();
        shadowDrawingLayer.setDrawingLayerType(1);

        PropertiesProtos.Properties properties = shape.getProps();
        EffectsProtos.Effects.Shadow shadow;
        if (properties.getEffects().hasShadow()) {
            shadow = properties.getEffects().getShadow();
        } else {
            shadow = properties.getEffects().getShadows(0);
        }
        float dx = 0, dy = 0;
        if (shadow.hasDistance()) {
            EffectsProtos.Effects.Distance distance = shadow.getDistance();
            float radius = 0, angle = 0;
            if (distance.hasRadius()) {
                radius = distance.getRadius();
            }
            if (distance.hasAngle()) {
                angle = (float) Math.toRadians(distance.getAngle());
            }

            dx = (float) (radius * Math.cos(angle)) * getScale();
            dy = (float) (radius * Math.sin(angle)) * getScale();
        }
        Matrix matrix = new Matrix();
        if (shadow.getType() == Fields.EffectsField.ShadowType.OUTER) {
            matrix.postTranslate(dx, dy);
        } else {
            // inner shadow
            shadowDrawingLayer.setInnerShadow(true);
            shadowDrawingLayer.setPathTransform(new Pair<>(-dx, -dy));
            matrix.postTranslate(-dx, -dy);
        }
        ArrayList<Path> pathList = new ArrayList<>();
        // The shadow paths start from the shape layer's fill and stroke paths.
        ShapeUtil.copy(shapeDrawingLayer.getFillPaths(), pathList);
        shadowDrawingLayer.setFillPaths(pathList);

        pathList = new ArrayList<>();
        ShapeUtil.copy(shapeDrawingLayer.getStrokePaths(), pathList);
        shadowDrawingLayer.setStrokePaths(pathList);

        ShapeUtil.transform(shadowDrawingLayer.getFillPaths(), matrix);
        ShapeUtil.transform(shadowDrawingLayer.getStrokePaths(), matrix);

        StrokeProtos.Stroke stroke = properties.getStrokesList().isEmpty() ? properties.getStroke() : properties.getStrokes(0);

        RectF frame = ShapeUtil.getFrame(shadowDrawingLayer.getFillPaths(),
                shadowDrawingLayer.getStrokePaths(),
                stroke, getScale());

        // frame now also takes in the shape layer's frame, so its left and top describe both
        // layers together.
        ShapeUtil.combineFrames(frame, shapeDrawingLayer.getFrame());

        Pair<Float, Float> padding = shapeDrawingLayer.getPadding();

        // Padding grows by the same amount the paths are moved back below, so getViewPosition
        // still puts the shape at its model position.
        shapeDrawingLayer.setPadding(new Pair<>(padding.first + frame.left, padding.second + frame.top));

        Matrix translateMatrix = new Matrix();
        translateMatrix.postTranslate(-frame.left, -frame.top);
        ShapeUtil.transform(shapeDrawingLayer.getFillPaths(), translateMatrix);
        ShapeUtil.transform(shapeDrawingLayer.getStrokePaths(), translateMatrix);
        ShapeUtil.transform(shadowDrawingLayer.getFillPaths(), translateMatrix);
        ShapeUtil.transform(shadowDrawingLayer.getStrokePaths(), translateMatrix);

        // The shadow matrix is the shape transform, then the shadow offset, then the re-basing
        // shift; the shape matrix gets only the shift.
        Matrix shadowMatrix = new Matrix(shapeDrawingLayer.getTransformMatrix());
        shadowMatrix.postConcat(matrix);

        shadowMatrix.postConcat(translateMatrix);
        shadowDrawingLayer.setTransformMatrix(shadowMatrix);
        shapeDrawingLayer.getTransformMatrix().postConcat(translateMatrix);

        // Both frames are recomputed after the shift, and getCanvasDimension reads them.
        shadowDrawingLayer.setFrame(ShapeUtil.getFrame(shadowDrawingLayer.getFillPaths(),
                shadowDrawingLayer.getStrokePaths(),
                stroke, getScale()));

        shapeDrawingLayer.setFrame(ShapeUtil.getFrame(shapeDrawingLayer.getFillPaths(),
                shapeDrawingLayer.getStrokePaths(), stroke, getScale()));

    }


    /**
     * Gives the ShapeCanvas the current drawingData and sizes it to getCanvasDimension. Later
     * renders reuse the capsule found by its tag and update its first child; the first render
     * creates the canvas and capsule and adds the capsule to this view. In both cases the canvas
     * is told whether the chosen stroke and fill types are NONE.
     */
    private void setShapeCanvas() {

        if ((getChildCount() > 0) && (findViewWithTag("CapsuleView") != null)) {

            View capsuleView = findViewWithTag("CapsuleView");

            if (!(capsuleView instanceof CapsuleView)) {
                // The view tagged CapsuleView must be a CapsuleView, or rendering stops with this
                // exception.
                throw new RuntimeException("Something is fishy.. ShapeCanvas is not the first child.." +
                        " Check it out at setShapeCanvas()..");
            }

            CapsuleView capsule = (CapsuleView) capsuleView;
            if (capsule.getChildCount() > 0) {
                // The canvas is expected as the capsule's first child; getCanvas and setTransform
                // read the same position.
                ShapeCanvas shapeCanvas = (ShapeCanvas) capsule.getChildAt(0);
                shapeCanvas.setDrawingData(drawingData);
                Pair<Float, Float> dim = getCanvasDimension();

                ViewGroup.LayoutParams params = shapeCanvas.getLayoutParams();
                if (params != null) {
                    params.width = Math.round(dim.first);
                    params.height = Math.round(dim.second);
                } else {
                    params = new ViewGroup.LayoutParams(Math.round(dim.first),
                            Math.round(dim.second));
                }
                shapeCanvas.setLayoutParams(params);
                PropertiesProtos.Properties properties = shape.getProps();
                if (properties != null) {
                    // The single stroke or fill field is checked before the list. The flag is left
                    // unchanged when the chosen entry has no fill of its own.
                    if (properties.hasStroke()) {

                        if (properties.getStroke().hasFill()) {
                            Fields.FillField.FillType fillType = properties.getStroke().getFill().getType();
                            boolean has = !fillType.equals(Fields.FillField.FillType.NONE);
                            shapeCanvas.setHasStroke(has);
                        }
                    } else if (!properties.getStrokesList().isEmpty()) {
                        StrokeProtos.Stroke stroke = properties.getStrokes(0);
                        if (stroke.hasFill()) {
                            Fields.FillField.FillType fillType = stroke.getFill().getType();
                            boolean has = !fillType.equals(Fields.FillField.FillType.NONE);
                            shapeCanvas.setHasStroke(has);
                        }
                    }
                    if (properties.hasFill()) {
                        Fields.FillField.FillType fillType = properties.getFill().getType();
                        boolean has = !fillType.equals(Fields.FillField.FillType.NONE);
                        shapeCanvas.setHasFill(has);
                    } else if (!properties.getFillsList().isEmpty()) {
                        Fields.FillField.FillType fillType = properties.getFills(0).getType();
                        boolean has = !fillType.equals(Fields.FillField.FillType.NONE);
                        shapeCanvas.setHasFill(has);
                    }
                }
            }
        } else {

            // First render: this is where shapeCapsule is created, so renderText, setReflection
            // and setTransform depend on this step having run.
            Pair<Float, Float> dim = getCanvasDimension();
            ShapeCanvas shapeCanvas = new ShapeCanvas(getContext(), drawingData);
            shapeCapsule = new CapsuleView(getContext());
            shapeCapsule.setTag("CapsuleView");
            shapeCapsule.addView(shapeCanvas,
                    new ViewGroup.LayoutParams(Math.round(dim.first),
                            Math.round(dim.second)));
            PropertiesProtos.Properties properties = shape.getProps();
            if (properties != null) {
                if (properties.hasStroke()) {

                    if (properties.getStroke().hasFill()) {
                        Fields.FillField.FillType fillType = properties.getStroke().getFill().getType();
                        boolean has = !fillType.equals(Fields.FillField.FillType.NONE);
                        shapeCanvas.setHasStroke(has);
                    }
                } else if (!properties.getStrokesList().isEmpty()) {
                    StrokeProtos.Stroke stroke = properties.getStrokes(0);
                    if (stroke.hasFill()) {
                        Fields.FillField.FillType fillType = stroke.getFill().getType();
                        boolean has = !fillType.equals(Fields.FillField.FillType.NONE);
                        shapeCanvas.setHasStroke(has);
                    }
                }
                if (properties.hasFill()) {
                    Fields.FillField.FillType fillType = properties.getFill().getType();
                    boolean has = !fillType.equals(Fields.FillField.FillType.NONE);
                    shapeCanvas.setHasFill(has);
                } else if (!properties.getFillsList().isEmpty()) {
                    Fields.FillField.FillType fillType = properties.getFills(0).getType();
                    boolean has = !fillType.equals(Fields.FillField.FillType.NONE);
                    shapeCanvas.setHasFill(has);
                }
            }
            addView(shapeCapsule);
        }
    }


    /**
     * Builds the shape layer from pathInfo: paths are flipped and rotated about the scaled centre,
     * then shifted so the frame's top-left is the origin. The shift is saved as padding and folded
     * into the layer's matrix, so the matrix maps unrotated shape coordinates into canvas
     * coordinates, which setTransform uses to place the text. Example, ignoring stroke: a 100x100
     * square rotated 45 degrees has a frame starting near (-20.7, -20.7).
     */
    private void setShapeLayer() {

        if (pathInfo == null) {
            throw new RuntimeException("Path Info is null.. Check with setShapeLayer()");
        }

        PropertiesProtos.Properties properties = shape.getProps();
        TransformProtos.Transform transform = properties.getTransform();
        DimensionProtos.Dimension dim = transform.getDim();
        Matrix matrix = new Matrix();

        float fliph = transform.getFliph() ? -1 : 1;
        float flipv = transform.getFlipv() ? -1 : 1;
        // A negative scale about the centre mirrors the shape in place instead of moving it off
        // its origin.
        matrix.postScale(fliph, flipv, dim.getWidth() * getScale() / 2, dim.getHeight() * getScale() / 2);

        if (transform.hasRotAngle()) {
            float rot = transform.getRotAngle();
            matrix.postRotate(rot, getScale() * dim.getWidth() / 2, getScale() * dim.getHeight() / 2);
        } else {
            float rot = transform.getRotate();
            matrix.postRotate(rot, getScale() * dim.getWidth() / 2, getScale() * dim.getHeight() / 2);
        }
        shapeDrawingLayer = new DrawingLayer();

        shapeDrawingLayer.setDrawingLayerType(0);

        ArrayList<Path> pList = new ArrayList<>();
        ShapeUtil.copy(pathInfo.getFillPaths(), pList);
        shapeDrawingLayer.setFillPaths(pList);
        pList = new ArrayList<>();
        ShapeUtil.copy(pathInfo.getStrokePaths(), pList);
        shapeDrawingLayer.setStrokePaths(pList);
        ShapeUtil.transform(shapeDrawingLayer.getFillPaths(), matrix);
        ShapeUtil.transform(shapeDrawingLayer.getStrokePaths(), matrix);

        StrokeProtos.Stroke stroke = properties.getStrokesList().isEmpty() ? properties.getStroke() : properties.getStrokes(0);

        RectF frame = ShapeUtil.getFrame(shapeDrawingLayer.getFillPaths(), shapeDrawingLayer.getStrokePaths(), stroke, getScale());
        // Padding is the frame's top-left before the shift, as used by getViewPosition and the
        // fill paint centres.
        shapeDrawingLayer.setPadding(new Pair<>(frame.left, frame.top));
        Matrix translateMatrix = new Matrix();
        translateMatrix.postTranslate(-frame.left, -frame.top);
        ShapeUtil.transform(shapeDrawingLayer.getFillPaths(), translateMatrix);
        ShapeUtil.transform(shapeDrawingLayer.getStrokePaths(), translateMatrix);

        // The matrix now maps unrotated shape points straight to their place on the canvas.
        matrix.postConcat(translateMatrix);
        shapeDrawingLayer.setTransformMatrix(matrix);

        frame = ShapeUtil.getFrame(shapeDrawingLayer.getFillPaths(),
                shapeDrawingLayer.getStrokePaths(),
                stroke, getScale());
        shapeDrawingLayer.setFrame(frame);
    }


    /**
     * Replaces the player with a new ExoPlayer for source on the main thread. The previous player
     * is released, looping is turned on for media embeds that ask for it, music and media audio
     * attributes are set with audio focus handling off, and the player is prepared and bound to
     * playerView, whose controls hide after 500 ms. It does not start playback; previewAudio and
     * streamAudioOnBroadCast call play.
     */
    private void startStreaming(MediaSource source) {
        new Handler(Looper.getMainLooper()).post(() ->
        {
            if (player != null) {
                player.release();
            }
            player = new SimpleExoPlayer.Builder(getContext()).build();
            player.setMediaSource(source);
            if (shape.hasNvOProps()
                    && shape.getNvOProps().hasNvProps()
                    && shape.getNvOProps().getNvProps().hasEmbed()) {
                NonVisualPropsProtos.NonVisualProps.EmbedFile embedFile = shape.getNvOProps().getNvProps().getEmbed();
                if (embedFile.getType() == NonVisualPropsProtos.NonVisualProps.EmbedFile.EmbedType.MEDIA) {
                    if (embedFile.hasMediaObject() && embedFile.getMediaObject().hasLoop() && embedFile.getMediaObject().getLoop()) {
                        player.setRepeatMode(Player.REPEAT_MODE_ONE);
                    }
                }
            }

            AudioAttributes.Builder builder = new AudioAttributes.Builder();
            builder.setContentType(C.CONTENT_TYPE_MUSIC);
            builder.setUsage(C.USAGE_MEDIA);
            AudioAttributes audioAttributes = builder.build();
            player.setAudioAttributes(audioAttributes, false);
            player.prepare();
            playerView.setControllerShowTimeoutMs(500);
            playerView.setPlayer(player);
        });
    }


    /**
     * Only the editor tracks auto-fit. When the text body has no auto-fit type, or NONE, the
     * current subscription is disposed and no new one is made; otherwise the old subscription is
     * disposed and a fresh CompositeDisposable holds the new one. textContainer must already
     * exist.
     */
    private void subscribeAutoFitListener() {
        if (slideType == ShapeApiImpl.SlideType.EDITOR) {
            if (!shape.hasTextBody()
                    || !shape.getTextBody().hasProps()
                    || !shape.getTextBody().getProps().hasAutoFit()
                    || !shape.getTextBody().getProps().getAutoFit().hasType()
                    || shape.getTextBody().getProps().getAutoFit().getType() == AutoFitProtos.AutoFit.AutoFitType.NONE) {
                subscriptionwithviews.dispose();
                return;
            }

            // A disposed CompositeDisposable disposes anything added later, so a new container is
            // needed before adding.
            subscriptionwithviews.dispose();
            subscriptionwithviews = new CompositeDisposable();

            if (textContainer.editText != null) {
                // Text changes are debounced by 500 ms and the first event is skipped, so
                // onAutoFitTextChanged runs on an io thread only after the user has typed.
                subscriptionwithviews.add(RxTextView.afterTextChangeEvents(textContainer.editText)
                        .debounce(500, TimeUnit.MILLISECONDS)
                        .skip(1)
                        .observeOn(Schedulers.io())
                        .subscribe(this::onAutoFitTextChanged));
            }
        }
    }


    /**
     * Turns a fetched bitmap into the shape layer's fill paints. The target frame is the preset's
     * shape frame, narrowed by the FRAME offsets the same way setPaints narrows its rect.
     * setShapeCanvas runs first so the canvas holds the current drawingData. For a horizontal
     * flip, frame width 200, left 10 and width 100 give an offset of 200 - 110 - 10 = 80.
     */
    private void updateBitmapPaint(Bitmap bitmap) {

        PropertiesProtos.Properties properties = shape.getProps();
        DimensionProtos.Dimension dim = properties.getTransform().getDim();
        Fields.GeometryField.PresetShapeGeometry presetType = properties.getGeom().getPreset().getType();
        PresetProtos.Preset shapePreset = properties.getGeom().getPreset();
        RectF shapeFrame = ShapeUtil.getShapeFrame(shapePreset,
                getScale() * dim.getWidth(), getScale() * dim.getHeight(), pathInfo.getHandles());

        FillProtos.Fill fill = properties.getFillsList().isEmpty() ? properties.getFill() : properties.getFills(0);
        if (fill.getType().equals(Fields.FillField.FillType.PICT)) {
            PictureFillProtos.PictureFill.PictureFillType pictureFillType = fill.getPict().getType();
            if (pictureFillType.getType().equals(PictureFillProtos.PictureFill.PictureFillType.FillPictureAs.FRAME) && pictureFillType.hasFrame()) {
                OffsetProtos.Offset frameOffset = pictureFillType.getFrame();
                Pair<Float, Float> shapeFrameXY = new Pair<>(shapeFrame.left, shapeFrame.top);
                float shapeFrameWidth = shapeFrame.width() * (1 - frameOffset.getLeft() - frameOffset.getRight());
                float shapeFrameHeight = shapeFrame.height() * (1 - frameOffset.getTop() - frameOffset.getBottom());
                shapeFrame.left = frameOffset.getLeft() * shapeFrame.width();
                shapeFrame.top = frameOffset.getTop() * shapeFrame.height();
                shapeFrame.right = shapeFrame.left + shapeFrameWidth;
                shapeFrame.bottom = shapeFrame.top + shapeFrameHeight;
                shapeFrame.offset(shapeFrameXY.first, shapeFrameXY.second);
            }
        }
        setShapeCanvas();

        // The rotation centre is the model centre moved by the layer padding, which is how the
        // shadow fill paints are centred too.
        float rotateCenterX = getShapeWidth() / 2;
        float rotateCenterY = getShapeHeight() / 2;

        float horziontalFlip = 0;
        float verticalFlip = 0;

        if (properties.getTransform().hasFliph() && properties.getTransform().getFliph()) {
            float shapeX = properties.getTransform().getPos().getLeft();
            float shapeRight = properties.getTransform().getDim().getWidth() + shapeX;
            horziontalFlip = shapeFrame.width() - shapeRight - properties.getTransform().getPos().getLeft();
        }
        if (properties.getTransform().hasFlipv() && properties.getTransform().getFlipv()) {
            float shapeY = properties.getTransform().getPos().getTop();
            float shapeBottom = properties.getTransform().getDim().getHeight() + shapeY;
            verticalFlip = shapeFrame.height() - shapeBottom - properties.getTransform().getPos().getTop();
        }

        if (properties.getTransform().hasRotAngle()) {
            shapeDrawingLayer.setFillPaints(
                    PaintUtil.getPictureFillPaints(shapeFrame,
                            presetType,
                            shapeDrawingLayer.getTransformMatrix(),
                            fill.getPict(), bitmap, getScale(),
                            rotateCenterX - shapeDrawingLayer.getPadding().first,
                            rotateCenterY - shapeDrawingLayer.getPadding().second,
                            (int) properties.getTransform().getRotAngle(), horziontalFlip, verticalFlip));
        } else {
            shapeDrawingLayer.setFillPaints(
                    PaintUtil.getPictureFillPaints(shapeFrame,
                            presetType,
                            shapeDrawingLayer.getTransformMatrix(),
                            fill.getPict(), bitmap, getScale(),
                            rotateCenterX - shapeDrawingLayer.getPadding().first,
                            rotateCenterY - shapeDrawingLayer.getPadding().second,
                            properties.getTransform().getRotate(), horziontalFlip, verticalFlip));
        }
    }


    /**
     * Same steps as updateBitmapPaint for a placeholder or failure drawable, without the FRAME
     * narrowing. It then invalidates ShapeCanvas children of this view and the view itself.
     */
    private void updatePlaceHolder(Bitmap bitmap) {

        PropertiesProtos.Properties properties = shape.getProps();
        DimensionProtos.Dimension dim = properties.getTransform().getDim();
        Fields.GeometryField.PresetShapeGeometry presetType = properties.getGeom().getPreset().getType();
        PresetProtos.Preset shapePreset = properties.getGeom().getPreset();
        RectF frame = ShapeUtil.getShapeFrame(shapePreset,
                getScale() * dim.getWidth(), getScale() *
                        dim.getHeight(), pathInfo.getHandles());

        FillProtos.Fill fill = properties.getFillsList().isEmpty() ? properties.getFill() : properties.getFills(0);

        setShapeCanvas();

        StrokeProtos.Stroke stroke = properties.getStrokesList().isEmpty() ? properties.getStroke() : properties.getStrokes(0);

        ShapeUtil.getFrame(shapeDrawingLayer.getFillPaths(),
                shapeDrawingLayer.getStrokePaths(),
                stroke, getScale());

        float rotateCenterX = getShapeWidth() / 2;
        float rotateCenterY = getShapeHeight() / 2;

        float horziontalFlip = 0;
        float verticalFlip = 0;

        if (properties.getTransform().hasFliph() && properties.getTransform().getFliph()) {
            float shapeX = properties.getTransform().getPos().getLeft();
            float shapeRight = properties.getTransform().getDim().getWidth() + shapeX;
            horziontalFlip = frame.width() - shapeRight - properties.getTransform().getPos().getLeft();
        }
        if (properties.getTransform().hasFlipv() && properties.getTransform().getFlipv()) {
            float shapeY = properties.getTransform().getPos().getTop();
            float shapeBottom = properties.getTransform().getDim().getHeight() + shapeY;
            verticalFlip = frame.height() - shapeBottom - properties.getTransform().getPos().getTop();
        }
        if (properties.getTransform().hasRotAngle()) {
            shapeDrawingLayer.setFillPaints(
                    PaintUtil.getPictureFillPaints(frame,
                            presetType,
                            shapeDrawingLayer.getTransformMatrix(),
                            fill.getPict(), bitmap, getScale(),
                            rotateCenterX - shapeDrawingLayer.getPadding().first,
                            rotateCenterY - shapeDrawingLayer.getPadding().second,
                            (int) properties.getTransform().getRotAngle(), horziontalFlip, verticalFlip));
        } else {
            shapeDrawingLayer.setFillPaints(
                    PaintUtil.getPictureFillPaints(frame,
                            presetType,
                            shapeDrawingLayer.getTransformMatrix(),
                            fill.getPict(), bitmap, getScale(),
                            rotateCenterX - shapeDrawingLayer.getPadding().first,
                            rotateCenterY - shapeDrawingLayer.getPadding().second,
                            properties.getTransform().getRotate(), horziontalFlip, verticalFlip));
        }
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ShapeCanvas) {
                ShapeCanvas shapeCanvas = (ShapeCanvas) getChildAt(i);
                shapeCanvas.invalidate();
            }
        }
        invalidate();
    }


    /**
     * Forwarded to the container and on to the edit text; requestTextFocus registers this view as
     * the edit text's watcher.
     */
    @Override
    public void afterTextChanged(Editable s) {
        textContainer.afterTextChanged(s);
    }


    /**
     * Embedded shapes catch touches until they are selected. Events go to the shape touch
     * listener, and the first ACTION_UP marks the shape selected so later events reach the web or
     * list view. resetEmbedVariables clears the flag. Shapes without an embed dispatch normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        if(isEmbedShapeSelected || !shape.getNvOProps().getNvProps().hasEmbed()) {
            return super.dispatchTouchEvent(me);
        } else {
            if (me.getActionMasked() == MotionEvent.ACTION_UP) {
                isEmbedShapeSelected = true;
            }
            return getShapeTouchListener().onTouch(this, me);
        }
    }


    /**
     * A feed embed gets its list view at once. An embed object gets its URL loaded into the shared
     * embed web view on the main thread, or an inline error page when no URL can be built.
     */
    public void embed() {
        if(shape.getNvOProps().getNvProps().hasEmbed()){
            NonVisualPropsProtos.NonVisualProps.EmbedFile embedFile = shape.getNvOProps().getNvProps().getEmbed();
            if(embedFile.hasTwitter()){
                embedTwitter(embedFile);
            }else if(embedFile.hasEmbedObject()){
                final String url = EmbedUtil.getembedURL(embedFile);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        WebView webView = getEmbedView();
                        if(url != null && !TextUtils.isEmpty(url)){
                            // A plain WebViewClient makes the web view load navigations itself
                            // instead of handing them to another app.
                            webView.setWebViewClient(new WebViewClient());
                            webView.loadUrl(url);
                        }else{
                            webView.loadData("<p>An error has occurred while embeding this object.</p>", "text/html", null);
                        }
                    }
                });
            }
        }
    }


    /**
     * Previews a FRAME picture fill bottom given in percent, so 25 becomes 0.25. The translation
     * is saved and restored around renderShape because setTransform inside it resets translation
     * from the model position, which would undo a translation set directly, for example by
     * fakeUpdateLeft or fakeUpdateTop.
     */
    @Override
    public void fakeUpdateBgBottom(float bottom) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        float value = bottom / 100;
        builder.getPropsBuilder().getFillBuilder().getPictBuilder().getTypeBuilder().getFrameBuilder().setBottom(value);
        shape = builder.build();
        float previousTranslationX = getTranslationX();
        float previousTranslationY = getTranslationY();
        renderShape();
        setTranslationX(previousTranslationX);
        setTranslationY(previousTranslationY);
        getCanvas().invalidate();
    }


    /**
     * Same as fakeUpdateBgBottom for the frame's left edge; percent becomes a fraction.
     */
    @Override
    public void fakeUpdateBgLeft(float left) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        float value = left / 100;
        builder.getPropsBuilder().getFillBuilder().getPictBuilder().getTypeBuilder().getFrameBuilder().setLeft(value);
        shape = builder.build();
        float previousTranslationX = getTranslationX();
        float previousTranslationY = getTranslationY();
        renderShape();
        setTranslationX(previousTranslationX);
        setTranslationY(previousTranslationY);
        getCanvas().invalidate();
    }


    /**
     * Tile offsets are stored as given, unlike the frame and scale setters, which divide by 100.
     */
    @Override
    public void fakeUpdateBgOffsetX(float x) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        builder.getPropsBuilder().getFillBuilder().getPictBuilder().getTypeBuilder().getTileBuilder().setOffsetX(x);
        shape = builder.build();
        float previousTranslationX = getTranslationX();
        float previousTranslationY = getTranslationY();
        renderShape();
        setTranslationX(previousTranslationX);
        setTranslationY(previousTranslationY);
        getCanvas().invalidate();
    }


    /**
     * Same as fakeUpdateBgOffsetX for the vertical tile offset.
     */
    @Override
    public void fakeUpdateBgOffsetY(float y) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        builder.getPropsBuilder().getFillBuilder().getPictBuilder().getTypeBuilder().getTileBuilder().setOffsetY(y);
        shape = builder.build();
        float previousTranslationX = getTranslationX();
        float previousTranslationY = getTranslationY();
        renderShape();
        setTranslationX(previousTranslationX);
        setTranslationY(previousTranslationY);
        getCanvas().invalidate();
    }


    /**
     * Same as fakeUpdateBgBottom for the frame's right edge.
     */
    @Override
    public void fakeUpdateBgRight(float right) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        float value = right / 100;
        builder.getPropsBuilder().getFillBuilder().getPictBuilder().getTypeBuilder().getFrameBuilder().setRight(value);
        shape = builder.build();
        float previousTranslationX = getTranslationX();
        float previousTranslationY = getTranslationY();
        renderShape();
        setTranslationX(previousTranslationX);
        setTranslationY(previousTranslationY);
        getCanvas().invalidate();
    }


    /**
     * Tile scale arrives in percent: 150 becomes 1.5.
     */
    @Override
    public void fakeUpdateBgScaleX(float x) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        float value = x / 100;
        builder.getPropsBuilder().getFillBuilder().getPictBuilder().getTypeBuilder().getTileBuilder().getScaleBuilder().setX(value);
        shape = builder.build();
        float previousTranslationX = getTranslationX();
        float previousTranslationY = getTranslationY();
        renderShape();
        setTranslationX(previousTranslationX);
        setTranslationY(previousTranslationY);
        getCanvas().invalidate();
    }


    /**
     * Same as fakeUpdateBgScaleX for the vertical tile scale.
     */
    @Override
    public void fakeUpdateBgScaleY(float y) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        float value = y / 100;
        builder.getPropsBuilder().getFillBuilder().getPictBuilder().getTypeBuilder().getTileBuilder().getScaleBuilder().setY(value);
        shape = builder.build();
        float previousTranslationX = getTranslationX();
        float previousTranslationY = getTranslationY();
        renderShape();
        setTranslationX(previousTranslationX);
        setTranslationY(previousTranslationY);
        getCanvas().invalidate();
    }


    /**
     * Same as fakeUpdateBgBottom for the frame's top edge.
     */
    @Override
    public void fakeUpdateBgTop(float top) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        float value = top / 100;
        builder.getPropsBuilder().getFillBuilder().getPictBuilder().getTypeBuilder().getFrameBuilder().setTop(value);
        shape = builder.build();
        float previousTranslationX = getTranslationX();
        float previousTranslationY = getTranslationY();
        renderShape();
        setTranslationX(previousTranslationX);
        setTranslationY(previousTranslationY);
        getCanvas().invalidate();
    }


    /**
     * With no fills list, the single fill becomes a solid custom RGB colour; the old RGB is
     * cleared first so exactly three new components are stored. With a list, the first fill's
     * colour is written as HSB with hue scaled to 0 to 1: pure blue, hue 240, is stored as 0.667
     * with saturation and brightness 1.
     */
    @Override
    public void fakeUpdateFillColor(int color) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        if (shape.getPropsOrBuilder().getFillsList().isEmpty()) {
            builder.getPropsBuilder().getFillBuilder().getSolidBuilder().getColorBuilder().clearRgb();
            builder.getPropsBuilder().getFillBuilder().setType(Fields.FillField.FillType.SOLID).getSolidBuilder().getColorBuilder().setType(ColorProtos.Color.ColorReference.CUSTOM).addRgb(Color.red(color)).addRgb(Color.green(color)).addRgb(Color.blue(color));
        } else {
            float[] hsv = new float[3];
            Color.colorToHSV(color, hsv);
            float hue = hsv[0] / 360;
            float saturation = hsv[1];
            float brightness = hsv[2];
            builder.getPropsBuilder().getFillsBuilder(0).getSolidBuilder().getColorBuilder().getHsbBuilder().setHue(hue).setSaturation(saturation).setBrightness(brightness);
        }
        shape = builder.build();
        float previousTranslationX = getTranslationX();
        float previousTranslationY = getTranslationY();
        renderShape();
        setTranslationX(previousTranslationX);
        setTranslationY(previousTranslationY);
        getCanvas().invalidate();
    }


    /**
     * Edits the single fill's gradient, not an entry of the fills list.
     */
    @Override
    public void fakeUpdateFillGradientAngle(int angle) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        builder.getPropsBuilder().getFillBuilder().getGradientBuilder().setRotate(angle);
        shape = builder.build();
        float previousTranslationX = getTranslationX();
        float previousTranslationY = getTranslationY();
        renderShape();
        setTranslationX(previousTranslationX);
        setTranslationY(previousTranslationY);
        getCanvas().invalidate();
    }


    /**
     * index must name an existing gradient stop; its RGB is cleared and replaced by the three
     * components of color.
     */
    @Override
    public void fakeUpdateFillGradientColor(int color, int index) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        builder.getPropsBuilder().getFillBuilder().getGradientBuilder().getStopsBuilder(index).getColorBuilder().clearRgb();
        builder.getPropsBuilder().getFillBuilder().getGradientBuilder().getStopsBuilder(index).getColorBuilder().addRgb(Color.red(color)).addRgb(Color.green(color)).addRgb(Color.blue(color));
        shape = builder.build();
        float previousTranslationX = getTranslationX();
        float previousTranslationY = getTranslationY();
        renderShape();
        setTranslationX(previousTranslationX);
        setTranslationY(previousTranslationY);
        getCanvas().invalidate();
    }


    /**
     * Moves the indexed stop of the single fill's gradient to position.
     */
    @Override
    public void fakeUpdateFillGradientStopPosition(float position, int index) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        builder.getPropsBuilder().getFillBuilder().getGradientBuilder().getStopsBuilder(index).setPosition(position);
        shape = builder.build();
        float previousTranslationX = getTranslationX();
        float previousTranslationY = getTranslationY();
        renderShape();
        setTranslationX(previousTranslationX);
        setTranslationY(previousTranslationY);
        getCanvas().invalidate();
    }


    /**
     * Writes the stop colour's alpha tweak, which the render code reads as transparency.
     */
    @Override
    public void fakeUpdateFillGradientTransparency(float value, int index) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        builder.getPropsBuilder().getFillBuilder().getGradientBuilder().getStopsBuilder(index).getColorBuilder().getTweaksBuilder().setAlpha(value);
        shape = builder.build();
        float previousTranslationX = getTranslationX();
        float previousTranslationY = getTranslationY();
        renderShape();
        setTranslationX(previousTranslationX);
        setTranslationY(previousTranslationY);
        getCanvas().invalidate();
    }


    /**
     * The same value is written to both the left and top pattern distance, so the pattern scales
     * evenly.
     */
    @Override
    public void fakeUpdateFillPatterScale(float scale) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        builder.getPropsBuilder().getFillBuilder().getPatternBuilder().getDistanceBuilder().setLeft(scale);
        builder.getPropsBuilder().getFillBuilder().getPatternBuilder().getDistanceBuilder().setTop(scale);
        shape = builder.build();
        float previousTranslationX = getTranslationX();
        float previousTranslationY = getTranslationY();
        renderShape();
        setTranslationX(previousTranslationX);
        setTranslationY(previousTranslationY);
        getCanvas().invalidate();
    }


    /**
     * Clears the pattern background RGB before adding the new three components.
     */
    @Override
    public void fakeUpdateFillPatternBackgroundColor(int color) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        builder.getPropsBuilder().getFillBuilder().getPatternBuilder().getBackgroundBuilder().getSolidBuilder().getColorBuilder().clearRgb();
        builder.getPropsBuilder().getFillBuilder().getPatternBuilder().getBackgroundBuilder().getSolidBuilder().getColorBuilder().addRgb(Color.red(color)).addRgb(Color.green(color)).addRgb(Color.blue(color));
        shape = builder.build();
        float previousTranslationX = getTranslationX();
        float previousTranslationY = getTranslationY();
        renderShape();
        setTranslationX(previousTranslationX);
        setTranslationY(previousTranslationY);
        getCanvas().invalidate();

    }


    /**
     * Every foreground entry of the pattern gets the same colour.
     */
    @Override
    public void fakeUpdateFillPatternForegroundColor(int color) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        for (int i = 0; i < shape.getProps().getFill().getPattern().getForegroundList().size(); i++) {
            builder.getPropsBuilder().getFillBuilder().getPatternBuilder().getForegroundBuilder(i).getFillBuilder().getSolidBuilder().getColorBuilder().clearRgb();
            builder.getPropsBuilder().getFillBuilder().getPatternBuilder().getForegroundBuilder(i).getFillBuilder().getSolidBuilder().getColorBuilder().addRgb(Color.red(color)).addRgb(Color.green(color)).addRgb(Color.blue(color));
        }
        shape = builder.build();
        float previousTranslationX = getTranslationX();
        float previousTranslationY = getTranslationY();
        renderShape();
        setTranslationX(previousTranslationX);
        setTranslationY(previousTranslationY);
        getCanvas().invalidate();
    }


    /**
     * Pattern rotation is stored as an int, so 30.9 becomes 30.
     */
    @Override
    public void fakeUpdateFillPatternRotation(float angle) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        builder.getPropsBuilder().getFillBuilder().getPatternBuilder().setRotate((int) angle);
        shape = builder.build();

        float previousTranslationX = getTranslationX();
        float previousTranslationY = getTranslationY();

        renderShape();

        setTranslationX(previousTranslationX);
        setTranslationY(previousTranslationY);

        getCanvas().invalidate();
    }


    /**
     * Alpha changes only when the solid colour has a type; colours without one keep their
     * transparency.
     */
    @Override
    public void fakeUpdateFillTransparency(float value) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        if (shape.getProps().getFillsList().isEmpty()){
            if (shape.getProps().getFill().getSolid().getColor().hasType()){
                builder.getPropsBuilder().getFillBuilder().getSolidBuilder().getColorBuilder().getTweaksBuilder().setAlpha(value);
            }
        }else {
            if (shape.getProps().getFills(0).getSolid().getColor().hasType()) {
                builder.getPropsBuilder().getFillsBuilder(0).getSolidBuilder().getColorBuilder().getTweaksBuilder().setAlpha(value);
            }
        }
        shape = builder.build();
        float previousTranslationX = getTranslationX();
        float previousTranslationY = getTranslationY();

        renderShape();

        setTranslationX(previousTranslationX);
        setTranslationY(previousTranslationY);

        getCanvas().invalidate();
    }


    /**
     * No translation is saved here, so renderShape re-places the view at its model position.
     */
    @Override
    public void fakeUpdateFlipH(boolean value) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        builder.getPropsBuilder().getTransformBuilder().setFliph(value);
        shape = builder.build();
        renderShape();
    }


    @Override
    public void fakeUpdateFlipV(boolean value) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        builder.getPropsBuilder().getTransformBuilder().setFlipv(value);
        shape = builder.build();
        renderShape();
    }


    @Override
    public void fakeUpdateHeight(float value) {
        float height = value;
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        if(shape.getNvOProps().hasNvODProps()
                && shape.getNvOProps().getNvODProps().hasLocks()
                && shape.getNvOProps().getNvODProps().getLocks().getNoAspectChange()){
            DimensionProtos.Dimension.Builder dimensionBuilder = builder.getPropsBuilder().getTransformBuilder().getDimBuilder();
            // Aspect lock example: 200x100 with new height 50 gives ratio 2 and width 100.
            float ratio = dimensionBuilder.getWidth() / dimensionBuilder.getHeight();
            builder.getPropsBuilder().getTransformBuilder().getDimBuilder().setWidth(height * ratio);
        }
        // Embedded objects also keep their aspect ratio. The ratio is read from the shape's
        // stored dimensions, so it is the same whether or not the lock branch ran above.
        if(shape.getNvOProps().hasNvProps()
                && shape.getNvOProps().getNvProps().hasEmbed() && shape.getNvOProps().getNvProps().getEmbed().hasEmbedObject()){
            DimensionProtos.Dimension.Builder dimensionBuilder = builder.getPropsBuilder().getTransformBuilder().getDimBuilder();
            float ratio = shape.getProps().getTransform().getDim().getWidth() / shape.getProps().getTransform().getDim().getHeight();
            builder.getPropsBuilder().getTransformBuilder().getDimBuilder().setWidth(height * ratio);
        }
        builder.getPropsBuilder().getTransformBuilder().getDimBuilder().setHeight(height);
        shape = builder.build();
        renderShape();
    }


    /**
     * Moves the view without changing the model. diffLeft is the part of the view position that is
     * not the scaled model left, and it is kept while left replaces the model left. Example at
     * scale 2: a view at 86 for model left 50 gives diff -14, so left 60 puts the view at 106.
     */
    @Override
    public void fakeUpdateLeft(int value) {
        float left = value;
        Pair<Float, Float> viewPosition  = getViewPosition();
        float initialLeft = viewPosition.first;
        float shapeLeft = getScale() * shape.getProps().getTransform().getPos().getLeft();
        float diffLeft = initialLeft - shapeLeft;
        setTranslationX((left * getScale()) + diffLeft);
        invalidate();
    }



    /**
     * Replaces every preset modifier, then re-renders so paths and handles follow.
     */
    public void fakeUpdateModifiers(List<Float> modifiers) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();

        builder.getPropsBuilder().getGeomBuilder().getPresetBuilder().clearModifiers();
        builder.getPropsBuilder().getGeomBuilder().getPresetBuilder().addAllModifiers(modifiers);

        shape = builder.build();
        renderShape();
        getCanvas().invalidate();
    }


    /**
     * Reflection distance is stored unscaled; setReflection scales it when rendering.
     */
    @Override
    public void fakeUpdateReflectionDistance(float distance) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        builder.getPropsBuilder().getEffectsBuilder().getReflectionBuilder().getDistanceBuilder().setRadius(distance);
        shape = builder.build();
        renderShape();
        getCanvas().invalidate();
    }


    /**
     * Sets where the reflection ends, read by setReflection as endPos.
     */
    @Override
    public void fakeUpdateReflectionSize(float size) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        builder.getPropsBuilder().getEffectsBuilder().getReflectionBuilder().getPosBuilder().setEnd(size);
        shape = builder.build();
        renderShape();
        getCanvas().invalidate();
    }


    /**
     * Sets the reflection's start alpha fraction, turned into 0 to 255 by setReflection.
     */
    @Override
    public void fakeUpdateReflectionTransparency(float value) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        builder.getPropsBuilder().getEffectsBuilder().getReflectionBuilder().getAlphaBuilder().setSt(value);
        shape = builder.build();
        renderShape();
        getCanvas().invalidate();
    }


    /**
     * Writes whichever rotation field is in use. The int field truncates, so 45.7 becomes 45.
     */
    @Override
    public void fakeUpdateRotation(float value) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        if (builder.getProps().getTransform().hasRotAngle()) {
            builder.getPropsBuilder().getTransformBuilder().setRotAngle(value);
        } else {
            builder.getPropsBuilder().getTransformBuilder().setRotate((int) value);
        }
        shape = builder.build();
        renderShape();
    }


    /**
     * Edits the single shadow's distance angle in degrees; setShadowLayer turns it into an offset.
     */
    @Override
    public void fakeUpdateShadowAngle(float angle) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        builder.getPropsBuilder().getEffectsBuilder().getShadowBuilder().getDistanceBuilder().setAngle(angle);
        shape = builder.build();
        renderShape();
        getCanvas().invalidate();
    }



    /**
     * Edits the single shadow's blur radius.
     */
    @Override
    public void fakeUpdateShadowBlur(float radius) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        builder.getPropsBuilder().getEffectsBuilder().getShadowBuilder().getBlurBuilder().setRadius(radius);
        shape = builder.build();
        renderShape();
        getCanvas().invalidate();
    }


    /**
     * Edits the single shadow's distance radius, which scales the shadow offset.
     */
    @Override
    public void fakeUpdateShadowDistance(float distance) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        builder.getPropsBuilder().getEffectsBuilder().getShadowBuilder().getDistanceBuilder().setRadius(distance);
        shape = builder.build();
        renderShape();
        getCanvas().invalidate();
    }


    /**
     * Clears the shadow RGB before adding the three components of color.
     */
    @Override
    public void fakeUpdateShadowFill(int color) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        builder.getPropsBuilder().getEffectsBuilder().getShadowBuilder().getColorBuilder().clearRgb();
        builder.getPropsBuilder().getEffectsBuilder().getShadowBuilder().getColorBuilder().addRgb(Color.red(color)).addRgb(Color.green(color)).addRgb(Color.blue(color));
        shape = builder.build();
        renderShape();
        getCanvas().invalidate();
    }


    /**
     * Writes the shadow colour's alpha tweak, which setPaints turns into an overlay paint.
     */
    @Override
    public void fakeUpdateShadowTransparency(float alpha) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        builder.getPropsBuilder().getEffectsBuilder().getShadowBuilder().getColorBuilder().getTweaksBuilder().setAlpha(alpha);
        shape = builder.build();
        renderShape();
        getCanvas().invalidate();
    }


    /**
     * Changes the model position; renderShape then places the view from it through setTransform.
     */
    @Override
    public void fakeUpdateShapeLeft(float left) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        builder.getPropsBuilder().getTransformBuilder().getPosBuilder().setLeft(left);
        shape = builder.build();
        renderShape();
    }


    /**
     * Writes the picture alpha that setGifImageView and the picture paints read as transparency.
     */
    @Override
    public void fakeUpdateShapePictureTransparency(float transparency) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        builder.getPropsBuilder().getFillBuilder().getPictBuilder().getPropsBuilder().setAlpha(transparency);
        shape = builder.build();
        float previousTranslationX = getTranslationX();
        float previousTranslationY = getTranslationY();
        renderShape();
        setTranslationX(previousTranslationX);
        setTranslationY(previousTranslationY);
        getCanvas().invalidate();
    }


    /**
     * Same as fakeUpdateShapeLeft for the top position.
     */
    @Override
    public void fakeUpdateShapeTop(float top) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        builder.getPropsBuilder().getTransformBuilder().getPosBuilder().setTop(top);
        shape = builder.build();
        renderShape();
    }


    /**
     * Edits the live stroke paints instead of the model and keeps each paint's alpha, because
     * setColor also sets alpha. The change lasts until the next render rebuilds the paints.
     */
    @Override
    public void fakeUpdateStrokeColor(int color) {
        for (Paint paint : shapeDrawingLayer.getStrokePaints()) {
            int alpha = paint.getAlpha();
            paint.setColor(color);
            paint.setAlpha(alpha);
        }
        getCanvas().invalidate();
    }


    /**
     * value is transparency: 0.2 gives alpha round(255 * 0.8) = 204.
     */
    @Override
    public void fakeUpdateStrokeTransparency(float value) {

        for (Paint paint : shapeDrawingLayer.getStrokePaints()) {
            paint.setAlpha(Math.round(255 * (1 - value)));
        }

        getCanvas().invalidate();
    }


    /**
     * Writes the single stroke when there is no strokes list, otherwise the first listed stroke.
     */
    @Override
    public void fakeUpdateStrokeWidth(float width) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();

        if (builder.getPropsBuilder().getStrokesBuilderList().isEmpty()){
            builder.getPropsBuilder().getStrokeBuilder().setWidth(width);
        }else {
            builder.getPropsBuilder().getStrokesBuilder(0).setWidth(width);
        }
        shape = builder.build();
        renderShape();
        getCanvas().invalidate();
    }


    /**
     * Sets a colour span over start to end directly on the edit text; the model is not changed.
     * EXCLUSIVE_INCLUSIVE lets text typed at the end of the range take the colour.
     */
    @Override
    public void fakeUpdateTextFontColor(int color, int startOffset, int endOffset) {
        View editText = textContainer.getChildAt(0);
        if(editText instanceof ShapeEditText){
            ShapeEditText shapeEditText = (ShapeEditText) editText;
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            shapeEditText.getEditableText().setSpan(colorSpan, startOffset, endOffset, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }


    /**
     * Empty or out-of-range ranges are ignored before a pixel size span is set, and any exception
     * is printed instead of thrown.
     */
    @Override
    public void fakeUpdateTextFontSize(int sizeInPoints, int startOffset, int endOffset) {
        try{
            if (startOffset >= endOffset) {
                return;
            }
            View editText = textContainer.getChildAt(0);
            if (editText instanceof ShapeEditText) {
                ShapeEditText shapeEditText = (ShapeEditText) editText;
                int length = shapeEditText.getEditableText().length();
                if (startOffset >= length || endOffset > length) {
                    return;
                }

                TextBodyProtos.TextBody textBody = shape.getTextBody();
                float scale = ((textBody.getProps().getAutoFit().hasType()
                        && textBody.getProps().getAutoFit().getType() == AutoFitProtos.AutoFit.AutoFitType.NORMAL
                        && textBody.getProps().getAutoFit().hasNormal()
                        && textBody.getProps().getAutoFit().getNormal().hasFontScale())) ? textBody.getProps().getAutoFit().getNormal().getFontScale() : 1;
                // points to pixels, scaled by the view scale and the autofit font scale
                int textFontSizeInPixels = (int) (1.33f * getScale() * scale * sizeInPoints);
                // Example: 12 points at scale 1.5 with font scale 0.9 give (int)(1.33 * 1.5 * 0.9
                // * 12) = 21 pixels.
                AbsoluteSizeSpan colorSpan = new AbsoluteSizeSpan(textFontSizeInPixels);
                shapeEditText.getEditableText().setSpan(colorSpan, startOffset, endOffset, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Only the text is re-rendered, since setTextbodyProps applies the text shadow.
     */
    @Override
    public void fakeUpdateTextShadowAngle(float angle) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        builder.getTextBodyBuilder().getPropsBuilder().getTextStyleBuilder().getPropsBuilder().getEffectsBuilder().getShadowBuilder().getDistanceBuilder().setAngle(angle);
        shape = builder.build();
        renderText();
        getCanvas().invalidate();
    }





    /**
     * The ShapeCanvas is the capsule's first child; this returns null until setShapeCanvas has
     * run, and callers invalidate it without a check.
     */
    public View getCanvas() {
        if (shapeCapsule!=null && shapeCapsule.getChildCount() >0) {
            return shapeCapsule.getChildAt(0);
        }
        return null;
    }


    /**
     * Values from the last setPathInfo, so they follow the current geometry and modifiers.
     */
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


    /**
     * End fraction as a percent plus the distance radius: end 0.5 with radius 4 gives 54. Without
     * a reflection it is 0.
     */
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
        // Reads the single shadow field; when it is unset the proto defaults give 0.
        return (float) shape.getProps().getEffects().getShadow().getDistance().getAngle();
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
        // Unscaled model height; getScale is not applied here.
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


    /**
     * Prefers the float rotAngle, then the int rotate, otherwise 0.
     */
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
        // Unscaled model width; getScale is not applied here.
        return shape.getProps().getTransform().getDim().getWidth();
    }


    @Override
    public Float getStrokeWidth() {
        // Only the single stroke field counts, and only when its fill type is not NONE; a shape
        // with just a strokes list reports 0.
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
        // Only the single shadow field is checked, so a shadows list alone gives false.
        if (shape.getProps().hasEffects()) {
            return shape.getProps().getEffects().hasShadow();
        }
        return false;
    }


    /**
     * Equal start and end clear the highlight; otherwise both values are lowered by one and used
     * as the span's start and end.
     */
    public void highlightText(int start, int end) {
        if (start == end) {
            textContainer.removeHighlights();
        }
        else {
            textContainer.addHighlight(start - 1, end - 1);
        }
    }


    @Override
    public boolean isAspectRatioMaintained() {
        // True for an aspect lock, an embed object or a media object.
        return shape.getNvOProps().getNvODProps().hasLocks() && shape.getNvOProps().getNvODProps().getLocks().hasNoAspectChange() && shape.getNvOProps().getNvODProps().getLocks().getNoAspectChange() ||
                shape.getNvOProps().hasNvProps() && shape.getNvOProps().getNvProps().hasEmbed()  && shape.getNvOProps().getNvProps().getEmbed().hasEmbedObject() ||
                (shape.getNvOProps().hasNvProps() &&
                shape.getNvOProps().getNvProps().hasEmbed()  && shape.getNvOProps().getNvProps().getEmbed().hasMediaObject());
    }


    @Override
    public boolean isShapeLocked() {
        // Unset locks read as the proto default, so a shape without locks is not locked.
        return shape.getNvOProps().getNvODProps().getLocks().getNoModify();
    }


    @Override
    public void loadFeeds(@NotNull ArrayList<FeedDataObject> feedDataObjects) {
        // Runs on the main thread because it changes the list view; the adapter gets the canvas
        // width.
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
        // Dividing by the zoom keeps the tolerance the same on screen: 24 at zoom 2 becomes 12
        // view units.
        float shapeBoundingTouchRadius = radiusTouch / zoomScale;
        EffectsProtos.Effects effects = this.shape.getProps().getEffects();
        boolean isTouched = false;
        Rect shapeHitRect = new Rect();
        this.getHitRect(shapeHitRect);
        Pair<Float, Float> canvasDimension = getCanvasDimension();
        boolean isTextTouched, isStrokeTouched, isFillTouched = false;
        //Pass the path and check whether it is being touched. If yes update isTouched
        if(shapeDrawingLayer.hasFillPaths()){
            // Only the first fill path is tested, and only when the single fill type is not NONE.
            boolean hasFill = this.shape.getProps().getFill().getType() != Fields.FillField.FillType.NONE;
            if(hasFill){
                Path filledPath = new Path(shapeDrawingLayer.getFillPaths().get(0));
                // Centres the canvas-sized path inside this view. With a reflection the extra
                // height lies below the shape, so no vertical offset is used.
                float offsetX = (this.getWidth() - canvasDimension.first) / 2;
                float offsetY = (this.getHeight() - canvasDimension.second) / 2;
                if(effects!=null && effects.hasReflection()){
                    offsetY = 0;
                }
                isFillTouched = ShapeUtil.isFillPathTouched(x, y, shapeBoundingTouchRadius , filledPath, offsetX, offsetY);
            }
        }

        if(shapeDrawingLayer.hasStrokePaths()){
            Path strokePath = new Path();
            if (shapeDrawingLayer.hasStrokePaints()){
                // getFillPath turns the stroke into its outlined area, so a touch on the line
                // itself can be tested. Without stroke paints the path stays empty.
                shapeDrawingLayer.getStrokePaints().get(0).getFillPath(shapeDrawingLayer.getStrokePaths().get(0), strokePath);
            }
            RectF rectF = new RectF();
            strokePath.computeBounds(rectF, true);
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
            // Text counts only when there is text or a hint. The whole edit text rectangle is
            // tested, offset by its on-screen distance from this view scaled back by the zoom, and
            // rotated with the shape.
            if (textLength > 0 || hintLength > 0) {
                Region region = new Region(0, 0, editText.getWidth(), editText.getHeight());
                Path boundaryPath = region.getBoundaryPath();
                int[] currentTextPos = {0,0};
                int[] editTextPos = {0,0};
                this.getLocationOnScreen(currentTextPos);
                editText.getLocationOnScreen(editTextPos);
                float offsetX = Math.abs(currentTextPos[0] - editTextPos[0])/zoomScale;
                float offsetY = Math.abs(currentTextPos[1] - editTextPos[1])/zoomScale;
                isTextTouched = ShapeUtil.isTextContainerTouched(x, y, shapeBoundingTouchRadius, boundaryPath, offsetX, offsetY, getShapeRotation());
            }else{
                isTextTouched = false;
            }
        }else{
            isTextTouched = false;
        }
        // A hit on any of the three parts counts as touching the shape.
        isTouched = isFillTouched || isTextTouched || isStrokeTouched;
        return isTouched;
    }


    @Override
    public void onAttachedToWindow() {
        // Subscribes again on every attach, because detach disposes the subscription.
        subscribeAutoFitListener();
        super.onAttachedToWindow();
    }


    @Override
    public void onBitmapFetchFailed(Drawable drawable) {
        // Shows the failure drawable as the picture fill.
        updatePlaceHolder(ImageUtils.drawable2Bitmap(drawable));
        super.onBitmapFetchFailed(drawable);
    }


    @Override
    public void onBitmapFetchInitiated(Drawable drawable) {
        // Shows the loading drawable as the picture fill while the bitmap is fetched.
        updatePlaceHolder(ImageUtils.drawable2Bitmap(drawable));
        super.onBitmapFetchInitiated(drawable);
    }


    @Override
    public void onBitmapLoaded(Bitmap resource) {
        // Only a picture fill in the single fill field uses the bitmap; the canvas inside the
        // capsule is then redrawn.
        if( shape.getProps().hasFill() &&
                shape.getProps().getFill().hasType() &&
                shape.getProps().getFill().getType().equals(Fields.FillField.FillType.PICT)){
            updateBitmapPaint(resource);
            CapsuleView capsuleView = (CapsuleView)findViewWithTag("CapsuleView");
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
        // Disposes the auto-fit subscription, then releases the player and clears the player,
        // player view and card fields.
        subscriptionwithviews.dispose();
        super.onDetachedFromWindow();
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


    /**
     * Stores the preview state used by later renders and, when a player exists, shows and plays it
     * or hides and pauses it.
     */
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
        // Full render including text; it is also the callback TypeFaceStore calls when a font
        // finishes loading.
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
     * Rebuilds the view from shape in a fixed order, each step reading what the earlier ones
     * stored: geometry, shape layer, shadow layer (which re-bases both layers), draw order, paints
     * (which need layers and drawingData), canvas (which creates shapeCapsule), text inside the
     * capsule, reflection of the capsule, placement, placeholders, visibility and audio.
     * renderText false skips rebuilding the text spans.
     */
    public void render(boolean renderText) {
        // Removes the reflection and GIF views left from the last render before anything is
        // rebuilt.
        removeView(mirrorView);
        removeView(gifImageView);
        removeView(gifMirrorView);
        shadowDrawingLayer = null;
        mirrorView = null;
        setPathInfo();
        setShapeLayer();
        boolean hasShadow = false;
        EffectsProtos.Effects effects = null;
        PropertiesProtos.Properties props = shape.getProps();
        if (props.hasEffects()) {
            effects = props.getEffects();
            hasShadow = effects.hasShadow() || !effects.getShadowsList().isEmpty();
        }
        if (hasShadow) {
            // The shadow layer is built from the shape layer, so it must come after setShapeLayer
            // and before the paints.
            setShadowLayer();
        }
        setDrawingData();
        setPaints();
        setShapeCanvas();
        if (renderText) {
            renderText();
        }
        if (effects!=null && effects.hasReflection()) {
            setReflection();
        }
        setTransform();
        if (getIsSlideShow() == ShapeApiImpl.SlideType.EDITOR) {
            // Placeholders are drawn only in the editor.
            setImagePlaceholder();
        }
        hideAndUnHideView();
        renderAudioEmbed();
    }


    public void renderShape() {
        // Re-renders the shape without rebuilding the text; the fakeUpdate setters use this.
        render(false);
    }


    public void requestTextFocus(EditTextActionListener editTextActionListener, int xPosition) {
        // Embedded shapes never take text focus.
        if(shape.getNvOProps().getNvProps().hasEmbed()){
            return;
        }
        textContainer.requestTextFocus(editTextActionListener, xPosition, this);
    }


    public void resetEmbedVariables(){
        // Clears the selection flag and reloads the embed web view, so the next touch has to
        // select the shape again.
        isEmbedShapeSelected = false;
        WebView webView = (WebView)this.findViewWithTag("embedWebView");
        if(webView != null ) {
            webView.reload();
        }
    }


    public void seekAudio(Long currentPosition) {
        // Shows the player, seeks window 0 to currentPosition in milliseconds and prepares again
        // without starting playback. player and playerView must exist.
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


    /**
     * When the text body has text, any content placeholder layout is removed. Otherwise a picture
     * placeholder gets a 50x50 icon once, shrunk to the shape size if smaller, and a content
     * placeholder without an embed gets a 100x100 layout with one image icon, resized if it
     * already exists. A content placeholder with an embed loses the layout.
     */
    public void setImagePlaceholder() {
        if (shape.hasTextBody()  && TextBodyUtils.INSTANCE.getTextLength(shape.getTextBody()) != 0) {
            View placeHolderLayout = findViewWithTag("placeholder_layout");
            if (placeHolderLayout != null) {
                removeView(placeHolderLayout);
            }
        }
        else {
            if (shape.getNvOProps().getNvProps().hasPlaceHolder()) {
                  PlaceHolderProtos.PlaceHolder placeholder = shape.getNvOProps().getNvProps().getPlaceHolder();
                  // The tag check stops repeated renders from adding a second icon.
                  if (placeholder.getType().equals(Fields.ShapeField.PlaceHolderType.PICT) && findViewWithTag(ShapeTouchListener.PlaceHolderType.IMAGE) == null) {
                      ImageView imageView = new ImageView(this.getContext());
                      imageView.setTag(ShapeTouchListener.PlaceHolderType.IMAGE);
                      imageView.setImageDrawable(ContextCompat.getDrawable(this.getContext(), R.drawable.placeholdetype_image_icon_24dp));
                      int w= 50;
                      int h = 50;
                      if (w > (int) getShapeWidth()) w = (int) getShapeWidth();
                      if (h > (int) getShapeHeight()) h = (int) getShapeHeight();
                      FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(w, h);
                      layoutParams.gravity = Gravity.CENTER;
                      imageView.setLayoutParams(layoutParams);
                      this.addView(imageView);
                      imageView.setOnClickListener(this::onImagePlaceholderClick);
                }
                  if (placeholder.getType().equals(Fields.ShapeField.PlaceHolderType.CONTENT)) {
                      if(!shape.getNvOProps().getNvProps().hasEmbed()) {
                          int w= 100;
                          int h = 100;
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
                              // A weight sum of 2 with one weight-1 icon of width 0 gives the icon
                              // half the row width.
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
                              imageView.setOnClickListener(ShapeView.this::onImagePlaceholderClick2);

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
     * Replaces the model without rendering and passes only the text body to the container. The
     * auto-fit subscription is rebuilt only when auto-fit is turned on or off. textContainer must
     * exist.
     */
    public void setShape(@NonNull ShapeProtos.Shape shape) {
        ShapeProtos.Shape oldShape = this.shape;
        this.shape = shape;
        textContainer.updateTextBody(shape.getTextBody());
        boolean shapeAutoFitAvailable = shape.hasTextBody() && shape.getTextBody().hasProps() && shape.getTextBody().getProps().hasAutoFit() && shape.getTextBody().getProps().getAutoFit().hasType() && shape.getTextBody().getProps().getAutoFit().getType() != AutoFitProtos.AutoFit.AutoFitType.NONE;
        boolean oldShapeAutoFitAvailable = oldShape.hasTextBody() && oldShape.getTextBody().hasProps() && oldShape.getTextBody().getProps().hasAutoFit() && oldShape.getTextBody().getProps().getAutoFit().hasType() && oldShape.getTextBody().getProps().getAutoFit().getType() != AutoFitProtos.AutoFit.AutoFitType.NONE;

        if(shapeAutoFitAvailable != oldShapeAutoFitAvailable) {
            subscribeAutoFitListener();
        }
    }


    /**
     * Clears the text shadow's RGB before adding the new three components, then re-renders the
     * text only.
     */
    @Override
    public void fakeUpdateTextShadowColor(int color) {
        ShapeProtos.Shape.Builder builder = this.shape.toBuilder();
        builder.getTextBodyBuilder().getPropsBuilder().getTextStyleBuilder().getPropsBuilder().getEffectsBuilder().getShadowBuilder().getColorBuilder().clearRgb();
        builder.getTextBodyBuilder().getPropsBuilder().getTextStyleBuilder().getPropsBuilder().getEffectsBuilder().getShadowBuilder().getColorBuilder().addRgb(Color.red(color)).addRgb(Color.green(color)).addRgb(Color.blue(color));
        this.shape = builder.build();
        renderText();
        getCanvas().invalidate();
    }


    /**
     * Edits the text shadow's distance radius; setTextbodyProps turns it into an offset.
     */
    @Override
    public void fakeUpdateTextShadowDistance(float distance) {
        ShapeProtos.Shape.Builder builder = this.shape.toBuilder();
        builder.getTextBodyBuilder().getPropsBuilder().getTextStyleBuilder().getPropsBuilder().getEffectsBuilder().getShadowBuilder().getDistanceBuilder().setRadius(distance);
        this.shape = builder.build();
        renderText();
        getCanvas().invalidate();
    }


    /**
     * Writes the text shadow colour's alpha tweak, read as transparency by setTextbodyProps.
     */
    @Override
    public void fakeUpdateTextShadowTransparency(float trancparency) {
        ShapeProtos.Shape.Builder builder = this.shape.toBuilder();
        builder.getTextBodyBuilder().getPropsBuilder().getTextStyleBuilder().getPropsBuilder().getEffectsBuilder().getShadowBuilder().getColorBuilder().getTweaksBuilder().setAlpha(trancparency);
        this.shape = builder.build();
        renderText();
        getCanvas().invalidate();
    }


    /**
     * Same idea as fakeUpdateLeft, with the difference taken as scaled model top minus view top
     * and then subtracted. A view at 86 for model top 50 at scale 2 gives diff 14, so top 60 puts
     * the view at 106.
     */
    @Override
    public void fakeUpdateTop(int top) {
        float shapeTopInXY = getViewPosition().second;
        float shapeContainerJsonTop = shape.getProps().getTransform().getPos().getTop();
        float shapeTopDiff = (shapeContainerJsonTop * getScale()) - shapeTopInXY;
        shapeTopInXY = (top * getScale()) - shapeTopDiff;
        setTranslationY(shapeTopInXY);
        invalidate();
    }


    /**
     * With the aspect lock, height follows the builder's current ratio: 200x100 with new width 100
     * gives height 50. Embedded objects do the same using the stored shape's ratio.
     */
    @Override
    public void fakeUpdateWidth(float width) {
        ShapeProtos.Shape.Builder builder = this.shape.toBuilder();
        if(shape.getNvOProps().hasNvODProps() && shape.getNvOProps().getNvODProps().hasLocks() && shape.getNvOProps().getNvODProps().getLocks().getNoAspectChange()) {
            float ratio = builder.getPropsBuilder().getTransformBuilder().getDimBuilder().getWidth() / builder.getPropsBuilder().getTransformBuilder().getDimBuilder().getHeight();
            builder.getPropsBuilder().getTransformBuilder().getDimBuilder().setHeight(width / ratio);
        }
        if(shape.getNvOProps().hasNvProps() && shape.getNvOProps().getNvProps().hasEmbed() && shape.getNvOProps().getNvProps().getEmbed().hasEmbedObject()) {
            float ratio = shape.getProps().getTransform().getDim().getWidth() / shape.getProps().getTransform().getDim().getHeight();
            builder.getPropsBuilder().getTransformBuilder().getDimBuilder().setHeight(width / ratio);
        }
        builder.getPropsBuilder().getTransformBuilder().getDimBuilder().setWidth(width);
        this.shape = builder.build();
        renderShape();
    }


    public void setTextContainer(TextContainer textContainer) {
        this.textContainer = textContainer;
    }


    /**
     * Places the text over the rotated shape, sizes the capsule to hold both canvas and text,
     * makes room for the reflection and positions this view. The text container turns with the
     * shape. An anchor point of the container, chosen by vertical alignment, is rotated with it,
     * the matching point of the text box is mapped through the shape layer matrix, and the
     * difference becomes the container's translation.
     */
    public void setTransform() {
        if (shapeCapsule != null) {
            View element = shapeCapsule.getChildAt(0);
            ViewGroup.LayoutParams elementLayoutParams = element.getLayoutParams();

            if (textContainer != null) {
                TransformProtos.Transform transform = shape.getProps().getTransform();
                if (transform.hasRotAngle()) {
                    textContainer.setRotation(((int) transform.getRotAngle()));
                } else {
                    textContainer.setRotation(transform.getRotate());
                }
                ViewGroup.LayoutParams textContainerLayoutParams = textContainer.getLayoutParams();

                Matrix matrix = new Matrix();
                if (transform.hasRotAngle()) {
                    // Rotation about the container centre, which is where View.setRotation pivots
                    // by default, so the points mapped here match what is drawn.
                    matrix.postRotate(((int) transform.getRotAngle()), textContainerLayoutParams.width / 2, textContainerLayoutParams.height / 2);
                } else {
                    matrix.postRotate(transform.getRotate(), textContainerLayoutParams.width / 2, textContainerLayoutParams.height / 2);
                }


                RectF textBox = pathInfo.getTextBox();
                VerticalAlignTypeProtos.VerticalAlignType valign = textContainer.getVerticalAlignType();
                MarginProtos.Margin consolidatedMargin = textContainer.getConsolidatedMargin();
                float[] point = new float[2];
                float[] oPoints = new float[2];
                // BOTTOM anchors the container's bottom-left to the text box bottom, or its top
                // when flipped vertically, moved by a negative margin; TOP mirrors that. MIDDLE
                // anchors centres, shifted down by half the top margin. With a horizontal flip the
                // box's right edge is used.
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
                matrix.mapPoints(oPoints);

                // Only the shape layer, type 0, maps the point; with a shadow its matrix includes
                // the re-basing shift from setShadowLayer. The null shadow entry is skipped.
                for (int i = 0; i < drawingData.size(); i++) {
                    if(drawingData.get(i) != null && drawingData.get(i).getDrawingLayerType() == 0){
                        drawingData.get(i).getTransformMatrix().mapPoints(point);
                    }
                }
                textContainer.setTranslationX((point[0] - oPoints[0]));
                textContainer.setTranslationY((point[1] - oPoints[1]));

                matrix.postTranslate((point[0] - oPoints[0]), (point[1] - oPoints[1]));

                // The container's rotated rect is combined with the canvas rect, both views are
                // shifted so that combined rect starts at the origin, and the capsule takes its
                // size. Example: text reaching 10 pixels above the canvas gives shapeFrame.top
                // -10, so both move down 10.
                RectF textContainerFrame = new RectF(0, 0, textContainerLayoutParams.width, textContainerLayoutParams.height);
                Path textPath = new Path();
                textPath.addRect(textContainerFrame, Path.Direction.CW);
                textPath.transform(matrix);
                RectF oRect = new RectF();
                textPath.computeBounds(oRect, true);

                RectF shapeFrame = new RectF(0, 0, elementLayoutParams.width, elementLayoutParams.height);
                ShapeUtil.combineFrames(shapeFrame, oRect);
                element.setTranslationX(-shapeFrame.left);
                element.setTranslationY(-shapeFrame.top);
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
                // The capsule records the shift, and getViewPosition subtracts it so the shape
                // stays at its model position.
                shapeCapsule.setPaddingValue(-shapeFrame.left, -shapeFrame.top);
            } else {
                // Without text the capsule simply takes the canvas size.
                shapeCapsule.setLayoutParams(elementLayoutParams);
            }
            ViewGroup.LayoutParams capsuleLayoutParams = shapeCapsule.getLayoutParams();
            FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) this.getLayoutParams();

            if (frameLayoutParams == null) {
                frameLayoutParams = new FrameLayout.LayoutParams(Math.round(capsuleLayoutParams.width), Math.round(capsuleLayoutParams.height));
            } else {
                frameLayoutParams.width = Math.round(capsuleLayoutParams.width);
                frameLayoutParams.height = Math.round(capsuleLayoutParams.height);
            }

            if (mirrorView != null) {
                PointF[] cornerPoints;
                TransformProtos.Transform transform = shape.getProps().getTransform();
                if (transform.hasRotAngle()) {
                    cornerPoints = MathUtil.getRotatedPoints((int) transform.getRotAngle(), transform.getPos().getLeft(), transform.getPos().getTop(), transform.getDim().getWidth(), transform.getDim().getHeight(), transform.getPos().getLeft() + (transform.getDim().getWidth() / 2), transform.getPos().getTop() + (transform.getDim().getHeight() / 2));

                } else {
                    cornerPoints = MathUtil.getRotatedPoints(transform.getRotate(), transform.getPos().getLeft(), transform.getPos().getTop(), transform.getDim().getWidth(), transform.getDim().getHeight(), transform.getPos().getLeft() + (transform.getDim().getWidth() / 2), transform.getPos().getTop() + (transform.getDim().getHeight() / 2));
                }

                RectF rectF = new RectF(cornerPoints[0].x, cornerPoints[0].y, cornerPoints[1].x, cornerPoints[1].y);

                // translateY is twice the height left below the shifted canvas. The mirror sits at
                // its distance plus the view height minus that, and the view grows by the mirror's
                // translation so the reflection fits. Example: view and canvas both 100 high and
                // no shift give the mirror at distance + 100.
                float translateY = (frameLayoutParams.height - elementLayoutParams.height - element.getTranslationY()) * 2;
                mirrorView.setTranslationY(mirrorView.getDistance() + frameLayoutParams.height - translateY);

                frameLayoutParams.height = (int) (frameLayoutParams.height + mirrorView.getTranslationY());
                mirrorView.setHeight(capsuleLayoutParams.height);
                shapeCapsule.bringToFront();
            }

            this.setLayoutParams(frameLayoutParams);
        }

        // Runs even without a capsule, so the view is placed from the current model position every
        // time.
        Pair<Float, Float> viewPosition = this.getViewPosition();
        this.setTranslationX(viewPosition.first);
        this.setTranslationY(viewPosition.second);
        // With a shadow the GIF view is brought above the capsule; otherwise the capsule goes to
        // the front.
        if (shape.getProps().hasEffects() && shape.getProps().getEffects().hasShadow()) {
            gifImageView.bringToFront();
        } else {
            shapeCapsule.bringToFront();
        }
    }


    /**
     * Keeps broadcast playback in step. play shows the card, seeks and plays; otherwise it seeks
     * and pauses while leaving the card as it is. Positions are milliseconds within window 0.
     */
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
        // Returns 0 here; the shape's rotation is read through getShapeRotation.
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


    /**
     * Moves the model position and places the view again without rebuilding paths; buildPartial
     * skips the required-field check.
     */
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


    /**
     * Holds the shape's ShapeEditText and turns the text body into spans: paragraph props become
     * alignment, indent, spacing and bullet spans, portion props become font, size, colour and
     * style spans, and text box props become margins, gravity and shadow. Its layout params are
     * the FrameLayout params set by setDimensions, which getConsolidatedMargin and updateHeight
     * read. While animation is on it clears the animation path from its drawing.
     */
    public class TextContainer extends RelativeLayout implements AnimationPathListener {


        private ShapeEditText editText;

        /**
         * Single span instances, so adding them again moves the existing highlight, and
         * removeHighlights can find and remove them.
         */
        private final BackgroundColorSpan highlightBackground = new BackgroundColorSpan(Color.YELLOW);

        private final ForegroundColorSpan highlightForeground = new ForegroundColorSpan(Color.BLACK);

        private boolean isAnimationAvailable = false;

        /**
         * CLEAR-mode paint set in the constructor; drawing the animation path with it erases the
         * container's pixels along that path.
         */
        private Paint paint = new Paint();

        private Path path;

        private TextBodyProtos.TextBody textBody;

        private PlaceHolderProtos.PlaceHolder placeHolder;

        /**
         * The view scale from the shape; it multiplies font sizes, bullet sizes and line spacing.
         */
        private float scale;

        /**
         * The text box rect from pathInfo in pixels; its width and height limit the margins and
         * set the minimum container height.
         */
        private RectF rectF;


        /**
         * Order matters: setDimensions provides the FrameLayout params and the rect that the
         * margin and height code read, and the edit text must exist before renderText adds spans
         * to it.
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


        /**
         * When editing starts, an empty shape flagged as a text box, or a shape with a non-picture
         * placeholder, loses its hint, and an empty edit text goes back to full width and wrap
         * height.
         */
        private void clearHintText() {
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


        /**
         * Shows a dashed grey 0.5 dp border, 4 on and 8 off, while a placeholder is unedited,
         * unless the shape has a visible stroke of its own. Once there is text, a shape without a
         * stroke gets its stroke paints cleared. It writes the outer view's shape layer paints
         * directly.
         */
        private void setBorderForUneditedPlaceHolder() {
            if (!editText.getText().toString().equals("") && !isLayoutShape && (findViewWithTag(ShapeTouchListener.PlaceHolderType.IMAGE) == null || (((ImageView) findViewWithTag(ShapeTouchListener.PlaceHolderType.IMAGE)).getDrawable() != null))) {
                if (!shape.getProps().hasStroke()) {
                    shapeDrawingLayer.setStrokePaints(new ArrayList<Paint>());
                }
            } else {
                if (!shape.getProps().hasStroke() || (shape.getProps().getStroke().getFill().hasType() && shape.getProps().getStroke().getFill().getType() == Fields.FillField.FillType.NONE)) {
                    DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
                    Paint strokePaint = new Paint();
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
            // The second argument is used as the span's end index.
            editText.getEditableText().setSpan(highlightForeground, start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            editText.getEditableText().setSpan(highlightBackground, start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


        public void afterTextChanged(Editable s) {
            editText.afterTextChanged(s);
        }


        /**
         * The edit text starts non-focusable, with a hidden cursor and no padding; makeEditable in
         * requestTextFocus turns editing on. Its height is the unscaled shape height.
         */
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
         * Works out the margins actually applied around the edit text from the inset (defaults 9.6
         * left and right, 4.8 top and bottom) and the text box size. The right margin is dropped
         * when left plus right exceed the box width. Top and bottom depend on vertical alignment
         * and on how tall the text lays out at the remaining width, measured with a fresh
         * StaticLayout.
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

            // Measuring at width minus margins gives the edit text a layout whose paint and
            // spacing the StaticLayout copies, with extra font padding turned off.
            int oWedth = ((FrameLayout.LayoutParams) getLayoutParams()).width;
            editText.measure(View.MeasureSpec.makeMeasureSpec((int) (oWedth - horizontalMargin), View.MeasureSpec.EXACTLY), 0);
            Layout editTextLayout = editText.getLayout();
            int textHeight = new StaticLayout(editText.getText(), editTextLayout.getPaint(), editTextLayout.getWidth(), Layout.Alignment.ALIGN_NORMAL, editTextLayout.getSpacingMultiplier(), editTextLayout.getSpacingAdd(), false).getHeight();
            if (vAlignType != null) {
                switch (vAlignType) {
                    case TOP:
                        // Example: top 10 and bottom 10 in a box 15 high: 20 > 15, so bottom is 0
                        // and top is 10 - 5 / 2 = 7.5. When the margins fit but the text does not,
                        // both are 0.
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
                        // Top 10 and bottom 4 give 6 and a top margin of 3; a result that is not
                        // positive is kept whole, so 4 - 10 gives -6.
                        verticalOffset = verticalOffset - (bottomMargin);
                        finalTopMargin = verticalOffset > 0 ? verticalOffset / 2 : verticalOffset;
                        finalBottomMargin = 0.0f;
                        break;
                    case BOTTOM:
                        // Top is 0. Margins that overflow the box shrink the bottom margin by half
                        // the overflow; text plus bottom margin taller than the box gives 0;
                        // otherwise the full bottom margin stays.
                        finalTopMargin = 0;
                        if (verticalOffset + bottomMargin > textSpace) {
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
         * Reads a hex string digit by digit in either case: "2A" gives 2 * 16 + 10 = 42.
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
         * Fills any side the inset leaves unset with the default: 9.6 for left and right, 4.8 for
         * top and bottom.
         */
        public MarginProtos.Margin getMargin(MarginProtos.Margin textboxMargin) {
            MarginProtos.Margin.Builder marginBuilder = MarginProtos.Margin.newBuilder();
            marginBuilder.setLeft(textboxMargin.hasLeft() ? textboxMargin.getLeft() : 9.6f);
            marginBuilder.setRight(textboxMargin.hasRight() ? textboxMargin.getRight() : 9.6f);
            marginBuilder.setTop(textboxMargin.hasTop() ? textboxMargin.getTop() : 4.8f);
            marginBuilder.setBottom(textboxMargin.hasBottom() ? textboxMargin.getBottom() : 4.8f);
            return marginBuilder.build();
        }


        /**
         * Text boxes without a vertical alignment are treated as MIDDLE.
         */
        public VerticalAlignTypeProtos.VerticalAlignType getVerticalAlignType() {

            TextBoxPropsProtos.TextBoxProps textBoxProps = textBody.getProps();

            if (ProtoMigrationUtil.hasVAlign(textBoxProps)) {
                return textBoxProps.getValign();
            }
            return VerticalAlignTypeProtos.VerticalAlignType.MIDDLE;
        }


        @Override
        public void onDraw(Canvas canvas) {
            // Skips drawing while a layout pass is running.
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


        /**
         * Detaches the watcher added by requestTextFocus and ends editing on the edit text.
         */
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


        /**
         * Renders the whole body: start at paragraph 0, portion 0, with the end past the last
         * paragraph; then the height and any embed placeholder text are refreshed.
         */
        public void renderText() {
            TextCharData start = new TextCharData();
            start.paraNum = 0;
            start.portionNum = 0;
            TextCharData end = new TextCharData();
            end.paraNum = this.textBody.getParasCount();
            end.portionNum = this.textBody.getParasCount() > 0 ? this.textBody.getParas(this.textBody.getParasCount() - 1).getPortionsCount() : 0;
            renderText(start, end);
            updateHeight();
            updateEmbedText();
        }


        public void requestTextFocus(EditTextActionListener editTextActionListener, int actionSource, TextWatcher textWatcher) {
            // The hint is cleared first so the user types into an empty field, then the watcher
            // and listener are attached before editing is turned on.
            clearHintText();
            editText.addTextChangedListener(textWatcher);
            editText.setEditTextActionListener(editTextActionListener);
            editText.makeEditable(actionSource);
        }


        /**
         * To enable or disable animation based on whether slide contains it or not
         *
         * @param animationAvailable current slide contains animation or not
         */
        @Override
        public void setAnimationAvailable(boolean animationAvailable) {
            isAnimationAvailable = animationAvailable;
            // Resetting the path makes sure an old animation path is not drawn when animation is
            // turned on again.
            path.reset();
        }


        /**
         * The path of the animation
         *
         * @param path holds path of animation
         */
        @Override
        public void setAnimationPath(Path path) {
            this.path = path;
        }


        /**
         * To set width and height of the container where the shape is holding.
         *
         * @param container holds rectf object
         */
        public void setDimensions(RectF container) {
            this.rectF = container;
            // The rect size is truncated to ints: 120.8 becomes 120.
            setLayoutParams(new FrameLayout.LayoutParams((int) container.width(), (int) container.height()));
        }


        /**
         * To set editText action listener for text changes
         *
         * @param editTextActionListener text change interface
         */
        public void setEditTextActionListener(EditTextActionListener editTextActionListener) {
            editText.setEditTextActionListener(editTextActionListener);
        }


        /**
         * To set focus at given x and y position
         *
         * @param x x position on the text
         * @param Y y position on text
         */
        public void setFocusAt(Float x, Float Y) {
            editText.setFocusAt(x, Y);
        }


        /**
         * To set Hint to the text when it is in editor, not in slide show.
         */
        public void setHint() {
            Boolean isTextboxAndEmpty = false;
            if (getIsSlideShow() == ShapeApiImpl.SlideType.EDITOR && shape.hasTextBody()) {
                if (shape.getNvOProps().getNvODProps().hasTextbox() && shape.getNvOProps().getNvODProps().getTextbox()) {
                    isTextboxAndEmpty = TextBodyUtils.INSTANCE.convertToString(shape.getTextBody()).length() == 0;
                }
                // Only non-picture placeholders and empty text boxes get a hint.
                if ((placeHolder != null && placeHolder.getType() != Fields.ShapeField.PlaceHolderType.PICT) || isTextboxAndEmpty) {
                    SpannableStringBuilder spannableHintText = new SpannableStringBuilder();
                    if (placeHolder != null && placeHolder.getType() != Fields.ShapeField.PlaceHolderType.PICT) {
                        // Title and subtitle placeholders have their own strings; every other type
                        // uses the generic text string.
                        switch (placeHolder.getType()) {
                            case TITLE: {
                                spannableHintText.append(getResources().getString(R.string.placeholder_type_title));
                                break;
                            }
                            case SUBTITLE: {
                                spannableHintText.append(getResources().getString(R.string.placeholder_type_subtitle));
                                break;
                            }
                            case TXTBODY: {
                                spannableHintText.append(getResources().getString(R.string.placeholder_type_text));
                                break;
                            }
                            case TXT: {
                                spannableHintText.append(getResources().getString(R.string.placeholder_type_text));
                                break;
                            }
                            default: {
                                spannableHintText.append(getResources().getString(R.string.placeholder_type_text));
                                break;
                            }
                        }
                        if (getIsSlideShow() != ShapeApiImpl.SlideType.EDITOR) {
                            spannableHintText.clear();
                        }
                    } else if (isTextboxAndEmpty) {
                        spannableHintText.append(getResources().getString(R.string.textbox_placeholder));
                    }
                    if (shape.getNvOProps().getNvProps().hasPlaceHolder() || isTextboxAndEmpty) {
                        TextBodyProtos.TextBody hintTextBody = shape.getTextBody();
                        // Only a body made of a single empty portion is styled: the first
                        // paragraph's portion and paragraph styles are applied across the hint so
                        // it looks like the text would.
                        if (hintTextBody.getParasCount() == 1 && hintTextBody.getParas(0).getPortionsCount() == 1) {
                            if (TextBodyUtils.INSTANCE.getText(hintTextBody.getParas(0).getPortions(0)).isEmpty() || !hintTextBody.getParas(0).getPortions(0).hasT()) {
                                ParagraphProtos.Paragraph paragraph = textBody.getParas(0);
                                for (PortionProtos.Portion portion : paragraph.getPortionsList()) {
                                    PortionPropsProtos.PortionProps portionProps = TextStyleUtil.getConsolidatedPortionProps(portion, textBody, 0);
                                    setPortionProps(portionProps, spannableHintText, 0, spannableHintText.length(), false);
                                }
                                ParaStyleProtos.ParaStyle paraStyle
                                        = TextStyleUtil.getConsolidatedParaStyle(paragraph.toBuilder(), textBody);
                                setParaProps(paraStyle, spannableHintText, 0, spannableHintText.length(), 0);
                                setTextbodyProps(spannableHintText);
                                editText.setHint(spannableHintText);
                                PortionProtos.Portion portion = paragraph.getPortions(0);
                                PortionPropsProtos.PortionProps portionProps = TextStyleUtil.getConsolidatedPortionProps(portion, textBody, 0);
                                MarginProtos.Margin textbodyMargin = TextRender.INSTANCE.getMargin(textBody.getProps().getInset());
                                float width = (textbodyMargin.getLeft() * scale) + (textbodyMargin.getRight() * scale);
                                // Measures at the unscaled shape width minus the scaled insets so
                                // a layout exists before its text size is set; height and
                                // placement are then refreshed.
                                editText.measure(View.MeasureSpec.makeMeasureSpec(
                                        (int) (shape.getProps().getTransform().getDim().getWidth() - width),
                                        View.MeasureSpec.EXACTLY), 0);
                                // The raw portion size is used here, without the 1.33 and scale
                                // factors.
                                editText.getLayout().getPaint().setTextSize(portionProps.getSize());
                                updateHeight();
                                setTransform();
                            }
                        }
                    }
                }
            }
        }


        /**
         * To set paragraph props for the given text
         * @param consolidatedParaStyle PARA Style
         * @param editable editable Object
         * @param spanStartIndex start index of span
         * @param spanEndIndex end index of Span
         * @param paraIndex index of para
         */
        public void setParaProps(ParaStyleProtos.ParaStyle consolidatedParaStyle, Editable editable,
                                 int spanStartIndex, int spanEndIndex, int paraIndex) {
            float bulletTextSize = 0;
            String bulletText = "";
            int bulletSize = 0;
            Rect rect;
            Typeface typeFace = null;
            boolean italic = false;
            Fields.PortionField.FontWeight fontWeight = null;
            PortionPropsProtos.PortionProps portionProps;
            String fontName;
            int bulletColor = 0;
            // Bullet font, size, colour and text are gathered first, so the bullet's measured
            // width can feed the indents below.
            if (TextBodyUtils.INSTANCE.hasBullet(consolidatedParaStyle)) {
                ParaStyleProtos.ParaStyle.ListStyle listStyle = consolidatedParaStyle.getListStyle();
                ParaStyleProtos.ParaStyle.ListStyle.BulletData bulletData = listStyle.getBullet();
                ParaStyleProtos.ParaStyle.ListStyle.BulletData.BulletType bulletType = bulletData.getType();
                if (listStyle.hasFont() && listStyle.getFont().hasFontFamily()) {
                    fontName = listStyle.getFont().getFontFamily().getName();
                } else {
                    fontName = null;
                }

                // Size comes from the paragraph's first portion, multiplied by the list size when
                // both are set; a portion without a size uses the consolidated size without the
                // list factor. An empty paragraph uses the consolidated defaults, or 18 when they
                // have no size.
                if (textBody.getParas(paraIndex).getPortionsCount() != 0) {
                    if (textBody.getParas(paraIndex).getPortions(0).getProps().hasItalic()) {
                        italic = textBody.getParas(paraIndex).getPortions(0).getProps().getItalic();
                    }
                    if (textBody.getParas(paraIndex).getPortions(0).getProps().hasFontweight()) {
                        fontWeight = textBody.getParas(paraIndex).getPortions(0).getProps().getFontweight();
                    }
                    portionProps = TextStyleUtil.getConsolidatedPortionProps(textBody.getParas(paraIndex).getPortions(0)
                            , textBody, paraIndex);

                    if (textBody.getParas(paraIndex).getPortions(0).getProps().hasSize()) {
                        if (listStyle.hasSize()) {
                            bulletTextSize = textBody.getParas(paraIndex).getPortions(0).getProps().getSize()
                                    * listStyle.getSize();
                        } else {
                            bulletTextSize = textBody.getParas(paraIndex).getPortions(0).getProps().getSize();
                        }
                    } else {
                        bulletTextSize = portionProps.getSize();
                    }
                } else {
                    portionProps = TextStyleUtil.getConsolidatedPortionProps(PortionProtos.Portion.newBuilder().getDefaultInstanceForType(), textBody, paraIndex);
                    if (portionProps.hasSize()) {
                        if (listStyle.hasSize()) {
                            bulletTextSize = portionProps.getSize() * listStyle.getSize();
                        } else {
                            bulletTextSize = portionProps.getSize();
                        }
                    } else {
                        bulletTextSize = 18f;
                    }
                }

                if (fontName != null) {
                    String newFontNameWithDefaultStyle = FontHandler.Companion
                            .getFontNameWithDefaultStyle(fontName, fontWeight, italic);
                    // A font still loading calls reRender when it arrives; thumbnails pass no
                    // callback.
                    NewTypeFaceAdded onTypefaceLoadListener = ShapeView.this::reRender;
                    if (slideType == ShapeApiImpl.SlideType.THUMBNAIL) {
                        onTypefaceLoadListener = null;
                    }
                    typeFace = TypeFaceStore.getTypeFace(newFontNameWithDefaultStyle, fontName, getContext(), onTypefaceLoadListener);

                }


                /**
                 * To deal with autoscale for bullets.
                 */

                if (textBody.getProps().hasAutoFit()) {
                    // The bullet size is scaled by 1.33 in addition to the font scale.
                    float autoFit = 1f;
                    if (textBody.getProps().getAutoFit().hasType() &&
                            textBody.getProps().getAutoFit().getType() == AutoFitProtos.AutoFit.AutoFitType.NORMAL
                            && textBody.getProps().getAutoFit().hasNormal()
                            && textBody.getProps().getAutoFit().getNormal().hasFontScale()) {
                        autoFit = textBody.getProps().getAutoFit().getNormal().getFontScale();
                    }
                    // Example: size 18 with list size 0.8 is 14.4; at scale 2 and font scale 0.9
                    // it becomes 2 * 1.33 * 0.9 * 14.4, about 34.5 pixels.
                    bulletTextSize = scale * 1.33f * autoFit * bulletTextSize;
                } else {
                    bulletTextSize = scale * 1.33f * bulletTextSize;
                }

                // The bullet colour is the first portion's solid RGB, or black, and is replaced by
                // the list style colour with its tweaks when that is set.
                if (portionProps.getFill().hasSolid() && portionProps.getFill().getSolid().hasColor() &&
                        !portionProps.getFill().getSolid().getColor().getRgbList().isEmpty()) {
                    bulletColor = android.graphics.Color.rgb(portionProps.getFill().getSolid().getColor().getRgbList().get(0),
                            portionProps.getFill().getSolid().getColor().getRgbList().get(1),
                            portionProps.getFill().getSolid().getColor().getRgbList().get(2));
                } else {
                    bulletColor = android.graphics.Color.rgb(0, 0, 0);
                }
                if (listStyle.hasColor() && !listStyle.getColor().getRgbList().isEmpty()) {
                    List<Integer> colorList = ColorUtil.applyTweaks(listStyle.getColor().getRgbList(), listStyle.getColor().getTweaks());
                    bulletColor = android.graphics.Color.rgb(colorList.get(0), colorList.get(1), colorList.get(2));
                }
                rect = new Rect();
                TextPaint textPaint = new TextPaint();
                textPaint.setTextSize(bulletTextSize);
                if (typeFace != null) {
                    textPaint.setTypeface(typeFace);
                }
                String rawBulletText;
                switch (bulletType) {
                    case CHARACTER: {
                        rawBulletText = bulletData.getCharacter().getCh();
                        // A leading x marks a hex code, which is turned into a decimal string
                        // before the map lookup; codes missing from the bullet map fall back to
                        // U+2022.
                        if (rawBulletText.charAt(0) == 'x') {
                            String decimal = rawBulletText.substring(1);
                            rawBulletText = Integer.toString(getDecimal(decimal));
                        }
                        if (fontName != null && fontName.equals(Constants.INSTANCE.getWINGDINGS()) && rawBulletText.equals(Constants.INSTANCE.getBULLET167())) {
                            rawBulletText = Constants.INSTANCE.getBULLET9642();
                        }
                        int bulletTextCode = Integer.parseInt(rawBulletText);
                        bulletText = BulletUtil.INSTANCE.getBulletMap().get(bulletTextCode) != null ? BulletUtil.INSTANCE.getBulletMap().get(bulletTextCode) : Character.toString('\u2022');
                        break;
                    }
                    // Picture bullets are drawn as U+2022.
                    case PICTURE: {
                        bulletText = Character.toString('\u2022');
                        break;
                    }
                    case NUMBER: {
                        rawBulletText = BulletUtil.INSTANCE.getNumberChar(paraIndex, consolidatedParaStyle, textBody.getParasList());
                        bulletText = rawBulletText;
                        break;
                    }
                }

                // bulletSize is the bullet text's measured pixel width and is added to the
                // indents.
                textPaint.getTextBounds(bulletText, 0, bulletText.length(), rect);
                bulletSize = rect.width();
            }
            int indentLeft;
            // Leading offset handed to the bullet span
            int bulletIndent = 0;
            // Paragraph spans are set only on non-empty ranges.
            if (spanStartIndex != spanEndIndex) {
                if (ProtoMigrationUtil.hasHalign(consolidatedParaStyle)) {
                    switch (consolidatedParaStyle.getHalign()) {
                        case CENTER: {
                            editable.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), spanStartIndex, spanEndIndex,
                                    Spannable.SPAN_PARAGRAPH);
                            break;
                        }
                        case RIGHT: {
                            editable.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE), spanStartIndex, spanEndIndex,
                                    Spannable.SPAN_PARAGRAPH);
                            break;
                        }
                        default: {
                            editable.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL), spanStartIndex, spanEndIndex,
                                    Spannable.SPAN_PARAGRAPH);
                            break;
                        }
                    }
                }

                // Without an indent value, the left margin plus the bullet width becomes one
                // leading margin for all lines; with no margin either, the bullet width alone is
                // used.
                if (!ProtoMigrationUtil.hasIndent(consolidatedParaStyle)) {
                    if (consolidatedParaStyle.hasMargin() && !consolidatedParaStyle.hasIndent()) {
                        MarginProtos.Margin margin = consolidatedParaStyle.getMargin();
                        if (ProtoMigrationUtil.hasMarginLeft(margin)) {
                            indentLeft = (int) margin.getLeft();
                            if (TextBodyUtils.INSTANCE.hasBullet(consolidatedParaStyle)) {
                                indentLeft += bulletSize;
                            }
                            editable.setSpan(new LeadingMarginSpan.Standard(indentLeft, 0), spanStartIndex, spanEndIndex,
                                    Spannable.SPAN_PARAGRAPH);
                        }
                    } else {
                        if (TextBodyUtils.INSTANCE.hasBullet(consolidatedParaStyle))
                            indentLeft = bulletSize;
                        else {
                            indentLeft = 0;
                        }
                        editable.setSpan(new LeadingMarginSpan.Standard(indentLeft, 0), spanStartIndex, spanEndIndex,
                                Spannable.SPAN_PARAGRAPH);
                    }
                } else {
                    // With an indent, the first line and the other lines differ: the other lines
                    // use the left margin, and the first line comes from margin, indent and bullet
                    // width. Without a bullet, margin 40 and indent -20 give first 20 and rest 40;
                    // with a 12-pixel bullet, margin 40 and indent -50 give first 50.
                    int paraIndentFirst = 0;
                    indentLeft = 0;
                    float paraIndentLeft = consolidatedParaStyle.getIndent();

                    MarginProtos.Margin margin = consolidatedParaStyle.getMargin();
                    if (margin.hasLeft()) {
                        indentLeft = (int) margin.getLeft();
                    }

                    if (consolidatedParaStyle.getIndent() < 0) {
                        if (!TextBodyUtils.INSTANCE.hasBullet(consolidatedParaStyle)) {
                            if (indentLeft != 0) {
                                if (indentLeft <= Math.abs(consolidatedParaStyle.getIndent())) {
                                    paraIndentFirst = 0;
                                } else if (indentLeft > Math.abs(consolidatedParaStyle.getIndent())) {
                                    paraIndentFirst = (int) (indentLeft - Math.abs(consolidatedParaStyle.getIndent()));
                                }
                            }
                        } else if (indentLeft <= Math.abs(paraIndentLeft)) {
                            if (Math.abs(paraIndentLeft) <= bulletSize) {
                                paraIndentFirst = bulletSize;
                            } else {
                                paraIndentFirst = (int) Math.abs(paraIndentLeft);
                            }
                        } else if (Math.abs(paraIndentLeft) <= bulletSize) {
                            paraIndentFirst = bulletSize + (int) (indentLeft - Math.abs(paraIndentLeft));
                        } else {
                            paraIndentFirst = indentLeft;
                        }
                    } else if (TextBodyUtils.INSTANCE.hasBullet(consolidatedParaStyle)) {
                        if (paraIndentLeft != 0) {
                            if (paraIndentLeft > 0) {
                                bulletIndent = consolidatedParaStyle.getIndent() <= bulletSize ? 0 :
                                        (int) (consolidatedParaStyle.getIndent() - bulletSize);
                                paraIndentFirst = bulletSize + indentLeft;
                            }
                        } else
                            paraIndentFirst = bulletSize + (int) (Math.abs(consolidatedParaStyle.getIndent()) + indentLeft);
                    } else
                        paraIndentFirst = (int) (Math.abs(consolidatedParaStyle.getIndent()) + indentLeft);
                    editable.setSpan(new LeadingMarginSpan.Standard(paraIndentFirst, indentLeft), spanStartIndex,
                            spanEndIndex, Spannable.SPAN_PARAGRAPH);
                }
                if (ProtoMigrationUtil.hasDir(consolidatedParaStyle)) {
                    switch (consolidatedParaStyle.getDir()) {
                        case RTL: {
                            editable.setSpan(5, spanStartIndex, spanEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            break;
                        }
                        default: {
                            editable.setSpan(3, spanStartIndex, spanEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            break;
                        }
                    }
                }

                if (ProtoMigrationUtil.hasSpacing(consolidatedParaStyle)) {
                    float autoScale = 1;
                    float lineSpaceScale = 1;
                    float paraLineSpace = 1;
                    float beforeSpacing = 0;
                    float afterSpacing = 0;

                    if (ProtoMigrationUtil.hasLine(consolidatedParaStyle) && ProtoMigrationUtil.hasType(
                            consolidatedParaStyle, consolidatedParaStyle.getSpacing().getLine())) {
                        // NORMAL auto-fit with a line space scale uses that scale; every other
                        // case, including NORMAL without one, falls through to 1.
                        switch (textBody.getProps().getAutoFit().getType()) {
                            case NORMAL: {
                                if (textBody.getProps().getAutoFit().hasNormal()) {
                                    if (textBody.getProps().getAutoFit().getNormal().hasLineSpaceScale()) {
                                        lineSpaceScale = textBody.getProps().getAutoFit().getNormal().getLineSpaceScale();
                                        break;
                                    }
                                }
                            }
                            default: {
                                lineSpaceScale = autoScale;
                            }
                        }
                        ParaStyleProtos.ParaStyle.Spacing.SpacingValue line = consolidatedParaStyle.getSpacing().getLine();
                        switch (consolidatedParaStyle.getSpacing().getLine().getType()) {
                            case PERCENT: {
                                // Line spacing below 1 after scaling is raised to 1: 1.2 at scale
                                // 0.9 gives 1.08, while 0.8 gives 1.
                                paraLineSpace = line.getPercent() * lineSpaceScale < 1 ? 1.0f : (line.getPercent()) * lineSpaceScale;
                                break;
                            }
                            case ABSOLUTE: {
                                paraLineSpace = line.getAbsolute() * lineSpaceScale < 1 ? 1.0f : (line.getAbsolute()) * lineSpaceScale;
                                break;
                            }
                        }
                    }
                    if (ProtoMigrationUtil.hasBefore(consolidatedParaStyle) && consolidatedParaStyle.getSpacing().getBefore().hasType()) {
                        switch (consolidatedParaStyle.getSpacing().getBefore().getType()) {
                            case ABSOLUTE: {
                                beforeSpacing = consolidatedParaStyle.getSpacing().getBefore().getAbsolute();
                                break;
                            }
                            case PERCENT: {
                                beforeSpacing = consolidatedParaStyle.getSpacing().getBefore().getPercent();
                                break;
                            }
                        }
                    }
                    if (ProtoMigrationUtil.hasAfter(consolidatedParaStyle) && consolidatedParaStyle.getSpacing().getAfter().hasType()) {
                        switch (consolidatedParaStyle.getSpacing().getAfter().getType()) {
                            case ABSOLUTE: {
                                afterSpacing = consolidatedParaStyle.getSpacing().getAfter().getAbsolute();
                                break;
                            }
                            case PERCENT: {
                                afterSpacing = consolidatedParaStyle.getSpacing().getAfter().getPercent();
                                break;
                            }
                        }
                    }
                    // Spacing is multiplied by the view scale; the space after the last paragraph
                    // and before the first one is dropped.
                    paraLineSpace = paraLineSpace * scale;
                    afterSpacing = paraIndex == textBody.getParasCount() - 1 ? 0 : afterSpacing;
                    beforeSpacing = paraIndex == 0 ? 0 : beforeSpacing;
                    editable.setSpan(new CustomLineSpaceSpan(paraLineSpace, beforeSpacing, afterSpacing),
                            spanStartIndex, spanEndIndex, Spannable.SPAN_PARAGRAPH);
                }
            }
            boolean isCursorVisible = editText.isCursorVisible();
            if (ProtoMigrationUtil.hasListStyle(consolidatedParaStyle)) {
                ParaStyleProtos.ParaStyle.ListStyle listStyle = consolidatedParaStyle.getListStyle();
                if (listStyle.hasBullet()) {
                    ParaStyleProtos.ParaStyle.ListStyle.BulletData paraStyleBullet = listStyle.getBullet();
                    if (!paraStyleBullet.getType().equals(ParaStyleProtos.ParaStyle.ListStyle.BulletData.BulletType.NONE)) {
                        ParaStyleProtos.ParaStyle.ListStyle.BulletData.BulletType bulletType = paraStyleBullet.getType();
                        boolean isEmptyParaAtLast = false;
                        // isEmptyParaAtLast marks the second-to-last paragraph when the last one
                        // is empty, and the bullet span receives it.
                        if ((editable.length() != 0 || paraIndex != textBody.getParasCount() - 1) && spanStartIndex != spanEndIndex) {
                            if (textBody.getParasCount() > 1 && paraIndex == textBody.getParasCount() - 2) {
                                String para = TextBodyUtils.INSTANCE.getParaText(textBody.getParas(textBody.getParasCount() - 1));
                                if (para.isEmpty()) {
                                    isEmptyParaAtLast = true;
                                }
                            }
                        }

                        // Bullet spans go on non-empty ranges, and on the last paragraph when the
                        // whole editable is empty, so an empty list still shows a bullet.
                        if (editable.length() == 0 && paraIndex == textBody.getParasCount() - 1 || spanStartIndex != spanEndIndex) {
                            switch (bulletType) {
                                case CHARACTER:
                                case NUMBER:
                                case PICTURE: {
                                    CharBulletSpan bulletSpan = new CharBulletSpan(bulletText, bulletIndent, bulletColor, consolidatedParaStyle, isEmptyParaAtLast, paraIndex, textBody.getParasList(), isCursorVisible, ShapeView.this.getIsSlideShow());
                                    bulletSpan.setBulletSize(bulletTextSize);
                                    if (typeFace != null) {
                                        bulletSpan.setTypeface(typeFace);
                                    }
                                    editable.setSpan(bulletSpan, spanStartIndex, spanEndIndex, Spannable.SPAN_PARAGRAPH);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }





        /**
         * Maps one portion's consolidated props onto spans over start to end.
         * isEditingLinkActivated turns links on: the link colour and underline replace the
         * portion's own, and in slideshow a clickable span calls shapeClickEvent.
         */
        public void setPortionProps(PortionPropsProtos.PortionProps portionProps, Editable editable, int start, int end, Boolean isEditingLinkActivated) {


            Fields.PortionField.FontWeight fontWeight = null;
            boolean isItalic = false;
            String fontName;
            Typeface font = null;

            // A typeface span needs a family name; a font that is not loaded yet returns null and
            // gets no span, and reRender is called back later unless this is a thumbnail.
            if (ProtoMigrationUtil.hasFont(portionProps)) {
                String fontFamilyName = null;
                if (ProtoMigrationUtil.hasFontFamily(portionProps)) {
                    if (ProtoMigrationUtil.hasName(portionProps)) {

                        if (portionProps.hasFontweight()) {
                            fontWeight = portionProps.getFontweight();
                        }
                        if (portionProps.hasItalic()) {
                           isItalic = portionProps.getItalic();
                        }
                        fontFamilyName = portionProps.getFont().getFontFamily().getName();
                        fontName = FontHandler.Companion.getFontNameWithDefaultStyle(fontFamilyName, fontWeight, isItalic);

                        NewTypeFaceAdded fontDownloadListener = ShapeView.this::reRender;
                        if(slideType == ShapeApiImpl.SlideType.THUMBNAIL) fontDownloadListener = null;

                        font = TypeFaceStore.getTypeFace(fontName, fontFamilyName, getContext(), fontDownloadListener);
                        if (font != null) {
                            FontTypefaceSpan typefaceSpan = new FontTypefaceSpan(fontName, font);
                            editable.setSpan(typefaceSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                    }
                }
            }

            if (ProtoMigrationUtil.hasSize(portionProps)) {
                float fontSize = portionProps.getSize();




                float autoFitScale = 1.0f;

                if (textBody.getProps().getAutoFit().hasType()) {
                    if (textBody.getProps().getAutoFit().getType() == AutoFitProtos.AutoFit.AutoFitType.NORMAL) {
                        if (textBody.getProps().getAutoFit().hasNormal()) {
                            if (textBody.getProps().getAutoFit().getNormal().hasFontScale()) {
                                autoFitScale = textBody.getProps().getAutoFit().getNormal()
                                        .getFontScale();
                            }
                        }
                    }
                }

                // Example: 18 points at scale 1 and font scale 1 give 23.94, truncated to 23
                // pixels.
                float actualFontSize = 1.33f * scale * autoFitScale * fontSize;

                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan((int) actualFontSize);
                editable.setSpan(absoluteSizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            if (portionProps.hasClick() && portionProps.getClick().getType() != HyperLinkProtos.HyperLink.LinkType.NONE && isEditingLinkActivated) {
                List<Integer> rgbList = portionProps.getClick().getLinkStyle().getFill().getSolid().getColor().getRgbList();
                if (!rgbList.isEmpty()) {
                    int FillColor = Color.rgb(rgbList.get(0), rgbList.get(1), rgbList.get(2));
                    ForegroundColorSpan fillColorSpan = new ForegroundColorSpan(FillColor);
                    editable.setSpan(fillColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            } else if (ProtoMigrationUtil.hasFill(portionProps)) {
                FillProtos.Fill fill = portionProps.getFill();

                boolean isGroupText;
                // Grouped fills take their colour from the text box's text style instead of the
                // portion.
                if(fill.getType() == Fields.FillField.FillType.GRP || fill.getGrp()) {
                    isGroupText = true;
                } else {
                    isGroupText = false;
                }

                if (!isGroupText) {
                    if (ProtoMigrationUtil.hasGradient(portionProps)
                            && portionProps.getFill().getType() == Fields.FillField.FillType.GRADIENT) {
                        int FillColor;
                        List<Integer> rgbList = new ArrayList<>();

                        // Gradient text uses the first stop's colour: its RGB when more than one
                        // component is stored, otherwise its HSB converted to 0 to 255; tweaks are
                        // applied on top.
                        if (fill.getGradient().getStops(0).getColor().getRgbCount() > 1) {
                            rgbList = fill.getGradient().getStops(0).getColor().getRgbList();
                        } else if (fill.getGradient().getStops(0).getColor().hasHsb()) {
                            ColorProtos.Color.HSBModel hsbModel = fill.getGradient().getStops(0).getColor().getHsb();

                            float[] rgb = PaintUtil.HSVtoRGB(hsbModel.getHue(), hsbModel.getSaturation(), hsbModel.getBrightness());

                            rgbList.add((int) (rgb[0] * 255));
                            rgbList.add((int) (rgb[1] * 255));
                            rgbList.add((int) (rgb[2] * 255));
                        }

                        if (!rgbList.isEmpty()) {
                            if (fill.getGradient().getStops(0).getColor().hasTweaks()) {
                                rgbList = ColorUtil.applyTweaks(rgbList, fill.getGradient().getStops(0).getColor().getTweaks());
                                if (rgbList.isEmpty()) {
                                    throw new IndexOutOfBoundsException("RGB Empty (After tweaks)");
                                }
                            }

                            FillColor = Color.rgb(rgbList.get(0), rgbList.get(1), rgbList.get(2));
                            ForegroundColorSpan fillColorSpan = new ForegroundColorSpan(FillColor);
                            editable.setSpan(fillColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                    } else {
                        if (ProtoMigrationUtil.hasSolid(portionProps)) {
                            if (ProtoMigrationUtil.hasColor(portionProps)) {

                                int FillColor;
                                List<Integer> rgbList = new ArrayList<>();

                                if (fill.getSolid().getColor().getRgbCount() > 1) {
                                    rgbList = fill.getSolid().getColor().getRgbList();
                                } else if (fill.getSolid().getColor().hasHsb()) {
                                    ColorProtos.Color.HSBModel hsbModel = fill.getSolid().getColor().getHsb();

                                    float[] rgb = PaintUtil.HSVtoRGB(hsbModel.getHue(), hsbModel.getSaturation(), hsbModel.getBrightness());

                                    rgbList.add((int) (rgb[0] * 255));
                                    rgbList.add((int) (rgb[1] * 255));
                                    rgbList.add((int) (rgb[2] * 255));
                                }

                                if (!rgbList.isEmpty()) {
                                    if (fill.getSolid().getColor().hasTweaks()) {
                                        rgbList = ColorUtil.applyTweaks(rgbList, fill.getSolid().getColor().getTweaks());
                                        if (rgbList.isEmpty()) {
                                            throw new IndexOutOfBoundsException("RGB Empty (After tweaks)");
                                        }
                                    }

                                    FillColor = Color.rgb(rgbList.get(0), rgbList.get(1), rgbList.get(2));

                                    ForegroundColorSpan fillColorSpan = new ForegroundColorSpan(FillColor);
                                    editable.setSpan(fillColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                }

                            }
                        }
                    }
                }
                else {

                    if (textBody.hasProps()) {


                        TextBoxPropsProtos.TextBoxProps textBoxProps = textBody.getProps();
                        TextBoxPropsProtos.TextBoxProps.TextStyleProps textStyleProps = textBoxProps.getTextStyle();
                        if (ProtoMigrationUtil.hasProps(textStyleProps)) {

                            if (ProtoMigrationUtil.hasFill(textStyleProps.getProps())) {
                                FillProtos.Fill fillProps = textBoxProps.getTextStyle().getProps().getFill();

                                if (portionProps.getFill().hasGrp()) {

                                    if (fillProps.getType().equals(Fields.FillField.FillType.PATTERN)) {

                                        ArrayList<Paint> paints = PaintUtil.getPatternPaints(fillProps.getPattern(), new Matrix(), null, null);
                                        if (paints.size() > 0) {
                                            Paint imagePaint = paints.get(0);
                                            PatternFillSpan patternFillSpan = new PatternFillSpan(imagePaint);
                                            editable.setSpan(patternFillSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                        }
                                    } else if (fillProps.getType().equals(Fields.FillField.FillType.SOLID)) {
                                        List<Integer> rgbList = new ArrayList<>();
                                        SolidFillProtos.SolidFill solidFill = fillProps.getSolid();

                                        if (solidFill.hasColor()) {

                                            if (solidFill.getColor().getRgbCount() > 1) {
                                                rgbList = solidFill.getColor().getRgbList();
                                            } else if (solidFill.getColor().hasHsb()) {
                                                ColorProtos.Color.HSBModel hsbModel = solidFill.getColor().getHsb();

                                                float[] rgb = PaintUtil.HSVtoRGB(hsbModel.getHue(), hsbModel.getSaturation(), hsbModel.getBrightness());

                                                rgbList.add((int) (rgb[0] * 255));
                                                rgbList.add((int) (rgb[1] * 255));
                                                rgbList.add((int) (rgb[2] * 255));
                                            }

                                            int transp = 0;
                                            if (!rgbList.isEmpty()) {
                                                if (solidFill.getColor().hasTweaks()) {
                                                    rgbList = ColorUtil.applyTweaks(rgbList, solidFill.getColor().getTweaks());
                                                    if (rgbList.isEmpty()) {
                                                        throw new IndexOutOfBoundsException("RGB Empty (After tweaks)");
                                                    }
                                                    if (solidFill.getColor().getTweaks().hasAlpha()) {
                                                        transp = (int) (solidFill.getColor().getTweaks().getAlpha() * 255);
                                                    }
                                                }
                                                // The alpha tweak is transparency: 0.25 gives alpha
                                                // 255 - 63 = 192.
                                                int color = Color.argb(255 - transp, rgbList.get(0), rgbList.get(1), rgbList.get(2));
                                                ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                                                editable.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            if (ProtoMigrationUtil.hasItalic(portionProps)) {
                if (portionProps.getItalic()) {
                    StyleSpan styleSpan = new StyleSpan(Typeface.ITALIC);
                    editable.setSpan(styleSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }

            LineTypeProtos.LineType underline = null;

            if (portionProps.hasClick() && portionProps.getClick().getType() != HyperLinkProtos.HyperLink.LinkType.NONE && isEditingLinkActivated) {

                underline = portionProps.getClick().getLinkStyle().getUnderline();
            } else if (ProtoMigrationUtil.hasUnderline(portionProps)) {
                underline = portionProps.getUnderline();
            }

            if (underline != null)
                switch (underline) {
                    case SINGLE:
                        UnderlineSpan underlineSpan = new UnderlineSpan();
                        editable.setSpan(underlineSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        break;
                    default:
                        break;
                }
            if (ProtoMigrationUtil.hasStrike(portionProps)) {
                if (portionProps.getStrike() == LineTypeProtos.LineType.SINGLE) {
                    StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                    editable.setSpan(strikethroughSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }

            if (ProtoMigrationUtil.hasBaseline(portionProps)) {
                float baseline = portionProps.getBaseline();
                if (baseline != 0) {
                    // A negative baseline means subscript and a positive one superscript; the text
                    // shrinks by the offset fraction, so 0.3 gives 0.7 of the size.
                    float baselineOfset = Math.abs(portionProps.getBaseline());
                    if (portionProps.getBaseline() < 0) {
                        SubscriptSpan subscriptSpan = new SubscriptSpan();
                        editable.setSpan(subscriptSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    } else {
                        SuperscriptSpan superscriptSpan = new SuperscriptSpan();
                        editable.setSpan(superscriptSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    }

                    editable.setSpan(new RelativeSizeSpan(1 - baselineOfset), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
            if (ProtoMigrationUtil.hasCap(portionProps)) {
                String text;
                // Cap styles change the characters in the editable, wrapped in CollabText, not
                // just how they look; SMALLCAPS lowercases the range.
                switch (portionProps.getCap()) {
                    case ALLCAPS:
                        text = editable.toString().substring(start, end).toUpperCase();
                        CollabText collabText = new CollabText(text);
                        editable.replace(start, end, collabText);
                        break;
                    case CAPITALIZE:
                        // The first character of each word is made upper case, and the rest of
                        // the range is made lower case.
                        text = editable.toString().substring(start, end);
                        char[] capChars = text.toLowerCase().toCharArray();
                        for (int c = 0; c < capChars.length; c++) {
                            if (c == 0 || Character.isWhitespace(capChars[c - 1])) {
                                capChars[c] = Character.toUpperCase(capChars[c]);
                            }
                        }
                        CollabText replacedText = new CollabText(new String(capChars));
                        editable.replace(start, end, replacedText);
                        break;
                    case SMALLCAPS:
                        text = editable.toString().substring(start, end).toLowerCase();
                        CollabText spannable = new CollabText(text);
                        editable.replace(start, end, spannable);
                        break;
                }
            }
            // Bold comes from font weight BOLD or from the bold flag.
            if (ProtoMigrationUtil.hasFontweight(portionProps) || portionProps.hasBold()) {
                if (portionProps.getFontweight() == Fields.PortionField.FontWeight.BOLD) {
                    StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                    editable.setSpan(boldSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                } else if(portionProps.getBold()) {
                    StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                    editable.setSpan(boldSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }

            // Clickable links are added only in slideshow. The empty updateDrawState stops
            // ClickableSpan from applying its default link colour and underline, leaving the spans
            // set above.
            if(portionProps.hasClick() && portionProps.getClick().getType() != HyperLinkProtos.HyperLink.LinkType.NONE && isEditingLinkActivated && slideType == ShapeApiImpl.SlideType.SLIDESHOW) {
                HyperLinkProtos.HyperLink click = portionProps.getClick();
                editable.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        shapeClickEvent.onHyperLinkClicked(click);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {}
                }, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                editText.isSlideShow(true);
                // LinkMovementMethod sends taps on the text to the clickable spans.
                editText.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }



        /**
         * Applies text box props: consolidated margins as edit text margins (negative top and
         * bottom become 0), vertical gravity, and the text shadow. An outer shadow uses the
         * standard shadow layer for an empty placeholder and the edit text's own setShadow
         * otherwise; an inner shadow, or no shadow, clears it.
         */
        public void setTextbodyProps(Editable editable) {
            TextBoxPropsProtos.TextBoxProps textBoxProps = textBody.getProps();

            LayoutParams params = (LayoutParams) editText.getLayoutParams();

            MarginProtos.Margin consolidatedMargin = getConsolidatedMargin();

            float top = consolidatedMargin.getTop() < 0 ? 0 : consolidatedMargin.getTop();
            float bot = consolidatedMargin.getBottom() < 0 ? 0 : consolidatedMargin.getBottom();

            (params).setMargins((int) consolidatedMargin.getLeft(),
                    (int) top,
                    (int) consolidatedMargin.getRight(), (int) bot);

            editText.setLayoutParams(params);

            if (ProtoMigrationUtil.hasVAlign(textBoxProps)) {
                switch (textBoxProps.getValign()) {
                    case MIDDLE:
                        setGravity(Gravity.CENTER_VERTICAL);
                        break;
                    case BOTTOM:
                        setGravity(Gravity.BOTTOM);
                        break;
                    default:
                        setGravity(Gravity.TOP);
                        break;
                }
            }



            if (textBody.getProps().getTextStyle().getProps().getEffects().hasShadow()) {
                TextBoxPropsProtos.TextBoxProps.TextStyleProps textStyleProps = textBoxProps.getTextStyle();
                if (ProtoMigrationUtil.hasProps(textStyleProps)) {
                    if (ProtoMigrationUtil.hasShadow(textStyleProps.getProps().getEffects())) {
                        EffectsProtos.Effects effects = textStyleProps.getProps().getEffects();
                        EffectsProtos.Effects.Shadow shadow;
                        if (effects.hasShadow()) {
                            shadow = effects.getShadow();

                        } else {
                            shadow = effects.getShadows(0);

                        }
                        if (effects.hasShadow() && shadow.getType().equals(Fields.EffectsField.ShadowType.OUTER)) {
                            float shadowRadius = 0f;
                            float shadowDx = 0f, shadowDy = 0f;
                            if (shadow.hasDistance()) {

                                EffectsProtos.Effects.Distance distance = shadow.getDistance();

                                float radius = 0f, angle = 0f;

                                if (distance.hasRadius()) {
                                    radius = distance.getRadius();
                                }
                                if (distance.hasAngle()) {
                                    angle = (float) distance.getAngle();
                                    angle = (float) java.lang.Math.toRadians(angle);
                                }


                                // The offset is computed as in setShadowLayer: radius 5 at angle 0
                                // with scale 2 gives dx 10 and dy 0.
                                shadowDx = (float) (java.lang.Math.cos(angle) * radius);
                                shadowDx *= ShapeView.this.getScale();
                                shadowDy = (float) (Math.sin(angle) * radius);
                                shadowDy *= ShapeView.this.getScale();
                            }
                            if (shadow.hasBlur()) {
                                if (shadow.getBlur().hasRadius()) {
                                    if (shadow.getBlur().getRadius() != 0)
                                        shadowRadius = shadow.getBlur().getRadius();
                                    else {
                                        shadowRadius = 1;
                                    }
                                }
                            }
                            int color = 0;
                            int transp = 0;
                            if (shadow.hasColor()) {
                                ColorProtos.Color colorStrct = shadow.getColor();
                                List<Integer> rgbList = new ArrayList<>(colorStrct.getRgbList());

                                if (rgbList.isEmpty()) {
                                    throw new IndexOutOfBoundsException("RGB empty");
                                }

                                if (shadow.getColor().hasTweaks()) {

                                    rgbList = ColorUtil.applyTweaks(rgbList, shadow.getColor().getTweaks());

                                    if (rgbList.isEmpty()) {
                                        throw new IndexOutOfBoundsException("RGB Empty (After tweaks)");
                                    }

                                    // The alpha tweak 0.4 is transparency, giving 255 - 102 = 153
                                    // as the shadow alpha.
                                    if (shadow.getColor().getTweaks().hasAlpha()) {
                                        transp = (int) (shadow.getColor().getTweaks().getAlpha() * 255);
                                        transp = 255 - transp;
                                    }
                                }

                                MarginProtos.Margin inset = TextRender.INSTANCE.getMargin(textBody.getProps().getInset());

                                float paddingLeftNew = inset.getLeft();
                                float paddingRightNew = inset.getRight();

                                paddingLeftNew *= scale;
                                paddingRightNew *= scale;
                                paddingLeftNew += paddingRightNew;
                                // Measured at the unscaled shape width minus the scaled insets so
                                // getLayout is ready for setShadow.
                                editText.measure(View.MeasureSpec.makeMeasureSpec((int) (shape.getProps().getTransform().getDim().getWidth() - paddingLeftNew),
                                        View.MeasureSpec.EXACTLY), 0);

                                Layout shapeLayout = editText.getLayout();


                                // An empty placeholder uses the standard shadow layer; all other
                                // text turns that off and uses the edit text's own shadow drawing.
                                if (shape.getNvOProps().getNvProps().hasPlaceHolder() &&
                                        editText.getText().toString().equals("") && placeHolder != null &&
                                        shape.getTextBody().getParasCount() == 1 && shape.getTextBody().getParas(0).getPortionsCount() == 1
                                        && TextBodyUtils.INSTANCE.getText(shape.getTextBody().getParas(0).getPortions(0)).isEmpty()) {

                                    editText.clearShadow();
                                    editText.setShadowLayer(shadowRadius, shadowDx, shadowDy, Color.argb(transp, rgbList.get(0), rgbList.get(1), rgbList.get(2)));
                                } else {
                                    editText.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
                                    editText.setShadow(Color.rgb(rgbList.get(0), rgbList.get(1), rgbList.get(2)), transp, shadowDx, shadowDy, shapeLayout, shadowRadius);
                                }

                            }
                        } else if (effects.hasShadow() && shadow.getType().equals(Fields.EffectsField.ShadowType.INNER)) {
                            editText.clearShadow();
                        }
                    }
                }
            } else {
                editText.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
                editText.clearShadow();
            }
        }



        /**
         * In the editor, an embed replaces the text with a centred 15-pixel placeholder line,
         * black for feeds and white for embed objects, with the container's gravity set to bottom.
         */
        public void updateEmbedText() {
            if (getIsSlideShow() == ShapeApiImpl.SlideType.EDITOR && shape.getNvOProps().getNvProps().hasEmbed()) {


                SpannableStringBuilder builder = new SpannableStringBuilder();
                if (shape.getNvOProps().getNvProps().getEmbed().hasTwitter()) {
                    builder.append(getResources().getString(R.string.embed_twitter_placeholder_text));
                    builder.setSpan(new ForegroundColorSpan(Color.BLACK), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (shape.getNvOProps().getNvProps().getEmbed().hasEmbedObject()) {
                    builder.append(getResources().getString(R.string.embed_media_placeholder_text));
                    builder.setSpan(new ForegroundColorSpan(Color.WHITE), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(15);
                builder.setSpan(sizeSpan, 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                AlignmentSpan alignmentSpan = new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER);
                builder.setSpan(alignmentSpan, 0, builder.length(), Spanned.SPAN_PARAGRAPH);
                editText.setText(builder);
                setGravity(Gravity.BOTTOM);
            }
        }


        /**
         * Sets the container height from the laid-out text and the margins. Height starts from a
         * padded StaticLayout, or from the measured height when a hint exists, and is raised to
         * the edit text's layout height if that is larger. Negative total margins keep at least
         * the box height plus both margins' sizes; zero takes the larger of text and box; positive
         * adds both margins, so text 80 with margins 5 and 5 gives 90.
         */
        public void updateHeight() {
            TextContainer textContainer = this;
            MarginProtos.Margin margin = getConsolidatedMargin();
            float horizontalMargin = margin.getLeft() + margin.getRight();
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) textContainer.getLayoutParams();
            textContainer.editText.measure(
                    View.MeasureSpec.makeMeasureSpec((int) (lp.width - horizontalMargin), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.UNSPECIFIED);

            // With no layout after measuring there is nothing to size from, and the height is left
            // as it is.
            if (textContainer.editText.getLayout() == null) {
                return;
            }

            int height;

            StaticLayout staticLayout = new StaticLayout(textContainer.editText.getText(), textContainer.editText.getLayout().getPaint(),
                    textContainer.editText.getLayout().getWidth(), Layout.Alignment.ALIGN_NORMAL, textContainer.editText.getLayout().getSpacingMultiplier(),
                    textContainer.editText.getLayout().getSpacingAdd(), true);
            height = staticLayout.getHeight();
            if (textContainer.editText.getHint() != null) {
                height = textContainer.editText.getMeasuredHeight();
            }
            if (textContainer.editText.getLayout().getHeight() > height) {
                height = textContainer.editText.getLayout().getHeight();
            }

            int tempMargin = (int) margin.getTop() + (int) margin.getBottom();
            if (tempMargin < 0) {
                if (rectF.height() > height) {
                    lp.height = (int) (rectF.height() + Math.abs((int) margin.getTop()) + Math.abs((int) margin.getBottom()));
                } else {
                    lp.height = height;
                }
            } else if (tempMargin == 0) {
                if (height > rectF.height()) {
                    lp.height = height;
                } else {
                    lp.height = (int) rectF.height();
                }
            } else {
                lp.height = height + (int) margin.getTop() + (int) margin.getBottom();
            }

            textContainer.setLayoutParams(lp);
            textContainer.editText.setHeight((int) getShapeHeight());
        }


        public void updateTextBody(TextBodyProtos.TextBody textBody) {
            // Only stores the body; call renderText to apply it.
            this.textBody = textBody;
        }


        /**
         * Builds the plain text from start onward, joining paragraphs with newlines, pushes it
         * into the edit text, then either shows a hint for empty text boxes and placeholders or
         * rebuilds every span. Spans are rebuilt only when the edit text matches the body's plain
         * text.
         */
        public void renderText(TextCharData start, TextCharData end) {


            TextBodyProtos.TextBody textBody = this.textBody;
            boolean animationHigh = true;

            // One text animation that does not animate the shape makes every paragraph that
            // carries animation data count as not animated.
            if (shape.hasProps()) {
                for (AnimationProtos.Animation animation : shape.getProps().getAnimList()) {
                    if (animation.hasShapeAnim() && animation.getShapeAnim().hasText() && animation.getShapeAnim().hasAnimShape() && !animation.getShapeAnim().getAnimShape()) {
                        animationHigh = false;
                        break;
                    }
                }
            }

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            boolean textBox = shape.getNvOProps().getNvODProps().hasTextbox() && shape.getNvOProps().getNvODProps().getTextbox() && TextBodyUtils.INSTANCE.convertToString(shape.getTextBody()).length() == 0;
            boolean isPlaceHolderAvailable = (shape.getNvOProps().getNvProps().hasPlaceHolder() &&
                    TextBodyUtils.INSTANCE.convertToString(shape.getTextBody()).length() == 0);
            List<ParagraphProtos.Paragraph> paraList = textBody.getParasList();

            for (int paraPos = start.paraNum; paraPos < paraList.size(); paraPos++) {
                ParagraphProtos.Paragraph paragraph;
                if (paraPos != start.paraNum) {
                    spannableStringBuilder.append("\n");
                }
                paragraph = paraList.get(paraPos);
                List<PortionProtos.Portion> portionList = paragraph.getPortionsList();

                PresetProtos.Preset preset = shape.getProps().getGeom().getPreset();
                // A real-time clock needle shows AM or PM in place of its text, once per
                // paragraph.
                if (preset.getType() == Fields.GeometryField.PresetShapeGeometry.CLOCK_NEEDLE && preset.getSmartModifiersList().get(0).getValue().getDatetime().getConstant() == DateTimeModifierValueProtos.DateTimeModifierValue.DateTimeModifierValueConstant.REAL) {
                    if (Calendar.getInstance().get(Calendar.AM_PM) == Calendar.AM) {
                        spannableStringBuilder.append("AM");
                    } else {
                        spannableStringBuilder.append("PM");
                    }
                } else {

                    // Only the first paragraph of the range starts at start.portionNum;
                    // end.portionNum applies to the paragraph at end.paraNum, which the whole-body
                    // range never reaches.
                    int portionStart = 0;
                    if (paraPos == start.paraNum) {
                        portionStart = start.portionNum;
                    } else if (paraPos == end.paraNum) {
                        portionStart = end.portionNum;
                    }


                    for (int portionPos = portionStart; portionPos < portionList.size(); portionPos++) {
                        PortionProtos.Portion portion = portionList.get(portionPos);
                        spannableStringBuilder.append(TextBodyUtils.INSTANCE.getText(portion));
                    }
                }
            }



            Editable text = editText.getEditableText();


            editText.updateText(0, text.length(), spannableStringBuilder, textUpdateType);
            text = editText.getEditableText();

            // Empty text boxes and placeholders stop here with a hint styled through setHint and
            // no spans.
            if (textBox || isPlaceHolderAvailable) {
                if (!editText.hasFocus()) {
                    setHint();
                }

                if (isPlaceHolderAvailable && getIsSlideShow() == ShapeApiImpl.SlideType.EDITOR) {
                    renderPlaceHolder();
                }

                return;
            }
            if (isLayoutShape) {
                renderPlaceHolder();
            }
            // Old character and paragraph spans are removed first so spans from earlier renders do
            // not pile up.
            if (text.toString().equals(TextBodyUtils.INSTANCE.convertToString(textBody))) {
                for (Object span : text.getSpans(0, text.length(), CharacterStyle.class))
                    text.removeSpan((CharacterStyle) span);
                for (Object span : text.getSpans(0, text.length(), ParagraphStyle.class))
                    text.removeSpan((ParagraphStyle) span);


                int textStart = 0;
                int textEnd;
                for (int i = start.paraNum; i < paraList.size(); i++) {
                    boolean ifanimationAvailable = true;
                    ParagraphProtos.Paragraph paragraph = paraList.get(i);
                    int paraLength = 0;
                    if (paragraph.getAnimationDatasCount() > 0) {
                        // Paragraph animations only keep the text animated when shape animation allows it
                        ifanimationAvailable = false;
                        List<AnimationDataProtos.AnimationData> animationDatas = paragraph.getAnimationDatasList();

                        for (int j = 0; j < animationDatas.size(); j++) {
                            AnimationDataProtos.AnimationData animationData = animationDatas.get(j);
                            if (animationData.hasVariant()) {
                                if (animationData.getVariant() == AnimationDataProtos.AnimationData.AnimationVariant.EMPHASIS) {
                                    if (animationData.hasEmphasis() && animationHigh) {
                                        ifanimationAvailable = true;
                                    }
                                } else if (animationData.getVariant() == AnimationDataProtos.AnimationData.AnimationVariant.ENTRY) {
                                    if (animationData.hasEntry() && animationHigh) {
                                        ifanimationAvailable = true;
                                    }
                                } else if (animationData.getVariant() == AnimationDataProtos.AnimationData.AnimationVariant.EXIT) {
                                    if (animationData.hasExit() && animationHigh) {
                                        ifanimationAvailable = true;
                                    }
                                }
                            }
                        }
                    }
                    List<PortionProtos.Portion> portionList = paragraph.getPortionsList();
                    int portionStart = 0;
                    if (i == start.paraNum) {
                        portionStart = start.portionNum;
                    } else if (i == end.paraNum) {
                        portionStart = end.portionNum;
                    }

                    // Offset example: paragraphs "ab" and "c" make "ab\nc". The portion "ab" spans
                    // 0 to 3, newline included, and paragraph 1 starts at 3 with "c" spanning 3 to
                    // 4.
                    for (int j = portionStart; j < portionList.size(); j++) {

                        PortionProtos.Portion portion = portionList.get(j);

                        int length = TextBodyUtils.INSTANCE.getText(portion).length();
                        int portionOffset = textStart + paraLength;
                        paraLength = paraLength + length;

                        // Account for the newline between paragraphs
                        if (j == portionList.size() - 1 && i != paraList.size() - 1) {
                            paraLength += 1;
                        }

                        // The paragraph's animation flag is what setPortionProps receives as
                        // isEditingLinkActivated, so it gates link styling and clickable spans.
                        setPortionProps(TextStyleUtil.getConsolidatedPortionProps(portion, textBody, i),
                                text, portionOffset, textStart + paraLength, ifanimationAvailable);
                    }
                    ParagraphProtos.Paragraph.Builder paraStyle1 =
                            paragraph.toBuilder();

                    textEnd = textStart + paraLength;
                    setParaProps(TextStyleUtil.getConsolidatedParaStyle(paraStyle1, textBody),
                            text, textStart, textEnd, i);
                    textStart = textEnd;
                }
                setTextbodyProps(text);
            }
        }


        /**
         * Bare constructor: no edit text, text body or rect is set, so methods that use them need
         * the full constructor.
         */
        public TextContainer(Context context) {
            super(context);
        }


        public void animatePointsChanged(Path path, PointF point) {

        }


        public void animatePaintChanged(Paint paint) {

        }


        public void animateVisibilityChanged(boolean isvisible) {
            if (isvisible) {
                setVisibility(VISIBLE);
            } else {
                setVisibility(GONE);
            }
        }

    }
}
