package com.zoho.notebook.fragments;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.obvotec.util.temp.APIUtil;
import com.zoho.apptics.analytics.ZAEvents;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.activities.BaseActivity;
import com.zoho.notebook.activities.NoteBookActivity;
import com.zoho.notebook.audio.NewAudioHeadService;
import com.zoho.notebook.editor.WebNoteEditor;
import com.zoho.notebook.helper.DataHelper;
import com.zoho.notebook.interfaces.ColorChangeListener;
import com.zoho.notebook.interfaces.NoteEditorListener;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.analytics.Source;
import com.zoho.notebook.nb_data.html.CustomHtml;
import com.zoho.notebook.nb_data.html.HtmlTagConverter;
import com.zoho.notebook.nb_data.html.SpannableConverter;
import com.zoho.notebook.nb_data.html.SpannableUtils;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.utils.AnalyticsUtil;
import com.zoho.notebook.utils.ServiceUtils;
import com.zoho.notebook.utils.filecard.FileCardSupportUtils;
import com.zoho.notebook.utils.u1.RatingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;
import org.jsoup.select.Collector;
import org.jsoup.select.Elements;
import org.jsoup.select.Evaluator;

public class AddNoteFragment extends BaseCardFragmentKotlin implements View.OnClickListener, NoteEditorListener, ColorChangeListener, RatingListener {

    protected WebNoteEditor mWebEditorView;
    private LinearLayout mColorPickerContainer;
    protected Boolean colorChooser = false;
    protected PopupWindow colorPopup;
    int actionType;

    private boolean isTagDeepLink;
    private boolean isQuickNote = false;
    private boolean isFromSearch = false;

    private String searchString = "";
    private Timer autoSaveTimer;

    private boolean useService = true;
    private Intent audioHeadBroadcastIntent;
    boolean isAlreadyReceivedBroadcast = false;
    private boolean isEditLinkCard = false;
    private boolean isTryCommit = true;

    private boolean isNeedToSendSyncCommand = false;
    private boolean isPredictNotebook = false;
    private boolean isAutoSaveUpdateAvailable = false;
    private int mWidgetType = -1;

    boolean isFirstCommit = true;

    public AddNoteFragment(){
        mScreenName = "TEXT_NOTE";
        mTag = "NOTE_TEXT";
    }

    private void applyThemeToEditor(int color) {
        // Colors that are not bright get the dark editor theme.
        boolean isDarkTheme = !(ColorUtil.isBrightColor(color));
        if(mWebEditorView != null) {
            mWebEditorView.setEditorTheme(color, isDarkTheme);
        }
    }

    private void cancelAutoSaveTimer() {
        if (autoSaveTimer != null) {
            autoSaveTimer.cancel();
            autoSaveTimer = null;
        }
    }

    private void addCreateAnalytics() {

        if ((mZNote != null) && (mZNote.getId() != null)) {
            if ((NotegroupFragmentExtension.isNoteOrParentSharedWithMe(mZNote.getId()))) {
                Analytics.INSTANCE.logEvent(ZAEvents.NOTE_TEXT.PRIVATE_SHARE_NOTE_CREATE);
            }
        }
        // The sources are exclusive in this order: quick note, then widget type 1 (toolbar), then
        // widget type 2, then no source.
        if (isQuickNote) {
            Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "CREATE", Source.QUICK_NOTES);
            Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "CREATE_ANDROID", Source.QUICK_NOTES);
        } else if (mWidgetType == 1) {
            Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "CREATE", Source.WIDGET_TOOL_BAR);
            Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "CREATE_ANDROID", Source.WIDGET_TOOL_BAR);
        }else if(mWidgetType == 2) {
            Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "CREATE", Source.WIDGET);
            Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "CREATE_ANDROID", Source.WIDGET);
        } else {
            Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "CREATE");
            Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "CREATE_ANDROID");
        }
    }

    /**
     * Autosave updates are not logged. They only set isAutoSaveUpdateAvailable, which the next
     * explicit update clears after logging.
     */
    private void addUpdateAnalytics(boolean isAutoSaveUpdate) {
        if (!isAutoSaveUpdate) {
            if ((mZNote != null) && (NotegroupFragmentExtension.isNoteOrParentSharedWithMe(mZNote.getId()))) {
                Analytics.INSTANCE.logEvent(ZAEvents.NOTE_TEXT.PRIVATE_SHARE_NOTE_UPDATE);
            }
            // getName() is dereferenced here without a null check, unlike in getDataToRender.
            if((mZNote != null) && ((mZNote.getName()).equals("helpcard_text"))){
                Analytics.INSTANCE.logEvent("TEXT_NOTE", "HELP_NOTE_TEXT", "UPDATE");
                Analytics.INSTANCE.logEvent("TEXT_NOTE", "HELP_NOTE_TEXT", "UPDATE_ANDROID");
            }
            else {
                Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "UPDATE");
                Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "UPDATE_ANDROID");
            }
            isAutoSaveUpdateAvailable = false;
        } else {
            isAutoSaveUpdateAvailable = true;
        }
    }

    final void editTitle() {
        enableUndo(false);
        enableRedo(false);
        addNoteTitle();
    }

    private void addNoteTitle() {
        mTitle.onclick();
        if(colorChooser)
            onColorChooserHide();
        onWebViewStateChanged(true);
    }

    private void addShortCut() {
        showShortcutOptions();
    }

    private void convertHyperlinkToLinkCard(String linkText, String itemId, String selectionLink) {
        String link = "zohonotebook://notes/" + itemId;
        // The element id is built from the selection link, so the same selection always maps to
        // the same zLink element.
        String mElementId = "zLink_" + selectionLink;
        mWebEditorView.convertHyperlinkToZLink(mElementId, itemId, link, linkText);
    }

    private void convertLinkCardToHyperlink(String title, String itemId, String elementId) {
                if(mWebEditorView != null){
                    mWebEditorView.convertZLinkToHyperlink(elementId,itemId, title);
                }
    }

    private void disableVersionsView() {
        if (mWebEditorView != null) {
            mWebEditorView.setVersions(false);
        }

        mTitle.setClickable(true);
    }

    private void enableOnBoardingView(){
        mTitle.setClickable(false);
        mTitle.setEnabled(false);
        mTitle.setText(mZNote.getTitle());
        applyColorToViews(mZNote.getColor(), false);
    }

    private void editNoteColor() {
            if (NoteBookBaseApplication.getInstance().getPreferenceCache().isColorLessNote()) {
                return;
            }
            // -1 is passed as the current color when the note has no actual color set. Nothing
            // happens when colorless notes are enabled.
            int currentColor = mZNote.getActualColor() != null ? mZNote.getActualColor() : -1;
            AddNoteFragmentExtensionKt.showColorPicker(this, 1, currentColor);
    }

    private void addTagAnalytics(String tagEventName) {
        Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", tagEventName, Source.TAGS_POPUP);
        if(tagEventName.equals("CREATE_AND_ASSOCIATE_TAG")) {
            Analytics.INSTANCE.logEvent("TEXT_NOTE", "TAG", "CREATE_TAG", Source.TAGS_POPUP);
            Analytics.INSTANCE.logEvent("TEXT_NOTE", "TAG", "ASSOCIATE_TAG", Source.TAGS_POPUP);
            if (NoteBookActivity.isTagDeepLinkSession) {
                AnalyticsUtil.addTagEmailCampaignAnalytics("TEXT_NOTE");
            }
        }else {
            if (NoteBookActivity.isTagDeepLinkSession) {
                AnalyticsUtil.addTagEmailCampaignAnalytics("TEXT_NOTE");
            }
            Analytics.INSTANCE.logEvent("TEXT_NOTE", "TAG", tagEventName, Source.TAGS_POPUP);
        }
    }

    private void checkForRecorderServiceUsage() {
        if (NoteBookBaseApplication.getInstance().getPreferenceCache().isAudioHeadServiceRunning()) {
            useService = true;
        }
    }

    private void getDataToRender() {

        actionType = getArguments().getInt("actionType");
        isLinkCard = getArguments().getBoolean("isLinkCard", false);
        isTagDeepLink = getArguments().getBoolean("isTagDeepLink", false);
        isQuickNote = getArguments().getBoolean("isQuickNote", false);
        mWidgetType = getArguments().getInt("widgetType", -1);
        isFromSearch = getArguments().getBoolean("isFromSearch", false);
        searchString = getArguments().getString("searchString", "");
        // 1010 creates a new empty note, while 1013 and 1065 load an existing note by "id". Any
        // other action type leaves mZNote as it was.
        if (actionType == 1010) {
            long notebookId = getArguments().getLong("notebookId");
            long ngroupId = getArguments().getLong("noteGroupId", 0);
            // A notebookId of -1 means none was given. The default notebook is used, and
            // isPredictNotebook is set.
            if (notebookId == -1) {
                isPredictNotebook = true;
                notebookId = getZNoteDataHelper().getDefaultNotebookId();
            }

            mZNote = getZNoteDataHelper().createEmptyNote(notebookId,ngroupId);
            mZNote.setHasWebContent(true);
        } else if (actionType == 1013) {
            long noteId = getArguments().getLong("id");
            mZNote = getZNoteDataHelper().getNoteForId(noteId);
        } else if (actionType == 1065) {
            long noteId = getArguments().getLong("id");
            mZNote = getZNoteDataHelper().getNoteForId(noteId);
        }
        if(mZNote != null && !TextUtils.isEmpty(mZNote.getName()) && mZNote.getName().equals("helpcard_text")) {
            Analytics.INSTANCE.logEvent("TEXT_NOTE", "HELP_NOTE_TEXT", "OPEN");
        }
    }

    private void checkAudioRecorderAndSaveNote() {
        if (NoteBookBaseApplication.getInstance().getPreferenceCache().isAudioHeadServiceRunning()) {
            // The audio head service is stopped before saving, so recording is not still running
            // during the save.
            ServiceUtils.stopService(NewAudioHeadService.class, requireContext());
        }
        saveMixedNote();
    }

    private void colorPopupDismissListener() {
        colorPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                onColorChooserHide();
            }
        });

    }

    /**
     * The intent is created lazily and the same instance is reused on every call.
     */
    private Intent getAudioHeadBroadcastIntent() {
        if (audioHeadBroadcastIntent == null) {
            audioHeadBroadcastIntent = new Intent("com.zoho.notebook.audiohead.textNote.clientCommand");
        }
        return audioHeadBroadcastIntent;
    }

    /**
     * Returns an empty string when the content is null or empty. A null or missing note id is
     * passed on as -1 at every step.
     */
    private String getHtmlFromContentAndStructure(String getContent, String textStructure) {
        String resultHTML = "";
        if (!TextUtils.isEmpty(getContent)) {
            SpannableConverter converter = new SpannableConverter(getContext(), null,getZNoteDataHelper());
            SpannableStringBuilder workingSpan;
            try {
                workingSpan = converter.getSpannableStringForSync(new SpannableStringBuilder(getContent), textStructure,mZNote.getId() == null ? -1L : mZNote.getId());
            } catch (Exception e) {
                Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "CONVERSION_FAILED");
                Log.e("EDITOR_SWITCH", e.toString());
                Log.logException(e);
                NoteBookApplication.logException(e);
                // If the conversion fails, it is retried with -1 in place of the note id. An
                // exception from this second attempt is not caught.
                workingSpan = converter.getSpannableStringForSync(new SpannableStringBuilder(getContent), textStructure,-1L);
            }
            converter.separateListGroup(workingSpan, new SpannableUtils(getContext()));
            String contentString;
            try {
                // The replacement order matters. Newlines first become <br/>, then breaks left
                // behind after list, list-item and checkbox closings are removed or collapsed.
                // Doing the collapsing before the conversion would leave raw newlines unmatched.
                contentString = CustomHtml.toHtml(workingSpan, getContext(), mZNote.getId() == null ? -1L : mZNote.getId())
                    .replaceAll("\n", "<br/>")
                    .replaceAll("\\</li\\>\\<br/\\>", "</li>")
                    .replaceAll("\\</li\\> \\<br/\\>", "</li>")
                    .replaceAll("\\</ul\\>\\<br/\\>", "</ul>")
                    .replaceAll("\\</ol\\>\\<br/\\>", "</ol>")
                    .replaceAll("\\<br/\\>\\<br/\\>\\</checkbox\\>", "<br/>" + "</checkbox>")
                    .replaceAll("\\<br/\\>\\<br/\\>\\</li\\>", "<br/>" + "</li>")
                    .replaceAll("\\<br/\\>\\</li\\>", "</li>");
            } catch (Exception e) {
                Log.e("EDITOR_SWITCH", e.toString());
                Log.logException(e);
                NoteBookApplication.logException(e);
                // If the full conversion fails, it is retried with no note id and newlines are
                // simply stripped instead of becoming breaks.
                contentString = CustomHtml.toHtml(workingSpan, getContext(), -1L).replaceAll("\n", "");
            }
            // The HTML is re-parsed with prettyPrint off so that serializing it back adds no
            // whitespace or line breaks to the note content.
            Document document = Parser.parse(contentString, "");
            document.outputSettings().prettyPrint(false);
            Elements elements = document.getElementsByTag("zimage");
            // Keep only the first image element for each resource id
            for (Element imgEle : elements) {
                String currentId = imgEle.attr("resource-id");
                if (!TextUtils.isEmpty(currentId)) {
                    // The whole document is searched rather than just the zimage list, so any
                    // element carrying the same resource-id is dropped after the first. Removed
                    // elements can still appear later in the outer loop, but by then only one
                    // match remains, so nothing further is removed.
                    Elements sameIdElements = Collector.collect(new Evaluator.AttributeWithValue("resource-id", currentId), document);
                    if (sameIdElements.size() > 1) {
                        for (int i = 1; i < sameIdElements.size(); i++) {
                            Element toBeRemovedElement = sameIdElements.get(i);
                            toBeRemovedElement.remove();
                        }
                    }
                }
            }
            contentString = document.body().html();
            HtmlTagConverter htmlTagConverter = new HtmlTagConverter(getContext(),getZNoteDataHelper());
            // The second branch relies on mZNote having been used unchecked above, so a null note
            // would already have failed before this point.
            resultHTML = (mZNote == null || mZNote.getId() == null) ? htmlTagConverter.znmlToHTML(contentString, -1L,getZNoteDataHelper()) : htmlTagConverter.znmlToHTML(contentString, mZNote.getId(),getZNoteDataHelper());
        }
        return resultHTML;
    }

    private void commitNote() {
        if (mZNote == null) {
            return;
        }
        // isTryCommit being false skips the commit entirely and only logs it.
        if (!isTryCommit) {
            Log.d("Notes", "Size is more than 100000 - Commit not attempted");
            return;
        }
        APIUtil.APIPreCommitCallBack callBack = new APIUtil.APIPreCommitCallBack() {
            @Override
            public void doAsyncTask() {
                // Runs inside the pre-commit callback. A null CommitFile is only logged and
                // counted in analytics, and doCommit is never reached.
                CommitFile commitFile = new CommitTextNotePreCommit.CommitTextFile(getZNoteDataHelper()).doInBackground(mZNote.getId());
                if ( commitFile != null ) {
                    doCommit(commitFile);

                }else {
                    Log.d("Crash", "Note Commit failed" );
                    Analytics.INSTANCE.logEvent("BUG_OPERATION", "COMMIT_FAILED");
                }
            }
        };
        // The boolean passed to commitNote is true only when the note has no remote id yet, that
        // is, when it has never been synced.
        if (!TextUtils.isEmpty(mZNote.getRemoteId())) {
            new APIUtil(mActivity,getZNoteDataHelper()).commitNote(mZNote, false, callBack);
        } else {
            new APIUtil(mActivity,getZNoteDataHelper()).commitNote( mZNote, true, callBack);
        }

    }

    private void dispatchGalleryResourcesToTextNote(ArrayList<String> resourceList){
        if (resourceList != null && !resourceList.isEmpty()) {
            final ArrayList<String> imagePaths = new ArrayList<>();
            final ArrayList<String> fileAttachmentPaths = new ArrayList<>();
            for (String resourcePath : resourceList) {
                String mimeType = FileCardSupportUtils.getMimeType(new File(resourcePath));
                // Anything detected as HEIC/HEIF, by either MIME type or file name, goes in as a
                // file attachment rather than an inline image. Each list is dispatched only if it
                // is non-empty.
                if (!ZResource.isHeicOrHeif(mimeType) && !ZResource.isHeicOrHeifFile(resourcePath)) {
                    imagePaths.add(resourcePath);
                } else {
                    fileAttachmentPaths.add(resourcePath);
                }
            }
            DataHelper dataHelper = new DataHelper(mActivity);
            // This cast assumes the hosting activity is a BaseActivity.
            boolean inMultiWindow = ((BaseActivity) mActivity).isInMultiWindowModeActive();
            if (!imagePaths.isEmpty()) {
                dataHelper.addImageResourceToTextNote(imagePaths, mZNote, getOnSavedEditorImageResourceListener(), inMultiWindow);
            }
            if (!fileAttachmentPaths.isEmpty()) {
                dataHelper.addFileAttachmentResourcesToTextNote(fileAttachmentPaths, mZNote, getOnSavedEditorFileResourceListener());
            }
        }
    }

    private void dismissColorChooser() {
        colorChooser = false;
        if (colorPopup != null) {
            colorPopup.dismiss();
        }
        // The container is set to GONE before the slide-down animation starts.
        Animation slide_down = AnimationUtils.loadAnimation(mActivity, R.anim.slide_to_bottom);
        mColorPickerContainer.setVisibility(View.GONE);
        mColorPickerContainer.startAnimation(slide_down);
    }

    private void editLinkInWebEditor(String oldHref, String oldTitle, String newHref, String newTitle){
        Document doc = getCurrentEditorDocument();
        if (mWebEditorView!=null && doc!= null) {
            Elements hrefs = doc.getElementsByTag("a");
            for(Element ref : hrefs){
                // Also matches an anchor whose href lacks the trailing slash that oldHref has. The
                // title must also match exactly before the link is rewritten. The edits affect
                // only this parsed copy, and the editor is updated through updateHyperlink.
                if (oldHref.equals(ref.attr("href")) || oldHref.equals(ref.attr("href")+"/")){
                    if (ref.text().equals(oldTitle)){
                        ref.attr("href", newHref);
                        ref.text(newTitle);
                    }
                }
            }
            mWebEditorView.updateHyperlink(newHref, newTitle);
        }
    }

    /**
     * Returns null when there is no editor or it has no contents. Callers must check for null.
     */
    private Document getCurrentEditorDocument() {
        if (mWebEditorView!=null && mWebEditorView.getEditorContents()!= null){
            Document doc = Parser.parse(mWebEditorView.getEditorContents(), "");
            doc.outputSettings().prettyPrint(false);
            return doc;
        }
        return null;
    }

    /**
     * Builds a script that returns a JSON array of vertical page-break offsets, starting with 0
     * and ending at the document height. Each break is pushed up to the top of any image or text
     * line it would cut through. Example: with vh = 1000, an image from 950 to 1100 moves the
     * first break to 950 rather than 1000.
     */
    static String getExportPageBreaksJs(double viewportHeight) {
        // The "if (next <= current)" guard stops an endless loop when a box starts at or above the
        // current break. In that case the page is cut at a full viewport height and the box is
        // split. The try block means a failure in the text walk still leaves the image positions
        // in use.
        return "javascript:(function(){" +
                " var vh = " + viewportHeight + ";" +
                " var docHeight = Math.max(document.body.scrollHeight, document.documentElement.scrollHeight);" +
                " var positions = [];" +
                " var imgs = document.querySelectorAll('img');" +
                " for (var i = 0; i < imgs.length; i++) {" +
                " var r = imgs[i].getBoundingClientRect();" +
                " positions.push({ top: r.top + window.pageYOffset, bottom: r.bottom + window.pageYOffset });" +
                " }" +
                " try {" +
                " var walker = document.createTreeWalker(document.body, 4, null, false);" +
                " var node;" +
                " while ((node = walker.nextNode())) {" +
                " var range = document.createRange();" +
                " range.setStart(node, 0); range.setEnd(node, node.length);" +
                " var rects = range.getClientRects();" +
                " for (var k = 0; k < rects.length; k++) {" +
                " var r = rects[k];" +
                " if (r.height > 0) positions.push({ top: r.top + window.pageYOffset, bottom: r.bottom + window.pageYOffset });" +
                " }" +
                " }" +
                " } catch (e) {}" +
                " var breaks = [0]; var current = 0;" +
                " while (current < docHeight) {" +
                " var next = current + vh;" +
                " for (var i = 0; i < positions.length; i++) {" +
                " var t = positions[i].top, b = positions[i].bottom;" +
                " if (t < next && next < b) { next = t; }" +
                " }" +
                " if (next <= current) { next = current + vh; }" +
                " if (next > docHeight) { next = docHeight; }" +
                " current = next; breaks.push(current);" +
                " if (current >= docHeight) break;" +
                " }" +
                " return JSON.stringify(breaks);" +
                " })();";
    }

}
