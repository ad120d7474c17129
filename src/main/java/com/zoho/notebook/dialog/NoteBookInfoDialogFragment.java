/*
 * Shows a notebook's info in a dialog with two square panels, a book info panel built from
 * NoteBookInfoView and a cover panel built from NoteCoverView, and swaps between them with slide
 * animations. Tapping a cover only records its id in coverId; that id is saved to the notebook
 * when the user leaves the cover panel or when finish closes the dialog, and finish also saves the
 * title and reports the notebook id through the DialogResultListener. In the cover panel the edit
 * button toggles a selection mode, and its second press deletes the selected custom covers and
 * moves every notebook using them to the default cover. The fragment is retained across
 * recreation, and the open panel is saved to and restored from the instance state under
 * "visibleContainerId".
 */
package com.zoho.notebook.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.a.i;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zoho.notebook.R;
import com.zoho.notebook.adapters.NoteBookInfoCoverAdapter;
import com.zoho.notebook.helper.ZNoteDataHelper;
import com.zoho.notebook.interfaces.DialogResultListener;
import com.zoho.notebook.interfaces.NoteBookInfoChangedListener;
import com.zoho.notebook.interfaces.NoteCoverListener;
import com.zoho.notebook.utils.DisplayUtils;
import com.zoho.notebook.utils.StorageUtils;
import com.zoho.notebook.utils.UserPreferences;
import com.zoho.notebook.views.NoteBookInfoView;
import com.zoho.notebook.views.NoteCoverView;
import com.zoho.notebook.widgets.CustomEditText;
import com.zoho.notebook.zusermodel.ZCover;
import com.zoho.notebook.zusermodel.ZNotebook;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NoteBookInfoDialogFragment extends i implements View.OnClickListener, NoteCoverListener {

    public final static int BOOKINFO_COVER_CONST = 1;
    private NoteBookInfoView bookInfoView;
    private ZCover cover;
    /**
     * 0 means no cover is pending, either because none was picked or because the picked one was
     * deleted; finish and the cover-cancel path save only a non-zero id.
     */
    private long coverId;
    private List<ZCover> coversList;
    private ImageView editBtn;
    private NoteBookInfoCoverAdapter mAdapter;
    private View mBookCoverContainer;
    private View mBookInfoContainer;
    private Context mContext;
    private ImageView mCoverImg;
    private DialogResultListener mDialogListener;
    private Uri mImageCaptureUri;
    private NoteBookInfoChangedListener mInfoListener;
    private CustomEditText mSubTitleEdit;
    private ZNotebook noteBook;
    private NoteCoverView noteCoverView;
    private ZNoteDataHelper noteDataHelper;
    /**
     * -1 means nothing was restored; otherwise it holds the saved panel value, where 1
     * (BOOKINFO_COVER_CONST) is the cover panel and 0 the info panel.
     */
    private int bookInfoContainerVisibility = -1;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance and its fields, such as coverId, across activity recreation.
        setRetainInstance(true);
    }

    public void setDialogListener(DialogResultListener mDialogListener) {
        this.mDialogListener = mDialogListener;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_book_info, container);
        // 1 is Window.FEATURE_NO_TITLE, so the dialog shows without a title bar.
        getDialog().getWindow().requestFeature(1);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        // 3 is SOFT_INPUT_STATE_ALWAYS_HIDDEN, so the keyboard does not pop up with the dialog;
        // the height of -2 set below is WRAP_CONTENT.
        getDialog().getWindow().setSoftInputMode(3);
        getDialog().getWindow().getAttributes().height = -2;
        getDialog().getWindow().getAttributes().windowAnimations = R.style.SlideBottomTopAnimation;
        // The saved panel is read before initViews, which uses it to reopen the cover panel.
        if(savedInstanceState!=null) {
            bookInfoContainerVisibility = savedInstanceState.getInt("visibleContainerId");
        }
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        mBookInfoContainer = view.findViewById(R.id.book_info_container);
        mBookCoverContainer = view.findViewById(R.id.book_info_cover_container);
        FrameLayout bookInfoLayout = (FrameLayout) view.findViewById(R.id.set_book_info_view_container);
        FrameLayout coverLayout = (FrameLayout) view.findViewById(R.id.set_book_info_cover_view_container);
        this.noteDataHelper = new ZNoteDataHelper(this.mContext);
        // noteBook and mContext are used directly here, so both must be non-null by the time the
        // view is created; the info view is handed both containers so it can switch between them.
        this.bookInfoView = new NoteBookInfoView(this.mContext, this.noteBook.getId().longValue());
        this.bookInfoView.findViewById(R.id.tool_bar).setVisibility(View.GONE);
        this.bookInfoView.setNoteBookInfoDialog(this);
        this.bookInfoView.setInfoContainer(this.mBookInfoContainer);
        this.bookInfoView.setCoverContainer(this.mBookCoverContainer);
        bookInfoLayout.addView(this.bookInfoView);
        this.noteCoverView = new NoteCoverView(this.mContext, this.noteBook.getZCover().getId());
        this.noteCoverView.setChangeInfoListener(this);
        coverLayout.addView(this.noteCoverView);

        int displayWidth = DisplayUtils.getDisplayPixelWidth(this.mContext);
        int displayHeight = DisplayUtils.getDisplayPixelHeight(this.mContext);
        int dialogWidthPercentage = getResources().getInteger(R.integer.dialog_fragment_width_percentage);
        // Both panels are squares sized from the shorter screen side; for example 80 percent of
        // min(1080, 1920) gives 80 * 1080 / 100 = 864 pixels.
        int dialogWidthPixel = dialogWidthPercentage * Math.min(displayWidth, displayHeight) / 100;
        mBookInfoContainer.setLayoutParams(new RelativeLayout.LayoutParams(dialogWidthPixel, dialogWidthPixel));
        mBookCoverContainer.setLayoutParams(new RelativeLayout.LayoutParams(dialogWidthPixel, dialogWidthPixel));

        // Only value 1 changes anything: -1 (nothing restored) and 0 (info panel) keep the
        // visibility set by the layout.
        if (bookInfoContainerVisibility != -1
                && bookInfoContainerVisibility != 0) {
            switch (bookInfoContainerVisibility) {
                case BOOKINFO_COVER_CONST:
                    mBookCoverContainer.setVisibility(View.VISIBLE);
                    bookInfoView.setBookInfoVisibilityContainer(BOOKINFO_COVER_CONST);
                    break;
            }
        }

        view.findViewById(R.id.set_book_info_cover_cancel).setOnClickListener(this);
        view.findViewById(R.id.set_book_info_cancel).setOnClickListener(this);
        this.editBtn = (ImageView) view.findViewById(R.id.set_book_info_cover_edit_btn);
        this.editBtn.setOnClickListener(this);
        view.findViewById(R.id.set_book_info_cover_gallery).setOnClickListener(this);
        view.findViewById(R.id.set_book_info_cover_camera).setOnClickListener(this);
        // Hides the edit button when there are no custom covers to edit or delete.
        setEditBtn();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.set_book_info_cancel:
                finish();
                break;
            case R.id.set_book_info_cover_edit_btn:
                // The first press enters edit mode with the delete icon and clears the single
                // selection; the second press leaves edit mode and deletes whatever was selected.
                if (!this.noteCoverView.isEditable()) {
                    this.editBtn.setImageResource(R.drawable.ic_delete_black_24dp);
                    this.noteCoverView.setIsEditable(true);
                    this.noteCoverView.setmSelectedId(0L);
                    this.noteCoverView.refresh();
                    setEditBtn();
                    break;
                } else {
                    this.editBtn.setImageResource(R.drawable.ic_edit_black_24dp);
                    this.noteCoverView.setIsEditable(false);
                    deleteNoteBookCover();
                    break;
                }
            case R.id.set_book_info_cover_cancel:
                // While editing, cancel only leaves edit mode and keeps the cover panel open.
                if (this.noteCoverView.isEditable()) {
                    setEditMode();
                    break;
                }
                // The picked cover is saved before sliding back, so the info panel's cover button
                // already shows it.
                if (this.coverId != 0) {
                    this.bookInfoView.saveNoteBookCover(this.coverId);
                    this.bookInfoView.updateCoverButton();
                }
                this.mBookCoverContainer.startAnimation(AnimationUtils.loadAnimation(this.mContext, R.anim.slide_to_right));
                this.mBookCoverContainer.setVisibility(View.GONE);
                this.mBookInfoContainer.startAnimation(AnimationUtils.loadAnimation(this.mContext, R.anim.slide_from_left));
                this.mBookInfoContainer.setVisibility(View.VISIBLE);
                // Records that the info panel is open, so a later instance-state save stores 0.
                this.bookInfoView.setBookInfoVisibilityContainer(0);
                break;
            case R.id.set_book_info_cover_gallery:
                openGallery();
                break;
            case R.id.set_book_info_cover_camera:
                takePicture();
                break;
        }
    }

    /**
     * The camera is asked to write its photo to the temporary storage path; mContext must be an
     * Activity or the cast fails, and the result arrives at that Activity under request code 1006.
     */
    private void takePicture() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra("output", Uri.fromFile(new File(new StorageUtils(this.mContext).getTemporaryStoragePath())));
        intent.putExtra("android.intent.extra.screenOrientation", 1);
        intent.putExtra("return-data", true);
        ((Activity) this.mContext).startActivityForResult(intent, 1006);
    }

    /**
     * Works like the camera path, using request code 1008 for a picked image.
     */
    private void openGallery() {
        Intent intent = new Intent("android.intent.action.PICK");
        intent.setType("image/*");
        ((Activity) this.mContext).startActivityForResult(intent, 1008);
    }

    public void setEditBtn() {
        // The edit button is visible only while custom covers exist.
        if (!this.noteCoverView.hasCustomCovers()) {
            this.editBtn.setVisibility(View.GONE);
        } else {
            this.editBtn.setVisibility(View.VISIBLE);
        }
    }

    public void deleteNoteBookCover() {
        // All selected covers are collected first, so the view's list is not changed while its
        // positions are still being read.
        List<ZCover> covers = new ArrayList();
        for (Integer pos : this.noteCoverView.getSelectedList()) {
            covers.add(this.noteCoverView.getItem(pos.intValue()));
        }
        for (ZCover cover : covers) {
            // Every notebook whose cover matches is moved to the default cover from
            // UserPreferences and saved, so no notebook keeps a deleted cover.
            for (ZNotebook book : this.noteDataHelper.getAllNoteBooks()) {
                if (book.getZCover().getId().equals(cover.getId())) {
                    this.noteDataHelper.refreshCover(book.getZCover());
                    book.setZCover(this.noteDataHelper.getNoteBookCoverForId(UserPreferences.getInstance().getDefaultCoverID()));
                    this.noteDataHelper.updateNotebook(book);
                }
            }
            // A deleted cover that was also the pending pick is cleared, so finish does not save a
            // deleted id.
            if (Long.valueOf(this.coverId).equals(cover.getId())) {
                this.coverId = 0;
            }
            this.noteDataHelper.deleteNoteBookCover(cover);
            this.noteCoverView.removeCoverFromList(cover);
        }
        // Deleting the last custom cover hides the edit button again.
        setEditBtn();
        this.bookInfoView.updateCoverButton();
        this.noteCoverView.refreshView();
    }

    public void finish() {
        // Dismisses first, then saves the picked cover if there is one, saves the title, and
        // reports request code 1000 with result -1 (Activity.RESULT_OK) and the notebook id under
        // "id"; setDialogListener must have been called first or the last call throws.
        dismiss();
        if (this.coverId != 0) {
            this.bookInfoView.saveNoteBookCover(this.coverId);
        }
        this.bookInfoView.saveNoteBookTitle();
        this.mDialogListener.onDialogResult(1000, -1, new Intent().putExtra("id", this.noteBook.getId()));
    }

    /**
     * Only records the id; nothing is saved until the cover panel is closed or finish runs.
     */
    public void onTapCoverView(long coverId) {
        this.coverId = coverId;
    }

    public void onTapAtEditMode() {
        setEditMode();
    }

    /**
     * Leaves edit mode without deleting anything, unlike the second press of the edit button.
     */
    public void setEditMode() {
        this.editBtn.setImageResource(R.drawable.ic_edit_black_24dp);
        this.noteCoverView.setIsEditable(false);
        this.noteCoverView.refreshView();
    }

    @Override
    public void onDestroyView() {
        // With a retained instance, clearing the dismiss message keeps the dialog's teardown
        // during recreation from reaching this fragment as a dismiss.
        if (getDialog() != null && getRetainInstance()) getDialog().setDismissMessage(null);
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the open panel so onCreateView can reopen it; bookInfoView must already exist, so
        // this relies on the view having been created.
        outState.putInt("visibleContainerId",bookInfoView.getBookInfoVisibilityContainer());
    }
}
