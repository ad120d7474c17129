/*
 * Holds request parameter keys, JSON field names, HTTP header names, crypto settings, package
 * names and numeric limits as compile-time constants in one object, with a nested UserData object
 * for profile keys. Each const val is inlined into the code that uses it at compile time, so
 * changing a value means recompiling every module that reads it. Several names share the same
 * value but are separate constants, so editing one leaves its twin unchanged. The object holds no
 * state and runs no logic, so there is no call order to keep.
 */
package com.zoho.accounts.zohoaccounts.constants

object IAMConstants {

    //integer constants
    const val USER_NULL = -111

    //long constants
    const val ONE_MINUTE_IN_MILLIS : Long = 60000
    /**
     * 300000 is five times ONE_MINUTE_IN_MILLIS and the 420000 of OFFSET_FOR_WMS is seven times.
     * Both are typed Long explicitly, so sums with other Long values need no conversion.
     */
    const val OFFSET_FOR_REDIRECTION : Long = 300000
    const val OFFSET_FOR_WMS : Long = 420000

    //strings constants

    const val OAUTH_PREFIX = "Zoho-oauthtoken "
    /**
     * The value is a media type, not a header name, so it fits as the value of the ACCEPT or
     * CONTENT_TYPE headers below.
     */
    const val JSON_TYPE_API_HEADER =  "application/json"
    const val JSON_EXPIRES_IN =  "expires_in"
    const val JSON_ACCESS_TOKEN =  "access_token"
    /**
     * JSON_REFERSH_TOKEN and REFRESH_TOKEN hold the same string as separate constants, so editing
     * one does not change the other.
     */
    const val JSON_REFERSH_TOKEN =  "refresh_token"

    /**
     * These are Int flags, unlike the String ACTIVE further down, so comparing one with the other
     * needs a conversion.
     */
    const val ACTIVE_USER = 1
    const val INACTIVE_USER = 0

    const val CLIENT_ID = "client_id"
    const val CLIENT_SECRET = "client_secret"
    const val EMAIL = "email"
    const val GRANT_TYPE = "grant_type"
    const val TEMP_TOKEN = "temp_token"
    const val MZUID = "mzuid"
    const val DEVICE_NAME = "deviceName"
    const val DEVICE_MODEL = "deviceModel"
    const val DEVICE_BRAND = "devicebrand"
    const val APP_NAME = "app_name"
    const val APP_VERSION = "app_version"
    const val CSEC_COOKIE_NAME = "gt_sec"
    const val GTHASH_COOKIE_NAME = "gt_hash"
    const val ZUID = "zuid"
    const val ID = "id"
    const val C_ID = "c_id"
    const val FS_TOKEN = "fs_token"
    const val CPU_ARCH = "cpuArch"
    /**
     * This is a standard Java system property key, read through System.getProperty.
     */
    const val OS_ARCH = "os.arch"
    const val WEB_SESSION = "websession"
    const val REFRESH_TOKEN = "refresh_token"
    const val SS_ID = "ss_id"
    const val REDIRECT_URI = "redirect_uri"
    const val EMAIL_ID = "email_id"
    const val CLIENT_ZID = "client_zid"
    const val ALIAS = "alias"
    /**
     * EXTRA_URL, STATE_PARAM_NEEDED, EXTRA_COLOR and EXTRA_URL_FOR carry a package-style prefix.
     * STATE_PARAM_NEEDED is the value of EXTRA_URL plus a suffix, so the two are still distinct
     * keys.
     */
    const val EXTRA_URL = "com.zoho.accounts.url"
    const val STATE_PARAM_NEEDED = "com.zoho.accounts.url.state.parameter"
    const val STATE = "state"
    const val EXTRA_COLOR = "com.zoho.accounts.color"
    const val EXTRA_URL_FOR = "com.zoho.accounts.url_for"
    const val EXTRAS_PARAMS = "params"
    const val PARAM_CODE = "code"
    const val PARAM_ACCOUNTS_SERVER = "accounts-server"
    const val ID_DATA = "id_data"
    const val HAND_SHAKE_ID = "handShakeId"
    /**
     * ENHANCEMENT_SCOPE_OLD and ENHANCEMENT_SCOPE are different strings, so code that reads one
     * key will not find data stored under the other.
     */
    const val ENHANCEMENT_SCOPE_OLD = "enhancement_scope"
    const val ENHANCEMENT_SCOPE = "enhancement_scope_token"
    const val SCOPE = "scope"
    const val STATUS = "status"
    const val STATUS_CODE = "status_code"
    /**
     * This is a String, so it matches a status read as text. An Int status of 500 is not equal to
     * it without conversion.
     */
    const val STATUS_500 = "500"
    const val ACTIVE = "active"
    const val SUCCESS = "success"
    const val FAILURE = "failure"
    const val RESPONSE = "response"
    const val RESPONSE_TYPE = "response_type"
    const val ACCESS_TYPE = "access_type"
    const val ACCESS_TYPE_OFFLINE = "offline"
    const val DATA = "data"
    /**
     * This is a single scope. PHOTO_UPDATE_SCOPE and ONEAUTH_SCOPES below list several scopes,
     * separated by commas with no spaces.
     */
    const val IAM_DEFAULT_SCOPES = "aaaserver.profile.read"
    const val SCOPE_TOKEN = "scope_token"
    const val SCOPE_ENHANCED = "scope_enhanced"
    const val SCOPE_ALREADY_ENHANCED = "scope_already_enhanced"
    const val ACTION = "action"
    const val ACTION_ID = "action_id"
    const val PROFILE_USERINFO_READ = "profile.userinfo.READ"
    const val REASON = "reason"
    const val PRESENT_PRIVACY_SCREEN  = "privacy_screen"

    const val LAUNCH_SYNC_RELAUNCH_INTERVAL_MS = 3600_000L  // 1 hour
    const val LAUNCH_SYNC_START_TIME = "launch_sync_start_time"
    const val LAUNCH_SYNC_INIT_COUNT = 0
    const val LAUNCH_SYNC_LIMIT = 10

    const val MDM_RESTRICTION_MDM_TOKEN_KEY = "mdm_restrict_login"
    const val MDM_RESTRICTION_NIC_BASE_URL = "mdm_nic_base_url"
    const val MDM_RESTRICTION_NIC_PROFILE_BASE_URL = "mdm_nic_profile_base_url"
    const val MDM_RESTRICTION_NIC_CONTACTS_BASE_URL = "mdm_nic_contacts_base_url"
    const val PREF_LOCATION = "location"
    const val PREF_PUBLICKEY = "publickey"
    const val PREF_PRIVATEKEY = "privatekey"
    /**
     * This is a JCA transformation in algorithm/mode/padding form. Its first part equals
     * CRYPTO_ALGORITHM, so keys made for that algorithm fit this cipher.
     */
    const val CIPHER_SUITE = "RSA/ECB/PKCS1Padding"
    const val CRYPTO_ALGORITHM = "RSA"
    /**
     * This is a JCA provider name. Lookups that pass it throw NoSuchProviderException when no
     * provider of that name is registered.
     */
    const val CRYPTO_PROVIDER = "BC"
    const val IV = "iv"
    const val KEY_LOCATION_META = "X-Location-Meta"
    const val KEY_LOCATION_META_NEW = "dc_locations"
    const val HEADER_ERROR = "header_error"
    const val TIMESTAMP = "timestamp"
    /**
     * This charset name is accepted by Charset.forName and URLEncoder.encode.
     */
    const val ENCODING_UTF8 = "UTF-8"
    const val X_DEVICE_ID = "X-Device-Id"
    const val X_CLIENT_ID = "X-Client-Id"
    const val COLON = ":"
    const val ACCEPT = "Accept"
    const val CONTENT_TYPE = "Content-Type"
    const val AUTHORIZATION_HEADER = "Authorization"
    const val X_MDM_TOKEN = "X-MDM-Token"
    /**
     * DEVICE_TYPE_ANDROID and DEVICE_ID_ANDROID both hold the String "1" under separate names, so
     * they can diverge if one is edited.
     */
    const val DEVICE_TYPE_ANDROID = "1"
    const val DEVICE_TYPE = "deviceType"
    const val REMOTE_LOGIN_TOKEN = "remote_login_token"
    const val TOK = "tok"
    const val MDM_TOKEN = "mdm_token"
    const val APP_VERIFY = "app_verify"
    const val MILLIS_REMAINING = "millisRemaining"

    // UserData's info Constants
    object UserData {
        /**
         * These keys are nested under UserData, so callers write IAMConstants.UserData.FIRST_NAME.
         * The outer object has no top-level alias for them.
         */
        const val FIRST_NAME = "first_name"
        const val LAST_NAME = "last_name"
        const val TIME_ZONE = "time_zone"
    }

    const val DEVICE_VERIFY_TOKEN = "device_verify_token"
    const val IS_ANDROID = "is_android"
    const val JWT_TOKEN = "jwt_token"
    /**
     * EXP and NBF match the registered JWT claim names for expiry time and not-before time.
     */
    const val EXP = "exp"
    const val NBF = "nbf"
    const val ACTIVATE_TOKEN = "activate_token"
    const val MESSAGE = "message"
    const val PROVIDER = "provider"

    // SMS verification code pattern
    const val SMSREGX = "\\d{7} (is your Zoho Verification Code.)"

    const val SERVICE_PUSH = "PWD_RECOVERY_PUSH"

    const val NEW_MOBILE_PAGE  = "newmobilepage"
    const val IS_DB_ENCRYPTED = "is_db_encrypted"

    const val IS_NEW_ENCR = "is_new_encr"
    const val IS_NEW_APP = "is_new_app"
    const val VERSION = "version"
    const val REDIRECT_URL = "redirect_url"
    const val REDIRECTION_ACTIVATE_TOKEN = "redirection_activate_token"
    const val REDIRECTION_TIME = "redirection_time"
    const val INVALID_FCM_TOKEN_ERROR_CODE = "RA102"
    const val INVALID_FCM_TOKEN_ERROR_STRING = "invalid_password_token"
    const val DEVICE_ID_ANDROID = "1"
    const val INTERNAL = "Internal"
    const val TOKEN = "token"
    const val TOKEN_TYPE = "token_type_hint"

    const val SSO_PACKAGE_NAME  = "com.zoho.accounts.oneauth"

    const val NICLABS_SSO_PACKAGE_NAME  = "in.gov.oneauth.niclabs"
    const val NIC_NORMAL_SSO_PACKAGE_NAME  = "in.gov.oneauth"
    const val NIC_CRITICAL_SSO_PACKAGE_NAME  = "in.nic.noneauth"

    const val DC_SWITCH = "DC SWITCH"

    /**
     * The value starts with a dot and ends with a slash, so it sits between a preceding name and a
     * trailing segment without extra separators.
     */
    const val SSO_PROFILE_CONTENT_PROVIDER_URI_PATH = ".profilepictureprovider/profile/"

    const val SD_CARD = "SD Card"

    const val LOGIN_ID = "login_id"

    const val LOCAL_BASE = "localzoho"

    const val LOGIN_PARAMS = "login_params"

    const val TEAM_PARAMS = "teamParams"

    const val PHOTO_UPDATE_SCOPE ="zohoprofile.userphoto.read,zohoprofile.userphoto.update"

    const val PROFILE = "profile"




    // --------------------  SSO Credentials  -------------------- //
    //Zoho Accounts Client_ID for authentication during OneAuth token generation

    const val ONEAUTH_CLIENT_ID = "YOUR_ONEAUTH_CLIENT_ID"

    //Zoho Accounts Scope for authentication during OneAuth token generation

    const val ONEAUTH_SCOPES = "AaaServer.mfaSetup.CREATE,AaaServer.mfaSetup.UPDATE,AaaServer.profile.UPDATE,zohocontacts.userphoto.READ,AaaServer.profile.READ"


    const val SUPPORTED_CPU = "supportedCpu"
    const val DEVICE_DETAILS = "deviceDetails"
    const val SSOKIT_VERSION = "ssokit_version"
    const val STORAGE_INFO = "storageInfo"
    const val PACKAGE_NAME = "packageName"
    const val AVAILABLE_MEMORY = "availableMemory"
    const val AVAILABLE_STORAGE = "availableStorage"
    const val AVAILABLE_MEMORY_PERCENTAGE = "MemoryPercentAvail"

    // API Params

    const val API_APP_ID_PARAM_KEY = "appid"
    const val API_PARAM_VALUE_PRODUCTION = "prd"
    const val API_DOMAIN_KEY = "api_domain"

    //Custom Sign Up related constants

    const val GNS_SIGN_UP_PARAM = "nup"
    const val GNS_SIGN_UP_STATUS = "fsuser"
    const val GNS_SIGN_UP_USER = "new"

    const val CANCEL = "cancel"

    const val USE_CASE = "usecase"

    const val PRESENT_SIGNUP_SCREEN = "sign_up_screen"

    const val PRESENT_LOGIN_SCREEN = "login_screen"

    const val PRESENT_WECHAT_LOGIN_SCREEN = "wechat_login_screen"

    const val PRESENT_ACCOUNT_CHOOSER = "account_chooser"

    const val CUSTOM_SIGN_UP_URL = "custom_sign_up_url"
    const val RESTRICT_EMAIL_EDIT_PARAM = "u_readonly"
    /**
     * This has the same value as LOGIN_ID, but changing either one leaves the other as it is.
     */
    const val RESTRICTED_EMAIL_ID_VALUE_PARAM = "login_id"
    const val CUSTOM_SIGN_UP_CN_URL = "custom_sign_up_cn_url"

    const val DESCRIPTION = "description"
    const val ERROR_CODE = "error_code"
    const val JSON_ERROR = "error"
    const val JSON_ERRORS = "errors"
    const val JSON_CAUSE_PARAM = "cause"

    const val STORAGE_PLACE = "/data/"

    const val RE_AUTH = "reauth"

    /**
     * ADD_SECONDARY_EMAIL and ADD_SECONDARY_EMAIL_ACTION below both hold secondary_email as
     * independent constants.
     */
    const val ADD_SECONDARY_EMAIL = "secondary_email"

    // Secondary email
    const val ADD_SECONDARY_EMAIL_ACTION = "secondary_email"
    const val VERIFY_EMAIL_ACTION = "verify_email"
    const val USER_CONFIRMED = "user_confirmed"
    /**
     * This is the lowercase text form, unlike YES_UPPERCASE further down. A case-sensitive equals
     * against one never matches the other.
     */
    const val TRUE = "true"

    const val HIDE_SMARTBANNER_PARAM_NAME = "hide_smartbanner"
    const val HIDE_FLAG = "hide_flag"
    const val HIDE_SIGNUP_PARAM = "hide_signup"
    const val HIDE_CHANGE_BUTTON_PARAM = "hide_change"

    //Google SignIn Constants
    const val GOOGLE = "google"
    const val GOOGLE_SIGN_IN_REQUEST_CODE = 1002
    const val PUSH_TYPE = "push_type"
    const val IGNORE_PUSH = "HIDE"
    const val NOTIFY_SERVICE = "notify_service"
    const val PUSH_SUCCESS_CODE = "D101"
    const val ERROR_LOGIC_LOOP_DESCRIPTION = "Stopped process to prevent infinite looping"
    const val ACTIVITY_START_ENTER_ANIMATION = "START_ENTER_ANIMATION"
    const val ACTIVITY_START_EXIT_ANIMATION = "START_EXIT_ANIMATION"
    const val ACTIVITY_FINISH_ENTER_ANIMATION= "FINISH_ENTER_ANIMATION"
    const val ACTIVITY_FINISH_EXIT_ANIMATION = "FINISH_EXIT_ANIMATION"

    const val CLOSE_ACCOUNT = "close_account"

    const val NOT_CONFIGURED = "NOT_CONFIGURED"

    const val YES_UPPERCASE = "YES"


    //MDM
    const val MDM_TOKEN_GCM = "mdmtoken-"

    const val APP_VERIFY_GCM = "verify_app"

    const val DEVICE_ID_ACCOUNT_NAME = "zohoaccountsdeviceid"
    const val DEVICE_ID_PACKAGE_NAME = "com.zoho.accounts.device_id"

    const val X_MOBILE_UNCONFIRMED_TOKEN = "X-MOBILE-UNCONFIRMED-TOKEN"
    const val UNVERIFIED_DEVICE = "unverified_device"
    const val DEVICE_VERIFIED = "device_verified"

    // Encoding constants
    const val BASE64_ENCODING_PREFIX = "b64e_"

    // Pre login
    const val CN = "cn"
    /**
     * These are IANA time zone IDs, valid input for TimeZone.getTimeZone and ZoneId.of.
     */
    const val CST_SHANGHAI = "Asia/Shanghai"
    const val CST_URUMQI = "Asia/Urumqi"
    const val DOMAIN_BASE = "com"
    const val CN_LOGIN_PARAMS = "cn_login_params"
    /**
     * This key starts with cn. where EXTRA_URL starts with com., so the two keys never collide.
     */
    const val CN_EXTRA_URL = "cn.zoho.accounts.url"
    // Password less login
    const val X_MOBILEAPP_MIGRATED = "x_mobileapp_migrated"
    const val X_MOBILE_MIGRATED_V2 = "x_mobileapp_migrated_s2"
    const val PORTAL_ID = "portal_id"
    /**
     * The five visibility levels are held as the Strings "0" to "4", not as Ints, so they must be
     * compared with string equality.
     */
    const val PHOTO_VISIBILITY_NONE = "0"
    const val PHOTO_VISIBILITY_ORG_USERS = "1"
    const val PHOTO_VISIBILITY_MUTUAL_CONTACTS = "2"
    const val PHOTO_VISIBILITY_ZOHO_USERS = "3"
    const val PHOTO_VISIBILITY_PUBLIC = "4"
    const val PICTURE_VISIBILITY = "X-PHOTO-VIEW-PERMISSION"

    //Privacy Policy
    const val PRIVACY_POLICY_MAIL = "mailto:"

    // Hide google signin
    const val HIDE_GOOGLE_SIGNIN = "hidegooglesignin"

    // Photo upload status codes
    const val PHOTO_UPLOAD_SUCCESS = "201"
    /**
     * PHOTO_UPLOAD_SUCCESS and this code are Strings, so an Int HTTP status must be converted
     * before comparing.
     */
    const val PHOTO_UPLOAD_PERMISSION_DENIED = "206"
    const val FEEDBACK = "Feedback"

    /**
     * This is an Int, unlike the String codes around it, so comparisons against it are numeric.
     */
    const val ONEAUTH_VERSION_WITH_CONTENT_PROVIDER_SUPPORT = 168
    const val DEVICE_ID = "deviceId"
    const val GOOGLE_CLIENT_ID = "google client id"
}
