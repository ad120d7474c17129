/*
 * Holds the names and codes that the SDK classes share. These cover resource type names for
 * lookups by name, intent extra keys, cipher and hash algorithm names, HTTP header and OAuth
 * parameter names, JSON field names for token data, cookie names, UI resource names, preference
 * keys, and the account-manager type. The first three fields are non-final statics that can be
 * reassigned at runtime, while the rest are compile-time constants.
 */
package com.zoho.accounts.zohoaccounts;

public class IAMConstants {

// Client Specific values defined here.

    // Zoho Client Id of the application
   public static String clientId = "YOUR_CLIENT_ID";
   /**
    * These flags are kept as the strings "true" and "false" rather than booleans, so any reader
    * must compare text.
    */
   public static String iamshowfs = "false";
   public static String iamBanner = "true";


// Static values

    public static final String RESOURCE_TYPE_LAYOUT = "layout";
    /**
     * Resource type names in the form used for resource lookups by name, paired with the UI names
     * further down.
     */
    public static final String RESOURCE_TYPE_STRING = "string";
    public static final String RESOURCE_TYPE_COLOR = "color";
    public static final String RESOURCE_TYPE_ID = "id";
    public static final String RESOURCE_TYPE_DRAWABLE = "drawable";
    public static final String RESOURCE_TYPE_STRING_ARR = "array";


    public static final String IAM_FRAGMENT_TAG = "IAM_LOGIN_FRAGMENT";
    public static final String AUTHORIZATION_HEADER = "Authorization";
    public static final String COOKIE_HEADER = "Cookie";
    /**
     * The request and response codes are distinct values, so results can be matched to the request
     * that produced them.
     */
    public static final int IAM_AUTH_REQUEST_ID = 8262;
    public static final int IAM_AUTH_RESPONSE_ID = 8263;
    public static final String IAM_DEFAULT_SCOPES = "AaaServer.profile.READ";

    // Extra keys constants
    public static final String EXTRAS_CUSTOM_STATUS_BAR_COLOR = "custom_status_bar_color";
    public static final String EXTRAS_CUSTOM_NAV_BAR_COLOR = "custom_nav_bar_color";

    public static final String EXTRAS_CUSTOM_FGCOLOR = "custom_fg_color";
    public static final String EXTRAS_CUSTOM_BGCOLOR = "custom_bg_color";
    public static final String EXTRAS_CUSTOM_TITLE = "custom_title";
    public static final String EXTRAS_CUSTOM_ORIENTATION = "custom_orientation";
    public static final String EXTRAS_LOGIN_FULLSCREEN = "login_fullscreen";


    public static final String EXTRAS_SCOPES = "scopes";
    public static final String EXTRAS_TOKEN = "authtoken";
    public static final String EXTRAS_CALLBACK = "callback";
    public static final String EXTRAS_STATUS = "booleanResult";
    public static final String EXTRAS_OLD_SCOPES = "oldscopes";
    public static final String EXTRAS_ERROR = "error";
    public static final String EXTRAS_PROJECT_ID = "proj_id";
    public static final String EXTRAS_GDC_MID = "gdc_id";

    /**
     * Line separator used when joining text, fixed to a single newline whatever the platform.
     */
    public static final String EOL_CHAR = "\n";

    // cipher specific details
    public static final String BC = "BC";
    public static final String RSA = "RSA";
    /**
     * Cipher transformation in the standard algorithm/mode/padding form expected by the Java
     * Cipher API.
     */
    public static final String CIPHER_SUITE = "RSA/ECB/PKCS1Padding";
    public static final String HASH = "SHA-256";
    public static final String ENCODING_UTF8 = "UTF-8";

    //URL specific details
    public static final String POST = "post";
    public static final String GET = "get";
    /**
     * The trailing space lets the token be appended directly to form the header value.
     */
    public static final String OAUTH_PREFIX = "Zoho-oauthtoken ";
    public static final String OAUTH_REDIRECT_URL = "https://iam";
    public static final String PARAM_CODE = "code";
    public static final String PARAM_STATE = "state";

    //json data specific write back key names
    public static final String JSON_ACCESS_TOKEN = "access_token";
    public static final String JSON_EXPIRES_IN = "expires_in";
    public static final String JSON_REFERSH_TOKEN = "refresh_token";

    // IAM user account details
    public static final String CSEC_COOKIE_NAME = "gt_sec";
    public static final String PKEY_COOKIE_NAME = "ss_id";
    public static final String INSTANCETOK_COOKIE_NAME = "instcook";
    public static final String IDTOK_COOKIE_NAME = "intcook";
    public static final String GTHASH_COOKIE_NAME = "gt_hash";

    /**
     * AccountListAdapter resolves these view names to ids through IAMOAuthSDK.getID when filling
     * each row.
     */
    public static final String IAM_UI_ACC_LIST_ITEM_EMAIL = "iam_email";
    public static final String IAM_UI_ACC_LIST_ITEM_TAG = "iam_tag";
    public static final String IAM_UI_ACC_LIST_ITEM_PHOTO = "iam_profile_img";
    public static final String IAM_UI_ACC_LIST_ITEM_BUT_ICON = "iam_button_icon";
    public static final String IAM_UI_ACC_LIST_ITEM_BUT_LABEL = "iam_button_label";
    /**
     * Layout names that AccountListAdapter inflates for account rows and for action rows
     * respectively.
     */
    public static final String IAM_UI_ACC_LIST_TYPE_ACC = "account_list_item";
    public static final String IAM_UI_ACC_LIST_TYPE_BUT = "button_list_item";
    public static final String IAM_UI_LOGIN_FRAGMENT = "iam_login_fragment";

    public static final String PREF_EMAILID = "email";
    public static final String PREF_CURRENT_USER = "current_user";

    public static final String PREF_PRIVATEKEY = "privatekey";
    public static final String PREF_PUBLICKEY = "publickey";

    public static final String IAM_ACC_MAN_PNAME = "com.zoho.accounts.oneauth";
    /**
     * AccountListAdapter passes this type to AccountManager.getAccountsByType to list the accounts
     * it shows.
     */
    public static final String IAM_ACC_MAN_TYPE = "com.zoho.accounts.oneauth";
    /**
     * User-data key whose value AccountListAdapter decodes as Base64 image data for the profile
     * photo.
     */
    public static final String IAM_ACC_MAN_UD_PHOTO = "photo";
}
