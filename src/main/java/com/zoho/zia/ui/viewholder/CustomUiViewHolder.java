package com.zoho.zia.ui.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import com.zoho.zia.R;
import com.zoho.zia.ui.ChatActivity;

/**
 * View holder for {@link RecyclerView.ViewHolder} handles custom UI messages
 */

public class CustomUiViewHolder extends BaseViewHolder {
    /**
     * Name header layout, hidden for custom UI messages.
     */
    public LinearLayout nameHeaderLayout;

    /**
     * Initialize a newly created view holder handles custom UI item
     *
     * @param view         The new created itemview
     */
    public CustomUiViewHolder(View view) {
        super(view);
        // Like the base class, the name header is looked up and hidden only inside ChatActivity;
        // elsewhere nameHeaderLayout stays null.
        if (view.getContext() instanceof ChatActivity) {
            nameHeaderLayout = (LinearLayout) view.findViewById(R.id.name_header_layout);
            nameHeaderLayout.setVisibility(View.GONE);
        }
    }
}
