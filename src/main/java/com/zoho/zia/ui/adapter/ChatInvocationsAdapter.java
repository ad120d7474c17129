/*
 * Lists invocation sentences for the chat screen, one row each with text and an arrow, and passes
 * a tapped sentence to the OnHelpItemClickListener given to the constructor. Theme color and font
 * are applied once when each holder is created; binding only sets the text. The constructor copies
 * the incoming list, while changeInvocationsCursor and setData both keep the passed list itself
 * and redraw every row.
 */
package com.zoho.zia.ui.adapter;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RestrictTo;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zia.R;
import com.zoho.zia.handlers.OnHelpItemClickListener;
import com.zoho.zia.utils.ZiaTheme;

import java.util.ArrayList;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class ChatInvocationsAdapter extends RecyclerView.Adapter<ChatInvocationsAdapter.InvocationItemViewHolder> {
    private ArrayList<String> sentenceList;
    private OnHelpItemClickListener mOnHelpItemClickListener;

    public ChatInvocationsAdapter(ArrayList<String> arrayList, OnHelpItemClickListener onHelpItemClickListener) {
        // A new list is filled here, so later changes to the caller's list do not reach this
        // adapter until one of the setters is called.
        sentenceList = new ArrayList<>();
        sentenceList.addAll(arrayList);
        mOnHelpItemClickListener=onHelpItemClickListener;
    }

    public void changeInvocationsCursor(ArrayList<String> arrayList){
        sentenceList=arrayList;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        // A null list, which either setter can store, yields zero rows here.
        return sentenceList != null ? sentenceList.size() : 0;
    }

    public void setData(ArrayList<String> arrayList){
        sentenceList = arrayList;
        notifyDataSetChanged();
    }

    public class InvocationItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout invocationItem;
        TextView sentencesView;
        ImageView arrowView;
        public InvocationItemViewHolder(View view) {
            super(view);
            invocationItem = view.findViewById(R.id.invocationItem);
            sentencesView = view.findViewById(R.id.sentencesview);
            arrowView = view.findViewById(R.id.invocation_item_arrow);

            // The one theme color tints both the sentence text and the arrow image; with no theme
            // color the layout's own colors stay.
            if (ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_INVOCATIONS_LIST) != null) {
                sentencesView.setTextColor(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_INVOCATIONS_LIST));
                arrowView.setImageTintList(ColorStateList.valueOf(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_INVOCATIONS_LIST)));
            }
            if (ZiaTheme.getInstance().get(ZiaTheme.font.ZIA_CHAT_INVOCATIONS_LIST) != null) {
                sentencesView.setTypeface(ZiaTheme.getInstance().get(ZiaTheme.font.ZIA_CHAT_INVOCATIONS_LIST));
            }
            invocationItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The sentence is looked up at tap time by adapter position, so it comes from
                    // the list most recently set.
                    mOnHelpItemClickListener.onHelpItemSelected(sentenceList.get(getAdapterPosition()));
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(InvocationItemViewHolder holder,int position) {
        String sentence = sentenceList.get(position);
        holder.sentencesView.setText(sentence);
    }

    @Override
    public InvocationItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ziasdk_item_chat_invocation_sentences, parent, false);
        return new ChatInvocationsAdapter.InvocationItemViewHolder(view);
    }
}
