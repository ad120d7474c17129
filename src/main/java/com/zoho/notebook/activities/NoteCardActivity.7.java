package com.zoho.notebook.activities;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.apptics.analytics.ZAEvents;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.adapters.AnimatedExpandableAdapter;
import com.zoho.notebook.adapters.BottomBarAdapter;
import com.zoho.notebook.adapters.NoteGroupGridAdapter;
import com.zoho.notebook.fragments.NotegroupFragmentExtension;
import com.zoho.notebook.helper.bottombar.SimpleItemTouchHelperCallback;
import com.zoho.notebook.info.NoteCardInfoView;
import com.zoho.notebook.interfaces.BottomMenuListener;
import com.zoho.notebook.interfaces.NoteBookEventListener;
import com.zoho.notebook.models.BottomBarItem;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.models.zn.ZNoteType;
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.utils.FilterModel;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNoteTypeTemplate;
import com.zoho.notebook.utils.NBUtil;
import com.zoho.notebook.utils.ThemeUtils;
import com.zoho.notebook.utils.u1.RatingListener;
import com.zoho.notebook.widgets.BottomPopup;
import com.zoho.notebook.widgets.NonAdapterTitleTextView;
import com.zoho.notebook.widgets.gridview.ZNGridView;
import java.util.ArrayList;
import java.util.List;
import org.jetbrains.annotations.Nullable;

public class NoteCardActivity extends BaseActivity implements View.OnClickListener, BottomPopup.UndoListener
        , RatingListener, NoteCardInfoView.InfoBottomSheetListener, NoteBookEventListener {

    FloatingActionButton mNewNoteFAB;
    private RecyclerView mBottomBarRecycleView;
    private NonAdapterTitleTextView mTitle;
    private CustomTextView mSelectionView;
    private CustomTextView mActionView;
    private Toolbar toolbar;
    public List<ZNoteGroup> noteCardList;
    public int mViewMode;
    private CoordinatorLayout coordinatorLayout;
    public MenuItem mFilterOption;
    private ZNoteDataHelper noteDataHelper;
    long notebookId;
    public ZNoteGroup noteGroup;
    int iconColor;

    private boolean isBottomBarReordered;
    public FilterModel mFilterModel;
    public NoteGroupGridAdapter noteCardGridAdapter;
    public ZNGridView gridView;
    public AnimatedExpandableAdapter animatedExpandableAdapter;

    private void saveGroupGridTitle(String s, int pos) {
        String title = parseTitle(s);
        ZNoteGroup card = noteCardGridAdapter.getItem(pos);
        // An empty or blank-parsed title is stored as the localized "Untitled" string rather than
        // left empty.
        if (TextUtils.isEmpty(title)) {
            // The group is refreshed from storage before editing, so the save writes the title
            // onto current data instead of a stale copy.
            noteDataHelper.refreshNoteGroup(card);
            card.setTitle(NoteBookApplication.getContext().getResources().getString(R.string.COM_NOTEBOOK_UNTITLED));
            // Status 4 and sync command 710 are set together with every title save, so the changed
            // group is queued for sync.
            card.setConstructiveSyncStatus(4);
            Analytics.INSTANCE.logEvent(ZAEvents.NESTED_COLLECTION.EDIT_COLLECTION_IN_PREVIEW);
            noteDataHelper.saveNoteGroup(card);
            sendSyncCommand(710, card.getId(), false);
            noteCardGridAdapter.notifyDataSetChanged();
        } else if (!TextUtils.isEmpty(title) && !title.equals(card.getTitle())) {
            noteDataHelper.refreshNoteGroup(card);
            card.setTitle(title);
            card.setConstructiveSyncStatus(4);
            Analytics.INSTANCE.logEvent(ZAEvents.NESTED_COLLECTION.EDIT_COLLECTION_IN_PREVIEW);
            noteDataHelper.saveNoteGroup(card);
            sendSyncCommand(710, card.getId(), false);
            noteCardGridAdapter.notifyDataSetChanged();
        }
    }

    private void saveGroupListTitle(String s, int pos) {
        String title = parseTitle(s);
        ZNoteGroup card = animatedExpandableAdapter.getItem(pos);
        if (TextUtils.isEmpty(title)) {
            noteDataHelper.refreshNoteGroup(card);
            card.setTitle(NoteBookApplication.getContext().getResources().getString(R.string.COM_NOTEBOOK_UNTITLED));
            card.setConstructiveSyncStatus(4);
            Analytics.INSTANCE.logEvent(ZAEvents.NESTED_COLLECTION.EDIT_COLLECTION_IN_PREVIEW);
            noteDataHelper.saveNoteGroup(card);
            sendSyncCommand(710, card.getId(), false);
            // Although the group came from the list adapter, view mode 500 refreshes the grid
            // adapter instead.
            if(mViewMode == 500) {
                noteCardGridAdapter.notifyDataSetChanged();
            } else {
                animatedExpandableAdapter.notifyDataSetChanged();
            }
        } else if (!TextUtils.isEmpty(title) && !title.equals(card.getTitle())) {
            noteDataHelper.refreshNoteGroup(card);
            card.setTitle(title);
            card.setConstructiveSyncStatus(4);
            Analytics.INSTANCE.logEvent(ZAEvents.NESTED_COLLECTION.EDIT_COLLECTION_IN_PREVIEW);
            noteDataHelper.saveNoteGroup(card);
            sendSyncCommand(710, card.getId(), false);
            if(mViewMode == 500) {
                noteCardGridAdapter.notifyDataSetChanged();
            } else {
                animatedExpandableAdapter.notifyDataSetChanged();
            }
        }
    }

    private void saveImageToDatabase(Intent data, final String noteType, final boolean isDocumentImages, final boolean isGalleryImages) {
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... params) {
                // Returns null before any analytics or note creation when no intent data arrived,
                // so onPostExecute then does nothing.
                if (data == null) {
                    return null;
                }
                if (noteGroup != null && NotegroupFragmentExtension.isNoteGroupOrParentSharedWithMe(noteGroup.getId())) {
                    Analytics.INSTANCE.logEvent(ZAEvents.NOTE_IMAGE.PRIVATE_SHARE_NOTE_CREATE);
                }
                if (isDocumentImages) {
                    Analytics.INSTANCE.logEvent("NOTE_GROUP", "NOTE_DOCUMENT", "CREATE");
                    // noteGroup is dereferenced here without the null check used for the analytics
                    // call above, so this path requires a non-null noteGroup.
                    return getFunctionalHelper().createDocumentNote(data, notebookId, noteGroup.getId(), false, NoteCardActivity.this, isGalleryImages);
                }
                Analytics.INSTANCE.logEvent("NOTE_GROUP", "NOTE_IMAGE", "CREATE");
                return getFunctionalHelper().imageProcessFromPhotocard(data, notebookId, noteGroup.getId(), false, NoteCardActivity.this, isGalleryImages);
            }

            @Override
            protected void onPostExecute(Object note) {
                super.onPostExecute(note);
                // The helper may return a single ZNote or an ArrayList of ZNote; any other result,
                // including null, leaves the screen unchanged.
                if (note != null) {
                    if (note instanceof ZNote) {
                        performAfterSaveToDB((ZNote) note, noteType);
                    } else if (note instanceof ArrayList) {
                        ArrayList<ZNote> notes = (ArrayList<ZNote>) note;
                        ArrayList<ZNoteGroup> cards = new ArrayList<>();
                        for (ZNote zNote : notes) {
                            performAfterSaveToDB(zNote, noteType);
                            // Each created note's group is looked up so the list can show groups
                            // that are new to this screen.
                            cards.add(noteDataHelper.getNoteGroupForId(zNote.getNotegroupId()));
                        }
                        // Only groups not already in noteCardList are kept, so groups that already
                        // hold one of the new notes are not shown twice.
                        ArrayList<ZNoteGroup> nonDuplicateGroups = (ArrayList<ZNoteGroup>) NBUtil.removeDuplicateElements(noteCardList, cards);
                        if (nonDuplicateGroups != null && nonDuplicateGroups.size() > 0) {
                            for (ZNoteGroup card : nonDuplicateGroups) {
                                // Each new group is inserted at index 0, so the last one in
                                // nonDuplicateGroups ends up first; with groups A then B the list
                                // starts B, A.
                                noteCardList.add(0, card);
                            }
                            // The grid adapter is refreshed even when the list view is active,
                            // since only noteCardGridAdapter receives the new list.
                            noteCardGridAdapter.set((noteCardList));
                        }
                    }
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void setQuote() {
        List<String> quotes = DisplayUtils.getQuotesString(NoteCardActivity.this);
        // The quote and author are read from indices 0 and 1, so a list with fewer than two
        // entries leaves both views untouched.
        if (quotes.size() > 1) {
            CustomTextView quoteText = (CustomTextView) findViewById(R.id.quoteText);
            CustomTextView authorText = (CustomTextView) findViewById(R.id.author_text);
            if(quoteText != null && authorText != null){
                quoteText.setText(quotes.get(0));
                authorText.setText(quotes.get(1));
            }
        }
    }

    private void selectAll() {
        gridView.selectAllItemsForUngroup();
        setDeSelectAll();
    }

    private void setBottomBar() {
        setScrolledBottomBar();
    }

    /**
     * The tag on mActionView records its current role: 1 select, 2 cancel, 3 ungroup.
     */
    private void setSelect() {
        mActionView.setText(getString(R.string.COM_NOTEBOOK_SELECT));
        mActionView.setTag(1);
    }

    private void setCancel() {
        mActionView.setText(getString(R.string.COM_NOTEBOOK_CANCEL));
        mActionView.setTag(2);
    }

    private void setUngroup() {
        mActionView.setText(getString(R.string.COM_NOTEBOOK_UNGROUP));
        mActionView.setTag(3);
    }

    /**
     * Selection view tags are 4 for select all and 5 for deselect all; the title is hidden while
     * either is shown.
     */
    private void setSelectAll() {
        mTitle.setVisibility(View.GONE);
        mSelectionView.setVisibility(View.VISIBLE);
        mSelectionView.setText(getString(R.string.selectall_caption_notebook));
        mSelectionView.setTag(4);
    }

    private void setDeSelectAll() {
        mTitle.setVisibility(View.GONE);
        mSelectionView.setVisibility(View.VISIBLE);
        mSelectionView.setText( getString(R.string.deselect_all_notebook));
        mSelectionView.setTag(5);
    }

    private void setUpActionBar() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setCustomView(R.layout.action_bar_note_card);
            actionBar.setDisplayOptions();
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0);

            mTitle = (NonAdapterTitleTextView) actionBar.getCustomView().findViewById(R.id.note_group_action_bar_title);
            mTitle.setOnClickListener(this);
            mTitle.setOnEditTextImeBackListener((ctrl, text) -> {
                saveTitle(NoteCardActivity.this, text, true);
            });
            mTitle.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Both branches return false, so the IME action is never consumed by this
                    // listener whatever saveTitle returns.
                    if (!saveTitle(NoteCardActivity.this, v.getText().toString(), true)) {
                        return false;
                    }
                }
                return false;
            });
            // Disables the full-screen extract editor so the title is edited in place in the
            // action bar.
            mTitle.setImeOptions(mTitle.getImeOptions() | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
            mActionView = (CustomTextView) actionBar.getCustomView().findViewById(R.id.select_btn);
            mActionView.setTag(1);
            mActionView.setVisibility(View.GONE);
            mActionView.setOnClickListener(this);

            mSelectionView = (CustomTextView) actionBar.getCustomView().findViewById(R.id.selection);
            mSelectionView.setTypeface(mSelectionView.getTypeface(), Typeface.BOLD);
        }
    }

    private void setDarkOrLightTheme() {
        boolean isDarkTheme = ThemeUtils.isDarkMode();
        int theme = isDarkTheme ? R.style.AppTheme_Dark : R.style.AppTheme;
        // The theme is set before the colours below are resolved, so the theme attributes come
        // from the chosen theme.
        setTheme(theme);
        invalidateOptionsMenu();

        int textColor = ColorUtil.getColorByThemeAttr(NoteCardActivity.this, R.attr.commonTextColor, iconColor);
        ColorUtil.getColorByThemeAttr(NoteCardActivity.this, R.attr.primaryBackground, Color.WHITE);

        if (toolbar != null) {
            toolbar.setBackground(new ColorDrawable(ColorUtil.getColorByThemeAttr(NoteCardActivity.this, R.attr.actionBarBgColor, R.color.actionbar_color)));
            setActionbarMenuItemColor(toolbar.getNavigationIcon(), ColorUtil.getColorByThemeAttr(NoteCardActivity.this, R.attr.commonTextColor, iconColor));
            setActionbarMenuItemColor(toolbar.getOverflowIcon(), ColorUtil.getColorByThemeAttr(NoteCardActivity.this, R.attr.commonTextColor, iconColor));
            if (mFilterOption != null) {
                setActionbarMenuItemColor(mFilterOption.getIcon(), ColorUtil.getColorByThemeAttr(NoteCardActivity.this, R.attr.commonTextColor, iconColor));
            }
        }
        if (mTitle != null) {
            mTitle.setTextColor(textColor);
            mTitle.setHintTextColor(ContextCompat.getColor(this, isDarkTheme ? R.color.alpha_white : R.color.alpha_black));
        }
        if (mSelectionView != null) {
            mSelectionView.setTextColor(ColorUtil.getColorByThemeAttr(NoteCardActivity.this, R.attr.commonTextColor, iconColor));
        }

        if (coordinatorLayout != null) {
            coordinatorLayout.setBackground(new ColorDrawable(ColorUtil.getColorByThemeAttr(NoteCardActivity.this, R.attr.colorPrimary, R.color.application_container_background_color)));
        }

        if (mNewNoteFAB != null) {
            // The FAB background follows the theme (dark bottom bar colour or black) while its
            // icon stays white in both.
            mNewNoteFAB.setBackgroundTintList(ColorStateList.valueOf(isDarkTheme ? ContextCompat.getColor(NoteCardActivity.this, R.color.bottombar_color_dark) : Color.BLACK));
            mNewNoteFAB.setImageTintList(ColorStateList.valueOf(Color.WHITE));
        }

    }

    private void setVerticalSpacing() {
        if (gridView != null) {
            int marginPixels = DisplayUtils.getNoteCardMargin(NoteCardActivity.this, isInMultiWindowModeActive());
            // Half the card margin goes on each side of the grid, so the outer edges match the gap
            // between neighbouring cards.
            gridView.setPadding(marginPixels / 2, marginPixels / 2, marginPixels / 2, marginPixels / 2);
        }

    }

    private void setScrolledBottomBar() {
        mBottomBarRecycleView = (RecyclerView) findViewById(R.id.horizontal_recycler_view);
        // Tablets use a horizontal scrolling bar and hide the more-options button; phones use a
        // fixed 4-column grid with the button enabled.
        if (isTablet()) {
            mBottomBarRecycleView.setLayoutManager(new LinearLayoutManager(NoteCardActivity.this, LinearLayoutManager.HORIZONTAL, false));
            View bottomMoreOptionsView = findViewById(R.id.bottom_more_options_view);
            if(bottomMoreOptionsView != null){
                bottomMoreOptionsView.setVisibility(View.GONE);
            }
        } else {
            // Vertical scrolling is turned off so extra templates do not scroll in the 4-column
            // phone bar.
            mBottomBarRecycleView.setLayoutManager(new GridLayoutManager(NoteCardActivity.this, 4) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // Unlike the tablet branch, this lookup has no null check, so the phone layout must
            // contain bottom_more_options_view.
            findViewById(R.id.bottom_more_options_view).setOnClickListener(NoteCardActivity.this);
        }
        List<ZNoteTypeTemplate> allZNoteTypeTemplates = getNoteDataHelper().getAllZNoteTypeTemplate();
        List<ZNoteTypeTemplate> filteredtemplates = new ArrayList<>();
        // noteGroup must be set before the bottom bar is built, as its id is used here without a
        // null check.
        boolean isNoteGroupOrParentSharedWithMe = getPrivateShareDataHelper().isNoteGroupOrParentSharedWithMe(noteGroup.getId());
        for (int i = 0; i < allZNoteTypeTemplates.size(); i++) {
            ZNoteTypeTemplate template = allZNoteTypeTemplates.get(i);
            if (ZNoteType.isNoteTypeSupported(template.getType()) && ZNoteType.isNoteTypeVisible(template.getType())) {
                // File notes are not offered in collections shared with the user
                if (isNoteGroupOrParentSharedWithMe && template.getType().equals("note/file")) {
                    continue;
                }else {
                    filteredtemplates.add(template);
                }
            }
        }
        // The template list is replaced in place with the filtered result, so only supported,
        // visible and permitted types remain.
        allZNoteTypeTemplates.clear();
        allZNoteTypeTemplates.addAll(filteredtemplates);

        List<BottomBarItem> bottomBarItems = new ArrayList<BottomBarItem>();
        if (allZNoteTypeTemplates.size() > 0) {
            for (ZNoteTypeTemplate templateItem : allZNoteTypeTemplates) {
                BottomBarItem item = new BottomBarItem();
                item.setZNoteTypeTemplate(templateItem);
                // The video template is marked as new until its intro has been shown.
                if (templateItem.getType().equals("note/video") && !NoteBookBaseApplication.getInstance().getUserPreferences().isVideoCardIntroShown()) {
                    item.setNew(true);
                }
                bottomBarItems.add(item);
            }
        }

        // With no templates left after filtering, no adapter or drag helper is attached and the
        // bar stays empty.
        if (bottomBarItems.size() > 0) {
            final BottomBarAdapter adapter = new BottomBarAdapter(NoteCardActivity.this, bottomBarItems, new BottomMenuListener() {
                @Override
                public void onItemSelected(@Nullable Object selectedObj) {
                    if (selectedObj != null) {
                        BottomBarItem selectedItem = (BottomBarItem) selectedObj;
                        String type = selectedItem.getZNoteTypeTemplate().getType();
                        getPrivateShareDataHelper().isNoteGroupOrParentSharedWithMe(noteGroup.getId());
                        onSelectedNote(type);
                    }
                }

                @Override
                public void onReordered(boolean hasReordered) {
                    // Records whether the user dragged items into a new order.
                    isBottomBarReordered = hasReordered;
                }
            });
            mBottomBarRecycleView.setAdapter(adapter);
            // The touch helper lets the user drag bottom-bar items to reorder them.
            ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(adapter);
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
            itemTouchHelper.attachToRecyclerView(mBottomBarRecycleView);
            if(!isTablet()){
                int height = (int) getResources().getDimension(R.dimen.bottombar_height);
                // On phones the more-options button is one bar item wide and the bar's height,
                // pinned to the right or end edge.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(adapter.getItemWidth(), height);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.ALIGN_PARENT_END);
                findViewById(R.id.bottom_more_options_view).setLayoutParams(params);
            }
        }
    }

    private void setFilterIcon() {
        // The selected filter icon appears only when a filter model exists and is applied;
        // otherwise the plain icon is used.
        if (mFilterOption != null && mFilterModel != null && mFilterModel.isApplied()) {
            mFilterOption.setIcon(R.drawable.ic_filter_selected);
        } else if(mFilterOption != null){
            mFilterOption.setIcon(R.drawable.ic_filter);
        }
        if(mFilterOption != null){
            // The icon is tinted after it is set, because setIcon replaces the drawable and any
            // earlier tint.
            setActionbarMenuItemColor(mFilterOption.getIcon(), ColorUtil.getColorByThemeAttr(NoteCardActivity.this, R.attr.menuItemColor, iconColor));
        }
    }

}
