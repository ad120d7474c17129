/*
 * Shows an image note's pictures either one at a time in a ViewPager2 with an icon indicator or
 * all together in a reorderable grid, and turns actions on those pictures into changes to the
 * note, its resources and sync commands. onViewCreated loads the note by id from the arguments,
 * and onActivityCreated calls setNote, which refreshes the note, fills both adapters from
 * getResourceList and queues downloads for images missing on disk. Editing actions call
 * onWriteMode with an action-type string and resume in onWriteLockAcquired, whose switch runs the
 * matching handler. The pager adapter, the grid adapter and mZNote.getResources() are updated
 * together at matching positions. A pager delete removes the picture from view at once but deletes
 * its files when the undo snackbar closes other than by its action; onPause and backPressed
 * persist the isUpdated and isTitleUpdated flags.
 */
package com.zoho.notebook.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.zoho.apptics.analytics.ZAEvents;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.activities.BaseActivity;
import com.zoho.notebook.activities.ImageNoteActivity;
import com.zoho.notebook.cropping.CropImage;
import com.zoho.notebook.dialog.MemoryCleanDialog;
import com.zoho.notebook.glide.ImageCacheUtils;
import com.zoho.notebook.guestversions.GuestVersionUtils;
import com.zoho.notebook.helper.DataHelper;
import com.zoho.notebook.helper.ShareHelper;
import com.zoho.notebook.helper.bottombar.SimpleItemTouchHelperCallback;
import com.zoho.notebook.imagecard.GridSpacingItemDecoration;
import com.zoho.notebook.imagecard.PhotoPagerAdapter;
import com.zoho.notebook.interfaces.MenuFunctionalListener;
import com.zoho.notebook.interfaces.MixedNoteResourceDownloadListener;
import com.zoho.notebook.interfaces.MultiWindowAbstractDragListener;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.models.PhotocardOptions;
import com.zoho.notebook.nb_core.models.ResourceDetail;
import com.zoho.notebook.nb_core.models.TempNote;
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.nb_core.utils.CommonUtils;
import com.zoho.notebook.nb_core.utils.DateUtils;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_core.utils.KeyBoardUtil;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_data.CloudAdapter;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelperExtensionKt;
import com.zoho.notebook.nb_data.zusermodel.VersionNote;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.photocard.PhotoGridAdapter;
import com.zoho.notebook.sharing.models.SharingParams;
import com.zoho.notebook.utils.DragAndDropExtensionKt;
import com.zoho.notebook.utils.NBUtil;
import com.zoho.notebook.utils.PaidUtils;
import com.zoho.notebook.utils.PrinterUtils;
import com.zoho.notebook.utils.ThemeUtils;
import com.zoho.notebook.utils.filecard.FileCardSupportUtils;
import com.zoho.notebook.utils.filecard.FileCardUtils;
import com.zoho.notebook.utils.u1.RatingListener;
import com.zoho.notebook.widgets.CirclePageIndicator;
import com.zoho.notebook.widgets.DeleteAlert;
import com.zoho.notebook.widgets.IconPageIndicator;
import com.zoho.notebook.widgets.NonAdapterTitleTextView;
import com.zoho.notebook.widgets.ProgressDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ViewImageNoteFragment extends BaseCardFragmentKotlin implements View.OnClickListener,
        PhotoPagerAdapter.PhotoPagerListener, RatingListener, PhotoGridAdapter.PhotoGridListener,
        BottomNavigationView.OnNavigationItemSelectedListener {

    public static final int GRID_VIEW = 1;
    public static final int PAGER_VIEW = 2;
    /**
     * VIEW_MODE_GRID and VIEW_MODE_PAGER are the values stored in the photo card view mode
     * preference; showImagePager writes the literals 1 and 2, so these constants must keep those
     * values for setImageAdapter to restore the matching view on the next open.
     */
    public static final int VIEW_MODE_GRID = 1;
    public static final int VIEW_MODE_PAGER = 2;

    private final int mVersionSelectedPos = 0;
    private final boolean isIconIndicator = true;
    /**
     * Names of resources deleted in this session; they are returned to the calling activity in the
     * deletedImages extra when a mixed note closes or when the text-note editor deletes its single
     * image.
     */
    private final ArrayList<String> deletedImageIds = new ArrayList<>();
    /**
     * Sent back to the caller as the editedImages extra when a mixed note closes in backPressed.
     */
    final HashMap<String, String> editedEditorResourceIds = new HashMap<>();
    FrameLayout mPagerContainer;
    BottomNavigationView mImageOptions;
    RecyclerView mImageGridView;
    Intent mImageNoteData;
    /**
     * Holds the filtered list from getResourceList, or the note's unfiltered resources after
     * deleteImage reassigns it; its size decides which delete path and which long-press menu are
     * offered.
     */
    List<ZResource> resourcesList;
    ViewPager2 mViewPager;
    PhotoGridAdapter mPhotoGridAdapter;
    PhotoPagerAdapter mPhotoPagerAdapter;
    IconPageIndicator mIndicator;
    private CustomTextView mVersionTitle;
    /**
     * Download callbacks used by this screen. Temporary (version) resources are requested with
     * sync command 404 and a pipe-separated key; stored resources go through
     * downloadResourceDeferred with this fragment's cloud adapter. The remaining callbacks are
     * left empty.
     */
    final MixedNoteResourceDownloadListener resourceDownloadListener = new MixedNoteResourceDownloadListener() {
        @Override
        public void onTempResourceDownload(String remoteId, String mimeType) {
            if (mZNote != null) {

                // The key is notebookRemoteId|noteRemoteId|resourceRemoteId when the note belongs
                // to a notebook, otherwise noteRemoteId|resourceRemoteId; for example "nb1|n7|r3"
                // or "n7|r3".
                String data = "";
                if (mZNote.getZNotebook() != null) {
                    data = mZNote.getZNotebook().getRemoteId() + "|" + mZNote.getRemoteId() + '|' + remoteId;
                } else {
                    data = mZNote.getRemoteId() + "|" + remoteId;
                }
                sendSyncCommand(404, data, false);
            }
        }

        @Override
        public void onResourceDownload(long id) {
            downloadResourceDeferred(getZNoteDataHelper().getResourceForId(id), cloudAdapter);
        }

        @Override
        public void onBrowserEncodeImageFileSave(ZResource resource) {

        }

        @Override
        public void onBrowserImageResourceDownload(long id) {

        }

        @Override
        public void onStructuredContentDownload(long id) {

        }
    };
    private ProgressDialog mNoteDetailsProgressDialog;
    private int actionType;
    private Bundle extras;
    /**
     * Set when back is pressed while the undo snackbar is showing; the snackbar's dismiss callback
     * then commits the delete and calls backPressed(false) again to finish leaving.
     */
    private boolean backCalled;
    private ActionBar actionBar;
    private Toolbar toolBar;
    /**
     * Together with resource, records the last image taken out by removeImage, so the undo action
     * can put it back and the snackbar's dismiss callback can delete it for good.
     */
    private int deletePosition;
    private View container;
    private ZResource resource;
    private Animation animSlideToRight;
    private Animation animSlideToLeft;
    /**
     * -1 when no starting image was passed; otherwise setImageAdapter moves the pager to the index
     * where this id sits in resourceListIdToShow.
     */
    private long resourceIdToShow;
    private List<ZResource> mActualNoteResourcesList;
    List<ZResource> mTempNoteResourcesList;
    private RelativeLayout rlMainLayout;
    /**
     * When present, the screen shows just these resource ids instead of every resource of the
     * note, and setImageAdapter hides the title.
     */
    private ArrayList<Long> resourceListIdToShow;
    private Snackbar mDeleteSnackbar;
    private ViewGroup parentContainer;
    private AlertDialog mUpdateAlert;
    private String mActualNoteTitle;
    private List<ZResource> mActualGridResources;
    private ArrayList<ZResource> mActualPagerResources;
    private CirclePageIndicator mCircleIndicator;
    private SimpleItemTouchHelperCallback itemTouchHelperCallback;
    /**
     * Copy of the current resource made for guest users who save versions, so crop and sketch
     * output is written to the clone's path rather than the original's; after cropping,
     * GeneratePreviewTask marks the original removed and swaps the clone into both adapters.
     */
    ZResource clonedCropResource;
    /**
     * Registered on the title and the root view for multi-window drag and drop; dropped text and
     * links are both routed to handleDragText, which applies them to the title only.
     */
    private final MultiWindowAbstractDragListener multiWindowAbstractDragListener = new MultiWindowAbstractDragListener() {
        @Override
        public void onDragText(View view, String data) {
            super.onDragText(view, data);
            handleDragText(view, data);
        }

        @Override
        public void onDragLink(View view, String data) {
            super.onDragLink(view, data);
            handleDragText(view, data);
        }
    };
    VersionNote mVersionNote;

    private boolean isNoteCopied;
    /**
     * Read by backPressed to return isUpdateSnap to the caller when nothing else changed.
     */
    boolean isVersionReverted = false;
    /**
     * Session flag for image changes. onPause saves and syncs the note when this or isTitleUpdated
     * is set and then clears both; backPressed uses it to pick the result intent and whether to
     * bump the modified date.
     */
    boolean isUpdated = false;
    boolean isLinkCard = false;
    private Animation animZoomIn;
    private boolean isImmersiveMode = false;
    private boolean deleteInProcess = false;
    boolean isDownloaded;
    private FragmentActivity activity;
    /**
     * Makes the lock-response receiver act only once per resume: the first broadcast calls
     * onWriteLockAcquired, and onPause resets the flag as it unregisters the receiver.
     */
    boolean isAlreadyReceivedBroadcast = false;
    private final BroadcastReceiver mLockSessionBroadCast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isAlreadyReceivedBroadcast) {
                isAlreadyReceivedBroadcast = true;
                onWriteLockAcquired(mZNote);
            }
        }
    };
    /**
     * Which of the two views is on screen; cameraImagesProcessing and addResourcesToAdapters use
     * it to decide where new images are inserted.
     */
    int mCurrentViewMode = VIEW_MODE_PAGER;

    /**
     * Ignores page changes while the pager container is gone, which is the case in grid mode;
     * otherwise refreshes the indicator and reapplies the orientation-dependent width.
     * setImageAdapter and onImageClick also invoke it directly with page 0.
     */
    private final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            if (mPagerContainer != null && mPagerContainer.getVisibility() == View.GONE) {
                return;
            }
            refreshIndicator();
            setViewOnConfigurationChange();
        }
    };
    /**
     * Set by updateTitle when saveTitle reports a change, and cleared only in onPause after the
     * note is saved.
     */
    private boolean isTitleUpdated = false;
    /**
     * Built with this fragment and passed to every downloadResourceDeferred call here and to the
     * base executeSyncResponse.
     */
    private final CloudAdapter cloudAdapter = new ViewImageNoteCloudAdapter(this);
    MenuFunctionalListener mMenuFunctionalListener = new ViewImageNoteMenuListener(this);

    public ViewImageNoteFragment() {
        mScreenName = "IMAGE_NOTE";
        mTag = "NOTE_IMAGE";
    }

    /**
     * Reads from the pager adapter's list rather than resourcesList, because that list is what the
     * pager shows after deletes, inserts and version swaps; the adapter list must not be empty.
     */
    final ZResource getCurrentResource() {
        int position = mViewPager.getCurrentItem();
        return mPhotoPagerAdapter.getImageList().get(position);
    }

    /**
     * Either adapter may still be null before setImageAdapter has built it, so each is checked on
     * its own.
     */
    final void refreshAdapters() {
        if (mPhotoPagerAdapter != null) {
            mPhotoPagerAdapter.notifyDataSetChanged();
        }
        if (mPhotoGridAdapter != null) {
            mPhotoGridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Commits a delete: the name is recorded for the caller, every stored resource in this note
     * with the same name is removed from the device through the pager adapter, and the note is
     * flagged as updated with a new snapshot due. A null resource does nothing.
     */
    private void deleteResource(ZResource resource) {
        if (resource != null) {
            deletedImageIds.add(resource.getName());
            List<ZResource> allResources = getZNoteDataHelper().getAllResourcesForName(resource.getName(), mZNote.getId());
            for (ZResource zResource : allResources) {
                mPhotoPagerAdapter.deleteResourceFromDevice(zResource);
            }
            Analytics.INSTANCE.logEvent("IMAGE_NOTE", "NOTE_IMAGE", "IMAGE_DELETE_CONFIRM");
            isUpdated = true;
            mZNote.setShouldGenerateSnapshot(true);
        }
    }

    /**
     * Builds the list both adapters are filled from; the source is the explicit id list from the
     * arguments when given, else all of the note's resources.
     */
    final List<ZResource> getResourceList() {
        if (resourceListIdToShow != null) {
            resourcesList = new ArrayList<ZResource>();
            for (Long id : resourceListIdToShow) {
                // A resource id that no longer resolves is skipped, because the filter loop below
                // reads getMimeType on every entry.
                ZResource idResource = getZNoteDataHelper().getResourceForId(id);
                if (idResource != null) {
                    resourcesList.add(idResource);
                }
            }
        } else {
            resourcesList = mZNote.getResources();
        }
        if (resourcesList != null) {
            Log.d(" Actual Resources Size", String.valueOf(resourcesList.size()));
        }
        ArrayList<ZResource> resList = new ArrayList<>();
        if (resourcesList != null && !resourcesList.isEmpty()) {
            // First pass: resources with a blank mime type but an existing file get a type
            // detected from the file and saved, so the filter below can judge them; files that
            // still give no type stay blank.
            for (ZResource zResource : resourcesList) {
                if (TextUtils.isEmpty(zResource.getMimeType()) && !TextUtils.isEmpty(zResource.getPath()) && new File(zResource.getPath()).exists()) {
                    String mimeType = FileCardSupportUtils.getMimeType(new File(zResource.getPath()));
                    if (!TextUtils.isEmpty(mimeType)) {
                        zResource.setMimeType(mimeType);
                        getZNoteDataHelper().saveResource(zResource);
                        Log.d("Resource", "Resource mime type changed from empty to " + mimeType);
                    }
                }
            }
            // Second pass keeps entries that are not removed and whose mime type is an image, SVG
            // or GIF; blank or other types are dropped. Example: five resources with one removed
            // and one PDF leave three.
            for (ZResource zResource : resourcesList) {
                if (!zResource.getRemoved()) {
                    if (!TextUtils.isEmpty(zResource.getMimeType())) {
                        if (ZResource.isImage(zResource.getMimeType()) || ZResource.isSvg(zResource.getMimeType()) || ZResource.isGif(zResource.getMimeType())) {
                            resList.add(zResource);
                            Log.d("Resource", "Resource Added");
                        } else {
                            Log.d("Unsupported Mime type", zResource.getMimeType());
                        }
                    }
                }
            }
        }
        Log.d("Final Resource Count", String.valueOf(resList.size()));
        return resList;
    }

    /**
     * Regenerates the preview for the current image after its file has been edited by cropping;
     * params[0] is the edited image and params[1] the preview path that is returned.
     */
    public class GeneratePreviewTask extends AsyncTask<String, Void, String> {

        @Override
        public String doInBackground(String... params) {
            // isPng is judged from the extension alone, ignoring case: "photo.PNG" gives true and
            // "photo.jpg" gives false.
            boolean isPng = false;
            String extension = StorageUtils.getExtensionFromPath(params[0]);
            if (!TextUtils.isEmpty(extension) && extension.equalsIgnoreCase("png")) {
                isPng = true;
            }
            // The thumbnail is sized to the display width and height of the host activity.
            getZNoteDataHelper().generateThumbImage(new File(params[0]), new File(params[1]),
                    DisplayUtils.getDisplayWidth(mActivity, false), DisplayUtils.getDisplayHeight(mActivity), isPng);
            return params[1];
        }

        /**
         * Guests who save versions get the clone swapped in while the original is marked removed
         * and saved; other users keep the same resource, marked with constructive sync status 23
         * and sent with sync command 414. In both cases the adapters and indicator redraw and the
         * note is saved with status 4 and a snapshot request.
         */
        @Override
        public void onPostExecute(String previewPath) {
            super.onPostExecute(previewPath);
            // The pager's current item at completion time is taken as the edited resource.
            ZResource oldResource = getCurrentResource();
            if (isGuest() && NoteBookBaseApplication.getInstance().getUserPreferences().isSaveGuestVersions()) {
                getZNoteDataHelper().refreshCroppedResource(clonedCropResource);
                oldResource.setRemoved(true);
                getZNoteDataHelper().saveResource(oldResource);
                replaceCurrentResource();
            } else {
                oldResource.setConstructiveSyncStatus(23);
                getZNoteDataHelper().saveResource(oldResource);
                sendSyncCommand(414, oldResource.getId());
            }

            refreshAdapters();
            refreshIndicator();
            if (mZNote != null) {
                mZNote.setConstructiveSyncStatus(4);
                mZNote.setShouldGenerateSnapshot(true);
                getZNoteDataHelper().saveNote(mZNote);
                isUpdated = true;
            }
        }
    }

    /**
     * Replaces the same index in both adapters, which relies on the grid and pager lists sharing
     * one order.
     */
    public void replaceCurrentResource() {
        int position = mViewPager.getCurrentItem();
        mPhotoGridAdapter.replaceItemAtPosition(position, clonedCropResource);
        mPhotoPagerAdapter.replaceItemAtPosition(position, clonedCropResource);
    }

    /**
     * The camera opens at once when StorageUtils reports space for 0.8f against the max storage
     * size preference; otherwise the memory-clean dialog runs first and opens the camera from its
     * callback.
     */
    private void takePicture(boolean isViewImageNote, String title) {
        if (StorageUtils.getInstance().isSpaceAvailable(0.8f, (int) NoteBookBaseApplication.getInstance().getUserPreferences().getMaxStorageSize())) {
            handleNewImageCreate(isViewImageNote, title);
        } else {
            MemoryCleanDialog.handleMemoryClean(activity, () -> handleNewImageCreate(isViewImageNote, title));
        }
    }

    @Override
    public boolean isValidateNote() {
        return true;
    }

    /**
     * Only note/image notes with a built pager adapter open the camera; the options carry the
     * current image count, the title and the notebook id from the arguments.
     */
    private void handleNewImageCreate(boolean isViewImageNote, String title) {
        if ("note/image".equals(mZNote.getZNoteTypeTemplate().getType()) && mPhotoPagerAdapter != null) {
            long noteBookId = getArguments().getLong("notebookId");

            PhotocardOptions photocardOptions = new PhotocardOptions();
            photocardOptions.setNoteCardResourceCount(mPhotoPagerAdapter.getImageList().size());
            photocardOptions.setViewImageNote(isViewImageNote);
            photocardOptions.setNoteTitle(title);
            photocardOptions.setNoteBookId(noteBookId);

            getFunctionalHelper().startCamera(this, photocardOptions);
        }
    }

    /**
     * Reached from the lock-response receiver; closes the progress dialog and rebinds the whole
     * screen to the note through setNote.
     */
    @Override
    public void onWriteLockAcquired(ZNote noteDto) {
        super.onWriteLockAcquired(noteDto);
        hideProgressDialog();
        setNote(noteDto);
    }

    /**
     * Any image at all is enough here; deleteImage then decides between removing one image and
     * trashing the whole note.
     */
    private void handleDeleteImageAction() {
        if (mPhotoPagerAdapter != null && mPhotoPagerAdapter.getImageList().size() >= 1) {
            deleteImage();
        }
    }

    /**
     * Guests who save versions crop a clone of the current image so the original file is not
     * overwritten; a clone without a path opens no cropper.
     */
    private void handleCropRotateAction() {
        ZResource resource = getCurrentResource();
        if (isGuest() && NoteBookBaseApplication.getInstance().getUserPreferences().isSaveGuestVersions()) {
            clonedCropResource = new ZResource();
            getZNoteDataHelper().cloneResource(resource, clonedCropResource);
            if (!TextUtils.isEmpty(clonedCropResource.getPath())) {
                startCropImageActivity(Uri.fromFile(new File(clonedCropResource.getPath())));
            }
        } else {
            startCropImageActivity(Uri.fromFile(new File(resource.getPath())));
        }
    }

    /**
     * A delete from the long-press dialog needs at least two images, or at least one in the
     * text-note editor, where deleteImage hands the single image back to the caller instead of
     * trashing the note.
     */
    private void handleImageDeleteDialogAction() {
        if (this.resourcesList != null) {
            if (this.resourcesList.size() > 1 || (isTextNoteEditor() && this.resourcesList.size() > 0)) {
                deleteImage();
            }
        }
    }

    @Override
    public void getWriteLock(@NotNull SharingParams params) {
        onWriteMode(mZNote, params);
    }

    /**
     * Second half of every editing action. An exceeded storage quota shows the paid-features sheet
     * and stops; then, apart from the four action types listed below, checkForNoteSize may stop
     * it; finally the action type picks the handler. Null params, an empty action type or an
     * unknown type do nothing more.
     */
    @Override
    public void onWriteLockAcquired(@Nullable ZNote note, @Nullable SharingParams params) {
        super.onWriteLockAcquired(note, params);
        if (getPaidFrameworkUtils().isStorageSizeExceeded()) {
            PaidUtils.showPaidFeaturesBottomSheet(mActivity, mActivity.getSupportFragmentManager(), "com.zoho.notebook.storage", null, null);
            return;
        }
        if (params != null && !TextUtils.isEmpty(params.getActionType())) {
            // These four action types skip the note-size check; every other type must pass it
            // before running.
            if (!new HashSet<>(Arrays.asList("reorderSharedItem", "deleteImageDialog", "deleteImage", "createNewNote")).contains(params.getActionType())) {
                if (checkForNoteSize(mZNote, params.getAllowedNoteSize(), params)) {
                    return;
                }
            }

            switch (params.getActionType()) {
                case "addImage": {
                    performTakeImage();
                    break;
                }
                case "deleteImage": {
                    handleDeleteImageAction();
                    break;
                }
                case "annotateImage": {
                    openCurrentImageInSketch(getCurrentResource());
                    break;
                }
                case "updateSharedTitle": {
                    mTitle.onclick();
                    break;
                }
                case "createNewNote": {
                    // The current image becomes a note of its own, and is removed from this note
                    // only when createNoteForResource returns a note.
                    ZResource resource = mPhotoPagerAdapter.getImageList().get(mViewPager.getCurrentItem());
                    if (resource != null && getFunctionalHelper().createNoteForResource(mZNote, resource, null) != null) {
                        deleteResourceAfterNoteCreate(resource);
                    }
                    break;
                }
                case "reorderSharedItem": {
                    // Applies a reorder whose from and to positions arrived in the sharing params.
                    mPhotoGridAdapter.handleReorder(params.getFromPosition(), params.getToPosition());
                    break;
                }
                case "merge": {
                    startNoteMergeActivity(2);
                    break;
                }
                case "cropRotate": {
                    handleCropRotateAction();
                    break;
                }
                case "deleteImageDialog": {
                    handleImageDeleteDialogAction();
                    break;
                }
            }
        }
    }

    /**
     * Unlike a pager delete, this path removes the image and its files at once, with no undo
     * snackbar.
     */
    private void deleteResourceAfterNoteCreate(ZResource resource) {
        int position = mViewPager.getCurrentItem();
        removeImage(position);
        deleteResource(resource);
    }

    /**
     * Removes one index from the pager adapter, the grid adapter and the note's resource list,
     * remembering the resource and position for undo. Example: removing index 2 of 5 leaves 4, and
     * the pager stays at index 2, which now shows the former index 3.
     */
    private void removeImage(int position) {
        resource = mPhotoPagerAdapter.getImageList().get(position);
        deletePosition = position;
        mPhotoPagerAdapter.removeView(position);
        mPhotoGridAdapter.removeResource(position);
        if (mZNote != null) {
            mZNote.getResources().remove(position);
        }
        mViewPager.setCurrentItem(position);
        refreshIndicator();
    }

    /**
     * Puts an image back into both adapters and the note list. With isSuccessfullyDeleted false
     * the pager target and the note-list index move one past position; onClick passes false when
     * the deleted image was the last one, for example deletePosition 4 with 4 images left.
     */
    private void restoreDeletedImage(int position, ZResource resource, boolean isSuccessfullyDeleted) {
        mPhotoPagerAdapter.addView(resource, position, isSuccessfullyDeleted);
        mPhotoGridAdapter.addResource(resource, position, isSuccessfullyDeleted);
        if (!isSuccessfullyDeleted) {
            ++position;
        }
        mViewPager.setCurrentItem(position);
        refreshIndicator();
        if (mZNote != null) {
            mZNote.setImageCount(mPhotoPagerAdapter.getItemCount());
            mZNote.getResources().add(position, resource);
        }
    }

    private void initImageOptions() {
        mImageOptions.inflateMenu(R.menu.bottom_image_options);
        mImageOptions.setOnNavigationItemSelectedListener(this);
    }

    /**
     * Chooses by the note's resource count: more than one removes the current image with a slide
     * animation and an undo snackbar; exactly one either returns the image to the text-note editor
     * or trashes the note; zero does nothing.
     */
    private void deleteImage() {
        int position = mViewPager.getCurrentItem();
        resourcesList = mZNote.getResources();
        if (resourcesList.size() > 1) {
            setUpdateNoteScore(mZNote);
            Analytics.INSTANCE.logEvent("IMAGE_NOTE", "NOTE_IMAGE", "IMAGE_DELETE");
            deleteInProcess = true;
            if (mIndicator != null) {
                mIndicator.setVisibility(View.GONE);
            }

            deleteImageWithAnim(position);
            if (mIndicator != null) {
                mIndicator.setVisibility(View.VISIBLE);
            }
        } else if (resourcesList.size() == 1) {
            // In the text-note editor the single image's name is returned in deletedImages and the
            // activity finishes, leaving the caller to remove it.
            if (isTextNoteEditor()) {
                if (position > -1 && position < resourcesList.size()) {
                    ZResource zResource = resourcesList.get(position);
                    if (zResource != null) {
                        Intent intent = new Intent();
                        deletedImageIds.add(zResource.getName());
                        intent.putExtra("deletedImages",
                                deletedImageIds);
                        intent.putExtra("isShareRevoked", isShareRevoked);
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    }
                }
            } else {
                // Trashing the note records winning-action score 5004 when the note was copied
                // here and 5003 otherwise.
                mScore = CommonUtils.INSTANCE.getWinningActionScore(mScore, isNoteCopied ? 5004
                        : 5003);
                Analytics.INSTANCE.logEvent("IMAGE_NOTE", "NOTE_IMAGE", isLinkCard ? "LINK_CARD_TRASH" : "TRASH");
                onDeleteNote(mZNote, isLinkCard, getScreenHelper());
            }
        }
    }

    /**
     * Reads the launch arguments (actionType, resourceListIds, resourceIdToShow) and installs the
     * action bar; the note itself is loaded later in onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.container = inflater.inflate(R.layout.view_image_fragment, container, false);
        this.parentContainer = container;
        activity = getActivity();
        extras = getArguments();
        setActionBar(this.container);
        actionType = extras.getInt("actionType", 0);
        resourceListIdToShow = (ArrayList<Long>) extras.get("resourceListIds");
        resourceIdToShow = extras.getLong("resourceIdToShow", -1L);
        // With the REVEAL transition, the circular reveal starts on the first global layout, when
        // the view has its size, and the listener removes itself so it runs once.
        if (getResources().getString(R.string.scene_transition).equals("REVEAL")) {
            this.container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewImageNoteFragment.this.container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    ((BaseActivity) activity).enterReveal(ViewImageNoteFragment.this.container,
                            activity.getIntent().getIntExtra("x", 0),
                            activity.getIntent().getIntExtra("y", 0),
                            activity.getIntent().getIntExtra("radius", 0));
                }
            });
        }

        setViewOnConfigurationChange();
        setProgressDialogCancel(() -> {
        });

        return this.container;
    }

    /**
     * Portrait makes the parent container fill the screen; landscape narrows it through
     * setImageNoteWidth, which acts on tablets only. Any other orientation value leaves the layout
     * unchanged.
     */
    private void setViewOnConfigurationChange() {
        int orientation = mActivity.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setImageNoteFullWidth();
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setImageNoteWidth();
        }
    }

    /**
     * Chooses the neighbour to show while an image slides away; size is the last index as
     * deleteImageWithAnim passes it. Example: last index 3 and deletePosition 3 gives 2;
     * deletePosition 1 gives 2.
     */
    public int getSlideImagePosition(int deletePosition, int size) {
        if (deletePosition == size) {
            return deletePosition - 1;
        } else {
            return deletePosition + 1;
        }
    }

    /**
     * Hides the pager and animates a full-size ImageView of the neighbour's preview over it; the
     * image leaves the adapters and the undo snackbar appears only when the animation ends.
     * deleteImage calls it only with at least two resources, which the neighbour lookup needs.
     */
    private void deleteImageWithAnim(final int position) {
        final int lastIndex = resourcesList.size() - 1;
        mViewPager.setVisibility(View.INVISIBLE);
        final ImageView dummyImg = new ImageView(getActivity());

        rlMainLayout.addView(dummyImg);
        // Views added later draw on top, so the toolbar is raised to stay above the overlay image.
        toolBar.bringToFront();

        dummyImg.setLayoutParams(new RelativeLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));


        // The neighbour's preview file is decoded straight from disk for the overlay.
        dummyImg.setImageBitmap(BitmapFactory.decodeFile(resourcesList.get(getSlideImagePosition(position, lastIndex)).getPreviewPath()));

        int animResId;
        // Deleting the last image slides the previous one in from the left; any other position
        // slides the next one in from the right.
        if (position == lastIndex) {
            animResId = R.anim.slide_from_left;
        } else {
            animResId = R.anim.slide_from_right;
        }

        final Animation anim = AnimationUtils.loadAnimation(getActivity(), animResId);
        anim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                mViewPager.setVisibility(View.VISIBLE);

                rlMainLayout.removeView(dummyImg);
                deleteInProcess = false;
                removeImage(position);
                showSnackBar(position);
                if (mIndicator != null) {
                    mIndicator.setVisibility(View.VISIBLE);
                }
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
                if (mIndicator != null) {
                    mIndicator.setVisibility(View.VISIBLE);
                }
                mViewPager.setVisibility(View.GONE);
            }
        });

        dummyImg.startAnimation(anim);
    }

    /**
     * Version browsing is detected only from the visibility of the version container, so every
     * versions check follows that view being shown or hidden.
     */
    final boolean isVersions() {
        return mVersionContainer != null && mVersionContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * Makes this layout's toolbar the activity's support action bar with a custom title view, and
     * applies the black status bar 500 ms later.
     */
    private void setActionBar(View view) {
        toolBar = (Toolbar) view.findViewById(R.id.tool_bar);
        if (ThemeUtils.isDarkMode()) {
            toolBar.setPopupTheme(R.style.ThemeOverlay_AppCompat_Dark);
        }
        AppBarLayout appBarLayout = (AppBarLayout) view.findViewById(R.id.tool_bar_layout);
        appBarLayout.setBackgroundColor(Color.BLACK);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolBar);
        actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setCustomView(R.layout.actionbar_note_card_add);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0);
        }
        // The title field lives inside the custom view, so this must run after setCustomView.
        setTitle(actionBar.getCustomView());
        setToolBarColor();
        new Handler().postDelayed(() -> setStatusBarColor(Color.BLACK, false), 500);
    }

    /**
     * Besides styling, registers the title as a multi-window drop target handled by
     * handleDragText.
     */
    private void setTitle(View view) {
        mTitle = (NonAdapterTitleTextView) view.findViewById(R.id.note_card_action_bar_title_edittext);
        ((BaseActivity) mActivity).setMultiwindowDragItem(mTitle, multiWindowAbstractDragListener);
        mTitle.setCustomFont(activity, getResources().getString(R.string.font_notebook_bold_default));
        mTitle.setOnClickListener(this);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setHintTextColor(ColorUtil.getColorWithAlpha(Color.WHITE, 0.3f));
        // IME_FLAG_NO_EXTRACT_UI keeps the keyboard from switching to full-screen text extraction,
        // for example in landscape.
        mTitle.setImeOptions(mTitle.getImeOptions() | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
    }

    /**
     * adjustWidth matters only in landscape: a visible bar uses the narrower tablet width, and a
     * hidden bar gives the images the full width.
     */
    private void showActionBar(boolean show, boolean adjustWidth) {
        if (show) {
            actionBar.show();
            if (adjustWidth && DisplayUtils.isLandscape(activity)) {
                setImageNoteWidth();
            }
        } else {
            actionBar.hide();
            if (adjustWidth && DisplayUtils.isLandscape(activity)) {
                setImageNoteFullWidth();
            }
        }
    }

    /**
     * Passing true shows the action bar and indicator; false dismisses the snackbar, hides the
     * bar, saves a pending title edit and hides the indicator.
     */
    private void setImmersiveMode(boolean isEnabled) {
        if (isEnabled) {
            showActionBar(true, true);
            setIndicatorVisibility(true);
        } else {
            hideSnackBar();
            showActionBar(false, true);
            hideAndChangeFocusForTitle();
            setIndicatorVisibility(false);
        }
    }

    /**
     * alpha drives both opacity and visibility, with 0 hiding the pager container. An animated
     * call with 0 switches to grid mode and saves preference 1; any other call, unless immersive
     * mode is on, shows the indicator and saves preference 2.
     */
    private void showImagePager(float alpha, boolean isAnimated) {
        mPagerContainer.setAlpha(alpha);
        mPagerContainer.setVisibility(alpha == 0 ? View.GONE : View.VISIBLE);
        mIndicator.setAlpha(alpha);
        // Leaving the pager also closes the undo snackbar, which commits a pending delete, hides
        // the image options and shows the bar; outside the editor and versions the title and card
        // menu come back.
        if (isAnimated && alpha == 0) {
            mPhotoPagerAdapter.setActivated(false);
            mIndicator.setVisibility(View.GONE);
            mCurrentViewMode = VIEW_MODE_GRID;
            if (mDeleteSnackbar != null && mDeleteSnackbar.isShown()) {
                mDeleteSnackbar.dismiss();
            }
            hideImageOptions();
            showActionBar(true, true);
            this.isImmersiveMode = false;
            NoteBookBaseApplication.getInstance().getUserPreferences().setPhotoCardViewMode(1);
            if (!(isTextNoteEditor() || isVersions())) {
                showTitle();
                showImageCardMenu();
            }
        } else {
            // In immersive mode the indicator must stay hidden, so the method returns before
            // touching it or the preference.
            if (isImmersiveMode) {
                return;
            }
            mIndicator.setVisibility(View.VISIBLE);
            mIndicator.setAlpha(alpha);
            NoteBookBaseApplication.getInstance().getUserPreferences().setPhotoCardViewMode(2);
        }
    }

    private void setToolBarColor() {
        toolBar.setBackgroundColor(getResources().getColor(R.color.alpha_black, mActivity.getTheme()));
        actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        BaseFragment.setOverflowButtonColor(activity, false);
    }

    /**
     * Loads the note from the id argument, prepares guest versions and secure settings, then lets
     * setFields build the base card UI for note/image before the bottom options are inflated.
     */
    @Override
    public void onViewCreated(View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((BaseActivity) mActivity).setMultiwindowDragItem(mRootView, multiWindowAbstractDragListener);
        // A fresh session token tags version downloads so onVersionContentDownloaded can ignore
        // results requested by another window.
        mSessionToken = new Date().getTime();

        rlMainLayout = (RelativeLayout) view.findViewById(R.id.rlMainlayout);
        RelativeLayout rlRootContainer = (RelativeLayout) view.findViewById(R.id.note_root_container);
        mViewPager = (ViewPager2) view.findViewById(R.id.image_note_view_pager);
        mImageGridView = (RecyclerView) view.findViewById(R.id.imageGridView);
        mIndicator = (IconPageIndicator) view.findViewById(R.id.indicator);
        mIndicator.setActivity(mActivity);
        mCircleIndicator = (CirclePageIndicator) view.findViewById(R.id.circle_indicator);
        animZoomIn = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_zoom_in);
        animSlideToLeft = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_to_left);
        animSlideToRight = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_to_right);
        mPagerContainer = (FrameLayout) view.findViewById(R.id.pagerContainer);
        mImageOptions = (BottomNavigationView) view.findViewById(R.id.imageOptions);
        mViewPager.getCurrentItem();

        mViewPager.registerOnPageChangeCallback(pageChangeListener);
        long id = extras.getLong("id");
        mZNote = getZNoteDataHelper().getNoteForId(id);
        createGuestVersionForExistingNote();
        applySecureSettings();
        isLinkCard = extras.getBoolean("isLinkCard", false);
        if (extras.getBoolean("isTagDeepLink", false)) {
            showTagInfo();
        }
        setFields("note/image", mMenuFunctionalListener);
        initImageOptions();
    }

    /**
     * Opens on the image whose order equals editorImageSelectedPosition from the arguments and
     * strips the screen to the pager alone; without a match it opens index 0.
     */
    private void initEditorMode() {
        if (mTitle != null) {
            mTitle.setVisibility(View.GONE);
        }
        int position = this.extras.getInt("editorImageSelectedPosition");
        int viewPagerPos = 0;
        // The last match wins. Example: orders [0, 1, 2] with selected position 2 give pager index
        // 2.
        for (int index = 0; index < resourcesList.size(); index++) {
            if (resourcesList.get(index).getOrder() == position) {
                viewPagerPos = index;
            }
        }
        mViewPager.setCurrentItem(viewPagerPos);
        mViewPager.setVisibility(View.VISIBLE);
        showImagePager(1f, false);
        hideAllMenuOptions();
        hideTitle();
        hideReminderView();
    }

    /** Grid mode shows the card's action-bar menu again, which the pager had hidden. */
    private void showImageCardMenu() {
        if (mActivity != null) {
            mActivity.invalidateOptionsMenu();
        }
    }

    private void hideTitle() {
        if (mTitle != null) {
            mTitle.setVisibility(View.GONE);
        }
    }

    private void showTitle() {
        if (mTitle != null) {
            mTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any move event dismisses the undo snackbar, which commits the pending delete; returning
     * false leaves the event for the pager so swiping still works.
     */
    private void setPagerTouchListener() {
        mViewPager.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                hideSnackBar();
            }
            return false;
        });
    }

    /**
     * On later calls the existing adapters are just refilled from getResourceList. On the first
     * call it builds both adapters, attaches drag-to-reorder to the grid, sets the grid's column
     * count for the multi-window state and restores the saved view mode.
     */
    public void setImageAdapter() {
        resourcesList = getResourceList();
        // Onboarding notes get the filtered list written back into the note object.
        if (mZNote.isOnboarding()) {
            mZNote.setResources(resourcesList);
        }

        if (!(mPhotoPagerAdapter == null || mPhotoGridAdapter == null)) {
            mPhotoGridAdapter.setImageResources(resourcesList);
            mPhotoPagerAdapter.refresh(resourcesList);
            refreshIndicator();
            return;
        }
        // Each adapter gets its own ArrayList copy of the filtered list.
        ArrayList<ZResource> imageResourceList = new ArrayList<ZResource>(resourcesList);

        mPhotoPagerAdapter = new PhotoPagerAdapter(mViewPager, mActivity, imageResourceList);
        mPhotoPagerAdapter.setPagerListener(this);
        mViewPager.setAdapter(mPhotoPagerAdapter);
        mIndicator.setViewPager2(mViewPager, false);

        ArrayList<ZResource> listResources = new ArrayList<ZResource>(resourcesList);
        mPhotoGridAdapter = new PhotoGridAdapter(mActivity, listResources);
        mPhotoGridAdapter.setPhotoGridListener(this);
        itemTouchHelperCallback = new SimpleItemTouchHelperCallback(mPhotoGridAdapter);
        // Access modes 256 and 16777216 make the grid read-only and turn off long-press dragging.
        if (mAccessMode == 256 || mAccessMode == 16777216) {
            itemTouchHelperCallback.setReadOnlyMode(true);
            itemTouchHelperCallback.setLongPressDragAllowed(false);
        }
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchHelperCallback);
        itemTouchHelper.attachToRecyclerView(mImageGridView);
        int spanCount = DisplayUtils.getColumnCountForImageCard(mActivity, ((BaseActivity) mActivity).isInMultiWindowModeActive());
        mActivity.getResources().getDimensionPixelSize(R.dimen.custom_gallery_padding);
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, spanCount);
        mImageGridView.setAdapter(mPhotoGridAdapter);
        mImageGridView.setLayoutManager(layoutManager);
        mImageGridView.addItemDecoration(new GridSpacingItemDecoration(layoutManager.getSpanCount(), 50, true)); // setting space between gridItems

        refreshIndicator();

        // The saved preference decides the first view: pager mode shows and activates the pager,
        // anything else shows the grid.
        if (NoteBookBaseApplication.getInstance().getUserPreferences().getPhotoCardViewMode() == VIEW_MODE_PAGER) {
            mPhotoPagerAdapter.setActivated(true);
            mPagerContainer.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
            mImageGridView.setVisibility(View.GONE);
            mCurrentViewMode = VIEW_MODE_PAGER;
        } else {
            mPagerContainer.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            mImageGridView.setVisibility(View.VISIBLE);
            mCurrentViewMode = VIEW_MODE_GRID;
        }
        // Fires the page callback by hand for the first page so the indicator and width are set
        // before any swipe happens.
        pageChangeListener.onPageSelected(0);
        // With an explicit id list the title is hidden and, when resourceIdToShow is in the list,
        // the pager opens at that index; otherwise the text-note editor gets its own start page.
        if (resourceListIdToShow != null) {
            mTitle.setVisibility(View.GONE);
            if (resourceIdToShow >= 0) {
                for (int index = 0; index < resourceListIdToShow.size(); index++) {
                    if (resourceIdToShow == resourceListIdToShow.get(index)) {
                        mViewPager.setCurrentItem(index);
                        break;
                    }
                }
            }
        } else if (isTextNoteEditor()) {
            initEditorMode();
        }
    }

    /**
     * Any menu action dismisses the undo snackbar first, committing a pending delete.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        hideSnackBar();
        return super.onOptionsItemSelected(item);
    }

    /**
     * The snapshot is replaced when the arguments ask for it or the note is flagged for a new one.
     */
    private void updateSnapShot() {
        if (getArguments().getBoolean("setGenerateSnap", false) || mZNote.isShouldGenerateSnapshot()) {
            ImageCacheUtils.Companion.replaceSnap(mZNote, getArguments().getBoolean("isFromWidget", false));
        }
    }

    /**
     * Exit handling in priority order: actionType 1032 returns OK and leaves; versions mode
     * returns to the note's own contents; a showing undo snackbar is dismissed and back is retried
     * from its callback; a mixed note returns deleted and edited images; immersive mode is left;
     * otherwise a result intent is chosen by what changed and the activity closes.
     */
    public void backPressed(boolean isNoteDeleted) {
        if (actionType == 1032) {
            Intent intent = new Intent();
            activity.setResult(Activity.RESULT_OK, intent);
            if (isTablet()) {
                setStatusBarColor(getResources().getColor(R.color.transparent), true);
                activity.finish();
                activity.overridePendingTransition(R.anim.stay, R.anim.slide_to_bottom);
            } else {
                ((BaseActivity) activity).exitReveal(container,
                        activity.getIntent().getIntExtra("x", 0),
                        activity.getIntent().getIntExtra("y", 0),
                        activity.getIntent().getIntExtra("radius", 0));

            }
            return;
        }
        // Back in versions mode only closes the versions view and restores the saved title and
        // resources.
        if (isVersions()) {
            hideVersionsView(false);
            setActualNoteContents();
            showReminderView();
            return;
        }
        hideAndChangeFocusForTitle();
        // Dismissing runs onDismissed, which deletes the resource and, because backCalled is set,
        // calls backPressed(false) again to finish leaving.
        if (mDeleteSnackbar != null && mDeleteSnackbar.isShown()) {
            if (mZNote != null) {
                isUpdated = true;
                mZNote.setShouldGenerateSnapshot(true);
            }
            mDeleteSnackbar.dismiss();
            backCalled = true;
        } else {
            if (mZNote != null && "note/mixed".equals(mZNote.getZNoteTypeTemplate().getType())) {
                // A held write lock is kept for the caller instead of being released as this
                // screen closes.
                if (getWriteLockUtil().isNoteWriteLocked(mZNote.getId(), true)) {
                    setDontRevokeWriteLockYet(true);
                }
                Intent intent = new Intent();
                intent.putExtra("deletedImages",
                        deletedImageIds);
                intent.putExtra("editedImages", editedEditorResourceIds);
                intent.putExtra("isShareRevoked", isShareRevoked);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                return;
            }

            String content = mTitle.getText().toString();
            if (isImmersiveMode) {
                isImmersiveMode = false;
                showActionBar(true, true);
                setIndicatorVisibility(true);
                hideImageOptions();
                showReminderView();
                isImmersiveMode = false;
                return;
            } else if (isTitleUpdated || isUpdated || mLockStatus || mZNote.isShouldGenerateSnapshot()) {
                // Only image or title edits bump the last modified date; a lock change or a
                // pending snapshot alone saves without it.
                if (isUpdated || isTitleUpdated) {
                    mZNote.setLastModifiedDate(new Date());
                    setNoteGroupLastModifiedDate(mZNote);
                }
                setUpdateNoteScore(mZNote);

                // Notes shared with this user, directly or through a parent, are marked offline
                // before the save.
                if (mZNote.getId() != null && NotegroupFragmentExtension.isNoteOrParentSharedWithMe(mZNote.getId())) {
                    mZNote.setOffline(true);
                }
                getZNoteDataHelper().updateImageNoteWithOutModified(mZNote, content);
                if (getArguments().getBoolean("setGenerateSnap", false)) {
                    ImageCacheUtils.Companion.replaceSnap(mZNote, getArguments().getBoolean("isFromWidget", false));
                }
                Analytics.INSTANCE.logEvent("IMAGE_NOTE", "NOTE_IMAGE", "UPDATE");
                if (mZNote != null && NotegroupFragmentExtension.isNoteOrParentSharedWithMe(mZNote.getId())) {
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_IMAGE.PRIVATE_SHARE_NOTE_UPDATE);
                }
                addUniqueUpdateEvent(ZAEvents.NOTE_IMAGE.UNIQUE_UPDATE);
                Intent intent = new Intent();
                intent.putExtra("score", mScore);
                intent.putExtra("noteId", mZNote.getId());
                intent.putExtra("isDelete", isNoteDeleted);
                intent.putExtra("lockStatus", mLockStatus);
                intent.putExtra("noteCopied", isNoteCopied);
                intent.putExtra("noteMerged", isNoteMerged);
                intent.putExtra("isRefreshNoteList", isRefreshNoteList());
                intent.putExtra("favouriteStatus", mFavouriteStatus);
                intent.putExtra("isRefreshNoteList", isRefreshNoteList());
                // Link cards record actions 5001 and, when locked, 5008 in the screen helper,
                // which then travels back in the intent.
                if (isLinkCard) {
                    getScreenHelper().addNoteAction(mZNote.getId(), 5001);
                    if (mLockStatus) {
                        getScreenHelper().addNoteAction(mZNote.getId(), 5008);
                    }
                    intent.putExtra("screenHelper", getScreenHelper());
                }
                intent.putExtra("isNoteAlone", getZNoteDataHelper().isGroupNotes(mZNote));
                if (mZNote.getIsEncrypted()) {
                    intent.putExtra("isEncryptedOrDecrypted", true);
                }
                if (mZNote.isShouldGenerateSnapshot()) {
                    intent.putExtra("isUpdateSnap", true);
                }
                intent.putExtra("isShareRevoked", isShareRevoked);
                activity.setResult(Activity.RESULT_OK, intent);

            } else if (mFavouriteStatus) {
                Intent intent = new Intent();
                intent.putExtra("favouriteStatus", mFavouriteStatus);
                intent.putExtra("noteMerged", isNoteMerged);
                intent.putExtra("isShareRevoked", isShareRevoked);
                mActivity.setResult(Activity.RESULT_OK, intent);

            } else if (isVersionReverted) {
                Intent intent = new Intent();
                intent.putExtra("isUpdateSnap", true);
                intent.putExtra("noteMerged", isNoteMerged);
                intent.putExtra("isShareRevoked", isShareRevoked);
                mActivity.setResult(Activity.RESULT_OK, intent);

            } else if (isNoteMerged) {
                Intent intent = new Intent();
                intent.putExtra("noteMerged", isNoteMerged);
                intent.putExtra("isShareRevoked", isShareRevoked);
                mActivity.setResult(Activity.RESULT_OK, intent);

            } else {
                Intent intent = new Intent();
                intent.putExtra("screenHelper", getScreenHelper());
                intent.putExtra("isShareRevoked", isShareRevoked);
                mActivity.setResult(Activity.RESULT_OK, intent);
            }
            if (isTablet()) {
                setStatusBarColor(getResources().getColor(R.color.transparent), true);
                Analytics.INSTANCE.logEvent("IMAGE_NOTE", "NOTE_IMAGE", "CLOSE");
                activity.finish();
                activity.overridePendingTransition(R.anim.stay, R.anim.slide_to_bottom);
            } else {
                // Phones close according to the scene_transition string resource: a plain finish,
                // a finish after the shared-element transition, or a reveal exit; any other value
                // leaves the activity open.
                switch (mActivity.getResources().getString(R.string.scene_transition)) {
                    case "NORMAL":
                        Analytics.INSTANCE.logEvent("IMAGE_NOTE", "NOTE_IMAGE", "CLOSE");
                        activity.finish();
                        break;
                    case "ZOOM":
                        Analytics.INSTANCE.logEvent("IMAGE_NOTE", "NOTE_IMAGE", "CLOSE");
                        activity.supportFinishAfterTransition();
                        break;
                    case "REVEAL":
                        Analytics.INSTANCE.logEvent("IMAGE_NOTE", "NOTE_IMAGE", "CLOSE");
                        setStatusBarColor(getResources().getColor(R.color.actionbar_statusbar_color), false);
                        ((BaseActivity) activity).exitReveal(container,
                                activity.getIntent().getIntExtra("x", 0),
                                activity.getIntent().getIntExtra("y", 0),
                                activity.getIntent().getIntExtra("radius", 0));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Registers the lock-response receiver; onPause unregisters it, so the two calls stay paired.
     */
    @Override
    public void onResume() {
        super.onResume();
        Analytics.INSTANCE.logScreen("IMAGE_NOTE");
        registerForLockResponse(mLockSessionBroadCast);
    }

    /**
     * Leaving the screen saves a pending title edit, leaves immersive mode and, when anything
     * changed, marks the note dirty with status 4, saves it, sends sync command 305 and makes a
     * guest version for guests. Exceptions are logged, not thrown.
     */
    @Override
    public void onPause() {
        super.onPause();
        Analytics.INSTANCE.logScreenOut("IMAGE_NOTE");
        try {
            hideAndChangeFocusForTitle();
            isAlreadyReceivedBroadcast = false;
            unRegisterForLockResponse(mLockSessionBroadCast);
            // onImageFocus toggles, so calling it while immersive turns immersive mode off.
            if (isImmersiveMode) {
                onImageFocus();
            }
            if (isUpdated || isTitleUpdated) {
                // Snapshot sources are refreshed only when the pager is on its first image,
                // because setResourceFirstPosition acts only for position 0.
                setResourceFirstPosition(mViewPager.getCurrentItem());
                if (mZNote != null) {
                    mZNote.setDirty(true);
                    mZNote.setConstructiveSyncStatus(4);
                    mZNote.setShouldGenerateSnapshot(true);
                    getZNoteDataHelper().saveNote(mZNote);
                    sendSyncCommand(305, mZNote.getId());
                    if (isGuest()) {
                        GuestVersionUtils.INSTANCE.createGuestVersion(mZNote.getId());
                    }
                }
                isUpdated = false;
                isTitleUpdated = false;
                Analytics.INSTANCE.logEvent("IMAGE_NOTE", "NOTE_IMAGE", "UPDATE");
                if (mZNote != null && NotegroupFragmentExtension.isNoteOrParentSharedWithMe(mZNote.getId())) {
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_IMAGE.PRIVATE_SHARE_NOTE_UPDATE);
                }
                addUniqueUpdateEvent(ZAEvents.NOTE_IMAGE.UNIQUE_UPDATE);
            }
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    /**
     * Recomputes the grid's column count for the new size or multi-window state and installs a new
     * layout manager with it.
     */
    public void onConfigChanged() {
        int spanCount = DisplayUtils.getColumnCountForImageCard(mActivity, ((BaseActivity) mActivity).isInMultiWindowModeActive());
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, spanCount);
        layoutManager.setSpanCount(spanCount);
        mImageGridView.setLayoutManager(layoutManager);
    }

    /**
     * A grid tap switches to pager mode and saves that preference. In versions mode an
     * undownloaded image is first requested through the temporary download path; outside versions,
     * a recorded path whose file is gone shows an error and stops.
     */
    @Override
    public void onImageClick(final int position) {
        ZResource resource = mPhotoGridAdapter.getResourceList().get(position);
        if (resource != null) {
            if (isVersions() && !resource.isDownloaded()) {
                if (resourceDownloadListener != null) {
                    resourceDownloadListener.onTempResourceDownload(resource.getRemoteId(), resource.getMimeType());
                }
            } else if (!TextUtils.isEmpty(resource.getPath()) && !new File(resource.getPath()).exists()) {
                Toast.makeText(mActivity, R.string.sd_card_file_error_for_media, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        mCurrentViewMode = VIEW_MODE_PAGER;
        mPhotoPagerAdapter.setActivated(true);
        NoteBookBaseApplication.getInstance().getUserPreferences().setPhotoCardViewMode(VIEW_MODE_PAGER);
        if (position == 0) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(0);
            }
        }
        mPhotoPagerAdapter.setActivated(true);
    }

    /**
     * A tap on a pager image toggles immersive mode: entering dismisses the snackbar, hides the
     * bar and indicator, saves a pending title and shows the bottom options; leaving reverses
     * this. Nothing happens while versions are shown.
     */
    @Override
    public void onImageFocus() {
        if (isVersions()) return;
        if (isImmersiveMode) {
            isImmersiveMode = false;
            showActionBar(true, true);
            setIndicatorVisibility(true);
            hideImageOptions();
            isImmersiveMode = false;
        } else {
            hideSnackBar();
            showActionBar(false, true);
            hideAndChangeFocusForTitle();
            setIndicatorVisibility(false);
            showImageOptions();
            isImmersiveMode = true;
        }
    }

    /**
     * Onboarding notes and versions mode ignore long presses. In multi-window mode the current
     * image file is dragged out to other apps; otherwise an options dialog opens.
     */
    @Override
    public void onImageLongPress() {
        if ((mZNote != null && mZNote.isOnboarding()) || isVersions()) {
            return;
        }
        if (isInMultiWindowModeActive()) {
            View view = mViewPager.getFocusedChild();
            if (view != null) {
                DragAndDropExtensionKt.dropFileToOtherApps(view, mPhotoPagerAdapter.getImageList().get(mViewPager.getCurrentItem()).getPath());
            }
        } else {
            int size = 0;
            if (resourcesList != null) {
                size = resourcesList.size();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(NBUtil.getContextThemeWrapper(mActivity));
            boolean isNoteOrParentSharedWithMe = new PrivateShareDataHelper(getZNoteDataHelper()).isNoteOrParentSharedWithMe(mZNote.getId());
            // Not shared with this user: a single image outside the editor, unless access mode is
            // 268435456, gets the read-only list for modes 256, 16777216 and 65536 and the basic
            // list otherwise; an oversize note gets the size-exceeded list; others the full list.
            // Shared: full list for 268435456, read-only for the three read-only modes, else
            // basic.
            int image_options = R.array.image_options_for_image_note_read_only;
            if (!isNoteOrParentSharedWithMe) {
                if (size <= 1 && !isTextNoteEditor() && mAccessMode != 268435456) {
                    if (mAccessMode == 256 || mAccessMode == 16777216 ||
                            mAccessMode == 65536) {
                        image_options = R.array.image_options_for_image_note_read_only;
                    } else {
                        image_options = R.array.image_options;
                    }
                } else if (getFunctionalHelper().isNoteSizeExceeded(mZNote)) {
                    image_options = R.array.image_options_size_exceeded;
                } else {
                    image_options = R.array.image_options_for_image_note;
                }
            } else if (mAccessMode == 268435456) {
                image_options = R.array.image_options_for_image_note;
            } else if (mAccessMode == 256 || mAccessMode == 16777216 ||
                    mAccessMode == 65536) {
                image_options = R.array.image_options_for_image_note_read_only;
            } else {
                image_options = R.array.image_options;
            }
            // Items map by index, so each array must keep save to gallery, email, print, delete
            // and new note at indexes 0 to 4; shorter arrays simply never reach the higher cases.
            // Delete and new note go through onWriteMode to get the write lock first.
            builder.setItems(image_options, (dialog, which) -> {
                setMediumRatingScore();
                switch (which) {
                    case 0:
                        saveImageToGallery(mPhotoPagerAdapter.getImageList().get(mViewPager.getCurrentItem()).getPath());
                        Analytics.INSTANCE.logEvent("IMAGE_NOTE", "NOTE_IMAGE", "SAVE_TO_GALLERY_ON");
                        break;
                    case 1:
                        ShareHelper.emailImage(activity, mPhotoPagerAdapter.getImageList().get(mViewPager.getCurrentItem())
                                .getPath());
                        Analytics.INSTANCE.logEvent("IMAGE_NOTE", "NOTE_IMAGE", "SHARE_IMAGE_EMAIL");
                        break;
                    case 2:
                        performPrintImage(mPhotoPagerAdapter.getImageList().get(mViewPager.getCurrentItem()).getPath());
                        Analytics.INSTANCE.logEvent("IMAGE_NOTE", "NOTE_IMAGE", "PRINT_IMAGE");
                        break;
                    case 3:
                        Analytics.INSTANCE.logEvent("IMAGE_NOTE", "NOTE_IMAGE", "IMAGE_DELETE");
                        onWriteMode(mZNote, new SharingParams("deleteImageDialog"));
                        break;

                    case 4:
                        onWriteMode(mZNote, new SharingParams("createNewNote"));
                        break;
                }

            });
            builder.create().show();
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        setViewOnConfigurationChange();
    }

    private void performPrintImage(String path) {
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            new PrinterUtils(mActivity, path, null).printImage(mZNote.getTitle());
            Analytics.INSTANCE.logEvent("IMAGE_NOTE", "NOTE_IMAGE", "PRINT_IMAGE");
        }
    }

    /**
     * -1 is MATCH_PARENT for both width and height.
     */
    private void setImageNoteFullWidth() {
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                -1, -1);
        parentContainer.setLayoutParams(param);
    }

    /**
     * Tablets only: the width is the display width times the noteview_width_percentage integer,
     * divided by 100, and centred. Example: 2000 px at 70 gives 1400 px.
     */
    public void setImageNoteWidth() {
        if (isTablet()) {
            int width = DisplayUtils.getDisplayPixelWidth(activity, ((BaseActivity) activity).isInMultiWindowModeActive());
            int tempWidth = ((width * getResources().getInteger(R.integer.noteview_width_percentage)) / 100);
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                    tempWidth, -1);
            param.gravity = Gravity.CENTER;
            parentContainer.setLayoutParams(param);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setViewOnConfigurationChange();
    }

    /**
     * The undo button reuses this fragment's onClick through the snackbar_action id. Any dismissal
     * other than the action commits the delete, refreshes snapshot sources when the first image
     * was deleted, and resumes a pending back press.
     */
    private void showSnackBar(final int position) {
        Snackbar snackbar = Snackbar.make(((ImageNoteActivity) activity).getCoordinatorView(),
                R.string.snackbar_image_text, Snackbar.LENGTH_LONG);
        snackbar.setAction(R.string.snackbar_action_undo_notebook, this);
        mDeleteSnackbar = snackbar;
        mDeleteSnackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                if (event != DISMISS_EVENT_ACTION) {
                    deleteResource(resource);
                    setResourceFirstPosition(position);
                    if (backCalled) {
                        backPressed(false);
                    }
                }
            }
        });
        mDeleteSnackbar.show();
    }

    /**
     * Second half of undo: zooms the restored image's preview in over the hidden pager and puts
     * the resource back into the adapters and the note list when the zoom ends.
     */
    private void addDummyImageAnimation(final int position, final ZResource resource, final boolean isSuccessfullyDeleted) {

        final ImageView dummyImg = new ImageView(getActivity());

        dummyImg.setLayoutParams(new RelativeLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageCacheUtils.Companion.loadImage(resource.getPreviewPath(), dummyImg, false);
        rlMainLayout.addView(dummyImg);
        toolBar.bringToFront();
        animZoomIn.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                rlMainLayout.removeView(dummyImg);
                mViewPager.setVisibility(View.VISIBLE);
                if (mIndicator != null) {
                    mIndicator.setVisibility(View.VISIBLE);
                }

                restoreDeletedImage(position, resource, isSuccessfullyDeleted);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
                if (mIndicator != null) {
                    mIndicator.setVisibility(View.GONE);
                }
                mViewPager.setVisibility(View.GONE);
            }
        });
        dummyImg.startAnimation(animZoomIn);
    }


    /**
     * First half of undo: the current page animates out with the given slide, then
     * addDummyImageAnimation takes over; nothing runs until the pager and its adapter exist.
     */
    public void addImageAnimation(ZResource resource, Animation anim, boolean isSuccessfullyDeleted) {

        if (mViewPager == null || mPhotoPagerAdapter == null) {
            return;
        }

        // The insertion position is the pager's current item when undo is tapped.
        final int position = mViewPager.getCurrentItem();
        final ZResource itemResource = resource;
        final boolean isDeleted = isSuccessfullyDeleted;
        View view = mPhotoPagerAdapter.getViewAtPosition(position);
        anim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                if (mIndicator != null) {
                    mIndicator.setVisibility(View.VISIBLE);
                }
                mViewPager.setVisibility(View.INVISIBLE);
                addDummyImageAnimation(position, itemResource, isDeleted);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
                if (mIndicator != null) {
                    mIndicator.setVisibility(View.GONE);
                }
            }
        });

        if (view != null) {
            view.startAnimation(anim);
        }
    }

    /**
     * Adds to the pager and the note list but not the grid; callers add grid entries through
     * addImagesToGrid. With isSuccessfullyDeleted false the pager target and note-list index move
     * one place right. Exceptions are logged.
     */
    private void addImageView(int position, ZResource zResource, boolean isSuccessfullyDeleted) {
        try {
            mPhotoPagerAdapter.addView(zResource, position, isSuccessfullyDeleted);
            if (!isSuccessfullyDeleted) {
                ++position;
            }
            mViewPager.setCurrentItem(position);
            refreshIndicator();
            if (mZNote != null) {
                mZNote.setImageCount(mPhotoPagerAdapter.getItemCount());
                mZNote.getResources().add(position, zResource);
            }
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    private void setIndicatorVisibility(boolean flag) {
        if (mIndicator != null) {
            if (flag) {
                mIndicator.setVisibility(View.VISIBLE);
            } else {
                mIndicator.setVisibility(View.GONE);
            }
        }
    }

    /**
     * updateTitle clears focusability, so a focusable title means an edit that has not yet been
     * saved.
     */
    public void hideAndChangeFocusForTitle() {
        if (mTitle.isFocusable()) {
            updateTitle();
        }
    }

    /**
     * Hides the keyboard, ends editing and saves the text; isTitleUpdated is set once saveTitle
     * reports a change.
     */
    private void updateTitle() {
        KeyBoardUtil.hideSoftKeyboard(activity, mTitle);
        mTitle.setFocusable(false);
        if (saveTitle(mZNote, mTitle.getText().toString()) && !isTitleUpdated) {
            isTitleUpdated = true;
        }
    }

    /**
     * Acts only on code 8002 for a resource of this note. With the progress dialog up it closes
     * the dialog, updates the adapters, resets the note's resource cache and refreshes the
     * first-image snapshot sources; otherwise it updates the adapters and returns false while
     * versions are shown. Every other case returns true.
     */
    boolean processDownloadedResource(int code, ZResource resource) {
        if (resource.getZNote() != null && mZNote != null && resource.getZNote().getId().equals(mZNote.getId())
                && resource.getZNote().getId().equals(mZNote.getId()) && code == 8002) {
            getZNoteDataHelper().setDirtyForNote(mZNote.getId());
            if (isDialogShowing()) {
                hideProgressDialog();
                if (mPhotoGridAdapter != null) {
                    updateDownloadedResourceInAdapters(resource);
                } else {
                    setImageAdapter();
                }
                mZNote.resetResources();
                isDownloaded = true;
                setResourceFirstPosition(0);
            } else {
                if (mPhotoGridAdapter != null) {
                    updateDownloadedResourceInAdapters(resource);
                } else {
                    setImageAdapter();
                }
                if (isVersions()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Acts only for position 0 with a non-empty pager list: flags the note for a new snapshot,
     * saves it, and points the grid and both list snapshot sources at the first image's preview.
     */
    private void setResourceFirstPosition(int firstPosition) {
        if (firstPosition == 0 && mZNote != null && mPhotoPagerAdapter != null && mPhotoPagerAdapter.getImageList().size() > 0) {
            mZNote.setDirty(true);
            mZNote.setShouldGenerateSnapshot(true);
            getZNoteDataHelper().saveNote(mZNote);
            String previewPath = mPhotoPagerAdapter.getImageList().get(0).getPreviewPath();
            mZNote.setSnapshotSourceForGrid(previewPath);
            mZNote.setSnapshotSourceForListPortrait(previewPath);
            mZNote.setSnapshotSourceForListLandscape(previewPath);
        }
    }

    /**
     * Shows the selected guest version: the current title and resources are kept in the
     * mActualNote fields so setActualNoteContents can restore them, and the version's resources
     * fill both adapters.
     */
    final void setGuestVersionContent() {
        if (mSelectedGuestVersion != null) {
            mTitle.setText(mGuestVersionNote.getTitle());
            ArrayList<ZResource> guestVersionResources = GuestVersionUtils.INSTANCE.getGuestVersionResources(mSelectedGuestVersion.getId(), mZNote);
            mActualNoteResourcesList = mZNote.getResources();
            mActualNoteTitle = mZNote.getTitle();
            mTempNoteResourcesList = new ArrayList<>();
            if (!guestVersionResources.isEmpty()) {
                mTempNoteResourcesList.addAll(guestVersionResources);
            }
            setVersionsResourcesToAdapter(mTempNoteResourcesList);
            mViewPager.setCurrentItem(0);
        }
    }

    /**
     * Shows a downloaded version: its title replaces the current one, which is saved first along
     * with the current resources so they can be restored.
     */
    private void setVersionContent(TempNote tempNote) {
        mTitle.setText(tempNote.getTitle());
        ArrayList<ResourceDetail> resourceDetailsList = tempNote.getResourceDetailsList();
        mActualNoteResourcesList = mZNote.getResources();
        mActualNoteTitle = mZNote.getTitle();
        mTempNoteResourcesList = new ArrayList<>();
        for (ResourceDetail resourceDetail : resourceDetailsList) {
            ZResource zResource = null;
            // Resources known locally by remote id are reused; unknown ones become placeholders
            // with status 8004, attached to the note, and a temporary download is requested for
            // each.
            if (getZNoteDataHelper().getResourceForRemoteId(resourceDetail.getRemoteId()) != null) {
                zResource = getZNoteDataHelper().getResourceForRemoteId(resourceDetail.getRemoteId());
            } else {
                zResource = new ZResource();
                zResource.setRemoteId(resourceDetail.getRemoteId());
                zResource.setMimeType(resourceDetail.getMimeType());
                zResource.setZNote(getZNoteDataHelper().getNoteForRemoteId(tempNote.getRemoteId()));
                zResource.setStatus(8004);
                resourceDownloadListener.onTempResourceDownload(resourceDetail.getRemoteId(), resourceDetail.getMimeType());
            }
            if (zResource != null) {
                mTempNoteResourcesList.add(zResource);
            }
        }
        setVersionsResourcesToAdapter(mTempNoteResourcesList);
        mViewPager.setCurrentItem(0);
        hideProgressDialog();
    }

    final void setVersionsResourcesToAdapter(List<ZResource> iterator) {
        mPhotoPagerAdapter.updateImageResourceList(iterator);
        mPhotoGridAdapter.setImageResources(iterator);
    }

    /**
     * Nothing is restored when no saved list exists or it is empty.
     */
    private void setActualNoteContents() {
        if (mActualNoteResourcesList != null && mActualNoteResourcesList.size() > 0) {
            setActualContentsToAdapters(mActualNoteResourcesList);
            mViewPager.setCurrentItem(0);
            if (mTitle != null) {
                mTitle.setText(mActualNoteTitle);
            }
        }
    }

    /**
     * Both the keyboard back key and the Done action save the title through
     * hideAndChangeFocusForTitle.
     */
    public void setTitle(String title) {
        mTitle.setText(title);
        mTitle.allowEmoji(true);
        mTitle.setOnEditTextImeBackListener(view -> hideAndChangeFocusForTitle());

        // Returning false leaves the default handling of the Done action in place.
        mTitle.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideAndChangeFocusForTitle();
            }
            return false;
        });
    }

    /**
     * Access modes 256, 16777216 and 273 get no bottom options from this method; otherwise they
     * fade in over 300 ms.
     */
    final void showImageOptions() {
        if (mAccessMode == 256 || mAccessMode == 16777216 || mAccessMode == 273) {
            return;
        }
        Transition transition = new Fade();
        transition.setDuration(300L);
        transition.addTarget(mImageOptions);
        TransitionManager.beginDelayedTransition(parentContainer, transition);
        mImageOptions.setVisibility(View.VISIBLE);
    }

    /**
     * The fade runs on the options' own parent, so it works whichever container holds them.
     */
    final void hideImageOptions() {
        Transition transition = new Fade();
        transition.setDuration(300L);
        transition.addTarget(mImageOptions);
        TransitionManager.beginDelayedTransition((ViewGroup) mImageOptions.getParent(), transition);
        mImageOptions.setVisibility(View.GONE);
    }

    /**
     * Rebinds the screen to a note: refreshes it from the store except for onboarding notes and
     * resets its resource cache. With resources, it fills the adapters and checks each image or
     * GIF; with none, it shows progress and asks sync for the note after 500 ms.
     */
    public void setNote(ZNote zNote) {
        if (zNote == null) {
            return;
        }
        if (!zNote.isOnboarding()) {
            getZNoteDataHelper().refreshNote(zNote);
        }
        zNote.resetResources();
        mZNote = zNote;
        if (zNote.getResources().size() > 0) {
            setImageAdapter();
            for (ZResource resource : zNote.getResources()) {
                // Undownloaded images and GIFs are queued for download; an exception is logged and
                // the loop moves to the next resource.
                if ((ZResource.isImage(resource.getMimeType()) || ZResource.isGif(resource.getMimeType())) && !resource.isDownloaded()) {
                    try {
                        downloadResourceDeferred(resource, cloudAdapter);
                    } catch (Exception e) {
                        Log.logException(e);
                    }
                    continue;
                }
                if (resource.isDownloaded() && (ZResource.isImage(resource.getMimeType()) || ZResource.isGif(resource.getMimeType()))) {
                    String resourcePath = resource.getPath();
                    if (!TextUtils.isEmpty(resourcePath)) {
                        File resourceFile = new File(resourcePath);
                        try {
                            // A downloaded file that exists and is at least the recorded size is
                            // accepted. A missing or shorter file, or one whose check throws, is
                            // marked 8004 and downloaded again when logged in and the resource has
                            // a remote id. Example: recorded 2 MB, file 1.5 MB triggers a new
                            // download.
                            if (resourceFile.exists() && resourceFile.length() >= resource.getFileSize()) {
                                continue;
                            }
                        } catch (Exception ex) {

                        }
                        if (isLoggedIn() && !TextUtils.isEmpty(resource.getRemoteId())) {
                            resource.setStatus(8004);
                            getZNoteDataHelper().saveResource(resource);
                            downloadResourceDeferred(resource, cloudAdapter);
                            showProgressDialog();
                        }
                    }
                }
            }
        } else {
            // With no resources yet, the progress dialog stays up until the note arrives through
            // sync command 309.
            showProgressDialog();
            try {
                new Handler().postDelayed(() -> {
                    sendNoteSyncCommand(zNote);
                }, 500);
            } catch (Exception e) {
                Log.logException(e);
            }
        }
        setTitle(zNote.getTitle());
        if (mActionLockOrUnlock != null) {
            setTitle(mActionLockOrUnlock, zNote.isLocked() ? mActivity.getString(R.string.COM_NOTEBOOK_PASSCODE_LOCK_TITLE_UNLOCK) : mActivity.getString(R.string.COM_NOTEBOOK_PASSCODE_LOCK_TITLE_LOCK));
        }
    }

    private void sendNoteSyncCommand(ZNote zNote) {
        sendSyncCommand(309, zNote.getId(), false);
    }

    /**
     * The argument is ignored; this screen passes true to the base method on every call.
     */
    @Override
    public void setCanRegisterSyncCommunicator(boolean canRegisterSyncCommunicator) {
        super.setCanRegisterSyncCommunicator(true);
    }

    @Override
    public void showRating() {

    }

    /**
     * Dismissing runs the snackbar callback, which commits a pending delete.
     */
    public void hideSnackBar() {
        if (mDeleteSnackbar != null && mDeleteSnackbar.isShown()) {
            mDeleteSnackbar.dismiss();
        }
    }

    /**
     * Indefinite snackbar for a remote update: tapping reload and any other dismissal both send
     * empty message -1 to the handler.
     */
    final void showSyncSnackBar(final Handler handler) {
        Snackbar snackBar = Snackbar.make(((ImageNoteActivity) activity).getSyncCoordinatorView(),
                R.string.snackbar_sync_update_notebook, Snackbar.LENGTH_INDEFINITE);
        snackBar.setAction(R.string.snackbar_action_reload_notebook, view -> {
            onSyncSnackBarAction(handler, view);
        });
        snackBar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                if (event != DISMISS_EVENT_ACTION) {
                    handler.sendEmptyMessage(-1);
                }
            }
        });
        addNoteUpdateTapAnalytics();
        snackBar.show();
    }

    private static void onSyncSnackBarAction(Handler handler, View view) {
        handler.sendEmptyMessage(-1);
    }

    @Override
    public void requestNoteDownload() {
        super.requestNoteDownload();
        showNoteDownloadSnackbar(((ImageNoteActivity) activity).getSyncCoordinatorView());
    }

    /**
     * Conflict dialog that cannot be cancelled, so the user must choose continue editing or go to
     * versions.
     */
    public void showUpdateAlert(VersionNote versionNote) {
        if (versionNote != null) {
            String deviceName = "";
            // The device name is left blank when missing or equal to the literal string "null".
            if (versionNote.getDeviceName() != null && !versionNote.getDeviceName().equals("null")) {
                deviceName = versionNote.getDeviceName();
            }

            String day = DateUtils.getModifiedDateWithYear(mZNote.getLastModifiedDate());
            String time = DateUtils.getModifiedTime(mZNote.getLastModifiedDate());
            String alertMessage = mActivity.getString(R.string.conflict_alert, deviceName, time, day);
            mUpdateAlert = new AlertDialog.Builder(NBUtil.getContextThemeWrapper(getContext()))
                    .setMessage(alertMessage)
                    .setCancelable(false)
                    .setPositiveButton(R.string.continue_edit, (dialog, which) -> onContinueEditingClicked(dialog, which)
                    )
                    .setNegativeButton(R.string.go_to_versions, (dialog, which) -> onGoToVersionsClicked(dialog, which)
                    ).create();
            addNoteUpdateDialogAnalytics();
            mUpdateAlert.show();
        }
    }

    /**
     * Offline users get a toast and stay put; otherwise versions are opened with
     * isUpdateOnVersions set and, for a conflicted note, the conflict is handled first.
     */
    private void onGoToVersionsClicked(DialogInterface dialog, int which) {
        Analytics.INSTANCE.logEvent("TEXT_NOTE", "NOTE_TEXT", "VIEW_VERSIONS");
        if (!isOnline()) {
            Toast.makeText(getActivity(), R.string.no_internet, Toast.LENGTH_SHORT).show();
            return;
        }
        isUpdateOnVersions = true;
        if (mZNote.getConflicted()) {
            handleDataConflict();
            addDataConflictAlertGoToVersionAnalytics();
        } else {
            addNoteUpdateGoToVersionAnalytics();
        }
        if (mActivity.getCurrentFocus() != null) {
            mActivity.getCurrentFocus().clearFocus();
        }
        showVersionsBottomSheet();
    }

    private void onContinueEditingClicked(DialogInterface dialog, int which) {
        mUpdateAlert.dismiss();
        if (mZNote.getConflicted()) {
            addDataConflictContinueEditingAnalytics();
        } else {
            addNoteUpdateContinueEditingAnalytics();
        }
    }

    /**
     * Access modes 256, 16777216, 273 and 65536 disable title editing before setNote binds the
     * note; a conflicted note then shows the data-conflict alert.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setPagerTouchListener();
        mIndicator.setVisibility(View.VISIBLE);
        mCircleIndicator.setVisibility(View.GONE);
        if (mAccessMode == 256 || mAccessMode == 16777216 || mAccessMode == 273 || mAccessMode == 65536) {
            if (mTitle != null) {
                mTitle.setEnabled(false);
            }
        }
        setNote(mZNote);
        if (mZNote != null && mZNote.getConflicted()) {
            showDataConflictAlert();
        }
    }

    /**
     * Handles the lock container, the title and the snackbar undo button; other views go to the
     * base class.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.locked_view_container:
                if (isNeedToShowLockActivity(mZNote)) {
                    showAppLockActivityForResult(mActivity, 1040, mZNote, 20);
                } else {
                    performUnlockProcess();
                }
                break;
            case R.id.note_card_action_bar_title_edittext:
                if (!isVersions()) {
                    if (mZNote.isLocked() && isEligiblePrefForShowLock()) {
                        showAppLockActivityForResult(mActivity, 1040, mZNote, 28);
                    } else {
                        onWriteMode(mZNote, new SharingParams("updateSharedTitle"));

                    }
                }
                break;
            case R.id.snackbar_action:
                Analytics.INSTANCE.logEvent("IMAGE_NOTE", "NOTE_IMAGE", "IMAGE_DELETE_UNDO");
                // If the deleted index is now past the end, it was the last image: the page slides
                // left and the restore shifts by one. Otherwise it slides right. Example: 4 images
                // left with deletePosition 4 slides left.
                if (deletePosition > mPhotoPagerAdapter.getItemCount() - 1) {
                    addImageAnimation(resource, animSlideToLeft, false);
                } else {
                    addImageAnimation(resource, animSlideToRight, true);
                }
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    /**
     * Renumbers every grid item's order to its index, mirrors the list into the pager and
     * indicator, and saves resources and note only if some order changed.
     */
    @Override
    public void onReorderFinish() {
        boolean isReordered = false;
        ArrayList<ZResource> imageList = mPhotoGridAdapter.getResourceList();
        for (int i = 0; i < imageList.size(); i++) {
            if (imageList.get(i).getOrder() != i) {
                isReordered = true;
            }

            // Example: orders [0, 2, 1] after a drag become [0, 1, 2], and the mismatch at index 1
            // marks a reorder.
            imageList.get(i).setOrder(i);
        }
        mPhotoPagerAdapter.refresh(imageList);
        mIndicator.notifyDataSetChanged();
        if (isReordered) {
            getZNoteDataHelper().saveBulkResources(imageList);
            if (mZNote != null) {
                mZNote.setDirty(true);
                mZNote.setShouldGenerateSnapshot(true);
                isUpdated = true;
                mZNote.setConstructiveSyncStatus(4);
                getZNoteDataHelper().saveNote(mZNote);
            }
            Analytics.INSTANCE.logEvent("IMAGE_NOTE", "NOTE_IMAGE", "REORDER");
        }
    }

    public void copyActivity() {
        copyActivity(mZNote);
    }

    /**
     * The snapshot is refreshed before the move so it leaves with current content.
     */
    public void moveActivity() {
        updateSnapShot();
        isGroupNotes(mZNote);
        moveActivity(mZNote);
    }

    /**
     * The current title is passed to the camera, or an empty string when the title is blank.
     */
    private void performTakeImage() {
        Analytics.INSTANCE.logEvent("IMAGE_NOTE", "NOTE_IMAGE", "CAMERA_OPEN");
        if (!TextUtils.isEmpty(mTitle.getText().toString())) {
            takePicture(true, mTitle.getText().toString());
        } else {
            takePicture(true, "");
        }
    }

    /**
     * Trashes the whole note with winning-action score 5004 when copied or 5003 otherwise, after
     * refreshing its snapshot.
     */
    final void performDeleteNote() {
        updateSnapShot();
        mScore = CommonUtils.INSTANCE.getWinningActionScore(mScore, isNoteCopied ? 5004
                : 5003);
        Analytics.INSTANCE.logEvent("IMAGE_NOTE", "NOTE_IMAGE", isLinkCard ? "LINK_CARD_TRASH" : "TRASH");
        privateShareTrashAnalytics("IMAGE_NOTE");
        onDeleteNote(mZNote, isLinkCard, getScreenHelper());
    }

    final void onVersionsBtnClicked() {
        Analytics.INSTANCE.logEvent("IMAGE_NOTE", "NOTE_IMAGE", "VIEW_VERSIONS");
        showVersionsBottomSheet();
    }

    /**
     * Asks for confirmation and reverts only on yes.
     */
    final void onVersionsConfirmation() {
        new DeleteAlert(getActivity(), getActivity().getString(R.string.version_dialog_message), getActivity().getString(R.string.GENERAL_TEXT_YES), getActivity().getString(R.string.COM_NOTEBOOK_CANCEL), true, new DeleteAlert.DeleteAlertListener() {
            @Override
            public void onYes() {
                Analytics.INSTANCE.logEvent("IMAGE_NOTE", "NOTE_IMAGE", "REVERT_VERSION");

                revertNote();
            }

            @Override
            public void onNo() {

            }
        });
    }

    /**
     * RGBA_F16 images are refused with a toast. Guests who save versions annotate a clone, as with
     * cropping, so the original stays as it is.
     */
    final void openCurrentImageInSketch(ZResource resource) {

        if (FileCardUtils.isRGBA_F16(resource.getPath())) {
            Toast.makeText(mActivity, mActivity.getResources().getString(R.string.mixed_file_selection_not_support_text), Toast.LENGTH_SHORT).show();
            return;
        }
        if (isGuest() && NoteBookBaseApplication.getInstance().getUserPreferences().isSaveGuestVersions()) {
            clonedCropResource = new ZResource();
            getZNoteDataHelper().cloneResource(resource, clonedCropResource);
            com.zoho.notebook.utils.ActivityResultRepositoryKt.launchToOpenImageInSketch(this, mZNote.getId(), clonedCropResource.getName(), clonedCropResource.getPath(), clonedCropResource.getPreviewPath());
        } else {
            com.zoho.notebook.utils.ActivityResultRepositoryKt.launchToOpenImageInSketch(this, mZNote.getId(), resource.getName(), resource.getPath(), resource.getPreviewPath());
        }
    }

    /**
     * Drops results from another window's session token or for another note, and shows an error
     * when the resource details or remote id are missing.
     */
    @Override
    public void onVersionContentDownloaded(TempNote tempNote, long sessionToken) {
        super.onVersionContentDownloaded(tempNote, sessionToken);
        if (mSessionToken != sessionToken) {
            Log.d("Notes", "Data not belong to this window");
            return;
        }
        if (!tempNote.getRemoteId().equals(mZNote.getRemoteId())) return;
        if (tempNote.getResourceDetailsList() == null || TextUtils.isEmpty(tempNote.getRemoteId())) {
            Toast.makeText(mActivity, R.string.something_wrong, Toast.LENGTH_SHORT).show();
            dismissProgressDialog();
            return;
        }
        if (tempNote.getRemoteId().equals(mZNote.getRemoteId())) {
            setVersionContent(tempNote);
        }
    }

    final void setReminder() {
        Analytics.INSTANCE.logEvent("IMAGE_NOTE", "NOTE_IMAGE", "REMINDER");
        performReminderAction();
    }

    /**
     * Guests revert locally to the selected guest version. Others mark the note 8004, save it,
     * send sync command 311 and wait behind two progress dialogs while the versions view closes
     * with isRevert true.
     */
    public void revertNote() {
        if (isGuest()) {
            if (mGuestVersionNote != null) {
                revertToGuestVersion();
                hideVersionsView(false);
            }
        } else {
            mZNote.setStatus(8004);
            setUpdateNoteScore(mZNote);
            getZNoteDataHelper().saveNote(mZNote);
            mZNote.setShouldGenerateSnapshot(true);
            sendSyncCommand(311, mZNote.getId(), true);
            showProgressDialog();
            hideVersionsView(true);
            showNoteDetailsProgressDialog();
        }
    }

    /**
     * Does nothing unless the versions view is visible. With isRevert true, the pager list and
     * title shown are copied into the note and the screen is rebound through setNote.
     */
    public void hideVersionsView(boolean isRevert) {
        if (mVersionContainer.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.slide_to_bottom);
            mVersionContainer.setVisibility(View.GONE);
            mVersionContainer.startAnimation(animation);
            setVersionsActionBar(false);
            if (isRevert) {
                mZNote.setResources(mPhotoPagerAdapter.getImageList());
                if (mTitle != null) {
                    mZNote.setTitle(mTitle.getText().toString());
                }
                setNote(mZNote);
            }
        }
    }

    /**
     * The passed adapter and code are ignored; the base method receives this fragment's adapter
     * and code 1.
     */
    @Override
    public void executeSyncResponse(CloudAdapter cloudAdapter, int mCode) {
        super.executeSyncResponse(getCloudAdapter(), 1);
    }

    public CloudAdapter getCloudAdapter() {
        return cloudAdapter;
    }

    /**
     * Input and output are the same uri, so the crop overwrites the file it reads: the original
     * for most users, the clone for guests who save versions.
     */
    private void startCropImageActivity(Uri fileUri) {
        CropImage.ActivityBuilder activityBuilder = CropImage.activity(fileUri);
        activityBuilder.setMultiTouchEnabled(true);
        activityBuilder.setOutputUri(fileUri);
        activityBuilder.launch(mActivity, ViewImageNoteFragment.this, getFunctionalHelper());
    }

    private void setVersionsActionBar(boolean status) {
        if (status) {
            showRevertMenu();
            if (mVersionTitle != null) {
                mVersionTitle.setText(getString(R.string.GENERAL_TEXT_VERSION_NUMBER, mZNote.getVersion()));
            }
        } else {
            hideRevertMenu();
        }
    }

    /**
     * Each adapter gets its own copy, and an empty list leaves the adapters unchanged.
     */
    private void setActualContentsToAdapters(List<ZResource> resourceList) {
        mActualPagerResources = new ArrayList<>(resourceList);
        mActualGridResources = new ArrayList<>(resourceList);
        if (mActualPagerResources != null && !mActualPagerResources.isEmpty()) {
            mPhotoPagerAdapter.updateImageResourceList(mActualPagerResources);
        }

        if (mActualGridResources != null && !mActualGridResources.isEmpty()) {
            mPhotoGridAdapter.setImageResources(mActualGridResources);
        }
    }

    private void updateDownloadedResourceInAdapters(ZResource resource) {
        if (mPhotoGridAdapter != null) {
            mPhotoGridAdapter.updateResourceInList(resource);
        }
        if (mPhotoPagerAdapter != null) {
            updateResourceInPager(resource);
        }
        refreshIndicator();
    }

    private void addImagesToGrid(int imagePos, ArrayList<ZResource> resourceList) {
        if (resourceList != null && !resourceList.isEmpty()) {
            mPhotoGridAdapter.addImagesToList(imagePos, resourceList);
        }
    }

    final void refreshIndicator() {
        if (mIndicator != null) {
            mIndicator.notifyDataSetChanged();
        }
    }

    private void setCircleIndicator() {
        // WC : White color
        mCircleIndicator.setFillColor(Color.WHITE);
        mCircleIndicator.setStrokeColor(Color.WHITE);
        mCircleIndicator.setPageColor(0x00FFFFFF);
        // Radius and stroke are given in dp and converted by screen density: 3 dp and 1 dp become
        // 9 px and 3 px at density 3.
        float density = getResources().getDisplayMetrics().density;
        mCircleIndicator.setRadius(3 * density);
        mCircleIndicator.setStrokeWidth(1 * density);
        mCircleIndicator.setSnap(true);
    }

    /**
     * Ignored once the fragment is detached. New images are stored on a background thread, then
     * added to the adapters on the main thread; a null list means the work was refused and a toast
     * was already shown.
     */
    final void processImageTakenResult(Intent data) {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        showProgressDialog();
        new AsyncTask<Void, Void, ArrayList<ZResource>>() {
            @Override
            public ArrayList<ZResource> doInBackground(Void... params) {
                return cameraImagesProcessing(data);
            }

            @Override
            public void onPostExecute(ArrayList<ZResource> resourceList) {
                super.onPostExecute(resourceList);
                hideProgressDialog();
                if (resourceList == null) {
                    return;
                }
                if (resourceList.size() > 0) {
                    addResourcesToAdapters(resourceList);
                }
                refreshIndicator();
                isUpdated = true;
            }
        }.execute();
    }

    final void updateTempDownloadedResourcesInAdapters(List<ZResource> resourceList) {
        if (mPhotoGridAdapter != null) {
            mPhotoGridAdapter.setImageResources(resourceList);
        }
        if (mPhotoPagerAdapter != null) {
            mPhotoPagerAdapter.updateImageResourceList(resourceList);
        }
    }

    /** Puts the fresh copy of a resource in place of the pager entry with the same remote id. */
    private void updateResourceInPager(ZResource resource) {
        List<ZResource> images = mPhotoPagerAdapter.getImageList();
        for (int i = 0; i < images.size(); i++) {
            if (TextUtils.equals(images.get(i).getRemoteId(), resource.getRemoteId())) {
                mPhotoPagerAdapter.replaceItemAtPosition(i, resource);
                break;
            }
        }
    }

    final void updateTempResourceInAdapters(ZResource resource) {
        if (mPhotoPagerAdapter != null) {
            updateResourceInPager(resource);
        }
        if (mPhotoGridAdapter != null) {
            mPhotoGridAdapter.updateResourceInList(resource);
        }
    }

    /**
     * Runs on a background thread, so every toast is posted through runOnUiThread.
     */
    private ArrayList<ZResource> cameraImagesProcessing(Intent data) {
        ArrayList<String> imagePaths = data.getExtras().getStringArrayList("photoCardImagePaths");
        long copiedImageTotalLength = 0;

        if (imagePaths != null && imagePaths.size() > 0) {
            for (int i = 0; i < imagePaths.size(); i++) {
                if (FileCardUtils.isValidFileSize(new File(imagePaths.get(i)))) {
                    long imageLength = FileCardUtils.getFileSizeInBytes(new File(imagePaths.get(i)));
                    copiedImageTotalLength = copiedImageTotalLength + imageLength;
                }
            }
        }
        long maxNoteSize = getPaidFrameworkUtils().getAllowedNoteCardSize(mZNote);
        long currentNoteSize = ZNoteDataHelperExtensionKt.computeNoteSize(getZNoteDataHelper(), mZNote);

        boolean isSharedNote = getPrivateShareDataHelper().isSharedWithMe(mZNote.getId(), 1);

        // For notes shared with this user, the valid picked files plus the current note size must
        // stay within the allowed size. Example: a 3 MB note plus 2 MB of images against a 4 MB
        // limit is refused.
        if (isSharedNote && (copiedImageTotalLength + currentNoteSize > maxNoteSize)) {
            mActivity.runOnUiThread(() -> Toast.makeText(mActivity, R.string.note_size_exceeded, Toast.LENGTH_SHORT).show());
            return null;
        }
        data.setClipData(CommonUtils.INSTANCE.createClipDataFromImagePaths(imagePaths));
        boolean isImageFileExist = StorageUtils.getInstance().isImageFileExists(data, NoteBookBaseApplication.getInstance().getUserPreferences().isSaveToGallery());

        if (!(isImageFileExist && mViewPager != null)) {
            mActivity.runOnUiThread(() -> Toast.makeText(mActivity, NoteBookApplication.getContext().getResources().getString(R.string.file_not_exist), Toast.LENGTH_SHORT).show());
            return null;
        }

        // New images get order position + 1: after the current image's order in pager mode, or
        // after the item count in grid mode.
        int position;
        if (mCurrentViewMode == VIEW_MODE_PAGER) {
            position = mPhotoGridAdapter.getResourceList().get(mViewPager.getCurrentItem()).getOrder();
        } else {
            position = mPhotoGridAdapter.getItemCount();
        }

        ArrayList<ZResource> resourceList = new ArrayList<ZResource>();

        // Gallery results add one resource per clip item that has a path; the camera branch stores
        // its images through addImageResourceForCamera and returns an empty list.
        if (data.getAction() != null && data.getAction().equalsIgnoreCase("gallery_Image")) {
            Analytics.INSTANCE.logEvent("IMAGE_NOTE", "NOTE_IMAGE", "ADD_IMAGE_GALLERY");
            if (!((BaseActivity) activity).isImageAccessAvailable(data)) {
                mActivity.runOnUiThread(() -> Toast.makeText(mActivity, NoteBookApplication.getContext().getResources().getString(R.string.file_not_exist), Toast.LENGTH_SHORT).show());
                return null;
            }
            ClipData clipData = data.getClipData();

            for (int i = 0; i < clipData.getItemCount(); i++) {
                ClipData.Item item = clipData.getItemAt(i);
                Uri uri = item.getUri();

                ZResource resource = null;
                if (uri != null && !TextUtils.isEmpty(uri.getPath())) {
                    resource = new DataHelper(NoteBookApplication.getContext()).addImageResource(uri.getPath(), mZNote, position + 1, ((BaseActivity) activity).isInMultiWindowModeActive());
                    resourceList.add(resource);
                }
            }
            isUpdated = true;
        } else {
            Analytics.INSTANCE.logEvent("IMAGE_NOTE", "NOTE_IMAGE", "ADD_IMAGE_CAMERA");
            new DataHelper(NoteBookApplication.getContext()).addImageResourceForCamera(mZNote, position + 1, ((BaseActivity) activity).isInMultiWindowModeActive());
            isUpdated = true;
        }
        mZNote.setConstructiveSyncStatus(4);
        mZNote.setShouldGenerateSnapshot(true);
        isUpdated = true;
        getZNoteDataHelper().saveNote(mZNote);
        return resourceList;
    }

    /**
     * The anchor is the last pager index in grid mode or the current page in pager mode; the grid
     * receives the list in order at that anchor.
     */
    private void addResourcesToAdapters(ArrayList<ZResource> resourceList) {
        int position;
        if (mCurrentViewMode == VIEW_MODE_GRID) {
            position = ((mPhotoPagerAdapter.getImageList().size() - 1));
        } else {
            position = mViewPager.getCurrentItem();
        }
        addImagesToGrid(position, resourceList);
        // The note-list index is position + 1 for every insert, so adding the reversed list one by
        // one leaves the original order: [A, B] reversed to [B, A] ends as A, B after the anchor.
        Collections.reverse(resourceList);

        if (resourceList.size() == 1 && mCurrentViewMode == VIEW_MODE_PAGER) {
            ZResource zResource = resourceList.get(0);
            addImageView(position, zResource, false);
            mViewPager.setCurrentItem(position + 1);
        } else {
            for (ZResource zResource : resourceList) {
                addImageView(position, zResource, false);
            }
        }
    }

    /**
     * Each bottom option only asks for the write lock with its action string; the work runs in
     * onWriteLockAcquired. Returning true marks the item as handled.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_annotate) {
            Analytics.INSTANCE.logEvent("IMAGE_NOTE", "NOTE_IMAGE", "OPEN_IMAGE_WITH_SKETCH");
            onWriteMode(mZNote, new SharingParams("annotateImage"));

        } else if (item.getItemId() == R.id.action_delete) {
            Analytics.INSTANCE.logEvent("IMAGE_NOTE", "NOTE_IMAGE", "IMAGE_DELETE");
            onWriteMode(mZNote, new SharingParams("deleteImage"));

        } else if (item.getItemId() == R.id.action_crop_rotate) {
            Analytics.INSTANCE.logEvent("IMAGE_NOTE", "NOTE_IMAGE", "CROP_ROTATE");
            onWriteMode(mZNote, new SharingParams("cropRotate"));
        }
        return true;
    }

    /**
     * Dropped text is applied only to the title, cut to 40 characters; for example, 55 characters
     * keep the first 40.
     */
    public void handleDragText(View view, String data) {
        if (view != null && !TextUtils.isEmpty(data)) {
            if (view.getId() == R.id.note_card_action_bar_title_edittext) {
                if (data.length() > 40) {
                    data = data.substring(0, 40);
                }
                if (mTitle != null) {
                    mTitle.setText(data);
                    Analytics.INSTANCE.logEvent("IMAGE_NOTE", "NOTE_IMAGE", "DRAG_AND_DROP_TITLE");
                }
            }
        }
    }

    /**
     * The dialog is created once, cannot be cancelled, and is reused on later calls.
     */
    private void showNoteDetailsProgressDialog() {
        if (mNoteDetailsProgressDialog == null) {
            mNoteDetailsProgressDialog = new ProgressDialog(mActivity, R.style.AppProgressDialogTheme);
            mNoteDetailsProgressDialog.setCancelable(false);
        }
        mNoteDetailsProgressDialog.show();
    }

    final void dismissNoteDetailsProgressDialog() {
        if (mNoteDetailsProgressDialog != null && mNoteDetailsProgressDialog.isShowing()) {
            mNoteDetailsProgressDialog.dismiss();
        }
    }

    final void dismissProgressDialog() {
        hideProgressDialog();
    }

}
