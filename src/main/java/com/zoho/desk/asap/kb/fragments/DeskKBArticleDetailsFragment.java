/*
 * Shows one help-center article, loaded either by id or by permalink, along with its like and
 * dislike controls, related articles and attachments. onActivityCreated gives the ViewModel its
 * repository and calls startSolution, whose LiveData result reaches articleObserver. That observer
 * either offers a language switch, when the article's locale differs from the current one, or
 * calls openSolution to render the body, time and vote state. When the web view reports the page
 * finished, a delayed step shows the feedback bar and starts the related-article and attachment
 * requests, whose LiveData results feed suggestionRelatedData and showAttachments. Voting goes
 * through the ViewModel and updates likeOrDislike and likesCount, which openSolution first read
 * from the article.
 */
package com.zoho.desk.asap.kb.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zoho.desk.asap.api.ZDPortalKBAPI;
import com.zoho.desk.asap.api.response.ASAPAttachment;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.desk.asap.common.ZDPortalConfiguration;
import com.zoho.desk.asap.common.utils.DeskAttachmentUtil;
import com.zoho.desk.asap.common.utils.DeskCommonUtil;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;
import com.zoho.desk.asap.common.utils.ZDeskEvents;
import com.zoho.desk.asap.kb.R;
import com.zoho.desk.asap.kb.adapters.KBArticleListAdapter;
import com.zoho.desk.asap.kb.activities.KBArticleFeedbackActivity;
import com.zoho.desk.asap.kb.repositories.KBArticleRepository;
import com.zoho.desk.asap.kb.repositories.KBArticleRepository$7;
import com.zoho.desk.asap.kb.repositories.KBArticleRepository$8;
import com.zoho.desk.asap.kb.entities.KBArticleAttachmentEntity;
import com.zoho.desk.asap.kb.entities.KBArticleEntity;
import com.zoho.desk.asap.kb.localdata.DeskKBDatabase;
import com.zoho.desk.asap.kb.utils.KBFragmentContract;
import com.zoho.desk.asap.kb.utils.KBSettings;
import com.zoho.desk.asap.kb.viewmodels.DeskKBArticleDetailsViewModel;
import com.zoho.desk.richtexteditorjava.ZDEditorUtils;
import com.zoho.desk.richtexteditorjava.ZDRichTextEditor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the list adapter contract so the related-article list can report taps back here; of
 * its callbacks only onArticleItemClicked has a body, while the search-history and category
 * callbacks are empty.
 */
public class DeskKBArticleDetailsFragment extends DeskKBBaseFragment implements
        KBFragmentContract.ListFragmentAdapterContract {

    private View mRootView;
    /**
     * Taken from the arguments for id launches and overwritten with the loaded article's id, so
     * permalink launches also have an id for voting, attachments and related articles.
     */
    String mArticleId;
    private String mArticlePermalink;
    private DeskKBArticleDetailsViewModel articleDetailsViewModel;
    private View bottomView;
    private RecyclerView deskArticleList;
    String articleCategId;
    String articleTitle;
    /**
     * Starts as the locale from KBSettings in onCreate; the article observer compares the loaded
     * article's locale with it before rendering anything.
     */
    String localeId;
    View progressBar;
    private KBArticleListAdapter categoryAdapter;
    private DeskCommonUtil deskUtil;
    private RelativeLayout solutionView;
    private String answer = "";
    /**
     * Vote state of the current user as used here: 0 means not voted, 1 liked, 2 disliked; the
     * vote buttons get click listeners in openSolution only in state 0.
     */
    private int likeOrDislike;
    /**
     * Collects related articles across result deliveries and is capped at five entries by
     * suggestionRelatedData.
     */
    private ArrayList relatedArticles = new ArrayList();
    private long likesCount = 0;
    private Gson gson = new Gson();

    /**
     * Walks up from child to mainParent, adding each view's left and top to accumulatedOffset, so
     * the point ends as the child's position inside mainParent. Example: a view at top 40 inside a
     * layout at top 100 that sits directly in the scroll view gives y = 140. The parent chain has
     * to reach mainParent, because each step casts the next parent to ViewGroup.
     */
    private void getDeepChildOffset(ViewGroup mainParent, ViewParent parent, View child, Point accumulatedOffset) {
        ViewGroup parentGroup = (ViewGroup) parent;
        accumulatedOffset.x += child.getLeft();
        accumulatedOffset.y += child.getTop();
        if (parentGroup.equals(mainParent)) {
            return;
        }
        getDeepChildOffset(mainParent, parentGroup.getParent(), parentGroup, accumulatedOffset);
    }

    /**
     * Receives the article fetch result. On failure it hides the loader and reports the
     * fetch-failed message. On success it first records the article's id, category and title, so
     * later steps use the server values even if the locale check stops rendering.
     */
    private Observer<DeskModelWrapper<KBArticleEntity>> articleObserver = new Observer<DeskModelWrapper<KBArticleEntity>>() {
        @Override
        public void onChanged(@Nullable DeskModelWrapper<KBArticleEntity> kbArticleEntityDeskModelWrapper) {
            if (kbArticleEntityDeskModelWrapper.getException() != null) {
                progressBar.setVisibility(View.GONE);
                serverMsgResource = R.string.DeskPortal_Errormsg_article_fetch_failed;
                handleError(kbArticleEntityDeskModelWrapper.getException(), false);
            } else if (kbArticleEntityDeskModelWrapper.getData() != null) {
                mArticleId = kbArticleEntityDeskModelWrapper.getData().getId();
                articleCategId = kbArticleEntityDeskModelWrapper.getData().getCategoryId();
                articleTitle = kbArticleEntityDeskModelWrapper.getData().getTitle();
                // A locale mismatch shows a dialog instead of the article. Accepting switches the
                // portal language and restarts the hosting activity with its own intent; declining
                // finishes the activity. In both cases nothing is rendered here.
                if (!kbArticleEntityDeskModelWrapper.getData().getLocale().equalsIgnoreCase(localeId)) {
                    DeskCommonUtil.getAlertDialog(getContext(), getString(R.string.DeskPortal_Helpcenter_artcle_diff_lang_popup_msg, kbArticleEntityDeskModelWrapper.getData().getLocale()),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    ZDPortalConfiguration.setLanguage(kbArticleEntityDeskModelWrapper.getData().getLocale());
                                    Intent intent = getActivity().getIntent();
                                    getActivity().finish();
                                    startActivity(intent);
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getActivity().finish();
                                }
                            }).create().show();
                    return;
                }
                // Reached only when the locales match ignoring case, so this adopts the article's
                // exact spelling of the locale for the later vote, attachment and related-article
                // requests.
                localeId = kbArticleEntityDeskModelWrapper.getData().getLocale();
                openSolution(kbArticleEntityDeskModelWrapper.getData());
            }
        }
    };

    /**
     * Builds an id-based instance. The source is stored in its string form and parsed back with
     * valueOf in onCreateView, and it is left out when null.
     */
    public static DeskKBArticleDetailsFragment newInstance(String articleId, String articleTitle, ZDeskEvents.SourceOfTheEvent sourceOfTheEvent) {
        DeskKBArticleDetailsFragment fragment = new DeskKBArticleDetailsFragment();
        Bundle args = new Bundle();
        args.putString("articleId", articleId);
        args.putString("articleTitle", articleTitle);
        if (sourceOfTheEvent != null) {
            args.putString("sourceOfTheEvent", sourceOfTheEvent.toString());
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a permalink-based instance; since no articleId argument is set, startSolution takes
     * the permalink branch.
     */
    public static DeskKBArticleDetailsFragment newInstance(String permaLink, ZDeskEvents.SourceOfTheEvent sourceOfTheEvent) {
        DeskKBArticleDetailsFragment fragment = new DeskKBArticleDetailsFragment();
        Bundle args = new Bundle();
        args.putString("kbPermaLink", permaLink);
        if (sourceOfTheEvent != null) {
            args.putString("sourceOfTheEvent", sourceOfTheEvent.toString());
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onArticleItemClicked(String id, String title) {
        triggerAnEvent(ZDeskEvents.ScreenName.KB_ARTICLE_DETAILS, ZDeskEvents.Event.CLICK, ZDeskEvents.SourceOfTheEvent.KB_RELATED_ARTICLES, ZDeskEvents.ActionName.KB_ARTICLE_CLICK, id, title);
        if (getActivity() != null && getActivity().getCurrentFocus() != null) {
            getActivity().getCurrentFocus().clearFocus();
        }
    }

    @Override
    public void onSearchHistoryItemClicked(String s) {

    }

    @Override
    public void onCategoryItemClicked(String categoryName, String categoryId) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Creates the attachment LiveData once per ViewModel, so after recreation the cached list is
     * reused instead of being queried again. The local database rows are set synchronously, and
     * the API callback receives the same LiveData to update. Each call then observes it with this
     * fragment as owner and passes every emission to showAttachments.
     */
    private void loadAttachments(String articleId) {
        DeskKBArticleDetailsViewModel viewModel = this.articleDetailsViewModel;
        String localeId = this.localeId;
        if (viewModel.attachmentsData == null) {
            KBArticleRepository repository = viewModel.repository;
            // Show the locally stored attachments first, then refresh them from the server
            MutableLiveData<List<KBArticleAttachmentEntity>> attachmentsData = new MutableLiveData<>();
            attachmentsData.setValue(repository.database.attachmentDao().getAttachments(articleId, localeId));
            ZDPortalKBAPI.getArticleAttachments(new KBArticleRepository$8(repository, articleId, attachmentsData), articleId, localeId, null);
            viewModel.attachmentsData = attachmentsData;
        }
        viewModel.attachmentsData.observe(this, new Observer<List<KBArticleAttachmentEntity>>() {
            @Override
            public void onChanged(@Nullable List<KBArticleAttachmentEntity> kbArticleAttachmentEntities) {
                showAttachments(kbArticleAttachmentEntities);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The two factories set either articleId and articleTitle or kbPermaLink, so one of the
        // two id fields stays null here.
        if (getArguments() != null) {
            mArticleId = getArguments().getString("articleId");
            mArticlePermalink = getArguments().getString("kbPermaLink");
            articleTitle = getArguments().getString("articleTitle");
        }
        localeId = KBSettings.getInstance().getLocaleId(getContext());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The ViewModel can outlive the fragment, but its repository field is assigned here every
        // time. It must be set before startSolution, because both fetch paths read
        // viewModel.repository.
        KBArticleRepository repository = KBArticleRepository.getInstance(getContext().getApplicationContext());
        articleDetailsViewModel = new ViewModelProvider(this).get(DeskKBArticleDetailsViewModel.class);
        articleDetailsViewModel.repository = repository;
        startSolution(mArticleId, mArticlePermalink);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_article_details, container, false);
        mErrorLayout = mRootView.findViewById(R.id.desk_error_layout);
        progressBar = mRootView.findViewById(R.id.deskSolutionLoader);
        deskUtil = DeskCommonUtil.getInstance();
        bottomView = mRootView.findViewById(R.id.deskSolutionFeedback);
        // Arguments are read without a null check, which relies on the fragment having been built
        // through one of the newInstance factories.
        String sourceOfTheEvent = getArguments().getString("sourceOfTheEvent");
        ZDeskEvents.SourceOfTheEvent source = sourceOfTheEvent != null ? ZDeskEvents.SourceOfTheEvent.valueOf(getArguments().getString("sourceOfTheEvent")) : null;
        // Permalink launches log the permalink as the article name with no id; id launches log the
        // passed title and id.
        String artName = mArticlePermalink;
        String artId = null;
        if (!TextUtils.isEmpty(mArticleId)) {
            artName = articleTitle;
            artId = mArticleId;
        }
        // Logging only on a fresh creation keeps a recreated fragment from reporting a second
        // launch.
        if (savedInstanceState == null) {
            triggerAnEvent(ZDeskEvents.ScreenName.KB_ARTICLE_DETAILS, ZDeskEvents.Event.LAUNCH, source, null, artId, artName);
        }
        return mRootView;
    }

    /**
     * Runs once the web view has loaded the answer. The isAdded check skips the work after the
     * fragment has left its activity, and the view changes are posted to the UI thread.
     */
    private ZDEditorUtils.OnPageFinishedListener pageFinishedListener = new ZDEditorUtils.OnPageFinishedListener() {
        @Override
        public void onPageFinished() {
            if (isAdded()) {
                getActivity().runOnUiThread(() -> {
                    progressBar.setVisibility(View.GONE);
                    // After 200 ms this shows the feedback bar and starts the related-article and
                    // attachment requests, so both begin only after the article body has rendered.
                    // The title split on single spaces serves as search terms, or an empty array
                    // when there is no title.
                    new Handler().postDelayed(() -> {
                        bottomView.setVisibility(View.VISIBLE);
                        String[] searchTextArray = articleTitle != null ? articleTitle.split(" ") : new String[]{};
                        suggestionRelatedData(searchTextArray, mArticleId, articleCategId);
                        loadAttachments(mArticleId);
                    }, 200);
                });
            }
        }
    };

    /**
     * Renders the loaded article into the root view inflated in onCreateView, returning early when
     * the fragment is no longer added, because it needs the context and the views.
     */
    public void openSolution(KBArticleEntity article) {
        if (!isAdded()) {
            return;
        }
        answer = article.getAnswer();
        solutionView = (RelativeLayout) mRootView.findViewById(R.id.deskSolutionView);
        ZDRichTextEditor webView = mRootView.findViewById(R.id.solutionSummary);
        DeskCommonUtil.getInstance().setWebViewProps(getContext(), webView);
        // The stylesheet path embeds the article CSS version read from preferences, so the theme
        // follows whatever version is stored there.
        webView.setExternalCSS("https://static.cdn.example/support/" + ZohoDeskPrefUtil.getInstance(getContext()).getKbArticleCSSVersion() + "/css/kb-article-theme.min.css");
        webView.setOnPagefinishedListener(pageFinishedListener);
        webView.setThreadContent(answer, true);

        TypedValue typedValue = new TypedValue();
        TypedArray primaryArr = getContext().obtainStyledAttributes(typedValue.data, new int[]{R.attr.colorAccent, android.R.attr.textColorSecondary, android.R.attr.textColorPrimary});
        int primaryTextColor = primaryArr.getColor(2, 0);
        primaryArr.recycle();
        // Hex form of the primary text color with the first "ff" removed; for an opaque 0xFF212121
        // this gives "ff212121" and then "212121".
        String color = Integer.toHexString(primaryTextColor).replaceFirst("ff", "");
        deskArticleList = mRootView.findViewById(R.id.deskrelatedArticlelist);
        // The related-article list is kept out of nested scrolling, and its adapter is told there
        // is no more data to load, because it only shows a fixed set.
        deskArticleList.setNestedScrollingEnabled(false);
        categoryAdapter = new KBArticleListAdapter(deskArticleList, null, getContext());
        categoryAdapter.adapterContract = this;
        categoryAdapter.setHasLoadMoreData(false);
        if (getListFragmentActivityContract() != null) {
            categoryAdapter.activityContract = getListFragmentActivityContract();
        }
        deskArticleList.setAdapter(categoryAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        deskArticleList.setLayoutManager(layoutManager);
        ((TextView) mRootView.findViewById(R.id.solutionTitle)).setText(article.getTitle());
        TextView solutionTime = (TextView) mRootView.findViewById(R.id.solutionTime);
        // The modified time is preferred, and the created time is used when the modified time is
        // null or empty.
        String timStr = !TextUtils.isEmpty(article.getModifiedTime()) ? article.getModifiedTime() : article.getCreatedTime();
        Long time = deskUtil.getDisplayTime(getContext(), timStr);
        solutionTime.setText(deskUtil.calculateTimeElapsed(getContext(), time, false));

        KBSettings settings = KBSettings.getInstance();
        Context context = getContext();
        // -1 means the setting has not been read from the preferences yet
        if (settings.articleTimeVisibility == -1 && ZohoDeskPrefUtil.getInstance(context).getPrefInstance() != null) {
            settings.articleTimeVisibility = ZohoDeskPrefUtil.getInstance(context).getPrefInstance().getBoolean("isArticleTimeVisible", true) ? 1 : 0;
        }
        if(settings.articleTimeVisibility == 1){
            solutionTime.setVisibility(View.VISIBLE);
        }else{
            solutionTime.setVisibility(View.GONE);
        }
        // The stored vote and count are copied into fields so the vote callbacks can update them
        // later without the entity.
        likeOrDislike = article.getLikeOrDislike();
        likesCount = article.getLikeCount();
        String likeContent;
        TextView likes = (TextView) mRootView.findViewById(R.id.tvLikesCount);
        // Worked cases: a count of 1 with the user's own like gives the self string, and a count
        // of 1 otherwise gives the one string; an own like with a count of 2 gives self-and-one;
        // an own like with 5 passes "4" as the others; no own like with 5 passes "5". A count of 0
        // falls to the multiple string with "0".
        if(likesCount == 1) {
            if(likeOrDislike == 1 && likesCount == 1) {
                likeContent = getLocalisedString(R.string.DeskPortal_Helpcenter_article_detail_like_count_self);
            } else {
                likeContent = getLocalisedString(R.string.DeskPortal_Helpcenter_article_detail_like_count_one);
            }
        } else {
            if(likeOrDislike == 1 && likesCount == 2) {
                likeContent = getLocalisedString(R.string.DeskPortal_Helpcenter_article_detail_like_count_self_and_one);
            } else if(likeOrDislike == 1) {
                likeContent = getLocalisedString(R.string.DeskPortal_Helpcenter_article_detail_like_count_self_and_multiple, (likesCount - 1) + "");
            } else {
                likeContent = getLocalisedString(R.string.DeskPortal_Helpcenter_article_detail_like_count_multiple, likesCount + "");
            }
        }
        likes.setText(likeContent);
        int likeColor = 0;
        int disLikeColor = 0;
        // Liked uses the accent for like and secondary text for dislike. Disliked uses secondary
        // for like and the dislike color resource. Not voted uses secondary for both and is the
        // only state that attaches the vote listeners, so the buttons do nothing for an article
        // already voted on.
        TypedArray tArr = getContext().obtainStyledAttributes(typedValue.data, new int[]{R.attr.colorAccent, android.R.attr.textColorSecondary});
        if(likeOrDislike == 1) {
            likeColor = tArr.getColor(0, 0);
            disLikeColor = tArr.getColor(1, 0);
        } else if(likeOrDislike == 2) {
            likeColor = tArr.getColor(1, 0);
            disLikeColor = getContext().getResources().getColor(R.color.desk_kb_dislike);
        } else {
            likeColor = tArr.getColor(1, 0);
            disLikeColor = tArr.getColor(1, 0);
            mRootView.findViewById(R.id.solutionLikeButton).setOnClickListener(upvoteClickListener);
            mRootView.findViewById(R.id.solutionDisLikeButton).setOnClickListener(downvoteClickListener);
        }
        tArr.recycle();
        Drawable drawableUp = AppCompatResources.getDrawable(getContext(), R.drawable.ic_action_like);
        PorterDuffColorFilter porterDuffUpColorFilter = new PorterDuffColorFilter(likeColor, PorterDuff.Mode.SRC_ATOP);
        drawableUp.setColorFilter(porterDuffUpColorFilter);

        Drawable drawableDown = AppCompatResources.getDrawable(getContext(), R.drawable.ic_action_dislike);
        PorterDuffColorFilter porterDuffdownColorFilter = new PorterDuffColorFilter(disLikeColor, PorterDuff.Mode.SRC_ATOP);
        drawableDown.setColorFilter(porterDuffdownColorFilter);
        ((ImageView) mRootView.findViewById(R.id.solutionLikeButton)).setColorFilter(likeColor);
        ((ImageView) mRootView.findViewById(R.id.solutionDisLikeButton)).setColorFilter(disLikeColor);
        // The article block is made visible only after all its parts have been filled in.
        solutionView.setVisibility(View.VISIBLE);
    }

    private View.OnClickListener upvoteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            upVote(view);
        }
    };

    private View.OnClickListener downvoteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            downVote(view);
        }
    };

    /**
     * Both buttons lose their listeners before the request, so repeated taps cannot send more
     * votes. If the article id is empty or a vote already exists, nothing is sent and the
     * listeners stay removed.
     */
    public void upVote(View view) {
        mRootView.findViewById(R.id.solutionLikeButton).setOnClickListener(null);
        mRootView.findViewById(R.id.solutionDisLikeButton).setOnClickListener(null);
        if (!TextUtils.isEmpty(mArticleId) && likeOrDislike == 0) {
            triggerAnEvent(ZDeskEvents.ScreenName.KB_ARTICLE_DETAILS, ZDeskEvents.Event.CLICK, null, ZDeskEvents.ActionName.KB_ARTICLE_UP_VOTE, String.valueOf(mArticleId), articleTitle);
            // On failure the listeners are restored so the user can try again, and the upvote
            // error is shown. On success the state becomes liked and the count rises by one before
            // the text is rebuilt with the same rules as openSolution; for example, 4 likes become
            // 5, shown as self plus "4".
            articleDetailsViewModel.voteArticle(mArticleId, true, localeId).observe(this, new Observer<DeskModelWrapper>() {
                @Override
                public void onChanged(@Nullable DeskModelWrapper deskModelWrapper) {
                    if (deskModelWrapper.getException() != null) {
                        mRootView.findViewById(R.id.solutionLikeButton).setOnClickListener(upvoteClickListener);
                        mRootView.findViewById(R.id.solutionDisLikeButton).setOnClickListener(downvoteClickListener);
                        serverMsgResource = R.string.DeskPortal_Errormsg_article_upvote_failed;
                        handleError(deskModelWrapper.getException(), true);
                    } else {
                        likeOrDislike = 1;
                        likesCount++;
                        String likeContent;
                        TextView likes = (TextView) mRootView.findViewById(R.id.tvLikesCount);
                        if(likesCount <= 1) {
                            if(likeOrDislike == 1 && likesCount == 1) {
                                likeContent = getLocalisedString(R.string.DeskPortal_Helpcenter_article_detail_like_count_self);
                            } else {
                                likeContent = getLocalisedString(R.string.DeskPortal_Helpcenter_article_detail_like_count_one);
                            }
                        } else {
                            if(likeOrDislike == 1 && likesCount == 2) {
                                likeContent = getLocalisedString(R.string.DeskPortal_Helpcenter_article_detail_like_count_self_and_one);
                            } else if(likeOrDislike == 1) {
                                likeContent = getLocalisedString(R.string.DeskPortal_Helpcenter_article_detail_like_count_self_and_multiple, (likesCount - 1) + "");
                            } else {
                                likeContent = getLocalisedString(R.string.DeskPortal_Helpcenter_article_detail_like_count_multiple, likesCount + "");
                            }
                        }
                        likes.setText(likeContent);
                        int likeColor = 0;
                        TypedValue typedValue = new TypedValue();
                        TypedArray tArr = getContext().obtainStyledAttributes(typedValue.data, new int[]{R.attr.colorAccent, android.R.attr.textColorSecondary});
                        if(likeOrDislike == 1) {
                            likeColor = tArr.getColor(0, 0);
                        } else {
                            likeColor = tArr.getColor(1, 0);
                        }
                        tArr.recycle();
                        ((ImageView) mRootView.findViewById(R.id.solutionLikeButton)).setColorFilter(likeColor);
                    }
                }
            });
        }
    }

    /**
     * Same guard and listener removal as upVote, but for a dislike.
     */
    public void downVote(View view) {
        mRootView.findViewById(R.id.solutionLikeButton).setOnClickListener(null);
        mRootView.findViewById(R.id.solutionDisLikeButton).setOnClickListener(null);
        if (!TextUtils.isEmpty(mArticleId) && likeOrDislike == 0) {
            triggerAnEvent(ZDeskEvents.ScreenName.KB_ARTICLE_DETAILS, ZDeskEvents.Event.CLICK, null, ZDeskEvents.ActionName.KB_ARTICLE_DOWN_VOTE, String.valueOf(mArticleId), articleTitle);
            // Failure restores both listeners and shows the downvote error. Success sets the state
            // to disliked without changing the like count, colors the dislike icon, opens the
            // feedback screen with the article id and title as solutionId and solutionTitle, and
            // writes the vote to the local database.
            articleDetailsViewModel.voteArticle(mArticleId, false, localeId).observe(this, new Observer<DeskModelWrapper>() {
                @Override
                public void onChanged(@Nullable DeskModelWrapper deskModelWrapper) {
                    if (deskModelWrapper.getException() != null) {
                        mRootView.findViewById(R.id.solutionLikeButton).setOnClickListener(upvoteClickListener);
                        mRootView.findViewById(R.id.solutionDisLikeButton).setOnClickListener(downvoteClickListener);
                        serverMsgResource = R.string.DeskPortal_Errormsg_article_downvote_failed;
                        handleError(deskModelWrapper.getException(), true);
                    } else {
                        likeOrDislike = 2;
                        int disLikeColor = 0;
                        TypedValue typedValue = new TypedValue();
                        TypedArray tArr = getContext().obtainStyledAttributes(typedValue.data, new int[]{R.attr.colorAccent, android.R.attr.textColorSecondary});
                        if(likeOrDislike == 2) {
                            disLikeColor = getContext().getResources().getColor(R.color.desk_kb_dislike);
                        } else {
                            disLikeColor = tArr.getColor(1, 0);
                        }
                        tArr.recycle();
                        ((ImageView) mRootView.findViewById(R.id.solutionDisLikeButton)).setColorFilter(disLikeColor);
                        Intent feedbackEntry = new Intent(getContext(), KBArticleFeedbackActivity.class);
                        feedbackEntry.putExtra("solutionId", mArticleId);
                        feedbackEntry.putExtra("solutionTitle", articleTitle);
                        startActivity(feedbackEntry);
                        DeskKBDatabase.getInstance(getContext().getApplicationContext()).voteArticle(mArticleId, false, localeId);
                    }
                }
            });
        }
    }

    /**
     * Takes the permalink path, passing true, when a permalink is present, and otherwise the id
     * path, passing false. A LiveData that exists but has no value yet is reused, so a fetch in
     * progress is not started twice. Both paths end by observing with articleObserver.
     */
    private void startSolution(String articleId, String permaLink) {
        LiveData<DeskModelWrapper<KBArticleEntity>> data;
        // The article is fetched again only when there is no earlier result or it failed
        if (!TextUtils.isEmpty(permaLink)) {
            DeskKBArticleDetailsViewModel viewModel = this.articleDetailsViewModel;
            LiveData<DeskModelWrapper<KBArticleEntity>> current = viewModel.articleData;
            if (current == null || current.getValue() != null && viewModel.articleData.getValue().getException() != null) {
                viewModel.articleData = viewModel.repository.fetchArticle(permaLink, true);
            }
            data = viewModel.articleData;
        } else {
            DeskKBArticleDetailsViewModel viewModel = this.articleDetailsViewModel;
            LiveData<DeskModelWrapper<KBArticleEntity>> current = viewModel.articleData;
            if (current == null || current.getValue() != null && viewModel.articleData.getValue().getException() != null) {
                viewModel.articleData = viewModel.repository.fetchArticle(articleId, false);
            }
            data = viewModel.articleData;
        }
        data.observe(this, articleObserver);
    }

    @Override
    public void retry() {
        mErrorLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        startSolution(mArticleId, mArticlePermalink);
    }

    /**
     * Does nothing when KBSettings hides related articles. Otherwise it sends the category id
     * looked up in the local database and the locale, and passes the search terms and article id
     * to the repository callback that fills relatedData.
     */
    private void suggestionRelatedData(String[] searchTextArray, String articleId, String categoryId) {
        if (!KBSettings.getInstance().hideRelatedArticles) {
            String localeId = this.localeId;
            KBArticleRepository repository = articleDetailsViewModel.repository;
            MutableLiveData relatedData = new MutableLiveData<>();
            HashMap<String, String> params = new HashMap<>();
            params.put("categoryId", String.valueOf(repository.database.getCategoryId(categoryId)));
            params.put("locale", localeId);
            ZDPortalKBAPI.getRelatedArticles(articleId, localeId, new KBArticleRepository$7(repository, relatedData, searchTextArray, articleId), params);
            relatedData.observe(this, new Observer<HashMap>() {
                @Override
                public void onChanged(@Nullable HashMap hashMap) {
                    suggestionRelatedData(hashMap);
                }
            });
        }
    }

    /**
     * Copies entries from solutionList until relatedArticles holds five, so 8 results add 5 and a
     * later delivery adds none once the list is full. The section is shown and the adapter
     * refilled whenever the list is non-empty, even when this map has no solutionList.
     */
    private void suggestionRelatedData(HashMap map) {
        if (map.containsKey("solutionList")) {
            ArrayList resultList = (ArrayList) map.get("solutionList");//No I18N
            for (int i = 0; i < resultList.size(); i++) {
                if (relatedArticles.size() >= 5) {
                    break;
                }
                KBArticleEntity entity = (KBArticleEntity) resultList.get(i);
                relatedArticles.add(entity);
            }
        }

        if (relatedArticles.size() > 0) {
            ((LinearLayout) mRootView.findViewById(R.id.deskSolutionRelatedArticlesLayout)).setVisibility(View.VISIBLE);
            ((KBArticleListAdapter) deskArticleList.getAdapter()).setData(relatedArticles, new HashMap<>());

        }
    }

    /**
     * Clears the container on each call, so the local list and a later server list replace each
     * other rather than stack up; an empty list hides the whole section.
     */
    public void showAttachments(List<KBArticleAttachmentEntity> attachments) {
        if (!isAdded()) {
            return;
        }
        LinearLayout attachmentView = (LinearLayout) mRootView.findViewById(R.id.deskSolutionAttachments);
        LinearLayout attachmentsContainer = (LinearLayout) mRootView.findViewById(R.id.attachments_container);
        attachmentsContainer.removeAllViews();
        mRootView.findViewById(R.id.solutionScrollView);
        if (attachments.size() == 0) {
            attachmentView.setVisibility(View.GONE);
        } else {
            attachmentView.setVisibility(View.VISIBLE);
            // The entities become the API attachment type by serializing to JSON and parsing back,
            // which carries over the fields whose JSON names match in both classes.
            String json = gson.toJson(attachments);
            List<ASAPAttachment> attachmentsList = gson.fromJson(json, new TypeToken<List<ASAPAttachment>>() {
            }.getType());
            DeskAttachmentUtil.renderAttachmentsList(getActivity(), attachmentsContainer, attachmentsList, mArticleId, localeId, 1);
        }
    }



    /**
     * Scrolls vertically so the content scroll position equals the view's accumulated top offset,
     * which brings the view's top edge to the top of the scroll view.
     */
    private void scrollToView(final NestedScrollView scrollView, final View view) {
        Point childOffset = new Point();
        getDeepChildOffset(scrollView, view.getParent(), view, childOffset);
        scrollView.smoothScrollTo(0, childOffset.y);
    }

}
