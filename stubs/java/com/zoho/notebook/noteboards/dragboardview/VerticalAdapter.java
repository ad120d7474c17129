// Stands in for VerticalAdapter of the DragBoardView library (served only from JitPack): the adapter of
// one column's cards; a long-pressed card is dragged through DragHelper and hidden until it is dropped.
package com.zoho.notebook.noteboards.dragboardview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class VerticalAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
        implements DragVerticalAdapter {

    protected Context mContext;
    protected List<DragItem> mData = new ArrayList<>();
    protected DragHelper dragHelper;
    private int mDragPosition = RecyclerView.NO_POSITION;

    public VerticalAdapter(Context context, DragHelper dragHelper) {
        this.mContext = context;
        this.dragHelper = dragHelper;
    }

    public abstract void onBindViewHolder(Context context, VH holder, DragItem item, int position);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        DragItem item = mData.get(position);
        holder.itemView.setVisibility(position == mDragPosition ? View.INVISIBLE : View.VISIBLE);
        holder.itemView.setTag(item);
        onBindViewHolder(mContext, holder, item, position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setData(List<DragItem> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public List<DragItem> getData() {
        return mData;
    }

    public void setDragHelper(DragHelper dragHelper) {
        this.dragHelper = dragHelper;
    }

    public void dragItem(VH holder, int parentPosition) {
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION || dragHelper == null) return;
        DragItem item = mData.get(position);
        onDrag(position, parentPosition, item);
        dragHelper.dragItem(holder.itemView, position, parentPosition, item, this);
    }

    @Override
    public void onDrag(int position, int parentPosition, DragItem item) {
        mDragPosition = position;
        notifyItemChanged(position);
    }

    @Override
    public void onDragIn(int page, int position, DragItem item) {
    }

    @Override
    public void onDrop(int page, int position, DragItem tag) {
        endDrag();
    }

    void endDrag() {
        if (mDragPosition == RecyclerView.NO_POSITION) return;
        int position = mDragPosition;
        mDragPosition = RecyclerView.NO_POSITION;
        if (position < mData.size()) notifyItemChanged(position);
    }
}
