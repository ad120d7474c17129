/*
 * Lists security question strings with a tick next to one selected row. Selection is an index that
 * starts at 0, so the first question is ticked before any tap. A tap stores the tapped question's
 * index and passes the question text to the listener. The tick is drawn only in onBindViewHolder,
 * so a new selection shows on screen only once rows are rebound.
 */
package com.zoho.notebook.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.notebook.R;

import java.util.List;

public class SecurityQuestionAdapter extends RecyclerView.Adapter<SecurityQuestionAdapter.SecurityQuestionViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(String question);

        void notifyAdapter();
    }


    private List<String> mQuestionList;
    private OnItemClickListener mListener;
    /**
     * Index into mQuestionList of the ticked row; it is shared by all holders and read by every
     * bind.
     */
    private int mSelectedPosition = 0;

    public SecurityQuestionAdapter(List<String> mQuestionList, OnItemClickListener mListener) {
        this.mQuestionList = mQuestionList;
        this.mListener = mListener;
    }

    @Override
    public int getItemCount() {
        return mQuestionList.size();
    }


    @Override
    public void onBindViewHolder(SecurityQuestionViewHolder holder, int position) {
        if (holder != null) {
            holder.bind(mQuestionList.get(position), mListener);
            // Exactly one position can match, so at most one row shows the tick, and only on rows
            // bound after the selection changed.
            if (position == mSelectedPosition) {
                holder.tickIV.setVisibility(View.VISIBLE);
            } else {
                holder.tickIV.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public SecurityQuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.security_ques_list_row, parent, false);
        return new SecurityQuestionViewHolder(itemView);
    }

    public class SecurityQuestionViewHolder extends RecyclerView.ViewHolder {
        private TextView questionTV;
        public ImageView tickIV;

        public SecurityQuestionViewHolder(View itemView) {
            super(itemView);

            questionTV = (TextView) itemView.findViewById(R.id.question_tv);
            tickIV = (ImageView) itemView.findViewById(R.id.right_arrow);
        }

        public void bind(final String item, final OnItemClickListener listener) {
            questionTV.setText(item);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is found by value, so if the same question text appears twice the
                    // first occurrence becomes selected.
                    mSelectedPosition = mQuestionList.indexOf(item);
                    if (listener != null)
                        listener.onItemClick(item);
                }
            });
        }
    }
}
