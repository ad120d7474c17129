/*
 * Shows tagged notes, notebooks and note groups as square grid cards and overlays each note card
 * with its pending-sync state. The constructor takes a snapshot of the pending sync items, the
 * lock-mode flag and the card size. getView recycles card views, sets the lock and favourite icons
 * on the TagModel, runs showSyncStatusView for notes, and passes the model to data binding, whose
 * setSearchResult adapter loads the card image. Each refreshSyncStatus call reads the pending list
 * again and redraws the grid, so cards can animate from in progress to done.
 */
package com.zoho.notebook.tags;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.databinding.TaggedNoteItemBinding;
import com.zoho.notebook.editor.WebNoteEditorOutline;
import com.zoho.notebook.glide.ImageCacheUtils;
import com.zoho.notebook.glide.ImageLoaderTask;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.sync.SyncType;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_data.helper.AccountUtil;
import com.zoho.notebook.nb_data.helper.PendingSyncModel;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.utils.NBUtil;
import com.zoho.notebook.utils.ZNAnimationUtils;
import com.zoho.notebook.widgets.gridview.BaseZNGridAdapter;

import java.util.ArrayList;
import java.util.List;

public class ZTagAdapter extends BaseZNGridAdapter {
    /**
     * This field is static, so it is shared by all adapters, and each new adapter's constructor
     * overwrites it.
     */
    private static int mNoteCardWidth;
    private Context mContext;
    /**
     * Height is set to the same value as width, so cards are square.
     */
    private int mNoteCardHeight;
    /**
     * Read by showSyncStatusView, which hides the sync overlay entirely while the flag is true.
     */
    public boolean isScrolling;
    /**
     * A snapshot that changes only when refreshSyncStatus runs, so a sync that finishes in between
     * is not shown until then.
     */
    private ArrayList<PendingSyncModel> mSyncPendingItems;
    private AccountUtil accountUtil;
    private ZNoteDataHelper mNoteDataHelper;
    /**
     * Read once in the constructor, so a later change to lock mode needs a new adapter.
     */
    private boolean isLockModeEnabled;

    public ZTagAdapter(Context context, List<TagModel> objects, int requiredTextViewId) {
        super(context, objects, requiredTextViewId);

        mContext = context;
        mSyncPendingItems = getSyncPendingItems();
        isLockModeEnabled= WebNoteEditorOutline.isLockModeEnabled();
        setWidthAndHeight();
    }

    private void setWidthAndHeight() {
        // Both sizes include the card margin; getNoteCardWidth and getNoteCardHeight subtract it
        // for the inner views.
        mNoteCardHeight = mNoteCardWidth = DisplayUtils.getNoteCardWidthHeightWithoutMargin(mContext, NBUtil.isMultiWindow(mContext));
    }

    private ZNoteDataHelper getNoteDataHelper() {
        if(mNoteDataHelper == null) {
            // The helper is fetched lazily from the application and then reused.
            mNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper();
        }
        return mNoteDataHelper;
    }

    private int getNoteCardWidth() {
        return mNoteCardWidth - DisplayUtils.getNoteCardMargin(mContext,NBUtil.isMultiWindow(mContext));
    }

    private int getNoteCardHeight() {
        return mNoteCardHeight - DisplayUtils.getNoteCardMargin(mContext,NBUtil.isMultiWindow(mContext));
    }

    private ArrayList<PendingSyncModel> getSyncPendingItems() {
        // Only note and resource sync types are queried, and getSynPendingItem then matches the
        // results by model id.
        int[] requiredTypes = SyncType.SYNC_TYPE_FOR_PENDING_NOTE_AND_RESOURCE_ITEMS;
        ArrayList<PendingSyncModel> pendingItems = getNoteDataHelper().
                getPendingSyncItemIdBySyncType(requiredTypes);
        return pendingItems;
    }

    @Override
    @Nullable
    public CharSequence[] getAutofillOptions() {
        return new CharSequence[0];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PreparationViewHolder holder;
        if (convertView == null) {
            TaggedNoteItemBinding binding = TaggedNoteItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            holder = new PreparationViewHolder(binding);
            View view = binding.getRoot();
            view.setTag(holder);
            setRootViewParams((FrameLayout) view);
            setParams(binding);
            convertView = view;

        } else {
            holder = (PreparationViewHolder) convertView.getTag();
        }

        TagModel model = (TagModel) getItem(position);
        // A card shows ic_unlock_gray only when the lock session has expired, lock mode is on, and
        // the object is a note that is locked itself or sits in a locked notebook. Every other
        // case, including notebooks and groups, shows ic_lock_gray.
        model.setLockResourceId(NoteBookBaseApplication.getInstance().getUserPreferences().isLockSessionExpired() && isLockModeEnabled && model.getTagObject() instanceof ZNote && isConsiderAsLockState((ZNote) model.getTagObject()) ? R.drawable.ic_unlock_gray : R.drawable.ic_lock_gray);
        // A favourite item gets ic_unfavourite and any other item gets ic_favourite.
        model.setFavResourceId(model.isFavourite() ? R.drawable.ic_unfavourite : R.drawable.ic_favourite);

        // Bind is called on the recycled root view, so it works for both new and reused views; the
        // null check covers a view that has no binding.
        TaggedNoteItemBinding binding = DataBindingUtil.bind(holder.itemView);
        if (binding != null) {
            if (model.getTagObject() instanceof ZNote) {
                // Only notes carry sync state, so notebooks and groups skip the overlay.
                showSyncStatusView((ZNote) model.getTagObject(), binding);
            }
            binding.setModel(model);
            binding.executePendingBindings();
        }
        return convertView;
    }

    private void setRootViewParams(FrameLayout view) {
        // The root uses the full size with margin, while inner image views use the size without
        // it.
        int cardHeight = mNoteCardHeight;
        int cardWidth = mNoteCardWidth;
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
        view.setLayoutParams(frameParams);
    }

    private boolean isConsiderAsLockState(ZNote lockedNote) {
        // A null note counts as unlocked.
        return (lockedNote != null && (lockedNote.isLocked() || isNoteBookLocked(lockedNote)));
    }

    private boolean isNoteBookLocked(ZNote lockedNote){
        // A note with no notebook id is never treated as inside a locked notebook.
        if(lockedNote.getNotebookId()==null)
            return false;
        ZNotebook notebook = getNoteDataHelper().getNoteBookForId(lockedNote.getNotebookId());
        boolean isLocked = false;
        if(notebook!=null){
            isLocked = notebook.isLocked();
            // The lookup result is recorded on the note. When the notebook is not found, nothing
            // is recorded and the method returns false.
            lockedNote.setNoteBookLockVerified(isLocked);
        }
        return isLocked;
    }

    @BindingAdapter({"setSearchResult"})
    public static void setSearchResult(ImageView imageView, TagModel tagModel) {
        // A null model or tag object leaves the image view as it was, which on a recycled view is
        // the previous card's image.
        if (tagModel != null && tagModel.getTagObject() != null) {
            if (tagModel.getTagObject() instanceof ZNote) {
                ImageLoaderTask.INSTANCE.loadGridNoteSnap((ZNote) tagModel.getTagObject(), imageView);
            } else if (tagModel.getTagObject() instanceof ZNotebook) {
                ZNotebook notebook = (ZNotebook) tagModel.getTagObject();
                // The notebook cover view is made invisible before its cover load is started.
                imageView.setVisibility(View.INVISIBLE);
                ImageCacheUtils.Companion.loadNotebookCovers(notebook.getZCover().getPreviewPath(), imageView);
            } else if (tagModel.getTagObject() instanceof ZNoteGroup) {
                ImageLoaderTask.INSTANCE.loadGridNoteGroup((ZNoteGroup) tagModel.getTagObject(), imageView, null);
            }
        }
    }

    private void setParams(TaggedNoteItemBinding binding) {
        Resources resources = mContext.getResources();
        int width_divider = (int) resources.getDimension(R.dimen.note_book_controlls_layout_chid_width);
        // Control buttons take a fixed width from resources and 1/3.5 of the card height; for
        // example, a 350 px card gives 100 px buttons.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(width_divider, (int) ((double) mNoteCardHeight / 3.5));
        binding.noteCardLockBtn.setLayoutParams(linearParams);
        binding.noteCardInfoBtn.setLayoutParams(linearParams);
        binding.noteCardDeleteBtn.setLayoutParams(linearParams);
        setImageParamsForNote(binding.syncStatusContainer);
        setImageParamsForNote(binding.fakeImage);
        setControlsParams(binding.noteCardControls);
        setSelectedImageParams(binding.selectedImage);
    }



    private void showSyncStatusView(final ZNote note, final TaggedNoteItemBinding mBinding) {
        // When the user is logged out or the grid is scrolling, the overlay is hidden and no sync
        // state is checked. If the note is not mid-animation, the overlay is hidden first and is
        // shown again only if a pending item is found.
        if (!getAccountUtil().isLoggedIn() || isScrolling) {
            mBinding.syncStatusContainer.setVisibility(View.GONE);
            return;
        } else {
            if(!note.isSyncViewAnimated()){
                mBinding.syncStatusContainer.setVisibility(View.GONE);
            }
        }
        PendingSyncModel syncModel = getSynPendingItem(note.getId());
        if (syncModel != null) {
            mBinding.syncStatusContainer.setVisibility(View.VISIBLE);
            mBinding.progressImageView.setImageResource(R.drawable.ic_sync_progress);
            // The flag on the ZNote makes the slide-in run once per sync: the overlay moves in
            // from its width to the right and its height above, while the icon fades in.
            if(!note.isSyncViewAnimated()){
                ObjectAnimator syncTranslationX = ZNAnimationUtils.translationXAnimation(mBinding.progressParent, mBinding.progressParent.getWidth(), 0);
                ObjectAnimator syncTranslationY = ZNAnimationUtils.translationYAnimation(mBinding.progressParent, -mBinding.progressParent.getHeight(), 0);
                ObjectAnimator fadeInAnimator = ZNAnimationUtils.fadeIn(mBinding.progressImageView);
                AnimatorSet syncAnimatorSet = new AnimatorSet();
                syncAnimatorSet.playTogether(fadeInAnimator, syncTranslationX, syncTranslationY);
                syncAnimatorSet.start();
                note.setSyncViewAnimated(true);
            }

            // When the sync status equals 8013, a repeating rotation runs. The animator is created
            // once, stored in the progress image's tag and restarted on later binds, so recycled
            // views do not create extra animators.
            if (syncModel.getSyncStatus() == 8013) {
                if (mBinding.progressImageView.getTag() == null) {
                    ObjectAnimator rotateAnimation = ZNAnimationUtils.repeateRotateAnimation(mBinding.progressImageView);
                    mBinding.progressImageView.setTag(rotateAnimation);
                }
                ObjectAnimator rotateAnimation = (ObjectAnimator) mBinding.progressImageView.getTag();
                rotateAnimation.start();
            } else if (syncModel.getErrorCode() > 0) {
                if (mBinding.progressImageView.getTag() != null) {
                    ((ObjectAnimator) mBinding.progressImageView.getTag()).cancel();
                }
                mBinding.progressImageView.setRotation(0);
                mBinding.progressImageView.setAnimation(null);
                mBinding.progressImageView.setImageResource(R.drawable.ic_sync_error);
            }
        } else {
            // No pending item but the flag is still set means the sync has just finished. The done
            // icon fades in over 500 ms, and after a 500 ms delay the overlay slides back out. The
            // end listener then hides the container, and clearing the flag stops this from
            // repeating on the next bind.
            if(note.isSyncViewAnimated()){
                mBinding.progressImageView.setRotation(0);
                mBinding.progressImageView.setImageResource(R.drawable.ic_done);
                if (mBinding.progressImageView.getTag() != null) {
                    ((ObjectAnimator) mBinding.progressImageView.getTag()).cancel();
                }
                ZNAnimationUtils.fadeIn(mBinding.progressImageView,500);
                ObjectAnimator syncTranslationX = ZNAnimationUtils.translationXAnimation(mBinding.progressParent,0, mBinding.progressParent.getWidth());
                ObjectAnimator syncTranslationY = ZNAnimationUtils.translationYAnimation(mBinding.progressParent,0, -mBinding.progressParent.getHeight());
                AnimatorSet syncAnimatorSet = new AnimatorSet();
                syncAnimatorSet.playTogether(syncTranslationX,syncTranslationY);
                syncAnimatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mBinding.syncStatusContainer.setVisibility(View.GONE);
                    }
                });
                syncAnimatorSet.setStartDelay(500);
                syncAnimatorSet.start();
                note.setSyncViewAnimated(false);
            }

        }
    }

    /**
     * Stored as the root view's tag so getView can reuse it. The RecyclerView base class only
     * keeps itemView here.
     */
    public class PreparationViewHolder extends RecyclerView.ViewHolder {
        private TaggedNoteItemBinding binding;

        public PreparationViewHolder(TaggedNoteItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(TagModel model) {
            // Sets the model and flushes the bindings at once, without the icon or sync-state
            // updates that getView applies.
            binding.setModel(model);
            binding.executePendingBindings();
        }
    }

    private void setControlsParams(LinearLayout layout) {
        FrameLayout.LayoutParams controlParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, mNoteCardHeight);
        // The control strip takes the full card height and is pinned to the end edge, centred
        // vertically.
        controlParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        layout.setLayoutParams(controlParams);
    }

    private void setImageParamsForNote(View itemView) {
        int height = getNoteCardHeight();
        // Sized to the inner card area without the margin and centred vertically inside its
        // RelativeLayout parent.
        RelativeLayout.LayoutParams syncParams = new RelativeLayout.LayoutParams(getNoteCardWidth(), height);
        syncParams.addRule(RelativeLayout.CENTER_VERTICAL);
        itemView.setLayoutParams(syncParams);
    }

    private void setSelectedImageParams(ImageView selectedImage) {
        RelativeLayout.LayoutParams selectedParams = new RelativeLayout.LayoutParams(getNoteCardWidth(), getNoteCardHeight());
        selectedParams.addRule(RelativeLayout.CENTER_VERTICAL);
        selectedImage.setLayoutParams(selectedParams);
    }

    private AccountUtil getAccountUtil() {
        if(accountUtil == null) {
            // Created lazily on the first sync-status check and then reused.
            accountUtil = new AccountUtil();
        }
        return accountUtil;
    }

    private PendingSyncModel getSynPendingItem(long noteId) {
        // A linear scan that returns the first item with a matching model id, or null. It runs for
        // every note card that is bound.
        for (int i = 0; i < mSyncPendingItems.size(); i++) {
            if (noteId == mSyncPendingItems.get(i).getModelId()) {
                return mSyncPendingItems.get(i);
            }
        }
        return null;
    }

    public void refreshSyncStatus() {
        // Reading the list again and redrawing lets notes that are no longer pending run their
        // done animation in showSyncStatusView.
        mSyncPendingItems = getSyncPendingItems();
        notifyDataSetChanged();
    }
}
