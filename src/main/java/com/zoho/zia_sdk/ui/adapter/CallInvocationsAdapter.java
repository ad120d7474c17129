/*
 * Shows a list of invocation sentences in the call window, one row per sentence, followed by one
 * extra blank row that is the only row showing the spacer view. Rows take their background and
 * text colors from the shared ZiaTheme singleton, but only under the STANDARD call theme and only
 * when that color is set. Tapping a sentence row passes that sentence to the help-item listener.
 * The listener must be assigned before rows are created, because each holder checks it once when
 * it is built.
 */
package com.zoho.zia_sdk.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zia_sdk.R;
import com.zoho.zia_sdk.handlers.OnHelpItemClickListener;
import com.zoho.zia_sdk.utils.ZiaTheme;

import java.util.ArrayList;

public final class CallInvocationsAdapter extends RecyclerView.Adapter<CallInvocationsAdapter.MyViewHolder> {
    /**
     * Kept as the caller's list rather than a copy, so changes to it show up on the next bind, and
     * getItemCount reads its size directly.
     */
    public ArrayList<String> sentences;
    public OnHelpItemClickListener mItemClickListener;

    public CallInvocationsAdapter(ArrayList<String> sentences){
            this.sentences = sentences;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ZiaTheme.color colorKey = ZiaTheme.color.ZIA_CALL_WINDOW_BACKGROUND;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ziasdk_item_invocation_sentences, parent, false);
        if(ZiaTheme.getInstance().callTheme == ZiaTheme.CallTheme.STANDARD){
            if (ZiaTheme.getInstance().colorDataSet.get(colorKey) != null) {
                view.setBackgroundColor(ZiaTheme.getInstance().colorDataSet.get(colorKey));
            }
        }
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ZiaTheme.color colorKey = ZiaTheme.color.ZIA_CALL_ZIA_TEXT_COLOR;
        if(sentences!=null) {
            // the extra last row has no sentence, it only shows the empty spacer view
            if (sentences.size() > position) {
                holder.sentencesView.setText(sentences.get(position));
            } else {
                holder.sentencesView.setText("");
            }
            if(ZiaTheme.getInstance().callTheme == ZiaTheme.CallTheme.STANDARD) {
                if (ZiaTheme.getInstance().colorDataSet.get(colorKey) != null) {
                    holder.sentencesView.setTextColor(ZiaTheme.getInstance().colorDataSet.get(colorKey));
                }
            }
            // Only the row one past the last sentence shows the spacer. With 3 sentences,
            // positions 0 to 2 show text, and position 3 is blank with the spacer visible.
            if (position == sentences.size()) {
                holder.emptyView.setVisibility(View.VISIBLE);
            } else {
                holder.emptyView.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getItemCount() {
        // One more than the sentence count, to make room for the trailing spacer row, so an empty
        // list still yields one row.
        return sentences.size()+1;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView sentencesView;
        public View emptyView;
        public MyViewHolder(View view){
            super(view);
            emptyView=view.findViewById(R.id.emptyview);
            sentencesView=view.findViewById(R.id.sentencesview);
            if (sentencesView != null) {
                // The size is fixed in scaled pixels, the TextView default unit.
                sentencesView.setTextSize(20);
            }
            if (mItemClickListener != null) {
                view.findViewById(R.id.sentencesitem).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The spacer row has no sentence, so a tap on it is ignored.
                        int pos = getAdapterPosition();
                        if (pos < sentences.size()) {
                            mItemClickListener.onHelpItemSelected(sentences.get(pos));
                        }
                    }
                });
            }
        }

    }

}
