/*
 * Shows, in a vertical RecyclerView, the sync items still pending and those that failed. The
 * activity stored in onAttach serves as context for the layout manager and for ZSyncCapsuleHelper.
 * onViewCreated sets up the list and then loads items: getPendingSyncItems refills one shared list
 * from two helper queries and hands it to the adapter. The fragment also inflates sync_now_menu.
 */
package com.zoho.notebook.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.k_2;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.adapters.PendingSyncAdapter;
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule;
import com.zoho.notebook.nb_sync.sync.ZSyncCapsuleHelper;

import java.util.ArrayList;
import java.util.List;

public class SyncNowFragment extends BaseFragment {
    private RecyclerView mPendingSyncItemRecyclerView;
    private Activity activity;
    /**
     * This list object is only cleared and refilled, never replaced, so the adapter built from it
     * keeps seeing current items.
     */
    private List<ZSyncCapsule> mPendingSyncCapsuleList = new ArrayList<>();
    private PendingSyncAdapter mPendingSyncAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.recycle_view_layout, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be set up first, because setPendingAdapter uses the RecyclerView.
        initalizeViews(view);
        getPendingSyncItems();
    }

    private void getPendingSyncItems() {
        try {
            // Clearing first keeps repeated loads from duplicating entries.
            mPendingSyncCapsuleList.clear();
            ZSyncCapsuleHelper mZSyncCapsuleHelper = new ZSyncCapsuleHelper(activity);
            // Pending items from the sync table come first and error packets are appended after;
            // nothing removes an item found by both queries.
            mPendingSyncCapsuleList.addAll(mZSyncCapsuleHelper.checkForPendingSyncsOutOfSyncTable(false));
            mPendingSyncCapsuleList.addAll(mZSyncCapsuleHelper.getPendingErrorPackets());
            setPendingAdapter(mPendingSyncCapsuleList);
        } catch (Exception e) {
            NoteBookApplication.logException(e);
        }
    }

    private void initalizeViews(View view) {
        mPendingSyncItemRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        LinearLayoutManager llm = new LinearLayoutManager(activity);
        mPendingSyncItemRecyclerView.setLayoutManager(llm);
        mPendingSyncItemRecyclerView.setItemAnimator(new k_2());
    }

    private void setPendingAdapter(List<ZSyncCapsule> mPendingSyncCapsuleList) {
        // The adapter is made only once and holds the field list itself; each new view gets it
        // again, which also shows the refilled list.
        if (mPendingSyncAdapter == null) {
            mPendingSyncAdapter = new PendingSyncAdapter(mPendingSyncCapsuleList);
        }
        mPendingSyncItemRecyclerView.setAdapter(mPendingSyncAdapter);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for use as a context later, in onViewCreated.
        this.activity = activity;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.sync_now_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * An empty interface with no members.
     */
    public interface OnNewsItemSelectedListener {
    }
}
