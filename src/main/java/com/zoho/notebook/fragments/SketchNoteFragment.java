package com.zoho.notebook.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenchtose.tooltip.Tooltip;
import com.google.android.material.snackbar.Snackbar;
import com.zoho.apptics.analytics.ZAEvents;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.activities.BaseActivity;
import com.zoho.notebook.databinding.BrushLayoutBinding;
import com.zoho.notebook.databinding.ShapeRecognizationIntroLayoutBinding;
import com.zoho.notebook.databinding.SketchFragmentBinding;
import com.zoho.notebook.glide.ImageCacheUtils;
import com.zoho.notebook.guestversions.GuestVersionUtils;
import com.zoho.notebook.handdraw.BrushesFragment;
import com.zoho.notebook.handdraw.HandDrawActivity;
import com.zoho.notebook.handdraw.PaintView;
import com.zoho.notebook.handdraw.PreviewPaintView;
import com.zoho.notebook.handdraw.ScalingSketchSize;
import com.zoho.notebook.handdraw.SketchCustomLayout;
import com.zoho.notebook.handdraw.SketchCustomViewPager;
import com.zoho.notebook.handdraw.SketchStrokeCircleView;
import com.zoho.notebook.handdraw.SketchToolsOnClickListener;
import com.zoho.notebook.handdraw.SwipeTouchListener;
import com.zoho.notebook.handdraw.ZoomView;
import com.zoho.notebook.helper.DataHelper;
import com.zoho.notebook.interfaces.ColorChangeListener;
import com.zoho.notebook.interfaces.MenuFunctionalListener;
import com.zoho.notebook.interfaces.MultiWindowAbstractDragListener;
import com.zoho.notebook.interfaces.PdfConversionListener;
import com.zoho.notebook.interfaces.SketchPreviewAnimDismissListener;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.extensions.StringExtensionsKt;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.models.TempNote;
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.nb_core.utils.CommonUtils;
import com.zoho.notebook.nb_core.utils.DateUtils;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_core.utils.ImageUtil;
import com.zoho.notebook.nb_core.utils.KeyBoardUtil;
import com.zoho.notebook.nb_core.utils.KtExtensions;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_data.CloudAdapter;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.analytics.Source;
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelperExtensionKt;
import com.zoho.notebook.nb_data.html.Tags;
import com.zoho.notebook.nb_data.zusermodel.VersionNote;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.sharing.models.SharingParams;
import com.zoho.notebook.utils.BitmapUtils;
import com.zoho.notebook.utils.IAUtils;
import com.zoho.notebook.utils.NBUtil;
import com.zoho.notebook.utils.PrinterUtils;
import com.zoho.notebook.utils.SnapshotUtil;
import com.zoho.notebook.utils.filecard.FileCardUtils;
import com.zoho.notebook.views.ExportNoteView;
import com.zoho.notebook.views.NoteColorView;
import com.zoho.notebook.widgets.DeleteAlert;
import com.zoho.notebook.widgets.NonAdapterTitleTextView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;

public class SketchNoteFragment extends BaseCardFragmentKotlin implements
        View.OnClickListener, ZoomView.onScaleListener,
        PaintView.ViewModeListener,
        PaintView.UndoRedoListener,
        SketchToolsOnClickListener{

    public static final int BRUSH_SIZE_SEEK_ONE = 50;
    public static final int BRUSH_SIZE_SEEK_TWO = 75;
    public static final int BRUSH_SIZE_SEEK_THREE = 100;
    public static final int BRUSH_SIZE_SEEK_FOUR = 125;
    /**
     * The MIN_* widths are passed to strokeCircleView.setMinStrokeWidth when the matching brush is
     * chosen in onSketchToolsClick or setDefaultPaintView; the eraser's floor is 10 while the
     * drawing brushes start at 1.
     */
    public static final int MIN_PEN_STROKE_WIDTH = 1;
    public static final int MAX_PEN_STROKE_WIDTH = 10;
    public static final int MIN_PENCIL_STROKE_WIDTH = 1;
    public static final int MAX_PENCIL_STROKE_WIDTH = 10;
    public static final int MIN_MARKER_STROKE_WIDTH = 1;
    public static final int MAX_MARKER_STROKE_WIDTH = 13;
    public static final int MIN_ERASER_STROKE_WIDTH = 10;
    public static final int MAX_ERASER_STROKE_WIDTH = 30;
    /**
     * stroke_SeekBar runs from 0 to this value, and changeBrushStroke stores the raw seek position
     * in the user preferences. The stored pen, pencil, marker and eraser stroke widths are
     * therefore positions in 0–100, which the get*StrokeWidth helpers turn into canvas widths.
     */
    public static final int MAX_SEEKBAR_SIZE = 100;
    public static final int[] PENCIL_PEN_THICKNESS_PX =
        {6, 12, 30,40};

    /**
     * True while the colour and stroke picker is open; backPressed closes the picker instead of
     * saving, and on tablets onBrushPanelCloseClick closes it before the panel can collapse.
     */
    private boolean isColorChooserEnabled;

    private SketchFragmentBinding binding;
    /**
     * Inflated in onCreateView next to binding; here only its tabLayout height and on-screen rect
     * are read, in onSketchToolsLongClick, to place the size slider.
     */
    private BrushLayoutBinding brushLayoutBinding;

    /**
     * Animator created by startPreviewSlideAnimation; the preview canvas's dismiss listener
     * cancels it while it is still running.
     */
    private ObjectAnimator preview_anim_slider;
    RelativeLayout handDrawControlsLayout;
    /**
     * Brush colour and seek position captured when the picker opens in showColorAndStrokePopup;
     * Reset and colorPickerReset put these back.
     */
    private int savedBrushColor;
    private int savedBrushStrokeSize;
    private BrushesFragment brushesFragment;
    private Toolbar toolBar;
    private ActionBar actionBar;
    private int colorPopupWidth_Tablet;
    private FragmentActivity activity;
    private PreviewPaintView previewPaintView;
    private RelativeLayout sketch_main_container;
    private ImageView imgCurrentBrush,selectedBrushView;
    private RelativeLayout stroke_width_container;
    private SeekBar stroke_SeekBar;
    private SketchStrokeCircleView strokeCircleView;
    private View strokeWidthPopup;
    /**
     * invalidColor is a sentinel: changedColor holds a picked colour only until
     * setChangedBrushColor applies it to the brush and sets it back to invalidColor, so a second
     * call does nothing.
     */
    private int invalidColor = -2;
    private int changedColor = invalidColor;
    /**
     * Seek position (not a canvas width) of the active brush, refreshed when a brush is chosen or
     * the size slider moves; showBrushPreviewChip draws the collapsed chip at this size.
     */
    private int currentStrokeSize;
    private NoteColorView noteColorView;
    private LinearLayout dummy_paintview_mainlayout;
    private FrameLayout fl_anim_slider;
    private TextView tvReset;
    private TextView tvEraseAll;
    private Tooltip tooltip;
    private FrameLayout popupShadowLayout;
    private LinearLayout tool_bar_layout;
    private LinearLayout sketchNoteMainContainer;
    private FrameLayout fullscreen_exit;
    private FrameLayout manual_shape_layout;
    private View sketchView;
    /**
     * A circle drawn once in initializeControls on a bitmap twice the preview diameter;
     * showBrushPreviewChip uses it as the chip's background.
     */
    private Bitmap preview_bg_circle_bitmap;
    private SnapshotUtil snapshotUtil;
    FrameLayout temp_revert_sketch;
    ImageView revert_sketch_imgview;
    private SketchCustomLayout paint_bg_view;
    /**
     * Last bitmap snapshot that saveSketchImageToPath wrote to the resource files.
     */
    private Bitmap savedBitmap;
    private View brushPanelPager;
    private View brush_panel_close;
    private View brush_panel_header;
    /**
     * Raw touch position and panel translation taken at ACTION_DOWN in onBrushPanelHeaderTouch;
     * each move adds the finger's offset from this start to the start translation.
     */
    private float dragStartRawX;
    private float dragStartRawY;
    private float dragStartTransX;
    private float dragStartTransY;
    /**
     * Held true for 100 ms after a shape undo or redo in onSketchToolsClick.
     */
    private boolean undoOrRedoClicked = false;
    /**
     * Set before the back-press save and in deleteImage; onPause then returns early so the
     * save-or-delete logic that already ran is not repeated.
     */
    private boolean isBackPressed = false;
    /**
     * Set in onConfigurationChanged when there was content to save before the canvas is reset; the
     * isSave* tests then report a change, so that content is still written out.
     */
    private boolean saveImageForMultiWindow = false;
    private boolean isTablet;
    /**
     * Set by the duplicate menu callback and passed back in the result intent as duplicateNoteGen.
     */
    private boolean isDuplicateGenerated;
    private boolean isQuickNote = false;
    private boolean isVersionReverted = false;
    int currentMode, actionType;
    boolean isEditedResourceSaved = false;
    /**
     * Sketch image resource written by saves for new, edited and read-only sketch notes;
     * saveSketchImageToPath may swap it for the guest-edited copy.
     */
    ZResource currentResource=null;
    /**
     * Image resource that a sketch made for a mixed note (action 1039) is written into; null when
     * no resource name was passed.
     */
    ZResource txtNoteResource=null;
    PaintView paintView;
    VersionNote mVersionNote;
    /**
     * Last decoded version image; setGuestVersionContent shows it over the canvas and the revert
     * paths hand it to paintView.resetAfterRevert.
     */
    Bitmap revertBitmap = null;
    /**
     * Note loaded after a revert (by handleDownloadNote or the guest revert callback); its title
     * is copied onto the screen once the reverted image is in place.
     */
    private ZNote revertedNote;
    private AlertDialog mUpdateAlert;
    /**
     * Once any shape is added, every isSave* test reports a change for the rest of the screen's
     * life.
     */
    private boolean isManualShapeAdded=false;
    /**
     * workStack holds one marker per undoable step and reversedStack one per redoable step:
     * PathObject means a canvas stroke, ManualShapeObject a shape-layer change and EraseAllObject
     * a session erase. activeRedo(false) empties reversedStack, so any new step drops the redo
     * history.
     */
    private Stack<Object> workStack = new Stack<>();
    private Stack<Object> reversedStack = new Stack<>();
    /**
     * Copy of workStack taken just before a session erase, so undoing the erase can bring the
     * earlier steps back.
     */
    private Stack<Object> eraseAllWorkStackBackup;

    private Tooltip.Listener popUpDismissListener;
    /**
     * Kept from the arguments so onResume can put a fresh note in the same notebook and group if
     * the current new note was trashed meanwhile.
     */
    private long noteBookId;
    private long noteGroupId;
    /**
     * Makes onStylusUsed log its event at most once per fragment instance.
     */
    private boolean hasLoggedStylusMics = false;

    private boolean mIsRecent;

    /**
     * Set on a guest's first save when guest versions are kept: a new image resource receives this
     * and later saves, and the resource it replaces is marked removed.
     */
    private ZResource editedResource = null;
    private Timer autoSaveTimer;
    /**
     * Photo paths for action 1054, taken from the arguments; savePhotocardImage writes the
     * combined drawing back into both files.
     */
    private String bgResourcePath = null;
    private String bgResourcePreviewPath = null;
    /**
     * Widget type from the arguments, -1 when absent; addCreateAnalytics reports 1 and 2 as the
     * widget toolbar and widget sources.
     */
    private int mWidgetType = -1;
    /**
     * Lets mLockSessionBroadCast act on only the first broadcast after each onPause reset.
     */
    boolean isAlreadyReceivedBroadcast = false;

    /**
     * Screen name and tag used by the base fragment for this editor.
     */
    public SketchNoteFragment() {
        mScreenName = "SKETCH_NOTE";
        mTag = "NOTE_SKETCH";
    }

    // Whether the note's template carries the given MIME type.
    private static boolean hasMimeType(ZNote note, String mimeType) {
        // A note without a type template never matches, so callers need no separate null check.
        return note.getZNoteTypeTemplate() != null && mimeType.equals(note.getZNoteTypeTemplate().getType());
    }

    // Action types: 1010 creates a sketch note, 1013 edits one, 1032 opens one read-only,
    // 1039 sketches inside a mixed note, 1054 draws over a photo.
    private void initData() {
        // Each branch below pulls its own keys from these arguments.
        Bundle bundle = getArguments();
        switch (actionType) {
            case 1010:
                // -1 means no notebook was passed, so the default notebook receives the new note;
                // the group falls back to 0.
                noteBookId =bundle.getLong("notebookId",-1);
                noteGroupId =bundle.getLong("noteGroupId",0);
                if(noteBookId ==-1){
                    noteBookId = getZNoteDataHelper().getDefaultNotebookId();
                }
                // The first resource of the freshly created note is the image that later saves
                // write into.
                mZNote = getZNoteDataHelper().
                        createSketchNote(noteBookId, noteGroupId);
                currentResource = mZNote.getResources().get(0);
                fullscreen_exit.setVisibility(View.VISIBLE);
                // 1048832 is the drawing mode: setCurrentMode's default branch shows the tools for
                // it, and backPressed checks for it to leave drawing before saving.
                currentMode = 1048832;
                break;
            case 1032:
                // The read-only case uses whatever note mZNote already holds; renderData then
                // loads the resource's original file as the background.
                currentResource = getSketchResource();
                mTitle.setText(mZNote.getTitle());
                break;
            case 1013:
                // Editing loads the note by id, stamps its viewed time and creates a guest version
                // before the image is checked.
                mZNote = getZNoteDataHelper().getNoteForId(bundle.getLong("id", -1));
                getZNoteDataHelper().updateViewedTime(mZNote);
                createGuestVersionForExistingNote();
                // A note with no resources yet is requested from sync (command 309) after 500 ms,
                // with the progress dialog up meanwhile.
                if(mZNote.getResources().size()==0) {
                    showProgressDialog();
                    new Handler().postDelayed(this::syncNoteOnInit, 500);
                }
                else{
                    // More than one resource on a sketch note is logged as an error event, but
                    // loading goes on with the first usable image.
                    if(mZNote.getResources() != null && mZNote.getResources().size() > 1 && hasMimeType(mZNote, "note/sketch")) {
                        Analytics.INSTANCE.logEvent(ZAEvents.NOTE_SKETCH.MORE_THAN_ONE_RESOURCE_ERROR);
                    }
                    ZResource sketchResource = getSketchResource();
                    if(sketchResource != null){
                        // A resource not yet downloaded is marked 8004 and saved, then sync
                        // command 400 for it is sent after 500 ms.
                        if(!sketchResource.isDownloaded()){
                            showProgressDialog();
                            Handler downloadHandler = new Handler();
                            sketchResource.setStatus(8004);
                            getZNoteDataHelper().saveResource(sketchResource);
                            downloadHandler.postDelayed(() -> syncResourceOnInit(sketchResource), 500);
                        } else{
                            if(!TextUtils.isEmpty(sketchResource.getPreviewPath())){
                                File previewFile = new File(sketchResource.getPreviewPath());
                                // A preview shorter than the stored file size is treated as
                                // incomplete: with a fileSize of 20000 and a 12000-byte preview
                                // file, the image is fetched again.
                                if(!previewFile.exists() || previewFile.length() < sketchResource.getFileSize()) {
                                    // Only a signed-in user whose resource has a remote id can
                                    // fetch again; otherwise an error toast shows, a close event
                                    // is logged and the screen finishes.
                                    if (isLoggedIn() && !TextUtils.isEmpty(sketchResource.getRemoteId())) {
                                        sketchResource.setStatus(8004);
                                        getZNoteDataHelper().saveResource(sketchResource);
                                        sendSyncCommand(400, sketchResource.getId(), false);
                                        showProgressDialog();
                                    } else {
                                        if (activity != null && !activity.isFinishing()) {
                                            Toast.makeText(activity, R.string.sd_card_file_error_for_media, Toast.LENGTH_SHORT).show();
                                        }
                                        Analytics.INSTANCE.logEvent("SKETCH_NOTE", "NOTE_SKETCH", "CLOSE");
                                        if(activity!=null){
                                            activity.finish();
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // No usable image resource was found, so the note is requested from sync
                        // again after 500 ms.
                        showProgressDialog();
                        new Handler().postDelayed(this::syncNoteOnInitRetry, 500);
                    }
                }
                break;
            case 1039:
                mZNote = getZNoteDataHelper().getNoteForId(bundle.getLong("id", -1));
                // For a mixed note the named image resource becomes txtNoteResource; with no name
                // it stays null, and saves for this action type then write nothing.
                String bgName = bundle.getString("handDrawImageResName", null);
                if(!TextUtils.isEmpty(bgName)){
                    txtNoteResource = Tags.loadEmptyResourceForTagsNote(getZNoteDataHelper(),mZNote, bgName);
                }
                mTitle.setVisibility(View.GONE);
                fullscreen_exit.setVisibility(View.VISIBLE);
                break;
            case 1054:
                mZNote = getZNoteDataHelper().getNoteForId(bundle.getLong("id", -1));
                mTitle.setVisibility(View.GONE);
                fullscreen_exit.setVisibility(View.VISIBLE);
                break;
        }

        // Runs after the switch for every action type.
        applySecureSettings();
    }

    /**
     * May be called from any thread; the brushes fragment is touched on the UI thread only.
     */
    public void switchSketchOptions(){
        mActivity.runOnUiThread(this::handleSPenDoubleTapOnUiThread);
    }

    /**
     * Returns the first resource that has a valid preview path, is not removed and has an image
     * MIME type, or null. A resource whose preview path is invalid starts a background copy and is
     * skipped on this pass: with [A (bad preview), B (image)] the copy for A starts and B is
     * returned.
     */
    public ZResource getSketchResource(){
        if(mZNote!=null) {
            List<ZResource> resourceList = mZNote.getResources();
             if(resourceList!=null) {
                    for (ZResource zResource : resourceList) {
                        if (!StringExtensionsKt.isValidFilePath(zResource.getPreviewPath())) {
                            copyOriginalToPreviewFile(zResource);
                            continue;
                        }
                        if (!zResource.getRemoved() && ZResource.isImage(zResource.getMimeType())) {
                            return zResource;
                        }
                    }
            }
        }
         return null;
    }

    private void copyOriginalToPreviewFile(ZResource resource) {
        new AsyncTask<Void,Void,Void>(){
            @Override
            public Void doInBackground(Void... voids) {
                // Copies only when the original is a valid path and a preview path is set; a
                // failed copy is logged and leaves the preview as it was.
                if(StringExtensionsKt.isValidFilePath(resource.getPath()) && !TextUtils.isEmpty(resource.getPreviewPath())){
                    try {
                        StorageUtils.copyFile(resource.getPath(),resource.getPreviewPath());
                    } catch (IOException e) {
                        Log.logException(e);
                    }
                }
                return null;
            }
        }.execute();
    }

    final void renderData() {
        Bundle bundle = getArguments();
        switch (actionType) {
            // Access modes 16777216, 256, 273 and 65536 open the sketch read-only (mode 16777216);
            // any other opens it in view mode 1.
            case 1013:
                if(mAccessMode == 16777216
                        || mAccessMode == 256
                        || mAccessMode == 273 ||
                        mAccessMode == 65536 ){
                    setCurrentMode(16777216, false);
                }
                else {
                    setCurrentMode(1, false);
                }
                if(bundle != null){
                    String handDrawImageResName = bundle.getString("handDrawImageResName", null);
                    // The background is loaded only when the note's first resource is already
                    // downloaded; otherwise initData's sync request is still pending.
                    if(mZNote.getResources().size() > 0) {
                        ZResource zRes = mZNote.getResources().get(0);
                        if (zRes.isDownloaded()) {
                            setBackgroundImageForPaintView(handDrawImageResName);
                        }
                    }
                }
                // The conflict alert is posted to the UI thread rather than shown during view
                // setup.
                if(mZNote!=null && mZNote.getConflicted()){
                    mActivity.runOnUiThread(this::showDataConflictAlertOnRender);
                }
                break;

            case 1054:
                // The photo paths come from the arguments only when a resource name was passed;
                // otherwise bgResourcePath stays null and no background is set.
                if(bundle != null && !TextUtils.isEmpty(bundle.getString("handDrawImageResName", null))){
                    bgResourcePath = bundle.getString("filePath",null);
                    bgResourcePreviewPath = bundle.getString("filePreviewPath",null);
                }
                Bitmap decodeFile = getStorageUtils().getImageFromPath(bgResourcePath);
                // An RGBA_F16 image (API 26 and up) decoded from the path is set without the file
                // check; any other image needs an existing file at bgResourcePath.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && decodeFile!=null && decodeFile.getConfig() !=null && decodeFile.getConfig().equals(Bitmap.Config.RGBA_F16)){
                    setImageToSketch(bgResourcePath);
                }else if(!TextUtils.isEmpty(bgResourcePath) && new File(bgResourcePath).exists()) {
                    setImageToSketch(bgResourcePath);
                }
                mTitle.setVisibility(View.GONE);
                fullscreen_exit.setVisibility(View.VISIBLE);
                break;
            case 1032:
                // The read-only case sets the canvas mode directly, without setCurrentMode's
                // view-mode changes, and uses the resource's original path rather than its
                // preview.
                paintView.setMode(1);
                setSketchBackgroundImage(currentResource.getPath());
                break;
        }
    }

    private void showDataConflictAlertOnRender() {
        showDataConflictAlert();
    }

    /**
     * With a resource name (a mixed note's image) the named resource is loaded; otherwise the
     * first image resource of a non-mixed note is used and the title is filled in. Either way the
     * resource's preview file becomes the canvas background.
     */
    private void setBackgroundImageForPaintView(String handDrawImageResName) {
        if(handDrawImageResName != null) {
            currentResource = Tags.loadEmptyResourceForTagsNote(getZNoteDataHelper(), mZNote, handDrawImageResName);
            if(currentResource!=null) {
                setSketchBackgroundImage(currentResource.getPreviewPath());
            }
        } else {
            if(mZNote.getResources() != null && mZNote.getResources().size() > 0 && !hasMimeType(mZNote, "note/mixed")) {
                mTitle.setText(mZNote.getTitle());
                currentResource = getSketchResource();
                if(currentResource!=null) {
                    setSketchBackgroundImage(currentResource.getPreviewPath());
                }
            }
        }
    }

    // Mode 1 shows the sketch, 256/65536/16777216 are read-only, any other mode opens the drawing tools.
    void setCurrentMode(int currentMode, boolean showTab) {
        // The field and the canvas mode are set before the branches so setViewMode and
        // setActionBarControls see the new mode.
        this.currentMode = currentMode;
        paintView.setMode(currentMode);
        if(mZNote != null && hasMimeType(mZNote, "note/mixed")) {
            mTitle.setVisibility(View.GONE);
        }
        switch (currentMode) {
            case 1:
                // showTab is passed on as setViewMode's isReadOnly: true animates the tools away
                // and the background to white, false hides them at once.
                setViewMode(showTab);
                if(mZNote != null && mZNote.getConflicted()) {
                    showDataConflictAlert();
                }
                break;
            case 256:
            case 65536:
            case 16777216:
                setViewMode(showTab);
                // Read-only modes drop the title's click listener so the title can't enter write
                // mode.
                if (mTitle != null) {
                    mTitle.setOnClickListener(null);
                }
                break;
            default:
                // Only an existing sketch (1013) rebuilds the action bar here; for a new note it
                // is left as it is.
                if(actionType == 1013){
                    setActionBarControls();
                }
                // The background fades from white to the app background over 450 ms while the
                // drawing tools slide up from the bottom.
                ChangeBackgroundColorWithAnim(Color.WHITE, mActivity.getResources()
                        .getColor(R.color.application_background_color), 450);
                slideFromBottomAnimation(handDrawControlsLayout, new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // After the slide, phones show the fullscreen exit button; tablets keep it
                        // hidden.
                        fullscreen_exit.setVisibility(isTablet ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                hideReminderView();
                break;
        }
    }

    private void setViewMode(boolean isReadOnly) {
        // The canvas is written to the resource file before leaving drawing, except for mixed
        // notes; currentResource may change to the guest-edited copy.
        if(currentResource!=null && mZNote!=null && !hasMimeType(mZNote, "note/mixed")){
            currentResource = saveSketchImageToPath(currentResource);
        }
        fullscreen_exit.setVisibility(View.GONE);
        // Animated path: the background fades from the app colour to white over 150 ms, and the
        // tools slide away only if they are shown.
        if(isReadOnly){
            ChangeBackgroundColorWithAnim(mActivity.getResources().getColor(R.color.application_background_color), Color.WHITE, 150);
            if (handDrawControlsLayout.getVisibility() == View.VISIBLE) {
                slideToBottom(handDrawControlsLayout);
            }
        } else{
            // Instant path, used when the write lock is revoked: tools hidden and the canvas
            // background made transparent.
            handDrawControlsLayout.setVisibility(View.GONE);
            paint_bg_view.setBackgroundColor(Color.TRANSPARENT);
        }
        if(tool_bar_layout.getVisibility() == View.GONE) {
            slideFromTop(tool_bar_layout);
        }
        // The reminder row is not shown for mixed notes or while the versions panel is open.
        if((mZNote == null || !hasMimeType(mZNote, "note/mixed")) && !isVersions()){
            showReminderView();
        }
    }

    private void slideFromTop(View view) {
        Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.slide_slow_from_top);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }

    private void slideToBottom(View view) {
        if(view != null){
            // A null view is ignored; the view is set GONE before the slide starts.
            Animation slideToBottom = AnimationUtils.loadAnimation(mActivity, R.anim.slide_to_bottom);
            view.setVisibility(View.GONE);
            view.startAnimation(slideToBottom);
        }

    }

    private void slideFromBottomAnimation(View v,Animation.AnimationListener listener) {
        Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.slide_slow_from_bottom);
        animation.setAnimationListener(listener);
        v.setVisibility(View.VISIBLE);
        v.startAnimation(animation);
    }

    private static void onSyncSnackBarReload(Handler messageHandler,View view) {
        // Message -1 asks the handler to reload; the tapped view is not used.
        messageHandler.sendEmptyMessage(-1);
    }

    private void onDiscardChangesClick(DialogInterface dialog, int which) {
        // Leaves without saving; both the discard and the close events are logged.
        Analytics.INSTANCE.logEvent("SKETCH_NOTE", "NOTE_SKETCH", "DISCARD");
        Analytics.INSTANCE.logEvent("SKETCH_NOTE", "NOTE_SKETCH", "CLOSE");
        mActivity.finish();
    }

    /**
     * One-time intro to shape recognition: the shape_recognization_intro_layout in a dialog. Got
     * it, the close icon or dismissing it marks the banner as shown.
     */
    private void showShapeRecognizationBanner() {
        ShapeRecognizationIntroLayoutBinding bannerBinding =
                ShapeRecognizationIntroLayoutBinding.inflate(LayoutInflater.from(requireContext()));
        bannerBinding.title.setText(R.string.shape_recognition);
        bannerBinding.description.setText(R.string.shape_recognization_banner_description);
        AlertDialog banner = new AlertDialog.Builder(requireContext())
                .setView(bannerBinding.getRoot())
                .create();
        bannerBinding.gotItButton.setOnClickListener(v -> banner.dismiss());
        bannerBinding.closeIcon.setOnClickListener(v -> banner.dismiss());
        banner.setOnDismissListener(d -> NoteBookApplication.getInstance().getAppPreferences()
                .setShapeRecognizationBannerShown(true));
        banner.show();
    }

    private void onKeepChangesClick(DialogInterface dialog, int which) {
        Analytics.INSTANCE.logEvent("SKETCH_NOTE", "NOTE_SKETCH", "KEEP_CHANGES");
        // Runs the full save, which also finishes the screen.
        saveSketchNote(true);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d("Notes", "S1");
        // Both bindings are inflated here; only binding's root is returned as the fragment view.
        binding = SketchFragmentBinding.inflate(inflater, container, false);
        brushLayoutBinding = BrushLayoutBinding.inflate(inflater, container, false);
        sketchView = binding.getRoot();
        Log.d("Notes", "S2");
        // The shape-recognition intro shows once, when it has not been marked shown and IAUtils
        // reports the feature available.
        if (!NoteBookApplication.getInstance().getAppPreferences().isShapeRecognizationBannerShown()
                && IAUtils.INSTANCE.isNotebookIAAvailable()) {
            showShapeRecognizationBanner();
        }
        // The global layout listener removes itself on the first layout pass.
        sketchView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                sketchView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        return sketchView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getReferences reads actionType from the arguments, so it must run before initData
        // switches on it.
        getReferences(view);
        initData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Photo and mixed-note sketches never show the reminder row; renderData then sets the
        // background and mode.
        if(actionType == 1039 || actionType == 1054){
            hideReminderView();
        }
        if(mZNote != null && hasMimeType(mZNote, "note/mixed")){
            hideReminderView();
        }
        renderData();
        if(getArguments() != null) {
            // The quick-note flag and widget type are read after rendering; only
            // addCreateAnalytics uses them, at save time.
            isQuickNote = getArguments().getBoolean("isQuickNote", false);
            mWidgetType = getArguments().getInt("widgetType", -1);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only tablets and multi-window resize the canvas here. Before resetCanvasForMultiWindow
        // clears it, saveImageForMultiWindow records that there was content to keep, so the
        // isSave* tests still report it.
        if(isTablet()  || isInMultiWindowModeActive()){
            if(paintView != null) {
                if(actionType == 1013) {
                    if (isSaveEditedSketchNote()) {
                        saveImageForMultiWindow = true;
                    }
                }else if(actionType == 1010) {
                    if (isSaveNewSketchNote()) {
                        saveImageForMultiWindow = true;
                    }
                }else if(actionType == 1039){
                    if(isSaveSketchInTextOrImageNote()){
                        saveImageForMultiWindow = true;
                    }
                }
                paintView.resetCanvasForMultiWindow();
                // The reset canvas gets the stroke width of the brush stored in the preferences
                // again; the pencil also needs its own width set to match.
                paintView.setStrokeSize(getCurrentBrushStrokeWidth());

                if(paintView.getPaintMode() == 33){
                    paintView.setPencilWidth(paintView.getStrokeSize());
                }
            }
            if(brushesFragment != null) {
                brushesFragment.setBrushLayoutParams();
            }
        }
    }

    // Brush ids: 22 pen, 33 pencil, 44 marker, 55 eraser.
    private int getCurrentBrushStrokeWidth() {
        // Reads the preferred brush id and that brush's stored seek position, then converts it;
        // for brush 44 the marker preference goes through getMarkerStrokeWidth. An unknown id
        // gives 5.
        int brushId = NoteBookBaseApplication.getInstance()
                .getUserPreferences().getBrushId();
        switch (brushId) {
            case 22:
                return getPenStrokeWidth(NoteBookBaseApplication.getInstance()
                        .getUserPreferences().getPenStrokeWidth());
            case 33:
                return getPencilStrokeWidth(NoteBookBaseApplication.getInstance()
                        .getUserPreferences().getPencilStrokeWidth());
            case 44:
                return getMarkerStrokeWidth(NoteBookBaseApplication.getInstance()
                        .getUserPreferences().getMarkerStrokeWidth());
            case 55:
                return getEraserStrokeWidth(NoteBookBaseApplication.getInstance()
                        .getUserPreferences().getEraserStrokeWidth());
            default:
                return 5;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.INSTANCE.logScreen("SKETCH_NOTE");
        // A new note trashed while the screen was paused is replaced by a fresh sketch note in the
        // same notebook and group, and its first resource becomes the save target.
        if(actionType == 1010) {
            if (getZNoteDataHelper() != null) {
                if (mZNote != null) {
                    if(mZNote.getTrashed()) {
                        mZNote = getZNoteDataHelper().createSketchNote(noteBookId, noteGroupId);
                        currentResource = mZNote.getResources().get(0);
                    }
                }
            }
        }

        // The lock receiver is registered here and unregistered in onPause; the auto-save timer,
        // cancelled in onStop, is created again.
        registerForLockResponse(mLockSessionBroadCast);
        initAutoSave();
    }

    @Override
    public void onTouchDown() {
        // A touch on the canvas takes focus off the title and hides the keyboard before the stroke
        // begins.
        if (mTitle != null && mTitle.isFocused()) {
            mTitle.setFocusable(false);
            InputMethodManager inputMethodManager = (InputMethodManager) mActivity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(mTitle.getWindowToken(), 0);
        }
        if (brushesFragment != null) {
            brushesFragment.onPaintViewTouchDown();
        }
    }

    private boolean onBrushPanelHeaderTouch(View v, MotionEvent event) {
        // Drags the tablet brush panel by its header; all four gesture actions are consumed, so
        // the canvas gets none of them.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragStartRawX = event.getRawX();
                dragStartRawY = event.getRawY();
                dragStartTransX = handDrawControlsLayout.getTranslationX();
                dragStartTransY = handDrawControlsLayout.getTranslationY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Drag the panel but keep it inside its parent
                View parent = (View) handDrawControlsLayout.getParent();
                if (parent == null) return true;
                float newTx = dragStartTransX + (event.getRawX() - dragStartRawX);
                float newTy = dragStartTransY + (event.getRawY() - dragStartRawY);
                // The bounds keep the panel's edges inside its parent: with left 100, panel width
                // 300 and parent width 1000, translation X is held between -100 and 600, so the
                // panel spans at most x 0 to 1000.
                float parentLeft = -handDrawControlsLayout.getLeft();
                float parentRight = (parent.getWidth() - handDrawControlsLayout.getWidth() - handDrawControlsLayout.getLeft());
                float parentTop = -handDrawControlsLayout.getTop();
                float parentBottom = (parent.getHeight() - handDrawControlsLayout.getHeight() - handDrawControlsLayout.getTop());
                newTx = Math.max(parentLeft, Math.min(newTx, parentRight));
                newTy = Math.max(parentTop, Math.min(newTy, parentBottom));
                handDrawControlsLayout.setTranslationX(newTx);
                handDrawControlsLayout.setTranslationY(newTy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                return true;
            default:
                return false;
        }
    }

    private void addCreateAnalytics(){
        // A create on a note shared with this user is also logged as a private-share create.
        if(mZNote != null && NotegroupFragmentExtension.isNoteOrParentSharedWithMe(mZNote.getId())) {
            Analytics.INSTANCE.logEvent(ZAEvents.NOTE_SKETCH.PRIVATE_SHARE_NOTE_CREATE);
        }
        // Quick-note creation wins over widget sources; widget type 1 and 2 pick their own source,
        // and anything else logs a plain create.
        if(isQuickNote)
            Analytics.INSTANCE.logEvent("SKETCH_NOTE", "NOTE_SKETCH", "CREATE", Source.QUICK_NOTES);
        else {
            if(mWidgetType == 1) {
                Analytics.INSTANCE.logEvent("SKETCH_NOTE", "NOTE_SKETCH", "CREATE", Source.WIDGET_TOOL_BAR);
            } else if(mWidgetType == 2) {
                Analytics.INSTANCE.logEvent("SKETCH_NOTE", "NOTE_SKETCH", "CREATE", Source.WIDGET);
            } else
                Analytics.INSTANCE.logEvent("SKETCH_NOTE", "NOTE_SKETCH", "CREATE");
        }
    }

    private BroadcastReceiver mLockSessionBroadCast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the first broadcast after onPause clears the flag is acted on; the receiver
            // does nothing more than set it.
            if(isAlreadyReceivedBroadcast)return;
            isAlreadyReceivedBroadcast = true;
        }
    };

    @Override
    public void onPause() {
        Analytics.INSTANCE.logScreenOut("SKETCH_NOTE");
        // The flag is cleared and the receiver unregistered before any save, so a later resume
        // starts fresh.
        isAlreadyReceivedBroadcast = false;
        unRegisterForLockResponse(mLockSessionBroadCast);
        // The back-press save already ran and finished the screen, so only the base pause runs.
        if(isBackPressed) {
            super.onPause();
            return;
        }
        if (actionType == 1010) {
            // A new note with content is saved on pause; one with nothing in it is deleted, so no
            // empty note stays behind.
            if (isSaveNewSketchNote()) {
                if (mZNote != null && mZNote.getResources().size() > 0) {
                    updateTitle();
                    currentResource = saveSketchImageToPath(currentResource);
                }
            } else {
                if(mZNote != null &&  getZNoteDataHelper() != null) {
                    new DataHelper(NoteBookApplication.getContext()).deleteNote(mZNote);
                }
            }
        } else if(actionType == 1013) {
            // An edited sketch is written only when isSaveEditedSketchNote sees a change.
            if(isSaveEditedSketchNote()) {
                if (currentResource != null) {
                    updateTitle();
                    currentResource = saveSketchImageToPath(currentResource);
                }
            }
        }  else if(actionType == 1039) {
            // A mixed note's sketch is written when it has strokes that don't end in a clear, or
            // is rotated; photo sketches (1054) are written only on an explicit save.
            if(txtNoteResource != null
                    && ((!paintView.isPathsEmpty() && !paintView.isLastPathClear()) || paintView.getRotation() > 0)) {
                txtNoteResource = saveSketchImageToPath(txtNoteResource);
            }
        }
        super.onPause();
    }

    private void getReferences(View view) {
        // Token compared in onVersionContentDownloaded so version data fetched for another window
        // is ignored.
        mSessionToken = System.currentTimeMillis();
        activity = getActivity();
        setActionBar(view);
        Bundle bundle = getArguments();
        sketch_main_container = view.findViewById(R.id.container);
        isTablet = DisplayUtils.isTablet(mActivity);
        // isLinkCard and actionType are read here, before initializeControls and initData depend
        // on them.
        isLinkCard = bundle.getBoolean("isLinkCard", false);
        actionType = bundle.getInt("actionType", 0);
        initializeControls(view);
        // The progress dialog's cancel action does nothing, so cancelling only closes the dialog.
        setProgressDialogCancel(() -> {});
        this.setFields("note/sketch", this.mMenuFunctionalListener);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initializeControls(View view) {
        paintView = view.findViewById(R.id.paintView);
        paint_bg_view = view.findViewById(R.id.paint_bg_view);
        manual_shape_layout = view.findViewById(R.id.manual_shape_layout);
        fullscreen_exit = view.findViewById(R.id.fullscreen_exit);
        selectedBrushView = (ImageView) view.findViewById(R.id.selected_brush);
        tool_bar_layout = (LinearLayout) view.findViewById(R.id.add_note_titlebar);
        temp_revert_sketch = view.findViewById(R.id.temp_revert_sketch);
        popupShadowLayout = view.findViewById(R.id.black_transparent_shadow);
        revert_sketch_imgview = view.findViewById(R.id.revert_sketch_imgview);
        handDrawControlsLayout = (RelativeLayout) view.findViewById(R.id.handdraw_parent_layout);
        // The pager has one page. MyPagerAdapter creates brushesFragment when that page is first
        // needed, so code running earlier finds brushesFragment null, which is why many methods
        // check it.
        SketchCustomViewPager pager = (SketchCustomViewPager) view.findViewById(R.id.pager);
        brushPanelPager = pager;
        pager.setSwipeDownListener(this);
        pager.setAdapter(new MyPagerAdapter(mActivity.getSupportFragmentManager()));
        // The preview circle is drawn once, off screen, onto a bitmap twice its diameter and kept
        // for the collapsed brush chip.
        int circleDiameter = (int) mActivity.getResources().getDimension(R.dimen.sketch_preview_brush_size);
        SketchStrokeCircleView temp_strokeCircleView = new SketchStrokeCircleView(mActivity);
        temp_strokeCircleView.setCircleParameters(mActivity.getResources().getColor(R.color.brush_bg_circle_clr),
                mActivity.getResources().getColor(R.color.brush_bg_circle_stroke_clr), false, circleDiameter,
                (int) mActivity.getResources().getDimension(R.dimen.sketch_preview_circle_stroke));
        preview_bg_circle_bitmap = Bitmap.createBitmap(circleDiameter * 2, circleDiameter * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(preview_bg_circle_bitmap);
        temp_strokeCircleView.draw(canvas);
        // Inflated without a parent; showStrokePopUp uses it as the tooltip content.
        strokeWidthPopup = LayoutInflater.from(mActivity).inflate(R.layout.sketch_color_picker_layout, null);
        // On phones the status bar takes the app background colour 500 ms after setup.
        if(!isTablet) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setStatusBarColor(mActivity.getResources().getColor(R.color.application_background_color), true);
                }
            }, 500);
        }
        setNoteColorView(view);
        initializeStrokePopUp(view);
        // Only a downward swipe on the tools does anything, switching to full screen.
        handDrawControlsLayout.setOnTouchListener(new SwipeTouchListener(mActivity) {
            @Override
            public void onSwipeRight() {}
            @Override
            public void onSwipeLeft() {}
            @Override
            public void onSwipeTop() {}
            @Override
            public void onSwipeBottom() {
                setFullScreen();
            }
        });
        // The revert preview consumes every touch, so nothing beneath it can be drawn on while it
        // is shown.
        temp_revert_sketch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        fullscreen_exit.setOnClickListener(this);
        // The draggable, closable panel exists on tablets only.
        if (isTablet) {
            setupTabletBrushPanel(view);
        }
        paintView.setViewModeListener(this);
        paintView.setUndoRedoListener(this);
        // The pencil width and the starting brush come from the saved preferences before the first
        // stroke.
        paintView.setPencilWidth(getPencilStrokeWidth(NoteBookBaseApplication.getInstance()
                .getUserPreferences().getPencilStrokeWidth()));
        setDefaultPaintView(NoteBookBaseApplication.getInstance().getUserPreferences().getBrushId());
        initAutoSave();
    }

    private void initAutoSave(){
        // The listener is set on each call, but a timer is created only when none exists, so
        // repeated resumes don't stack timers.
        paintView.setAutoSaveListener(this::autoSaveSketch);
        if(autoSaveTimer == null){
            autoSaveTimer = new Timer();
            scheduleAutoSave();
        }
    }

    private void scheduleAutoSave(){
        // Runs at once and then every 5000 ms on the Timer's thread. The canvas is divided into
        // square cells as wide as the current brush: a 1080 × 1920 canvas with thickness 8 gives
        // 240 rows and 135 columns. When the canvas reports a save pending for the brush, the
        // write runs on another new thread unless the fragment is being removed.
        autoSaveTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                int thickness = getThicknessForStrokeWidth(getCurrentBrushStrokeWidth());
                int brushId = NoteBookBaseApplication.getInstance().getUserPreferences().getBrushId();
                paintView.setRowsCols(((int) Math.floor(paintView.getCanvasHeight() / thickness)),
                        ((int) Math.floor(paintView.getCanvasWidth() / thickness)), thickness, thickness);
                if (paintView.isAutoSavePending(brushId)) {
                    new Thread(() -> {
                        if(!isRemoving() && paintView != null)paintView.saveAutoSaveImage();
                    }).start();
                }
            }
        }, 0, 5000);
    }

    /**
     * The auto-save grid cell is as wide as the brush stroke (at least 1 px), so any stroke
     * reaches a cell centre.
     */
    private int getThicknessForStrokeWidth(int strokeWidth) {
        // Keeps the divisor in scheduleAutoSave above zero: a stroke width of 0 becomes 1, so a
        // 1080-px-wide canvas gives 1080 columns.
        return Math.max(1, strokeWidth);
    }

    /**
     * Auto-save write (on the timer's worker thread): the action type picks the resource that
     * receives the image, as saveSketchNote does; 1054 photos are written only on save.
     */
    private void autoSaveSketch() {
        // Each branch uses the same change test as the final save, so an untouched note is not
        // written; the result may swap in the guest-edited copy of the resource.
        if (actionType == 1010) {
            if (mZNote != null && isSaveNewSketchNote()) {
                currentResource = saveSketchImageToPath(currentResource);
            }
        } else if (actionType == 1013) {
            if (currentResource != null && isSaveEditedSketchNote()) {
                currentResource = saveSketchImageToPath(currentResource);
            }
        } else if (actionType == 1039) {
            if (txtNoteResource != null && isSaveSketchInTextOrImageNote()) {
                txtNoteResource = saveSketchImageToPath(txtNoteResource);
            }
        }
    }

    private void cancelAutoSaveTimer(){
        // Cancelling and nulling lets the next initAutoSave create a new timer, since a cancelled
        // Timer can't be scheduled again.
        if(autoSaveTimer != null){
            autoSaveTimer.cancel();
            autoSaveTimer = null;
        }
    }

    public void backPressed() {
        // A read-only sketch closes straight away with nothing to save.
        if(actionType == 1032){
            Analytics.INSTANCE.logEvent("SKETCH_NOTE", "NOTE_SKETCH", "CLOSE");
            mActivity.finish();
        }
        else {
            // The checks run in order, and each one that applies consumes the press: revert
            // preview, versions panel, tooltip, colour picker, leaving drawing on a new note, and
            // only then the final save.
            dismissProgressDialog();
            if(temp_revert_sketch.getVisibility() == View.VISIBLE){
                temp_revert_sketch.setVisibility(View.GONE);
            }
            // Closing the versions panel puts the note's own title back, since a version's title
            // may be showing.
            if(mVersionContainer != null && mVersionContainer.getVisibility() == View.VISIBLE) {
                if(mZNote != null) {
                    mTitle.setText(mZNote.getTitle());
                }
                hideVersionsViewAction();
                hideVersionsView(true, false);
                showReminderView();
                return;
            }
            if (tooltip != null && tooltip.isShown()) {
                tooltip.dismiss();
                return;
            }
            if (isColorChooserEnabled) {
                popupShadowLayout.setVisibility(View.GONE);
                closeColorPicker();

            }else if(currentMode == 1048832){
                setCurrentMode(1,true);
                setActionBarControls();
            }
            else {
                isBackPressed = true;
                // A write-locked note is told to keep its lock rather than release it with this
                // save.
                if(isTextNoteEditor() && getWriteLockUtil().isNoteWriteLocked(mZNote.getId(), true)) {
                    setDontRevokeWriteLockYet(true);
                }
                saveSketchNote(true);
            }
        }
    }

    public void activeUndo(boolean isAllow){
        // Turning undo off also hides the shape format options.
        if(!isAllow) {
            if(brushesFragment != null){
                brushesFragment.hideShapeFormatLayout();
            }
        }
        if(brushesFragment!=null){
            brushesFragment.activeUndo(isAllow);
        }
    }

    public void activeRedo(boolean isAllow) {
        // Turning redo off also empties reversedStack, so a redo button turned off by a new step
        // can't later replay old markers.
        if(!isAllow)reversedStack.clear();
        if(brushesFragment!=null){
            brushesFragment.activeRedo(isAllow);
        }
    }

    /**
     * activeUndo runs before the push; a null id records a shape change with no id, as a deletion
     * does.
     */
    private void setActiveUndoWithShapes(String shapeId, boolean isAllow){
        activeUndo(isAllow);
        if(shapeId != null) {
            workStack.push(new ManualShapeObject(shapeId));
        } else {
            workStack.push(new ManualShapeObject());
        }
    }

    private void setActiveRedoWithShapes(String shapeId, boolean isAllow){
        activeRedo(isAllow);
        if(shapeId != null) {
            reversedStack.push(new ManualShapeObject(shapeId));
        } else {
            reversedStack.push(new ManualShapeObject());
        }
    }

    @Override
    public void setActiveUndo(boolean isAllow, boolean performSessionEraseAll) {
        // With performSessionEraseAll set, the button changes only when no marker is on the stack
        // yet, and a marker is pushed only when isAllow is true. For example, while an
        // EraseAllObject is on workStack, a true call pushes a PathObject but leaves the button as
        // it is.
        if(performSessionEraseAll) {
            if (workStack.isEmpty()) {
                activeUndo(isAllow);
            }
        }
        else {
            activeUndo(isAllow);
        }
        if(isAllow) workStack.push(new PathObject());
    }

    @Override
    public void setActiveRedo(boolean isAllow, boolean performSessionEraseAll) {
        // Mirror of setActiveUndo for the redo stack.
        if(performSessionEraseAll) {
            if (reversedStack.isEmpty()) {
                activeRedo(isAllow);
            }
        }
        else {
            activeRedo(isAllow);
        }
        if(isAllow) {
            reversedStack.push(new PathObject());
        }
    }

    private void setActionBarControls() {
        // View mode shows the card menu for a non-mixed note and hides undo and redo on phones;
        // mixed notes get no items. In any other mode all items are hidden and phones get undo and
        // redo only.
        if (currentMode == 1) {
            if(mZNote != null && !hasMimeType(mZNote, "note/mixed")) {
                showSketchCardMenu();
                if (!isTablet)  {
                    setVisible(mActionUndo, false);
                    setVisible(mActionRedo, false);
                }
            } else {
                hideAllMenuOptions();
            }
        } else{
            hideAllMenuOptions();
            if(!isTablet)showNewSketchCardMenu();
        }
    }

    // The card's action-bar menu and its undo/redo items; an item the inflated menu lacks stays null.
    Menu mCardMenu;
    MenuItem mActionUndo;
    MenuItem mActionRedo;

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Captured so later visibility changes can find the card's items; either item may be null
        // if the inflated menu lacks it.
        super.onCreateOptionsMenu(menu, inflater);
        mCardMenu = menu;
        mActionUndo = menu.findItem(R.id.note_option_undo);
        mActionRedo = menu.findItem(R.id.note_option_redo);
    }

    /** Shows or hides a bar item; an item the menu does not have (null) is skipped. */
    private void setVisible(MenuItem item, boolean visible) {
        if (item != null) {
            item.setVisible(visible);
        }
    }

    private MenuItem findCardMenuItem(int id) {
        // Returns null until onCreateOptionsMenu has stored the menu, and setVisible then skips
        // it.
        return mCardMenu != null ? mCardMenu.findItem(id) : null;
    }

    /**
     * The menu of a sketch being viewed: colour, share and more in the bar, reminder and merge
     * as the note allows, undo and redo shown; restore and clear-search stay hidden.
     */
    private void showSketchCardMenu() {
        setVisible(findCardMenuItem(R.id.action_color_picker), true);
        setVisible(findCardMenuItem(R.id.action_share), true);
        setVisible(findCardMenuItem(R.id.action_info), true);
        setVisible(findCardMenuItem(R.id.action_clear), false);
        setVisible(findCardMenuItem(R.id.action_version_revert), false);
        setVisible(findCardMenuItem(R.id.action_merge_notes), showMergeOption());
        setVisible(mActionUndo, true);
        setVisible(mActionRedo, true);
        showMenuBasedOnNote();
    }

    /** The menu of a sketch being drawn (after the card items are hidden): only undo and redo. */
    private void showNewSketchCardMenu() {
        setVisible(mActionUndo, true);
        setVisible(mActionRedo, true);
    }

    public void setFullScreen() {
        // Read-only sketches have no tools to hide. The chip appears first, then the title bar
        // slides up and the tools slide down.
        if(actionType == 1032) return;
        showBrushPreviewChip();
        Animation slideToTop = AnimationUtils.loadAnimation(mActivity, R.anim.slide_to_top);
        slideToTop.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // GONE is set when the slide ends, so the bar stays hidden after the animation.
                tool_bar_layout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        tool_bar_layout.startAnimation(slideToTop);
        slideToBottom(handDrawControlsLayout);
    }

    @Override
    public void onSwipeDownListener(){
        // Called by the brush pager when the tools are swiped down.
        Analytics.INSTANCE.logEvent("SKETCH_NOTE", "NOTE_SKETCH", "FULLSCREEN_SWIPE_DOWN");
        setFullScreen();
    }

    private void setActionBar(View view) {
        toolBar = (Toolbar) view.findViewById(R.id.tool_bar);
        // The host activity must be an AppCompatActivity; the toolbar becomes its action bar with
        // the custom title view.
        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        appCompatActivity.setSupportActionBar(toolBar);
        actionBar = appCompatActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setCustomView(R.layout.actionbar_note_card_add);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0);
            setTitle(actionBar.getCustomView(), true);
            setToolBarColor();
        }
    }

    private void setToolBarColor() {
        // White bar and black back arrow, matching the dark title text that setTitle applies with
        // allowTint true.
        toolBar.setBackgroundColor(mActivity.getResources()
                .getColor(R.color.white, getActivity().getTheme()));
        actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
    }

    @Override
    public void onBottomDrawerVisibiltyChange(boolean status) {
        // Tablets keep their panel; on phones an open bottom drawer hides the tools and a closed
        // one shows them.
        if (isTablet) return;
        if(status)
            handDrawControlsLayout.setVisibility(View.GONE);
        else
            handDrawControlsLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStylusUsed() {
        if(hasLoggedStylusMics) return;
        hasLoggedStylusMics = true;
        Log.mics("NOTE_SKETCH", "STYLUS_USED", "USED");
    }


    /**
     * Undo marker for one canvas stroke; the canvas keeps the stroke itself.
     */
    public class PathObject{
        String path = null;
    }

    /**
     * Undo marker for a shape-layer change; a null shapeId is pushed for deletions.
     */
    public class ManualShapeObject{
        String shapeId;

        public ManualShapeObject() {
            shapeId = null;
        }

        public ManualShapeObject(String shapeId) {
            this.shapeId = shapeId;
        }
    }

    /**
     * Undo marker for a session erase; undoing it restores the strokes and workStack from
     * eraseAllWorkStackBackup.
     */
    public class EraseAllObject{
    }

    private void setTitle(View v, boolean allowTint) {
        // The title field lives in the action bar's custom view and also serves as a multi-window
        // drop target.
        mTitle = (NonAdapterTitleTextView) v.findViewById(R.id.note_card_action_bar_title_edittext);
        ((BaseActivity) mActivity).setMultiwindowDragItem(mTitle, multiWindowAbstractDragListener);
        mTitle.setCustomFont(activity, mActivity.getResources()
                .getString(R.string.font_notebook_bold_default));
        mTitle.allowEmoji(true);
        mTitle.setOnClickListener(this);
        mTitle.setmOnImeBack(this::unfocusTitleOnClick);
        // IME_FLAG_NO_EXTRACT_UI keeps the keyboard from opening its full-screen extract editor,
        // so the title stays visible while typing.
        mTitle.setImeOptions(mTitle.getImeOptions() | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        // allowTint picks dark text on a light bar, otherwise white text; the hint uses the same
        // colour at 30 % alpha.
        if (allowTint) {
            mTitle.setTextColor(Color.BLACK);
            mTitle.setHintTextColor(ColorUtil.getColorWithAlpha(Color.BLACK, 0.3f));
        } else {
            mTitle.setTextColor(Color.WHITE);
            mTitle.setHintTextColor(ColorUtil.getColorWithAlpha(Color.WHITE, 0.3f));
        }
    }

    private MultiWindowAbstractDragListener multiWindowAbstractDragListener = new MultiWindowAbstractDragListener() {

        @Override
        public void onDragLink(View view, String link) {
            // Dropped links and dropped text are handled alike.
            super.onDragLink(view, link);
            handleDragText(view, link);
        }

        @Override
        public void onDragText(View view, String text) {
            super.onDragText(view, text);
            handleDragText(view, text);
        }
    };

    public void handleDragText(View view, String text){
        // Only a drop onto the title counts, and empty text is ignored. Longer text is cut to 40
        // characters: a 55-character link keeps its first 40.
        if(view != null && !TextUtils.isEmpty(text)) {
            if(view.getId() == R.id.note_card_action_bar_title_edittext) {
                if(text.length() > 40){
                    text = text.substring(0, 40);
                }
                if(mTitle != null){
                    mTitle.setText(text);
                    Analytics.INSTANCE.logEvent("SKETCH_NOTE", "NOTE_SKETCH", "DRAG_AND_DROP_TITLE");
                }
            }
        }
    }

     @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.note_card_action_bar_title_edittext:
                // A locked note opens the lock screen (request 1040) first; otherwise write mode
                // is requested with "updateSharedTitle", which onWriteLockAcquired turns into
                // title editing.
                if(mZNote.isLocked() && isEligiblePrefForShowLock()) {
                    showAppLockActivityForResult(mActivity, 1040, mZNote, 28);
                } else {
                    onWriteMode(mZNote, new SharingParams("updateSharedTitle"));
                }
                break;
            case R.id.fullscreen_exit:
                Analytics.INSTANCE.logEvent("SKETCH_NOTE", "NOTE_SKETCH", "FULLSCREEN_EXIT");
                // Brings the tools back; tablets only hide the exit button, while phones also
                // slide the title bar back.
                slideFromBottomAnimation(handDrawControlsLayout,null);
                if(isTablet){
                    fullscreen_exit.setVisibility(View.GONE);
                } else {
                    slideFromTop(tool_bar_layout);
                }
                break;
            case R.id.sketch_note_color_picker_done_btn:
                closeColorPicker();
                break;

            case R.id.locked_view_container:
                // Unlocks directly when the lock screen is not needed.
                if(isNeedToShowLockActivity(mZNote)) {
                    showAppLockActivityForResult(mActivity, 1040, mZNote, 20);
                } else {
                    performUnlockProcess();
                }
                break;
            case R.id.sketch_note_color_picker_reset:
                Analytics.INSTANCE.logEvent("SKETCH_NOTE", "NOTE_SKETCH", "PREVIEW_RESET");
                // Reset clears the preview and puts back the seek position saved when the picker
                // opened. For drawing brushes the colour, preview brush and stroke preview are
                // restored too, and changedColor becomes the saved colour.
                previewPaintView.clearAll();
                stroke_SeekBar.setProgress(savedBrushStrokeSize);
                if(brushesFragment != null && brushesFragment.getSelectedView().getId() != R.id.eraser){
                    changeBrushStroke(true);
                    changedColor = savedBrushColor;
                    noteColorView.setColorPreview(changedColor);
                    noteColorView.setColor(savedBrushColor);
                    setPreviewBrush(changedColor, stroke_SeekBar.getProgress());
                    previewPaintView.setStrokeColor(savedBrushColor);
                    setSeekBar(brushesFragment.getSelectedView(), changedColor);
                    setDummyPaintStrokeSize(brushesFragment.getSelectedView(), savedBrushStrokeSize);
                }
                break;
            case R.id.eraser_all:
                // Erases this session's strokes (undoable) and closes the picker.
                performSessionEraseAll();
                closeColorPicker();
                break;
            default:
                super.onClick(v);
                break;

        }
    }

    @Override
    public void onColorPickerDestroy(boolean isEraseAll) {
        // Called when the brushes fragment's picker goes away; the tools return first.
        if(handDrawControlsLayout != null){
            handDrawControlsLayout.setVisibility(View.VISIBLE);
        }
        if (isEraseAll) {
            colorPickerReset();
        } else {
            // With no colour picked here, the picker's own selection is taken as a non-recent
            // colour; 0 from getColorPickerSelectedColor means nothing was selected.
            if(changedColor == invalidColor){
                if(brushesFragment != null) {
                    int colorPickerSelectedColor = brushesFragment.getColorPickerSelectedColor();
                    if(colorPickerSelectedColor != 0){
                        changedColor = colorPickerSelectedColor;
                        mIsRecent = false;
                    }
                }
            }
            setChangedBrushColor();
        }
    }

    @Override
    public void  onColorPickerDestroyForManualShape(){
        // The shape-format picker is closing: the tools return and any picked colour is applied.
        if(handDrawControlsLayout != null){
            handDrawControlsLayout.setVisibility(View.VISIBLE);
        }
        setChangedBrushColor();
    }

    private void closeColorPicker() {
        // The picked colour is applied before the picker goes. Tablets swap the panel back to the
        // brush pager; phones show the tools and slide the picker down.
        setChangedBrushColor();
        if(popupShadowLayout != null) {
            popupShadowLayout.setVisibility(View.GONE);
        }
        if (isTablet) {
            hideTabletColorPickerInPanel();
            return;
        }
        onBottomDrawerVisibiltyChange(false);
        Animation slideDown = AnimationUtils.loadAnimation(activity, R.anim.slide_to_bottom);
        slideDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        sketchNoteMainContainer.setVisibility(View.GONE);
        sketchNoteMainContainer.startAnimation(slideDown);
        isColorChooserEnabled = false;
    }

    private void colorPickerReset() {
        // Drops unsaved picker changes; for drawing brushes changedColor, the preview colours and
        // the stroke preview go back to the values saved on open. For the eraser only the preview
        // is cleared.
        previewPaintView.clearAll();
        if (brushesFragment != null && brushesFragment.getSelectedView().getId() != R.id.eraser) {
            changedColor = savedBrushColor;
            noteColorView.setColorPreview(savedBrushColor);
            noteColorView.setColor(savedBrushColor);
            previewPaintView.setStrokeColor(savedBrushColor);
            setDummyPaintStrokeSize(brushesFragment.getSelectedView(), savedBrushStrokeSize);
        }

    }

    private void setChangedBrushColor(){
        // Does nothing without a picked colour or a brushes fragment. The brush, canvas and recent
        // colours get the colour, then changedColor returns to the sentinel; the pencil's paint
        // mode is set again after its colour changes.
        if(changedColor != invalidColor && brushesFragment != null) {
            brushesFragment.changeCurrentBrushColor(changedColor);
            paintView.setStrokeColor(changedColor);
            if(brushesFragment.getSelectedView().getId() == R.id.pencil)
                paintView.setPaintMode(33);
            noteColorView.setRecentColors(changedColor,mIsRecent);
            noteColorView.refreshRecentColors();
            changedColor = invalidColor;
        }
    }

    public void setNoteColorView(View view) {
        // Phones fix the picker's height to the colour view height and pin it to the bottom,
        // whatever layout params it came with; tablets make it full width and content height, hide
        // its header and shrink its parts.
        int popupHeight = BaseFragment.getColorViewHeight(mActivity);
        float denTitleBarHeight = mActivity.getResources().getDimension(R.dimen.sketch_color_view_title_bar_height);
        dummy_paintview_mainlayout = view.findViewById(R.id.dummy_paintview_mainlayout);
        sketchNoteMainContainer = view.findViewById(R.id.sketch_note_color_picker_container);
        noteColorView = view.findViewById(R.id.noteColorView1);
        fl_anim_slider = view.findViewById(R.id.slide_anim_layout);
        previewPaintView = view.findViewById(R.id.dummyCanvas);
        imgCurrentBrush = view.findViewById(R.id.current_brush_view);
        tvReset = view.findViewById(R.id.sketch_note_color_picker_reset);
        tvEraseAll = view.findViewById(R.id.eraser_all);
        RelativeLayout titleBar = view.findViewById(R.id.color_picker_title_bar);
        TextView tvDone = view.findViewById(R.id.sketch_note_color_picker_done_btn);
        titleBar.setOnClickListener(this);

        previewPaintView.setAnimDismissListener(new SketchPreviewAnimDismissListener() {
            @Override
            public void clearAnimation() {
                if (preview_anim_slider != null && preview_anim_slider.isRunning()) {
                    preview_anim_slider.cancel();
                }
            }
        });

        ViewGroup.LayoutParams layoutParams = sketchNoteMainContainer.getLayoutParams();

        if (!isTablet) {
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
                params.height = popupHeight;
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                sketchNoteMainContainer.setLayoutParams(params);
            } else if (layoutParams != null) {
                layoutParams.height = popupHeight;
                sketchNoteMainContainer.setLayoutParams(layoutParams);
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, popupHeight);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                sketchNoteMainContainer.setLayoutParams(params);
            }
        } else if (layoutParams != null) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            sketchNoteMainContainer.setLayoutParams(layoutParams);
            View panelHeader = view.findViewById(R.id.color_picker_panel_header);
            if (panelHeader != null) {
                panelHeader.setVisibility(View.GONE);
            }
            applyTabletColorPickerCompactSizing();
        }
        if(isTablet) {
            sketchNoteMainContainer.setBackgroundColor(mActivity.getResources()
                    .getColor(R.color.dark_grey_sketch_bottom_tool));
        }
        else {
            sketchNoteMainContainer.setBackgroundColor(mActivity.getResources()
                    .getColor(R.color.dark_grey_sketch_bottom_tool));
        }
        LinearLayout.LayoutParams NoteColorViewlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        noteColorView.setLayoutParams(NoteColorViewlp);
        noteColorView.setColorChangeListener(new ColorChangeListener() {
            @Override
            public void onColorChange(int color, boolean willPreview, boolean isRecent, boolean eraseAll) {
                // A colour tap only stages changedColor and updates the previews and circle; the
                // brush changes when setChangedBrushColor runs.
                changedColor = color;
                mIsRecent = isRecent;
                if(noteColorView != null) {
                    noteColorView.setColorPreview(color);
                }
                previewPaintView.setStrokeColor(changedColor);
                setPreviewBrush(changedColor, -1);
                if (brushesFragment != null) {
                    if (brushesFragment.getSelectedView().getId() == R.id.pencil)
                        previewPaintView.setPaintMode(33);
                    else if (brushesFragment.getSelectedView().getId() == R.id.highlighter)
                        previewPaintView.setPaintMode(44);
                }
                if (strokeCircleView != null)
                    strokeCircleView.setPreviewCircleColor(mActivity, changedColor);
            }


            @Override
            public void onAlphaChange(int alpha) {
            }

            @Override
            public void onColorFocus(boolean clear, int tag) {

            }

            @Override
            public void onColorPickerDestroy(boolean clear, boolean isReset) {
            }
        });
        // The colour grid starts from the saved pencil colour.
        noteColorView.setViewContent(mActivity, NoteBookBaseApplication.getInstance().getUserPreferences().getPencilColor(), false);
        noteColorView.setDefaultColorView();
        if (isTablet) {
            applyTabletColorPickerCompactSizing();
        }
        tvReset.setOnClickListener(this);
        tvEraseAll.setOnClickListener(this);
        tvDone.setOnClickListener(this);
    }

    private void applyTabletColorPickerCompactSizing() {
        // No-op on phones or before the colour view exists; the preview canvas and its slide layer
        // get the same height so they stay aligned.
        if (!isTablet || noteColorView == null) return;
        int noteColorHeightPx = (int) mActivity.getResources().getDimension(R.dimen.sketch_tablet_note_color_view_height);
        int previewCanvasHeightPx = (int) mActivity.getResources().getDimension(R.dimen.sketch_tablet_dummy_canvas_height);

        noteColorView.applySketchTabletCompactLayout(noteColorHeightPx);
        if (previewPaintView != null) {
            ViewGroup.LayoutParams previewLayout = previewPaintView.getLayoutParams();
            if (previewLayout != null) {
                previewLayout.height = previewCanvasHeightPx;
                previewPaintView.setLayoutParams(previewLayout);
            }
        }
        if (fl_anim_slider != null) {
            ViewGroup.LayoutParams previewAnimLayout = fl_anim_slider.getLayoutParams();
            if (previewAnimLayout != null) {
                previewAnimLayout.height = previewCanvasHeightPx;
                fl_anim_slider.setLayoutParams(previewAnimLayout);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initializeStrokePopUp(View view) {
        stroke_width_container = view.findViewById(R.id.stroke_width_container);
        strokeCircleView = view.findViewById(R.id.stroke_circle_view);
        // The circle takes half the stroke_circle_diameter dimension as its size.
        strokeCircleView.setCircleParameters(mActivity.getResources().getColor(R.color.sketch_preview_circle_bg_clr),
                mActivity.getResources().getColor(R.color.sketch_preview_circle_stroke_clr), true,
                (int) mActivity.getResources().getDimension(R.dimen.stroke_circle_diameter) / 2,
                (int) mActivity.getResources().getDimension(R.dimen.sketch_preview_circle_stroke));
        stroke_SeekBar = view.findViewById(R.id.stroke_seekbar);
        stroke_SeekBar.getProgressDrawable().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
        stroke_SeekBar.getThumb().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
        stroke_SeekBar.setMax(MAX_SEEKBAR_SIZE);
        stroke_SeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each move updates the stroke preview; the preview brush uses the staged colour,
                // or the colour saved on open when none is staged.
                if (brushesFragment != null) {
                    setDummyPaintStrokeSize(brushesFragment.getSelectedView(), progress);
                }
                if (changedColor == invalidColor) {
                    setPreviewBrush(savedBrushColor, stroke_SeekBar.getProgress());
                } else {
                    setPreviewBrush(changedColor, stroke_SeekBar.getProgress());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Analytics.INSTANCE.logEvent("SKETCH_NOTE", "NOTE_SKETCH", "SEEKBAR_DRAG");
            }
        });
        stroke_SeekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On phones, lifting the finger commits the width through changeBrushStroke;
                // returning false lets the SeekBar handle the touch as well.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (!isTablet()) {
                        changeBrushStroke(true);
                    }
                }
                return false;
            }
        });
        popUpDismissListener = new Tooltip.Listener() {
            @Override
            public void onDismissed() {
                // Closing the stroke tooltip commits both the staged colour and the width.
                isColorChooserEnabled = false;
                popupShadowLayout.setVisibility(View.GONE);
                setChangedBrushColor();
                changeBrushStroke(true);
            }
        };
    }

    private void setPreviewBrush(int color, int stokeSize) {
        // The preview brush view is snapshotted at the selected tool's size into imgCurrentBrush;
        // without a brushes fragment nothing changes.
        if (brushesFragment != null) {
            RelativeLayout view = brushesFragment.getPreviewBrush(color, stokeSize);
            View selectedView = brushesFragment.getSelectedView();
            Bitmap bitmap = getSnapshotUtil().getSnapshot(view, selectedView.getWidth(), selectedView.getHeight(), Bitmap.Config.ARGB_8888);
            imgCurrentBrush.setImageBitmap(bitmap);
        }

    }

    private void showTabletColorPickerInPanel(int color) {
        // On tablets the picker takes the brush pager's place inside the panel; its content is
        // filled before it becomes visible.
        if (brushPanelPager != null) {
            brushPanelPager.setVisibility(View.GONE);
        }
        if (handDrawControlsLayout != null) {
            handDrawControlsLayout.setVisibility(View.VISIBLE);
        }
        if (sketchNoteMainContainer != null) {
            ViewGroup.LayoutParams layoutParams = sketchNoteMainContainer.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                sketchNoteMainContainer.setLayoutParams(layoutParams);
            }
        }
        applyTabletColorPickerCompactSizing();
        showColorAndStrokePopup(color);
        if (sketchNoteMainContainer != null) {
            sketchNoteMainContainer.setVisibility(View.VISIBLE);
        }
    }

    private void hideTabletColorPickerInPanel() {
        // Swaps back to the brush pager and marks the picker closed.
        if (sketchNoteMainContainer != null) {
            sketchNoteMainContainer.setVisibility(View.GONE);
        }
        if (brushPanelPager != null) {
            brushPanelPager.setVisibility(View.VISIBLE);
        }
        isColorChooserEnabled = false;
    }

    private void collapseTabletBrushPanel() {
        // Closes the picker if it is open, then collapses the panel to the brush chip.
        if (isColorChooserEnabled) {
            hideTabletColorPickerInPanel();
        }
        showBrushPreviewChip();
        slideToBottom(handDrawControlsLayout);
    }

    private void onBrushPanelCloseClick(View v) {
        // The first close tap on an open picker only closes the picker; the next one collapses the
        // panel.
        if (isColorChooserEnabled) {
            closeColorPicker();
            return;
        }
        collapseTabletBrushPanel();
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {

        /**
         * Built with the activity's fragment manager, so the brush fragment is owned there rather
         * than by this fragment.
         */
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Fragment getItem(int position) {
            // Each call for page 0 makes a new BrushesFragment, stores it in brushesFragment and
            // links it back to this fragment as its tools listener.
            switch (position) {
                case 0:
                    brushesFragment = new BrushesFragment();
                    brushesFragment.setSketchToolsOnClickListener(SketchNoteFragment.this);
                    return brushesFragment;
                default:
                    return null;
            }
        }
    }


    @Override
    public void onSketchToolsClick(View v, int strokeSize) {
        // Ignored before the canvas exists and in read-only mode. Brushes read their stored seek
        // position, convert it to a width and take their stored colour; drawing brushes use
        // transfer mode 1 and the eraser mode 2.
        if (paintView == null || actionType == 1032)return;
        int i = v.getId();
        if (i == R.id.pen) {
            currentStrokeSize = NoteBookBaseApplication.getInstance().getUserPreferences().getPenStrokeWidth();
            strokeCircleView.setMinStrokeWidth(MIN_PEN_STROKE_WIDTH);
            paintView.setXfermode(1);
            paintView.setStrokeSize(getPenStrokeWidth(currentStrokeSize));
            paintView.setStrokeColor(NoteBookBaseApplication.getInstance()
                    .getUserPreferences().getPenColor());
            paintView.setPaintMode(22);
        } else if (i == R.id.pencil) {
            currentStrokeSize = NoteBookBaseApplication.getInstance().getUserPreferences().getPencilStrokeWidth();
            strokeCircleView.setMinStrokeWidth(MIN_PENCIL_STROKE_WIDTH);
            paintView.setXfermode(1);
            paintView.setStrokeSize(getPencilStrokeWidth(currentStrokeSize));
            paintView.setStrokeColor(NoteBookBaseApplication.getInstance()
                    .getUserPreferences().getPencilColor());
            paintView.setPaintMode(33);
        } else if (i == R.id.highlighter) {
            currentStrokeSize = NoteBookBaseApplication.getInstance().getUserPreferences().getMarkerStrokeWidth();
            strokeCircleView.setMinStrokeWidth(MIN_MARKER_STROKE_WIDTH);
            paintView.setXfermode(1);
            paintView.setStrokeSize(getMarkerStrokeWidth(currentStrokeSize));
            paintView.setStrokeColor(NoteBookBaseApplication.getInstance().getUserPreferences().getMarkerColor());
            paintView.setPaintMode(44);
        } else if (i == R.id.eraser) {
            currentStrokeSize = NoteBookBaseApplication.getInstance().getUserPreferences().getEraserStrokeWidth();
            strokeCircleView.setMinStrokeWidth(MIN_ERASER_STROKE_WIDTH);
            paintView.setStrokeSize(getEraserStrokeWidth(currentStrokeSize));
            paintView.setXfermode(2);
            paintView.setPaintMode(55);
        } else if(i == R.id.rotate) {
            paintView.rotateCurrentView();
        } else if (i == R.id.undo) {
            // Undo pops the top marker. A stroke is undone on the canvas; an erase puts back the
            // session strokes and the pre-erase workStack and becomes redoable; a shape change
            // moves to reversedStack and the shape layer undoes it.
            Object object = null;
            if (!workStack.isEmpty()) object = workStack.pop();

            if (object instanceof PathObject) {
                paintView.undo();
            } else if (object instanceof EraseAllObject) {
                paintView.restoreSessionStrokes();
                workStack.clear();
                if(eraseAllWorkStackBackup != null) {
                    workStack.addAll(eraseAllWorkStackBackup);
                }
                reversedStack.push(new EraseAllObject());
                activeRedo(true);
            } else if(object instanceof  ManualShapeObject) {
                // undoOrRedoClicked is held true for 100 ms and then
                // reset. Anything that reads it sees a shape change as caused by undo/redo only
                // within that window.
                undoOrRedoClicked = true;
                // For example, workStack [Path, Shape "a"] pops Shape "a", reversedStack gets
                // Shape "a" and the brushes fragment undoes it, leaving [Path] with undo still on.
                setActiveRedoWithShapes(((ManualShapeObject)object).shapeId, true);
                new Handler().postDelayed(() -> undoOrRedoClicked = false, 100);
                // The shape-level undo is sent to the brushes fragment whenever it exists.
                if(brushesFragment != null){
                    brushesFragment.onManualShapeUndo();
                }
            }

            // When nothing is left to undo, the button turns off.
            if (workStack.isEmpty())
                activeUndo(false);

        } else if (i == R.id.redo) {
            // Redo pops reversedStack. A stroke is redone on the canvas; an erase runs again and,
            // if it erased anything, replaces workStack with a single erase marker after backing
            // it up; a shape change returns to workStack.
            Object object = null;
            if(!reversedStack.isEmpty()) object = reversedStack.pop();

            if (object instanceof PathObject) {
                paintView.redo();
            } else if (object instanceof EraseAllObject) {
                boolean eraseSessionStrokes = paintView.eraseSessionStrokes();
                if (eraseSessionStrokes) {
                    eraseAllWorkStackBackup = (Stack)workStack.clone();
                    workStack.clear();
                    workStack.push(new EraseAllObject());
                    activeUndo(true);
                }

            } else if(object instanceof ManualShapeObject) {
                undoOrRedoClicked = true;
                setActiveUndoWithShapes(((ManualShapeObject)object).shapeId, true);
                new Handler().postDelayed(() -> undoOrRedoClicked = false, 100);
                if(!workStack.isEmpty()){
                    brushesFragment.onManualShapeRedo();
                }
            }

            // When nothing is left to redo, the button turns off.
            if (reversedStack.isEmpty())
                activeRedo(false);
        }
    }

    @Override
    public void onSketchToolsLongClick(View v, int selectedColor) {
        // Positions the size slider under the long-pressed brush. Slots are pencil 0, pen 1,
        // highlighter 2 and eraser 3, and xFactor is slot × chip width + half a chip width +
        // margin. With a 48 px chip and an 8 px margin the pen gives 48 + 24 + 8 = 80, and the
        // slider's x is the chip's centre minus that.
        Log.i("color-sketchNote", Integer.toString(selectedColor));
        int widthOfBrushChip = (int) getResources().getDimension(R.dimen.brush_size_width);
        int arrowOfBrushChip = (int) (getResources().getDimension(R.dimen.brush_size_width) / 2);
        Integer xFactor = null;
        Integer brushId = null;
        switch (v.getId()) {
            case R.id.pen:
                xFactor = widthOfBrushChip * 1 + arrowOfBrushChip +(int) getResources().getDimension(R.dimen.brush_size_layout_margin);
                brushId = 22;
                break;
            case R.id.pencil:
                xFactor = widthOfBrushChip * 0 + arrowOfBrushChip+(int) getResources().getDimension(R.dimen.brush_size_layout_margin);
                brushId = 33;
                break;
            case R.id.highlighter:
                xFactor = widthOfBrushChip * 2 + arrowOfBrushChip +(int) getResources().getDimension(R.dimen.brush_size_layout_margin);
                brushId = 44;
                break;
            case R.id.eraser:
                xFactor = widthOfBrushChip * 3 + arrowOfBrushChip +(int) getResources().getDimension(R.dimen.brush_size_layout_margin);
                brushId = 55;
                break;
            default:
                break;
        }
        Rect handdrawParentLayoutRect = new Rect();
        Rect current_brush_chip_rect = new Rect();
        binding.handdrawParentLayout.getGlobalVisibleRect(handdrawParentLayoutRect);
        v.getGlobalVisibleRect(current_brush_chip_rect);
        Rect tabLayoutRect = new Rect();
        brushLayoutBinding.tabLayout.getGlobalVisibleRect(tabLayoutRect);

        // The card's top is the panel's y plus the card's y. The slider top is the card's bottom
        // less the slider height, the chip height and the tab bar height.
        float brushPanelTopOnScreen = binding.handdrawParentLayout.getY();
        float cvBrushLayoutTopOnScreen = brushPanelTopOnScreen + binding.cvBrushLayout.getY();
        float cvBrushLayoutBottomOnScreen = cvBrushLayoutTopOnScreen + binding.cvBrushLayout.getHeight();
        int brushLayoutBarTop = brushLayoutBinding.tabLayout.getHeight();
        float brushLayoutBarBottomOnScreen = current_brush_chip_rect.height() + brushLayoutBarTop;
        // Place the size slider above the brush chip and the tab bar.
        float sizeSliderTopOnScreen = cvBrushLayoutBottomOnScreen - (getResources().getDimension(R.dimen.brush_size_fragment_height) + brushLayoutBarBottomOnScreen);

        // The slider starts at the canvas's current alpha, or fully opaque (255) without a canvas.
        int currentAlpha = paintView != null ? paintView.getStrokeAlpha() : 255;

        BrushDrawToolSizeFragment brushDrawToolSizeFragment = BrushDrawToolSizeFragment.Companion.newInstance(
                (int) sizeSliderTopOnScreen, current_brush_chip_rect.left + current_brush_chip_rect.width() / 2 -
                        xFactor, brushId, selectedColor, currentAlpha
        );
        brushDrawToolSizeFragment.setSketchToolsOnClickListener(this);
        brushDrawToolSizeFragment.show(requireFragmentManager(), "dialog");
    }

    private void showColorAndStrokePopup(int color){
        // Nothing opens before the brushes fragment exists. The colour and the stored seek
        // position are saved first, so Reset can return to them.
        if(brushesFragment == null) return;
        if(previewPaintView != null) {
            previewPaintView.clearAll();
        }
        noteColorView.setColor(color);
        savedBrushColor = color;
        final View selectedView = brushesFragment.getSelectedView();
        setPreviewBrush(color, -1);
        savedBrushStrokeSize = setSeekBar(selectedView, color);
        isColorChooserEnabled = true;
        // Drawing brushes show the colour grid and Reset; the eraser shows only Erase all. The
        // stroke section is hidden in both cases.
        if (selectedView.getId() != R.id.eraser) {
            noteColorView.setVisibility(View.VISIBLE);
            dummy_paintview_mainlayout.setVisibility(View.GONE);
            if (stroke_width_container != null) {
                stroke_width_container.setVisibility(View.GONE);
            }
            tvEraseAll.setVisibility(View.GONE);
            tvReset.setVisibility(View.VISIBLE);
                previewPaintView.setStrokeColor(color);
        } else {
            tvEraseAll.setVisibility(View.VISIBLE);
            tvReset.setVisibility(View.GONE);
            noteColorView.setVisibility(View.GONE);
            dummy_paintview_mainlayout.setVisibility(View.GONE);
            if (stroke_width_container != null) {
                stroke_width_container.setVisibility(View.GONE);
            }
        }
        setDummyPaintStrokeSize(selectedView, savedBrushStrokeSize);
        previewPaintView.setDefaultPaint();
        noteColorView.setGridColor(color);
        // Phones dim the screen behind the picker.
        if (!isTablet) {
            popupShadowLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showStrokePopUp(View anchorView) {
        // Builds the stroke tooltip by hand when none is showing. It checks the anchor, root and
        // content views, fills the Tooltip's fields, wraps the content view and adds the tooltip
        // over sketch_main_container at full size.
        popupShadowLayout.setVisibility(View.VISIBLE);
        sketchNoteMainContainer.setVisibility(View.VISIBLE);
        int tooltip_width = (int) mActivity.getResources().getDimension(R.dimen.tool_tip_width);
        int tooltip_height = (int) mActivity.getResources().getDimension(R.dimen.tool_tip_height);
        if(tooltip == null || !tooltip.isShown()){
            Tooltip.Builder builder = new Tooltip.Builder(mActivity);
            builder.anchorView = anchorView;
            builder.contentView = strokeWidthPopup;
            builder.rootView = sketch_main_container;
            builder.listener = popUpDismissListener;
            builder.tip = new Tooltip.Tip(tooltip_width, tooltip_height,
                    mActivity.getResources().getColor(R.color.color_picker_bg));
            if (builder.anchorView == null) {
                throw new NullPointerException("anchor view is null");
            }
            if (builder.rootView == null) {
                throw new NullPointerException("Root view is null");
            }
            if (builder.contentView == null) {
                throw new NullPointerException("content view is null");
            }
            Tooltip strokeTooltip = new Tooltip(mActivity);
            strokeTooltip.anchorLocation = new int[2];
            strokeTooltip.holderLocation = new int[2];
            strokeTooltip.isCancelable = true;
            strokeTooltip.autoAdjust = true;
            strokeTooltip.showTip = false;
            strokeTooltip.anchorPoint = new Point();
            strokeTooltip.tooltipSize = new int[2];
            strokeTooltip.isDismissed = false;
            strokeTooltip.hasDrawn = false;
            strokeTooltip.isAttached = false;
            strokeTooltip.contentView = builder.contentView;
            strokeTooltip.anchorView = builder.anchorView;
            strokeTooltip.builderListener = builder.myListener;
            strokeTooltip.autoAdjust = true;
            strokeTooltip.position = 1;
            strokeTooltip.isCancelable = true;
            strokeTooltip.tipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            strokeTooltip.tipPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            Tooltip.Tip tip = builder.tip;
            strokeTooltip.tip = tip;
            strokeTooltip.showTip = tip != null;
            if (tip != null) {
                strokeTooltip.tipPaint.setColor(tip.color);
            }
            strokeTooltip.tipPaint.setColor(strokeTooltip.tip == null ? Color.WHITE : strokeTooltip.tip.color);
            strokeTooltip.listener = builder.listener;
            strokeTooltip.tipPath = new Path();
            ViewGroup.LayoutParams contentParams = strokeTooltip.contentView.getLayoutParams();
            strokeTooltip.addView(strokeTooltip.contentView, contentParams == null
                    ? new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    : contentParams);
            builder.tooltip = strokeTooltip;
            int[] anchorLocation = new int[2];
            builder.anchorView.getLocationInWindow(anchorLocation);
            builder.rootView.addView(builder.tooltip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            builder.anchorView.getLocationInWindow(anchorLocation);
            tooltip = builder.tooltip;
        }
    }

    /**
     * Shows the selected brush's stored seek position on the slider and returns it; the eraser's
     * circle uses the fixed current_brush_color. A view that is none of the four gives -1.
     */
    private int setSeekBar(View view, int color){
        switch(view.getId()){
            case R.id.pencil:
                setSeekBarColor(color, NoteBookBaseApplication.getInstance().getUserPreferences().getPencilStrokeWidth());
                return NoteBookBaseApplication.getInstance().getUserPreferences().getPencilStrokeWidth();
            case R.id.pen:
                setSeekBarColor(color, NoteBookBaseApplication.getInstance().getUserPreferences().getPenStrokeWidth());
                return NoteBookBaseApplication.getInstance().getUserPreferences().getPenStrokeWidth();
            case R.id.highlighter:
                setSeekBarColor(color, NoteBookBaseApplication.getInstance().getUserPreferences().getMarkerStrokeWidth());
                return NoteBookBaseApplication.getInstance().getUserPreferences().getMarkerStrokeWidth();
            case R.id.eraser:
                setSeekBarColor(mActivity.getResources().getColor(R.color.current_brush_color), NoteBookBaseApplication.getInstance().getUserPreferences().getEraserStrokeWidth());
                return NoteBookBaseApplication.getInstance().getUserPreferences().getEraserStrokeWidth();
        }
        return -1;
    }

    private void setDummyPaintStrokeSize(View view, int progress){
        // Turns a seek position into the brush's width on the preview canvas. The circle gets half
        // the width, except the marker, which gets the full width: if getPenStrokeWidth gave 8,
        // the circle gets 4.
        switch (view.getId()) {
            case R.id.pen:
                int penStrokeWidth = getPenStrokeWidth(progress);
                previewPaintView.setStrokeSize(penStrokeWidth);
                previewPaintView.setPaintMode(22);
                strokeCircleView.updateCircleWidth(penStrokeWidth / 2);
                break;
            case R.id.pencil:
                int pencilStrokeWidth = getPencilStrokeWidth(progress);
                previewPaintView.setStrokeSize(pencilStrokeWidth);
                previewPaintView.setPencilWidth(pencilStrokeWidth);
                previewPaintView.setPaintMode(33);
                strokeCircleView.updateCircleWidth(pencilStrokeWidth / 2);
                break;
            case R.id.highlighter:
                int markerStrokeWidth = getMarkerStrokeWidth(progress);
                previewPaintView.setStrokeSize(markerStrokeWidth);
                previewPaintView.setPaintMode(44);
                strokeCircleView.updateCircleWidth(markerStrokeWidth);
                break;
            case R.id.eraser:
                int eraserStrokeWidth = getEraserStrokeWidth(progress);
                previewPaintView.setStrokeSize(eraserStrokeWidth);
                previewPaintView.setPaintMode(55);
                strokeCircleView.updateCircleWidth(eraserStrokeWidth / 2);
                break;
            default:
                break;
        }
    }

    public void setSeekBarColor(int color, int progress){
        // Nothing happens when the layout has no stroke section. setProgress also fires the seek
        // listener when the value changes, which redraws the previews.
        if(stroke_width_container == null) {
            return;
        }
        strokeCircleView.setPreviewCircleColor(mActivity, color);
        stroke_SeekBar.setProgress(progress);
    }

    private void changeBrushStroke(boolean isTempChange){
        // Stores the slider position as the selected brush's preference and applies its width to
        // the canvas; with isTempChange the brush's nib icon is refreshed too.
        int strokeSize;
        if(brushesFragment != null) {
            switch (brushesFragment.getSelectedView().getId()) {
                case R.id.pen:
                    strokeSize = getPenStrokeWidth(stroke_SeekBar.getProgress());
                    NoteBookBaseApplication.getInstance().getUserPreferences()
                            .setPenStrokeWidth(stroke_SeekBar.getProgress());
                    paintView.setStrokeSize(strokeSize);
                    if(isTempChange) brushesFragment.changeBrushNib(R.id.pen);
                    break;
                case R.id.pencil:
                    strokeSize = getPencilStrokeWidth(stroke_SeekBar.getProgress());
                    NoteBookBaseApplication.getInstance().getUserPreferences()
                            .setPencilStrokeWidth(stroke_SeekBar.getProgress());
                    paintView.setStrokeSize(strokeSize);
                    paintView.setPencilWidth(strokeSize);
                    if(isTempChange) brushesFragment.changeBrushNib(R.id.pencil);
                    break;
                case R.id.highlighter:
                    strokeSize = getMarkerStrokeWidth(stroke_SeekBar.getProgress());
                    NoteBookBaseApplication.getInstance().getUserPreferences()
                            .setMarkerStrokeWidth(stroke_SeekBar.getProgress());
                    paintView.setStrokeSize(strokeSize);
                    if(isTempChange) brushesFragment.changeBrushNib(R.id.highlighter);
                    break;
                case R.id.eraser:
                    strokeSize = getEraserStrokeWidth(stroke_SeekBar.getProgress());
                    NoteBookBaseApplication.getInstance().getUserPreferences()
                            .setEraserStrokeWidth(stroke_SeekBar.getProgress());
                    paintView.setStrokeSize(strokeSize);
                    if(isTempChange) brushesFragment.changeBrushNib(R.id.eraser);
                    break;
            }

        }
    }

    private void setDefaultPaintView(int brushId){
        // Startup mirror of the brush branches in onSketchToolsClick; an unknown id leaves the
        // canvas paint untouched.
        switch (brushId){
            case 22:
                currentStrokeSize = NoteBookBaseApplication.getInstance().getUserPreferences().getPenStrokeWidth();
                strokeCircleView.setMinStrokeWidth(MIN_PEN_STROKE_WIDTH);
                paintView.setXfermode(1);
                paintView.setStrokeSize(getPenStrokeWidth(currentStrokeSize));
                paintView.setStrokeColor(NoteBookBaseApplication.getInstance()
                        .getUserPreferences().getPenColor());
                paintView.setPaintMode(22);
                break;
            case 33:
                currentStrokeSize = NoteBookBaseApplication.getInstance().getUserPreferences().getPencilStrokeWidth();
                strokeCircleView.setMinStrokeWidth(MIN_PENCIL_STROKE_WIDTH);
                paintView.setXfermode(1);
                paintView.setStrokeColor(NoteBookBaseApplication.getInstance().getUserPreferences().getPencilColor());
                paintView.setPaintMode(33);
                paintView.setStrokeSize(getPencilStrokeWidth(currentStrokeSize));
                break;
            case 44:
                currentStrokeSize = NoteBookBaseApplication.getInstance().getUserPreferences().getMarkerStrokeWidth();
                strokeCircleView.setMinStrokeWidth(MIN_MARKER_STROKE_WIDTH);
                paintView.setXfermode(1);
                paintView.setStrokeSize(getMarkerStrokeWidth(currentStrokeSize));
                paintView.setStrokeColor(NoteBookBaseApplication.getInstance().getUserPreferences().getMarkerColor());
                paintView.setPaintMode(44);
                break;
            case 55:
                currentStrokeSize = NoteBookBaseApplication.getInstance().getUserPreferences().getEraserStrokeWidth();
                strokeCircleView.setMinStrokeWidth(MIN_ERASER_STROKE_WIDTH);
                paintView.setStrokeSize(getEraserStrokeWidth(currentStrokeSize));
                paintView.setXfermode(2);
                paintView.setPaintMode(55);
                break;
        }
    }

    @Override
    public int getThicknessOfDetectedShape(int thickIndex){
        // Without a canvas a default of 100 is returned.
        if(paintView != null) {
            return paintView.getThicknessForShape(thickIndex);
        }
        return 100;
    }

    @Override
    public int getColorOfDetectedShape(int shapeIndex){
        return paintView.getColorForShape(shapeIndex);
    }

    @Override
    public void showFormatOptionsForAutoDetectedShapes(int shapeID, int color) {
        brushesFragment.showFormatOptionsForDetectedShape(shapeID, color);
    }

    @Override
    public void onSketchColorPicker(int color, boolean raiseAnalytics, boolean isRecentColor) {
        // Stages the colour and updates the previews only; the brush changes when the picker
        // closes and setChangedBrushColor runs.
        changedColor = color;
        // setChangedBrushColor uses this flag when it records the recent color.
        mIsRecent = isRecentColor;
        if(noteColorView != null) {
            noteColorView.setColorPreview(color);
        }
        previewPaintView.setStrokeColor(changedColor);
        setPreviewBrush(changedColor, -1);
        if (brushesFragment != null) {
            if (brushesFragment.getSelectedView().getId() == R.id.pencil)
                previewPaintView.setPaintMode(33);
            else if (brushesFragment.getSelectedView().getId() == R.id.highlighter)
                previewPaintView.setPaintMode(44);
        }
        if (strokeCircleView != null)
            strokeCircleView.setPreviewCircleColor(mActivity, changedColor);
    }

    @Override
    public void onColorChangeForDetectedShape(int shapeId, int color, int shapeIndex) {
        paintView.changeColorForShapeIndex(shapeId, color, shapeIndex);
    }

    @Override
    public void onChangeThicknessForDetectedShape(int shapeId, int thickness, int shapeIndex) {
        paintView.changeThicknessForShape(shapeId, thickness, shapeIndex);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Auto-save stops whenever the fragment is no longer visible. onResume starts it again.
        cancelAutoSaveTimer();
    }

    @Override
    public boolean isValidateNote() {
        // Runs the save logic without closing the screen; false comes back only when an empty new
        // note was deleted.
        return  saveSketchNote(false);
    }

    @Override
    public void generateShape(@NonNull String shapeId, float width, float height, float left, float top) {
        brushesFragment.generateMSForDetectedShape(shapeId, width, height, left, top);
    }

    @Override
    public void generateShape(@NonNull String shapeId, float width, float height, float left, float top, float scaleX, float scaleY) {
        brushesFragment.generateMSForDetectedShape(shapeId, width, height, left, top, scaleX, scaleY);
    }

    @Override
    public int getHeightOfParentLayout() {
        // The shape layer's measured size, which is 0 before layout.
        return binding.manualShapeLayout.getHeight();
    }

    @Override
    public int getWidthOfParentLayout() {
        return binding.manualShapeLayout.getWidth();
    }

    @Override
    public void onShapeAdded(@NonNull String id) {
        // A new shape counts as content for every isSave* test, clears the redo history and pushes
        // a marker with its id.
        isManualShapeAdded = true;
        activeRedo(false);
        setActiveUndoWithShapes(id, true);
    }

    @Override
    public void onShapeModified(@NonNull String id) {
        // A modified or deleted shape clears the redo history and becomes undoable.
        activeUndo(true);
        activeRedo(false);
        workStack.push(new ManualShapeObject(id));
    }

    @Override
    public void onShapeDeleted() {
        activeUndo(true);
        activeRedo(false);
        workStack.push(new ManualShapeObject());
    }

    @Override
    public void onEditableLayoutAdded(@Nullable ViewGroup view) {
        // The shape editing view is placed onto the shape layer; null is ignored.
        if(view != null) {
            binding.manualShapeLayout.addView(view);
        }
    }

    @Override
    public void onShowColorPicker(int color) {
        // Ignored while the picker is open or absent. Tablets show it inside the panel; phones
        // size it, fill it, then slide it up.
        if (sketchNoteMainContainer == null || sketchNoteMainContainer.getVisibility() == View.VISIBLE) {
            return;
        }
        if (isTablet) {
            showTabletColorPickerInPanel(color);
            return;
        }
        if (sketchNoteMainContainer.getVisibility() != View.VISIBLE) {
            int height = BaseFragment.getColorViewHeight(mActivity);
            ViewGroup.LayoutParams layoutParams = sketchNoteMainContainer.getLayoutParams();
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
                params.height = height;
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                sketchNoteMainContainer.setLayoutParams(params);
            } else if (layoutParams != null) {
                layoutParams.height = height;
                sketchNoteMainContainer.setLayoutParams(layoutParams);
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                sketchNoteMainContainer.setLayoutParams(params);
            }

            showColorAndStrokePopup(color);
            Animation slide_from_bottom = AnimationUtils.loadAnimation(mActivity, R.anim.slide_from_bottom);
            sketchNoteMainContainer.setVisibility(View.VISIBLE);
            sketchNoteMainContainer.startAnimation(slide_from_bottom);
        }
    }

    @Override
    public void onEraseAll() {
        // Same erase as the picker's Erase all.
        performSessionEraseAll();
    }

    @Override
    public void onSketchBrushWidthChange(@Nullable Integer brushId, int progress) {
        // From the size slider: the raw position is kept in currentStrokeSize and the brush's
        // width goes to the canvas, and the pencil also gets its own width. An unknown id only
        // updates currentStrokeSize.
        if (brushId != null && paintView != null) {
            currentStrokeSize = progress;
            int i = brushId;
            if (i == 22) {
                paintView.setStrokeSize(getPenStrokeWidth(progress));
            } else if (i == 33) {
                int pencilStrokeWidth = getPencilStrokeWidth(progress);
                paintView.setStrokeSize(pencilStrokeWidth);
                paintView.setPencilWidth(pencilStrokeWidth);
            } else if (i == 44) {
                paintView.setStrokeSize(getMarkerStrokeWidth(progress));
            } else if (i == 55) {
                paintView.setStrokeSize(getEraserStrokeWidth(progress));
            }
        }
    }

    @Override
    public void onSketchBrushAlphaChange(@Nullable Integer brushId, int alpha) {
        // Alpha applies to pen, pencil and marker; the eraser and unknown ids are ignored.
        if (brushId != null) {
            int i = brushId;
            if (i == 22) {
                paintView.setStrokeAlpha(alpha);
            } else if (i == 33) {
                paintView.setStrokeAlpha(alpha);
            } else if (i == 44) {
                paintView.setStrokeAlpha(alpha);
            }
        }
    }

    @Override
    public void onSketchColorChange(@NonNull View v, int color) {
        // Unlike onSketchColorPicker, the colour is applied to the brush at once through
        // setChangedBrushColor.
        changedColor = color;
        previewPaintView.setStrokeColor(changedColor);
        setPreviewBrush(changedColor, -1);
        if (brushesFragment != null) {
            if (brushesFragment.getSelectedView().getId() == R.id.pencil)
                previewPaintView.setPaintMode(33);
            else if (brushesFragment.getSelectedView().getId() == R.id.highlighter)
                previewPaintView.setPaintMode(44);
        }
        setChangedBrushColor();
    }

    private void performSessionEraseAll() {
        // Runs only when the canvas erased something: workStack is backed up and replaced by one
        // erase marker, the redo history is dropped and undo is turned on.
        if (paintView != null && paintView.eraseSessionStrokes()) {
            eraseAllWorkStackBackup = (Stack)workStack.clone();
            workStack.clear();
            workStack.push(new EraseAllObject());
            reversedStack.clear();
            activeRedo(false);
            activeUndo(true);
        }
    }

    final void showSyncSnackBar(Handler messageHandler){
        // The host must be a HandDrawActivity. The Reload action and any other dismissal each send
        // message -1, so the handler gets one -1 whichever way the bar goes away.
        Snackbar snackbar = Snackbar.make(((HandDrawActivity)activity).getSyncCoordinatorView(),
                R.string.snackbar_sync_update_notebook, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.snackbar_action_reload_notebook, v -> {onSyncSnackBarReload(messageHandler, v);});
        snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                if(event != DISMISS_EVENT_ACTION){
                    messageHandler.sendEmptyMessage(-1);
                }
            }
        });
        addNoteUpdateTapAnalytics();
        snackbar.show();
    }

    public void setGuestVersionContent(){
        // Shows the selected guest version's title and its first resource's image over the canvas,
        // scaled to the device. Read-only modes stay read-only (16777216) and others go to view
        // mode; the progress dialog closes only when the version has resources.
        mTitle.setText(mGuestVersionNote.getTitle());
        ArrayList<ZResource> resourcesForVersion = GuestVersionUtils.INSTANCE.getGuestVersionResources(mSelectedGuestVersion.getId(), mZNote);
        if(resourcesForVersion.size() > 0){
            ZResource resource = resourcesForVersion.get(0);
            Bitmap bitmap = BitmapFactory.decodeFile(resource.getPreviewPath());
            revertBitmap = bitmap;
            if(bitmap != null && bitmap.getWidth() > 0){
                temp_revert_sketch.setVisibility(View.VISIBLE);
                revert_sketch_imgview.setImageBitmap(paintView.getScaledBmpBasedOnDeviceWidAndHgt(revertBitmap));
            }
            if(currentMode != 16777216 && currentMode != 256) {
                setCurrentMode(1, true);
            } else {
                setCurrentMode(16777216, true);
            }
            dismissProgressDialog();
        }
    }

    public void revertNote(){
        Analytics.INSTANCE.logEvent("SKETCH_NOTE", "NOTE_SKETCH", "REVERT_VERSION");
        // Guests revert locally. Signed-in users mark the note 8004, save it, flag a new snapshot
        // and send sync command 311, with the progress dialog up until the download callbacks
        // arrive.
        if(isGuest()) {
            revertToGuestVersion();
            hideVersionsView(false, true);
            if(isDialogShowing()) {
                hideProgressDialog();
            }
        } else {
            mZNote.setStatus(8004);
            setUpdateNoteScore(mZNote);
            getZNoteDataHelper().saveNote(mZNote);
            mZNote.setShouldGenerateSnapshot(true);
            sendSyncCommand(311, mZNote.getId(), true);
            hideVersionsView(false, true);
            showProgressDialog();
        }
    }

    private void ChangeBackgroundColorWithAnim(int colorFrom, int colorTo, int animDration){
        // Fades by interpolating hue, saturation and value with the animated fraction (0 to 1);
        // the animator's own 1-to-0 values are not read. Hue moves in a straight line: from 0 to
        // 120 it is 60 at the halfway point, and from 350 to 10 it passes through 180 rather than
        // through 0.
        float[] startValues = new float[3];
        float[] endValues = new float[3];
        Color.colorToHSV(colorFrom, startValues);
        Color.colorToHSV(colorTo, endValues);
        ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.0f);
        animator.setDuration(animDration );
        final float[] hsv  = new float[3];
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                hsv[0] = startValues[0] + (endValues[0] - startValues[0]) * animation.getAnimatedFraction();
                hsv[1] = startValues[1] + (endValues[1] - startValues[1]) * animation.getAnimatedFraction();
                hsv[2] = startValues[2] + (endValues[2] - startValues[2]) * animation.getAnimatedFraction();
                paint_bg_view.setBackgroundColor(Color.HSVToColor(hsv));
            }
        });
        animator.start();
    }

    public void showDiscardAlert(){
        // Asks only when the drawing over the photo has changes; keep saves and closes, discard
        // closes without saving. With no changes the screen closes at once.
        if(isSaveSketchInTextOrImageNote()){
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(NBUtil.getContextThemeWrapper(mActivity));
            alertDialogBuilder.setCancelable(true);
            alertDialogBuilder.setTitle(getString(R.string.photo_card_discard_dialog_title));
            alertDialogBuilder.setMessage(getString(R.string.photocard_save_alert));
            alertDialogBuilder.setPositiveButton(R.string.keep_changes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    onKeepChangesClick(dialog,which);
                }
            });
            alertDialogBuilder.setNegativeButton(R.string.photocard_discard, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface arg0, int arg1) {
                    onDiscardChangesClick(arg0,arg1);
                }
            });
            alertDialogBuilder.show();
        } else{
            Analytics.INSTANCE.logEvent("SKETCH_NOTE", "NOTE_SKETCH", "CLOSE");
            mActivity.finish();
        }
    }

    public Bitmap combineSnapshots(View view1,View view2){
        // The result is view1's size; view2 is drawn over it from the same origin, so anything
        // outside view1's bounds is cut.
        Bitmap finalBitmap = Bitmap.createBitmap(view1.getWidth(), view1.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(finalBitmap);
        view1.draw(canvas);
        view2.draw(canvas);
        return finalBitmap;
    }

    final ZResource saveSketchImageToPath(ZResource resource){
        try {
            // Photo sketches keep the photo visible as the background; others get white behind the
            // strokes.
            if(actionType != 1054){
                paintView.setBackgroundColor(Color.WHITE);
            }
            // A guest keeping versions gets a new image resource on the first save, and the old
            // resource is marked removed and saved; later saves reuse editedResource.
            if(isGuest() && NoteBookBaseApplication.getInstance().getUserPreferences().isSaveGuestVersions()) {
                if(editedResource == null) {
                    editedResource = getZNoteDataHelper().saveImgResForSketchNote(mZNote, 0);
                    resource.setRemoved(true);
                    getZNoteDataHelper().saveResource(resource);
                }
            }
            String previewResourcePath = editedResource == null ? resource.getPreviewPath() : editedResource.getPreviewPath();
            String originalResourcePath = editedResource == null ? resource.getPath() : editedResource.getPath();
            File imgResFile = new File(previewResourcePath);
            File imgFile = new File(originalResourcePath);
            SnapshotUtil snapshotUtil = getSnapshotUtil();
            // The snapshot is of paint_bg_view, the layer holding the canvas and its background,
            // and it is rotated when the view is.
            savedBitmap = snapshotUtil.getSketchSnapshot(paint_bg_view, paint_bg_view.getWidth(), paint_bg_view.getHeight(), Bitmap.Config.ARGB_8888);

            if(paint_bg_view.getRotation() > 0){
                savedBitmap = BitmapUtils.rotateBitmap(savedBitmap, (int) paint_bg_view.getRotation());
            }

            // The preview is written as PNG; a failure writing the original is only logged, and
            // the method carries on.
            getStorageUtils().writePngImage(imgResFile, savedBitmap);

            try {
                getStorageUtils().writeImage(imgFile, savedBitmap);
            } catch (Exception e) {
                Log.logException(e);
            }

            // Returns the resource actually written, so callers must keep the result; any other
            // failure returns the input resource unchanged.
            ZResource resourceToBeUpdated = editedResource == null ? resource : editedResource;

            return resourceToBeUpdated;
        } catch (Exception ex){
            Log.logException(ex);
        }
        return resource;
    }

    boolean saveSketchNote(boolean save){
        // A final save stops auto-save first, so no timed write runs over it.
        if(save) cancelAutoSaveTimer();
        // The brushes fragment is told before the snapshot is taken.
        if(brushesFragment != null){
            brushesFragment.onSavingSketch();
        }
        int actionStatus = Activity.RESULT_CANCELED;
        // Photo sketch: the combined canvas and shape layer are written into both photo files only
        // when changed. The result is OK after a write and CANCELED otherwise, carrying
        // isShareRevoked either way.
        if(actionType == 1054) {
            if(isSaveSketchInTextOrImageNote()) {
                KtExtensions ktExtensions = KtExtensions.INSTANCE;
                savePhotocardImage(ktExtensions.getFile(bgResourcePreviewPath),ktExtensions.getFile(bgResourcePath));
                actionStatus = Activity.RESULT_OK;
                Intent intent = new Intent();
                intent.putExtra("isShareRevoked",isShareRevoked);
                getActivity().setResult(actionStatus, intent);
            } else{
                Intent intent = new Intent();
                intent.putExtra("isShareRevoked",isShareRevoked);
                actionStatus = Activity.RESULT_CANCELED;
                getActivity().setResult(actionStatus, intent);
            }
        } else if(actionType == 1010){
            // New note with content: the title, score and image are saved, the snapshot is
            // optionally replaced, the create is logged, and the result carries the note, group,
            // lock and score.
            if(isSaveNewSketchNote()) {
                try {
                    updateTitle();
                    setUpdateNoteScore(mZNote);
                    currentResource = saveSketchImageToPath(currentResource);
                    if(getArguments().getBoolean("setGenerateSnap", false)) {
                        ImageCacheUtils.Companion.replaceSnap(mZNote);
                    }
                    addCreateAnalytics();
                    actionStatus = Activity.RESULT_OK;
                    Intent intent = new Intent();
                    intent.putExtra("noteId", mZNote.getId());
                    intent.putExtra("lockStatus", mLockStatus);
                    intent.putExtra("noteGroupId", mZNote.getZNoteGroup().getId());
                    intent.putExtra("score", mScore);
                    intent.putExtra("isShareRevoked", isShareRevoked);
                    getActivity().setResult(actionStatus, intent);
                } catch (Exception ex){
                    Log.logException(ex);
                }
            } else {
                // An empty new note is removed, for guests through removeNote and for others
                // through DataHelper.deleteNote. A validation call (save false) returns false
                // here.
                if(mZNote != null){
                    if(isGuest()){
                        getZNoteDataHelper().removeNote(mZNote);
                    } else {
                        DataHelper dataHelper = new DataHelper(NoteBookApplication.getContext());
                        dataHelper.deleteNote(mZNote);
                    }

                    if(!save) {
                        return false;
                    }
                }
            }
        } else {
            // Edited sketch with changes: the note is stamped and its snapshot sources pointed at
            // the preview before the image is written.
            if(isSaveEditedSketchNote()) {
                try {
                    if(currentResource != null) {
                        updateTitle();
                        setSnapShotPaths();
                        mZNote.setConstructiveSyncStatus(4);
                        mZNote.setShouldGenerateSnapshot(true);
                        mZNote.setDirty(true);
                        mZNote.setLastModifiedDate(new Date());
                        setNoteGroupLastModifiedDate(mZNote);
                        // The image is rewritten in saveSketchImageToPath first. The resource row
                        // is stored and the sync command sent after the pixel files.
                        currentResource = saveSketchImageToPath(currentResource);
                        currentResource.setConstructiveSyncStatus(23);
                        Log.d("Notes", "Setting re_create status for sketch resource");
                        // The resource's file size is taken from the original just written.
                        if(StringExtensionsKt.isValidFilePath(currentResource.getPath())){
                            currentResource.setFileSize(FileCardUtils.getFileSizeInBytes(new File(currentResource.getPath())));
                        }
                        // The note is saved and its view and search records refreshed
                        // asynchronously; then the resource is saved and sync command 414 is sent
                        // for it.
                        getZNoteDataHelper().saveNote(mZNote);
                        ZNoteDataHelperExtensionKt.updateViewPojoAndSearchPojoAsync(getZNoteDataHelper(), mZNote);
                        getZNoteDataHelper().saveResource(currentResource);
                        sendSyncCommand(414, currentResource.getId());
                        setUpdateNoteScore(mZNote);
                        Analytics.INSTANCE.logEvent("SKETCH_NOTE", "NOTE_SKETCH", "UPDATE");
                        if(mZNote != null && NotegroupFragmentExtension.isNoteOrParentSharedWithMe(mZNote.getId())) {
                            Analytics.INSTANCE.logEvent(ZAEvents.NOTE_SKETCH.PRIVATE_SHARE_NOTE_UPDATE);
                        }
                        if(getArguments().getBoolean("setGenerateSnap", false)) {
                            ImageCacheUtils.Companion.replaceSnap(mZNote);
                        }
                        actionStatus = Activity.RESULT_OK;
                        Intent intent = new Intent();
                        intent.putExtra("score", mScore);
                        intent.putExtra("noteId", mZNote.getId());
                        intent.putExtra("lockStatus", mLockStatus);
                        intent.putExtra("favouriteStatus", mFavouriteStatus);
                        // The caller gets the resource name it passed in along with the new
                        // resource's id and name, so it can swap one for the other.
                        String oldResName = getArguments().getString("handDrawImageResName", null);
                        intent.putExtra("revertSketchResId", currentResource.getId());
                        intent.putExtra("oldResourceName", oldResName);
                        intent.putExtra("sketchCoverGen", isSketchCoverGenerated);
                        intent.putExtra("duplicateNoteGen", isDuplicateGenerated);
                        intent.putExtra("handDrawResourceName", currentResource.getName());
                        // A link card also records note actions 5001 and, when locked, 5008 in the
                        // screen helper it receives.
                        if(isLinkCard && mZNote.getId() != null) {
                            getScreenHelper().addNoteAction(mZNote.getId(), 5001);
                            if(mLockStatus) {
                                getScreenHelper().addNoteAction(mZNote.getId(), 5008);
                            }
                            intent.putExtra("screenHelper", getScreenHelper());
                        }
                        intent.putExtra("isShareRevoked", isShareRevoked);
                        getActivity().setResult(actionStatus, intent);
                    } else {
                        // With no currentResource, a mixed note with a target resource is still
                        // written and returned as OK.
                        if(mZNote.getZNoteTypeTemplate().getType().equals("note/mixed") && txtNoteResource != null) {
                            String oldResName = getArguments().getString("handDrawImageResName", null);
                            txtNoteResource = saveSketchImageToPath(txtNoteResource);
                            Intent intent = new Intent();
                            intent.putExtra("oldResourceName", oldResName);
                            intent.putExtra("handDrawResourceName", txtNoteResource.getName());
                            actionStatus = Activity.RESULT_OK;
                            intent.putExtra("isShareRevoked", isShareRevoked);
                            getActivity().setResult(actionStatus, intent);
                        }
                    }
                } catch (Exception e){
                    NoteBookApplication.logException(e);
                }
            } else {
                // Reached with no change to an edited sketch, or for other action types. A mixed
                // note's sketch is written when changed, and either way the caller gets the old
                // and new resource names.
                if(actionType == 1039 && txtNoteResource != null) {
                        if(isSaveSketchInTextOrImageNote()) {
                            String oldResName = getArguments().getString("handDrawImageResName", null);
                            txtNoteResource = saveSketchImageToPath(txtNoteResource);
                            Intent intent = new Intent();
                            intent.putExtra("oldResourceName", oldResName);
                            intent.putExtra("handDrawResourceName", txtNoteResource.getName());
                            actionStatus = Activity.RESULT_OK;
                            intent.putExtra("isShareRevoked", isShareRevoked);
                            if(getActivity()!=null) {
                                getActivity().setResult(actionStatus, intent);
                            }
                        } else{
                            String oldResName = getArguments().getString("handDrawImageResName", null);
                            Intent intent = new Intent();
                            intent.putExtra("handDrawResourceName", txtNoteResource.getName());
                            intent.putExtra("oldResourceName", oldResName);
                            intent.putExtra("isShareRevoked", isShareRevoked);
                            actionStatus = Activity.RESULT_CANCELED;
                            if(getActivity()!=null) {
                                getActivity().setResult(actionStatus, intent);
                            }
                        }
                } else if(isDuplicateGenerated || isSketchCoverGenerated) {
                    actionStatus = Activity.RESULT_OK;
                    Intent intent = new Intent();
                    intent.putExtra("duplicateNoteGen", isDuplicateGenerated);
                    intent.putExtra("sketchCoverGen", isSketchCoverGenerated);
                    intent.putExtra("favouriteStatus", mFavouriteStatus);
                    intent.putExtra("isShareRevoked", isShareRevoked);
                    getActivity().setResult(actionStatus, intent);
                } else {
                    // A favourite note returns its id, score, lock and favourite state.
                    if(mFavouriteStatus) {
                        actionStatus = Activity.RESULT_OK;
                        Intent intent = new Intent();
                        intent.putExtra("noteId", mZNote.getId());
                        intent.putExtra("score", mScore);
                        intent.putExtra("lockStatus", mLockStatus);
                        intent.putExtra("favouriteStatus", mFavouriteStatus);
                        if(isLinkCard) {
                            getScreenHelper().addNoteAction(mZNote.getId(), 5001);
                            if(mLockStatus) {
                                getScreenHelper().addNoteAction(mZNote.getId(), 5008);
                            }
                            intent.putExtra("screenHelper", getScreenHelper());
                        }
                        if(currentResource != null){
                            intent.putExtra("handDrawResourceName", currentResource.getName());
                        }
                        intent.putExtra("isShareRevoked", isShareRevoked);
                        getActivity().setResult(actionStatus, intent);
                    } else {
                        // After a version revert or with a pending snapshot, the caller is told to
                        // refresh the snapshot.
                        if (isVersionReverted || mZNote.isShouldGenerateSnapshot()) {
                            actionStatus = Activity.RESULT_OK;
                            Intent intent = new Intent();
                            intent.putExtra("isUpdateSnap", true);
                            intent.putExtra("noteId", mZNote.getId());
                            intent.putExtra("isShareRevoked", isShareRevoked);
                            mActivity.setResult(actionStatus, intent);
                        } else {
                            actionStatus = Activity.RESULT_OK;
                            Intent intent = new Intent();
                            intent.putExtra("screenHelper", getScreenHelper());
                            intent.putExtra("isShareRevoked", isShareRevoked);
                            getActivity().setResult(actionStatus, intent);
                        }
                    }
                }
            }
        }

        if(save) {
            // The screen-transition string picks the closing style: a plain finish, a reveal from
            // the launch intent's x, y and radius (0 when missing), or finishing after the
            // shared-element transition. Any other value leaves the screen open.
            String sceneTransitionType = mActivity.getResources().getString(R.string.scene_transition);
            switch (sceneTransitionType) {
                case "NORMAL":
                    if(actionType == 1010 || actionType == 1013)
                        Analytics.INSTANCE.logEvent("SKETCH_NOTE", "NOTE_SKETCH", "CLOSE");
                    mActivity.finish();
                    break;
                case "REVEAL":
                    if(actionType == 1010 || actionType == 1013)
                        Analytics.INSTANCE.logEvent("SKETCH_NOTE", "NOTE_SKETCH", "CLOSE");
                    setStatusBarColor(mActivity.getResources().getColor(R.color.actionbar_statusbar_color), true);
                    setWindowBackgroundColor(mActivity.getResources().getColor(R.color.transparent));
                    ((BaseActivity)activity).exitReveal(sketchView.findViewById(R.id.container),
                            activity.getIntent().getIntExtra("x",0),
                            activity.getIntent().getIntExtra("y", 0),
                            activity.getIntent().getIntExtra("radius", 0));
                    break;
                case "ZOOM":
                    if(actionType == 1010 || actionType == 1013)
                        Analytics.INSTANCE.logEvent("SKETCH_NOTE", "NOTE_SKETCH", "CLOSE");
                    activity.supportFinishAfterTransition();
                    break;
            }
        }
        // Every path returns true except the removal of an empty new note during validation.
        return true;
    }

    private void updateTitle(){
        // Only sketch notes store the title here; the keyboard is hidden first.
        if(mZNote != null && hasMimeType(mZNote, "note/sketch")) {
            KeyBoardUtil.hideSoftKeyboard(activity, mTitle);
            saveTitle(mZNote, mTitle.getText().toString());
        }
    }

    private void setSnapShotPaths(){
        // The grid, portrait and landscape list snapshots all come from the sketch's preview.
        if(mZNote != null && currentResource != null){
            mZNote.setSnapshotSourceForGrid(currentResource.getPreviewPath());
            mZNote.setSnapshotSourceForListPortrait(currentResource.getPreviewPath());
            mZNote.setSnapshotSourceForListLandscape(currentResource.getPreviewPath());
        }
    }

    private void savePhotocardImage(File previewFile,File originalFile) {
        try {
            // The combined bitmap takes the canvas's size, both files get the same bitmap, and the
            // note is saved with its sync status and dates. Failures are only logged.
            Bitmap bitmap = combineSnapshots(paintView, manual_shape_layout);
            if(paintView.getRotation() > 0){
                bitmap = BitmapUtils.rotateBitmap(bitmap, (int) paintView.getRotation());
            }
            if(previewFile != null) {
                getStorageUtils().writeImage(previewFile, bitmap);
            }
            if(originalFile != null) {
                getStorageUtils().writeImage(originalFile, bitmap);
            }
            mZNote.setConstructiveSyncStatus(4);
            mZNote.setLastModifiedDate(new Date());
            setNoteGroupLastModifiedDate(mZNote);
            getZNoteDataHelper().saveNote(mZNote);
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    public void setImageToSketch(String path){
       // Scales the photo to fit the display, centres the canvas at that size and sets the scaled
       // photo as the canvas view's own background.
       Bitmap  photocardBitmap = BitmapFactory.decodeFile(path);
        if(photocardBitmap != null && photocardBitmap.getWidth() > 0){
            ScalingSketchSize scalingSketchSize = paintView.getScalingSize(photocardBitmap.getWidth(), photocardBitmap.getHeight(),DisplayUtils.getDisplayWidth(mActivity,((BaseActivity)activity).isInMultiWindowModeActive()),DisplayUtils.getSketchDisplayHeight(mActivity));
            Bitmap newBitmap = Bitmap.createScaledBitmap(photocardBitmap,(int)scalingSketchSize.getRequiredWidth(),(int)scalingSketchSize.getRequiredHeight(), true);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) scalingSketchSize.getRequiredWidth(), (int) scalingSketchSize.getRequiredHeight());
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            paintView.setLayoutParams(layoutParams);
            paintView.setBackground(new BitmapDrawable(getActivity().getResources(), newBitmap));
        }
    }

    @Override
    public void enableEditMode() {
        SharingParams sharingParams = new SharingParams("editSharedContent");
        onWriteMode(mZNote, sharingParams);
    }

    public void setSketchBackgroundImage(String path){
        Bitmap  photocardBitmap = BitmapFactory.decodeFile(path);
        if(photocardBitmap != null && photocardBitmap.getWidth() > 0) {
            ScalingSketchSize scalingSketchSize;
            // Phones in landscape swap the display sizes so the image is fitted as in portrait: a
            // 2400 × 1080 display is passed as 1080 wide and 2400 high. The scaled image then goes
            // to setBgBitmap.
            if (isTablet) {
                scalingSketchSize = paintView.getScalingSize(photocardBitmap.getWidth(), photocardBitmap.getHeight(), DisplayUtils.getDisplayWidth(mActivity, ((BaseActivity) activity).isInMultiWindowModeActive()), DisplayUtils.getSketchDisplayHeight(mActivity));
            } else {
                int displayWidth, displayHeight;
                displayWidth = DisplayUtils.getDisplayWidth(mActivity, ((BaseActivity) activity).isInMultiWindowModeActive());
                displayHeight = DisplayUtils.getSketchDisplayHeight(mActivity);
                if (displayWidth > displayHeight) {
                    scalingSketchSize = paintView.getScalingSize(photocardBitmap.getWidth(), photocardBitmap.getHeight(), displayHeight, displayWidth);
                } else {
                    scalingSketchSize = paintView.getScalingSize(photocardBitmap.getWidth(), photocardBitmap.getHeight(), displayWidth, displayHeight);
                }
            }
            Bitmap newBitmap = Bitmap.createScaledBitmap(photocardBitmap,(int)scalingSketchSize.getRequiredWidth(),(int)scalingSketchSize.getRequiredHeight(), true);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) scalingSketchSize.getRequiredWidth(), (int) scalingSketchSize.getRequiredHeight());
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            paintView.setLayoutParams(layoutParams);
            paintView.setBgBitmap(newBitmap);
        }
    }

    @Override
    public void enableVersionsViewAction(){
        super.enableVersionsViewAction();
        // The title can't be edited while versions are shown, and the reminder row hides.
        mTitle.setEnabled(false);
        hideReminderView();
    }

    @Override
    public void disableVersionsViewAction() {

        super.disableVersionsViewAction();
        mTitle.setEnabled(true);
        showReminderView();
    }

    public void onVersionsBtnClicked() {
        Analytics.INSTANCE.logEvent("SKETCH_NOTE", "NOTE_SKETCH", "VIEW_VERSIONS");
        showVersionsBottomSheet();
    }

    private void onVersionsConfirmation() {
        // Yes reverts the note; No does nothing.
        new DeleteAlert(getActivity(), getActivity().getString(R.string.version_dialog_message), getActivity().getString(R.string.GENERAL_TEXT_YES), getActivity().getString(R.string.COM_NOTEBOOK_CANCEL), true, new DeleteAlert.DeleteAlertListener() {
            @Override
            public void onYes() {
                revertNote();
            }

            @Override
            public void onNo() {

            }
        });
    }

    public void hideVersionsView(boolean isFullScreenNeeded, boolean shouldReloadEditor) {
        // Without a reload the revert preview is hidden at once. The rest runs only while the
        // panel is open: it slides away, the revert menu hides, the note reloads from the store
        // and, if asked, the lock item's title is refreshed.
        mTitle.setEnabled(true);
        if(!shouldReloadEditor){
            temp_revert_sketch.setVisibility(View.GONE);
        }
        if(mVersionContainer.getVisibility() == View.VISIBLE) {
            Animation slideToBottom = AnimationUtils.loadAnimation(activity, R.anim.slide_to_bottom);
            mVersionContainer.setVisibility(View.GONE);
            mVersionContainer.startAnimation(slideToBottom);
            setVersionsActionBar(false);
            getZNoteDataHelper().refreshNote(mZNote);
            if(isFullScreenNeeded){
                setNote(mZNote);
            }
        }
    }

    private void setVersionsActionBar(boolean isShowVersionsContainer) {
        if(isShowVersionsContainer) hideAllMenuOptions();
        else hideRevertMenu();
    }

    public void setNote(ZNote note){
        // Only the lock menu item's title follows the note's lock state.
        MenuItem lockMenuItem = mActionLockOrUnlock;
        if(lockMenuItem != null) setTitle(lockMenuItem,note.isLocked() ? mActivity.getString(R.string.COM_NOTEBOOK_PASSCODE_LOCK_TITLE_UNLOCK) : mActivity.getString(R.string.COM_NOTEBOOK_PASSCODE_LOCK_TITLE_LOCK));
    }

    @Override
    public void requestNoteDownload(){
        super.requestNoteDownload();
        showNoteDownloadSnackbar(((HandDrawActivity)mActivity).getRootView());
    }

    public void showUpdateAlert(VersionNote versionNote1) {
        // A missing device name, or the literal text "null", shows as an empty name. The dialog
        // can't be cancelled and offers continue editing or go to versions.
        if(versionNote1 != null) {
            String deviceName = "";
            if(versionNote1.getDeviceName() != null && !versionNote1.getDeviceName().equals("null")) deviceName = versionNote1.getDeviceName();
            String modifiedDate = DateUtils.getModifiedDateWithYear(mZNote.getLastModifiedDate());
            String modifiedTime = DateUtils.getModifiedTime(mZNote.getLastModifiedDate());
            mUpdateAlert = new AlertDialog.Builder(NBUtil.getContextThemeWrapper(getContext()))
                    .setMessage(mActivity.getString(R.string.conflict_alert, deviceName, modifiedTime, modifiedDate))
                    .setCancelable(false)
                    .setPositiveButton(R.string.continue_edit, (dialog, which) -> onContinueEditingClick(dialog, which)
                    ).setNegativeButton(R.string.go_to_versions, (dialog, which) -> onGoToVersionsClick(dialog,which))
                    .create();
            addNoteUpdateDialogAnalytics();
            mUpdateAlert.show();
        }
    }

    private SnapshotUtil getSnapshotUtil() {
        // Created on first use and reused.
        if(snapshotUtil == null){
            snapshotUtil = new SnapshotUtil(mActivity);
        }
        return snapshotUtil;
    }

    public CloudAdapter getCloudAdapter() {
        return cloudAdapter;
    }

    private final CloudAdapter cloudAdapter = new SketchNoteFragment$4(this);

    @Override
    public void executeSyncResponse(CloudAdapter cloudAdapter1, int code) {
        // The incoming adapter and code are ignored; the base gets this fragment's own adapter and
        // code 3.
        super.executeSyncResponse(getCloudAdapter(), 3);
    }

    @Override
    public void onVersionContentDownloaded(TempNote note, long sessionToken) {
        super.onVersionContentDownloaded(note, sessionToken);
        dismissProgressDialog();
        // Data fetched for another window's session token is dropped; the progress dialog closes
        // either way.
        if(mSessionToken != sessionToken) {
            Log.d("Notes", "Data not belong to this window");
            return;
        }
        // For this note, a resource with a remote id only updates the title; otherwise an error
        // toast shows.
        if(note.getRemoteId().equals(mZNote.getRemoteId())) {
            if (note.getResourceDetail() != null && !TextUtils.isEmpty(note.getResourceDetail().getRemoteId())) {
                mTitle.setText(note.getTitle());
            }else {
                Toast.makeText(mActivity, R.string.something_wrong, Toast.LENGTH_SHORT).show();
            }
        }
    }

    final void dismissProgressDialog() {
        hideProgressDialog();
    }

    final void handleDownloadNote(int status, ZNote downloadedNote) {
        // Keeps the downloaded copy of this note (status 8002 or 8011) so
        // processDownloadedResource can copy its title.
        if (downloadedNote != null && mZNote != null && downloadedNote.getId().equals(mZNote.getId())
                && (status == 8002 || status == 8011)) {
            this.revertedNote = downloadedNote;
        }
    }

    final void processDownloadedResource(int status, ZResource resource) {
        // When this sketch note's resource arrives (status 8002), its preview replaces the canvas,
        // the note reloads, the downloaded title is applied and the preview overlay hides. The
        // progress dialog closes only in this branch.
        if (status == 8002 && resource != null && resource.getPreviewPath() != null
                && resource.getZNote().getId().equals(mZNote.getId())
                && hasMimeType(mZNote, "note/sketch")) {
            Bitmap bitmap = BitmapFactory.decodeFile(resource.getPreviewPath());
            revertBitmap = bitmap;
            if (bitmap != null && bitmap.getWidth() > 0) {
                paintView.resetAfterRevert(revertBitmap);
                getZNoteDataHelper().refreshNote(mZNote);
                if (revertedNote != null && !TextUtils.isEmpty(revertedNote.getTitle())) {
                    mTitle.setText(revertedNote.getTitle());
                    mZNote.setTitle(revertedNote.getTitle());
                }
                temp_revert_sketch.setVisibility(View.GONE);
            }
            dismissProgressDialog();
        }
    }

    private void performPrint() {
        // Exports as PDF (type 15) and prints the result when the file exists.
        exportNoteAsPdf(mZNote, 15, new PdfConversionListener() {
            @Override
            @RequiresApi
            public void pdfConversionCompleted(String filePath, String title) {
                if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
                    new PrinterUtils(mActivity, filePath, null).printPdf(title);
                }
            }
        });
    }

    private void performPrintImage(String path) {
        // Prints the image when the file exists, titled with the note's title.
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            new PrinterUtils(mActivity, path, null).printImage(mZNote.getTitle());
            Analytics.INSTANCE.logEvent("SKETCH_NOTE", "NOTE_SKETCH", "PRINT_IMAGE");
        }
    }

    public void saveSketchImageToGallery() {
        // Onboarding notes and screens without a resource are skipped; otherwise the preview image
        // goes to the gallery and the rating score rises.
        if (mZNote != null && mZNote.isOnboarding()) {
            return;
        }
        if (currentResource == null) {
            return;
        }
        setMediumRatingScore();
        ImageUtil.addImageToGallery(currentResource.getPreviewPath(), mActivity);
        Toast.makeText(mActivity, R.string.image_saved_in_gallery, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onScaleChanged(float scale, float focusX, float focusY, Matrix matrix) {
        // Zoom changes are passed to the canvas, which is then redrawn.
        paintView.setScalingFactor(scale, focusX, focusY, matrix);
        paintView.invalidateCanvas();
    }

    @Override
    public void setCanRegisterSyncCommunicator(boolean canRegister) {
        // Registration is always requested, whatever the caller passed.
        super.setCanRegisterSyncCommunicator(true);
    }

    public void startPreviewSlideAnimation(int toX) {
        if (fl_anim_slider != null) {
            // Slides the preview layer from x 0 to toX over 1500 ms; at the end the preview is
            // cleared, put back at x 0 and hidden.
            preview_anim_slider = ObjectAnimator.ofFloat(fl_anim_slider, "x", 0.0f, toX);
            preview_anim_slider.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    previewPaintView.clearAll();
                    fl_anim_slider.setX(0.0f);
                    fl_anim_slider.setVisibility(View.GONE);
                }
            });
            preview_anim_slider.setDuration(1500);
            preview_anim_slider.start();
        }
    }

    @Override
    public void onLongPress() {
    }

    /**
     * Menu callbacks: most call the base handler, then log and run the matching action.
     */
    MenuFunctionalListener mMenuFunctionalListener = new MenuFunctionalListener(){
            @Override
            public void onExportNote(ExportNoteView.ExportNoteViewListener exportNoteViewListener) {
                Analytics.INSTANCE.logEvent("SKETCH_NOTE", "NOTE_SKETCH", "EXPORT");
                showExportNoteBottomSheet(exportNoteViewListener);
            }

            @Override
            public void onExportAsPdf(){
                super.onExportAsPdf();
                Analytics.INSTANCE.logEvent("SKETCH_NOTE", "NOTE_SKETCH", "EXPORT_AS_PDF");
            }

            @Override
            public void onExportAsZnote(boolean hasPassword){
                super.onExportAsZnote(hasPassword);
                Analytics.INSTANCE.logEvent("SKETCH_NOTE", "NOTE_SKETCH", "EXPORT_AS_ZNOTE", hasPassword ? "PASSWORD_PROTECTED" : "NOT_PASSWORD_PROTECTED");
            }

            @Override
            public void onExport(){
                super.onExport();
                setLowRatingScore();
                Analytics.INSTANCE.logEvent("SKETCH_NOTE", "NOTE_SKETCH", "EXPORT_VIA_APPS");
            }

            @Override
            public void onExportAsPasswordProtected() {
                super.onExportAsPasswordProtected();
                Analytics.INSTANCE.logEvent("SKETCH_NOTE", "NOTE_SKETCH", "EXPORT_AS_PASSWORD_PROTECTED");
            }

            @Override
            public void onCollaboratorsTap(long remoteId) {
                super.onCollaboratorsTap(remoteId);
                Analytics.INSTANCE.logEvent(ZAEvents.NOTE_SKETCH.OWNER_INFO_TAP);
                showCollaboratorBottomSheet();
            }

            @Override
            public void onShareNote(long remoteId) {
                super.onShareNote(remoteId);
                Analytics.INSTANCE.logEvent(ZAEvents.NOTE_SKETCH.PRIVATE_SHARE_OPTION_TAP);
                showShareNoteBottomSheet(remoteId);
            }

            @Override
            public void onUnShareNote(long remoteId) {
                super.onUnShareNote(remoteId);
                Analytics.INSTANCE.logEvent(ZAEvents.NOTE_SKETCH.PRIVATE_UNSHARE);
                performUnShareReceivedEntity(remoteId, 1);
            }

            @Override
            public void onInfo(long remoteId) {
                super.onInfo(remoteId);
                Analytics.INSTANCE.logEvent("SKETCH_NOTE", "NOTE_SKETCH", "VIEW_INFO");
                if(new PrivateShareDataHelper(getZNoteDataHelper()).isNoteSharedWithMe(mZNote.getId())) {
                    Analytics.INSTANCE.logEvent(ZAEvents.SHARED_WITH_ME_NOTE.INFO);
                }
                showInfoBottomSheet(remoteId);
            }

            @Override
            public void onHomeBackpressed() {
                super.onHomeBackpressed();
                // The photo editor asks before discarding; the other action types go through
                // backPressed.
                if(actionType == 1054){
                    showDiscardAlert();
                } else{
                    backPressed();
                }
            }

            @Override
            public void onShareLink() {
                super.onShareLink();
                Analytics.INSTANCE.logEvent("SKETCH_NOTE", "NOTE_SKETCH", "PUBLIC_SHARE");
                performShareLink();
            }

            @Override
            public void onPrint() {
                super.onPrint();
                Analytics.INSTANCE.logEvent("SKETCH_NOTE", "NOTE_SKETCH", "PRINT");
                if(new PrivateShareDataHelper(getZNoteDataHelper()).isNoteSharedWithMe(mZNote.getId())) {
                    Analytics.INSTANCE.logEvent(ZAEvents.SHARED_WITH_ME_NOTE.PRINT);
                }
            }

            @Override
        public void onRemoveLock() {
            super.onRemoveLock();
            performRemoveLock();
        }

            @Override
            public void onMove() {
                super.onMove();
                Analytics.INSTANCE.logEvent("SKETCH_NOTE", "NOTE_SKETCH", isLinkCard ? "LINK_CARD_MOVE_OPEN" : "MOVE_OPEN");
            }

            @Override
        public void onAddLock() {
            super.onAddLock();
            performAddLock();
        }

        @Override
        public void onLock() {
            super.onLock();
            performLockProcess();
        }

        @Override
        public void onVersion() {
            super.onVersion();
            onVersionsBtnClicked();
        }

        @Override
        public void onRotate() {
            super.onRotate();
            performRotate();
            Analytics.INSTANCE.logEvent("SKETCH_NOTE", "NOTE_SKETCH", "ROTATE");
        }

        @Override
        public void onDuplicateSketch(){
                super.onDuplicateSketch();
                // Only flags the duplicate so the result intent reports it.
                isDuplicateGenerated = true;
        }

        @Override
        public void onVersionRevert() {
            super.onVersionRevert();
            onVersionsConfirmation();
        }

        @Override
        public void onMoved() {
            Analytics.INSTANCE.logEvent("SKETCH_NOTE", "NOTE_SKETCH", isLinkCard ? "LINK_CARD_MOVE" : "MOVE");
        }

        @Override
        public void onGuestVersionFetch() {
            setGuestVersionContent();
        }

        @Override
        public void onDelete() {
            super.onDelete();
            deleteImage();
            Analytics.INSTANCE.logEvent("SKETCH_NOTE", "NOTE_SKETCH", "DELETE");
        }

        @Override
        public void onFavourite() {
            super.onFavourite();
            performFavourite("SKETCH_NOTE", "NOTE_SKETCH");
        }

        @Override
        public void onCopy(){
            super.onCopy();
            Analytics.INSTANCE.logEvent("SKETCH_NOTE", "NOTE_SKETCH", isLinkCard ? "LINK_CARD_COPY" : "COPY");
        }

        @Override
        public void onCopied(){
            if(mZNote != null) {
                mZNote.setShouldGenerateSnapshot(true);
            }
            Analytics.INSTANCE.logEvent("SKETCH_NOTE", "NOTE_SKETCH", isLinkCard ? "LINK_CARD_COPY" : "COPY");
        }

        @Override
        public void onReminder(){
            super.onReminder();
            setReminder();
        }

        @Override
        public void onHideProgress() {
            super.onHideProgress();
            hideProgressDialog();
        }

        @Override
        public void onShowProgress() {
            super.onShowProgress();
            showProgressDialog();
        }

        @Override
        public void onGuestVersionRevert() {
            // Reloads the note twice from the store, one copy as mZNote and one as revertedNote
            // for its title, drops cached resources and redraws from the reverted image.
            mZNote = getZNoteDataHelper().getNoteForId(mZNote.getId());
            revertedNote = getZNoteDataHelper().getNoteForId(mZNote.getId());
            mZNote.resetResources();
            setRevertedContents();
            isVersionReverted = true;
        }

        @Override
        public void onEditTitle() {
            super.onEditTitle();
            editTitle();
        }

        @Override
        public void onTags() {
            super.onTags();
            showTagInfo();
        }

        @Override
        public void onNoteCardMore() {
            super.onNoteCardMore();
            if (getInfoBottomSheet() != null) {
                getInfoBottomSheet().onUnlock();
            }
        }

        @Override
        public void onUnLock() {
            super.onUnLock();
            performUnlockProcess();
        }

        @Override
        public void onPinNote() {
            pinNoteToNotification();
        }

        @Override
        public void onUnpinNote() {
            unpinNote();
        }

        @Override
        public void onForkNote() {
            performForkNoteOperation(SketchNoteFragment.this.mZNote);
        }

        @Override
        public void onHideLockedViews() {
            hideLockViews();
        }

        @Override
        public void onUnFavourite() {
            super.onUnFavourite();
            performUnfavourite("SKETCH_NOTE", "NOTE_SKETCH");
        }

        @Override
        public void onAddShortcut() {
            showShortcutOptions();
        }

        @Override
        public void onSave() {
            // Full save, which closes the screen.
            saveSketchNote(true);
            Analytics.INSTANCE.logEvent("SKETCH_NOTE", "NOTE_SKETCH", "SAVE");
        }

        @Override
        public void onUndo() {
            super.onUndo();
            // Menu undo and redo run the same code as the brush panel's buttons.
            performUndo();
        }

        @Override
        public void onRedo() {
            super.onRedo();
            performRedo();
        }

        @Override
        public void saveOffline() {
            Analytics.INSTANCE.logEvent(ZAEvents.notecard.SAVE_AS_OFFLINE);
        }
    };

    private void performRedo(){
        if(paintView != null){
            // A new View carrying the redo id routes through onSketchToolsClick's redo branch;
            // only its id is read.
            View redoView = new View(mActivity);
            redoView.setId(R.id.redo);
            onSketchToolsClick(redoView, 0);
        }
    }

    private void performUndo(){
        if(paintView != null){
            View undoView = new View(mActivity);
            undoView.setId(R.id.undo);
            onSketchToolsClick(undoView, 0);
        }
    }

    private void performRotate(){
        if(paintView != null){
            paintView.rotateCurrentView();
        }
    }

    private void deleteImage() {
        // Copied notes score with 5004 and others with 5003. The current image is written before
        // deletion and, if changed, the snapshot is replaced; isBackPressed stops onPause from
        // saving again.
        mScore = CommonUtils.INSTANCE.getWinningActionScore(mScore, isNoteCopied ? 5004 : 5003);
        Analytics.INSTANCE.logEvent("SKETCH_NOTE", "NOTE_IMAGE", isLinkCard ? "LINK_CARD_TRASH" : "TRASH");
        privateShareTrashAnalytics("SKETCH_NOTE");
        if(currentResource != null) {
            currentResource = saveSketchImageToPath(currentResource);
        }
        if(isSaveEditedSketchNote()){
            ImageCacheUtils.Companion.replaceSnap(mZNote);
        }
        isBackPressed = true;
        onDeleteSketchNote(mZNote, isDuplicateGenerated, isLinkCard, getScreenHelper());
    }

    private void setReminder() {
        Analytics.INSTANCE.logEvent("SKETCH_NOTE", "NOTE_SKETCH", "REMINDER");
        performReminderAction();
    }

    private void setRevertedContents(){
        currentResource = getSketchResource();
        // getSketchResource can return null here, and then there is nothing to restore.
        if(currentResource == null) return;
        // Decodes the resource's preview; a missing or empty image leaves the canvas and title as
        // they were.
        Bitmap bitmap = BitmapFactory.decodeFile(currentResource.getPreviewPath());
        revertBitmap = bitmap;
        if(bitmap != null && bitmap.getWidth() > 0){
            paintView.resetAfterRevert(revertBitmap);
            getZNoteDataHelper().refreshNote(mZNote);
            if (revertedNote != null) {
                mTitle.setText(revertedNote.getTitle());
                mZNote.setTitle(revertedNote.getTitle());
            }
            temp_revert_sketch.setVisibility(View.GONE);
        }
    }

    private void editTitle() {
        // Read-only sketches can't edit the title.
        if(actionType == 1032) {
            return;
        }
        mTitle.onclick();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupTabletBrushPanel(View rootView) {
        brush_panel_close = rootView.findViewById(R.id.brush_panel_close);
        brush_panel_header = rootView.findViewById(R.id.brush_panel_header);
        // Either view may be absent from the layout, so each listener is set only when its view is
        // found.
        if(brush_panel_close != null) {
            brush_panel_close.setOnClickListener(this::onBrushPanelCloseClick);
        }
        if(brush_panel_header != null) {
            brush_panel_header.setOnTouchListener(this::onBrushPanelHeaderTouch);
        }
    }

    private void showBrushPreviewChip() {
        // Needs the canvas, the brushes fragment and the chip view. The preview brush is
        // snapshotted at currentStrokeSize, cropped to a circle twice the chip's width with a
        // border four times the dimension, and laid over the preset circle. The exit button shows
        // even when the chip can't be built.
        if (paintView != null && brushesFragment != null && selectedBrushView != null) {
            RelativeLayout view = brushesFragment.getPreviewBrush(brushesFragment.getSelectedColor(), currentStrokeSize);
            View selectedView = brushesFragment.getSelectedView();
            if (selectedView == null) return;
            Bitmap bitmap = getSnapshotUtil().getSnapshot(view, selectedView.getWidth(), selectedView.getHeight(), Bitmap.Config.ARGB_8888);
            BitmapUtils bitmapUtils = new BitmapUtils(mActivity);
            bitmap = bitmapUtils.getCircleCroppedBitmap(bitmap, (selectedBrushView.getWidth() * 2), (int) mActivity.getResources().getDimension(R.dimen.sketch_preview_circle_border) * 4);
            selectedBrushView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            selectedBrushView.setImageBitmap(bitmap);
            selectedBrushView.setBackground(new BitmapDrawable(mActivity.getResources(), preview_bg_circle_bitmap));
            selectedBrushView.setVisibility(View.VISIBLE);
        }
        if (fullscreen_exit != null) {
            fullscreen_exit.setVisibility(View.VISIBLE);
        }
    }

    private void onContinueEditingClick(DialogInterface dialog, int which) {
        // Conflict and update alerts log different events; both then just close the dialog.
        if(mZNote.getConflicted()){
            addDataConflictContinueEditingAnalytics();
        } else {
            addNoteUpdateContinueEditingAnalytics();
        }
        mUpdateAlert.dismiss();
    }

    private void handleSPenDoubleTapOnUiThread() {
        // Runs on the UI thread through switchSketchOptions; brushesFragment must exist by then.
        brushesFragment.handleSamsungSPenDoubleTap();
    }

    private void onGoToVersionsClick(DialogInterface dialog, int which) {
        // Offline, it stops with a toast. Otherwise the update is flagged, a conflict is handled,
        // focus is cleared and the versions sheet opens.
        Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "VIEW_VERSIONS");
        if(!isOnline()){
            Toast.makeText(getActivity(), R.string.no_internet, Toast.LENGTH_SHORT).show();
            return;
        }
        isUpdateOnVersions = true;
        if(mZNote.getConflicted()){
            handleDataConflict();
            addDataConflictAlertGoToVersionAnalytics();
        } else {
            addNoteUpdateGoToVersionAnalytics();
        }
        if(mActivity.getCurrentFocus() != null){
            mActivity.getCurrentFocus().clearFocus();
        }
        showVersionsBottomSheet();
    }

    final boolean isSaveEditedSketchNote(){
        // Only edits of an existing sketch look at strokes, title, rotation, auto-save and
        // multi-window content; any action type counts an added shape. Titles compare ignoring
        // case: "Plan" against "plan" is no change, but a null stored title with typed text is
        // one.
        if(actionType == 1013) {
            if(!paintView.isPathsEmpty()) {
                return true;
            }
            if (mZNote != null && mZNote.getTitle() == null && !TextUtils.isEmpty(mTitle.getText().toString())) {
                return true;
            }
            if (mZNote != null && mZNote.getTitle() != null && mTitle != null && mTitle.getText() != null && !mZNote.getTitle().equalsIgnoreCase(mTitle.getText().toString())) {
                return true;
            }
            if(paintView.getRotation() > 0 || paintView.isAutoSaveImgChanged() || saveImageForMultiWindow){
                return true;
            }
        }
        if(isManualShapeAdded) return true;
        return false;
    }

    final boolean isSaveNewSketchNote(){
        // A new note counts as changed with strokes that don't end in a clear, any typed title, a
        // background image, multi-window content or a shape.
        if(!paintView.isPathsEmpty() && !paintView.isLastPathClear()) {
            return true;
        }
        if (mTitle != null && !TextUtils.isEmpty(mTitle.getText().toString())) {
            return true;
        }
        if(paintView.isBackgroundBitmapExists() || saveImageForMultiWindow){
            return true;
        }
        if(isManualShapeAdded) return true;
        return false;
    }

    final boolean isSaveSketchInTextOrImageNote(){
        // Strokes count only when workStack also holds a step, so an emptied undo stack reads as
        // unchanged; rotation, multi-window content and shapes count too.
        if(!paintView.isPathsEmpty() && !workStack.isEmpty() && !paintView.isLastPathClear()) {
            return true;
        }
        if(paintView.getRotation() > 0 || saveImageForMultiWindow){
            return true;
        }
        if(isManualShapeAdded) return true;
        return false;
    }

    final boolean isVersions(){
        return mVersionContainer != null && mVersionContainer.getVisibility() == View.VISIBLE;
    }

    private void syncNoteOnInit() {
        // Both this request and the retry send sync command 309 for the note.
        sendSyncCommand(309, mZNote.getId(), false);
    }

    private void syncResourceOnInit(ZResource resource) {
        sendSyncCommand(400, resource.getId(), false);
    }

    private void syncNoteOnInitRetry() {
        sendSyncCommand(309, mZNote.getId(), false);
    }

    private void unfocusTitleOnClick(View view) {
        // Pressing back on the keyboard unfocuses the title.
        if (mTitle.isFocused()) {
            mTitle.setFocusable(false);
        }
    }

    @Override
    public void onWriteLockAcquired(@Nullable ZNote noteForId, @Nullable SharingParams sharingParams) {
        super.onWriteLockAcquired(noteForId, sharingParams);
        // editSharedContent switches view mode into drawing (1048832); updateSharedTitle opens the
        // title for editing. Other action types only run the base handler.
        if(sharingParams != null && !TextUtils.isEmpty(sharingParams.getActionType())){
            switch (sharingParams.getActionType()){
                case "editSharedContent":
                    if(currentMode == 1) {
                        setCurrentMode(1048832, true);
                        setActionBarControls();
                    }
                    break;
                case "updateSharedTitle":
                    editTitle();
                    break;
            }
        }
    }

    @Override
    public void onWriteLockAcquired(ZNote noteForId) {
        super.onWriteLockAcquired(noteForId);
    }

    @Override
    public void onWriteLockRevoked(ZNote noteForId) {
        super.onWriteLockRevoked(noteForId);
        // Losing the lock drops to view mode at once: the image is written and the tools are
        // hidden without animation.
        setViewMode(false);
    }
}
