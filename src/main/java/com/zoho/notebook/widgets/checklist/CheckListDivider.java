/*
 * A full-width horizontal row whose only child is the check_item_divider layout, sized to the
 * check item height.
 */
package com.zoho.notebook.widgets.checklist;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zoho.notebook.R;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class CheckListDivider extends LinearLayout implements View.OnClickListener {

    public CheckListDivider(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        // Width fills the parent while height wraps the child, so the row ends up as tall as
        // check_item_height.
        setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        init();
    }

    /**
     * Adds the divider layout at the check item height; the constructor calls this.
     */
    private void init() {
        LinearLayout dividerLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.check_item_divider, null);
        // The layout is inflated with a null root, so its XML layout parameters are dropped and
        // width and height are set here. getDimension returns a float, which the cast truncates.
        dividerLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.check_item_height)));
        addView(dividerLayout);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_btn:
                ViewGroup parentView = (ViewGroup) getParent();
        }
    }
}
