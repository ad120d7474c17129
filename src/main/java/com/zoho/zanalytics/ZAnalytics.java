package com.zoho.zanalytics;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.ExecutorService;

import static com.zoho.zanalytics.UInfoProcessor.allUInfo;
import static com.zoho.zanalytics.UInfoProcessor.getUInfo;
import static com.zoho.zanalytics.UInfoProcessor.isUserAvailable;
import static com.zoho.zanalytics.UInfoProcessor.uInfo;

/**<p>
 *     It is the utility class. All the user management and other tracker information is fed from this class
 * </p>
 * */
@SuppressWarnings("unused")
public class ZAnalytics
{
    /**This interface is used for callback registration*/
    public interface UserTaskResult<T>
    {void onComplete(T result);}

    /**
     * Handler that delivers a result to the callback on the looper it was built with. An arg1 of 1
     * means obj carries the result; any other value delivers null.
     */
    public static class UserResultsHandler <T> extends Handler
    {
        public UserTaskResult<T> userTaskResult;

        public UserResultsHandler(Looper looper, UserTaskResult<T> userTaskResult)
        {
            super(looper);
            this.userTaskResult = userTaskResult;
        }

        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            if(userTaskResult != null)
            {
                // The cast of msg.obj is unchecked, so whoever sends arg1 == 1 must put a value of
                // type T in obj.
                if(msg.arg1 == 1)
                {userTaskResult.onComplete((T)msg.obj);}
                else
                {userTaskResult.onComplete(null);}
            }
        }
    }

    /**
     * Holds the most recently created User. Each getUserInstance call replaces it.
     */
    public static User user;

    /**
     * <p>
     *     This method is used to create new user to track
     * </p>
     */
    public static User getUserInstance()
    {
        // A new User is made on every call, so an earlier instance is no longer the one that
        // setEmailId returns.
        user = new User();
        return user;
    }

    /**
     * <p>
     *     This method is used to initialize the library for using the library tracking methods
     * </p>
     * @param application - Application class of the app
     */
    public static void init(Application application) throws Exception
    {
        // Startup failures are logged and swallowed, so callers never see the declared exception
        // from this block, and Singleton.engine may be left unusable.
        try
        {
            Singleton.engine = new EngineImpl();
            Singleton.strokes = new StrokesImpl();
            Singleton.engine.startEngine(application,Singleton.strokes);
        }
        catch (Exception e)
        {
            Utils.printErrorLog(e);
        }
    }

    /**
     * <p>This method will disable the tracking of events dynamically.If disabled,no data will be tracked</p>
     * @param application - Application class of the app
     */
    public static void disable(Application application)
    {
        // Without a context nothing is changed, so calls made before init are ignored.
        if(Utils.getContext() == null)
        {return;}
        // On the main thread the user info is loaded on the executor and the callback runs later
        // on the main looper. Otherwise it runs inline on this thread.
        checkAndInitUInfo(Utils.isMainThread(), new UserTaskResult<Boolean>() {
            @Override
            public void onComplete(Boolean isInitialized)
            {
                // With a current user, disabling is stored as dontSend "true" on that user, and
                // only when it is not already "true". Without a user, the is_enabled preference is
                // written instead.
                if(getUInfo() != null)
                {if(!getUInfo().dontSend.equals("true")) {UInfoProcessor.processUserInfo(getUInfo().emailId,true,getUInfo().anonymous,"true",getUInfo().sendCrash);}}
                else
                {PrefWrapper.setData(false,"is_enabled");}
                // The engine can still be null if init failed, so only the stored state changes
                // then.
                if(Singleton.engine!=null){Singleton.engine.setEnabled(false);}
            }
        });
    }

    /**
     * <p>
     *     Call this method enable the events to be tracked again.
     * </p>
     * @param application - Application class of the app
     */
    public static void enable(Application application)
    {
        if(Utils.getContext() == null)
        {return;}
        checkAndInitUInfo(Utils.isMainThread(), new UserTaskResult<Boolean>() {
            @Override
            public void onComplete(Boolean isInitialized)
            {
                // This mirrors disable: dontSend is rewritten to "false" only when it is currently
                // "true".
                if(getUInfo() != null)
                {if(getUInfo().dontSend.equals("true")) {UInfoProcessor.processUserInfo(getUInfo().emailId,true,getUInfo().anonymous,"false",getUInfo().sendCrash);}}
                else
                {PrefWrapper.setData(true,"is_enabled");}
                if(Singleton.engine!=null)
                {Singleton.engine.setEnabled(true);}
            }
        });
    }

    /**
     * <p>
     *     This method can be used to check if tracking is enabled or disabled
     * </p>
     * @return boolean - enabled or disabled
     */
    public static boolean isEnabled()
    {
        // Defaults to false, so a missing context or any exception reads as disabled.
        boolean isEnabled = false;
        try
        {
            if(Utils.getContext() == null) {return false;}
            // For a current user, only the exact string "false" in dontSend counts as enabled.
            if (getUInfo() != null) {isEnabled =  getUInfo().dontSend.equals("false");}
            else {isEnabled =  PrefWrapper.getData("is_enabled");}
        }
        catch (Exception ignored) {}
        return isEnabled;
    }

    public interface UserConsentInterface
    {}

    public interface UserConsentReview
    {}

    public interface CrashConsentInterface
    {}

    /**<p>
     *     Call this method to change the crash reporting state of the current user
     * </p>
     */
    public static void reportCrashForCurrentUser()
    {
        if(Utils.getContext() == null)
        {return;}
        checkAndInitUInfo(Utils.isMainThread(), new UserTaskResult<Boolean>() {
            @Override
            public void onComplete(Boolean isInitialized)
            {
                // Keeps the id, anonymous and dontSend values and changes only sendCrash to
                // "true". With no user, the default preference is stored instead.
                if(getUInfo() != null)
                {UInfoProcessor.processUserInfo(getUInfo().emailId,true,getUInfo().anonymous,getUInfo().dontSend,"true");}
                else
                {PrefWrapper.setData(true,"default_send_crash_alone");}
            }
        });
    }

    /**<p>
     *     Call this method to change the crash reporting state of the current user
     * </p>
     */
    public static void dontReportCrashForCurrentUser()
    {
        if(Utils.getContext() == null)
        {return;}
        checkAndInitUInfo(Utils.isMainThread(), new UserTaskResult<Boolean>() {
            @Override
            public void onComplete(Boolean isInitialized)
            {
                // Keeps the id, anonymous and dontSend values and changes only sendCrash to
                // "false". With no user, the default preference is stored instead.
                if(getUInfo() != null)
                {UInfoProcessor.processUserInfo(getUInfo().emailId,true,getUInfo().anonymous,getUInfo().dontSend,"false");}
                else
                {PrefWrapper.setData(false,"default_send_crash_alone");}
            }
        });
    }

    /**
     * <p>
     *     Call this method to get the crash reporting status of the current user
     * </p>
     * @return boolean - If true it means the current user is allowed to send crash alone, else crash cannot be sent alone for current user
     */
    public static boolean getCrashReportingStatusForCurrentUser()
    {
        boolean isAllowed;
        // Uses the current user's sendCrash string when there is a user, otherwise the stored
        // default. Only the exact string "true" allows sending.
        if(getUInfo() != null)
        {isAllowed = getUInfo().sendCrash.equals("true");}
        else
        {isAllowed = PrefWrapper.sendCrashAlone();}
        return isAllowed;
    }

    /**<p>
     * Class encapsulates all details related to the user for tracking
     * </p>*/
    public static class User
    {
       public String emailId;
       public boolean isCurrent = true;

        /**
         * The constructor is private, so instances come only from getUserInstance.
         */
        private User()
        {}

        /**
         * <p>
         *     Call this method to set the user with a default consent state without asking for consent.
         * </p>
         * @param userType - anonymous, with id or don't track type for the user
         */
        public void setUserWithNoConsent(DefaultType userType)
        {
           // A null or blank id does nothing, and no user state is written.
           if(emailId == null||emailId.trim().equals(""))
           {return;}
           checkAndInitUInfo(Utils.isMainThread(), new UserTaskResult<Boolean>() {
               @Override
               public void onComplete(Boolean isInitialized) {
                   // The defaults describe DONT_TRACK. WITH_ID gives anonymous "false", dontSend
                   // "false", sendCrash "true". ANONYMOUS gives "true", "false", "true".
                   String isAnonymous = "true";
                   String dontSend = "true";
                   String sendCrash = "false";
                   if(userType == DefaultType.WITH_ID)
                   {isAnonymous = "false";dontSend = "false";sendCrash = "true";}
                   else if(userType == DefaultType.ANONYMOUS)
                   {dontSend = "false";sendCrash = "true";}
                   UInfoProcessor.processUserInfo(emailId,User.this.isCurrent,isAnonymous,dontSend,sendCrash);
                   // The opt-in/out task is queued only for types that allow sending. DONT_TRACK
                   // only records the state.
                   if(userType == DefaultType.WITH_ID || userType == DefaultType.ANONYMOUS)
                   {
                       // Singleton.engine is dereferenced without a check here, so init must have
                       // created the engine.
                       EngineImpl engine = Singleton.engine;
                       ExecutorService lpService = engine.lpService;
                       if(lpService != null)
                       {engine.lpFuture = lpService.submit(LPRunner.USER_OPT_IN_OR_OUT);}
                   }
               }
           });
        }

        /**
         * <p>
         *     This method is used to set user identifier for proceeding with user tracking
         * </p>
         * @param emailId - User id
         */
        public User setEmailId(String emailId) throws Exception
        {
            // The check runs before anything is stored, so a rejected id leaves the previous
            // emailId in place.
            if(!Validator.INSTANCE.validate("mam",emailId))
            {throw new Exception("Invalid User ID");}
            this.emailId = emailId;
            // Returns this object so chained calls act on the same user.
            return this;
        }

        /**
         * <p>
         *     This method is used to remove data corresponding to this user
         * </p>
         */
        public void removeUser()
        {
            if(emailId == null||emailId.trim().equals(""))
            {return;}
            final String mails = this.emailId;
            // Holding USER_MUTEX keeps the current user and allUInfo from changing while this user
            // is removed.
            synchronized (UInfoProcessor.USER_MUTEX)
            {
                if(Singleton.engine!=null)
                {
                    if(uInfo != null)
                    {
                        // If the removed user is the current one, it is cleared, so the getUInfo
                        // callers fall back to preferences.
                        if(uInfo.emailId != null&&mails!=null)
                        {
                            if(uInfo.emailId.equals(mails))
                            {
                                uInfo = null;
                                isUserAvailable = false;
                            }
                        }
                    }
                    // This template is matched against stored entries with equals. The jpId and
                    // flags are copied from a match; if there is no match, only emailId is set.
                    UInfo removedInfo = new UInfo();
                    removedInfo.emailId = mails;
                    for(UInfo existing : allUInfo)
                    {if(existing.equals(removedInfo)) {removedInfo.jpId = existing.jpId;removedInfo.anonymous = existing.anonymous;removedInfo.sendCrash = existing.sendCrash;removedInfo.dontSend = existing.dontSend;}}
                    // The removal target is handed to the task through REMOVE_USER's object field
                    // before the task is submitted.
                    LPRunner.REMOVE_USER.object = removedInfo;
                    EngineImpl engine = Singleton.engine;
                    ExecutorService lpService = engine.lpService;
                    if(lpService != null)
                    {engine.lpFuture = lpService.submit(LPRunner.REMOVE_USER);}
                }
            }
        }

        /**<p>
         * Default user states used in user management
         *</p>
         *-----------------------------------------------------------------------------------------------------------------------------
         *  name      anonymous  dontsend      Legend
         *-----------------------------------------------------------------------------------------------------------------------------
         *  ANONYMOUS    TRUE       FALSE    An anonymous user of the app
         *-----------------------------------------------------------------------------------------------------------------------------
         *  WITH ID      FALSE      FALSE    A user with valid id and consented
         *-----------------------------------------------------------------------------------------------------------------------------
         *  DONT_TRACK   TRUE       TRUE     Not tracking even if event occurs
         *-----------------------------------------------------------------------------------------------------------------------------
         * </p>
         * */
        public enum DefaultType
        {
            ANONYMOUS,
            WITH_ID,
            DONT_TRACK
        }

    }

    /**
     * <p>
     *     Initializes the user info once, on the live process executor if asked to, and then reports to the callback
     * </p>
     */
    public static void checkAndInitUInfo(boolean canRunOnExecutor, UserTaskResult<Boolean> userTaskResult)
    {
        // Once initialized, the callback runs at once on the calling thread.
        if(UInfoProcessor.isUInfoInitialized.get())
        {userTaskResult.onComplete(true);}
        else
        {
            // If canRunOnExecutor is true but the engine or lpService is null, the callback never runs.
            if(canRunOnExecutor)
            {
                EngineImpl engine = Singleton.engine;
                ExecutorService lpService = engine != null ? engine.lpService : null;
                if(lpService != null)
                {
                    engine.lpFuture = lpService.submit(new Runnable() {
                        @Override
                        public void run() {
                            // The result reaches the callback through the main looper, with arg1
                            // set to 1 and obj set to true.
                            UInfoProcessor.setUInfoOnInit();
                            Message message = new Message();
                            message.arg1 = 1;
                            message.obj = true;
                            new UserResultsHandler<>(Looper.getMainLooper(), userTaskResult).sendMessage(message);
                        }
                    });
                }
            }
            else
            {UInfoProcessor.setUInfoOnInit();userTaskResult.onComplete(true);}
        }
    }

}
