/*
 * Runs the sign-in screen, where a user can sign in, sign up or skip straight to taking notes.
 * Each sign-in and sign-up button hands the shared iamTokenCallback to IAMOAuth2SDK. When a token
 * arrives, the callback fetches the user profile and compares its ZUID with the stored one. It
 * then logs the user in, offers to switch accounts, or logs out. The "mode" and "startFromInApp"
 * arguments decide which buttons show, how big the banner is and how the result reaches the host
 * activity: through performOperationAfterOnBoarding, or through setResult and finish. Sizes are
 * computed in onCreateView and onConfigurationChanged and applied in initializedViews.
 */
package com.zoho.notebook.onboarding.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.zoho.accounts.zohoaccounts.IAMErrorCodes;
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK;
import com.zoho.accounts.zohoaccounts.IAMToken;
import com.zoho.accounts.zohoaccounts.IAMTokenCallback;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.activities.NoteBookActivity;
import com.zoho.notebook.fragments.BaseFragment;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.helper.AccountOptions;
import com.zoho.notebook.nb_data.helper.AccountUtil;
import com.zoho.notebook.utils.UserPreferences;
import com.zoho.notebook.nb_sync.sync.api.RestClient;
import com.zoho.notebook.nb_sync.sync.models.APICallback;
import com.zoho.notebook.nb_sync.sync.models.APIError;
import com.zoho.notebook.nb_sync.sync.models.APIUserProfileResponse;
import com.zoho.notebook.utils.NBUtil;
import com.zoho.notebook.widgets.CustomTextView;
import com.zoho.notebook.widgets.DeleteAlert;
import com.zoho.notebook.widgets.ProgressDialog;

import java.net.UnknownHostException;
import java.util.Date;

import n.b_2;

import okhttp3.Headers;

public class OnBoardingFragmentDeprecated extends BaseFragment implements View.OnClickListener {

    public View mSignInView;
    public View mSignUpView;
    public View mStartTakingNotesView;
    public View mGoogleSignInView;
    /**
     * Read this through getProgressDialog rather than directly, because it stays null until the
     * first call creates it.
     */
    public ProgressDialog mProgressDialog;
    public ImageView mBoardingImgView;
    /**
     * Pixel size of the area the screen fills: the onboarding box on tablets, or the display on
     * phones. Both values account for multi-window and are recomputed on every configuration
     * change.
     */
    public int mCurrentWidth;
    public int mCurrentHeight;
    /**
     * Set in onCreateView from the "startFromInApp" argument, and false when there are no
     * arguments. It changes the analytics category, the banner image and size, and what the skip
     * button does.
     */
    public boolean isStartFromInApp;

    /**
     * Creates the dialog lazily, so every callback and branch shows and dismisses the same
     * instance.
     */
    private ProgressDialog getProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mActivity, R.style.AppProgressDialogTheme);
        }
        return mProgressDialog;
    }

    /**
     * A single callback shared by the sign-in and sign-up buttons. "Initiated" shows the progress
     * dialog. "Failed" dismisses it. "Complete" fetches the profile and decides the login outcome.
     */
    public IAMTokenCallback iamTokenCallback = new IAMTokenCallback() {
        @Override
        public void onTokenFetchComplete(final IAMToken iamToken) {
            Analytics.INSTANCE.logEvent("ON_BOARDING","ON_BOARDING", "SIGN_IN_SUCCESS");
            // Recorded as soon as a token arrives, before the profile check below succeeds or
            // fails.
            UserPreferences.getInstance().saveUserWithAaaServerScope(true);
            final AccountUtil accountUtil = new AccountUtil();
            // The client is built for the signed-in user's data-centre location, base domain and
            // prefix flag from the SDK, and the profile request carries the same token.
            RestClient.cloud(
                    IAMOAuth2SDK.getInstance(mActivity).getCurrentUser().getDCLData().getLocation(),
                    IAMOAuth2SDK.getInstance(mActivity).getCurrentUser().getDCLData().getBaseDomain(),
                    IAMOAuth2SDK.getInstance(mActivity).getCurrentUser().getDCLData().isPrefixed(),
                    iamToken.getToken())
                    .getUserProfile(iamToken.getToken(), "")
                    .a(new APICallback<APIUserProfileResponse>(null) {
                        @Override
                        public void onFailure(b_2<APIUserProfileResponse> call, Throwable e) {

                            // A transport-level failure clears the stored login flag and logs out,
                            // so no partly signed-in state is kept.
                            accountUtil.setLoggedIn(false);

                            e.printStackTrace();
                            // Only a host-lookup failure gets a user-visible message; other
                            // exceptions are just printed.
                            if (e instanceof UnknownHostException) {
                                Toast.makeText(mActivity, R.string.server_down, Toast.LENGTH_SHORT).show();
                            }
                            logoutUser();

                            if (getProgressDialog().isShowing()) {
                                getProgressDialog().dismiss();
                            }
                        }

                        @Override
                        public void success(APIUserProfileResponse userProfileResponse, Headers headers) {
                            // Null or inactive profiles log out. An empty stored ZUID, a stored
                            // "-2", or a stored ZUID equal to the profile's ZUID logs in. Any
                            // other mismatch asks the user. Example: stored "123" and profile
                            // "456" open the switch-account alert.
                            if (userProfileResponse != null) {
                                if (userProfileResponse.isActive_account()) {
                                    if (TextUtils.isEmpty(accountUtil.getZUID()) || accountUtil.getZUID().equals("-2")) {
                                        logInUser(userProfileResponse);
                                    } else {
                                        if (accountUtil.getZUID().equals(userProfileResponse.getZuid())) {
                                            logInUser(userProfileResponse);
                                        } else {
                                            // Signed in with a different account than the stored one
                                            String changeMsg = getString(R.string.loggedin_with_diff_account, accountUtil.getUserEmail(), userProfileResponse.getEmail());
                                            // The string resource is formatted with the old and
                                            // new email addresses and parsed as HTML, so any
                                            // markup it holds is rendered.
                                            Spanned msg = Html.fromHtml(changeMsg);
                                            new DeleteAlert(mActivity, msg, mActivity.getResources().getString(R.string.proceed),
                                                    mActivity.getResources().getString(R.string.COM_NOTEBOOK_CANCEL), false, new DeleteAlert.DeleteAlertListener() {
                                                @Override
                                                public void onYes() {
                                                    //switch to new user
                                                    NoteBookApplication.getInstance().invalidateStuffs(mActivity, userProfileResponse.getEmail(), userProfileResponse.getZuid());

                                                    Intent intent = new Intent();
                                                    intent.putExtra("mode", 11);
                                                    intent.putExtra("authToken", iamToken.getToken());
                                                    mActivity.setResult(Activity.RESULT_OK, intent);
                                                    mActivity.finish();
                                                }

                                                @Override
                                                public void onNo() {
                                                    //continue with old user
                                                    IAMOAuth2SDK.getInstance(NoteBookApplication.getContext()).logoutAndRemoveCurrentUser(
                                                            new IAMOAuth2SDK.OnLogoutListener() {
                                                        @Override
                                                        public void onLogoutSuccess() {
                                                            Log.d("Notes", "Loggedout Diff User");
                                                        }

                                                        @Override
                                                        public void onLogoutFailed() {
                                                            Log.d("Notes", "Loggedout Diff User failed");
                                                        }
                                                    });
                                                    Intent intent = new Intent();
                                                    intent.putExtra("mode", 10);
                                                    mActivity.setResult(Activity.RESULT_OK, intent);
                                                    mActivity.finish();

                                                }
                                            });
                                        }
                                    }
                                } else {
                                    logoutUser();
                                }
                            } else {
                                logoutUser();
                            }

                            // Runs after every branch, including the alert branch, so the dialog
                            // is gone while the alert waits for an answer.
                            if (getProgressDialog().isShowing()) {
                                getProgressDialog().dismiss();
                            }
                        }

                        @Override
                        public void failure(APIError error) {
                            // An API-level error dismisses the dialog before logging out, and
                            // shows no message, unlike the transport-failure path above.
                            if (getProgressDialog().isShowing()) {
                                getProgressDialog().dismiss();
                            }
                            logoutUser();
                        }
                    });
        }

        @Override
        public void onTokenFetchInitiated() {
            // The guard keeps a second "initiated" event from calling show on a dialog that is
            // already visible.
            if (!getProgressDialog().isShowing()) {
                getProgressDialog().show();
            }
        }

        @Override
        public void onTokenFetchFailed(IAMErrorCodes errorCode) {
            if (getProgressDialog().isShowing()) {
                getProgressDialog().dismiss();
            }
            // A user cancel ends silently; the dialog has already been dismissed above.
            if (errorCode == IAMErrorCodes.user_cancelled) {
                return;
            }
            // new Handler() binds to the calling thread's Looper, so the toast is posted there
            // about 100 ms later.
            Handler handler = new Handler();
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mActivity, "something went wrong", Toast.LENGTH_LONG).show();
                }
            };
            handler.postDelayed(r, 100);
            return;
        }
    };


    /**
     * Saves the profile's username, email and ZUID to AccountUtil and marks onboarding done. It
     * then delivers the result according to the "mode" argument. With no arguments, or a mode
     * outside the three Mode constants, the data is saved but no result is sent and the screen
     * stays open.
     */
    private void logInUser(APIUserProfileResponse userProfileResponse) {

        final AccountUtil accountUtil = new AccountUtil();
        accountUtil.setLoggedIn(true);
        accountUtil.setUsername(userProfileResponse.getUsername());
        accountUtil.setUserEmail(userProfileResponse.getEmail());
        accountUtil.setZUID(userProfileResponse.getZuid());

        UserPreferences.getInstance().saveOnBoardDone(true);

        Intent intent = new Intent();
        if (getArguments() != null) {
            // First-run onboarding requires the host to be a NoteBookActivity, because of the cast
            // below; it passes mode 3 plus the full profile.
            if (getArguments().getInt("mode", -1) == Mode.MODE_ON_BOARDING) {
                //not from Asksignin view
                intent.putExtra("mode", 3); //3 for Login completed
                intent.putExtra("userResponse", userProfileResponse); //userProfileResponse for Login completed
                ((NoteBookActivity) mActivity).performOperationAfterOnBoarding(intent);
            } else if (getArguments().getInt("mode", -1) == Mode.MODE_ASK_FOR_GUEST) {
                //from Asksignin view
                intent.putExtra("mode", 3); //3 for Login completed
                intent.putExtra("userResponse", userProfileResponse); //userProfileResponse for Login completed
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();
            } else if (getArguments().getInt("mode", -1) == Mode.MODE_ASK_FOR_ERROR) {
                intent.putExtra("mode", 10);
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();
            }
        }
    }

    /**
     * Clears the login flag, then asks AccountUtil to log out with the options below. The listener
     * ignores the result code and message.
     */
    private void logoutUser() {
        final AccountUtil accountUtil = new AccountUtil();
        accountUtil.setLoggedIn(false);

        AccountOptions accountOptions = new AccountOptions();
        accountOptions.setGoogleAnalyticsKey("UA-XXXXXXXX-X");

        accountUtil.logout(new AccountUtil.LogoutListener() {
            @Override
            public void onLogout(String code, String message) {

            }
        }, accountOptions);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first layout pass, run once the view and the sizes from onCreateView exist.
        initializedViews(false);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Tablet box size and multi-window state can change with the configuration, so both
        // dimensions are recomputed before the layout is reapplied.
        mCurrentWidth = isTablet()
                ? DisplayUtils.getOnboardingWidth(getContext(), NBUtil.isMultiWindow(getContext()))
                : DisplayUtils.getDisplayWidth(mActivity, NBUtil.isMultiWindow(getContext()));
        mCurrentHeight = isTablet()
                ? DisplayUtils.getOnboardingHeight(getContext(), NBUtil.isMultiWindow(getContext()))
                : DisplayUtils.getDisplayHeight(mActivity);
        initializedViews(true);
    }

    /**
     * Does nothing until the fragment has a view. It can run more than once, so every setting here
     * must be safe to apply again.
     */
    private void initializedViews(boolean isOnConfigurationChanged) {
        if (getView() != null) {
            // Example: a phone sized 1080 by 1920, not opened from the app, gives a 324 by 288
            // image anchored bottom-centre.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getBoardingImageWidth(mCurrentWidth), getBoardingImageHeight(mCurrentHeight));
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            mBoardingImgView.setLayoutParams(layoutParams);

            CustomTextView welComeTextView = (CustomTextView) getView().findViewById(R.id.id_welcome_tv);

            // Listeners are registered again on each pass, which also restores the skip button's
            // listener if onClick had cleared it.
            mSignInView.setOnClickListener(this);
            mSignUpView.setOnClickListener(this);
            mGoogleSignInView.setOnClickListener(this);
            mStartTakingNotesView.setOnClickListener(this);

            // Opened from inside the app: the welcome text is hidden, the sign-up banner is shown,
            // and the header text gets a top margin.
            if (isStartFromInApp) {
                welComeTextView.setVisibility(View.GONE);
                mBoardingImgView.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.banner_signup));

                CustomTextView signTextTV = (CustomTextView) getView().findViewById(R.id.mand_login_header_txt);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) signTextTV.getLayoutParams();
                params.setMargins(0, (int)mActivity.getResources().getDimension(R.dimen.onboarding_cover_select_top_padding), 0, 0);
            }
            // In multi-window mode the image container is hidden to save space, except on
            // ChromeOS.
            if (isInMultiWindowModeActive() && !DisplayUtils.isChromeOS(mActivity)) {
                getView().findViewById(R.id.id_boarding_iv_container).setVisibility(View.GONE);
            }
            // Only tablets force the scroll container to the computed box size; phones keep the
            // size the layout defines.
            if (isTablet()) {
                final ScrollView scrollView = (ScrollView) getView().findViewById(R.id.id_on_boarding_base_container);
                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
                layoutParams1.width = mCurrentWidth;
                layoutParams1.height = mCurrentHeight;
                scrollView.setLayoutParams(layoutParams1);
            }
        }
    }

    private int getBoardingImageWidth(int parentWidth) {
        // Multiplies before dividing, so integer truncation happens once. For example, 1080 gives
        // 864 in-app or 324 otherwise.
        return parentWidth * (isStartFromInApp ? 80 : 30) / 100;
    }

    private int getBoardingImageHeight(int parentHeight) {
        // For example, 1920 gives 576 in-app or 288 otherwise.
        return parentHeight * (isStartFromInApp ? 30 : 15) / 100;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.latest_onboarding, container, false);
        // Read before the sizes are computed and before onViewCreated and initializedViews, which
        // depend on it.
        isStartFromInApp = getArguments() != null && getArguments().getBoolean("startFromInApp");
        mCurrentWidth = isTablet()
                ? DisplayUtils.getOnboardingWidth(getContext(), NBUtil.isMultiWindow(getContext()))
                : DisplayUtils.getDisplayWidth(mActivity, NBUtil.isMultiWindow(getContext()));
        mCurrentHeight = isTablet()
                ? DisplayUtils.getOnboardingHeight(getContext(), NBUtil.isMultiWindow(getContext()))
                : DisplayUtils.getDisplayHeight(mActivity);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSignInView = view.findViewById(R.id.id_sign_in_btn);
        mSignUpView = view.findViewById(R.id.id_sign_up_btn);
        mBoardingImgView = (ImageView) view.findViewById(R.id.id_boarding_iv);
        mGoogleSignInView = view.findViewById(R.id.id_google_sign_in_btn);
        mStartTakingNotesView = view.findViewById(R.id.id_start_taking_notes_btn);

        if (getArguments() != null) {
            // Error mode hides sign-up and skip, leaving only the two sign-in options.
            if (getArguments().getInt("mode", -1) == Mode.MODE_ASK_FOR_ERROR) {
                mSignUpView.setVisibility(View.GONE);
                mStartTakingNotesView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_google_sign_in_btn:
                // Each SDK entry point checks connectivity first. When offline, only a toast is
                // shown and no analytics event is logged.
                if (isOnline()) {
                    IAMOAuth2SDK.getInstance(getContext()).presentGoogleAccountChooser(iamTokenCallback);
                    // Taps made from inside the app are logged under the account category;
                    // first-run taps go under the onboarding category.
                    if (isStartFromInApp) {
                        Analytics.INSTANCE.logEvent("ACCOUNTS","ACCOUNT_SIGN_IN","GOOGLE_SIGN_IN_TAP");
                    } else {
                        Analytics.INSTANCE.logEvent("ON_BOARDING","ON_BOARDING", "GOOGLE_SIGN_IN_TAP");
                    }
                } else {
                    Toast.makeText(getContext(), R.string.no_internet, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.id_sign_in_btn:
                if (isOnline()) {
                    IAMOAuth2SDK.getInstance(mActivity).presentAccountChooser(mActivity, iamTokenCallback);
                    if (isStartFromInApp) {
                        Analytics.INSTANCE.logEvent("ACCOUNTS","ACCOUNT_SIGN_IN","SIGN_IN");
                    } else {
                        Analytics.INSTANCE.logEvent("ON_BOARDING","ON_BOARDING", "SIGN_IN");
                    }
                } else {
                    Toast.makeText(getContext(), R.string.no_internet, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.id_sign_up_btn:
                if (isOnline()) {
                    // The SDK receives a custom sign-up URL built by AccountUtil, with the same
                    // shared callback.
                    String signUpUrl = new AccountUtil().getCustomSignUpUrl(2, false);
                    IAMOAuth2SDK.getInstance(mActivity).presentSignUpScreen(iamTokenCallback, signUpUrl);
                    if (isStartFromInApp) {
                        Analytics.INSTANCE.logEvent("ACCOUNTS", "ACCOUNT_SIGN_IN", "SIGN_UP");
                    } else {
                        Analytics.INSTANCE.logEvent("ON_BOARDING", "ON_BOARDING", "SIGN_UP");
                    }
                } else {
                    Toast.makeText(getContext(), R.string.no_internet, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.id_start_taking_notes_btn:
                // From inside the app, skipping records the current time in milliseconds as the
                // skip time and closes the screen. On first run it continues as an anonymous user.
                if (isStartFromInApp) {
                    UserPreferences.getInstance().saveAskSignUpSkipTime(new Date().getTime());
                    mActivity.finish();
                } else {
                    startTakingNotes();
                }
                // Cleared so repeated taps can't finish or hand off twice.
                mStartTakingNotesView.setOnClickListener(null);
                break;
        }
    }

    /**
     * Marks onboarding done and reports mode 0. A NoteBookActivity host handles it directly, and
     * any other host receives it as an OK result and finishes.
     */
    private void startTakingNotes() {
        UserPreferences.getInstance().saveOnBoardDone(true);
        Intent intent = new Intent();
        intent.putExtra("mode", 0); //0 for anonymous login
        if (mActivity instanceof NoteBookActivity) {
            ((NoteBookActivity) mActivity).performOperationAfterOnBoarding(intent);
        } else {
            mActivity.setResult(Activity.RESULT_OK, intent);
            mActivity.finish();
        }
    }

    @Override
    public void onResume() {
        // Paired with logScreenOut in onPause, so each visible period of the screen is logged.
        Analytics.INSTANCE.logScreen("ON_BOARDING");
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.INSTANCE.logScreenOut("ON_BOARDING");
    }

    /**
     * Values the caller passes in the "mode" argument. They are separate from the mode extras 0,
     * 3, 10 and 11 this fragment sends back.
     */
    public class Mode {
        public static final int MODE_ON_BOARDING = 1;
        public static final int MODE_ASK_FOR_GUEST = 2;
        public static final int MODE_ASK_FOR_ERROR = 3;
    }
}
