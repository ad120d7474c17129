/*
 * Holds one user profile record as a plain serializable bean. It covers identity strings, font and
 * display settings, boolean switches, five sort orders, a custom-order migration record,
 * organisation details, and a code, message and status. Every field has a public getter and setter
 * that read or assign it directly, with no validation or copying and no state beyond the object
 * itself, so calls can come in any order. Field initializers set the values a fresh instance
 * reports before any setter runs: most boolean fields start true, every sort order starts at
 * "CUSTOM", and the migration status starts at "not_started".
 */
package com.zoho.notebook.nb_sync.sync.models;

import java.io.Serializable;
import java.util.Date;

/**
 * Because the class implements Serializable, Java serialization of an instance also writes
 * created_time and org_details. It succeeds only if the APIUserProfileOrgDetails object held in
 * org_details is itself serializable, since a non-serializable field value makes writeObject throw
 * NotSerializableException.
 */
public class APIUserProfileResponse implements Serializable {
    private String zoid;
    private String zuid;
    private String username;
    private String email;
    private String content_font_size;
    private String desktop_font_size;
    private String web_font_size;
    private String note_content_font_size;
    private String default_notecard_color;
    private String default_cover_image_id;
    /**
     * Both accessors pass the same Date reference in and out without copying it, so calling
     * setTime on a Date obtained from or handed to this object changes the profile's created_time
     * too.
     */
    private Date created_time;
    private boolean active_account;
    private String message;
    /**
     * Stays at the Java default of 0 until setCode runs, so a 0 here cannot be told apart from an
     * unset code.
     */
    private int code;
    private boolean auto_transcribe;
    private boolean smart_transcript;
    private String default_notebook_id;
    private String status;
    private String time_zone;
    private String invite_url;
    private String referral_code;
    /**
     * Starts at 0; a long, so values beyond the int range are kept without overflow.
     */
    private long consumed_space;
    /**
     * Null until setOrg_details is called, so callers of getOrg_details must handle null.
     */
    private APIUserProfileOrgDetails org_details;
    private String upload_image_quality;
    private String editorFont;
    private boolean earlyAccess;
    /**
     * These switches start true, so an instance that never had a setter called reports each of
     * them enabled; a false value only appears after its setter runs.
     */
    private boolean showAllNotes = true;
    private boolean sendCrashReports = true;
    private boolean sendUsageReports = true;
    private boolean showTimeOnNote = true;
    private boolean showRecentNotesInWidgets = true;
    /**
     * Unlike the neighbouring switches, smp_audio has no initializer and starts false.
     */
    private boolean smp_audio;
    private boolean enableHyperlink = true;
    private boolean enableSmartness = true;
    private boolean allowReaderContent = true;
    private boolean showLinkPreview = true;
    private boolean add_zcontact  = true;
    /**
     * Read and written by two accessor pairs, isColorLessNote/setColorLessNote and
     * getIsClrFreeNote/setIsClrFreeNote, so both pairs always see the same value.
     */
    private boolean colorLessNote = true;
    /**
     * Defaults to "SINGLE"; the setter accepts any string, null included, so other code cannot
     * rely on this default once setImageGrouping has run.
     */
    private String imageGrouping = "SINGLE";
    /**
     * The explicit 0 matches the int default; reminder_email and docs_domain both read 0 on a
     * fresh instance.
     */
    private int reminder_email = 0;
    private int docs_domain = 0;
    /**
     * The three migration fields start as status "not_started", start time 0 and device null. A
     * fresh instance therefore returns exactly those values from the three getters until each
     * setter is called.
     */
    private String customOrderMigrationStatus = "not_started";
    private long customOrderMigrationStartTime;
    private String customOrderMigrationStartedDevice;
    /**
     * Each of the five sort fields starts at "CUSTOM" and is stored separately. For example,
     * setNotes_sorting("X") leaves sorting, notebooks_sorting, whiteboards_sorting and
     * noteboards_sorting at whatever they held before.
     */
    private String sorting = "CUSTOM";
    private String notes_sorting = "CUSTOM";
    private String notebooks_sorting = "CUSTOM";
    private String whiteboards_sorting = "CUSTOM";
    private String noteboards_sorting = "CUSTOM";
    /**
     * show_privacy, show_smartcard_privacy and zia_suggestions_enabled start true, while
     * default_noteboard_created is explicitly false.
     */
    private boolean show_privacy = true;
    private boolean show_smartcard_privacy = true;
    private boolean zia_suggestions_enabled = true;
    private boolean default_noteboard_created = false;

    /**
     * Returns 0 when no code has been set.
     */
    public int getCode() {
        return code;
    }

    public long getConsumed_space() {
        return consumed_space;
    }

    public String getContent_font_size() {
        return content_font_size;
    }

    /**
     * Returns null until setCreated_time has stored a Date.
     */
    public Date getCreated_time() {
        return created_time;
    }

    /**
     * Reads 0 until the setter runs, the same value the migration record holds before any start
     * time is stored.
     */
    public long getCustomOrderMigrationStartTime() {
        return customOrderMigrationStartTime;
    }

    public String getCustomOrderMigrationStartedDevice() {
        return customOrderMigrationStartedDevice;
    }

    public String getCustomOrderMigrationStatus() {
        return customOrderMigrationStatus;
    }

    public String getDefault_cover_image_id() {
        return default_cover_image_id;
    }

    public String getDefault_notebook_id() {
        return default_notebook_id;
    }

    public String getDefault_notecard_color() {
        return default_notecard_color;
    }

    public String getDesktop_font_size() {
        return desktop_font_size;
    }

    public int getDocs_domain() {
        return docs_domain;
    }

    public String getEditorFont() {
        return editorFont;
    }

    public String getEmail() {
        return email;
    }

    public String getImageGrouping() {
        return imageGrouping;
    }

    public String getInvite_url() {
        return invite_url;
    }

    /**
     * Reads the same colorLessNote field as isColorLessNote, so it returns true on a fresh
     * instance.
     */
    public boolean getIsClrFreeNote() {
        return this.colorLessNote;
    }

    public String getMessage() {
        return message;
    }

    public String getNote_content_font_size() {
        return note_content_font_size;
    }

    public String getNoteboards_sorting() {
        return noteboards_sorting;
    }

    public String getNotebooks_sorting() {
        return notebooks_sorting;
    }

    public String getNotes_sorting() {
        return notes_sorting;
    }

    /**
     * May return null; nothing in this class creates an APIUserProfileOrgDetails.
     */
    public APIUserProfileOrgDetails getOrg_details() {
        return org_details;
    }

    public String getReferral_code() {
        return referral_code;
    }

    public int getReminder_email() {
        return reminder_email;
    }

    /**
     * Returns only the general sorting field; the per-type sort orders have their own getters.
     */
    public String getSorting() {
        return sorting;
    }

    public String getStatus() {
        return status;
    }

    public String getTime_zone() {
        return time_zone;
    }

    public String getUpload_image_quality() {
        return upload_image_quality;
    }

    public String getUsername() {
        return username;
    }

    public String getWeb_font_size() {
        return web_font_size;
    }

    public String getWhiteboards_sorting() {
        return whiteboards_sorting;
    }

    public String getZoid() {
        return zoid;
    }

    public String getZuid() {
        return zuid;
    }

    /**
     * Has no initializer, so it reports false until setActive_account(true) is called.
     */
    public boolean isActive_account() {
        return active_account;
    }

    public boolean isAdd_zcontact() {
        return add_zcontact;
    }

    public boolean isAllowReaderContent() {
        return allowReaderContent;
    }

    public boolean isAuto_transcribe() {
        return auto_transcribe;
    }

    /**
     * Same field as getIsClrFreeNote; the two always agree.
     */
    public boolean isColorLessNote() {
        return colorLessNote;
    }

    public boolean isDefault_noteboard_created() {
        return default_noteboard_created;
    }

    public boolean isEarlyAccess() {
        return earlyAccess;
    }

    public boolean isEnableHyperlink() {
        return enableHyperlink;
    }

    public boolean isEnableSmartness() {
        return enableSmartness;
    }

    public boolean isSendCrashReports() {
        return sendCrashReports;
    }

    public boolean isSendUsageReports() {
        return sendUsageReports;
    }

    public boolean isShowAllNotes() {
        return showAllNotes;
    }

    public boolean isShowLinkPreview() {
        return showLinkPreview;
    }

    public boolean isShowRecentNotesInWidgets() {
        return showRecentNotesInWidgets;
    }

    public boolean isShowTimeOnNote() {
        return showTimeOnNote;
    }

    public boolean isShow_privacy() {
        return show_privacy;
    }

    public boolean isShow_smartcard_privacy() {
        return show_smartcard_privacy;
    }

    public boolean isSmart_transcript() {
        return smart_transcript;
    }

    public boolean isSmp_audio() {
        return smp_audio;
    }

    public boolean isZia_suggestions_enabled() {
        return zia_suggestions_enabled;
    }

    /**
     * Like every setter here, it assigns the argument directly with no checks or side effects.
     */
    public void setActive_account(boolean activeAccount) {
        this.active_account = activeAccount;
    }

    public void setAdd_zcontact(boolean addZcontact) {
        this.add_zcontact = addZcontact;
    }

    public void setAllowReaderContent(boolean allowReaderContent) {
        this.allowReaderContent = allowReaderContent;
    }

    public void setAuto_transcribe(boolean autoTranscribe) {
        this.auto_transcribe = autoTranscribe;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Writes the field shared with setIsClrFreeNote, so whichever of the two runs last decides the
     * value. For example, setColorLessNote(false) followed by setIsClrFreeNote(true) leaves both
     * getters returning true.
     */
    public void setColorLessNote(boolean colorLessNote) {
        this.colorLessNote = colorLessNote;
    }

    public void setConsumed_space(long consumedSpace) {
        this.consumed_space = consumedSpace;
    }

    public void setContent_font_size(String contentFontSize) {
        this.content_font_size = contentFontSize;
    }

    /**
     * Keeps the caller's Date reference rather than a copy, and accepts null, after which
     * getCreated_time returns null.
     */
    public void setCreated_time(Date createdTime) {
        this.created_time = createdTime;
    }

    public void setCustomOrderMigrationStartTime(long customOrderMigrationStartTime) {
        this.customOrderMigrationStartTime = customOrderMigrationStartTime;
    }

    public void setCustomOrderMigrationStartedDevice(String customOrderMigrationStartedDevice) {
        this.customOrderMigrationStartedDevice = customOrderMigrationStartedDevice;
    }

    /**
     * Accepts any string without checking it. Passing null replaces the "not_started" default, and
     * the getter then returns null.
     */
    public void setCustomOrderMigrationStatus(String customOrderMigrationStatus) {
        this.customOrderMigrationStatus = customOrderMigrationStatus;
    }

    public void setDefault_cover_image_id(String defaultCoverImageId) {
        this.default_cover_image_id = defaultCoverImageId;
    }

    /**
     * The only way this flag becomes true; it starts false.
     */
    public void setDefault_noteboard_created(boolean defaultNoteboardCreated) {
        this.default_noteboard_created = defaultNoteboardCreated;
    }

    public void setDefault_notebook_id(String defaultNotebookId) {
        this.default_notebook_id = defaultNotebookId;
    }

    public void setDefault_notecard_color(String defaultNotecardColor) {
        this.default_notecard_color = defaultNotecardColor;
    }

    public void setDesktop_font_size(String desktopFontSize) {
        this.desktop_font_size = desktopFontSize;
    }

    public void setDocs_domain(int docsDomain) {
        this.docs_domain = docsDomain;
    }

    public void setEarlyAccess(boolean earlyAccess) {
        this.earlyAccess = earlyAccess;
    }

    public void setEditorFont(String editorFont) {
        this.editorFont = editorFont;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEnableHyperlink(boolean enableHyperlink) {
        this.enableHyperlink = enableHyperlink;
    }

    public void setEnableSmartness(boolean enableSmartness) {
        this.enableSmartness = enableSmartness;
    }

    public void setImageGrouping(String imageGrouping) {
        this.imageGrouping = imageGrouping;
    }

    public void setInvite_url(String inviteUrl) {
        this.invite_url = inviteUrl;
    }

    /**
     * Alias of setColorLessNote: assigns the same colorLessNote field.
     */
    public void setIsClrFreeNote(boolean colorLessNote) {
        this.colorLessNote = colorLessNote;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNote_content_font_size(String noteContentFontSize) {
        this.note_content_font_size = noteContentFontSize;
    }

    public void setNoteboards_sorting(String noteboardsSorting) {
        this.noteboards_sorting = noteboardsSorting;
    }

    public void setNotebooks_sorting(String notebooksSorting) {
        this.notebooks_sorting = notebooksSorting;
    }

    public void setNotes_sorting(String notesSorting) {
        this.notes_sorting = notesSorting;
    }

    /**
     * Accepts null, which returns the object to its initial state for this field.
     */
    public void setOrg_details(APIUserProfileOrgDetails orgDetails) {
        this.org_details = orgDetails;
    }

    public void setReferral_code(String referralCode) {
        this.referral_code = referralCode;
    }

    /**
     * Stores any int, negative values included; the field starts at 0.
     */
    public void setReminder_email(int reminderEmail) {
        this.reminder_email = reminderEmail;
    }

    public void setSendCrashReports(boolean sendCrashReports) {
        this.sendCrashReports = sendCrashReports;
    }

    public void setSendUsageReports(boolean sendUsageReports) {
        this.sendUsageReports = sendUsageReports;
    }

    public void setShowAllNotes(boolean showAllNotes) {
        this.showAllNotes = showAllNotes;
    }

    public void setShowLinkPreview(boolean showLinkPreview) {
        this.showLinkPreview = showLinkPreview;
    }

    public void setShowRecentNotesInWidgets(boolean showRecentNotesInWidgets) {
        this.showRecentNotesInWidgets = showRecentNotesInWidgets;
    }

    public void setShowTimeOnNote(boolean showTimeOnNote) {
        this.showTimeOnNote = showTimeOnNote;
    }

    public void setShow_privacy(boolean showPrivacy) {
        this.show_privacy = showPrivacy;
    }

    public void setShow_smartcard_privacy(boolean showSmartcardPrivacy) {
        this.show_smartcard_privacy = showSmartcardPrivacy;
    }

    public void setSmart_transcript(boolean smartTranscript) {
        this.smart_transcript = smartTranscript;
    }

    public void setSmp_audio(boolean smpAudio) {
        this.smp_audio = smpAudio;
    }

    /**
     * Changes only the general sorting field; the four per-type sort fields keep their values.
     */
    public void setSorting(String sorting) {
        this.sorting = sorting;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTime_zone(String timeZone) {
        this.time_zone = timeZone;
    }

    /**
     * Stored as an unchecked string; the field starts null.
     */
    public void setUpload_image_quality(String uploadImageQuality) {
        this.upload_image_quality = uploadImageQuality;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWeb_font_size(String webFontSize) {
        this.web_font_size = webFontSize;
    }

    public void setWhiteboards_sorting(String whiteboardsSorting) {
        this.whiteboards_sorting = whiteboardsSorting;
    }

    public void setZia_suggestions_enabled(boolean ziaSuggestionsEnabled) {
        this.zia_suggestions_enabled = ziaSuggestionsEnabled;
    }

    /**
     * Plain assignment; zoid starts null and keeps whatever string is passed, null included.
     */
    public void setZoid(String zoid) {
        this.zoid = zoid;
    }

    /**
     * Plain assignment; zuid starts null and stays null until this runs.
     */
    public void setZuid(String zuid) {
        this.zuid = zuid;
    }
}
