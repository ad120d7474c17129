/*
 * Supplies rows to a list that mixes notebooks and note groups, each wrapped in a MixedModel.
 * getView inflates or reuses a row, sets its background and an optional tick mark, then binds it
 * with loadNotebook or loadNoteGroup according to the type of the wrapped object. The dark-mode
 * and lock-mode flags are cached in fields and refreshed only when row 0 is bound, so later rows
 * reuse those values. The holder of the row being bound sits in the shared mHolder field, which
 * both load methods read, so they must run from getView after mHolder is set.
 */
package com.zoho.notebook.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zoho.notebook.R;
import com.zoho.notebook.editor.WebNoteEditorOutline;
import com.zoho.notebook.glide.ImageCacheUtils;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.models.zn.MixedModel;
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.utils.ThemeUtils;
import com.zoho.notebook.widgets.ShadowImageView;

import java.util.List;

public class NoteBookListAdapter extends BaseAdapter {

    private boolean isDarkMode;
    private boolean isLockModeEnabled;
    private Context mContext;
    private LayoutInflater inflater;
    private List<MixedModel> items;
    private ListViewHolder mHolder;
    private boolean isTickViewEnabled;
    /**
     * Holds an item id, not a position; -1 marks no selection and is compared with getItemId when
     * the tick is drawn.
     */
    private long selectedId = -1;

    {
        isLockModeEnabled = false;
        isDarkMode = false;
    }


    public NoteBookListAdapter(Context context, List<MixedModel> items) {
        this.mContext = context;
        this.items = items;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public MixedModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Notebooks and note groups report their own ids; any other wrapped object gets 0.
        MixedModel mm = items.get(position);
        if (mm.getModelObj() instanceof ZNotebook) {
            return ((ZNotebook) mm.getModelObj()).getId();
        } else if (mm.getModelObj() instanceof ZNoteGroup) {
            return ((ZNoteGroup) mm.getModelObj()).getId();
        }
        return 0;
    }

    /**
     * Returns the selected item id set through setSelectedId.
     */
    public long getSelectedPosition() {
        return selectedId;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflater.inflate(R.layout.notebook_list_items, viewGroup, false);
            mHolder = new ListViewHolder();
            mHolder.coverImage = (ShadowImageView) view.findViewById(R.id.notebook_list_image);
            mHolder.groupImage = (ShadowImageView) view.findViewById(R.id.group_list_image);
            mHolder.coverImage.setDoNotAddShadow(true);
            mHolder.groupImage.setDoNotAddShadow(true);
            mHolder.lockImage = (ImageView) view.findViewById(R.id.locked_image);
            mHolder.notebookTitle = (CustomTextView) view.findViewById(R.id.notebook_list_title);
            mHolder.groupTitle = (CustomTextView) view.findViewById(R.id.group_list_title);
            mHolder.groupParent = (CustomTextView) view.findViewById(R.id.group_parent);
            mHolder.tickView = (ImageView) view.findViewById(R.id.item_tick);
            mHolder.groupListContainer = view.findViewById(R.id.group_list_container);
            view.setTag(mHolder);
        } else {
            mHolder = (ListViewHolder) view.getTag();
        }
        // Both flags are re-read only while row 0 is being bound, and every other row uses the
        // values cached then.
        if (position == 0) {
            isLockModeEnabled();
            isDarkMode = ThemeUtils.isDarkMode();
        }
        LinearLayout itemView = (LinearLayout) view.findViewById(R.id.notebook_list_item);
        itemView.setBackground(new ColorDrawable(ColorUtil.getColorByThemeAttr(
                mContext, R.attr.colorPrimary, R.color.application_container_background_color
        )));
        // On tablets in dark mode the navigation background colour replaces the primary colour.
        // This check reads ThemeUtils directly rather than the cached flag.
        if (DisplayUtils.isTablet(mContext) && ThemeUtils.isDarkMode()) {
            itemView.setBackground(new ColorDrawable(ColorUtil.getColorByThemeAttr(
                    mContext, R.attr.nav_bg_color,
                    R.color.application_container_background_color
            )));
        }

        MixedModel item = getItem(position);
        if (mHolder != null) {
            // Rows are reused, so the lock icon is hidden first; loadNotebook shows it again only
            // for a locked notebook.
            mHolder.lockImage.setVisibility(View.GONE);
            if (isDarkMode) {
                mHolder.notebookTitle.setTextColor(Color.WHITE);
            } else {
                mHolder.notebookTitle.setTextColor(Color.BLACK);
            }
            // When ticks are disabled, the tick view's visibility is left as it already was.
            if (isTickViewEnabled()) {
                // With selectedId 42, only the row whose notebook or group id is 42 shows the
                // tick, in white for dark mode and black otherwise.
                if (getItemId(position) == selectedId) {
                    if (isDarkMode) {
                        mHolder.tickView.setImageResource(R.drawable.ic_done_white_24dp);

                    } else {
                        mHolder.tickView.setImageResource(R.drawable.ic_done_black_24dp);

                    }
                    mHolder.tickView.setVisibility(View.VISIBLE);
                } else {
                    mHolder.tickView.setVisibility(View.GONE);
                }
            }
            if (item.getModelObj() instanceof ZNotebook) {
                loadNotebook((ZNotebook) item.getModelObj());
            } else if (item.getModelObj() instanceof ZNoteGroup) {
                loadNoteGroup(item);
            }
        }
        return view;
    }

    /**
     * Lock icons are shown only when lock mode is on and the lock session has expired.
     */
    private void isLockModeEnabled() {
        isLockModeEnabled = WebNoteEditorOutline.isLockModeEnabled() && NoteBookBaseApplication.getInstance().getUserPreferences().
                isLockSessionExpired();
    }

    private void loadNoteGroup(MixedModel item) {
        if (item != null) {
            String title;
            // INVISIBLE keeps the cover image's space in the layout while the group image and the
            // group title and path are shown.
            mHolder.coverImage.setVisibility(View.INVISIBLE);
            mHolder.groupImage.setVisibility(View.VISIBLE);
            mHolder.groupListContainer.setVisibility(View.VISIBLE);
            mHolder.notebookTitle.setVisibility(View.GONE);
            title = item.getTitle();
            // A null or empty group title is shown as "Untitled".
            if (TextUtils.isEmpty(title)) {
                title = "Untitled";
            }

            mHolder.groupTitle.setText(title);
            mHolder.groupParent.setText(item.getParentPath());
        }

    }

    /**
     * Switches the row to notebook form by showing the cover and single title and hiding the group
     * views.
     */
    private void loadNotebook(ZNotebook item) {
        if (item != null) {
            mHolder.coverImage.setVisibility(View.VISIBLE);
            mHolder.groupImage.setVisibility(View.GONE);
            mHolder.groupListContainer.setVisibility(View.GONE);
            mHolder.notebookTitle.setVisibility(View.VISIBLE);
            mHolder.notebookTitle.setText(item.getTitle());
            if (isLockModeEnabled) {
                if (item.isLocked()) {
                    mHolder.lockImage.setVisibility(View.VISIBLE);
                }
            }
            // A cover with a preview path is loaded through the image cache. Otherwise the
            // broken-image placeholder is set, which also clears any cover left by a reused row.
            if (item.getZCover() != null && !TextUtils.isEmpty(item.getZCover().getPreviewPath())) {
                ImageCacheUtils.Companion.loadShortNotebookCovers(item.getZCover().
                        getPreviewPath(), mHolder.coverImage);
            } else {
                mHolder.coverImage.setImageResource(R.drawable.broken_image_black);
            }
        }
    }

    public boolean isTickViewEnabled() {
        return isTickViewEnabled;
    }

    /**
     * Replaces the list reference rather than copying it, then redraws.
     */
    public void setItems(List<MixedModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Redraws every row so that the tick moves to the row whose getItemId equals this id.
     */
    public void setSelectedId(long id) {
        this.selectedId = id;
        notifyDataSetChanged();
    }

    /**
     * Does not call notifyDataSetChanged, so the change appears at the next rebinding of the rows.
     */
    public void setTickViewEnabled(boolean tickViewEnabled) {
        isTickViewEnabled = tickViewEnabled;
    }

    /**
     * Created once per inflated row and stored as its tag, so reused rows skip the findViewById
     * lookups.
     */
    public class ListViewHolder {
        private ShadowImageView coverImage;
        private ShadowImageView groupImage;
        private CustomTextView notebookTitle;
        private CustomTextView groupTitle;
        private CustomTextView groupParent;
        private ImageView lockImage;
        private ImageView tickView;
        private View groupListContainer;

        private ListViewHolder() {}
    }
}
