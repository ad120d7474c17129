/*
 * Supplies a fragment pager with two pages, each a new camera fragment from
 * Camera2BasicFragment.newInstance(), titled by its index.
 */
package com.zoho.notebook.PhotoCard;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.f.a.b_2;

import com.zoho.notebook.camera.custom.Camera2BasicFragment;

public class CameraViewPagerAdapter extends b_2 {
    private static final int NUM_ITEMS = 2;

    public CameraViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return NUM_ITEMS;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions other than 0 and 1 return null; getCount keeps the pager within that range.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = Camera2BasicFragment.newInstance();
                break;
            case 1:
                fragment = Camera2BasicFragment.newInstance();
                break;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position 1 gives "Tab 1".
        return "Tab " + position;
    }
}
