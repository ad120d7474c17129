/*
 * Shows a list of sentences followed by one extra trailing row, and reports a tapped sentence to
 * an OnHelpItemClickListener. getItemCount adds the trailing row. onBindViewHolder fills the
 * sentence rows, and on the trailing row it clears the text and shows the empty view. Each
 * MyViewHolder wires its own click handler, so the listener has to be set before holders are
 * created, since MyViewHolder checks for it only once, in its constructor.
 */
package com.zoho.zia.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zia.R;
import com.zoho.zia.handlers.OnHelpItemClickListener;
import com.zoho.zia.utils.ZiaTheme;

import java.util.ArrayList;

public final class CallInvocationsAdapter extends RecyclerView.Adapter<CallInvocationsAdapter.MyViewHolder> {
    private ArrayList<String> sentences;
    private OnHelpItemClickListener mItemClickListener;
    public CallInvocationsAdapter(ArrayList<String> arrayList) {
        sentences = arrayList;
    }

    @Override
    public int getItemCount() {
        // With three sentences this reports four rows; position 3 is the trailing row, which
        // onBindViewHolder blanks and the click handler ignores.
        return sentences.size()+1;
    }

    /**
     * The list reference is replaced and every row redrawn; click handlers read the field when
     * tapped, so they use the new list.
     */
    public void setData(ArrayList<String> arrayList){
        this.sentences = arrayList;
        notifyDataSetChanged();
    }

    /**
     * Holders built before this call keep no click handler, because MyViewHolder attaches one only
     * when the listener is already non-null.
     */
    public void setItemClickListener(OnHelpItemClickListener itemClickListener){
        this.mItemClickListener=itemClickListener;
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        View emptyView;
        TextView sentencesView;
        public MyViewHolder(View view) {
            super(view);
            emptyView=view.findViewById(R.id.emptyview);
            sentencesView=view.findViewById(R.id.sentencesview);
            if(sentencesView!=null)
                sentencesView.setTextSize(20);

            if(mItemClickListener!=null){
                view.findViewById(R.id.sentencesitem).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // On the trailing row the adapter position equals sentences.size(), so a
                        // click there is ignored.
                        int position = getAdapterPosition();
                        if(position < sentences.size()){
                            mItemClickListener.onHelpItemSelected(sentences.get(position));
                        }
                    }
                });
            }
        }

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        if(sentences != null) {
            // Only real sentence rows get text; the trailing row has its text cleared.
            if(sentences.size() > position){
                String sentence = sentences.get(position);
                holder.sentencesView.setText(sentence);
            }else{
                holder.sentencesView.setText("");
            }
            if (ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CALL_ZIA_TEXT_COLOR) != null) {
                holder.sentencesView.setTextColor(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CALL_ZIA_TEXT_COLOR));
            }
            // Recycled holders can come from the trailing row, so the empty view is hidden again
            // on every other row.
            if(position == sentences.size()){
                holder.emptyView.setVisibility(View.VISIBLE);
            }else{
                holder.emptyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ziasdk_item_invocation_sentences, parent, false);
        if(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CALL_WINDOW_BACKGROUND)!=null){
            view.setBackgroundColor(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CALL_WINDOW_BACKGROUND));
        }
        return new MyViewHolder(view);
    }
}
