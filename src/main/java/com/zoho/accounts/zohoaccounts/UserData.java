package com.zoho.accounts.zohoaccounts;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import coil.transform.CircleCropTransformation;

import com.zoho.accounts.zohoaccounts.constants.PhotoSize;
import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse;
import com.zoho.accounts.zohoaccounts.networking.NetworkingUtil;
import com.zoho.accounts.zohoaccounts.utils.ImageUtil;
import com.zoho.accounts.zohoutil.ImageUtilConfig;
import com.zoho.accounts.zohoutil.coillib.ImageData;
import com.zoho.accounts.zohoutil.coillib.ImageErrorCodes;
import com.zoho.accounts.zohoutil.coillib.ImageLoadingLibrary;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores response from IAM User information
 *
 * @see IAMOAuth2SDK#getCurrentUser()
 */
public class UserData implements Parcelable {
    public static final int ONE_AUTH_NOT_OPENED = 0;
    public static final String ACCOUNT_LOCK_ENABLED = "1";
    public static final String ACCOUNT_LOCK_DISABLED = "0";
    /**
     * These start as "" so getters and getCountryCode do not see null unless a constructor or the
     * profile fetch sets null.
     */
    protected String profilePicUpdatedTime = "", profileDataUpdatedTime = "", timeZone = "", locale = "", gender = "", firstName = "", lastName = "";
    private boolean isSignedIn;
    private String email, location, displayName, zuid, currScopes, accountsBaseURL;
    private boolean isSSOAccount;
    private Bitmap photo;
    private byte[] photoData;
    private String appLockStatus;
    private boolean mfaWithBioMetricConfigured, mfaSetupCompleted;

    /**
     * Parametrized constructor containing all details of a user
     *
     * @param zuid
     *         ZUID of the user
     * @param email
     *         email of the user
     * @param displayName
     *         displayName of the user
     * @param isSSOAccount
     *         {@code true}, if the ZID is an SSO linked account and {@code false} otherwise
     * @param location
     *         location of the user
     * @param scopes
     *         current scopes of the user
     * @param baseURL
     *         accounts base url of the user
     * @param isSignedIn
     *         {@code true}, if the user is currently signed in and {@code false} otherwise
     */
    public UserData(String zuid, String email, String displayName, boolean isSSOAccount, String location, String scopes, String baseURL, boolean isSignedIn, String appLockStatus, boolean isMfaWithBioMetricConfigured, boolean isMfaSetupCompleted) {
        this.zuid = zuid;
        this.email = email;
        this.displayName = displayName;
        this.isSSOAccount = isSSOAccount;
        this.location = location;
        currScopes = scopes;
        this.accountsBaseURL = baseURL;
        this.isSignedIn = isSignedIn;
        this.appLockStatus = appLockStatus;
        this.mfaWithBioMetricConfigured = isMfaWithBioMetricConfigured;
        this.mfaSetupCompleted = isMfaSetupCompleted;
    }

    /**
     * Unlike the shorter constructor, this one also fills profile details, update times and
     * location meta, so callers can load a full stored user.
     */
    public UserData(String zuid, String email, String displayName, boolean isSSOAccount, String location, String scopes, String baseURL, boolean isSignedIn,
                       String locale, String gender, String firstName, String lastName, String timeZone, String profilePicUpdatedTime, String profileUpdatedTime, String appLockStatus, boolean isMfaWithBioMetricConfigured, boolean isMfaSetupCompleted, String locationMeta) {
        this.zuid = zuid;
        this.email = email;
        this.displayName = displayName;
        this.isSSOAccount = isSSOAccount;
        this.location = location;
        currScopes = scopes;
        this.accountsBaseURL = baseURL;
        this.isSignedIn = isSignedIn;
        this.gender = gender;
        this.locale = locale;
        this.timeZone = timeZone;
        this.firstName = firstName;
        this.lastName = lastName;
        this.profilePicUpdatedTime = profilePicUpdatedTime;
        this.profileDataUpdatedTime = profileUpdatedTime;
        this.appLockStatus = appLockStatus;
        this.mfaWithBioMetricConfigured = isMfaWithBioMetricConfigured;
        this.mfaSetupCompleted = isMfaSetupCompleted;
        this.locationMeta = locationMeta;
    }

    /**
     * Parsed once from locationMeta and cached by getLocationMeta; setLocationMeta and
     * migrateUserDataDomain reset this cache when they change the string.
     */
    private JSONArray locationMetaJson = null;
    private String locationMeta = "";
    protected IAMToken errorToken = null;

    /**
     * Fields are read in exactly the order writeToParcel writes them; reordering either side
     * shifts every later value. Only this subset travels: names, MFA flags, sign-in state, update
     * times and location meta fall back to their defaults (false, "" or null) after unparcelling.
     */
    public UserData(Parcel in) {
        email = in.readString();
        location = in.readString();
        zuid = in.readString();
        displayName = in.readString();
        currScopes = in.readString();
        accountsBaseURL = in.readString();
        // createByteArray pairs with writeByteArray, so a null photoData round-trips as null.
        photoData = in.createByteArray();
        // The flag travels as one byte, written as 1 or 0, and any non-zero byte reads back as
        // true.
        isSSOAccount = in.readByte() != 0;
        locale = in.readString();
        gender = in.readString();
        firstName = in.readString();
        timeZone = in.readString();
        lastName = in.readString();
        appLockStatus = in.readString();
    }

    public static final Creator<UserData> CREATOR = new Creator<UserData>() {
        @Override
        public UserData createFromParcel(Parcel in) {
            return new UserData(in);
        }

        @Override
        public UserData[] newArray(int size) {
            return new UserData[size];
        }
    };

    public void updateTimeZone(Context context) {
        DBHelper.getInstance(context).updateTimeZone(zuid, timeZone);
    }

    /**
     * Moves the user to another domain. A null locationMeta keeps the current meta rather than
     * clearing it.
     */
    public void migrateUserDataDomain(String zuid, String baseUrl, String locationStr, String locationMeta) {
        this.zuid = zuid;
        this.accountsBaseURL = baseUrl;
        this.location = locationStr;
        if (locationMeta != null) {
            this.locationMeta = locationMeta;
            this.locationMetaJson = null;
        }
    }

    public void setNewBaseUrl(String baseUrl) {
        this.accountsBaseURL = baseUrl;
    }

    private IAMNetworkResponse callToFetchProfileInfo(Context context, String accessToken) {
        HashMap<String, String> param = Util.getHeaderParam(context);
        param.put("Authorization", "Zoho-oauthtoken " + accessToken);
        NetworkingUtil networkingUtil = NetworkingUtil.getInstance(context);
        return networkingUtil.get(URLUtils.getProfileUrl(context, this), param);
    }

    /**
     * The profile is fetched first so that the photo updated time can decide whether cached images
     * must be dropped before the photo loads. On the main thread the request runs in an AsyncTask
     * and the photo step runs in onPostExecute; elsewhere everything runs on the calling thread.
     */
    public void getProfileInfo(final Context context, final String accessToken, @Nullable final Boolean isCircularRequired, @Nullable final PhotoSize preferredSize, @Nullable final ImageLoadingLibrary.PhotoFetchCallback photoFetchCallback) {
        // fetch the profile info to determine the profile pic updated time
        if (Util.isMainThread()) {
            // call on a separate background thread
            new AsyncTask<Void, Void, IAMNetworkResponse>() {
                @Override
                public IAMNetworkResponse doInBackground(Void... voids) {
                    return callToFetchProfileInfo(context, accessToken);
                }

                @Override
                public void onPostExecute(IAMNetworkResponse iamNetworkResponse) {
                    super.onPostExecute(iamNetworkResponse);
                    checkAndCallProfilePhoto(context, accessToken, iamNetworkResponse, isCircularRequired, preferredSize, photoFetchCallback);
                }
            }.execute();
        } else {
            checkAndCallProfilePhoto(context, accessToken, callToFetchProfileInfo(context, accessToken), isCircularRequired, preferredSize, photoFetchCallback);
        }
    }

    /**
     * Order matters: setUserInfoFetched stores the new photo time and clears the cache, then the
     * photo is loaded with the changed flag, and profile fields are updated last.
     */
    private void checkAndCallProfilePhoto(Context context, String accessToken, IAMNetworkResponse iamNetworkResponse, @Nullable Boolean isCircularRequired, @Nullable PhotoSize preferredSize, ImageLoadingLibrary.PhotoFetchCallback photoFetchCallback) {
        boolean isProfilePicChanged = setUserInfoFetched(context, iamNetworkResponse);
        getProfilePhoto(context, accessToken, isCircularRequired, preferredSize, photoFetchCallback, isProfilePicChanged);
        checkAndUpdateUserData(context, iamNetworkResponse);
    }

    /**
     * Returns false on a failed response or a parse error, so the cached photo is kept. A missing
     * "photo_updated_time" gives "" through optString.
     */
    private Boolean setUserInfoFetched(Context context, IAMNetworkResponse iamNetworkResponse) {
        if (iamNetworkResponse.isSuccess()) {
            JSONObject response = iamNetworkResponse.getResponse();
            try {
                JSONObject profile = response.getJSONObject("profile");
                String photoUpdatedTime = profile.optString("photo_updated_time");
                return checkForProfilePicUpdate(context, photoUpdatedTime);
            } catch (Exception e) {
                LogUtil.sendLogs(e);
                Util.getErrorCode(e);
                return false;
            }
        } else {
            iamNetworkResponse.getIamErrorCodes().setTrace(iamNetworkResponse.getException());
            return false;
        }
    }

    /**
     * Applies only when this object is the signed-in current user with the same zuid; otherwise
     * the response is ignored. Fields are written to the SDK's current user object, not to this
     * instance.
     */
    public void checkAndUpdateUserData(Context context, IAMNetworkResponse iamNetworkResponse) {
        IAMOAuth2SDK iamOAuth2SDK = IAMOAuth2SDK.getInstance(context);
        UserData currentUser = iamOAuth2SDK.getCurrentUser();
        if (isSignedIn && currentUser != null && currentUser.zuid.equals(zuid)) {
            // update profile data, if not null
            if (iamNetworkResponse.isSuccess()) {
                JSONObject response = iamNetworkResponse.getResponse();
                try {
                    JSONObject profile = response.getJSONObject("profile");
                    String profileUpdatedTime = profile.optString("updated_time");
                    // hasUserProfileDataChanged already stores the new time in the DB, so a
                    // failure after this point will not retry the update on the next fetch.
                    if (hasUserProfileDataChanged(context, profileUpdatedTime)) {
                        currentUser.gender = profile.optString("gender");
                        currentUser.locale = profile.optString("locale");
                        currentUser.firstName = profile.optString("first_name");
                        currentUser.lastName = profile.optString("last_name");
                        currentUser.timeZone = profile.optString("time_zone");
                        currentUser.profileDataUpdatedTime = profileUpdatedTime;
                        iamOAuth2SDK.setCurrentUser(currentUser);
                        DBHelper.getInstance(context).updateOrAddUser(currentUser);
                    }
                } catch (Exception e) {
                    LogUtil.sendLogs(e);
                    Util.getErrorCode(e);
                }
            } else {
                iamNetworkResponse.getIamErrorCodes().setTrace(iamNetworkResponse.getException());
            }
        }
    }

    /**
     * The listener is called on the main thread and on a background thread alike. A missing or
     * invalid token reports iam_network_response_error.
     */
    public void getUserInfo(final Context context, final UserFetchListener userFetchCallback) {
        if (Util.isMainThread()) {
            new AsyncTask<Void, Void, IAMNetworkResponse>() {
                @Override
                public IAMNetworkResponse doInBackground(Void... voids) {
                    IAMToken token = IAMOAuth2SDKImpl.Companion.getInstance(context).getTokenFromBG(UserData.this);
                    if (token != null) {
                        if (IAMOAuth2SDK.getInstance(context).isValidToken(token)) {
                            return callToFetchProfileInfo(context, token.getToken());
                        }
                    }
                    return null;
                }

                @Override
                public void onPostExecute(IAMNetworkResponse iamNetworkResponse) {
                    super.onPostExecute(iamNetworkResponse);
                    if (iamNetworkResponse == null) {
                        userFetchCallback.onFailed(IAMErrorCodes.iam_network_response_error);
                    } else {
                        checkAndUpdateUserData(context, iamNetworkResponse, userFetchCallback);
                    }
                }
            }.execute();
        } else {
            IAMToken token = IAMOAuth2SDKImpl.Companion.getInstance(context).getTokenFromBG(UserData.this);
            if (token != null) {
                if (IAMOAuth2SDK.getInstance(context).isValidToken(token)) {
                    IAMNetworkResponse getProfileInfo = callToFetchProfileInfo(context, token.getToken());
                    checkAndUpdateUserData(context, getProfileInfo, userFetchCallback);
                    return;
                }
            }
            userFetchCallback.onFailed(IAMErrorCodes.iam_network_response_error);
        }
    }

    /**
     * Compares against the stored profile update time and records the new value when it differs.
     * The parameter holds the profile "updated_time", not a photo time. The stored value must be
     * non-null here, because equals is called on it.
     */
    public boolean hasUserProfileDataChanged(Context context, String photoUpdatedTime) {
        String oldPhotoUpdatedTime = DBHelper.getInstance(context).getProfileUpdateTime(zuid);
        if (oldPhotoUpdatedTime.equals(photoUpdatedTime)) {
            return false;
        } else {
            DBHelper.getInstance(context).updateProfileDataTime(zuid, photoUpdatedTime);
            return true;
        }
    }

    /**
     * A null stored time counts as changed. Any change clears the whole image cache and records
     * the new time.
     */
    public boolean checkForProfilePicUpdate(Context context, String photoUpdatedTime) {
        String oldPhotoUpdatedTime = DBHelper.getInstance(context).getProfilePicUpdatedTime(zuid);
        if (oldPhotoUpdatedTime == null || !oldPhotoUpdatedTime.equals(photoUpdatedTime)) {
            DBHelper.getInstance(context).updateProfilePicUpdateTime(zuid, photoUpdatedTime);
            new ImageLoadingLibrary().clearCache(context);
            return true;
        } else return false;
    }

    public void getProfilePhoto(Context context, String accessToken, @Nullable Boolean isCircularRequired, @Nullable PhotoSize preferredSize, @Nullable ImageLoadingLibrary.PhotoFetchCallback photoFetchCallback, boolean isProfilePicChanged) {
        String photoUrl = URLUtils.getPhotoUrl(context, preferredSize, this);
        ImageLoadingLibrary imageLoadingLibrary = new ImageLoadingLibrary();
        // Cache key joins URL and zuid, e.g. "<photoUrl>-12345", so each size URL and user gets
        // its own entry.
        String encKey = photoUrl + "-" + zuid;
        if (isProfilePicChanged) {
            imageLoadingLibrary.clearCache(context, encKey);
        }
        ImageData imageData = new ImageData(
                photoUrl,
                zuid,
                ContextCompat.getDrawable(context, R.drawable.profile_avatar),
                ContextCompat.getDrawable(context, R.drawable.com));
        HashMap<String, String> param = Util.getHeaderParam(context);
        param.put("Authorization", "Zoho-oauthtoken " + accessToken);

        // Only an explicit FALSE skips the circular crop; null means circular. With no callback
        // nothing is loaded.
        if(Boolean.FALSE.equals(isCircularRequired)){
            if (photoFetchCallback != null)
                imageLoadingLibrary.getImage(context,imageData,param,photoFetchCallback,encKey,isProfilePicChanged);
        }
        else {
            CircleCropTransformation circularImage = ImageUtilConfig.Companion.getInstance().getCircularImage();
            if (photoFetchCallback != null)
                imageLoadingLibrary.getImage(context, imageData, param, circularImage, photoFetchCallback, encKey, isProfilePicChanged);
        }
    }

    /**
     * Identifies if this User object is equal to the another User object.
     *
     * <p>
     * This method compares the ZUID's of two User objects
     * </p>
     */
    @Override
    public boolean equals(@Nullable @org.jetbrains.annotations.Nullable Object obj) {
        // Equality uses zuid alone; it throws if this zuid is null. hashCode is based on zuid as
        // well, so equal users hash alike.
        if (obj instanceof UserData) {
            UserData mUserData = ((UserData) obj);
            return zuid.equals(mUserData.zuid);
        }
        return false;
    }

    /**
     * Get the display name of the user
     *
     * @return Display name of the current user
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * Get the email address of the current user
     *
     * @return Email ID of the current user
     */
    public String getEmail() {
        return email;
    }

    /**
     * Get the location of the current user
     *
     * @return Location of the current user; returns {@code null}, if the location is not available
     */
    public String getLocation() {
        return location;
    }

    /**
     * Get the location meta of the current user, parsed once and cached
     *
     * @return Location meta as a {@link JSONArray}; returns {@code null}, if it is not available or cannot be parsed
     */
    public JSONArray getLocationMeta() {
        // A null or empty string is never parsed and yields null. A parse failure is only logged,
        // so it is tried again on the next call.
        if (locationMetaJson == null && locationMeta != null && !locationMeta.isEmpty()) {
            try {
                locationMetaJson = new JSONArray(locationMeta);
            } catch (JSONException e) {
                LogUtil.sendLogs(e);
            }
        }
        return locationMetaJson;
    }

    public String getLocationMetaString() {
        return locationMeta;
    }

    /**
     * Any failure while resolving the DCL data yields null, not an exception.
     */
    public DCLData getDCLData() {
        try {
            return DCLData.getTargetDCLData(getLocationMeta(), location);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Get the unique ZUID value of the current user
     *
     * @return Unique ZUID value of the current user
     */
    public String getZuid() {
        return zuid;
    }

    /**
     * Get the accounts base URL of the current user
     *
     * @return Accounts base URL of the current user
     */
    public String getAccountsBaseURL() {
        return accountsBaseURL;
    }

    /**
     * Get all the current scopes associated with the current user
     *
     * @return String of scopes of the current user
     */
    public String getCurrScopes() {
        return currScopes;
    }

    /**
     * Checks, whether the current user has an SSO Account or not
     *
     * @return {@code true}, if the current user has an SSO account and {@code false} otherwise
     */
    public boolean isSSOAccount() {
        return isSSOAccount;
    }

    public void setSSOAccount() {
        this.isSSOAccount = true;
    }

    /**
     * Checks, whether the current user is signed in or not.
     *
     * @return {@code true}, if the user is signed in and {@code false} otherwise
     */
    public boolean isSignedIn() {
        return isSignedIn;
    }

    /**
     * Get the photo thumbnail of the current user
     *
     * @param context
     *         Valid Context object to retrieve the user object
     * @return Thumbnail image stored on the device; returns {@code null}, if the thumbnail is not available
     */
    @Deprecated
    public Bitmap getPhoto(Context context) {
        // Without a zuid there is no key for the stored image, so null is returned.
        if (zuid != null) {
            return ImageUtil.getImageBitmap(context, zuid);
        } else {
            return null;
        }
    }

    public void getPhoto(Context context, @Nullable ImageLoadingLibrary.PhotoFetchCallback callback) {
        fetchTokenAndExecute(context, null, null, callback, false);
    }

    public void getPhoto(Context context, @Nullable Boolean isCircularRequired, @Nullable ImageLoadingLibrary.PhotoFetchCallback callback) {
        fetchTokenAndExecute(context,isCircularRequired, null, callback, false);
    }

    public void getPhoto(Context context, @Nullable PhotoSize preferredSize, @Nullable ImageLoadingLibrary.PhotoFetchCallback callback) {
        fetchTokenAndExecute(context, null, preferredSize, callback, false);
    }

    public void getPhoto(Context context, Boolean isCircularRequired, @Nullable PhotoSize preferredSize, @Nullable ImageLoadingLibrary.PhotoFetchCallback callback) {
        fetchTokenAndExecute(context, isCircularRequired, preferredSize, callback, false);
    }

    /**
     * Gets the photo thumbnail of the current user; on an invalid token, the token is kept
     * in {@code errorToken} instead of being handled when called internally
     *
     * @param context
     *         Valid Context object to retrieve the user object
     */
    public void getPhoto(Context context, @Nullable ImageLoadingLibrary.PhotoFetchCallback callback, boolean isCalledInternally) {
        fetchTokenAndExecute(context, null, null, callback, isCalledInternally);
    }

    /**
     * Getting the token may block, so on the main thread it runs in an AsyncTask and the result is
     * handled on the main thread.
     */
    private void fetchTokenAndExecute(Context context, Boolean isCircularRequired, @Nullable PhotoSize preferredSize, @Nullable ImageLoadingLibrary.PhotoFetchCallback callback, boolean isCalledInternally) {
        if (Util.isMainThread()) {
            // call on a separate background thread
            new AsyncTask<Void, Void, IAMToken>() {
                @Override
                public IAMToken doInBackground(Void... voids) {
                    return IAMOAuth2SDKImpl.Companion.getInstance(context).getTokenFromBG(UserData.this);
                }

                @Override
                public void onPostExecute(IAMToken token) {
                    super.onPostExecute(token);
                    handleToken(context, token, isCircularRequired, preferredSize, callback, isCalledInternally);
                }
            }.execute();
        } else {
            // call on this current thread
            IAMToken mToken = IAMOAuth2SDKImpl.Companion.getInstance(context).getTokenFromBG(UserData.this);
            handleToken(context, mToken, isCircularRequired, preferredSize, callback, isCalledInternally);
        }
    }

    /**
     * A valid token continues to the profile and photo fetch. When called internally, an invalid
     * token is kept in errorToken and the caller is told the fetch failed. Otherwise a null token
     * or an inactive refresh token produces no callback at all.
     */
    private void handleToken(Context context, IAMToken token, Boolean isCircularRequired, @Nullable PhotoSize preferredSize, @Nullable ImageLoadingLibrary.PhotoFetchCallback callback, boolean isCalledInternally) {
        if (token != null && IAMOAuth2SDK.getInstance(context).isValidToken(token)) {
            String accessToken = token.getToken();
            getProfileInfo(context, accessToken, isCircularRequired, preferredSize, callback);
        } else {
            if (isCalledInternally) {
                errorToken = token;
                if (callback != null)
                    callback.photoFetchFailed(ImageErrorCodes.PHOTO_FETCH_FAILED);
            } else {
                if (token != null && token.getStatus() != IAMErrorCodes.inactive_refreshtoken)
                    handleInvalidToken(context, token, callback);
            }
        }
    }

    /**
     * The callback fails right away and may fail again from onTokenFetchFailed, so callers can get
     * photoFetchFailed twice. The shared PHOTO_FETCH_FAILED enum constant gets its trace
     * overwritten on every call.
     */
    private void handleInvalidToken(Context context, IAMToken token, ImageLoadingLibrary.PhotoFetchCallback callback) {
        IAMErrorCodes iamErrorCodes = token.getStatus();
        ImageErrorCodes error = ImageErrorCodes.PHOTO_FETCH_FAILED;
        error.setTrace(new Exception(iamErrorCodes.getName()));
        IAMOAuth2SDK iamOAuth2SDK = IAMOAuth2SDK.getInstance(context);
        iamOAuth2SDK.handleInvalidToken(UserData.this, token, new IAMTokenCallback() {
            @Override
            public void onTokenFetchInitiated() {
            }

            @Override
            public void onTokenFetchComplete(IAMToken iamToken) {
            }

            @Override
            public void onTokenFetchFailed(IAMErrorCodes iamErrorCodes) {
                if (callback != null)
                    callback.photoFetchFailed(error);
            }
        });
        // Reports failure without waiting for the invalid-token handling to finish.
        if (callback != null)
            callback.photoFetchFailed(error);
    }

    /**
     * Set photo for the current user object
     *
     * @param photoData
     *         {@code byte[]} of the profile image
     */
    public void setPhotoData(byte[] photoData) {
        this.photoData = photoData;
    }

    /**
     * Get photo for current user object
     *
     * @return photoData, which contains the current user photo; returns {@code null}, if data is not available
     */
    public byte[] getPhotoData() {
        return this.photoData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must keep the same field order as UserData(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(email);
        dest.writeString(location);
        dest.writeString(zuid);
        dest.writeString(displayName);
        dest.writeString(currScopes);
        dest.writeString(accountsBaseURL);
        dest.writeByteArray(photoData);
        dest.writeByte((byte) (isSSOAccount ? 1 : 0));
        dest.writeString(locale);
        dest.writeString(gender);
        dest.writeString(firstName);
        dest.writeString(timeZone);
        dest.writeString(lastName);
        dest.writeString(appLockStatus);
    }

    /**
     * <p>The user data fetch through the {@link UserFetchListener} interface</p>
     */
    public interface UserFetchListener {
        /**
         * <p>If the user data is successfully fetched, which includes updating the local DB and calling
         * this callback, the success callback is invoked</p>
         *
         * @param userData
         *         - Updated {@code UserData} values
         */
        void onSuccess(UserData userData);

        /**
         * <p>On failure to update the user data, the failure callback is invoked with corresponding error codes</p>
         *
         * @param iamErrorCodes
         *         - Error codes
         * @see IAMErrorCodes
         */
        void onFailed(IAMErrorCodes iamErrorCodes);
    }

    public String getCountryCode() {
        // Returns the text before the first '|'; with no '|' the whole locale comes back, e.g.
        // "IN|en" gives "IN". Throws if locale is null.
        return locale.split("\\|")[0];
    }

    public String getLocale() {
        return locale;
    }

    public String getGender() {
        return gender;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getLastName() {
        return lastName;
    }

    public String getAppLockStatus() {
        return appLockStatus;
    }

    public void setAppLockStatus(final String appLockStatus) {
        this.appLockStatus = appLockStatus;
    }

    public boolean isMfaWithBioMetricConfigured() {
        return mfaWithBioMetricConfigured;
    }

    public boolean isMfaSetupCompleted() {
        return mfaSetupCompleted;
    }

    public void setMfaWithBioMetricConfigured(final boolean mfaWithBioMetricConfigured) {
        this.mfaWithBioMetricConfigured = mfaWithBioMetricConfigured;
    }

    public void setMfaSetupCompleted(final boolean mfaSetupCompleted) {
        this.mfaSetupCompleted = mfaSetupCompleted;
    }

    public void setLocationMeta(String locationMeta) {
        this.locationMeta = locationMeta;
        this.locationMetaJson = null;
    }
    @Override
    public int hashCode() {
        return zuid != null ? zuid.hashCode() : 0;
    }

    /**
     * <p>Refreshes the user data and provides the updated values through the {@link UserFetchListener} callback</p>
     *
     * @param context
     *         - Activity Context
     * @param userFetchCallback
     *         - callback interface to receive the UserData
     */
    public void refreshAndReturnUserData(final Context context, final UserFetchListener userFetchCallback) {
        getUserInfo(context, userFetchCallback);
    }

    /**
     * Listener variant of the update: both the changed and unchanged paths report onSuccess with
     * this instance. No callback fires when this is not the signed-in current user. Unlike the
     * variant without a listener, profileDataUpdatedTime is not copied onto currentUser here.
     */
    public void checkAndUpdateUserData(Context context, IAMNetworkResponse iamNetworkResponse, UserFetchListener userFetchListener) {
        IAMOAuth2SDK iamOAuth2SDK = IAMOAuth2SDK.getInstance(context);
        UserData currentUser = iamOAuth2SDK.getCurrentUser();
        if (isSignedIn && currentUser != null && currentUser.zuid.equals(zuid)) {
            // update profile data, if not null
            if (iamNetworkResponse.isSuccess()) {
                JSONObject response = iamNetworkResponse.getResponse();
                try {
                    JSONObject profile = response.getJSONObject("profile");
                    String profileUpdatedTime = profile.optString("updated_time");
                    if (hasUserProfileDataChanged(context, profileUpdatedTime)) {
                        currentUser.gender = profile.optString("gender");
                        currentUser.locale = profile.optString("locale");
                        currentUser.firstName = profile.optString("first_name");
                        currentUser.lastName = profile.optString("last_name");
                        currentUser.timeZone = profile.optString("time_zone");
                        iamOAuth2SDK.setCurrentUser(currentUser);
                        DBHelper.getInstance(context).updateOrAddUser(currentUser);
                        userFetchListener.onSuccess(this);
                    } else {
                        userFetchListener.onSuccess(this);
                    }
                } catch (Exception e) {
                    LogUtil.sendLogs(e);
                    userFetchListener.onFailed(Util.getErrorCode(e));
                }
            } else {
                final IAMErrorCodes errorCode = iamNetworkResponse.getIamErrorCodes();
                errorCode.setTrace(iamNetworkResponse.getException());
                userFetchListener.onFailed(errorCode);
            }
        }
    }
    @Override
    public String toString() {
       return "email='" + email + '\'' +
                "\n" +", location='" + location + '\'' +
                "\n" + ", zuid='" + zuid + '\'' +
                "\n" +", displayName='" + displayName + '\'' +
               "\n" + ", currScopes='" + currScopes + '\'' +
               "\n" +
                ", accountsBaseURL='" + accountsBaseURL + '\'' +
                "\n" +", isSSOAccount='" + isSSOAccount + '\'' +
               "\n" + ", locale='" + locale + '\'' +
               "\n" + ", gender='" + gender + '\'' +
               "\n" + ", firstName='" + firstName + '\'' +
               "\n" + ", timeZone='" + timeZone + '\'' +
               "\n" + ", lastName='" + lastName +
                "', appLockStatus='" + appLockStatus + '\'' ;
    }
}
