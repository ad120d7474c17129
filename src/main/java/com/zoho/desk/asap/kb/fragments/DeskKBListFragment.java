/*
 * Shows one level of the help-center knowledge base (the root, a category opened by id, or a
 * category looked up by permalink), with in-place article search and an optional language chooser.
 * Arguments from a newInstance factory are read in onCreate. onActivityCreated then attaches
 * DeskKBListViewModel and its repository, and either resolves the permalink into ids and counts
 * through fetchCategoryDetails or goes straight to fetchCategoriesAndArticles. Each emitted map is
 * flattened into rows by formData and given to one of two KBArticleListAdapter instances, one for
 * browsing and one for search results, once fetchOauthAndTrigger has supplied a token. Search,
 * load-more and retry share the view model's fields, and a locale change restarts the host
 * activity.
 */
package com.zoho.desk.asap.kb.fragments;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.ZDPortalKBAPI;
import com.zoho.desk.asap.api.response.ASAPLocale;
import com.zoho.desk.asap.api.response.KBCategory;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.desk.asap.common.ZDPortalConfiguration;
import com.zoho.desk.asap.common.adapters.DeskLoadmoreAdapter;
import com.zoho.desk.asap.common.entities.DeskSearchHistoryEntity;
import com.zoho.desk.asap.common.utils.DeskCommonUtil;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;
import com.zoho.desk.asap.common.utils.ZDeskEvents;
import com.zoho.desk.asap.kb.R;
import com.zoho.desk.asap.kb.adapters.KBArticleListAdapter;
import com.zoho.desk.asap.kb.adapters.LocaleSpinnerAdapter;
import com.zoho.desk.asap.kb.repositories.KBArticleRepository;
import com.zoho.desk.asap.kb.repositories.KBArticleRepository$11;
import com.zoho.desk.asap.kb.repositories.KBArticleRepository$2;
import com.zoho.desk.asap.kb.entities.KBArticleEntity;
import com.zoho.desk.asap.kb.entities.KBCategoryEntitiy;
import com.zoho.desk.asap.kb.localdata.DeskKBDatabase;
import com.zoho.desk.asap.kb.utils.KBFragmentContract;
import com.zoho.desk.asap.kb.utils.KBLocaleHelper;
import com.zoho.desk.asap.kb.utils.KBLocaleHelper$1;
import com.zoho.desk.asap.kb.utils.KBSettings;
import com.zoho.desk.asap.kb.viewmodels.DeskKBListViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class DeskKBListFragment extends DeskKBBaseFragment implements AdapterView.OnItemSelectedListener, PopupMenu.OnMenuItemClickListener,  DeskLoadmoreAdapter.OnLoadMoreListener, KBFragmentContract.ListFragmentAdapterContract {

    /**
     * Browsing list; its adapter is the one that gets the load-more listener and the category
     * title rows.
     */
    public RecyclerView mDeskHelpCenterRecyclerView;
    protected ProgressBar mProgressBar;
    /**
     * An empty kbCategoryId means the root level: it drives auto-navigation, the title row in
     * formData and the analytics screen names. kbPermaLink is set only by the permalink factory,
     * and fetchCategoryDetails later fills the three ids from the category it resolves.
     */
    String kbCategoryId, kbParentCategoryId, kbRootCategoryId, kbPermaLink;
    /**
     * Search-result list laid over the browsing list; it is shown only while it has results, and
     * its item count is also used to tag click events as coming from search.
     */
    RecyclerView mDeskCategorySearchRecyclerView;
    /**
     * Parsed from the string arguments in onCreate, or from the category fetched by permalink, and
     * passed to every loadCategoriesAndArticles call.
     */
    int articlesCount, sectionsCount;
    protected DeskKBListViewModel categoryAndSolutionViewModel;
    private KBArticleListAdapter listAdapter;
    private View mRootView;
    /**
     * Last query passed to search, kept so checkAndShowSearch can put the same text back into the
     * search view.
     */
    private String typedSearchString;
    /**
     * Locales read from preferences in onCreateView; onItemSelected maps a spinner position back
     * through this list.
     */
    List<ASAPLocale> availableLocales;
    private Spinner langChangeView;


    /**
     * Writes one search term, params[0], to the KB database on a background thread so the database
     * call stays off the UI thread.
     */
    public final class SaveSearchHistoryTask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {
            DeskKBDatabase.getInstance(getContext()).addSearchSuggestion(params[0]);
            return null;
        }
    }

    /**
     * Factory for opening a known category. The counts travel as strings and are parsed with
     * Integer.valueOf in onCreate, with "0" used when a key is absent.
     */
    public static DeskKBListFragment newInstance(String categoryTitle, String categoryId, String parentCategoryId,
                                                 String rootCategoryID, String articlesCount, String sectionsCount, boolean canShowTheLangChooser) {
        DeskKBListFragment fragment = new DeskKBListFragment();
        Bundle args = new Bundle();
        args.putString("kbCategoryId", categoryId);
        args.putString("kbParentCategoryId", parentCategoryId);
        args.putString("kbRootCategoryId", rootCategoryID);
        args.putString("kbCategoryTitle", categoryTitle);
        args.putString("articlesCount", articlesCount);
        args.putString("sectionsCount", sectionsCount);
        args.putBoolean("canShowLangChooser", canShowTheLangChooser);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Factory for a category known only by permalink; onActivityCreated sees the non-empty
     * kbPermaLink and resolves ids and counts with fetchCategoryDetails before any list is loaded.
     */
    public static DeskKBListFragment newInstance(String categoryPermaLink, boolean canShowTheLangChooser) {
        DeskKBListFragment fragment = new DeskKBListFragment();
        Bundle args = new Bundle();
        args.putString("kbPermaLink", categoryPermaLink);
        args.putBoolean("canShowLangChooser", canShowTheLangChooser);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Factory for the root level: no category keys are stored, so kbCategoryId stays null and the
     * root path is taken.
     */
    public static DeskKBListFragment newInstance (boolean canShowTheLangChooser) {
        DeskKBListFragment fragment = new DeskKBListFragment();
        Bundle args = new Bundle();
        args.putBoolean("canShowLangChooser", canShowTheLangChooser);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * True once the single-category auto-navigation has fired. It is saved in onSaveInstanceState
     * and restored in onActivityCreated, so a rotation does not navigate a second time.
     */
    private boolean isSubCategoryOpened = false;
    public String mCurrentCategoryTitle = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            kbCategoryId = getArguments().getString("kbCategoryId");
            kbParentCategoryId = getArguments().getString("kbParentCategoryId");
            kbRootCategoryId = getArguments().getString("kbRootCategoryId");
            mCurrentCategoryTitle = getArguments().getString("kbCategoryTitle", "");
            // getString with a default only covers a missing key; a stored value that is not
            // numeric makes Integer.valueOf throw NumberFormatException.
            articlesCount = Integer.valueOf(getArguments().getString("articlesCount", "0"));
            sectionsCount = Integer.valueOf(getArguments().getString("sectionsCount", "0"));
            kbPermaLink = getArguments().getString("kbPermaLink");
            canShowTheLangChooser = getArguments().getBoolean("canShowLangChooser");
        }
    }

    /**
     * Restores an expanded search after the view is rebuilt. The work is posted with a 10 ms delay
     * on a Handler for the current thread's looper, so the menu item and search view are
     * configured before the item is expanded and the saved query text is set without submitting.
     */
    public void checkAndShowSearch() {
        if (isSearchExpanded) {
            Runnable readPortalConfig = new Runnable() {
                @Override
                public void run() {
                    searchMenu.expandActionView();
                    mDeskCategorySearchRecyclerView.setVisibility(View.VISIBLE);
                    searchView.setQuery(typedSearchString, false);
                }
            };

            new Handler().postDelayed(readPortalConfig, 10);
        }
    }

    @Override
    public void clearSearchAndHideList() {
        KBArticleListAdapter searchAdapter = (KBArticleListAdapter) mDeskCategorySearchRecyclerView.getAdapter();
        List searchItems = searchAdapter.dataList;
        if (searchItems != null) {
            searchItems.clear();
            searchAdapter.notifyDataSetChanged();
        }
        mDeskCategorySearchRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restored before any load, so the auto-navigation check in fetchCategoriesAndArticles
        // sees the saved value.
        if (savedInstanceState != null) {
            isSubCategoryOpened = savedInstanceState.getBoolean("isSubCategoryOpened");
        }
        KBArticleRepository repository = KBArticleRepository.getInstance(getContext().getApplicationContext());
        // ViewModelProvider(this) returns the same DeskKBListViewModel across configuration
        // changes; the repository is reassigned on every call because search, load-more and
        // fetchCategoryDetails read it from the view model.
        categoryAndSolutionViewModel = new ViewModelProvider(this).get(DeskKBListViewModel.class);
        categoryAndSolutionViewModel.repository = repository;
        if (!TextUtils.isEmpty(kbPermaLink)) {
            fetchCategoryDetails();
        } else {
            fetchCategoriesAndArticles();
        }
    }

    /**
     * Observes the categories-and-articles LiveData for kbCategoryId. The second argument is true
     * only when there is no parent id, i.e. at the root or directly under it.
     */
    final void fetchCategoriesAndArticles() {
        categoryAndSolutionViewModel.loadCategoriesAndArticles(kbCategoryId, TextUtils.isEmpty(kbParentCategoryId),
                articlesCount, sectionsCount).observe(DeskKBListFragment.this, new Observer<DeskModelWrapper<HashMap>>() {
            @Override
            public void onChanged(@Nullable DeskModelWrapper<HashMap> deskModelWrapper) {
                // Reports whether the map's "isBgRunning" entry is Boolean true; a missing entry
                // or missing data counts as not refreshing.
                if (getBGRefreshContract() != null) {
                    getBGRefreshContract().onBGRefresh(deskModelWrapper.getData() != null && deskModelWrapper.getData().get("isBgRunning") != null && (Boolean) deskModelWrapper.getData().get("isBgRunning"));
                }
                if (deskModelWrapper != null) {
                    setCategoryAndSolution(deskModelWrapper);
                }
                if (deskModelWrapper != null && deskModelWrapper.getData() != null && deskModelWrapper.getData().containsKey("categoryList")) {
                    ArrayList<KBCategoryEntitiy> category = (ArrayList<KBCategoryEntitiy>) deskModelWrapper.getData().get("categoryList");
                    // Auto-navigation happens only at the root (empty kbCategoryId), only when
                    // exactly one category came back, and only once per fragment state. For
                    // example, a portal with a single category opens it straight away instead of
                    // showing a one-row list.
                    if (category.size() == 1 && !isSubCategoryOpened && TextUtils.isEmpty(kbCategoryId)) {
                        KBCategoryEntitiy autoNavCategoryEntity = category.get(0);
                        // Set before the activity contract is checked, so even without a contract
                        // the jump is not tried again on the next emission.
                        isSubCategoryOpened = true;
                        if (getListFragmentActivityContract() != null) {
                            triggerAnEvent(ZDeskEvents.ScreenName.KB_CATEGORIES, ZDeskEvents.Event.AUTO_NAVIGATE, ZDeskEvents.SourceOfTheEvent.KB_CATEGORIES_LIST, ZDeskEvents.ActionName.KB_CATEGORY_CLICK,
                                    String.valueOf(autoNavCategoryEntity.getId()), autoNavCategoryEntity.getName());
                            getListFragmentActivityContract().kbSingleCategoryCase(KBSettings.getInstance().toCategoryModel(autoNavCategoryEntity), autoNavCategoryEntity.getId(), autoNavCategoryEntity.getArticlesCount(), autoNavCategoryEntity.getSectionsCount());
                        }
                    }
                }
            }
        });
    }

    /**
     * Resolves a permalink into a category. Each emission of the root load with a null category id
     * issues a new permalink request; on success the ids, counts and title are replaced and
     * fetchCategoriesAndArticles loads that category's content.
     */
    private void fetchCategoryDetails () {
        categoryAndSolutionViewModel.loadCategoriesAndArticles(null, false,
                articlesCount, sectionsCount).observe(DeskKBListFragment.this, new Observer<DeskModelWrapper<HashMap>>() {
            @Override
            public void onChanged(@Nullable DeskModelWrapper<HashMap> deskModelWrapper) {
                KBArticleRepository repository = categoryAndSolutionViewModel.repository;
                // Fresh LiveData and wrapper for each emission. They are handed with the
                // repository to KBArticleRepository$2, which goes to getKBCategoryWithPermalink
                // with the params below, and categoryLiveData is then observed for the category or
                // an exception.
                MutableLiveData<DeskModelWrapper> categoryLiveData = new MutableLiveData<>();
                DeskModelWrapper<KBCategory> categoryWrapper = new DeskModelWrapper<>();
                HashMap<String, String> params = new HashMap<>();
                params.put("permalink", kbPermaLink);
                params.put("include", "sectionsCount,articlesCount");
                params.put("hasArticles", "true");
                params.put("locale", KBSettings.getInstance().getKbLocale(repository.context));
                ZDPortalKBAPI.getKBCategoryWithPermalink(new KBArticleRepository$2(repository, categoryWrapper, categoryLiveData), params);
                categoryLiveData.observe(DeskKBListFragment.this, new Observer<DeskModelWrapper>() {
                    @Override
                    public void onChanged(@Nullable DeskModelWrapper categoryDeskModelWrapper) {
                        if (categoryDeskModelWrapper != null && categoryDeskModelWrapper.getData() != null) {
                            KBCategory category = (KBCategory) categoryDeskModelWrapper.getData();
                            kbCategoryId = category.getId();
                            kbParentCategoryId = category.getParentCategoryId();
                            DeskKBDatabase dbInstance = DeskKBDatabase.getInstance(getContext());
                            // The root category id is first looked up in the local database by
                            // category id; when that gives nothing, the parent id is used instead.
                            kbRootCategoryId = dbInstance.translateName(kbCategoryId);
                            if (TextUtils.isEmpty(kbRootCategoryId)) {
                                kbRootCategoryId = kbParentCategoryId;
                            }
                            articlesCount = Integer.valueOf(category.getArticlesCount());
                            sectionsCount = Integer.valueOf(category.getSectionsCount());
                            mCurrentCategoryTitle = category.getTranslatedName();
                            fetchCategoriesAndArticles();
                        } else if (categoryDeskModelWrapper != null && categoryDeskModelWrapper.getException() != null) {
                            // Set before handleError so the failure shows the article-fetch
                            // message.
                            serverMsgResource = R.string.DeskPortal_Errormsg_article_fetch_failed;
                            handleError(categoryDeskModelWrapper.getException(), false);
                        }
                    }
                });
            }
        });
    }

    /**
     * Flattens the result map into the mixed row list the adapter shows, in this fixed order:
     * category title, search history, categories, subcategories, articles. Example, browsing
     * category "Billing" with two categories and three articles: ["Billing", c1, c2, a1, a2, a3].
     * Example, a submitted search with one category and two articles: [sections heading, c1,
     * articles heading, a1, a2].
     */
    final ArrayList formData(HashMap data, boolean isSearch) {
        ArrayList dataList = new ArrayList();

        // The title row is added only inside a category and never in search; the article branch
        // below adds it instead when there is no categoryList.
        if (data.containsKey("categoryList") && !TextUtils.isEmpty(kbCategoryId) && !isSearch) {
            dataList.add(mCurrentCategoryTitle);
        }

        // Search history rows show while the user is typing and are left out once a search is
        // submitted.
        if (data.containsKey("suggestList") && !isSearchSubmitted) {
            ArrayList<DeskSearchHistoryEntity> searchHistoryEntities = (ArrayList<DeskSearchHistoryEntity>) data.get("suggestList");
            for (int i = 0; i < searchHistoryEntities.size(); i++) {
                dataList.add(searchHistoryEntities.get(i));
            }
        }

        if (data.containsKey("categoryList")) {
            ArrayList<KBCategoryEntitiy> categoryEntitiyList = (ArrayList<KBCategoryEntitiy>) data.get("categoryList");
            if (isSearch && !categoryEntitiyList.isEmpty()) {
                dataList.add(getString(R.string.DeskPortal_Helpcenter_sections_subheading));
            }
            for (int i = 0; i < categoryEntitiyList.size(); i++) {
                dataList.add(categoryEntitiyList.get(i));
            }
            // Side effect: records how many category rows were added, including when the list is
            // empty, in a field shared with code outside this method.
            subCategoryListCount = categoryEntitiyList.size();
        }

        if (data.containsKey("subcategoryList")) {
            ArrayList<KBCategoryEntitiy> subcategoryEntitiyList = (ArrayList<KBCategoryEntitiy>) data.get("subcategoryList");
            if (!subcategoryEntitiyList.isEmpty()) {
                dataList.add(getString(R.string.DeskPortal_Helpcenter_categories_subheading));
            }

            for (int i = 0; i < subcategoryEntitiyList.size(); i++) {
                dataList.add(subcategoryEntitiyList.get(i));
            }
        }

        if (data.containsKey("solutionList")) {
            // Keeps exactly one title row when the map has articles but no categoryList.
            if (!data.containsKey("categoryList") && !isSearch) {
                dataList.add(mCurrentCategoryTitle);
            }
            if (isSearch) {
                dataList.add(getString(R.string.DeskPortal_Helpcenter_articles_subheading));
            }
            ArrayList<KBArticleEntity> solutionList = (ArrayList<KBArticleEntity>) data.get("solutionList");
            for (int i = 0; i < solutionList.size(); i++) {
                dataList.add(solutionList.get(i));
            }
        }
        return dataList;
    }

    protected int subCategoryListCount = 0;
    private int solutionsListSize = 0;
    private boolean canShowTheLangChooser = true;

    /**
     * Renders one emission on the browsing list. The error message resource is set first so later
     * handleError calls use it; the real work runs only after fetchOauthAndTrigger returns a
     * token, which the adapter receives with setCurrentToken.
     */
    private void setCategoryAndSolution(final DeskModelWrapper<HashMap> deskModelWrapper) {
        serverMsgResource = R.string.DeskPortal_Errormsg_article_fetch_failed;

        if (!isAdded()) {
            return;
        }
        final DeskCommonUtil.ImgOauthCallback tokenCallback = new DeskCommonUtil.ImgOauthCallback() {
            @Override
            public void onTokenCallCompleted(String oauth) {
                // Checked again inside the callback because the token may arrive after the
                // fragment has been detached, when its views and getString would no longer be
                // usable.
                if (!isAdded()) {
                    return;
                }
                mErrorLayout.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.GONE);
                KBArticleListAdapter adapter = (KBArticleListAdapter) mDeskHelpCenterRecyclerView.getAdapter();
                adapter.setCurrentToken(oauth);
                // The load-more spinner row is cleared on every emission, including load-more
                // results, before the new data is set.
                adapter.setLoadMoreFinished();
                boolean showError = false;
                if (deskModelWrapper.getData() != null) {
                    ArrayList itemsData = formData(deskModelWrapper.getData(), false);
                    adapter.setData(itemsData, DeskCommonUtil.getColorMap());
                    // True when at least one row was rendered; handleError receives it together
                    // with any exception in the same emission.
                    showError = itemsData.size() > 0 ? true: false;
                    // Compared through String.valueOf so both a Boolean and the string "true"
                    // enable paging; a missing entry becomes "null" and disables it.
                    adapter.setHasLoadMoreData("true".equals(String.valueOf(deskModelWrapper.getData().get("isLoadMoreAvail"))));
                    if (deskModelWrapper.getData().get("solutionList") != null) {
                        // Stored for onLoadMore, which starts the next page after this many
                        // articles; it is left unchanged when an emission has no solutionList.
                        solutionsListSize = ((List) deskModelWrapper.getData().get("solutionList")).size();
                    }
                }
                if (deskModelWrapper.getException() != null) {
                    handleError(deskModelWrapper.getException(), showError);
                }
            }
        };
        DeskCommonUtil.getInstance().fetchOauthAndTrigger(getContext(), tokenCallback);
    }

    @Override
    public void onCategoryItemClicked(String categoryId, String categoryName) {
        ZDeskEvents.ScreenName screenName = ZDeskEvents.ScreenName.KB_CATEGORIES;
        ZDeskEvents.SourceOfTheEvent sourceOfEvent = ZDeskEvents.SourceOfTheEvent.KB_CATEGORIES_LIST;
        ZDeskEvents.ActionName actionName = ZDeskEvents.ActionName.KB_CATEGORY_CLICK;
        if (!TextUtils.isEmpty(kbCategoryId)) {
            screenName = ZDeskEvents.ScreenName.KB_SUB_CATEGORIES;
            sourceOfEvent = ZDeskEvents.SourceOfTheEvent.KB_SUB_CATEGORIES_LIST;
            actionName = ZDeskEvents.ActionName.KB_SUB_CATEGORY_CLICK;
        }
        sourceOfEvent = mDeskCategorySearchRecyclerView != null && mDeskCategorySearchRecyclerView.getAdapter() != null && mDeskCategorySearchRecyclerView.getAdapter().getItemCount() > 0 ? ZDeskEvents.SourceOfTheEvent.KB_SEARCH : sourceOfEvent;
        triggerAnEvent(screenName, ZDeskEvents.Event.CLICK,
                sourceOfEvent, actionName, categoryId, categoryName);
    }

    @Override
    public void onArticleItemClicked(String articleId, String articleName) {
        ZDeskEvents.SourceOfTheEvent sourceOfEvent = ZDeskEvents.SourceOfTheEvent.ARTICLES_LIST;
        sourceOfEvent = mDeskCategorySearchRecyclerView != null && mDeskCategorySearchRecyclerView.getAdapter() != null && mDeskCategorySearchRecyclerView.getAdapter().getItemCount() > 0 ? ZDeskEvents.SourceOfTheEvent.KB_SEARCH : sourceOfEvent;
        // The screen is chosen by level as in onCategoryItemClicked; only the source switches to
        // KB_SEARCH while search rows exist.
        triggerAnEvent(TextUtils.isEmpty(kbCategoryId) ? ZDeskEvents.ScreenName.KB_CATEGORIES : ZDeskEvents.ScreenName.KB_SUB_CATEGORIES, ZDeskEvents.Event.CLICK,
                sourceOfEvent, ZDeskEvents.ActionName.KB_ARTICLE_CLICK, articleId, articleName);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.search_menu, menu);
        // Hands the inflated search item to configureSearchMenu, which wires the search view this
        // fragment uses in checkAndShowSearch and onSearchHistoryItemClicked.
        configureSearchMenu(menu.findItem(R.id.action_help_center_search));
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mErrorLayout and emptyMsgResource are set here because setCategoryAndSolution and search
        // later show and hide the error layout.
        mRootView = inflater.inflate(R.layout.fragment_desk_kb_base, container, false);
        mErrorLayout = mRootView.findViewById(R.id.desk_error_layout);
        emptyMsgResource = R.string.DeskPortal_Nodatamsg_articles;
        mProgressBar = (ProgressBar) mRootView.findViewById(R.id.deskLoader);

        mDeskHelpCenterRecyclerView = (RecyclerView) mRootView.findViewById(R.id.deskcategorylist);
        LinearLayoutManager helpCenterLayoutManager = new LinearLayoutManager(getContext());
        mDeskHelpCenterRecyclerView.setLayoutManager(helpCenterLayoutManager);

        mDeskCategorySearchRecyclerView = (RecyclerView) mRootView.findViewById(R.id.deskcategorySearchlist);
        LinearLayoutManager searchLayoutManager = new LinearLayoutManager(getContext());
        mDeskCategorySearchRecyclerView.setLayoutManager(searchLayoutManager);

        // The browsing adapter gets this fragment as its load-more listener; the search adapter
        // below gets null, so search results are never paged.
        listAdapter = new KBArticleListAdapter(mDeskHelpCenterRecyclerView, this, getContext());
        listAdapter.fragmentContract = this;
        listAdapter.setHasLoadMoreData(false);
        mDeskHelpCenterRecyclerView.setAdapter(listAdapter);
        KBArticleListAdapter searchAdapter = new KBArticleListAdapter(mDeskCategorySearchRecyclerView, null, getContext());
        searchAdapter.fragmentContract = this;
        searchAdapter.setHasLoadMoreData(false);

        mDeskCategorySearchRecyclerView.setAdapter(searchAdapter);

        // Both adapters receive the activity contract only when one exists; otherwise their
        // activityContract is left as the adapter sets it.
        if (getListFragmentActivityContract() != null) {
            listAdapter.activityContract = getListFragmentActivityContract();
            searchAdapter.activityContract = getListFragmentActivityContract();
        }

        mDeskHelpCenterRecyclerView.setOnTouchListener(hideKeyboardListener);
        mDeskCategorySearchRecyclerView.setOnTouchListener(hideKeyboardListener);

        View langChoosuerContainer =  mRootView.findViewById(R.id.lang_chooser_layout);

        langChangeView = (Spinner) mRootView.findViewById(R.id.lang_chooser);
        // Hidden by default and shown only when the chooser is allowed by the arguments,
        // preferences hold more than one locale, and KBSettings has not disabled language change.
        langChoosuerContainer.setVisibility(View.GONE);

        availableLocales = ZohoDeskPrefUtil.getInstance(getContext()).getLocales();
        if (canShowTheLangChooser && availableLocales != null && availableLocales.size() > 1 && !KBSettings.getInstance().languageChangeDisabled) {
            langChoosuerContainer.setVisibility(View.VISIBLE);
            KBLocaleHelper kbLocaleHelper = KBLocaleHelper.getInstance();
            ImageView langChangeIcon = (ImageView) mRootView.findViewById(R.id.lang_change_icon);
            ArrayAdapter<ASAPLocale> localeAdapter = new LocaleSpinnerAdapter(getContext(),
                    com.zoho.desk.common.asap.base.R.layout.layout_label_text_spinner_item, ZohoDeskPrefUtil.getInstance(getContext()).getLocales());
            localeAdapter.setDropDownViewResource(com.zoho.desk.common.asap.base.R.layout.desk_spinner_dropdown_item);
            langChangeView.setAdapter(localeAdapter);
            langChangeView.setOnItemSelectedListener(this);
            if (langChangeIcon != null) {
                langChangeIcon.setOnClickListener(new KBLocaleHelper$1(kbLocaleHelper, langChangeView));
            }
            // Preselects the entry for the current KB locale. This call also fires onItemSelected,
            // which restarts nothing because that locale equals the current one.
            int localeIndex = KBLocaleHelper.getInstance().getLocaleIndex(availableLocales,  KBSettings.getInstance().getKbLocale(getContext()));
            langChangeView.setSelection(localeIndex);
        }

        // Required for onCreateOptionsMenu to be called, which is where the search menu is built.
        setHasOptionsMenu(true);

        return mRootView;
    }

    @Override
    public void search(final String searchString, boolean hasMarkedUnhelpful) {
        typedSearchString = searchString;
        final KBArticleListAdapter adapter = (KBArticleListAdapter)mDeskCategorySearchRecyclerView.getAdapter();
        DeskKBListViewModel viewModel = categoryAndSolutionViewModel;
        String searchCategoryId = kbCategoryId;
        if (viewModel.searchResultData == null || searchString != null && !searchString.equals(viewModel.lastSearchString)) {
            viewModel.lastSearchString = searchString;
            KBArticleRepository repository = viewModel.repository;
            // Limit the search to the current section or the root category, as the search scope asks
            switch (KBSettings.getInstance().getSearchScope(repository.context)) {
                // With SECTION the current category id stays; at the root it becomes "", and an
                // empty id leaves categoryId out of the request params below.
                case SECTION:
                    if (TextUtils.isEmpty(searchCategoryId)) {
                        searchCategoryId = "";
                    }
                    break;
                // With CATEGORY the search is widened to the root category when one is known. For
                // example, inside a section under root "R", searchCategoryId becomes "R".
                case CATEGORY:
                    if (!TextUtils.isEmpty(kbRootCategoryId)) {
                        searchCategoryId = kbRootCategoryId;
                    } else if (TextUtils.isEmpty(searchCategoryId)) {
                        searchCategoryId = "";
                    }
                    break;
                default:
                    searchCategoryId = "";
                    break;
            }
            MutableLiveData<HashMap> searchResults = new MutableLiveData<>();
            DeskKBDatabase database = repository.database;
            // Local database hits are set synchronously, so the observer below can show them
            // before the server replies.
            searchResults.setValue(database.getSearchResults(searchString, false, null, true, KBSettings.getInstance().getKbLocale(repository.context),
                    KBSettings.getInstance().getSearchScope(repository.context), searchCategoryId));
            HashMap<String, String> params = new HashMap<>();
            params.put("searchStr", searchString);
            // Asks for the first 50 matches; "from" starts at 1, as the load-more offset in
            // onLoadMore does.
            params.put("from", "1");
            params.put("limit", "50");
            params.put("locale", KBSettings.getInstance().getKbLocale(repository.context));
            if (!TextUtils.isEmpty(repository.prefUtil.getDepartmentId())) {
                params.put("departmentId", repository.prefUtil.getDepartmentId());
            }
            if (!TextUtils.isEmpty(searchCategoryId)) {
                params.put("categoryId", searchCategoryId);
            }
            // The repository, the same LiveData, the query and the chosen category id are given to
            // KBArticleRepository$11 for the searchArticles call, so the server reply arrives on
            // the LiveData that already holds the local hits.
            ZDPortalKBAPI.searchArticles(new KBArticleRepository$11(repository, searchResults, searchString, searchCategoryId), hasMarkedUnhelpful, params);
            viewModel.searchResultData = searchResults;
        }
        // An observer is attached on every call to search, including when cached results are
        // reused.
        viewModel.searchResultData.observe(DeskKBListFragment.this, new Observer<HashMap>() {
            @Override
            public void onChanged(@Nullable final HashMap result) {
                // Counts as refreshing only when the entry is a Boolean true; any other value or a
                // missing entry counts as finished.
                boolean isBGRefreshing = result != null && result.get("isBgRefreshing") instanceof Boolean && (Boolean) result.get("isBgRefreshing");
                // Results are shown only when the map has more than one entry; otherwise the
                // no-data error is shown once refreshing has stopped.
                if (result != null && result.size() > 1) {
                    DeskCommonUtil.getInstance().fetchOauthAndTrigger(getContext(), new DeskCommonUtil.ImgOauthCallback() {
                        @Override
                        public void onTokenCallCompleted(String oauth) {
                            if (!isAdded()) {
                                return;
                            }
                            mErrorLayout.setVisibility(View.GONE);
                            adapter.setCurrentToken(oauth);
                            ArrayList itemsData = formData(result, true);
                            HashMap<String, String> colorMap = DeskCommonUtil.getColorMap();
                            adapter.dataList = itemsData;
                            adapter.colorMap = colorMap;
                            // Stored lowercased, while the pattern below is built from the
                            // original text with CASE_INSENSITIVE.
                            adapter.searchString = searchString.toLowerCase();
                            adapter.notifyDataSetChanged();
                            try {
                                // The query is first tried as a regular expression. For example,
                                // "c++" is not a valid pattern, throws PatternSyntaxException and
                                // goes to the catch branch.
                                adapter.searchPattern = Pattern.compile(searchString, Pattern.CASE_INSENSITIVE);
                            } catch (PatternSyntaxException e) {
                                // Text that is not a valid pattern is matched literally
                                adapter.searchPattern = Pattern.compile(Pattern.quote(searchString), Pattern.CASE_INSENSITIVE);
                            }
                            mDeskCategorySearchRecyclerView.setVisibility(View.VISIBLE);

                        }

                    });
                } else if(!isBGRefreshing) {
                    showErrorOnSearch();
                }

                // The result map always carries "isBgRefreshing", so a single entry means no hits
                // at all, which the branch above already handles. Two entries where one is
                // "suggestList" means only search history came back, which also shows the no-data
                // error once the background refresh has ended.
                if (result != null && result.size() == 2 && result.containsKey("suggestList") && !isBGRefreshing) {
                    showErrorOnSearch();
                }

            }
        });
    }

    /**
     * Shows the no-data error through handleError with a ZDPortalException carrying "No data",
     * then empties and hides the search list so stale rows do not stay on screen.
     */
    final void showErrorOnSearch() {
        handleError(new ZDPortalException(104, "No data"), false);
        clearSearchAndHideList();
    }

    @Override
    public void addSearchSuggestion(String searchText) {
        // Each call creates a new task, because an AsyncTask instance can be executed only once.
        new SaveSearchHistoryTask().execute(searchText);
    }

    @Override
    public void retry() {
        mErrorLayout.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(kbPermaLink)) {
            fetchCategoryDetails();
        } else {
            fetchCategoriesAndArticles();
        }

    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // menuItem.getOrder() is used as an index into the stored locales, so each popup item's
        // order must match its locale's position in that list.
        String selectedLang = ZohoDeskPrefUtil.getInstance(getContext()).getLocales().get(menuItem.getOrder()).getLocale();
        // Restarts only when the language actually changes and an activity is attached. The
        // activity is finished and its own intent is started again, so the whole screen reloads in
        // the new language.
        if ((DeskCommonUtil.getInstance().getLanguage() == null || !DeskCommonUtil.getInstance().getLanguage().equals(selectedLang)) && getActivity() != null) {
            ZDPortalConfiguration.setLanguage(selectedLang);
            DeskCommonUtil.getInstance().checkAndTriggerLanguageChange(selectedLang, ZDeskEvents.ScreenName.DASHBOARD);
            KBSettings.getInstance().applyLocale(getContext());
            Intent intent = getActivity().getIntent();
            getActivity().finish();
            startActivity(intent);
        }
        // Returns false for every item, so the click is not reported as consumed.
        return false;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
        // The spinner's adapter was built from the same preference locales, so a position maps
        // straight into availableLocales.
        String selectedLang = availableLocales.get(pos).getLocale();
        if (!selectedLang.equals(KBSettings.getInstance().getKbLocale(getContext())) && getActivity() != null) {
            // The choice is stored as the portal language or as a KB-only language, depending on
            // KBSettings.usePortalLanguage; either way the activity is then restarted with its own
            // intent.
            if (KBSettings.getInstance().usePortalLanguage) {
                ZDPortalConfiguration.setLanguage(selectedLang);
            } else {
                DeskCommonUtil.getInstance().setKbLanguage(selectedLang);
            }
            DeskCommonUtil.getInstance().checkAndTriggerLanguageChange(selectedLang, ZDeskEvents.ScreenName.DASHBOARD);
            Intent intent = getActivity().getIntent();
            getActivity().finish();
            startActivity(intent);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Menu visibility comes from the background-refresh contract and is updated on every
        // resume; nothing changes when no contract is set.
        if (isAdded() && getBGRefreshContract() != null) {
            setMenuVisibility(getBGRefreshContract().isFragmentInVisible(this));
        }
    }

    @Override
    public void onSearchHistoryItemClicked(String searchTerm) {
        if (searchView != null) {
            // Set before setQuery, which submits the term because its second argument is true, so
            // the flag is already set when the submission is handled.
            isSearchHistoryClicked = true;
            searchView.setQuery(searchTerm, true);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onActivityCreated, keeping the single-category jump from
        // repeating after recreation.
        outState.putBoolean("isSubCategoryOpened", isSubCategoryOpened);
    }

    @Override
    public void onLoadMore() {
        // Requests the next page after the articles already loaded, using the same 1-based offsets
        // as the search's "from". For example, with 20 articles shown the next page starts at 21,
        // and results are written into the view model's categoriesAndArticlesData, which
        // fetchCategoriesAndArticles is already observing.
        categoryAndSolutionViewModel.repository.loadMoreSolutions(kbCategoryId, solutionsListSize + 1, categoryAndSolutionViewModel.categoriesAndArticlesData);
    }
}
