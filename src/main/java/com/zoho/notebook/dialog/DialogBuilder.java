/*
 * Builds alert dialogs whose body is an inflated layout holding a message text view and a
 * checkbox, replacing the builder's standard message area. Both constructors inflate that layout,
 * so setMessage writes into its text view. create then dims the window behind the dialog and keeps
 * the built dialog for getAlertDialog. Callers can show or hide the checkbox, read it and attach a
 * change listener to it.
 */
package com.zoho.notebook.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zoho.notebook.R;

public class DialogBuilder extends AlertDialog.Builder {

    public TextView textView;
    public CheckBox checkBox;
    public AlertDialog alertDialog;

    public DialogBuilder(Context context) {
        super(context);
        init();
    }

    public DialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    /**
     * The view is passed to setView and its two children are looked up by id. A later setView call
     * on this builder would replace this layout, leaving textView and checkBox pointing at views
     * that are not shown.
     */
    private void init(){
        View view = View.inflate(getContext(), R.layout.alert_dialog_with_checkbox_layout, null);
        setView(view);
        textView = view.findViewById(R.id.dialog_text_view);
        checkBox = view.findViewById(R.id.checkbox);
    }

    @Override
    public AlertDialog create() {
        // Stored so getAlertDialog can return it; it stays null until create has run, either
        // directly or through show.
        alertDialog =super.create();
        alertDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        //set dim
        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        // 0.5 darkens the area behind the dialog by half; it takes effect because FLAG_DIM_BEHIND
        // was added above.
        params.dimAmount = 0.5f;
        alertDialog.getWindow().setAttributes(params);
        return alertDialog;
    }

    public AlertDialog getAlertDialog() {
        return alertDialog;
    }

    /**
     * Puts the text into the custom text view instead of the builder's own message slot and
     * returns this builder so calls can be chained. If the view lookup found nothing, the text is
     * dropped.
     */
    @Override
    public AlertDialog.Builder setMessage(CharSequence info) {
        if(textView!=null){
            textView.setText(info);
        }
        return this;
    }

    @Override
    public AlertDialog.Builder setMessage(int id) {
        if(textView!=null){
            textView.setText(id);
        }
        return this;
    }

    public boolean isChecked(){
        return checkBox.isChecked();
    }

    /**
     * Only switches between VISIBLE and GONE, because each branch acts only when the current state
     * is the opposite one; an INVISIBLE checkbox is left as it is.
     */
    public void showCheckBox(boolean show){
        if(checkBox!=null){
            if(show){
                if(checkBox.getVisibility() == View.GONE){
                    checkBox.setVisibility(View.VISIBLE);
                }
            } else {
                if(checkBox.getVisibility() == View.VISIBLE){
                    checkBox.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * A null listener is ignored, so this call cannot clear a listener that is already set.
     */
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener){
        if(checkBox!=null && onCheckedChangeListener!=null){
            checkBox.setOnCheckedChangeListener(onCheckedChangeListener);
        }
    }
}
