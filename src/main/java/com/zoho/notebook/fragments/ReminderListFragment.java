/*
 * Shows the flight entries stored as "FLIGHT_JSON" structured content on the note named by the
 * "id" argument, sorted through SmartCardUtils, and lets the user set, update, delete or mark done
 * a reminder on each entry. A row click stores the row index in currentRemainderReservationItemId
 * and opens a bottom sheet. The bottom sheet's callbacks, setReminder and onActivityResult all
 * read that index, so a row must be clicked before any of them run. After each change the reminder
 * is saved through ZNoteDataHelper and a sync command is sent with the reminder id. The list
 * adapter is then refreshed and the host activity's result is set to RESULT_OK.
 */
package com.zoho.notebook.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.adapters.ReminderListAdapter;
import com.zoho.notebook.helper.FunctionalHelper;
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.utils.SmartCardUtils;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZReminder;
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent;
import com.zoho.notebook.nb_reminder.reminder.ReminderManager;
import com.zoho.notebook.nb_reminder.reminder.ZReminderBottomSheetListener;
import com.zoho.notebook.nb_reminder.reminder.ZReminderUtils;
import com.zoho.notebook.nb_reminder.reminder.component.ZReminderBottomSheetDialogFragment;
import com.zoho.notebook.utils.ThemeUtils;
import com.zoho.notebook.widgets.NonAdapterTitleTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public class ReminderListFragment extends BaseNotesFragment implements ReminderListAdapter.OnItemClickListener {
    private RecyclerView remainderRecylerView;
    private View mContainer;
    private Toolbar toolBar;
    private ActionBar actionBar;
    private ReminderListAdapter reminderListadapter;
    private ZNote mZNote;
    /**
     * Flight entries shown in the list, in the order returned by SmartCardUtils;
     * updateReminderListAdapter replaces it, and currentRemainderReservationItemId indexes into
     * it.
     */
    private List<ZStructuredContent> zStructuredContentList;
    /**
     * Index of the row clicked last, -1 until the first click; every bottom-sheet callback,
     * setReminder and onActivityResult read it to find the entry they change.
     */
    private int currentRemainderReservationItemId = -1;
    /**
     * Cleared to null by the change-date, delete and mark-done callbacks.
     */
    private ZReminderBottomSheetDialogFragment mZReminderBottomSheetDialogFragment;
    private ZNoteDataHelper zNoteDataHelper;
    /**
     * Read once in onCreateView, before onViewCreated calls setActionBar and setTitle, which both
     * branch on it.
     */
    private boolean isDarkModeEnabled = false;

    /**
     * Installs the layout's toolbar as the support action bar, which needs the host activity to be
     * an AppCompatActivity because of the cast. It then styles the custom title view through
     * setTitle.
     */
    private void setActionBar(View view) {
        toolBar = (Toolbar) view.findViewById(R.id.tool_bar);
        if (ThemeUtils.isDarkMode()) {
            toolBar.setPopupTheme(R.style.ThemeOverlay_AppCompat_Dark);
        }
        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        appCompatActivity.setSupportActionBar(toolBar);

        actionBar = appCompatActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setCustomView(R.layout.actionbar_note_card_add);
            // Shows the custom view set above, which is then read back for the title.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0f);
            if (isDarkModeEnabled) {
                actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
            } else {
                actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
            }
            setTitle(actionBar.getCustomView());
        }
    }

    /**
     * Builds the adapter over the current list with this fragment as its click listener;
     * onViewCreated calls it once, after the list is loaded, so the list is null when no arguments
     * were given.
     */
    private void setRemainderAdapter() {
        reminderListadapter = new ReminderListAdapter(mActivity, zStructuredContentList, this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        remainderRecylerView.setLayoutManager(mLayoutManager);
        remainderRecylerView.setItemAnimator(new DefaultItemAnimator());
        remainderRecylerView.addItemDecoration(new DividerItemDecoration(remainderRecylerView.getContext(), DividerItemDecoration.VERTICAL));
        remainderRecylerView.setAdapter(reminderListadapter);
    }

    // Always registers, whatever the caller asks for
    @Override
    public void setCanRegisterSyncCommunicator(boolean canRegisterSyncCommunicator) {
        super.setCanRegisterSyncCommunicator(true);
    }

    /**
     * The theme is read before inflating so that onViewCreated sees the right value.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        isDarkModeEnabled = ThemeUtils.isDarkMode();
        // Inflated with no parent; onViewCreated looks up the RecyclerView through mContainer.
        mContainer = View.inflate(mActivity, R.layout.remainder_list_layout, null);
        return mContainer;
    }

    @Override
    public void onViewCreated(@NotNull View view, @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        remainderRecylerView = (RecyclerView) mContainer.findViewById(R.id.remainder_recyler_view);
        setActionBar(view);
        // Without arguments mZNote and the list stay null, and the click and callback guards then
        // skip their work.
        if (getArguments() != null) {
            // The "id" extra defaults to -1 when absent.
            mZNote = getZNoteDataHelper().getNoteForId(getArguments().getLong("id", -1));
            SmartCardUtils smartCardUtils = new SmartCardUtils();
            // Only structured contents of type "FLIGHT_JSON" are listed, reordered by
            // sortPassengersList.
            zStructuredContentList = smartCardUtils.sortPassengersList(mZNote.getStructureContents("FLIGHT_JSON"), mActivity);
        }
        setRemainderAdapter();
    }

    /**
     * Sets the fixed "choose flight" title in the semibold font; the hint colour is the text
     * colour at 30% alpha, white in dark mode and black otherwise.
     */
    private void setTitle(View view) {
        NonAdapterTitleTextView noteCardTitleEditText = (NonAdapterTitleTextView) view.findViewById(R.id.note_card_action_bar_title_edittext);
        noteCardTitleEditText.setCustomFont(mActivity, mActivity.getResources().getString(R.string.font_notebook_semibold_default));
        if(isDarkModeEnabled) {
            noteCardTitleEditText.setTextColor(Color.WHITE);
            noteCardTitleEditText.setHintTextColor(ColorUtil.getColorWithAlpha(Color.WHITE, 0.3f));
        } else {
            noteCardTitleEditText.setTextColor(Color.BLACK);
            noteCardTitleEditText.setHintTextColor(ColorUtil.getColorWithAlpha(Color.BLACK, 0.3f));
        }
        noteCardTitleEditText.setText(R.string.choose_flight);
    }

    /**
     * Up navigation finishes the host activity, and the item is still passed to super, whose
     * result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            mActivity.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Ignores positions outside the list: with three entries, position 2 opens the sheet and
     * position 3 does nothing. shouldDelete is true when the entry already holds at least one
     * reminder. The sheet reports back through mReminderBottomSheetListener.
     */
    @Override
    public void onReminderListItemClick(int position) {
        if (zStructuredContentList != null && zStructuredContentList.size() > position) {
            currentRemainderReservationItemId = position;
            boolean shouldDelete = zStructuredContentList.get(currentRemainderReservationItemId).getReminders().size() > 0;
            if (mZNote != null) {
                new FunctionalHelper(mActivity).showReminderBottomSheet(mActivity, shouldDelete, mZNote.getId(), zStructuredContentList.get(currentRemainderReservationItemId).getId(), mReminderBottomSheetListener);
                Analytics.INSTANCE.logEvent("REMINDER_LIST_VIEW", "REMINDER", "REMINDER");
            }
        }
    }

    /**
     * Receives the bottom sheet's choices and applies them to the entry at
     * currentRemainderReservationItemId.
     */
    protected ZReminderBottomSheetListener mReminderBottomSheetListener = new ZReminderBottomSheetListener() {
        @Override
        public void onShowUpdateAlert() {

        }

        // Forwards to setReminder only when the id is not -1.
        @Override
        public void onSetReminder(@NonNull Calendar reminderCalendar, @Nullable Long id, @Nullable String rRuleValue, boolean isUpdate, boolean markAsDone, boolean deleteExistingReminders) {
            if (id != -1) {
                setReminder(reminderCalendar, id, rRuleValue, isUpdate, markAsDone);
            }
        }

        // Opens the reminder screen for the selected entry's structure id, passing true as the
        // last argument.
        @Override
        public void onChangeDate() {
            if (mZNote != null && zStructuredContentList != null && zStructuredContentList.size() > currentRemainderReservationItemId) {
                getFunctionalHelper().startReminderActivity(mActivity, mZNote.getId(),
                        zStructuredContentList.get(currentRemainderReservationItemId).getId(), true);
            }
            mZReminderBottomSheetDialogFragment = null;
        }

        // Removes only the first reminder of the selected entry. The note score is updated before
        // removal, resetReminders clears the entry's reminder list, and the list is then
        // refreshed. Sync command 8002 is sent with that reminder's id.
        @Override
        public void onDeleteReminder() {
            if (mZNote != null && zStructuredContentList != null && zStructuredContentList.size() > currentRemainderReservationItemId) {
                setUpdateNoteScore(mZNote);
                List<ZReminder> zReminderList = zStructuredContentList.get(currentRemainderReservationItemId).getReminders();
                if (zReminderList.size() > 0) {
                    getFunctionalHelper().removeReminder(zReminderList.get(0));
                    mActivity.setResult(Activity.RESULT_OK);
                    zStructuredContentList.get(currentRemainderReservationItemId).resetReminders();
                    updateReminderListAdapter(zStructuredContentList);
                    if (zReminderList.get(0) != null && zReminderList.get(0).getId() != null) { //Double check
                        sendSyncCommand(8002, zReminderList.get(0).getId(), false);
                    }
                    Analytics.INSTANCE.logEvent("REMINDER_LIST_VIEW", "REMINDER", "DELETE_REMINDER");
                }
            }
            mZReminderBottomSheetDialogFragment = null;
        }

        // Completes the first reminder of the selected entry. A reminder with a non-empty
        // recurrence value is passed to ZReminderUtils together with a new ReminderManager.
        // Otherwise its completed due date is cleared and its status set to 100. Either way the
        // modified date is set to now and the constructive sync status to 4, the reminder is saved
        // and the rows are redrawn. Sync command 8001 is then sent.
        @Override
        public void onMarkAsDone() {
            if (zStructuredContentList != null && zStructuredContentList.size() > currentRemainderReservationItemId) {
                List<ZReminder> zReminderList = zStructuredContentList.get(currentRemainderReservationItemId).getReminders();
                if (zReminderList != null && zReminderList.size() > 0) {
                    zReminderList.get(0).setModified_date(new Date());
                    if (!TextUtils.isEmpty(zReminderList.get(0).getRecurrence_value())) {
                        ZReminderUtils.handleMarkAsDoneForRecurrenceReminder(new ReminderManager(NoteBookApplication.getContext()), zReminderList.get(0));
                    } else {
                        zReminderList.get(0).setCompletedDueDate(null);
                        zReminderList.get(0).setStatus(100);
                    }
                    zReminderList.get(0).setConstructiveSyncStatus(4);
                    getZNoteDataHelper().saveReminder(zReminderList.get(0));
                    if (reminderListadapter != null) {
                        reminderListadapter.notifyDataSetChanged();
                    }
                    sendSyncCommand(8001, zReminderList.get(0).getId(), false);
                    Analytics.INSTANCE.logEvent("REMINDER_LIST_VIEW", "REMINDER", "MARK_AS_DONE_BEFORE_TRIGGER");
                }
            }
            mZReminderBottomSheetDialogFragment = null;
        }

        @Override
        public void showPremiumBottomSheet(@NonNull String message, @NonNull Function0<Unit> function0) {

        }
    };

    /**
     * Clears the note's cached reminders, reloads them, and returns the first one whose type is
     * "reminder/time" and that is not removed, or null if there is none.
     */
    public ZReminder getReminderForCurrentNote() {
        mZNote.resetReminders();
        List<ZReminder> zReminderList = mZNote.getReminders();
        if (zReminderList != null && zReminderList.size() > 0) {
            for (ZReminder zReminder : zReminderList) {
                if (!TextUtils.isEmpty(zReminder.getType()) && zReminder.getType().equals("reminder/time") &&
                        !zReminder.getRemoved()) {
                    return zReminder;
                }
            }
        }

        return null;
    }

    /**
     * Saves the reminder for structure id "id" at the chosen time, then mirrors it into the
     * selected entry's in-memory reminder list.
     */
    private void setReminder(Calendar reminderCalendar, Long id, String rRuleValue, boolean isUpdate, boolean markAsDone) {
        ZReminder zReminder;
        Date originalReminderTime = null;
        // An update loads the existing reminder for the structure and keeps its old time for the
        // analytics check below. A new reminder is created on the structure id instead.
        if (isUpdate) {
            zReminder = getZNoteDataHelper().getReminderForStructureId(id);
            originalReminderTime = zReminder.getReminder_time();
            zReminder.setReminder_time(reminderCalendar.getTime());
            zReminder.setRecurrence_value(rRuleValue);
            // For a recurring rule, the start date and the next occurrence are both set to the
            // first occurrence computed from the rule and the chosen time. The end date also comes
            // from the rule.
            if (!TextUtils.isEmpty(rRuleValue)) {
                Date recStartDate = ZReminderUtils.getFirstOccurenceDateFromRrule(rRuleValue, reminderCalendar.getTime());
                zReminder.setRecurrenceStartDate(recStartDate);
                Date recEndDate = ZReminderUtils.getRecurrenceEndDateFromRRule(reminderCalendar.getTime(), rRuleValue);
                zReminder.setRecurrenceEndDate(recEndDate);
                zReminder.setRecurrenceNextOccurrence(recStartDate);
            }

            // markAsDone goes to updateReminder on this path; on the create path it sets status
            // 100 directly.
            zReminder = getZNoteDataHelper().updateReminder(zReminder, markAsDone);
        } else {
            ZStructuredContent structuredContent = getZNoteDataHelper().getStructureContentForId(id);
            zReminder = getZNoteDataHelper().createReminder(structuredContent, reminderCalendar.getTime(), rRuleValue);
            if (!TextUtils.isEmpty(rRuleValue)) {
                Date recStartDate = ZReminderUtils.getFirstOccurenceDateFromRrule(rRuleValue, reminderCalendar.getTime());
                zReminder.setRecurrenceStartDate(recStartDate);
                Date recEndDate = ZReminderUtils.getRecurrenceEndDateFromRRule(reminderCalendar.getTime(), rRuleValue);
                zReminder.setRecurrenceEndDate(recEndDate);
                zReminder.setRecurrenceNextOccurrence(recStartDate);
            }
            if (markAsDone) {
                zReminder.setStatus(100);
            }
        }

        if (zReminder != null) {
            if (isUpdate) {
                Date reminderTime = originalReminderTime;
                // Compares the current time with the reminder time stored before this edit to tell an edit made
                // after the reminder fired from one made before.
                if (Calendar.getInstance().getTime().after(reminderTime)) {
                    Analytics.INSTANCE.logEvent("REMINDER_BOTTOMSHEET", "REMINDER", "UPDATE_AFTER_TRIGGER");
                } else {
                    Analytics.INSTANCE.logEvent("REMINDER_BOTTOMSHEET", "REMINDER", "UPDATE_BEFORE_TRIGGER");
                }
            }
            // The reminder goes to FunctionalHelper.handleReminder only when one was returned.
            new FunctionalHelper(mActivity).handleReminder(zReminder);
        }
        // The snapshot flag and the note score are updated even when no reminder came back.
        mZNote.setShouldGenerateSnapshot(true);
        setUpdateNoteScore(mZNote);

        if (zReminder != null && zReminder.getId() != null) {
            // Only a positive id is reloaded from the store and mirrored into the list; otherwise
            // the list is refreshed without changes.
            if (zReminder.getId() > 0) {
                zReminder = getZNoteDataHelper().getReminderForId(zReminder.getId());
                mZNote.setShouldGenerateSnapshot(true);
                setUpdateNoteScore(mZNote);
                List<ZReminder> zReminderList = zStructuredContentList.get(currentRemainderReservationItemId).getReminders();
                // A reminder with a matching id gets the new time and status 101. If the entry had
                // no reminders, a new list holding the reloaded reminder replaces it. A non-empty
                // list with no match is left as it was.
                if (zReminderList.size() > 0) {
                    for (int i = 0; i < zReminderList.size(); i++) {
                        ZReminder reminder = zReminderList.get(i);
                        if (reminder.getId().equals(zReminder.getId())) {
                            reminder.setReminder_time(reminderCalendar.getTime());
                            reminder.setStatus(101);
                            zReminderList.set(i, reminder);
                            break;
                        }
                    }
                } else {
                    zReminderList = new ArrayList<>();
                    zReminderList.add(zReminder);
                }

                // 8001 is used only for an update of a reminder that already has a remote id;
                // every other case sends 8000.
                int reminderType = 8000;
                if (isUpdate && !TextUtils.isEmpty(zReminder.getRemoteId())) {
                    reminderType = 8001;
                }

                sendSyncCommand(reminderType, zReminder.getId(), false);
                // Writing the list back to the entry lets the refresh below show the new reminder.
                zStructuredContentList.get(currentRemainderReservationItemId).setReminders(zReminderList);
            }
            updateReminderListAdapter(zStructuredContentList);
            mActivity.setResult(Activity.RESULT_OK);
        }
    }

    /**
     * Results other than RESULT_OK return early without calling super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1041:
                // Request 1041 reads "selectedDate", "reminderId" and "isUpdated" from the result
                // and repeats the list-mirroring and sync steps at the end of setReminder.
                if (intent == null || intent.getExtras() == null || zStructuredContentList == null) {
                    break;
                }
                Date reminderCalendar = (Date) intent.getExtras().get("selectedDate");
                long reminderId = intent.getLongExtra("reminderId", -1);
                boolean isUpdated = intent.getBooleanExtra("isUpdated", false);
                ZReminder zReminder;
                if (reminderId > 0) {
                    zReminder = getZNoteDataHelper().getReminderForId(reminderId);
                    mZNote.setShouldGenerateSnapshot(true);
                    setUpdateNoteScore(mZNote);
                    List<ZReminder> zReminderList = zStructuredContentList.get(currentRemainderReservationItemId).getReminders();
                    if (zReminderList.size() > 0) {
                        for (int i = 0; i < zReminderList.size(); i++) {
                            ZReminder reminder = zReminderList.get(i);
                            // Comparing against the primitive long unboxes the id, so this
                            // compares values.
                            if (reminder.getId() == reminderId) {
                                reminder.setReminder_time(reminderCalendar);
                                reminder.setStatus(101);
                                zReminderList.set(i, reminder);
                                break;
                            }
                        }
                    } else {
                        zReminderList = new ArrayList<>();
                        zReminderList.add(zReminder);
                    }

                    int reminderType = 8000;
                    if (isUpdated && !TextUtils.isEmpty(zReminder.getRemoteId())) {
                        reminderType = 8001;
                    }

                    sendSyncCommand(reminderType, zReminder.getId(), false);
                    zStructuredContentList.get(currentRemainderReservationItemId).setReminders(zReminderList);
                }
                // Runs even when the returned reminderId is not positive.
                updateReminderListAdapter(zStructuredContentList);
                mActivity.setResult(Activity.RESULT_OK);
                break;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Does nothing until the adapter exists; in that case the stored list is not replaced either.
     */
    public void updateReminderListAdapter(List<ZStructuredContent> zStructuredContentsList) {
        if (reminderListadapter != null) {
            this.zStructuredContentList = zStructuredContentsList;
            reminderListadapter.refreshList(this.zStructuredContentList);
        }
    }
}
