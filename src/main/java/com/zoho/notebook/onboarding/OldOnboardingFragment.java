/*
 * Runs a paged horizontal onboarding flow in which each page is one deviceWidth wide and the
 * current page is kept as a pixel offset in currentScrollPosition. Scroll, swipe and button
 * callbacks all end in scrollViewToPosition, which records the target, updates the page indicator
 * and buttons, then posts the scroll itself; when a scroll settles, the grid and list child
 * fragments run the demo for that page. On tablets, three notebook cover images on the home page
 * are placed after the first layout pass and moved toward their cover-flow spots as the first page
 * is scrolled. Sign-in and sign-up go through a slide-up accounts view or an account chooser; a
 * profile fetch for an active account hands an intent with a "mode" extra to the host, while the
 * other outcomes log the user out again.
 */
package com.zoho.notebook.onboarding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.a.j;
import android.support.v4.a.o;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zoho.accounts.zohoaccounts.IAMErrorCodes;
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK;
import com.zoho.accounts.zohoaccounts.IAMToken;
import com.zoho.accounts.zohoaccounts.IAMTokenCallback;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.accounts.AccountOptions;
import com.zoho.notebook.accounts.AccountUtil;
import com.zoho.notebook.accounts.LogInListener;
import com.zoho.notebook.activities.NoteBookActivity;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.helper.FunctionalHelper;
import com.zoho.notebook.helper.ZAppDataHelper;
import com.zoho.notebook.sync.api.RestClient;
import com.zoho.notebook.sync.models.APICallback;
import com.zoho.notebook.sync.models.APIError;
import com.zoho.notebook.sync.models.APIUserProfileResponse;
import com.zoho.notebook.utils.CacheUtils;
import com.zoho.notebook.utils.DisplayUtils;
import com.zoho.notebook.utils.UserPreferences;
import com.zoho.notebook.views.AccountsView;
import com.zoho.notebook.views.MandatoryLoginView;
import com.zoho.notebook.widgets.CustomTextView;
import com.zoho.notebook.widgets.ProgressDialog;
import com.zoho.notebook.widgets.ShadowImageView;
import com.zoho.notebook.zmastermodel.ZPublicCover;
import com.zoho.notebook.zusermodel.ZCover;
import com.zoho.notebook.zusermodel.ZNote;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Headers;

public class OldOnboardingFragment extends OnboardingBaseFragment implements View.OnClickListener, View.OnTouchListener, CustomHorizontalScrollView.onHorizontalScrollListener,
        OnboardingInterface {

    private RelativeLayout rlOnboardingView;
    private RelativeLayout rlonboarding_mainlayout;
    /**
     * Offset of the page last chosen through scrollViewToPosition, so it is a multiple of
     * deviceWidth (page index = value / deviceWidth). Delayed button handlers read it when they
     * run, not when they are tapped.
     */
    private int currentScrollPosition;
    /**
     * Width of one page in pixels. It is the full display width on phones; on tablets
     * InitializeControls replaces it with the onboarding dialog width (getting-started guide) or
     * the onboarding width.
     */
    private int deviceWidth;
    private TextView btnNext;
    private View btnMandatoryLogin;
    /**
     * Taken from the "isStartedGuide" argument in onViewCreated. In guide mode the home and login
     * pages are absent, page ids shift down by one, and setButtonText does nothing.
     */
    public boolean isGettingStartedGuide = false;
    private int nextFragmentPosition;
    private CustomTextView tvNotNow;
    private CustomTextView tvSkip;
    private String txt_zohoLogin;
    private String txt_zohoLoginPressed;
    /**
     * Index of the last page in the normal flow, so pages run 0..7 and the last offset is 7 *
     * deviceWidth. That is why the indicator is given totalNoOfPages + 1 dots, or totalNoOfPages -
     * 1 in the shorter guide.
     */
    private int totalNoOfPages = 7;
    private OnboardingNoteCardGridFragment gridFragment;
    private OnboardingNoteCardListFragment listFragment;
    private OnboardingNoteCoverFlowFragment coverFlowFragment;
    private OnboardingCirclePageIndicator circlePageIndicator;
    private CustomHorizontalScrollView sv_onboarding;
    /**
     * Page indices set by createPageIds; they are multiplied by deviceWidth wherever a scroll
     * offset is compared with a page.
     */
    private int homePageId;
    private int coverFlowPageId;
    private int gridInfoPageId;
    private int gridPinchingPageId;
    private int gridFlickPageId;
    private int listPinchingPageId;
    private int listDoubleTapPageId;
    private int zohoLoginPageId;
    private ShadowImageView imgTopLeft;
    private ShadowImageView imgTopRight;
    private ShadowImageView imgCenter;
    private CustomTextView tv_welcome_tab;
    private MandatoryLoginView mandatoryLoginView;
    /**
     * Start ("From") and end ("To") coordinates of the two side covers. From is their home-page
     * position and To is beside the centred cover. startHomePageNotebookAnimation interpolates
     * between them while the first page is scrolled.
     */
    private float leftImageFromX;
    private float rightImageFromX;
    private float leftImageFromY;
    private float rightImageFromY;
    private float leftImageToX;
    private float rightImageToX;
    private float leftImageToY;
    private float rightImageToY;
    /**
     * True while setAlphaAnimation is fading a view. The visibility checks use it so a second fade
     * does not start over a running one.
     */
    private boolean isbtnAnimationRunning = false;
    /**
     * Half of the space cut off each notebook dimension in setImageWidthHeightAndRotation. It is
     * reused as spacing between covers and as the welcome text's right margin.
     */
    private int coverMarginRight;
    private int coverMarginBottom;
    private CacheUtils cacheUtils;
    /**
     * Sample notes built by generateOnboardingNotes each time the controls are set up. Because
     * they are static, they belong to the class rather than to this fragment instance.
     */
    public static ZNote onboardingTextNote;
    public static ZNote onboardingCheckNote;
    public static ZNote onboardingImageNote;
    public static ZNote onboardingAudioNote;
    public static ZNote onboardingSketchNote;
    public static ZNote onboardingFileNote;
    private RelativeLayout rlBaseScreenLayout;
    private IntroFragment introFragment;
    /**
     * Three stock covers copied from public covers 7, 8 and 9 in setImageWidthHeightAndRotation.
     * OnCoverSelected later overwrites their paths.
     */
    private List<ZCover> coversList;
    /**
     * Full display size, kept apart from deviceWidth because the home-page cover layout is
     * measured against the whole screen even on tablets.
     */
    private int totalScreenWidth;
    private int totalScreenHeight;
    private int noteBookHeight;
    private int noteBookWidth;
    private ProgressDialog progressDialog;
    /**
     * True while the accounts view is slid up. backPress uses it to decide whether Back closes
     * that view or is left to the caller.
     */
    private boolean accountsViewShown = false;
    private boolean isTablet = false;
    /**
     * Delay in milliseconds before the next, skip and not-now actions run.
     */
    private long onClickDelay = 300L;
    private LinearLayout ll_onboarding;
    private AccountsView accountsView;
    private List<ZPublicCover> publicCovers;
    /**
     * Receives the account-chooser result started by signIn(true). On a token it fetches the user
     * profile. An active account finishes onboarding with mode 3; an inactive account, a missing
     * profile or an error logs out again.
     */
    private IAMTokenCallback iamTokenCallback = new IAMTokenCallback() {
        @Override
        public void onTokenFetchInitiated() {
            // The dialog is made non-cancelable in InitializeControls, so it stays up until one of
            // the outcomes below hides it.
            if (progressDialog != null) {
                progressDialog.show();
            }
        }

        @Override
        public void onTokenFetchComplete(IAMToken iamToken) {
            Analytics.INSTANCE.logEvent("ON_BOARDING", "ON_BOARDING", "GOOGLE_SIGN_IN_SUCCESS");
            // The scope flag is saved before the profile request, so it is already stored even if
            // that request then fails.
            UserPreferences.getInstance().saveUserWithAaaServerScope(true);
            final AccountUtil accountUtil = new AccountUtil(mActivity);
            // The same token is passed both when building the client and as the profile call's
            // credential; the APICallback below receives the outcome.
            RestClient.cloud(null, null, false, iamToken.getToken()).getUserProfile(iamToken.getToken(), "").a(new APICallback<APIUserProfileResponse>(null) {
                @Override
                public void failure(APIError error) {
                    if (progressDialog != null) {
                        progressDialog.hide();
                    }
                    accountUtil.setLoggedIn(false);
                    AccountOptions accountOptions = new AccountOptions();
                    accountOptions.setGoogleAnalyticsKey("YOUR_GA_TRACKING_ID");
                    accountOptions.setMode(2);
                    accountUtil.logout(new AccountUtil.LogoutListener() {
                        @Override
                        public void onLogout(String msg, String ticDummy) {

                        }
                    }, accountOptions);
                }

                @Override
                public void success(APIUserProfileResponse apiUserProfileResponse, Headers response) {
                    // Only a non-null profile for an active account is kept. Its username, email
                    // and id are stored and onboarding is marked done before control passes to the
                    // host.
                    if (apiUserProfileResponse != null) {
                        if (apiUserProfileResponse.isActive_account()) {
                            accountUtil.setLoggedIn(true);
                            accountUtil.setUsername(apiUserProfileResponse.getUsername());
                            accountUtil.setUserEmail(apiUserProfileResponse.getEmail());
                            accountUtil.setZUID(apiUserProfileResponse.getZuid());
                            UserPreferences.getInstance().saveOnBoardDone(true);
                            Intent intent = new Intent();
                            intent.putExtra("mode", 3);
                            intent.putExtra("userResponse", apiUserProfileResponse);
                            // The result is delivered only while mActivity is non-null. A
                            // NoteBookActivity host handles it in place; any other host gets
                            // RESULT_OK with the intent and is finished.
                            if (mActivity != null) {
                                if (mActivity instanceof NoteBookActivity) {
                                    ((NoteBookActivity) mActivity).performOperationAfterOnBoarding(intent);
                                } else {
                                    mActivity.setResult(Activity.RESULT_OK, intent);
                                    mActivity.finish();
                                }
                            }
                        } else {
                            // Inactive account: the session is ended so that no half-logged-in
                            // state is left.
                            accountUtil.setLoggedIn(false);
                            AccountOptions accountOptions = new AccountOptions();
                            accountOptions.setGoogleAnalyticsKey("YOUR_GA_TRACKING_ID");
                            accountOptions.setMode(2);
                            accountUtil.logout(new AccountUtil.LogoutListener() {
                                @Override
                                public void onLogout(String msg, String ticDummy) {

                                }
                            }, accountOptions);
                        }
                    } else {
                        accountUtil.setLoggedIn(false);
                        AccountOptions accountOptions = new AccountOptions();
                        accountOptions.setGoogleAnalyticsKey("YOUR_GA_TRACKING_ID");
                        accountOptions.setMode(2);
                        accountUtil.logout(new AccountUtil.LogoutListener() {
                            @Override
                            public void onLogout(String msg, String ticDummy) {

                            }
                        }, accountOptions);
                    }

                    // Hidden after every success branch, including the logout branches above.
                    if (progressDialog != null) {
                        progressDialog.hide();
                    }
                }

                @Override
                public void onFailure(d.b_2<APIUserProfileResponse> call, Throwable t) {
                    accountUtil.setLoggedIn(false);
                    t.printStackTrace();
                    if (t instanceof UnknownHostException) {
                        Toast.makeText(mActivity, R.string.server_down, Toast.LENGTH_SHORT).show();
                    } else {
                        AccountOptions accountOptions = new AccountOptions();
                        accountOptions.setGoogleAnalyticsKey("YOUR_GA_TRACKING_ID");
                        accountOptions.setMode(2);
                        accountUtil.logout(new AccountUtil.LogoutListener() {
                            @Override
                            public void onLogout(String msg, String ticDummy) {

                            }
                        }, accountOptions);
                    }

                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            });
        }

        @Override
        public void onTokenFetchFailed(IAMErrorCodes iamErrorCodes) {
            if (progressDialog != null) {
                progressDialog.hide();
            }
            Toast.makeText(getContext(), R.string.something_went_wrong, Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Each resume logs the onboarding screen and the current network status; onPause logs the
     * screen exit.
     */
    @Override
    public void onResume() {
        super.onResume();
        Analytics.INSTANCE.logScreen("ON_BOARDING");
        FunctionalHelper.sendNetworkStatusAnalytics(getContext(), "ON_BOARDING");
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.INSTANCE.logScreenOut("ON_BOARDING");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A retained instance keeps this fragment's fields, such as page ids and positions, across
        // configuration changes, so the view is rebuilt over the same state.
        this.setRetainInstance(true);
        return inflater.inflate(R.layout.onboarding_main_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (DisplayUtils.isTablet()) {
            isTablet = true;
        }
        if (getArguments() != null) {
            isGettingStartedGuide = getArguments().getBoolean("isStartedGuide", false);
        }
        // Page ids must exist before InitializeControls, because the callbacks and first layout it
        // wires up compare offsets against them. The multi-window hiding runs last because it
        // needs the views found there.
        createPageIds();
        InitializeControls(view);
        hideViewsForMultiWindow(isInMultiWindowModeActive());
    }

    public boolean getStartedGuide() {
        return isGettingStartedGuide;
    }

    /**
     * Returns to page 0 at once. The grid and list offsets are reset 200 ms later, once the scroll
     * has been posted, and any open accounts view is hidden without animation.
     */
    public void resetValues(final Bundle outState) {
        scrollViewToPosition(0);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (gridFragment != null) {
                    gridFragment.setGridViewXOffset(0);
                }
                if (listFragment != null) {
                    listFragment.setListViewXOffset(0);
                }
            }
        }, 200);
        accountsViewShown = false;
        if (accountsView != null) accountsView.setVisibility(View.GONE);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is cleared so that onboarding shows no options items.
        menu.clear();
        if (mActivity instanceof NoteBookActivity) {
            ((NoteBookActivity) mActivity).getSupportActionBar().d();
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In multi-window mode with the intro page showing, the navigation views are hidden. On
        // phones the intro views are also rebuilt for the new size.
        if (isInMultiWindowModeActive()) {
            if (introFragment != null && !introFragment.isHidden()) {
                hideViewsForMultiWindow(true);
                if (!isTablet) {
                    introFragment.initViews();
                }
            }
        } else if (isTablet) {
            // Tablets outside multi-window recompute cover positions and welcome text for the new
            // display size.
            setDeviceConfigurations();

            setWelcomeTextParams();
        }
    }

    /**
     * Recentres the centre cover for the current display and recomputes the To coordinates and the
     * top-right cover's margins. Among the From values only rightImageFromX is refreshed here. The
     * local deviceWidth is the full display width and hides the page-width field.
     */
    private void setDeviceConfigurations() {
        int marginperc = NoteBookApplication.getContext().getResources().getInteger(R.integer.note_book_margin_perc);
        int deviceHeight = DisplayUtils.getDisplayHeight(mActivity);
        int deviceWidth = DisplayUtils.getDisplayWidth(mActivity);
        // Worked example: display width 1200, centre cover 400 wide, coverMarginRight 30,
        // marginperc 10 gives 600 - 200 - 30 + 5 = 375.
        int coverCenterX = (int) ((deviceWidth / 2) - (imgCenter.getWidth() / 2) - coverMarginRight + (marginperc / 2));
        int coverCenterY = (int) ((deviceHeight / 2) - (imgCenter.getHeight() / 2))
                - tvSkip.getHeight() - circlePageIndicator.getHeight() - coverMarginBottom;
        imgCenter.setX(coverCenterX);
        imgCenter.setY(coverCenterY);

        // The left cover ends one cover width plus a margin left of centre; the right cover ends
        // one margin past the centre cover's right edge. Both sit half a bottom margin lower than
        // the centre cover.
        leftImageToX = imgCenter.getX() - imgTopLeft.getWidth() - coverMarginRight - (marginperc / 2);
        leftImageToY = imgCenter.getY() + (coverMarginBottom / 2);
        rightImageToX = imgCenter.getX() + (imgCenter.getWidth() + coverMarginRight) + marginperc;
        rightImageToY = imgCenter.getY() + (coverMarginBottom / 2);
        RelativeLayout.LayoutParams imgTopRightParams = new RelativeLayout.LayoutParams(noteBookWidth - coverMarginRight, noteBookHeight - coverMarginBottom);
        // Finds where the view's top-left corner lands when the view is rotated 30 degrees about
        // its centre. For a 200 x 300 view this gives (88, -29), and those values shift the
        // margins below.
        Point point = getRotatedPoint(imgTopLeft.getWidth() / 2, imgTopLeft.getHeight() / 2, 0, 0, 30);
        int topRightMarginLeft = deviceWidth - imgTopRight.getWidth();
        imgTopRightParams.leftMargin = topRightMarginLeft + point.x;
        imgTopRightParams.topMargin = point.y;
        imgTopRightParams.rightMargin = -point.x;
        imgTopRight.setLayoutParams(imgTopRightParams);
        rightImageFromX = topRightMarginLeft + point.x;
    }

    /**
     * Sizes the layout, looks up the views, wires every listener and the two login callbacks, and
     * ends by adding the page fragments. Call it once per view creation, after createPageIds.
     */
    private void InitializeControls(final View view) {
        cacheUtils = CacheUtils.getInstance(mActivity);
        totalScreenWidth = DisplayUtils.getDisplayWidth(mActivity);
        deviceWidth = totalScreenWidth;
        totalScreenHeight = DisplayUtils.getDisplayHeight(mActivity);
        // Tablet pages are narrower than the screen, so all page-offset arithmetic uses this width
        // rather than totalScreenWidth.
        if (isTablet) {
            if (isGettingStartedGuide) {
                deviceWidth = DisplayUtils.getOnboardingDialogWidth(mActivity);
            } else {
                deviceWidth = DisplayUtils.getOnboardingWidth(mActivity);
            }
        }
        progressDialog = new ProgressDialog(mActivity, R.style.AppProgressDialogTheme);
        progressDialog.setCancelable(false);

        accountsView = (AccountsView) view.findViewById(R.id.accounts_view);

        ll_onboarding = (LinearLayout) view.findViewById(R.id.ll_onboarding);
        rlOnboardingView = (RelativeLayout) view.findViewById(R.id.rl_onboarding_view);
        rlBaseScreenLayout = (RelativeLayout) view.findViewById(R.id.base_screen_layout);
        rlonboarding_mainlayout = (RelativeLayout) view.findViewById(R.id.onboarding_mainlayout);
        imgTopLeft = (ShadowImageView) view.findViewById(R.id.img_topleft);
        imgTopRight = (ShadowImageView) view.findViewById(R.id.img_topright);
        imgCenter = (ShadowImageView) view.findViewById(R.id.img_center);
        tv_welcome_tab = (CustomTextView) view.findViewById(R.id.tv_welcome_tab);

        btnNext = (TextView) view.findViewById(R.id.btn_next);
        btnMandatoryLogin = (FrameLayout) view.findViewById(R.id.fl_mandatory_login);
        tvSkip = (CustomTextView) view.findViewById(R.id.tvSkip);
        tvNotNow = (CustomTextView) view.findViewById(R.id.tvNotNow);
        RelativeLayout.LayoutParams params;
        // On tablets the onboarding area is a centred box of fixed width and height over the
        // visible home-page cover layout. Touches on the main layout are forwarded to the scroll
        // view through onTouch.
        if (isTablet) {
            params = new RelativeLayout.LayoutParams(
                    DisplayUtils.getOnboardingWidth(mActivity), DisplayUtils.getOnboardingHeight(mActivity));
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            rlBaseScreenLayout.setVisibility(View.VISIBLE);
            setImageWidthHeightAndRotation();
            rlonboarding_mainlayout.setOnTouchListener(this);

            // The listener removes itself on its first call, so it runs once, after real sizes are
            // known. introFragment is assigned by addFragments later in this method, which
            // finishes before that layout pass.
            rlBaseScreenLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    rlBaseScreenLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    introFragment.setScrollViewHeight(sv_onboarding.getHeight());
                    // Cover coordinates are computed first because the welcome text position reads
                    // the centre cover's Y and height.
                    setHomePageImageCoordinates();
                    setWelcomeTextParams();
                }
            });
        } else {
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            rlBaseScreenLayout.setVisibility(View.GONE);
            rlBaseScreenLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    rlBaseScreenLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                    introFragment.setScrollViewHeight(sv_onboarding.getHeight());
                }
            });
        }


        rlOnboardingView.setLayoutParams(params);

        circlePageIndicator = (OnboardingCirclePageIndicator) view.findViewById(R.id.onboarding_indicator);
        // The indicator starts at item 1; scrollViewToPosition sets the real item on each page
        // change.
        circlePageIndicator.setCurrentItem(1);
        circlePageIndicator.setNumOfPages(totalNoOfPages + 1);
        circlePageIndicator.setFillColor(NoteBookApplication.getContext().getResources()
                .getColor(R.color.onboarding_default_circle_indicator_fill_color));
        circlePageIndicator.setStrokeColor(NoteBookApplication.getContext().getResources()
                .getColor(R.color.onboarding_default_circle_indicator_stroke_color));
        circlePageIndicator.setPageColor(NoteBookApplication.getContext().getResources()
                .getColor(R.color.onboarding_default_circle_indicator_page_color));

        sv_onboarding = (CustomHorizontalScrollView) view.findViewById(R.id.sv_onboarding);
        sv_onboarding.setScrollListener(this);
        // Overscroll glow is turned off, and focus stays on the scroll view itself rather than on
        // its children.
        sv_onboarding.setOverScrollMode(View.OVER_SCROLL_NEVER);
        sv_onboarding.setFocusableInTouchMode(true);
        sv_onboarding.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);

        generateOnboardingNotes();

        // Two HTML-coloured variants, normal and pressed, of the "already have an account" prompt
        // followed by the sign-in label.
        txt_zohoLogin = "<font color=#4a4a4a>" + NoteBookApplication.getContext().getResources().getString(R.string.onboarding_already_have_account) + "</font>" +
                " <font color=#2698eb>" + NoteBookApplication.getContext().getString(R.string.COM_NOTEBOOK_SIGNIN) + "</font>";

        txt_zohoLoginPressed = "<font color=#dedede>" + NoteBookApplication.getContext().getResources().getString(R.string.onboarding_already_have_account) + "</font>" +
                " <font color=#c2dded>" + NoteBookApplication.getContext().getString(R.string.COM_NOTEBOOK_SIGNIN) + "</font>";


        // Page 0 starts with skip hidden and the next button set to its "get started" state by
        // setButtonText(0).
        tvSkip.setVisibility(View.INVISIBLE);
        setButtonText(0);
        setStatusBarColor(Color.BLACK);

        // The accounts view starts pushed below the screen by one display height. signIn and
        // signUp animate translationY to 0, and backPress animates it back down.
        accountsView.setTranslationY(DisplayUtils.getDisplayHeight(mActivity));
        accountsView.setAccountOptions(NoteBookApplication.getInstance().getAccountOptions());
        accountsView.signUp();
        // An empty click listener makes the accounts view clickable, so taps on it are consumed
        // there instead of reaching the pages behind it.
        accountsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        accountsView.setLogInListener(new LogInListener() {
            @Override
            public void onLogIn(String authToken, String serviceUrls, String serverTime, String username, boolean isNewAccount, final AccountUtil.LoginHandler loginHandler, Context context) {
                super.onLogIn(authToken, serviceUrls, loginHandler, context);
                final AccountUtil accountUtil = new AccountUtil(mActivity);
                RestClient.cloud(serverTime, username, isNewAccount, "").getUserProfile(authToken, "").a(new APICallback<APIUserProfileResponse>(null) {
                    @Override
                    public void failure(final APIError restError) {
                        accountUtil.setLoggedIn(false);
                        AccountOptions accountOptions = new AccountOptions();
                        accountOptions.setGoogleAnalyticsKey("YOUR_GA_TRACKING_ID");
                        accountOptions.setMode(2);
                        accountUtil.logout(new AccountUtil.LogoutListener() {
                            @Override
                            public void onLogout(String msg, String ticDummy) {
                                // An empty error message is replaced by the generic unknown-error
                                // string.
                                loginHandler.onFailure(TextUtils.isEmpty(restError.getMessage()) ?
                                        NoteBookApplication.getContext().getResources().getString(R.string.unknown_error) : restError.getMessage());
                            }
                        }, accountOptions);
                    }

                    @Override
                    public void success(APIUserProfileResponse apiUserProfileResponse, Headers response) {
                        if (apiUserProfileResponse != null) {
                            if (apiUserProfileResponse.isActive_account()) {
                                accountUtil.setLoggedIn(true);
                                accountUtil.setUsername(apiUserProfileResponse.getUsername());
                                accountUtil.setUserEmail(apiUserProfileResponse.getEmail());
                                accountUtil.setZUID(apiUserProfileResponse.getZuid());

                                loginHandler.onSuccess(apiUserProfileResponse, true);
                            } else {
                                accountUtil.setLoggedIn(false);
                                AccountOptions accountOptions = new AccountOptions();
                                accountOptions.setGoogleAnalyticsKey("YOUR_GA_TRACKING_ID");
                                accountOptions.setMode(2);
                                accountUtil.logout(new AccountUtil.LogoutListener() {
                                    @Override
                                    public void onLogout(String msg, String ticDummy) {
                                        // A missing profile and an inactive account report the
                                        // same not-active message.
                                        loginHandler.onFailure(NoteBookApplication.getContext().getResources()
                                                .getString(R.string.account_not_active_notebook));
                                    }
                                }, accountOptions);
                            }
                        } else {
                            accountUtil.setLoggedIn(false);
                            AccountOptions accountOptions = new AccountOptions();
                            accountOptions.setGoogleAnalyticsKey("YOUR_GA_TRACKING_ID");
                            accountOptions.setMode(2);
                            accountUtil.logout(new AccountUtil.LogoutListener() {
                                @Override
                                public void onLogout(String msg, String ticDummy) {
                                    loginHandler.onFailure(NoteBookApplication.getContext().getResources()
                                            .getString(R.string.account_not_active_notebook));
                                }
                            }, accountOptions);
                        }
                    }

                    @Override
                    public void onFailure(d.b_2<APIUserProfileResponse> call, Throwable t) {
                        accountUtil.setLoggedIn(false);
                        t.printStackTrace();
                        // An unknown host is reported as server down, both as a toast and to the
                        // handler, without logging out.
                        if (t instanceof UnknownHostException) {
                            Toast.makeText(mActivity, R.string.server_down, Toast.LENGTH_SHORT).show();
                            loginHandler.onFailure(NoteBookApplication.getContext().getResources().getString(R.string.server_down));
                        } else {
                            AccountOptions accountOptions = new AccountOptions();
                            accountOptions.setGoogleAnalyticsKey("YOUR_GA_TRACKING_ID");
                            accountOptions.setMode(2);
                            accountUtil.logout(new AccountUtil.LogoutListener() {
                                @Override
                                public void onLogout(String msg, String ticDummy) {
                                    loginHandler.onFailure(NoteBookApplication.getContext().getResources().getString(R.string.unknown_error));
                                }
                            }, accountOptions);
                        }
                    }
                });
            }

            @Override
            public void onLogInFinished(APIUserProfileResponse apiUserProfileResponse, boolean isNewUser) {
                super.onLogInFinished(apiUserProfileResponse, isNewUser);
                UserPreferences.getInstance().saveOnBoardDone(true);
                Intent intent = new Intent();
                intent.putExtra("mode", 3);
                intent.putExtra("userResponse", apiUserProfileResponse);
                if (mActivity != null) {
                    if (mActivity instanceof NoteBookActivity) {
                        ((NoteBookActivity) mActivity).performOperationAfterOnBoarding(intent);
                    } else {
                        mActivity.setResult(Activity.RESULT_OK, intent);
                        mActivity.finish();
                    }
                }

            }

            @Override
            public void onLogInFailed() {
                super.onLogInFailed();
                if (mActivity != null) {
                    mActivity.finish();
                }
            }
        });


        // Mandatory-login button: saves onboarding as done and hands the host mode 1. This path
        // has no null check on mActivity.
        btnMandatoryLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserPreferences.getInstance().saveOnBoardDone(true);
                Intent intent = new Intent();
                intent.putExtra("mode", 1);
                if (mActivity instanceof NoteBookActivity) {
                    ((NoteBookActivity) mActivity).performOperationAfterOnBoarding(intent);
                } else {
                    mActivity.setResult(Activity.RESULT_OK, intent);
                    mActivity.finish();
                }
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final int scrollX = currentScrollPosition;
                        if (scrollX == deviceWidth * totalNoOfPages) {
                            UserPreferences.getInstance().saveOnBoardDone(true);
                            Intent intent = new Intent();
                            intent.putExtra("mode", 2);
                            if (mActivity instanceof NoteBookActivity) {
                                ((NoteBookActivity) mActivity).performOperationAfterOnBoarding(intent);
                            } else {
                                mActivity.setResult(Activity.RESULT_OK, intent);
                                mActivity.finish();
                            }
                        } else if (scrollX != deviceWidth * totalNoOfPages) {
                            final int nextPageScrollPos = scrollX + deviceWidth;
                            scrollViewToPosition(nextPageScrollPos);
                        }
                    }
                }, onClickDelay);

            }
        });
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same view acts as both skip and not now, chosen by comparing its current
                // text with the not-now string. Not now finishes with mode 0, and its listener is
                // removed first so a second tap cannot exit twice.
                if (tvSkip.getText().equals(NoteBookApplication.getContext().getResources().getString(R.string.COM_NOTEBOOK_ACCOUNT_TEXT_NOT_NOW))) {
                    Analytics.INSTANCE.logEvent("ON_BOARDING", "ON_BOARDING", "NOT_NOW");
                    tvSkip.setOnClickListener(null);
                    UserPreferences.getInstance().saveOnBoardDone(true);
                    Intent intent = new Intent();
                    intent.putExtra("mode", 0);
                    if (mActivity instanceof NoteBookActivity) {
                        ((NoteBookActivity) mActivity).performOperationAfterOnBoarding(intent);
                    } else {
                        mActivity.setResult(Activity.RESULT_OK, intent);
                        mActivity.finish();
                    }
                } else {
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The offset is captured before the jump so the grid check below still
                            // knows which page the skip started from.
                            final int scrollX = currentScrollPosition;
                            // Skip jumps straight to the last page and swaps skip for not now,
                            // with the indicator hidden.
                            scrollViewToPosition(totalNoOfPages * deviceWidth);
                            tvNotNow.setVisibility(View.VISIBLE);
                            tvSkip.setVisibility(View.INVISIBLE);
                            circlePageIndicator.setVisibility(View.INVISIBLE);
                            final Handler animatHandler = new Handler();
                            // After another 300 ms the grid is offset by two pages and the list by
                            // one, matching how far they would have scrolled. The grid's
                            // visibility call is skipped when the skip started on the grid flick
                            // page.
                            animatHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (gridFragment != null) {
                                        gridFragment.setGridViewXOffset(deviceWidth * 2);
                                        if (scrollX != deviceWidth * gridFlickPageId) {
                                            gridFragment.setGridViewVisibility();
                                        }
                                    }
                                    if (listFragment != null) {
                                        listFragment.setListViewXOffset(deviceWidth);
                                    }
                                }
                            }, 300);
                        }
                    }, onClickDelay);
                }
            }
        });
        tvNotNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delay lets the tap show before leaving. The not-now exit is mode 0, and the
                // skip listener is cleared just as in the skip path.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Analytics.INSTANCE.logEvent("ON_BOARDING", "ON_BOARDING", "NOT_NOW");
                        tvSkip.setOnClickListener(null);

                        UserPreferences.getInstance().saveOnBoardDone(true);
                        Intent intent = new Intent();
                        intent.putExtra("mode", 0);
                        if (mActivity instanceof NoteBookActivity) {
                            ((NoteBookActivity) mActivity).performOperationAfterOnBoarding(intent);
                        } else {
                            mActivity.setResult(Activity.RESULT_OK, intent);
                            mActivity.finish();
                        }
                    }
                }, onClickDelay);
            }
        });

        // Added last because it uses views and flags set above.
        addFragments();

    }

    /**
     * The guide has neither the home page nor the login page, so every id is one lower there. For
     * example the grid flick page is at 3 * deviceWidth instead of 4 * deviceWidth. homePageId and
     * the login page id stay 0 in guide mode.
     */
    private void createPageIds() {
        if (isGettingStartedGuide) {
            coverFlowPageId = 0;
            gridInfoPageId = 1;
            gridPinchingPageId = 2;
            gridFlickPageId = 3;
            listPinchingPageId = 4;
            listDoubleTapPageId = 5;
        } else {
            homePageId = 0;
            coverFlowPageId = 1;
            gridInfoPageId = 2;
            gridPinchingPageId = 3;
            gridFlickPageId = 4;
            listPinchingPageId = 5;
            listDoubleTapPageId = 6;
            zohoLoginPageId = 7;
        }
    }

    /**
     * Creates the grid (state 55), list (state 33), cover-flow and intro fragments, links them
     * back to this fragment, and adds them to the container in page order. In the normal flow they
     * go into the child manager tagged frag1 to frag5; in multi-window mode only the intro page is
     * added.
     */
    public void addFragments() {
        gridFragment = (OnboardingNoteCardGridFragment) getCurrentGridFragment(55);
        listFragment = (OnboardingNoteCardListFragment) getCurrentListFragment(33);
        coverFlowFragment = new OnboardingNoteCoverFlowFragment();
        introFragment = new IntroFragment();
        // The intro page's buttons map onto this fragment: sign up, email sign-in, Google sign-in,
        // or leave with mode 0.
        introFragment.setIntroListener(new IntroFragment.IntroListener() {
            @Override
            public void onSignUp() {
                signUp();
            }

            @Override
            public void onSignIn() {
                signIn(false);
            }

            @Override
            public void onLater() {
                UserPreferences.getInstance().saveOnBoardDone(true);
                Intent intent = new Intent();
                intent.putExtra("mode", 0);
                if (mActivity instanceof NoteBookActivity) {
                    ((NoteBookActivity) mActivity).performOperationAfterOnBoarding(intent);
                } else {
                    mActivity.setResult(Activity.RESULT_OK, intent);
                    mActivity.finish();
                }
            }

            @Override
            public void onGoogleSignIn() {
                signIn(true);
            }
        });
        coverFlowFragment.setListenerAndGuide(this, isGettingStartedGuide);
        gridFragment.setListenerAndGuide(this, isGettingStartedGuide);
        listFragment.setListenerAndGuide(this, isGettingStartedGuide);
        // The guide uses the host activity's fragment manager, so the host must be a
        // NoteBookActivity here or the cast fails. Home-page layout, buttons and skip are hidden
        // because the guide has no home or login page.
        if (isGettingStartedGuide) {
            rlBaseScreenLayout.setVisibility(View.GONE);
            btnNext.setVisibility(View.INVISIBLE);
            btnMandatoryLogin.setVisibility(View.INVISIBLE);
            tvSkip.setVisibility(View.INVISIBLE);

            ((NoteBookActivity) mActivity).getSupportFragmentManager().a()
                    .a(ll_onboarding.getId(), coverFlowFragment, "frag2")
                    .a(ll_onboarding.getId(), gridFragment, "frag3")
                    .a(ll_onboarding.getId(), listFragment, "frag4")
                    .c();
            // The guide's six pages (0..5) give totalNoOfPages - 1 = 6 indicator dots.
            circlePageIndicator.setNumOfPages(totalNoOfPages - 1);
            circlePageIndicator.setCurrentItem(0);
            circlePageIndicator.setVisibility(View.VISIBLE);
        } else {
            o fragmentManager = getChildFragmentManager();
            for (int i = 0; i < fragmentManager.e(); i++) {
                getChildFragmentManager().c();
            }

            // In multi-window mode the demo pages are left out and only the intro page is added.
            if (!isInMultiWindowModeActive()) {
                fragmentManager.a()
                        .a(ll_onboarding.getId(), new OnboardingHomePage(), "frag1")
                        .a((String) null)
                        .c();
                fragmentManager.b();

                fragmentManager.a()
                        .a(ll_onboarding.getId(), coverFlowFragment, "frag2")
                        .a((String) null)
                        .c();
                fragmentManager.b();

                fragmentManager.a()
                        .a(ll_onboarding.getId(), gridFragment, "frag3")
                        .a((String) null)
                        .c();
                fragmentManager.b();

                fragmentManager.a()
                        .a(ll_onboarding.getId(), listFragment, "frag4")
                        .a((String) null)
                        .c();
                fragmentManager.b();

            }

            fragmentManager.a()
                    .a(ll_onboarding.getId(), introFragment, "frag5")
                    .a((String) null)
                    .c();
            fragmentManager.b();
        }
    }

    /**
     * Rotates (x, y) about (cx, cy) by angle degrees using the distance s and the polar angle a,
     * then truncates to int. Example: centre (100, 150), point (0, 0), 30 degrees gives s of about
     * 180.3 and a of about -123.7 degrees, so the result is (88, -29).
     */
    private Point getRotatedPoint(float cx, float cy, float x, float y, float angle) {
        Point point = new Point();
        double s = Math.sqrt(Math.pow(x - cx, 2) + Math.pow(y - cy, 2));
        double a = Math.atan2((double) y - cy, (double) x - cx); // in radians
        double newA = (double) (angle) * Math.PI / 180; // in radians
        point.x = (int) (cx + (s * Math.cos(a + newA)));
        point.y = (int) (cy + (s * Math.sin(a + newA)));
        return point;
    }

    /**
     * Rebuilds all six static sample notes from the base class getters.
     */
    private void generateOnboardingNotes() {
        onboardingTextNote = getTextNote();
        onboardingCheckNote = getCheckListNote();
        onboardingImageNote = getImageNote();
        onboardingAudioNote = getAudioNote();
        onboardingSketchNote = getSketchNote();
        onboardingFileNote = getFileNote();

    }

    /**
     * Fades the next button out on arriving at page 1 (showing the indicator) and back in with the
     * "get started" text on page 0. Each fade starts only if none is already running.
     */
    private void setButtonVisibility(int position) {
        if (position == deviceWidth) {
            if (btnNext.getVisibility() == View.VISIBLE &&
                    !isbtnAnimationRunning) {
                setAlphaAnimation(btnNext, View.INVISIBLE);
                circlePageIndicator.setVisibility(View.VISIBLE);
            }
        } else if (position == 0) {
            if (btnNext.getVisibility() == View.INVISIBLE &&
                    !isbtnAnimationRunning) {
                btnNext.setText(R.string.COM_ONBOARDING_GET_STARTED);
                btnNext.setTextSize(TypedValue.COMPLEX_UNIT_PX, NoteBookApplication.getContext().getResources().getDimension(R.dimen.onboarding_btn_text_size));
                setAlphaAnimation(btnNext, View.VISIBLE);
            }
        }
    }

    /**
     * Sets the buttons, skip, not now, indicator and background for a page offset. It does nothing
     * in the guide, while the activity is finishing, or in multi-window mode. Offset 0 is the
     * white home page, the last offset is the account page, and everything else is a demo page.
     */
    private void setButtonText(int position) {
        if (!isGettingStartedGuide && !mActivity.isFinishing() && !isInMultiWindowModeActive()) {
            if (position == 0) {
                btnNext.setText(mActivity.getResources().getString(R.string.COM_ONBOARDING_GET_STARTED));
                btnNext.setTextSize(TypedValue.COMPLEX_UNIT_PX, NoteBookApplication.getContext().getResources().getDimension(R.dimen.onboarding_btn_text_size));
                rlonboarding_mainlayout.setBackgroundColor(NoteBookApplication.getContext().getResources().getColor(R.color.white));
                tvNotNow.setVisibility(View.GONE);
            } else if (position == deviceWidth * totalNoOfPages) {
                btnNext.setTextSize(TypedValue.COMPLEX_UNIT_PX, NoteBookApplication.getContext().getResources().getDimension(R.dimen.onboarding_btn_login_size));
                btnNext.setText(mActivity.getResources().getString(R.string.COM_NOTEBOOK_CREATE_FREE_ZOHO_ACCOUNT));
                tvNotNow.setVisibility(View.VISIBLE);
                tvSkip.setVisibility(View.INVISIBLE);

                tvNotNow.setTextSize(TypedValue.COMPLEX_UNIT_PX, NoteBookApplication.getContext().getResources().getDimension(R.dimen.onboarding_btn_sign_in_size));
                rlonboarding_mainlayout.setBackgroundColor(NoteBookApplication.getContext().getResources().getColor(R.color.on_boarding_bg));
            } else {
                tvSkip.setVisibility(View.VISIBLE);
                tvNotNow.setVisibility(View.GONE);

                tvSkip.setTextSize(TypedValue.COMPLEX_UNIT_PX, NoteBookApplication.getContext().getResources().getDimension(R.dimen.onboarding_skip_txt_size));
                rlonboarding_mainlayout.setBackgroundColor(NoteBookApplication.getContext().getResources().getColor(R.color.on_boarding_bg));
            }

            // Skip is shown from page 2 up to the page before last. With deviceWidth 1000 that
            // covers offsets 2000 to 6000; 1000 and 7000 hide it.
            if (position >= deviceWidth * 2 && position != deviceWidth * totalNoOfPages) {
                tvSkip.setVisibility(View.VISIBLE);
            } else {
                tvSkip.setVisibility(View.INVISIBLE);
            }

            // The mandatory login button is hidden on every page before the last.
            if (position < deviceWidth * totalNoOfPages) {
                if(btnMandatoryLogin != null) {
                    btnMandatoryLogin.setVisibility(View.GONE);
                }
            }

            // From page 1 onward the next button is hidden and the indicator shown. On page 0 the
            // button fades back in if it is hidden and no fade is running.
            if (position >= deviceWidth) {
                btnNext.setVisibility(View.INVISIBLE);
                circlePageIndicator.setVisibility(View.VISIBLE);
            } else {
                if (btnNext.getVisibility() == View.INVISIBLE && !isbtnAnimationRunning) {
                    setAlphaAnimation(btnNext, View.VISIBLE);
                    if (position == deviceWidth * totalNoOfPages) {
                        setAlphaAnimation(tvSkip, View.VISIBLE);
                    }
                }
                circlePageIndicator.setVisibility(View.INVISIBLE);
            }

            // On the last page the next button, mandatory login and indicator are all hidden,
            // leaving not now as set above.
            if (position == deviceWidth * totalNoOfPages) {
                btnNext.setVisibility(View.INVISIBLE);
                btnMandatoryLogin.setVisibility(View.INVISIBLE);
                circlePageIndicator.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Central page change. The target is stored first so delayed handlers and swipe handlers see
     * the new page; the flick grid is hidden on page 1; the indicator gets position / deviceWidth.
     * The scroll itself is posted so it runs after pending layout.
     */
    public void scrollViewToPosition(final int position) {
        currentScrollPosition = position;
        if (position == deviceWidth && gridFragment != null) {
            gridFragment.setFlickGridViewVisibility(View.GONE);
        }
        if (sv_onboarding != null && circlePageIndicator != null) {
            sv_onboarding.setScrollPositionValue(position);
            circlePageIndicator.setCurrentItem(position / deviceWidth);
            // Lollipop and later use the full setButtonText logic; older versions only toggle the
            // next button and the indicator.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setButtonText(position);
            } else {
                if (position > 0) {
                    btnNext.setVisibility(View.INVISIBLE);
                    if (position < deviceWidth * totalNoOfPages) {
                        circlePageIndicator.setVisibility(View.VISIBLE);
                    }
                } else {
                    circlePageIndicator.setVisibility(View.INVISIBLE);
                }
            }

            sv_onboarding.post(new Runnable() {
                @Override
                public void run() {
                    // Scrolling may have been turned off through DisableScrollEvents, so it is
                    // turned back on before a programmatic scroll.
                    if (!sv_onboarding.isScrollEnabled()) {
                        sv_onboarding.setScrollingEnabled(true);
                    }
                    // Scrolls by the difference from the current X; from 1080 to 2160 this is
                    // startCustomScrollTo(1080, 0, 1080, 0).
                    sv_onboarding.startCustomScrollTo(sv_onboarding.getCurrentScrollXValue(),
                            0, position - sv_onboarding.getCurrentScrollXValue(), 0);
                }
            });

        }
    }

    @Override
    public void scrollToNextScreen() {
        nextFragmentPosition = currentScrollPosition + deviceWidth;
        scrollViewToPosition(nextFragmentPosition);
    }

    /**
     * Returns a new grid fragment whose arguments carry "fragment_state". States 66 and 77 also
     * carry a pinching or swipe flag set to false, and any other value leaves the bundle empty.
     * startGridOrListAnimations uses 55, 66 and 77 for the grid info, pinching and flick pages.
     */
    public j getCurrentGridFragment(int state) {
        OnboardingNoteCardGridFragment gridFragment = new OnboardingNoteCardGridFragment();
        Bundle gridData = new Bundle();
        switch (state) {
            case 55:
                gridData.putInt("fragment_state", 55);
                break;
            case 66:
                gridData.putInt("fragment_state", 66);
                gridData.putBoolean("disable_grid_pinching", false);
                break;
            case 77:
                gridData.putInt("fragment_state", 77);
                gridData.putBoolean("disable_grid_swipe", false);
                break;
        }
        gridFragment.setArguments(gridData);
        return gridFragment;
    }

    /**
     * As for the grid: state 33 also sets the list pinching flag to false, 44 sets only the state,
     * and any other value leaves the arguments empty.
     */
    public j getCurrentListFragment(int state) {

        OnboardingNoteCardListFragment listFragment = new OnboardingNoteCardListFragment();
        Bundle listData = new Bundle();
        switch (state) {
            case 33:
                listData.putInt("fragment_state", 33);
                listData.putBoolean("disable_list_pinching", false);
                break;
            case 44:
                listData.putInt("fragment_state", 44);
                break;
        }
        listFragment.setArguments(listData);
        return listFragment;
    }

    /**
     * Sizes the three home-page covers from the notebook dimensions, loads their previews and
     * tilts the side covers by ±30 degrees. It requires at least ten public covers, because
     * indices 7 to 9 are read.
     */
    private void setImageWidthHeightAndRotation() {
        int marginperc = NoteBookApplication.getContext().getResources().getInteger(R.integer.note_book_margin_perc);
        int totalWidth = DisplayUtils.getNoteBookWidth(marginperc, mActivity);
        int totalHeight = DisplayUtils.getmNoteBookHeight(marginperc, mActivity);
        // Worked example: totalWidth 400 gives 340 at 85 percent, coverMarginRight (400 - 340) / 2
        // = 30, and noteBookWidth 310. The side covers are then 280 wide and the centre cover 310.
        noteBookWidth = (int) (((double) (totalWidth * 8.5)) / 10);
        noteBookHeight = (int) (((double) (totalHeight * 8.5)) / 10);
        coverMarginRight = (totalWidth - noteBookWidth) / 2;
        coverMarginBottom = (totalHeight - noteBookHeight) / 2;
        noteBookWidth -= coverMarginRight;
        noteBookHeight -= coverMarginBottom;
        coversList = new ArrayList<>();

        ZAppDataHelper appDataHelper = new ZAppDataHelper(mActivity);
        publicCovers = appDataHelper.getAllPublicCovers();
        for (int i = 7; i < 10; i++) {
            ZCover publicCover = new ZCover();
            publicCover.setId(-1L);
            publicCover.setAsset(false);
            publicCover.setPath(publicCovers.get(i).getPath());
            publicCover.setPreviewPath(publicCovers.get(i).getPreviewPath());
            publicCover.setStock(true);
            publicCover.setStatus(8002);
            coversList.add(publicCover);
        }

        RelativeLayout.LayoutParams imgCoverParams = new RelativeLayout.LayoutParams(noteBookWidth - coverMarginRight,
                noteBookHeight - coverMarginBottom);
        imgCoverParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        imgCoverParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        if (Build.VERSION.SDK_INT >= 17) {
            imgCoverParams.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
        }
        imgTopLeft.setLayoutParams(imgCoverParams);
        // The left cover shows list entry 0, the right cover entry 2 and the centre cover entry 1.
        cacheUtils.loadNoteBookCover(imgTopLeft, coversList.get(0).getPreviewPath());

        imgCoverParams = new RelativeLayout.LayoutParams(noteBookWidth - coverMarginRight,
                noteBookHeight - coverMarginBottom);
        imgCoverParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        imgCoverParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        if (Build.VERSION.SDK_INT >= 17) {
            imgCoverParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
        }
        imgTopRight.setLayoutParams(imgCoverParams);
        cacheUtils.loadNoteBookCover(imgTopRight, coversList.get(2).getPreviewPath());

        imgCoverParams = new RelativeLayout.LayoutParams(noteBookWidth, noteBookHeight);
        imgCenter.setLayoutParams(imgCoverParams);
        cacheUtils.loadNoteBookCover(imgCenter, coversList.get(1).getPreviewPath());
        imgTopLeft.setRotation(30);
        imgTopRight.setRotation(-30);
    }

    /**
     * Runs once after the first tablet layout. It pushes the rotated side covers out to the screen
     * edges, centres the middle cover on the full screen with 10 dp extra top padding, and records
     * the From and To coordinates for the scroll animation.
     */
    private void setHomePageImageCoordinates() {

        Point point = getRotatedPoint(imgTopLeft.getWidth() / 2, imgTopLeft.getHeight() / 2, 0, 0, 30);
        // The x is negated so that the rotated cover's corner, which moves inward, ends up at the
        // left edge; the right cover gets the mirrored shift through its margins.
        imgTopLeft.setX(-point.x);
        imgTopLeft.setY(point.y);

        RelativeLayout.LayoutParams imgTopRightParams = new RelativeLayout.LayoutParams(
                noteBookWidth - coverMarginRight, noteBookHeight - coverMarginBottom);
        imgTopRightParams.leftMargin = totalScreenWidth - imgTopRight.getWidth() + point.x;
        imgTopRightParams.topMargin = point.y;
        imgTopRightParams.rightMargin = -point.x;
        imgTopRight.setLayoutParams(imgTopRightParams);

        int welcomeViewToTopPadding = DisplayUtils.dpToPx(mActivity, 10);
        int marginperc = NoteBookApplication.getContext().getResources().getInteger(R.integer.note_book_margin_perc);
        int coverCenterX = (int) ((totalScreenWidth / 2) - (imgCenter.getWidth() / 2)
                - coverMarginRight + (marginperc / 2));
        int coverCenterY = (int) ((totalScreenHeight / 2)
                - (imgCenter.getHeight() / 2)) - tvSkip.getHeight()
                - circlePageIndicator.getHeight() - coverMarginBottom + welcomeViewToTopPadding;
        imgCenter.setX(coverCenterX);
        // The centre cover is placed 2 pixels below the computed Y, while the To values below use
        // that placed Y.
        imgCenter.setY(coverCenterY + 2);

        leftImageFromX = imgTopLeft.getX();
        leftImageFromY = imgTopLeft.getY();
        leftImageToX = imgCenter.getX() - imgTopLeft.getWidth() - coverMarginRight - (marginperc / 2);
        leftImageToY = imgCenter.getY() + (coverMarginBottom / 2) + (welcomeViewToTopPadding / 2);
        rightImageFromX = totalScreenWidth - imgTopRight.getWidth() + point.x;
        rightImageFromY = point.y;
        rightImageToX = imgCenter.getX() + (imgCenter.getWidth() + coverMarginRight) + marginperc;
        rightImageToY = imgCenter.getY() + (coverMarginBottom / 2) + (welcomeViewToTopPadding / 2);
    }

    /**
     * Puts the welcome text midway between the bottom of the centre cover and the next button,
     * offset by half the screen space outside the onboarding box, and centres it on its own
     * height. Example: display 1600 and box 1200 give 200; with next Y 1000, cover Y 300 and
     * height 400, (1200 + 700) / 2 = 950, and a 60-pixel text gives 920.
     */
    private void setWelcomeTextParams() {
        RelativeLayout.LayoutParams tvWelcomeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        int totalHeight = DisplayUtils.getDisplayHeight(mActivity);
        int orientation = NoteBookApplication.getContext().getResources().getConfiguration().orientation;
        int sugestionPopHeight = (totalHeight - DisplayUtils.getOnboardingHeight(mActivity)) / 2;
        int spaceBwnTabAndNotebook = (int) (((sugestionPopHeight + btnNext.getY()) + imgCenter.getY() + imgCenter.getHeight()) / 2);
        spaceBwnTabAndNotebook = spaceBwnTabAndNotebook - (tv_welcome_tab.getHeight() / 2);
        tvWelcomeParams.topMargin = spaceBwnTabAndNotebook;
        tvWelcomeParams.rightMargin = coverMarginRight;
        tv_welcome_tab.setGravity(Gravity.CENTER_HORIZONTAL);
        tv_welcome_tab.setLayoutParams(tvWelcomeParams);
    }

    /**
     * Starts the demo for the page a scroll settled on; pages 0 and 1 have none. In the normal
     * flow with deviceWidth 1000, 2000, 3000 and 4000 run grid states 55, 66 and 77, and 5000 and
     * 6000 run list states 33 and 44.
     */
    private void startGridOrListAnimations(final int position) {
        if (position > deviceWidth) {
            if ((position >= deviceWidth * gridInfoPageId && position <= deviceWidth * gridFlickPageId)) {
                if (gridFragment != null) {
                    if (position == deviceWidth * gridInfoPageId) {
                        gridFragment.startGridViewAnimations(55);
                    } else if (position == deviceWidth * gridPinchingPageId) {
                        gridFragment.startGridViewAnimations(66);
                    } else {
                        // Entering the flick page resets the list's state to -1, and the list
                        // pinching page does the same to the grid, so the neighbouring demo starts
                        // fresh.
                        listFragment.setFragmentState(-1);
                        gridFragment.startGridViewAnimations(77);
                        gridFragment.scrollEnds();
                    }
                }
            } else if (position >= deviceWidth * listPinchingPageId && position <= deviceWidth * listDoubleTapPageId) {
                if (listFragment != null) {
                    if (position == deviceWidth * listPinchingPageId) {
                        gridFragment.setFragmentState(-1);
                        listFragment.startListViewAnimations(33);
                    } else {
                        listFragment.startListViewAnimations(44);
                    }
                }
            }
        }
    }

    /**
     * Fades a view in or out over 400 ms and applies the target visibility only when the fade
     * ends. fillAfter is false, so the view's alpha returns to normal and the visibility setting
     * alone decides what shows.
     */
    private void setAlphaAnimation(final View view, final int visibility) {
        isbtnAnimationRunning = true;
        AlphaAnimation alphaAnimation;
        if (visibility == View.VISIBLE) {
            alphaAnimation = new AlphaAnimation(0f, 1f);
        } else {
            alphaAnimation = new AlphaAnimation(1f, 0f);
        }

        alphaAnimation.setDuration(400);
        alphaAnimation.setFillAfter(false);

        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(visibility);
                isbtnAnimationRunning = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        view.startAnimation(alphaAnimation);
    }

    /**
     * Email sign-in slides the accounts view up in sign-in mode. The Google path logs a tap and
     * opens the account chooser with fixed parameters; the result arrives in iamTokenCallback.
     */
    private void signIn(boolean useGoogle) {
        final IAMOAuth2SDK iamoAuth2SDK = IAMOAuth2SDK.getInstance(getContext());
        if (!useGoogle) {
            accountsView.setVisibility(View.VISIBLE);
            accountsViewShown = true;
            accountsView.signIn();
            ObjectAnimator animator = ObjectAnimator.ofFloat(accountsView, "translationY", 0);
            animator.start();
        } else {
            Analytics.INSTANCE.logEvent("ON_BOARDING", "ON_BOARDING", "GOOGLE_SIGN_IN_TAP");
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("signOps", "2");
            hashMap.put("is_android", "true");
            iamoAuth2SDK.presentAccountChooser(mActivity, iamTokenCallback, hashMap);
        }
    }

    /**
     * Returns true when Back closed the accounts view, and false so the caller can handle Back
     * otherwise. The flag is cleared at once, while the view is hidden only after the slide-down
     * animation ends.
     */
    public boolean backPress() {
        boolean consumed = true;
        if (accountsViewShown) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(accountsView, "translationY", DisplayUtils.getDisplayHeight(mActivity));
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    accountsView.setVisibility(View.GONE);
                }
            });
            animator.start();
            accountsViewShown = false;
        } else {
            consumed = false;
        }
        return consumed;
    }

    /**
     * Same slide-up as the email sign-in path, but in sign-up mode.
     */
    private void signUp() {
        accountsView.setVisibility(View.VISIBLE);
        accountsViewShown = true;
        accountsView.signUp();
        ObjectAnimator animator = ObjectAnimator.ofFloat(accountsView, "translationY", 0);
        animator.start();
    }

    /**
     * Click handling for three buttons looked up by id. Not now and sign up finish with modes 0
     * and 2; sign in only saves onboarding as done and stays.
     */
    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.not_now_btn:
                UserPreferences.getInstance().saveOnBoardDone(true);
                intent.putExtra("mode", 0);
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();
                break;
            case R.id.sign_in_btn:
                UserPreferences.getInstance().saveOnBoardDone(true);
                break;
            case R.id.sign_up_btn:
                UserPreferences.getInstance().saveOnBoardDone(true);
                intent.putExtra("mode", 2);
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();
                break;
        }
    }

    @Override
    public void setTouchEvent(MotionEvent event) {
        sv_onboarding.setGridTouchDown(event);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Forwards touches on the tablet main layout to the scroll view, so gestures outside the
        // pages still scroll them.
        return sv_onboarding.onTouchEvent(event);
    }

    @Override
    public void OnTouchListener(MotionEvent event, int id) {

    }

    @Override
    public void DisableScrollEvents(boolean flag) {
        if (flag) {
            sv_onboarding.setScrollingEnabled(false);
        } else {
            sv_onboarding.setScrollingEnabled(true);
        }
    }

    @Override
    public void DisableAnimation(int i) {
        switch (i) {
            default:
                break;
        }

    }

    /**
     * Shows the chosen public cover in the centre with its neighbours on either side, so the first
     * and last covers, which lack a neighbour, are ignored. Example: position 5 puts cover 5 in
     * the centre, 4 on the left and 6 on the right.
     */
    @Override
    public void OnCoverSelected(int position) {
        if (publicCovers != null && coversList != null && position != 0 && position != publicCovers.size() - 1) {
            for (int i = 0; i < 3; i++) {
                ZCover zCover = coversList.get(i);
                switch (i) {
                    case 0:
                        zCover.setPath(publicCovers.get(position).getPath());
                        zCover.setPreviewPath(publicCovers.get(position).getPreviewPath());
                        cacheUtils.loadNoteBookCover(imgCenter, zCover.getPreviewPath());
                        break;
                    case 1:
                        zCover.setPath(publicCovers.get(position - 1).getPath());
                        zCover.setPreviewPath(publicCovers.get(position - 1).getPreviewPath());
                        cacheUtils.loadNoteBookCover(imgTopLeft, zCover.getPreviewPath());
                        break;
                    case 2:
                        zCover.setPath(publicCovers.get(position + 1).getPath());
                        zCover.setPreviewPath(publicCovers.get(position + 1).getPreviewPath());
                        cacheUtils.loadNoteBookCover(imgTopRight, zCover.getPreviewPath());
                        break;
                }
            }
        }
    }

    @Override
    public void onHorizontalScrollChanged(int scrollOffset, int state) {
        // For state 1 the offset is snapped to a page boundary and scrolled there. For state 0 the
        // running grid or list demo is cancelled on Lollipop and later.
        if (state == 1) {
            int scrollX = getScrollX(scrollOffset);
            scrollViewToPosition(scrollX);
        } else if (state == 0) {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cancelGridandListAnimations();
            }
        }
    }

    @Override
    public void onScrollUpdateListener(int scrollX) {
        if (!isInMultiWindowModeActive() && sv_onboarding.isScrollEnabled()) {
            if (scrollX <= deviceWidth) {
                if (isTablet) {
                    if (coverFlowFragment != null && !isGettingStartedGuide) {
                        startHomePageNotebookAnimation(scrollX);
                        if (scrollX == deviceWidth) {
                            coverFlowFragment.setCoverFlowFragmentVisibility(View.VISIBLE);
                            rlBaseScreenLayout.setVisibility(View.INVISIBLE);
                        } else {
                            coverFlowFragment.setSelection();
                            rlBaseScreenLayout.setVisibility(View.VISIBLE);
                            coverFlowFragment.setCoverFlowFragmentVisibility(View.INVISIBLE);
                        }
                    }
                }
            } else if ((scrollX >= deviceWidth * gridInfoPageId
                    && scrollX <= deviceWidth * gridFlickPageId)) {
                if (gridFragment != null) {
                    gridFragment.setGridViewXOffset(scrollX - (deviceWidth * gridInfoPageId));
                }
            } else if (scrollX >= deviceWidth * listPinchingPageId
                    && scrollX <= deviceWidth * listDoubleTapPageId) {
                if (listFragment != null) {
                    listFragment.setListViewXOffset(scrollX - (deviceWidth * listPinchingPageId));
                }
            } else if (scrollX > deviceWidth && !isGettingStartedGuide) {
                coverFlowFragment.setCoverFlowFragmentVisibility(View.VISIBLE);
                rlBaseScreenLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onSwipeLeft(int mScrollLeft) {
        int swipeScrollX;
        if (currentScrollPosition != 0) {
            swipeScrollX = currentScrollPosition - deviceWidth;
            scrollViewToPosition(swipeScrollX);
        }
    }

    @Override
    public void onSwipeRight(int mScrollLeft) {
        int swipeScrollX;
        // Stops at the last page (the login page, or the last list page in the guide).
        int lastPageId = isGettingStartedGuide ? listDoubleTapPageId : totalNoOfPages;
        // In the guide this stops at listDoubleTapPageId, 5 * deviceWidth; in the normal flow at 7
        // * deviceWidth.
        if (currentScrollPosition != lastPageId * deviceWidth) {
            swipeScrollX = currentScrollPosition + deviceWidth;
            scrollViewToPosition(swipeScrollX);
        }
    }

    @Override
    public void onScrollEnd(int scrollPosition) {
        setButtonText(scrollPosition);
        startGridOrListAnimations(scrollPosition);
    }

    /**
     * Maps the first-page offset onto the side covers. Rotation is (deviceWidth - x) /
     * (deviceWidth / 30), so with deviceWidth 1200 it is 30 degrees at 0, 15 at 600 and 0 at 1200.
     * Each coordinate moves linearly from its From to its To value; for example, from -88 to 300
     * gives 106 at x = 600.
     */
    private void startHomePageNotebookAnimation(int xPosition) {
        int rotationValue = deviceWidth/30;
        rotationValue = (deviceWidth - xPosition)/rotationValue;
        imgTopLeft.setRotation(rotationValue);
        imgTopRight.setRotation(-rotationValue);
        // The ratio is deviceWidth per pixel of travel, so dividing the remaining scroll by it
        // gives the distance still left before To.
        float leftTranslationX = deviceWidth / Math.abs(leftImageToX - leftImageFromX);
        leftTranslationX = (float) (leftImageToX - ((float) (deviceWidth - xPosition) / (float) leftTranslationX));
        imgTopLeft.setX(leftTranslationX);
        float leftTranslationY = deviceWidth / Math.abs(leftImageToY - leftImageFromY);
        leftTranslationY = (float) (leftImageToY - (float) (deviceWidth - xPosition) / (float) leftTranslationY);
        imgTopLeft.setY(leftTranslationY);
        float rightTranslationX = deviceWidth / Math.abs(rightImageToX - rightImageFromX);
        rightTranslationX = (float) (rightImageToX + ((float) (deviceWidth - xPosition) / (float) rightTranslationX));
        imgTopRight.setX(rightTranslationX);
        float rightTranslationY = deviceWidth / Math.abs(rightImageToY - rightImageFromY);
        rightTranslationY = (float) (rightImageToY - ((float) (deviceWidth - xPosition) / (float) rightTranslationY));
        imgTopRight.setY(rightTranslationY);
    }

    /**
     * Cancels the grid demo on the grid pinching and flick pages, or the list demo on the list
     * pinching page; other pages are left alone.
     */
    private void cancelGridandListAnimations() {
        if ((currentScrollPosition >= deviceWidth * gridPinchingPageId
                && currentScrollPosition <= deviceWidth * gridFlickPageId)) {
            gridFragment.cancelAnimation(55);
        } else if (currentScrollPosition == deviceWidth * listPinchingPageId) {
            listFragment.cancelAnimation();
        }
    }

    /**
     * Snaps an offset to the nearest page boundary, with exactly half a page rounding down. With
     * deviceWidth 1000, 1500 gives 1000 and 1501 gives 2000. Offsets outside 0 to totalNoOfPages *
     * deviceWidth give 0.
     */
    public int getScrollX(int xPosition) {
        int scrollPosition = 0;
        for (int i = 0; i < totalNoOfPages; i++) {

            int s = deviceWidth * i;
            int e = deviceWidth * (i + 1);
            if ((xPosition >= s && xPosition <= e)) {
                int half = deviceWidth / 2;
                scrollPosition = ((xPosition > (half + s)) ? e : s);
                break;
            }
        }
        return scrollPosition;
    }

    /**
     * Like getScrollX but chooses by direction: 0 gives the page start, any other value gives the
     * page end.
     */
    public int getSwipeX(int xPosition, int direction) {
        int scrollPosition = 0;
        for (int i = 0; i < totalNoOfPages; i++) {
            int s = deviceWidth * i;
            int e = deviceWidth * (i + 1);
            if ((xPosition >= s && xPosition <= e)) {
                scrollPosition = (direction == 0) ? s : e;
                break;
            }
        }
        return scrollPosition;
    }

    /**
     * Hides the navigation controls and the home layout and shows not now. A false argument
     * restores nothing.
     */
    public void hideViewsForMultiWindow(boolean isFlag) {
        if (isFlag) {
            tvSkip.setVisibility(View.GONE);
            btnNext.setVisibility(View.GONE);
            tvNotNow.setVisibility(View.VISIBLE);
            btnMandatoryLogin.setVisibility(View.GONE);
            circlePageIndicator.setVisibility(View.GONE);
            rlBaseScreenLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Tints the skip text while it is pressed on the last page and restores it on release or
     * cancel. It returns false so the normal click handling still runs.
     */
    public class CustomTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (currentScrollPosition == deviceWidth * totalNoOfPages) {
                        tvSkip.setTextColor(NoteBookApplication.getContext().getResources().getColor(R.color.onboarding_txt_skip_bg_touch));
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    if (currentScrollPosition == deviceWidth * totalNoOfPages) {
                        tvSkip.setTextColor(NoteBookApplication.getContext().getResources().getColor(R.color.onboarding_txt_skip_bg));
                    }
                    break;
            }
            return false;
        }
    }
}
