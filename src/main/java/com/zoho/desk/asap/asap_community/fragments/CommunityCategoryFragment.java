/*
 * Shows the community's categories as a list and reacts to each category update from the view
 * model. Once the activity is created, the fragment binds a view model to the shared repository,
 * requests community preferences once, and observes the category LiveData. Each update resets the
 * empty and error state and decides whether the add-topic button and its scroll listener may show.
 * It then hands the data to setCommunityList, which builds the adapter after an image token
 * arrives. When exactly one category comes back, the fragment asks the activity to open it
 * directly, once per saved state; adapter clicks and follow toggles return through the adapter
 * contract.
 */
package com.zoho.desk.asap.asap_community.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.desk.asap.api.ZDPortalCommunityAPI;
import com.zoho.desk.asap.api.response.CommunityPreference;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.desk.asap.asap_community.R;
import com.zoho.desk.asap.asap_community.adapters.CommunityCategoryAdapter;
import com.zoho.desk.asap.asap_community.activities.AddEditTopicActivity;
import com.zoho.desk.asap.asap_community.repositories.CommunityRepository;
import com.zoho.desk.asap.asap_community.repositories.FollowCategoryCallback;
import com.zoho.desk.asap.asap_community.entities.CommunityCategoryEntity;
import com.zoho.desk.asap.asap_community.utils.CommunityConfig;
import com.zoho.desk.asap.asap_community.utils.CommunityFragmentContract;
import com.zoho.desk.asap.asap_community.viewmodels.CommunityCategoryViewModel;
import com.zoho.desk.asap.asap_community.viewmodels.CommunityCategoryViewModel$1;
import com.zoho.desk.asap.common.fragments.DeskBaseFragment;
import com.zoho.desk.asap.common.utils.ASAPContractUtil;
import com.zoho.desk.asap.common.utils.DeskCommonUtil;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;
import com.zoho.desk.asap.common.utils.ZDeskEvents;

import java.util.List;

public class CommunityCategoryFragment extends CommunityBaseFragment implements CommunityFragmentContract.CategoryFragmentAdapterContract {
    private RecyclerView mRecyclerView;
    private View mProgressBar;
    private CommunityCategoryAdapter mAdapter;
    private FloatingActionButton floatingActionButton;
    private DeskBaseFragment.DeskRecyclerViewScrollListener categScrollListener;

    private CommunityCategoryViewModel viewModel;

    private CommunityFragmentContract.CategoryFragmentActivityContract activityContract;
    /**
     * Set once the single-category case has auto-navigated. It is saved in onSaveInstanceState and
     * read back in onCreate, so a recreated fragment does not open that category a second time.
     */
    private boolean isTopicsOpened = false;
    /**
     * True when the repository's local category table has at least one row, and recomputed on
     * every category update. On a new instance it starts false, so the button and scroll listener
     * set up in onCreateView stay hidden until the first update arrives.
     */
    private boolean hasCreateTopicCategs = false;

    /**
     * Called when a fragment is first attached to its context. onCreate(Bundle) will be called after this.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    /**
     * Called to do initial creation of a fragment. This is called after onAttach(Context) and before onCreateView(LayoutInflater, ViewGroup, Bundle).
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(savedInstanceState != null) {
            // Restores the auto-navigation flag under the same key that onSaveInstanceState
            // writes.
            isTopicsOpened = savedInstanceState.getBoolean("isTopicsOpened");
        }
    }

    /**
     *
     * Do not confuse this method with Activity.onCreateView(java.lang.String, android.content.Context, android.util.AttributeSet) of the same signature but different class for use with inflating fragment tags in XML.
     * inflater: The LayoutInflater object that can be used to inflate any views in the fragment,
     * container: If non-null, this is the parent view that the fragment's UI should be attached to. The fragment should not add the view itself, but this can be used to generate the LayoutParams of the view.
     * savedInstanceState: If non-null, this fragment is being re-constructed from a previous saved state as given here.
     * Return : Return the View for the fragment's UI, or null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_community_category,container,false);
        this.mErrorLayout=v.findViewById(R.id.desk_error_layout);
        this.mRecyclerView=v.findViewById(R.id.deskCommunity_recycleView);
        this.mProgressBar = v.findViewById(R.id.deskCommunityLoader);
        this.mProgressBar.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        this.mRecyclerView.setLayoutManager(linearLayoutManager);
        floatingActionButton = v.findViewById(R.id.desk_community_add_topic);
        floatingActionButton.setOnClickListener(addNewTopic);
        // Hides the button when the user is not signed in, when loaded preferences disallow adding
        // topics, or when no categories are stored. A null preference object counts as allowed.
        if(!prefUtil.isUserSignedIn() || (CommunityConfig.getInstance().preference != null && !CommunityConfig.getInstance().preference.isTopicAddAllowed()) || !hasCreateTopicCategs) {
            floatingActionButton.setVisibility(View.GONE);
        }
        mRecyclerView.setOnTouchListener(hideKeyboardListener);
        // The scroll listener gets the positive form of the same three conditions used just above,
        // so both places agree on whether the button may appear.
        categScrollListener = new DeskRecyclerViewScrollListener(floatingActionButton, prefUtil.isUserSignedIn() && (CommunityConfig.getInstance().preference == null || CommunityConfig.getInstance().preference.isTopicAddAllowed()) && hasCreateTopicCategs);
        mRecyclerView.setOnScrollListener(categScrollListener);
        setHasOptionsMenu(true);
        searchRecyclerView = v.findViewById(R.id.deskCommunity_search_recycleView);
        LinearLayoutManager searchlLinearLayoutManager =new LinearLayoutManager(getContext());
        searchRecyclerView.setLayoutManager(searchlLinearLayoutManager);
        setSearchViews(searchRecyclerView);
        return v;

    }

    /**
     * Called when the fragment's activity has been created; sets up the view model and loads the categories.
     * savedInstanceState: If non-null, this fragment is being re-constructed from a previous saved state as given here.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Passing the application context means the shared repository holds no reference to this
        // fragment's activity.
        CommunityRepository repository = CommunityRepository.getInstance(getContext().getApplicationContext());
        // ViewModelProvider(this) hands back the same view model for this fragment across
        // configuration changes, so its cached preferences LiveData survives recreation. The
        // repository is assigned again each time.
        CommunityCategoryViewModel vm = new ViewModelProvider(this).get(CommunityCategoryViewModel.class);
        vm.repository = repository;
        viewModel = vm;
        // Must run after viewModel is assigned, because fetchCategories and
        // loadCommunityPreferences read it directly.
        fetchCategories();
    }

    /**
     * Hides the error layout and loads the categories again.
     */
    @Override
    public void retry() {
        // Puts the loader back in place of the error layout before the reload, and the next
        // category update decides what is shown.
        mErrorLayout.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        fetchCategories();
    }

    /**
     * Called to ask the fragment to save its current dynamic state, so it can later be reconstructed in a new instance if its process is restarted. If a new instance of the fragment later needs to be created, the data you place in the Bundle will be available in the Bundle given to onCreate(Bundle), onCreateView(LayoutInflater, ViewGroup, Bundle), and onActivityCreated(Bundle).
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isTopicsOpened",isTopicsOpened);

    }

    /**
     * Shows the given categories once the image OAuth token has been fetched.
     */
    public void setCommunityList(final List<CommunityCategoryEntity> categories) {
        // Returns before touching any views when the fragment is detached or no list was given; a
        // null list leaves the loader and the old list visibility as they are.
        if(!isAdded() || categories == null){
            return;
        }

        mProgressBar.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);

        // The adapter is only built once the image token is known. The callback checks isAdded
        // again because the token can arrive after the fragment has been detached.
        DeskCommonUtil.ImgOauthCallback imgOauthCallback = new DeskCommonUtil.ImgOauthCallback() {
            @Override
            public void onTokenCallCompleted(String token) {
                if(!isAdded()){
                    return;
                }
                mAdapter = new CommunityCategoryAdapter(categories, getActivity(),DeskCommonUtil.getColorMap(),mRecyclerView);
                mAdapter.setCurrentToken(token);
                mAdapter.hasFab(true);
                mAdapter.setHasLoadMoreData(false);
                // Registering this fragment as the adapter contract routes item clicks and follow
                // taps back to onCommunityCategoryItemClicked and onFollowClicked.
                mAdapter.adapterContract = CommunityCategoryFragment.this;

                mRecyclerView.setAdapter(mAdapter);
            }


        };
        DeskCommonUtil.getInstance().fetchOauthAndTrigger(getContext(),imgOauthCallback);
        // Sets whatever adapter is held at this moment: null on the first load, or the previous
        // adapter on later loads, until the callback replaces it.
        mRecyclerView.setAdapter(mAdapter);

    }

    /**
     * Creates the preferences LiveData and fires the preference request only when the view model
     * has none yet. Later calls, such as retry or a return from the add-topic screen, just observe
     * the existing LiveData.
     */
    private void loadCommunityPreferences() {
        CommunityCategoryViewModel viewModel = this.viewModel;
        // Preferences are requested from the server only once per view model
        if(viewModel.preferences == null) {
            viewModel.preferences = new MutableLiveData<>();
            ZDPortalCommunityAPI.getCommunityPreference(new CommunityCategoryViewModel$1(viewModel), null);
        }
        viewModel.preferences.observe(this, new Observer<CommunityPreference>() {
            @Override
            public void onChanged(@Nullable CommunityPreference communityPreference) {
                if(communityPreference != null){
                    // Stores only non-null preferences, so a null emission keeps the previously
                    // saved ones.
                    ZohoDeskPrefUtil.getInstance(getContext()).setCommunityPreferences(communityPreference);
                }

            }
        });
    }

    public void fetchCategories(){
        loadCommunityPreferences();
       LiveData<DeskModelWrapper<List<CommunityCategoryEntity>>> categoriesModelWrapper = viewModel.loadCategories(false);
       categoriesModelWrapper.observe(this, new Observer<DeskModelWrapper<List<CommunityCategoryEntity>>>() {
           @Override
           public void onChanged(@Nullable DeskModelWrapper<List<CommunityCategoryEntity>> result) {
               // Reports background refreshing only when the wrapper says so. A null result
               // reports false.
               if(getBGRefreshContract()!=null){
                   getBGRefreshContract().onBGRefresh(result != null && result.isBgRefreshing());
               }
               // Resets the flags and selects the empty and failure messages before each update,
               // because the error branch below may set the flags again.
               isEmptyPageShowing = false;
               isNoNetWork = false;
               emptyMsgResource =R.string.DeskPortal_Nodatamsg_communities;
               serverMsgResource =R.string.DeskPortal_Errormsg_community_fetch_failed;
               // Worked cases: data null with an exception gives true; data null without one gives
               // false; an empty list gives true; one or more items give false; a null result
               // gives false.
               boolean isNoData = result != null && (result.getData() == null ? result.getException() != null : result.getData().isEmpty());

               // Whether topics can be created depends on the rows stored locally, read
               // synchronously from the DAO inside the observer, not on the list carried by this
               // result.
               List<CommunityCategoryEntity> entities = viewModel.repository.dao.getAll();
               if(entities.isEmpty()){
                   hasCreateTopicCategs = false;
               } else {
                   hasCreateTopicCategs = true;
               }

               // May pass null data, which setCommunityList ignores.
               setCommunityList(result.getData());
               if(result.getException()!=null){
                   // The second argument is true when data exists alongside the error.
                   handleError(result.getException(),!isNoData);
                   if(isNoData){
                       isEmptyPageShowing = true;
                       // Only this specific error code marks the empty page as a no-network page.
                       if(result.getException().getErrorCode()==101)
                       {
                           isNoNetWork = true;
                       }

                   }
                   if(getBGRefreshContract()!=null){
                       // An error ends any background refresh indication, even if the wrapper
                       // reported one at the top of the callback.
                       getBGRefreshContract().onBGRefresh(false);
                   }
               }
               // With no data, the list, loader and button are all hidden, and the method returns
               // before the auto-navigation check.
               if(isNoData){
                   mProgressBar.setVisibility(View.GONE);
                   mRecyclerView.setVisibility(View.GONE);
                   floatingActionButton.setVisibility(View.GONE);
                   return;
               }

               mErrorLayout.setVisibility(View.GONE);
               // Shows the button first and then hides it again under the same conditions as
               // onCreateView, so it is visible only when all three conditions allow it.
               floatingActionButton.setVisibility(View.VISIBLE);
               if(!prefUtil.isUserSignedIn() || (CommunityConfig.getInstance().preference != null && !CommunityConfig.getInstance().preference.isTopicAddAllowed()) || !hasCreateTopicCategs) {
                   floatingActionButton.setVisibility(View.GONE);
               }
               categScrollListener.canShow(prefUtil.isUserSignedIn() && (CommunityConfig.getInstance().preference == null || CommunityConfig.getInstance().preference.isTopicAddAllowed()) && hasCreateTopicCategs);
               // The condition reduces to: data is non-null, holds exactly one category, and no
               // auto-navigation has happened yet. One category navigates straight into it; two or
               // more stay on this list.
               if(!(result.getData() == null || result.getData().size() != 1) && !isTopicsOpened && result.getData() != null) {
                   isTopicsOpened = true;
                   CommunityCategoryEntity category = result.getData().get(0);
                   triggerAnEvent(ZDeskEvents.ScreenName.COMMUNITY_CATEGORIES,ZDeskEvents.Event.AUTO_NAVIGATE,null,ZDeskEvents.ActionName.COMMUNITY_CATEGORY_CLICK,String.valueOf(category.getId()),category.getName());
                   if (getActivityContract() != null) {
                       // A category with null permissions is treated as allowing both posting and
                       // responding. Otherwise each right requires "POST" or "RESPOND" in the
                       // list.
                       getActivityContract().onSingleCategoryCase(category.getId(), category.getPostCount(),category.getSubForumCount(), category.isLocked(), category.getPermissions() == null || category.getPermissions().contains("POST"), category.getPermissions() == null || category.getPermissions().contains("RESPOND"), category.getName());
                   }
               }


           }
       });

    }


    /**
     * Opens the topic editor with category and sub-category ids of 0 and request code 1.
     */
    private View.OnClickListener addNewTopic = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            triggerAnEvent(ZDeskEvents.ScreenName.COMMUNITY_CATEGORIES,ZDeskEvents.Event.CLICK,null,ZDeskEvents.ActionName.COMMUNITY_NEW_TOPIC_CLICK,null,null);
            Intent mIntent = new Intent(getActivity(), AddEditTopicActivity.class);
            mIntent.putExtra("communityCategoryId", 0);
            mIntent.putExtra("communitySubCategoryId", 0);
            mIntent.putExtra("isFromCommunity",true);
            startActivityForResult(mIntent, 1);
        }
    };
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads categories for any request and result code, including a cancelled editor, so a
        // newly added topic's counts are shown.
        fetchCategories();
    }
    private View.OnClickListener mOnCatergoryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Each tag must hold exactly these boxed types. A missing tag fails on unboxing, and a
            // tag of the wrong type fails the cast.
            long categoryId = (long) v.getTag(R.id.community_category_id);
            int postcount = (int) v.getTag(R.id.community_post_count);
            int subFormCount = (int) v.getTag(R.id.community_category_child_count);
            boolean isLocked = (boolean) v.getTag(R.id.community_is_locked);
            Object catName = v.getTag(R.id.community_category_name);

        }
    };

    @Override
    public void onCommunityCategoryItemClicked(String categoryID, int postCount, int subFormCount, boolean isLocked, boolean canPost,boolean canRespond, String catName) {
        // Logs the click event before forwarding, and the event is logged even when no activity
        // contract is available.
        triggerAnEvent(ZDeskEvents.ScreenName.COMMUNITY_CATEGORIES,ZDeskEvents.Event.CLICK,null,ZDeskEvents.ActionName.COMMUNITY_CATEGORY_CLICK,categoryID,catName);
        if (getActivityContract() != null) {
            getActivityContract().onCommunityCategoryItemClicked(categoryID,postCount,subFormCount,isLocked,canPost,canRespond,catName);
        }
    }

    /**
     * Called when the fragment is no longer attached to its activity. This is called after onDestroy().
     */
    @Override
    public void onDetach() {
        super.onDetach();

    }

    /**
     * Resolves the activity contract lazily and caches it. Whatever checkAndGetContract returns is
     * cast; a null result is not cached, so the next call tries again, and callers check for null.
     */
    public CommunityFragmentContract.CategoryFragmentActivityContract getActivityContract() {
        if(activityContract == null) {
            activityContract = ((CommunityFragmentContract.CategoryFragmentActivityContract )new ASAPContractUtil().checkAndGetContract(this));
        }
        return activityContract;
    }

    @Override
    public void onFollowClicked(String categoryId, boolean isFollowed,final int position) {
        CommunityRepository repository = viewModel.repository;
        MutableLiveData<DeskModelWrapper<CommunityCategoryEntity>> liveData = new MutableLiveData<>();
        DeskModelWrapper<CommunityCategoryEntity> modelWrapper = new DeskModelWrapper<>();
        FollowCategoryCallback followCallback = new FollowCategoryCallback(repository, isFollowed, categoryId, modelWrapper, liveData);
        if(isFollowed) {
            ZDPortalCommunityAPI.unFollowCategory(followCallback, categoryId, null);
        } else {
            ZDPortalCommunityAPI.followCategory(followCallback, categoryId, null);
        }

        liveData.observe(this, new Observer<DeskModelWrapper<CommunityCategoryEntity>>() {
            @Override
            public void onChanged(@Nullable DeskModelWrapper<CommunityCategoryEntity> result) {
                // Only failures are handled here. On success, the item's follow state is left as
                // the adapter already set it.
                if(result.getException() != null){
                    handleError(result.getException(), true);
                    if(mAdapter != null) {
                        // The request failed, so flip the follow state of the item back
                        CommunityCategoryAdapter adapter = mAdapter;
                        List<CommunityCategoryEntity> categories = adapter.categories;
                        // Guards against the list having changed or shrunk between the tap and the
                        // failed response, so a stale position is not flipped.
                        if(categories != null && position >= 0 && position < categories.size() && categories.get(position) != null) {
                            CommunityCategoryEntity category = adapter.categories.get(position);
                            category.setFollowing(!category.isFollowing());
                            adapter.notifyItemChanged(position);
                        }
                    }
                }
            }
        });
    }


}
