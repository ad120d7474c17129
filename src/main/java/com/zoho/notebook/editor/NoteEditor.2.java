package com.zoho.notebook.editor;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.analytics.Analytics;
import com.zoho.notebook.editor.helper.EditorHelper;
import com.zoho.notebook.editor.web.RichEditor;
import com.zoho.notebook.helper.ZNoteDataHelper;
import com.zoho.notebook.interfaces.ColorChangeListener;
import com.zoho.notebook.service.AudioHeadService;
import com.zoho.notebook.utils.ServiceUtils;
import com.zoho.notebook.utils.SnapshotUtil;
import com.zoho.notebook.utils.UserPreferences;
import com.zoho.notebook.views.NoteColorView;
import com.zoho.notebook.zusermodel.ZResource;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.c.a_2;
import org.c.c.h;

public class NoteEditor extends KeyboardDetectorLayout implements
        View.OnClickListener, AdapterView.OnItemClickListener, NoteEditorToolBar.NoteOptionListener,
        ZNoteEditor.ZNoteEditorListener{

    private RelativeLayout webEditorContainer;

    private Context mContext;

    private Bundle extras;

    private RichEditor richEditor;

    private NoteEditorToolBar optionListView;

    private ToggleButton bulletBtn, numberBtn, headingOneBtn, headingTwoBtn, headingThreeBtn;

    private ToggleButton mBoldPopupBtn, mItalicPopupBtn, mUnderlinePopupBtn;

    private RadioButton mLeftAlignPopupBtn, mRightAlignPopupBtn, mCenterAlignPopupBtn;

    private RadioGroup mAlignGroupView;

    private PopupWindow bulletpopup, stylesPopup, imagePopup, headingPopup;

    private ToggleButton mCameraPopupBtn, mGalleryPopupBtn;

    public PopupWindow colorPopup;

    private NoteColorView noteColorView;

    public RelativeLayout mEditModeControls;

    private ZNoteEditor mDescriptionEdit;

    private NoteEditorListener noteEditorListener;

    /**
     * Builds the editor view, wires the touch handling, and creates the popups. The bullet, image
     * and style popups are created only on phones, and the color popup only on tablets. The
     * heading popup is created on both. The inflated view is attached last.
     */
    private void init(){
        View view = getLayoutInflater().inflate(R.layout.note_editor_view,null);
        webEditorContainer = (RelativeLayout) view.findViewById(R.id.web_editor_container);
        richEditor = (RichEditor) view.findViewById(R.id.web_editor);
        richEditor.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        richEditor.setEditorBackgroundColor(NoteBookApplication.getContext().getResources().getColor(R.color.transparent));
        final WebEditorGestureDetector detector = new WebEditorGestureDetector();
        final GestureDetector mGestureDetector = new GestureDetector(mContext, detector);
        mGestureDetector.setOnDoubleTapListener(detector);
        richEditor. setOnTouchListener(new OnTouchListener() {

            private long startClickTime = 0;

            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View webViewEditor, MotionEvent event) {
                boolean consumed = false;
                final WebView.HitTestResult result = ((RichEditor) webViewEditor).getHitTestResult();
                // Touches are ignored entirely while viewing versions or when the WebView reports
                // no hit result; nothing reaches the gesture detector and the touch is reported as
                // not consumed.
                if (result != null && !isVersions()) {
                    // Toolbar state is refreshed 20 ms after every touch, not at once, so the
                    // style queries to the editor run after the WebView has handled the touch and
                    // moved the cursor.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setStyleOptionsStatusInWebEditor();
                        }
                    }, 20);
                    int xCoor = (int) event.getX();
                    int yCoor =  (int) event.getY();
                    switch (event.getActionMasked()) {

                        case MotionEvent.ACTION_MOVE:
                            consumed = mGestureDetector.onTouchEvent(event);

                            break;

                        case MotionEvent.ACTION_DOWN:
                            startClickTime = System.currentTimeMillis();
                            consumed = mGestureDetector.onTouchEvent(event);

                            break;

                        case MotionEvent.ACTION_UP:

                            // A press counts as a tap only if DOWN to UP takes no longer than the
                            // system tap timeout; longer presses go to the gesture detector
                            // instead of opening links or attachments.
                            long clickDuration = System.currentTimeMillis() - startClickTime;
                            if (clickDuration <= ViewConfiguration.getTapTimeout()) {

                                // Link, phone and email hits are handled here and are not passed
                                // to the gesture detector, so the method returns false for them.
                                switch (result.getType()) {
                                    case WebView.HitTestResult.SRC_ANCHOR_TYPE:
                                    case WebView.HitTestResult.PHONE_TYPE:
                                    case WebView.HitTestResult.EMAIL_TYPE:

                                        String extra = result.getExtra();
                                        // Phone numbers get a tel: prefix and email addresses a
                                        // mailto: prefix, so the opener always receives a URI. For
                                        // example, 5551234 becomes tel:5551234.
                                        if (result.getType() == WebView.HitTestResult.PHONE_TYPE)
                                            extra = "tel:"+extra;

                                        String moreExtra = result.getType() == WebView.HitTestResult.EMAIL_TYPE
                                                ? "mailto:" + extra : extra;

                                        openUrlLinkInWebEditor(moreExtra, xCoor, yCoor);
                                        break;

                                    case WebView.HitTestResult.IMAGE_TYPE:
                                        // The image lookup is deferred 20 ms, and the image is
                                        // handled only if the editor reports a clicked element id
                                        // by then.
                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                String resUrl = result.getExtra();
                                                if (richEditor.getClickedElementId()!=null){
                                                    // The array is always three long: width, height and
                                                    // class, in that order. Entries stay null when the
                                                    // element or attribute is absent.
                                                    String[] resourceDetails = getResourceDetailsForId(richEditor.getClickedElementId());
                                                    int width = 0;
                                                    // A missing width or height becomes 0. Fractional
                                                    // values are truncated, so "120.7" becomes 120.
                                                    if (resourceDetails[0]!=null){
                                                        width = (int) Float.parseFloat(resourceDetails[0]);
                                                    }
                                                    int height = 0;
                                                    if (resourceDetails[1]!=null){
                                                        height = (int) Float.parseFloat(resourceDetails[1]);
                                                    }
                                                    String resource = resourceDetails[2];
                                                    handleResourceClickInWebEditor(richEditor.getClickedElementId(),resource,resUrl, width, height);
                                                }
                                            }
                                        }, 20);
                                        break;

                                    default:
                                        consumed = mGestureDetector.onTouchEvent(event);
                                        break;
                                }
                            } else {
                                consumed = mGestureDetector.onTouchEvent(event);
                            }
                            break;

                        default:
                            consumed = mGestureDetector.onTouchEvent(event);
                            break;
                    }
                }
                return consumed;
            }
        });
        richEditor.setFocusableInTouchMode(true);

        initDescriptionEditText(view);
        initDescriptionTextView(view);

        addNoteOptionList();

        addEditorOptionContainer(view);

        addNoteOptionBar();
        invisibleNoteOptionBar();

        initScrollView(view);

        richEditor.setEditorFont(UserPreferences.getInstance().getEditorFont());
        // The stored font size is doubled before it is applied, so a preference of 8 gives the
        // editor 16.
        richEditor.setEditorFontSize(UserPreferences.getInstance().getEditorFontSize()*2);
        // Caching is turned off so that resources are always loaded fresh.
        richEditor.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        addKeyboardStateChangedListener(new IKeyboardChanged() {
            @Override
            public void onKeyboardShown() {
                setKeyBoardShown(true);
                // The edit controls are shown on keyboard appearance only when they are hidden and
                // the description field has focus.
                if (mEditModeControls.getVisibility()== View.GONE && mDescriptionEdit.hasFocus()) {
                    showEditModeControls(true, 0);
                }
            }

            @Override
            public void onKeyboardHidden() {

            }
        });

        LayoutInflater inflater = getLayoutInflater();
        if (!isTablet()){
            View bulletPopupView = inflater.inflate(R.layout.note_editor_bullet_popup_layout, null);
            bulletpopup = new PopupWindow(mContext);
            bulletpopup.setContentView(bulletPopupView);
            // An empty BitmapDrawable background lets the outside-touch setting dismiss these
            // popups.
            bulletpopup.setBackgroundDrawable(new BitmapDrawable());
            bulletpopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            bulletpopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            bulletpopup.setOutsideTouchable(true);
            bulletBtn = (ToggleButton) bulletPopupView.findViewById(R.id.editor_popup_bullet_btn);
            numberBtn = (ToggleButton) bulletPopupView.findViewById(R.id.editor_popup_number_btn);
            bulletBtn.setOnClickListener(this);
            numberBtn.setOnClickListener(this);

            View imagePopupView = inflater.inflate(R.layout.note_editor_image_popup_layout, null);
            imagePopup = new PopupWindow(mContext);
            imagePopup.setContentView(imagePopupView);
            imagePopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            imagePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            imagePopup.setBackgroundDrawable(new BitmapDrawable());
            mCameraPopupBtn = (ToggleButton) imagePopupView.findViewById(R.id.image_popup_camera);
            mGalleryPopupBtn = (ToggleButton) imagePopupView.findViewById(R.id.image_popup_gellery);
            mCameraPopupBtn.setOnClickListener(this);
            mGalleryPopupBtn.setOnClickListener(this);

            View stylesPopupView = inflater.inflate(R.layout.note_editor_format_style_popup_layout, null);
            stylesPopup = new PopupWindow(mContext);
            stylesPopup.setContentView(stylesPopupView);
            stylesPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            stylesPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            stylesPopup.setBackgroundDrawable(new BitmapDrawable());
            stylesPopup.setOutsideTouchable(true);
            mBoldPopupBtn = (ToggleButton) stylesPopupView.findViewById(R.id.style_popup_bold);
            mItalicPopupBtn = (ToggleButton) stylesPopupView.findViewById(R.id.style_popup_italic);
            mUnderlinePopupBtn = (ToggleButton) stylesPopupView.findViewById(R.id.style_popup_underline);
            mAlignGroupView = (RadioGroup) stylesPopupView.findViewById(R.id.style_popup_align_group);
            mLeftAlignPopupBtn = (RadioButton) stylesPopupView.findViewById(R.id.style_popup_align_left);
            mCenterAlignPopupBtn = (RadioButton) stylesPopupView.findViewById(R.id.style_popup_align_center);
            mRightAlignPopupBtn = (RadioButton) stylesPopupView.findViewById(R.id.style_popup_align_right);
            mBoldPopupBtn.setOnClickListener(this);
            mItalicPopupBtn.setOnClickListener(this);
            mUnderlinePopupBtn.setOnClickListener(this);
            mLeftAlignPopupBtn.setOnClickListener(this);
            mCenterAlignPopupBtn.setOnClickListener(this);
            mRightAlignPopupBtn.setOnClickListener(this);
            // Left alignment is checked by default until the cursor state is read.
            mLeftAlignPopupBtn.setChecked(true);
        }else{
            View colorPopupView = inflater.inflate(R.layout.note_editor_color_popup_layout,null);
            colorPopup = new PopupWindow(mContext);
            colorPopup.setContentView(colorPopupView);
            colorPopup.setBackgroundDrawable(new BitmapDrawable());
            colorPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            colorPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout colorContainer = (LinearLayout) colorPopupView.findViewById(R.id.color_popup);
            noteColorView = new NoteColorView(mContext);
            colorContainer.addView(noteColorView);
            noteColorView.setColorChangeListener(new ColorChangeListener() {
                @Override
                public void onColorChange(int color, boolean fromCurrentColor, boolean recentLabel) {
                    if (recentLabel){
                        Analytics.logEvent("TEXT_NOTE", "COLOR_PICKER", "RECENT_COLOR", String.valueOf(color));
                    }else if (!fromCurrentColor){
                        Analytics.logEvent("TEXT_NOTE", "COLOR_PICKER", "STOCK_COLOR", String.valueOf(color));
                    }
                    noteEditorListener.onColorChooserChange(color);
                }

                @Override
                public void onColorFocus(boolean isPagingAction, int color){
                    noteColorView.setPagingAction(isPagingAction);
                    if (!isPagingAction){
                        Analytics.logEvent("TEXT_NOTE", "COLOR_PICKER", "WHEEL", String.valueOf(color));
                        noteColorView.removeGridColorSelect();
                    }
                }
            });

            // A note color of 0 leaves the color view with its default content.
            if (getNoteColor()!=0) {
                noteColorView.setViewContent(mContext, getNoteColor(), false);
            }
        }

        View headingPopupView = inflater.inflate(R.layout.note_editor_heading_pop_up_layout,null);
        headingPopup = new PopupWindow(mContext);
        headingPopup.setContentView(headingPopupView);
        headingPopup.setBackgroundDrawable(new BitmapDrawable());
        headingPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        headingPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        headingPopup.setOutsideTouchable(true);
        headingOneBtn = (ToggleButton) headingPopupView.findViewById(R.id.editor_option_heading_one);
        headingTwoBtn = (ToggleButton) headingPopupView.findViewById(R.id.editor_option_heading_two);
        headingThreeBtn = (ToggleButton) headingPopupView.findViewById(R.id.editor_option_heading_three);
        headingOneBtn.setOnClickListener(this);
        headingTwoBtn.setOnClickListener(this);
        headingThreeBtn.setOnClickListener(this);
        addView(view);
    }

    /**
     * The popup buttons exist only on phones, so on tablets these calls do nothing.
     */
    private void toggleStyleOptionStatus(ToggleButton button, boolean status){
        if (button!=null){
            button.setChecked(status);
        }
    }

    private void toggleAlignmentOptionStatus(RadioButton button, boolean status){
        if (button!=null){
            button.setChecked(status);
        }
    }

    /**
     * Syncs the formatting controls with the style at the cursor. Phones toggle the popup buttons
     * directly, while tablets collect toolbar option ids and pass them to the option list.
     */
    private void setStyleOptionsStatusInWebEditor(){
        // Toolbar option ids of the styles active at the cursor
        List<Integer> optionList = new ArrayList<>();
        if (!isTablet()) {
                toggleStyleOptionStatus(mBoldPopupBtn, richEditor.isBold());
                toggleStyleOptionStatus(mItalicPopupBtn, richEditor.isItalic());
                toggleStyleOptionStatus(mUnderlinePopupBtn, richEditor.isUnderline());
                toggleAlignmentOptionStatus(mLeftAlignPopupBtn, richEditor.isLeftAlign());
                toggleAlignmentOptionStatus(mRightAlignPopupBtn, richEditor.isRightAlign());
                toggleAlignmentOptionStatus(mCenterAlignPopupBtn, richEditor.isCenterAlign());
        }else{
            // The tablet toolbar ids are 2 bold, 3 italic, 4 underline, 5 left, 6 center and 7
            // right. On both layouts, strike-through adds 22 and highlight adds 20.
            if (richEditor.isItalic()){
                optionList.add(3);
            }
            if (richEditor.isBold()){
                optionList.add(2);
            }
            if (richEditor.isUnderline()){
                optionList.add(4);
            }
            if (richEditor.isLeftAlign()){
                optionList.add(5);
            }
            if (richEditor.isRightAlign()){
                optionList.add(7);
            }
            if (richEditor.isCenterAlign()){
                optionList.add(6);
            }
        }

        // At most one heading button is checked, the one matching the state 1, 2 or 3. Any other
        // value clears all three.
        int headingState = richEditor.getHeadingState();
        if (headingOneBtn!=null) {
            headingOneBtn.setChecked(headingState == 1);
        }
        if (headingTwoBtn!=null) {
            headingTwoBtn.setChecked(headingState == 2);
        }
        if (headingThreeBtn!=null) {
            headingThreeBtn.setChecked(headingState == 3);
        }

        if (richEditor.isStrikeThrough()){
            optionList.add(22);
        }
        if (richEditor.isHighlighted()){
            optionList.add(20);
        }
        // The list is always sent, even when empty, so that stale selections are cleared.
        optionListView.setSelectionInAdapter(optionList);
    }

    /**
     * Looks up the element with the given id in the editor's current HTML and returns {width,
     * height, class}. The class defaults to "image" only when the element exists but has no class
     * attribute. If the element is not found, all three entries are null.
     */
    private String[] getResourceDetailsForId(String id) {
        h element = a_2.a(richEditor.getHtml()).n(id);
        String[] details = new String[3];
        if (element != null) {
            if (element.c("width")) {
                details[0] = element.d("width");
            }
            if (element.c("height")) {
                details[1] = element.d("height");
            }
            if (element.c("class")) {
                details[2] = element.d("class");
            }else{
                details[2] = "image";
            }
        }
        return details;
    }

    /**
     * Decides what a tap on an embedded resource does. The type comes from the element's class:
     * sketch, audio, or anything else, which is treated as an image. An img source containing
     * "base64" marks a placeholder that may still need downloading; any other source is content
     * that is already present and can be opened directly.
     */
    private void handleResourceClickInWebEditor(String id, String type, String img,  int width, int height){
        // The resource is matched by remote id first. If there is no match, it is matched by name
        // within the note whose id is stored in the extras under "id".
        ZResource resource = new ZNoteDataHelper(mContext).getResourceForRemoteId(id);
        if (resource==null){
            resource = new ZNoteDataHelper(mContext).getResourceForName(id,extras.getLong("id"));
        }

        if (type!=null && type.equals("sketch")) {
            if (img != null && img.contains("base64")) {
                // Undownloaded sketches are fetched only when online; otherwise a toast is shown.
                // The placeholder is swapped for a download-status thumbnail sized to the tapped
                // element before the download starts.
                if (!resource.isDownloaded()) {
                    if (!isOnline()) {
                        Toast.makeText(mContext, R.string.no_internet, Toast.LENGTH_SHORT).show();
                    } else {
                        updateImageDownloadStatusForWebEditor(id, new EditorHelper(mContext).processWebImageDownloadStatusThump(width, height));
                        mDescriptionEdit.getResourceDownloadListener().onResourceDownload(resource.getId());
                    }
                }else{
                    // A downloaded resource that still shows a base64 placeholder gets its real
                    // content put back into the editor.
                    if (img.contains("base64")){
                        updateDownloadedResourceInWebEditor(resource, type);
                    }
                }
            }else{
                // A sketch whose source is not base64 is already rendered, so the tap opens it by
                // resource name.
                noteEditorListener.onViewHandDrawImg(resource.getName());
            }
        }else if (type!=null && type.equals("audio")){
            if (img!=null && img.contains("base64")){
                if (resource!=null && !resource.isDownloaded()) {
                if (!isOnline()) {
                    Toast.makeText(mContext, R.string.no_internet, Toast.LENGTH_SHORT).show();
                } else {
                    // The audio placeholder shown during a download uses snapshot variant 5.
                    // Playback uses variant 2. Each is encoded as PNG and then Base64. If the
                    // bitmap is null, the Base64 of an empty byte array is sent.
                    Bitmap bitmap = new SnapshotUtil(mContext).getSnapShotForAudioDummyAttachment(5);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    if (bitmap!=null) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    }
                    updateImageDownloadStatusForWebEditor(id, Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT));
                    mDescriptionEdit.getResourceDownloadListener().onResourceDownload(resource.getId());
                }
                }else{
                    updateDownloadedResourceInWebEditor(resource, type);
                    // Playback starts only while AudioHeadService is not running; otherwise the
                    // user is told audio cannot be recorded.
                    if (!ServiceUtils.isServiceRunning(AudioHeadService.class, mContext)) {
                        Bitmap bitmap = new SnapshotUtil(mContext).getSnapShotForAudioDummyAttachment(2);
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        if (bitmap!=null) {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                        }
                        updateImageDownloadStatusForWebEditor(id, Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT));
                        if (resource!=null) {
                            noteEditorListener.onWebAudioPlay(resource.getName());
                        }
                    }else{
                        Toast.makeText(mContext, NoteBookApplication.getContext().getResources().getString(R.string.cannot_record_audio_msg), Toast.LENGTH_SHORT).show();


                    }
                }
            }else{
                if (!ServiceUtils.isServiceRunning(AudioHeadService.class, mContext)) {
                    Bitmap bitmap = new SnapshotUtil(mContext).getSnapShotForAudioDummyAttachment(2);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    if (bitmap!=null) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    }
                    updateImageDownloadStatusForWebEditor(id, Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT));
                    noteEditorListener.onWebAudioPlay(resource.getName());
                }else{
                    Toast.makeText(mContext, NoteBookApplication.getContext().getResources().getString(R.string.cannot_record_audio_msg), Toast.LENGTH_SHORT).show();
               }
            }
        }else {
            if (img != null && img.contains("base64")) {
                if (resource!=null && !resource.isDownloaded()) {
                    if (!isOnline()) {
                        Toast.makeText(mContext, R.string.no_internet, Toast.LENGTH_SHORT).show();
                    } else {
                        updateImageDownloadStatusForWebEditor(id, new EditorHelper(mContext).processWebImageDownloadStatusThump(width, height));
                        // Resources whose path starts with "http" are downloaded through the
                        // browser-image route. All others go through the regular resource
                        // download.
                        if (resource.getPath()!=null && resource.getPath().startsWith("http")){
                            mDescriptionEdit.getResourceDownloadListener().onBrowserImageResourceDownload(resource.getId());
                        }else {
                            mDescriptionEdit.getResourceDownloadListener().onResourceDownload(resource.getId());
                        }
                    }
                }else{
                    if (img.contains("base64")) {
                        updateDownloadedResourceInWebEditor(resource, type);
                    }
                }
            } else {
                // An image that has already loaded opens the viewer at the resource's order
                // position.
                if (resource!=null) {
                    noteEditorListener.onViewImage(resource.getOrder());
                }
            }
        }
    }
    /**
     * Returns a data URI built from the bitmap's PNG bytes, even though the prefix says image/bmp.
     * A null bitmap yields the prefix with no data after it.
     */
    public String getBase64Bitmap(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        if (bmp!=null) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        }
        byte[] byteArray = baos.toByteArray();

        return "data:image/bmp;base64," + Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

}
