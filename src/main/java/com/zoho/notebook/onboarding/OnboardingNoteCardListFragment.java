/*
 * Shows an onboarding screen with a short list of sample note cards that can be pinched into one
 * stack or spread apart, and double-tapped to expand or collapse. The view lays out a root twice
 * the page width with the card list inside it. It builds the cards from shared sample notes, then
 * rebuilds them once after the first layout to fit two or three cards. The host switches modes
 * through startListViewAnimations, which moves between separate cards (state 33) and one joined
 * stack and plays the matching list animation. In state 33, two animated white circles over the
 * first two cards act as a pinch hint. Touch callbacks forward events to the host listener and
 * block or allow its scrolling. noteGroupPinchList is the working model, kept in step with the
 * adapter's items.
 */
package com.zoho.notebook.onboarding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zoho.notebook.R;
import com.zoho.notebook.adapters.AnimatedExpandableAdapter;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.interfaces.NoteCardListListener;
import com.zoho.notebook.interfaces.ZNAnimationListener;
import com.zoho.notebook.utils.DisplayUtils;
import com.zoho.notebook.widgets.listview.AnimatedExpandableListView;
import com.zoho.notebook.zusermodel.ZNote;
import com.zoho.notebook.zusermodel.ZNoteGroup;

import java.util.ArrayList;
import java.util.List;

public class OnboardingNoteCardListFragment extends OnboardingBaseFragment implements NoteCardListListener {

    private AnimatedExpandableListView noteListView;
    private AnimatedExpandableAdapter noteListAdapter;
    private TextView tvPinchTitle, tvDoubleTapTitle;

    /**
     * Root view inflated in onCreateView; initializeControls looks up the list view through it.
     */
    private View v;
    /**
     * Working list of groups. createNoteGroupList, groupNotes, ungroupNotes, onJoin and onUnGroup
     * each clear and refill it in place, then it is passed to the adapter with setItems.
     */
    private List<ZNoteGroup> noteGroupPinchList = new ArrayList<ZNoteGroup>();
    /**
     * Last started hint animation. Null means no hint circles are showing, and startAnimation
     * checks this so it never adds a second pair.
     */
    private TranslateAnimation animation = null;
    /**
     * True until the first multi-touch event of a gesture is handled. onMultiTouchOccur sets it
     * false, and onMultiTouchRelease sets it back so the next pinch starts fresh.
     */
    private boolean mFirstTimeProcess = true;
    private int grpPos = -1;
    /**
     * Read from the arguments, and also set true once a two-finger touch lands on cards. While it
     * is true, startAnimation shows no hint.
     */
    private boolean disableListPinchingAnim = false;
    /**
     * Whether the list is currently one joined stack rather than separate cards.
     */
    private boolean isNotesJoined = false;
    /**
     * X of the last single-finger down, used to measure horizontal travel in ACTION_MOVE.
     */
    private int touchDownX = 0;
    /**
     * Number of sample cards built, raised to 3 after the first layout if the list is tall enough.
     * isGroupAvailable also uses it as the size of a full stack.
     */
    private int defaultCardsToFit = 2;
    /**
     * Current mode, where 33 means separate cards. startListViewAnimations compares against it and
     * skips the transition when the mode is unchanged.
     */
    private int fragmentState;


    private RelativeLayout rlMainlayout, rl_Listview;
    private int mDefaultHeight, mListCardPadding;
    private boolean isGettingStartedGuide;
    private OnboardingCircleView circleView1, circleView2;
    private OnboardingInterface listener;
    /**
     * Card width, used to centre the hint circles horizontally.
     */
    private int mDefaultWidth;
    /**
     * Width of one page, used for the titles and the list container.
     */
    private int displayWidth;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment framework attaches the returned
        // view itself.
        v = inflater.inflate(R.layout.onboarding_list_fragment, container, false);
        rlMainlayout = (RelativeLayout) v.findViewById(R.id.rlonboardingLayout);
        tvPinchTitle = (TextView) v.findViewById(R.id.tvPinchTitle);
        tvDoubleTapTitle = (TextView) v.findViewById(R.id.tvDoubleTap);

        rl_Listview = (RelativeLayout) v.findViewById(R.id.rl_Listview);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        fragmentState = getArguments().getInt("fragment_state", -1);
        fragmentState = -1;
        // When this argument is true, the pinch hint circles are suppressed from the start.
        disableListPinchingAnim = getArguments().getBoolean("disable_list_pinching");
        // Tablets use the dialog width in the getting-started guide and the onboarding width
        // otherwise, so setListenerAndGuide must run before this. Phones use the full display
        // width.
        if (DisplayUtils.isTablet(mActivity)) {
            if (isGettingStartedGuide) {
                displayWidth = DisplayUtils.getOnboardingDialogWidth(mActivity);
            } else {
                displayWidth = DisplayUtils.getOnboardingWidth(mActivity);
            }
        } else {
            displayWidth = DisplayUtils.getDisplayWidth(mActivity);
        }

        // The root is twice the page width, which leaves room for the one-page list container to
        // be shifted sideways by setListViewXOffset.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(displayWidth * 2, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        rlMainlayout.setLayoutParams(params);

        // Both titles share this one params object: one page wide and centred horizontally.
        LinearLayout.LayoutParams textViewparams = new LinearLayout.LayoutParams(displayWidth, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        textViewparams.gravity = Gravity.CENTER_HORIZONTAL;
        tvPinchTitle.setLayoutParams(textViewparams);
        tvDoubleTapTitle.setLayoutParams(textViewparams);
        initializeControls();
    }

    /**
     * Call this before the view is created. The guide flag picks the tablet width in
     * onViewCreated, and the listener receives scroll-blocking and next-screen calls from the
     * touch and join callbacks.
     */
    public void setListenerAndGuide(OnboardingInterface listener, boolean isGettingStartedGuide) {
        this.listener = listener;
        this.isGettingStartedGuide = isGettingStartedGuide;
    }

    private void initializeControls() {
        mDefaultHeight = (int) mActivity.getResources().getDimension(R.dimen.note_list_item_height);
        noteListView = (AnimatedExpandableListView) v.findViewById(R.id.onboarding_note_list_view);
        mDefaultHeight = DisplayUtils.getNoteCardListHeight(mActivity);
        mDefaultWidth = DisplayUtils.getNoteCardListWidthForOnboarding(mActivity);
        mListCardPadding = (int) getResources().getDimension(R.dimen.note_list_item_padding);

        tvPinchTitle.setText(mActivity.getResources().getString(R.string.COM_ONBOARDING_LANDSCAPE_PINCH));
        tvDoubleTapTitle.setText(mActivity.getResources().getString(R.string.COM_ONBOARDING_DOUBLE_TAP));

        tvPinchTitle.setPadding((int) mActivity.getResources().getDimension(R.dimen.onboarding_left_right_padding), (int) mActivity.getResources().getDimension(R.dimen.onboarding_subtitle_padding),
                (int) mActivity.getResources().getDimension(R.dimen.onboarding_left_right_padding), (int) mActivity.getResources().getDimension(R.dimen.onboarding_subtitle_bottom_padding));

        tvDoubleTapTitle.setPadding((int) mActivity.getResources().getDimension(R.dimen.onboarding_left_right_padding), (int) mActivity.getResources().getDimension(R.dimen.onboarding_subtitle_padding),
                (int) mActivity.getResources().getDimension(R.dimen.onboarding_left_right_padding), (int) mActivity.getResources().getDimension(R.dimen.onboarding_subtitle_bottom_padding));

        // The list container is one page wide and placed below the title row.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(displayWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.BELOW, R.id.ll_list_textviews);
        rl_Listview.setLayoutParams(params);


        // The adapter is built before layout, because the real list height is only known in the
        // layout callback below.
        createListandSetAdapter();
        // Runs after the first layout, once the list has a height. Example: card height 100,
        // padding 10, next-button space 60 and list height 500 give (110 × 3 + 50) = 380 ≤ 440, so
        // three cards fit. Otherwise two cards are kept.
        noteListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                int listViewHeight = noteListView.getHeight();
                int nextbtnPadding = (int) getResources().getDimension(R.dimen.onboarding_btn_next);

                if (((mDefaultHeight + mListCardPadding) * 3 + 50) <= (listViewHeight - nextbtnPadding)) {
                    defaultCardsToFit = 3;
                }
                // Rebuilds the separate-card list with the final card count and gives it to the
                // adapter.
                createNoteGroupList(33);
                noteListAdapter.setItems(noteGroupPinchList);
                // The listener removes itself, so the sizing runs only once. Before API 16 the
                // removal method had the older name.
                ViewTreeObserver obs = noteListView.getViewTreeObserver();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    obs.removeOnGlobalLayoutListener(this);
                } else {
                    obs.removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    public void createListandSetAdapter(){
        // Each call clears the list first, so only the result of the second call remains: one
        // group holding all the sample notes.
        createNoteGroupList(33);
        createNoteGroupList(44);
        // The adapter receives its own list object, so later clear-and-refill of
        // noteGroupPinchList does not change the adapter's list directly.
        List<ZNoteGroup> noteList = new ArrayList<>(noteGroupPinchList);
        noteListAdapter = new AnimatedExpandableAdapter(mActivity, 0L, noteList, this);
        noteListAdapter.setIsOnboarding(true);
        noteListView.setData(this, noteListAdapter);
        noteListView.setNeedToShowControls(false);
        noteListView.setReorderNeeded(false);
        noteListAdapter.setListView(noteListView);
        noteListView.setAdapter(noteListAdapter);
    }

    /**
     * Sets the mode without animating, so a later startListViewAnimations call with the same value
     * does nothing but restart the hint.
     */
    public void setFragmentState(int fragmentState) {
        this.fragmentState = fragmentState;
    }

    /**
     * Shifts the list container horizontally. Before the view exists this does nothing.
     */
    public void setListViewXOffset(int width) {
        if (rl_Listview != null) {
            rl_Listview.setX(width);
        }
    }

    /**
     * Switches between separate cards (33) and a joined stack only when the requested mode differs
     * from the current one. The hint is cleared first, then re-shown 100 ms later.
     */
    public void startListViewAnimations(int fragmentState) {
        if (fragmentState != this.fragmentState) {
            cancelAnimation();
            this.fragmentState = fragmentState;
            if (this.fragmentState == 33) {
                if (isNotesJoined) {
                    isNotesJoined = false;
                    // Both values are read before ungroupNotes, because ungrouping removes the
                    // multi-note groups they look for.
                    int startPosition = findStartPosition();
                    boolean isGroupAvailable = isGroupAvailable();
                    ungroupNotes();

                    noteListAdapter.setItems(noteGroupPinchList);
                    // The animation starts at the row after the stack's position.
                    noteListView.onBoardingUngroupAnimation(startPosition + 1, isGroupAvailable);

                }
            } else {
                if (!isNotesJoined) {
                    isNotesJoined = true;
                    // The join animation plays first, and the model is regrouped and pushed to the
                    // adapter only when it ends.
                    noteListView.onBoardingGroupAnimation(new ZNAnimationListener() {
                        @Override
                        public void onAnimationEnd() {
                            groupNotes();
                            noteListAdapter.setItems(noteGroupPinchList);
                        }
                    });
                }
            }
        }

        // Runs whether or not the mode changed. startAnimation itself acts only in state 33 and
        // only when no hint is showing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startAnimation();
            }
        }, 100);

    }

    /**
     * Index of the first group with more than one note, or 0 if there is none. Example: [[text],
     * [check, audio]] gives 1.
     */
    private int findStartPosition() {
        int grpPosition = 0;
        for (int i = 0; i < noteGroupPinchList.size(); i++) {
            if (noteGroupPinchList.get(i).getNotes().size() > 1) {
                grpPosition = i;
                break;
            }
        }
        return grpPosition;
    }

    /**
     * True if some group holds exactly defaultCardsToFit notes, that is, one full stack.
     */
    private boolean isGroupAvailable() {
        boolean isGetupAvailable = false;
        for (int i = 0; i < noteGroupPinchList.size(); i++) {
            if (noteGroupPinchList.get(i).getNotes().size() == defaultCardsToFit) {
                isGetupAvailable = true;
                break;
            }
        }
        return isGetupAvailable;
    }

    /**
     * Places two circles on the first two visible rows and animates them toward each other as a
     * pinch hint. It returns early when the list has no laid-out rows yet.
     */
    private void startAnimation() {
        if (fragmentState == 33) {
            if (!disableListPinchingAnim && animation == null) {
                int[] wtLocation = new int[2];
                int[] ntLocation = new int[2];


                View firstChild = noteListView.getChildAt(0);
                View secondChild = noteListView.getChildAt(1);

                if (firstChild == null) {
                    return;
                }
                // Screen positions are only used on phones. Tablets compute positions from the
                // list container's offset.
                firstChild.getLocationOnScreen(wtLocation);
                if (secondChild != null) {
                    secondChild.getLocationOnScreen(ntLocation);
                }

                int circleWidth = (int) mActivity.getResources().getDimension(R.dimen.onboarding_anim_indicator);
                // Left edge of a centred card. Example: display 1080 and card width 900 give 90.
                int leftPadding = (DisplayUtils.getDisplayWidth(mActivity) - mDefaultWidth) / 2;
                // Extra row height beyond the card itself, added so the circle sits on the card
                // and not in the spacing.
                int verticalSpacing = (firstChild.getHeight() - mDefaultHeight);
                int localX, localY;
                // Two passes: pass 0 puts a circle on the first card and pass 1 on the second.
                // After the loop, animation refers to the second circle's animation.
                for (int i = 0; i < 2; i++) {
                    if (i == 0) {
                        int y = 0, x = 0;
                        if (DisplayUtils.isTablet(mActivity)) {
                            x = firstChild.getLeft() + mDefaultWidth / 2;
                            y = (int) rl_Listview.getY() + verticalSpacing + (mDefaultHeight / 2);
                        } else {
                            x = leftPadding + (mDefaultWidth / 2) + (circleWidth / 2);
                            y = wtLocation[1] + verticalSpacing + (mDefaultHeight / 2) - circleWidth;
                        }
                        localX = 0;
                        // The first circle moves down by half a card minus one circle width.
                        // Example: card height 200 and circle 40 give +60.
                        localY = (mDefaultHeight / 2) - circleWidth;

                        circleView1 = new OnboardingCircleView(mActivity, x, y, Color.WHITE);
                        rlMainlayout.addView(circleView1);
                        animation = startTranslateAnimation(circleView1, 0, 0, localX, localY);
                    } else {
                        int x = 0, y = 0;
                        if (DisplayUtils.isTablet(mActivity)) {
                            x = secondChild.getLeft() + mDefaultWidth / 2;
                            y = (int) rl_Listview.getY() + (int) secondChild.getY() + verticalSpacing + (mDefaultHeight / 2);
                        } else {
                            x = leftPadding + (mDefaultWidth / 2) + (circleWidth / 2);
                            y = ntLocation[1] + verticalSpacing + (mDefaultHeight / 2) - circleWidth;
                        }
                        localX = 0;
                        // The second circle moves up by the same amount (−60 in that example), so
                        // the two circles close in like a pinch.
                        localY = -(mDefaultHeight / 2) + circleWidth;
                        circleView2 = new OnboardingCircleView(mActivity, x, y, Color.WHITE);
                        rlMainlayout.addView(circleView2);
                        animation = startTranslateAnimation(circleView2, 0, 0, localX, localY);
                    }
                }
            }
        }
    }


    /**
     * Stops and removes both circles and resets animation, which lets startAnimation add a new
     * pair later.
     */
    public void cancelAnimation() {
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
     * Collapses the list into one expanded group made of the first note of each group. Example:
     * [[text], [check], [audio]] becomes [[text, check, audio]]. Any further notes in a group are
     * not carried over.
     */
    private void groupNotes() {
        List<ZNoteGroup> list = new ArrayList<>();
        List<ZNote> noteList = new ArrayList<>();
        for (int i = 0; i < noteGroupPinchList.size(); i++) {
            noteList.add(noteGroupPinchList.get(i).getNotes().get(0));
        }

        ZNoteGroup noteGroup = new ZNoteGroup();
        noteGroup.setId(-1L);
        noteGroup.setCollapsed(false);
        noteGroup.setNotes(noteList);

        list.add(noteGroup);
        noteGroupPinchList.clear();
        noteGroupPinchList.addAll(list);
    }

    /**
     * True if any group holds more than one note.
     */
    private boolean isNoteListContainsGroupNotes() {
        boolean isContains = false;
        for (int i = 0; i < noteGroupPinchList.size(); i++) {
            if (noteGroupPinchList.get(i).getNotes().size() > 1) {
                isContains = true;
                break;
            }
        }
        return isContains;
    }

    /**
     * Flattens the list so each note becomes its own one-note group, keeping the order. Example:
     * [[text, check], [audio]] becomes [[text], [check], [audio]].
     */
    private void ungroupNotes() {
        List<ZNoteGroup> list = new ArrayList<>();
        for (int i = 0; i < noteGroupPinchList.size(); i++) {
            if (noteGroupPinchList.get(i).getNotes().size() > 1) {
                for (int j = 0; j < noteGroupPinchList.get(i).getNotes().size(); j++) {
                    ZNoteGroup noteGroup = new ZNoteGroup();
                    noteGroup.setId(-1L);
                    ZNote note = noteGroupPinchList.get(i).getNotes().get(j);
                    List<ZNote> notesList = new ArrayList<ZNote>();
                    notesList.add(note);
                    noteGroup.setNotes(notesList);
                    list.add(noteGroup);
                }
            } else {
                ZNoteGroup noteGroup = new ZNoteGroup();
                noteGroup.setId(-1L);
                ZNote note = noteGroupPinchList.get(i).getNotes().get(0);
                List<ZNote> notesList = new ArrayList<>();
                notesList.add(note);
                noteGroup.setNotes(notesList);
                list.add(noteGroup);

            }
        }

        noteGroupPinchList.clear();
        noteGroupPinchList.addAll(list);
    }

    /**
     * Always clears the list first, so each call replaces its contents. Type 33 builds
     * defaultCardsToFit one-note groups; any other type builds one group holding all the notes.
     */
    private void createNoteGroupList(int listType) {
        noteGroupPinchList.clear();
        if (listType == 33) {
            for (int i = 0; i < defaultCardsToFit; i++) {
                List<ZNote> list = new ArrayList<>();
                ZNoteGroup noteGroup = new ZNoteGroup();
                noteGroup.setIsOnboarding(true);
                noteGroup.setDirty(true);
                noteGroup.setId(-1L);
                ZNote note = null;
                // Notes are taken in the order text, check, audio from shared static fields. With
                // two cards the audio note is left out.
                switch (i) {
                    case 0:
                        note = OldOnboardingFragment.onboardingTextNote;
                        break;
                    case 1:
                        note = OldOnboardingFragment.onboardingCheckNote;
                        break;
                    case 2:
                        note = OldOnboardingFragment.onboardingAudioNote;
                        break;
                }

                list.add(note);
                noteGroup.setNotes(list);
                noteGroup.setCollapsed(false);
                noteGroupPinchList.add(noteGroup);
            }
        } else {
            List<ZNote> list = new ArrayList<>();
            ZNoteGroup noteGroup = new ZNoteGroup();
            ZNote note = null;
            noteGroup.setDirty(true);
            noteGroup.setId(-1L);
            noteGroup.setCollapsed(false);
            for (int i = 0; i < defaultCardsToFit; i++) {
                switch (i) {
                    case 0:
                        note = OldOnboardingFragment.onboardingTextNote;
                        break;
                    case 1:
                        note = OldOnboardingFragment.onboardingCheckNote;
                        break;
                    case 2:
                        note = OldOnboardingFragment.onboardingAudioNote;
                        break;
                }
                list.add(note);
            }
            noteGroup.setNotes(list);
            noteGroup.setCollapsed(false);
            noteGroupPinchList.add(noteGroup);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared here, so the host is not called after the fragment leaves it.
        this.listener = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Restores the pinch hint when a started activity returns.
        startAnimation();
    }

    @Override
    public void onItemLongClicked() {

    }

    @Override
    public void onReorder(int newGroupPosition, int oldGroupPosition, int newChildPosition, int oldChildPosition) {

    }

    @Override
    public void onDragEnded() {

    }

    @Override
    public void onDown() {

    }

    @Override
    public void onDelete(int groupPosition, int grpChildPosition, int removeType) {

    }

    @Override
    public void onInfoClick(ZNoteGroup childList, int position) {

    }

    @Override
    public void onShare(int position) {

    }

    @Override
    public void onTap(int childType, int groupPosition, int childPosition, Bundle bundle) {
        // Ignores taps on positions beyond the adapter's groups or on empty groups. Otherwise it
        // clears the hint and opens the note at one past childPosition, using the note's template
        // type.
        if (groupPosition < noteListAdapter.getItems().size()) {
            ZNoteGroup noteGroup = noteListAdapter.getItem(groupPosition);
            if (noteGroup != null && noteGroup.getNotes().size() > 0) {
                cancelAnimation();
                ZNote note = noteGroup.getNotes().get(childPosition + 1);
                openSelectedNote(note.getZNoteTypeTemplate().getType(), bundle);
            }
        }
    }

    @Override
    public void onJoin(Bundle bundle) {
        // After a user pinch-join, the adapter's items become the model. In state 33 the host's
        // scrolling is unblocked and it moves to the next screen after 300 ms.
        isNotesJoined = true;
        noteGroupPinchList.clear();
        noteGroupPinchList.addAll(noteListAdapter.getItems());
        if (fragmentState == 33) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    listener.DisableScrollEvents(false);
                    listener.scrollToNextScreen();
                }
            }, 300);

        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onHeightChangeListener(int height) {

    }

    @Override
    public void onMoreOptions(int groupPosition, View anchor) {

    }

    @Override
    public void onShowLockActivity(ZNoteGroup childList, int position) {

    }

    @Override
    public void onReorderComplete(int newGroupPosition, int oldGroupPosition, int newChildPosition, int oldChildPosition) {

    }

    @Override
    public void onMultiTouchRelease(int grpPos, boolean mFirstpinch) {
        // Ends the current pinch, so the next onMultiTouchOccur sets up a new fold.
        mFirstTimeProcess = true;
        noteListAdapter.onMultiTouchReleaseAction(grpPos, mFirstpinch);
    }

    @Override
    public void onUnGroup(long ans, long someId, boolean arg2, boolean isLeaveAlone) {
        // Resyncs the model from the adapter. The joined flag is cleared only when no multi-note
        // group remains.
        noteGroupPinchList.clear();
        noteGroupPinchList.addAll(noteListAdapter.getItems());
        if (!isNoteListContainsGroupNotes()) {
            isNotesJoined = false;
        }
    }

    @Override
    public void onScroll() {

    }

    /**
     * Acts only on groups with children and while no adapter animation is playing. An expanded
     * group is marked collapsed and collapsed; otherwise the adapter is refreshed so it animates
     * the expansion on its own. Exceptions are printed and swallowed.
     */
    @Override
    public void onDoubleTapItem(int position) {
        try {
            int grpCount = noteListAdapter.getChildrenCount(position);
            if (!noteListAdapter.isAnimationPlaying() && grpCount > 0) {
                boolean isCollapseOrExpand = noteListView.isGroupExpanded(position);
                noteListAdapter.setGroupPosition(position);
                noteListAdapter.setLastVisiblePos(noteListView.getLastVisiblePosition());
                noteListAdapter.setListView(noteListView);
                noteListAdapter.setGroupExpanOrCollapseStatus(isCollapseOrExpand);
                noteListAdapter.setAutomaticAnim(true);
                if (isCollapseOrExpand) {
                    Analytics.INSTANCE.logEvent("ON_BOARDING", "ON_BOARDING", "COLLAPSE", "DOUBLE_TAP");
                    noteListAdapter.getItems().get(position).setCollapsed(true);
                    noteListView.collapseGroup(position);
                } else {
                    Analytics.INSTANCE.logEvent("ON_BOARDING", "ON_BOARDING", "EXPAND", "DOUBLE_TAP");
                    noteListAdapter.notifyDataSetChanged();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first event of a pinch sets up the fold for the touched group. Later events only update
     * the fold from the two finger Y positions. Nothing happens while an adapter animation is
     * playing.
     */
    @Override
    public void onMultiTouchOccur(int position, boolean isvalid, float firstTouchY, float secondTouchY) {
        try {
            if (!noteListAdapter.isAnimationPlaying()) {
                if (!mFirstTimeProcess) {
                    noteListView.updateFold(firstTouchY, secondTouchY);
                } else {
                    mFirstTimeProcess = false;
                    grpPos = position;
                    noteListAdapter.setAutomaticAnim(false);
                    noteListAdapter.setGroupPosition(grpPos);
                    noteListAdapter.setListView(noteListView);
                    noteListAdapter.setGroupExpanOrCollapseStatus(noteListView.isGroupExpanded(grpPos));
                    // Number of child rows shown, which sets the fold size in card heights.
                    int spanCount = noteListAdapter.calcDisplayChildCount(noteListAdapter.getChildrenCount(grpPos));
                    if (noteListView.isGroupExpanded(grpPos)) {
                        Analytics.INSTANCE.logEvent("ON_BOARDING", "ON_BOARDING", "COLLAPSE", "PINCH_ACTION");
                        noteListView.setTranslation(0);
                        noteListAdapter.setFoldingTranslation(0);
                        noteListAdapter.setFolderViewContainerHeight(spanCount * mDefaultHeight);
                        noteListAdapter.getItems().get(position).setCollapsed(true);
                        noteListView.collapseGroup(grpPos);
                    } else {
                        Analytics.INSTANCE.logEvent("ON_BOARDING", "ON_BOARDING", "EXPAND", "PINCH_ACTION");
                        // To expand, the list gets room for every row and is shifted up by the
                        // same amount. Example: 3 rows of 200 give height 600 and translation
                        // −600.
                        noteListView.setHeight(spanCount * mDefaultHeight);
                        noteListView.setTranslation(-(spanCount * mDefaultHeight));
                        noteListAdapter.setFoldingTranslation(spanCount * mDefaultHeight);
                        noteListAdapter.setFolderViewContainerHeight(10);
                        noteListAdapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onMultiSelectStart(int position) {}


    @Override
    public void onMultiSelectGroup(Object obj) {}

    @Override
    public void onTouchListener(MotionEvent ev) {
        // Every event goes to the host first, whatever the pointer count.
        listener.setTouchEvent(ev);

        if (ev.getPointerCount() == 2) {
            switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_POINTER_DOWN:
                    // A second finger blocks host scrolling. If both fingers are on cards, the
                    // hint is removed and stays off for good.
                    listener.DisableScrollEvents(true);
                    int firstpos = noteListView.pointToPosition((int) ev.getX(0), (int) ev.getY(0));
                    int secndePos = noteListView.pointToPosition((int) ev.getX(1), (int) ev.getY(1));
                    if (firstpos >= 0 && secndePos >= 0) {
                        listener.DisableScrollEvents(true);
                        if (animation != null) {
                            cancelAnimation();
                        }
                        disableListPinchingAnim = true;
                    }

                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // Scrolling is unblocked 100 ms after a finger lifts, not at once.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listener.DisableScrollEvents(false);
                        }
                    }, 100);
                    break;
            }
        } else if (ev.getPointerCount() == 1) {
            switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    int firstpos = noteListView.pointToPosition((int) ev.getX(), (int) ev.getY());
                    touchDownX = (int) ev.getX();
                    // A single finger that goes down on a card blocks host scrolling.
                    if (firstpos >= 0) {
                        listener.DisableScrollEvents(true);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    int x = (int) ev.getX();
                    int lenOfMove = Math.abs(x - touchDownX);
                    // More than 20 px of horizontal travel unblocks scrolling, so a sideways swipe
                    // reaches the host.
                    if (lenOfMove > 20) {
                        listener.DisableScrollEvents(false);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listener.DisableScrollEvents(false);
                        }
                    }, 100);
                    break;
            }
        }
    }

    @Override
    public void onTipHide() {

    }

    @Override
    public void onMultiTouchStart() {

    }

    @Override
    public void onMultiTouchEnd() {

    }

}
