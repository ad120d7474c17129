/*
 * Shows a date picker and a time picker for setting or changing a time reminder on a note or on
 * one structured content item, or, in editor date picker mode, just returns the picked date to the
 * caller. When started from a reminder notification it builds no picker UI: it finds the
 * reminder's note, checks its note group and notebook, may show the lock screen first, then opens
 * the note, cancels the notification and marks the reminder read. mCalendar is the shared working
 * value: checkIfUpdate seeds it, the picker listeners and setSelectedDate change it, and the set
 * button reads it. onCreate must load mZNote and mStructuredContentID before calling
 * checkIfUpdate, which reads both.
 */
package com.zoho.notebook.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.zoho.apptics.analytics.ZAEvents;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.helper.DataHelper;
import com.zoho.notebook.helper.FunctionalHelper;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.utils.DateUtils;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.analytics.Label;
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.nb_data.zusermodel.ZReminder;
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent;
import com.zoho.notebook.nb_reminder.reminder.ZReminderUtils;
import com.zoho.notebook.utils.ThemeUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ReminderActivity extends BaseActivity implements View.OnClickListener {

    private DatePicker mDatePicker;
    private TimePicker mTimePicker;
    private ZNote      mZNote;
    /**
     * The moment being chosen. It starts at the current time, is replaced by an existing
     * reminder's time in checkIfUpdate, and is then rewritten by the picker listeners and by
     * setSelectedDate before it is saved or returned.
     */
    private Calendar   mCalendar = Calendar.getInstance();
    private ZReminder  mZReminder;
    /**
     * Stays -1 when the intent has no "structuredContentid". Both checkIfUpdate and the set button
     * treat -1 as "work on the note itself".
     */
    private long mStructuredContentID;
    /**
     * Filled only on the notification path and handed to the opened note through the bundle in
     * openCurrentNote.
     */
    private long mModelId = 0;
    /**
     * Stays -1 unless the reminder's model type is 5 and its structured content record is found.
     */
    private long mModelType = -1;
    /**
     * True only when checkIfUpdate found an existing reminder. It chooses update over create and
     * picks the analytics action names.
     */
    private boolean isUpdate = false;
    /**
     * When true, no reminder is saved, the set button returns the chosen date, and no minimum date
     * is applied.
     */
    private boolean isEditorDatePicker = false;
    private View      mCoordinateView;
    private ZNoteDataHelper zNoteDataHelper;
    private TextView mBottomText;

    @Override
    public void setCanRegisterSyncCommunicator(boolean canRegisterSyncCommunicator) {
        // Passes true to the parent whatever the argument is, so this activity always registers.
        super.setCanRegisterSyncCommunicator(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(ThemeUtils.isDarkMode()) {
            // Called after super.onCreate but before setContentView, so the layout inflates with
            // the dark theme.
            setTheme(R.style.AppTheme_Dark);
        }

        if (getIntent() != null) {
            // The notification path returns before setContentView, so no pickers exist on it.
            // Without finished onboarding, every notification is dismissed and the activity
            // closes.
            boolean comeFromNotification = getIntent().getBooleanExtra("comeFromNotification", false);
            isEditorDatePicker = getIntent().getBooleanExtra("editorDatePicker", false);
            if (comeFromNotification) {
                if (!NoteBookBaseApplication.getInstance().getUserPreferences().isOnBoardingDone()) {
                    Toast.makeText(this, R.string.login_to_app_notebook, Toast.LENGTH_LONG).show();
                    ZReminderUtils.INSTANCE.dismissAllNotification();
                    finish();
                    return;
                }
                openNoteFromNotification();
                return;
            }
        }
        if (isTablet()) {
            // Tablets get a dimmed backdrop behind the dialog-like layout, while phones get a
            // transparent window.
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.alpha_black));
        } else {
            setWindowBackgroundColor(getResources().getColor(R.color.transparent));
        }
        setContentView(R.layout.reminder_layout);
        // The note and the structured content id must be read before checkIfUpdate, which uses
        // both to find an existing reminder.
        mZNote = getNoteDataHelper().getNoteForId(getIntent().getLongExtra("noteId", -1));
        mStructuredContentID = getIntent().getLongExtra("structuredContentid", -1);
        checkIfUpdate();
        mDatePicker = findViewById(R.id.date_picker);
        mTimePicker = findViewById(R.id.time_picker);
        mBottomText = findViewById(R.id.bottom_caption);
        mBottomText.setOnClickListener(this);
        findViewById(R.id.action_set).setOnClickListener(this);
        findViewById(R.id.action_container).setOnClickListener(this);
        findViewById(R.id.reminder_root_view).setOnClickListener(this);
        Calendar now = Calendar.getInstance();
        long time;
        if (!isEditorDatePicker) {
            // The pickers start at the existing reminder's time, or else at now plus 1000*60*15 =
            // 900000 ms. For example, opening at 10:50 shows 11:05. The minimum date is one second
            // before now, so today can still be picked but earlier days cannot.
            time = mZReminder != null && mZReminder.getReminder_time() != null ? mZReminder.getReminder_time().getTime() : System.currentTimeMillis() + (1000 * 60 * 15);
            now.setTimeInMillis(time);
            mDatePicker.setMinDate(System.currentTimeMillis() - 1000);
        } else {
            // The editor date picker mode starts at the current time and sets no minimum date, so
            // past days can be chosen.
            now.setTimeInMillis(System.currentTimeMillis());
        }

        mTimePicker.setHour(now.get(Calendar.HOUR_OF_DAY));
        mTimePicker.setMinute(now.get(Calendar.MINUTE));
        // The caption starts with the time text. onClick then keeps it showing the value of
        // whichever picker is hidden.
        mBottomText.setText(DateUtils.getReminderTime(now.getTime(), DateFormat.is24HourFormat(NoteBookBaseApplication.getInstance().getApplicationContext())));
        setWidthAndHeight();

        // Picking a day writes only the date into mCalendar and keeps its time. It then calls
        // onClick with the caption, which switches to the time picker, so the user goes from date
        // to time.
        mDatePicker.init(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                mCalendar.set(year, monthOfYear, dayOfMonth);
                onClick(mBottomText);
            }
        });

        mTimePicker.setIs24HourView(DateFormat.is24HourFormat(this));
        mTimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                // Rebuilds mCalendar from its own date and the new hour and minute, with seconds
                // set to zero.
                mCalendar.set(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DATE), hourOfDay, minute, 0);
            }
        });
        // Applies the layout for the starting orientation. Later rotations are handled in
        // onConfigurationChanged.
        if (isTablet()) {
            setViewOnConfigurationChange(getResources().getConfiguration());
        }
    }

    private void setNoteEditorWidth() {
        // The root view gets the width DisplayUtils gives for a fragment, full height, centered.
        // It is used only for landscape tablets.
        int displayWidth = DisplayUtils.getFragmentWidth(this, isInMultiWindowModeActive());
        android.widget.FrameLayout.LayoutParams lp = new android.widget.FrameLayout.LayoutParams(displayWidth,
                LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        getCoordinatorView().setLayoutParams(lp);
    }

    public View getCoordinatorView() {
        // The root view is found once and cached. A null result is not cached, so the lookup is
        // tried again on the next call.
        if (mCoordinateView == null) {
            mCoordinateView = findViewById(R.id.reminder_root_view);
        }
        return mCoordinateView;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isTablet()) {
            setViewOnConfigurationChange(newConfig);
        }
    }

    private void setViewOnConfigurationChange(Configuration newConfig) {
       // Portrait fills the screen. Landscape on a non-foldable device uses the narrower centered
       // width. Landscape on a foldable keeps whatever layout it already had.
       if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            getCoordinatorView().setLayoutParams(lp);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && !DisplayUtils.isFoldables(this)) {
            setNoteEditorWidth();
        }
    }


    private void checkIfUpdate () {
        // This runs only when the intent asks for an update. With a structured content id it looks
        // the reminder up by that id. Otherwise it takes the note's first reminder of type
        // "reminder/time". On a match it sets isUpdate and seeds mCalendar. With no match isUpdate
        // stays false and the set button creates a new reminder.
        if (getIntent().getBooleanExtra("reminderUpdate", false)) {
            // A failed structured content lookup does not fall back to scanning the note's
            // reminders.
            if (mStructuredContentID != -1){

                mZReminder = getNoteDataHelper().getReminderForStructureId(mStructuredContentID);
                if (mZReminder != null) {
                    isUpdate = true;
                    mZReminder.setConstructiveSyncStatus(4);
                    if(mZReminder.getReminder_time() != null) {
                        mCalendar.setTime(mZReminder.getReminder_time());
                    }
                    return;
                }

            } else{

                if (mZNote != null) {
                    List<ZReminder> zReminderList = mZNote.getReminders();

                    if (zReminderList != null && zReminderList.size() > 0) {

                        for (ZReminder zReminder : zReminderList) {

                            // Only the first time reminder in the list is used; any later ones are
                            // ignored.
                            if (!TextUtils.isEmpty(zReminder.getType()) && zReminder.getType().equals("reminder/time")) {
                                isUpdate = true;
                                mZReminder = zReminder;
                                zReminder.setConstructiveSyncStatus(4);
                                if(mZReminder.getReminder_time() != null) {
                                    mCalendar.setTime(mZReminder.getReminder_time());
                                }
                                return;
                            }
                        }
                    }
                }
            }

        }
    }

    @Override
    public void onClick(View view){
        int id = view.getId();
        // The caption toggles between the two pickers and shows the value of the one being hidden.
        // Before the date picker comes back, setSelectedDate copies both pickers into mCalendar so
        // the time text shows the combined value.
        if (id == R.id.bottom_caption) {
                if (mDatePicker.getVisibility() == View.VISIBLE) {
                    mDatePicker.setVisibility(View.GONE);
                    mTimePicker.setVisibility(View.VISIBLE);
                    mBottomText.setText(DateUtils.getReminderDate(mCalendar.getTime()));
                } else {
                    setSelectedDate();
                    mDatePicker.setVisibility(View.VISIBLE);
                    mTimePicker.setVisibility(View.GONE);
                    mBottomText.setText(DateUtils.getReminderTime(mCalendar.getTime(),
                            DateFormat.is24HourFormat(NoteBookBaseApplication.getInstance().getApplicationContext())));
                }
        } else if (id == R.id.action_set) {
                // Editor mode returns mCalendar's current time as a serializable Date and never
                // touches reminders.
                if (isEditorDatePicker) {
                    Intent intent = new Intent();
                    intent.putExtra("selectedDate",mCalendar.getTime());
                    intent.putExtra("editorDatePicker",true);
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                }
                // Without a note, the set button just closes the screen with no result.
                if(mZNote != null) {
                    // The pickers are copied into mCalendar, with seconds at zero, before
                    // isValidTime, so the check sees exactly what is about to be saved.
                    setSelectedDate();
                    if (isValidTime()) {
                        Date originalRemTime = null;
                        // There are three paths: update the found reminder, create one on the
                        // structured content, or create one on the note.
                        if (isUpdate) {
                            if (mZReminder != null) {
                                // The time before this edit is kept so the analytics below can
                                // tell whether the old reminder had already fired.
                                originalRemTime = mZReminder.getReminder_time();
                                mZReminder.setReminder_time(mCalendar.getTime());
                                mZReminder = new DataHelper(NoteBookApplication.getContext()).updateReminder(mZReminder);
                            }
                        } else if (mStructuredContentID != -1) {
                            mZReminder = new DataHelper(NoteBookApplication.getContext()).createReminder(getNoteDataHelper().getStructureContentForId(mStructuredContentID), mCalendar.getTime());
                        } else {
                            mZReminder = new DataHelper(NoteBookApplication.getContext()).createReminder(mZNote, mCalendar.getTime());
                        }

                        // A null result from the data helper sets no result, but the screen still
                        // closes.
                        if (mZReminder != null) {
                            String screen = getScreenBasedOnNoteType();
                            String action = isUpdate ? "UPDATE" : "CREATE";
                            if (isUpdate) {
                                // The check compares the current time with the reminder
                                // time stored before this edit.
                                if (Calendar.getInstance().getTime().after(originalRemTime)) {
                                    Analytics.INSTANCE.logEvent("REMINDER_BOTTOMSHEET", "REMINDER", "UPDATE_AFTER_TRIGGER");
                                } else {
                                    Analytics.INSTANCE.logEvent("REMINDER_BOTTOMSHEET", "REMINDER", "UPDATE_BEFORE_TRIGGER");
                                }
                            } else {
                                Analytics.INSTANCE.logEvent(screen, "REMINDER", action);
                            }
                            // The saved reminder is handed to FunctionalHelper. The caller then
                            // gets the chosen time, whether this was an update, and the reminder
                            // id.
                            new FunctionalHelper(this).handleReminder(mZReminder);
                            addAnalytics(screen, action, isUpdate);
                            Intent intent = new Intent();
                            intent.putExtra("selectedDate",mCalendar.getTime());
                            intent.putExtra("isUpdated",isUpdate);
                            intent.putExtra("reminderId",mZReminder.getId());
                            setResult(RESULT_OK, intent);
                        }
                        finish();
                    } else {
                        // Shown when ZReminderUtils reports the chosen time as exceeded. The
                        // screen stays open so the user can pick again.
                        Toast.makeText(this,"Time exceed",Toast.LENGTH_SHORT).show();
                    }
                } else {
                    finish();
                }
        } else if (id == R.id.reminder_root_view) {
                // A tap on the backdrop dismisses without a result. The listener on
                // action_container, which has no branch above, keeps taps inside the card from
                // reaching the root view, because Android delivers a click to the innermost
                // clickable view.
                finish();
        }

    }

    private void setSelectedDate() {
        // This is skipped while the pickers are unset, as on the notification path, which never
        // inflates them.
        if (mCalendar != null && mDatePicker != null && mTimePicker != null) {
            mCalendar.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth(), mTimePicker.getHour(), mTimePicker.getMinute(), 0);
        }
    }

    /**
     * Logs a weekday label, where Sunday is WEEK_DAY_1 and Saturday is WEEK_DAY_7. It then logs a
     * quarter-of-day label: hours 0–6 give the first, 7–12 the second, 13–18 the third and 19–23
     * the fourth. For example, 18:30 has hour 18 and falls in the third. Last come a shared-note
     * event and a per-note-type event.
     */
    private void addAnalytics(String screen,String action,boolean isUpdate) {
        if (mCalendar != null) {
            int timeOfTheDay = mCalendar.get(Calendar.HOUR_OF_DAY);
            int weekOfTheDay = mCalendar.get(Calendar.DAY_OF_WEEK);
            Label label = null;
            switch (weekOfTheDay) {
                case Calendar.SUNDAY:
                    label = Label.TIME.WEEK_DAY_1;
                    break;
                case Calendar.MONDAY:
                    label = Label.TIME.WEEK_DAY_2;
                    break;
                case Calendar.TUESDAY:
                    label = Label.TIME.WEEK_DAY_3;
                    break;
                case Calendar.WEDNESDAY:
                    label = Label.TIME.WEEK_DAY_4;
                    break;
                case Calendar.THURSDAY:
                    label = Label.TIME.WEEK_DAY_5;
                    break;
                case Calendar.FRIDAY:
                    label = Label.TIME.WEEK_DAY_6;
                    break;
                case Calendar.SATURDAY:
                    label = Label.TIME.WEEK_DAY_7;
                    break;
                default:
                    break;
            }
            if (label != null) {
                Analytics.INSTANCE.logEvent(screen, "REMINDER", action, label);
            }

            if (timeOfTheDay <= 6) {
                Analytics.INSTANCE.logEvent(screen, "REMINDER", action, Label.TIME.TIME_IN_1QUAT);
            } else if (timeOfTheDay <= 12) {
                Analytics.INSTANCE.logEvent(screen, "REMINDER", action, Label.TIME.TIME_IN_2QUAT);
            } else if (timeOfTheDay <= 18) {
                Analytics.INSTANCE.logEvent(screen, "REMINDER", action, Label.TIME.TIME_IN_3QUAT);
            } else {
                Analytics.INSTANCE.logEvent(screen, "REMINDER", action, Label.TIME.TIME_IN_4QUAT);
            }
        }
        if (isUpdate) {
            Analytics.INSTANCE.logEvent(ZAEvents.SHARED_WITH_ME_NOTE.REMINDER_UPDATE);
        } else {
            Analytics.INSTANCE.logEvent(ZAEvents.SHARED_WITH_ME_NOTE.REMINDER_CREATE);
        }
        // A screen value with no case here, such as "REMINDER", adds no per-type event.
        switch (screen) {
            case "IMAGE_NOTE":
                Analytics.INSTANCE.logEvent(screen, "NOTE_IMAGE", isUpdate ? "UPDATE_REMINDER" : "CREATE_REMINDER");
                break;
            case "CHECK_NOTE":
                Analytics.INSTANCE.logEvent(screen, "NOTE_CHECK", isUpdate ? "UPDATE_REMINDER" : "CREATE_REMINDER");
                break;
            case "SKETCH_NOTE":
                Analytics.INSTANCE.logEvent(screen, "NOTE_SKETCH", isUpdate ? "UPDATE_REMINDER" : "CREATE_REMINDER");
                break;
            case "SCREEN_CONTACT_CARD_NOTE":
                Analytics.INSTANCE.logEvent(screen, "NOTE_CONTACT", isUpdate ? "UPDATE_REMINDER" : "CREATE_REMINDER");
                break;
            case "RECIPE":
                Analytics.INSTANCE.logEvent(screen, "NOTE_RECIPE", isUpdate ? "UPDATE_REMINDER" : "CREATE_REMINDER");
                break;
            case "BOOKMARK":
                Analytics.INSTANCE.logEvent(screen, "NOTE_BOOKMARK", isUpdate ? "UPDATE_REMINDER" : "CREATE_REMINDER");
                break;
            case "TEXT_NOTE":
                Analytics.INSTANCE.logEvent(screen, "NOTE_TEXT", isUpdate ? "UPDATE_REMINDER" : "CREATE_REMINDER");
                break;
            case "AUDIO_NOTE":
                Analytics.INSTANCE.logEvent(screen, "NOTE_AUDIO", isUpdate ? "UPDATE_REMINDER" : "CREATE_REMINDER");
                break;
            case "FILE_NOTE":
                Analytics.INSTANCE.logEvent(screen, "NOTE_FILE", isUpdate ? "UPDATE_REMINDER" : "CREATE_REMINDER");
                break;
        }
    }

    /**
     * Maps the note template type to an analytics screen name, and unlisted types keep "REMINDER".
     * It dereferences mZNote, which the set button has already checked for null.
     */
    private String getScreenBasedOnNoteType() {
        String screen = "REMINDER";

        switch ((mZNote.getZNoteTypeTemplate().getType())) {

            case "note/file":
                screen = "FILE_NOTE";
                break;
            case "note/mixed":
                screen = "TEXT_NOTE";
                break;
            case "note/audio":
                screen = "AUDIO_NOTE";
                break;
            case "note/image":
                screen = "IMAGE_NOTE";
                break;
            case "note/sketch":
                screen = "SKETCH_NOTE";
                break;
            case "note/checklist":
                screen = "CHECK_NOTE";
                break;
            case "note/bookmark":
                screen = "RECIPE";
                break;
        }
        return screen;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results that carry data and are RESULT_OK reach super; every other result is
        // dropped here.
        if (data != null) {
            if (resultCode == RESULT_OK) {
                // 1040 is the request code passed to showAppLockActivityForResult in
                // openNoteFromNotification.
                if (requestCode == 1040) {
                    processLockResult(data);
                }
                super.onActivityResult(requestCode, resultCode, data);

            }
        }
    }

    private void openNoteFromNotification() {
        // A missing reminder id reads as 0 and fails the positive check below.
        long reminderId = getIntent().getLongExtra("reminderId", 0);
        long correctNoteId = 0;
        // Without a positive reminder id, nothing opens and the activity finishes.
        if (reminderId > 0) {
            ZReminder zReminder = getNoteDataHelper().getReminderForId(reminderId);
            if (zReminder != null) {
                // A null model id becomes 0. mModelId first holds the reminder's model id.
                correctNoteId = zReminder.getModelId() != null ? zReminder.getModelId() : 0;
                mModelId = correctNoteId;
                // With model type 5, the model id is looked up as structured content, and the note
                // id comes from that record. If the record is missing, the model id itself is used
                // as the note id.
                if (zReminder.getModelType() == 5){
                    ZStructuredContent zStructuredContent = getNoteDataHelper().getStructureContentForId(zReminder.getModelId());
                    if (zStructuredContent  != null){
                        correctNoteId = zStructuredContent.getNoteId();
                        mModelType = 5;
                    }
                    mModelId = zReminder.getModelId();
                }
                mZNote = getNoteDataHelper().getNoteForId(correctNoteId);
                // The note must exist, belong to a note group, and that group must be neither
                // removed nor trashed. Otherwise a toast is shown and the screen closes.
                if (mZNote != null && mZNote.getNotegroupId() != null) {
                    ZNoteGroup noteGroup =getNoteDataHelper().getNoteGroupForId(mZNote.getNotegroupId());
                    if (noteGroup != null && !noteGroup.getRemoved() && !noteGroup.getTrashed()) {
                        ZNotebook zNotebook = null;
                        if(mZNote.getNotebookId() != null){
                            zNotebook =getNoteDataHelper().getNoteBookForId(mZNote.getNotebookId());
                        }
                        // Notes shared with the user skip the notebook check. For any other note,
                        // a missing, trashed or removed notebook ends with the toast.
                        if(!new PrivateShareDataHelper(getZNoteDataHelper()).isNoteOrParentSharedWithMe(mZNote.getId())) {
                            if (zNotebook == null || zNotebook.getTrashed() || zNotebook.getRemoved()) {
                                Toast.makeText(this, getString(R.string.notes_trash_check_notebook), Toast.LENGTH_LONG).show();
                                finish();
                                return;
                            }
                        }
                        if (getUiOpenUtil().isNeedToShowLockActivity(mZNote)) {
                            // The flow pauses here. It continues through onActivityResult and
                            // processLockResult into openCurrentNote.
                            getUiOpenUtil().showAppLockActivityForResult(this, 1040, mZNote, 4);
                            return;
                        }
                        openCurrentNote();
                    } else {
                        Toast.makeText(this, getString(R.string.notes_trash_check_notebook), Toast.LENGTH_LONG).show();
                        finish();
                    }
                } else {
                    Toast.makeText(this, getString(R.string.notes_trash_check_notebook), Toast.LENGTH_LONG).show();
                    finish();
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    private void processLockResult(Intent intent) {
        int actionType = intent.getIntExtra("actionType", -1);
        // Proceeds only when the lock screen returns actionType 4, the same value passed as the
        // last argument when the lock screen was started.
        if (actionType == 4) {
            openCurrentNote();
        }
    }

    private void openCurrentNote() {
        // finishAffinity closes this activity and those below it in the task before the note
        // opens.
        finishAffinity();
        // The structured content id is set to mModelId, which is the reminder's model id, so the
        // note can go to that item.
        mZNote.setStructuredContentId(mModelId);
        Bundle bundle = new Bundle();
        bundle.putBoolean("openFromNotification", true);
        bundle.putLong("modelType",mModelType);
        bundle.putLong("modelId",mModelId);
        openNote(mZNote, bundle, "REMINDER");
        // A missing notification id reads as 0 and is still passed to cancelNotification.
        updateNotification(getIntent().getLongExtra("notificationId", 0));
        updateReminderStatus();
        Analytics.INSTANCE.logEvent("REMINDER", "REMINDER", "OPEN");
    }

    private void updateNotification(long notificationId) {
        ZReminderUtils.INSTANCE.cancelNotification(notificationId);
    }

    private void updateReminderStatus() {
        // Marks the note's first not-removed time reminder as read, saves it and sends a sync
        // command with its id. With no such reminder nothing happens.
        ZReminder reminder = getReminderForCurrentNote();
        if (reminder != null) {
            reminder.setRead(true);
            reminder.setConstructiveSyncStatus(4);
            getNoteDataHelper().saveReminder(reminder);
            sendSyncCommand(8005, reminder.getId());
        }
    }

    private ZReminder getReminderForCurrentNote() {
        if (mZNote != null) {
            // Unlike checkIfUpdate, this lookup skips removed reminders. It returns null when
            // there is no note or no match.
            mZNote.resetReminders();
            List<ZReminder> reminders = mZNote.getReminders();
            if (reminders != null && reminders.size() > 0) {
                for (ZReminder zReminder : reminders) {
                    if (!TextUtils.isEmpty(zReminder.getType()) && zReminder.getType().equals("reminder/time")
                            && !zReminder.getRemoved()) {
                        return zReminder;
                    }
                }
            }
        }
        return null;
    }

    private ZNoteDataHelper getNoteDataHelper(){
        // The data helper is fetched from the application once and reused.
        if(zNoteDataHelper == null){
            zNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper();
        }
        return zNoteDataHelper;
    }

    @Override
    public void finish() {
        super.finish();
        // Every way out, including the early exits in onCreate, goes through this override and the
        // transition change.
        overridePendingTransition(-1,-1);
    }

    private void setWidthAndHeight() {
        if (isTablet()) {
            mDatePicker.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
            mDatePicker.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        } else {
            // On phones the date picker takes 80% of the display width; for example, 1080 px gives
            // 864 px. Tablets let it wrap its content.
            mDatePicker.getLayoutParams().width = (DisplayUtils.getDisplayWidth(this, isInMultiWindowModeActive()) * 80) / 100;
            mDatePicker.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        }
        ViewTreeObserver vto = mDatePicker.getViewTreeObserver();
        if (vto != null) {
            // Size the time picker like the date picker once it is laid out
            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener removes itself so it runs only once, and it returns true so the
                    // pending draw goes ahead. The time picker then takes the date picker's
                    // measured size, so switching between them does not resize the dialog.
                    mDatePicker.getViewTreeObserver().removeOnPreDrawListener(this);
                    mTimePicker.getLayoutParams().height = mDatePicker.getHeight();
                    mTimePicker.getLayoutParams().width = mDatePicker.getWidth();
                    return true;
                }
            });
        }
    }

    private boolean isValidTime() {
        // The time is valid exactly when ZReminderUtils does not report it as exceeded.
        return !ZReminderUtils.INSTANCE.isTimeExceed(mCalendar.getTime());
    }
}
