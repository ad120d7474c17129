/*
 * Shows one community topic with its comments in a scrolling list, plus a bottom bar for like,
 * follow, comment count and share. The topic can arrive as JSON in the arguments, as an id, or as
 * a permalink. A permalink load first resolves the topic's category through checkForSingleCateg to
 * work out lock, follow and respond rights before anything is bound. Once the
 * CommunityTopicCommentsAdapter exists, its first load-more call fetches the full topic through
 * getForumData, and later calls page comments through TopicDetailsViewModel, with setComments
 * advancing the shared `from` offset. Like and follow update the screen at once and roll back if
 * the API reports failure, while add and edit results return through onActivityResult and are
 * patched into the view model's LiveData.
 */
package com.zoho.desk.asap.asap_community.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.zoho.desk.asap.api.ZDPortalCommunityAPI;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.CommunityTopic;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.desk.asap.asap_community.R;
import com.zoho.desk.asap.asap_community.adapters.CommunityTopicCommentsAdapter;
import com.zoho.desk.asap.asap_community.activities.AddEditTopicActivity;
import com.zoho.desk.asap.asap_community.activities.AddEditTopicCommentActivity;
import com.zoho.desk.asap.asap_community.repositories.CommunityRepository;
import com.zoho.desk.asap.asap_community.entities.CommunityCategoryEntity;
import com.zoho.desk.asap.asap_community.entities.CommunityTopicCommentEntity;
import com.zoho.desk.asap.asap_community.entities.CommunityTopicEntity;
import com.zoho.desk.asap.asap_community.localdata.DeskCommunityDatabase;
import com.zoho.desk.asap.asap_community.utils.CommunityFragmentContract;
import com.zoho.desk.asap.asap_community.utils.CommunityConfig;
import com.zoho.desk.asap.asap_community.viewmodels.CommunityCategoryViewModel;
import com.zoho.desk.asap.asap_community.viewmodels.TopicDetailsViewModel;
import com.zoho.desk.asap.asap_community.viewmodels.TopicDetailsViewModel$4;
import com.zoho.desk.asap.asap_community.viewmodels.TopicDetailsViewModel$5;
import com.zoho.desk.asap.asap_community.viewmodels.TopicDetailsViewModel$6;
import com.zoho.desk.asap.common.adapters.DeskLoadmoreAdapter;
import com.zoho.desk.asap.common.fragments.DeskBaseFragment;
import com.zoho.desk.asap.common.utils.ASAPContractUtil;
import com.zoho.desk.asap.common.utils.DeskCommonUtil;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;
import com.zoho.desk.asap.common.utils.ZDeskEvents;
import com.zoho.desk.common.ZohoDeskCommonUtil;
import com.zoho.desk.richtexteditorjava.ZDEditorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains the Forum's view page where all the details of the forum are shown
 */
public class CommunityTopicDetailsFragment extends DeskBaseFragment implements CommunityFragmentContract.TopicDetailsFragmentAdapterContract {


    /**
     * Page size for comments. setComments keeps load-more enabled only when the adapter's current
     * comment count plus this limit equals the delivered count, so with 15 already shown and 30
     * delivered another page is expected.
     */
    private static final int COMMENTS_FETCH_LIMIT = 15;
    private int totalItemCount = 0;
    /**
     * Offset passed to loadComments, starting at 1. setComments advances it by the number of newly
     * delivered comments, and by one more after a local add, so the next page starts after what is
     * already shown.
     */
    int from = 1;
    /**
     * True until the first triggerCommentsFetch. Only that first call attaches an observer through
     * fetchAndObserveComments; later calls just call loadComments again with the current offset.
     */
    private boolean isInit=true;
    /**
     * Set by handleActivityResult when a new comment or reply comes back. The next load-more call
     * then skips fetching, and setComments keeps the adapter's existing load-more flag instead of
     * recomputing it; the load-more listener clears it.
     */
    boolean isFromAddComment=false;

    /**
     * Filled from the arguments, or from the topic returned by a permalink load in
     * initTopicFetchAndPopulateData.
     */
    String mTopicId;
    /**
     * Used only when no topic id was supplied; it makes loadTopic look the topic up by permalink.
     */
    private String mTopicPermaLink;
    /**
     * Topic parsed from the arguments or copied in checkForSingleCateg, always with its content
     * cleared. With empty content bindBottomUI hides the like button and returns early, so the
     * full bar appears only after getForumData delivers the complete topic.
     */
    private CommunityTopicEntity topicData;
    private RecyclerView mCommunityTopicCommentsRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private DeskBaseFragment.DeskRecyclerViewScrollListener mTopicDetailsScrollListener;
    private View mProgressBar;
    private View mRootView;
    private ZohoDeskPrefUtil prefUtil;
    private Activity mActivity;
    private int firstVisiblePos = 0;
    protected CommunityFragmentContract.TopicDetailsActivityContract activityContract;
    /**
     * When true, bindBottomUI shows the follower count as plain text with no follow toggle. It is
     * set from the category or its parent, or by the followed-category observer in
     * onActivityCreated.
     */
    private boolean isCategoryFollowing = false;
    /**
     * Separates the first load-more call, which fetches the topic details, from later calls, which
     * fetch comment pages.
     */
    private boolean isDetailsFetched = false;
    /**
     * True when the fragment is recreated from saved state. In that case the first comment fetch
     * is delayed, and a fetch still happens even right after adding a comment.
     */
    private boolean isFromOrientationChange = false;
    private FloatingActionButton addComment;
    private String categoryId;
    private String subcategoryId;
    private CommunityTopic mForumData;
    /**
     * Category-level lock, taken from the arguments or combined from the category, parent category
     * and topic locks. Together with the topic's own lock it hides the comment FAB and disables
     * like, follow and comment taps.
     */
    private boolean isLocked;
    private View footerView;
    /**
     * Set after a topic edit or delete and exposed through shouldNotifyList.
     */
    private boolean notifyList;
    /**
     * Adapter position of a comment just added locally, passed on to addComments. It is -1 when
     * there is none and is reset by the load-more listener.
     */
    private int newCommentNotifPos = -1;

    TopicDetailsViewModel mTopicDetailsViewModel;
    /**
     * Follow-button texts built by bindBottomUI and applied by its delayed runnable. The count
     * text is a bare number in toggle mode and "N followers" otherwise.
     */
    private String followCountViewMsg = "";
    private String followViewMsg = "";

    private View followingIndicator;
    private TextView followersCount;
    private ImageView likeImg;
    private TextView likeCount;
    private TextView followMsg;
    private ImageView commentImg;
    private TextView commentsCount;
    private List<CommunityTopicCommentEntity> mCommentsList;
    CommunityTopicCommentsAdapter mCommunityTopicCommentsAdapter;
    private ImageView shareTopic;
    private Gson gson = new Gson();


    /**
     * Defaults to true, so the FAB can appear unless the arguments or the category permissions in
     * checkForSingleCateg deny responding.
     */
    private boolean hasPermToRespond = true;
    /**
     * Topic LiveData obtained in getForumData. changeFollowProps and changeLikeProps write into
     * its current value, so the cached topic matches what the bar shows after a tap.
     */
    private LiveData<DeskModelWrapper<CommunityTopicEntity>> mTopicDetails;

    /**
     * Used by the FAB and by the comment icon and count. It opens the comment editor with an empty
     * entity whose id is null, with event type 0 (add) and position 0.
     */
    private View.OnClickListener addCommentClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CommunityTopicCommentEntity newEntity = new CommunityTopicCommentEntity();
            newEntity.setId(null);
            newEntity.setContent("");
            triggerAddEditComment(newEntity, 0, 0);
        }
    };

    /**
     * Called by the adapter when it needs more rows. The first call loads the full topic; every
     * later call records the scroll position and fetches the next comment page unless a comment
     * was just added locally.
     */
    private DeskLoadmoreAdapter.OnLoadMoreListener loadmoreListener = new DeskLoadmoreAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            if (!isDetailsFetched) {
                getForumData();
            } else {
                firstVisiblePos = ((LinearLayoutManager) mCommunityTopicCommentsRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (!isFromAddComment) {
                    if (isFromOrientationChange) {
                        // After a rotation the first fetch is posted 500 ms later instead of
                        // running immediately.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                triggerCommentsFetch();
                            }
                        }, 500);
                    } else {
                        triggerCommentsFetch();
                    }
                } else {
                    // Right after a local add, the new comment is already in the list, so no page
                    // is fetched unless the fragment was recreated. The add flags are then reset
                    // for the next load-more.
                    if (isFromOrientationChange) {
                        triggerCommentsFetch();
                    }
                    isFromAddComment = false;
                    newCommentNotifPos = -1;
                }
            }
        }
    };

    /**
     * Toggles follow on the topic. The topic id and current state are read from the view's tags,
     * and the tag is flipped at once so a second tap toggles back. Example: following with count
     * "12" shows "Follow" and 11; if the API fails, "Following", 12 and the old tag are restored.
     */
    private View.OnClickListener mFollowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            triggerAnEvent(ZDeskEvents.ActionName.COMMUNITY_FOLLOW);

            String topicId = (String) v.getTag(R.id.community_topic_id);
            final boolean isFollowing = (boolean) v.getTag(R.id.community_follow);
            v.setTag(R.id.community_follow, !isFollowing);

            int originalCount = 0;
            // In plain-text mode the count reads like "12 followers", so it is not parsed and the
            // count starts from 0.
            if (TextUtils.isDigitsOnly(followersCount.getText())) {
                originalCount = Integer.valueOf(followersCount.getText().toString());
            }

            followMsg.setText(isFollowing ? R.string.DeskPortal_Community_Options_follow : R.string.DeskPortal_Community_Options_following);
            followersCount.setText(String.valueOf(isFollowing ? originalCount - 1 : originalCount + 1));
            changeFollowProps(!isFollowing, isFollowing ? originalCount - 1 : originalCount + 1);
            // A fresh MutableLiveData per tap is handed to the TopicDetailsViewModel$4 callback
            // together with a result wrapper. It is observed with this fragment as lifecycle
            // owner, so results that arrive after destruction are not delivered.
            MutableLiveData<DeskModelWrapper<Boolean>> action = new MutableLiveData<>();
            DeskModelWrapper<Boolean> resultWrapper = new DeskModelWrapper<>();
            TopicDetailsViewModel$4 callback = new TopicDetailsViewModel$4(mTopicDetailsViewModel, resultWrapper, action);
            if (isFollowing) {
                ZDPortalCommunityAPI.unFollowTopic(callback, topicId, null);
            } else {
                ZDPortalCommunityAPI.followTopic(callback, topicId, null);
            }
            final int finalOriginalCount = originalCount;
            action.observe(CommunityTopicDetailsFragment.this, new Observer<DeskModelWrapper<Boolean>>() {
                @Override
                public void onChanged(@Nullable final DeskModelWrapper<Boolean> deskModelWrapper) {
                    // An exception, or a false result, counts as failure and undoes the change
                    // made before the call.
                    if (deskModelWrapper.getException() != null || !deskModelWrapper.getData()) {
                        handleError(deskModelWrapper.getException(), true);
                        followMsg.setText(isFollowing ? R.string.DeskPortal_Community_Options_following : R.string.DeskPortal_Community_Options_follow);
                        followersCount.setText(String.valueOf(finalOriginalCount));
                        v.setTag(R.id.community_follow, isFollowing);
                        changeFollowProps(isFollowing, finalOriginalCount);
                    }
                }
            });
        }
    };


    /**
     * One-way like: there is no unlike path. The image and count lose their click listeners
     * immediately so the vote is sent once, and they are reattached only when the API reports
     * failure, with the old count restored.
     */
    View.OnClickListener likeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            triggerAnEvent(ZDeskEvents.ActionName.COMMUNITY_LIKE);

            String topicId = (String) v.getTag(R.id.community_topic_id);
            likeImg.setImageResource(R.drawable.ic_action_topic_liked);
            int originalCount = 0;
            if (TextUtils.isDigitsOnly(likeCount.getText())) {
                originalCount = Integer.valueOf(likeCount.getText().toString());
            }
            likeCount.setText(String.valueOf(originalCount + 1));
            likeImg.setOnClickListener(null);
            likeCount.setOnClickListener(null);
            changeLikeProps(true, originalCount + 1);
            MutableLiveData<DeskModelWrapper<Boolean>> action = new MutableLiveData<>();
            DeskModelWrapper<Boolean> resultWrapper = new DeskModelWrapper<>();
            // The vote result goes into `action` through the TopicDetailsViewModel$5 callback, in
            // the same way the follow action uses its callback.
            ZDPortalCommunityAPI.voteTopic(new TopicDetailsViewModel$5(mTopicDetailsViewModel, resultWrapper, action), topicId, null);
            final int finalOriginalCount = originalCount;
            action.observe(CommunityTopicDetailsFragment.this, new Observer<DeskModelWrapper<Boolean>>() {
                @Override
                public void onChanged(@Nullable final DeskModelWrapper<Boolean> deskModelWrapper) {
                    if ((deskModelWrapper.getException() != null) || !deskModelWrapper.getData()) {
                        handleError(deskModelWrapper.getException(), true);
                        likeImg.setImageResource(R.drawable.ic_action_topic_like);
                        likeCount.setText(String.valueOf(finalOriginalCount));
                        likeImg.setOnClickListener(likeClickListener);
                        likeCount.setOnClickListener(likeClickListener);
                        changeLikeProps(false, finalOriginalCount);
                    }
                }
            });
        }
    };

    /**
     * Receives the topic from loadTopic. If no adapter exists yet, as on an id-only launch, it
     * builds the adapter and bottom bar first, then passes every non-null delivery to
     * setForumData.
     */
    Observer<DeskModelWrapper<CommunityTopicEntity>> topicDetailsObserver = new Observer<DeskModelWrapper<CommunityTopicEntity>>() {
        @Override
        public void onChanged(@Nullable final DeskModelWrapper<CommunityTopicEntity> deskModelWrapper) {
            if (mCommunityTopicCommentsAdapter == null) {
                if (deskModelWrapper != null) {
                    bindAdapterAndBottomView(deskModelWrapper.getData());
                }
            }
            if (mForumData != null) {
                firstVisiblePos = ((LinearLayoutManager) mCommunityTopicCommentsRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            }
            if (deskModelWrapper != null) {
                setForumData(deskModelWrapper);
            }

        }
    };

    /**
     * Called when the adapter's rich-text content page finishes loading. Work is moved to the UI
     * thread, and skipped if the fragment has no activity. It marks the topic content as loaded
     * and stops the adapter's load-more state.
     */
    private ZDEditorUtils.OnPageFinishedListener pageFinishedListener = new ZDEditorUtils.OnPageFinishedListener() {
        @Override
        public void onPageFinished() {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (mCommunityTopicCommentsAdapter.topicEntity != null) {
                        mCommunityTopicCommentsAdapter.topicEntity.isContentLoaded(true);
                    }
                    mCommunityTopicCommentsAdapter.setLoadMoreFinished();
                }
            };
            if (getActivity() != null)
                getActivity().runOnUiThread(runnable);
        }
    };

    /**
     * The adapter receives the topicData field, which can still be null on an id-only launch,
     * while the bottom bar is bound from the argument. Assigning the adapter contract lets the
     * adapter call back into commentReply, editComment, deleteComment and deleteTopic.
     */
    private void bindAdapterAndBottomView(CommunityTopicEntity topicEntity) {
        mCommunityTopicCommentsAdapter = new CommunityTopicCommentsAdapter(mCommunityTopicCommentsRecyclerView, loadmoreListener, topicData, mActivity, DeskCommonUtil.getColorMap(), mTopicId, isLocked, hasPermToRespond);
        mCommunityTopicCommentsAdapter.pageFinishedListener = pageFinishedListener;
        mCommunityTopicCommentsAdapter.adapterContract = CommunityTopicDetailsFragment.this;
        mCommunityTopicCommentsRecyclerView.setAdapter(mCommunityTopicCommentsAdapter);
        bindBottomUI(topicEntity);
    }

    private void bindBottomUI(final CommunityTopicEntity topic) {
        footerView.setVisibility(View.VISIBLE);
        // A topic without content hides the like button and returns here, so follow, comment and
        // share setup wait for the full topic.
        if (TextUtils.isEmpty(topic.getContent())) {
            likeImg.setVisibility(View.GONE);
            return;
        } else {
            likeImg.setVisibility(View.VISIBLE);
            likeImg.setImageResource(topic.getIsVoted() ? R.drawable.ic_action_topic_liked : R.drawable.ic_action_topic_like);
            likeImg.setOnClickListener(null);
            likeImg.setEnabled(false);
            // Like is clickable only for a signed-in user on an unlocked topic not yet voted. In
            // every other case the image only shows the voted state.
            if (!topic.getIsLocked() && prefUtil.isUserSignedIn()) {
                if (!topic.getIsVoted()) {
                    likeImg.setEnabled(true);
                    likeCount.setTag(R.id.community_topic_id, topic.getId());
                    likeImg.setTag(R.id.community_topic_id, topic.getId());
                    likeImg.setImageResource(R.drawable.ic_action_topic_like);
                    likeImg.setOnClickListener(likeClickListener);
                    likeCount.setOnClickListener(likeClickListener);

                }
            }
        }

        // The follow toggle is offered only for an unlocked category, a signed-in user, a category
        // not already followed, and a viewer who is not the topic creator. Otherwise the count is
        // shown as "N followers" in secondary colour with no click handler and no separator.
        if (!isLocked && prefUtil.isUserSignedIn() && !isCategoryFollowing && !(prefUtil.getCurrentUserID().equals(String.valueOf(topic.getCreator().getId())))) {
            followersCount.setTextColor(DeskCommonUtil.getThemeColor(getContext(), android.R.attr.textColorPrimaryInverse, R.color.desk_light_theme_textColorPrimaryInverse));
            followingIndicator.setBackground(getDrawable());
            followingIndicator.setTag(R.id.community_topic_id, topic.getId());
            followingIndicator.setTag(R.id.community_follow, topic.getIsFollowing());
            followingIndicator.setOnClickListener(mFollowClickListener);
            followingIndicator.findViewById(R.id.desk_community_tpoics_follow_seperator).setVisibility(View.VISIBLE);
            followViewMsg = getLocalisedString(topic.getIsFollowing() ? R.string.DeskPortal_Community_Options_following : R.string.DeskPortal_Community_Options_follow);
            followCountViewMsg = String.valueOf(topic.getFollowersCount());
            followingIndicator.findViewById(R.id.desk_community_tpoics_follow_seperator).setVisibility(View.VISIBLE);
            followMsg.setVisibility(View.VISIBLE);
        } else {
            followersCount.setTextColor(DeskCommonUtil.getThemeColor(getContext(), android.R.attr.textColorSecondary, R.color.desk_light_theme_textColorSecondary));
            followCountViewMsg = topic.getFollowersCount() + " " + getString(R.string.DeskPortal_Community_Label_followers);
            followingIndicator.setBackground(null);
            followingIndicator.setOnClickListener(null);
            followingIndicator.findViewById(R.id.desk_community_tpoics_follow_seperator).setVisibility(View.VISIBLE);
            followMsg.setVisibility(View.GONE);
            followingIndicator.findViewById(R.id.desk_community_tpoics_follow_seperator).setVisibility(View.GONE);
        }

        // The comment icon and count open the editor only for signed-in users when neither the
        // category nor the topic is locked. Listeners set earlier are not removed here.
        if (prefUtil.isUserSignedIn() && !isLocked && !topic.getIsLocked()) {
            commentsCount.setOnClickListener(addCommentClickListener);
            commentImg.setOnClickListener(addCommentClickListener);
        }
        // The four texts are applied 100 ms later from values captured now. The follow texts come
        // from the fields set just above.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                likeCount.setText(String.valueOf(topic.getLikeCount()));
                commentsCount.setText(String.valueOf(topic.getCommentCount()));
                followMsg.setText(followViewMsg);
                followersCount.setText(followCountViewMsg);
            }
        }, 100);
        shareTopic.setVisibility(View.VISIBLE);
        // Share gets a listener bound to this topic's subject and web URL.
        shareTopic.setOnClickListener(shareTopicClickListener(topic));
    }

    /**
     * Writes the follow state and count into the cached topic, if one is loaded, so a later
     * delivery of the same value does not undo the tap.
     */
    private void changeFollowProps(boolean state, int count) {
        if (mTopicDetails != null && mTopicDetails.getValue() != null &&
                mTopicDetails.getValue().getData() != null) {
            mTopicDetails.getValue().getData().setIsFollowing(state);
            mTopicDetails.getValue().getData().setFollowersCount(String.valueOf(count));
        }
    }

    /**
     * Same as changeFollowProps but for the vote flag and like count.
     */
    private void changeLikeProps(boolean state, int count) {
        if (mTopicDetails != null && mTopicDetails.getValue() != null &&
                mTopicDetails.getValue().getData() != null) {
            mTopicDetails.getValue().getData().setIsVoted(state);
            mTopicDetails.getValue().getData().setLikeCount(String.valueOf(count));
        }
    }

    /**
     * This method validates whether the current user has permission to comment
     *
     * @param isLockedTopic - if the current topic is locked
     */
    private void checkAndShowFAB(boolean isLockedTopic) {
        // The FAB is first marked as not showable, then allowed again only when the user is signed
        // in, neither lock is set, the user may respond, and the configuration is absent or allows
        // replies.
        mTopicDetailsScrollListener.canShow(false);
        if (prefUtil.isUserSignedIn() && !isLocked && !isLockedTopic && hasPermToRespond) {
            if (CommunityConfig.getInstance().configuration == null || CommunityConfig.getInstance().configuration.isReplyAllowed()) {
                addComment.setVisibility(View.VISIBLE);
                mTopicDetailsScrollListener.canShow(true);
            }
        }
    }

    /**
     * Called when a topic is clicked and the launch was through the perma link
     *
     * @param entity - The detaily of the selected topic
     */
    private void checkForSingleCateg(final CommunityTopicEntity entity) {
        // Runs after a permalink load. It reloads the category list, then reads the topic's
        // category from the local database and, for a subcategory, its parent, to derive the lock,
        // follow and respond rights used when binding the screen.
        CommunityRepository repository = CommunityRepository.getInstance(getContext().getApplicationContext());
        CommunityCategoryViewModel categoryVM = new ViewModelProvider(this).get(CommunityCategoryViewModel.class);
        categoryVM.repository = repository;
        categoryVM.loadCategories(true).observe(this, new Observer<DeskModelWrapper>() {
            @Override
            public void onChanged(@Nullable DeskModelWrapper listDeskModelWrapper) {
                if (listDeskModelWrapper != null && listDeskModelWrapper.getData() != null) {
                    DeskCommunityDatabase database = DeskCommunityDatabase.getInstance(getContext().getApplicationContext());
                    CommunityCategoryEntity categoryEntity = database.categoryDao().getCategory(entity.getCategoryId());
                    if (categoryEntity != null) {
                        int permitted;
                        boolean isParentFollowing = false, isParentLocked = false;
                        // A missing permission list means responding is allowed; otherwise the
                        // list must contain "RESPOND".
                        if (categoryEntity.getPermissions() == null || categoryEntity.getPermissions().contains("RESPOND")) {
                            permitted = 1;
                        } else {
                            permitted = 0;
                        }
                        boolean isCatLocked = categoryEntity.isLocked();
                        subcategoryId = entity.getCategoryId();
                        categoryId = entity.getCategoryId();
                        boolean isPermitted = permitted == 1;
                        boolean isFollowing = categoryEntity.isFollowing();
                        // For a subcategory, categoryId becomes the parent id and `permitted` is
                        // overwritten with the parent's permission. Example: the subcategory
                        // allows RESPOND but the parent does not, so hasPermToRespond ends up
                        // false.
                        if (categoryEntity.getParentCategoryId() != null) {
                            isCatLocked = categoryEntity.isLocked();
                            categoryId = categoryEntity.getParentCategoryId();
                            CommunityCategoryEntity parEntity = database.categoryDao().getCategory(categoryEntity.getParentCategoryId());
                            if (parEntity != null) {
                                isParentLocked = parEntity.isLocked();
                                isParentFollowing = parEntity.isFollowing();
                                if (parEntity.getPermissions() == null || parEntity.getPermissions().contains("RESPOND")) {
                                    permitted = 1;
                                } else {
                                    permitted = 0;
                                }
                            }
                        }
                        boolean isAuthorized = true;
                        // When the preferences restrict the portal to one community category, the
                        // topic must sit in that category or in its subcategory; otherwise error
                        // 106 is shown instead of the topic.
                        if (!TextUtils.isEmpty(prefUtil.getCommunityCategoryId()) &&
                                !(prefUtil.getCommunityCategoryId().equals(categoryId) || prefUtil.getCommunityCategoryId().equals(subcategoryId))) {
                            isAuthorized = false;
                        }
                        if (isAuthorized) {
                            isLocked = isCatLocked || isParentLocked || entity.getIsLocked();
                            subcategoryId = entity.getCategoryId();
                            isCategoryFollowing = (isFollowing || isParentFollowing);
                            hasPermToRespond = isPermitted && (permitted == 1);
                            // The Gson round trip makes a separate copy, so clearing the content
                            // below does not touch the entity delivered by the topic LiveData.
                            Gson gson = new Gson();
                            String json = gson.toJson(entity);
                            topicData = gson.fromJson(json, CommunityTopicEntity.class);
                            topicData.setContent(null);
                            mProgressBar.setVisibility(View.GONE);
                            bindAdapterAndBottomView(topicData);
                        } else {
                            ZDPortalException exception = new ZDPortalException(106, "Server exception");
                            handleError(exception, false);
                        }
                    } else {
                        // The category is missing from the local database after loading, so a
                        // generic server error is shown.
                        handleError(new ZDPortalException("Server exception"), false);
                    }
                } else if (listDeskModelWrapper.getException() != null) {
                    handleError(listDeskModelWrapper.getException(), false);
                }
            }
        });

    }

    /**
     * Observes the comment list for a topic and flattens it before handing it to setComments.
     * Example: A with replies r1 and r2, then B, becomes [A, r1, r2, B]; each reply gets its
     * parent's id and the reply flag that deleteComment uses. The count passed on is the number of
     * top-level comments.
     */
    private void fetchAndObserveComments(int from) {
        mTopicDetailsViewModel.loadComments(mTopicId, from).observe(this, new Observer<List<CommunityTopicCommentEntity>>() {
            @Override
            public void onChanged(@Nullable List<CommunityTopicCommentEntity> comments) {
                if (comments != null) {
                    // Flatten the comments so that each reply follows its parent comment
                    ArrayList<CommunityTopicCommentEntity> allComments = new ArrayList<>();
                    for (CommunityTopicCommentEntity comment : comments) {
                        allComments.add(comment);
                        if (comment.getReplies() != null) {
                            for (CommunityTopicCommentEntity reply : comment.getReplies()) {
                                reply.setCommentId(comment.getId());
                                reply.setReply(true);
                                allComments.add(reply);
                            }
                        }
                    }
                    setComments(allComments, isFromAddComment, newCommentNotifPos, comments.size());
                }
            }
        });
    }

    /**
     * Looks up the hosting activity's contract once and caches it. Callers check for null because
     * the lookup may find none.
     */
    final CommunityFragmentContract.TopicDetailsActivityContract getFragmentActivityContract() {
        if (activityContract == null) {
            activityContract = new ASAPContractUtil<CommunityFragmentContract.TopicDetailsActivityContract>().checkAndGetContract(this);
        }
        return activityContract;
    }

    /**
     * Handle the activity result with the latest edited information of the topic
     *
     * @param editedTopicData Modified topic
     * @param editedCommentData Modified Comment
     * @param isEditedComment   To check whether the operation was Comment edit or Comment add
     * @param commentPosition The position at which the comment is present in the comment list
     */
    private void handleActivityResult(String editedTopicData, String editedCommentData, boolean isEditedComment, int commentPosition) {
        // A topic edit notifies the contract, flags the list for refresh, and replaces the data
        // inside the topic LiveData so topicDetailsObserver rebinds the header and bottom bar.
        if (!TextUtils.isEmpty(editedTopicData)) {
            if (getFragmentActivityContract() != null) {
                getFragmentActivityContract().onTopicEdited();
            }
            notifyList = true;
            CommunityTopicEntity entity = gson.fromJson(editedTopicData, CommunityTopicEntity.class);
            TopicDetailsViewModel viewModel = mTopicDetailsViewModel;
            if (viewModel.topic != null && viewModel.topic.getValue() != null && viewModel.topic.getValue().getData() != null) {
                DeskModelWrapper<CommunityTopicEntity> value = viewModel.topic.getValue();
                value.setData(entity);
                viewModel.topic.setValue(value);
            }
        } else {
            int newCommentPos = 0;
            CommunityTopicCommentEntity entity = gson.fromJson(editedCommentData, CommunityTopicCommentEntity.class);
            if (isEditedComment) {
                if (getFragmentActivityContract() != null) {
                    getFragmentActivityContract().onCommentEdited();
                }
                // The returned position is an adapter position; the code treats it as two more
                // than the index into mCommentsList. The content is marked unloaded so the row
                // renders the new text.
                CommunityTopicCommentEntity cmntEntity = mCommentsList.get(commentPosition - 2);
                cmntEntity.setContent(entity.getContent());
                cmntEntity.setAttachments(entity.getAttachments());
                cmntEntity.setModifiedTime(entity.getModifiedTime());
                cmntEntity.setContentLoaded(false);
                mCommunityTopicCommentsAdapter.notifyItemChanged(commentPosition);
            } else {
                if (getFragmentActivityContract() != null) {
                    getFragmentActivityContract().onCommentAdded();
                }
                // A new comment or reply. The flag makes the next load-more skip fetching, because
                // the entry is inserted here.
                isFromAddComment = true;

                TopicDetailsViewModel viewModel = mTopicDetailsViewModel;
                if (viewModel.topic != null && viewModel.topic.getValue() != null && viewModel.topic.getValue().getData() != null) {
                    DeskModelWrapper<CommunityTopicEntity> value = viewModel.topic.getValue();
                    CommunityTopicEntity data = viewModel.topic.getValue().getData();
                    // The count is kept as a string; an empty value counts as 0, so "4" becomes
                    // "5". Marking the content unloaded makes the topic header render again.
                    data.setCommentCount(String.valueOf((TextUtils.isEmpty(data.getCommentCount()) ? 0 : Integer.parseInt(data.getCommentCount())) + 1));
                    data.isContentLoaded(false);
                    value.setData(data);
                    viewModel.topic.setValue(value);
                }
                if (viewModel.comments != null && viewModel.comments.getValue() != null) {
                    List<CommunityTopicCommentEntity> comments = viewModel.comments.getValue();
                    boolean isReply = false;
                    int replyPos = 0;
                    // replyPos counts flattened rows up to the end of the current comment's
                    // replies. Example: if A has 2 replies and the new reply belongs to A,
                    // replyPos is 3 when the loop stops, which is the row just after r2.
                    for (CommunityTopicCommentEntity comment : comments) {
                        replyPos++;
                        if (comment.getReplies() != null) {
                            replyPos = comment.getReplies().size() + replyPos;
                        }
                        // Every comment visited is marked unloaded so its row renders again after
                        // the full refresh below.
                        comment.setContentLoaded(false);
                        // Moves on unless the new entry is a reply to this comment; ids are
                        // compared as long values.
                        if (TextUtils.isEmpty(entity.getCommentId()) || Long.valueOf(entity.getCommentId()).longValue()
                                != Long.valueOf(comment.getId()).longValue()) {
                            continue;
                        }
                        // The new entry is a reply to this comment
                        List<CommunityTopicCommentEntity> replies = new ArrayList<>();
                        if (comment.getReplies() != null) {
                            replies = comment.getReplies();
                        }
                        replies.add(entity);
                        comment.setReplies(replies);
                        isReply = true;
                        break;
                    }
                    // A top-level comment is inserted at the position returned by the editor, 0
                    // unless the result set one; a reply uses the flattened row computed above.
                    if (!isReply) {
                        comments.add(commentPosition, entity);
                    } else {
                        commentPosition = replyPos;
                    }
                    viewModel.comments.setValue(comments);
                    newCommentPos = commentPosition;
                }
                newCommentNotifPos = newCommentPos;

            }

            // Both the edit and add paths end with a full refresh of the adapter.
            mCommunityTopicCommentsAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Called when as an intial data and if there is no topic info passed from Activity
     */
    private void initTopicFetchAndPopulateData() {
        // The id path observes with topicDetailsObserver, which binds the screen directly. The
        // permalink path uses the local observer, which stores the resolved id and runs the
        // category checks before binding.
        mProgressBar.setVisibility(View.VISIBLE);
        Observer<DeskModelWrapper<CommunityTopicEntity>> Observer = new Observer<DeskModelWrapper<CommunityTopicEntity>>() {
            @Override
            public void onChanged(@Nullable final DeskModelWrapper<CommunityTopicEntity> deskModelWrapper) {
                // Sets the error message resource that handleError uses for a failed topic load.
                serverMsgResource = R.string.DeskPortal_Errormsg_topics_fetch_failed;
                if (deskModelWrapper != null && deskModelWrapper.getException() != null) {
                    mProgressBar.setVisibility(View.GONE);
                    handleError(deskModelWrapper.getException(), false);
                } else {
                    if (deskModelWrapper != null && deskModelWrapper.getData() != null) {
                        CommunityTopicEntity entity = deskModelWrapper.getData();
                        mTopicId = entity.getId();
                        checkForSingleCateg(entity);
                    }

                }
            }
        };
        if (mTopicId != null) {
            mTopicDetailsViewModel.loadTopic(mTopicId, false).observe(CommunityTopicDetailsFragment.this,
                    topicDetailsObserver);
        } else if (mTopicPermaLink != null) {
            mTopicDetailsViewModel.loadTopic(mTopicPermaLink, true).observe(CommunityTopicDetailsFragment.this,
                    Observer);
        }
    }


    /**
     * Called when a topic is launched using a permalink
     * @param permaLink The permalink of the selected topic
     * @return this fragment
     */
    public static CommunityTopicDetailsFragment newInstance(String permaLink) {
        // Arguments for a permalink launch; the event source is fixed to the permalink launch
        // source.
        CommunityTopicDetailsFragment detailsFragment = new CommunityTopicDetailsFragment();
        Bundle args = new Bundle();
        args.putString("permaLink", permaLink);
        args.putString("sourceOfTheEvent", ZDeskEvents.SourceOfTheEvent.TOPIC_LAUNCH_WITH_PERMA_LINK.toString());
        detailsFragment.setArguments(args);
        return detailsFragment;
    }

    /**
     * Called when a topic is launched normally from the topic list
     * @param topicId The ID of the selected topic
     * @return this fragment
     */
    public static CommunityTopicDetailsFragment newInstance(String topicId, ZDeskEvents.SourceOfTheEvent sourceOfTheEvent) {
        // Only the topic id is stored, so onCreate finds no topic data and the topic is fetched
        // before anything is shown.
        CommunityTopicDetailsFragment clFrag = new CommunityTopicDetailsFragment();
        Bundle args = new Bundle();
        args.putString("communityTopicId", topicId);
        if (sourceOfTheEvent!=null){
            args.putString("sourceOfTheEvent", sourceOfTheEvent.toString());
        }
        clFrag.setArguments(args);
        return clFrag;
    }

    /**
     * Called when a topic is launched normally from the topic list
     *
     * @param topicId The ID of the selected topic
     * @return this fragment
     */
    public static CommunityTopicDetailsFragment newInstance(String topicId, boolean isLocked, boolean hasPerms, String mainCategId, String subCategId, String topicData, ZDeskEvents.SourceOfTheEvent sourceOfTheEvent) {
        // Carrying the topic JSON lets onCreate restore the lock, category ids and respond
        // permission, and lets onCreateView bind the adapter at once.
        CommunityTopicDetailsFragment clFrag = new CommunityTopicDetailsFragment();
        Bundle args = new Bundle();
        args.putString("communityTopicId", topicId);
        args.putBoolean("communityIsLocked", isLocked);
        args.putString("communityCategoryId", mainCategId);
        args.putString("communitySubCategoryId", subCategId);
        args.putBoolean("hasPermToRespond", hasPerms);
        args.putString("communityTopicData", topicData);
        if (sourceOfTheEvent!=null){
            args.putString("sourceOfTheEvent", sourceOfTheEvent.toString());
        }
        clFrag.setArguments(args);
        return clFrag;
    }

    /**
     * Shares as plain text with the topic subject as subject and its web URL as body, through a
     * chooser with no title.
     */
    private View.OnClickListener shareTopicClickListener(final CommunityTopicEntity topic) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, topic.getSubject());
                sendIntent.putExtra(Intent.EXTRA_TEXT, topic.getWebUrl());
                startActivity(Intent.createChooser(sendIntent, null));
            }
        };
    }

    /**
     * Adds the topic's id and subject to the click event when topicData is present; otherwise both
     * stay null.
     */
    private void triggerAnEvent(ZDeskEvents.ActionName ation) {
        String recordId =null;
        String recordName = null;

        if(topicData!=null){
            recordId= String.valueOf(topicData.getId());
            recordName= topicData.getSubject();
        }
        triggerAnEvent(ZDeskEvents.ScreenName.COMMUNITY_TOPICS_DETAILS, ZDeskEvents.Event.CLICK, null,ation,recordId,recordName);
    }

    /**
     * The first call attaches the observer that feeds setComments; later calls request the next
     * page from the current offset and rely on that observer.
     */
    private void triggerCommentsFetch() {
        if (isInit) {
            isInit = false;
            fetchAndObserveComments(from);
        } else {
            mTopicDetailsViewModel.loadComments(mTopicId, from);
        }
    }

    /**
     * Creates the view model and gives it the database. Without topic data from the arguments, the
     * topic is fetched. With it, signed-in users watch the followed-category ids, which are seeded
     * from the local database if empty, and a match marks the category as followed and refreshes
     * the adapter that onCreateView has already bound.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        CommunityRepository repository = CommunityRepository.getInstance(getContext().getApplicationContext());
        mTopicDetailsViewModel = new ViewModelProvider(this).get(TopicDetailsViewModel.class);
        mTopicDetailsViewModel.database = DeskCommunityDatabase.getInstance(getContext());
        if (topicData == null) {
            initTopicFetchAndPopulateData();
        } else {
            if (prefUtil.isUserSignedIn()) {
                CommunityCategoryViewModel categoryVM = new ViewModelProvider(this).get(CommunityCategoryViewModel.class);
                categoryVM.repository = repository;

                if (repository.followedCategoryIds.getValue() == null || repository.followedCategoryIds.getValue().getData() == null) {
                    DeskModelWrapper<List<String>> listForumCatDataWrapper = new DeskModelWrapper<>();
                    listForumCatDataWrapper.setData(repository.database.categoryDao().getFollowedCategoryIds());
                    repository.followedCategoryIds.setValue(listForumCatDataWrapper);

                }
                repository.followedCategoryIds.observe(this, new Observer<DeskModelWrapper<List<String>>>() {
                    @Override
                    public void onChanged(@Nullable DeskModelWrapper<List<String>> listDeskModelWrapper) {
                        if(listDeskModelWrapper.getData()!=null){
                            if(listDeskModelWrapper.getData().contains(categoryId) || listDeskModelWrapper.getData().contains(subcategoryId)){
                                isCategoryFollowing =true;
                                mCommunityTopicCommentsAdapter.isCategoryFollowing = true;
                                mCommunityTopicCommentsAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
            }
        }

    }


    /**
     * Both editors are started with request code 1, so only the result code is checked. The extras
     * tell a topic edit ("topic") apart from a comment add or edit ("comment", "isEdited",
     * "position").
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent i) {
        if (resultCode == Activity.RESULT_OK) {
            String editedJson = i.getStringExtra("topic");
            boolean isCommentEdited = i.getBooleanExtra("isEdited", false);
            int commentPosition = i.getIntExtra("position", 0);
            handleActivityResult(editedJson,i.getStringExtra("comment"),isCommentEdited, commentPosition);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any saved state means recreation, such as after rotation.
        isFromOrientationChange = savedInstanceState != null;

        prefUtil = ZohoDeskPrefUtil.getInstance(getContext());

        if (getArguments() != null) {
            mTopicId = getArguments().getString("communityTopicId");
            mTopicPermaLink = getArguments().getString("permaLink");
            // Topic JSON in the arguments means a launch from the topic list, where the category
            // context is also supplied.
            if (getArguments().getString("communityTopicData") != null) {
                isLocked = getArguments().getBoolean("communityIsLocked");
                categoryId = getArguments().getString("communityCategoryId");
                subcategoryId = getArguments().getString("communitySubCategoryId");
                String topicJson = getArguments().getString("communityTopicData");
                topicData = gson.fromJson(topicJson, CommunityTopicEntity.class);
                hasPermToRespond = getArguments().getBoolean("hasPermToRespond", true);
                if (topicData != null) {
                    topicData.setContent(null);
                }
            }
        }
        mActivity = getActivity();
        // The launch event is sent only on first creation, not when the fragment is recreated.
        if (savedInstanceState == null) {
            String recordId =null;
            String recordName = null;
            ZDeskEvents.SourceOfTheEvent sourceOfTheEvent = null;
            if(topicData!=null){
                recordId= String.valueOf(topicData.getId());
                recordName= topicData.getSubject();
            }
            if(getArguments().getString("sourceOfTheEvent")!=null) {
                sourceOfTheEvent = ZDeskEvents.SourceOfTheEvent.valueOf(getArguments().getString("sourceOfTheEvent"));
            }
            triggerAnEvent(ZDeskEvents.ScreenName.COMMUNITY_TOPICS_DETAILS, ZDeskEvents.Event.LAUNCH,sourceOfTheEvent , null,recordId,recordName);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_community_topic_details, container, false);

        mProgressBar = mRootView.findViewById(R.id.desk_community_topic_view_page_loading);
        mErrorLayout = mRootView.findViewById(R.id.desk_error_layout);

        Drawable drawable = getContext().getResources().getDrawable(R.drawable.bg_topic_type);
        int themeColor = DeskCommonUtil.getThemeColor(getContext(), R.attr.deskLayoutColor, R.color.desk_light_theme_background);

        if (drawable instanceof ShapeDrawable) {

            ((ShapeDrawable) drawable).getPaint().setColor(themeColor);

        } else if (drawable instanceof GradientDrawable) {

            ((GradientDrawable) drawable).setColor(themeColor);

        } else if (drawable instanceof ColorDrawable) {
            ((ColorDrawable) drawable).setColor(themeColor);
        }

        // A vertical linear layout is used for the header, the comments and the replies.
        mCommunityTopicCommentsRecyclerView = (RecyclerView) mRootView.findViewById(R.id.desk_community_tpoics_comments);
        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mCommunityTopicCommentsRecyclerView.setLayoutManager(mLayoutManager);

        addComment = mRootView.findViewById(R.id.desk_community_topic_add_comment);
        addComment.setOnClickListener(addCommentClickListener);
        // Hidden until checkAndShowFAB confirms the user may comment.
        addComment.setVisibility(View.GONE);

        footerView = mRootView.findViewById(R.id.topic_bottom_menu);
        followingIndicator = mRootView.findViewById(R.id.follow_button);
        likeImg = mRootView.findViewById(R.id.desk_community_tpoics_view_page_like_image);
        likeCount = mRootView.findViewById(R.id.desk_community_tpoics_view_page_like_count);
        followMsg = mRootView.findViewById(R.id.desk_community_tpoics_follow);
        followersCount = mRootView.findViewById(R.id.desk_community_tpoics_followers_count);
        commentImg = mRootView.findViewById(R.id.desk_community_tpoics_view_page_comment_image);
        commentsCount = mRootView.findViewById(R.id.desk_community_tpoics_view_page_comment_count);
        // The scroll listener is given the FAB; checkAndShowFAB toggles whether it may show it.
        mTopicDetailsScrollListener = new DeskBaseFragment.DeskRecyclerViewScrollListener(addComment, false);
        mCommunityTopicCommentsRecyclerView.setOnScrollListener(mTopicDetailsScrollListener);
        shareTopic = mRootView.findViewById(R.id.desk_community_topics_view_page_share_icon);
        // With topic data from the arguments the adapter is bound straight away, so its load-more
        // request drives the first details fetch.
        if (topicData != null) {
            bindAdapterAndBottomView(topicData);
        }
        return mRootView;
    }

    @Override
    public void onDetach() {
        // Clears the cached topic's content-loaded flag so the content is rendered again if the
        // fragment is shown again.
        TopicDetailsViewModel viewModel = mTopicDetailsViewModel;
        if (viewModel.topic != null && viewModel.topic.getValue() != null && viewModel.topic.getValue().getData() != null) {
            DeskModelWrapper<CommunityTopicEntity> wrapper = viewModel.topic.getValue();
            CommunityTopicEntity t = wrapper.getData();
            t.isContentLoaded(false);
            wrapper.setData(t);
            viewModel.topic.setValue(wrapper);
        }
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void retry() {
        // Retries the same way as the first load: refetch details when a topic is known, otherwise
        // redo the id or permalink load.
        mErrorLayout.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        if (topicData != null) {
            getForumData();
        } else {
            initTopicFetchAndPopulateData();
        }
    }

    /**
     * Hands a flattened comment list to the adapter after layout. Example: from = 1, adapter
     * empty, 15 top-level comments delivered: from becomes 16 and load-more stays on because 0 +
     * 15 == 15; with 9 delivered, from becomes 10 and load-more turns off.
     */
    public void setComments( final List<CommunityTopicCommentEntity> topicCommentEntities,final  boolean isFromAdd, final int newCommentPos, final int count) {
        if (!isAdded()) return;
        mCommentsList = topicCommentEntities;
        mCommunityTopicCommentsRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                // The offset and load-more flag are computed before addComments runs, so
                // cmntListSize is the size from before this delivery.
                mCommunityTopicCommentsAdapter.setLoadMoreFinished();
                int cmntListSize = mCommunityTopicCommentsAdapter.comments.size();
                int commentCount = isFromAdd ? 1 : COMMENTS_FETCH_LIMIT;
                if (isFromAdd) {
                    from = from + 1;
                }
                from = from + (count - cmntListSize);
                // This reads the field at run time, not the isFromAdd argument. After a local add,
                // the previous load-more flag is kept.
                boolean hasLoadMore = isFromAddComment ? mCommunityTopicCommentsAdapter.hasLoadMoreData() : cmntListSize + commentCount == count;
                mCommunityTopicCommentsAdapter.setHasLoadMoreData(hasLoadMore);

                DeskCommonUtil deskCommonUtil = DeskCommonUtil.getInstance();
                // Comments are added only after an OAuth token is available, and the adapter
                // stores it, presumably for authenticated images. Nothing is added if the adapter
                // is gone or the list is empty.
                deskCommonUtil.fetchOauthAndTrigger(getContext(), new DeskCommonUtil.ImgOauthCallback() {
                    @Override
                    public void onTokenCallCompleted(String token) {
                        if (mCommunityTopicCommentsAdapter == null) {
                            return;
                        }
                        mCommunityTopicCommentsAdapter.setCurrentToken(token);
                        if (!topicCommentEntities.isEmpty()) {
                            mCommunityTopicCommentsAdapter.addComments(topicCommentEntities, newCommentPos);
                        }
                    }
                });

            }
        });
    }

    /**
     * Ignored once the fragment is detached. A loaded topic hides the spinner, sets up the FAB,
     * refreshes the header row at adapter position 0 after layout, and rebinds the bottom bar; a
     * missing topic shows the reported error, if any.
     */
    public void setForumData(final DeskModelWrapper<CommunityTopicEntity> forumDetails) {
        if (!isAdded()) return;
        View rootView = mRootView;
        final ProgressBar loading = rootView.findViewById(R.id.desk_community_topic_view_page_loading);
        loading.setVisibility(View.GONE);

        final CommunityTopicEntity topic = forumDetails.getData();

        if (topic != null) {
            checkAndShowFAB(topic.getIsLocked());
            mCommunityTopicCommentsRecyclerView.post(new Runnable() {
                @Override
                public void run() {

                    // The header row treats the topic as locked if either the category or the
                    // topic is locked.
                    mCommunityTopicCommentsAdapter.isLocked = isLocked || topic.getIsLocked();
                    mCommunityTopicCommentsAdapter.topicEntity = topic;
                    mCommunityTopicCommentsAdapter.notifyItemChanged(0);
                }
            });

            bindBottomUI(forumDetails.getData());

        } else {
            if (forumDetails.getException() != null) {
                handleError(forumDetails.getException(), false);
            }
        }
    }

    /**
     * The LiveData is observed only if no observer is active, so a retry or later call does not
     * add a second topicDetailsObserver.
     */
    private void getForumData() {
        isDetailsFetched = true;

        mTopicDetails =
                mTopicDetailsViewModel.loadTopic(mTopicId, false);
        if (mTopicDetails != null && !mTopicDetails.hasActiveObservers()) {
            mTopicDetails.observe(this, topicDetailsObserver);
        }
    }


    /**
     * True once the topic was edited or deleted from this screen.
     */
    public boolean shouldNotifyList() {
        return notifyList;
    }

    /**
     * Opens the comment editor with request code 1. Event type 0 means add and 1 means edit; the
     * position comes back in the result for handleActivityResult.
     */
    public void triggerAddEditComment(CommunityTopicCommentEntity comment, int actionType, int cmtPos) {
        triggerAnEvent(ZDeskEvents.ActionName.COMMUNITY_REPLY_CLICK);
        Intent intent = new Intent(mActivity, AddEditTopicCommentActivity.class);
        String json = new Gson().toJson(comment);
        intent.putExtra("topicId", mTopicId);
        intent.putExtra("conversationType", 0);
        intent.putExtra("communityComment", json);
        intent.putExtra("eventType", actionType);
        intent.putExtra("position", cmtPos);
        startActivityForResult(intent, 1);
    }

    @Override
    public void commentReply(String cmtId) {
        CommunityTopicCommentEntity commentEntity = new CommunityTopicCommentEntity();
        commentEntity.setId(null);
        commentEntity.setContent("");
        commentEntity.setCommentId(cmtId);
        triggerAddEditComment(commentEntity, 0, 0);
    }

    @Override
    public void editComment(final CommunityTopicCommentEntity comment, final int cmtPos) {

        triggerAddEditComment(comment, 1, cmtPos);
    }

    @Override
    public void deleteComment(final String cmtId, final String replyId, final int cmtPos) {
        DeskCommonUtil.getAlertDialog(getContext(), getString(R.string.DeskPortal_Tickets_Label_delete_ticket_hint), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MutableLiveData<DeskModelWrapper<Boolean>> modelWrapperLiveData = new MutableLiveData<>();
                DeskModelWrapper<Boolean> resultWrapper = new DeskModelWrapper<>();
                TopicDetailsViewModel$6 callback = new TopicDetailsViewModel$6(mTopicDetailsViewModel, resultWrapper, modelWrapperLiveData);
                if (TextUtils.isEmpty(replyId)) {
                    ZDPortalCommunityAPI.deleteTopicComment(callback, mTopicId, cmtId, null);
                } else {
                    ZDPortalCommunityAPI.deleteTopicCommentReply(callback, mTopicId, cmtId, replyId, null);
                }
                modelWrapperLiveData.observe(CommunityTopicDetailsFragment.this, new Observer<DeskModelWrapper<Boolean>>() {
                    @Override
                    public void onChanged(@Nullable final DeskModelWrapper<Boolean> deskModelWrapper) {
                        if (deskModelWrapper != null && deskModelWrapper.getData() != null && deskModelWrapper.getData()) {
                            Toast.makeText(getContext(), R.string.DeskPortal_Toastmsg_comment_delete_success, Toast.LENGTH_SHORT).show();
                            CommunityTopicCommentsAdapter adapter = mCommunityTopicCommentsAdapter;
                            String removedId = !TextUtils.isEmpty(replyId) ? replyId : cmtId;
                            if (adapter.comments != null) {
                                int position = 0;
                                CommunityTopicCommentEntity removedEntity = null;
                                for (CommunityTopicCommentEntity comment : adapter.comments) {
                                    if (removedId != null && removedId.equals(comment.getId())) {
                                        removedEntity = comment;
                                        break;
                                    }
                                    position++;
                                }
                                if (removedEntity != null) {
                                    if (!removedEntity.isReply()) {
                                        // Removing a comment also removes the replies that follow it
                                        List<CommunityTopicCommentEntity> toRemove = new ArrayList<>();
                                        toRemove.add(removedEntity);
                                        position++;
                                        while (position < adapter.comments.size() && adapter.comments.get(position).isReply()) {
                                            toRemove.add(adapter.comments.get(position));
                                            position++;
                                        }
                                        adapter.comments.removeAll(toRemove);
                                    } else {
                                        adapter.comments.remove(position);
                                    }
                                }
                            }
                            // A deleted reply in a non-empty list refreshes only the rows from
                            // cmtPos on; any other case refreshes the whole list.
                            if (mCommunityTopicCommentsAdapter.comments != null && mCommunityTopicCommentsAdapter.comments.size() > 0
                                    && !TextUtils.isEmpty(replyId)) {
                                mCommunityTopicCommentsAdapter.notifyItemRemoved(cmtPos);
                                mCommunityTopicCommentsAdapter.notifyItemRangeChanged(cmtPos + 1, mCommunityTopicCommentsAdapter.getItemCount());
                            } else {
                                mCommunityTopicCommentsAdapter.notifyDataSetChanged();
                            }
                            mTopicDetailsViewModel.removeComment(cmtId, replyId);
                            if (getFragmentActivityContract() != null) {
                                getFragmentActivityContract().onCommentDeleted();
                            }
                        } else {
                            Toast.makeText(getContext(), R.string.DeskPortal_Toastmsg_comment_delete_failure, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).create().show();
    }

    @Override
    public void deleteTopic(final String topicId) {
        // After confirmation, shows the spinner and deletes through the view model. Success flags
        // the list for refresh, notifies the contract and leaves the screen with a back press; an
        // error is reported and the screen stays.
        DeskCommonUtil.getAlertDialog(getContext(), getString(R.string.DeskPortal_Tickets_Label_delete_ticket_hint), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mProgressBar.setVisibility(View.VISIBLE);
                LiveData<DeskModelWrapper<Boolean>> modelWrapperLiveData = mTopicDetailsViewModel.deleteTopic(topicId);
                modelWrapperLiveData.observe(CommunityTopicDetailsFragment.this, new Observer<DeskModelWrapper<Boolean>>() {
                    @Override
                    public void onChanged(@Nullable final DeskModelWrapper<Boolean> wrapper) {
                        mProgressBar.setVisibility(View.GONE);
                        if (wrapper.getException() != null) {
                            handleError(wrapper.getException(), true);
                        } else {
                            Toast.makeText(getContext(), R.string.DeskPortal_Toastmsg_topic_deleted, Toast.LENGTH_SHORT).show();
                            if (getFragmentActivityContract() != null) {
                                getFragmentActivityContract().onTopicDeleted();
                            }
                            notifyList = true;
                            getActivity().onBackPressed();
                        }
                    }
                });
            }
        }).create().show();
    }

    /**
     * Method called to edit the topic from the details screen
     */
    @Override
    public void editTopic(CommunityTopicEntity topicData) {
        // Opens the topic editor in edit mode (event type 1) with the topic as JSON. The result
        // returns through onActivityResult as the "topic" extra.
        triggerAnEvent(ZDeskEvents.ActionName.COMMUNITY_TOPIC_EDIT);

        String json = new Gson().toJson(topicData);
        Intent intent = new Intent(getActivity(), AddEditTopicActivity.class);
        intent.putExtra("eventType", 1);
        intent.putExtra("forumData", json);
        startActivityForResult(intent, 1);
    }

    /**
     * Builds the follow button background in toggle mode: accent fill, 4 dp corner radius and a 2
     * px stroke in the same accent colour.
     */
    public GradientDrawable getDrawable() {

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(DeskCommonUtil.getInstance().getAccentColor(getContext()));
        drawable.setCornerRadius(ZohoDeskCommonUtil.dpToPx(getContext(), 4));
        drawable.setStroke(2, DeskCommonUtil.getInstance().getAccentColor(getContext()));
        return drawable;
    }
}
