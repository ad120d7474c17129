/*
 * Hosts the older onboarding flow in one fragment. On a first creation the activity hands its
 * intent extras to that fragment. The "isStartedGuide" extra decides whether tablet setup runs and
 * whether closing uses a slide-out animation.
 */
package com.zoho.notebook.onboarding;

import android.os.Bundle;

import com.zoho.notebook.R;
import com.zoho.notebook.activities.BaseActivity;
import com.zoho.notebook.utils.DisplayUtils;

public class BoardingScrollActivity extends BaseActivity {
    private boolean isGettingStartedGuide;
    private OldOnboardingFragment onboardingFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!DisplayUtils.isTablet(this)) {
            // Phones are locked to portrait, the platform's orientation value 1, while tablets
            // keep free rotation.
            setRequestedOrientation(1);
        }
        if (!(getIntent() == null || getIntent().getExtras() == null)) {
            this.isGettingStartedGuide = getIntent().getExtras().getBoolean("isStartedGuide");
        }
        if (this.isGettingStartedGuide) {
            setForTabletDevices();
        }
        setContentView(R.layout.onboarding_scroll_activity);
        // On recreation the fragment manager restores the fragment it already holds, so adding
        // another would stack a copy; the onboardingFragment field stays null in that case.
        if (savedInstanceState == null) {
            this.onboardingFragment = new OldOnboardingFragment();
            this.onboardingFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().a().a(R.id.onboarding_mainlayout, this.onboardingFragment).c();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is overridden only for the guide flow, and the override must come
        // after super.finish() to apply to this transition.
        if (this.isGettingStartedGuide) {
            overridePendingTransition(R.anim.stay, R.anim.slide_to_right);
        }
    }
}
