/*
 * Lists conversations in one RecyclerView, choosing a chat row or a call-history row from each
 * item's type, and keeps at most one call row expanded. Each call view holder gets two callbacks:
 * one asks whether an item is the expanded call, and the other reports a newly expanded item.
 * Reporting an item collapses the previously expanded row if it is on screen and then records the
 * new one. syncConversation replaces the whole list and rebinds every row.
 */
package com.zoho.livechat.android.ui.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.databinding.ItemCallHistoryBinding;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.conversations.ui.viewholders.CallHistoryItemViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.ConversationViewHolder;
import com.zoho.livechat.android.ui.fragments.ConversationFragment;
import com.zoho.salesiqembed.ktx.CollectionsExtensionsKt;

import java.util.List;

import kotlin.Unit;

public class ConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SalesIQChat> salesIQChats;
    private ConversationFragment.ConversationClickListener clickListener;
    /**
     * The call row currently expanded, matched by chid; null until a call is first expanded.
     */
    SalesIQChat expandedCall = null;

    @Nullable
    private Boolean isExpandedCall(SalesIQChat item) {
        if (this.expandedCall != null) {
            return item.getChid().equals(this.expandedCall.getChid());
        }
        return false;
    }

    @Nullable
    private Boolean isSameCallAsExpanded(SalesIQChat item) {
        // Expects expandedCall to be non-null; updateExpandedCall checks this and the chid before
        // passing the method as a predicate.
        return expandedCall.getChid().equals(item.getChid());
    }

    // Collapses the previously expanded call row before remembering the newly expanded one
    private void updateExpandedCall(@NonNull ViewGroup parent, SalesIQChat item) {
        // Skipped when the same chat is expanded again, so re-expanding a row never collapses it.
        if (expandedCall != null && expandedCall.getChid() != null && !expandedCall.getChid().equals(item.getChid())) {
            // Finds where the previously expanded chat sits in the current list, using the chid
            // predicate.
            int position = CollectionsExtensionsKt.aliasIndexOf(this.salesIQChats, this::isSameCallAsExpanded);
            // Returns null when that row is not laid out, for example when it is scrolled away; in
            // that case nothing is collapsed here.
            RecyclerView.ViewHolder holder = ((RecyclerView) parent).findViewHolderForAdapterPosition(position);
            if (holder instanceof CallHistoryItemViewHolder) {
                ((CallHistoryItemViewHolder) holder).collapse();
            }
        }
        // Recorded even when the chid is unchanged, so the adapter keeps the latest item object
        // for that call.
        this.expandedCall = item;
    }

    /**
     * The ordinals are the view type ids: Chat is 0 and Call is 1.
     */
    public enum Type {
        Chat,
        Call
    }

    public ConversationAdapter(List<SalesIQChat> salesIQChats, ConversationFragment.ConversationClickListener clickListener) {
        this.salesIQChats = salesIQChats;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return this.salesIQChats != null ? this.salesIQChats.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        SalesIQChat item = salesIQChats.get(position);
        // Every type other than Call, including a null type, is shown as a chat row.
        if (item.getType() == SalesIQChat.Type.Call) {
            return Type.Call.ordinal();
        } else {
            return Type.Chat.ordinal();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's class, which onCreateViewHolder chose from the view type, decides how the
        // row is filled.
        if (holder instanceof ConversationViewHolder) {
            ((ConversationViewHolder) holder).render(salesIQChats.get(position));
        } else if (holder instanceof CallHistoryItemViewHolder) {
            ((CallHistoryItemViewHolder) holder).bind(salesIQChats.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == Type.Call.ordinal()) {
            return new CallHistoryItemViewHolder(
                    ItemCallHistoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false),
                    this::isExpandedCall,
                    item -> {
                        // parent is the RecyclerView that hosts these rows, and updateExpandedCall
                        // casts it back to call findViewHolderForAdapterPosition.
                        updateExpandedCall(parent, item);
                        return Unit.INSTANCE;
                    }
            );
        } else {
            return new ConversationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.siq_item_conversation, parent, false), this.clickListener);
        }
    }

    /**
     * Stores the given list reference without copying it; expandedCall is kept, so a call with the
     * same chid still counts as expanded afterwards.
     */
    public void syncConversation(List<SalesIQChat> conversations) {
        this.salesIQChats = conversations;
        this.notifyDataSetChanged();
    }
}
