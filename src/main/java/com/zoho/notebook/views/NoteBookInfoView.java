/*
 * A FrameLayout that inflates the notebook info layout and loads one notebook by id. It shows an
 * editable title, sync status, note count, created date and a static map preview, plus a cover
 * carousel whose first slot is a camera entry rather than a cover. Title typing sets a dirty flag.
 * Cover taps and scrolls record the chosen cover in the adapter. Nothing is written until
 * onBackPressed, which dismisses any pending snackbar and then saves the cover before the title;
 * callers read isBookUpdated afterwards. Custom cover deletion runs from the adapter's delete
 * listener through deleteCover, with an optional undo snackbar.
 */
package com.zoho.notebook.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zoho.notebook.R;
import com.zoho.notebook.activities.DefaultNoteCoverActivity;
import com.zoho.notebook.adapters.CoversFlowAdapter;
import com.zoho.notebook.adapters.CoversFlowFeatureAdapter;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.dialog.MemoryCleanDialog;
import com.zoho.notebook.dialog.NoteBookInfoDialogFragment;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.helper.ZNoteDataHelper;
import com.zoho.notebook.interfaces.InfoListener;
import com.zoho.notebook.interfaces.MemoryCleanEndListener;
import com.zoho.notebook.interfaces.OnCoverDeleteListener;
import com.zoho.notebook.utils.CacheUtils;
import com.zoho.notebook.utils.DateUtils;
import com.zoho.notebook.utils.DisplayUtils;
import com.zoho.notebook.utils.ImageUtil;
import com.zoho.notebook.utils.KeyBoardUtil;
import com.zoho.notebook.utils.StorageUtils;
import com.zoho.notebook.utils.UserPreferences;
import com.zoho.notebook.widgets.CustomEditText;
import com.zoho.notebook.widgets.coverflow.CoverFlow;
import com.zoho.notebook.widgets.coverflowview.FeatureCoverFlow;
import com.zoho.notebook.zusermodel.ZCover;
import com.zoho.notebook.zusermodel.ZNotebook;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class NoteBookInfoView extends FrameLayout implements View.OnClickListener, AdapterView.OnItemClickListener{

    private View mInfoView;
    private View mInfoCoverView;
    private View mBookInfoRootView;
    private View mLockedView;
    /**
     * Which pane a tablet shows: 0 is the info pane, and onClick sets 1 when it slides in the
     * cover pane.
     */
    private int currentViewVisibility = 0;

    private long id;
    private ZNotebook noteBook;
    private Context mContext;
    private CustomEditText mTitle;
    private SimpleDraweeView mCoverImage;
    private CoverFlow coverFlowView;
    private FeatureCoverFlow mcoverFlowView;
    private CoordinatorLayout mCoordinatorLayout;
    private CoversFlowAdapter adapter;
    private CoversFlowFeatureAdapter mAdapter;
    private Snackbar snackbar;
    private int marginPerc;
    /**
     * Id of the cover to highlight in the carousel. It stays 0 until a notebook cover, an
     * onboarding choice or a tap sets it.
     */
    private long coverID = 0;
    /**
     * Set once a title or cover change has been written; read through isBookUpdated and cleared by
     * callers through setIsBookUpdated.
     */
    private boolean isBookUpdated = false;
    private NoteBookInfoDialogFragment mNoteBookDialog;
    private ZNoteDataHelper noteDataHelper;
    private boolean isSnackBarNeeded = false;
    private boolean isCoverFlowEnabled = true;
    private boolean isFeatureCoverFlow = false;
    /**
     * Set by the title TextWatcher on any edit, including the setText made during init.
     * saveNoteBookTitle does nothing while it is false.
     */
    private boolean doesDataGetModified = false;
    private boolean isOnboarding;
    private InfoListener mNoteBookInfoListener;
    private String coverSelectedOnBoard;
    private ImageView mMapImage;
    private TextView tvLocationDetails;
    private String latitude, longitude;
    private View captionView;

    /**
     * With the AttributeSet constructors id stays 0, so init looks up the notebook with id 0.
     */
    public NoteBookInfoView(Context context, long bookId) {
        super(context);
        id = bookId;
        init(context);
    }

    public NoteBookInfoView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public NoteBookInfoView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        init(context);
    }

    public void setInfoContainer(View view){
        this.mInfoView = view;
    }

    public void setCoverContainer(View view){
        this.mInfoCoverView = view;
    }

    public int getBookInfoVisibilityContainer(){
        return currentViewVisibility;
    }

    public void setBookInfoVisibilityContainer(int visibiltyContainer){
        this.currentViewVisibility = visibiltyContainer;
    }

    public void setNoteBookInfoDialog(NoteBookInfoDialogFragment noteBookDialog) {
        this.mNoteBookDialog = noteBookDialog;
    }

    public boolean isTablet() {
        return DisplayUtils.isTablet();
    }

    /**
     * Builds the whole view in one pass. Field initializers have already run when the constructors
     * call this, so the cover-flow flags hold their declared values and the non-feature CoverFlow
     * path is taken. mDeleteListener is also non-null by the time setCoverFlowView hands it to the
     * adapter.
     */
    @SuppressLint("InflateParams")
    private void init(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.note_book_info_activity_layout1, null);
        this.mContext = context;
        if (v != null){
            mBookInfoRootView = v.findViewById(R.id.book_info_root_container);
            mLockedView = v.findViewById(R.id.locked_view);
            mLockedView.setOnClickListener(this);
            noteDataHelper = new ZNoteDataHelper(mContext);
            // Public covers are copied into local storage only while the preference reports they
            // have not been copied yet.
            if(!UserPreferences.getInstance().isCoversCopied()){
                noteDataHelper.copyPublicCovers();
            }
            captionView = v.findViewById(R.id.caption_layout);
            mCoverImage = (SimpleDraweeView) v.findViewById(R.id.cover_image);
            if(isFeatureCoverFlow){
                mcoverFlowView = (FeatureCoverFlow) v.findViewById(R.id.coverflowview);
            }else {
                coverFlowView = (CoverFlow) v.findViewById(R.id.coverFlow);
            }
            mMapImage =(ImageView)v.findViewById(R.id.info_book_mapview);
            tvLocationDetails =(TextView)v.findViewById(R.id.locationDetails);
            mMapImage.setOnClickListener(this);
            marginPerc = getResources().getInteger(R.integer.note_book_margin_perc);
            // May be null; the branch below then shows the default notebook title and skips the
            // status, count, date and map fields.
            noteBook = noteDataHelper.getNoteBookForId(id);

            mCoordinatorLayout = (CoordinatorLayout) v.findViewById(R.id.snackbarPosition);
            if (isCoverFlowEnabled ) {
                mCoverImage.setVisibility(GONE);
                setCoverFlowView();
            }else {
                coverFlowView.setVisibility(GONE);
                updateCoverButton();
            }
            mTitle = (CustomEditText) v.findViewById(R.id.title_edittext);
            // setTextAppearance(int) exists only from API 23; older versions need the Context
            // overload.
            if (Build.VERSION.SDK_INT >= 23) {
                mTitle.setTextAppearance(R.style.boldText);
            } else {
                mTitle.setTextAppearance(getContext(), R.style.boldText);
            }
            mTitle.setVisibility(VISIBLE);
            // The listener is attached before setText below, so that initial text also marks the
            // data as modified.
            setTitleListener();

            v.findViewById(R.id.sync_status_layout).setOnClickListener(this);
            if (noteBook != null) {
                mTitle.setText(noteBook.getTitle());

                // The indicator is green only when both the constructive and destructive sync
                // statuses equal 19; any other value on either side shows red.
                if (noteBook.getConstructiveSyncStatus() != 19 || noteBook.getDestructiveSyncStatus() != 19) {
                    v.findViewById(R.id.status_indicator).setBackground(getResources().getDrawable(R.drawable.circle_red));
                } else {
                    v.findViewById(R.id.status_indicator).setBackground(getResources().getDrawable(R.drawable.circle_green));
                }
                // Counts every note fetched for this notebook. Zero shows the "no notes" string
                // instead of "0 notes".
                int card_size = noteDataHelper.getNotesForNoteBookId(noteBook.getId()).size();
                if (card_size > 0) {
                    ((TextView) v.findViewById(R.id.total_cards_txt)).setText(card_size + " " + context.getString(R.string.GENERAL_TEXT_NOTES));
                } else {
                    ((TextView) v.findViewById(R.id.total_cards_txt)).setText(context.getString(R.string.no_notes));
                }

                if (noteBook.getCreatedDate() != null) {
                    ((TextView) v.findViewById(R.id.created_on_txt)).setText(DateUtils.getModifiedDateForNotebook(noteBook.getCreatedDate()));
                }
                setMapImage();

                if (!TextUtils.isEmpty(noteBook.getCity())) {
                    setMapImage();
                }
            } else {
                mTitle.setText(context.getResources().getString(R.string.COM_NOTEBOOK_MY_NOTEBOOK));
            }

        }

        if (v != null)
            addView(v);
    }

    public View getCaptionView() {
        return captionView;
    }

    /**
     * Requires noteBook to be non-null. With coordinates present, it hides the location text and
     * fetches a Google Static Maps image at zoom 16 with a red marker. The image size is the
     * ImageView's width and height at the moment of the call. Without usable coordinates, only the
     * location text is shown.
     */
    public void setMapImage() {

        latitude = noteBook.getLatitude();
        longitude = noteBook.getLongitude();

        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude) && !latitude.equals("0.0") && !latitude.equals("0.0")) {
            tvLocationDetails.setVisibility(GONE);
            // For example, latitude 12.9 and longitude 77.6 with a 300x200 view request
            // center=12.9,77.6, size=300x200 and one marker at the same point.
            final String path = "https://maps.google.com/maps/api/staticmap?center=" + latitude + "," + longitude + "&zoom=" + 16 + "&size=" + mMapImage.getWidth() + "x" + mMapImage.getHeight() + "&markers=color:red%7Clabel:S%7C" + latitude + "," + longitude + "&sensor=false";
            // Load the static map preview off the main thread
            new AsyncTask<Void, Void, Bitmap>() {

                @Override
                protected Bitmap doInBackground(Void... param) {

                    // Stays null on any IOException, so onPostExecute then sets a null bitmap and
                    // leaves the map image empty.
                    Bitmap bitmap = null;
                    BufferedInputStream bis = null;
                    try {
                        URL aURL = new URL(path);
                        URLConnection conn = aURL.openConnection();
                        conn.setUseCaches(true);
                        conn.connect();
                        InputStream is = conn.getInputStream();
                        bis = new BufferedInputStream(is);
                        bitmap = BitmapFactory.decodeStream(bis);
                        bis.close();
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (bis != null) {
                            try {
                                bis.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    return bitmap;
                }

                @Override
                protected void onPostExecute(Bitmap result) {
                    // Runs on the main thread, so the ImageView may be touched here.
                    mMapImage.setImageBitmap(result);
                }
            }.execute();
        } else {
            tvLocationDetails.setVisibility(VISIBLE);
        }

    }

    /**
     * Clicks on the title go to onClick, which has no case for the title id. Only onTextChanged
     * does any work, by setting the dirty flag.
     */
    public void setTitleListener(){
        mTitle.setOnClickListener(this);
        mTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                doesDataGetModified = true;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Builds the carousel from the ordered cover list. A stock placeholder with id -1 is inserted
     * at index 0 as the camera slot, so every real cover sits one position later than in the
     * fetched list. An onboarding remote id, once recorded by setSelectedCover, overrides the
     * notebook's own cover as the highlighted one.
     */
    public void setCoverFlowView() {
        List<ZCover> noteBookCoversList = noteDataHelper.getAllNoteBookCoversOrdered();
        if(noteBook!=null && noteBook.getZCover()!=null){
            coverID = noteBook.getZCover().getId();
        }

        if(!TextUtils.isEmpty(coverSelectedOnBoard)) {
            ZCover selectedCover = noteDataHelper.getNoteBookCoverForRemoteId(coverSelectedOnBoard);
            coverID = selectedCover.getId();
        }

        ZCover zNoteBookCover = new ZCover();
        zNoteBookCover.setStock(true);
        zNoteBookCover.setId(-1l);
        noteBookCoversList.add(0, zNoteBookCover);
        if(isFeatureCoverFlow) {
            mAdapter = new CoversFlowFeatureAdapter(mContext, noteBookCoversList, coverID, marginPerc);
            mcoverFlowView.setAdapter(mAdapter);
            setFeatureCoverFlow();
        }else {
            adapter = new CoversFlowAdapter(mContext, noteBookCoversList, coverID, marginPerc,null,mDeleteListener);
            coverFlowView.setAdapter(adapter);
            setCoverFlow();
        }
    }

    /**
     * Fixed geometry for the feature carousel. Both the scroll-stop callback and item selection
     * route to onBookCoverSelected, so either gesture changes the chosen cover.
     */
    private void setFeatureCoverFlow(){
        mcoverFlowView.computeScroll();
        mcoverFlowView.setCoverWidth(450);
        mcoverFlowView.setCoverHeight(600);
        mcoverFlowView.setRotationTreshold(0f);
        mcoverFlowView.setMaxRotationAngle(.9f);
        mcoverFlowView.setRadius(500);
        mcoverFlowView.setSpacing(0.4f);
        mcoverFlowView.setShouldRepeat(false);

        mcoverFlowView.setOnScrollPositionListener(new FeatureCoverFlow.OnScrollPositionListener() {
            @Override
            public void onScrolledToPosition(int position) {
                onBookCoverSelected(position);
                mcoverFlowView.setSeletedItemPosition(position);
            }

            @Override
            public void onScrolling() {

            }
        });

        mcoverFlowView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent,
                                       View selectedView, int position, long id) {
                onBookCoverSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapter) {

            }
        });

    }

    /**
     * Visual tuning for the flat carousel with no rotation and dimmed, scaled-down side items. The
     * initial selection is the adapter position of coverID. Taps go to onItemClick, and the delete
     * animation's end goes to deleteCover.
     */
    private void setCoverFlow(){
        coverFlowView.setUnselectedAlpha(0.6f);
        coverFlowView.setSpacing(0);
        coverFlowView.setUnselectedSaturation(0.8f);
        coverFlowView.setUnselectedScale(0.8f);
        coverFlowView.setMaxRotation(0);
        coverFlowView.setScaleDownGravity(0.5f);
        coverFlowView.setSelection(adapter.getPositionForId(coverID));
        coverFlowView.setActionDistance(Integer.MAX_VALUE);
        coverFlowView.setOnItemClickListener(this);
        coverFlowView.setAnimationListener(new CoverFlow.CoverAnimationListener() {

            @Override
            public void onDelete(final int position, final ZCover noteBookCover) {
                deleteCover(position, noteBookCover);
            }

        });
    }

    /**
     * With the snackbar, deletion is deferred. Undo reinserts the cover at its old position and
     * scrolls back to it, and any other dismissal commits the delete. Without it, the custom cover
     * is deleted at once.
     */
    public void deleteCover(final int position, final ZCover noteBookCover) {
        if(isSnackBarNeeded){
            snackbar = Snackbar.a(mCoordinatorLayout, R.string.snackbar_Cover_notebook, 0)
                    .a(R.string.snackbar_action_undo_notebook, new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapter.undoCover(position, noteBookCover);
                            coverFlowView.setSelection(adapter.getPositionForId(noteBookCover.getId()));
                        }
                    });

            snackbar.a(new Snackbar.a_2() {
                @Override
                public void onDismissed(Snackbar bar, int event) {
                    super.onDismissed(bar, event);
                    // event 1: dismissed through the undo action
                    if (event != 1)
                        adapter.deleteCustomCover(noteBookCover);
                }
            });
            snackbar.c();
        }else {
            adapter.deleteCustomCover(noteBookCover);
        }
    }

    /**
     * Reloads the notebook from storage, then refreshes its cover and loads the preview path into
     * mCoverImage. It assumes the notebook exists.
     */
    public void updateCoverButton() {
        mCoverImage.setVisibility(GONE);
        noteBook = noteDataHelper.getNoteBookForId(id);

        if (noteBook.getZCover() != null) {
            noteDataHelper.refreshCover(noteBook.getZCover());
            CacheUtils.getInstance(mContext).loadNoteBookCover(mCoverImage, noteBook.getZCover().getPreviewPath());
        }
    }

    /**
     * Position 0 is the camera slot, so it resets the adapter's changed cover to -1. Any other
     * position stores that item's id and tells the adapter only when it differs from the current
     * selection. Nothing is saved until setNoteBookCover runs.
     */
    private void onBookCoverSelected(int position) {
        if (position != 0) {
            coverID = (int) adapter.getItemId(position);
            if(adapter.getSelectedCoverID()!=coverID){
                adapter.setChangedNoteBookCover(coverID);
            }
        } else {
            adapter.setChangedNoteBookCover(-1l);
        }
    }

    /**
     * Taps on real covers only change the selection. A tap on slot 0 hides the keyboard and opens
     * the camera. When StorageUtils reports too little space, the memory clean dialog runs first
     * and the camera opens only after a successful clear. mContext must be an Activity for the
     * cast.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    if (position != 0) {
        onBookCoverSelected(position);
        Log.d("Notes", adapter.getItem(position).getRemoteId()+" id");
    } else {
        KeyBoardUtil.hideSoftKeyboard(mContext, mTitle);
        Analytics.INSTANCE.logEvent("NOTEBOOK_INFO", "NOTEBOOK", "CAMERA_OPEN");
        boolean isStorageAvailable = new StorageUtils(getContext()).isSpaceAvailable(0.8f, true);
        if(!isStorageAvailable) {
            MemoryCleanDialog.handleMemoryClean(mContext, new MemoryCleanEndListener() {
                @Override
                public void onSuccessfulClear() {
                    ImageUtil.openCameraIntent((Activity)mContext, false, false, true, 0, false, false, "");
                }
            });
        }
        else {
            ImageUtil.openCameraIntent((Activity)mContext, false, false, true, 0, false, false, "");
        }
    }
    }

    /**
     * The locked view, sync status row and map image register this listener in init.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cover_layout:
                // On tablets the cover pane slides in over the info pane inside the dialog, and
                // currentViewVisibility records that. On phones a separate cover activity opens
                // for this notebook, which needs noteBook to be non-null.
                if(isTablet()) {
                    mNoteBookDialog.setEditBtn();
                    mInfoCoverView.setVisibility(View.VISIBLE);
                    mInfoCoverView.startAnimation(AnimationUtils
                            .loadAnimation(mContext, R.anim.slide_from_right));
                    mInfoView.startAnimation(AnimationUtils.loadAnimation(mContext,
                            R.anim.slide_to_left));
                    mInfoView.setVisibility(View.GONE);
                    currentViewVisibility = 1;
                }
                else{
                    Intent intent = new Intent(mContext, DefaultNoteCoverActivity.class);
                    intent.putExtra("isDefault", false);
                    intent.putExtra("notebookId", noteBook.getId());
                    mContext.startActivity(intent);
                    ((Activity)mContext).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
                break;

            case R.id.sync_status_layout:
                if (noteBook != null) {
                    Toast.makeText(getContext(), noteBook.getSyncStatus(), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.info_book_mapview:
                if (!TextUtils.isEmpty(latitude)&& !TextUtils.isEmpty(longitude)) {
                    // Locale.ENGLISH keeps '.' as the decimal separator in the geo URI.
                    // Double.valueOf throws NumberFormatException for coordinates that are not
                    // numeric.
                    String geoUri = String.format(Locale.ENGLISH,"geo:%f,%f?q=%f,%f&z=16",Double.valueOf(latitude),Double.valueOf(longitude),Double.valueOf(latitude),Double.valueOf(longitude));
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(geoUri));
                    mContext.startActivity(mapIntent);
                }
                break;

            // Unlocking is left to the registered InfoListener; with none set the tap is ignored.
            case R.id.locked_view:
                if(getNoteBookInfoListener()!=null){
                    getNoteBookInfoListener().onClickUnLock();
                }
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return super.onTouchEvent(event);
    }

    /**
     * Returns the input with leading and trailing whitespace removed, so "  Trip  " becomes
     * "Trip".
     */
    public String parseTitle(String input) {
        String title = input.trim();
        Pattern p = Pattern.compile("[^a-zA-Z0-9_.#@-]");
        p.matcher(title);
        return title;
    }

    /**
     * Writes only when the id differs from the current cover's id, so re-saving the same cover
     * costs nothing. It assumes the notebook already has a cover.
     */
    public void saveNoteBookCover(long coverId) {
        if(coverId != noteBook.getZCover().getId()){
            noteDataHelper.refreshCover(noteBook.getZCover());
            ZCover zCover = noteDataHelper.getNoteBookCoverForId(coverId);
            noteBook.setZCover(zCover);
            noteDataHelper.updateNotebook(noteBook);
        }
    }

    public CoverFlow getCoverFlowView(){
        return coverFlowView;
    }

    public CoversFlowAdapter getAdapter(){
        return adapter;
    }

    public CoversFlowFeatureAdapter getFeatureAdapter(){
        return mAdapter;
    }

    /**
     * Saves when the notebook has no cover, or when the adapter holds a real selection (not -1)
     * that differs from the current cover. If the lookup for the selected id finds nothing,
     * nothing is written and isBookUpdated is unchanged.
     */
    private void setNoteBookCover(){
        if(noteBook!=null) {
            if (noteBook.getZCover() == null || (adapter.getSelectedCoverID() != -1l && !noteBook.getZCover().getId().equals(adapter.getSelectedCoverID()))) {
                ZCover zCover;
                zCover = noteDataHelper.getNoteBookCoverForId(adapter.getSelectedCoverID());
                if (zCover != null) {
                    noteBook.setZCover(zCover);
                    noteDataHelper.updateNotebook(noteBook);
                    Analytics.INSTANCE.logEvent("NOTEBOOK_INFO", "NOTEBOOK", isOnboarding() ? "COVER_CHANGE_ONBOARDING" :"COVER_CHANGE", adapter.getSelectedCoverRemoteID());
                    isBookUpdated = true;
                }
            }
        }
    }

    /**
     * The title is trimmed first. A blank result stores the localized "untitled" string even if
     * that equals the stored title. A non-blank result is saved only when it differs from the
     * stored title. Each save also rebuilds the search index and logs the onboarding or regular
     * analytics event.
     */
    public void saveNoteBookTitle(){
        if(noteBook!=null && doesDataGetModified) {
            String title = parseTitle(mTitle.getText().toString());
            if (TextUtils.isEmpty(title)) {
                noteBook.setTitle(getContext().getString(R.string.COM_NOTEBOOK_UNTITLED));
                noteDataHelper.updateNotebook(noteBook);
                noteDataHelper.createSearchIndex(noteBook);
                isBookUpdated = true;
                Analytics.INSTANCE.logEvent("NOTEBOOK_INFO", "NOTEBOOK", isOnboarding() ? "TITLE_CHANGE_ONBOARDING" : "TITLE_CHANGE");
            } else if (!TextUtils.isEmpty(title) && !noteBook.getTitle().equals(title)) {
                noteBook.setTitle(title);
                noteDataHelper.updateNotebook(noteBook);
                noteDataHelper.createSearchIndex(noteBook);
                isBookUpdated = true;
                Analytics.INSTANCE.logEvent("NOTEBOOK_INFO", "NOTEBOOK", isOnboarding() ? "TITLE_CHANGE_ONBOARDING" : "TITLE_CHANGE");
            }
        }
    }

    /**
     * Order matters: the snackbar is handled first, then the cover, then the title. The title and
     * cover saves set isBookUpdated for the caller to read after this returns.
     */
    public void onBackPressed(){
        hideSnackBar();
        setNoteBookCover();
        saveNoteBookTitle();
    }

    /**
     * Replaces only the cached notebook; the views built in init keep showing the old values.
     */
    public void refreshValues(long id){
        noteBook = noteDataHelper.getNoteBookForId(id);
    }

    private void hideSnackBar() {
        if (snackbar != null && snackbar.e())
            snackbar.d();
    }

    /**
     * Entry point from the adapter's delete listener. It moves the selection one item forward with
     * the animated overload, then removes the item from the adapter before the delete is committed
     * or deferred.
     */
    public void deleteCover(int position){
        ZCover noteBookCover = adapter.getItem(position);
        coverFlowView.setSelection(position+1, true);
        adapter.remove(position);
        deleteCover(position, noteBookCover);
    }

    public boolean isBookUpdated() {
        return isBookUpdated;
    }

    public boolean isCustomCoverDelete(){
        return adapter.isCustomCoverDelete();
    }

    public void setIsBookUpdated(boolean isBookUpdated) {
        this.isBookUpdated = isBookUpdated;
    }

    public FeatureCoverFlow getMcoverFlowView() {
        return mcoverFlowView;
    }

    public View getCoordinatorView() {
        return mCoordinatorLayout;
    }

    public CustomEditText getTitle() {
        return mTitle;
    }

    public void setOnboaringView(boolean isOnboarding) {
        this.isOnboarding = isOnboarding;
    }

    public boolean isOnboarding() {
        return isOnboarding;
    }

    /**
     * Records the remote id so a later setCoverFlowView highlights it. If the cover exists now, it
     * also marks it as the changed cover and scrolls the carousel to it. This uses the non-feature
     * adapter and CoverFlow.
     */
    public void setSelectedCover(String remoteId) {
        coverSelectedOnBoard = remoteId;
        ZCover cover = noteDataHelper.getNoteBookCoverForRemoteId(remoteId);
        if(cover != null) {
            long id = cover.getId();
            adapter.setChangedNoteBookCover(id);
            coverFlowView.setSelection(adapter.getPositionForId(id));
        }
    }

    /**
     * Changes the lock flag on the in-memory notebook only; no updateNotebook call follows here.
     */
    public void changeLockStatus(boolean isLocked){
        if (noteBook != null){
            noteBook.setLocked(isLocked);
        }
    }

    public View getBookInfoRootView() {
        return mBookInfoRootView;
    }

    public View getLockedView() {
        return mLockedView;
    }

    public void setNoteBookInfoListener(InfoListener listener){
        mNoteBookInfoListener = listener;
    }

    public InfoListener getNoteBookInfoListener(){
        return mNoteBookInfoListener;
    }

    /**
     * Created as a field initializer, so it already exists when init passes it to the
     * CoversFlowAdapter. Each delete also logs an analytics event.
     */
    private OnCoverDeleteListener mDeleteListener = new OnCoverDeleteListener() {
        @Override
        public void onCoverDelete(int position) {
            deleteCover(position);
            Analytics.INSTANCE.logEvent("NOTEBOOK_INFO", "NOTEBOOK_COVER", "DELETE");
        }
    };
}
