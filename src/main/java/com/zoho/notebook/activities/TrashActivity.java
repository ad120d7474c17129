/*
 * Hosts a TrashFragment under a custom toolbar. onCreate applies the dark theme if needed, records
 * whether the device is a tablet, inflates the layout, sets up the action bar, and then adds the
 * fragment with a zoom-in animation. If the screen was opened on a tablet and a configuration
 * change means it is no longer one, the activity closes. Every finish, including the one from the
 * home button, first calls the fragment's onBackPressed.
 */
package com.zoho.notebook.activities;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.zoho.notebook.R;
import com.zoho.notebook.fragments.TrashFragment;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.utils.ThemeUtils;
import com.zoho.notebook.widgets.NonAdapterTitleTextView;

@SuppressLint("ResourceAsColor")
public class TrashActivity extends BaseActivity {

    private TrashFragment trashFragment;

    private NonAdapterTitleTextView mTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ThemeUtils.isDarkMode()) {
            setTheme(R.style.AppTheme_Dark);
        }
        // Recorded once here so onConfigurationChanged can compare it with the current state
        // later.
        isOpenInTablet = DisplayUtils.isTablet(this);
        setForTabletDevices();
        setContentView(R.layout.trash_activity);
        setActionBar();
        trashFragment = new TrashFragment();
        addFragment(trashFragment);
    }

    private boolean isOpenInTablet = false;

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Closes only in the tablet-to-non-tablet case; a change that starts and ends on a phone,
        // or ends on a tablet, keeps the screen open.
        if(isOpenInTablet && !DisplayUtils.isTablet(this)){
            finish();
        }
    }

    private void addFragment(TrashFragment trashFragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Only the enter animation is set; the zeros give the exit and pop transitions no
        // animation.
        fragmentTransaction.setCustomAnimations(R.anim.activity_zoom_in, 0, 0, 0);
        // R.id.container comes from trash_activity, so this must run after setContentView.
        fragmentTransaction.add(R.id.container, trashFragment);
        fragmentTransaction.commit();
    }

    public boolean isSearch() {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    private void setActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setCustomView(R.layout.actionbar_note_card_add);
        actionBar.setDisplayOptions(0, 0);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setElevation(0f);

        View parentView = actionBar.getCustomView();
        NonAdapterTitleTextView bookTitle = (NonAdapterTitleTextView) parentView.findViewById(R.id.note_book_action_bar_title);
        // The notebook title is hidden and the second title view is shown instead; that view is
        // kept in mTitle and exposed through getToolTitle.
        bookTitle.setVisibility(View.GONE);

        mTitle = (NonAdapterTitleTextView) parentView.findViewById(R.id.note_card_action_bar_title_edittext);
        mTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // Home closes the screen and consumes the event; any other item returns false without
            // reaching the superclass.
            case android.R.id.home:
                finish();
                return true;

            default:
                return false;
        }
    }

    @Override
    public void finish() {
        // The fragment's onBackPressed runs before super.finish, while the fragment is still
        // attached.
        onFinishActivity();
        super.finish();
    }

    private void onFinishActivity() {
        if (trashFragment != null) {
            trashFragment.onBackPressed();
        } else {
            TrashFragment trashFragment = new TrashFragment();
            trashFragment.onBackPressed();
        }
    }

    /**
     * Left empty here.
     */
    public void setSearchFocusOff() {
    }

    public NonAdapterTitleTextView getToolTitle() {
        return mTitle;
    }


}
