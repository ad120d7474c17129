/*
 * Lists pending ZSyncCapsule items in a RecyclerView, one row each with a text line, a sync button
 * and a progress circle. onCreateViewHolder inflates a row and its holder looks up the three views
 * once; onBindViewHolder then fills them for a position. A capsule with priority 4 shows the
 * button, and any other priority shows the progress circle. Tapping the button switches only that
 * row's views to the progress state and leaves the list untouched.
 */
package com.zoho.notebook.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule;

import java.util.List;

public class PendingSyncAdapter extends RecyclerView.g_2<PendingSyncAdapter.PendingItemViewHolder> {

    /**
     * Held by reference and may be null; getItemCount treats null as an empty list.
     */
    public List<ZSyncCapsule> mPendingItemList;

    public class PendingItemViewHolder extends RecyclerView.c0{
        public TextView mItemTextView;
        public ProgressBar mProgressBar;
        public Button mSyncItemButton;

        public PendingItemViewHolder(View itemView) {
            super(itemView);
            setItemTextView((TextView) itemView.findViewById(R.id.item_text_view));
            setSyncItemButton((Button) itemView.findViewById(R.id.sync_particular_item_btn));
            setProgressBar((ProgressBar) itemView.findViewById(R.id.progress_circle));
        }

        public TextView getItemTextView() {
            return mItemTextView;
        }

        public Button getSyncItemButton() {
            return mSyncItemButton;
        }

        public ProgressBar getProgressBar() {
            return mProgressBar;
        }

        public void setItemTextView(TextView itemTextView) {
            this.mItemTextView = itemTextView;
        }

        public void setSyncItemButton(Button syncItemButton) {
            this.mSyncItemButton = syncItemButton;
        }

        public void setProgressBar(ProgressBar progressBar) {
            this.mProgressBar = progressBar;
        }
    }

    public PendingSyncAdapter(List<ZSyncCapsule> pendingItemList){
        setPendingItemList(pendingItemList);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the adapter can exist before any data is set.
        return getPendingItemList()!=null ? getPendingItemList().size() : 0;
    }

    public List<ZSyncCapsule> getPendingItemList() {
        return mPendingItemList;
    }

    public void setPendingItemList(List<ZSyncCapsule> pendingItemList) {
        this.mPendingItemList = pendingItemList;
    }

    @Override
    public void onBindViewHolder(PendingItemViewHolder holder, int position) {
        if(holder!=null) {
            // The list is read without a null check; the RecyclerView binds only positions below
            // getItemCount, which is zero when the list is null.
            ZSyncCapsule syncCapsule = getPendingItemList().get(position);
            holder.getItemTextView().setText(getPendingEvent(syncCapsule));
            // Both branches set both views because a recycled holder keeps the visibility left by
            // its previous item.
            if (syncCapsule.getPriority() == 4) {
                holder.getSyncItemButton().setVisibility(View.VISIBLE);
                holder.getProgressBar().setVisibility(View.GONE);
            } else {
                holder.getSyncItemButton().setVisibility(View.GONE);
                holder.getProgressBar().setVisibility(View.VISIBLE);
            }
            // The holder rides on the button's tag so the click handler can find its own row from
            // the clicked view; every bind installs a new listener that replaces the previous one.
            holder.getSyncItemButton().setTag(holder);
            holder.getSyncItemButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final PendingItemViewHolder pendingItemViewHolder = (PendingItemViewHolder) v.getTag();
                    // Only view state changes here; the next bind of this position resets the
                    // views from the capsule's priority.
                    pendingItemViewHolder.getSyncItemButton().setVisibility(View.GONE);
                    pendingItemViewHolder.getProgressBar().setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public PendingItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed for layout params with attachToRoot false, because the RecyclerView
        // adds the row itself.
        View pendingItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pending_sync_item, parent, false);
        return new PendingItemViewHolder(pendingItemView);
    }

    private String getPendingEvent(ZSyncCapsule syncCapsule){
        return null;
    }
}
