/*
 * Binds each board list of a note board to a horizontally draggable column. Each column gets its
 * header, search bar, flip-over settings panel, filter editor and note-creation popup, and user
 * actions are reported to a BoardlistListeners callback. Column data comes from the base adapter's
 * mData as BoardList objects; each ViewHolder finds its views once, then onBindContentViewHolder
 * sets visibility from the list type (DEFAULT, FILTER, CUSTOM), the shared-with-me flag and write
 * access, and attaches a NotelistAdapter for the cards. One ZNoteboardsViewModel from the
 * ViewModelStoreOwner is shared by all holders; it holds the filter list being edited and LiveData
 * that each holder observes and matches against its own position. Column drags record the dragged
 * list id in onDragIn and report it with the preceding list's id in onDrop.
 */
package com.zoho.notebook.noteboards;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.fragments.NotegroupFragmentExtension;
import com.zoho.notebook.helper.FunctionalHelper;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_core.utils.KeyBoardUtil;
import com.zoho.notebook.nb_data.helper.AccountUtil;
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.zusermodel.ZAssociation;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.nb_data.zusermodel.ZTag;
import com.zoho.notebook.nb_sync.sync.mvvm.base.ApiRequestFilters;
import com.zoho.notebook.nb_sync.sync.mvvm.base.BoardLists;
import com.zoho.notebook.nb_sync.sync.mvvm.base.BoardResource;
import com.zoho.notebook.nb_sync.sync.mvvm.base.Collaborators;
import com.zoho.notebook.nb_sync.sync.mvvm.base.Filter;
import com.zoho.notebook.note_boards.ZNoteboardsViewModel;
import com.zoho.notebook.noteboards.dragboardview.DragColumn;
import com.zoho.notebook.noteboards.dragboardview.DragHorizontalAdapter;
import com.zoho.notebook.noteboards.dragboardview.DragItem;
import com.zoho.notebook.noteboards.dragboardview.HorizontalAdapter;
import com.zoho.notebook.paid_framework.PaidFrameworkUtils;
import com.zoho.notebook.utils.PaidUtils;
import com.zoho.notebook.widgets.CustomAlert;
import com.zoho.notebook.widgets.DeleteAlert;
import com.zoho.notebook.widgets.NonAdapterTitleTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;

import me.saket.cascade.CascadePopupWindow;

/**
 * Adapter for the columns of a board. It also acts as the drag callback (DragHorizontalAdapter),
 * so column moves end up in onDrop. Fields below are shared by every ViewHolder it creates, so a
 * change made from one column is seen by all columns.
 */
@SuppressWarnings("All")
public class BoardListAdapter extends HorizontalAdapter<BoardListAdapter.ViewHolder> implements DragHorizontalAdapter {

    /**
     * True while a note-creation popup is showing. It is one flag for the whole adapter, not one
     * per column. showNoteCreateOptions sets it and the popup's dismiss listener clears it, so the
     * add buttons toggle between showing and hiding the popup.
     */
    boolean areOptionsVisible = false;
    private String noteboardId;

    BoardlistListeners boardlistListener;

    /**
     * The content view and settings view of the one column whose settings panel is open, or null
     * when none is. openSettingsView reads them to flip the previous column back before opening
     * another, so only one panel is open at a time.
     */
    View currentColContent = null;
    View currentSettingsView = null;

    /**
     * Positions of columns whose filter row was asked to hide through the view model. The set is
     * shared across holders because each holder's observer receives every event, not only the ones
     * for its own position.
     */
    HashSet<Integer> positionsToHide = new HashSet<>();

    private ZNoteDataHelper mNoteDataHelper;
    private FunctionalHelper mFunctionalHelper;
    /**
     * Id of the board list being dragged as a column. onDragIn sets it once per drag; onDrop reads
     * it and resets it to null, and does nothing when it is empty.
     */
    private String boardlistId;
    /**
     * Must also be a LifecycleOwner: every observe call in this class casts it to one and would
     * throw a ClassCastException otherwise.
     */
    final ViewModelStoreOwner viewModelStoreOwner;

    /**
     * Obtained from ViewModelProvider on the same owner as each holder's copy, so it is the same
     * instance whose filter list and LiveData the holders use.
     */
    ZNoteboardsViewModel zNoteboardsViewModel;
    /**
     * Text and icon colour chosen in applyBackgroundColor: black on a bright board background and
     * white otherwise. It is handed to each new FiltersAdapter so the filter chips match the
     * header.
     */
    int colour2;
    /**
     * Last board background colour string received from the view model. A blank string is treated
     * as white when deciding the contrast colour.
     */
    String boardBackgroundColor;
    final Activity mActivity;
    FragmentManager fragmentManager;

    /**
     * True when the board is shown from the shared-with-me list. It is unboxed in many conditions,
     * so it must not be null.
     */
    Boolean isFromSharedWithMe;

    /**
     * The context must be an Activity, since it is cast here and used for dialogs, toasts and
     * window metrics. The fragment manager is only used to open the paid-features sheet from the
     * permission dialog.
     */
    public BoardListAdapter(Context context, ViewModelStoreOwner viewModelStoreOwner, Boolean isFromSharedWithMe, FragmentManager fragmentManager) {
        super(context);
        this.viewModelStoreOwner = viewModelStoreOwner;
        this.mActivity = ((Activity) context);
        this.isFromSharedWithMe = isFromSharedWithMe;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Flips a column back from its settings panel to its card content in two steps. The settings
     * view shrinks horizontally to zero, the visibilities are swapped and the tracked panel is
     * cleared, then the content grows back. The second animator starts only in the first one's end
     * callback, so both views are never visible at the same time.
     */
    final void closeSettingsView(View settingsView, View colContent) {
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(settingsView, "scaleX", 1f, 0f);
        final ObjectAnimator oa2 = ObjectAnimator.ofFloat(colContent, "scaleX", 0f, 1f);
        oa1.setInterpolator(new DecelerateInterpolator());
        oa2.setInterpolator(new AccelerateDecelerateInterpolator());
        oa1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Visibility is swapped only after the shrink ends, so the settings view stays on
                // screen for the whole collapse.
                colContent.setVisibility(View.VISIBLE);
                settingsView.setVisibility(View.GONE);
                // Clearing the tracked views here, not at call time, means a close already under
                // way still counts as the open panel until the shrink finishes.
                currentSettingsView = null;
                currentColContent = null;
                oa2.start();
            }
        });
        oa1.start();
    }

    /**
     * Mirror of closeSettingsView: the content shrinks, the settings container is shown and
     * recorded as the open panel, then it grows back. Another column's open panel is closed at the
     * same time, so at most one column shows settings.
     */
    private void openSettingsView(View colContent, View settingsContainer) {
        final ObjectAnimator oa1 = ObjectAnimator.ofFloat(colContent, "scaleX", 1f, 0f);
        final ObjectAnimator oa2 = ObjectAnimator.ofFloat(settingsContainer, "scaleX", 0f, 1f);
        // Re-opening the panel that is already open does not close it first; only a different
        // column's panel is flipped back.
        if (null != currentSettingsView) {
            if (currentSettingsView != settingsContainer) {
                closeSettingsView(currentSettingsView, currentColContent);
            }
        }
        oa1.setInterpolator(new DecelerateInterpolator());
        oa2.setInterpolator(new AccelerateDecelerateInterpolator());
        oa1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                settingsContainer.setVisibility(View.VISIBLE);
                colContent.setVisibility(View.GONE);
                currentSettingsView = settingsContainer;
                currentColContent = colContent;
                oa2.start();
            }
        });
        oa1.start();
    }

    @Override
    public void onDrop(int fromPosition, int toPosition, DragColumn column) {
        super.onDrop(fromPosition, toPosition, column);
        // Without a recorded drag id there is nothing to report, which also stops a second drop
        // from sending a stale move.
        if (TextUtils.isEmpty(boardlistId)) return;
        String previousBoardListId = null;
        if (toPosition >= 1) {
            BoardList boardList = ((BoardList) mData.get(toPosition - 1));
            previousBoardListId = boardList.getBoardLists().getBoardlistId();
        }
        boardlistListener.onDropBoardList(noteboardId, boardlistId, previousBoardListId);
        // Reset so the next drag records its own column in onDragIn.
        boardlistId = null;
    }

    @Override
    public void onDragIn(int column, DragColumn targetColumn) {
        super.onDragIn(column, targetColumn);
        if (TextUtils.isEmpty(boardlistId)) {
            boardlistId = ((BoardList) targetColumn).getBoardLists().getBoardlistId();
        }
    }


    /**
     * One column of the board. It finds its views once in findViewForContent, handles every click
     * in onClick, and edits the shared filter list of the view model from the settings panel.
     */
    public class ViewHolder extends HorizontalAdapter.ViewHolder implements View.OnClickListener {

        /**
         * Same view model instance as the adapter's, fetched from the same ViewModelStoreOwner in
         * findViewForContent.
         */
        ZNoteboardsViewModel zNoteboardsViewModel;

        TextView tv_filters, cancelBtn, drop_here_text, no_notecard_text, filters_title, sort_title, sort_item, settings_board_desc, settings_done;
        NonAdapterTitleTextView tv_title, total_count;
        EditText searchQuery;
        RecyclerView rv_item, filter_recycler_view;
        RelativeLayout add_task, col_content_container, settings_sort_container, searchContainer, title_container, settings_filter_container, dropContainer, filtersContainer, no_notecard_container;
        LinearLayout showMoreSetOne, showMoreSetTwo;
        MaterialButton favoritesButton, recentsButton, remindersButton, checklistButton, photosButton, addFilterButton, bookmarksButton, filesButton, recordingsButton, sketchButton, deleteButton, showMore;
        ConstraintLayout settings_container;
        FloatingActionButton newNoteFAB;
        ImageButton createNoteBtn, searchBtn, settingsBtn;
        LinearLayout col_content;
        ImageView closeBtn, screenBg, sort_icon, filterAddBtn;
        NonAdapterTitleTextView settings_board_title;

        /**
         * Popup that lists the note types for the add buttons. It is created once per holder, and
         * its content is rebuilt each time it is shown.
         */
        CascadePopupWindow contextMenuPopup;

        /**
         * The observers are kept as fields so onBindContentViewHolder can remove exactly these
         * instances before observing again, which keeps a rebound holder from receiving each
         * update twice.
         */
        final Observer<ZNoteboardsViewModel.BackgroundColor> backgroundColorObserver = backgroundColor -> applyBackgroundColor(this, backgroundColor);
        final Observer<ZNoteboardsViewModel.HideFiltersView> hideFiltersObserver = hideFiltersView -> updateFiltersVisibility(this, hideFiltersView);
        final Observer<ZNoteboardsViewModel.HideSearchView> hideSearchObserver = hideSearchView -> updateSearchVisibility(this, hideSearchView);

        public ViewHolder(View itemView) {
            super(itemView);
            contextMenuPopup = new CascadePopupWindow(mContext);
        }


        @Override
        public void findViewForContent(View parent) {
            col_content_container = parent.findViewById(R.id.col_content_container);
            col_content = parent.findViewById(R.id.col_content);
            tv_filters = parent.findViewById(R.id.tv_filters);
            settingsBtn = parent.findViewById(R.id.settingsBtn);
            newNoteFAB = parent.findViewById(R.id.newNoteFAB);
            sort_icon = parent.findViewById(R.id.sort_icon);
            total_count = parent.findViewById(R.id.total_count);
            filters_title = parent.findViewById(R.id.filters_title);
            settings_board_desc = parent.findViewById(R.id.settings_board_desc);
            settings_container = parent.findViewById(R.id.settings_container);
            drop_here_text = parent.findViewById(R.id.drop_here_text);
            dropContainer = parent.findViewById(R.id.drop_container);
            filterAddBtn = parent.findViewById(R.id.filterAddBtn);
            settings_filter_container = parent.findViewById(R.id.settings_filter_container);
            settings_board_title = parent.findViewById(R.id.settings_board_title);
            filter_recycler_view = parent.findViewById(R.id.filter_recycler_view);
            no_notecard_container = parent.findViewById(R.id.no_notecard_container);
            no_notecard_text = parent.findViewById(R.id.no_notecard_text);
            searchBtn = parent.findViewById(R.id.searchBtn);
            cancelBtn = parent.findViewById(R.id.cancelBtn);
            sort_title = parent.findViewById(R.id.sort_title);
            searchContainer = parent.findViewById(R.id.search_container);
            title_container = parent.findViewById(R.id.title_container);
            closeBtn = parent.findViewById(R.id.closeBtn);
            filtersContainer = parent.findViewById(R.id.filters_container);
            showMore = parent.findViewById(R.id.showMoreButton);
            showMoreSetOne = parent.findViewById(R.id.btn_set_four);
            showMoreSetTwo = parent.findViewById(R.id.btn_set_five);
            searchQuery = parent.findViewById(R.id.searchQuery);
            settings_done = parent.findViewById(R.id.settings_done);
            favoritesButton = parent.findViewById(R.id.favoritesButton);
            recentsButton = parent.findViewById(R.id.recentsButton);
            remindersButton = parent.findViewById(R.id.remindersButton);
            checklistButton = parent.findViewById(R.id.checklistButton);
            photosButton = parent.findViewById(R.id.photosButton);
            addFilterButton = parent.findViewById(R.id.addFilterButton);
            bookmarksButton = parent.findViewById(R.id.bookmarksButton);
            filesButton = parent.findViewById(R.id.filesButton);
            recordingsButton = parent.findViewById(R.id.recordingsButton);
            sketchButton = parent.findViewById(R.id.sketchButton);
            deleteButton = parent.findViewById(R.id.delete_button);
            createNoteBtn = parent.findViewById(R.id.addBtn);
            settings_sort_container = parent.findViewById(R.id.settings_sort_container);
            sort_item = parent.findViewById(R.id.sort_item);
            screenBg = parent.findViewById(R.id.screenBg);

            // On tablets both faces of the column take a fixed share of the screen width: 30% in
            // landscape, 40% in portrait. For a 2000 px wide landscape screen each face gets 600
            // px. Phones keep the layout's own width.
            if (DisplayUtils.isTablet(mContext)) {
                if (DisplayUtils.isLandscape(mContext)) {
                    col_content.getLayoutParams().width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.3);
                    settings_container.getLayoutParams().width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.3);
                } else {
                    col_content.getLayoutParams().width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.4);
                    settings_container.getLayoutParams().width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.4);
                }
            }

            tv_title = parent.findViewById(R.id.tv_title);
            rv_item = parent.findViewById(R.id.rv);
            add_task = parent.findViewById(R.id.add);
            // Every button reports to this holder, and onClick tells them apart by view id.
            tv_title.setOnClickListener(this);
            showMore.setOnClickListener(this);
            newNoteFAB.setOnClickListener(this);
            searchBtn.setOnClickListener(this);
            closeBtn.setOnClickListener(this);
            cancelBtn.setOnClickListener(this);
            createNoteBtn.setOnClickListener(this);
            favoritesButton.setOnClickListener(this);
            settings_done.setOnClickListener(this);
            recentsButton.setOnClickListener(this);
            remindersButton.setOnClickListener(this);
            checklistButton.setOnClickListener(this);
            photosButton.setOnClickListener(this);
            addFilterButton.setOnClickListener(this);
            bookmarksButton.setOnClickListener(this);
            bookmarksButton.setOnClickListener(this);
            filesButton.setOnClickListener(this);
            recordingsButton.setOnClickListener(this);
            sketchButton.setOnClickListener(this);
            settings_sort_container.setOnClickListener(this);
            settingsBtn.setOnClickListener(this);
            deleteButton.setOnClickListener(this);
            filterAddBtn.setOnClickListener(this);

            String originalTitle = tv_title.getText().toString();
            // The Done action compares against the saved name shown in the settings title, read
            // when the action fires, so only a real rename reaches the listener.
            tv_title.setOnEditorActionListener((v, actionId, event) -> handleTitleEditorAction(settings_board_title.getText().toString(), v, actionId, event));

            String originalSearchText = searchQuery.getText().toString();
            // The comparison text is captured once here, when the views are found, and is not
            // updated later.
            searchQuery.setOnEditorActionListener((v, actionId, event) -> handleSearchEditorAction(originalSearchText, v, actionId, event));

            // Back key while editing the title: a non-empty name that differs from the saved one
            // is sent as a rename, the same as pressing Done.
            tv_title.setOnEditTextImeBackListener(backView -> {
                NonAdapterTitleTextView editText = (NonAdapterTitleTextView) backView;
                if (!TextUtils.isEmpty(editText.getText().toString()) && !settings_board_title.getText().toString().equals(editText.getText().toString()))
                    boardlistListener.onUpdateBoardlistTitle(
                            editText.getText().toString(),
                            (BoardList) mData.get(getPosition())
                    );

                // Dropping focus and focusability returns the title to a non-editable label until
                // it is clicked again.
                if (editText.isFocusable()) {
                    editText.setFocusable(false);
                    editText.setFocusableInTouchMode(false);
                    editText.clearFocus();
                }
            });

            // The filter list is given half of the display height. For a 2000 px tall display, 50
            // / 100.0 * 2000 gives 1000 px.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int range = 50;
            // Set the height of the FilterData RecyclerView
            int recyclerViewHeight = (int) ((range / 100.0) * displayMetrics.heightPixels);
            ViewGroup.LayoutParams layoutParams = filter_recycler_view.getLayoutParams();
            layoutParams.height = recyclerViewHeight;
            filter_recycler_view.setLayoutParams(layoutParams);

            // ViewModelProvider hands back the instance already stored for this owner, so all
            // columns share one filter list and one set of LiveData.
            zNoteboardsViewModel = new ViewModelProvider(viewModelStoreOwner).get(ZNoteboardsViewModel.class);

            // Every column observes the same drag-over events for cards. Each event first clears
            // the highlight, then only the column whose position matches shows the drop banner:
            // one tint and text when the card may be dropped, another when it may not.
            zNoteboardsViewModel.getMoveNotecardLiveData().observe((LifecycleOwner) viewModelStoreOwner, canDropInfo -> {
                int canMoveCardPos = canDropInfo.getPosition();
                Boolean canMoveCard = canDropInfo.getCanDrop();
                dropContainer.setVisibility(View.GONE);
                if (col_content.getBackground() != null)
                    col_content.getBackground().clearColorFilter();
                // A position of -1 clears the highlight on every column.
                if (canMoveCardPos == -1) {
                    dropContainer.setVisibility(View.GONE);
                    if (col_content.getBackground() != null)
                        col_content.getBackground().clearColorFilter();
                } else {
                    // Boolean.TRUE.equals and Boolean.FALSE.equals keep a null drop flag from
                    // throwing; a null flag leaves the column cleared.
                    if (Boolean.TRUE.equals(canMoveCard) && getPosition() == canMoveCardPos) {
                        // Only the allowed-drop case hides the filter row; the refused-drop case
                        // leaves it as it was.
                        filtersContainer.setVisibility(View.GONE);
                        dropContainer.setVisibility(View.VISIBLE);
                        drop_here_text.setText(R.string.drop_here_text);
                        drop_here_text.setTextColor(Color.parseColor("#000000"));
                        col_content.getBackground().setColorFilter(Color.parseColor("#E2FFE4"), PorterDuff.Mode.SRC_OVER);
                        // Header colours are forced to black so they stay readable on the light
                        // drop tint, overriding the contrast colour from applyBackgroundColor.
                        tv_title.setTextColor(Color.BLACK);
                        total_count.setTextColor(Color.BLACK);
                        searchBtn.setColorFilter(Color.BLACK);
                        settingsBtn.setColorFilter(Color.BLACK);
                    } else if (Boolean.FALSE.equals(canMoveCard) && getPosition() == canMoveCardPos) {
                        dropContainer.setVisibility(View.VISIBLE);
                        drop_here_text.setText(R.string.cannot_drop_here_text);
                        drop_here_text.setTextColor(Color.parseColor("#000000"));
                        col_content.getBackground().setColorFilter(Color.parseColor("#FBE5E5"), PorterDuff.Mode.SRC_OVER);
                        tv_title.setTextColor(Color.BLACK);
                        total_count.setTextColor(Color.BLACK);
                        searchBtn.setColorFilter(Color.BLACK);
                        settingsBtn.setColorFilter(Color.BLACK);
                    }
                }


            });

            // The sort label is updated only on the column whose position matches the event.
            zNoteboardsViewModel.getCurrentSortOptionsBoardList().observe((LifecycleOwner) viewModelStoreOwner, sortOptionsBoardlist -> {
                if (getPosition() == sortOptionsBoardlist.getPosition()) {
                    String currentSort = sortOptionsBoardlist.getSortOption();
                    sort_item.setText(currentSort);
                }
            });


        }

        /**
         * Done on the title editor sends a rename when the text is non-empty and differs from
         * originalTitle, mirrors it into the settings title, hides the keyboard and makes the
         * field non-focusable. It returns false, so the editor's default Done handling still runs.
         */
        private boolean handleTitleEditorAction(String originalTitle, TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE && v.isFocusable()) {
                if (!TextUtils.isEmpty(v.getText().toString()) && !originalTitle.equals(v.getText().toString())) {
                    boardlistListener.onUpdateBoardlistTitle(v.getText().toString(), (BoardList) mData.get(getPosition()));
                    settings_board_title.setText(v.getText().toString());
                }
                KeyBoardUtil.hideSoftKeyboard(v.getContext(), v);
                v.setFocusable(false);
            }
            return false;
        }

        /**
         * Done on the search field starts a search in this list when the query is non-empty and
         * differs from the text captured in findViewForContent, then hides the keyboard and clears
         * focus. It returns false, like the title handler.
         */
        private boolean handleSearchEditorAction(String originalSearchText, TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE && v.isFocusable()) {
                if (!TextUtils.isEmpty(v.getText().toString()) && !originalSearchText.equals(v.getText().toString())) {
                    boardlistListener.searchNoteInBoardList((BoardList) mData.get(getPosition()), v.getText().toString());
                }
                KeyBoardUtil.hideSoftKeyboard(v.getContext(), v);
                v.clearFocus();
            }
            return false;
        }

        /**
         * Turns the add button 45 degrees around its centre over 300 ms. fillAfter keeps it turned
         * after the animation, so the button stays turned while the popup is open.
         */
        public void animAddButtonToClose() {
            Animation anim = new RotateAnimation(0.0f, 45.0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
            anim.setDuration(300);
            anim.setFillAfter(true);
            newNoteFAB.startAnimation(anim);
        }

        /**
         * Turns the add button back from 45 to 0 degrees. Without fillAfter the view falls back to
         * its untransformed state at the end, which is also 0 degrees.
         */
        public void animCloseButtonToAdd() {
            Animation anim = new RotateAnimation(45.0f, 0.0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
            anim.setDuration(300);
            newNoteFAB.startAnimation(anim);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_title:
                    // Lists from a board shared with this user keep a read-only title.
                    if (!isFromSharedWithMe) {
                        tv_title.onclick();
                    }
                    break;

                case R.id.cancelBtn:
                    // Cancelling search clears the query and tells the listener with the column's
                    // position so the list can reload, then swaps the header back from the search
                    // bar to the title.
                    searchQuery.setText("");
                    KeyBoardUtil.hideSoftKeyboard(mContext, searchQuery);
                    boardlistListener.onCancelSearch(getPosition(), (BoardList) mData.get(getPosition()));
                    title_container.setVisibility(View.VISIBLE);
                    searchContainer.setVisibility(View.GONE);
                    break;
                case R.id.delete_button:
                    // The ids are read before the confirmation dialog opens. onYes reads the
                    // position again at confirm time and passes the index of the last column,
                    // mData.size() - 1.
                    BoardList boardList = (BoardList) mData.get(getPosition());
                    String boardlistId = boardList.getBoardLists().getBoardlistId();
                    String noteboardId = boardList.getBoardLists().getNoteboardId();
                    String message = mContext.getString(R.string.boardlist_delete_confirmation);
                    String positiveBtnCaption = mContext.getString(R.string.COM_NOTEBOOK_DELETE);
                    String negativeBtnCaption = mContext.getString(R.string.COM_NOTEBOOK_CANCEL);
                    DeleteAlert.DeleteAlertListener listener = new DeleteAlert.DeleteAlertListener() {
                        @Override
                        public void onYes() {
                            boardlistListener.onDeleteBoardList(getPosition(), noteboardId, boardlistId, mData.size() - 1);
                            // The settings panel is flipped back only after a confirmed delete;
                            // cancelling leaves it open.
                            closeSettingsView(settings_container, col_content);
                        }

                        @Override
                        public void onNo() {
                        }
                    };
                    new DeleteAlert(mContext, message, positiveBtnCaption, negativeBtnCaption, true, listener);
                    break;
                case R.id.newNoteFAB:
                case R.id.addBtn:
                    // On an owned board the add buttons only toggle the note-type popup.
                    if (!isFromSharedWithMe) {
                        if (areOptionsVisible) {
                            hideNoteCreateOptions();
                        } else {
                            showNoteCreateOptions();
                        }
                    } else {
                        // On a shared board the owner's plan must still allow writing before the
                        // popup may open. The board's local id is looked up from its remote id,
                        // then the access mode and the owner's id are read for it.
                        BoardList boardList1 = (BoardList) mData.get(getPosition());
                        ZNoteDataHelper zNoteDataHelper = getZNoteDataHelper();
                        Long noteboardId1 = zNoteDataHelper
                                .getBoardIdByRemoteId(boardList1.getBoardLists().getNoteboardId());
                        int permission = NotegroupFragmentExtension.getAccessMode(noteboardId1, 8);
                        ZNoteDataHelper noteDataHelper = getZNoteDataHelper();
                        PrivateShareDataHelper privateShareDataHelper = new PrivateShareDataHelper(noteDataHelper);
                        Long ownerZuid = (privateShareDataHelper.getOwnerZuidForSharedEntity(noteboardId1, 8));
                        // With no owner recorded for the entity, the signed-in account's id is
                        // checked instead.
                        if (ownerZuid == null)
                            ownerZuid = Long.parseLong(new AccountUtil().getZUID());
                        if (!PaidFrameworkUtils.getInstance().isAllowedAccessPermission(ownerZuid, "NOTEBOARD", permission)) {
                            CustomAlert customAlert = new CustomAlert(mActivity);
                            customAlert.setPositiveBtnCaption(mActivity.getString(R.string.upgrade_now));
                            customAlert.setNegativeBtnCaption(mActivity.getString(R.string.COM_NOTEBOOK_CANCEL));
                            customAlert.hideTitle();
                            customAlert.setCustomMessage(mActivity.getString(R.string.owner_permission_expired));
                            customAlert.setCustomAlertListener(new CustomAlert.CustomAlertListener() {
                                @Override
                                public void onPositiveBtnClicked() {
                                    PaidUtils.showPaidFeaturesBottomSheet((AppCompatActivity) mActivity, fragmentManager, "com.zoho.notebook.sharing", null, null);
                                }

                                @Override
                                public void onNegativeBtnClicked() {

                                }

                                @Override
                                public void onDismiss() {

                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                            // The denial dialog offers the paid-features sheet. The return skips
                            // the popup toggle below.
                            customAlert.showAlertDialog(mActivity);
                            return;
                        }
                        if (areOptionsVisible) {
                            hideNoteCreateOptions();
                        } else {
                            showNoteCreateOptions();
                        }
                    }
                    break;
                case R.id.settings_done:
                    // Done on the settings panel has three outcomes. With filters in the shared
                    // list, the list becomes FILTER and is handed to the listener. With none left
                    // on a FILTER list, the user is asked to revert it to DEFAULT. Otherwise the
                    // panel closes and the add button for the device is restored.
                    List<FilterData> filterList = zNoteboardsViewModel.getFilterList();
                    BoardList boardList2 = (BoardList) mData.get(getPosition());
                    String boardlistId1 = boardList2.getBoardLists().getBoardlistId();
                    String noteboardId2 = boardList2.getBoardLists().getNoteboardId();
                    if (!filterList.isEmpty()) {
                        closeSettingsView(settings_container, col_content);
                        // The type is set locally before the listener is called, so the listener
                        // already sees the list as FILTER.
                        boardList2.getBoardLists().setBoardlistType("FILTER");
                        boardlistListener.onSettingsDone(boardList2);
                    } else {
                        // getBoardlistType must not be null here, since equals is called on it.
                        if (boardList2.getBoardLists().getBoardlistType().equals("FILTER")) {
                            CustomAlert customAlert = new CustomAlert(mActivity);
                            customAlert.setPositiveBtnCaption(mActivity.getString(R.string.GENERAL_TEXT_YES));
                            customAlert.setNegativeBtnCaption(mActivity.getString(R.string.GENERAL_TEXT_NO));
                            customAlert.hideTitle();
                            customAlert.setCustomMessage(mActivity.getString(R.string.default_board_upgrade));
                            customAlert.setCustomAlertListener(new CustomAlert.CustomAlertListener() {
                                @Override
                                public void onPositiveBtnClicked() {
                                    // The update body is built by hand; with a clock reading of
                                    // 123 it reads
                                    // {"modified_time_long":123,"boardlist_type":"DEFAULT"}.
                                    String updateJson = "{" + "\"modified_time_long\":"
                                            + System.currentTimeMillis() + ","
                                            + "\"boardlist_type\":\"" + "DEFAULT" + "\""
                                            + "}";
                                    BoardListUpdateHelper.launchUpdate((LifecycleOwner) viewModelStoreOwner, zNoteboardsViewModel, noteboardId2, boardlistId1, updateJson, boardResource1 -> {
                                        // Local filters and type are reset only when the server
                                        // answers 200, and setRefreshList asks the view model to
                                        // reload this list.
                                        if (boardResource1 != null && boardResource1.getCode().intValue() == 200) {
                                            boardList2.setFiltersList(null);
                                            boardList2.getBoardLists().setBoardlistType("DEFAULT");
                                            zNoteboardsViewModel.setRefreshList(boardList2);
                                        }
                                        return Unit.INSTANCE;
                                    });


                                    // The add button is shown and the panel closed right away,
                                    // without waiting for the update, so the UI changes even if
                                    // the request fails.
                                    newNoteFAB.setVisibility(View.VISIBLE);
                                    closeSettingsView(settings_container, col_content);
                                }

                                @Override
                                public void onNegativeBtnClicked() {

                                }

                                @Override
                                public void onDismiss() {
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                            customAlert.showAlertDialog(mActivity);
                        } else {
                            // Tablets use the header add button and phones the floating one, the
                            // same rule as onBindContentViewHolder.
                            if (DisplayUtils.isTablet(mContext)) {
                                createNoteBtn.setVisibility(View.VISIBLE);
                                newNoteFAB.setVisibility(View.GONE);
                            } else {
                                newNoteFAB.setVisibility(View.VISIBLE);
                                createNoteBtn.setVisibility(View.GONE);
                            }
                            closeSettingsView(settings_container, col_content);
                        }
                    }
                    break;
                case R.id.favoritesButton:
                    // Each quick-filter button builds a request with one criterion numbered "1",
                    // matched by the pattern "(1)". The list is named after the button's caption.
                    // applyQuickFilter then saves it and turns the list into a FILTER list.
                    BoardList boardList5 = (BoardList) mData.get(getPosition());
                    String listName1 = mContext.getString(R.string.favourites_text);
                    long listStartTime = System.currentTimeMillis();
                    long timestamp = System.currentTimeMillis();
                    // Favourites match on the FAVORITE key with value "true"; isDuration is false,
                    // so the value is kept when the local filter is built.
                    List<ApiRequestFilters.Filter> filterList1 = Collections.singletonList(
                            new ApiRequestFilters.Filter("1", "=", timestamp, "FAVORITE", "true", null)
                    );
                    applyQuickFilter(boardList5, new ApiRequestFilters(listName1, listStartTime, "(1)", filterList1, null), false);
                    break;


                case R.id.recentsButton:
                    BoardList boardList6 = (BoardList) mData.get(getPosition());
                    String listName2 = mContext.getString(R.string.general_text_recents);
                    long listStartTime2 = System.currentTimeMillis();
                    long timestamp2 = System.currentTimeMillis();
                    // Recents match notes whose CREATED_DATE falls in a seven-day ISO 8601
                    // duration. With isDuration true, the local copy keeps the duration and drops
                    // the value.
                    List<ApiRequestFilters.Filter> filterList2 = Collections.singletonList(
                            new ApiRequestFilters.Filter("1", "=", timestamp2, "CREATED_DATE", null, "P0Y0M7DT0H0M0S")
                    );
                    applyQuickFilter(boardList6, new ApiRequestFilters(listName2, listStartTime2, "(1)", filterList2, null), true);
                    break;

                case R.id.remindersButton:
                    BoardList boardList7 = (BoardList) mData.get(getPosition());
                    String listName3 = mContext.getString(R.string.reminder_settings_caption);
                    long listStartTime3 = System.currentTimeMillis();
                    long timestamp3 = System.currentTimeMillis();
                    // Reminders use key REMINDER with value "ALL". The remaining quick filters
                    // below all use NOTE_TYPE with a MIME-like note type.
                    List<ApiRequestFilters.Filter> filterList3 = Collections.singletonList(
                            new ApiRequestFilters.Filter("1", "=", timestamp3, "REMINDER", "ALL", null)
                    );
                    applyQuickFilter(boardList7, new ApiRequestFilters(listName3, listStartTime3, "(1)", filterList3, null), false);
                    break;

                case R.id.checklistButton:
                    BoardList boardList8 = (BoardList) mData.get(getPosition());
                    String listName4 = mContext.getString(R.string.checklist_text);
                    long listStartTime4 = System.currentTimeMillis();
                    long timestamp4 = System.currentTimeMillis();
                    List<ApiRequestFilters.Filter> filterList4 = Collections.singletonList(
                            new ApiRequestFilters.Filter("1", "=", timestamp4, "NOTE_TYPE", "note/checklist", null)
                    );
                    applyQuickFilter(boardList8, new ApiRequestFilters(listName4, listStartTime4, "(1)", filterList4, null), false);
                    break;


                case R.id.photosButton:
                    BoardList boardList9 = (BoardList) mData.get(getPosition());
                    String listName5 = mContext.getString(R.string.photo_cards);
                    long listStartTime5 = System.currentTimeMillis();
                    long timestamp5 = System.currentTimeMillis();
                    List<ApiRequestFilters.Filter> filterList5 = Collections.singletonList(
                            new ApiRequestFilters.Filter("1", "=", timestamp5, "NOTE_TYPE", "note/image", null)
                    );
                    applyQuickFilter(boardList9, new ApiRequestFilters(listName5, listStartTime5, "(1)", filterList5, null), false);
                    break;

                case R.id.bookmarksButton:
                    BoardList boardList10 = (BoardList) mData.get(getPosition());
                    String listName6 = mContext.getString(R.string.bookmarks_text);
                    long listStartTime6 = System.currentTimeMillis();
                    long timestamp6 = System.currentTimeMillis();
                    List<ApiRequestFilters.Filter> filterList6 = Collections.singletonList(
                            new ApiRequestFilters.Filter("1", "=", timestamp6, "NOTE_TYPE", "note/bookmark", null)
                    );
                    applyQuickFilter(boardList10, new ApiRequestFilters(listName6, listStartTime6, "(1)", filterList6, null), false);
                    break;

                case R.id.filesButton:
                    BoardList boardList12 = (BoardList) mData.get(getPosition());
                    String listName8 = mContext.getString(R.string.cellular_data_media_files);
                    long listStartTime8 = System.currentTimeMillis();
                    long timestamp8 = System.currentTimeMillis();
                    List<ApiRequestFilters.Filter> filterList8 = Collections.singletonList(
                            new ApiRequestFilters.Filter("1", "=", timestamp8, "NOTE_TYPE", "note/file", null)
                    );
                    applyQuickFilter(boardList12, new ApiRequestFilters(listName8, listStartTime8, "(1)", filterList8, null), false);
                    break;

                case R.id.recordingsButton:
                    BoardList boardList13 = (BoardList) mData.get(getPosition());
                    String listName9 = mContext.getString(R.string.recordings_text);
                    long listStartTime9 = System.currentTimeMillis();
                    long timestamp9 = System.currentTimeMillis();
                    List<ApiRequestFilters.Filter> filterList9 = Collections.singletonList(
                            new ApiRequestFilters.Filter("1", "=", timestamp9, "NOTE_TYPE", "note/audio", null)
                    );
                    applyQuickFilter(boardList13, new ApiRequestFilters(listName9, listStartTime9, "(1)", filterList9, null), false);
                    break;

                case R.id.sketchButton:
                    BoardList boardList14 = (BoardList) mData.get(getPosition());
                    String listName10 = mContext.getString(R.string.sketch_text);
                    long listStartTime10 = System.currentTimeMillis();
                    long timestamp10 = System.currentTimeMillis();
                    List<ApiRequestFilters.Filter> filterList10 = Collections.singletonList(
                            new ApiRequestFilters.Filter("1", "=", timestamp10, "NOTE_TYPE", "note/sketch", null)
                    );
                    applyQuickFilter(boardList14, new ApiRequestFilters(listName10, listStartTime10, "(1)", filterList10, null), false);
                    break;

                case R.id.filterAddBtn:
                    // The filter chooser reports the picked option back through this callback, and
                    // onFilterOptionSelected adds it to the shared filter list.
                    getFunctionalHelper().showBoardlistFilterOption(mActivity,
                            (filterType, notebook, tag, searchText, collaborators) ->
                                    onFilterOptionSelected(filterType, notebook, tag, searchText, collaborators));
                    break;

                case R.id.addFilterButton:
                    // addFilterButton and settingsBtn run the same steps. They open the settings
                    // face, let the listener load this list's settings, and bind a fresh
                    // FiltersAdapter over the shared filter list.
                    openSettingsView(col_content, settings_container);
                    final BoardList list = (BoardList) mData.get(getPosition());
                    boardlistListener.onSettingsClick(list);
                    // A DEFAULT list has no filters of its own, so leftovers from another column's
                    // editing are cleared before the editor is shown.
                    if (list.getBoardLists().getBoardlistType().equals("DEFAULT")) {
                        zNoteboardsViewModel.getFilterList().clear();
                    }
                    // A new adapter is built on each open, using the current contrast colour so
                    // its chips match the header.
                    FiltersAdapter filterAdapter = new FiltersAdapter(mContext, colour2, zNoteboardsViewModel);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                    filter_recycler_view.setLayoutManager(layoutManager);
                    filter_recycler_view.setAdapter(filterAdapter);
                    newNoteFAB.setVisibility(View.GONE);
                    // CUSTOM lists cannot take filters, so the add-filter control is hidden. For
                    // other types the filter list is shown only when it already has entries.
                    if (list.getBoardLists().getBoardlistType().equals("CUSTOM")) {
                        filterAddBtn.setVisibility(View.GONE);
                    } else {
                        if (zNoteboardsViewModel.getFilterList().size() > 0) {
                            filter_recycler_view.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case R.id.settingsBtn:
                    openSettingsView(col_content, settings_container);
                    final BoardList settingsBoardList = (BoardList) mData.get(getPosition());
                    boardlistListener.onSettingsClick(settingsBoardList);
                    if (settingsBoardList.getBoardLists().getBoardlistType().equals("DEFAULT")) {
                        zNoteboardsViewModel.getFilterList().clear();
                    }
                    FiltersAdapter filterAdapter2 = new FiltersAdapter(mContext, colour2, zNoteboardsViewModel);
                    LinearLayoutManager layoutManager2 = new LinearLayoutManager(mContext);
                    filter_recycler_view.setLayoutManager(layoutManager2);
                    filter_recycler_view.setAdapter(filterAdapter2);
                    newNoteFAB.setVisibility(View.GONE);
                    if (settingsBoardList.getBoardLists().getBoardlistType().equals("CUSTOM")) {
                        filterAddBtn.setVisibility(View.GONE);
                    } else {
                        if (zNoteboardsViewModel.getFilterList().size() > 0) {
                            filter_recycler_view.setVisibility(View.VISIBLE);
                        }
                    }
                    break;

                case R.id.searchBtn:
                    // Opening search clears the old query, focuses the field and shows the
                    // keyboard, then swaps the title header for the search bar.
                    searchQuery.setText("");
                    searchQuery.requestFocus();
                    KeyBoardUtil.showSoftKeyboard(mContext, searchQuery);
                    title_container.setVisibility(View.GONE);
                    searchContainer.setVisibility(View.VISIBLE);
                    break;
                case R.id.closeBtn:
                    // The close icon only clears the query; the search bar stays open until
                    // cancel.
                    searchQuery.setText("");
                    break;

                case R.id.showMoreButton:
                    // Fades out the "show more" button over 300 ms. When that ends, the extra
                    // filter button and both hidden button rows fade in over 200 ms each.
                    showMore.animate()
                            .alpha(0f)
                            .setDuration(300)
                            .withEndAction(() -> {
                                showMore.setVisibility(View.GONE);
                                addFilterButton.setAlpha(0f);
                                addFilterButton.setVisibility(View.VISIBLE);
                                addFilterButton.animate().alpha(1f).setDuration(200).start();
                                showMoreSetOne.setAlpha(0f);
                                showMoreSetOne.setVisibility(View.VISIBLE);
                                showMoreSetOne.animate().alpha(1f).setDuration(200).start();
                                showMoreSetTwo.setAlpha(0f);
                                showMoreSetTwo.setVisibility(View.VISIBLE);
                                showMoreSetTwo.animate().alpha(1f).setDuration(200).start();
                            })
                            .start();
                    break;

                case R.id.settings_sort_container:
                    // Maps the list's stored sort column to the index the listener expects:
                    // Alphabet 0, -Alphabet 1, LastModifiedTime 2, -LastModifiedTime 3,
                    // CreatedTime 4, -CreatedTime 5. For example, "-LastModifiedTime" sends 3. The
                    // switch throws if the sort column is null.
                    final BoardList sortBoardList = (BoardList) mData.get(getPosition());
                    int sort = 4;

                    switch (sortBoardList.getBoardLists().getSortColumn()) {
                        case "CreatedTime":
                            sort = 4;
                            break;
                        case "Alphabet":
                            sort = 0;
                            break;
                        case "-Alphabet":
                            sort = 1;
                            break;
                        case "LastModifiedTime":
                            sort = 2;
                            break;
                        case "-LastModifiedTime":
                            sort = 3;
                            break;
                        case "-CreatedTime":
                            sort = 5;
                            break;
                        // Any unrecognised sort column is sent as 0, the same as Alphabet.
                        default:
                            sort = 0;
                            break;
                    }
                    boardlistListener.onSortBoardList(sortBoardList, sort);
                    break;
            }
        }

        // Adds the option picked in the filter menu to the filters of this board list
        private void onFilterOptionSelected(int filterType, ZNotebook notebook, ZTag tag, String searchText, ArrayList collaboratorsList) {
            // The adapter is the one set when the settings panel was opened, and the adds below
            // notify it directly.
            FiltersAdapter filtersAdapter = (FiltersAdapter) filter_recycler_view.getAdapter();
            // The shared list holds at most nine filters: with nine present a toast is shown and
            // nothing is added.
            if (zNoteboardsViewModel.getFilterList().size() >= 9) {
                Toast.makeText(mActivity, mActivity.getString(R.string.max_filter_limit), Toast.LENGTH_SHORT).show();
                return;
            }
            // filterType is the code reported by the chooser. Codes not handled here, such as 1 or
            // 4 to 6, add nothing.
            switch (filterType) {
                case 0:
                    if (notebook != null) {
                        String notebookTitle = notebook.getTitle();
                        String notebookRemoteId = notebook.getRemoteId();
                        String inCaption = mActivity.getString(R.string.in_caption);
                        // Notebooks are matched by remote id rather than title, so two notebooks
                        // with the same title can both be added, but the same notebook only once.
                        if (!hasFilterWithValue(inCaption, notebookRemoteId)) {
                            zNoteboardsViewModel.getFilterList().add(new FilterData(inCaption, notebookTitle, R.drawable.ic_info_notebook, filterType, "NOTEBOOK", notebookRemoteId, null, null, null, null));
                            filtersAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case 2:
                    if (tag != null) {
                        String tagLabel = tag.getLabel();
                        String tagRemoteId = tag.getRemoteId();
                        String withCaption = mActivity.getString(R.string.with_caption);
                        // Tags are deduplicated by remote id, like notebooks.
                        if (!hasFilterWithValue(withCaption, tagRemoteId)) {
                            zNoteboardsViewModel.getFilterList().add(new FilterData(withCaption, tagLabel, R.drawable.ic_tag, filterType, "TAG", tagRemoteId, null, null, null, null));
                            filtersAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case 3:
                    addFilterIfAbsent(filtersAdapter, R.string.as_caption, R.string.favourites_text, R.drawable.ic_favourite, filterType, "FAVORITE", "true");
                    break;
                case 7:
                    // Search text is kept as a single filter. A search entry already in the list,
                    // found by caption and type 7, is replaced when its text differs and left
                    // alone when it is the same. The method then returns, so a second one is never
                    // added.
                    if (searchText != null) {
                        String withCaption = mActivity.getString(R.string.with_caption);
                        // An existing search filter with a different text is replaced
                        for (int index = 0; index < zNoteboardsViewModel.getFilterList().size(); index++) {
                            FilterData filterData = zNoteboardsViewModel.getFilterList().get(index);
                            if (filterData.getFilterTitle().equals(withCaption)
                                    && filterData.getFilterType() != null && filterData.getFilterType().intValue() == 7) {
                                if (!filterData.getFilterName().equals(searchText)) {
                                    zNoteboardsViewModel.getFilterList().set(index, new FilterData(withCaption, searchText, R.drawable.ic_search_black_24dp, 7, "SEARCH", searchText, null, null, null, null));
                                    filtersAdapter.notifyDataSetChanged();
                                }
                                return;
                            }
                        }
                        zNoteboardsViewModel.getFilterList().add(new FilterData(withCaption, searchText, R.drawable.search_white_18dp, 7, "SEARCH", searchText, null, null, null, null));
                        filtersAdapter.notifyDataSetChanged();
                    }
                    break;
                case 9:
                    addFilterIfAbsent(filtersAdapter, R.string.as_caption, R.string.text_card, R.drawable.icn_text_card, filterType, "NOTE_TYPE", "note/mixed");
                    break;
                case 10:
                    addFilterIfAbsent(filtersAdapter, R.string.as_caption, R.string.checklist_text, R.drawable.ic_check_box_black_24dp, filterType, "NOTE_TYPE", "note/checklist");
                    break;
                case 11:
                    addFilterIfAbsent(filtersAdapter, R.string.as_caption, R.string.recordings_text, R.drawable.icn_audio_black_preview, filterType, "NOTE_TYPE", "note/audio");
                    break;
                case 12:
                    addFilterIfAbsent(filtersAdapter, R.string.as_caption, R.string.photo_cards, R.drawable.ic_image_black_24dp, filterType, "NOTE_TYPE", "note/image");
                    break;
                case 13:
                    addFilterIfAbsent(filtersAdapter, R.string.as_caption, R.string.cellular_data_media_files, R.drawable.icn_file_note, filterType, "NOTE_TYPE", "note/file");
                    break;
                case 14:
                    addFilterIfAbsent(filtersAdapter, R.string.as_caption, R.string.sketch_card, R.drawable.icn_sketch_note_black, filterType, "NOTE_TYPE", "note/sketch");
                    break;
                case 15:
                    addFilterIfAbsent(filtersAdapter, R.string.as_caption, R.string.bookmarks_text, R.drawable.ic_linked_notes, filterType, "NOTE_TYPE", "note/bookmark");
                    break;
                case 16: {
                    String fromCaption = mActivity.getString(R.string.from_caption);
                    String allCaption = mActivity.getString(R.string.all_caption);
                    // Shared-with-me "all" is added once, found by caption and name; its "ALL"
                    // goes in the shared-with field, not in the filter value.
                    if (!hasFilterWithName(fromCaption, allCaption)) {
                        zNoteboardsViewModel.getFilterList().add(new FilterData(fromCaption, allCaption, R.drawable.ic_shared_with_me, filterType, "SHARED_WITH_ME", null, "ALL", null, null, null));
                        filtersAdapter.notifyDataSetChanged();
                    }
                    break;
                }
                case 17: {
                    String toCaption = mActivity.getString(R.string.to_caption);
                    String allCaption = mActivity.getString(R.string.all_caption);
                    // Shared-by-me "all" puts "ALL" in the next field along, separating it from
                    // the shared-with-me entry.
                    if (!hasFilterWithName(toCaption, allCaption)) {
                        zNoteboardsViewModel.getFilterList().add(new FilterData(toCaption, allCaption, R.drawable.ic_shared_with_me, filterType, "SHARED_BY_ME", null, null, "ALL", null, null));
                        filtersAdapter.notifyDataSetChanged();
                    }
                    break;
                }
                case 18:
                    // Each picked collaborator adds one entry: value 2 adds a "from" entry with
                    // the id in the shared-with field, 1 a "to" entry in the shared-by field, 0 a
                    // "from/to" entry in the collaborate field. Any other value adds nothing.
                    if (collaboratorsList != null) {
                        for (Collaborators collaborators : (ArrayList<Collaborators>) collaboratorsList) {
                            if (collaborators.getValue().intValue() == 2) {
                                zNoteboardsViewModel.getFilterList().add(new FilterData(mActivity.getString(R.string.from_caption), collaborators.getDisplay_name(), R.drawable.ic_shared_with_me, 18, "SHARED_WITH_ME", null, collaborators.getZuid(), null, null, null));
                            } else if (collaborators.getValue().intValue() == 1) {
                                zNoteboardsViewModel.getFilterList().add(new FilterData(mActivity.getString(R.string.to_caption), collaborators.getDisplay_name(), R.drawable.ic_shared_with_me, 18, "SHARED_BY_ME", null, null, collaborators.getZuid(), null, null));
                            } else if (collaborators.getValue().intValue() == 0) {
                                zNoteboardsViewModel.getFilterList().add(new FilterData(mActivity.getString(R.string.from_to_caption), collaborators.getDisplay_name(), R.drawable.ic_shared_with_me, 18, "COLLABORATE", null, null, null, collaborators.getZuid(), null));
                            }
                        }
                    }
                    // The adapter is notified even when no collaborators came back.
                    filtersAdapter.notifyDataSetChanged();
                    break;
                case 19:
                    // Cases 19 to 22 add integration filters with key INTEGRATION, each at most
                    // once by caption and name.
                    addFilterIfAbsent(filtersAdapter, R.string.linked_to_caption, R.string.app_zoho_mail, R.drawable.zohomail, filterType, "INTEGRATION", "ZOHO_MAIL");
                    break;
                case 20:
                    addFilterIfAbsent(filtersAdapter, R.string.linked_to_caption, R.string.app_zoho_connect, R.drawable.ic_linked_notes, filterType, "INTEGRATION", "ZOHO_CONNECT");
                    break;
                case 21:
                    addFilterIfAbsent(filtersAdapter, R.string.linked_to_caption, R.string.app_zoho_cliq, R.drawable.zohocliq, filterType, "INTEGRATION", "ZOHO_CLIQ");
                    break;
                case 22:
                    addFilterIfAbsent(filtersAdapter, R.string.linked_to_caption, R.string.app_zoho_meeting, R.drawable.ic_linked_notes, filterType, "INTEGRATION", "ZOHO_MEETING");
                    break;
                case 23:
                    // Cases 23 to 25 add reminder filters (all, upcoming, overdue). Each is
                    // deduplicated separately, so all three can coexist.
                    addFilterIfAbsent(filtersAdapter, R.string.with_caption, R.string.reminder_settings_caption, R.drawable.icn_reminder_black_preview, filterType, "REMINDER", "ALL");
                    break;
                case 24:
                    addFilterIfAbsent(filtersAdapter, R.string.with_caption, R.string.upcoming_reminders, R.drawable.icn_reminder_black_preview, filterType, "REMINDER", "UPCOMING");
                    break;
                case 25:
                    addFilterIfAbsent(filtersAdapter, R.string.with_caption, R.string.overdue_reminders, R.drawable.icn_reminder_black_preview, filterType, "REMINDER", "OVERDUE");
                    break;
                case 26:
                case 27:
                case 28:
                case 29: {
                    // Cases 26 to 29 share one block: the code picks a caption and a matching
                    // created-date duration. For example, 28 gives the last-month caption and
                    // "P0Y1M0DT0H0M0S". Map.of builds immutable maps, and the lookups cannot
                    // return null here since every case label is a key.
                    Map<Integer, String> durationCaptions = Map.of(
                            26, mActivity.getString(R.string.caption_last_week),
                            27, mActivity.getString(R.string.caption_last_two_weeks),
                            28, mActivity.getString(R.string.caption_last_month),
                            29, mActivity.getString(R.string.caption_last_two_months));
                    // ISO 8601 durations for the created date ranges
                    Map<Integer, String> durations = Map.of(
                            26, "P0Y0M7DT0H0M0S",
                            27, "P0Y0M14DT0H0M0S",
                            28, "P0Y1M0DT0H0M0S",
                            29, "P0Y2M0DT0H0M0S");
                    String durationCaption = durationCaptions.get(filterType);
                    String duration = durations.get(filterType);
                    if (durationCaption != null) {
                        String withinCaption = mActivity.getString(R.string.within_caption);
                        FilterData existingFilter = null;
                        // The first entry whose caption is the "within" caption is taken as the
                        // date range already present.
                        for (FilterData filterData : zNoteboardsViewModel.getFilterList()) {
                            if (filterData.getFilterTitle().equals(withinCaption)) {
                                existingFilter = filterData;
                                break;
                            }
                        }
                        // Only one created date range is kept, an existing one is updated
                        if (existingFilter != null) {
                            // The existing entry is changed in place rather than replaced, so its
                            // place in the list is kept.
                            existingFilter.setFilterName(durationCaption);
                            existingFilter.setFilterType(filterType);
                            existingFilter.setFilterKey("CREATED_DATE");
                            existingFilter.setDuration(duration);
                        } else {
                            zNoteboardsViewModel.getFilterList().add(new FilterData(withinCaption, durationCaption, R.drawable.icn_reminder_black_preview, filterType, "CREATED_DATE", null, null, null, null, duration));
                        }
                        filtersAdapter.notifyDataSetChanged();
                    }
                    break;
                }
                default:
                    break;
            }
        }

        /**
         * Adds a filter built from string resources unless one with the same caption and name is
         * already listed. The filter value goes in the value slot and the four later slots stay
         * null.
         */
        private void addFilterIfAbsent(FiltersAdapter filtersAdapter, int titleRes, int nameRes, int iconRes, int filterType, String filterKey, String filterValue) {
            String filterTitle = mActivity.getString(titleRes);
            String filterName = mActivity.getString(nameRes);
            if (!hasFilterWithName(filterTitle, filterName)) {
                zNoteboardsViewModel.getFilterList().add(new FilterData(filterTitle, filterName, iconRes, filterType, filterKey, filterValue, null, null, null, null));
                filtersAdapter.notifyDataSetChanged();
            }
        }

        /**
         * Linear scan of the shared filter list for an entry with both the given caption and the
         * given display name.
         */
        private boolean hasFilterWithName(String filterTitle, String filterName) {
            for (FilterData filterData : zNoteboardsViewModel.getFilterList()) {
                if (filterData.getFilterTitle().equals(filterTitle) && filterData.getFilterName().equals(filterName)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Like hasFilterWithName, but matches on the stored filter value, which notebooks and tags
         * use for their remote ids.
         */
        private boolean hasFilterWithValue(String filterTitle, String filterValue) {
            for (FilterData filterData : zNoteboardsViewModel.getFilterList()) {
                if (filterData.getFilterTitle().equals(filterTitle) && filterData.getFilterValue().equals(filterValue)) {
                    return true;
                }
            }
            return false;
        }

        // The note types whose new note comes back to the board (an editor's result 1004, a picked file's 1048), listed
        // under the add button; the one picked is made for this list.
        private void showNoteCreateOptions() {
            // The BoardList is read when the popup opens, but each option reads the position again
            // when clicked, so a column moved in between reports its new position with the old
            // list.
            BoardList boardList = (BoardList) mData.get(getPosition());
            LinearLayout options = new LinearLayout(mContext);
            options.setOrientation(LinearLayout.VERTICAL);
            options.setBackgroundColor(Color.WHITE);
            String[] noteTypes = {"note/mixed", "note/checklist", "note/sketch", "note/file"};
            int[] captions = {R.string.text_card, R.string.checklist_text, R.string.sketch_card, R.string.attach};
            int padding = DisplayUtils.dpToPx(mContext, 16);
            for (int index = 0; index < noteTypes.length; index++) {
                String noteType = noteTypes[index];
                TextView option = new TextView(mContext);
                option.setText(captions[index]);
                option.setTextColor(Color.BLACK);
                option.setPadding(padding, padding, padding, padding);
                // Choosing a type hides the popup first, then asks the listener to create that
                // note type for this list.
                option.setOnClickListener(v -> {
                    hideNoteCreateOptions();
                    boardlistListener.onCreateNewNote(getPosition(), noteType, boardList);
                });
                options.addView(option);
            }
            // The popup's own content view is emptied and refilled each time, so reopening never
            // stacks old options.
            ViewGroup content = (ViewGroup) contextMenuPopup.getContentView();
            content.removeAllViews();
            content.addView(options);
            contextMenuPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            contextMenuPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            contextMenuPopup.setOutsideTouchable(true);
            // Dismissal by any route (an outside touch, a choice or hideNoteCreateOptions) clears
            // the flag and turns the button back. Any cleanup needed when the popup closes
            // therefore belongs here.
            contextMenuPopup.setOnDismissListener(() -> {
                areOptionsVisible = false;
                animCloseButtonToAdd();
            });
            // The popup is anchored under whichever add button is visible: the floating one on
            // phones, the header one on tablets.
            contextMenuPopup.showAsDropDown(newNoteFAB.getVisibility() == View.VISIBLE ? newNoteFAB : createNoteBtn);
            areOptionsVisible = true;
            animAddButtonToClose();
        }

        /**
         * Only dismisses; the flag and the button rotation are reset by the dismiss listener set
         * in showNoteCreateOptions.
         */
        private void hideNoteCreateOptions() {
            contextMenuPopup.dismiss();
        }

        @Override
        public RecyclerView getRecyclerView() {
            return rv_item;
        }

        /**
         * Saves a quick filter for a list through BoardListUpdateHelper, sending the whole request
         * serialised by Gson. On code 200 the list gets local Filter copies, is marked FILTER
         * under the request's name with both add buttons hidden, and the view model is asked to
         * refresh it.
         */
        private void applyQuickFilter(BoardList boardList, ApiRequestFilters apiRequestFilters, boolean isDuration) {
            String boardId = boardList.getBoardLists().getNoteboardId();
            String boardListId = boardList.getBoardLists().getBoardlistId();
            String filterData = new Gson().toJson(apiRequestFilters);
            BoardListUpdateHelper.launchUpdate((LifecycleOwner) viewModelStoreOwner, zNoteboardsViewModel, boardId, boardListId, filterData, resource -> {
                if (resource != null && resource.getCode().intValue() == 200) {
                    List<ApiRequestFilters.Filter> filterList = apiRequestFilters.getFilters();
                    ArrayList<Filter> newFilters = new ArrayList<>();
                    for (ApiRequestFilters.Filter filter : filterList) {
                        // isDuration chooses which field reaches the local filter: a date-range
                        // filter keeps its duration and drops the value, others keep the value and
                        // drop the duration.
                        newFilters.add(new Filter(boardListId, filter.getCreatedTime(), filter.getCriteriaId(), filter.getFilterKey(), filter.getFilterOperator(), isDuration ? null : filter.getFilterValue(), null, null, null, null, isDuration ? filter.getDuration() : null));
                    }
                    boardList.setFiltersList(newFilters);
                    zNoteboardsViewModel.setRefreshList(boardList);

                    newNoteFAB.setVisibility(View.GONE);
                    createNoteBtn.setVisibility(View.GONE);
                    boardList.getBoardLists().setBoardlistType("FILTER");
                    boardList.getBoardLists().setName(apiRequestFilters.getName());
                }

                // The settings face is closed after every response, including a null or failed
                // one.
                closeSettingsView(settings_container, col_content);
                return Unit.INSTANCE;
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(View v, int viewType) {
        return new ViewHolder(v);
    }

    /**
     * Built on first use and reused, so every filter chooser uses one helper.
     */
    public FunctionalHelper getFunctionalHelper() {
        if (mFunctionalHelper == null) {
            mFunctionalHelper = new FunctionalHelper(mContext);
        }
        return mFunctionalHelper;
    }

    /**
     * Taken from the application on first use and cached for the adapter's life.
     */
    public ZNoteDataHelper getZNoteDataHelper() {
        if (mNoteDataHelper == null) {
            mNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper();
        }
        return mNoteDataHelper;
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.boardlist_layout;
    }

    /**
     * Puts a newly created note at the top of the list at index listId. It builds a card from the
     * stored note, links the note to the list in the local database and redraws every column. A
     * noteId of 0 is ignored; any other id must exist locally.
     */
    public void addNewNoteToList(long noteId, int listId) {
        if (noteId != 0) {
            ZNote zNote = getZNoteDataHelper().getNoteForId(noteId);
            // The last-modified date is formatted as text with a numeric zone offset such as
            // +0530. Locale.ENGLISH keeps the digits ASCII whatever the device language.
            String updatedTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH).format(zNote.getLastModifiedDate());
            String color = ColorUtil.getColorAsHex(zNote.getColor());
            String type = zNote.getZNoteTypeTemplate().getType();
            String content = zNote.getShortContent();
            // Notes without short content fall back to their short structure as the card preview.
            if (null == content) {
                content = zNote.getShortStructure();
            }
            BoardResource boardResource = new BoardResource(null,
                    null,
                    null,
                    null,
                    color,
                    updatedTime,
                    content, null, zNote.getFavorite(),
                    null,
                    zNote.isLocked(),
                    null, null, null,
                    null, null, null,
                    null, zNote.getTitle(), null,
                    zNote.getRemoteId(),
                    null, null, type, null, null,
                    zNote);

            NotecardModel notecardModel = new NotecardModel(mData, boardResource);
            notecardModel.setZNote(zNote);
            BoardList boardList = (BoardList) mData.get(listId);
            String boardId = boardList.getBoardLists().getBoardlistId();
            // The offline count drives the "N notes" label, so it is raised together with the
            // prepend.
            boardList.setOfflineNoteCount(boardList.getOfflineNoteCount() + 1);
            boardList.getItemList().add(0, notecardModel);
            // An association row ties the note's local id to this list's id with link type 1, so
            // the note stays in the list when data is loaded again.
            getZNoteDataHelper().getDaoSession().getzAssociationDao().insert(new ZAssociation(null,
                    zNote.getId(),
                    1,
                    null,
                    null,
                    boardId,
                    null));
            notifyDataSetChanged();
        }
    }

    /**
     * Takes a note out of the list at index listId and lowers its count. Each card's note is
     * resolved in order from its remote notecard id, the resource's attached note, then the card's
     * own note. Only the first match is removed, and a missing id changes nothing.
     */
    public void removeNoteFromList(long noteId, int listId) {
        BoardList boardList = (BoardList) mData.get(listId);
        List<DragItem> itemList = boardList.getItemList();
        for (int index = 0; index < itemList.size(); index++) {
            NotecardModel notecardModel = (NotecardModel) itemList.get(index);
            ZNote zNoteForNotecard = notecardModel.getResource().getNotecardId() != null ? getZNoteDataHelper().getNoteForRemoteId(notecardModel.getResource().getNotecardId()) : notecardModel.getResource().getZNote() != null ? notecardModel.getResource().getZNote() : notecardModel.getZNote();
            // Objects.equals compares the boxed local id with the primitive, which is boxed for
            // the call.
            if (Objects.equals(zNoteForNotecard.getId(), noteId)) {
                itemList.remove(index);
                boardList.setOfflineNoteCount(boardList.getOfflineNoteCount() - 1);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Must be set before any column is used, since clicks, drops and edits call it without a null
     * check.
     */
    public void setBoardlistListener(BoardlistListeners boardlistListener) {
        this.boardlistListener = boardlistListener;
    }


    @Override
    public void onBindContentViewHolder(BoardListAdapter.ViewHolder holder, DragColumn column, int position) {
        // Long-pressing starts a column drag only on owned boards and only while the settings face
        // is hidden. It always returns true, so the long press is consumed either way.
        holder.itemView.setOnLongClickListener(v -> {
            if (!isFromSharedWithMe) {
                try {
                    if (holder.settings_container.getVisibility() != View.VISIBLE) {
                        dragCol(holder);
                    }
                } catch (Exception e) {
                    Log.logException(e);
                }
            }
            return true;
        });

        zNoteboardsViewModel = new ViewModelProvider(viewModelStoreOwner).get(ZNoteboardsViewModel.class);

        String boardlistType = ((BoardList) column).getBoardLists().getBoardlistType();
        String sortColumn = ((BoardList) column).getBoardLists().getSortColumn();

        // FILTER lists are filled by their filters, so both add buttons are hidden.
        if (boardlistType.equals("FILTER")) {
            holder.newNoteFAB.setVisibility(View.GONE);
            holder.createNoteBtn.setVisibility(View.GONE);
            holder.settings_filter_container.setVisibility(View.VISIBLE);
            holder.settings_board_desc.setText(R.string.noteboards_setting_desc);
        } else {
            if (boardlistType.equals("DEFAULT")) {
                holder.settings_filter_container.setVisibility(View.VISIBLE);
                holder.filter_recycler_view.setVisibility(View.VISIBLE);
                holder.filtersContainer.setVisibility(View.VISIBLE);
                holder.settings_board_desc.setText(R.string.noteboards_setting_desc);
            } else {
                holder.settings_filter_container.setVisibility(View.GONE);
                holder.filter_recycler_view.setVisibility(View.GONE);
                holder.settings_board_desc.setText(R.string.custom_boardlist_desc);
            }

            // Non-FILTER lists show the add button for the device: the header button on tablets,
            // the floating button on phones.
            if (DisplayUtils.isTablet(mContext)) {
                holder.createNoteBtn.setVisibility(View.VISIBLE);
                holder.newNoteFAB.setVisibility(View.GONE);
            } else {
                holder.newNoteFAB.setVisibility(View.VISIBLE);
                holder.createNoteBtn.setVisibility(View.GONE);
            }
        }

        // Both directions of a sort share one label. A sort column outside these six sets nothing,
        // so a recycled holder keeps its previous label.
        switch (sortColumn) {
            case "CreatedTime":
            case "-CreatedTime":
                holder.sort_item.setText("Date Created");
                break;
            case "Alphabet":
            case "-Alphabet":
                holder.sort_item.setText("Title");
                break;
            case "LastModifiedTime":
            case "-LastModifiedTime":
                holder.sort_item.setText("Date Modified");
        }

        // On a shared board without write access, both add buttons are hidden whatever the list
        // type.
        if (isFromSharedWithMe) {
            Long boardId = getZNoteDataHelper().getBoardIdByRemoteId(((BoardList) column).getBoardLists().getNoteboardId());
            int accessMode = NotegroupFragmentExtension.getAccessMode(boardId, 8);
            if (!(NotegroupFragmentExtension.isWriteMode(accessMode))) {
                holder.newNoteFAB.setVisibility(View.GONE);
                holder.createNoteBtn.setVisibility(View.GONE);
            }
        }

        // Re-applies the CUSTOM settings on top of the branches above, so a CUSTOM list never
        // shows the filter controls.
        if (boardlistType.equals("CUSTOM")) {
            holder.settings_filter_container.setVisibility(View.GONE);
            holder.filtersContainer.setVisibility(View.GONE);
            holder.settings_board_desc.setText(R.string.custom_boardlist_desc);
        }

        // DEFAULT lists show the quick-filter row instead of an empty message. Other types hide
        // that row and show the empty message only when they have no cards.
        if (boardlistType.equals("DEFAULT")) {
            holder.filtersContainer.setVisibility(View.VISIBLE);
            holder.no_notecard_container.setVisibility(View.GONE);
        } else {
            holder.filtersContainer.setVisibility(View.GONE);
            if (((BoardList) column).getItemList().isEmpty()) {
                holder.no_notecard_container.setVisibility(View.VISIBLE);
            } else {
                holder.no_notecard_container.setVisibility(View.GONE);
            }
        }

        if (isFromSharedWithMe) {
            holder.tv_title.setEnabled(false);
            holder.tv_title.setFocusable(false);
            holder.tv_title.setClickable(false);
        }

        // Removing before observing keeps one registration per holder, even though a holder is
        // bound many times.
        zNoteboardsViewModel.getBackGroundColor().removeObserver(holder.backgroundColorObserver);
        zNoteboardsViewModel.getBackGroundColor().observe((LifecycleOwner) viewModelStoreOwner, holder.backgroundColorObserver);

        zNoteboardsViewModel.getHideFiltersView().removeObserver(holder.hideFiltersObserver);
        zNoteboardsViewModel.getHideFiltersView().observe((LifecycleOwner) viewModelStoreOwner, holder.hideFiltersObserver);

        zNoteboardsViewModel.getSearchContainerVisibility().removeObserver(holder.hideSearchObserver);
        zNoteboardsViewModel.getSearchContainerVisibility().observe((LifecycleOwner) viewModelStoreOwner, holder.hideSearchObserver);

        if (isFromSharedWithMe) {
            holder.settingsBtn.setVisibility(View.GONE);
            if (boardlistType.equals("FILTER")) {
                holder.createNoteBtn.setVisibility(View.GONE);
                holder.newNoteFAB.setVisibility(View.GONE);
            }
            holder.searchBtn.setVisibility(View.GONE);
        }

        // Holds the board id of the most recently bound column; onDrop reports this value.
        noteboardId = ((BoardList) column).getBoardLists().getNoteboardId();
        holder.tv_title.setText(((BoardList) column).getBoardLists().getName());

        // The count label and search button appear only when the list has at least one note, for
        // example "3 " plus the localised word for notes. Search stays hidden on shared boards.
        if (((BoardList) column).getOfflineNoteCount() > 0) {
            holder.total_count.setVisibility(View.VISIBLE);
            holder.total_count.setText(((BoardList) column).getOfflineNoteCount() + " " + mContext.getString(R.string.GENERAL_TEXT_NOTES));
            if (!isFromSharedWithMe) {
                holder.searchBtn.setVisibility(View.VISIBLE);
            }

        } else {
            holder.total_count.setVisibility(View.GONE);
            holder.searchBtn.setVisibility(View.GONE);
        }

        holder.settings_board_title.setText(((BoardList) column).getBoardLists().getName());

        List<DragItem> mItemList = ((BoardList) column).getItemList();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        holder.rv_item.setLayoutManager(layoutManager);
        // A new card adapter is made on each bind with this column's position and item list, so it
        // always points at the current data.
        NotelistAdapter notelistAdapter = new NotelistAdapter(mContext, dragHelper, position, mItemList, viewModelStoreOwner, isFromSharedWithMe);
        notelistAdapter.setBoardlistListener(boardlistListener);
        notelistAdapter.setData(mItemList);
        holder.rv_item.setAdapter(notelistAdapter);
    }

    /**
     * Applies a board background event to one column. Type 0 and type 1 pick the column's
     * background shape; other types keep the current one. The colour's brightness then sets the
     * black or white colour for every header, button and label, and it is stored in colour2 for
     * later filter adapters.
     */
    private void applyBackgroundColor(ViewHolder holder, ZNoteboardsViewModel.BackgroundColor backgroundColor) {
        if (backgroundColor != null) {
            boardBackgroundColor = backgroundColor.getColor();
            switch (backgroundColor.getType()) {
                case 0:
                    holder.col_content.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_boardlists_color));
                    holder.settings_container.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_boardlists_color));
                    break;
                case 1:
                    holder.col_content.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_boardlists_image));
                    holder.settings_container.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_boardlists_image));
                    break;
            }
            boolean isLightBackground = false;
            // A blank colour is treated as white, so it counts as bright and gives black text. Any
            // other value must be a string that Color.parseColor accepts.
            if (boardBackgroundColor.isBlank()) {
                isLightBackground = ColorUtil.isBrightColor(Color.parseColor("#FFFFFF"));
            } else {
                isLightBackground = ColorUtil.isBrightColor(Color.parseColor(boardBackgroundColor));
            }

            colour2 = isLightBackground ? Color.parseColor("#000000") : Color.parseColor("#FFFFFF");
            holder.tv_title.setTextColor(colour2);
            holder.total_count.setTextColor(colour2);
            holder.settingsBtn.setColorFilter(colour2);
            holder.closeBtn.setColorFilter(colour2);
            holder.searchBtn.setColorFilter(colour2);
            holder.cancelBtn.setTextColor(colour2);
            holder.drop_here_text.setTextColor(colour2);
            holder.sort_item.setTextColor(colour2);
            holder.settings_board_desc.setTextColor(colour2);
            holder.sort_icon.setColorFilter(colour2);
            holder.filesButton.setTextColor(colour2);
            holder.settings_done.setTextColor(colour2);
            holder.filterAddBtn.setColorFilter(colour2);
            holder.createNoteBtn.setColorFilter(colour2);
            holder.favoritesButton.setTextColor(colour2);
            holder.favoritesButton.setIconTint(ColorStateList.valueOf(colour2));
            holder.recentsButton.setTextColor(colour2);
            holder.recentsButton.setIconTint(ColorStateList.valueOf(colour2));
            holder.remindersButton.setTextColor(colour2);
            holder.remindersButton.setIconTint(ColorStateList.valueOf(colour2));
            holder.checklistButton.setTextColor(colour2);
            holder.checklistButton.setIconTint(ColorStateList.valueOf(colour2));
            holder.photosButton.setTextColor(colour2);
            holder.photosButton.setIconTint(ColorStateList.valueOf(colour2));
            holder.addFilterButton.setTextColor(colour2);
            holder.addFilterButton.setIconTint(ColorStateList.valueOf(colour2));
            holder.bookmarksButton.setTextColor(colour2);
            holder.bookmarksButton.setIconTint(ColorStateList.valueOf(colour2));
            holder.filesButton.setTextColor(colour2);
            holder.filesButton.setIconTint(ColorStateList.valueOf(colour2));
            holder.recordingsButton.setTextColor(colour2);
            holder.recordingsButton.setIconTint(ColorStateList.valueOf(colour2));
            holder.sketchButton.setTextColor(colour2);
            holder.sketchButton.setIconTint(ColorStateList.valueOf(colour2));
            holder.showMore.setTextColor(colour2);
            holder.showMore.setIconTint(ColorStateList.valueOf(colour2));
            holder.tv_filters.setTextColor(colour2);
            holder.no_notecard_text.setTextColor(colour2);
            holder.sort_title.setTextColor(colour2);
            holder.settings_board_title.setTextColor(colour2);
            holder.filters_title.setTextColor(colour2);
        }
    }

    /**
     * Keeps the filter row in step with hide and show events from the view model. A hide adds its
     * position to the shared set and a show removes it. Each holder then checks its own position
     * against the set: for example, after hiding 2, only the column at 2 loses its row. An empty
     * DEFAULT list there keeps its row, while other empty lists show the empty message.
     */
    private void updateFiltersVisibility(ViewHolder holder, ZNoteboardsViewModel.HideFiltersView hideFiltersView) {
        boolean shouldHide = hideFiltersView.getHide();
        int boardPos = holder.getPosition();
        int hideBoardPos = hideFiltersView.getPosition();
        if (shouldHide) {
            positionsToHide.add(hideBoardPos);
            if (positionsToHide.contains(boardPos)) {
                holder.filtersContainer.setVisibility(View.GONE);
                BoardList boardList = (BoardList) mData.get(boardPos);
                if (boardList.getItemList().size() == 0) {
                    if (boardList.getBoardLists().getBoardlistType().equals("DEFAULT")) {
                        holder.filtersContainer.setVisibility(View.VISIBLE);
                        holder.no_notecard_container.setVisibility(View.GONE);
                    } else {
                        holder.no_notecard_container.setVisibility(View.VISIBLE);
                        holder.filtersContainer.setVisibility(View.GONE);
                    }
                }
            }
        }

        if (!shouldHide) {
            // On a show event the column gets its filter row back only if its own position is no
            // longer in the set.
            positionsToHide.remove(hideBoardPos);
            if (!positionsToHide.contains(boardPos)) {
                holder.filtersContainer.setVisibility(View.VISIBLE);
                holder.no_notecard_container.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Applies one search-bar event to this column. With the flag set and a position given, that
     * column shows the search bar filled with the event's query, and every other column shows its
     * title. A null position changes nothing. With the flag clear, all columns go back to their
     * titles.
     */
    private static void updateSearchVisibility(ViewHolder holder, ZNoteboardsViewModel.HideSearchView hideSearchView) {
        boolean hide = hideSearchView.getHide();
        int boardPos = holder.getPosition();
        Integer hideBoardPos = hideSearchView.getPosition();

        if (hide) {
            if (hideBoardPos != null) {
                if (boardPos == hideBoardPos) {
                    holder.title_container.setVisibility(View.GONE);
                    holder.searchContainer.setVisibility(View.VISIBLE);
                    holder.searchQuery.setText(hideSearchView.getSearchQuery());
                } else {
                    holder.title_container.setVisibility(View.VISIBLE);
                    holder.searchContainer.setVisibility(View.GONE);
                }
            }
        } else {
            holder.title_container.setVisibility(View.VISIBLE);
            holder.searchContainer.setVisibility(View.GONE);
        }
    }


}
