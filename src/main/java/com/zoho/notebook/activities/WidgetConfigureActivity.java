/*
 * Lets the user choose what a home-screen app widget shows: all notes (widget preference 101) or
 * one notebook (104 plus its id in UserPreferences). onCreate stores 101 as the default. If
 * onboarding is not done it shows a toast and finishes; otherwise it inflates the layout and wires
 * the views through onCreateChecked, either at once or, behind the app lock, when the lock
 * broadcast arrives. A notebook picked in the inline list (onTap) or returned by
 * DefaultNoteBookActivity goes through setWidgetNotebookPref to finaliseWidget. The all-notes row
 * and onStop also call finaliseWidget, and isWidgetFinalised lets only the first call take effect.
 */
package com.zoho.notebook.activities;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.zoho.notebook.R;
import com.zoho.notebook.accounts.AccountUtil;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.analytics.Screen;
import com.zoho.notebook.interfaces.NoteBookListListener;
import com.zoho.notebook.utils.UserPreferences;
import com.zoho.notebook.utils.ZNAnimationUtils;
import com.zoho.notebook.views.NoteBookListView;
import com.zoho.notebook.widgets.CustomTextView;
import com.zoho.notebook.zusermodel.ZNotebook;

public class WidgetConfigureActivity extends BaseActivity implements View.OnClickListener, NoteBookListListener {

    private CustomTextView mTitle;
    /**
     * Read in onClick: true sends the notebook choice to DefaultNoteBookActivity, false reveals
     * the notebook list on this screen instead.
     */
    private boolean isSeperateBookList = false;
    private NoteBookListView listview;
    /**
     * Set on the first finaliseWidget call, so later calls from onStop or a second choice return
     * without touching the widget or the result again.
     */
    private boolean isWidgetFinalised = false;

    /**
     * Registered in onResume and removed in onPause, and only while app lock is enabled; on a lock
     * response it runs view setup on the UI thread if app lock is still on.
     */
    private BroadcastReceiver mLockSessionBroadCast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {


                    if(UserPreferences.getInstance().isAppLockEnable()) {
                        onCreateChecked();
                    }

                }
            });
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stored before anything else, so a widget finalised with no explicit choice, for example
        // by onStop after Home, shows all notes.
        UserPreferences.getInstance().setWidgetPreference(101);

        AccountUtil accountUtil = new AccountUtil(this);

        if(!accountUtil.isLoggedIn())
        {
        }

        if(!UserPreferences.getInstance().isOnBoardingDone())
        {
            Toast.makeText(this, R.string.login_to_app_notebook,Toast.LENGTH_LONG).show();
            // By the Activity lifecycle, finishing inside onCreate goes straight to onDestroy
            // without onStop, so finaliseWidget does not run on this path and no result is set.
            finishThisActivity();
        }else {

            setContentView(R.layout.widget_configure_activity);

            // With the app lock shown, setup runs later from the lock broadcast
            if (!UserPreferences.getInstance().isAppLockEnable() || !isEligiblePrefForShowLock()) {
                if (onCreateChecked()) {

                }
            }


        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The same check is repeated in onPause, so each registration has a matching
        // unregistration.
        if(UserPreferences.getInstance().isAppLockEnable()) {
            registerForLockResponse(mLockSessionBroadCast);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(UserPreferences.getInstance().isAppLockEnable()) {
            unRegisterForLockResponse(mLockSessionBroadCast);
        }
    }

    /**
     * Can run twice, from onCreate and from the lock broadcast; each run reassigns the same
     * toolbar and listeners, so repeating it only repeats that setup.
     */
    private boolean onCreateChecked(){
        setActionBar();

        findViewById(R.id.widget_all_notes).setOnClickListener(this);
        findViewById(R.id.widget_select_notebook).setOnClickListener(this);
        listview = (NoteBookListView) findViewById(R.id.widget_notebook_listview);
        listview.setTickable(true);
        // Taps in the list come back through onTap, which this class implements as the
        // NoteBookListListener.
        listview.setChangeInfoListener(this);
        return false;
    }

    /**
     * Swaps the default title for the actionbar_common_activity custom view and styles its
     * caption; getSupportActionBar must be non-null here, which the preceding setSupportActionBar
     * call is there to provide.
     */
    private ActionBar setActionBar() {
        setSupportActionBar((Toolbar) findViewById(R.id.tool_bar));
        ActionBar mActionBar = getSupportActionBar();
        mActionBar.setCustomView(R.layout.actionbar_common_activity);
        mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        mActionBar.setDisplayHomeAsUpEnabled(false);
        mActionBar.setElevation(0.0f);
        mTitle = (CustomTextView) mActionBar.getCustomView().findViewById(R.id.caption);
        mTitle.setTypeface(mTitle.getTypeface(), Typeface.BOLD);
        mTitle.setTextColor(Color.BLACK);
        mTitle.setCustomFont(this, getResources().getString(R.string.font_notebook_bold_default));
        mTitle.setText(R.string.widget_configure_title);
        return mActionBar;
    }

    private void finishThisActivity(){
        // finishAndRemoveTask needs API 21 (Lollipop); earlier versions fall back to plain
        // finish().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        } else {
            finish();
        }
    }

    /**
     * A choice or the first stop finalises the widget, once: it reads the widget id from the
     * launch intent, pushes the notes layout to that widget and returns RESULT_OK with the id.
     * Without an id in the extras, INVALID_APPWIDGET_ID is used.
     */
    private void finaliseWidget() {
        if (isWidgetFinalised) {
            return;
        }
        isWidgetFinalised = true;
        // With this default, a launch intent with no extras, or with extras but no widget id,
        // still completes.
        int widgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            widgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        Context context = getApplicationContext();
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        // The same notes layout is pushed for both modes; which notes it shows comes from the mode
        // and notebook id stored in UserPreferences.
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widgets_bar_layout_notes);
        appWidgetManager.updateAppWidget(widgetId,views);
        Intent intent = new Intent();
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,widgetId);
        // The widget host keeps a newly added widget only when its configure activity returns
        // RESULT_OK carrying EXTRA_APPWIDGET_ID.
        setResult(RESULT_OK, intent);
        // The click handlers call this directly to end the flow.
        finish();
    }

    @Override
    protected void onStop() {
        // Leaving the screen by Home or any other route that stops it still finalises the widget,
        // using mode 101 unless a choice was stored first.
        finaliseWidget();
        super.onStop();
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Keeps all-notes mode, hides the list and ends the flow at once.
            case R.id.widget_all_notes:
                Analytics.INSTANCE.logEvent(Screen.SCREEN_WIDGET,"ALL_NOTES","SELECTED");
                UserPreferences.getInstance().setWidgetPreference(101);
                listview.setVisibility(View.INVISIBLE);
                finaliseWidget();
                break;

            case R.id.widget_select_notebook:
                Analytics.INSTANCE.logEvent(Screen.SCREEN_WIDGET,"NOTEBOOK_SELECT","OPEN");

                if(isSeperateBookList){
                    Intent intent = new Intent(this, DefaultNoteBookActivity.class);
                    intent.putExtra("isFromWidget",true);
                    // Request code 1031 is the one onActivityResult matches to read the chosen
                    // notebook.
                    startActivityForResult(intent, 1031);
                    this.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }else {
                    listview.setVisibility(View.VISIBLE);
                    // In-page path: the choice arrives later through onTap.
                    ZNAnimationUtils.translationYanimation(listview,10);
                }
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or data-less result finishes the activity; its onStop then finalises with
        // the stored mode unless that has already happened.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode){
                case 1031:
                    // Bundle.getLong returns 0 when notebookId is absent, so 0 would be stored as
                    // the notebook id.
                    long  notebookid = data.getExtras().getLong("notebookId");

                    setWidgetNotebookPref(notebookid);
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            finishThisActivity();
        }
    }

    /**
     * Mode 104 and the notebook id are stored before finaliseWidget() runs, because the
     * widget reads both.
     */
    private void setWidgetNotebookPref(long notebookId){
        UserPreferences.getInstance().setWidgetPreference(104);
        UserPreferences.getInstance().setWidgetNotebookId(notebookId);
        finaliseWidget();
    }

    @Override
    public void onTap(ZNotebook zNotebook) {
        setWidgetNotebookPref(zNotebook.getId());
    }
}
