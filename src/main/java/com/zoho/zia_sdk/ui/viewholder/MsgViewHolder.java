/*
 * Adds the message text and a separator to the base message row. It sets the theme's chat bubble
 * font on the text when the theme defines one. If setting the font fails, the error is printed and
 * the font from the layout stays.
 */
package com.zoho.zia_sdk.ui.viewholder;

import android.view.View;

import com.zoho.zia_sdk.R;
import com.zoho.zia_sdk.ui.views.FontTextView;
import com.zoho.zia_sdk.utils.ZiaTheme;

public class MsgViewHolder extends BaseViewHolder
{
    public FontTextView msg_text;
    public View mSeparator;
    public MsgViewHolder(View view)
    {
        super(view);
        ZiaTheme.font ziaChatChatbubbleText = ZiaTheme.font.ZIA_CHAT_CHATBUBBLE_TEXT;
        msg_text = view.findViewById(R.id.msg_text);
        if(ZiaTheme.getInstance().fontDataSet.get(ziaChatChatbubbleText)!=null) {
            try {
                msg_text.setTypeface(ZiaTheme.getInstance().fontDataSet.get(ziaChatChatbubbleText));
            }catch(Exception ex){
                ex.printStackTrace();
            }
        }
        mSeparator = view.findViewById(R.id.seperator);
    }
}
