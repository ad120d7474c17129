/*
 * Holds the views of an informational row: a date header and a loading row, both hidden at first,
 * plus the info text. The loading spinner is tinted when the theme defines a loading color. Unlike
 * BaseViewHolder, this holder does not check its context and does not catch exceptions, so a view
 * missing from the layout makes the constructor throw.
 */
package com.zoho.zia_sdk.ui.viewholder;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zia_sdk.R;
import com.zoho.zia_sdk.ui.views.FontTextView;
import com.zoho.zia_sdk.utils.ZiaTheme;

public class InfoViewHolder extends RecyclerView.ViewHolder
{
    public LinearLayout datelayout;
    public FontTextView datetextview;

    public FontTextView infomsgview;
    public LinearLayout loadinglayout;
    public InfoViewHolder(View view)
    {
        super(view);
        ZiaTheme.color ziaChatLoadingColor = ZiaTheme.color.ZIA_CHAT_LOADING_COLOR;


        datelayout = view.findViewById(R.id.chat_date_layout);
        datetextview = view.findViewById(R.id.datetext);
        datelayout.setVisibility(View.GONE);

        infomsgview = view.findViewById(R.id.info_msg);

        loadinglayout = view.findViewById(R.id.chat_loading_layout);
        loadinglayout.setVisibility(View.GONE);

        // The tint is applied only when the theme has a loading color; the null check on the
        // spinner lets a layout without one pass.
        if (ZiaTheme.getInstance().colorDataSet.get(ziaChatLoadingColor) != null){
            ProgressBar chatProgressBar = view.findViewById(R.id.chat_loading_layout_progressbar);
            if (chatProgressBar != null) chatProgressBar.getIndeterminateDrawable().setColorFilter(ZiaTheme.getInstance().colorDataSet.get(ziaChatLoadingColor), PorterDuff.Mode.SRC_ATOP);
        }
    }
}
