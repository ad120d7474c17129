/*
 * Binds a list of notes to square card cells in a grid that supports drag reordering and
 * multi-select. Each cell is inflated once through data binding and sized from a shared card
 * dimension. Recycled cells keep a holder that records the configuration version they were sized
 * for. Pending-sync rows and per-notebook lock flags are loaded off the main thread on one shared
 * executor. Both are then swapped in on the main thread and followed by notifyDataSetChanged, so
 * each bind reads the latest snapshot. While the grid scrolls, binding is cut down to the snapshot
 * image and selection overlay, and rebindVisibleSnaps can later reload snapshots left without an
 * image.
 */
package com.zoho.notebook.adapters;

import com.zoho.notebook.editor.WebNoteEditorChecks;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.databinding.NoteCardGroupGridItemBinding;
import com.zoho.notebook.editor.WebNoteEditor;
import com.zoho.notebook.glide.ImageLoaderTask;
import com.zoho.notebook.interfaces.NoteDragReorderListAdapter;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.sync.SyncType;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_data.helper.AccountUtil;
import com.zoho.notebook.nb_data.helper.NewPendingSyncModel;
import com.zoho.notebook.nb_data.helper.PendingSyncModel;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.utils.NBUtil;
import com.zoho.notebook.utils.ThemeUtils;
import com.zoho.notebook.utils.ZNAnimationUtils;
import com.zoho.notebook.widgets.gridview.BaseZNGridAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NoteCardGridAdapter extends BaseZNGridAdapter implements NoteDragReorderListAdapter {

    /**
     * Static and single-threaded, so refreshes from every adapter instance run one at a time in
     * the order they were submitted and their database reads never overlap.
     */
    private static final ExecutorService SYNC_PENDING_EXECUTOR = Executors.newSingleThreadExecutor();
    private AccountUtil accountUtil;
    private Context mContext;
    /**
     * Replaced as a whole on the main thread by refreshSyncPendingItemsAsync. It starts empty, so
     * binds before the first load show no sync badge.
     */
    private List<NewPendingSyncModel> mSyncPendingItems;
    private boolean isNightMode;

    private ZNoteDataHelper noteDataHelper;

    /**
     * Maps notebook id to its locked flag, filled only for notebooks of the items present when the
     * last refresh started. An id missing here counts as unlocked.
     */
    private Map<Long, Boolean> mNotebookLockedById = Collections.emptyMap();

    /**
     * Static, so it is shared by all instances; setHeightAndWidth sets it equal to the height,
     * which makes the cards square.
     */
    private static int mNoteCardWidth;
    private int mNoteCardHeight;
    private boolean isConfigChanged = false;
    /**
     * Incremented on each configuration-change resize; holders carrying an older value are
     * re-measured when they are next bound.
     */
    private int configVersion = 0;

    /**
     * While true, binds skip full data binding and the sync badge.
     */
    public boolean isScrolling;

    /**
     * Cards are sized before any bind so the first layout params use real dimensions. The
     * background sync and lock load starts next; until it completes, the pending list and the lock
     * map are both empty.
     */
    public NoteCardGridAdapter(Context context, List<ZNote> list, int columnCount) {
        super(context, list, columnCount);
        mContext = context;
        setHeightAndWidth(false);
        mSyncPendingItems = new ArrayList<>();
        refreshSyncPendingItemsAsync();
        isNightMode = ThemeUtils.isDarkMode();
    }

    private AccountUtil getAccountUtil() {
        if (accountUtil == null) {
            accountUtil = new AccountUtil();
        }
        return accountUtil;
    }

    /**
     * Full cell height minus the card margin, used for the inner image, sync overlay and selection
     * image. The margin depends on multi-window mode.
     */
    private int getNoteCardHeight() {
        return mNoteCardHeight - DisplayUtils.getNoteCardMargin(mContext, NBUtil.isMultiWindow(mContext));
    }

    private int getNoteCardWidth() {
        return mNoteCardWidth - DisplayUtils.getNoteCardMargin(mContext, NBUtil.isMultiWindow(mContext));
    }

    /**
     * Taken from the application on first use and cached for later calls, including those from the
     * executor thread.
     */
    private ZNoteDataHelper getNoteDataHelper() {
        if (noteDataHelper == null) {
            noteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper();
        }
        return noteDataHelper;
    }

    /**
     * If the list is empty, note stays null. The holder is still sized and setZNote(null) is
     * bound, but no per-note flags or sync badge are set.
     */
    private View getViewWithoutControls(int position, View convertView, ViewGroup parent) {
        NoteCardGroupGridItemBinding binding;
        ZNote note = null;
        if (mItems.size() > 0) {
            note = (ZNote) mItems.get(position);
        }
        GridViewHolder vh;
        View view;
        if (convertView == null) {
            vh = new GridViewHolder();
            // Inflated without a binding component. Layout params are applied once here, and again
            // only when the holder's config version falls behind the adapter's.
            binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.note_card_group_grid_item, parent, false, null);
            view = binding.getRoot();
            vh.view = view;
            binding.fakeImage.setTag(null);
            setRootViewParams(((FrameLayout) view));
            setParams(binding);
            view.setTag(vh);
        } else {
            vh = (GridViewHolder) convertView.getTag();
            view = convertView;
        }

        // Fetches the binding already attached to the root, for both new and recycled views.
        binding = DataBindingUtil.bind(vh.view);
        if (binding != null) {
            if (note != null) {
                // Selection is recomputed from the multi-select position list on every bind, so
                // the flag follows the current positions rather than any earlier value.
                note.setSelected(getMultiSelectedPositionList().contains(position));
                // A favourite note gets ic_unfavourite and a non-favourite one ic_favourite.
                note.setFavResourceId(note.getFavorite() ? R.drawable.ic_unfavourite : R.drawable.ic_favourite);
                // The unlock icon is chosen only when all three hold: the note or its notebook is
                // locked, the lock session has expired, and lock mode is enabled. Every other case
                // shows the lock icon.
                note.setLockResourceId(isConsiderAsLockState(note) && NoteBookBaseApplication.getInstance().getUserPreferences().isLockSessionExpired() && WebNoteEditorChecks.isLockModeEnabled() ? R.drawable.ic_unlock_gray : R.drawable.ic_lock_gray);
                setTintColor(note.getFavorite(), binding.noteCardInfoBtn, isNightMode);
                if (!isScrolling) {
                    showSyncStatusView(note, binding);
                } else {
                    binding.syncStatusContainer.setVisibility(View.GONE);
                }
            }
            // After a configuration change every recycled cell must be resized. Each holder keeps
            // the config version it was sized for, so a cell reused after the last position was
            // bound is still re-measured.
            if (vh.configVersion != configVersion) {
                // The version is recorded before resizing, so the same holder is not resized again
                // for this change.
                vh.configVersion = configVersion;
                setRootViewParams(((FrameLayout) view));
                setParams(binding);
                // Binding the last position clears the config-change flag; the version comparison
                // above still catches holders that are bound after that.
                if (position == (getItems().size() - 1)) {
                    isConfigChanged = false;
                }
            }
            // Scrolling path: only the snapshot image and the selection overlay are updated, and
            // setZNote with its pending bindings is skipped.
            if (isScrolling && note != null) {
                int selVisibility = View.GONE;
                if (note.isSelected()) {
                    selVisibility = View.VISIBLE;
                }
                // Identity key, for example n_42_s for note id 42 with grid snapshot s, or n_42_
                // when the snapshot is null. A changed snapshot gives a different key.
                String newSnapId = "n_" + note.getId() + "_" + (note.getSnapshotGrid() != null ? note.getSnapshotGrid() : "");
                ImageView fakeView = binding.fakeImage;
                // Reloads only when the key stored on the view differs or the view has no
                // drawable, so a recycled cell already showing this snapshot is left alone.
                if (!(newSnapId.equals(fakeView.getTag(R.id.note_snap_identity_key))) || fakeView.getDrawable() == null) {
                    loadNoteBookCovers(fakeView, note);
                }
                binding.selectedImage.setVisibility(selVisibility);
            } else {
                // Full bind: setZNote feeds the layout's expressions, and executePendingBindings
                // applies them now rather than on the next frame.
                binding.setZNote(note);
                binding.executePendingBindings();
            }
        }
        return view;
    }

    /**
     * A null note is never treated as locked.
     */
    private boolean isConsiderAsLockState(ZNote note) {
        return note != null && (note.isLocked() || isNoteBookLocked(note));
    }

    /**
     * A note with no notebook id, or whose notebook has no entry in the latest map, counts as
     * unlocked.
     */
    private boolean isNoteBookLocked(ZNote note) {
        if (note.getNotebookId() == null) {
            return false;
        }
        Boolean locked = mNotebookLockedById.get(note.getNotebookId());
        return locked != null && locked;
    }

    /**
     * Binding adapter for the setImageBitmap attribute, also called directly from this class. An
     * id of 0 shows the app's shared async placeholder and starts it when it is an
     * AnimationDrawable. Any other id loads the grid snapshot through ImageLoaderTask, and a null
     * note leaves the view unchanged.
     */
    @BindingAdapter({"setImageBitmap"})
    public static void loadNoteBookCovers(ImageView view, ZNote note) {
        if (note != null) {
            if (note.getId() == 0) {
                view.setImageDrawable(NoteBookApplication.getAsyncAnimationDrawable());
                if (view.getDrawable() instanceof AnimationDrawable) {
                    ((AnimationDrawable) view.getDrawable()).start();
                }
            } else {
                ImageLoaderTask.INSTANCE.loadGridNoteSnap(note, view);
            }
        }
    }

    /**
     * Runs on the executor. Each distinct notebook id is queried once; for example, three notes in
     * notebooks 5, 5 and 7 cost two lookups. Non-note items and null ids are skipped. An exception
     * stops the loop but still returns what was collected so far.
     */
    private Map<Long, Boolean> loadNotebookLockMap(List<Object> notes) {
        Map<Long, Boolean> lockMap = new HashMap<>();
        try {
            ZNoteDataHelper helper = getNoteDataHelper();
            for (Object object : notes) {
                if (!(object instanceof ZNote)) {
                    continue;
                }
                ZNote note = (ZNote) object;
                Long notebookId = note.getNotebookId();
                if (notebookId != null && !lockMap.containsKey(notebookId)) {
                    lockMap.put(notebookId, helper.isNotebookLocked(notebookId));
                }
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        return lockMap;
    }

    /**
     * Runs on the executor and turns pending-sync rows into view models. Rows with a model id of 0
     * or less are dropped. A row is marked in progress when its error code is 0 or less.
     */
    private List<NewPendingSyncModel> loadSyncPendingItemsFromLocalDb() {
        List<NewPendingSyncModel> newPendingSyncModel = new ArrayList<>();
        try {
            ArrayList<PendingSyncModel> pendingSyncItems = getNoteDataHelper().getPendingSyncItemIdBySyncType(SyncType.SYNC_TYPE_FOR_PENDING_NOTE_AND_RESOURCE_ITEMS);
            if (pendingSyncItems == null) {
                return newPendingSyncModel;
            }
            for (PendingSyncModel model : pendingSyncItems) {
                if (model.getModelId() <= 0) {
                    continue;
                }
                NewPendingSyncModel newModel = new NewPendingSyncModel();
                newModel.setModelId(model.getModelId());
                newModel.setErrorCode(model.getErrorCode());
                newModel.setSyncType(model.getSyncType());
                newModel.setProgress(model.getErrorCode() <= 0);
                // For a row with no positive error code, or with code -20, the stored note or
                // resource is checked. If its error message is the string 9203, the row gets error
                // code 9203 and leaves progress, so the card shows the error icon.
                if (newModel.getErrorCode() <= 0 || newModel.getErrorCode() == -20) {
                    String errorMsgCode = String.valueOf(9203);
                    if (SyncType.isNoteSyncType(newModel.getSyncType())) {
                        ZNote zNote = getNoteDataHelper().getNoteForId(newModel.getModelId());
                        if (zNote != null && errorMsgCode.equals(zNote.getErrorMsg())) {
                            newModel.setErrorCode(9203L);
                            newModel.setProgress(false);
                        }
                    } else if (SyncType.isResourceSyncType(newModel.getSyncType())) {
                        ZResource zResource = getNoteDataHelper().getResourceForId(newModel.getModelId());
                        if (zResource != null && errorMsgCode.equals(zResource.getErrorMsg())) {
                            newModel.setErrorCode(9203L);
                            newModel.setProgress(false);
                        }
                    }
                }
                newPendingSyncModel.add(newModel);
            }
        } catch (Exception e) {
            // A failure returns the rows converted before it.
            Log.logException(e);
        }
        return newPendingSyncModel;
    }

    /**
     * Items are copied on the calling thread, so the background lock lookup does not read the live
     * list. Both results are published together on the main thread, and notifyDataSetChanged then
     * rebinds so badges and lock icons reflect them.
     */
    private void refreshSyncPendingItemsAsync() {
        List<Object> currentItems = new ArrayList<>(mItems);
        SYNC_PENDING_EXECUTOR.execute(() -> {
            List<NewPendingSyncModel> latestPendingItems = loadSyncPendingItemsFromLocalDb();
            Map<Long, Boolean> latestNotebookLockMap = loadNotebookLockMap(currentItems);
            Runnable updateUi = () -> {
                mSyncPendingItems = latestPendingItems;
                mNotebookLockedById = latestNotebookLockMap;
                notifyDataSetChanged();
            };
            // An Activity context posts through runOnUiThread; any other context uses a Handler on
            // the main looper.
            if (mContext instanceof Activity) {
                ((Activity) mContext).runOnUiThread(updateUi);
            } else {
                new Handler(Looper.getMainLooper()).post(updateUi);
            }
        });
    }

    private void setControlsParams(LinearLayout controls) {
        FrameLayout.LayoutParams controlParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                mNoteCardHeight);
        // The controls column spans the full cell height and sits at the end edge, centred
        // vertically.
        controlParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        controls.setLayoutParams(controlParams);
    }

    private void setImageParamsForNote(View image) {
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(getNoteCardWidth(), getNoteCardHeight());
        imageParams.addRule(RelativeLayout.CENTER_VERTICAL);
        image.setLayoutParams(imageParams);
    }

    @BindingAdapter({"setImageResource"})
    public static void setImageResource(ImageButton view, int resource) {
        view.setImageResource(resource);
    }

    private void setParams(NoteCardGroupGridItemBinding binding) {
        int noteControlsWidth = (int) mContext.getResources().getDimension(R.dimen.note_book_controlls_layout_chid_width);
        // Each of the three buttons is the cell height divided by 3.5, truncated; a 300 px cell
        // gives 85 px buttons, 255 px in total.
        int noteControlsHeight = (int) (mNoteCardHeight / 3.5);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(noteControlsWidth, noteControlsHeight);
        binding.noteCardLockBtn.setLayoutParams(linearLayoutParams);
        binding.noteCardInfoBtn.setLayoutParams(linearLayoutParams);
        binding.noteCardDeleteBtn.setLayoutParams(linearLayoutParams);

        setControlsParams(binding.noteCardControls);
        setImageParamsForNote(binding.fakeImage);
        setImageParamsForNote(binding.syncStatusContainer);
        setSelectedImageParams(binding.selectedImage);
    }

    /**
     * The root takes the full cell size including the margin, while inner views use the reduced
     * size from getNoteCardWidth and getNoteCardHeight.
     */
    private void setRootViewParams(FrameLayout root) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                mNoteCardWidth, mNoteCardHeight);
        root.setLayoutParams(layoutParams);
    }

    private void setSelectedImageParams(ImageView view) {
        RelativeLayout.LayoutParams imageParams = new
                RelativeLayout.LayoutParams(getNoteCardWidth(), getNoteCardHeight());
        imageParams.addRule(RelativeLayout.CENTER_VERTICAL);
        view.setLayoutParams(imageParams);
    }

    /**
     * Shows a corner sync badge for a note that has a pending row, and hides it for logged-out
     * users and during scrolling. The note's syncViewAnimated flag tracks whether the badge is
     * slid in: it is set after the slide-in and cleared when the slide-out starts, so each
     * transition plays once.
     */
    private void showSyncStatusView(ZNote note, NoteCardGroupGridItemBinding binding) {
        if (!getAccountUtil().isLoggedIn() || isScrolling) {
            binding.syncStatusContainer.setVisibility(View.GONE);
            return;
        }
        // When the badge is not slid in, the container is hidden first. It is shown again below
        // only if a pending row matches.
        if (!note.isSyncViewAnimated()) {
            binding.syncStatusContainer.setVisibility(View.GONE);
        }
        List<NewPendingSyncModel> iterablePendingItems = mSyncPendingItems == null
                ? Collections.emptyList()
                : mSyncPendingItems;
        NewPendingSyncModel model = null;
        // Linear scan that matches the pending row by note id; the first match wins.
        for (NewPendingSyncModel item : iterablePendingItems) {
            if (item.getModelId() == note.getId()) {
                model = item;
                break;
            }
        }
        if (model != null) {
            binding.syncStatusContainer.setVisibility(View.VISIBLE);
            binding.progressImageView.setImageResource(R.drawable.ic_sync_progress);
            if (!note.isSyncViewAnimated()) {
                // Slides the badge from an offset of its width toward the end and its height
                // upward back to its resting place, fading in the icon at the same time.
                ObjectAnimator translationXAnimator = ZNAnimationUtils.translationXAnimation(binding.progressParent, binding.progressParent.getWidth(), 0);
                ObjectAnimator translationYAnimator = ZNAnimationUtils.translationYAnimation(binding.progressParent, -(binding.progressParent.getHeight()), 0);
                ObjectAnimator fadeInAnimator = ZNAnimationUtils.fadeIn(binding.progressImageView);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(fadeInAnimator, translationXAnimator, translationYAnimator);
                animatorSet.start();
                note.setSyncViewAnimated(true);
            }
            // The rotation animator is created once and cached in the image's tag, so later binds
            // restart the same animator instead of stacking new ones.
            if (model.isProgress()) {
                if (binding.progressImageView.getTag() == null) {
                    ObjectAnimator imageObjectAnimator = ZNAnimationUtils.repeateRotateAnimation(binding.progressImageView);
                    binding.progressImageView.setTag(imageObjectAnimator);
                }
                ((ObjectAnimator) binding.progressImageView.getTag()).start();
            } else if (model.getErrorCode() > 0 && model.getErrorCode() != -20) {
                if (binding.progressImageView.getTag() != null) {
                    ((ObjectAnimator) binding.progressImageView.getTag()).cancel();
                }
                binding.progressImageView.setRotation(0);
                binding.progressImageView.setAnimation(null);
                binding.progressImageView.setImageResource(R.drawable.ic_sync_error);
            } else {
                if (binding.progressImageView.getTag() != null) {
                    ((ObjectAnimator) binding.progressImageView.getTag()).cancel();
                }
                binding.progressImageView.setRotation(0);
                binding.progressImageView.setAnimation(null);
            }
        } else {
            // No pending row remains but the badge is slid in. The done icon fades in, then after
            // 500 ms the badge slides back out, and the container is hidden when the slide ends.
            if (note.isSyncViewAnimated()) {
                binding.progressImageView.setRotation(0);
                binding.progressImageView.setImageResource(R.drawable.ic_done);

                if (binding.progressImageView.getTag() != null) {
                    ((ObjectAnimator) binding.progressImageView.getTag()).cancel();
                }
                ZNAnimationUtils.fadeIn(binding.progressImageView, 500);
                ObjectAnimator translationXAnimator = ZNAnimationUtils.translationXAnimation(binding.progressParent, 0, binding.progressParent.getWidth());
                ObjectAnimator translationYAnimator = ZNAnimationUtils.translationYAnimation(binding.progressParent, 0, -(binding.progressParent.getHeight()));
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(translationXAnimator, translationYAnimator);
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        super.onAnimationEnd(animator);
                        binding.syncStatusContainer.setVisibility(View.GONE);
                    }
                });
                animatorSet.setStartDelay(500);
                animatorSet.start();
                note.setSyncViewAnimated(false);
            }
        }
    }

    public void add(int pos, ZNote object) {
        super.add(pos, object);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    /**
     * Returns null for positions past the end instead of throwing.
     */
    @Override
    public ZNote getItem(int position) {
        if (position < mItems.size()) {
            return (ZNote) mItems.get(position);
        }
        return null;
    }

    /**
     * Builds a new list by casting every item to ZNote.
     */
    public List<ZNote> getNoteList() {
        List<ZNote> notes = new ArrayList<>();
        for (Object object : getItems()) {
            notes.add((ZNote) object);
        }
        return notes;
    }

    /**
     * Never returns null.
     */
    public List<NewPendingSyncModel> getSyncPendingItems() {
        return mSyncPendingItems != null ? mSyncPendingItems : Collections.emptyList();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getViewWithoutControls(position, convertView, parent);
    }

    // Reloads snapshots of visible cards whose image has not been loaded yet.
    public void rebindVisibleSnaps(AbsListView listView) {
        if (listView == null) {
            return;
        }
        // Child i corresponds to adapter position firstVisiblePosition + i. Unlike getView, a
        // reload happens only when the identity tag is missing or the view has no drawable, not
        // when the tag differs.
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        for (int i = 0; i < listView.getChildCount(); i++) {
            View child = listView.getChildAt(i);
            if (child == null) {
                continue;
            }
            NoteCardGroupGridItemBinding binding = DataBindingUtil.bind(child);
            if (binding == null) {
                continue;
            }
            int position = firstVisiblePosition + i;
            if (position >= 0 && position < mItems.size()) {
                Object object = mItems.get(position);
                if (object instanceof ZNote) {
                    ImageView fakeView = binding.fakeImage;
                    if (fakeView.getTag(R.id.note_snap_identity_key) == null || fakeView.getDrawable() == null) {
                        loadNoteBookCovers(fakeView, (ZNote) object);
                    }
                }
            }
        }
    }

    /**
     * Replaces the first item with the same id and passes a copy of the list to set. The loop
     * breaks right afterwards, so iteration does not continue past the change.
     */
    public void refreshItem(ZNote note) {
        for (Object object : mItems) {
            if (note.getId().equals(((ZNote) object).getId())) {
                mItems.set(mItems.indexOf(object), note);
                set(new ArrayList(mItems));
                break;
            }
        }
    }

    public void refreshSyncStatus() {
        refreshSyncPendingItemsAsync();
    }

    public void remove(int position) {
        remove(mItems.get(position));
    }

    /**
     * Sets the card height from the display helper and the width equal to it. Passing true also
     * increments configVersion, so every recycled cell is resized on its next bind; the new size
     * reaches cells only as they are bound again.
     */
    public void setHeightAndWidth(boolean isConfigChange) {
        isConfigChanged = isConfigChange;
        if (isConfigChange) configVersion++;
        mNoteCardHeight = DisplayUtils.getNoteCardWidthHeightWithoutMargin(mContext,
                NBUtil.isMultiWindow(mContext));
        mNoteCardWidth = mNoteCardHeight;
    }

    public void setScrolling(boolean scrolling) {
        isScrolling = scrolling;
    }

    /**
     * Every position can be dragged to reorder.
     */
    @Override
    public boolean isReOrderableItem(int position) {
        return true;
    }

    /**
     * Stored as the root view's tag. configVersion starts at 0, matching the adapter's initial
     * version, so cells created before any configuration change are not resized twice.
     */
    public class GridViewHolder {
        View view;
        int configVersion;
    }

    /**
     * Tints the card's info button: the app's primary colour for a favourite card, otherwise the
     * icon colour of the theme (white on the dark theme, the grey icon colour on the light one).
     */
    private void setTintColor(Boolean isFavourite, ImageButton button, boolean nightMode) {
        // A missing button is ignored.
        if (button == null) {
            return;
        }
        int colorRes = Boolean.TRUE.equals(isFavourite) ? R.color.colorPrimary : (nightMode ? R.color.white : R.color.gray_icon_color);
        button.setColorFilter(androidx.core.content.ContextCompat.getColor(mContext, colorRes));
    }
}
