/*
 * Holds user and app preference values read from or written to JSON with kotlinx.serialization,
 * one mutable property per key, and @SerialName maps each snake_case key to its camelCase
 * property. Every property is nullable with a null default, so a key missing from the payload
 * leaves that property null instead of failing decoding.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The generated serializer decodes into a fresh instance and then fills in the keys it finds, so
 * defaults apply only to keys that are absent.
 */
@Serializable
class ExtraSettings {
    @SerialName("add_zcontact")
    var addZcontact: Boolean? = null

    @SerialName("allow_reader_content")
    var allowReaderContent: Boolean? = null

    @SerialName("auto_phonelink_in_editor")
    var autoPhonelinkInEditor: Boolean? = null

    @SerialName("default_noteboard_created")
    var defaultNoteboardCreated: Boolean? = null

    @SerialName("docs_domain")
    var docsDomain: String? = null

    @SerialName("editor_font")
    var editorFont: String? = null

    @SerialName("image_grouping")
    var imageGrouping: String? = null

    @SerialName("list_view")
    var listView: Boolean? = null

    @SerialName("night_mode")
    var nightMode: Boolean? = null

    /**
     * All four font-size settings are kept as raw strings; nothing here parses or checks them as
     * numbers.
     */
    @SerialName("note_content_font_size")
    var noteContentFontSize: String? = null

    @SerialName("content_font_size")
    var contentFontSize: String? = null

    @SerialName("web_font_size")
    var webFontSize: String? = null

    @SerialName("desktop_font_size")
    var desktopFontSize: String? = null

    @SerialName("noteboards_sorting")
    var noteboardsSorting: String? = null

    @SerialName("notebooks_sorting")
    var notebooksSorting: String? = null

    @SerialName("notes_sorting")
    var notesSorting: String? = null

    /**
     * A null value means the key was absent, which is different from an empty JSON array that
     * decodes to an empty list.
     */
    @SerialName("recent_note_colors")
    var recentNoteColors: List<String>? = null

    @SerialName("reminder_email")
    var reminderEmail: String? = null

    @SerialName("send_crash_reports")
    var sendCrashReports: Boolean? = null

    @SerialName("send_usage_reports")
    var sendUsageReports: Boolean? = null

    @SerialName("show_all_notes")
    var showAllNotes: Boolean? = null

    @SerialName("show_link_preview")
    var showLinkPreview: Boolean? = null

    @SerialName("show_recent_notes_in_widgets")
    var showRecentNotesInWidgets: Boolean? = null

    @SerialName("show_smartcard_privacy")
    var showSmartcardPrivacy: Boolean? = null

    @SerialName("show_time_on_note")
    var showTimeOnNote: Boolean? = null

    @SerialName("smart_parse")
    var smartParse: Boolean? = null

    var sorting: String? = null

    @SerialName("sticky_note")
    var stickyNote: Boolean? = null

    @SerialName("upload_image_quality")
    var uploadImageQuality: String? = null

    @SerialName("web_app_last_viewed")
    var webAppLastViewed: String? = null

    @SerialName("web_app_location_permission")
    var webAppLocationPermission: String? = null

    @SerialName("web_app_tips_status")
    var webAppTipsStatus: String? = null

    @SerialName("zia_suggestions_enabled")
    var ziaSuggestionsEnabled: Boolean? = null

    /**
     * This nested object is decoded by its own serializer and stays null when the key is missing.
     */
    @SerialName("custom_sorting")
    var customSorting: CustomSorting? = null

    @SerialName("smart_transcript")
    var smartTranscript: Boolean? = null

    @SerialName("auto_transcribe")
    var autoTranscribe: Boolean? = null

    @SerialName("clr_free_note")
    var clrFreeNote: Boolean? = null

    @SerialName("smp_audio")
    var smpAudio: Boolean? = null

    @SerialName("off_stg_lmt")
    var offlineStorageLimit: String? = null

    @SerialName("hide_disable_ai")
    var hideDisableAi: Boolean? = null
}
