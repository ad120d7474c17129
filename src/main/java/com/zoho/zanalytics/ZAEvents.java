/*
 * Declares a catalogue of empty public static nested classes inside an abstract holder. None of
 * them has fields, methods or a supertype beyond Object, so a type's identity and its exact name
 * are all it carries. ZAEvents itself has no other members and cannot be instantiated, while each
 * nested class can be referenced or created directly as ZAEvents.name through its implicit
 * no-argument constructor. No class here refers to another, so their order and grouping have no
 * effect on behaviour.
 */
package com.zoho.zanalytics;

/**
 * Abstract without any abstract methods, so it acts only as a namespace; a subclass would inherit
 * nothing but access to these names.
 */
public abstract class ZAEvents {

    /**
     * Java names are case-sensitive and used exactly as written here, so a reference must match
     * both spelling and case. For example, NOTE_TEXT and text_note are unrelated types.
     */
    public static class DIWALI {
    }
    public static class default_color {
    }
    public static class default_note_color_change_recent {
    }
    public static class default_note_color_change_stock {
    }
    public static class change_default_notecolor {
    }
    public static class change_editor_font {
    }
    public static class change_editor_font_size {
    }
    public static class evernote_import_screen {
    }
    public static class share_intent {
    }
    public static class SORT_BY_NOTEBOOK {
    }
    public static class tag_view {
    }
    public static class CATEGORY_FLIGHT_CONTROLLER {
    }
    public static class category_note_contact {
    }
    public static class CreateNewScene {
    }
    public static class category_account_switch_initiated {
    }
    public static class category_account_switch_failed {
    }
    public static class category_ask_for_password {
    }
    public static class category_privacy {
    }
    public static class category_change_password {
    }
    public static class category_invalid_auth_popup {
    }
    public static class category_shared_by_me {
    }
    public static class category_spotlight_search {
    }
    public static class category_recent_search {
    }
    public static class NOTE_RECIPE {
    }
    public static class NOTE_READER_VIEW {
    }
    public static class normalizeifnotecarddatesarewrongformat {
    }
    public static class normalizeifnotebookdatesarewrongformat {
    }
    public static class note_font_change {
    }
    public static class znbml {
    }
    public static class ACTION_CONFLICT {
    }
    public static class add_toolbar {
    }
    public static class allcontacts_icon {
    }
    public static class allnotes {
    }
    public static class app_open_notification {
    }
    public static class app_open_reminder_notification {
    }
    public static class app_session {
    }
    public static class app_unique_session {
    }
    public static class app_usage {
    }
    public static class applock {
    }
    public static class application_menu {
    }
    public static class as_guest {
    }
    public static class as_user {
    }
    public static class associate_tag_bulk {
    }
    public static class audio_note_create {
    }
    public static class audio_note_open {
    }
    public static class audio_popover {
    }
    public static class bottombar {
    }
    public static class camcard_init_failed {
    }
    public static class camera {
    }
    public static class card_scan {
    }
    public static class card_scanner {
    }
    public static class cardscan_icon {
    }
    public static class category_account_popup_shown {
    }
    public static class category_card_language {
    }
    public static class category_card_scanner {
    }
    public static class category_contact_controller {
    }
    public static class category_link {
    }
    public static class category_menubar_bottom_view {
    }
    public static class category_menubar_notebook_list_view {
    }
    public static class category_menubar_root_controller {
    }
    public static class category_note_favourite {
    }
    public static class category_notebook_helper_settings {
    }
    public static class category_sorting{
    }
    public static class category_smart_content_popup {
    }
    public static class category_sso_accounts {
    }
    public static class CATEGORY_REMINDER_SELECTION_CONTROLLER{
    }
    public static class category_transparent {
    }
    public static class change_default_notebook {
    }
    public static class check_list_cell {
    }
    public static class check_list_item {
    }
    public static class color_picker {
    }
    public static class contentdispositionmissing {
    }
    public static class default_notebook {
    }
    public static class default_notebook_change {
    }
    public static class delete_icon {
    }
    public static class dont_remind_me {
    }
    public static class docktile {
    }
    public static class email_verification {
    }
    public static class drop {
    }
    public static class drag {
    }
    public static class EDITOR_TOOLS {
    }
    public static class EMAIL_IN {
    }
    public static class error {
    }
    public static class exception {
    }
    public static class expand_icon {
    }
    public static class export {
    }
    public static class favorite {
    }
    /**
     * favourite and favorite are two separate types, so code using one is unaffected by the other
     * and must name the one it means.
     */
    public static class favourite {
    }
    public static class favourite_screen {
    }
    public static class feedback {
    }
    public static class filter {
    }
    public static class force_preview {
    }
    public static class fork_notecard {
    }
    public static class gallery {
    }
    public static class global_search {
    }
    public static class group_stack_view {
    }
    public static class happy_option_rate_us {
    }
    public static class happy_option_send_feedback {
    }
    public static class help_feedback {
    }
    public static class home_pop_over {
    }
    public static class IMPORT_NOTEBOOK_DATA {
    }
    public static class IMPROPR_DB_INIT {
    }
    public static class import_znote {
    }
    public static class j_default {
    }
    public static class j_userlifecycle {
    }
    public static class j_applifecycle {
    }
    public static class lock {
    }
    public static class login {
    }
    public static class main_menu {
    }
    public static class migration {
    }
    public static class migrator {
    }
    public static class network {
    }
    public static class NOTE_TEXT {
    }
    public static class NOTE_DOCUMENT {
    }
    public static class NOTE_AUDIO {
    }
    public static class NOTE_BOOKMARK {
    }
    public static class NOTE_FILE {
    }
    public static class NOTE_IMAGE {
    }
    public static class NOTE_PASSWORD {
    }
    public static class NOTE_UNKNOWN {
    }
    public static class NOTE_SKETCH {
    }
    public static class navigation {
    }
    public static class note_card {
    }
    public static class note_checklist {
    }
    public static class note_conflict {
    }
    public static class note_copy {
    }
    public static class note_flight {
    }
    public static class note_group {
    }
    public static class note_move {
    }
    public static class note_trashed {
    }
    public static class notebook {
    }
    public static class notebook_cover {
    }
    public static class notebook_info {
    }
    public static class notebook_options_view {
    }
    public static class notebook_select {
    }
    public static class notecard {
    }
    public static class notecard_copy {
    }
    public static class notecard_delete {
    }
    public static class notecard_download_popover {
    }
    public static class notecard_done {
    }
    public static class notecard_favourite {
    }
    public static class notecard_info {
    }
    public static class notecard_move {
    }
    public static class notecard_tool_bar {
    }
    public static class notegroup {
    }
    public static class NOTE_CHECK {
    }
    public static class notes_sorting_grouping {
    }
    public static class reminder_notecards {
    }
    public static class note_video {
    }
    public static class note_bookmark_video {
    }
    public static class NOTE_CONTACT {
    }
    public static class text_note {
    }
    public static class text_note_tool_bar {
    }
    public static class options_view {
    }
    public static class update_cover {
    }
    public static class onboard {
    }
    public static class znbhelpnotecard {
    }
    public static class original_content {
    }


    /**
     * preferences classes
     */
    public static class preferences {
    }
    /**
     * The preferences_ classes only share a prefix; none extends or nests inside preferences or
     * any other class.
     */
    public static class preferences_account {
    }
    public static class preferences_general {
    }
    public static class preferences_passcode {
    }
    public static class preferences_notecard {
    }
    public static class preferences_quick_notes_screen {
    }
    public static class preferences_notecard_color {
    }
    public static class preferences_editor_font {
    }
    public static class preferences_notecard_screen {
    }
    public static class preferences_keyboard_shortcuts_screen {
    }
    public static class preferences_sorting_screen {
    }


    public static class add_note {
    }
    public static class add_image {
    }
    public static class all_notes {
    }
    public static class photo_card {
    }
    public static class tag {
    }
    public static class add_reminder_screen {
    }
    public static class scanner {
    }
    public static class reminder {
    }
    public static class resource_version {
    }
    public static class security_lock {
    }
    public static class security_settings_alert {
    }
    public static class SHARED_WITH_ME_NOTE {
    }
    public static class show_favourite {
    }
    public static class show_expired_reminders {
    }
    public static class screen_multi_window {
    }
    public static class search {
    }
    public static class SETTINGS {
    }
    public static class settings_sort {
    }
    public static class settings_about {
    }
    public static class settings_notes {
    }
    public static class settings_reminder {
    }
    public static class settings_security {
    }
    public static class settings_security_auto_lock {
    }
    public static class settings_photo_card {
    }

    //settings_tabs
    public static class setting_general_tab {
    }
    /**
     * The tab classes are direct members of ZAEvents like the rest, not nested inside one another.
     */
    public static class setting_notebook_tab {
    }
    public static class setting_account_tab {
    }
    public static class setting_security_tab {
    }
    public static class setting_notecard_tab {
    }

    public static class unsyncednotecards {
    }
    public static class store {
    }
    public static class sync {
    }
    public static class sync_error {
    }
    public static class scrubber_tapped {
    }
    public static class share {
    }
    public static class share_content {
    }
    public static class shown_neither_guest_nor_loggedin {
    }
    public static class shown_guest {
    }
    public static class shown_logged_in {
    }
    public static class sketch_as_cover {
    }
    public static class account {
    }
    public static class reminder_screen {
    }
    public static class reminder_picker {
    }
    public static class reminder_notecard {
    }
    public static class reminder_notifications {
    }
    public static class reminder_option {
    }
    public static class ratings_popout {
    }
    public static class rate_dont_ask {
    }
    public static class rate_thumbsup {
    }
    public static class rate_thumbsdown {
    }
    public static class rate_skip {
    }
    public static class rateus {
    }
    public static class recognition_failed {
    }

    //shareattachments
    public static class share_helper {
    }


    public static class version {
    }
    public static class WATCH_ACTION {
    }
    /**
     * This type is distinct from app_open_reminder_notification declared earlier; the two are not
     * interchangeable.
     */
    public static class app_open_remainder_notification {
    }


    public static class SORT_BY_NOTE {
    }
    public static class IMPORT_TEST {
    }
    public static class view_mode {
    }
    public static class presenter {
    }
    public static class quick_notes {
    }
    public static class TIPS {
    }
    public static class top_bar_view {
    }
    public static class top_tab_bar_view {
    }
    public static class trainer {
    }
    public static class VOICEOVER {
    }
    public static class WRITE_LOCK {
    }
    public static class ALL_NOTEBOOKS {
    }
    public static class reward {
    }

    /**
     * The name is used exactly as it stands, digits and underscores included. Renaming it changes
     * its binary name, ZAEvents$email_campaign_v5_2, and breaks any reference to it at compile
     * time.
     */
    public static class email_campaign_v5_2 {
    }

    public static class settings_zia {
    }

    public static class zia {
    }

    public static class screen_menubar_mainmenu {
    }

    public static class zia_suggestion {
    }

    public static class screen_home_pop_over {
    }

    public static class zia_voice {
    }

    public static class znbreceipecardmigrator {
    }

    public static class doc_scanner {
    }

    public static class on_boarding {
    }

    public static class znbaudiodeviceauthorization {
    }

    public static class sessionexpirebanner {
    }

    public static class fix {
    }

    public static class full_sync {
    }

    public static class quote {
    }

    public static class application {
    }
    public static class reminder_time_range {
    }
    public static class public_shareable {
    }
    /**
     * The name is used exactly as spelt; any reference elsewhere must repeat that spelling to
     * compile.
     */
    public static class device_registeration {
    }
    public static class category_create_password {
    }
    public static class TRASH {
    }
    public static class settings_support {
    }
    public static class public_share_view {
    }
    public static class screen_trash {
    }
    public static class storage {
    }
    public static class create_note {
    }
    public static class editor_link_pop_up {
    }
    public static class screen_image_preview_controller {
    }
    public static class root_view {
    }
    public static class janalytic {
    }
    public static class patch_ups {
    }
    public static class signed_in_after_61_days {
    }
    public static class signed_in_31_60_days {
    }
    public static class access_note {
    }
    public static class resetignoredevent {
    }
    public static class referral {
    }
    public static class smartcard_banner_shown {
    }
    public static class account_sign_in {
    }
    public static class settings_privacy {
    }
    public static class daily_active_user {
    }
    public static class signed_in_16_30_days {
    }
    public static class garbage_clear_service {
    }
    public static class apievent {
    }
    public static class sort_options {
    }
    public static class pencil_settings {
    }
    public static class GROUP_CONTAINER_MIGRATION {
    }
    public static class screen_notebook_suggestor {
    }
    public static class move_copy_view {
    }
    public static class savetosalesforce {
    }
    public static class OWNER_INFO {
    }
    public static class public_cover {
    }
    public static class image_album_grouping {
    }
    public static class signed_in_1_15_days {
    }
    public static class BLOCKED_COLLABORATORS {
    }
    public static class HELP_NOTE_TEXT {
    }
    public static class note_file_scan {
    }
    public static class font_name_used {
    }
    public static class PRIVATE_SHARING {
    }
    public static class screen_help_note {
    }
    public static class note_camera {
    }
    public static class settings_sync {
    }
    public static class public_share {
    }
    public static class favourite_notes {
    }
    public static class touch_bar {
    }
    public static class link_popover {
    }
    public static class sad_option_rate_us {
    }
    public static class ADD_SIRI_SHORTCUT {
    }
    public static class preference_quick_notes {
    }
    public static class user_logged_in {
    }
    public static class share_view {
    }
    public static class sad_option_send_feedback {
    }
    public static class savetozoho {
    }
    public static class EXPORT_DATA {
    }
    public static class settings_watch {
    }
    public static class znbmldetector {
    }
    public static class inactive_user_reminder {
    }
    public static class TAGS {
    }
    public static class link_note {
    }
    public static class sign_up {
    }
    public static class EXPORT_NOTEBOOK_DATA {
    }
    /**
     * Adding an entry means declaring another empty public static class anywhere in this body.
     * Removing or renaming one breaks compilation of every reference to it.
     */
    public static class text_font {
    }

}
