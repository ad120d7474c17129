/*
 * Runs the first-run onboarding walkthrough as one horizontally paged strip: a home page, a
 * cover-flow demo, three grid-gesture pages, two list-gesture pages and a final account page, or
 * only the cover-flow, grid and list pages when opened as a getting-started guide. Each page is
 * deviceWidth pixels wide, so currentScrollPosition, the page indicator, the button states and the
 * grid and list animation offsets are all multiples or fractions of that one value. Scroll
 * callbacks from CustomHorizontalScrollView snap to a page through getScrollX and
 * scrollViewToPosition, and onScrollEnd then updates the buttons and starts that page's gesture
 * demo. The exit paths mark onboarding done and pass an Intent carrying a mode extra either to
 * NoteBookActivity in place or back as the activity result. The sign-in paths first fetch the user
 * profile and log out again when it is missing, inactive or fails to load.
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
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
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

import com.zoho.accounts.zohoaccounts.IAMOAuthSDK;
import com.zoho.accounts.zohoaccounts.IAMTokenCallback;
import com.zoho.androidutils.widget.CustomTextView;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.accounts.AccountOptions;
import com.zoho.notebook.accounts.AccountUtil;
import com.zoho.notebook.accounts.LogInListener;
import com.zoho.notebook.activities.NoteBookActivity;
import com.zoho.notebook.nb_data.analytics.Analytics;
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
import com.zoho.notebook.widgets.ProgressDialog;
import com.zoho.notebook.widgets.ShadowImageView;
import com.zoho.notebook.zmastermodel.ZPublicCover;
import com.zoho.notebook.zusermodel.ZCover;
import com.zoho.notebook.zusermodel.ZNote;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import retrofit2.Call;

/**
 * Acts as the listener for its page fragments (OnboardingInterface), for the custom scroll view
 * and for touches on the tablet main layout, so paging is driven by callbacks from all three into
 * this one instance.
 */
public class OnboardingFragment extends OnboardingBaseFragment implements OnboardingInterface,
        CustomHorizontalScrollView.onHorizontalScrollListener, View.OnClickListener, View.OnTouchListener {

    /**
     * Read from the isStartedGuide argument in onViewCreated before createPageIds runs; true
     * selects the shorter guide page set, hides the home and account controls in addFragments, and
     * makes setButtonText return at once.
     */
    public boolean isGettingStartedGuide = false;

    private RelativeLayout rlOnboardingView;
    private RelativeLayout rlBaseScreenLayout;
    private RelativeLayout rlonboarding_mainlayout;
    private CustomTextView tv_welcome_tab;

    private TextView btnNext;
    private View btnMandatoryLogin;
    private ShadowImageView imgTopLeft;
    private ShadowImageView imgTopRight;
    private ShadowImageView imgCenter;
    /**
     * True while the accounts panel is slid up; backPress reads it to decide whether the back key
     * is consumed here.
     */
    private boolean accountsViewShown = false;
    private AccountsView accountsView;
    /**
     * Set for the 400 ms of a fade started by setAlphaAnimation and cleared when it ends, so
     * setButtonText and setButtonVisibility do not start a second fade on a view that is already
     * fading.
     */
    private boolean isbtnAnimationRunning = false;
    /**
     * Page indexes; a page's scroll offset is its index times deviceWidth. createPageIds fills
     * them, and in guide mode homePageId and zohoLoginPageId keep their default 0.
     */
    private int homePageId;
    private int coverFlowPageId;
    private int gridInfoPageId;
    private int gridPinchingPageId;
    private int gridFlickPageId;
    private int listPinchingPageId;
    private int listDoubleTapPageId;
    private int zohoLoginPageId;
    /**
     * Index of the final page in normal mode, so the account page sits at deviceWidth * 7 and the
     * indicator gets eight dots (pages 0 to 7); guide mode stops paging at listDoubleTapPageId
     * instead.
     */
    private int totalNoOfPages = 7;

    /**
     * Target offset of the latest scrollViewToPosition call rather than the live scroll X; Next,
     * Skip and both swipe handlers step from it in whole pages.
     */
    private int currentScrollPosition;
    /**
     * Width of one page in pixels: the full display on phones, and on tablets the onboarding panel
     * width or, in guide mode, the guide dialog width.
     */
    private int deviceWidth;
    /**
     * Display size captured once in InitializeControls and used to place the tablet home-page
     * notebooks.
     */
    private int totalScreenWidth;
    private int totalScreenHeight;
    private boolean isTablet = false;

    private CustomHorizontalScrollView sv_onboarding;
    private OnboardingCirclePageIndicator circlePageIndicator;
    private LinearLayout ll_onboarding;

    private IntroFragment introFragment;
    private OnboardingNoteCoverFlowFragment coverFlowFragment;
    private OnboardingNoteCardListFragment listFragment;
    private OnboardingNoteCardGridFragment gridFragment;

    /**
     * Sample notes held statically, so every instance sees the same objects;
     * generateOnboardingNotes replaces all six each time the controls are initialised.
     */
    public static ZNote onboardingTextNote, onboardingCheckNote, onboardingAudioNote, onboardingSketchNote, onboardingImageNote, onboardingFileNote;
    private CustomTextView tvSkip;
    private CustomTextView tvNotNow;
    /**
     * Notebook image sizes and margins worked out in setImageWidthHeightAndRotation; the two side
     * images use these sizes reduced once more by the margins.
     */
    private int noteBookWidth;
    private int noteBookHeight;
    private int coverMarginRight;
    private int coverMarginBottom;
    /**
     * The three covers shown on the tablet home page, built from public covers 7 to 9; this list
     * is created only on the tablet path.
     */
    private List<ZCover> coversList;
    private List<ZPublicCover> publicCovers;
    private CacheUtils cacheUtils;

    /**
     * HTML strings that colour the account prompt and the sign-in word separately, one pair of
     * colours for the normal state and a lighter pair for the pressed state.
     */
    private String txt_zohoLogin;
    private String txt_zohoLoginPressed;
    private MandatoryLoginView mandatoryLoginView;
    /**
     * Milliseconds that Next, Skip and Not now wait before acting on a tap.
     */
    private long onClickDelay = 300;
    /**
     * Offset requested by the most recent scrollToNextScreen call.
     */
    private int nextFragmentPosition;
    /**
     * Start and end coordinates of the two side notebooks on the tablet home page;
     * startHomePageNotebookAnimation interpolates between them while the first page scrolls away,
     * and setDeviceConfigurations moves the end points after a configuration change.
     */
    private float leftImageFromX, leftImageFromY, leftImageToX, leftImageToY;
    private float rightImageFromX, rightImageFromY, rightImageToX, rightImageToY;
    private ProgressDialog progressDialog;

    /**
     * Receives the outcome of the native Google token request made by signIn(true) and turns a
     * token into a signed-in user by fetching that user's profile.
     */
    private IAMTokenCallback iamTokenCallback = new IAMTokenCallback() {
        // Shows the progress dialog, then requests the profile with the authtoken string from the
        // response bundle, passing null prefix values to RestClient.cloud, unlike the
        // accounts-panel path which forwards the prefix values it receives.
        @Override
        public void onTokenFetchComplete(Bundle response) {
            if (progressDialog != null) {
                progressDialog.show();
            }
            Analytics.INSTANCE.logEvent(OnboardingFragment.class.getName(), "ON_BOARDING", "GOOGLE_SIGN_IN_SUCCESS");
            final AccountUtil accountUtil = new AccountUtil(mActivity);
            RestClient
                    .cloud(null, null, false)
                    .getUserProfile(response.getString("authtoken"), "")
                    .enqueue(new APICallback<APIUserProfileResponse>(null) {
                        // An API error clears the logged-in flag and logs out; no Intent is sent,
                        // so the user stays on the onboarding screen.
                        @Override
                        public void failure(APIError restError) {
                            if (progressDialog != null) {
                                progressDialog.hide();
                            }
                            // reset login to false
                            accountUtil.setLoggedIn(false);
                            // Every logout in this file is built the same way: mode 2 and the same
                            // fixed analytics key, with the result ignored in this callback.
                            AccountOptions options = new AccountOptions();
                            options.setGoogleAnalyticsKey("UA-00000000-0");
                            options.setMode(2);
                            accountUtil.logout(new AccountUtil.LogoutListener() {
                                @Override
                                public void onLogout(String result) {

                                }
                            }, options);
                        }

                        @Override
                        public void success(APIUserProfileResponse userDetail, Headers headers) {
                            if (userDetail != null) {
                                // Only an active account completes sign-in: the login flag,
                                // username and email are stored, onboarding is marked done, and an
                                // Intent with mode 3 and the profile as userResponse is handed
                                // over.
                                if (userDetail.isActive_account()) {
                                    accountUtil.setLoggedIn(true);
                                    accountUtil.setUsername(userDetail.getUsername());
                                    accountUtil.setUserEmail(userDetail.getEmail());
                                    UserPreferences userPreferences = new UserPreferences();
                                    userPreferences.saveOnBoardDone(true);
                                    Intent intent = new Intent();
                                    intent.putExtra("mode", 3);
                                    intent.putExtra("userResponse", userDetail);
                                    if (mActivity != null) {
                                        // NoteBookActivity handles the Intent without closing; any
                                        // other host gets it as a RESULT_OK result and finishes.
                                        // Most exit paths below repeat this same choice.
                                        if (mActivity instanceof NoteBookActivity) {
                                            ((NoteBookActivity) mActivity).performOperationAfterOnBoarding(intent);
                                        } else {
                                            mActivity.setResult(Activity.RESULT_OK, intent);
                                            mActivity.finish();
                                        }
                                    }
                                } else {
                                    // reset login to false
                                    accountUtil.setLoggedIn(false);
                                    AccountOptions options = new AccountOptions();
                                    options.setGoogleAnalyticsKey("UA-00000000-0");
                                    options.setMode(2);
                                    accountUtil.logout(new AccountUtil.LogoutListener() {
                                        @Override
                                        public void onLogout(String result) {

                                        }
                                    }, options);
                                }
                            } else {
                                // reset login to false
                                accountUtil.setLoggedIn(false);
                                // A null profile body gets the same logout as an inactive account.
                                AccountOptions options = new AccountOptions();
                                options.setGoogleAnalyticsKey("UA-00000000-0");
                                options.setMode(2);
                                accountUtil.logout(new AccountUtil.LogoutListener() {
                                    @Override
                                    public void onLogout(String result) {

                                    }
                                }, options);
                            }
                            // Dismissed here after any success response, whereas the two failure
                            // callbacks only hide it.
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                        }

                        // Transport failures: an unknown host only clears the flag and shows the
                        // server-down toast, while any other throwable also runs the logout.
                        @Override
                        public void onFailure(Call<APIUserProfileResponse> call, Throwable t) {
                            accountUtil.setLoggedIn(false);
                            t.printStackTrace();
                            if (t instanceof UnknownHostException) {
                                // internet error
                                Toast.makeText(mActivity, R.string.server_down, Toast.LENGTH_SHORT).show();
                            } else {
                                // reset login to false
                                AccountOptions options = new AccountOptions();
                                options.setGoogleAnalyticsKey("UA-00000000-0");
                                options.setMode(2);
                                accountUtil.logout(new AccountUtil.LogoutListener() {
                                    @Override
                                    public void onLogout(String result) {

                                    }
                                }, options);
                            }
                            if (progressDialog != null) {
                                progressDialog.hide();
                            }
                        }
                    });
        }

        // A failed token request only shows a toast; no state changes and the user stays on the
        // current page.
        @Override
        public void onTokenFetchFailed(Exception e) {
            Toast.makeText(getContext(), "something went wrong", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setRetainInstance keeps this fragment instance, with its fields, across activity
        // re-creation such as a rotation, which onConfigurationChanged then adjusts.
        setRetainInstance(true);
        return inflater.inflate(R.layout.onboarding_main_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The tablet flag must be known before InitializeControls, which picks the page width and
        // layout from it.
        if (DisplayUtils.isTablet()) {
            isTablet = true;
        }
        // The guide flag is read before createPageIds, and the page ids are set before
        // InitializeControls, because the controls, listeners and fragments added there depend on
        // both.
        if (getArguments() != null) {
            isGettingStartedGuide = getArguments().getBoolean("isStartedGuide", false);
        }
        createPageIds();
        InitializeControls(view);
        // Multi-window mode hides the paging controls from the start, just as
        // onConfigurationChanged does when the mode is entered later.
        boolean inMultiWindowModeActive = isInMultiWindowModeActive();
        hideViewsForMultiWindow(inMultiWindowModeActive);
    }

    public boolean getStartedGuide() {
        return isGettingStartedGuide;
    }

    /**
     * Returns the strip to page 0 and, 200 ms later, puts the grid and list demos back at offset
     * 0, then hides the accounts panel at once without the slide used by backPress.
     */
    public void resetValues(Bundle savedInstanceState) {
        scrollViewToPosition(0);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (gridFragment != null) {
                    gridFragment.setGridViewXOffset(0);
                }
                if (listFragment != null)
                    listFragment.setListViewXOffset(0);
            }
        }, 200);

        accountsViewShown = false;
        accountsView.setVisibility(View.GONE);
    }

    /**
     * Clears the host's menu items and, when hosted in NoteBookActivity, hides its action bar
     * while the walkthrough is shown.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        if (mActivity instanceof NoteBookActivity) {
            ((NoteBookActivity) mActivity).getSupportActionBar().hide();
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * In multi-window the controls are hidden only while the intro page is visible, and phones
     * also rebuild the intro views; outside multi-window only tablets reposition the home-page
     * notebooks and welcome text for the new display size.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean inMultiWindowModeActive = isInMultiWindowModeActive();
        if (inMultiWindowModeActive) {
            if (introFragment != null && !introFragment.isHidden()) {
                hideViewsForMultiWindow(inMultiWindowModeActive);
                if (!isTablet) {
                    introFragment.initViews();
                }
            }
        } else {
            if (isTablet) {
                setDeviceConfigurations();
                setWelcomeTextParams();
            }
        }
    }

    /**
     * Recomputes the tablet home-page layout from the current display size: it centres the middle
     * notebook, moves the side notebooks' end points next to it, and re-anchors the right notebook
     * past the right edge. The left notebook's start point is left as setHomePageImageCoordinates
     * recorded it.
     */
    private void setDeviceConfigurations() {
        int marginPerc = NoteBookApplication.getContext().getResources().getInteger(R.integer.note_book_margin_perc);
        int h = DisplayUtils.getDisplayHeight(mActivity);
        int w = DisplayUtils.getDisplayWidth(mActivity);

        // Centred horizontally, shifted left by coverMarginRight and right by half the margin
        // percentage; centred vertically, then raised by the Skip text, indicator and bottom
        // margin. Example: w 1600, image width 310, coverMarginRight 30, marginPerc 10 gives 800 -
        // 155 - 30 + 5 = 620.
        int centerImageXValue = ((w / 2) - (imgCenter.getWidth() / 2) - coverMarginRight + (marginPerc / 2));
        int centerImageYValue = ((h / 2) - (imgCenter.getHeight() / 2) - tvSkip.getHeight() - circlePageIndicator.getHeight() - coverMarginBottom);
        imgCenter.setX(centerImageXValue);
        imgCenter.setY(centerImageYValue);

        // The side notebooks end beside the centre one: the left one a full width plus margins to
        // its left, the right one just past its right edge, both lowered by half the bottom
        // margin.
        leftImageToX = imgCenter.getX() - imgTopLeft.getWidth() - coverMarginRight - (marginPerc / 2);
        leftImageToY = imgCenter.getY() + coverMarginBottom / 2;

        rightImageToX = imgCenter.getX() + imgCenter.getWidth() + coverMarginRight + marginPerc;
        rightImageToY = imgCenter.getY() + coverMarginBottom / 2;

        RelativeLayout.LayoutParams rlimgRightparams = new RelativeLayout.LayoutParams(noteBookWidth - coverMarginRight, noteBookHeight - coverMarginBottom);
        int degrees = 30;
        // Where a side image's top-left corner lands after a 30 degree turn about its centre; the
        // right image's margins use this offset so it sits partly past the display's right edge.
        Point startP = getRotatedPoint(imgTopLeft.getWidth() / 2, imgTopLeft.getHeight() / 2, 0, 0, degrees);
        rlimgRightparams.leftMargin = w - imgTopRight.getWidth() + startP.x;
        rlimgRightparams.topMargin = startP.y;
        rlimgRightparams.rightMargin = -startP.x;
        imgTopRight.setLayoutParams(rlimgRightparams);

        // New start X for the right notebook's movement; rightImageFromY keeps its earlier value.
        rightImageFromX = w - imgTopRight.getWidth() + startP.x;
    }

    /**
     * Looks up the views, sizes the strip for phone or tablet, installs the click and login
     * handlers, and adds the page fragments last. The layout listeners registered here call
     * introFragment, which addFragments creates; they run only after layout, by which time it
     * exists.
     */
    private void InitializeControls(View view) {
        cacheUtils = CacheUtils.getInstance(mActivity);

        totalScreenWidth = DisplayUtils.getDisplayWidth(mActivity);
        totalScreenHeight = DisplayUtils.getDisplayHeight(mActivity);

        // All page offsets are multiples of deviceWidth, so it has to match the width the scroll
        // view pages by. Example: a tablet onboarding width of 1200 puts page 2 at 2400 and the
        // account page at 8400.
        deviceWidth = totalScreenWidth;
        if (isTablet) {
            if (isGettingStartedGuide) {
                deviceWidth = DisplayUtils.getOnboardingDialogWidth(mActivity);
            } else {
                deviceWidth = DisplayUtils.getOnboardingWidth(mActivity);
            }
        }
        progressDialog = new ProgressDialog(mActivity, R.style.AppProgressDialogTheme);
        // Not cancelable, so the profile request it covers cannot be abandoned by a tap outside or
        // the back key.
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

        RelativeLayout.LayoutParams rlParams;
        // Tablets show the onboarding panel at a fixed size centred in the parent, plus a base
        // layer holding three notebook images that move as the first page scrolls; touches on the
        // main layout are forwarded to the scroll view through onTouch.
        if (isTablet) {
            rlParams = new RelativeLayout.LayoutParams(DisplayUtils.getOnboardingWidth(mActivity), DisplayUtils.getOnboardingHeight(mActivity));
            rlParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            rlBaseScreenLayout.setVisibility(View.VISIBLE);
            setImageWidthHeightAndRotation();
            rlonboarding_mainlayout.setOnTouchListener(this);
            // View sizes are zero until the first layout pass, so measuring waits for a global
            // layout callback; the listener removes itself first so this body runs once.
            rlBaseScreenLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            rlBaseScreenLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            // The intro page gets the scroll view's measured height, then the
                            // home-page notebooks and the welcome text are placed from measured
                            // sizes.
                            introFragment.setScrollViewHeight(sv_onboarding.getHeight());
                            setHomePageImageCoordinates();
                            setWelcomeTextParams();
                        }
                    });
        } else {
            // Phones fill the parent and never show the notebook base layer, so only the intro
            // height needs measuring.
            rlParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rlBaseScreenLayout.setVisibility(View.GONE);
            rlBaseScreenLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            rlBaseScreenLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            introFragment.setScrollViewHeight(sv_onboarding.getHeight());
                        }
                    });
        }
        rlOnboardingView.setLayoutParams(rlParams);

        // Eight dots in normal mode, one for each page 0 to 7; addFragments resets this to six in
        // guide mode, and scrollViewToPosition keeps the current dot in step with the offset.
        circlePageIndicator = (OnboardingCirclePageIndicator) view.findViewById(R.id.onboarding_indicator);
        circlePageIndicator.setCurrentItem(1);
        circlePageIndicator.setNumOfPages(totalNoOfPages + 1);
        circlePageIndicator.setFillColor(NoteBookApplication.getContext().getResources().getColor(R.color.onboarding_default_circle_indicator_fill_color));
        circlePageIndicator.setStrokeColor(NoteBookApplication.getContext().getResources().getColor(R.color.onboarding_default_circle_indicator_stroke_color));
        circlePageIndicator.setPageColor(NoteBookApplication.getContext().getResources().getColor(R.color.onboarding_default_circle_indicator_page_color));

        sv_onboarding = (CustomHorizontalScrollView) view.findViewById(R.id.sv_onboarding);
        sv_onboarding.setScrollListener(this);
        sv_onboarding.setOverScrollMode(View.OVER_SCROLL_NEVER);
        sv_onboarding.setFocusableInTouchMode(true);
        // The scroll view takes focus before its children, which keeps focus changes inside the
        // page fragments from scrolling the strip.
        sv_onboarding.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);

        generateOnboardingNotes();

        txt_zohoLogin = "<font color=#4a4a4a>" + NoteBookApplication.getContext().getResources().
                getString(R.string.onboarding_already_have_account) + "</font> <font color=#2698eb>" +
                NoteBookApplication.getContext().getResources().getString(R.string.COM_NOTEBOOK_SIGNIN) + "</font>";
        txt_zohoLoginPressed = "<font color=#dedede>" + NoteBookApplication.getContext().getResources().
                getString(R.string.onboarding_already_have_account) + "</font> <font color=#c2dded>" +
                NoteBookApplication.getContext().getResources().getString(R.string.COM_NOTEBOOK_SIGNIN) + "</font>";

        //button hide at starting point
        tvSkip.setVisibility(View.INVISIBLE);
        // Applies the page-0 state: Get started text, white background and Not now hidden. It
        // returns without changes in guide mode, multi-window or while the activity is finishing.
        setButtonText(0);

        setStatusBarColor(Color.BLACK);

        // Parks the accounts panel one display height below its layout position; signIn and signUp
        // slide it up to 0 and backPress slides it back down.
        accountsView.setTranslationY(DisplayUtils.getDisplayHeight(mActivity));

        accountsView.setAccountOptions(NoteBookApplication.getInstance().getAccountOptions());
        // The panel is prepared in sign-up mode; signIn and signUp switch its mode each time it is
        // opened.
        accountsView.signUp();
        // An empty click listener makes the panel clickable, so taps on it are consumed instead of
        // reaching the pages underneath.
        accountsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Handles credentials entered in the accounts panel: the profile is fetched with the
        // prefix values the panel supplies, and every outcome is reported through loginHandler
        // rather than by finishing here.
        accountsView.setLogInListener(new LogInListener() {
            @Override
            public void onLogIn(String authToken, String zuid, String dcl_prefix, String dcl_by, boolean is_prefix,
                                final AccountUtil.LoginHandler loginHandler, Context mActivity) {
                // The four-argument super version is called, so the prefix values are used only in
                // the RestClient call below.
                super.onLogIn(authToken, zuid, loginHandler, mActivity);

                // Uses the fragment's activity; the Context parameter of this method shadows the
                // name mActivity, hence the qualified access.
                final AccountUtil accountUtil = new AccountUtil(OnboardingFragment.this.mActivity);

                RestClient
                        .cloud(dcl_prefix, dcl_by, is_prefix)
                        .getUserProfile(authToken, "")
                        .enqueue(new APICallback<APIUserProfileResponse>(null) {
                            // The handler receives the API error message, or the generic
                            // unknown-error string when that message is empty, and only once the
                            // logout has completed.
                            @Override
                            public void failure(APIError restError) {
                                accountUtil.setLoggedIn(false);
                                AccountOptions options = new AccountOptions();
                                options.setGoogleAnalyticsKey("UA-00000000-0");
                                options.setMode(2);
                                accountUtil.logout(new AccountUtil.LogoutListener() {
                                    @Override
                                    public void onLogout(String result) {
                                        loginHandler.onFailure(TextUtils.isEmpty(restError.getMessage()) ? NoteBookApplication.getContext().getResources().getString(R.string.unknown_error) : restError.getMessage());
                                    }
                                }, options);
                            }

                            @Override
                            public void success(APIUserProfileResponse userDetail, Headers headers) {
                                if (userDetail != null) {
                                    // Active accounts report success with the profile; inactive
                                    // accounts and null bodies are logged out and reported with
                                    // the not-active message.
                                    if (userDetail.isActive_account()) {
                                        accountUtil.setLoggedIn(true);
                                        accountUtil.setUsername(userDetail.getUsername());
                                        accountUtil.setUserEmail(userDetail.getEmail());
                                        loginHandler.onSuccess(userDetail, true);
                                    } else {
                                        // reset login to false and show error message
                                        accountUtil.setLoggedIn(false);
                                        AccountOptions options = new AccountOptions();
                                        options.setGoogleAnalyticsKey("UA-00000000-0");
                                        options.setMode(2);
                                        accountUtil.logout(new AccountUtil.LogoutListener() {
                                            @Override
                                            public void onLogout(String result) {
                                                loginHandler.onFailure(NoteBookApplication.getContext().getResources().getString(R.string.account_not_active_notebook));
                                            }
                                        }, options);
                                    }
                                } else {
                                    // reset login to false and show error message
                                    accountUtil.setLoggedIn(false);
                                    AccountOptions options = new AccountOptions();
                                    options.setGoogleAnalyticsKey("UA-00000000-0");
                                    options.setMode(2);
                                    accountUtil.logout(new AccountUtil.LogoutListener() {
                                        @Override
                                        public void onLogout(String result) {
                                            loginHandler.onFailure(NoteBookApplication.getContext().getResources().getString(R.string.account_not_active_notebook));
                                        }
                                    }, options);
                                }
                            }

                            @Override
                            public void onFailure(Call<APIUserProfileResponse> call, Throwable t) {
                                accountUtil.setLoggedIn(false);
                                t.printStackTrace();
                                // An UnknownHostException shows a toast and notifies loginHandler.
                                // The local flag is reset, but logout is not called.
                                if (t instanceof UnknownHostException) {
                                    // internet error
                                    Toast.makeText(OnboardingFragment.this.mActivity, R.string.server_down, Toast.LENGTH_SHORT).show();
                                    loginHandler.onFailure(NoteBookApplication.getContext().getResources().getString(R.string.server_down));
                                } else {
                                    // reset login to false and show error message
                                    AccountOptions options = new AccountOptions();
                                    options.setGoogleAnalyticsKey("UA-00000000-0");
                                    options.setMode(2);
                                    accountUtil.logout(new AccountUtil.LogoutListener() {
                                        @Override
                                        public void onLogout(String result) {
                                            loginHandler.onFailure(NoteBookApplication.getContext().getResources().getString(R.string.unknown_error));
                                        }
                                    }, options);
                                }
                            }
                        });


            }

            // Completes onboarding after a panel login with mode 3 and the profile as
            // userResponse, in the same way as the token callback's success path.
            @Override
            public void onLogInFinished(APIUserProfileResponse userDetail, boolean isSuccess) {
                super.onLogInFinished(userDetail, isSuccess);
                UserPreferences userPreferences = new UserPreferences();
                userPreferences.saveOnBoardDone(true);
                Intent intent = new Intent();
                intent.putExtra("mode", 3);
                intent.putExtra("userResponse", userDetail);
                if (OnboardingFragment.this.mActivity != null) {
                    if (OnboardingFragment.this.mActivity instanceof NoteBookActivity) {
                        ((NoteBookActivity) OnboardingFragment.this.mActivity).performOperationAfterOnBoarding(intent);
                    } else {
                        OnboardingFragment.this.mActivity.setResult(Activity.RESULT_OK, intent);
                        OnboardingFragment.this.mActivity.finish();
                    }
                }

            }

            // A failed panel login closes the host activity without marking onboarding done or
            // setting a result.
            @Override
            public void onLogInFailed() {
                super.onLogInFailed();
                if (OnboardingFragment.this.mActivity != null) {
                    OnboardingFragment.this.mActivity.finish();
                }
            }
        });

        // The mandatory-login button completes onboarding with mode 1 and no further extras.
        btnMandatoryLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserPreferences userPreferences = new UserPreferences();
                userPreferences.saveOnBoardDone(true);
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

        // Next waits onClickDelay, then finishes with mode 2 when the last requested offset is the
        // final page, or otherwise moves one page on. Example: deviceWidth 1080 at offset 2160
        // scrolls to 3240; at 7560 it finishes.
        btnNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int currentXValue = currentScrollPosition;
                        if (currentXValue == (deviceWidth * totalNoOfPages)) {
                            UserPreferences userPreferences = new UserPreferences();
                            userPreferences.saveOnBoardDone(true);
                            Intent intent = new Intent();
                            intent.putExtra("mode", 2);
                            if (mActivity instanceof NoteBookActivity) {
                                ((NoteBookActivity) mActivity).performOperationAfterOnBoarding(intent);
                            } else {
                                mActivity.setResult(Activity.RESULT_OK, intent);
                                mActivity.finish();
                            }
                        } else if (currentXValue != (deviceWidth * totalNoOfPages)) {
                            scrollViewToPosition((currentXValue + deviceWidth));
                        }
                    }
                }, onClickDelay);
            }
        });

        // Skip has two roles chosen by its current text: when it shows the Not now string it
        // finishes with mode 0, otherwise it jumps to the final page and swaps itself for the Not
        // now view.
        tvSkip.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (tvSkip.getText().equals(NoteBookApplication.getContext().getResources().getString(R.string.COM_NOTEBOOK_ACCOUNT_TEXT_NOT_NOW))) {
                    Analytics.INSTANCE.logEvent(OnboardingFragment.class.getName(), "ON_BOARDING", "NOT_NOW");
                    // Detaching the listener stops a second tap from running the finish path
                    // again.
                    tvSkip.setOnClickListener(null);

                    UserPreferences userPreferences = new UserPreferences();
                    userPreferences.saveOnBoardDone(true);
                    Intent intent = new Intent();
                    intent.putExtra("mode", 0);
                    if (mActivity instanceof NoteBookActivity) {
                        ((NoteBookActivity) mActivity).performOperationAfterOnBoarding(intent);
                    } else {
                        mActivity.setResult(Activity.RESULT_OK, intent);
                        mActivity.finish();
                    }
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Captured before the jump, because scrollViewToPosition overwrites
                            // currentScrollPosition.
                            final int currentPosition = currentScrollPosition;
                            scrollViewToPosition(deviceWidth * totalNoOfPages);
                            tvNotNow.setVisibility(View.VISIBLE);
                            tvSkip.setVisibility(View.INVISIBLE);
                            circlePageIndicator.setVisibility(View.INVISIBLE);
                            // 300 ms later the demos are set to their end offsets: the grid range
                            // spans two page widths (gridInfoPageId to gridFlickPageId) and the
                            // list range one, the same local offsets onScrollUpdateListener gives
                            // on reaching their last pages. The grid's visibility call is skipped
                            // when Skip was tapped on the flick page.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (gridFragment != null) {
                                        gridFragment.setGridViewXOffset(deviceWidth * 2);
                                        if (currentPosition != (deviceWidth * gridFlickPageId))
                                            gridFragment.setGridViewVisibility();
                                    }
                                    if (listFragment != null)
                                        listFragment.setListViewXOffset(deviceWidth);
                                }
                            }, 300);
                        }
                    }, onClickDelay);
                }
            }
        });

        // Not now finishes with mode 0 after onClickDelay, and also detaches the Skip listener so
        // that view cannot repeat the finish.
        tvNotNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Analytics.INSTANCE.logEvent(OnboardingFragment.class.getName(), "ON_BOARDING", "NOT_NOW");
                        tvSkip.setOnClickListener(null);

                        UserPreferences userPreferences = new UserPreferences();
                        userPreferences.saveOnBoardDone(true);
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

        addFragments();
    }

    /**
     * Assigns page indexes. Guide mode starts with the cover flow at 0 and ends with the list
     * double-tap page at 5; normal mode puts the home page at 0, shifts the rest up by one and
     * gives the login page 7, equal to totalNoOfPages.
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
            //Keep the zohoLoginPageId value as highest
            zohoLoginPageId = 7;
        }
    }

    /**
     * Creates the page fragments and attaches them to the ll_onboarding container in page order.
     * The grid starts with state code 55 and the list with 33, the same codes
     * startGridOrListAnimations uses for their first demo pages.
     */
    public void addFragments() {

        gridFragment = (OnboardingNoteCardGridFragment) getCurrentGridFragment(55);
        listFragment = (OnboardingNoteCardListFragment) getCurrentListFragment(33);
        coverFlowFragment = new OnboardingNoteCoverFlowFragment();
        introFragment = new IntroFragment();
        // Intro page buttons: sign-up and sign-in open the accounts panel, the Google button
        // requests a native token, and Later finishes with mode 0.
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
                UserPreferences userPreferences = new UserPreferences();
                userPreferences.saveOnBoardDone(true);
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

        // Guide mode uses the activity's fragment manager, so the host has to be NoteBookActivity;
        // it adds only the three demo fragments in one transaction, hides the home layer and the
        // Next, login and Skip controls, and shows six dots starting at 0.
        if (isGettingStartedGuide) {
            rlBaseScreenLayout.setVisibility(View.GONE);
            btnNext.setVisibility(View.INVISIBLE);
            btnMandatoryLogin.setVisibility(View.INVISIBLE);
            tvSkip.setVisibility(View.INVISIBLE);
            ((NoteBookActivity) mActivity).getSupportFragmentManager().beginTransaction().
                    add(ll_onboarding.getId(), coverFlowFragment, "frag2").
                    add(ll_onboarding.getId(), gridFragment, "frag3").
                    add(ll_onboarding.getId(), listFragment, "frag4").
                    commit();
            circlePageIndicator.setNumOfPages(totalNoOfPages - 1);
            circlePageIndicator.setCurrentItem(0);
            circlePageIndicator.setVisibility(View.VISIBLE);
        } else {
            // Normal mode first pops any child back stack entries, then adds each fragment in its
            // own transaction and executes it at once, so they are attached one after another in
            // page order. In multi-window the demo pages are skipped and only the intro page is
            // added.
            FragmentManager fragmentManager = getChildFragmentManager();
            for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
                getChildFragmentManager().popBackStack();
            }
            if (!isInMultiWindowModeActive()) {
                fragmentManager.beginTransaction().
                        add(ll_onboarding.getId(), new OnboardingHomePage(), "frag1").
                        addToBackStack(null).
                        commit();
                fragmentManager.executePendingTransactions();

                fragmentManager.beginTransaction().
                        add(ll_onboarding.getId(), coverFlowFragment, "frag2").
                        addToBackStack(null).
                        commit();
                fragmentManager.executePendingTransactions();

                fragmentManager.beginTransaction().
                        add(ll_onboarding.getId(), gridFragment, "frag3").
                        addToBackStack(null).
                        commit();
                fragmentManager.executePendingTransactions();

                fragmentManager.beginTransaction().
                        add(ll_onboarding.getId(), listFragment, "frag4").
                        addToBackStack(null).
                        commit();
                fragmentManager.executePendingTransactions();
            }

            fragmentManager.beginTransaction().
                    add(ll_onboarding.getId(), introFragment, "frag5").
                    addToBackStack(null).
                    commit();
            fragmentManager.executePendingTransactions();
        }
    }

    /**
     * Rotates (touchX, touchY) about (centerX, centerY) by rotateAngle degrees: it converts the
     * point to a radius and angle, adds the turn and converts back, with the int casts truncating
     * toward zero. Example: centre (100, 150), point (0, 0), 30 degrees: radius 180.28, angle
     * -123.69 degrees becomes -93.69, giving (88, -29).
     */
    private Point getRotatedPoint(float centerX, float centerY, float touchX,
                                  float touchY, float rotateAngle) {
        Point rotatedPoint = new Point();
        double radius = Math.sqrt(Math.pow((touchX - centerX), 2)
                + Math.pow((touchY - centerY), 2));
        double angle = Math.atan2(touchY - centerY, touchX - centerX);
        double rotatedAngle = Math.PI * rotateAngle / 180;
        rotatedPoint.x = (int) (centerX + Math.cos(rotatedAngle + angle) * radius);
        rotatedPoint.y = (int) (centerY + Math.sin(rotatedAngle + angle) * radius);
        return rotatedPoint;
    }

    /**
     * Replaces all six shared sample notes before the page fragments are created.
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
     * Fades Next out and shows the indicator when the position is exactly page 1, or restores the
     * Get started text and size and fades Next in at page 0; other positions, and any moment a
     * fade is already running, change nothing.
     */
    private void setButtonVisibility(int position) {
        if (position == deviceWidth) {
            if (btnNext.getVisibility() == View.VISIBLE && !isbtnAnimationRunning) {
                setAlphaAnimation(btnNext, View.INVISIBLE);
                circlePageIndicator.setVisibility(View.VISIBLE);
            }
        } else if (position == 0) {
            if (btnNext.getVisibility() == View.INVISIBLE && !isbtnAnimationRunning) {
                btnNext.setText(R.string.COM_ONBOARDING_GET_STARTED);
                btnNext.setTextSize(0, NoteBookApplication.getContext().getResources().getDimension(R.dimen.onboarding_btn_text_size));
                setAlphaAnimation(btnNext, View.VISIBLE);
            }
        }
    }

    /**
     * Sets the controls for a page offset. Three cases come first: offset 0 shows Get started on
     * white, the final page shows the create-account text and Not now, and the rest show Skip. The
     * checks after that narrow it: Skip shows only from page 2 up to the page before the last,
     * Next only on page 0, and the last page also hides Next, the mandatory login button and the
     * indicator.
     */
    private void setButtonText(int position) {
        if (isGettingStartedGuide || mActivity.isFinishing() || isInMultiWindowModeActive()) {
            return;
        }
        if (position == 0) {
            btnNext.setText(mActivity.getResources().getString(R.string.COM_ONBOARDING_GET_STARTED));
            btnNext.setTextSize(0, NoteBookApplication.getContext().getResources().getDimension(R.dimen.onboarding_btn_text_size));
            rlonboarding_mainlayout.setBackgroundColor(NoteBookApplication.getContext().getResources().getColor(R.color.white));
            tvNotNow.setVisibility(View.GONE);
        } else if (position == deviceWidth * totalNoOfPages) {
            btnNext.setTextSize(0, NoteBookApplication.getContext().getResources().getDimension(R.dimen.onboarding_btn_login_size));
            btnNext.setText(mActivity.getResources().getString(R.string.COM_NOTEBOOK_CREATE_FREE_ZOHO_ACCOUNT));
            tvNotNow.setVisibility(View.VISIBLE);
            tvSkip.setVisibility(View.INVISIBLE);
            tvNotNow.setTextSize(0, NoteBookApplication.getContext().getResources().getDimension(R.dimen.onboarding_btn_sign_in_size));
            rlonboarding_mainlayout.setBackgroundColor(NoteBookApplication.getContext().getResources().getColor(R.color.on_boarding_bg));
        } else {
            tvSkip.setVisibility(View.VISIBLE);
            tvNotNow.setVisibility(View.GONE);
            tvSkip.setTextSize(0, NoteBookApplication.getContext().getResources().getDimension(R.dimen.onboarding_skip_txt_size));
            rlonboarding_mainlayout.setBackgroundColor(NoteBookApplication.getContext().getResources().getColor(R.color.on_boarding_bg));
        }

        // Example with deviceWidth 1080: offset 1080 keeps Skip hidden, 2160 to 6480 show it, and
        // 7560 hides it again.
        if (position >= deviceWidth * 2 && position != deviceWidth * totalNoOfPages) {
            tvSkip.setVisibility(View.VISIBLE);
        } else {
            tvSkip.setVisibility(View.INVISIBLE);
        }

        // Before the last page the mandatory login button becomes GONE and on the last page
        // INVISIBLE below, so this method never makes it visible.
        if (position < deviceWidth * totalNoOfPages)
            btnMandatoryLogin.setVisibility(View.GONE);

        // Any page from 1 on hides Next and shows the indicator; page 0 fades Next in if it is
        // hidden and hides the indicator.
        if (position >= deviceWidth) {
            btnNext.setVisibility(View.INVISIBLE);
            circlePageIndicator.setVisibility(View.VISIBLE);
        } else {
            if (btnNext.getVisibility() == View.INVISIBLE && !isbtnAnimationRunning) {
                setAlphaAnimation(btnNext, View.VISIBLE);
                if (position == deviceWidth * totalNoOfPages)
                    setAlphaAnimation(tvSkip, View.VISIBLE);
            }
            circlePageIndicator.setVisibility(View.INVISIBLE);
        }

        if (position == deviceWidth * totalNoOfPages) {
            btnNext.setVisibility(View.INVISIBLE);
            btnMandatoryLogin.setVisibility(View.INVISIBLE);
            circlePageIndicator.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The single paging entry point: records the target, moves the indicator to position /
     * deviceWidth, updates the controls, then posts the smooth scroll itself. Example: 3240 with
     * deviceWidth 1080 selects dot 3.
     */
    public void scrollViewToPosition(final int position) {
        currentScrollPosition = position;

        // Page 1 is the cover flow, so the grid's flick layer is hidden there before the strip
        // moves.
        if (position == deviceWidth) {
            if (gridFragment != null)
                gridFragment.setFlickGridViewVisibility(View.GONE);
        }

        if (sv_onboarding != null && circlePageIndicator != null) {
            sv_onboarding.setScrollPositionValue(position);
            circlePageIndicator.setCurrentItem(position / deviceWidth);

            // Before Lollipop only Next and the indicator are toggled; the full setButtonText
            // update runs on Lollipop and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setButtonText(position);
            } else {
                if (position > 0) {
                    btnNext.setVisibility(View.INVISIBLE);
                    if (position < deviceWidth * totalNoOfPages)
                        circlePageIndicator.setVisibility(View.VISIBLE);
                } else
                    circlePageIndicator.setVisibility(View.INVISIBLE);
            }
            // Runs on the scroll view's next message-queue turn. Scrolling is re-enabled first,
            // since DisableScrollEvents may have turned it off, then the scroll starts from the
            // current X and covers the remaining distance to the target.
            sv_onboarding.post(new Runnable() {
                @Override
                public void run() {
                    if (!sv_onboarding.isScrollEnabled()) {
                        sv_onboarding.setScrollingEnabled(true);
                    }
                    sv_onboarding.startCustomScrollTo(sv_onboarding.getCurrentScrollXValue(), 0,
                            position - sv_onboarding.getCurrentScrollXValue(), 0);
                }
            });
        }
    }

    /**
     * Called by page fragments to advance one page from the last requested offset.
     */
    @Override
    public void scrollToNextScreen() {
        nextFragmentPosition = currentScrollPosition + deviceWidth;
        scrollViewToPosition(nextFragmentPosition);
    }

    /**
     * Builds a grid fragment whose fragment_state argument carries the code: 55 alone, 66 with
     * disable_grid_pinching false, 77 with disable_grid_swipe false; any other code leaves the
     * bundle empty.
     */
    public Fragment getCurrentGridFragment(int gridInfo) {

        OnboardingNoteCardGridFragment noteCardGridFrag = new OnboardingNoteCardGridFragment();
        Bundle args = new Bundle();
        switch (gridInfo) {
            case 55:
                args.putInt("fragment_state", 55);
                break;
            case 66:
                args.putInt("fragment_state", 66);
                args.putBoolean("disable_grid_pinching", false);
                break;
            case 77:
                args.putInt("fragment_state", 77);
                args.putBoolean("disable_grid_swipe", false);
                break;
        }

        noteCardGridFrag.setArguments(args);
        return noteCardGridFrag;

    }

    /**
     * Builds a list fragment: code 33 also sets disable_list_pinching to false, 44 sets only
     * fragment_state, and any other code leaves the bundle empty.
     */
    public Fragment getCurrentListFragment(int listInfo) {
        OnboardingNoteCardListFragment noteCardListView = new OnboardingNoteCardListFragment();
        Bundle args = new Bundle();
        switch (listInfo) {
            case 33:
                args.putInt("fragment_state", 33);
                args.putBoolean("disable_list_pinching", false);
                break;
            case 44:
                args.putInt("fragment_state", 44);
                break;
        }

        noteCardListView.setArguments(args);
        return noteCardListView;
    }

    /**
     * Sizes the three tablet home-page notebooks, loads their covers and tilts the side ones 30
     * degrees in opposite directions. Each size is 85% of the default, less half of the remaining
     * 15% as a margin, and the side images lose that margin once more. Example: default width 400
     * gives 340, margin 30, centre width 310 and side width 280.
     */
    private void setImageWidthHeightAndRotation() {
        int marginPerc = NoteBookApplication.getContext().getResources().getInteger(R.integer.note_book_margin_perc);
        int mDefaultWidth = DisplayUtils.getNoteBookWidth(marginPerc, mActivity);
        int mDefaultHeight = DisplayUtils.getmNoteBookHeight(marginPerc, mActivity);

        noteBookWidth = (int) (mDefaultWidth * 8.5 / 10);
        noteBookHeight = (int) (mDefaultHeight * 8.5 / 10);

        coverMarginRight = (mDefaultWidth - noteBookWidth) / 2;
        coverMarginBottom = (mDefaultHeight - noteBookHeight) / 2;

        noteBookWidth -= coverMarginRight;
        noteBookHeight -= coverMarginBottom;
        coversList = new ArrayList<>();
        ZAppDataHelper appDataHelper = new ZAppDataHelper(mActivity);
        publicCovers = appDataHelper.getAllPublicCovers();
        // Public covers 7, 8 and 9 fill list slots 0, 1 and 2, shown below on the left, centre and
        // right images, so at least ten public covers have to exist.
        for (int i = 7; i < 10; i++) {
            ZCover cover = new ZCover();
            cover.setId(-1L);
            cover.setAsset(false);
            cover.setPath(publicCovers.get(i).getPath());
            cover.setPreviewPath(publicCovers.get(i).getPreviewPath());
            cover.setStock(true);
            cover.setStatus(8002);
            coversList.add(cover);
        }

        RelativeLayout.LayoutParams rlimgLeftparams = new RelativeLayout.LayoutParams(noteBookWidth - coverMarginRight, noteBookHeight - coverMarginBottom);
        rlimgLeftparams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        rlimgLeftparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        imgTopLeft.setLayoutParams(rlimgLeftparams);

        cacheUtils.loadNoteBookCover(imgTopLeft, coversList.get(0).getPreviewPath());


        RelativeLayout.LayoutParams rlimgRightparams = new RelativeLayout.LayoutParams(noteBookWidth - coverMarginRight, noteBookHeight - coverMarginBottom);
        rlimgRightparams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        rlimgRightparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        imgTopRight.setLayoutParams(rlimgRightparams);

        cacheUtils.loadNoteBookCover(imgTopRight, coversList.get(2).getPreviewPath());

        RelativeLayout.LayoutParams rlimgCenterparams = new RelativeLayout.LayoutParams(noteBookWidth, noteBookHeight);
        imgCenter.setLayoutParams(rlimgCenterparams);
        cacheUtils.loadNoteBookCover(imgCenter, coversList.get(1).getPreviewPath());


        imgTopLeft.setRotation(30f);
        imgTopRight.setRotation(-30f);
    }

    /**
     * Places the tablet home-page notebooks once layout has given them sizes, and records the
     * start and end points that startHomePageNotebookAnimation moves the side images between:
     * starts near the top corners, ends flanking the centre image.
     */
    private void setHomePageImageCoordinates() {
        int degrees = 30;
        // Uses the corner offset of a 30 degree turn, the same angle set on the images in
        // setImageWidthHeightAndRotation.
        Point startP = getRotatedPoint(imgTopLeft.getWidth() / 2, imgTopLeft.getHeight() / 2, 0, 0, degrees);
        imgTopLeft.setX(-startP.x);
        imgTopLeft.setY(startP.y);

        RelativeLayout.LayoutParams rlimgRightparams = new RelativeLayout.LayoutParams(noteBookWidth - coverMarginRight, noteBookHeight - coverMarginBottom);
        rlimgRightparams.leftMargin = totalScreenWidth - imgTopRight.getWidth() + startP.x;
        rlimgRightparams.topMargin = startP.y;
        rlimgRightparams.rightMargin = -startP.x;
        imgTopRight.setLayoutParams(rlimgRightparams);

        // The 10 dp value lowers the centre image by its full amount and the side end points by
        // half of it.
        int marginbottom = DisplayUtils.dpToPx(mActivity, 10);
        int marginPerc = NoteBookApplication.getContext().getResources().getInteger(R.integer.note_book_margin_perc);
        int centerImageXValue = ((totalScreenWidth / 2) - (imgCenter.getWidth() / 2) - coverMarginRight + (marginPerc / 2));
        int centerImageYValue = ((totalScreenHeight / 2) - (imgCenter.getHeight() / 2) - tvSkip.getHeight() - circlePageIndicator.getHeight() - coverMarginBottom + marginbottom);
        imgCenter.setX(centerImageXValue);
        imgCenter.setY(centerImageYValue + 2);

        leftImageFromX = imgTopLeft.getX();
        leftImageFromY = imgTopLeft.getY();

        leftImageToX = imgCenter.getX() - imgTopLeft.getWidth() - coverMarginRight - (marginPerc / 2);
        leftImageToY = imgCenter.getY() + coverMarginBottom / 2 + marginbottom / 2;

        rightImageFromX = totalScreenWidth - imgTopRight.getWidth() + startP.x;
        rightImageFromY = startP.y;

        rightImageToX = imgCenter.getX() + imgCenter.getWidth() + coverMarginRight + marginPerc;
        rightImageToY = imgCenter.getY() + coverMarginBottom / 2 + marginbottom / 2;

    }

    /**
     * Centres the tablet welcome text vertically halfway between the bottom of the centre notebook
     * and Next, whose Y is shifted by the offset of the centred onboarding panel. Example: display
     * height 1600 and panel height 1200 give 200; with Next at 1000 and the image bottom at 700,
     * (1200 + 700) / 2 = 950, less half an 80 px text, gives 910.
     */
    private void setWelcomeTextParams() {
        RelativeLayout.LayoutParams rlWelcomeTxt = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int height = DisplayUtils.getDisplayHeight(mActivity);
        int orientation = NoteBookApplication.getContext().getResources().getConfiguration().orientation;
        int topMargin = (height - DisplayUtils.getOnboardingHeight(mActivity)) / 2;
        rlWelcomeTxt.topMargin = ((int) (btnNext.getY() + topMargin + imgCenter.getY() + imgCenter.getHeight())) / 2 - tv_welcome_tab.getHeight() / 2;
        rlWelcomeTxt.rightMargin = coverMarginRight;
        tv_welcome_tab.setGravity(Gravity.CENTER_HORIZONTAL);

        tv_welcome_tab.setLayoutParams(rlWelcomeTxt);
    }

    /**
     * Starts the demo animation for the page the scroll ended on, considering only offsets past
     * page 1. The grid pages map to codes 55, 66 and 77 in order; the flick page also sets the
     * list's state to -1, and the list pinching page sets the grid's state to -1.
     */
    private void startGridOrListAnimations(int scrollPosition) {
        if (scrollPosition > deviceWidth) {
            if (scrollPosition >= deviceWidth * gridInfoPageId && scrollPosition <= deviceWidth * gridFlickPageId) {
                if (gridFragment != null) {
                    if (scrollPosition == deviceWidth * gridInfoPageId)
                        gridFragment.startGridViewAnimations(55);
                    else if (scrollPosition == deviceWidth * gridPinchingPageId)
                        gridFragment.startGridViewAnimations(66);
                    else {
                        listFragment.setFragmentState(-1);
                        gridFragment.startGridViewAnimations(77);
                        gridFragment.scrollEnds();
                    }
                }

            } else if (scrollPosition >= deviceWidth * listPinchingPageId && scrollPosition <= deviceWidth * listDoubleTapPageId) {
                if (listFragment != null) {
                    if (scrollPosition == deviceWidth * listPinchingPageId) {
                        gridFragment.setFragmentState(-1);
                        listFragment.startListViewAnimations(33);
                    } else
                        listFragment.startListViewAnimations(44);
                }
            }
        }
    }

    /**
     * Fades a view over 400 ms. fillAfter is false, so the lasting look comes from the visibility
     * applied in onAnimationEnd, which also clears isbtnAnimationRunning.
     */
    private void setAlphaAnimation(final View view, final int visibility) {
        isbtnAnimationRunning = true;
        AlphaAnimation alphaAnim;

        if (visibility == View.VISIBLE) {
            alphaAnim = new AlphaAnimation(0.0f, 1.0f);
        } else {
            alphaAnim = new AlphaAnimation(1.0f, 0.0f);
        }
        alphaAnim.setDuration(400);
        alphaAnim.setFillAfter(false);
        alphaAnim.setAnimationListener(new Animation.AnimationListener() {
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
        view.startAnimation(alphaAnim);
    }

    /**
     * Without Google, opens the accounts panel in sign-in mode; with Google, logs the tap and asks
     * the SDK for a native token, whose result arrives in iamTokenCallback.
     */
    private void signIn(boolean isGoogleSignIn) {

        final IAMOAuthSDK sdk = IAMOAuthSDK.getInstance(getContext());
        if (!isGoogleSignIn) {
            accountsView.setVisibility(View.VISIBLE);
            accountsViewShown = true;
            accountsView.signIn();
            // Slides the panel up from the offset set in InitializeControls to its layout
            // position.
            ObjectAnimator.ofFloat(accountsView, "translationY", 0).start();
        } else {
            Analytics.INSTANCE.logEvent(OnboardingFragment.class.getName(), "ON_BOARDING", "GOOGLE_SIGN_IN_TAP");
            sdk.getNativeGoogleToken(getActivity(), iamTokenCallback, AccountUtil.getOAuthScope());
        }
    }

    /**
     * Returns true when the back press closed the accounts panel, false to let the caller handle
     * it. The flag is cleared at once, while the panel becomes GONE only after the slide has
     * finished.
     */
    public boolean backPress() {
        if (accountsViewShown) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(accountsView, "translationY", DisplayUtils.getDisplayHeight(mActivity));
            objectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    accountsView.setVisibility(View.GONE);
                }
            });
            objectAnimator.start();
            accountsViewShown = false;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Opens the accounts panel in sign-up mode with the same slide as signIn.
     */
    private void signUp() {
        accountsView.setVisibility(View.VISIBLE);
        accountsViewShown = true;
        accountsView.signUp();
        ObjectAnimator.ofFloat(accountsView, "translationY", 0).start();
    }

    /**
     * Handles three button ids: not now finishes with mode 0, sign-up with mode 2, and sign-in
     * only marks onboarding done. The two finishing cases use setResult and finish directly,
     * without the NoteBookActivity branch.
     */
    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.not_now_btn:
                UserPreferences userPreferences = new UserPreferences();
                userPreferences.saveOnBoardDone(true);
                intent.putExtra("mode", 0);
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();
                break;
            case R.id.sign_in_btn:
                UserPreferences userPreferences2 = new UserPreferences();
                userPreferences2.saveOnBoardDone(true);
                break;
            case R.id.sign_up_btn:
                UserPreferences userPreferences3 = new UserPreferences();
                userPreferences3.saveOnBoardDone(true);
                intent.putExtra("mode", 2);
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();
                break;
        }
    }

    /**
     * Passes a grid touch-down on to the scroll view.
     */
    @Override
    public void setTouchEvent(MotionEvent ev) {
        sv_onboarding.setGridTouchDown(ev);
    }

    /**
     * Forwards touches on the tablet main layout to the scroll view, so swipes outside the strip
     * still page it.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return sv_onboarding.onTouchEvent(motionEvent);
    }

    @Override
    public void OnTouchListener(MotionEvent ev, int id) {

    }

    /**
     * Lets page fragments stop the strip from scrolling during their own gestures;
     * scrollViewToPosition turns scrolling back on.
     */
    @Override
    public void DisableScrollEvents(boolean isDisable) {
        if (isDisable) {
            sv_onboarding.setScrollingEnabled(false);
        } else {
            sv_onboarding.setScrollingEnabled(true);
        }
    }

    @Override
    public void DisableAnimation(int mState) {
        switch (mState) {
            default:
                break;
        }
    }

    /**
     * On the final page, tints Skip with the touch colour while pressed and restores the normal
     * colour on release or cancel; returning false leaves the view's own click handling to run.
     */
    public class CustomTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (currentScrollPosition == (deviceWidth * totalNoOfPages)) {
                        tvSkip.setTextColor(NoteBookApplication.getContext().getResources().getColor(R.color.onboarding_txt_skip_bg_touch));
                    }

                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (currentScrollPosition == (deviceWidth * totalNoOfPages)) {
                        tvSkip.setTextColor(NoteBookApplication.getContext().getResources().getColor(R.color.onboarding_txt_skip_bg));
                    }
                    break;
            }
            return false;
        }
    }

    /**
     * Keeps the tablet home-page notebooks in step with the cover chosen in the cover flow: the
     * chosen cover goes to the centre image and its two neighbours to the left and right. Example:
     * position 5 shows covers 4, 5 and 6.
     */
    @Override
    public void OnCoverSelected(int position) {
        if (position == 0 || position == publicCovers.size() - 1) {
            // the first and last covers lack a neighbour on one side
        } else {
            for (int i = 0; i < 3; i++) {
                ZCover cover = coversList.get(i);
                switch (i) {
                    case 0:
                        cover.setPath(publicCovers.get(position).getPath());
                        cover.setPreviewPath(publicCovers.get(position).getPreviewPath());
                        cacheUtils.loadNoteBookCover(imgCenter, cover.getPreviewPath());
                        break;
                    case 1:
                        cover.setPath(publicCovers.get(position - 1).getPath());
                        cover.setPreviewPath(publicCovers.get(position - 1).getPreviewPath());
                        cacheUtils.loadNoteBookCover(imgTopLeft, cover.getPreviewPath());
                        break;
                    case 2:
                        cover.setPath(publicCovers.get(position + 1).getPath());
                        cover.setPreviewPath(publicCovers.get(position + 1).getPreviewPath());
                        cacheUtils.loadNoteBookCover(imgTopRight, cover.getPreviewPath());
                        break;
                }
            }
        }
    }

    /**
     * State 1 snaps the offset to the nearer page edge through getScrollX and scrolls there; state
     * 0 cancels a running grid or list demo on Lollipop and later.
     */
    @Override
    public void onHorizontalScrollChanged(int l, int state) {
        if (state == 1) {
            int scrollPosition = getScrollX(l);
            scrollViewToPosition(scrollPosition);
        } else {
            if (state == 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    cancelGridandListAnimations();
                }
            }
        }
    }

    /**
     * Maps each scroll update's offset onto the demo effects while multi-window is off and
     * scrolling is enabled. Offsets up to page 1 move the tablet home notebooks; the grid range
     * gives the grid a local offset of 0 to two page widths and the list range 0 to one width.
     * Example, normal mode with deviceWidth 1080: offset 2700 gives the grid 540.
     */
    @Override
    public void onScrollUpdateListener(int l) {
        boolean inMultiWindowModeActive = isInMultiWindowModeActive();
        if (!inMultiWindowModeActive && sv_onboarding.isScrollEnabled()) {
            if (l <= deviceWidth) {
                if (isTablet && coverFlowFragment != null && !isGettingStartedGuide) {
                    startHomePageNotebookAnimation(l);
                    // At exactly page 1 the cover flow replaces the home layer; before that the
                    // home layer stays visible, the cover flow is hidden and its setSelection is
                    // called.
                    if (l == deviceWidth) {
                        coverFlowFragment.setCoverFlowFragmentVisibility(View.VISIBLE);
                        rlBaseScreenLayout.setVisibility(View.INVISIBLE);
                    } else {
                        coverFlowFragment.setSelection();
                        rlBaseScreenLayout.setVisibility(View.VISIBLE);
                        coverFlowFragment.setCoverFlowFragmentVisibility(View.INVISIBLE);
                    }
                }
            } else if (l >= deviceWidth * gridInfoPageId && l <= deviceWidth * gridFlickPageId) {

                if (gridFragment != null) {
                    gridFragment.setGridViewXOffset(l - deviceWidth * gridInfoPageId);
                }
            } else if (l >= deviceWidth * listPinchingPageId && l <= deviceWidth * listDoubleTapPageId) {
                if (listFragment != null)
                    listFragment.setListViewXOffset(l - deviceWidth * listPinchingPageId);
            } else {
                // Offsets past page 1 outside both demo ranges, such as the final page, show the
                // cover flow instead of the home layer.
                if (l > deviceWidth) {
                    if (!isGettingStartedGuide) {
                        coverFlowFragment.setCoverFlowFragmentVisibility(View.VISIBLE);
                        rlBaseScreenLayout.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Steps back one page from the last requested offset, doing nothing on page 0.
     */
    @Override
    public void onSwipeLeft(int scrollX) {
        if (currentScrollPosition != 0) {
            int scrollPosition = currentScrollPosition - deviceWidth;
            scrollViewToPosition(scrollPosition);
        }
    }

    @Override
    public void onSwipeRight(int scrollX) {
        // Guide mode ends at listDoubleTapPageId (5), normal mode at totalNoOfPages (7); a swipe
        // on the last page does nothing.
        int lastPageId = isGettingStartedGuide ? listDoubleTapPageId : totalNoOfPages;
        if (currentScrollPosition != (lastPageId * deviceWidth)) {
            int scrollPosition = currentScrollPosition + deviceWidth;
            scrollViewToPosition(scrollPosition);
        }
    }

    /**
     * After the scroll settles, the controls are updated for the offset and that page's demo
     * animation is started.
     */
    @Override
    public void onScrollEnd(int l) {
        setButtonText(l);
        startGridOrListAnimations(l);
    }

    /**
     * Moves the tablet side notebooks as the offset goes from 0 to page 1, turning their tilt and
     * position from the home layout toward the cover-flow layout.
     */
    private void startHomePageNotebookAnimation(int l) {
        // One degree for each deviceWidth / 30 pixels, so the tilt runs from 30 degrees at offset
        // 0 to 0 at page 1. Example: deviceWidth 1200 and offset 600 give 600 / 40 = 15 degrees.
        int singleLeftImgRotation = deviceWidth / 30;
        int leftImgRotateDeg = (deviceWidth - l) / singleLeftImgRotation;
        int rightImgRotateDeg = -leftImgRotateDeg;
        imgTopLeft.setRotation(leftImgRotateDeg);
        imgTopRight.setRotation(rightImgRotateDeg);

        // Each coordinate moves linearly and reaches its end point at offset deviceWidth; the left
        // X and both Y values arrive from smaller values, the right X from larger ones. Example:
        // left X from 0 to 300, deviceWidth 1200: the divisor is 4, so offset 600 gives 300 - 600
        // / 4 = 150.
        float differLeftImgX = deviceWidth / Math.abs(leftImageToX - leftImageFromX);
        float leftImageXValue = leftImageToX - (deviceWidth - l) / differLeftImgX;
        imgTopLeft.setX(leftImageXValue);

        float differLeftImgY = deviceWidth / Math.abs(leftImageToY - leftImageFromY);
        float leftImageYValue = leftImageToY - (deviceWidth - l) / differLeftImgY;
        imgTopLeft.setY(leftImageYValue);

        float differRightImgX = deviceWidth / Math.abs(rightImageToX - rightImageFromX);
        float rightImageXValue = rightImageToX + (deviceWidth - l) / differRightImgX;
        imgTopRight.setX(rightImageXValue);

        float differRightImgY = deviceWidth / Math.abs(rightImageToY - rightImageFromY);
        float rightImageYValue = rightImageToY - (deviceWidth - l) / differRightImgY;
        imgTopRight.setY(rightImageYValue);

    }

    /**
     * Cancels the grid demo anywhere from the pinching page through the flick page, or the list
     * demo on its pinching page.
     */
    private void cancelGridandListAnimations() {
        if (currentScrollPosition >= deviceWidth * gridPinchingPageId && currentScrollPosition <= (deviceWidth * gridFlickPageId)) {
            gridFragment.cancelAnimation(55);
        } else if (currentScrollPosition == (deviceWidth * listPinchingPageId)) {
            listFragment.cancelAnimation();
        }
    }

    /**
     * Snaps an offset to the nearer edge of the page it falls in, with the midpoint going to the
     * lower edge. Example, deviceWidth 1080: 1620 returns 1080 and 1700 returns 2160. Offsets
     * below 0 or above deviceWidth * totalNoOfPages return 0.
     */
    public int getScrollX(int l) {

        int i;
        int startX, endX;
        for (i = 0; i < totalNoOfPages; i++) {
            startX = deviceWidth * i;
            endX = deviceWidth * (i + 1);
            if (l >= startX && l <= endX) {
                // snap to the nearer page edge
                if (l <= (startX + deviceWidth / 2)) {
                    return startX;
                } else {
                    return endX;
                }
            }
        }
        return 0;
    }

    /**
     * Returns the lower edge of the page holding the offset when isLeft is 0 and the upper edge
     * otherwise; offsets out of range give 0. A boundary offset belongs to the lower page, so 2160
     * with isLeft 1 and deviceWidth 1080 returns 2160.
     */
    public int getSwipeX(int l, int isLeft) {
        int i;
        int startX, endX, pageX;
        for (i = 0; i < totalNoOfPages; i++) {
            pageX = 0;
            startX = deviceWidth * i;
            endX = deviceWidth * (i + 1);

            if (l >= startX && l <= endX) {
                if (isLeft == 0) {
                    pageX = startX;
                } else {
                    pageX = endX;
                }
                return pageX;
            }
        }
        return 0;
    }

    /**
     * In multi-window, hides the paging controls and the home layer and leaves only Not now; a
     * false argument changes nothing, so leaving multi-window does not restore these views here.
     */
    public void hideViewsForMultiWindow(boolean multiWindowActive) {
        if (multiWindowActive) {
            tvSkip.setVisibility(View.GONE);
            btnNext.setVisibility(View.GONE);
            tvNotNow.setVisibility(View.VISIBLE);
            btnMandatoryLogin.setVisibility(View.GONE);
            circlePageIndicator.setVisibility(View.GONE);
            rlBaseScreenLayout.setVisibility(View.GONE);
        }
    }
}
