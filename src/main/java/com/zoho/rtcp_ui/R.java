package com.zoho.rtcp_ui;

public final class R {

    public static final class attr {
        public static final int action = 2080636928;
        public static final int alignment = 2080636929;
        public static final int allowFlingInOverscroll = 2080636930;
        public static final int animationDuration = 2080636931;
        public static final int argType = 2080636932;
        public static final int data = 2080636938;
        public static final int dataPattern = 2080636939;
        public static final int destination = 2080636941;
        public static final int enterAnim = 2080636942;
        public static final int exitAnim = 2080636943;
        public static final int flingEnabled = 2080636944;
        public static final int graph = 2080636945;
        public static final int hasClickableChildren = 2080636946;
        public static final int horizontalPanEnabled = 2080636947;
        public static final int launchSingleTop = 2080636949;
        public static final int maxZoom = 2080636950;
        public static final int maxZoomType = 2080636951;
        public static final int mimeType = 2080636952;
        public static final int minZoom = 2080636953;
        public static final int minZoomType = 2080636954;
        public static final int navGraph = 2080636955;
        public static final int nullable = 2080636956;
        public static final int oneFingerScrollEnabled = 2080636957;
        public static final int overPinchable = 2080636958;
        public static final int overScrollHorizontal = 2080636959;
        public static final int overScrollVertical = 2080636960;
        public static final int popEnterAnim = 2080636961;
        public static final int popExitAnim = 2080636962;
        public static final int popUpTo = 2080636963;
        public static final int popUpToInclusive = 2080636964;
        public static final int popUpToSaveState = 2080636965;
        public static final int restoreState = 2080636966;
        public static final int route = 2080636967;
        public static final int scrollEnabled = 2080636968;
        public static final int startDestination = 2080637013;
        public static final int targetPackage = 2080637014;
        public static final int threeFingersScrollEnabled = 2080637015;
        public static final int transformation = 2080637016;
        public static final int transformationGravity = 2080637017;
        public static final int twoFingersScrollEnabled = 2080637018;
        public static final int uri = 2080637019;
        public static final int verticalPanEnabled = 2080637020;
        public static final int zoomEnabled = 2080637021;

        private attr() {
        }
    }

    public static final class color {
        public static final int ripple_color = 2080702478;
        public static final int zohocalls_primary_light = 2080702490;
        public static final int zohocalls_primarydark_light = 2080702491;
        public static final int zohocalls_window_background = 2080702492;

        private color() {
        }
    }

    public static final class drawable {
        public static final int ic_empty_state_waiting_requests = 2080833573;
        public static final int ic_meeting_ask_unmute = 2080833580;
        public static final int ic_meeting_cam = 2080833581;
        public static final int ic_meeting_cam_off = 2080833582;
        public static final int ic_meeting_co_host_icon = 2080833583;
        public static final int ic_meeting_host_icon = 2080833584;
        public static final int ic_meeting_leave = 2080833585;
        public static final int ic_meeting_mic = 2080833586;
        public static final int ic_meeting_mic_off = 2080833587;
        public static final int ic_meeting_scale_to_fill = 2080833588;
        public static final int ic_meeting_scale_to_fit = 2080833589;
        public static final int ic_meeting_waiting_room = 2080833590;
        public static final int ic_recording_indicator = 2080833594;
        public static final int ic_search_empty_state = 2080833600;
        public static final int ic_spotlight = 2080833602;
        public static final int ic_toggle_screen = 2080833603;
        public static final int user = 2080833631;
        public static final int zohocalls_groupcall_white = 2080833632;

        private drawable() {
        }
    }

    public static final class id {
        public static final int auto = 2080899081;
        public static final int bottom = 2080899082;
        public static final int center = 2080899094;
        public static final int centerCrop = 2080899095;
        public static final int centerInside = 2080899096;
        public static final int cut = 2080899107;
        public static final int left = 2080899132;
        public static final int line1 = 2080899138;
        public static final int linear = 2080899139;
        public static final int nav_controller_view_tag = 2080899148;
        public static final int none = 2080899152;
        public static final int realZoom = 2080899166;
        public static final int right = 2080899173;
        public static final int text = 2080899195;
        public static final int top = 2080899205;
        public static final int zoom = 2080899215;

        private id() {
        }
    }

    public static final class plurals {
        public static final int meeting_assigned_as_co_host_other = 2081226752;
        public static final int meeting_members_in_spotlight = 2081226753;
        public static final int meeting_removed_as_co_host_other = 2081226754;

        private plurals() {
        }
    }

    public static final class string {
        public static final int app_base_url = 2081292291;
        public static final int app_name = 2081292292;
        public static final int meeting_accounts_server_failure = 2081292313;
        public static final int meeting_action_not_allowed = 2081292314;
        public static final int meeting_allow_speakers_in_spotlight = 2081292315;
        public static final int meeting_allow_to_unmute_text = 2081292316;
        public static final int meeting_allow_users_to_unmute_themselves_text = 2081292317;
        public static final int meeting_already_screen_shared = 2081292318;
        public static final int meeting_api_failure = 2081292319;
        public static final int meeting_ask_to_unmute_text = 2081292320;
        public static final int meeting_ask_users_to_unmute_text = 2081292321;
        public static final int meeting_assign_a_host_text = 2081292322;
        public static final int meeting_assign_and_leave_text = 2081292323;
        public static final int meeting_assign_as = 2081292324;
        public static final int meeting_assigned_as_co_host = 2081292325;
        public static final int meeting_assigned_as_host = 2081292326;
        public static final int meeting_assigned_as_host_other = 2081292327;
        public static final int meeting_bluetooth_permission_dialog_text = 2081292328;
        public static final int meeting_bluetooth_permission_dialog_title = 2081292329;
        public static final int meeting_cache_failure = 2081292330;
        public static final int meeting_cam_mic_bluetooth_permission_dialog_text = 2081292331;
        public static final int meeting_cam_mic_bluetooth_permission_dialog_title = 2081292332;
        public static final int meeting_cam_mic_bluetooth_phone_call_permission_dialog_text = 2081292333;
        public static final int meeting_cam_mic_bluetooth_phone_call_permission_dialog_title = 2081292334;
        public static final int meeting_cam_mic_permission_dialog_text = 2081292335;
        public static final int meeting_cam_mic_permission_dialog_title = 2081292336;
        public static final int meeting_cam_mic_phone_call_permission_dialog_text = 2081292337;
        public static final int meeting_cam_mic_phone_call_permission_dialog_title = 2081292338;
        public static final int meeting_cam_permission_dialog_text = 2081292339;
        public static final int meeting_cam_permission_dialog_title = 2081292340;
        public static final int meeting_cancel_rings = 2081292341;
        public static final int meeting_client_otp_invalid = 2081292342;
        public static final int meeting_cohost_limit_exceeded = 2081292343;
        public static final int meeting_conference_already_ended = 2081292344;
        public static final int meeting_conference_already_started = 2081292345;
        public static final int meeting_conference_not_active = 2081292346;
        public static final int meeting_conference_room_full = 2081292347;
        public static final int meeting_conference_room_full_redirected_view_only = 2081292348;
        public static final int meeting_connecting_text = 2081292349;
        public static final int meeting_database_failure = 2081292350;
        public static final int meeting_dialog_cancel = 2081292351;
        public static final int meeting_dialog_continue = 2081292352;
        public static final int meeting_dialog_end = 2081292353;
        public static final int meeting_dialog_leave = 2081292354;
        public static final int meeting_dialogue_go_to_settings = 2081292355;
        public static final int meeting_dialogue_not_now = 2081292356;
        public static final int meeting_disable_text = 2081292357;
        public static final int meeting_dismiss_text = 2081292358;
        public static final int meeting_display_name_text = 2081292359;
        public static final int meeting_email_not_verified = 2081292360;
        public static final int meeting_empty_display_name = 2081292361;
        public static final int meeting_empty_zsoid = 2081292362;
        public static final int meeting_end_and_screen_share = 2081292363;
        public static final int meeting_end_confirm = 2081292364;
        public static final int meeting_end_meeting = 2081292365;
        public static final int meeting_end_screen_share_dialog_text = 2081292366;
        public static final int meeting_end_screen_share_dialog_title = 2081292367;
        public static final int meeting_event_chatid_empty = 2081292368;
        public static final int meeting_expired_client_otp = 2081292369;
        public static final int meeting_expiry_banner = 2081292370;
        public static final int meeting_file_store_failure = 2081292371;
        public static final int meeting_geofencing_config_error = 2081292372;
        public static final int meeting_host_removed_from_meeting = 2081292373;
        public static final int meeting_initialize_text = 2081292374;
        public static final int meeting_invalid_conference_key = 2081292375;
        public static final int meeting_invalid_inputs_submitted = 2081292376;
        public static final int meeting_invalid_ip_version = 2081292377;
        public static final int meeting_invalid_parameter = 2081292378;
        public static final int meeting_invalid_rtmp_confkey = 2081292379;
        public static final int meeting_invalid_stream_key = 2081292380;
        public static final int meeting_invalid_stream_key_length = 2081292381;
        public static final int meeting_invalid_user = 2081292382;
        public static final int meeting_invalid_users_for_invite = 2081292383;
        public static final int meeting_invalid_zsoid = 2081292384;
        public static final int meeting_invitees_admit = 2081292385;
        public static final int meeting_invitees_admit_all = 2081292386;
        public static final int meeting_invitees_confirm_admit_all = 2081292387;
        public static final int meeting_invitees_empty = 2081292388;
        public static final int meeting_invitees_requests = 2081292389;
        public static final int meeting_join_button_loading_text = 2081292390;
        public static final int meeting_join_button_text = 2081292391;
        public static final int meeting_join_not_approved = 2081292392;
        public static final int meeting_joined_text = 2081292393;
        public static final int meeting_leave_confirm = 2081292394;
        public static final int meeting_leave_meeting = 2081292395;
        public static final int meeting_left_text = 2081292396;
        public static final int meeting_livestream_not_available = 2081292397;
        public static final int meeting_livestream_not_enabled = 2081292398;
        public static final int meeting_livestream_not_published = 2081292399;
        public static final int meeting_member_add_failed = 2081292400;
        public static final int meeting_member_delete_failed = 2081292401;
        public static final int meeting_messaging_server_failure = 2081292402;
        public static final int meeting_mic_permission_dialog_text = 2081292403;
        public static final int meeting_mic_permission_dialog_title = 2081292404;
        public static final int meeting_microphone_text = 2081292405;
        public static final int meeting_mobile_client_otp_invalid = 2081292406;
        public static final int meeting_mobile_library_exists = 2081292407;
        public static final int meeting_msguid_null = 2081292408;
        public static final int meeting_mute_all_text = 2081292409;
        public static final int meeting_mute_options_text = 2081292410;
        public static final int meeting_mute_speaker_text = 2081292411;
        public static final int meeting_mute_user_text = 2081292412;
        public static final int meeting_need_permission = 2081292413;
        public static final int meeting_network_not_found = 2081292414;
        public static final int meeting_network_request_invalid = 2081292415;
        public static final int meeting_network_screen_name_invalid = 2081292416;
        public static final int meeting_network_user_inactive = 2081292417;
        public static final int meeting_network_user_invalid = 2081292418;
        public static final int meeting_not_zoho_organization_user = 2081292419;
        public static final int meeting_only_one_here_text = 2081292420;
        public static final int meeting_operation_failed = 2081292421;
        public static final int meeting_operation_not_allowed = 2081292422;
        public static final int meeting_other_allowed_unmute_text = 2081292423;
        public static final int meeting_other_restricted_unmute_all_text = 2081292424;
        public static final int meeting_other_restricted_unmute_text = 2081292425;
        public static final int meeting_other_would_like_to_unmute_text = 2081292426;
        public static final int meeting_participant_not_in_conference = 2081292427;
        public static final int meeting_participants_search = 2081292428;
        public static final int meeting_phone_call_permission_dialog_text = 2081292429;
        public static final int meeting_phone_call_permission_dialog_title = 2081292430;
        public static final int meeting_proceed_dialog = 2081292431;
        public static final int meeting_proceeding_will_mute_all_the_participants_text = 2081292432;
        public static final int meeting_reconnecting_audio_text = 2081292433;
        public static final int meeting_reconnecting_audio_video_text = 2081292434;
        public static final int meeting_reconnecting_text = 2081292435;
        public static final int meeting_reconnecting_video_text = 2081292436;
        public static final int meeting_reconnecting_your_audio_text = 2081292437;
        public static final int meeting_reconnecting_your_audio_video_text = 2081292438;
        public static final int meeting_reconnecting_your_video_text = 2081292439;
        public static final int meeting_recording_started_by_other = 2081292440;
        public static final int meeting_recording_started_by_you = 2081292441;
        public static final int meeting_recording_stopped_by_you = 2081292442;
        public static final int meeting_remove_permission = 2081292443;
        public static final int meeting_remove_spotlight = 2081292444;
        public static final int meeting_removed_as_co_host = 2081292445;
        public static final int meeting_restrict_unmute_user_text = 2081292446;
        public static final int meeting_ring_all = 2081292447;
        public static final int meeting_ringing_text = 2081292448;
        public static final int meeting_scale_to_fill = 2081292449;
        public static final int meeting_scale_to_fit = 2081292450;
        public static final int meeting_screen_share_restricted = 2081292451;
        public static final int meeting_search_empty_state = 2081292452;
        public static final int meeting_select_one_participant_to_assign_as_host_text = 2081292453;
        public static final int meeting_set_spotlight_both = 2081292454;
        public static final int meeting_set_spotlight_dialog_text = 2081292455;
        public static final int meeting_set_spotlight_dialog_title = 2081292456;
        public static final int meeting_share_link_and_ask_join_text = 2081292457;
        public static final int meeting_speaker_text = 2081292458;
        public static final int meeting_spotlight = 2081292459;
        public static final int meeting_spotlight_access_denied_dialog_okay = 2081292460;
        public static final int meeting_spotlight_access_denied_dialog_text = 2081292461;
        public static final int meeting_spotlight_access_denied_dialog_title = 2081292462;
        public static final int meeting_spotlight_limit_exceeded = 2081292463;
        public static final int meeting_start_button_loading_text = 2081292464;
        public static final int meeting_start_button_text = 2081292465;
        public static final int meeting_start_join_failure = 2081292466;
        public static final int meeting_stop_other_screen_share_dialog_text = 2081292467;
        public static final int meeting_stop_other_screen_share_remove_dialog_text = 2081292468;
        public static final int meeting_stop_screen_share_dialog_title = 2081292469;
        public static final int meeting_stop_screen_share_remove_dialog_text = 2081292470;
        public static final int meeting_stop_share_screen_text = 2081292471;
        public static final int meeting_stop_your_screen_share_dialog_text = 2081292472;
        public static final int meeting_stream_key_authenticated = 2081292473;
        public static final int meeting_stream_key_not_generated = 2081292474;
        public static final int meeting_tap_to_return = 2081292475;
        public static final int meeting_text_and = 2081292476;
        public static final int meeting_the_host_allowed_unmute_text = 2081292477;
        public static final int meeting_the_host_restricted_unmute_all_text = 2081292478;
        public static final int meeting_the_host_restricted_unmute_all_video_text = 2081292479;
        public static final int meeting_the_host_restricted_unmute_text = 2081292480;
        public static final int meeting_the_host_would_like_to_unmute_text = 2081292481;
        public static final int meeting_unknown_error_occurred = 2081292482;
        public static final int meeting_unsupported_operation = 2081292483;
        public static final int meeting_user_belongs_to_other_dc = 2081292484;
        public static final int meeting_user_belongs_to_other_org = 2081292485;
        public static final int meeting_user_guest = 2081292486;
        public static final int meeting_user_not_in_conference = 2081292487;
        public static final int meeting_user_removed_from_meeting = 2081292488;
        public static final int meeting_user_screen_share = 2081292489;
        public static final int meeting_user_you = 2081292490;
        public static final int meeting_userinfo_not_found = 2081292491;
        public static final int meeting_waiting_for_network_text = 2081292492;
        public static final int meeting_waiting_for_user = 2081292493;
        public static final int meeting_waiting_room = 2081292494;
        public static final int meeting_waiting_room_denied_entry = 2081292495;
        public static final int meeting_waiting_room_waiting_for_approval = 2081292496;
        public static final int meeting_yet_to_join_text = 2081292497;
        public static final int meeting_you_are_muted_by_host_text = 2081292498;
        public static final int meeting_you_are_muted_by_other_text = 2081292499;
        public static final int meeting_your_share_screen_text = 2081292500;
        public static final int meeting_zuid_or_viewid_cannot_empty = 2081292501;
        public static final int rtcp_conference_channel_name = 2081292509;

        private string() {
        }
    }

    public static final class style {
        public static final int MyOverflowButtonStyle = 2081357828;
        public static final int Style_Toolbar_Dark = 2081357830;
        public static final int Theme_ZohoCalls_Base = 2081357836;
        public static final int Theme_ZohoCalls_Light = 2081357837;
        public static final int ToolbarHeightStyle = 2081357840;

        private style() {
        }
    }

    public static final class styleable {
        public static final int ActivityNavigator_action = 1;
        public static final int ActivityNavigator_android_name = 0;
        public static final int ActivityNavigator_data = 2;
        public static final int ActivityNavigator_dataPattern = 3;
        public static final int ActivityNavigator_targetPackage = 4;
        public static final int NavAction_android_id = 0;
        public static final int NavAction_destination = 1;
        public static final int NavAction_enterAnim = 2;
        public static final int NavAction_exitAnim = 3;
        public static final int NavAction_launchSingleTop = 4;
        public static final int NavAction_popEnterAnim = 5;
        public static final int NavAction_popExitAnim = 6;
        public static final int NavAction_popUpTo = 7;
        public static final int NavAction_popUpToInclusive = 8;
        public static final int NavAction_popUpToSaveState = 9;
        public static final int NavAction_restoreState = 10;
        public static final int NavArgument_android_defaultValue = 1;
        public static final int NavArgument_android_name = 0;
        public static final int NavArgument_argType = 2;
        public static final int NavArgument_nullable = 3;
        public static final int NavDeepLink_action = 1;
        public static final int NavDeepLink_android_autoVerify = 0;
        public static final int NavDeepLink_mimeType = 2;
        public static final int NavDeepLink_uri = 3;
        public static final int NavGraphNavigator_startDestination = 0;
        public static final int NavHost_navGraph = 0;
        public static final int NavInclude_graph = 0;
        public static final int Navigator_android_id = 1;
        public static final int Navigator_android_label = 0;
        public static final int Navigator_route = 2;
        public static final int ZoomEngine_alignment = 0;
        public static final int ZoomEngine_allowFlingInOverscroll = 1;
        public static final int ZoomEngine_animationDuration = 2;
        public static final int ZoomEngine_flingEnabled = 3;
        public static final int ZoomEngine_hasClickableChildren = 4;
        public static final int ZoomEngine_horizontalPanEnabled = 5;
        public static final int ZoomEngine_maxZoom = 6;
        public static final int ZoomEngine_maxZoomType = 7;
        public static final int ZoomEngine_minZoom = 8;
        public static final int ZoomEngine_minZoomType = 9;
        public static final int ZoomEngine_oneFingerScrollEnabled = 10;
        public static final int ZoomEngine_overPinchable = 11;
        public static final int ZoomEngine_overScrollHorizontal = 12;
        public static final int ZoomEngine_overScrollVertical = 13;
        public static final int ZoomEngine_scrollEnabled = 14;
        public static final int ZoomEngine_threeFingersScrollEnabled = 15;
        public static final int ZoomEngine_transformation = 16;
        public static final int ZoomEngine_transformationGravity = 17;
        public static final int ZoomEngine_twoFingersScrollEnabled = 18;
        public static final int ZoomEngine_verticalPanEnabled = 19;
        public static final int ZoomEngine_zoomEnabled = 20;
        public static final int[] ActivityNavigator = {16842755, attr.action, attr.data, attr.dataPattern, attr.targetPackage};
        public static final int[] NavAction = {16842960, attr.destination, attr.enterAnim, attr.exitAnim, attr.launchSingleTop, attr.popEnterAnim, attr.popExitAnim, attr.popUpTo, attr.popUpToInclusive, attr.popUpToSaveState, attr.restoreState};
        public static final int[] NavArgument = {16842755, 16843245, attr.argType, attr.nullable};
        public static final int[] NavDeepLink = {16844014, attr.action, attr.mimeType, attr.uri};
        public static final int[] NavGraphNavigator = {attr.startDestination};
        public static final int[] NavHost = {attr.navGraph};
        public static final int[] NavInclude = {attr.graph};
        public static final int[] Navigator = {16842753, 16842960, attr.route};
        public static final int[] ZoomEngine = {attr.alignment, attr.allowFlingInOverscroll, attr.animationDuration, attr.flingEnabled, attr.hasClickableChildren, attr.horizontalPanEnabled, attr.maxZoom, attr.maxZoomType, attr.minZoom, attr.minZoomType, attr.oneFingerScrollEnabled, attr.overPinchable, attr.overScrollHorizontal, attr.overScrollVertical, attr.scrollEnabled, attr.threeFingersScrollEnabled, attr.transformation, attr.transformationGravity, attr.twoFingersScrollEnabled, attr.verticalPanEnabled, attr.zoomEnabled};

        private styleable() {
        }
    }

    private R() {
    }
}
