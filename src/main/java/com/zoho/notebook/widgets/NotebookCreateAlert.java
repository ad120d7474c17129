/*
 * Builds a themed dialog with a title label, one text field and two text buttons, and reports the
 * user's choice through CustomAlertListener. The constructor inflates the layout and creates the
 * dialog at once. It also wires the keyboard Done action to the positive button and greys that
 * button while the field is empty. Callers then set captions, title, starting text and listener.
 * They must call showAlertDialog, which attaches the button click handlers, before any press
 * reaches onClick.
 */
package com.zoho.notebook.widgets;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.view.d_2;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;

public class NotebookCreateAlert extends AlertDialog.Builder implements View.OnClickListener{

	private AlertDialog mDialog;
	private TextView mTitleTV, mPositiveBtn, mNegativeBtn;
	private CustomEditText mTitleEditText;
	private CustomAlertListener mCustomAlertListener;
	private boolean isNoteGroupTitleDialog = false;
	
	/**
	 * Callback for the two buttons; onYes receives the field's text as typed.
	 */
	public interface CustomAlertListener{
		public void onNo();
		public void onYes(String title);
	}
	
	public NotebookCreateAlert(Activity mActivity) {
		super(new d_2(mActivity,R.style.AlertDialogTheme));
		
		View view = mActivity.getLayoutInflater().inflate(R.layout.notebook_create_alert, null);
		setView(view);
		// The dialog is created here, once, so later changes are applied to mDialog or to the
		// inflated views directly rather than only to the builder.
		mDialog = create();
		
		mTitleTV = (TextView)view.findViewById(R.id.title);
		mPositiveBtn = (TextView)view.findViewById(R.id.positive_btn);
		mNegativeBtn = (TextView)view.findViewById(R.id.negative_btn);
		mTitleEditText = (CustomEditText)view.findViewById(R.id.message);
		
		mTitleEditText.requestFocus();
		
		mTitleEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,KeyEvent event) {
				boolean handled = false;
				// Any other action returns false so the editor keeps its default handling; the
				// performed click only reaches onClick after showAlertDialog has set the
				// listeners.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					if(mPositiveBtn != null){
						mPositiveBtn.performClick();
						handled = true;
					}
				}
				return handled;
			}
		});
		mTitleEditText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// In group-title mode an empty text is accepted, so the caller's colour is left
				// alone. Otherwise typing "a" into an empty field switches to the positive colour,
				// and deleting it switches back to the disabled colour.
				if (!isNoteGroupTitleDialog) {
					mPositiveBtn.setTextColor(NoteBookApplication.getContext().getResources().getColor(TextUtils.isEmpty(s)?R.color.vpi__bright_foreground_disabled_holo_light:R.color.alert_dialog_positive_btn_color));
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}
	
	public void setDialogCancelable(boolean isCancellbale){
		setCancelable(isCancellbale);
		// The builder setting alone does not reach the dialog already created in the constructor,
		// so both are set.
		mDialog.setCancelable(isCancellbale);
	}
	
	public void setCustomAlertListener(CustomAlertListener customAlertListener){
		this.mCustomAlertListener = customAlertListener;
	}
	
	public void setPositiveBtnCaption(int btnCaption){
		if(mPositiveBtn != null){
			mPositiveBtn.setText(btnCaption);
		}
	}
	
	public void setNegativeBtnCaption(int btnCaption){
		if(mNegativeBtn != null){
			mNegativeBtn.setText(btnCaption);
		}
	}
	
	public void setPositiveBtnColor(int colorId){
		if(mPositiveBtn != null){
			mPositiveBtn.setTextColor(NoteBookApplication.getContext().getResources().getColor(colorId));
		}
	}
	
	public void setTitleText(int title){
		if(mTitleTV != null){
			mTitleTV.setText(title);
		}
	}
	
	public void setNoteGroupTitle(String groupTitle) {
		if(mTitleEditText != null){
			mTitleEditText.setText(groupTitle);
			// Puts the cursor after the last character, for example at position 4 for "Work".
			mTitleEditText.setSelection(mTitleEditText.getText().toString().length());
		}
	}
	
	public void setActionButtonVisiblity(TextView v,boolean isVisible) {
		if(v != null){
			// GONE rather than INVISIBLE, so a hidden button takes no layout space.
			v.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		}
	}
	
	public void setPositiveBtnVisiblity(boolean isVisible){
		setActionButtonVisiblity(mPositiveBtn, isVisible);
	}
	
	public void setNegativeBtnVisiblity(boolean isVisible){
		setActionButtonVisiblity(mNegativeBtn, isVisible);
	}
	
	public void showAlertDialog(Context context){
		setIcon(0);
	
		mPositiveBtn.setOnClickListener(this);
		mNegativeBtn.setOnClickListener(this);

		// With a non-Activity context the listeners are still attached but nothing is shown.
		if(context instanceof Activity){
			mDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation; 
			mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
			mDialog.show();
		}
	}
	
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.positive_btn:
			String title = mTitleEditText.getText().toString();
		  // Outside group-title mode an empty title returns before cancelDialog, so the dialog
		  // stays open and no callback fires.
		  if(TextUtils.isEmpty(title) && !isNoteGroupTitleDialog){  
				return;
			}
			if(mCustomAlertListener != null){
				mCustomAlertListener.onYes(title);
			}
			break;

		case R.id.negative_btn:
			if(mCustomAlertListener != null){
				mCustomAlertListener.onNo();
			}
			break;

		default:
			break;
		}
		// Reached after either button once its callback has run, closing the dialog.
		cancelDialog();
	}
	
	private void cancelDialog(){
		// Skips cancelling when the dialog was never shown or is already closed.
		if(mDialog != null && mDialog.isShowing()){
			mDialog.cancel();
		}
	}

	/**
	 * When true, empty titles are passed to onYes and the positive button colour no longer follows
	 * the text.
	 */
	public void setNoteGroupTitleDialog(boolean isNoteGroupTitleDialog) {
		this.isNoteGroupTitleDialog = isNoteGroupTitleDialog;
	}
}
