/*
 * Shows the intro login screen by placing a newly built MandatoryLoginView inside the
 * intro_container layout. It sizes the fragment's root view by device type and multi-window mode.
 * The sign-up, sign-in and Google sign-in buttons are routed to an IntroListener supplied by the
 * host, and taps are ignored while no listener is set. Google sign-in also requires a connection
 * and shows a toast when offline. Screen entry and exit are logged to analytics on resume and
 * pause.
 */
package com.zoho.notebook.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.fragments.BaseFragment;
import com.zoho.notebook.helper.FunctionalHelper;
import com.zoho.notebook.utils.DisplayUtils;
import com.zoho.notebook.views.MandatoryLoginView;
import com.zoho.notebook.widgets.CustomTextView;

public class IntroFragment extends BaseFragment implements View.OnClickListener {
    private IntroListener introListener;
    LinearLayout ll;
    MandatoryLoginView mandatoryLoginView;

    /**
     * Implemented by the host to act on the chosen sign-in path, registered through
     * setIntroListener; every call site checks it for null first.
     */
    public interface IntroListener {
        void onGoogleSignIn();

        void onLater();

        void onSignIn();

        void onSignUp();
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.INSTANCE.logScreen("INTRO_LOGIN");
        FunctionalHelper.sendNetworkStatusAnalytics(getContext(), "INTRO_LOGIN");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the screen visit opened by logScreen in onResume under the same screen name.
        Analytics.INSTANCE.logScreenOut("INTRO_LOGIN");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.intro_layout, container, false);
    }

    /**
     * Valid only after onViewCreated has created mandatoryLoginView; an earlier call throws a
     * NullPointerException.
     */
    public void setScrollViewHeight(int height) {
        this.mandatoryLoginView.setScrollViewHeight(height);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.ll = (LinearLayout) view.findViewById(R.id.intro_container);
        this.mandatoryLoginView = new MandatoryLoginView(getContext());
        // Clearing the container first leaves the login view built here as its only child,
        // whatever the inflated layout held.
        this.ll.removeAllViews();
        this.ll.addView(this.mandatoryLoginView);
        this.mandatoryLoginView.findViewById(R.id.sign_up_btn).setOnClickListener(this);
        this.mandatoryLoginView.findViewById(R.id.sign_in_btn).setOnClickListener(this);
        this.mandatoryLoginView.findViewById(R.id.google_signin_btn).setOnClickListener(this);
        // 8 is View.GONE, so the description takes no space at all rather than just being hidden.
        this.mandatoryLoginView.findViewById(R.id.mand_login_desc_txt).setVisibility(8);
        ((CustomTextView) this.mandatoryLoginView.findViewById(R.id.mand_login_header_txt)).setTextSize(0, this.mActivity.getResources().getDimension(R.dimen.mand_login_header_text_size));
        ((CustomTextView) this.mandatoryLoginView.findViewById(R.id.mand_login_header_txt)).setMinHeight((int) this.mActivity.getResources().getDimension(R.dimen.mand_login_header_text_min_height));
        // getView() already returns the inflated root at this point, so the sizing in initViews
        // takes effect at once.
        initViews();
    }

    /**
     * Tablets use the onboarding width and height, and phones use the full display size. In
     * multi-window mode the banner is hidden and the height becomes -2, wrap content, so the view
     * fits a smaller window. The method does nothing while no view exists.
     */
    public void initViews() {
        View view = getView();
        if (view != null) {
            if (isTablet()) {
                if (isInMultiWindowModeActive()) {
                    this.mandatoryLoginView.hideBanner();
                    view.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.getOnboardingWidth(getContext()), -2));
                    // Returning here keeps the full-height tablet params below from overwriting
                    // these.
                    return;
                }
                view.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.getOnboardingWidth(getContext()), DisplayUtils.getOnboardingHeight(getContext())));
            } else if (isInMultiWindowModeActive()) {
                this.mandatoryLoginView.hideBanner();
                view.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.getDisplayWidth(getContext()), -2));
            } else {
                view.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.getDisplayWidth(getContext()), DisplayUtils.getDisplayHeight(getContext())));
            }
        }
    }

    public void setIntroListener(IntroListener introListener) {
        this.introListener = introListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.google_signin_btn:
                // Only Google sign-in checks connectivity; an offline tap shows the no_internet
                // toast instead of reaching the listener.
                if (isOnline()) {
                    if (this.introListener != null) {
                        this.introListener.onGoogleSignIn();
                        return;
                    }
                    return;
                }
                // 0 is Toast.LENGTH_SHORT.
                Toast.makeText(getContext(), R.string.no_internet, 0).show();
                return;
            // Sign-in and sign-up reach the listener without any connectivity check.
            case R.id.sign_in_btn:
                if (this.introListener != null) {
                    this.introListener.onSignIn();
                    return;
                }
                return;
            case R.id.sign_up_btn:
                if (this.introListener != null) {
                    this.introListener.onSignUp();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
