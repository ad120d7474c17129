/*
 * Shows a static tips layout at a given size. setActionBar makes the layout's toolbar the
 * activity's support action bar, with a custom view whose title reads the tips caption in bold.
 */
package com.zoho.notebook.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zoho.notebook.R;

public class TipsView extends FrameLayout {

    public Toolbar toolBar;
    public View v, actionBarView;

    public TipsView(Context context, int viewWidth, int viewHeight) {
        super(context);
        init(context, viewWidth, viewHeight);
    }

    private void init(Context context, int viewWidth, int viewHeight){
        v = LayoutInflater.from(context).inflate(R.layout.settings_tips_layout, null);
        if (v != null){
            // Inflated with no parent, so these params carry the requested size into the
            // FrameLayout.
            v.setLayoutParams(new LinearLayout.LayoutParams(viewWidth, viewHeight));

        }
        addView(v);
    }

    /**
     * Casts the context to AppCompatActivity, so the host must be one.
     */
    public void setActionBar() throws Resources.NotFoundException{
        toolBar = (Toolbar) v.findViewById(com.zoho.notebook.nb_data.R.id.tool_bar);
        final AppCompatActivity activity = (AppCompatActivity) getContext();
        activity.setSupportActionBar(toolBar);
        final ActionBar actionBar = activity.getSupportActionBar();
        actionBar.setCustomView(R.layout.actionbar_note_color);
        // Setting only DISPLAY_SHOW_CUSTOM replaces the other display flags and hides the default
        // title; the next line adds the up arrow back.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setElevation(0f);

        actionBarView = actionBar.getCustomView();
        TextView title = actionBarView.findViewById(R.id.title);
        // Keeps the title's current font family and only makes it bold.
        title.setTypeface(title.getTypeface(), Typeface.BOLD);
        title.setText(R.string.COM_NOTEBOOK_TIPS);
    }

}
