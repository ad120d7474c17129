/*
 * Looks up and caches the views of one chat message row in public fields, for subclasses and the
 * adapter code that binds them. It starts the date, time, selection, loading and resend sections
 * hidden, and tints the sender avatar, its circle and the loading spinner with theme colors when
 * the theme defines them. Setup runs only when the view's context is a ChatActivity; otherwise
 * every view field stays null. Any exception during setup is caught and printed, so fields after
 * the failing step also stay null.
 */
package com.zoho.zia_sdk.ui.viewholder;

import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zia_sdk.R;
import com.zoho.zia_sdk.ui.ChatActivity;
import com.zoho.zia_sdk.ui.views.FontTextView;
import com.zoho.zia_sdk.utils.ZiaTheme;

public class BaseViewHolder extends RecyclerView.ViewHolder
{
    /**
     * Not assigned in this constructor, so it is false until a caller sets it.
     */
    public boolean isleft;

    public LinearLayout datelayout;
    public FontTextView datetextview;
    
    public LinearLayout timeparent;
    public FontTextView timetextview;
    
    public LinearLayout sendernameheader;
    public RelativeLayout senderdpparent;
    public ImageView senderdp;
    public FontTextView sendernameview;
    
    public LinearLayout msgtypesholder;
    public LinearLayout mainmsgview;
    
    public RelativeLayout selectionlayout;
    
    public LinearLayout chatitemparent;
    public LinearLayout loadinglayout;
    
    public RelativeLayout resendview;
    public RelativeLayout sending_layout;
    public LinearLayout chat_new_conversation;

    public BaseViewHolder(final View view)
    {
        super(view);
        // Only a ChatActivity context gets any setup; for any other context the holder is built
        // with all view fields null and no theme applied.
        if(view.getContext() instanceof ChatActivity) {
            ZiaTheme.color ziaChatLoadingColor = ZiaTheme.color.ZIA_CHAT_LOADING_COLOR;
            ZiaTheme.color ziaChatChatbubbleLeftImageBg = ZiaTheme.color.ZIA_CHAT_CHATBUBBLE_LEFT_IMAGE_BG;
            ZiaTheme.color ziaChatChatbubbleLeftImage = ZiaTheme.color.ZIA_CHAT_CHATBUBBLE_LEFT_IMAGE;
            // A view missing from the inflated layout makes findViewById return null, and the
            // following setVisibility or cast throws. The catch then ends setup at that point, so
            // later lookups and tints never run for this holder.
            try {
                datelayout = view.findViewById(R.id.chat_date_layout);
                datetextview = view.findViewById(R.id.datetext);
                // The date, time, selection, loading and resend sections all start hidden, so
                // binding code has to make visible only the sections a given message needs.
                datelayout.setVisibility(View.GONE);

                timeparent = view.findViewById(R.id.chattimeparent);
                timeparent.setVisibility(View.GONE);

                timetextview = view.findViewById(R.id.timetextview);
                timetextview.setAllCaps(false);

                sendernameheader = view.findViewById(R.id.name_header_layout);

                senderdpparent = view.findViewById(R.id.senderdpparent);
                senderdp = view.findViewById(R.id.senderdp);

                sendernameview = view.findViewById(R.id.sendernameview);

                msgtypesholder = view.findViewById(R.id.msgtypes_holder);

                LinearLayout innercontentview = view.findViewById(R.id.msgcontenview);
                mainmsgview = view.findViewById(R.id.messagesmainview);

                selectionlayout = view.findViewById(R.id.foregroundselectionview);
                selectionlayout.setVisibility(View.GONE);

                chatitemparent = view.findViewById(R.id.chatitemparent);

                loadinglayout = view.findViewById(R.id.chat_loading_layout);
                loadinglayout.setVisibility(View.GONE);

                resendview = view.findViewById(R.id.resend_layout);
                resendview.setVisibility(View.GONE);

                sending_layout = view.findViewById(R.id.sending_layout);

                ProgressBar sending_progress = sending_layout.findViewById(R.id.sending_progress);

                chat_new_conversation = view.findViewById(R.id.chat_new_conversation);

                // Each theme color is applied only when colorDataSet has an entry for it; when it
                // has none, the color from the layout stays.
                if (ZiaTheme.getInstance().colorDataSet.get(ziaChatChatbubbleLeftImage) != null) {
                    senderdp.setColorFilter(ZiaTheme.getInstance().colorDataSet.get(ziaChatChatbubbleLeftImage));
                }
                // This casts the avatar circle's background to GradientDrawable. If the background
                // is any other drawable, the cast throws, and the catch skips the loading-spinner
                // tint that follows.
                if (ZiaTheme.getInstance().colorDataSet.get(ziaChatChatbubbleLeftImageBg) != null) {
                    ((GradientDrawable)senderdpparent.getBackground()).setColor(ZiaTheme.getInstance().colorDataSet.get(ziaChatChatbubbleLeftImageBg));
                }
                if (ZiaTheme.getInstance().colorDataSet.get(ziaChatLoadingColor) != null) {
                    // The spinner is looked up only here and checked for null, so a row layout
                    // without it is still set up without error.
                    ProgressBar chatProgressBar = view.findViewById(R.id.chat_loading_layout_progressbar);
                    // SRC_ATOP replaces the color of the spinner's visible pixels and keeps their
                    // transparency, so its shape is unchanged.
                    if (chatProgressBar != null) chatProgressBar.getIndeterminateDrawable().setColorFilter(ZiaTheme.getInstance().colorDataSet.get(ziaChatLoadingColor), PorterDuff.Mode.SRC_ATOP);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
