/*
 * Builds and immediately shows a dialog that pages horizontally through contact card merge
 * conflicts, one snapped page per conflict. The constructor inflates the view, attaches an adapter
 * that reports choices to conflictItemClick, and sizes the window to the device. Picking an item
 * or pressing Next forwards the choice and moves to the next page. On the last page the dialog
 * closes, and its dismiss listener calls onMergeConflictDialogDismiss. When scrolling settles, a
 * scroll listener updates the Previous button and the Next/Done label.
 */
package com.zoho.notebook.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.zoho.notebook.R;
import com.zoho.notebook.adapters.CardScanningConflictAdapter;
import com.zoho.notebook.contactcard.fragment.BaseContactCardFragment;
import com.zoho.notebook.nb_core.utils.DisplaySize;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.utils.NBUtil;
import com.zoho.notebook.widgets.CustomTextView;

import java.util.ArrayList;

public class ContactCardMergeConflictDialog extends AlertDialog.Builder implements View.OnClickListener, CardScanningConflictAdapter.OnConflictItemClick {
    public Activity mContext;
    public AlertDialog mDialog;
    public ArrayList<BaseContactCardFragment.MergeConflictModel> mergeConflictModelList;
    public MergeConflictListener mergeItemClick;
    public CustomTextView tvNextOrDone, tvPrevious;
    public RecyclerView mConflictRecyclerView;
    public LinearSmoothScroller smoothScroller = null;

    /**
     * The dialog is created and shown within initializeDialog, so constructing this object is
     * enough to display it.
     */
    public ContactCardMergeConflictDialog(Activity context, ArrayList<BaseContactCardFragment.MergeConflictModel> mergeConflicts, MergeConflictListener mergeListener) {
        super(NBUtil.getContextThemeWrapper(context));

        this.mContext = context;
        this.mergeConflictModelList = mergeConflicts;
        this.mergeItemClick = mergeListener;
        this.setIcon(0);
        initializeDialog();
    }

    /**
     * The order matters: the view is set before create, the dialog is shown before its window
     * attributes are copied and overwritten, and the dismiss listener is attached last.
     */
    private void initializeDialog() {
        LayoutInflater inflater = mContext.getLayoutInflater();
        View mFilePickerView = inflater.inflate(R.layout.card_scanner_conflict_view, null);
        mConflictRecyclerView = (RecyclerView) mFilePickerView.findViewById(R.id.conflict_recycler_view);
        tvNextOrDone =  mFilePickerView.findViewById(R.id.tv_Next);
        tvPrevious =  mFilePickerView.findViewById(R.id.tv_Previous);
        mConflictRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        smoothScroller = new LinearSmoothScroller(mContext);
        SnapHelper snapHelper = new LinearSnapHelper();
        // Snapping leaves one page fully visible, which is what getCurrentPositionFromRecyclerView
        // reads as the current conflict.
        snapHelper.attachToRecyclerView(mConflictRecyclerView);
        setConflictViewPager();
        tvNextOrDone.setOnClickListener(this);
        tvPrevious.setOnClickListener(this);
        this.setView(mFilePickerView);

        mDialog = this.create();
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        // Without a window the dialog is neither shown nor sized here, though the dismiss listener
        // is still attached.
        if (window != null) {
            window.getAttributes().windowAnimations = R.style.dialog_animation;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mDialog.show();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            mContext.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            int height = displayMetrics.heightPixels;
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(mDialog.getWindow().getAttributes());
            layoutParams.gravity = Gravity.CENTER;
            // Tablets get 60% by 65% of the contact card screen size, other devices 85% by 55% of
            // the display, e.g. a 1080 by 2000 display gives a 918 by 1100 dialog.
            if (DisplayUtils.isTablet(mContext)) {
                DisplaySize displaySize = DisplayUtils.getContactCardActivityWidthAndHeight(mContext, NBUtil.isMultiWindow(mContext));
                layoutParams.width = (int) (displaySize.width * 0.6f);
                layoutParams.height = (int) (displaySize.height * 0.65f);
            } else {
                layoutParams.width = (int) (width * 0.85f);
                layoutParams.height = (int) (height * 0.55f);
            }
            window.setAttributes(layoutParams);
        }
        // Every way the dialog closes, by Next, Done or an item choice, reaches the listener
        // through this callback.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mergeItemClick != null) {
                    mergeItemClick.onMergeConflictDialogDismiss();
                }
            }
        });
    }

    /**
     * Negative targets are ignored, so Previous on the first page does nothing. The single
     * scroller is reused for each jump.
     */
    private void scrollToPosition(int targetPosition) {
        if (targetPosition >= 0) {
            if (smoothScroller == null) smoothScroller = new LinearSmoothScroller(mContext);
            smoothScroller.setTargetPosition(targetPosition);
            mConflictRecyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
        }
    }

    private void setConflictViewPager() {
        // With a null or empty list no adapter or scroll listener is attached, and the pager stays
        // blank.
        if (mergeConflictModelList != null && mergeConflictModelList.size() > 0) {
            CardScanningConflictAdapter cardScanningConflictAdapter = new CardScanningConflictAdapter(mContext, mergeConflictModelList, this);
            mConflictRecyclerView.setAdapter(cardScanningConflictAdapter);
            setRecyclerViewScrollListener();
        }
    }

    /**
     * Returns -1 when no page is fully visible, such as mid-scroll, or when there is no recycler
     * view.
     */
    private int getCurrentPositionFromRecyclerView() {
        int mCurrentPosition = -1;
        if (mConflictRecyclerView != null) {
            LinearLayoutManager layoutManager = ((LinearLayoutManager) mConflictRecyclerView.getLayoutManager());
            mCurrentPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        }
        return mCurrentPosition;
    }

    private void setRecyclerViewScrollListener() {
        mConflictRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The buttons update only once scrolling stops. With 3 conflicts, page 0 hides
                // Previous and shows Next, and page 2 shows Previous and Done.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int position = getCurrentPositionFromRecyclerView();
                    if (position >= 0) {
                        if (position > 0) {
                            tvPrevious.setVisibility(View.VISIBLE);
                        } else {
                            tvPrevious.setVisibility(View.GONE);
                        }
                        if (position == (mergeConflictModelList.size() - 1)) {
                            tvNextOrDone.setText(R.string.COM_NOTEBOOK_DONE);
                        } else {
                            tvNextOrDone.setText(R.string.next);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void conflictItemClick(BaseContactCardFragment.MergeConflictModel conflictModel, int position) {
        if (mergeItemClick != null) {
            mergeItemClick.onMergeConflictItemClick(conflictModel, position);
        }
        if (position == mergeConflictModelList.size() - 1) {
            if (mDialog != null) mDialog.dismiss();
        }else {
            scrollToPosition(position + 1);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps made while no page is fully visible are ignored.
        int position = getCurrentPositionFromRecyclerView();
        if(position < 0) return;
        switch (v.getId()) {
            case R.id.tv_Next:
                if(position == mergeConflictModelList.size() - 1){
                    mDialog.dismiss();
                }else {
                    scrollToPosition(position + 1);
                }
                break;
            case R.id.tv_Previous:
                scrollToPosition(position - 1);
                break;
        }
    }

    public interface MergeConflictListener {
        void onMergeConflictItemClick(BaseContactCardFragment.MergeConflictModel conflictModel,int position);
        void onMergeConflictDialogDismiss();
    }
}
