package com.zoho.shapes.view.delegate;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Chains several ShowTouchDelegate instances under string tags; a touch goes to each in turn until
 * one reports it handled.
 */
public class CompositeTouchDelegate extends TouchDelegate {

    /**
     * Insertion-ordered so iteration order matches registration order; re-putting an existing tag
     * keeps its original position.
     */
    private LinkedHashMap<String, ShowTouchDelegate> showTouchDelegatesLHM = new LinkedHashMap<>();

    /**
     * Creates the composite delegate with a default delegate registered under "EditableArea".
     *
     * @param bounds             bounds in which touches are forwarded
     * @param delegationViewList views that receive the forwarded touches
     * @param rotation           rotation of the delegate views in degrees
     * @param unRotatedWidth     width of the view before rotation
     * @param unRotatedHeight    height of the view before rotation
     */
    public CompositeTouchDelegate(Rect bounds, List<View> delegationViewList, float rotation, float unRotatedWidth, float unRotatedHeight) {
        // The base delegate is only satisfied here; every event is routed through the map, so the
        // list must have at least one view or get(0) throws.
        super(bounds, delegationViewList.get(0));
        showTouchDelegatesLHM.put("EditableArea", new ShowTouchDelegate(bounds, delegationViewList, rotation, unRotatedWidth, unRotatedHeight));
    }


    public CompositeTouchDelegate(Rect bounds, List<View> delegationViewList) {
        // Defaults to no rotation, with the bounds' own size as the unrotated size.
        this(bounds, delegationViewList, 0, bounds.width(), bounds.height());
    }

    /**
     * Reusing the tag "EditableArea" replaces the default delegate.
     */
    public void addDelegate(String tag, ShowTouchDelegate showTouchDelegate) {
        showTouchDelegatesLHM.put(tag, showTouchDelegate);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // most recently added delegates get the event first
        ArrayList arrayList = new ArrayList(showTouchDelegatesLHM.keySet());
        // Walks keys from last to first, so a later tag shadows earlier ones when their bounds
        // overlap.
        for (int i = arrayList.size() - 1; i >= 0; i--) {
            // Throws NullPointerException if the map holds a null delegate for a key.
            if (showTouchDelegatesLHM.get(arrayList.get(i)).onTouchEvent(event)) {
                return true;
            }
        }
        return false;
    }

    public void removeDelegate(String key) {
        showTouchDelegatesLHM.remove(key);
    }
}
