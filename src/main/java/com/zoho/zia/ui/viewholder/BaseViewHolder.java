package com.zoho.zia.ui.viewholder;

import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.RestrictTo;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zia.R;
import com.zoho.zia.ui.ChatActivity;
import com.zoho.zia_sdk.ui.views.FontTextView;
import com.zoho.zia.utils.ZiaTheme;

/**
 * Base view holder for {@link RecyclerView.ViewHolder} representing an message item.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * View represents received or sent messages.
     */
    public LinearLayout chatitemparent;
    /**
     * Wrapper layout holding time view
     */
    public LinearLayout timeparent;
    /**
     * View holding date
     */
    public LinearLayout datelayout;
    /**
     * Sender name view
     */
    public FontTextView sendernameview;
    /**
     * View holding sender name header
     */
    public LinearLayout sendernameheader;
    /**
     * TextView holding date
     */
    public FontTextView datetextview;
    /**
     * View holding the layout for new conversation
     */
    public LinearLayout chat_new_conversation;
    /**
     * TextView holding time
     */
    public FontTextView timetextview;
    /**
     * View holding message type views like placeholder,actions,teasers etc...
     */
    public LinearLayout msgtypesholder;
    /**
     * View holding sender profile pic
     */
    public ImageView senderdp;
    /**
     * View holding sender profile pic parent
     */
    public RelativeLayout senderdpparent;
    /**
     * View holding the loading
     */
    public LinearLayout loadinglayout;
    /**
     * Main view holding message content
     */
    public LinearLayout msgcontentview;
    /**
     * Main view holding all views in a vertical format.
     */
    public LinearLayout mainmsgview;
    /**
     * Foreground view shown when the message is selected
     */
    public RelativeLayout selectionlayout;
    /**
     * View holding message failed to send
     */
    public RelativeLayout resendview;
    /**
     * View holding sending progress
     */
    public RelativeLayout sending_layout;
    /**
     * View refers sending progress bar
     */
    public ProgressBar sending_progress;
    /**
     * Whether the message is aligned to the left
     */
    private boolean isleft;

    /**
     * Initialize a newly created view holder
     *
     * @param view The new created itemview
     */
    public BaseViewHolder(View view) {
        super(view);
        // Views are looked up only when inflated inside ChatActivity; in any other context every
        // view field stays null and callers must not touch them.
        if (view.getContext() instanceof ChatActivity) {
            initViews(view);
        }
    }

    /**
     * initialize views
     *
     * @param view The new created itemview
     */
    private void initViews(View view) {
        // Date, time, selection, loading and resend views start hidden; binding code is expected
        // to show them per message, so a recycled holder must reset them itself.
        datelayout =  view.findViewById(R.id.chat_date_layout);
        datetextview =  view.findViewById(R.id.datetext);
        datelayout.setVisibility(View.GONE);
        timeparent =  view.findViewById(R.id.chattimeparent);
        timeparent.setVisibility(View.GONE);
        timetextview = view.findViewById(R.id.timetextview);
        timetextview.setAllCaps(false);
        sendernameheader =  view.findViewById(R.id.name_header_layout);
        senderdpparent =  view.findViewById(R.id.senderdpparent);
        senderdp = (ImageView) view.findViewById(R.id.senderdp);
        sendernameview = view.findViewById(R.id.sendernameview);
        msgtypesholder =  view.findViewById(R.id.msgtypes_holder);
        msgcontentview =  view.findViewById(R.id.msgcontenview);
        mainmsgview =  view.findViewById(R.id.messagesmainview);
        selectionlayout =  view.findViewById(R.id.foregroundselectionview);
        selectionlayout.setVisibility(View.GONE);
        chatitemparent =  view.findViewById(R.id.chatitemparent);
        loadinglayout =  view.findViewById(R.id.chat_loading_layout);
        loadinglayout.setVisibility(View.GONE);
        resendview =  view.findViewById(R.id.resend_layout);
        resendview.setVisibility(View.GONE);
        sending_layout =  view.findViewById(R.id.sending_layout);
        // The progress bar is searched inside sending_layout, so it must be a descendant of that
        // layout.
        sending_progress =  sending_layout.findViewById(R.id.sending_progress);
        chat_new_conversation =  view.findViewById(R.id.chat_new_conversation);
        // Theme is applied after all lookups because it reads senderdp, senderdpparent,
        // timetextview and datetextview.
        setTheme(view);
    }

    /**
     * Each theme entry is applied only when set, leaving the layout defaults in place otherwise.
     */
    private void setTheme(View view) {
        ZiaTheme ziaTheme = ZiaTheme.getInstance();
        if (ziaTheme.get(ZiaTheme.color.ZIA_CHAT_CHATBUBBLE_LEFT_IMAGE) != null)
            senderdp.setColorFilter(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_CHATBUBBLE_LEFT_IMAGE).intValue());
        if (ziaTheme.get(ZiaTheme.color.ZIA_CHAT_CHATBUBBLE_LEFT_IMAGE_BG) != null) {
            // The cast requires the sender picture background to be a GradientDrawable; a null
            // background is skipped, another drawable type throws.
            GradientDrawable background = (GradientDrawable) senderdpparent.getBackground();
            if (background != null) background.setColor(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_CHATBUBBLE_LEFT_IMAGE_BG));
        }
        if (ziaTheme.get(ZiaTheme.color.ZIA_CHAT_LOADING_COLOR) != null) {
            // The loading progress bar is looked up on demand rather than kept in a field and may
            // be absent from the layout.
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.chat_loading_layout_progressbar);
            if (progressBar != null)
                progressBar.getIndeterminateDrawable().setColorFilter(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_LOADING_COLOR), PorterDuff.Mode.SRC_ATOP);
        }
        if (ziaTheme.get(ZiaTheme.color.ZIA_CHAT_CHATBUBBLE_TIME) != null)
            timetextview.setTextColor(ziaTheme.get(ZiaTheme.color.ZIA_CHAT_CHATBUBBLE_TIME));
        if (ziaTheme.get(ZiaTheme.color.ZIA_CHAT_CHATBUBBLE_DATE) != null)
            datetextview.setTextColor(ziaTheme.get(ZiaTheme.color.ZIA_CHAT_CHATBUBBLE_DATE));
        // One typeface styles both time and date text.
        Typeface typeface = ziaTheme.get(ZiaTheme.font.ZIA_CHAT_CHATBUBBLE_TEXT);
        if (typeface != null) {
            timetextview.setTypeface(typeface);
            datetextview.setTypeface(typeface);
        }
    }

    /**
     * Returns whether the message is aligned to the left
     *
     * @return true if the message is aligned to the left
     */
    public final boolean isLeft() {
        return isleft;
    }

    /**
     * Set whether the message is aligned to the left
     *
     * @param isleft true if the message is aligned to the left
     */
    public final void putGravity(boolean isleft) {
        // Only stores the flag; no view is changed here, so binding code must read isLeft to align
        // content.
        this.isleft = isleft;
    }

}
