/*
 * Builds a pickable list from every notebook the data helper returns. It keeps the full list in
 * noteBooks and shows a filtered copy through the adapter. A tap ticks the notebook in the adapter
 * and reports it to the listener. The host must forward its options-menu calls so the search item
 * exists; the search text then narrows the list by title, and the no-result caption replaces the
 * list when nothing matches. SearchOptionVisible decides whether the search item shows and clears
 * the filter when it is hidden.
 */
package com.zoho.notebook.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SearchView;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.adapters.NoteBookListAdapter;
import com.zoho.notebook.databinding.NoteBookListLayoutBinding;
import com.zoho.notebook.interfaces.NoteBookListListener;
import com.zoho.notebook.nb_core.models.zn.MixedModel;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * List of the user's notebooks to pick one from, with a tick on the selected one and a search
 * in the action bar.
 */
public class NoteBookListView extends FrameLayout {

    private NoteBookListLayoutBinding binding;
    private NoteBookListAdapter adapter;
    /**
     * The full, unfiltered notebooks wrapped as MixedModel rows. Filtering always starts from
     * here, so the adapter's list can shrink and grow back.
     */
    private final List<MixedModel> noteBooks = new ArrayList<>();
    private NoteBookListListener listener;
    private MenuItem searchItem;
    private boolean isSearchOptionVisible;
    /**
     * Only the Context-and-boolean constructor sets this; views inflated from XML keep the default
     * false.
     */
    private boolean isFromSettings;

    public NoteBookListView(Context context, boolean isFromSettings) {
        super(context);
        // Set before init so that the white background choice in init can see it.
        this.isFromSettings = isFromSettings;
        init();
    }

    public NoteBookListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        binding = NoteBookListLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true);
        if (isFromSettings) {
            binding.notebookListContainer.setBackgroundColor(getResources().getColor(R.color.white));
        }
        // A null result leaves the list empty instead of failing.
        List<ZNotebook> all = NoteBookApplication.getInstance().getzNoteDataHelper().getNoteBooks();
        if (all != null) {
            for (ZNotebook noteBook : all) {
                MixedModel model = new MixedModel();
                model.setModelObj(noteBook);
                model.setTitle(noteBook.getTitle());
                noteBooks.add(model);
            }
        }
        // The adapter gets its own copy, so filtering never changes noteBooks.
        adapter = new NoteBookListAdapter(getContext(), new ArrayList<>(noteBooks));
        binding.listView.setAdapter(adapter);
        binding.listView.setOnItemClickListener((parent, view, position, id) -> {
            // Position indexes the adapter's current, possibly filtered, items and not noteBooks.
            ZNotebook noteBook = (ZNotebook) adapter.getItem(position).getModelObj();
            adapter.setSelectedId(noteBook.getId());
            if (listener != null) {
                listener.onTap(noteBook);
            }
        });
        binding.noResultFoundCaption.setVisibility(GONE);
    }

    public void setChangeInfoListener(NoteBookListListener listener) {
        this.listener = listener;
    }

    public void setTickable(boolean tickable) {
        adapter.setTickViewEnabled(tickable);
        adapter.notifyDataSetChanged();
    }

    public void setSelectedId(long id) {
        adapter.setSelectedId(id);
    }

    public void setActionBar() {
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).invalidateOptionsMenu();
        }
    }

    /**
     * Hiding search first resets the filter to the full list, so a hidden query cannot keep rows
     * out. The menu item is only touched once onCreateOptionsMenu has found or added it.
     */
    public void SearchOptionVisible(boolean visible) {
        isSearchOptionVisible = visible;
        if (!visible) {
            filter("");
        }
        if (searchItem != null) {
            if (!visible) {
                searchItem.collapseActionView();
            }
            searchItem.setVisible(visible);
        }
    }

    public void onCreateOptionsMenu(Menu menu) {
        if (menu == null) {
            return;
        }
        // Reuses an action_search item the menu already has; otherwise it adds one that shows in
        // the action bar if there is room and collapses its action view.
        searchItem = menu.findItem(R.id.action_search);
        if (searchItem == null) {
            searchItem = menu.add(Menu.NONE, R.id.action_search, Menu.NONE, R.string.COM_NOTEBOOK_SEARCH);
            searchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        }
        // A new SearchView is attached each time the menu is created. Both typing and submitting
        // filter at once.
        SearchView searchView = new SearchView(getContext());
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                filter(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filter(newText);
                return true;
            }
        });
        searchItem.setActionView(searchView);
        searchItem.setVisible(isSearchOptionVisible);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the clear action is handled here; returning false leaves any other item to the
        // host.
        if (item != null && item.getItemId() == R.id.action_clear) {
            filter("");
            return true;
        }
        return false;
    }

    private void filter(String query) {
        // Matching is a case-insensitive substring test on the trimmed query. For the query " Work
        // ", a notebook titled "My work notes" stays and an untitled one is dropped. An empty or
        // null query keeps every notebook.
        String text = query == null ? "" : query.trim().toLowerCase(Locale.getDefault());
        List<MixedModel> result = new ArrayList<>();
        for (MixedModel noteBook : noteBooks) {
            String title = noteBook.getTitle();
            if (text.isEmpty() || (title != null && title.toLowerCase(Locale.getDefault()).contains(text))) {
                result.add(noteBook);
            }
        }
        adapter.setItems(result);
        // An empty result swaps the list for the no-result caption.
        binding.noResultFoundCaption.setVisibility(result.isEmpty() ? VISIBLE : GONE);
        binding.listView.setVisibility(result.isEmpty() ? GONE : VISIBLE);
    }
}
