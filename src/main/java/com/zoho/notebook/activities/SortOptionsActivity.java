/*
 * Hosts SortOptionsFragment in the frame of activity_sort_options and passes the launch extras on
 * as its arguments. Up closes the screen, and every finish, from up or otherwise, slides it out to
 * the right.
 */
package com.zoho.notebook.activities;

import android.os.Bundle;
import android.view.MenuItem;

import com.zoho.notebook.R;
import com.zoho.notebook.fragments.SortOptionsFragment;
import com.zoho.notebook.utils.ThemeUtils;

/**
 * Sort order screen on phones (request code 1055). SortOptionsFragment saves the choice.
 */
public class SortOptionsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the layout inflates with the dark theme.
        if (ThemeUtils.isDarkMode()) {
            setTheme(R.style.AppTheme_Dark);
        }
        setContentView(R.layout.activity_sort_options);
        // Added only on a fresh start; after recreation the fragment manager restores the
        // fragment, and a new one would replace it and its state.
        if (savedInstanceState == null) {
            // sortByType / sortByCurrentScreen pass through; without them the fragment sorts notes.
            SortOptionsFragment fragment = new SortOptionsFragment();
            // getExtras is null when the intent has no extras; the fragment then gets no
            // arguments.
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame_container, fragment)
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
