/*
 * Holds the portal SDK's single shared state: the API repositories, the accounts (IAM) client and
 * the preference store. On top of these it runs sign-in, sign-out, OAuth token lookup, push
 * registration and live-chat setup. Most flows first ask BaseAPIRepository for the init request,
 * which is a String once configuration is synced, a Call that still has to be enqueued, or a
 * ZDPortalException, and they continue only after that sync succeeds. Sign-in runs setUserToken,
 * then setUserInternal, then fetchRemoteUserToken, and registered clear-data, init-success and
 * authentication contracts are told when data is wiped, config syncs or a user signs in.
 * getInstance(Context) has to run first, because the no-argument getInstance and the static
 * helpers see a null instance until then.
 */
package com.zoho.desk.asap.api.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.zoho.accounts.clientframework.IAMClientSDK;
import com.zoho.accounts.clientframework.IAMErrorCodes;
import com.zoho.accounts.clientframework.IAMToken;
import com.zoho.accounts.clientframework.IAMTokenCallback;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;
import com.zoho.desk.asap.api.repository.BaseAPIRepository;
import com.zoho.desk.asap.api.repository.CommunityAPIRepository;
import com.zoho.desk.asap.api.repository.KBAPIRepository;
import com.zoho.desk.asap.api.repository.TicketsAPIRepository;
import com.zoho.desk.asap.api.response.DeskUserProfile;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class ZohoDeskAPIImpl
{
    /**
     * Taken from the first getInstance(Context) call and kept for the life of the singleton; it is
     * passed to every contract, repository and chat call.
     */
    private Context context = null;

    public BaseAPIRepository baseAPIRepository;
    public KBAPIRepository kbAPIRepository;
    public CommunityAPIRepository communityAPIRepository;
    public TicketsAPIRepository ticketsAPIRepository;
    /**
     * Set by setUserInternal and cleared by clearDeskPortalData; startOAuthToken hands it to
     * getRemoteToken when there is no accounts key or no IAM session.
     */
    private String userToken;
    /**
     * Records a clear request that came while no clear-data contract was registered, so that
     * registerClearDataContract can replay it.
     */
    private boolean clearDataPending;
    private static ZohoDeskAPIImpl instance;
    public List<APIProviderContract.ClearDataContract> clearDataContracts = new ArrayList<APIProviderContract.ClearDataContract>();
    public ZDPortalChatInterface chatInterface;
    private IAMClientSDK iamClientSDK;
    /**
     * Non-empty only after initIAMSDK got both a non-empty accounts key and a non-empty org key;
     * setUserToken uses its emptiness to decide whether an init sync is still needed.
     */
    private String accountsKey;
    private ZohoDeskPrefUtil prefUtil;
    public List<APIProviderContract.InitSuccessContract> initSuccessContracts = new ArrayList<APIProviderContract.InitSuccessContract>();
    public APIProviderContract.AuthenticationContract authenticationContract;
    private static boolean initialized;
    /**
     * Static so that getDomain can work without an instance; defaults to US until init or setDC
     * changes it.
     */
    private static ZohoDeskPortalSDK.DataCenter dataCenter = ZohoDeskPortalSDK.DataCenter.US;
    /**
     * The repositories are shared process-wide: KB, community and tickets repositories are built
     * here only when their static instance is null, so an instance built elsewhere is reused.
     */
    private ZohoDeskAPIImpl(Context context) {
        this.context = context;
        this.iamClientSDK = IAMClientSDK.getInstance(context);
        baseAPIRepository = BaseAPIRepository.getInstance(context);
        if (KBAPIRepository.instance == null) {
            KBAPIRepository.instance = new KBAPIRepository(context);
        }
        kbAPIRepository = KBAPIRepository.instance;
        if (CommunityAPIRepository.instance == null) {
            CommunityAPIRepository.instance = new CommunityAPIRepository(context);
        }
        communityAPIRepository = CommunityAPIRepository.instance;
        if (TicketsAPIRepository.instance == null) {
            TicketsAPIRepository.instance = new TicketsAPIRepository(context);
        }
        ticketsAPIRepository = TicketsAPIRepository.instance;
        this.prefUtil = ZohoDeskPrefUtil.getInstance(context);
    }

    /**
     * Only the first call's context is kept; later calls return the existing object and ignore
     * their argument.
     */
    public static ZohoDeskAPIImpl getInstance(Context context) {
        if (instance == null) {
            instance = new ZohoDeskAPIImpl(context);
        }
        return instance;
    }

    /**
     * Returns null until the Context overload has run at least once.
     */
    public static ZohoDeskAPIImpl getInstance() {
        return instance;
    }


    public void registerInitDataContract(APIProviderContract.InitSuccessContract initSuccessContract) {
        initSuccessContracts.add(initSuccessContract);
    }

    /**
     * A clear that arrived with no listener is applied to each newly registered contract before it
     * is added; the pending flag is not reset here, so later registrations also clear.
     */
    public void registerClearDataContract(APIProviderContract.ClearDataContract clearDataContract) {
        if (clearDataPending) {
            clearDataContract.clearData(context);
        }
        clearDataContracts.add(clearDataContract);
    }

    public void registerAuthenticationContract(APIProviderContract.AuthenticationContract authenticationContract) {
        this.authenticationContract = authenticationContract;
    }

    public ZohoDeskPrefUtil getPrefUtil() {
        return prefUtil;
    }

    /**
     * Contracts are notified in registration order, all with the stored context.
     */
    public void triggerInitSuccDataContract() {
        if (!initSuccessContracts.isEmpty()) {
            for (APIProviderContract.InitSuccessContract ct : initSuccessContracts) {
                ct.onInitSynced(context);
            }
        }
    }

    /**
     * With listeners present, each one clears with ctx and isClearData is ignored; with none, only
     * the flag is stored. For example clearDeskPortalData passes false, so with no listeners it
     * resets any pending clear.
     */
    public void triggerCleardataContract(Context ctx, boolean isClearData) {
        if (!clearDataContracts.isEmpty()) {
            for (APIProviderContract.ClearDataContract ct : clearDataContracts) {
                ct.clearData(ctx);
            }
        } else {
            clearDataPending = isClearData;
        }
    }

    /**
     * Logs and returns false while no instance exists; callers use it as a guard before the static
     * helpers.
     */
    public static boolean checkInit() {
        if(instance == null) {
            ZohoDeskPortalSDK.Logger.checkAndLogMessage("Zoho Desk ASAP is not yet initDesk.");
        }
        return instance != null;
    }

    /**
     * Deletes depth-first; it stops at the first child that cannot be deleted and returns false,
     * leaving the remaining entries and the directory in place. A plain file goes straight to
     * delete().
     */
    public static boolean deleteDir(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * getNetworkCacheDir creates the directory when it is missing, so once an instance exists the
     * check passes and the whole directory is removed; the next getNetworkCacheDir call recreates
     * it empty.
     */
    public static void checkAndClearNetworkCache() {
        if (getNetworkCacheDir() != null && getNetworkCacheDir().exists()) {
            deleteDir(getNetworkCacheDir());
        }
    }

    /**
     * Resolves to the "response-cache" folder under the application cache directory and returns
     * null before the singleton exists; the mkdirs result is not checked.
     */
    public static File getNetworkCacheDir() {
        if (instance != null) {
            Context context = instance.context;
            File file = new File(context.getApplicationContext().getCacheDir(), "response-cache");
            if (!file.exists())
                file.mkdirs();
            return file;
        }
        return null;
    }

    /**
     * Sets up accounts only when both keys are non-empty, then brings the stored signed-in flag
     * into line with the accounts session. The return value is true only when accountsKey is empty
     * while the flag says signed in; in that case portal data is cleared first. A non-empty
     * accountsKey always gives false.
     */
    public boolean initIAMSDK(String accountsKey, String deskOrgKey, String clientId, String clientSecretKey) {
        if (!TextUtils.isEmpty(accountsKey) && !TextUtils.isEmpty(deskOrgKey)) {
            ZohoDeskPortalSDK.Logger.checkAndLogMessage("Accounts initDesk");
            if (ZohoDeskPortalSDK.Logger.isLogsEnabled()) {
                IAMClientSDK.showLogs();
            }
            this.accountsKey = accountsKey;
            instance.iamClientSDK.init(clientSecretKey, "", accountsKey, deskOrgKey, clientId, "ZohoSupport.articles.ALL,ZohoSupport.tickets.ALL,ZohoSupport.basic.ALL,ZohoSupport.settings.ALL,ZohoDiscussions.basic.ALL,Desk.Search.READ,Desk.community.ALL");
            // Accounts session present but flag false: the user is set again and the flag is set
            // only when that succeeds. Flag true but no accounts session: the user is removed, and
            // both outcomes of that removal are ignored.
            if (!this.prefUtil.isUserSignedIn() && instance.iamClientSDK.isUserSignedIn()) {
                this.baseAPIRepository.setUser(new ZDPortalCallback.SetUserCallback() {
                    @Override
                    public void onException(final ZDPortalException ex) {

                    }
                    @Override
                    public void onUserSetSuccess() {
                        prefUtil.setUserSignedIn(true);
                    }
                });
            } else if (this.prefUtil.isUserSignedIn() && !instance.iamClientSDK.isUserSignedIn()) {
                removeUser(new ZDPortalCallback.LogoutCallback() {

                    @Override
                    public void onException(ZDPortalException exception) {
                    }

                    @Override
                    public void onLogoutSuccess() {

                    }

                });
            }
        }

        // This reads the parameter, not the field, so an empty key passed in resets a previously
        // signed-in portal.
        boolean resetASap = TextUtils.isEmpty(accountsKey) && this.prefUtil.isUserSignedIn();
        if (resetASap) {
            clearDeskPortalData();
        }
        return resetASap;
    }

    /**
     * Listeners are notified with isClearData false, then the accounts key and user token are
     * forgotten, so the next setUserToken goes through the init sync again.
     */
    public void clearDeskPortalData() {
        triggerCleardataContract(context, false);
        this.accountsKey = null;
        userToken = null;
    }

    public static Context getContext(ZohoDeskAPIImpl instance) {
        return instance.context;
    }

    /**
     * Reads through the static instance rather than this object's field.
     */
    public boolean isIAMLoggedIn() {
        return instance.iamClientSDK.isUserSignedIn();
    }

    /**
     * Order matters: push is deregistered first, then portal data is cleared and the IAM session
     * revoked; on success IAM is flushed and the clear-data contracts run a second time before the
     * callback.
     */
    private void logoutUser(final ZDPortalCallback.LogoutCallback callback) {

        if (this.iamClientSDK != null && this.iamClientSDK.isUserSignedIn()) {

            // The runnable runs whether the push deregistration succeeds or fails, so logout is
            // never blocked by push.
            pushRegistrationThen(new Runnable() {
                @Override
                public void run() {
                    ZohoDeskAPIImpl.this.clearDeskPortalData();
                    iamClientSDK.revoke(new IAMClientSDK.OnLogoutListener() {
                        public void onLogoutFailed() {
                            ZDPortalException ex = new ZDPortalException("User remove failed");
                            ZohoDeskPortalSDK.Logger.checkAndLogMessage("User remove failed");
                            callback.onException(ex);
                        }

                        public void onLogoutSuccess() {
                            ZohoDeskAPIImpl.this.checkAndClearIAM();
                            ZohoDeskPortalSDK.Logger.checkAndLogMessage("User removed");
                            ZohoDeskAPIImpl.this.triggerCleardataContract(ZohoDeskAPIImpl.getContext(ZohoDeskAPIImpl.this), false);
                            callback.onLogoutSuccess();
                        }
                    });
                }
            });


        } else {
            // A logout with no accounts session fails at once and only resets the signed-in flag.
            prefUtil.setUserSignedIn(false);
            callback.onException(new ZDPortalException("User not signed in, yet"));
        }

    }


    /**
     * Swaps the app's user token for an accounts token. On success the signed-in flag is set
     * before setUser finishes, and the authentication contract is told before the caller's
     * callback. Push registration starts straight after setUser is enqueued, without waiting for
     * it.
     */
    private void fetchRemoteUserToken(final String userToken, final ZDPortalCallback.SetUserCallback callback) {
        this.iamClientSDK.getRemoteToken(userToken, new IAMTokenCallback() {

            @Override
            public void onTokenFetchComplete(IAMToken token) {
                ZohoDeskPortalSDK.Logger.checkAndLogMessage("User fetch completed");
                ZohoDeskAPIImpl.this.getPrefUtil().setUserSignedIn(true);
                ZohoDeskAPIImpl.this.baseAPIRepository.setUser(new ZDPortalCallback.SetUserCallback() {
                    @Override
                    public void onUserSetSuccess() {
                        if(authenticationContract != null) {
                            authenticationContract.signInSuccess(ZohoDeskAPIImpl.getContext(ZohoDeskAPIImpl.this));
                        }
                        callback.onUserSetSuccess();
                    }

                    @Override
                    public void onException(ZDPortalException ex) {
                        callback.onException(ex);
                    }
                });
                // Push is registered only when an FCM token is stored, push is allowed, and no
                // registration exists yet.
                if(!TextUtils.isEmpty(ZohoDeskAPIImpl.this.getPrefUtil().getFcmToken()) && !ZohoDeskAPIImpl.this.getPrefUtil().isPushRegistered() && ZohoDeskAPIImpl.this.getPrefUtil().isPushAllowed()) {
                    ZohoDeskAPIImpl.registerInstallationId(ZohoDeskAPIImpl.this, ZohoDeskAPIImpl.this.getPrefUtil().getFcmToken());
                }
            }

            @Override
            public void onTokenFetchFailed(IAMErrorCodes errorCodes) {
                ZohoDeskPortalSDK.Logger.checkAndLogMessage("User fetch failed " + errorCodes.getDescription());
                // The accounts error description becomes the exception message passed to the
                // caller.
                callback.onException(new ZDPortalException(errorCodes.getDescription()));
            }

            @Override
            public void onTokenFetchInitiated() {
                ZohoDeskPortalSDK.Logger.checkAndLogMessage("User fetch init");
            }

        });
    }

    /**
     * Only revokes the IAM session and logs the result; prefs, portal data and contracts are left
     * as they are, and nothing happens without a session.
     */
    public void removeUser() {
        if (instance != null) {
            if (instance.iamClientSDK != null && instance.iamClientSDK.isUserSignedIn()) {
                instance.iamClientSDK.revoke(new IAMClientSDK.OnLogoutListener() {
                    @Override
                    public void onLogoutFailed() {
                        ZohoDeskPortalSDK.Logger.checkAndLogMessage("User remove failed");
                    }

                    @Override
                    public void onLogoutSuccess() {
                        ZohoDeskPortalSDK.Logger.checkAndLogMessage("User removed");
                    }
                });
            }
        }
    }

    /**
     * Logout waits for the config sync: a String means synced, so logout runs at once, and a Call
     * is enqueued first. For any other value, such as a stored ZDPortalException, the callback is
     * never called.
     */
    public void removeUser(final ZDPortalCallback.LogoutCallback callback) {
        Object obj = baseAPIRepository.getInitRequest();
        if (obj instanceof String) {
            logoutUser(callback);
        } else if (obj instanceof Call){
            ((Call)obj).enqueue(new InitSyncCallback(context) {
                @Override
                public void initSuccess() {
                    logoutUser(callback);
                }

                @Override
                public void initFailure(ZDPortalException ex) {
                    callback.onException(ex);
                }
            });
        }

    }

    /**
     * Checks run in order: an empty token is refused, then a stored desk key without an accounts
     * key means authentication is off. With no accounts key at all, a network connection and the
     * init sync are needed before sign-in. With an accounts key, sign-in goes straight to
     * setUserInternal.
     */
    public void setUserToken(final String userToken, final ZDPortalCallback.SetUserCallback callback) {
        if(TextUtils.isEmpty(userToken)) {
            ZohoDeskPortalSDK.Logger.checkAndLogMessage("User token cannot be empty");
            callback.onException(new ZDPortalException("User token cannot be empty"));
            return;
        }
        if(!TextUtils.isEmpty(prefUtil.getDeskKey()) && TextUtils.isEmpty(instance.accountsKey)) {
            ZohoDeskPortalSDK.Logger.checkAndLogMessage("Accounts key is not valid. Authentication is not setup for this app.");
            callback.onException(new ZDPortalException("Accounts key is not valid. Authentication is not setup for this app."));
            return;
        }
        if(TextUtils.isEmpty(instance.accountsKey)) {
            ZohoDeskPortalSDK.Logger.checkAndLogMessage("Initiating Accounts");
            if (!NetworkUtil.isNetworkAvailable(context)) {
                callback.onException(new ZDPortalException("No Internet connection"));
                return;
            }

            Object obj = baseAPIRepository.getInitRequest();
            // When the init request is not a Call, nothing is enqueued and the callback gets the
            // stored sync error or a refusal.
            if (obj instanceof Call) {
                ((Call)obj).enqueue(new InitSyncCallback(context) {
                    @Override
                    public void initSuccess() {
                        // The accounts key is checked again after the sync, because initIAMSDK is
                        // the only place that sets it; if it is still empty, sign-in is refused.
                        if(TextUtils.isEmpty(ZohoDeskAPIImpl.this.accountsKey)) {
                            ZohoDeskPortalSDK.Logger.checkAndLogMessage("Accounts key is not valid. Authentication is not setup for this app.");
                            callback.onException(new ZDPortalException("Accounts key is not valid. Authentication is not setup for this app."));
                            return;
                        }
                        ZohoDeskAPIImpl.setUserWithToken(ZohoDeskAPIImpl.this, userToken, callback);
                    }

                    @Override
                    public void initFailure(ZDPortalException ex) {
                        callback.onException(ex);
                    }
                });
            } else if (obj instanceof ZDPortalException) {
                callback.onException((ZDPortalException) obj);
            } else {
                ZohoDeskPortalSDK.Logger.checkAndLogMessage("Accounts key is not valid. Authentication is not setup for this app.");
                callback.onException(new ZDPortalException("Accounts key is not valid. Authentication is not setup for this app."));
            }
        } else {
            setUserInternal(userToken, callback);
        }
    }

    /**
     * If prefs say a user is already signed in, that user is removed and setUserToken restarts
     * from the top, whatever the removal outcome. For example, flag true with no IAM session:
     * logoutUser clears the flag and reports an exception, the retry reaches this method with the
     * flag false, and fetchRemoteUserToken runs.
     */
    private void setUserInternal(final String userToken, final ZDPortalCallback.SetUserCallback callback) {
        this.userToken = userToken;
        if (this.iamClientSDK != null && this.prefUtil.isUserSignedIn()) {
            removeUser(new ZDPortalCallback.LogoutCallback() {

                @Override
                public void onException(ZDPortalException exception) {
                    ZohoDeskAPIImpl.this.setUserToken(userToken, callback);
                }

                @Override
                public void onLogoutSuccess() {
                    ZohoDeskAPIImpl.this.setUserToken(userToken, callback);
                }
            });
        } else {
            fetchRemoteUserToken(userToken, callback);
        }
    }

    /**
     * Without an accounts key or IAM session, a fresh token is fetched with the stored userToken;
     * otherwise the current session's token comes from getToken. Nothing happens before the
     * singleton exists.
     */
    public void startOAuthToken(IAMTokenCallback iamTokenCallback) {
        if (instance != null) {
            if (TextUtils.isEmpty(accountsKey) || !isIAMLoggedIn())  {
                instance.iamClientSDK.getRemoteToken(userToken, iamTokenCallback);
            } else {
                instance.iamClientSDK.getToken(iamTokenCallback);
            }
        }
    }

    /**
     * Flushes the accounts client's stored session data after a successful revoke.
     */
    public void checkAndClearIAM() {
        if(iamClientSDK != null) {
            iamClientSDK.flush();
        }
    }

    /**
     * Tokens are fetched only when prefs say signed in; the caller receives just the token string,
     * and the initiated event is dropped.
     */
    public void checkAndFetchOAuth(final ZDPortalCallback.OAuthTokenCallback callback) {
        if(prefUtil.isUserSignedIn()) {
            startOAuthToken(new IAMTokenCallback() {
                @Override
                public void onTokenFetchComplete(IAMToken iamToken) {
                    callback.onTokenFetched(iamToken.getToken());
                }

                @Override
                public void onTokenFetchFailed(IAMErrorCodes iamErrorCodes) {
                    callback.onTokenFetchFailed();
                }

                @Override
                public void onTokenFetchInitiated() {

                }
            });
        } else {
            callback.onTokenFetchFailed();
        }
    }

    public void checkAndSyncASAPConfig(final ZDPortalCallback.ASAPSyncCallback callback) {
        // A String means the config is already synced; a Call still has to hit the server
        Object obj = baseAPIRepository.getInitRequest();
        if (obj instanceof String) {
            callback.onASAPSyncSuccess();
        } else if (obj instanceof Call) {
            // serverHitNeeded is reported before the request is enqueued, then success or
            // exception follows. An init request of any other type gets no callback.
            callback.serverHitNeeded();
            ((Call)obj).enqueue(new InitSyncCallback(context) {
                @Override
                public void initSuccess() {
                    callback.onASAPSyncSuccess();
                }

                @Override
                public void initFailure(ZDPortalException ex) {
                    callback.onException(ex);
                }
            });
        } else if (obj instanceof ZDPortalException) {
            callback.onException((ZDPortalException) obj);
        }
    }

    /**
     * Does nothing until a chat interface has been set.
     */
    public void checkAndInitLiveChat(String portalId, String orgId, String chatAppId) {
        if(this.chatInterface != null) {
            this.chatInterface.initChat(context, portalId, orgId, dataCenter, true, chatAppId);
        }
    }

    /**
     * If a chat app key was stored by an earlier sync, chat is started at once with the stored
     * keys; this path expects a non-null interface.
     */
    public void setChatInterface(ZDPortalChatInterface chatInterface) {
        this.chatInterface = chatInterface;
        if(!TextUtils.isEmpty(prefUtil.getChatSDKAppKey())) {
            this.chatInterface.initChat(context, prefUtil.getChatSDKAppKey(), prefUtil.getChatSDKAccessKey(), dataCenter, false, prefUtil.getChatSDKAppKeyWithDC());
        }
    }

    /**
     * Does nothing until a chat interface has been set.
     */
    public void setThemeToChat(int appTheme) {
        if(chatInterface != null) {
            this.chatInterface.setThemeRes(context, appTheme);
        }
    }

    /**
     * Profile details reach chat only after live chat has been initiated and an interface is set.
     */
    public void checkAndSetUserDetailsToChat(DeskUserProfile profile) {
        if(prefUtil.isLiveChatInitiated()) {
            if(this.chatInterface != null) {
                this.chatInterface.setUserPref(profile);
            }
        }
    }

    /**
     * When push is registered, it is deregistered (isRegister false) using the stored FCM token
     * and installation id, and the runnable follows; otherwise the runnable runs at once on the
     * calling thread.
     */
    private void pushRegistrationThen(Runnable runnable) {
        if (ZohoDeskPrefUtil.getInstance(getContext(ZohoDeskAPIImpl.this)).isPushRegistered()) {
            registerForPush(ZohoDeskPrefUtil.getInstance(getContext(ZohoDeskAPIImpl.this)).getFcmToken(), ZohoDeskPrefUtil.getInstance(getContext(ZohoDeskAPIImpl.this)).getInsId(), false, runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Two independent steps: chat push is enabled when live chat is ready, then desk push is
     * registered only for a signed-in user with push allowed and not yet registered. Only a
     * disallowed push is logged on the second step.
     */
    public void checkAndRegister(String fcmToken) {
        if(prefUtil.isLiveChatInitiated() && (this.chatInterface != null)) {
            chatInterface.enablePush(fcmToken, true);
        } else {
            ZohoDeskPortalSDK.Logger.checkAndLogMessage("Live chat is not initiated");
        }
        if(prefUtil.isUserSignedIn() && prefUtil.isPushAllowed() && !prefUtil.isPushRegistered()) {
            fetchInstallIdForPush(fcmToken);
        } else {
            if(!prefUtil.isPushAllowed()) {
                ZohoDeskPortalSDK.Logger.checkAndLogMessage("Push Notifications is not yet configured in your portal");
            }
        }
    }

    /**
     * The installation id is saved to prefs before registering; a missing or non-String "insId" is
     * only logged, and no registration is attempted.
     */
    private void fetchInstallIdForPush(final String fcmToken) {
        baseAPIRepository.fetchInstallationId(new ZDPortalCallback.InstallationIdCallback() {
            @Override
            public void onInstallationIdDownloaded(HashMap info) {
                if(info != null && info.get("insId") instanceof String) {
                    prefUtil.setInsId((String) info.get("insId"));
                    ZohoDeskAPIImpl.this.registerForPush(fcmToken, (String)info.get("insId"), true, null);
                } else {
                    ZohoDeskPortalSDK.Logger.checkAndLogMessage("INSID Fetch failed");
                }

            }

            @Override
            public void onException(ZDPortalException ex) {
                ZohoDeskPortalSDK.Logger.checkAndLogMessage("INSID Fetch failed "+ex.getMessage());
            }
        });
    }

    /**
     * Builds the registration payload from prefs, the package name and the device's OS release and
     * model; isRegister true registers and false deregisters the same data.
     */
    public void registerForPush(String fcmId, String installationId, final boolean isRegister, final Runnable runnable) {
        HashMap<String, String> pushData = new HashMap<String, String>();
        pushData.put("appId", this.prefUtil.getAppId());
        pushData.put("nfChannel", "CNS");
        pushData.put("bundleId", context.getPackageName());
        pushData.put("nfId", fcmId);
        pushData.put("sInfo", Build.VERSION.RELEASE);
        pushData.put("dInfo", Build.MANUFACTURER + "_" + Build.MODEL);
        pushData.put("insId", installationId);
        pushData.put("osCode", "android");
        final ZDPortalCallback.PushRegisterCallback pushRegisterCallback = new ZDPortalCallback.PushRegisterCallback() {
            @Override
            public void onPushRegistered() {
                // Stores isRegister as the registered state, so a successful deregistration clears
                // it.
                getPrefUtil().isPushRegistered(isRegister);
                if (runnable != null) {
                    runnable.run();
                }
            }

            @Override
            public void onException(ZDPortalException ex) {

                // On failure the registered state stays as it was, but the runnable still runs so
                // a pending logout goes on.
                if (runnable != null) {
                    runnable.run();
                }
            }
        };
        baseAPIRepository.registerPush(pushData, isRegister, pushRegisterCallback);
    }

    /**
     * The data center is stored before the app credentials reach the repository. Each optional
     * module's static no-argument init is then looked up and called by reflection. Every
     * exception, whether the class is missing, the method is missing or init throws, is caught per
     * module, so one absent module does not stop the rest.
     */
    public void init(long orgId, String appId, ZohoDeskPortalSDK.DataCenter dc) {
        dataCenter = dc;
        baseAPIRepository.initAppCredentials(orgId, appId);
        // Optional modules initialise themselves when they are on the classpath
        try {
            Class<?> moduleClass = ZohoDeskPortalSDK.class.getClassLoader().loadClass("com.zoho.desk.asap.withchat.ZDPortalHome");
            // Method.invoke ignores the receiver argument for a static method, so passing the
            // Class object has no effect there.
            moduleClass.getDeclaredMethod("init").invoke(moduleClass);
        } catch (Exception e) {

        }
        try {
            Class<?> moduleClass = ZohoDeskPortalSDK.class.getClassLoader().loadClass("com.zoho.desk.asap.ZDPortalHome");
            moduleClass.getDeclaredMethod("init").invoke(moduleClass);
        } catch (Exception e) {

        }
        try {
            Class<?> moduleClass = ZohoDeskPortalSDK.class.getClassLoader().loadClass("com.zoho.desk.chat.ZDPortalChat");
            moduleClass.getDeclaredMethod("init").invoke(moduleClass);
        } catch (Exception e) {

        }
        try {
            Class<?> moduleClass = ZohoDeskPortalSDK.class.getClassLoader().loadClass("com.zoho.desk.asap.asap_tickets.ZDPortalTickets");
            moduleClass.getDeclaredMethod("init").invoke(moduleClass);
        } catch (Exception e) {

        }
        try {
            Class<?> moduleClass = ZohoDeskPortalSDK.class.getClassLoader().loadClass("com.zoho.desk.asap.asap_community.ZDPortalCommunity");
            moduleClass.getDeclaredMethod("init").invoke(moduleClass);
        } catch (Exception e) {

        }
        try {
            Class<?> moduleClass = ZohoDeskPortalSDK.class.getClassLoader().loadClass("com.zoho.desk.asap.kb.ZDPortalKB");
            moduleClass.getDeclaredMethod("init").invoke(moduleClass);
        } catch (Exception e) {

        }
        try {
            Class<?> moduleClass = ZohoDeskPortalSDK.class.getClassLoader().loadClass("com.zoho.desk.asap.common.ZDPortalConfiguration");
            moduleClass.getDeclaredMethod("init").invoke(moduleClass);
        } catch (Exception e) {

        }
    }

    /**
     * A desk_domain system property, when set, overrides the data center; otherwise each known
     * data center maps to its own base URL and any other value falls back to the US one.
     */
    public static String getDomain() {
        if (System.getProperty("desk_domain", null) != null) {
            return System.getProperty("desk_domain");
        }
        String me_domain;
        switch (dataCenter) {
            case US:
                me_domain = "https://desk.zoho.com/";
                break;
            case EU:  me_domain = "https://desk.zoho.eu/";
                break;
            case IN:
                me_domain = "https://desk.zoho.in/";
                break;
            case AU:
                me_domain = "https://desk.zoho.com.au/";
                break;
            case CN:
                me_domain = "https://desk.zoho.com.cn/";
                break;
            default:
                me_domain = "https://desk.zoho.com/";
        }
        return me_domain;
    }

    /**
     * Changes only the domain used by later getDomain calls; the repository credentials set by
     * init are left alone.
     */
    public static void setDC(ZohoDeskPortalSDK.DataCenter dc) {
        dataCenter = dc;
    }
    /**
     * A desk domain already stored in prefs wins; the data-center domain is used only while none
     * is stored.
     */
    public static String getDomainFromResponse(Context context) {
        String domain = ZohoDeskPrefUtil.getInstance(context).getDeskDomain();
        if(!TextUtils.isEmpty(domain)) {
            return domain;
        } else {
            return getDomain();
        }
    }

    /**
     * Static bridges like this one let other classes reach this object's private members.
     */
    public static void registerInstallationId(ZohoDeskAPIImpl zohoDeskAPIImpl, String fcmToken) {
        zohoDeskAPIImpl.fetchInstallIdForPush(fcmToken);
    }

    /**
     * Skips the checks in setUserToken and goes straight to storing the token and signing in.
     */
    public static void setUserWithToken(ZohoDeskAPIImpl zohoDeskAPIImpl, String userToken, ZDPortalCallback.SetUserCallback callback) {
        zohoDeskAPIImpl.setUserInternal(userToken, callback);
    }

    /**
     * Calls logoutUser directly, without waiting for the config sync that removeUser waits for.
     */
    public static void logout(ZohoDeskAPIImpl zohoDeskAPIImpl, ZDPortalCallback.LogoutCallback callback) {
        zohoDeskAPIImpl.logoutUser(callback);
    }
    public static ZohoDeskPrefUtil getPrefUtil2(ZohoDeskAPIImpl impl) {
        return impl.prefUtil;
    }
    public static String getAccountsKey(ZohoDeskAPIImpl impl) {
        return impl.accountsKey;
    }
    public static IAMClientSDK getIamClientSDK(ZohoDeskAPIImpl impl) {
        return impl.iamClientSDK;
    }
}
