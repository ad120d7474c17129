/*
 * Holds the views of a chat row that can show a date label, an info message or a loading
 * indicator. The constructor looks each view up once, hides the date and loading sections, and
 * tints the loading spinner when ZiaTheme supplies a loading colour.
 */
package com.zoho.zia.ui.viewholder;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zia.R;
import com.zoho.zia_sdk.ui.views.FontTextView;
import com.zoho.zia.utils.ZiaTheme;

/**
 * ViewHolder for info message types.
 * 1. Date types
 * 2. Loading types
 */
public class InfoViewHolder extends RecyclerView.ViewHolder
{
    public LinearLayout datelayout,loadinglayout;
    public FontTextView datetextview, infomsgview;

    public InfoViewHolder(View itemview)
    {
        super(itemview);
        datelayout = (LinearLayout) itemview.findViewById(R.id.chat_date_layout);
        datetextview = (FontTextView ) itemview.findViewById(R.id.datetext);
        // Hidden at creation, so it stays hidden unless a caller sets it visible.
        datelayout.setVisibility(View.GONE);

        infomsgview=(FontTextView)itemview.findViewById(R.id.info_msg);

        loadinglayout = (LinearLayout) itemview.findViewById(R.id.chat_loading_layout);
        loadinglayout.setVisibility(View.GONE);
        // SRC_ATOP keeps the spinner's shape and alpha but replaces its colour. The null check
        // skips tinting when the layout has no such progress bar.
        if(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_LOADING_COLOR)!=null) {
            ProgressBar progressBar = (ProgressBar) itemview.findViewById(R.id.chat_loading_layout_progressbar);
            if (progressBar != null) {
                progressBar.getIndeterminateDrawable().setColorFilter(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_LOADING_COLOR),
                        PorterDuff.Mode.SRC_ATOP);
            }
        }
    }
}
