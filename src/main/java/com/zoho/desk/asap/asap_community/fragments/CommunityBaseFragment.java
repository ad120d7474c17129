/*
 * Abstract base fragment that adds community topic search to subclasses. It inflates a search menu
 * and binds a RecyclerView to a SearchResultsAdapter that lists search history and matching
 * topics. It runs each query through CommunitySearchViewModel LiveData, and records submitted
 * strings in DeskCommunityDatabase on a background AsyncTask. Subclasses must call setSearchViews
 * before any search or click, because those paths dereference the adapter and list. The view model
 * exists only after onActivityCreated. Search state such as searchString, searchView,
 * isSearchSubmitted and mErrorLayout is inherited from DeskBaseFragment.
 */
package com.zoho.desk.asap.asap_community.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.desk.asap.api.response.CommunityTopic;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.desk.asap.asap_community.R;
import com.zoho.desk.asap.asap_community.adapters.SearchResultsAdapter;
import com.zoho.desk.asap.asap_community.localdata.DeskCommunityDatabase;
import com.zoho.desk.asap.asap_community.utils.CommunityFragmentContract;
import com.zoho.desk.asap.asap_community.viewmodels.CommunitySearchViewModel;
import com.zoho.desk.asap.common.entities.DeskSearchHistoryEntity;
import com.zoho.desk.asap.common.fragments.DeskBaseFragment;
import com.zoho.desk.asap.common.utils.ASAPContractUtil;
import com.zoho.desk.asap.common.utils.DeskCommonUtil;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;
import com.zoho.desk.asap.common.utils.ZDeskEvents;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class CommunityBaseFragment extends DeskBaseFragment {

    /**
     * Set in onCreate, so it is null before that callback.
     */
    protected ZohoDeskPrefUtil prefUtil;
    /**
     * Assigned only in setSearchViews; every search and clear path below assumes it is non-null.
     */
    protected RecyclerView searchRecyclerView;
    private SearchResultsAdapter searchResultsAdapter;
    private CommunityFragmentContract.TopicListFragmentActivityContract topicListFragmentActivityContract;
    /**
     * Created in onActivityCreated; search() fails with a null reference if it runs before then.
     */
    private CommunitySearchViewModel communitySearchViewModel;

    /**
     * Stops load-more paging, hides the results list, and saves the current searchString to
     * history off the main thread.
     */
    private View.OnClickListener topicsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            searchResultsAdapter.setHasLoadMoreData(false);
            searchRecyclerView.setVisibility(View.GONE);
            new SearchHistoryTask().execute(searchString);
        }
    };

    /**
     * The clicked row's tag must be a String holding the history text. Submitting it with
     * setQuery(..., true) triggers a new search, and isSearchHistoryClicked is set first so the
     * submit handling can tell the query came from history.
     */
    private View.OnClickListener mSearchHistoryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (searchView != null) {
                isSearchHistoryClicked = true;
                searchView.setQuery((String) v.getTag(), true);
            }
        }
    };

    /**
     * The label argument carries a topic serialized as JSON. It is parsed with gson only to fill
     * the click event's id and subject, and then sourceid is handed to the activity contract if
     * one is present.
     */
    CommunityFragmentContract.TopicListFragmentAdapterContract adapterContract = (sourceid, data, isLocked, label) -> {
        CommunityTopic topic = gson.fromJson(label, CommunityTopic.class);
        triggerAnEvent(ZDeskEvents.ScreenName.COMMUNITY_TOPICS_LIST, ZDeskEvents.Event.CLICK, ZDeskEvents.SourceOfTheEvent.COMMUNITY_SEARCH,
                ZDeskEvents.ActionName.COMMUNITY_TOPIC_LIST_CLICK, String.valueOf(topic.getId()), topic.getSubject());
        if (getTopicListFragmentActivityContract() != null) {
            getTopicListFragmentActivityContract().onTopicSearchItemSelected(sourceid, ZDeskEvents.SourceOfTheEvent.COMMUNITY_SEARCH);
        }
    };

    /**
     * Hides the soft keyboard when the list is touched. It returns false so the touch is not
     * consumed, and scrolling and item clicks still work.
     */
    protected View.OnTouchListener hideKeyboardListener = (v, event) -> {
        if(getActivity() != null && getActivity().getCurrentFocus()!=null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
        return false;
    };

    @Override
    public void addSearchSuggestion(String searchString) {
        new SearchHistoryTask().execute(searchString);
    }

    /**
     * Restores the search UI after a rebuild. The 10 ms post gives the menu time to exist before
     * expandActionView, and the query is restored with submit false, so no new search fires.
     */
    public void checkAndShowSearch() {
        if (isSearchExpanded) {
            // Re-expand the search menu after a short delay
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    searchMenu.expandActionView();
                    searchView.setQuery(searchString, false);
                    searchRecyclerView.setVisibility(View.VISIBLE);
                }
            }, 10);
        }
    }

    /**
     * Empty hook; subclasses override it to react when the search error state is hidden.
     */
    public void onSearchErrorHidden() {
    }

    @Override
    public void clearSearchAndHideList() {
        SearchResultsAdapter searchResultsAdapter = (SearchResultsAdapter) searchRecyclerView.getAdapter();
        if (searchResultsAdapter != null) {
            searchResultsAdapter.clearResults();
        }
        searchRecyclerView.setVisibility(View.GONE);
        onSearchErrorHidden();
    }

    /**
     * Looks up the contract lazily and caches it. If the lookup returns null, the next call tries
     * again.
     */
    public CommunityFragmentContract.TopicListFragmentActivityContract getTopicListFragmentActivityContract() {
        if (topicListFragmentActivityContract == null) {
            topicListFragmentActivityContract = new ASAPContractUtil<CommunityFragmentContract.TopicListFragmentActivityContract>().checkAndGetContract(this);
        }
        return topicListFragmentActivityContract;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoping the provider to this fragment keeps one view model across configuration changes.
        // Its database and context are still reassigned on every call.
        communitySearchViewModel = new ViewModelProvider(this).get(CommunitySearchViewModel.class);
        Context context = getContext();
        communitySearchViewModel.database = DeskCommunityDatabase.getInstance(context);
        communitySearchViewModel.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefUtil = ZohoDeskPrefUtil.getInstance(getContext());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.action_help_center_search);
        configureSearchMenu(searchItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isAdded() && getBGRefreshContract() != null) {
            // Shows the menu only while the background-refresh contract reports this fragment as
            // the visible one.
            setMenuVisibility(getBGRefreshContract().isFragmentInVisible(this));
        }
    }

    /**
     * Empty hook; subclasses override it to react when the search error state is shown.
     */
    public void onSearchErrorShown() {
    }

    @Override
    public void search(String query, final boolean isRetry) {
        searchString = query;
        MutableLiveData<DeskModelWrapper<HashMap<String, Object>>> searchData = communitySearchViewModel.searchTopics(query);
        if (searchData.hasObservers()) {
            searchData.removeObservers(this);
        }
        searchData.observe(this, searchorTopicsResultModelData -> {

            // The result map uses the keys "searchHistory" and "topicsList"; any non-empty map
            // hides the error layout and shows the list.
            if (searchorTopicsResultModelData != null && searchorTopicsResultModelData.getData() != null && searchorTopicsResultModelData.getData().size() > 0) {

                mErrorLayout.setVisibility(View.GONE);
                onSearchErrorHidden();
                ArrayList<CommunityTopic> topics = new ArrayList<>();

                // History rows are shown only while the user is still typing. Once the search is
                // submitted, the old history list is cleared instead.
                if (searchorTopicsResultModelData.getData().get("searchHistory") != null && ((List) searchorTopicsResultModelData.getData().get("searchHistory")).size() > 0 && !isSearchSubmitted) {
                    searchResultsAdapter.searchHistoryList = new ArrayList<>();
                    searchResultsAdapter.searchHistoryList.addAll((List<DeskSearchHistoryEntity>) searchorTopicsResultModelData.getData().get("searchHistory"));
                    searchResultsAdapter.notifyDataSetChanged();
                } else if (searchResultsAdapter.searchHistoryList != null) {
                    searchResultsAdapter.searchHistoryList.clear();
                    searchResultsAdapter.notifyDataSetChanged();
                }
                if (searchorTopicsResultModelData.getData().get("topicsList") != null) {
                    topics.addAll((List<CommunityTopic>) searchorTopicsResultModelData.getData().get("topicsList"));
                    searchResultsAdapter.searchQuery = query;
                    searchResultsAdapter.updateResults(topics, true);
                } else if (isSearchSubmitted) {
                    searchResultsAdapter.clearResults();
                } else {
                    searchResultsAdapter.notifyDataSetChanged();
                }
                searchRecyclerView.setVisibility(View.VISIBLE);
            }

            if (searchorTopicsResultModelData != null && searchorTopicsResultModelData.getException() != null) {
                // A submitted search allows one map entry before the result counts as empty. For
                // example, a submitted result with one entry hides the list, shows the error hook
                // and passes false to handleError, while the same map during typing keeps the list
                // and passes true.
                int defaultSearchHistorySize = 0;
                if (isSearchSubmitted) {
                    defaultSearchHistorySize = 1;
                }
                if (searchorTopicsResultModelData.getData() == null || searchorTopicsResultModelData.getData().size() <= defaultSearchHistorySize) {
                    searchRecyclerView.setVisibility(View.GONE);
                }
                if (searchorTopicsResultModelData.getData() == null || searchorTopicsResultModelData.getData().size() <= defaultSearchHistorySize) {
                    onSearchErrorShown();
                }
                emptyMsgResource = R.string.DeskPortal_Nodatamsg_topics;
                serverMsgResource = R.string.DeskPortal_Nodatamsg_topics;
                handleError(searchorTopicsResultModelData.getException(), searchorTopicsResultModelData.getData() != null && searchorTopicsResultModelData.getData().size() > defaultSearchHistorySize);
            }

        });

    }

    /**
     * Must run before search or any click listener. It builds the adapter with no initial data,
     * disables load-more, and attaches the history click listener and the keyboard-hiding touch
     * listener.
     */
    public void setSearchViews(RecyclerView searchRecyclerView) {
        this.searchRecyclerView = searchRecyclerView;
        searchResultsAdapter = new SearchResultsAdapter(this.searchRecyclerView, null, getActivity(), DeskCommonUtil.getColorMap());
        searchResultsAdapter.adapterContract = adapterContract;
        searchResultsAdapter.setHasLoadMoreData(false);
        searchResultsAdapter.searchHistoryClickListener = mSearchHistoryClickListener;
        this.searchRecyclerView.setAdapter(searchResultsAdapter);
        this.searchRecyclerView.setOnTouchListener(hideKeyboardListener);
    }

    /**
     * The getInstance call's result is discarded; it runs for its effect before the static
     * addSearchHistory stores the string. Only the first argument is saved.
     */
    public final class SearchHistoryTask extends AsyncTask<String, Void, Void> {
        @Override
        public final Void doInBackground(String... strings) {
            DeskCommunityDatabase.getInstance(getContext());
            DeskCommunityDatabase.addSearchHistory(strings[0]);
            return null;
        }
    }

}
