/*
 * Shows the topics of one community category as a paged list. The list can be narrowed by
 * sub-forum through a spinner and by topic type through a popup menu, and a floating button opens
 * the add-topic screen. onCreate takes the arguments or notes that saved state exists, and
 * onCreateView builds the views and restores that state. onActivityCreated then reads the
 * sub-forums from the local database and chooses a forum. Choosing a forum or filter sets
 * mSubCategId and mTopicsType and calls fetchAndObserveTopicsList, whose observer hands each
 * result to setForumList after a short delay. The lock and permission flags decide when the add
 * button may show.
 */
package com.zoho.desk.asap.asap_community.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.zoho.desk.asap.api.response.CommunityTopic;
import com.zoho.desk.asap.asap_community.R;
import com.zoho.desk.asap.asap_community.adapters.CommunityCategorySpinnerAdapter;
import com.zoho.desk.asap.asap_community.adapters.SearchResultsAdapter;
import com.zoho.desk.asap.asap_community.activities.AddEditTopicActivity;
import com.zoho.desk.asap.asap_community.repository.CommunityRepository;
import com.zoho.desk.asap.asap_community.entities.CommunityCategoryEntity;
import com.zoho.desk.asap.asap_community.entities.CommunityTopicEntity;
import com.zoho.desk.asap.asap_community.localdata.DeskCommunityDatabase;
import com.zoho.desk.asap.asap_community.utils.CommunityConfig;
import com.zoho.desk.asap.asap_community.utils.CommunityFragmentContract;
import com.zoho.desk.asap.asap_community.viewmodels.CommunityCategoryViewModel;
import com.zoho.desk.asap.asap_community.viewmodels.TopicListViewModel;
import com.zoho.desk.asap.common.adapters.DeskLoadmoreAdapter;
import com.zoho.desk.asap.common.fragments.DeskBaseFragment;
import com.zoho.desk.asap.common.utils.DeskCommonUtil;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;
import com.zoho.desk.asap.common.utils.ZDeskEvents;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CommunityTopicListFragment extends CommunityBaseFragment implements CommunityFragmentContract.TopicListFragmentAdapterContract {

	/**
	 * Page size passed to every topics request; saved and restored with the rest of the state.
	 */
	private int topicsLimit = 20;
	/**
	 * Start offset of the next page, set from the layout manager on load-more and reset to 0 when
	 * the filter changes.
	 */
	private int totalItemCount = 0;
	/**
	 * Topic type filter: null means all types, otherwise one of "DISCUSSION", "ANNOUNCEMENT",
	 * "IDEA", "PROBLEM" or "QUESTION", the values set by filterMenuClickListener.
	 */
	private String mTopicsType = null;
	/**
	 * mCategoryId is the parent category from the arguments. mSubCategId is the forum whose topics
	 * are fetched, and it equals the parent id when there are no sub-forums or the "All" entry is
	 * chosen.
	 */
	private String mCategoryId;
	private String mSubCategId;
	private String mSubCategoryName;
	private String selectedForumName;
	int mPostCount;
	private Spinner mDeskSpinner;
	private TextView mForumTitle;
	private TextView topicsAll;
	private TextView announcement;
	private TextView discussions;
	private TextView problem;
	private TextView question;
	private TextView idea;
	private TopicListViewModel mTopicsListViewModel;
	private RecyclerView mCommunityTopicsRecyclerView;
	private LinearLayoutManager mLayoutManager;
	private SearchResultsAdapter mCommunityTopicsAdapter;
	private View mProgressBar;
	private View mRootView;
	private View topBar;
	private PopupWindow pw;
	/**
	 * True when onCreate received saved state; setForumList sets it back to false after the first
	 * result is shown.
	 */
	private boolean isFromOrientationChange = false;
	/**
	 * Tells setForumList whether the current delivery comes from load-more (append) or from a
	 * fresh fetch (replace).
	 */
	private boolean isFromLoadMore;
	private boolean isDataLoaded = false;
	private Drawable selectedDrawable;
	private Drawable drawableFromTheme;
	private int textColorFromTheme;
	private int selectedTextColor;
	private FloatingActionButton floatingActionButton;
	private DeskBaseFragment.DeskRecyclerViewScrollListener scrollListener;
	/**
	 * Spinner position last chosen, or -1 before any choice; position 0 is always the "All" entry
	 * built in onActivityCreated.
	 */
	private int mSubCategoryListSelectedIdx = -1;
	/**
	 * Set once a topic is added with RESULT_OK; read through shouldNotifyList.
	 */
	private boolean notifyList;
	/**
	 * isLocked is the parent category's lock; isSubForumLocked is the lock of the forum now
	 * chosen, and both start from the same argument.
	 */
	boolean isLocked;
	boolean isSubForumLocked;
	private boolean hasPermToPost;
	private boolean hasPermToRespond;
	private boolean subForumHasPermToPost;
	private boolean subForumHasPermToRespond = true;
	/**
	 * Marks the first spinner selection, which the code makes itself, so that selection is logged
	 * as AUTO_NAVIGATE rather than CLICK.
	 */
	private boolean isInitTrigger = false;
	/**
	 * False when no forum under this category is open for posting; it hides the add button while
	 * the parent or "All" is shown.
	 */
	private boolean isUnLockedForumAvailable = true;

	/**
	 * Inflates the layout and wires the spinner, retry, topic list, filter popup, add button and
	 * search list. Saved state is read here, before the add button's visibility is decided,
	 * because that decision uses the restored lock and permission flags.
	 */
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.framgent_community_topic_list, container, false);
		mDeskSpinner = mRootView.findViewById(R.id.desk_list_navigation);
		mForumTitle = mRootView.findViewById(R.id.desk_community_topic);
		mDeskSpinner.setOnItemSelectedListener(mDeskCommunityNavigationItemSelectedListener);

		mErrorLayout = mRootView.findViewById(R.id.desk_error_layout);
		emptyMsgResource = R.string.DeskPortal_Nodatamsg_topics;
		View iv_fetch_retry = mErrorLayout.findViewById(R.id.desk_community_retry);
		iv_fetch_retry.setOnClickListener(mRetryClickListener);

		mProgressBar = mRootView.findViewById(R.id.desk_community_topic_progressBar);
		mCommunityTopicsRecyclerView = mRootView.findViewById(R.id.desk_community_topic_recyleview);
		mLayoutManager = new LinearLayoutManager(getContext());
		mCommunityTopicsRecyclerView.setLayoutManager(mLayoutManager);
		mCommunityTopicsAdapter = new SearchResultsAdapter(mCommunityTopicsRecyclerView, loadMoreListener, getActivity(), DeskCommonUtil.getColorMap());
		mCommunityTopicsAdapter.hasFab(true);
		mCommunityTopicsRecyclerView.setAdapter(mCommunityTopicsAdapter);
		mCommunityTopicsRecyclerView.setOnTouchListener(hideKeyboardListener);
		mCommunityTopicsAdapter.topicListFragmentAdapterContract = this;
		View mFilter = mRootView.findViewById(R.id.desk_community_topics_filter);
		mFilter.setOnClickListener(mFilterClickListener);
		// The Bundle is read only when onCreate saw saved state, so savedInstanceState is not null
		// on this path.
		if (isFromOrientationChange) {
			saveFromInstanceState(savedInstanceState);
		}
		// Background used to highlight the active filter option; checkAndResetDrawable finds that
		// option again by this ColorDrawable type.
		selectedDrawable  = new ColorDrawable(DeskCommonUtil.getThemeColor(getContext(),android.R.attr.colorActivatedHighlight,R.color.desk_light_theme_menu_activated));
		int[] attribute = new int[] { R.attr.selectableItemBackground };

		// The TypedArray is recycled right after the theme drawable is read, and that drawable
		// restores options that are no longer selected.
		TypedArray array = getContext().obtainStyledAttributes(attribute);
		drawableFromTheme = array.getDrawable(0);
		array.recycle();
		// Both colours read the same theme attribute, so a selected option and a plain option get
		// the same text colour.
		selectedTextColor =  DeskCommonUtil.getThemeColor(getContext(),android.R.attr.textColorPrimary,R.color.desk_light_theme_textColorPrimary);
		textColorFromTheme =  DeskCommonUtil.getThemeColor(getContext(),android.R.attr.textColorPrimary,R.color.desk_light_theme_textColorPrimary);

		// Must run before anything calls checkAndSetSelectedDrawable, since that method works on
		// the TextViews created here.
		onCreateFilterMenu();
		floatingActionButton = mRootView.findViewById(R.id.desk_community_add_topic);
		floatingActionButton.setOnClickListener(addNewTopic);
		// The button starts hidden if the user is not signed in, the parent is locked, posting is
		// not permitted, or the community configuration turns off adding topics.
		if(!prefUtil.isUserSignedIn() || isLocked || !hasPermToPost || (CommunityConfig.getInstance().communityConfiguration!=null && !CommunityConfig.getInstance().communityConfiguration.isTopicAddAllowed())) {
			floatingActionButton.setVisibility(View.GONE);
		}
		// The scroll listener may show the button again only under the sign-in, lock,
		// permission and configuration rules.
		scrollListener = new DeskBaseFragment.DeskRecyclerViewScrollListener(floatingActionButton, prefUtil.isUserSignedIn() && !isLocked && hasPermToPost && !(CommunityConfig.getInstance().communityConfiguration!=null && !CommunityConfig.getInstance().communityConfiguration.isTopicAddAllowed()));
		mCommunityTopicsRecyclerView.setOnScrollListener(scrollListener);
		setHasOptionsMenu(true);

		// Separate list that setSearchViews uses for search results.
		searchRecyclerView = mRootView.findViewById(R.id.deskCommunity_search_recycleView);
		LinearLayoutManager searchLayoutManager = new LinearLayoutManager(getContext());
		searchRecyclerView.setLayoutManager(searchLayoutManager);
		setSearchViews(searchRecyclerView);
		topBar=mRootView.findViewById(R.id.desk_community_topics_count_layout);
		return mRootView;
	}

	/**
	 * Reads the parent's sub-forums synchronously from the local DAO and wraps them in a LiveData,
	 * so the observer runs once the fragment is started. Zero sub-forums show the parent as the
	 * forum and one sub-forum is used directly; in both cases the title is shown and the spinner
	 * hidden. Two or more fill the spinner, whose selection then starts the fetch.
	 */
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		CommunityRepository repository = CommunityRepository.getInstance(getContext().getApplicationContext());
		mTopicsListViewModel = new ViewModelProvider(this).get(TopicListViewModel.class);
		CommunityCategoryViewModel mCommunityCategoryViewModel = new ViewModelProvider(this).get(CommunityCategoryViewModel.class);
		mCommunityCategoryViewModel.repository = repository;
		MutableLiveData<List<CommunityCategoryEntity>> subCategories = new MutableLiveData<>();
		subCategories.setValue(mCommunityCategoryViewModel.repository.categoryDao.getSubCategories(mCategoryId));
		subCategories.observe(this, communitySubCategories -> {
			// No sub-forums: topics are fetched for the parent id itself and the add button
			// follows the parent's lock alone.
			if(communitySubCategories.isEmpty()) {
				mSubCategId = mCategoryId;
				mForumTitle.setVisibility(View.VISIBLE);
				selectedForumName = mSubCategoryName;
				mForumTitle.setText(mSubCategoryName);
				fetchAndObserveTopicsList(mTopicsType, false);
				mDeskSpinner.setVisibility(View.GONE);
				isUnLockedForumAvailable = !isLocked;
			} else if(communitySubCategories.size() == 1) {
				CommunityCategoryEntity categoryEntity = communitySubCategories.get(0);
				mSubCategId = categoryEntity.getId();
				mForumTitle.setVisibility(View.VISIBLE);
				selectedForumName = categoryEntity.getName();
				mForumTitle.setText(categoryEntity.getName());
				fetchAndObserveTopicsList(mTopicsType, false);
				mDeskSpinner.setVisibility(View.GONE);
				isUnLockedForumAvailable = !categoryEntity.isLocked();
				subForumHasPermToPost = categoryEntity.getPermissions() == null || categoryEntity.getPermissions().contains("POST");
				subForumHasPermToRespond = !(categoryEntity.getPermissions() != null && !categoryEntity.getPermissions().contains("RESPOND"));
				checkAndHideAddTopicFAB(categoryEntity.getId(), categoryEntity.isLocked(), subForumHasPermToPost);
			} else {
				CommunityCategoryEntity allCategory = new CommunityCategoryEntity();
				allCategory.setName(getString(R.string.DeskPortal_Community_sub_forum_filter_all));
				allCategory.setId(mCategoryId);
				allCategory.setPostCount(mPostCount);
				allCategory.setLocked(isLocked);
				ArrayList<String> parentPermisions = new ArrayList<>();
				if (hasPermToPost) { parentPermisions.add("POST"); }
				if (hasPermToRespond) { parentPermisions.add("RESPOND"); }
				allCategory.setPermissions(parentPermisions);
				ArrayList<CommunityCategoryEntity> customDataset = new ArrayList<>();
				customDataset.add(allCategory);
				customDataset.addAll(communitySubCategories);

				mForumTitle.setVisibility(View.GONE);
				mDeskSpinner.setVisibility(View.VISIBLE);
				CommunityCategorySpinnerAdapter deskCommunityNavigationAdapter = new CommunityCategorySpinnerAdapter(getContext(), R.layout.layout_community_sub_category_item, customDataset);
				mDeskSpinner.setAdapter(deskCommunityNavigationAdapter);

				isInitTrigger = true;
				// Counts sub-forums that are unlocked and allow POST. For example, with three
				// sub-forums where one is locked and one lists only "RESPOND", the count is 1, so
				// an open forum is available.
				int unLockedForumsCount = 0;
				for(CommunityCategoryEntity categoryCheck : communitySubCategories) {
					if(!categoryCheck.isLocked() && (categoryCheck.getPermissions() == null || categoryCheck.getPermissions().contains("POST"))) {
						unLockedForumsCount++;
					}
				}
				isUnLockedForumAvailable = unLockedForumsCount > 0;
				// After a rotation with "All" restored, the list is opened straight from the
				// restored id; any other restored position goes through the spinner's listener.
				if(mSubCategoryListSelectedIdx != -1) {
					if(isFromOrientationChange && mSubCategoryListSelectedIdx == 0 && !TextUtils.isEmpty(mSubCategId)) { // All selected
						openTopicsList(mSubCategId);
					} else {
						mDeskSpinner.setSelection(mSubCategoryListSelectedIdx);
					}
				} else {
					// With no earlier choice, the first entry whose post count is above 0 is
					// picked. "All" at index 0 carries the parent's count, so a parent with posts
					// picks 0. With parent count 0 and sub-forum counts 0 and 5, index 2 is
					// picked; if every count is 0, the last pass selects 0.
					for(int i = 0; i < customDataset.size(); i++) {
						CommunityCategoryEntity data = customDataset.get(i);
						if(data.getPostCount() > 0) {
							mDeskSpinner.setSelection(i);
							break;
						}
						if(i == (customDataset.size() - 1)) {
							mDeskSpinner.setSelection(0); // Set the selection position to All
						}
					}
				}
			}
		});
	}

	/**
	 * Only hides the button and stops the scroll listener from showing it again; callers show it
	 * first. The last test applies when categoryId is the same String reference as mCategoryId, as
	 * with the "All" entry, and no sub-forum is open for posting.
	 */
	private void checkAndHideAddTopicFAB(String categoryId, boolean isCategoryLocked, boolean hasPerm) {
		if(isLocked || isCategoryLocked || !prefUtil.isUserSignedIn() || !hasPerm
				|| (categoryId == mCategoryId && !isUnLockedForumAvailable)) {
			scrollListener.canShow(false);
			floatingActionButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Uses the same keys that saveFromInstanceState reads back; the first three match the argument
	 * keys from newInstance.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("communityCategoryId",mCategoryId);
		outState.putString("communitySubCategoryName",mSubCategoryName);
		outState.putInt("communityPostCount",mPostCount);
		outState.putInt("topicsLimit", topicsLimit);
		outState.putInt("totalItemCount", totalItemCount);
		outState.putString("topicsType", mTopicsType);
		outState.putBoolean("isDataLoaded", isDataLoaded);
		outState.putString("currentSubcateId", mSubCategId);
		outState.putInt("mSubCategSelectedPos", mSubCategoryListSelectedIdx);
		outState.putString("topicsType", mTopicsType);
		outState.putBoolean("isLocked", isLocked);
		outState.putBoolean("hasPermToPost", hasPermToPost);
		outState.putBoolean("hasPermToRespond", hasPermToRespond);
		outState.putBoolean("isSubForumLocked", isSubForumLocked);
		outState.putString("selectedForumName", selectedForumName);
	}

	/**
	 * With saved state, only the restore flag is set here and the values are read later in
	 * onCreateView. Otherwise the arguments are read, both lock flags start from the parent lock,
	 * and the post and respond permissions default to true when absent.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			isFromOrientationChange = true;
		} else if(getArguments() != null) {
			mCategoryId = getArguments().getString("communityCategoryId");
			mSubCategoryName = getArguments().getString("communitySubCategoryName");
			mPostCount = getArguments().getInt("communityPostCount");
			isLocked = isSubForumLocked = getArguments().getBoolean("communityIsLocked");
			hasPermToPost = getArguments().getBoolean("hasPermToPost", true);
			hasPermToRespond = getArguments().getBoolean("hasPermToRespond", true);
			subForumHasPermToPost = hasPermToPost;
			subForumHasPermToRespond = hasPermToRespond;
		}
	}

	/**
	 * The sub-forum id and spinner position fall back to their current values when missing; the
	 * other booleans fall back to false and the ints to 0.
	 */
	private void saveFromInstanceState(Bundle savedInstanceState){
		mCategoryId = savedInstanceState.getString("communityCategoryId");
		mSubCategoryName = savedInstanceState.getString("communitySubCategoryName");
		mPostCount = savedInstanceState.getInt("communityPostCount");
		topicsLimit = savedInstanceState.getInt("topicsLimit");
		totalItemCount = savedInstanceState.getInt("totalItemCount");
		mTopicsType = savedInstanceState.getString("topicsType");
		isDataLoaded = savedInstanceState.getBoolean("isDataLoaded");
		mSubCategId = savedInstanceState.getString("currentSubcateId", mSubCategId);
		mSubCategoryListSelectedIdx = savedInstanceState.getInt("mSubCategSelectedPos", mSubCategoryListSelectedIdx);
		mTopicsType = savedInstanceState.getString("topicsType");
		isLocked = savedInstanceState.getBoolean("isLocked");
		hasPermToPost = savedInstanceState.getBoolean("hasPermToPost");
		hasPermToRespond = savedInstanceState.getBoolean("hasPermToRespond");
		isSubForumLocked = savedInstanceState.getBoolean("isSubForumLocked");
		selectedForumName = savedInstanceState.getString("selectedForumName");
	}

	/**
	 * Requests the next page starting at one less than the layout manager's item count (21 items
	 * gives offset 20). It calls getTopics without adding an observer, and isFromLoadMore makes
	 * setForumList append the result.
	 */
	private DeskLoadmoreAdapter.OnLoadMoreListener loadMoreListener = new DeskLoadmoreAdapter.OnLoadMoreListener() {
		@Override
		public void onLoadMore() {
			isFromLoadMore = true;
			totalItemCount = mLayoutManager.getItemCount() - 1;
			mTopicsListViewModel.getTopics(mSubCategId, totalItemCount, topicsLimit, mTopicsType, false);
		}
	};

	/**
	 * Argument keys must match the ones onCreate reads; lock and permissions are those of the
	 * parent category.
	 */
	public static CommunityTopicListFragment newInstance(String categoryId, String subCategoryName, int postCount, boolean isLocked, boolean hasPermToPost, boolean hasPermToRespond) {
		CommunityTopicListFragment fragment = new CommunityTopicListFragment();
		Bundle bundle = new Bundle();
		bundle.putString("communityCategoryId", categoryId);
		bundle.putString("communitySubCategoryName", subCategoryName);
		bundle.putInt("communityPostCount", postCount);
		bundle.putBoolean("communityIsLocked", isLocked);
		bundle.putBoolean("hasPermToPost", hasPermToPost);
		bundle.putBoolean("hasPermToRespond", hasPermToRespond);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Logs the click, then opens the add screen with the parent id and the forum now chosen, using
	 * request code 1.
	 */
	private View.OnClickListener addNewTopic = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			triggerAnEvent(ZDeskEvents.ScreenName.COMMUNITY_TOPICS_LIST, ZDeskEvents.Event.CLICK, null, ZDeskEvents.ActionName.COMMUNITY_NEW_TOPIC_CLICK, null, null);
			Intent addNewTopic = new Intent(getActivity(), AddEditTopicActivity.class);
			addNewTopic.putExtra("communityCategoryId", mCategoryId);
			addNewTopic.putExtra("communitySubCategoryId", mSubCategId);
			startActivityForResult(addNewTopic,1);

		}
	};

	/**
	 * Any RESULT_OK, whatever the request code, starts the background refresh indicator, sets
	 * notifyList, tells the activity, and fetches the first page again with refresh set to true.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == Activity.RESULT_OK){
			if(getBGRefreshContract() != null) {
				getBGRefreshContract().onBGRefresh(true);
			}
			notifyList = true;
			if(getTopicListFragmentActivityContract()!=null){
				getTopicListFragmentActivityContract().onTopicsListChanged();
			}
			fetchAndObserveTopicsList(mTopicsType, true);
		}
	}

	private View.OnClickListener mFilterClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			openFilterMenu(view);
		}
	};

	/**
	 * Acts only when the retry view inside the clicked view is visible.
	 */
	private View.OnClickListener mRetryClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			View retry = v.findViewById(R.id.desk_community_retry);
			if (retry.getVisibility() == View.VISIBLE) {
				// This listener swaps the error view for the progress bar and starts the fetch
				// again.
				mErrorLayout.setVisibility(View.GONE);
				mProgressBar.setVisibility(View.VISIBLE);
				retry();
			}
		}
	};

	/**
	 * Builds the type filter popup once. Options missing from the stored community types are
	 * hidden, and a null type list leaves all of them visible. Each option calls
	 * filterMenuClickListener only when it differs from the current filter, passing its localized
	 * label; "All" passes null only when a filter is active.
	 */
	private void onCreateFilterMenu() {
		View popupView = LayoutInflater.from(getContext()).inflate(R.layout.layout_topics_filter_menu, mRootView.findViewById(R.id.desk_community_topics_menu_layout));
		JsonArray communityTypes = prefUtil.getCommunityTypes();
		topicsAll = popupView.findViewById(R.id.desk_community_topics_all);
		discussions = popupView.findViewById(R.id.desk_community_topics_discussion);
		announcement = popupView.findViewById(R.id.desk_community_topics_announcement);
		idea = popupView.findViewById(R.id.desk_community_topics_idea);
		problem = popupView.findViewById(R.id.desk_community_topics_problem);
		question = popupView.findViewById(R.id.desk_community_topics_question);

		if (communityTypes!=null && !communityTypes.contains(new JsonPrimitive("ANNOUNCEMENT"))) {
			announcement.setVisibility(View.GONE);
		}
		if (communityTypes!=null && !communityTypes.contains(new JsonPrimitive("DISCUSSION"))) {
			discussions.setVisibility(View.GONE);
		}
		if (communityTypes!=null && !communityTypes.contains(new JsonPrimitive("QUESTION"))) {
			question.setVisibility(View.GONE);
		}
		if (communityTypes!=null && !communityTypes.contains(new JsonPrimitive("IDEA"))) {
			idea.setVisibility(View.GONE);
		}
		if (communityTypes!=null && !communityTypes.contains(new JsonPrimitive("PROBLEM"))) {
			problem.setVisibility(View.GONE);
		}
		// The popup is focusable and closes on an outside touch; each option also dismisses it
		// after use.
		pw = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		pw.setOutsideTouchable(true);
		pw.setFocusable(true);
		pw.setBackgroundDrawable(getResources().getDrawable(android.R.drawable.list_selector_background));

		topicsAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mTopicsType != null) {
					filterMenuClickListener(null);
				}
				pw.dismiss();
			}
		});
		discussions.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!"DISCUSSION".equals(mTopicsType)) {
					filterMenuClickListener(getString(R.string.DeskPortal_Community_topic_type_discussions));
				}
				pw.dismiss();
			}
		});
		announcement.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!"ANNOUNCEMENT".equals(mTopicsType)) {
					filterMenuClickListener(getString(R.string.DeskPortal_Community_topic_type_announcements));
				}
				pw.dismiss();
			}
		});
		idea.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!"IDEA".equals(mTopicsType)) {
					filterMenuClickListener(getString(R.string.DeskPortal_Community_topic_type_ideas));
				}
				pw.dismiss();
			}
		});
		problem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!"PROBLEM".equals(mTopicsType)) {
					filterMenuClickListener(getString(R.string.DeskPortal_Community_topic_type_problems));
				}
				pw.dismiss();
			}
		});
		question.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!"QUESTION".equals(mTopicsType)) {
					filterMenuClickListener(getString(R.string.DeskPortal_Community_topic_type_questions));
				}
				pw.dismiss();
			}
		});
		// Highlights the option matching the current filter, which may be restored from saved
		// state.
		checkAndSetSelectedDrawable();
	}

	/**
	 * Reads the chosen forum's id, lock, name and permissions from the tags of the selected row
	 * view and ignores calls without a view. It shows the add button and lets
	 * checkAndHideAddTopicFAB hide it again. The event is logged only when not restoring, and the
	 * topics for that id are then opened.
	 */
	private AdapterView.OnItemSelectedListener mDeskCommunityNavigationItemSelectedListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			mSubCategoryListSelectedIdx = position;
			String currentSelectedSubForumId = mSubCategId;
			if(view != null) {
				String selectedSubForumId = (String)view.getTag(R.id.community_sub_category_id);
				isSubForumLocked = (Boolean)view.getTag(R.id.community_is_locked);
				scrollListener.canShow(true);
				floatingActionButton.setVisibility(View.VISIBLE);
				selectedForumName = (String)view.getTag(R.id.community_sub_category_name);
				List<String> permissions = (List<String>)view.getTag(R.id.community_permission);
				// A null permission list allows both posting and responding, as in
				// onActivityCreated.
				subForumHasPermToPost = permissions == null || permissions.contains("POST");
				subForumHasPermToRespond = permissions == null || permissions.contains("RESPOND");
				checkAndHideAddTopicFAB(selectedSubForumId, isSubForumLocked, subForumHasPermToPost);
				ZDeskEvents.Event autoActionCheck = ZDeskEvents.Event.CLICK;
				if(isInitTrigger) {
					autoActionCheck = ZDeskEvents.Event.AUTO_NAVIGATE;
					isInitTrigger = false;
				}
				if(!isFromOrientationChange) {
					triggerAnEvent(ZDeskEvents.ScreenName.COMMUNITY_TOPICS_LIST, autoActionCheck, null, ZDeskEvents.ActionName.COMMUNITY_SUB_CATEGORY_CHANGE, String.valueOf(selectedSubForumId), (String)view.getTag(R.id.community_sub_category_name));
				}
				openTopicsList(selectedSubForumId);
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	};

	/**
	 * Shows the progress bar in place of the list and error views, then fetches the first page for
	 * the given forum. Outside a restore the filter is reset to all types, so a restored filter
	 * survives only the first reopening.
	 */
	private void openTopicsList(String currentSelectedSubForumId) {
		mErrorLayout.setVisibility(View.GONE);
		mCommunityTopicsRecyclerView.setVisibility(View.GONE);
		mProgressBar.setVisibility(View.VISIBLE);
		mSubCategId = currentSelectedSubForumId;
		if (!isFromOrientationChange) {
			mTopicsType = null;
		}
		checkAndSetSelectedDrawable();
		fetchAndObserveTopicsList(mTopicsType,false);
	}

	/**
	 * Offsets the popup upward by the height of the count bar and aligns it to the end edge of the
	 * clicked view.
	 */
	public void openFilterMenu(View view){
		RelativeLayout mRelativeLayout =  mRootView.findViewById(R.id.desk_community_topics_count_layout);
		Point startOffsetPoint = new Point(0, -mRelativeLayout.getHeight());
		pw.showAsDropDown(view, startOffsetPoint.x, startOffsetPoint.y, Gravity.END);
	}

	/**
	 * Maps the localized label back to a type value. The discussions label, for example, becomes
	 * "DISCUSSION", and null or any other text becomes null, meaning all types. It resets the
	 * offset and clears the adapter before fetching the first page and logging the change. It
	 * returns early when the fragment is not attached, because getString and the views need it.
	 */
	public void filterMenuClickListener(String type) {
		if(!isAdded()){
			return;
		}
		totalItemCount = 0;
		pw.dismiss();
		mErrorLayout.setVisibility(View.GONE);
		mProgressBar.setVisibility(View.VISIBLE);
		mCommunityTopicsRecyclerView.setVisibility(View.GONE);
		mCommunityTopicsAdapter.clearData();
		mCommunityTopicsAdapter.notifyDataSetChanged();
		mTopicsType = getString(R.string.DeskPortal_Community_topic_type_discussions).equals(type) ? "DISCUSSION" : getString(R.string.DeskPortal_Community_topic_type_announcements).equals(type) ? "ANNOUNCEMENT" : getString(R.string.DeskPortal_Community_topic_type_ideas).equals(type) ? "IDEA" : getString(R.string.DeskPortal_Community_topic_type_problems).equals(type) ? "PROBLEM" : getString(R.string.DeskPortal_Community_topic_type_questions).equals(type) ? "QUESTION" : null;
		checkAndSetSelectedDrawable();
		fetchAndObserveTopicsList(mTopicsType,false);
		triggerAnEvent(ZDeskEvents.ScreenName.COMMUNITY_TOPICS_LIST, ZDeskEvents.Event.CLICK, null, ZDeskEvents.ActionName.COMMUNITY_TOPIC_LIST_FILTER_CHANGE, null, mTopicsType);
	}

	/**
	 * Applies one result to the list. A result is dropped when the fragment is detached or when
	 * its type is not the same reference as mTopicsType (compared with !=), so a filter change
	 * discards replies fetched for the previous filter. On a fresh load the adapter's data is
	 * replaced; after load-more it is added.
	 */
	public void setForumList(DeskModelWrapper<List<CommunityTopic>> forumPosts, int count, String type, boolean isForumLocked) {
		if(!isAdded()){
			return;
		}
		if(mTopicsType != type){
			return;
		}

		isEmptyPageShowing = false;
		isNoNetWork = false;
		mProgressBar.setVisibility(View.GONE);
		mCommunityTopicsRecyclerView.setVisibility(View.VISIBLE);
		// Rows already shown before a load-more; it stays 0 for a fresh load, which also decides
		// the scroll to the top below.
		int lastSize = 0;
		if (isFromLoadMore) {
			lastSize = mCommunityTopicsAdapter.dataList.size();
		}
		mCommunityTopicsAdapter.setLoadMoreFinished();
		boolean hasError = false;
		if (forumPosts.getData() != null) {
			// True when rows came back; handleError receives it, and when it is false the empty
			// page is marked as showing.
			hasError = forumPosts.getData().size() > 0;
			mCommunityTopicsAdapter.isForumLocked=isForumLocked;
			mErrorLayout.setVisibility(View.GONE);
			int finalLastSize = lastSize;
			// The adapter is updated only inside the token callback, after fetchOauthAndTrigger
			// finishes, and the null check covers a callback that arrives without an adapter.
			DeskCommonUtil.ImgOauthCallback oauthCallback = new DeskCommonUtil.ImgOauthCallback() {
								@Override
				public void onTokenCallCompleted(String currentToken) {
					if (mCommunityTopicsAdapter == null)
						return;

									mCommunityTopicsAdapter.setCurrentToken(currentToken);
									// More data is offered when the returned list is longer than
									// the rows shown before: with 20 shown, 40 returned gives true
									// and 20 returned gives false.
									mCommunityTopicsAdapter.setHasLoadMoreData(finalLastSize < forumPosts.getData().size());
									mCommunityTopicsAdapter.updateTopics(forumPosts.getData(), !isFromLoadMore);
				}
							};

							DeskCommonUtil.getInstance().fetchOauthAndTrigger(getContext(), oauthCallback);
		}else{
			mCommunityTopicsRecyclerView.setVisibility(View.GONE);
		}
		// An error with no rows leaves the empty page showing; error code 101 also sets
		// isNoNetWork.
		if (forumPosts.getException() != null) {
			handleError(forumPosts.getException(), hasError);
			if(!hasError) {
				isEmptyPageShowing = true;
				// no network
				if(forumPosts.getException().getErrorCode() == 101) {
					isNoNetWork = true;
				}
			}
		}
		isDataLoaded = true;
		// Only fresh loads scroll to the top, and not the first one after a restore, so the
		// restored position is kept.
		if (lastSize == 0) {
			if (!isFromOrientationChange) {
				mCommunityTopicsRecyclerView.smoothScrollToPosition(0);
			}
		}
		isFromOrientationChange = false;
	}

	/**
	 * Clears the view model's held topicsLiveData before fetching the first page again.
	 */
	@Override
	public void retry() {
		mErrorLayout.setVisibility(View.GONE);
		mProgressBar.setVisibility(View.VISIBLE);
		mTopicsListViewModel.topicsLiveData = null;
		fetchAndObserveTopicsList(mTopicsType,false);
	}

	/**
	 * Reports whether a topic was added through this screen.
	 */
	public boolean shouldNotifyList() {
		return notifyList;
	}

	/**
	 * Fetches the first page, starting at 1, for the current forum and observes the LiveData that
	 * getTopics returns. Each delivery sets the server error message, stops the background refresh
	 * indicator and, when not null, posts setForumList 100 ms later with the type captured here.
	 * The lock passed is true if either the parent or the sub-forum is locked. isFromLoadMore is
	 * cleared after subscribing, so the next delivery replaces the list.
	 */
	private void fetchAndObserveTopicsList(final String type, boolean refresh) {
		mTopicsListViewModel.getTopics(mSubCategId, 1, topicsLimit, type, refresh).observe(this, forumPosts -> {
			serverMsgResource = R.string.DeskPortal_Errormsg_topics_fetch_failed;
			if (getBGRefreshContract() != null) {
				getBGRefreshContract().onBGRefresh(false);
			}
			if (forumPosts != null) {
				new Handler().postDelayed(() -> setForumList(forumPosts, mPostCount, type, isLocked || isSubForumLocked), 100);
			}
		});
		isFromLoadMore = false;
	}

	/**
	 * Parses the topic JSON only to log its subject. While the parent or "All" is shown and the
	 * topic belongs to another sub-forum, that forum's lock is read from the local database, and a
	 * missing entry counts as unlocked. The forum name passed on is the parent's name in that case
	 * and otherwise the last chosen forum's name.
	 */
	@Override
	public void onTopicItemClicked(String topicId, String subCategoryId, boolean isSubForumLocked,  String json) {
		Type type = new TypeToken<CommunityTopicEntity>() {}.getType();
		CommunityTopicEntity topicEntity = gson.fromJson(json, type);
		triggerAnEvent(ZDeskEvents.ScreenName.COMMUNITY_TOPICS_LIST, ZDeskEvents.Event.CLICK, ZDeskEvents.SourceOfTheEvent.TOPICS_LIST, ZDeskEvents.ActionName.COMMUNITY_TOPIC_LIST_CLICK, topicId, topicEntity.getSubject());
		if(getTopicListFragmentActivityContract()!=null){
			String selectedForumName = "";
			if(mSubCategId != null && mSubCategId.equals(mCategoryId) && !mSubCategId.equals(subCategoryId)) {
				CommunityCategoryEntity communityCategoryEntity = DeskCommunityDatabase.getInstance(getContext()).communityCategoryDao().getCategory(subCategoryId);
				isSubForumLocked = communityCategoryEntity != null && communityCategoryEntity.isLocked();
			}

			selectedForumName = this.selectedForumName;

			if(!TextUtils.isEmpty(mSubCategId) && mSubCategId.equals(mCategoryId)) {
				selectedForumName = mSubCategoryName;
			}
			getTopicListFragmentActivityContract().onTopicItemClicked(topicId, isLocked || isSubForumLocked, subForumHasPermToRespond, mCategoryId, mSubCategId, selectedForumName, json, ZDeskEvents.SourceOfTheEvent.TOPICS_LIST);
		}
	}

	/**
	 * Only the highlighted option carries a ColorDrawable background, so only that option gets the
	 * theme background and default text colour back.
	 */
	private void checkAndResetDrawable(TextView filterType,Drawable defaultBackground){
		if(filterType.getBackground() instanceof ColorDrawable){
			filterType.setBackground(defaultBackground);
			filterType.setTextColor(textColorFromTheme);
		}
	}

	/**
	 * Clears any highlight, then highlights the option for mTopicsType; null or any other value
	 * highlights "All".
	 */
	private void checkAndSetSelectedDrawable(){
		checkAndResetDrawable(topicsAll,drawableFromTheme);
		checkAndResetDrawable(discussions,drawableFromTheme);
		checkAndResetDrawable(announcement,drawableFromTheme);
		checkAndResetDrawable(idea,drawableFromTheme);
		checkAndResetDrawable(problem,drawableFromTheme);
		checkAndResetDrawable(question,drawableFromTheme);
		TextView selectedTextView;
		if ("ANNOUNCEMENT".equals(mTopicsType)) {
			announcement.setBackground(selectedDrawable);
			selectedTextView =  announcement;
		} else if ("IDEA".equals(mTopicsType)) {
			idea.setBackground(selectedDrawable);
			selectedTextView =  idea;
		} else if ("PROBLEM".equals(mTopicsType)) {
			problem.setBackground(selectedDrawable);
			selectedTextView =  problem;
		} else if ("QUESTION".equals(mTopicsType)) {
			question.setBackground(selectedDrawable);
			selectedTextView =  question;
		} else if ("DISCUSSION".equals(mTopicsType)) {
			discussions.setBackground(selectedDrawable);
			selectedTextView =  discussions;
		} else {
			topicsAll.setBackground(selectedDrawable);
			selectedTextView =  topicsAll;
		}
		selectedTextView.setTextColor(selectedTextColor);
	}

	/**
	 * The count and filter bar comes back when the search error view is hidden.
	 */
	@Override
	public void onSearchErrorHidden() {
		super.onSearchErrorHidden();
		topBar.setVisibility(View.VISIBLE);
	}

	/**
	 * The count and filter bar is hidden while the search error view is shown.
	 */
	@Override
	public void onSearchErrorShown() {
		super.onSearchErrorShown();
		topBar.setVisibility(View.GONE);
	}
}
