/*
 * Shows picked images as square tiles that can be dragged into a new order. It implements
 * ItemTouchHelperAdapter so drag callbacks reach onItemMove, which moves the model within
 * resourcesList, the same list the caller passed in, and marks it modified. Tile sizes come from
 * display metrics: the constructor calls setHeightAndWidth, and callers can call it again to
 * recompute the card side. Binding loads each model's path into its tile and tags the root view
 * with the position.
 */
package com.zoho.notebook.imagecard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.glide.ImageCacheUtils;
import com.zoho.notebook.helper.bottombar.ItemTouchHelperAdapter;
import com.zoho.notebook.interfaces.BottomMenuListener;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.utils.NBUtil;

import java.util.List;
import java.util.Locale;

public class ImageReorderAdapter extends RecyclerView.Adapter<ImageReorderAdapter.ImageReorderHolder>
        implements ItemTouchHelperAdapter {
    /**
     * Integer resource read in setHeightAndWidth and passed to DisplayUtils.getVerticalSpacing.
     */
    private int verticalMarginPerc;
    private int modifiedWidth;
    private int padding;
    private int mBottomBarHeight;
    private int mItemPadding = 0;
    private int mNoteCardWidth, mNoteCardHeight;
    private List<PhotoCardImageModel> resourcesList;
    private Context mContext;
    private RecyclerView mRecyclerView;
    private Drawable drawable;
    private BottomMenuListener mBottomMenuListener;
    private ItemTouchHelper itemTouchHelper;
    private boolean isConfigChanged = false;
    private final boolean isEnglish;
    private final boolean isTablet;

    private boolean isExpanded;

    public ImageReorderAdapter(Context mContext, List<PhotoCardImageModel> resourcesList,
                               BottomMenuListener mBottomMenuListener, RecyclerView recyclerView) {


        this.mRecyclerView = recyclerView;
        this.resourcesList = resourcesList;
        this.mBottomMenuListener = mBottomMenuListener;
        this.mContext = mContext;
        // Fixed values: modifiedWidth is what getItemWidth returns, and mBottomBarHeight scales
        // the top margin in setTextParams.
        modifiedWidth = 300;
        mBottomBarHeight = 300;
        mItemPadding = (int)(NoteBookApplication.getContext().getResources().getDimension(R.dimen.bottom_item_padding));
        // Loaded once per adapter.
        drawable = mContext.getResources().getDrawable(R.drawable.broken_image_black);
        // Locale and tablet checks are captured once, so a change of either while the adapter
        // lives is not reflected.
        isEnglish = isEnglish();
        isTablet = DisplayUtils.isTablet(mContext);

        setHeightAndWidth(false);
    }

    private boolean isEnglish(){
        return Locale.getDefault().getLanguage().equals("en");
    }

    @Override
    public int getItemCount() {
        return resourcesList.size();
    }


    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {

        // Remove-then-insert gives the right order in both directions: [A,B,C] moving 0 to 2
        // becomes [B,C] then [B,C,A], and moving 2 to 0 becomes [C,A,B].
        PhotoCardImageModel resourceItem = resourcesList.remove(fromPosition);
        // Only the dragged model is flagged; the items it shifts past are left unflagged.
        resourceItem.setIsModified(true);
        resourcesList.add(toPosition, resourceItem);

        // Reports a single move so RecyclerView can animate it instead of rebinding every row.
        notifyItemMoved(fromPosition, toPosition);

        // Every move is accepted.
        return true;
    }

    /**
     * Dismiss and move-finished are left empty, so a swipe changes nothing in the list and no work
     * runs when a drag ends.
     */
    @Override
    public void onItemDismiss(int position) {

    }

    @Override
    public void onMoveFinished() {

    }

    @Override
    public ImageReorderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_reorder_item, parent, false);
        ImageReorderHolder imageReorderHolder = new ImageReorderHolder(view);
        // The icon side is computed for each new holder from the current display; unlike
        // mNoteCardWidth, it does not subtract the vertical spacing.
        int bitmapWH = DisplayUtils.getNoteCardWidthHeightWithoutMargin(mContext, NBUtil.isMultiWindow(mContext));

        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(bitmapWH, bitmapWH);
        imageReorderHolder.mItemIcon.setLayoutParams(layoutParams);

        return imageReorderHolder;
    }

    public int getItemWidth(){
        return modifiedWidth;
    }

    public int getImageHeight(){
        return 0;
    }

    private void setRootViewParams(View view){
        view.setLayoutParams(new FrameLayout.LayoutParams(mNoteCardWidth, mNoteCardHeight));
    }

    private void setTextParams(View view){
        if(view != null) {
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Integer math: with mBottomBarHeight at 300, the top margin is 300*3/100 = 9 px.
            layoutParams.setMargins(0, mBottomBarHeight*3/100, 0, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

            view.setLayoutParams(layoutParams);
        }
    }

    private void setImageParams(View view){
        if(view != null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(mNoteCardWidth, mNoteCardHeight));
            ((RelativeLayout)view).setGravity(Gravity.CENTER);
            view.setPadding(0, mItemPadding, 0, mItemPadding);
            view.setBackground(NoteBookApplication.getContext().getResources().getDrawable(R.drawable.ripple_black));
        }
    }

    public boolean isExpanded(){
        return isExpanded;
    }

    public void setExpanded(boolean isExpanded){
        this.isExpanded = isExpanded;
    }

    /**
     * Card side = note card width without margin minus vertical spacing, both taken for the
     * current multi-window state; for example 400 and 20 give 380 for both width and height.
     */
    public void setHeightAndWidth(boolean isConfigChanged){
        this.isConfigChanged = isConfigChanged;
        verticalMarginPerc = mContext.getResources().getInteger(R.integer.note_card_vertical_margin_perc);
        padding = DisplayUtils.getVerticalSpacing(verticalMarginPerc, mContext, NBUtil.isMultiWindow(mContext));

        int startEndMargin = DisplayUtils.getNoteCardWidthHeightWithoutMargin(mContext, NBUtil.isMultiWindow(mContext));
        mNoteCardWidth = mNoteCardHeight = startEndMargin - padding;

    }

    @Override
    public void onBindViewHolder(ImageReorderHolder holder, int position) {
        PhotoCardImageModel item = resourcesList.get(position);

        // An empty path clears whatever image the recycled view last showed.
        if (!TextUtils.isEmpty(item.getPath())){
            ImageCacheUtils.Companion.loadImage(item.getPath(), holder.mItemIcon);
        } else {
            holder.mItemIcon.setImageDrawable(null);
        }

        // The tag is refreshed only on bind, and notifyItemMoved does not rebind, so after a drag
        // it can still hold the row's earlier position.
        holder.mRootView.setTag(position);

    }

    public void setItemTouchHelper(ItemTouchHelper touchHelper) {
        // Stored as given for the drag helper attached by the caller.
        this.itemTouchHelper = touchHelper;

    }

    public class ImageReorderHolder extends RecyclerView.ViewHolder {

        ImageView mItemIcon;
        View mRootView;

        public ImageReorderHolder(View itemView) {
            super(itemView);
            mRootView = itemView;

            mItemIcon = (ImageView) itemView.findViewById(R.id.item_image);
        }
    }
}
