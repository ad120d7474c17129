/*
 * Builds an onboarding screen with two grids of sample note cards and plays gesture hints over
 * them. The main grid holds six single-note groups; the flick grid holds two groups, one with five
 * notes and one image note. The host drives the screen through startGridViewAnimations. That
 * method stores a state (55, 66 or 77), lets setGridFeatures pick the active grid, gestures and
 * visible container, and then runs startAnimation, which draws moving white circles over the
 * cards. Grid callbacks (touch, tap, join, shuffle) cancel those hints, record joins and turn host
 * scrolling on or off through OnboardingInterface. setListenerAndGuide must run before the view is
 * created, because onViewCreated reads the guide flag for tablet sizing.
 */
package com.zoho.notebook.onboarding;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zoho.notebook.R;
import com.zoho.notebook.adapters.NoteGroupGridAdapter;
import com.zoho.notebook.interfaces.NoteCardGridViewListener;
import com.zoho.notebook.utils.CacheUtils;
import com.zoho.notebook.utils.DisplayUtils;
import com.zoho.notebook.utils.SnapshotUtil;
import com.zoho.notebook.widgets.gridview.ZNGridView;
import com.zoho.notebook.zusermodel.ZNote;
import com.zoho.notebook.zusermodel.ZNoteGroup;

import java.util.ArrayList;
import java.util.List;

public class OnboardingNoteCardGridFragment extends OnboardingBaseFragment implements NoteCardGridViewListener {
    private View v;
    private ZNGridView noteCardGridView, noteCardFlickGridView;
    private RelativeLayout rlMainlayout,rl_pinch_gridview,rl_flick_gridview,rl_click_disable,rl_gridviews;
    private NoteGroupGridAdapter noteCardFlickGridAdapter, noteCardGridAdapter;
    /**
     * currentGridAdapter and currentGridView always refer to the same active grid: the main grid
     * after initialization and in state 66, and the flick grid once state 77 runs without a prior
     * join. onTap and onTouchListener hit-test and read items through this pair.
     */
    private NoteGroupGridAdapter currentGridAdapter;
    private ZNGridView currentGridView;
    private List<ZNoteGroup> noteGroupList, noteGroupFlickList;
    private List<ZNote> noteList;
    /**
     * fragmentState is compared with 55, 66 and 77 in setGridFeatures, startAnimation, onJoin and
     * onJoinAnimFinished. Any other value, such as the -1 argument default, selects no behavior
     * anywhere.
     */
    private int fragmentState, verticalSpacing;
    private TextView tvNoteCardsTitle, tvNoteCardsInfo, tvNoteCardsPinch, tvNoteCardsSwipe;
    /**
     * mDefaultWidth and mDefaultHeight are always equal (square cards). gridViewOffset stays 0 on
     * phones because only the tablet branch of onViewCreated assigns it.
     */
    private int mDefaultWidth, mDefaultHeight, mMarginPerc, displayWidth,displayHeight,gridviewWidth,gridViewOffset;
    private OnboardingInterface listener;
    private View mShuffledView;
    /**
     * mIsSavedCache and mIsShuffleEnd form a handshake between the background snapshot started in
     * onShuffleStart and the onShuffleEnd callback, so whichever finishes second clears the cache.
     * refreshAdapter is set by onJoinAnimFinished and tells scrollEnds or startGridViewAnimations
     * to remove the touch blocker.
     */
    private boolean mIsSavedCache = false, mIsShuffleEnd = false, refreshAdapter;
    /**
     * Acts only as a marker that hint circles are on screen: startAnimation draws nothing while it
     * is non-null, and cancelAnimation resets it to null.
     */
    private TranslateAnimation animation = null;
    private OnboardingCircleView circleView1, circleView2;
    private CacheUtils cacheUtils;
    /**
     * Nothing in this class sets the two disable flags back to false, so after the first touch
     * that cancels a hint, that hint is never drawn again. isFlickGroupMerged records a join made
     * on the flick grid, and isNotesJoined records a join made on the main grid.
     */
    private boolean disableGridPinchingAnim = false, disableGridSwipeAnim = false, isFlickGroupMerged = false, isNotesJoined = false;
    /**
     * Holds the smallest card index among joined notes, as computed by getNotePosition. The value
     * 6 means no join lowered it; state 66 resets it to 6, and startAnimation uses it in state 77
     * to decide which card the circle covers.
     */
    private int joinedNotePosition = 6;

    /**
     * isShuffling is true from the pre-execute step of onShuffleStart until onShuffleEnd, and
     * while it is set an empty-area touch does not re-enable host scrolling. isAnimationStarted is
     * true while setAlphaAnimation cross-fades the containers.
     */
    private boolean isShuffling = false, isGettingStartedGuide, isAnimationStarted = false;

    /**
     * Returns a list only after onJoin has seen a join while the flick grid was visible; in that
     * case it is the freshly regenerated flick list. Otherwise it returns null.
     */
    public List<ZNoteGroup> getFlickerList() {
        return isFlickGroupMerged ? noteGroupFlickList : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.onboarding_grid_fragment, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() must be non-null here. A missing key yields -1, which matches no state.
        fragmentState = getArguments().getInt("fragment_state", -1);
        noteCardGridView = (ZNGridView) v.findViewById(R.id.onboarding_note_card_grid_view);
        noteCardFlickGridView = (ZNGridView) v.findViewById(R.id.onboarding_note_card_flick_grid_view);
        rlMainlayout = (RelativeLayout) v.findViewById(R.id.rlonboardingLayout);
        rl_gridviews = (RelativeLayout) v.findViewById(R.id.rl_gridviews);
        tvNoteCardsTitle = (TextView) v.findViewById(R.id.tvNotecardsTitle);
        tvNoteCardsInfo = (TextView) v.findViewById(R.id.tvNotecardsInfo);
        tvNoteCardsPinch = (TextView) v.findViewById(R.id.tvNotecardsPinch);
        tvNoteCardsSwipe = (TextView) v.findViewById(R.id.tvNotecardsSwipe);
        rl_pinch_gridview = (RelativeLayout) view.findViewById(R.id.rl_pinch_gridview);
        rl_flick_gridview = (RelativeLayout) view.findViewById(R.id.rl_flick_gridview);
        rl_click_disable = (RelativeLayout) view.findViewById(R.id.rl_click_disable);

        // Tablets take their size from onboarding dimensions, or a square of the dialog width when
        // the guide flag set through setListenerAndGuide is true. Phones use the full display
        // width for both the slot and the grid, and displayHeight stays 0 there.
        if (DisplayUtils.isTablet(mActivity)){
            if (isGettingStartedGuide){
                displayWidth = displayHeight = DisplayUtils.getOnboardingDialogWidth(mActivity);
            }else {
                displayWidth = DisplayUtils.getOnboardingWidth(mActivity);
                displayHeight = DisplayUtils.getOnboardingHeight(mActivity);
            }
        }else {
            gridviewWidth = displayWidth = DisplayUtils.getDisplayWidth(mActivity);
        }


        // The main layout spans three display widths. The hint coordinates in startAnimation add
        // one or two display widths to x, placing the circles within the second or third
        // width-slot of this layout.
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(displayWidth * 3, LinearLayout.LayoutParams.MATCH_PARENT);
        rlMainlayout.setLayoutParams(linearLayoutParams);

        LinearLayout.LayoutParams tvLayoutParams = new LinearLayout.LayoutParams(displayWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        tvNoteCardsTitle.setLayoutParams(tvLayoutParams);
        tvNoteCardsInfo.setLayoutParams(tvLayoutParams);
        tvNoteCardsPinch.setLayoutParams(tvLayoutParams);
        tvNoteCardsSwipe.setLayoutParams(tvLayoutParams);

        // The grid container is one display width wide and sits below the text row, so each grid
        // slot lines up with the text views above it.
        RelativeLayout.LayoutParams rlFrameLayoutParams = new RelativeLayout.LayoutParams(displayWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        rlFrameLayoutParams.addRule(RelativeLayout.BELOW, R.id.ll_textviews);
        rl_gridviews.setLayoutParams(rlFrameLayoutParams);

        if (DisplayUtils.isTablet(mActivity)) {
            int gridLayoutHeight = displayHeight- (int)getResources().getDimension(R.dimen.onboarding_grid_height);
            // The tablet grid is as wide as the smaller of the slot width and the remaining
            // height. For example, width 800, height 900 and a dimension of 200 give a height of
            // 700, a grid width of 700 and a gridViewOffset of 50.
            gridviewWidth = Math.min(displayWidth, gridLayoutHeight);

            /* The grid is centered horizontally; gridViewOffset is the empty space on each side of it. */
            RelativeLayout.LayoutParams rlGridViewParams = new RelativeLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            rlGridViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            gridViewOffset = Math.abs(gridviewWidth - displayWidth) / 2;
            noteCardGridView.setLayoutParams(rlGridViewParams);
            noteCardFlickGridView.setLayoutParams(rlGridViewParams);
        }else {
            // On phones both grids fill the full display width, which onViewCreated also stored in
            // gridviewWidth.
            RelativeLayout.LayoutParams rlFrameLayoutParams1 = new RelativeLayout.LayoutParams(displayWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            rlFrameLayoutParams1.addRule(RelativeLayout.BELOW, R.id.ll_textviews);
            noteCardGridView.setLayoutParams(rlFrameLayoutParams1);
            noteCardFlickGridView.setLayoutParams(rlFrameLayoutParams1);
        }
        // This call must come after the sizing above, because the adapters and the card size
        // computation read gridviewWidth.
        initializeControls();
    }

    public void setListenerAndGuide(OnboardingInterface listener,boolean isGettingStartedGuide) {
        this.listener = listener;
        this.isGettingStartedGuide = isGettingStartedGuide;
    }

    private void initializeControls() {
        cacheUtils = CacheUtils.getInstance(mActivity);
        // This call builds noteGroupList and noteGroupFlickList, so it must run before the
        // adapters below are constructed with those lists.
        setTitleAndGridFeatures();

        int defaultColumn = DisplayUtils.mDefaultPoraitColumnForPhone;
        mMarginPerc = mActivity.getResources().getInteger(R.integer.note_card_margin_perc);
        noteCardGridAdapter = new NoteGroupGridAdapter(mActivity, noteGroupList, defaultColumn, -1L, this, mMarginPerc);
        noteCardFlickGridAdapter = new NoteGroupGridAdapter(mActivity, noteGroupFlickList, defaultColumn, -1L, this, mMarginPerc);

        // On phones verticalSpacing also serves as the horizontal gap between cards in the hint
        // coordinates of startAnimation.
        int defaultMarginPerc = mActivity.getResources().getInteger(R.integer.note_card_vertical_margin_perc);
        if (DisplayUtils.isTablet(mActivity)){
            verticalSpacing = DisplayUtils.getVerticalSpacingForOnboarding(defaultMarginPerc);
        }else {
            verticalSpacing = DisplayUtils.getVerticalSpacing(defaultMarginPerc, mActivity);
        }
        // Card size feeds every hint coordinate. On tablets it is the per-card width for
        // gridviewWidth minus the onboarding margin; on phones it is a fixed helper value.
        if (DisplayUtils.isTablet()){
            mDefaultWidth = mDefaultHeight = DisplayUtils.getNoteCardWidthForOnboarding(mMarginPerc, gridviewWidth, mActivity) - DisplayUtils.getMarginForOnboarding(gridviewWidth, mActivity);
        }else {
            mDefaultWidth = mDefaultHeight = DisplayUtils.getNoteCardWidthHeightWithMargin(mActivity);

        }
        noteCardGridView.setNoteCardGridViewListener(this);
        noteCardGridView.setFlingToShowControlsNeeded(false);
        noteCardGridView.setIsOnboarding(true);
        noteCardGridAdapter.setColumnCount(defaultColumn);
        noteCardGridAdapter.setIsOnboarding(true,gridviewWidth);
        noteCardGridView.setNumColumns(defaultColumn);
        noteCardGridView.setAdapter(noteCardGridAdapter);
        // The main grid starts as the active pair; setGridFeatures can later switch to the flick
        // grid.
        setCurrentGridView(noteCardGridView);
        setCurrentGridAdapter(noteCardGridAdapter);

        // The flick grid gets the same column count and onboarding setup, but it is not made
        // active here.
        noteCardFlickGridView.setNoteCardGridViewListener(this);
        noteCardFlickGridView.setFlingToShowControlsNeeded(false);
        noteCardFlickGridView.setIsOnboarding(true);
        noteCardFlickGridAdapter.setColumnCount(defaultColumn);
        noteCardFlickGridAdapter.setIsOnboarding(true,gridviewWidth);
        noteCardFlickGridView.setNumColumns(defaultColumn);
        noteCardFlickGridView.setAdapter(noteCardFlickGridAdapter);

    }

    /**
     * Stores the state without applying it. If the stored value already equals the state passed to
     * startGridViewAnimations later, setGridFeatures is skipped there, except for state 55.
     */
    public void setFragmentState(int fragmentState) {
        this.fragmentState = fragmentState;
    }

    private void setCurrentGridAdapter(NoteGroupGridAdapter currentGridAdapter) {
        this.currentGridAdapter = currentGridAdapter;
    }

    private void setCurrentGridView(ZNGridView currentGridView) {
        this.currentGridView = currentGridView;
    }

    /**
     * Shifts the grid container horizontally. An offset of exactly 0 also makes the main-grid
     * container visible.
     */
    public void setGridViewXOffset(int xOffset) {
        if (rl_gridviews != null) {
            rl_gridviews.setX(xOffset);
        }
        if (xOffset == 0) {
            if (rl_pinch_gridview != null) {
                rl_pinch_gridview.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Does nothing unless the flick container is currently visible. In that case it applies the
     * given visibility to the flick container and shows the main container.
     */
    public void setFlickGridViewVisibility(int visible){
        if (rl_flick_gridview.getVisibility() == View.VISIBLE){
            rl_flick_gridview.setVisibility(visible);
            rl_pinch_gridview.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Entry point used by the host. It applies a new state (state 55 is always reapplied) and then
     * shows the hint after 300 ms, unless setGridFeatures started a cross-fade, whose end calls
     * startAnimation itself.
     */
    public void startGridViewAnimations(int currentState) {
        // State 55 keeps its scroll position; every other state scrolls the main grid back to the
        // first card.
        if (currentState != 55){
            noteCardGridView.smoothScrollToPosition(0);
        }
        if (currentState != fragmentState  || currentState == 55) {
            // Removes the previous state's circles and clears the marker, so startAnimation can
            // draw for the new state.
            cancelAnimation(fragmentState);

            fragmentState = currentState;
            isAnimationStarted = false;
            setGridFeatures();
        }
        // A join in state 66 set refreshAdapter and blocked touches through disableTouchEvent;
        // entering the next state lifts that blocker.
        if(refreshAdapter){
            rl_click_disable.setOnTouchListener(null);
        }
        // When setAlphaAnimation set isAnimationStarted during setGridFeatures, only the flag is
        // cleared here, because the fade's end listener calls startAnimation. This avoids two sets
        // of circles.
        if (!isAnimationStarted) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startAnimation();
                }
            }, 300);
        }else {
            isAnimationStarted = false;
        }
    }

    /**
     * Draws the hint for the current state, only when no hint is showing and the user has not
     * disabled it. State 66 makes two circles on the first two cards slide toward each other;
     * state 77 makes one circle on a card in the third slot slide left.
     */
    private void startAnimation() {
            if (fragmentState == 66 && !disableGridPinchingAnim) {
                if (animation == null ) {
                    int[] location1 = new int[2];
                    int[] location2 = new int[2];
                    // Reads the first two child views of the main grid, even in state 77, and
                    // takes their screen positions for the phone y coordinate.
                    View firstView = noteCardGridView.getChildAt(0);
                    View secondView = noteCardGridView.getChildAt(1);
                    if (firstView != null) {
                        firstView.getLocationOnScreen(location1);
                    }
                    if (secondView != null) {
                        secondView.getLocationOnScreen(location2);
                    }
                    // mindicatorWH is the circle size in pixels. It shortens the travel and, on
                    // phones, centers the circle vertically.
                    float anim_indicator = mActivity.getResources().getDimension(R.dimen.onboarding_anim_indicator);
                    int mindicatorWH = (int) anim_indicator;
                    SimpleDraweeView noteImageView = (SimpleDraweeView) firstView.findViewById(R.id.fake_image);
                    // margin is the left inset of the image inside the card. Tablet coordinates
                    // add it to both x and y.
                    int margin = noteImageView.getLeft();
                    // The loop runs twice, once per circle: i 0 places the left circle and i 1
                    // places the right circle.
                    for (int i = 0; i < 2; i++) {
                        if (i == 0) {
                            int x1 = 0, y1 = 0;
                            if (DisplayUtils.isTablet(mActivity)) {
                                x1 = displayWidth + firstView.getLeft() + margin + gridViewOffset + mDefaultWidth / 2;
                                y1 = (int) rl_gridviews.getY() + margin + mDefaultHeight / 2;
                            } else {
                                // Phone example with displayWidth 1080, spacing 20 and card width
                                // 500: x1 = 1080 + 20 + 250 = 1350, the center of the first card
                                // in the second slot.
                                x1 = displayWidth + verticalSpacing + mDefaultWidth / 2;
                                y1 = location1[1] - mindicatorWH / 2 + mDefaultHeight / 2 - verticalSpacing / 2;
                            }
                            // The first circle moves right by half a card minus the circle size,
                            // for example 250 - 40 = 210 pixels.
                            int x2 = mDefaultWidth / 2 - mindicatorWH;
                            circleView1 = new OnboardingCircleView(mActivity, x1, y1, Color.WHITE);
                            rlMainlayout.addView(circleView1);
                            // The second pass overwrites this reference; the field is only a
                            // non-null marker, and cancelAnimation clears both circles directly.
                            animation = startTranslateAnimation(circleView1, 0, 0, x2, 0);

                        } else {
                            int x1 = 0, y1 = 0;
                            if (DisplayUtils.isTablet(mActivity)) {
                                x1 = displayWidth + secondView.getLeft() + margin + gridViewOffset + mDefaultWidth / 2;
                                y1 = (int) rl_gridviews.getY() + margin + mDefaultHeight / 2;
                            } else {
                                // Using the same numbers, x1 = 1080 + 60 + 750 = 1890, the center
                                // of the second card. The circle then moves left by 210, mirroring
                                // the first circle.
                                x1 = displayWidth + verticalSpacing * 3 + mDefaultWidth * 3 / 2;
                                y1 = location2[1] - mindicatorWH / 2 + mDefaultHeight / 2 - verticalSpacing / 2;
                            }
                            int x2 = -mDefaultWidth / 2 + mindicatorWH;

                            circleView2 = new OnboardingCircleView(mActivity, x1, y1, Color.WHITE);
                            rlMainlayout.addView(circleView2);
                            animation = startTranslateAnimation(circleView2, 0, 0, x2, 0);
                        }

                    }
                }
            } else if (fragmentState == 77 && !disableGridSwipeAnim) {
                // In state 77 the circle starts in the third slot (displayWidth * 2) at three
                // quarters of a card's width.
                if (animation == null) {
                    int[] location1 = new int[2];
                    View firstView = noteCardGridView.getChildAt(0);
                    if (firstView != null) {
                        firstView.getLocationOnScreen(location1);
                    }

                    float anim_indicator = mActivity.getResources().getDimension(R.dimen.onboarding_anim_indicator);
                    int mindicatorWH = (int) anim_indicator;
                    SimpleDraweeView noteImageView = (SimpleDraweeView) firstView.findViewById(R.id.fake_image);
                    int margin = noteImageView.getLeft();
                    int x1 = 0,y1=0;
                    if (DisplayUtils.isTablet(mActivity)){
                        // On tablets, a join whose lowest card is 1 puts the circle on the card in
                        // the second column. A lowest card of 2 puts it one row down, using the
                        // third child's y. Any other value uses the first card.
                        if (joinedNotePosition == 1){
                            View viewOfCardIntheColumn2 = noteCardGridView.getChildAt(1);
                            float yOfCardInColumn = (int) rl_gridviews.getY() + margin + mDefaultHeight / 2;
                            float gridWidthOf3cards = (displayWidth * 2);
                            int cardThreeRightX = viewOfCardIntheColumn2.getLeft() + (int) gridWidthOf3cards + margin + gridViewOffset + mDefaultWidth * 3 / 4;

                            x1 = cardThreeRightX; y1 = (int) yOfCardInColumn;
                        }else if (joinedNotePosition ==2){
                            View viewOfCardIntheColumn3 = noteCardGridView.getChildAt(2);
                            float yOfCardInColumn = (int) viewOfCardIntheColumn3.getY() + (int) rl_gridviews.getY() + margin + mDefaultHeight / 2;
                            float gridWidthOf3cards = (displayWidth * 2);
                            int cardThreeRightX = firstView.getLeft() + (int) gridWidthOf3cards + margin + gridViewOffset + mDefaultWidth * 3 / 4;

                           x1 = cardThreeRightX; y1 = (int) yOfCardInColumn;
                        }else {
                           float yOfCardInColumn = (int) rl_gridviews.getY() + margin + mDefaultHeight / 2;
                            float gridWidthOf3cards = (displayWidth * 2);
                            int cardThreeRightX = firstView.getLeft() + (int) gridWidthOf3cards + margin + gridViewOffset + mDefaultWidth * 3 / 4;

                            x1 = cardThreeRightX; y1 = (int) yOfCardInColumn;
                        }

                    }else {
                       // Phone example with displayWidth 1080, spacing 20 and card 500: position 1
                       // gives x1 = 2160 + 60 + 875 = 3095. Otherwise x1 = 2160 + 20 + 375 = 2555,
                       // and position 2 also moves y down by one card plus two spacings.
                       if (joinedNotePosition == 1){
                           int leftPositionThirdCard = displayWidth * 2 + verticalSpacing * 3 + mDefaultWidth * 7 / 4;

                           x1 = leftPositionThirdCard; y1 = location1[1] + verticalSpacing / 2 + mDefaultHeight / 2 - mindicatorWH;
                       }else if (joinedNotePosition == 2){
                           int leftPositionThirdCardWithoutCombined = displayWidth * 2 + verticalSpacing + mDefaultWidth * 3 / 4;

                           x1 = leftPositionThirdCardWithoutCombined; y1 = location1[1] + verticalSpacing * 5 / 2 + mDefaultHeight * 3 / 2 - mindicatorWH;
                       }else {
                           int leftPositionThirdCardWithoutCombined = displayWidth * 2 + verticalSpacing + mDefaultWidth * 3 / 4;

                           x1 = leftPositionThirdCardWithoutCombined; y1 = location1[1] + verticalSpacing / 2 + mDefaultHeight / 2 - mindicatorWH;
                       }
                    }
                    // The circle slides left by three quarters of a card minus its own size, for
                    // example -375 + 40 = -335.
                    int x2 = -mDefaultWidth * 3 / 4 + mindicatorWH;

                    circleView1 = new OnboardingCircleView(this.mActivity, x1, y1, Color.WHITE);
                    rlMainlayout.addView(circleView1);
                    animation = startTranslateAnimation(circleView1, 0, 0, x2, 0);

                }
            }

    }

    /**
     * Stops and removes both circles, if they exist, and nulls the marker so the next
     * startAnimation draws a fresh hint. The argument does not affect the result.
     */
    public void cancelAnimation(int previousState) {
        if (circleView1 != null) {
            circleView1.clearAnimation();
            rlMainlayout.removeView(circleView1);
        }
        if (circleView2 != null) {
            circleView2.clearAnimation();
            rlMainlayout.removeView(circleView2);
        }
        animation = null;
    }

    /**
     * Cross-fades the two containers over 300 ms. The fading-in container starts at alpha 0.3; the
     * fading-out container ends at 0 and is hidden on completion. Only setGridFeatures calls this,
     * and only on API 21 and above.
     */
    private void setAlphaAnimation(final boolean invisibleFlickGrid) {
        isAnimationStarted = true;
        ObjectAnimator fadeOut = null,fadeIn = null;
        // true fades the flick container out and the main container in; false does the reverse.
        if (invisibleFlickGrid){
            fadeOut = ObjectAnimator.ofFloat(rl_flick_gridview, View.ALPHA,  1f, 0f);
            fadeIn = ObjectAnimator.ofFloat(rl_pinch_gridview, View.ALPHA,  0.3f, 1f);
        }else {
             fadeOut = ObjectAnimator.ofFloat(rl_pinch_gridview, View.ALPHA,  1f, 0f);
             fadeIn = ObjectAnimator.ofFloat(rl_flick_gridview, View.ALPHA,  0.3f, 1f);
        }
        AnimatorSet mAnimationSet = new AnimatorSet();
        mAnimationSet.playTogether(fadeOut, fadeIn);
        mAnimationSet.setDuration(300);

        // Captures the start values before start, so both animators begin from the from-values
        // given above.
        fadeOut.setupStartValues();
        fadeIn.setupStartValues();
        mAnimationSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (invisibleFlickGrid){
                    rl_flick_gridview.setVisibility(View.GONE);
                    rl_pinch_gridview.setVisibility(View.VISIBLE);
                    // Resets the hidden container's alpha to 1 instantly, so it is fully opaque
                    // the next time a state shows it.
                    ObjectAnimator.ofFloat(rl_flick_gridview, View.ALPHA,  0f, 1f).setDuration(0).start();
                }else {
                    rl_pinch_gridview.setVisibility(View.GONE);
                    rl_flick_gridview.setVisibility(View.VISIBLE);
                    ObjectAnimator.ofFloat(rl_pinch_gridview, View.ALPHA,  0f, 1f).setDuration(0).start();
                }
                isAnimationStarted = false;
                // Clears the flag and draws the hint for the newly visible grid, which
                // startGridViewAnimations skipped while the fade ran.
                startAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

        });
        mAnimationSet.start();

    }

    /**
     * Sets the four texts and their top padding, and builds both sample lists. The main grid
     * starts with join and reorder disabled.
     */
    private void setTitleAndGridFeatures() {
        noteCardGridView.setJoinNeeded(false);
        noteCardGridView.setReorderNeeded(false);

        tvNoteCardsTitle.setText(mActivity.getResources().getString(R.string.COM_ONBOARDING_NOTE_CARD));
        tvNoteCardsInfo.setText(mActivity.getResources().getString(R.string.COM_ONBOARDING_FOUR_CARDS));


        tvNoteCardsPinch.setText(mActivity.getResources().getString(R.string.COM_GETTING_STARTED_GUIDE_PINCHING_CARDS));
        int titlePadding = (int) mActivity.getResources().getDimension(R.dimen.onboarding_subtitle_padding);
        tvNoteCardsPinch.setPadding(0, titlePadding, 0, 0);


        tvNoteCardsSwipe.setText(mActivity.getResources().getString(R.string.COM_ONBOARDING_FLICK_CARDS));
        tvNoteCardsSwipe.setPadding(0, titlePadding,0 ,0);
        createNoteGroupList();
        createNoteGroupListForFlick();
    }


    /**
     * Applies the stored state: which grid is active, which container is visible and whether
     * joining is allowed. When a cross-fade starts, isAnimationStarted is set so that
     * startGridViewAnimations defers the hint.
     */
    private void setGridFeatures() {
        noteCardGridView.setFocusable(true);
        switch (fragmentState) {
            // In state 55 the main grid gets no join and no reorder, and the flick container is
            // hidden. After a join, a fresh six-card list replaces the merged one in the adapter.
            case 55:
                noteCardGridView.setJoinNeeded(false);
                noteCardGridView.setReorderNeeded(false);
                rl_flick_gridview.setVisibility(View.GONE);
                if (isNotesJoined){
                    isNotesJoined=false;
                    createNoteGroupList();
                    noteCardGridAdapter.setNoteGroups(noteGroupList);
                }
                break;

            case 66:
                if (isNotesJoined){
                }
                // In state 66 the main grid is always made active, and the flick container is
                // faded or switched out if it is showing.
                setCurrentGridAdapter(noteCardGridAdapter);
                setCurrentGridView(noteCardGridView);
                rl_pinch_gridview.setVisibility(View.VISIBLE);
                if (rl_flick_gridview.getVisibility() == View.VISIBLE){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        setAlphaAnimation(true);
                    }else {
                        rl_flick_gridview.setVisibility(View.GONE);
                        rl_pinch_gridview.setVisibility(View.VISIBLE);
                    }

                }

                // Clears the join record, so a new join in this state recomputes the lowest card
                // from 6.
                joinedNotePosition= 6;
                noteCardGridView.setJoinNeeded(true);
                noteCardGridView.setReorderNeeded(false);
                break;
            case 77:
                // After a join on the main grid, state 77 only rebuilds noteGroupList on a new
                // thread. The active grid, the adapter and the container visibility stay as they
                // were in this branch.
                if (isNotesJoined){
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            createNoteGroupList();
                        }
                    }).start();
                }else {
                    // Without a join, the flick grid becomes active and the containers swap only
                    // if the main container is visible.
                    setCurrentGridAdapter(noteCardFlickGridAdapter);
                    setCurrentGridView(noteCardFlickGridView);
                    if (rl_pinch_gridview.getVisibility() == View.VISIBLE){
                        // After a merge on the flick grid, the adapter gets the fresh list that
                        // onJoin regenerated. Otherwise the flick container is made visible before
                        // the fade so it can fade in.
                        if (isFlickGroupMerged){
                            isFlickGroupMerged = false;
                            noteCardFlickGridAdapter.setNoteGroups(noteGroupFlickList);
                        }else {
                            rl_flick_gridview.setVisibility(View.VISIBLE);
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            setAlphaAnimation(false);
                        }else {
                            rl_pinch_gridview.setVisibility(View.GONE);
                            rl_flick_gridview.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Joining is enabled on the flick grid in every state-77 path, and reordering
                // stays off.
                noteCardFlickGridView.setJoinNeeded(true);
                noteCardFlickGridView.setReorderNeeded(false);

                break;

            default:
                break;
        }
    }


    public void refreshFlickGridView(){
        if (noteGroupFlickList!= null && noteGroupFlickList.size() > 0){
        }
    }
    /**
     * Builds six groups of one note each in a fixed order: text, checklist, audio, image, sketch,
     * file. Each group has id -1 and is marked dirty and onboarding. getNotePosition maps note
     * types back to these indices.
     */
    private void createNoteGroupList() {
        noteGroupList = new ArrayList<>();
            // A new noteList is created for each group, so groups do not share a list. The field
            // is left holding the last group's list.
            for (int index = 0; index < 6; index++) {
                noteList = new ArrayList<>();
                ZNoteGroup noteGroup = new ZNoteGroup();
                noteGroup.setIsOnboarding(true);
                noteGroup.setDirty(true);
                noteGroup.setId(-1);

                ZNote note = null;
                switch (index) {
                    case 0:
                        note = OldOnboardingFragment.onboardingTextNote;
                        break;
                    case 1:
                        note = OldOnboardingFragment.onboardingCheckNote;
                        break;
                    case 2:
                        note = OldOnboardingFragment.onboardingAudioNote;
                        break;
                    case 3:
                        note = OldOnboardingFragment.onboardingImageNote;
                        break;
                    case 4:
                        note = OldOnboardingFragment.onboardingSketchNote;
                        break;
                    case 5:
                        note = OldOnboardingFragment.onboardingFileNote;
                        break;
                }

                noteList.add(note);
                noteGroup.setNotes(noteList);
                noteGroup.setCollapsed(false);
                noteGroupList.add(noteGroup);
            }
    }

    /**
     * Builds two groups. The first holds five notes (text, checklist, audio, sketch, file) and a
     * snapshot path keyed on the file note. The second holds only the image note. The result is
     * stored in the field and also returned.
     */
    public List<ZNoteGroup> createNoteGroupListForFlick() {
        noteGroupFlickList = new ArrayList<>();
        for (int index = 0; index < 2; index++) {
            noteList = new ArrayList<>();
            ZNoteGroup noteGroup = new ZNoteGroup();
            noteGroup.setIsOnboarding(true);
            noteGroup.setId(-1);
            noteGroup.setCollapsed(false);
            noteGroup.setDirty(true);

            ZNote note = null;

            if (index == 0) {
                for (int subIndex = 0; subIndex < 5; subIndex++) {
                    switch (subIndex) {
                        case 0:
                            note = OldOnboardingFragment.onboardingTextNote;
                            break;
                        case 1:
                            note = OldOnboardingFragment.onboardingCheckNote;
                            break;
                        case 2:
                            note = OldOnboardingFragment.onboardingAudioNote;
                            break;
                        case 3:
                            note = OldOnboardingFragment.onboardingSketchNote;
                            break;
                        case 4:
                            note = OldOnboardingFragment.onboardingFileNote;
                            // The snapshot path is set while the fifth note is added, so it is
                            // derived from the file note.
                            noteGroup.setSnapshotGrid(getPath("onboarding_group_note", note));
                            break;
                    }
                    noteList.add(note);
                }
            } else {
                note = OldOnboardingFragment.onboardingImageNote;
                noteList.add(note);
            }

            noteGroup.setNotes(noteList);
            noteGroupFlickList.add(noteGroup);
        }

        return noteGroupFlickList;
    }


    /**
     * Drops the host reference. Every use of listener is null-checked, so callbacks after detach
     * do not reach the host.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onDelete(int position) {

    }

    @Override
    public void onReorder(int fromPosition, int toPosition) {

    }

    @Override
    public void onItemLongClicked() {

    }

    @Override
    public void onDragEnded() {

    }

    @Override
    public void onDragStart() {

    }

    @Override
    public void onMultiTouchStart() {

    }

    @Override
    public void onMultiTouchEnd() {

    }

    @Override
    public void onFocusChange(boolean hasFocus) {

    }

    /**
     * Opens the tapped group's first note by its type string and removes any hint first.
     * onActivityResult later calls startAnimation, which can redraw because the marker was
     * cleared.
     */
    @Override
    public void onTap(final int position, Bundle initialPos) {
        final ZNoteGroup noteGroup = currentGridAdapter.getItem(position);
        if (noteGroup != null && noteGroup.getNotes().size() > 0) {
            cancelAnimation(fragmentState);
            openSelectedNote(noteGroup.getNotes().get(0).getZNoteTypeTemplate().getType(), initialPos);
        }
    }

    @Override
    public void onInfoClick(int position) {

    }

    @Override
    public void onShowLockActivity(int position) {

    }

    @Override
    public void onShare(int position) {

    }

    @Override
    public void onDoubleTap(int position) {

    }

    @Override
    public void pinchOut(int position) {

    }

    /**
     * Records a join reported by the grid. The bundle must carry the joined group under
     * notegroupObject. In state 66, touches are blocked until scrollEnds or the next
     * startGridViewAnimations lifts the block, and the two-circle hint is switched off for good.
     */
    @Override
    public void onJoin(Bundle bundle) {
        if (fragmentState == 66){
            disableTouchEvent();
        }
        if (!isNotesJoined){
            isNotesJoined = true;
        }
        disableGridPinchingAnim = true;
        ZNoteGroup notegroup = (ZNoteGroup) bundle.getSerializable("notegroupObject");
        List<ZNote> mzNotesList = notegroup.getNotes();
        // Keeps the lowest card index among the joined notes. For example, joining a checklist (1)
        // with an audio note (2) gives 1, while sketch and file notes map to 6 and never lower it.
        for (ZNote zNote : mzNotesList){
            int mposition = getNotePosition(zNote.getZNoteTypeTemplate().getType());
            if (mposition < joinedNotePosition){
               joinedNotePosition = mposition;
            }
        }

        // A join seen while the flick grid is visible counts as a flick merge rather than a
        // main-grid join. The flick list is regenerated so that state 77 and getFlickerList can
        // restore the unmerged groups.
        if (rl_flick_gridview.getVisibility() == View.VISIBLE){
            isFlickGroupMerged = true;
            isNotesJoined = false;
            createNoteGroupListForFlick();
        }
    }
    /**
     * Installs a listener on the overlay that consumes every touch, which blocks interaction until
     * the listener is set to null again.
     */
    public void disableTouchEvent(){
        rl_click_disable.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
    }
    /**
     * In state 66, once the join animation ends, host scrolling is re-enabled and the host is
     * asked to move on, with refreshAdapter marking the pending unblock. In state 77 the adapter
     * behind the visible container is refreshed.
     */
    @Override
    public void onJoinAnimFinished() {
        if (fragmentState == 66){
            refreshAdapter = true;
            if (listener != null) {
                listener.DisableScrollEvents(false);
                listener.scrollToNextScreen();
            }
        }else if (fragmentState == 77){
            if (rl_pinch_gridview.getVisibility() == View.VISIBLE){
                noteCardGridAdapter.notifyDataSetChanged();
            }else {
                noteCardFlickGridAdapter.notifyDataSetChanged();
            }

        }

    }

    @Override
    public void onGroupCollapse() {

    }

    @Override
    public void onMoreOptions(int position) {

    }
    /**
     * Called by the host when scrolling ends. It lifts the touch blocker left by a state-66 join,
     * once.
     */
    public void scrollEnds(){
        if(refreshAdapter){
            refreshAdapter = false;
            rl_click_disable.setOnTouchListener(null);
        }
    }
    /**
     * Maps a note type to its card index in createNoteGroupList. Text and mixed both map to 0, and
     * the image note maps to 3, matching its index in that list.
     */
    public int getNotePosition(String noteType) {
        int index = 0;
        switch (noteType) {
            case "note/text":
            case "note/mixed":
                index = 0;
                break;
            case "note/checklist":
                index = 1;
                break;
            case "note/audio":
                index = 2;
                break;
            case "note/image":
                index = 3;
                break;
            // Every other type returns 6, the same value as the "no join" sentinel in
            // joinedNotePosition, so it cannot lower that field.
            default:
                index = 6;
                break;
        }
        return index;
    }
    @Override
    public void onReorderComplete(int fromPosition, int toPosition) {
    }

    /**
     * Renders a snapshot of the shuffled group on a background thread while the shuffle gesture
     * continues. onShuffleEnd and onPostExecute then agree, through the two flags, on who applies
     * the final image and clears the cache.
     */
    @Override
    public void onShuffleStart(final List<? extends ZNote> selectedNotes, final ZNoteGroup noteGroup) {
        new AsyncTask<Void, Void, Bitmap>(){

            private int width;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mIsSavedCache = false;
                isShuffling = true;
                // The grid width is read here, on the UI thread, and captured for the tablet
                // snapshot made in the background.
                width = noteCardFlickGridView.getWidth();
            }

            @Override
            protected Bitmap doInBackground(Void... params) {
                if (DisplayUtils.isTablet()){
                    return new SnapshotUtil(mActivity).generateGroupSnapShotForOnboarding(noteGroup, null, width);

                }else {
                    return new SnapshotUtil(mActivity).generateSnapshotForGroup(noteGroup, null);
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                // If the shuffle ended first, the generated snapshot replaces the interim bitmap
                // on the remembered view and the cache entry is cleared here. Either way,
                // mIsSavedCache tells any later onShuffleEnd that rendering is done.
                if (mIsShuffleEnd){
                    if (bitmap != null && mShuffledView != null){
                        setBitmapToView(mShuffledView, bitmap, noteGroup);
                        mShuffledView = null;
                    }
                    cacheUtils.clearFerscoCache(noteGroup.getSnapshotGrid());
                }
                mIsSavedCache = true;
                mIsShuffleEnd = false;
            }
        }.execute();
    }

    /**
     * Shows the bitmap supplied by the grid at once. If the background snapshot already finished,
     * the cache is cleared now; otherwise mIsShuffleEnd asks onPostExecute to apply its snapshot
     * to this view and clear the cache.
     */
    @Override
    public void onShuffleEnd(Bitmap bitmap, View noteImageLayout, final ZNoteGroup noteGroup) {
        if (bitmap != null && noteImageLayout != null){
            mShuffledView = noteImageLayout;
            setBitmapToView(mShuffledView,bitmap, noteGroup);
        }
        if (mIsSavedCache){
            cacheUtils.clearFerscoCache(noteGroup.getSnapshotGrid());
            mIsShuffleEnd = false;
            mShuffledView = null;
        }else {
            mIsShuffleEnd = true;
        }
        isShuffling = false;
    }

    /**
     * Makes the card's image view visible, sets the bitmap on it and switches the card's
     * more-options icon to the white drawable.
     */
    private void setBitmapToView(View containerLayout, Bitmap bitmap, ZNoteGroup noteGroup){
        SimpleDraweeView noteImageView = (SimpleDraweeView) containerLayout.findViewById(R.id.fake_image);
        noteImageView.setVisibility(View.VISIBLE);
        noteImageView.setImageDrawable(new BitmapDrawable(mActivity.getResources(), bitmap));
        setMoreOptionsColor(noteGroup,containerLayout);
    }
    private void setMoreOptionsColor(ZNoteGroup noteGroup,View containerLayout){
        ImageView moreOptionsImageView = (ImageView) containerLayout.findViewById(R.id.note_card_more_options);
        moreOptionsImageView.setImageResource(R.drawable.ic_more_vert_white_24dp);
    }
    @Override
    public void onTouchDown() {

    }

    @Override
    public void onFling() {

    }

    @Override
    public void onScroll() {

    }

    /**
     * Handles every raw touch on the active grid. It decides whether the host may scroll, cancels
     * hints the user interrupts, and always forwards the event to the host.
     */
    @Override
    public void onTouchListener(MotionEvent event) {
        boolean isGroup = false;
        if (event.getPointerCount() == 1){
            int position = currentGridView.pointToPosition((int) event.getX(), (int) event.getY());
            // Touches on a card are hit-tested against the active adapter. A position of -1 or
            // beyond the item count falls to the empty-area branch.
            if (position  >= 0 && currentGridAdapter.getItems().size() > position) {
                isGroup = currentGridAdapter.isGroup(position);
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        // Pressing a group card stops host scrolling, so a drag stays in the grid,
                        // and it permanently disables the swipe hint whenever a hint is showing,
                        // whatever the state. Pressing a single note re-enables scrolling.
                        if (isGroup){
                            if (listener != null) listener.DisableScrollEvents(true);
                            if (animation != null) {
                                cancelAnimation(fragmentState);
                                disableGridSwipeAnim = true;
                            }
                        }else{
                            if (listener != null) listener.DisableScrollEvents(false);
                        }
                        break;
                }
            }else {
                // Pressing empty space re-enables host scrolling, except during a shuffle, which
                // needs the scroll lock kept.
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        if (!isShuffling){
                            if (listener != null) listener.DisableScrollEvents(false);
                        }
                        break;
                }
            }

        }else if (event.getPointerCount() == 2){
            // The masked action catches second-finger events. A second finger cancels the state-66
            // hint for good and locks scrolling. Lifting it unlocks scrolling 200 ms later, giving
            // the grid's pinch handling time to finish first.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_POINTER_DOWN:
                    if (animation != null && fragmentState == 66){
                        cancelAnimation(fragmentState);
                        disableGridPinchingAnim = true;

                    }
                    if (listener != null) listener.DisableScrollEvents(true);
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.DisableScrollEvents(false);

                        }
                    },200);
                    break;
            }
        }
        // The host gets the event after the scroll decision above, whatever the pointer count.
        if (listener != null) {
            listener.setTouchEvent(event);
        }

    }

    @Override
    public void onMultiSelectStart(int actionResId) {

    }

    @Override
    public void onMultiSelectDelete(Object items) {

    }

    @Override
    public void onMultiSelectUngroup(Object notegroup) {

    }

    @Override
    public void onMultiSelectGroup(Object notgroup) {

    }

    @Override
    public void onReachedLastItem() {

    }

    @Override
    public void onEligibleToShowLoading(boolean loading) {

    }

    @Override
    public void onTipHide() {

    }

    @Override
    public boolean onNotobookTitleFocused() {
        return false;
    }

    @Override
    public void onDisableNbTitleFocus() {

    }

    /**
     * Redraws the hint when an activity result comes back, for example after the note opened by
     * onTap. It draws only if the current state and the disable flags allow it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        startAnimation();
    }

    /**
     * Sets the state to -1, which matches no case, so startAnimation draws nothing and the next
     * startGridViewAnimations call reapplies its state. It shows the flick container directly,
     * without a fade.
     */
    public void setGridViewVisibility() {
        fragmentState = -1;
        rl_pinch_gridview.setVisibility(View.GONE);
        rl_flick_gridview.setVisibility(View.VISIBLE);
    }
}
