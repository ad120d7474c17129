/*
 * Shows the trash screen and turns the user's choices there into sync commands. The TrashView
 * calls back into onDelete, onPutBack and onEmptyTrash, which send numbered commands through the
 * base fragment's sync methods. The anonymous CloudAdapter receives the replies and has the
 * TrashView reload or stop fetching. The entering animation decides when the list first loads and
 * when the bottom bar appears, using the isFirstTime flag. A lock-session receiver is registered
 * in onResume and removed in onPause, and it reloads the trash items whenever it fires.
 */
package com.zoho.notebook.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.databinding.DataBindingUtil;

import com.zoho.notebook.R;
import com.zoho.notebook.activities.NoteBookActivity;
import com.zoho.notebook.activities.TrashActivity;
import com.zoho.notebook.databinding.TrashFragmentBinding;
import com.zoho.notebook.interfaces.ZNAnimationListener;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.nb_core.utils.CommonUtils;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.nb_data.CloudAdapter;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.utils.SupportAnimations;
import com.zoho.notebook.utils.u1.RatingListener;
import com.zoho.notebook.views.TrashView;
import com.zoho.notebook.widgets.NonAdapterTitleTextView;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class TrashFragment extends BaseFragment implements TrashView.TrashViewListener, RatingListener {

    /**
     * Stays true until the first fragment animation ends, so the first entry loads the trash when
     * the animation starts and later entries load it when the animation ends.
     */
    private boolean isFirstTime = true;
    /**
     * Bottom action bar from the binding; it is null until onViewCreated runs, which is why the
     * show and hide helpers check for null.
     */
    private View mBootomBar;
    private CustomTextView mDeleteBtn;
    private CustomTextView mTrashEmptyBtn;
    private CustomTextView mTrashPutbackBtn;
    private NonAdapterTitleTextView mTitle;
    private TrashView trashView;

    /**
     * Set in onCreateView, which runs before onViewCreated, so every view field below is read from
     * it there.
     */
    private TrashFragmentBinding mBindingView;

    /**
     * Receives sync results for this screen. Every callback returns true, and a callback whose
     * result changes trash contents reloads the whole list instead of patching one item.
     */
    CloudAdapter cloudAdapter = new CloudAdapter() {

        @Override
        public boolean onTrashFetch(List<ZNoteGroup> noteGroupList, List<ZNotebook> zNotebookList) {
            // A result can arrive after the view is gone, so each callback checks trashView before
            // using it.
            if (trashView != null) {
                trashView.addNewTrashList(noteGroupList, zNotebookList);
            }
            return true;
        }

        @Override
        public boolean onNoteGroupFetch(ZNoteGroup noteGroup, List<ZNote> noteList) {
            Log.d("Notes", "On Note Group fetch");
            return true;
        }

        @Override
        public boolean onNoteDelete(ZNote note, String errorMessage) {
            if (trashView != null) {
                // Reloads on a delete reply whether or not errorMessage is set, so the list always
                // matches what the store now holds.
                trashView.loadTrash();
            }

            return true;
        }

        @Override
        public boolean onGroupDelete(ZNoteGroup noteGroup, String errorMessage) {
            if (trashView != null) {
                trashView.loadTrash();
            }
            return true;
        }

        @Override
        public boolean onNoteBookDelete(ZNotebook noteBook, String errorMessage) {
            if (trashView != null) {
                trashView.loadTrash();
            }
            return true;
        }

        @Override
        public boolean onNoteRestore(ZNote note) {
            if (trashView != null) {
                trashView.loadTrash();
            }
            return true;
        }

        @Override
        public boolean onGroupPutBack(ZNoteGroup noteGroup) {
            if (trashView != null) {
                trashView.loadTrash();
            }
            return true;
        }

        @Override
        public boolean onNoteBookRestore(ZNotebook noteBook) {
            if (trashView != null) {
                trashView.loadTrash();
            }
            return true;
        }

        @Override
        public boolean onError(int source, int requestID, Object object) {
            // Clears the fetching flag and stops paging, so a failed page is not requested again
            // until the flags are reset, for example by setDefaultValueForFetching in onResume or
            // refresh.
            if (trashView != null) {
                trashView.setIsFetching(false);
                trashView.setIsEligibleForNextFetch(false);
                trashView.getLoaderView().setVisibility(View.GONE);
            }
            // The base adapter still handles the error after the view state is reset.
            return super.onError(source, requestID, object);
        }

        @Override
        public boolean newSyncStatus(boolean syncStatus) {
            // Only NoteBookActivity has a sync button and last-sync text, so a TrashActivity host
            // ignores sync status changes.
            if (mActivity instanceof NoteBookActivity) {
                if (syncStatus) {
                    ((NoteBookActivity) mActivity).setSyncNowButtonState(0);
                } else {
                    ((NoteBookActivity) mActivity).updateLastSyncText();
                }
            }
            return true;
        }
    };

    @Override
    public void executeSyncResponse(CloudAdapter syncCommunicator, int operationID) {
        // Ignores both arguments and always registers this fragment's own adapter with operation
        // id 1, so replies always reach the callbacks above.
        super.executeSyncResponse(cloudAdapter, 1);
    }

    public void sendSyncCommand(int commandID) {
        // Sends a command with no target item: -1L stands for no identifier, and the last argument
        // is false.
        sendSyncCommand(500, -1L, commandID, false);
    }

    @Override
    public void setCanRegisterSyncCommunicator(boolean canRegisterSyncCommunicator) {
        // Ignores the caller's value and always allows registration, so this screen keeps getting
        // sync replies.
        super.setCanRegisterSyncCommunicator(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Copies the bound views into fields before the listener setup below, because setActionbar
        // and hideBottomBar read these fields.
        trashView = mBindingView.trashView;
        mDeleteBtn = mBindingView.deleteBtn;
        mTrashEmptyBtn = mBindingView.emptyTrashBtn;
        mBootomBar = mBindingView.bottomBarControls;
        mTrashPutbackBtn = mBindingView.trashPutBackBtn;

        // Wires both directions: the listener receives delete and put-back requests, and the
        // fragment reference lets the view reach the buttons through the getters below.
        trashView.setTrashListener(this);
        trashView.setTrashFragment(this);
        trashView.setControlsListener();
        setActionbar();
        hideBottomBar();
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Fills mTitle from the host's toolbar title. Only NoteBookActivity and TrashActivity are
     * handled, and any other host leaves mTitle as it was.
     */
    private void getActionBar() {
        if (mActivity instanceof NoteBookActivity) {
            mTitle = ((NoteBookActivity) mActivity).getToolTitle();
        } else if (mActivity instanceof TrashActivity) {
            mTitle = ((TrashActivity) mActivity).getToolTitle();
        }
    }

    private void setActionbar() {
        getActionBar();
        // The title is set as plain text and disabled, so tapping it does nothing on this screen.
        mTitle.setEnabled(false);
        mTitle.setText(getString(R.string.CONSTANTS_TRASH));
        setTitleVisibility();
    }

    private void setTitleVisibility() {
        // Does nothing if the title is already visible. Otherwise it hides the notebook title, if
        // there is one, before showing this one.
        if (mTitle.getVisibility() != View.VISIBLE) {
            if (mActivity instanceof NoteBookActivity) {
                ((NoteBookActivity) mActivity).getToolBookTitle().setVisibility(View.GONE);
            }

            if (CommonUtils.INSTANCE.getLayoutDirection(mActivity) == View.LAYOUT_DIRECTION_RTL) {
                // In right-to-left layouts the title is shown 200 ms later through a Handler,
                // while left-to-right layouts show it at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTitle.setVisibility(View.VISIBLE);
                    }
                }, 200);
            } else {
                mTitle.setVisibility(View.VISIBLE);
            }
        }
    }

    public void refreshActionBar() {
        setActionbar();
    }

    /**
     * The type code chooses which delete command to send for the given identifier. Codes 1, 2 and
     * 3 each map to a different command, and any other code sends nothing.
     */
    @Override
    public void onDelete(long identifier, int type) {
        switch (type) {
            case 1:
                sendSyncCommand(506, identifier, true);
                break;

            case 2:
                sendSyncCommand(507, identifier, true);
                break;

            case 3:
                sendSyncCommand(508, identifier, true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPutBack(long identifier, int type) {
        switch (type) {

            case 1:
                sendSyncCommand(502, identifier, true);
                break;

            case 2:
                sendSyncCommand(504, identifier, true);
                break;

            case 3:
                sendSyncCommand(503, identifier, true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onEmptyTrash() {
        // Empties the whole trash, so -1L is passed because no single item is targeted.
        sendSyncCommand(510, -1L);
    }

    private void showBottomBar() {
        if (mBootomBar != null) {
            // Makes the bar visible before the entry animation runs, so the animation plays on a
            // view that can be seen.
            mBootomBar.setVisibility(View.VISIBLE);
            SupportAnimations.performAnimation(mBootomBar, true, new ZNAnimationListener() {
                @Override
                public void onAnimationEnd() {

                }
            });
        }
    }

    public void hideBottomBar() {
        // Animates only when the bar is currently visible, so calling this on a hidden or missing
        // bar does nothing.
        if (mBootomBar != null && mBootomBar.getVisibility() == View.VISIBLE) {
            SupportAnimations.performAnimation(mBootomBar, false, new ZNAnimationListener() {
                @Override
                public void onAnimationEnd() {
                }
            });
        }
    }

    public CustomTextView getDeleteBtn() {
        return mDeleteBtn;
    }

    public CustomTextView getTrashEmptyBtn() {
        return mTrashEmptyBtn;
    }

    public void clearSelectionList() {
        if (trashView != null) {
            trashView.clearSelectedList();
        }
    }

    public CustomTextView getTrashPutbackBtn() {
        return mTrashPutbackBtn;
    }

    public void onBackPressed() {
        // Lets the view consume Back first, for example to leave a selection. Only if it does not
        // is a result set for the caller.
        if (trashView.backPress()) {
            return;
        }

        // Reports RESULT_OK when anything was put back, so the caller can refresh its own lists.
        // The activity is not finished here.
        mActivity.setResult(trashView.isPutBack() ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
    }

    @Override
    public void showRating() {
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.INSTANCE.logScreen("TRASH");
        // Registered here and removed in onPause, so the receiver is active only while the screen
        // is in the foreground.
        registerForLockResponse(mLockSessionBroadCast);
        if (trashView != null) {
            // Resets the paging state so fetching can start again after an earlier error stopped
            // it.
            trashView.setDefaultValueForFetching();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.INSTANCE.logScreenOut("TRASH");
        unRegisterForLockResponse(mLockSessionBroadCast);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Relayout is only done on tablets or in multi-window mode. onMultiWindowModeChanged below
        // always relayouts when the mode changes.
        if (trashView != null && (isTablet() || isInMultiWindowModeActive())) {
            trashView.onConfigChanged();
        }
    }

    private BroadcastReceiver mLockSessionBroadCast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs the reload on the UI thread because loadTrashItems touches views.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (trashView != null) {
                        trashView.loadTrashItems();
                    }
                }
            });
        }
    };

    public boolean isDataModified() {
        return trashView.isDataModified();
    }

    @Override
    public Animation onCreateAnimation(int transit, final boolean enter, int nextAnim) {

        Animation anim = super.onCreateAnimation(transit, enter, nextAnim);
        // If the base class gives no animation but a resource id was passed, it is loaded here, so
        // the listener below is attached whenever any animation exists.
        if ((anim == null) && (nextAnim != 0)) {
            anim = AnimationUtils.loadAnimation(mActivity, nextAnim);
        }
        if (anim != null) {
            // Uses a hardware layer while the animation plays. An exit with no animation returns
            // null and attaches no listener.
            getView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
            anim.setAnimationListener(new Animation.AnimationListener() {


                @Override
                public void onAnimationStart(Animation animation) {

                    // The first entering animation starts the load at once, so data arrives while
                    // the animation is still playing.
                    if (trashView != null && enter && isFirstTime) {
                        trashView.loadTrash();
                    }
                    if (mBootomBar != null) {
                        // Hides the bar while it keeps its space, so the slide-in at the end of
                        // the animation starts from a hidden bar.
                        mBootomBar.setVisibility(View.INVISIBLE);
                    }

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The first animation to end shows the bar and clears the flag. Every later
                    // entering animation reloads the trash, shows the bar and registers this
                    // fragment for rating prompts.
                    if (isFirstTime) {
                        showBottomBar();
                        isFirstTime = false;
                    } else if (enter && trashView != null && !isFirstTime) {
                        trashView.loadTrash();
                        showBottomBar();
                        if (mRatingUtils != null) {
                            mRatingUtils.setRatingListener(TrashFragment.this);
                        }
                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) { }
            });
        }
        return anim;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates through data binding without attaching to the container, because the fragment
        // manager attaches the returned root.
        mBindingView = DataBindingUtil.inflate(inflater, R.layout.trash_fragment, container, false, null);
        return mBindingView.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // When the fragment is hidden the grid scrolls back to the top, so it is at the top
            // the next time it is shown.
            if (trashView != null && trashView.getTrashGridView() != null) {
                trashView.getTrashGridView().smoothScrollToPositionFromTop(0, 0);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Consumes the home button so the base class does not act on it.
        if (menuItem.getItemId() == android.R.id.home) {
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears any inherited items before inflating the shared menu, then hides its clear and
        // search actions, so this screen shows neither.
        menu.clear();
        inflater.inflate(R.menu.notebook_search_menu, menu);
        final MenuItem actionClear = menu.findItem(R.id.action_clear);
        final MenuItem actionSearch = menu.findItem(R.id.action_search);
        actionClear.setVisible(false);
        actionSearch.setVisible(false);
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        if (trashView != null) {
            trashView.onConfigChanged();
        }
    }

    public void refresh() {
        if (trashView != null) {
            trashView.setDefaultValueForFetching();
        }
    }

    public CloudAdapter getCloudAdapter() {
        return cloudAdapter;
    }

    /**
     * Recolors the container and bottom bar from the current theme attributes, using fallback
     * colors when an attribute is missing, then passes the change on to the trash view. It does
     * nothing before onCreateView has run.
     */
    public void setDarkorLightTheme() {
        if (mBindingView != null) {
            mBindingView.noteBookFragmentRelativeLayout.setBackground(new ColorDrawable(ColorUtil.getColorByThemeAttr(mActivity, R.attr.colorPrimary, R.color.application_container_background_color)));
            mBindingView.trashBottombar.setBackground(new ColorDrawable(ColorUtil.getColorByThemeAttr(mActivity, R.attr.attr_white_dark_color, -16777216)));
            mBindingView.trashView.setDarkorLightTheme();
        }
    }
}
