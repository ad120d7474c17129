/*
 * Holds an app row's view, the icon handler and runnable from its latest bind, and a weak
 * reference to the activity so the row does not keep the activity reachable. When the view leaves
 * the window, it cancels pending icon work on that handler.
 */
package com.zoho.zanalytics.crosspromotion;

import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zanalytics.AppticsCrossPromotionActivity;

import java.lang.ref.WeakReference;

/**
 * Item View of a App Item
 */
class CrossPromotionAppItem extends RecyclerView.ViewHolder {
    public View contentView;
    public Runnable imageFetchRunnable;
    public CrossPromotionImageFetchHandler handler;
    public WeakReference<AppticsCrossPromotionActivity> weakActivity;

    public CrossPromotionAppItem(@NonNull View itemView, AppticsCrossPromotionActivity activity) {
        super(itemView);
        this.contentView = itemView;
        weakActivity = new WeakReference<>(activity);

        // we are adding a listener to know when the view is no longer displayed on the screen
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // The handler stays null until a bind with a cache miss. Removal affects only
                // messages with code 1 and posts of the stored runnable queued on this handler.
                if(handler != null) {
                    handler.removeMessages(1);
                    handler.removeCallbacks(imageFetchRunnable);
                }
            }
        });
    }
}
