/*
 * Lists suggested chat invocation sentences, one row each, and passes a tapped sentence to the
 * help-item listener given at construction. Text color and typeface come from the ZiaTheme
 * singleton. They are applied once per view holder when it is created, not on each bind.
 */
package com.zoho.zia_sdk.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zia_sdk.R;
import com.zoho.zia_sdk.handlers.OnHelpItemClickListener;
import com.zoho.zia_sdk.utils.ZiaTheme;

import java.util.ArrayList;

public final class ChatInvocationsAdapter extends RecyclerView.Adapter<ChatInvocationsAdapter.MyViewHolder> {
    /**
     * Filled from a copy of the constructor's list, so later changes to the caller's list do not
     * reach this adapter.
     */
    public ArrayList<String> sentenceList = new ArrayList<String>();
    public OnHelpItemClickListener mOnHelpItemClickListener;

    public ChatInvocationsAdapter(ArrayList<String> sentences, OnHelpItemClickListener mOnHelpItemClickListener){
            this.sentenceList.addAll(sentences);
            this.mOnHelpItemClickListener=mOnHelpItemClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ziasdk_item_chat_invocation_sentences, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Binding only swaps the text, because theme styling and the click listener are set up
        // once in the holder.
        holder.sentencesView.setText(sentenceList.get(position));
    }

    @Override
    public int getItemCount() {
        return (sentenceList!=null) ? sentenceList.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView sentencesView;
        public LinearLayout invocationItem;
        public MyViewHolder(View view) {
            super(view);
            ZiaTheme.font fontToChange = ZiaTheme.font.ZIA_CHAT_INVOCATIONS_LIST;
            ZiaTheme.color colorKey = ZiaTheme.color.ZIA_CHAT_INVOCATIONS_LIST;
            invocationItem = view.findViewById(R.id.invocationItem);
            sentencesView = view.findViewById(R.id.sentencesview);
            // The theme color and font are each applied only when the theme has an entry for this
            // list; otherwise the layout defaults stay.
            if (ZiaTheme.getInstance().colorDataSet.get(colorKey) != null) {
                sentencesView.setTextColor(ZiaTheme.getInstance().colorDataSet.get(colorKey));
            }
            if (ZiaTheme.getInstance().fontDataSet.get(fontToChange) != null) {
                sentencesView.setTypeface(ZiaTheme.getInstance().fontDataSet.get(fontToChange));
            }

            invocationItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time rather than captured at creation, since a
                    // recycled holder is rebound to other rows.
                    mOnHelpItemClickListener.onHelpItemSelected(sentenceList.get(getAdapterPosition()));
                }
            });
        }

    }

}
