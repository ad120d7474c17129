/*
 * Builds fixed-size square cards for a grid of ZGridItemModel items, each wrapping a ZNote,
 * ZNoteGroup or ZNotebook as its object. getView inflates a data-bound card only when there is no
 * view to recycle, and sizes its controls from the card size at that point. On every call it sets
 * the lock and favourite icon ids on the model before binding it. refreshObjects re-reads each
 * wrapped object from the database by id, swaps it into its model and redraws the grid once. The
 * note data helper is fetched from the application on first use.
 */
package com.zoho.notebook.favourite.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.databinding.FavouriteItemBinding;
import com.zoho.notebook.models.ZGridItemModel;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.utils.NBUtil;
import com.zoho.notebook.widgets.gridview.BaseZNGridAdapter;

import java.util.List;

/**
 * Grid adapter for the favourites screen: one square card per favourite note, note group or
 * notebook, with lock and favourite buttons and the selection mark.
 */
public class ZFavouriteAdapter extends BaseZNGridAdapter {
    private final Context mContext;
    /**
     * Cards are square: both sizes come from one display value, which differs in multi-window
     * mode, and stay fixed for the adapter's life.
     */
    private int mNoteCardWidth;
    private int mNoteCardHeight;
    public boolean isScrolling;
    private ZNoteDataHelper mNoteDataHelper;

    public ZFavouriteAdapter(Context context, List<ZGridItemModel> items, int columnCount) {
        super(context, items, columnCount);
        mContext = context;
        mNoteCardHeight = mNoteCardWidth = DisplayUtils.getNoteCardWidthHeightWithoutMargin(mContext, NBUtil.isMultiWindow(mContext));
    }

    /**
     * Fetched on first use rather than in the constructor, then reused by every refresh.
     */
    private ZNoteDataHelper getNoteDataHelper() {
        if (mNoteDataHelper == null) {
            mNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper();
        }
        return mNoteDataHelper;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FavouriteItemBinding binding;
        // The binding rides in the view tag, so a recycled card skips inflation and keeps the
        // layout params set here.
        if (convertView == null) {
            binding = FavouriteItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
            convertView.setLayoutParams(new FrameLayout.LayoutParams(mNoteCardWidth, mNoteCardHeight));
            setParams(binding);
        } else {
            binding = (FavouriteItemBinding) convertView.getTag();
        }
        ZGridItemModel model = (ZGridItemModel) getItem(position);
        // Only notes can be locked; groups and notebooks always get the lock icon.
        boolean isLocked = model.getFavObject() instanceof ZNote && ((ZNote) model.getFavObject()).isLocked();
        // Example: a locked note whose lock session has expired gets ic_unlock_gray; a locked note
        // with a live session, or any unlocked item, gets ic_lock_gray.
        model.setLockResourceId(isLocked && NoteBookBaseApplication.getInstance().getUserPreferences().isLockSessionExpired()
                ? R.drawable.ic_unlock_gray : R.drawable.ic_lock_gray);
        // The icon shows the action, so a favourite item gets the unfavourite icon.
        model.setFavResourceId(model.isFavourite() ? R.drawable.ic_unfavourite : R.drawable.ic_favourite);
        binding.setModel(model);
        // Bindings apply now, so a recycled card does not show the previous item's data until the
        // next frame.
        binding.executePendingBindings();
        return convertView;
    }

    /**
     * Reloads each card's object from the database, so edits made elsewhere show on the next draw.
     */
    public void refreshObjects() {
        for (Object item : getItems()) {
            // Items that are not ZGridItemModel are left alone.
            if (!(item instanceof ZGridItemModel)) {
                continue;
            }
            ZGridItemModel model = (ZGridItemModel) item;
            Object favObject = model.getFavObject();
            Object fresh = null;
            if (favObject instanceof ZNote) {
                fresh = getNoteDataHelper().getNoteForId(((ZNote) favObject).getId());
            } else if (favObject instanceof ZNoteGroup) {
                fresh = getNoteDataHelper().getNoteGroupForId(((ZNoteGroup) favObject).getId());
            } else if (favObject instanceof ZNotebook) {
                fresh = getNoteDataHelper().getNoteBookForId(((ZNotebook) favObject).getId());
            }
            // If the record is gone from the database, the stale object is kept rather than set to
            // null.
            if (fresh != null) {
                model.setFavObject(fresh);
            }
        }
        // One redraw after every item has been refreshed.
        notifyDataSetChanged();
    }

    private void setParams(FavouriteItemBinding binding) {
        Resources resources = mContext.getResources();
        int widthDivider = (int) resources.getDimension(R.dimen.note_book_controlls_layout_chid_width);
        // Each control button has a fixed width from resources and a height of the card height
        // divided by 3.5; for example, a 350 px card gives 100 px buttons.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(widthDivider, (int) ((double) mNoteCardHeight / 3.5));
        binding.noteCardLockBtn.setLayoutParams(buttonParams);
        binding.noteCardInfoBtn.setLayoutParams(buttonParams);
        binding.noteCardDeleteBtn.setLayoutParams(buttonParams);
        FrameLayout.LayoutParams controlParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, mNoteCardHeight);
        controlParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        binding.noteCardControls.setLayoutParams(controlParams);
        int margin = DisplayUtils.getNoteCardMargin(mContext, NBUtil.isMultiWindow(mContext));
        // The image and the selection overlay are both inset by the card margin in each dimension
        // and centred vertically, so the selection mark covers exactly the image.
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(mNoteCardWidth - margin, mNoteCardHeight - margin);
        imageParams.addRule(RelativeLayout.CENTER_VERTICAL);
        binding.fakeImage.setLayoutParams(imageParams);
        RelativeLayout.LayoutParams selectedParams = new RelativeLayout.LayoutParams(mNoteCardWidth - margin, mNoteCardHeight - margin);
        selectedParams.addRule(RelativeLayout.CENTER_VERTICAL);
        binding.selectedImage.setLayoutParams(selectedParams);
    }
}
