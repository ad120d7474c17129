// Stands in for HorizontalAdapter of the DragBoardView library (served only from JitPack): the adapter of
// the board's columns; a long-pressed column is dragged through DragHelper to a new place in the row.
package com.zoho.notebook.noteboards.dragboardview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class HorizontalAdapter<VH extends HorizontalAdapter.ViewHolder> extends RecyclerView.Adapter<VH>
        implements DragHorizontalAdapter {

    protected Context mContext;
    protected List<DragColumn> mData = new ArrayList<>();
    protected DragHelper dragHelper;

    public HorizontalAdapter(Context context) {
        this.mContext = context;
    }

    public abstract int getContentLayoutRes();

    public abstract VH onCreateViewHolder(View view, int viewType);

    public abstract void onBindContentViewHolder(VH holder, DragColumn column, int position);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(getContentLayoutRes(), parent, false);
        return onCreateViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        DragColumn column = mData.get(position);
        holder.itemView.setTag(column);
        onBindContentViewHolder(holder, column, position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setData(List<DragColumn> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public List<DragColumn> getData() {
        return mData;
    }

    public void appendNewColumn(DragColumn column) {
        mData.add(column);
        notifyItemInserted(mData.size() - 1);
    }

    public void setDragHelper(DragHelper dragHelper) {
        this.dragHelper = dragHelper;
    }

    public void dragCol(VH holder) {
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION || dragHelper == null) return;
        onDragIn(position, mData.get(position));
        dragHelper.dragCol(holder.itemView, position);
    }

    void moveColumn(int fromPosition, int toPosition) {
        mData.add(toPosition, mData.remove(fromPosition));
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onDragIn(int position, DragColumn column) {
    }

    @Override
    public void onDrop(int fromPosition, int toPosition, DragColumn column) {
        notifyItemChanged(toPosition);
    }

    public abstract static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
            findViewForContent(itemView);
        }

        public abstract void findViewForContent(View parent);

        public abstract RecyclerView getRecyclerView();
    }
}
