/*
 * Lists API versions, showing each one rounded to a whole number and highlighting the row at the
 * selected position. setSelection stores that position and redraws the list. getView compares each
 * row's version with the selected row's and switches the indicator visibility and text colour to
 * match. The list passed in is held by reference, so remove and removeAll change the caller's
 * list.
 */
package com.zoho.notebook.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.nb_data.zusermodel.APIVersion;

import java.util.List;

public class VersionsAdapter extends BaseAdapter {

    private List<APIVersion> apiVersionList;
    /**
     * Context of this adapter instance, used to resolve colours.
     */
    private Context mContext;

    /**
     * Position of the selected row, not a list; it is 0 until setSelection is called, so the first
     * row is highlighted by default.
     */
    private int selectedList;
    private LayoutInflater inflater;

    public VersionsAdapter(Context aContext, List<APIVersion> aApiVersionList) {
        mContext = aContext;
        apiVersionList = aApiVersionList;
        inflater = LayoutInflater.from(aContext);
    }

    @Override
    public int getCount() {
        return apiVersionList.size();
    }

    @Override
    public APIVersion getItem(int position) {
        return apiVersionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getSelectedList() {
        return selectedList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        // Rows are recycled through the holder tag; the holder stays null only if inflation gave
        // no view, and then nothing is bound.
        ViewHolder holder = null;
        View itemView = null;
        if (convertView == null) {
            holder = new ViewHolder();
            itemView = inflater.inflate(R.layout.version_list_item, viewGroup, false);
            if (itemView != null) {
                holder.selctedIndicator = itemView.findViewById(R.id.selected_indicator);
                holder.version_no = itemView.findViewById(R.id.version_number);
                itemView.setTag(holder);
            }
        } else {
            itemView = convertView;
            holder = (ViewHolder) itemView.getTag();
        }

        if (holder != null) {
            // The version text must parse as a float, and it is rounded half up to an int: "2.6"
            // shows 3 and "2.4" shows 2.
            int versionValue = Math.round(Float.parseFloat(apiVersionList.get(position).getVersion()));
            holder.version_no.setText("" + versionValue);

            // == compares String references, not text, so equal versions held in separate strings
            // do not match. At the selected position the row itself always matches.
            if (getItem(selectedList).getVersion()==getItem(position).getVersion()) {
                holder.selctedIndicator.setVisibility(View.VISIBLE);
                holder.version_no.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                holder.selctedIndicator.setVisibility(View.INVISIBLE);
                holder.version_no.setTextColor(mContext.getResources().getColor(R.color.ripple_white));
            }
        }

        return itemView;
    }

    /**
     * Does not notify; the caller must call notifyDataSetChanged for the list to redraw.
     */
    public void remove(int position) {
        apiVersionList.remove(position);
    }

    public void removeAll() {
        // Removing the list's contents from itself empties it; like remove, it does not notify.
        apiVersionList.removeAll(apiVersionList);
    }

    public void setApiVersionList(List<APIVersion> aApiVersionList) {
        apiVersionList = aApiVersionList;
        notifyDataSetChanged();
    }

    public void setSelection(int position) {
        selectedList = position;
        notifyDataSetChanged();
    }

    public class ViewHolder {
        CustomTextView version_no;
        View selctedIndicator;
    }

}
