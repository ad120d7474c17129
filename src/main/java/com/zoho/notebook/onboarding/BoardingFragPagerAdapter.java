/*
 * Supplies seven onboarding pages by position, building a new fragment on each getItem call.
 * Positions 2 to 6 receive an argument Bundle with a "fragment_state" code, and three of them also
 * get one of the disable flags. The flags are read only while getItem runs, so a setter must be
 * called before the page at that position is built for its value to reach that page.
 */
package com.zoho.notebook.onboarding;

import android.os.Bundle;
import android.support.v4.a.j;
import android.support.v4.a.o;
import android.support.v4.a.u;

class BoardingFragPagerAdapter extends u {
    /**
     * Each flag defaults to false and reaches exactly one page: grid pinching goes to position 3,
     * grid swipe to position 4 and list pinching to position 5.
     */
    protected boolean disableGridPinching;
    protected boolean disableGridSwipe;
    protected boolean disableListPinching;

    public BoardingFragPagerAdapter(o fm) {
        super(fm);
    }

    public boolean isDisableGridPinching() {
        return this.disableGridPinching;
    }

    public void setDisableGridPinching(boolean disableGridPinching) {
        this.disableGridPinching = disableGridPinching;
    }

    public boolean isDisableGridSwipe() {
        return this.disableGridSwipe;
    }

    public void setDisableGridSwipe(boolean disableGridSwipe) {
        this.disableGridSwipe = disableGridSwipe;
    }

    public boolean isDisableListPinching() {
        return this.disableListPinching;
    }

    public void setDisableListPinching(boolean disableListPinching) {
        this.disableListPinching = disableListPinching;
    }

    @Override
    public j getItem(int position) {
        OnboardingBaseFragment onboardingBaseFragment;
        switch (position) {
            case 0:
                onboardingBaseFragment = new OnboardingHomePage();
                break;
            case 1:
                onboardingBaseFragment = new OnboardingNoteCoverFlowFragment();
                break;
            case 2:
            case 3:
            case 4:
                // Positions 2, 3 and 4 share this grid fragment class and differ only in their
                // arguments; for example, position 4 gets state 77 plus the current
                // disable_grid_swipe value.
                onboardingBaseFragment = new OnboardingNoteCardGridFragment();
                Bundle bundle = new Bundle();
                if (position == 2) {
                    bundle.putInt("fragment_state", 55);
                } else if (position == 3) {
                    bundle.putInt("fragment_state", 66);
                    bundle.putBoolean("disable_grid_pinching", isDisableGridPinching());
                } else {
                    bundle.putInt("fragment_state", 77);
                    bundle.putBoolean("disable_grid_swipe", isDisableGridSwipe());
                }
                onboardingBaseFragment.setArguments(bundle);
                break;
            case 5:
            case 6:
                onboardingBaseFragment = new OnboardingNoteCardListFragment();
                Bundle args = new Bundle();
                if (position == 5) {
                    args.putInt("fragment_state", 33);
                    args.putBoolean("disable_list_pinching", isDisableListPinching());
                } else {
                    args.putInt("fragment_state", 44);
                }
                onboardingBaseFragment.setArguments(args);
                break;
            default:
                // Any position outside 0 to 6 falls here and makes getItem return null.
                onboardingBaseFragment = null;
                break;
        }
        return onboardingBaseFragment;
    }

    @Override
    public int getCount() {
        // Must equal the number of handled positions; raising it without adding a case makes
        // getItem return null for the extra page.
        return 7;
    }
}
