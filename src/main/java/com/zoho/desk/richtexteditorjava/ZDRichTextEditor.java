/*
 * Hosts an HTML editor page loaded from app assets in a WebView. Settings are kept in Java fields
 * and pushed into the page as JavaScript calls once a page load finishes. setThreadContent stores
 * the content and reloads the page. The client's onPageFinished then replays theme, base URL,
 * colors, hint, content and editability in a fixed order and marks the page finished, after which
 * setEditable takes effect at once. The page calls back through an object registered as "deskSDK",
 * which forwards to the edit and page-finished listeners, rewriting mention tags in replies first.
 * Touch and scroll handling keep a read-only editor from scrolling vertically, and when the
 * clipboard is disabled a callback that adds no menu items replaces the selection menu callback.
 */
package com.zoho.desk.richtexteditorjava;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.core.text.TextUtilsCompat;

import java.net.URL;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class ZDRichTextEditor extends WebView {


    /**
     * Sent to the page's appendText on every page load; it is set only by setThreadContent.
     */
    private String htmlContent = "";
    private boolean isNightModeEnabled = false;

    private boolean isEditable = false;

    /**
     * Sent to setIsHtmlAndDir and getHtmlContent in the page; false also makes onPageFinished call
     * makePlainText.
     */
    private boolean isHtml = false;

    private String baseURL = "";

    private String externalCSS = "";

    /**
     * Only matters in day mode, where true stops editor_white.css from being loaded.
     */
    private boolean skipCSSOverwrite = false;

    private boolean clipboardDisabled = false;
    /**
     * The mode returned by the last startActionMode. It is finished when focus is lost and cleared
     * only by the replacement callback's onDestroyActionMode.
     */
    @Nullable
    private ActionMode actionMode = null;

    /**
     * -1 means no color set; both colors reach the page only when overrideWebStyle is true.
     */
    private int bgColor = -1;

    private int txtColor = -1;

    private boolean overrideWebStyle = false;

    private boolean isTextSizeSmall = false;

    /**
     * Becomes true at the end of onPageFinished; until then setEditable only stores its value.
     */
    private boolean isPageFinished = false;


    /**
     * Becomes "rtl" in init when the default locale lays out right to left, and is passed to the
     * page with the HTML flag.
     */
    private String direction = "ltr";

    public ZDRichTextEditor(Context context) {
        super(context);
    }

    /**
     * No-op default, so calls from the page have a target before setOnEditListener is used.
     */
    private ZDEditorUtils.EditorListener onEditListener = new ZDEditorUtils.EditorListener() {
        @Override
        public void atMentioned(String text) {

        }

        @Override
        public void validateThreadContent(@Nullable String text) {

        }

        @Override
        public void onContentChanged(String text) {

        }

        @Override
        public void reply(String htmlContent, boolean isHTML) {

        }

        @Override
        public void onEnterKey() {

        }

        @Override
        public void saveDraft(String htmlContent) {

        }

        @Override
        public void editDraft(String htmlContent) {

        }
    };

    /**
     * init can set this to null, because TypedArray.getString returns null for an absent
     * attribute; onPageFinished checks for that.
     */
    private String hint = "";

    /**
     * No-op default, so contentLoaded has a target before setOnPagefinishedListener is used.
     */
    private ZDEditorUtils.OnPageFinishedListener onPageFinishedListener = new ZDEditorUtils.OnPageFinishedListener() {
        @Override
        public void onPageFinished() {

        }
    };

    private void addMentionedAgent(ZDEditorUtils.ZDMentionedName obj)
    {
        // JSONObject.quote turns each value into a quoted, escaped JavaScript string literal, so
        // quotes in names cannot end the argument early.
        loadScript("javascript:setMentionedAgent("+JSONObject.quote(obj.name)+", "+JSONObject.quote(obj.zuid)+")");
    }

    private void addMentionedTeam(ZDEditorUtils.ZDMentionedName obj)
    {
        loadScript("javascript:setMentionedTeam("+JSONObject.quote(obj.id)+","+JSONObject.quote(obj.name)+")");
    }

    public class TicketThreadWebViewClient extends WebViewClient {

        /**
         * Keeps only the scheme and host, dropping the port, path and query; it returns null when
         * the URL cannot be parsed.
         */
        private String getDomain(String url) {
            try {
                URL aURL = new URL(url);
                String protocol = aURL.getProtocol();
                String host = aURL.getHost();
                return protocol + "://" + host;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // These calls run in this order on every finished load. Styling comes first, then the
            // content is appended, editability is set and the page is marked finished.
            loadScript("javascript:setIsHtmlAndDir("+isHtml+", '"+direction+"')");
            if (isNightModeEnabled) {
                // In night mode editor.css is loaded and skipCSSOverwrite has no effect.
                loadScript("javascript:css('editor.css')");
            } else {
                if (!skipCSSOverwrite)
                    loadScript("javascript:css('editor_white.css')");
            }
            // TextUtils.isEmpty treats null as empty, so a null baseURL left by init is skipped.
            if (!TextUtils.isEmpty(baseURL))
                loadScript("javascript:baseURL(" + JSONObject.quote(baseURL) + ")");
            if (!TextUtils.isEmpty(externalCSS))
                loadScript("javascript:css(" + JSONObject.quote(externalCSS) + ")");
            if (!isHtml) {
                loadScript("javascript:makePlainText()");
            }
            if (overrideWebStyle) {
                if (bgColor != -1)
                    loadScript("javascript:updateBgColor('" + ZDEditorUtils.convertColorToHex(bgColor) + "')");
                if (txtColor != -1)
                    loadScript("javascript:updateTxtColor('" + ZDEditorUtils.convertColorToHex(txtColor) + "')");
            }

            if (isTextSizeSmall) {
                loadScript("javascript:setContentSizeSmall()");
            }

            if (hint != null)
                loadScript("javascript:editorType(" + JSONObject.quote(hint) + ")");


            // Builds javascript:appendText("...",true) for HTML content; the quoted content is
            // already a JavaScript literal.
            loadScript(jsFunctionBuilder("appendText", JSONObject.quote(htmlContent), isHtml));
            loadScript("javascript:contentEditable(" + isEditable + ")");
            isPageFinished = true;

        }

        /**
         * Every navigation from the page goes to an ACTION_VIEW intent for the system to handle.
         * Returning true keeps the WebView from loading it, and any exception from startActivity
         * is ignored.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                Intent viewIntent =
                        new Intent("android.intent.action.VIEW",
                                Uri.parse(url));
                getContext().startActivity(viewIntent);
            } catch (Exception e) {
            }
            return true;
        }


    }

    public class TicketThreadJSInterface {

        @JavascriptInterface
        public void showOrHideClick() {

        }

        @JavascriptInterface
        public void editDraft(String htmlContent) {


        }

        @JavascriptInterface
        public void finishedRendering() {

        }

        @JavascriptInterface
        public void validateThreadContent(String htmlContent) {

        }

        @JavascriptInterface
        public void atMention(String name) {

            onEditListener.atMentioned(name);

        }

        @JavascriptInterface
        public void contentLoaded() {

            // Signals the page's own content-loaded event, separate from the client's
            // onPageFinished.
            onPageFinishedListener.onPageFinished();

        }

        @JavascriptInterface
        public void onEnterKey()
        {
            onEditListener.onEnterKey();
        }

        @JavascriptInterface
        public void onContentChanged(String text) {
            onEditListener.onContentChanged(text);
        }

        @JavascriptInterface
        public void reply(String htmlContent,boolean isOnlyTextAvailable) {

            // Mention tags are rewritten to token form before the listener sees the content. The
            // page's second argument is passed as the listener's isHTML parameter.
            onEditListener.reply(parseAtMentions(htmlContent),isOnlyTextAvailable);

        }

        @JavascriptInterface
        public void saveDraft(String htmlContent)
        {

        }

    }

    /**
     * This and the other plain setters below only store a value; it reaches the page on the next
     * finished load, so call them before setThreadContent.
     */
    public void skipCSSOverwrite(boolean status) {
        this.skipCSSOverwrite = status;
    }

    public void enableNightMode(boolean nightMode) {
        this.isNightModeEnabled = nightMode;
    }

    /**
     * Before the first finished load only the field is set, and onPageFinished applies it;
     * afterwards the change is sent at once.
     */
    public void setEditable(boolean editable) {
        this.isEditable = editable;

        if (isPageFinished)
            loadScript("javascript:contentEditable(" + isEditable + ")");
    }


    public void setClipboardDisabled(boolean status) {
        clipboardDisabled = status;
    }

    public void setBgColor(int bgColor) {

        this.bgColor = bgColor;
    }

    public void setHint(String hint) {
        this.hint = hint;

    }

    public void setTxtColor(int txtColor) {
        this.txtColor = txtColor;
    }

    public void setExternalCSS(String externalCSS) {
        this.externalCSS = externalCSS;
    }

    public void setBaseURL(String url) {
        this.baseURL = url;
    }


    public void overrideWebViewStyle(boolean status)
    {
        overrideWebStyle = status;
    }

    public void setOnEditListener(ZDEditorUtils.EditorListener editlistener)
    {
        this.onEditListener = editlistener;
    }

    /**
     * Results are discarded. The leading "javascript:" parses as a statement label, so the call
     * after it still runs; evaluateJavascript must be called on the UI thread.
     */
    private void loadScript(@Nullable String javascriptString)
    {
        evaluateJavascript(javascriptString,null);
    }

    /**
     * Returns nothing; the page script is only asked to produce the content, with the HTML flag.
     */
    public void getHtmlContent() {

        loadScript("javascript:getHtmlContent("+isHtml+")");
    }


    /**
     * Where the current gesture went down; ACTION_MOVE measures the drag direction from here.
     */
    private float initialX;
    private float initialY;
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // A read-only editor keeps its vertical offset at 0 while horizontal scrolling still
        // works.
        if (!isEditable) {
            scrollTo(l, 0);
            requestLayout();
        }
    }




    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        final int action = ev.getActionMasked();
        if (isEditable) {

            return super.onTouchEvent(ev);
        }
        // With two or more pointers, such as a pinch, parents may not intercept, so zooming stays
        // with the WebView.
        if (ev.getPointerCount() >= 2) {
            requestDisallowInterceptTouchEvent(true);
            return super.onTouchEvent(ev);
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                initialX = ev.getX();
                initialY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE: // handle pointer moving

                final float x = ev.getX();
                final float y = ev.getY();
                final float dx = (initialX - x);
                final float dy = (initialY - y);

                // Example: down at (100,200), moving to (130,210) gives dx -30 and dy -10. Since
                // 30 ≥ 10 the drag counts as horizontal and parents are blocked; a mostly vertical
                // drag lets a parent intercept.
                float dxAbs = dx<0F?dx*-1F:dx, dyAbs = dy<0F?dy*-1F:dy;

                if(dxAbs >= dyAbs) {
                    requestDisallowInterceptTouchEvent(true);
                }

                else if(dyAbs > dxAbs) {
                    requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }


    public void setThreadContent(String html, boolean isHTML) {
        this.htmlContent = html;
        this.isHtml = isHTML;
        // Reloading the asset page triggers onPageFinished again, which reapplies every stored
        // setting and appends the new content.
        loadUrl("file:///android_asset/editor.html");

    }

    public void setTextSizeSmall(boolean textSizeSmall) {
        this.isTextSizeSmall = textSizeSmall;
    }

    public void setOnPagefinishedListener(ZDEditorUtils.OnPageFinishedListener pageFinishedListener) {
        this.onPageFinishedListener = pageFinishedListener;
    }

    /**
     * When focus is lost, finishes any open action mode so the selection menu closes.
     */
    View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                if(actionMode != null)
                {
                    actionMode.finish();
                }
            }

        }
    };

    public void setFocusToContent() {
        loadScript("javascript:setFocusToContent()");
    }

    public class WebViewActionModeCallback implements ActionMode.Callback {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Clearing focus fires focusChangeListener, which finishes actionMode if it is set.
            clearFocus();
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            actionMode = null;
        }
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback actionModeCallback, int type) {
        // When the clipboard is disabled, the caller's callback is replaced, so its copy and paste
        // items are never added.
        actionModeCallback = clipboardDisabled?new WebViewActionModeCallback():actionModeCallback;
        actionMode = super.startActionMode(actionModeCallback,type);
        return actionMode;
    }

    /**
     * Runs only from the constructors that take an AttributeSet. With the Context-only constructor
     * no client, JavaScript, interface or focus listener is set up.
     */
    private void init(@Nullable AttributeSet attrs) {


        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            direction = "rtl";
        }
        if (attrs != null) {

            // The TypedArray must be recycled after use, which happens below once all attributes
            // are read.
            TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.ZDRichTextEditor);


            if (attributes.getBoolean(R.styleable.ZDRichTextEditor_nightMode, false)) {
                enableNightMode(true);
            }

            if (attributes.getBoolean(R.styleable.ZDRichTextEditor_isEditable, false)) {
                // isPageFinished is still false here, so this only stores the flag.
                setEditable(true);
            }

            hint = attributes.getString(R.styleable.ZDRichTextEditor_hint);

            baseURL = attributes.getString(R.styleable.ZDRichTextEditor_baseURL);

            // -1 stays the "unset" marker when the attribute is absent.
            bgColor = attributes.getColor(R.styleable.ZDRichTextEditor_bgColor, -1);

            txtColor = attributes.getColor(R.styleable.ZDRichTextEditor_txtColor, -1);

            if (attributes.getBoolean(R.styleable.ZDRichTextEditor_overrideWebviewStyle, false)) {
                overrideWebViewStyle(true);
            }

            attributes.recycle();
        }

        // Colors the view itself at once; the page gets the color only later, through
        // updateBgColor.
        if(bgColor!=-1)
            setBackgroundColor(bgColor);
        setWebViewClient(new TicketThreadWebViewClient());

        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        final WebSettings settings = getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        setInitialScale(1);
        settings.setDefaultTextEncodingName(UTF);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
        // The page reaches TicketThreadJSInterface under the name "deskSDK".
        this.addJavascriptInterface(new TicketThreadJSInterface(), "deskSDK");

        setOnFocusChangeListener(focusChangeListener);
    }


    /**
     * The first argument is the function name, and each later one is appended raw,
     * comma-separated, through its toString. Strings must already be quoted; at least one argument
     * is required.
     */
    private String jsFunctionBuilder(Object... strings) {
        StringBuilder builder = new StringBuilder();
        builder.append("javascript:");
        builder.append(strings[0]).append("(");
        String prefix = "";
        for (int i = 1; i < strings.length; i++) {
            builder.append(prefix).append(strings[i]);
            prefix = ",";
        }

        builder.append(")");
        return builder.toString();
    }

    private String parseAtMentions(String parsetext) {
        // The lazy group stops at the first "</desk>". Since "." does not match line breaks, a tag
        // spanning lines is left as it is.
        Matcher match = Pattern.compile("(<desk)(.*?)(</desk>)").matcher(parsetext);
        while (match.find()) {
            String tagContent = match.group(2);
            String type = "";
            String id = "";
            String name = "";
            // Splitting on double quotes yields pieces; a piece equal to a key takes the next
            // piece, trimmed, as its value. For example, pieces x, type-attr, agent, id-attr, 7
            // give type "agent" and id "7".
            String[] strArray = tagContent.split("\"");

            for(int i = 0; i < strArray.length; i++) {
                // each case sets only its own field
                switch(strArray[i]) {
                    case "id-attr":
                        id = strArray[i + 1].trim();
                        break;
                    case "name-attr":
                        name = strArray[i + 1].trim();
                        break;
                    case "type-attr":
                        type = strArray[i + 1].trim();
                        break;
                }
            }

            // Agent tags become "zsu[@user:7]zsu" and team tags with name Ops become
            // "zsu[@team:7_Ops]zsu". Tags of other types stay unchanged, and replace rewrites
            // every identical copy.
            if ("agent".equals(type)) {
                String res = "<desk" + tagContent + "</desk>";
                parsetext = parsetext.replace(res, "zsu[@user:" + id + "]zsu");
            } else if ("team".equals(type)) {
                String res = "<desk" + tagContent + "</desk>";
                parsetext = parsetext.replace(res, "zsu[@team:" + id + "_" + name + "]zsu");
            }
        }

        return parsetext;
    }

    /**
     * Used as the WebView's default text encoding in init.
     */
    static String UTF = "UTF-8";

    public ZDRichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ZDRichTextEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public ZDRichTextEditor(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
        init(attrs);
    }

}
