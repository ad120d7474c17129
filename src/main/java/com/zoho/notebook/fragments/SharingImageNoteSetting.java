/*
 * Shows a two-row settings list for how shared images are grouped, with a tick on the chosen row.
 * Tapping a row saves its index, 0 or 1, as the image-group preference, logs an analytics event
 * and redraws the list so the tick moves. isDataChanged compares the value recorded when the view
 * was created with the saved preference, so it reports whether the user changed the setting on
 * this screen.
 */
package com.zoho.notebook.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_data.analytics.Analytics;

import java.util.ArrayList;

public class SharingImageNoteSetting extends BaseFragment {
    /**
     * Preference value recorded at the end of onViewCreated; isDataChanged uses it as the
     * baseline.
     */
    private int currentSetting;

    /**
     * Inner, non-static adapter: it reads and writes the fragment's mSelectedPosition and
     * mItemList directly.
     */
    public class ShareImageSettingAdapter extends RecyclerView.Adapter<ShareImageSettingAdapter.ImageSettingViewHolder> {

        public class ImageSettingViewHolder extends RecyclerView.ViewHolder {
            View mRootView;
            TextView mName;
            ImageView mTickIcon;

            public ImageSettingViewHolder(View view) {
                super(view);
                mRootView = view;
                mName = (TextView) view.findViewById(R.id.item_name);
                mTickIcon = (ImageView) view.findViewById(R.id.icn_tick);
            }
        }

        @Override
        public ImageSettingViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sharing_image_setting_item, viewGroup, false);
            return new ImageSettingViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ImageSettingViewHolder imageSettingViewHolder, final int i) {
            // The tag carries the row index, which the click listener reads back.
            imageSettingViewHolder.mRootView.setTag(i);
            imageSettingViewHolder.mRootView.setOnClickListener(view -> {
                mSelectedPosition = (Integer) view.getTag();
                // The row index is the stored preference value; only indexes 0 and 1 are handled,
                // matching the two rows.
                switch (mSelectedPosition) {
                    case 0:
                        Analytics.INSTANCE.logEvent("IMAGE_GROUP_OPTIONS", "SETTINGS_PHOTO_CARD", "IMAGE_GROUP_SAME_CARD");
                        NoteBookBaseApplication.getInstance().getUserPreferences().setImageGroupSetting(0);
                        break;

                    case 1:
                        Analytics.INSTANCE.logEvent("IMAGE_GROUP_OPTIONS", "SETTINGS", "IMAGE_GROUP_SEPARATE_CARD");
                        NoteBookBaseApplication.getInstance().getUserPreferences().setImageGroupSetting(1);
                        break;
                }
                // Rebinds every row so only the newly selected row shows the tick.
                notifyDataSetChanged();
            });
            if (mSelectedPosition == i) {
                imageSettingViewHolder.mTickIcon.setVisibility(View.VISIBLE);
            } else {
                imageSettingViewHolder.mTickIcon.setVisibility(View.GONE);
            }
            imageSettingViewHolder.mName.setText(mItemList.get(i));
        }

        @Override
        public int getItemCount() {
            return mItemList.size();
        }
    }


    private ArrayList<String> mItemList = new ArrayList<>();

    /**
     * Used both as the ticked row and as the preference value, so it only matches a row when the
     * preference is 0 or 1.
     */
    private int mSelectedPosition = 0;

    public boolean isDataChanged() {
        return (currentSetting != NoteBookBaseApplication.getInstance().getUserPreferences().getImageGroupSetting());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.share_image_setting_content, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The saved preference is used directly as the ticked row index.
        mSelectedPosition = NoteBookBaseApplication.getInstance().getUserPreferences().getImageGroupSetting();
        // Clearing first keeps the list at exactly two rows when the view is created again.
        mItemList.clear();
        mItemList.add(mActivity.getResources().getString(R.string.COM_NOTEBOOK_SETTINGS_IMAGE_GROUPING_SINGLE_NOTE));
        mItemList.add(mActivity.getResources().getString(R.string.COM_NOTEBOOK_SETTINGS_IMAGE_GROUPING_INDIVIDUAL_NOTECARDS));
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        LinearLayoutManager llm = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(llm);
        ShareImageSettingAdapter adapter = new ShareImageSettingAdapter();
        recyclerView.setAdapter(adapter);
        currentSetting = NoteBookBaseApplication.getInstance().getUserPreferences().getImageGroupSetting();
    }
}
