/*
 * Onboarding landing page that inflates its layout and, once the view exists, sizes the landing
 * image and its containers. It sizes them from the screen, or on tablets from the onboarding area
 * size.
 */
package com.zoho.notebook.onboarding;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zoho.notebook.R;
import com.zoho.notebook.utils.DisplayUtils;

public class OnboardingHomePage extends OnboardingBaseFragment {

    private View rootView;
    private int displayWidth, displayHeight;

    public OnboardingHomePage() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.onboarding_homepage_fragment, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeControls();
    }

    /**
     * Runs from onViewCreated, after onCreateView has set rootView and onAttach has set mActivity.
     */
    private void initializeControls() {
        ImageView imgLanding = (ImageView) rootView.findViewById(R.id.imgLanding);
        RelativeLayout rlHomeScreenLayout = (RelativeLayout) rootView.findViewById(R.id.rlHomeScreenLayout);
        RelativeLayout rlOnboardingMainLayout = (RelativeLayout) rootView.findViewById(R.id.rlOnboardMainLayout);

        // On tablets the home screen layout is hidden but still takes its space, and the main
        // layout gets a transparent background.
        if (DisplayUtils.isTablet(mActivity)) {
            displayWidth = DisplayUtils.getOnboardingWidth(mActivity);
            displayHeight = DisplayUtils.getOnboardingHeight(mActivity);
            rlHomeScreenLayout.setVisibility(View.INVISIBLE);
            rlOnboardingMainLayout.setBackgroundColor(Color.TRANSPARENT);
        } else {
            displayWidth = DisplayUtils.getDisplayWidth(mActivity);
            displayHeight = DisplayUtils.getDisplayHeight(mActivity);
        }

        // The image takes 65% of the width and keeps a 564 by 884 aspect. With width 1080 it is
        // 702 by 1100, since both steps use integer division.
        int imgBackgroundWidth = displayWidth*65/100;
        int imgBackgroundHeight = imgBackgroundWidth*884/564;

        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(imgBackgroundWidth, imgBackgroundHeight);
        imgLanding.setLayoutParams(imgParams);
        // -1 is MATCH_PARENT, so this layout spans the parent width at the image's height.
        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(-1, imgBackgroundHeight);
        rlHomeScreenLayout.setLayoutParams(rlParams);
        // LinearLayout parameters assume the main layout's parent is a LinearLayout.
        LinearLayout.LayoutParams mainParams = new LinearLayout.LayoutParams(displayWidth, displayHeight);
        rlOnboardingMainLayout.setLayoutParams(mainParams);

    }

}
