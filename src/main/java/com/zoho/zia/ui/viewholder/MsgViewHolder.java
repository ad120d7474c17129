/*
 * Binds the text view and separator of a chat message row. It applies the chat-bubble font from
 * ZiaTheme when the theme sets one.
 */
package com.zoho.zia.ui.viewholder;

import android.view.View;

import com.zoho.zia.R;
import com.zoho.zia_sdk.ui.views.FontTextView;
import com.zoho.zia.utils.ZiaLog;
import com.zoho.zia.utils.ZiaTheme;

/**
 * ViewHolder for message types.
 */
public class MsgViewHolder extends BaseViewHolder {

    public FontTextView msg_text;
    public View mSeparator;
    private static final String TAG ="MsgViewHolder";

    public MsgViewHolder(View itemView) {
        super(itemView);
        msg_text = (FontTextView) itemView.findViewById(R.id.msg_text);
        // Without a theme font the layout's font stays. A failure while applying the font is only
        // logged and leaves the layout font in place.
        if (ZiaTheme.getInstance().get(ZiaTheme.font.ZIA_CHAT_CHATBUBBLE_TEXT) != null) {
            try {
                msg_text.setTypeface(ZiaTheme.getInstance().get(ZiaTheme.font.ZIA_CHAT_CHATBUBBLE_TEXT));
            }catch(Exception ex){
                ZiaLog.e(TAG,ex.getMessage());
            }
        }
        mSeparator = itemView.findViewById(R.id.seperator);


    }
}
