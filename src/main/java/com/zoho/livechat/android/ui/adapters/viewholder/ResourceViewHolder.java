/*
 * Displays one knowledge-base resource as a row in a RecyclerView. The constructor looks up the
 * row's views once, gives the row a ripple background and the regular font, and keeps the click
 * callback. Each bind call then sets the icon, top padding, title and view count for that
 * position, and sends the row's clicks to the callback with the bound item's data.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.ResourceUtil;
import com.zoho.salesiqembed.ktx.ViewExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ResourceViewHolder extends RecyclerView.ViewHolder {

    private ConstraintLayout resourceParent;
    private ImageView iconView;
    private MobilistenTextView nameView;
    private MobilistenTextView viewsTextView;
    /**
     * The callback is optional. When it is null, tapping a row does nothing (see
     * notifyResourceClicked).
     */
    private Function1<SalesIQResource, Unit> onResourceClicked;

    public ResourceViewHolder(View view, Function1<SalesIQResource, Unit> onResourceClicked) {
        super(view);
        this.onResourceClicked = onResourceClicked;
        resourceParent = view.findViewById(R.id.siq_article_parent);
        // The ripple's base colour is the theme's list-item background colour, read from the row's
        // own context.
        ViewExtensionsKt.setRippleDrawable(resourceParent, ResourceUtil.getColorAttribute(resourceParent.getContext(), R.attr.siq_articles_listitem_backgroundcolor));
        iconView = (ImageView) view.findViewById(R.id.siq_article_icon);
        nameView = (MobilistenTextView) view.findViewById(R.id.siq_article_name);
        nameView.setTypeface(DeviceConfig.getRegularFont());
        viewsTextView = (MobilistenTextView) view.findViewById(R.id.siq_article_views);
        viewsTextView.setTypeface(DeviceConfig.getRegularFont());
    }

    /**
     * Passes the clicked item's data to the callback. The view argument is not used here.
     */
    private void notifyResourceClicked(SalesIQResource.Data data, View view) {
        if (onResourceClicked != null) {
            onResourceClicked.invoke(data);
        }
    }

    public void bind(SalesIQResource.Data data, int position) {
        // The theme name is compared ignoring case, so "dark" also picks the dark icon. Any other
        // name, or null (equalsIgnoreCase returns false on null), gives the light icon.
        if ("DARK".equalsIgnoreCase(ResourceUtil.getThemeName(iconView.getContext()))) {
            iconView.setImageDrawable(iconView.getContext().getResources().getDrawable(R.drawable.ic_salesiq_articles_dark, iconView.getContext().getTheme()));
        } else {
            iconView.setImageDrawable(iconView.getContext().getResources().getDrawable(R.drawable.ic_salesiq_articles, iconView.getContext().getTheme()));
        }

        // The first row gets 16dp of top padding and every other row gets 12dp. Padding is set on
        // every bind because recycled views keep their old padding. For example, a view reused
        // from position 0 at position 5 goes back to 12dp.
        int topPadding = position == 0 ? DeviceConfig.dpToPx(16) : DeviceConfig.dpToPx(12);
        itemView.setPadding(itemView.getPaddingLeft(), topPadding, itemView.getPaddingRight(), itemView.getPaddingBottom());

        // The title is HTML-unescaped before it is shown, so escaped entities in the stored title
        // appear as plain characters.
        nameView.setText(LiveChatUtil.unescapeHtml(data.getTitle()));
        setViewsCount(data);

        // The listener is set again on each bind so the lambda captures the current data, not the
        // item a recycled row held before.
        itemView.setOnClickListener(view -> notifyResourceClicked(data, view));

    }

    /**
     * Formats the stats' viewed count into the count string. For example, a count of 5 uses
     * articles_views_many with 5 filled in.
     */
    public void setViewsCount(SalesIQResource.Data resource) {
        if (resource.getStats() != null) {
            // Picks the plural string when the view count is above 1, the singular when it is
            // exactly 1, and the no-views string for 0 or below. With no stats object, the text is
            // cleared.
            String views_msg =  (resource.getStats().getViewed() > 1) ? String.format(viewsTextView.getContext().getString(R.string.articles_views_many),resource.getStats().getViewed()) : (resource.getStats().getViewed() == 1) ?  String.format(viewsTextView.getContext().getString(R.string.articles_views_one),resource.getStats().getViewed()) : viewsTextView.getContext().getString(R.string.mobilisten_article_no_views);
            viewsTextView.setText(views_msg);
        } else {
            viewsTextView.setText("");
        }
    }
}
