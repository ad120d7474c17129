/*
 * Shows a list of attachment options, each row with a title and an icon tinted to the theme's
 * attachment icon colour, and reports taps to one registered listener by adapter position. Options
 * are appended with add and read back with get, so the listener can turn a reported position back
 * into its option. The listener has to be set before rows bind, because onBindViewHolder attaches
 * a click handler only when one is present.
 */
package com.zoho.livechat.android.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.models.SalesIQAttachmentDialog;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.ResourceUtil;

import java.util.ArrayList;

public class AttachmentDialogAdapter extends RecyclerView.Adapter<AttachmentDialogAdapter.AttachmentDialogViewHolder> {
    private DialogClickListener clickListener;
    /**
     * Starts empty and only grows through add, so get(position) needs a position below the number
     * of options added so far.
     */
    private ArrayList<SalesIQAttachmentDialog> items = new ArrayList<>();

    public AttachmentDialogAdapter() {
    }

    public void add(SalesIQAttachmentDialog dialog) {
        items.add(dialog);
    }

    public SalesIQAttachmentDialog get(int position) {
        return items.get(position);
    }

    @Override
    public AttachmentDialogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.siq_item_attachment_dialog, parent, false);
        return new AttachmentDialogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AttachmentDialogViewHolder holder, int position) {
        SalesIQAttachmentDialog dialog = items.get(position);
        holder.titleView.setText(dialog.getTitle());
        // The tint is resolved from siq_chat_input_attachment_iconcolor in the row's own context
        // on every bind, so each row follows the theme in effect at bind time.
        holder.iconView.setImageDrawable(LiveChatUtil.changeDrawableColor(holder.itemView.getContext(), dialog.getIconResID(), ResourceUtil.getColorAttribute(holder.itemView.getContext(), R.attr.siq_chat_input_attachment_iconcolor)));
        if (clickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens rather than captured at bind time,
                    // so it matches the row's current place; RecyclerView reports -1 (NO_POSITION)
                    // for a row that is no longer in the adapter.
                    clickListener.onItemClick(holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    /**
     * Only rows bound after this call get a click handler; rows already on screen keep what they
     * had until they are bound again.
     */
    public void setDialogClickListener(DialogClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface DialogClickListener {
        /**
         * Receives the tapped row's position, which can be passed to get to obtain the chosen
         * option.
         */
        public void onItemClick(int position);
    }

    public class AttachmentDialogViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView iconView;

        public AttachmentDialogViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.siq_attachment_dialog_image);
            titleView = itemView.findViewById(R.id.siq_attachment_dialog_text);
            // Set once when the holder is built, since holders are reused across many binds.
            titleView.setTypeface(DeviceConfig.getRegularFont());
        }
    }
}
