/*
 * Binds a list of notebooks to rows that show each title and, when present, a cover preview loaded
 * through CacheUtils. Rows are recycled, with a holder kept in the view's tag. A selected notebook
 * id, set from outside, drives a tick mark that is only updated while tick view is enabled.
 * Replacing the list or the selection calls notifyDataSetChanged so visible rows rebind.
 * getBitmapFromAsset is a separate helper that decodes an image from the app's assets.
 */
package com.zoho.notebook.adapters;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zoho.androidutils.widget.CustomTextView;
import com.zoho.notebook.R;
import com.zoho.notebook.utils.CacheUtils;
import com.zoho.notebook.widgets.ShadowImageView;
import com.zoho.notebook.zusermodel.ZNotebook;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class NoteBoookListAdapter extends BaseAdapter {

    private boolean isTickViewEnabled;
    private ListViewHolder mHolder;
    /**
     * Holds a notebook id, not a list position, despite the getSelectedPosition getter; -1 matches
     * no row unless a notebook has id -1.
     */
    private long selectedId = -1;
    private Context mContext;
    private List<ZNotebook> notebooklist;
    private LayoutInflater inflater;
    private CacheUtils cacheUtils;

    public NoteBoookListAdapter(Context c, List<ZNotebook> notebooklist) {
        mContext = c;
        this.notebooklist = notebooklist;
        inflater = LayoutInflater.from(c);
        cacheUtils = CacheUtils.getInstance(mContext);
    }

    public boolean isTickViewEnabled() {
        return isTickViewEnabled;
    }

    public void setTickViewEnabled(boolean tickViewEnabled) {
        isTickViewEnabled = tickViewEnabled;
    }

    public void setNotebooks(List<ZNotebook> noteBooks) {
        this.notebooklist = noteBooks;
        notifyDataSetChanged();
    }

    public void setSelectedId(long selectedId) {
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }

    public long getSelectedPosition() {
        return selectedId;
    }

    @Override
    public int getCount() {
        return notebooklist.size();
    }

    @Override
    public ZNotebook getItem(int position) {
        return notebooklist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return notebooklist.get(position).getId();
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {

        // Only a freshly inflated row pays for findViewById, while recycled rows reuse the holder
        // from the tag.
        if (v == null) {
            v = inflater.inflate(R.layout.notebook_list_items, parent, false);
            mHolder = new ListViewHolder();
            mHolder.coverImage = (ShadowImageView) v.findViewById(R.id.notebook_list_image);
            mHolder.coverImage.setDoNotAddShadow(true);
            mHolder.notebookTitle = (CustomTextView) v.findViewById(R.id.notebook_list_title);
            v.setTag(mHolder);

        } else {
            mHolder = (ListViewHolder) v.getTag();
        }

        if (mHolder != null) {
            mHolder.notebookTitle.setText(getItem(position).getTitle());
        }

        // With tick view off, the tick's visibility is not touched, so it stays as the layout or
        // an earlier binding left it. For example, a selectedId of 5 shows the tick only on the
        // row whose notebook id is 5.
        if (isTickViewEnabled()) {
            if (getItem(position).getId().longValue() == selectedId) {
                v.findViewById(R.id.item_tick).setVisibility(View.VISIBLE);
            } else {
                v.findViewById(R.id.item_tick).setVisibility(View.GONE);
            }
        }

        // Without a cover, no load is started and the image view keeps its current content.
        if (getItem(position).getZCover() != null) {
            cacheUtils.shortCutNoteBookCover(getItem(position).getZCover().getPreviewPath(), mHolder.coverImage);
        }
        return v;
    }

    public Bitmap getBitmapFromAsset(String strName) {
        AssetManager assetManager = mContext.getAssets();

        InputStream istr = null;
        // If opening fails, the exception is only printed and the null stream still goes to
        // decodeStream. Close runs only for a stream that opened.
        try {
            istr = assetManager.open(strName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(istr);
        if (istr != null) {
            try {
                istr.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return bitmap;
    }

    private class ListViewHolder {
        private ShadowImageView coverImage;
        private CustomTextView notebookTitle;
    }

}
