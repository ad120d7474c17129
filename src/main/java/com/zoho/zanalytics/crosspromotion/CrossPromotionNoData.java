package com.zoho.zanalytics.crosspromotion;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item View for displaying a error msg
 */
public class CrossPromotionNoData extends RecyclerView.ViewHolder {
    /**
     * Holds the same view as the inherited itemView.
     */
    public View itemView;

    public CrossPromotionNoData(View view) {
        super(view);
        this.itemView = view;
    }
}
