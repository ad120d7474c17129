package com.zoho.notebook.editor.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.print.PdfPrint;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.editor.WebEditorHelper;
import com.zoho.notebook.glide.ImageCacheUtils;
import com.zoho.notebook.helper.FunctionalHelper;
import com.zoho.notebook.interfaces.ImageConversionListener;
import com.zoho.notebook.interfaces.MixedNoteResourceDownloadListener;
import com.zoho.notebook.interfaces.NoteEditorListener;
import com.zoho.notebook.interfaces.PdfConversionListener;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.extensions.StringExtensionsKt;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.nb_core.utils.CommonUtils;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_core.utils.EditorUtils;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelperExtensionKt;
import com.zoho.notebook.nb_data.html.EditorHelper;
import com.zoho.notebook.nb_data.html.HtmlHelper;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.paid_framework.PaidFrameworkUtils;
import com.zoho.notebook.utils.ClipBoardUtil;
import com.zoho.notebook.utils.SnapshotUtil;
import com.zoho.notebook.utils.filecard.FileCardUtils;
import com.zoho.notebook.widgets.ProgressDialog;
import com.zoho.zreaderview.ReaderViewUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;
import org.jsoup.select.Elements;

public class RichEditor extends WebView {

    private static final String BLACK_HEX_COLOR_CODE = "#000000";
    private static final String WHITE_HEX_COLOR_CODE = "#FFFFFF";

    /**
     * Theme values kept in mCurrentTheme; setTheme sends the number as a quoted string to
     * RE.setTheme, for example '1' for DARK_THEME.
     */
    public static final int LIGHT_THEME = 0;
    public static final int DARK_THEME = 1;

    /**
     * Copy modes handed through copyAs and onClipboardCopy to WebEditorHelper.setClipboardData;
     * copies started by the page through WebAppInterface.onCopy always use COPY_AS_HTML.
     */
    public static final int COPY_AS_MARKDOWN = 1;
    public static final int COPY_AS_PLAINTEXT = 2;
    public static final int COPY_AS_HTML = 3;

    private static final String SETUP_HTML = "file:///android_asset/editor/editor.html";

    /**
     * Static, so every RichEditor instance shares them; each buildEditorDocumentHtml call
     * overwrites both, and the most recent build wins.
     */
    private static Document editorDocument;
    private static String htmlFile;
    /**
     * Gate for exec and executeJavascript. setHtml, loadEditorDocumentHtml and onPageStarted clear
     * it while a page loads; onPageCommitVisible, onPageFinished or setReady set it, after which
     * queued commands run.
     */
    private boolean isReady = false;
    /**
     * Ensures the LibreBaskerville face is sent by onPageFinished only once per instance, not
     * again on every reload of the page.
     */
    private boolean isFontsLoaded = false;
    private boolean isUndoEnabled = false;
    private boolean isEditorFocused = false;
    private int mCurrentTheme = LIGHT_THEME;
    /**
     * Last HTML the Java side knows about. loadEditorDocumentHtml seeds it, and callback and
     * WebAppInterface.setContents refresh it. getHtml, getEditorAttachmentSize and
     * onCheckIsTextEditor read this copy and never query the page.
     */
    private String mContents;

    private String mEditorFontColor;
    private NoteEditorListener mNoteEditorListener;
    private ProgressDialog mProgressDialog;
    private FunctionalHelper mFunctionalHelper;
    private ZNoteDataHelper mZNoteDataHelper;
    protected MixedNoteResourceDownloadListener mResourceDownloadListener;
    private ZNote note;
    private HtmlHelper mHtmlHelper;
    private SnapshotUtil mSnapshotUtil;
    private PaidFrameworkUtils mPaidFrameworkUtils;

    protected final Context mContext;
    protected final EditorHelper noteEditorHelper;
    private OnScrollChangeListener onScrollChangedCallback = null;
    private boolean isV2Editor = false;

    /**
     * URL prefixes the page navigates to in order to report content and selection state;
     * shouldOverrideUrlLoading matches them against the raw URL and never lets these navigations
     * load.
     */
    private static final String CALLBACK_SCHEME = "re-callback://";
    private static final String STATE_SCHEME = "re-state://";
    /**
     * Same prefix without the colon; callback splits on it only when splitting on STATE_SCHEME
     * yields fewer than two parts.
     */
    private static final String STATE_SCHEME_ALTERNATE = "re-state//";

    private static final String IMAGE_DATA_SRC = "data:image/bmp;base64,";
    protected static final String TAG_IMG = "img";
    /**
     * Only extensions in this list are served from the app's assets by shouldInterceptRequest; an
     * exact match is required, so "css" qualifies but "min.css" would not.
     */
    private static final ArrayList<String> ASSET_FILE_EXTENSIONS = new ArrayList<>(
            Arrays.asList("css", "js"));

    /**
     * Both shorter constructors funnel into the three-argument one, so all setup happens in one
     * place.
     */
    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public RichEditor(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;

        setScrollbarFadingEnabled(true);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(true);

        // Every editor command is a JavaScript call, so script must be on; without it exec would
        // queue calls that never do anything.
        getSettings().setJavaScriptEnabled(true);
        getSettings().setSupportMultipleWindows(true);

        // The chrome client logs page errors, and the view client tracks load state, routes
        // callback URLs and serves local resources.
        setWebChromeClient(webChromeClient);
        setWebViewClient(createWebviewClient());
        // Exposes WebAppInterface's @JavascriptInterface methods to the page as window.WebEditor,
        // for example WebEditor.pasteData(tags).
        addJavascriptInterface(new WebAppInterface(getContext()), "WebEditor");

        getSettings().setDomStorageEnabled(true);
        getSettings().setDefaultTextEncodingName("UTF-8");
        getSettings().setAllowFileAccess(true);

        // Screen width in pixels becomes the legacy editor's CSS width. isReady is still false
        // here, so setEditorWidth's exec keeps reposting itself every 100 ms until a page has
        // loaded.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(displayMetrics);
            setEditorWidth(displayMetrics.widthPixels);
        }
        // A hardware layer renders the web content on the GPU.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);

        noteEditorHelper = new EditorHelper(context, NoteBookApplication.getInstance().getzNoteDataHelper());

        // Search matches from findAllAsync arrive through this listener, so it has to be in place
        // before searchTextInsideNote can report results.
        initializeFindListener();
    }

    private void initializeFindListener() {
        // activeMatchOrdinal is zero-based, so the second of five matches shows as "2/5". When
        // nothing matches the listener gets "0/0", and without a NoteEditorListener the counts are
        // dropped.
        setFindListener((activeMatchOrdinal, numberOfMatches, isDoneCounting) -> {
            if (mNoteEditorListener != null) {
                if (numberOfMatches != 0) {
                    mNoteEditorListener.populateSearchResults((activeMatchOrdinal + 1) + "/" + numberOfMatches);
                } else {
                    mNoteEditorListener.populateSearchResults("0/0");
                }
            }
        });
    }

    /**
     * Returning false from onCreateWindow means no new window is ever created even though multiple
     * windows are enabled; only ERROR-level console messages are logged.
     */
    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture,
                                      Message resultMsg) {
            return false;
        }
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                Log.d("WebEditor", consoleMessage.message() + " -- From line "
                        + consoleMessage.lineNumber() + " of rich_editor");
            }
            return super.onConsoleMessage(consoleMessage);
        }
    };


    /**
     * Maps the android:gravity XML attribute to legacy alignment calls; Gravity.CENTER sends both
     * a vertical and a horizontal call. The switch compares exact values, so a combination such as
     * LEFT|TOP and the NO_ID default match no case and send nothing. The TypedArray must be
     * recycled after reading.
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        final int[] attrsArray = new int[]{
                android.R.attr.gravity
        };
        TypedArray ta = context.obtainStyledAttributes(attrs, attrsArray);

        int gravity = ta.getInt(0, NO_ID);
        switch (gravity) {
            case Gravity.LEFT:
                if (!isV2Editor)
                    exec("javascript:RE.setTextAlign(\"left\")");
                break;
            case Gravity.RIGHT:
                if (!isV2Editor)
                    exec("javascript:RE.setTextAlign(\"right\")");
                break;
            case Gravity.TOP:
                if (!isV2Editor)
                    exec("javascript:RE.setVerticalAlign(\"top\")");
                break;
            case Gravity.BOTTOM:
                if (!isV2Editor)
                    exec("javascript:RE.setVerticalAlign(\"bottom\")");
                break;
            case Gravity.CENTER_VERTICAL:
                if (!isV2Editor)
                    exec("javascript:RE.setVerticalAlign(\"middle\")");
                break;
            case Gravity.CENTER_HORIZONTAL:
                if (!isV2Editor)
                    exec("javascript:RE.setTextAlign(\"center\")");
                break;
            case Gravity.CENTER:
                if (!isV2Editor) {
                    exec("javascript:RE.setVerticalAlign(\"middle\")");
                    exec("javascript:RE.setTextAlign(\"center\")");
                }
                break;
        }

        ta.recycle();
    }

    private void callback(String text) {
        text = text.replaceFirst(CALLBACK_SCHEME, "");
        String[] contents = text.split(STATE_SCHEME);
        if (contents.length < 2) {
            contents = text.split(STATE_SCHEME_ALTERNATE);
        }

        String result = contents[0];
        // An empty or newline-only report leaves the previous mContents unchanged. The text change
        // listener is still called, with the old value.
        if (!TextUtils.isEmpty(result.replaceAll("\n", ""))) {
            if (!result.equals("\n")) {
                mContents = result.replaceAll("\n", "");
            }
        }
        if (contents.length > 1) {
            stateCheck(contents[1]);
        }

        if (this.mTextChangeListener != null) {
            this.mTextChangeListener.onTextChange(mContents);
        }
    }

    /**
     * Both helpers are created on first use, so callers never get null as long as the application
     * instance supplies a data helper.
     */
    public ZNoteDataHelper getZNoteDataHelper() {
        if (mZNoteDataHelper == null) {
            mZNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper();
        }
        return mZNoteDataHelper;
    }

    private FunctionalHelper getFunctionalHelper() {
        if (mFunctionalHelper == null) {
            mFunctionalHelper = new FunctionalHelper(mContext);
        }
        return mFunctionalHelper;
    }

    /**
     * Turns the page's selection-state JSON into toolbar updates. Each numeric id is paired with
     * the JSON key it reflects, for example 2 with isBold. A missing or mistyped key throws
     * JSONException, which stops the remaining updates while keeping those already sent, and the
     * exception is logged.
     */
    private void stateCheck(String text) {
        try {
            JSONObject jsonObject = new JSONObject(text);
            setStyleOptionsStatus(2, jsonObject.getBoolean("isBold"));
            setStyleOptionsStatus(3, jsonObject.getBoolean("isItalic"));
            setStyleOptionsStatus(4, jsonObject.getBoolean("isUnderline"));
            setStyleOptionsStatus(22,
                    jsonObject.getBoolean("isStrikeThrough"));

            // Set Highlight State
            setHighlightState(jsonObject.getString("backColor"), jsonObject.getString("foreColor"));

            // Set Font Color State
            RichEditorExtensionKt.setFontColorState(this, jsonObject.getString("foreColor"));

            // Set Font Size State
            RichEditorExtensionKt.setFontSizeState(this, jsonObject.getString("focusNodeFontSize"),
                    jsonObject.getString("anchorNodeFontSize"));

            // Set Alignment State
            setStyleOptionsStatus(5, jsonObject.getBoolean("isLeftAlign"));
            setStyleOptionsStatus(6, jsonObject.getBoolean("isCenterAlign"));
            setStyleOptionsStatus(7, jsonObject.getBoolean("isRightAlign"));
            setStyleOptionsStatus(26, jsonObject.getBoolean("isJustify"));

            // Undo & Redo State
            setUndoStatus(jsonObject.getBoolean("isUndoEnabled"));
            setRedoStatus(jsonObject.getBoolean("isRedoEnabled"));
        } catch (JSONException e) {
            Log.d("RichEditor", "stateCheck: RichEditorException");
            Log.logException(e);
            NoteBookApplication.logException(e);
        }

    }

    public void setEditorFontSize(int px) {
        if (!isV2Editor)
            exec("javascript:setBaseFontSize('" + px + "px');");
    }

    /**
     * The colour is stored even when isV2Editor is set, but only the legacy page is told. Alpha is
     * dropped, so 0x80112233 becomes "#112233".
     */
    public void setEditorFontColor(int color) {
        mEditorFontColor = convertHexColorString(color);
        if (!isV2Editor)
            exec("javascript:RE.setBaseTextColor('" + mEditorFontColor + "');");
    }

    public void setEditorBackgroundColor(int color) {
        setBackgroundColor(color);
    }


    /**
     * The view's background can only be changed through setBackgroundColor; drawables and resource
     * ids passed to the View setters are dropped.
     */
    @Override
    public void setBackground(Drawable background) {
        // Intentionally ignored
    }

    /**
     * The url goes into the CSS url() value without quoting or encoding, so it must not contain a
     * single quote or a closing parenthesis.
     */
    public void setBackground(String url) {
        if (!isV2Editor)
            exec("javascript:RE.setBackgroundImage('url(" + url + ")');");
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        if (!isV2Editor)
            exec("javascript:RE.setPadding('" + left + "px', '" + top + "px', '" + right + "px', '" + bottom
                    + "px');");
    }

    @Override
    public void setBackgroundColor(@ColorInt int color) {
        super.setBackgroundColor(color);
    }

    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
        setPadding(start, top, end, bottom);
    }

    @Override
    public void setBackgroundResource(int resid) {
        // Intentionally ignored
    }


    /**
     * Loads the given HTML contents into the editor.
     */
    public void setHtml(String contents, boolean keyBoard, Context context) {
        // Clears isReady so commands wait for the new page, then delegates with isEditable false,
        // so this overload never adds contenteditable or the empty-line placeholder. keyBoard is
        // passed in the isLightTheme position.
        isReady = false;
        setHtml(contents, keyBoard, false, context);

    }

    /**
     * The two editor versions load content differently. The legacy path embeds contents in the
     * page before loading. The v2 path loads a bare template and pushes the content 100 ms later
     * through setV2HTMLContent. new Handler() binds to the calling thread's Looper, so this must
     * run on a thread that has one, normally the UI thread.
     */
    public void setHtml(String contents, boolean isLightTheme, boolean isEditable, Context context) {
        if (isV2Editor) {
            isReady = false;
            if (contents == null) {
                contents = "";
            }
            String formattedContents = contents;
            String html = buildEditorDocumentHtml(contents, isLightTheme, isEditable);
            if (html != null) {
                loadEditorDocumentHtml(html, contents, isLightTheme, isEditable, context);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setV2HTMLContent(formattedContents);

                        // A new, empty note starts with an empty line
                        if (isEditable && TextUtils.isEmpty(formattedContents)) {
                            setV2HTMLContent("<div><br/></div>");
                        }

                    }
                }, 100);


            }
        } else {
            String html = buildEditorDocumentHtml(contents, isLightTheme, isEditable);
            if (html != null) {
                loadEditorDocumentHtml(html, contents, isLightTheme, isEditable, context);
            }
        }
    }

    /**
     * URL-encodes the content, so spaces become '+' and quotes become %27 or %22. initEditor gets
     * fixed typography (size 20, line height 1.5, editable) plus colours from the note, and the
     * same encoded content is sent again after another 100 ms through setHTMLContent. The note
     * must be set: a null note throws inside the try, is logged, and nothing is sent.
     */
    private void setV2HTMLContent(String contents) {
        // Only for new editor
        if (isV2Editor) {
            try {
                String encodedContent = URLEncoder.encode(contents, "UTF-8");
                String fontFamily = "Zoho Puvi";
                Integer fontSize = 20;
                Double lineHeight = 1.5;
                String isEditable = "true";
                String bgColor = ColorUtil.getColorAsHex(note.getColor());
                String textColor = ColorUtil.getColorAsHex(ColorUtil.getTextColor(note.getColor()));

                String initEditorJS = String.format("javascript:initEditor('%s',\"%s\",%d,%f,\"%s\",\"%s\",\"%s\");",
                        encodedContent, fontFamily, fontSize, lineHeight, isEditable, bgColor, textColor);
                exec(initEditorJS);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exec("javascript:NotebookEditor.setHTMLContent('" + encodedContent + "');");
                    }
                }, 100);
            } catch (Exception e) {
                Log.logException(e);
            }
        }

    }

    /**
     * Returns the page markup as a string for loadDataWithBaseURL. In v2 mode it returns the
     * template as is, and contents is not embedded. prettyPrint is off so jsoup does not reindent
     * the note's markup or add whitespace that the editor would treat as content.
     */
    @Nullable
    public String buildEditorDocumentHtml(String contents, boolean isLightTheme, boolean isEditable) {
        if (isV2Editor) {
            htmlFile = StorageUtils.getInstance().readFileFromAsset("editor/new_editor.html");
            editorDocument = Parser.parse(htmlFile, "");
            editorDocument.outputSettings().prettyPrint(false);

            return editorDocument.html();

        } else {
            if (contents == null) {
                contents = "";
            }
            // Legacy path: read editor.html from assets, then fill the first element with class
            // "editor" with the note, after adding the user's font and base style.
            htmlFile = StorageUtils.getInstance().readFileFromAsset("editor/editor.html");
            String elementClass = "dark";
            editorDocument = Parser.parse(htmlFile, "");
            editorDocument.outputSettings().prettyPrint(false);
            Element element = editorDocument.getElementsByClass("editor").first();
            String userFont = NoteBookBaseApplication.getInstance().getUserPreferences().getEditorFont();
            String assetFileFontPath = getFontPath(userFont);

            // Declares the user's font as an @font-face whose src is the path from getFontPath. A
            // preload link for the same path is added next, so the font is requested before the
            // body is laid out.
            String fontFormat = String.format("@font-face {\n      font-family: '%1$s';\n      src: url(\"%2$s\")\n    }",
                    userFont, assetFileFontPath);
            Element fontDxElement = new Element("style");
            fontDxElement.html(fontFormat);
            editorDocument.head().appendChild(fontDxElement);

            Element font = new Element("link");
            font.attr("rel", "preload");
            font.attr("as", "font");
            font.attr("href", assetFileFontPath);
            editorDocument.head().appendChild(font);

            String editorStyle = getEditorStyle();
            // The body style carries the preferred font family and size, as built by
            // getEditorStyle.
            editorDocument.body().attr("style", editorStyle);
            // Dark mode is the "dark" class on the editor element: added when not light and not
            // already present, removed otherwise.
            if (!isLightTheme) {
                if (!element.hasClass(elementClass)) {
                    element.addClass(elementClass);
                }
            } else {
                element.removeClass(elementClass);
            }
            element.html(contents);

            // contenteditable is set only for editable loads, and an empty editable note gets one
            // empty line so the caret has a block to go into.
            if (isEditable) {
                element.attr("contenteditable", "true");
                if (TextUtils.isEmpty(contents)) {
                    element.html("<div><br/></div>");
                }
            }
            return editorDocument.html();
        }

    }

    /**
     * Re-encodes a cached image so the WebView can show it. The format comes from a substring of
     * the lowercased URL, tested in order: JPEG, then PNG, then WEBP. "x.jpg.png" therefore counts
     * as JPEG, and "a.PNG?v=1" as PNG. Any other URL returns null and the caller falls back to
     * normal loading. The response carries the caller's mimeType, not the encoded format; a
     * failure here propagates to shouldInterceptRequest's catch.
     */
    public WebResourceResponse getEditorResourceFromFile(String url, String mimeType, String encoding) {
        InputStream inputStream = null;
        Bitmap bitmap = ImageCacheUtils.loadEditorImage(this, url);
        Bitmap.CompressFormat compressFormat;
        if (url.toLowerCase(Locale.ROOT).contains(".jpg") || url.toLowerCase(Locale.ROOT).contains(".jpeg")) {
            compressFormat = Bitmap.CompressFormat.JPEG;
        } else if (url.toLowerCase(Locale.ROOT).contains(".png")) {
            compressFormat = Bitmap.CompressFormat.PNG;
        } else if (url.toLowerCase(Locale.ROOT).contains(".webp")) {
            compressFormat = Bitmap.CompressFormat.WEBP;
        } else {
            return null;
        }
        inputStream = getBitmapInputStream(bitmap, compressFormat);
        return new WebResourceResponse(mimeType, encoding, inputStream);
    }


    /**
     * Keeps isReady in step with page loads, routes the editor's callback URLs, and answers
     * requests for local assets and images.
     */
    public class EditorWebViewClient extends WebViewClient {

        /**
         * Becomes ready as soon as the new page is first drawn, earlier than onPageFinished, so
         * queued commands can start sooner; it also hides the dialog shown for large documents.
         */
        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
            isReady = true;
            hideProgressDialog();
            isReady = true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // A new load starts, so commands issued from now on wait until the new page exists
            // instead of running against the outgoing one.
            super.onPageStarted(view, url, favicon);
            isReady = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Reports the finished load to mLoadListener, sends the LibreBaskerville face once per
            // instance, and reapplies any pattern stored by setSearchMode so matches are
            // highlighted in the fresh page.
            hideProgressDialog();
            isReady = true;
            if (mLoadListener != null) {
                mLoadListener.onAfterInitialLoad(isReady);
            }

            if (isReady) {
                if (!isFontsLoaded) {
                    isFontsLoaded = true;
                    loadFonts("LibreBaskerville", false);
                }

                if (!TextUtils.isEmpty(mSearchPattern)) {
                    searchTextInsideNote(mSearchPattern);
                }

            }
        }

        /**
         * Requests are tried in this order: empty, http(s) and callback URLs load normally; fonts
         * load normally by file URL; css and js come from assets. Anything else needs a MIME type,
         * taken from the extension or else from the stored resource with that path, and is then
         * re-encoded as an image. Any exception falls back to default loading.
         */
        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (TextUtils.isEmpty(url)) {
                return super.shouldInterceptRequest(view, request);
            }

            if (url.startsWith("http://") || url.startsWith("https://")) {
                return super.shouldInterceptRequest(view, request);
            }

            if (url.startsWith(CALLBACK_SCHEME) || url.startsWith(STATE_SCHEME) || url.startsWith(STATE_SCHEME_ALTERNATE)) {
                return super.shouldInterceptRequest(view, request);
            }

            try {
                String extension = FileCardUtils.getExtensionFromPath(url);
                if (extension.contains("ttf") || extension.contains("otf") || extension.contains("woff") || extension.contains("eot")) {
                    return super.shouldInterceptRequest(view, request);
                } else if (ASSET_FILE_EXTENSIONS.contains(extension)) {
                    String mimeType = getAssetMimeType(extension);
                    return getEditorResourceFromAsset(url, mimeType, "UTF-8");
                }

                String extensionForMimeType = MimeTypeMap.getFileExtensionFromUrl(url);
                String mimeType = extensionForMimeType != null ?
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension(extensionForMimeType) : null;
                // A literal "null" string is treated like a missing type. A URL with no known
                // extension gets its type from the resource stored under that path, if there is
                // one.
                if (TextUtils.isEmpty(mimeType) || mimeType.equals("null")) {
                    ZResource resource = getZNoteDataHelper().getResourceForPath(url);
                    if (resource != null) {
                        mimeType = resource.getMimeType();
                    }
                }

                // With no MIME type from either source, the request goes to default loading rather
                // than being guessed.
                if (TextUtils.isEmpty(mimeType)) {
                    return super.shouldInterceptRequest(view, request);
                }
                WebResourceResponse responseInit = getEditorResourceFromFile(url, mimeType, "UTF-8");

                if (responseInit == null) {
                    return super.shouldInterceptRequest(view, request);
                }
                return responseInit;
            } catch (Exception exception) {
                return super.shouldInterceptRequest(view, request);
            }
        }

        /**
         * Always returns true, so no navigation ever replaces the editor page. Prefixes are
         * matched on the raw URL and the payload is taken from the decoded one. For the state
         * schemes, replace removes every occurrence of the prefix before the JSON is parsed.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
            if (TextUtils.isEmpty(urlString)) {
                return true;
            }
            String decode = CommonUtils.INSTANCE.urlDecode(urlString);
            if (TextUtils.indexOf(urlString, CALLBACK_SCHEME) == 0) {
                callback(decode);
                return true;
            } else if (TextUtils.indexOf(urlString, STATE_SCHEME) == 0) {
                stateCheck(decode.replace(STATE_SCHEME, ""));
                return true;
            } else if (TextUtils.indexOf(urlString, STATE_SCHEME_ALTERNATE) == 0) {
                stateCheck(decode.replace(STATE_SCHEME_ALTERNATE, ""));
                return true;
            }

            return true;
        }
    }

    /**
     * The constructor calls this factory, so an override runs before any subclass fields are
     * initialized.
     */
    public EditorWebViewClient createWebviewClient() {
        return new EditorWebViewClient();
    }

    public void loadEditorDocumentHtml(String html, String contents, boolean isLightTheme, boolean isEditable, Context context) {
        isReady = false;
        mContents = contents == null ? "" : contents;
        if (html != null && html.length() > 10000) {
            showProgressDialog();
        }
        if (!isV2Editor) {
            String userFont = NoteBookBaseApplication.getInstance().getUserPreferences().getEditorFont();
            super.loadDataWithBaseURL("file:///android_asset/editor/", html, "text/html", "UTF-8", "");
            // Queued through exec, so the font family is applied only once the freshly loaded page
            // reports ready.
            setEditorFontFamily(userFont);
        } else {
            if (html != null)
                super.loadDataWithBaseURL("file:///android_asset/editor/", html, "text/html", "UTF-8", "");
        }
    }

    /**
     * Runs script immediately and ignores the result. It is only reached through exec after the
     * isReady check.
     */
    private void load(String content) {
        evaluateJavascript(content, null);
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.mTextChangeListener = listener;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Scroll offsets reach the registered callback after the WebView has handled them itself.
        if (onScrollChangedCallback != null) onScrollChangedCallback.onScrollChanged(l, t, oldl, oldt);
    }

    public void setOnScrollChangedCallback(final OnScrollChangeListener onScrollChangedCallback) {
        this.onScrollChangedCallback = onScrollChangedCallback;
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Tracks focus in isEditorFocused.
        this.isEditorFocused = focused;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The back key is handled on key-up before the IME sees it. An open tag popup, then an open
     * at-mention popup, gets the first chance to consume it. Otherwise the listener's onBackPress
     * runs and the key is consumed. Without a listener the method returns false; key-down and
     * other keys go to the default handling.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (mNoteEditorListener != null && mNoteEditorListener.handleTagPopup()) {
                return true;
            }
            if (mNoteEditorListener != null && mNoteEditorListener.handleAtMentionPopup()) {
                return true;
            }
            if (mNoteEditorListener != null) {
                mNoteEditorListener.onBackPress();
                return true;
            }
            return false;
        }
        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Asks ancestor views not to intercept the rest of this gesture, so a scrolling parent
        // cannot take over drags meant for selection or scrolling inside the page.
        requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(event);
    }

    /**
     * Decoration kinds used in the OnDecorationStateListener signature.
     */
    public enum Type {
        BOLD,
        ITALIC,
        SUBSCRIPT,
        SUPERSCRIPT,
        STRIKETHROUGH,
        UNDERLINE,
        H1,
        H2,
        H3,
        H4,
        H5,
        H6,
    }

    /**
     * Keeps only the RGB bits and formats them as six zero-padded uppercase hex digits: 0xFF00000A
     * gives "#00000A", and 0x80FF0000 gives "#FF0000" with alpha dropped.
     */
    private String convertHexColorString(int color) {
        return String.format("#%06X", (0xFFFFFF & color));
    }

    /**
     * Runs the script once the page is ready; until then it reposts itself every 100 ms with no
     * retry limit. Calls made before or during a load are therefore held rather than lost, but
     * each retries independently of the others.
     */
    public void exec(final String trigger) {
        if (isReady) {
            load(trigger);
        } else {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    exec(trigger);
                }
            }, 100);
        }
    }

    /**
     * Legacy only. It sends loadFontFace with the name, a CSS url() and the flag formatted by %b
     * as true or false. For example ("LibreBaskerville", false) becomes
     * loadFontFace('LibreBaskerville','url(<path>)',false). Nothing is sent when the name or its
     * resolved path is empty.
     */
    public void loadFonts(String fontName, boolean applyToGlobalScope) {
        if (!isV2Editor) {
            String fontPath = getFontPath(fontName);
            if (!TextUtils.isEmpty(fontName) && !TextUtils.isEmpty(fontPath)) {
                String javaScriptCall = String.format("javascript:loadFontFace('%1$s','url(%2$s)',%3$b)", fontName, fontPath, applyToGlobalScope);
                executeJavascript(javaScriptCall, null);
            }
        }

    }

    /**
     * A font file found in internal storage is addressed by its absolute path, except any Roboto
     * font, which always comes from assets. Everything else goes through the asset table, which
     * knows two names and returns "" for all others.
     */
    private String getFontPath(String fileName) {
        String fontPath = DisplayUtils.getFontPath(fileName, mContext);
        if (StorageUtils.getInstance().isFontInInternalStorage(fontPath) && !fontPath.contains("Roboto")) {
            fontPath = StorageUtils.getInstance().getAbsPathForFont(fontPath);
        } else {
            fontPath = getFontPathFromAsset(fontPath);
        }
        return fontPath;
    }

    private String getFontPathFromAsset(String fileName) {
        switch (fileName) {
            case "Roboto-Regular.ttf":
                return "file:///android_asset/fonts/Roboto-Regular.ttf";
            case "NotoSans":
                return "file:///android_asset/fonts/NotoSans-Regular.ttf";
            default:
                return "";
        }
    }

    /**
     * Same readiness wait as exec, but it keeps the callback. evaluateJavascript hands the
     * callback the result as JSON text, so a string comes back wrapped in double quotes.
     */
    public void executeJavascript(final String trigger, final ValueCallback<String> valueCallback) {
        if (isReady) {
            evaluateJavascript(trigger, valueCallback);
        } else {
            postDelayed(() -> executeJavascriptNow(trigger, valueCallback), 100);
        }
    }

    private void executeJavascriptNow(final String trigger, final ValueCallback<String> valueCallback) {
        executeJavascript(trigger, valueCallback);
    }

    /**
     * Sets the view background to the export colour, then asks the page for its full scroll height
     * in CSS pixels. The answer is rendered on the UI thread by renderImage.
     */
    public void exportImage(String fileName, String fullFilePath, String directory, int backgroundColor,
                            String noteTitle, ImageConversionListener listener) {
        setBackgroundColor(backgroundColor);
        float density = getResources().getDisplayMetrics().density;
        executeJavascript("javascript:(function(){ return Math.max(document.body.scrollHeight, document.documentElement.scrollHeight); })();",
                contentHeight -> post(() -> renderImage(contentHeight, density, backgroundColor, noteTitle,
                        fullFilePath, listener)));
    }

    /**
     * Turns the height into device pixels by dropping the JSON quotes and multiplying by density:
     * "2000" at density 2.75 gives 5500. Unparsable or missing text counts as 0, and then the
     * view's own height is used.
     */
    private void renderImage(String contentHeight, float density, int backgroundColor, String noteTitle,
                             String fullFilePath, ImageConversionListener listener) {
        try {
            float heightPx;
            if (contentHeight != null && !contentHeight.isEmpty()) {
                float parsedHeight;
                try {
                    parsedHeight = Float.parseFloat(contentHeight.replaceAll("\"", "").trim());
                } catch (NumberFormatException e) {
                    parsedHeight = 0.0f;
                }
                heightPx = parsedHeight * density;
            } else {
                heightPx = 0.0f;
            }
            int measuredHeight = heightPx > 0.0f ? (int) heightPx : getHeight();
            int width = getWidth();
            // The capture is never shorter than the view and never taller than 15000 px. With a
            // view height of 2000, 5500 stays 5500 and 20000 becomes 15000.
            int cappedHeight = Math.min(Math.max(measuredHeight, getHeight()), 15000);
            // Fall back to A4 dimensions when the view has not been measured
            int captureWidth = width <= 0 ? (int) (595.0f * density) : width;
            int captureHeight = cappedHeight <= 0 ? (int) (842.0f * density) : cappedHeight;
            // The WebView only draws what is laid out, so its layout height is temporarily
            // stretched to the capture height, and the drawing waits for the next global layout
            // pass.
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            int originalHeight = layoutParams != null ? layoutParams.height : 0;
            if (layoutParams != null) {
                layoutParams.height = captureHeight;
                setLayoutParams(layoutParams);
            }
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing itself first makes this a one-shot listener, so later layouts,
                    // including the height restore, do not trigger another export.
                    RichEditor.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    try {
                        Bitmap contentBitmap = Bitmap.createBitmap(captureWidth, captureHeight, Bitmap.Config.ARGB_8888);
                        Canvas contentCanvas = new Canvas(contentBitmap);
                        contentCanvas.drawColor(backgroundColor);
                        RichEditor.this.draw(contentCanvas);

                        // Sizes are in device pixels scaled from dp. At density 2 the margin is
                        // 96, the title 56, and the header 96+56+48=200. A 1080x5500 capture gives
                        // a 1272x5796 image: side margins on both sides, a header on top and one
                        // margin below.
                        int margin = (int) (48.0f * density);
                        int titleSize = (int) (28.0f * density);
                        int headerHeight = margin + titleSize + (int) (24.0f * density);
                        Bitmap outputBitmap = Bitmap.createBitmap(margin * 2 + captureWidth,
                                captureHeight + headerHeight + margin, Bitmap.Config.ARGB_8888);
                        Canvas outputCanvas = new Canvas(outputBitmap);
                        outputCanvas.drawColor(backgroundColor);

                        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                        paint.setColor(Color.parseColor("#1A1A1A"));
                        paint.setTextSize(titleSize);
                        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                        paint.setAntiAlias(true);
                        String title = noteTitle != null && !noteTitle.isEmpty() ? noteTitle : "Untitled";
                        float marginF = margin;
                        // ascent is negative, so a baseline at margin minus ascent puts the top of
                        // the title text on the top margin.
                        outputCanvas.drawText(title, marginF, marginF - paint.ascent(), paint);
                        outputCanvas.drawBitmap(contentBitmap, marginF, headerHeight, null);
                        contentBitmap.recycle();

                        // The PNG goes to fullFilePath, and PNG ignores the quality argument. The
                        // listener receives the path on success, or null with the same title when
                        // any step throws.
                        FileOutputStream outputStream = new FileOutputStream(fullFilePath);
                        outputBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                        outputStream.close();
                        outputBitmap.recycle();
                        if (listener != null) {
                            listener.imageConversionCompleted(fullFilePath, noteTitle);
                        }
                    } catch (Exception e) {
                        if (listener != null) {
                            listener.imageConversionCompleted(null, noteTitle);
                        }
                    } finally {
                        // The original layout height is restored in every case. The restore is
                        // posted so it runs after the current layout pass finishes.
                        if (layoutParams != null) {
                            layoutParams.height = originalHeight;
                            RichEditor.this.post(() -> RichEditor.this.setLayoutParams(layoutParams));
                        }
                    }
                }
            });
        } catch (Exception e) {
            if (listener != null) {
                listener.imageConversionCompleted(null, noteTitle);
            }
        }
    }

    /**
     * Copies the selection if there is one, otherwise the whole document. An empty selection comes
     * back from evaluateJavascript as the two-character JSON string "\"\"", and that is checked
     * explicitly. The action mode is closed before anything is copied.
     */
    public void copyAs(ActionMode mode, int copyAs) {
        executeJavascript("javascript:getHTMLOfSelection()", selection -> {
            mode.finish();
            if (StringExtensionsKt.isValidString(selection) && !selection.equals("\"\"")) {
                onClipboardCopy(WebEditorHelper.parseJSONEncodedContents(selection), copyAs);
            } else {
                // Nothing selected, copy the whole editor contents
                executeJavascript("javascript:getEditorContents(" + Boolean.FALSE + ")", contents -> {
                    if (StringExtensionsKt.isValidString(contents)) {
                        onClipboardCopy(WebEditorHelper.parseJSONEncodedContents(contents), copyAs);
                    }
                });
            }
        });
    }

    /**
     * Only switches into read-only mode; passing false sends nothing, so it cannot take the page
     * out of read-only.
     */
    public void setReadOnlyStatus(boolean isReadOnly) {
        if (isReadOnly) {
            exec("javascript:setReadOnlyMode();");
        }
    }

    /**
     * Lets a caller open or close the command gate directly, for example before the WebView client
     * has reported a load.
     */
    public void setReady(boolean isReady) {
        this.isReady = isReady;
    }

    public void setNote(ZNote note) {
        this.note = note;
    }

    public ZNote getNote() {
        return note;
    }

    /**
     * Returns the cached copy kept by callback, setContents and loadEditorDocumentHtml, not a
     * fresh read from the page.
     */
    public String getHtml() {
        return mContents;
    }

    public int getCurrentTheme() {
        return mCurrentTheme;
    }

    /**
     * The theme number is stored for getCurrentTheme in both modes but sent only to the legacy
     * page. Theme 1 with colour 0xFF202020 sends RE.setTheme('1','#202020').
     */
    public void setTheme(int color, int currentTheme) {
        this.mCurrentTheme = currentTheme;
        if (!isV2Editor)
            exec("javascript:RE.setTheme('" + currentTheme + "','" + convertHexColorString(color) + "' );");
    }

    public void setmNoteEditorListener(NoteEditorListener noteEditorListener) {
        this.mNoteEditorListener = noteEditorListener;
    }

    public NoteEditorListener getmNoteEditorListener() {
        return mNoteEditorListener;
    }

    /**
     * Only stores the pattern; onPageFinished applies it, so it takes effect on the next page
     * load.
     */
    public void setSearchMode(String pattern) {
        this.mSearchPattern = pattern;
    }

    public void setTextColor(int color) {
        String hexValue = convertHexColorString(color);
        if (isV2Editor) {
            exec("javascript:NotebookEditor.commands.setFontColor('" + hexValue + "');");
        } else {
            exec("javascript:RE.setTextColor('" + hexValue + "');");
        }
    }

    /**
     * The v2 call gets a value with the "px" suffix added, while the legacy call gets the bare
     * number and its own function name.
     */
    public void setFontSizePx(int px) {
        if (isV2Editor) {
            exec("javascript:NotebookEditor.commands.setFontSize('" + px + "px');");
        } else {
            exec("javascript:RE.setFontSizePx('" + px + "');");
        }
    }

    public void setFontSize(int fontSize) {
        if (isV2Editor) {
            exec("javascript:NotebookEditor.commands.setFontSize('" + fontSize + "');");
        } else {
            exec("javascript:RE.setFontSize('" + fontSize + "');");
        }
    }

    public void reloadImages() {
        if (!isV2Editor) {
            String refreshImages = "javascript:reloadImages()";
            Locale locale = Locale.ENGLISH;
            exec(refreshImages);
        }
    }

    public void setFocusAtEnd() {
        // Sent in both modes under the same global function name.
        exec("javascript:setFocusAtEnd()");
    }

    public void removeFormat() {
        if (!isV2Editor) exec("javascript:removeFormat();");
    }

    /**
     * The formatting commands from here on follow one pattern: NotebookEditor.commands in v2 mode,
     * RE methods or globals otherwise.
     */
    public void setUnderline() {
        if (isV2Editor) {
            exec("javascript:NotebookEditor.commands.toggleUnderline();");
        } else {
            exec("javascript:RE.setUnderline();");
        }
    }

    public void applyStrikeThrough() {
        if (isV2Editor) {
            exec("javascript:NotebookEditor.commands.toggleStrikethrough();");
        } else {
            exec("javascript:RE.applyStrikeThrough();");
        }
    }

    public void applyIndent() {
        if (isV2Editor) {
            exec("javascript:NotebookEditor.commands.indent();;");
        } else {
            exec("javascript:RE.applyIndent();");
        }
    }

    public void applyOutdent() {
        if (isV2Editor) {
            exec("javascript:NotebookEditor.commands.outdent();;");
        } else {
            exec("javascript:RE.applyOutdent();");
        }
    }

    public void applyJustify() {
        if (isV2Editor) {
            exec("javascript:NotebookEditor.commands.justifyContent(justify);");
        } else {
            exec("javascript:RE.applyJustify();");
        }
    }

    public void undo() {
        if (isV2Editor) {
            exec("javascript:NotebookEditor.commands.undo();");
        } else {
            exec("javascript:RE.undo();");
        }
    }

    public void redo() {
        if (isV2Editor) {
            exec("javascript:NotebookEditor.commands.redo();");
        } else {
            exec("javascript:RE.redo();");
        }
    }

    public void setBullets() {
        if (isV2Editor) {
            exec("javascript:NotebookEditor.commands.insertUnorderedList();");
        } else {
            exec("javascript:RE.setBullets();");
        }
    }

    public void setNumbers() {
        if (isV2Editor) {
            exec("javascript:NotebookEditor.commands.insertOrderedList();");
        } else {
            exec("javascript:RE.setNumbers();");
        }
    }

    public void linkify() {
        if (!isV2Editor)
            exec("javascript:RE.linkify();");
    }

    public void setHeading(int heading) {
        if (!isV2Editor)
            exec("javascript:RE.setHeading('" + heading + "');");
    }

    public void setPlaceholder(String placeholder) {
        if (!isV2Editor)
            exec("javascript:RE.setPlaceholder('" + placeholder + "');");
    }

    public void setAlignLeft() {
        if (isV2Editor) {
            exec("javascript:NotebookEditor.commands.justifyContent(left);");
        } else {
            exec("javascript:RE.setJustifyLeft();");
        }
    }

    public void setAlignCenter() {
        if (isV2Editor) {
            exec("javascript:NotebookEditor.commands.justifyContent(center);");
        } else {
            exec("javascript:RE.setJustifyCenter();");
        }
    }

    public void setAlignRight() {
        if (isV2Editor) {
            exec("javascript:NotebookEditor.commands.justifyContent(right);");
        } else {
            exec("javascript:RE.setJustifyRight();");
        }
    }

    public void setBold() {
        if (isV2Editor) {
            exec("javascript:NotebookEditor.commands.toggleBold();");
        } else {
            exec("javascript:RE.setBold();");
        }
    }

    public void setItalic() {
        if (isV2Editor) {
            exec("javascript:NotebookEditor.commands.toggleItalic();");
        } else {
            exec("javascript:RE.setItalic();");
        }
    }

    public void deleteLink() {
        if (isV2Editor) {
            exec("javascript:NotebookEditor.commands.deleteLink();");
        } else {
            exec("javascript:deleteLink();");
        }
    }

    public void removeHighlight() {
        if (!isV2Editor)
            exec("javascript:RE.removeHighlight();");
    }

    public void highlightSelection() {
        if (!isV2Editor)
            exec("javascript:highlightSelection();");
    }

    public void setFont(String fontName) {
        if (!isV2Editor)
            exec("javascript:RE.setFont('" + fontName + "');");
    }

    /**
     * Sent in both modes, unlike setFont, which is sent only to the legacy page.
     */
    public void setEditorFont(String fontName) {
        exec("javascript:setBaseFont('" + fontName + "');");
    }

    public void setEditorHeight(int height) {
        if (!isV2Editor)
            exec("javascript:RE.setHeight('" + height + "px');");
    }

    /**
     * Also called from the constructor with the screen width, so the legacy page starts out as
     * wide as the display.
     */
    public void setEditorWidth(int px) {
        if (!isV2Editor)
            exec("javascript:RE.setWidth('" + px + "px');");
    }

    public void enableWriteMode() {
        // Both mode switches go through exec and are logged under "Editor Mode".
        final String writelock = "javascript:enableWriteMode();";
        Log.d("Editor Mode", "Write Mode Entered");
        exec(writelock);
    }

    public void enableReadMode() {
        final String writelock = "javascript:enableReadMode();";
        Log.d("Editor Mode", "Read Mode Entered");
        exec(writelock);
    }

    public void focusEditor() {
        // View focus comes first, so the WebView can receive key input before the legacy page
        // moves its caret.
        requestFocus();
        if (!isV2Editor)
            exec("javascript:RE.focus();");
    }

    /** Puts the cursor in the editor and brings up the soft keyboard for it. */
    public void focusAndShowKeyboard() {
        // Focus has to be requested before the keyboard is shown, so that the keyboard attaches to
        // this view.
        focusEditor();
        com.zoho.notebook.nb_core.utils.KeyBoardUtil.showSoftKeyboard(getContext(), this);
    }

    /**
     * Hands the editor's current content (the html it last reported) to the callback, so the
     * caller can tell whether it changed from what it stored. Nothing happens without a callback.
     */
    public void isContentChanged(ValueCallback<String> contentCallback) {
        if (contentCallback != null) {
            contentCallback.onReceiveValue(getHtml());
        }
    }

    public void focusAfterWriteLock() {
        requestFocus();
        if (!isV2Editor)
            exec("javascript:focusAfterWriteLock();");
    }


    public void focusFirstDiv() {
        if (!isV2Editor)
            exec("javascript:focusFirstDiv();");
    }

    public void clearFocusEditor() {
        if (!isV2Editor)
            exec("javascript:RE.blurFocus();");
    }

    public void removeHeading() {
        if (!isV2Editor)
            exec("javascript:RE.removeFormatting();");
    }

    public void isImageAllowed() {
        if (!isV2Editor)
            exec("javascript:isImageAllowed();");
    }

    /**
     * Rows and columns go into the call as plain integers, for example insertTable(3,2).
     */
    public void insertTable(int row, int col) {
        if (isV2Editor) {
            exec("javascript:NotebookEditor.commands.insertTable(" + row + "," + col + ")");
        } else {
            Locale locale = Locale.ENGLISH;
            exec("javascript:insertTable(" + row + "," + col + ")");
        }

    }

    /**
     * Only the link is URL-encoded: spaces become '+' and quotes become %27, so the single-quoted
     * JavaScript literal stays intact. The id is inserted as is.
     */
    public void updateHyperlink(String id, String link) {
        try {
            if (isV2Editor) {
                exec("javascript:NotebookEditor.commands.insertEditedLink('" + id + "', '" + URLEncoder.encode(link, "UTF-8") + "');");
            } else {
                exec("javascript:updateHyperlink('" + id + "', '" + URLEncoder.encode(link, "UTF-8") + "');");
            }

        } catch (UnsupportedEncodingException e) {
            com.zoho.notebook.nb_core.log.Log.logException(e);
        }
    }

    /**
     * jsString turns id, noteId and title into double-quoted JavaScript literals with escapes, so
     * a title such as He said "hi" becomes "He said \"hi\"". The link is URL-encoded instead.
     */
    public void convertHyperlinkToZLink(String id, String noteId, String title, String link) {
        try {
            exec("javascript:convertHyperlinkToZlink(" + jsString(id) + "," + jsString(noteId) + "," + jsString(title) + ", '" + URLEncoder.encode(link, "UTF-8") + "');");
        } catch (UnsupportedEncodingException e) {
            com.zoho.notebook.nb_core.log.Log.logException(e);
        }
    }

    public void convertZLinkToHyperlink(String id, String noteId, String url) {
        try {
            exec("javascript:convertZLinkToHyperlink('" + id + "','" + noteId + "', '" + URLEncoder.encode(url, "UTF-8") + "');");
        } catch (UnsupportedEncodingException e) {
            com.zoho.notebook.nb_core.log.Log.logException(e);
        }
    }

    public void updateZLink(String id, String noteId, String zLinkTitle) {
        try {
            exec("javascript:updateZLink('" + id + "','" + noteId + "', '" + URLEncoder.encode(zLinkTitle, "UTF-8") + "');");
        } catch (UnsupportedEncodingException e) {
            com.zoho.notebook.nb_core.log.Log.logException(e);
        }
    }

    /**
     * Inserting rows or columns before or after the current cell exists only in v2 mode. The
     * legacy page instead uses addRowInTable and addColumnInTable, which take a total count.
     */
    public void addRowAfter() {
        if (isV2Editor) {
            exec("javascript:NotebookEditor.commands.addRowAfter();");
        }
    }

    public void addRowBefore() {
        if (isV2Editor) {
            exec("javascript:NotebookEditor.commands.addRowBefore();");
        }
    }

    public void addRowInTable(int totalRow) {
        Locale locale = Locale.ENGLISH;
        exec("javascript:addTableRow(" + totalRow + ")");
    }

    public void addColumnAfter() {
        if (isV2Editor) {
            exec("javascript:NotebookEditor.commands.addColumnAfter();");
        }
    }

    public void addColumnBefore() {
        if (isV2Editor) {
            exec("javascript:NotebookEditor.commands.addColumnBefore();");
        }
    }

    public void addColumnInTable(int totalColumn) {
        Locale locale = Locale.ENGLISH;
        exec("javascript:addTableColumn(" + totalColumn + ")");
    }

    /**
     * v2 deletes the row at the cursor and ignores newRowIndex; the legacy call passes the index
     * through.
     */
    public void deleteRow(int newRowIndex) {
        String deleteTable;
        if (isV2Editor) {
            deleteTable = "javascript:NotebookEditor.commands.deleteRow();";
        } else {
            Locale locale = Locale.ENGLISH;
            deleteTable = "javascript:deleteRow(" + newRowIndex + ")";
        }
        exec(deleteTable);
    }

    public void deleteColumn(int columnIndex) {
        String deleteColumn;
        if (isV2Editor) {
            deleteColumn = "javascript:NotebookEditor.commands.deleteColumn();";
        } else {
            Locale locale = Locale.ENGLISH;
            deleteColumn = "javascript:deleteColumn(" + columnIndex + ")";
        }
        exec(deleteColumn);
    }

    public void deleteTable() {
        String deleteTable;
        if (isV2Editor) {
            Locale locale = Locale.ENGLISH;
            deleteTable = "javascript:NotebookEditor.commands.deleteTable();";
        } else {
            Locale locale = Locale.ENGLISH;
            deleteTable = "javascript:deleteTable()";
        }
        exec(deleteTable);
    }

    public void deleteImagesInEditor(String id) {
        exec("javascript:deleteImage('" + id + "');");
    }

    public void insertRuler() {
        if (isV2Editor) {
            exec("javascript:NotebookEditor.commands.insertHorizontalRule();");
        } else {
            exec("javascript:RE.insertRuler();");
        }
    }

    /**
     * v2 inserts using a fixed format pattern and ignores the date argument; the legacy page
     * receives date unchanged.
     */
    public void insertDate(String date) {
        if (isV2Editor) {
            exec("javascript:NotebookEditor.commands.insertDateTime('dd/mm/yyyy');");
        } else {
            exec("javascript:RE.insertDate('" + date + "');");
        }
    }

    /**
     * Legacy only. The first character of name, taken before '#' is stripped, is sent along with
     * the URL-encoded name without any '#'. "#work" sends '#' and "work". An empty name throws
     * from charAt, which this catch does not handle.
     */
    public void insertTag(long id, String name, String uuid) {
        if (!isV2Editor) {
            try {
                exec("javascript:insertTag('" + id + "', '" + name.charAt(0) + "', '" + uuid + "', '" + URLEncoder.encode(name.replaceAll("#", ""), "UTF-8") + "');");
            } catch (UnsupportedEncodingException e) {
                com.zoho.notebook.nb_core.log.Log.logException(e);
            }
        }
    }

    /**
     * Name and address are URL-encoded because they can contain arbitrary text; the ids and icon
     * scope go in unencoded.
     */
    public void insertAtMention(String id, String name, String iamid, String iconScope, String address) {
        if (!isV2Editor) {
            try {
                exec("javascript:insertAtMention('" + id + "', '" + iamid + "', '" + iconScope + "', '" + URLEncoder.encode(name, "UTF-8") + "', '" + URLEncoder.encode(address, "UTF-8") + "');");
            } catch (UnsupportedEncodingException e) {
                com.zoho.notebook.nb_core.log.Log.logException(e);
            }
        }
    }

    public void replaceAtMentionImage(String replaceId, String existingIAMId, String replaceIAMId, String base64String) {
        if (!isV2Editor) {
            try {
                // Base64 contains '+', '/' and '=', which URLEncoder turns into %2B, %2F and %3D.
                exec("javascript:replaceAtMentionImage('" + replaceId + "', '" + existingIAMId + "', '" + replaceIAMId + "', '" + URLEncoder.encode(base64String, "UTF-8") + "');");
            } catch (UnsupportedEncodingException e) {
                com.zoho.notebook.nb_core.log.Log.logException(e);
            }
        }
    }

    public void insertCode() {
        if (isV2Editor) {
            exec("javascript:NotebookEditor.commands.insertCode();");
        } else {
            exec("javascript:insertCode();");
        }
    }

    public void insertHash() {
        exec("javascript:insertHash();");
    }

    public void onTagsPopupDismiss() {
        exec("javascript:onTagsPopupDismiss();");
    }

    public void onAtMentionsDismiss() {
        exec("javascript:onAtMentionDismiss();");
    }

    /**
     * The same colour is sent to whichever API is active; in v2 mode it sets the background colour
     * of the selection.
     */
    public void highlightText(String hexColor) {
        String highlightText = "javascript:highlightText('" + hexColor + "')";
        if (isV2Editor) {
            highlightText = "javascript:NotebookEditor.commands.setBackgroundColor('" + hexColor + "')";
        }
        exec(highlightText);
    }

    public void performCheckTodo() {
        // Uses executeJavascript with no callback. Like exec, it waits for readiness and ignores
        // the result.
        executeJavascript("javascript:performCheckTodo();", null);
    }

    public void insertTodo() {
        if (isV2Editor) {
            exec("javascript:NotebookEditor.commands.insertChecklist();");
        } else {
            // Legacy to-dos are stamped with the time string from EditorUtils.getCurrentTime().
            exec("javascript:RE.setTodo('" + EditorUtils.getCurrentTime() + "');");
        }
    }

    public void undoInsert() {
        ((Activity) mContext).runOnUiThread(() -> performUndoInsert());
    }

    private void performUndoInsert() {
        executeJavascript("javascript:undoInsert();", null);
    }

    /**
     * Both overloads only forward to the NoteEditorListener and do nothing when none is set.
     */
    public void setStyleOptionsStatus(int styleId, String value) {
        NoteEditorListener listener = getmNoteEditorListener();
        if (listener != null) {
            listener.setStyleOptionsStatus(styleId, value);
        }
    }

    public void setStyleOptionsStatus(int styleId, boolean enabled) {
        NoteEditorListener listener = getmNoteEditorListener();
        if (listener != null) {
            listener.setStyleOptionsStatus(styleId, enabled);
        }
    }

    private void enableUndo(boolean isEnable) {
        isUndoEnabled = isEnable;
    }

    public void setUndoStatus(boolean isEnable) {
        NoteEditorListener listener = getmNoteEditorListener();
        if (listener != null) {
            listener.setUndoStatus(isEnable);
        }
    }

    public void setHighlightState(String backColor, String foreColor) {
        // Highlighted text is recognised by its RGBA highlight colour; the plain text colour for the note background also counts
        boolean isHighlightedText = backColor.equalsIgnoreCase("rgba(0, 0, 0, 0.7)") || backColor.equalsIgnoreCase("rgba(255, 255, 255, 0.7)");
        // The note colour decides which text colour counts as plain. On a bright note, white text
        // counts; on a dark note, black text counts. The highlight backgrounds count either way.
        // For example, on a bright note "rgb(255, 255, 255)" reports true as style 20. Matching
        // ignores case but is otherwise exact, so "rgba(0,0,0,0.7)" without spaces does not match.
        if (note != null) {
            boolean isFontPlainColorApplied;
            if (ColorUtil.isBrightColor(note.getColor())) {
                isFontPlainColorApplied = isHighlightedText || foreColor.equalsIgnoreCase("rgb(255, 255, 255)");
            } else {
                isFontPlainColorApplied = isHighlightedText || foreColor.equalsIgnoreCase("rgb(0, 0, 0)");
            }
            setStyleOptionsStatus(20, isFontPlainColorApplied);
        }
    }

    public void setRedoStatus(boolean isEnable) {
        NoteEditorListener listener = getmNoteEditorListener();
        if (listener != null) {
            listener.setRedoStatus(isEnable);
        }
    }

    public void setOnDecorationChangeListener(OnDecorationStateListener listener) {
        this.mDecorationStateListener = listener;
    }

    public void pastePlaintextData(String data) {
        try {
            exec("javascript:pastePlaintextData('" +  URLEncoder.encode(data, "UTF-8") + "');");
        } catch (UnsupportedEncodingException e) {
            com.zoho.notebook.nb_core.log.Log.logException(e);
        }
    }

    public void pasteSanitizedHtml(String html) {
        // Paste is refused with a toast when the pasted HTML's character count plus the note's
        // computed size exceeds the allowed card size. A note of 9500 with 600 characters pasted
        // against a limit of 10000 gives 10100 and is rejected.
        long noteSize = ZNoteDataHelperExtensionKt.computeNoteSize(getZNoteDataHelper(), note);
        long cardSize = getPaidFrameworkUtils().getAllowedNoteCardSize(note);
        if (html.length() + noteSize > cardSize) {
            Toast.makeText(mContext, R.string.note_size_exceeded, Toast.LENGTH_SHORT).show();
        } else {
            try {
                // The user's linkify preference goes in as a bare true or false argument after the
                // encoded HTML.
                exec("javascript:pasteSanitizedHtml('" + java.net.URLEncoder.encode(html, "UTF-8") + "'," + NoteBookBaseApplication.getInstance().getUserPreferences().isLinkifyURL() + ");");
            } catch (UnsupportedEncodingException e) {
                com.zoho.notebook.nb_core.log.Log.logException(e);
            }
        }
    }

    private PaidFrameworkUtils getPaidFrameworkUtils() {
        if (mPaidFrameworkUtils == null) {
            mPaidFrameworkUtils = NoteBookApplication.getInstance().getPaidFrameworkUtils();
        }
        return mPaidFrameworkUtils;
    }

    /**
     * Prepares the clipboard for sanitizing. HTML is wrapped in a div, and a valid URL is returned
     * bare so that sanitizeHtmlForWebEditor can offer a link preview. Other text is HTML-escaped
     * and wrapped, so "<b>" pastes as visible text. An empty clipboard gives "".
     */
    private String getClipboardData() {
        ClipBoardUtil.ClipBoardData clipBoardData = ClipBoardUtil.getClipBoardData(mContext);
        if (!TextUtils.isEmpty(clipBoardData.getData())) {
            if (clipBoardData.getMimeType().equals("text/html")) {
                return "<div>" + clipBoardData.getData() + "</div>";
            } else if (StringExtensionsKt.isValidUrl(clipBoardData.getData())) {
                //just send as it is
                return clipBoardData.getData();
            } else {
                //escaped
                return "<div>" + Html.escapeHtml(clipBoardData.getData()) + "</div>";
            }
        }
        return "";
    }

    /**
     * Prints the WebView's own print adapter to a PDF on A4 at 600 dpi. The margins are in mils,
     * so 70 is 0.07 inch. fileDirectory is used directly as the output File, and completion is
     * reported to pdfListener.
     */
    public void exportPDF(String jobName, String filePrefix, String fileDirectory, PdfConversionListener pdfListener) {
        PrintAttributes printAttrs = new PrintAttributes.Builder()
                .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(new PrintAttributes.Resolution("pdf", "pdf", 600, 600))
                .setMinMargins(new PrintAttributes.Margins(70, 70, 70, 70)).build();

        File outputFile = new File(fileDirectory);
        PrintDocumentAdapter documentAdapter = createPrintDocumentAdapter();
        PdfPrint pdfPrint = new PdfPrint(printAttrs);
        pdfPrint.createPDF(documentAdapter, jobName, filePrefix, outputFile, pdfListener);
    }

    /**
     * For font "NotoSans" and size 18 this yields "font-family : NotoSans;font-size : 18px;".
     */
    public String getEditorStyle() {
        return "font-family : " +
                NoteBookBaseApplication.getInstance().getUserPreferences().getEditorFont() + ";" +
                "font-size : " +
                NoteBookBaseApplication.getInstance().getUserPreferences().getNewFontSize() + "px;";
    }

    /**
     * From shouldInterceptRequest only "css" and "js" reach this method, because font extensions
     * are sent to default loading first. Unknown extensions return "".
     */
    public String getAssetMimeType(String extension) {
        switch (extension) {
            case "eot":
            case "ttf":
            case "woff":
            case "otf":
                return "application/x-font-opentype";
            case "css":
                return "text/css";
            case "js":
                return "text/javascript";
            default:
                return "";
        }
    }

    public WebResourceResponse getEditorResourceFromAsset(String url, String mimeType, String encoding) throws IOException {
        String assetPrefix = "file:///android_asset/";
        String assetPath = url.startsWith(assetPrefix) ? url.substring(assetPrefix.length()) : url;
        InputStream inputStream = mContext.getAssets().open(assetPath);
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Access-Control-Allow-Origin", "*");
        return new WebResourceResponse(mimeType, encoding, 200, "OK", headers, inputStream);
    }

    private InputStream getBitmapInputStream(Bitmap bitmap, Bitmap.CompressFormat compressFormat) {
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        // Quality 80 applies to JPEG and WEBP; PNG ignores it.
        bitmap.compress(compressFormat, 80, bao);
        byte[] byteArray = bao.toByteArray();

        return new ByteArrayInputStream(byteArray);
    }

    /**
     * Rewrites editor-only markup before it reaches the clipboard. Tag chips become plain text
     * with their prefix, "#" by default, so a chip "work" copies as "#work". Table wrappers are
     * unwrapped and table setting controls are removed. Share elements become "@" plus their text
     * and are unwrapped, so only that text remains. Empty input copies nothing.
     */
    public void onClipboardCopy(String contents, int copyAs) {

        if (!TextUtils.isEmpty(contents)) {
            Document document = Parser.parse(contents, "");
            document.outputSettings().prettyPrint(false);

            Elements tags = document.getElementsByClass("tag");
            for (Element e : tags) {
                String tagText = e.text();
                String prefix = e.attr("data-prefix");
                if (TextUtils.isEmpty(prefix)) {
                    prefix = "#";
                }
                e.text(prefix + tagText);
                e.unwrap();
            }

            Elements tableWrappers = document.select(".ztablewrapper");
            for (Element wrapper : tableWrappers) {
                wrapper.unwrap();
            }

            Elements tableHeaderSettings = document.select(".settingsHeader");
            for (Element headerSetting : tableHeaderSettings) {
                headerSetting.remove();
            }

            Elements tableRowSettings = document.select(".zTableRowSetting");
            for (Element rowSetting : tableRowSettings) {
                rowSetting.remove();
            }

            Elements tableColumnSettings = document.select(".zTableColumnSetting");
            for (Element columnSetting : tableColumnSettings) {
                columnSetting.remove();
            }

            Elements elements = document.getElementsByClass("zShare");
            for (Element element : elements) {
                Element e = element;
                String text = e.text();
                String dataHref = e.attr("data-href");
                // Renaming the share element to an anchor and adding an href happens before
                // unwrap, and unwrap then drops the element itself and keeps only its "@" text.
                e.tagName("a");
                e.removeAttr("src");
                e.attr("href", dataHref);
                e.text("@" + text);
                e.unwrap();
            }
            WebEditorHelper.setClipboardData(mContext, document.body().html(), copyAs);
        }
    }

    public void insertLink(String url, String title) {
        try {
            // A null title falls back to the URL, so the link text shows the address itself.
            exec("javascript:insertLink('" + URLEncoder.encode(title == null ? url : title, "UTF-8") + "', '" + URLEncoder.encode(url, "UTF-8") + "');");
        } catch (UnsupportedEncodingException e) {
            com.zoho.notebook.nb_core.log.Log.logException(e);
        }
    }

    public void insertLinkCard(String link, String imageUrl, String title) {
        try {
            if (!isV2Editor)
                exec("javascript:RE.insertLinkCard('" + URLEncoder.encode(link, "UTF-8") + "', " + jsString(imageUrl) + "," + jsString(title) + ");");
        } catch (UnsupportedEncodingException e) {
            com.zoho.notebook.nb_core.log.Log.logException(e);
        }
    }

    public void delinkCard() {
        if (isV2Editor) {
            exec("javascript:NotebookEditor.commands.delink();");
        } else {
            exec("javascript:delinkCard();");
        }
    }

    public void insertHTML(String html) {
        try {
            if (html == null)
                html = "";
            // Same encoded payload either way: v2 replaces the whole document with it, while the
            // legacy page inserts it as unformatted content at the cursor.
            String jsCall = isV2Editor ? "javascript:NotebookEditor.setHTMLContent('" : "javascript:insertUnformattedContent('";
            exec(jsCall + java.net.URLEncoder.encode(html, "UTF-8") + "');");
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    public void setBodyPadding(int padding) {
        exec("javascript:setBodyPadding('" + padding + "');");
    }

    public void insertFile(String documentId, String documentName, String documentPath, String documentSize, String documentExtn) {
        if (!isV2Editor)
            exec("javascript:RE.insertFile(" + jsString(documentId) + ", " + jsString(documentName) + ", " + jsString(documentPath) + ", " + jsString(documentSize) + ", " + jsString(documentExtn) + ");");
    }

    /**
     * JSONObject.quote gives a double-quoted literal with quotes, backslashes and control
     * characters escaped, so it can be embedded straight into a JavaScript call.
     */
    private static String jsString(String value) {
        return JSONObject.quote(value);
    }

    /**
     * url, id, mimeType and size are inserted unencoded into single-quoted literals; v2 uses only
     * the url.
     */
    public void insertImage(String url, String id, String mimeType, String size) {
        if (isV2Editor) {
            exec("javascript:NotebookEditor.commands.insertImage('" + url + "', { isURL: true });");
        } else {
            exec("javascript:RE.insertImage('" + url + "', '" + id + "' , '" + mimeType + "' , '" + size + "' , 'ZImage');");
        }
    }

    public void insertScannedTable(String content) {
        // Scanned tables go through the same sanitizer with order 0 and no tags, gain a trailing
        // empty line, and then face pasteSanitizedHtml's size limit.
        pasteSanitizedHtml(RichEditorExtensionKt.getSanitizedHtmlForEditor(this, content, 0, "") + "<div><br/></div>");
    }

    private void setEditorFontFamily(String fontFamily) {
        try {
            exec("javascript:setEditorFontFamily('" + fontFamily + "');");
        } catch (Exception exception) {
            Log.logException(exception);
        }
    }

    /**
     * Sanitizes pasted content off the UI thread. The editor's current image count serves as the
     * starting resource order, read before the task starts. A URL result may become a link
     * preview: online it is always fetched, offline only when a stored preview exists. Other
     * results, and URLs with previews disabled, are pasted directly and the progress dialog
     * hidden. An empty result does nothing.
     */
    private void sanitizeHtmlForWebEditor(String content, String tags) {
        final String pastedData = content;
        final int order = getEditorAttachmentSize();
        new AsyncTask<Object, Object, String>() {
            ProgressDialog pasteProgress;
            final int resourceOrder = order;

            @Override
            public void onPreExecute() {
                showProgressDialog();
            }

            @Override
            public String doInBackground(Object... voids) {
                String result = "";
                try {
                    if (!TextUtils.isEmpty(pastedData)) {
                        result = RichEditorExtensionKt.getSanitizedHtmlForEditor(RichEditor.this, pastedData, resourceOrder, tags);
                    }
                } catch (Exception exception) {
                    Log.logException(exception);
                }
                return result;
            }

            @Override
            public void onPostExecute(String result) {
                if (!TextUtils.isEmpty(result)) {
                    if (StringExtensionsKt.isValidUrl(result)) {
                        if (WebEditorHelper.isLinkPreviewAllowed(tags) && NoteBookBaseApplication.getInstance().getUserPreferences().isLinkifyURL() && NoteBookBaseApplication.getInstance().getUserPreferences().isShowLinkPreview()) {
                            if (!isOnline()) {
                                if (new ReaderViewUtils().isLinkPreviewExists(NoteBookApplication.getContext(), result)) {
                                    RichEditorExtensionKt.fetchLinkPreview(RichEditor.this, mContext, result);
                                } else {
                                    pasteSanitizedHtml(result);
                                    hideProgressDialog();
                                }
                            } else {
                                RichEditorExtensionKt.fetchLinkPreview(RichEditor.this, mContext, result);
                            }
                        } else {
                            pasteSanitizedHtml(result);
                            hideProgressDialog();
                        }
                    } else {
                        pasteSanitizedHtml(result);
                        hideProgressDialog();
                    }
                }
            }
        }.execute();
    }

    /**
     * Reports whether the active network is connected or connecting. It relies on the
     * ConnectivityManager, which needs the network-state permission.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    public void updateDownloadedImage(String resourcePath, String downloadedPath) {
        try {
            // Only the downloaded path is URL-encoded; resourcePath goes in as is and identifies
            // the element to update.
            if (!isV2Editor)
                exec("javascript:updateDownloadedImage('" + resourcePath + "','" + URLEncoder.encode(downloadedPath, "UTF-8") + "');");
        } catch (UnsupportedEncodingException e) {
            Log.logException(e);
        }
    }

    public void updateDownloadedAudio(String resourcePath, String downloadedPath, String type) {
        if (!isV2Editor)
            exec("javascript:updateDownloadedAudio('" + resourcePath + "', '" + downloadedPath + "', '" + type + "');");
    }

    public void insertAudio(String id, String type, String name, String size) {
        if (!isV2Editor)
            exec("javascript:RE.insertAudio(" + jsString(id) + ", " + jsString(type) + ", " + jsString(name) + ", " + jsString(size) + ");");
    }

    public void updateSketchInEditor(String relativePath, String absPath, String id) {
        try {
            if (!isV2Editor)
                exec("javascript:updateSketch('" + relativePath + "','" + absPath + "','" + URLEncoder.encode(id, "UTF-8") + "');");
        } catch (UnsupportedEncodingException e) {
            Log.logException(e);
        }
    }

    public void updateResource(String resourcePath, String downloadedPath, String type) {
        try {
            if (!isV2Editor)
                exec("javascript:updateResource('" + resourcePath + "','" + downloadedPath + "','" + URLEncoder.encode(type, "UTF-8") + "');");
        } catch (UnsupportedEncodingException e) {
            Log.logException(e);
        }
    }

    public void updateAudioStatus(String id, String status) {
        exec("javascript:updateAudioStatus('" + id + "', '" + status + "');");
    }

    public void insertSketch(String id, String type, String name, String size, String extension) {
        if (!isV2Editor)
            exec("javascript:RE.insertSketch(" + jsString(id) + ", " + jsString(type) + " , " + jsString(name) + ", " + jsString(size) + " , " + jsString(extension) + " , 'ZSketch');");
    }

    public void insertBlockQuote() {
        if (isV2Editor) {
            exec("javascript:NotebookEditor.commands.insertQuote();");
        } else {
            exec("javascript:insertBlockQuote();");
        }
    }

    /**
     * Appends a stylesheet link to the page's head from an inline script. The path goes inside a
     * double-quoted literal unescaped, so it must not contain a double quote.
     */
    public void loadCSS(String cssFilePath) {
        String jsCSSImport = "(function() {" +
                "    var head  = document.getElementsByTagName(\"head\")[0];" +
                "    var link  = document.createElement(\"link\");" +
                "    link.rel  = \"stylesheet\";" +
                "    link.type = \"text/css\";" +
                "    link.href = \"" + cssFilePath + "\";" +
                "    link.media = \"all\";" +
                "    head.appendChild(link);" +
                "}) ();";

        exec("javascript:" + jsCSSImport);
    }

    public void disableSpellCheck() {
        if (!isV2Editor) exec("javascript:RE.disableSpellCheck();");
    }

    public void removeSketchPlaceholder(String id) {
        if (!isV2Editor) exec("javascript:RE.removeSketchPlaceholder('" + id + "');");
    }

    public void insertSketchPlaceholder(String id, String path, String name, String type) {
        if (!isV2Editor) {
            try {
                // The id is URL-encoded, while path, name and type are quoted with jsString.
                exec("javascript:RE.insertSketchPlaceholder('" + URLEncoder.encode(id, "UTF-8") + "', " + jsString(path) + " ," + jsString(name) + " , " + jsString(type) + " , 'ZSketch');");
            } catch (UnsupportedEncodingException e) {
                Log.logException(e);
            }
        }
    }

    public void insertAudioPlaceholder(String id, String name) {
        if (!isV2Editor) {
            try {
                exec("javascript:RE.insertAudioPlaceholder('" + id + "', '" + URLEncoder.encode(name, "UTF-8") + "');");
            } catch (UnsupportedEncodingException e) {
                Log.logException(e);
            }
        }
    }

    public HtmlHelper getHtmlHelper() {
        if (mHtmlHelper == null) {
            mHtmlHelper = new HtmlHelper();
        }
        return mHtmlHelper;
    }

    /**
     * findAllAsync delivers its counts through the find listener set up in the constructor; an
     * empty pattern clears the current highlights instead.
     */
    public void searchTextInsideNote(String searchPattern) {
        if (!TextUtils.isEmpty(searchPattern)) {
            findAllAsync(searchPattern);
        } else {
            clearMatches();
        }
    }

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    public interface OnDecorationStateListener {
        void onStateChangeListener(String text, List<RichEditor.Type> types);
    }

    public interface OnScrollChangeListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public interface AfterInitialLoadListener {
        void onAfterInitialLoad(boolean isReady);
    }

    /**
     * Listener and click-tracking fields, filled by their setters. The clicked class and id are
     * written by the page through WebAppInterface.
     */
    private OnTextChangeListener mTextChangeListener;
    private OnDecorationStateListener mDecorationStateListener;
    private AfterInitialLoadListener mLoadListener;
    private String mSearchPattern;
    private String clickedElementClass;
    private String clickedElementId;

    public String getClickedElementId() {
        return clickedElementId;
    }

    public void setClickedElementId(String clickedElementId) {
        this.clickedElementId = clickedElementId;
    }

    public void setOnInitialLoadListener(AfterInitialLoadListener listener) {
        this.mLoadListener = listener;
    }

    public class WebAppInterface {
        Context mContext;

        public WebAppInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void insertTag(int x, int y, String query) {
            if (mContext != null)
                mNoteEditorListener.initializeTagSuggestionsPopup(x, y, query);
        }

        @JavascriptInterface
        public void updateTagSuggestions(String query) {
            mNoteEditorListener.updateTagSuggestions(query);
        }

        @JavascriptInterface
        public void insertAtMention(int x, int y, String query) {
            mNoteEditorListener.initializeAtMention(x, y, query);
        }

        @JavascriptInterface
        public void dismissTagSuggestions() {
            mNoteEditorListener.dismissTagSuggestions();
        }

        @JavascriptInterface
        public void dismissAtMentions() {
            mNoteEditorListener.dismissAtMentions();
        }

        @JavascriptInterface
        public void onCheckTodo() {
            mNoteEditorListener.onCheckTodo();
        }

        @JavascriptInterface
        public void onEnterWriteMode() {
            mNoteEditorListener.onEnterWriteMode();
        }

        @JavascriptInterface
        public void showIndentAlert() {
            if (mContext != null) {
                Toast.makeText(mContext, R.string.indent_alert_text, Toast.LENGTH_SHORT).show();
            }
        }

        @JavascriptInterface
        public void showOutdentAlert() {
            if (mContext != null) {
                Toast.makeText(mContext, R.string.outdent_alert_text, Toast.LENGTH_SHORT).show();
            }
        }

        @JavascriptInterface
        public void onEditNonEditableBlock(String outerHTML) {
            mNoteEditorListener.getSimplifiedContents(outerHTML);
        }

        @JavascriptInterface
        public void onMoreOptionsNEBlock(String id, int x, int y) {
            mNoteEditorListener.onNBBlockOptions(id, x, y);
        }

        @JavascriptInterface
        public void onEditTable(int readOnlyMode, int wrapperPadding) {
            mNoteEditorListener.onEditTable(readOnlyMode, wrapperPadding);
        }

        @JavascriptInterface
        public void setContents(String contents) {
            mContents = contents;
        }

        @JavascriptInterface
        public void setLastClickedElementClass(String className) {
            setClickedElementClass(className);
        }

        @JavascriptInterface
        public void setLastClickedElementId(String id) {
            setClickedElementId(id);
        }

        @JavascriptInterface
        public void pasteData(String tags) {
            // Clipboard newlines become <br> so line breaks survive as HTML. The tags argument is
            // passed on to decide whether a link preview is allowed; pastePlainText passes ""
            // instead.
            final String pastedData = getClipboardData();
            if (!TextUtils.isEmpty(pastedData)) {
                String contents = pastedData.replaceAll("\n", "<br>");
                sanitizeHtmlForWebEditor(contents, tags);
            }
        }

        @JavascriptInterface
        public void pastePlainText() {
            final String pastedData = getClipboardData();
            if (!TextUtils.isEmpty(pastedData)) {
                String contents = pastedData.replaceAll("\n", "<br>");
                sanitizeHtmlForWebEditor(contents, "");
            }
        }

        @JavascriptInterface
        public void onPreviewMoreOptions(String url, String title) {
            mNoteEditorListener.onLinkMoreOptions(url,title);
        }

        @JavascriptInterface
        public void onLinkClicked(String url, String title) {
            // A title that is itself a valid URL opens the link directly; any other title brings
            // up the link options instead.
            if (!TextUtils.isEmpty(title) && StringExtensionsKt.isValidUrl(title)) {
                mNoteEditorListener.onLinkClick(url);
            } else {
                mNoteEditorListener.onLinkMoreOptions(url,title);
            }
        }

        @JavascriptInterface
        public void onAtMentionTap(int x, int y, String url) {
            mNoteEditorListener.onClickAtMentions(url, x, y);
        }

        @JavascriptInterface
        public void onCharLimitExceeded() {

        }

        @JavascriptInterface
        public void onCopy(String HTML) {
            onClipboardCopy(HTML, COPY_AS_HTML);
        }


    }

    public void setResourceDownloadListener(MixedNoteResourceDownloadListener downloadListener) {
        this.mResourceDownloadListener = downloadListener;
    }

    public String getClickedElementClass() {
        return clickedElementClass;
    }

    public void setClickedElementClass(String clickedElementClass) {
        this.clickedElementClass = clickedElementClass;
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return TextUtils.isEmpty(mContents) && note != null && note.isDownloaded();
    }

    /**
     * Created once with the first context given and never cancelable. showProgressDialog and
     * hideProgressDialog go through the listener and do not use this dialog.
     */
    public ProgressDialog getProgressDialog(Context context) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(context, R.style.AppProgressDialogTheme);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        return mProgressDialog;
    }

    public void showProgressDialog() {
        NoteEditorListener listener = getmNoteEditorListener();
        if (listener != null) {
            listener.onShowProgressDialog();
        }
    }

    public void hideProgressDialog() {
        NoteEditorListener listener = getmNoteEditorListener();
        if (listener != null) {
            listener.onHideProgressDialog();
        }
    }

    public SnapshotUtil getSnapshotUtil() {
        if (mSnapshotUtil == null) {
            mSnapshotUtil = new SnapshotUtil(mContext);
        }
        return mSnapshotUtil;
    }

    /**
     * Counts img elements in the cached HTML, not the live page, so two pictures give 2. An empty
     * cache gives 0, and the count serves as the resource order for pasted content.
     */
    public int getEditorAttachmentSize() {
        String html = getHtml();
        if (TextUtils.isEmpty(html)) {
            return 0;
        }

        Document document = Parser.parse(html, "");
        document.outputSettings().prettyPrint(false);
        Elements imgElements = document.getElementsByTag(TAG_IMG);
        return imgElements.size();
    }

    /**
     * Parses the inline style by splitting on ':' and reading each key from the segment before its
     * value. "color: red; font-size: 12px" splits into "color", " red; font-size" and " 12px",
     * which yields {color=red, font-size=12px}. Parsing stops at the last segment, or at an odd
     * segment without ';'. Any exception returns what has been collected so far.
     */
    public Map<String, String> getStyleMap(Element element) {
        HashMap<String, String> map = new HashMap<String, String>();
        if (!element.hasAttr("style")) {
            return map;
        }
        try {
            String[] styleSplit, styleNameValue;
            String[] styleArray = element.attr("style").split(":");
            if (styleArray.length > 1) {
                for (int i = 0; i < styleArray.length; i++) {
                    if (i % 2 != 0) {
                        styleSplit = styleArray[i].split(";");
                        if (styleSplit.length > 1) {
                            map.put(styleSplit[1].trim(), styleArray[i + 1].split(";")[0].trim());
                        } else {
                            return map;
                        }
                    } else {
                        styleSplit = styleArray[i].split(";");
                        if ((i + 1) == styleArray.length) {
                            return map;
                        }
                        map.put(styleArray[i].split(";")[styleSplit.length - 1].trim(), styleArray[i + 1].split(";")[0].trim());
                    }
                }
            }
        } catch (Exception r) {
            return map;
        }
        return map;
    }
}
