/*
 * Shows the merge conflicts in a centred dialog as a horizontal, snap-paged list with one conflict
 * per page; the constructor builds and shows it. Next, Previous and picking a side all move
 * between pages by smooth scrolling. Picking a side on the last page, or pressing Done there,
 * dismisses the dialog. Each choice is forwarded to the MergeConflictListener, and any dismissal
 * calls its dismiss callback. The current page is taken as the first completely visible item, and
 * when scrolling stops the buttons are relabelled from it.
 */
package com.zoho.notebook.contactcard;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.notebook.R;
import com.zoho.notebook.contactcard.fragment.BaseContactCardFragment;
import com.zoho.notebook.nb_core.utils.DisplaySize;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.utils.NBUtil;

import java.util.ArrayList;

public class ContactCardMergeConflictDialog extends AlertDialog.Builder implements View.OnClickListener, CardScanningConflictAdapter.OnConflictItemClick {

    private ArrayList<BaseContactCardFragment.MergeConflictModel> mergeConflictModelList;
    private RecyclerView mConflictRecyclerView;
    private CustomTextView tvNextOrDone;
    private CustomTextView tvPrevious;
    private MergeConflictListener mergeItemClick;
    private Activity mContext;
    private AlertDialog mDialog;
    /**
     * Reused for every scroll started from code; each use sets a new target position before it
     * starts.
     */
    private LinearSmoothScroller smoothScroller = null;

    /**
     * Builds, shows and sizes the dialog right away, so the caller does not call show.
     */
    public ContactCardMergeConflictDialog(@NonNull Activity context, ArrayList<BaseContactCardFragment.MergeConflictModel> mergeConflictModelList, MergeConflictListener mergeItemClick) {
        super(NBUtil.getContextThemeWrapper(context));
        this.mContext = context;
        this.mergeConflictModelList = mergeConflictModelList;
        this.mergeItemClick = mergeItemClick;
        // An icon resource id of 0 means no icon.
        this.setIcon(0);
        initializeDialog();
    }


    /**
     * With page snapping, the first fully visible item is the page in view. It returns -1 when
     * there is no list, or when no item is fully visible, as during a scroll.
     */
    private int getCurrentPositionFromRecyclerView() {
        if (mConflictRecyclerView != null) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mConflictRecyclerView.getLayoutManager();
            return linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        } else {
            return -1;
        }

    }

    private void initializeDialog() {
        View bottomSheetView = mContext.getLayoutInflater().inflate(R.layout.card_scanner_conflict_view, null);
        mConflictRecyclerView = bottomSheetView.findViewById(R.id.conflict_recycler_view);
        tvNextOrDone = bottomSheetView.findViewById(R.id.tv_Next);
        tvPrevious = bottomSheetView.findViewById(R.id.tv_Previous);
        // Horizontal orientation together with PagerSnapHelper makes the list page one conflict at
        // a time.
        mConflictRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        smoothScroller = new LinearSmoothScroller(mContext);
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mConflictRecyclerView);
        // The adapter is set only for a non-empty list; with no conflicts the dialog still shows,
        // but empty.
        setConflictViewPager();
        tvNextOrDone.setOnClickListener(this);
        tvPrevious.setOnClickListener(this);
        this.setView(bottomSheetView);
        // create() builds the dialog from the view set above, so later builder calls do not change
        // mDialog.
        mDialog = create();
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.windowAnimations = R.style.dialog_animation;
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mDialog.show();

            // The size is applied after show. It copies the shown window's attributes and changes
            // only gravity, width and height.
            DisplayMetrics metrics = new DisplayMetrics();
            mContext.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels;
            int height = metrics.heightPixels;
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(mDialog.getWindow().getAttributes());
            lp.gravity = Gravity.CENTER;
            // Tablets size against the activity's area, which accounts for multi-window: 60% of
            // its width and 65% of its height. Phones use 85% by 55% of the display, so 1080x2340
            // gives 918x1287.
            if (DisplayUtils.isTablet(mContext)) {
                DisplaySize displaySize = DisplayUtils.getContactCardActivityWidthAndHeight(mContext, NBUtil.isMultiWindow(mContext));
                lp.width = (int) (displaySize.width * 0.6F);
                lp.height = (int) (displaySize.height * 0.65F);
            } else {
                lp.width = (int) (width * 0.85F);
                lp.height = (int) (height * 0.55F);
            }
            window.setAttributes(lp);
        }
        // Runs on every close, whether from the dismiss calls in this class or from the system, so
        // the listener learns of each close.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (mergeItemClick != null) {
                    mergeItemClick.onMergeConflictDialogDismiss();
                }
            }
        });
    }


    /**
     * Negative targets are ignored, so Previous on the first page does nothing. Targets past the
     * end are not checked here, and callers pass position + 1 only when not on the last page.
     */
    private void scrollToPosition(int pos) {
        if (pos >= 0) {
            if (smoothScroller == null)
                smoothScroller = new LinearSmoothScroller(mContext);
            smoothScroller.setTargetPosition(pos);
            mConflictRecyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
        }
    }

    private void setConflictViewPager() {
        if (mergeConflictModelList != null && mergeConflictModelList.size() > 0) {
            CardScanningConflictAdapter conflictAdapter = new CardScanningConflictAdapter(mContext, mergeConflictModelList, this);
            mConflictRecyclerView.setAdapter(conflictAdapter);
            setRecyclerViewScrollListener();
        }
    }


    private void setRecyclerViewScrollListener() {
        mConflictRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The buttons are updated only when scrolling settles, using the page that is then
                // fully visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int pos = getCurrentPositionFromRecyclerView();
                    if (pos < 0) {
                        return;
                    }
                    // Previous is hidden on the first page because there is nothing before it.
                    if (pos > 0) {
                        tvPrevious.setVisibility(View.VISIBLE);
                    } else {
                        tvPrevious.setVisibility(View.GONE);
                    }

                    // On the last page Next reads Done; with 3 conflicts, page 2 shows Done.
                    if (pos == mergeConflictModelList.size() - 1) {
                        tvNextOrDone.setText(R.string.COM_NOTEBOOK_DONE);
                    } else {
                        tvNextOrDone.setText(R.string.next);
                    }
                }

            }
        });
    }

    @Override
    public void conflictItemClick(BaseContactCardFragment.MergeConflictModel mergeConflictModel, int position) {
        if (mergeItemClick != null) {
            mergeItemClick.onMergeConflictItemClick(mergeConflictModel, position);
        }
        if (position == (mergeConflictModelList.size() - 1)) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        } else {
            scrollToPosition(position + 1);
        }
    }

    @Override
    public void onClick(View v) {
        // If no page is fully visible, for example mid-scroll, the tap is ignored.
        int position = getCurrentPositionFromRecyclerView();
        if (position < 0) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_Next:
                // On the last page Next acts as Done. mDialog is set by the constructor before any
                // click can arrive.
                if (position == mergeConflictModelList.size() - 1) {
                    mDialog.dismiss();
                } else {
                    scrollToPosition(position + 1);
                }

                break;
            case R.id.tv_Previous:
                scrollToPosition(position - 1);
                break;
        }
    }


    /**
     * onMergeConflictItemClick fires for each side chosen, and can fire again for a conflict the
     * user returns to. onMergeConflictDialogDismiss fires whenever the dialog closes.
     */
    public interface MergeConflictListener {

        void onMergeConflictItemClick(BaseContactCardFragment.MergeConflictModel mergeConflictModel, int pos);

        void onMergeConflictDialogDismiss();

    }

}
