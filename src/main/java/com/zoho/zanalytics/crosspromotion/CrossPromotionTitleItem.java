/*
 * Holds the inflated section-title row; the adapter finds its section_title TextView through
 * contentView on each bind.
 */
package com.zoho.zanalytics.crosspromotion;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item view for the title of sub-section
 */
class CrossPromotionTitleItem extends RecyclerView.ViewHolder {
    public View contentView;

    public CrossPromotionTitleItem(@NonNull View itemView) {
        super(itemView);
        this.contentView = itemView;
    }
}
