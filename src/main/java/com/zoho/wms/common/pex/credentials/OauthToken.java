package com.zoho.wms.common.pex.credentials;

import com.zoho.livechat.android.messaging.wms.common.pex.credentials.PEXCredentials;
import com.zoho.messenger.api.PEXLibrary;
import com.zoho.messenger.api.handler.OauthUpdateHandler;

import java.util.Timer;
import java.util.TimerTask;

/**
 * This class is used to update oauth token in pex periodically.
 * This class has an inner class which is scheduled for fetching the token at a fixed interval.
 * If no token is returned, the task is rescheduled with the default interval.
 * 
 */
public class OauthToken extends PEXCredentials {
    
    //shared instance used by the scheduler
    private static OauthToken oauthToken;
    
    //min time:: if expiry time is not give then this will be chosen
    private static final long MIN_TIME = 20*1000l;
    //delay used when an immediate refetch is forced
    private static final long FORCED_TIME = 10l;
    
    private OauthUpdateHandler handler;
    private long expiryTime;
    private OauthScheduler oauthScheduler;
    private Timer timer;
    
    private OauthToken(String clientId, OauthUpdateHandler handler) {
        // Both constructors pass credential type 9.
        super(clientId, 9);
        this.handler = handler;
    }
    
    /**
     * Returns the shared instance, updating its key if it already exists
     * @param clientId
     * @param handler
     * @return oauthToken
     */
    public static synchronized OauthToken getInstance(String clientId, OauthUpdateHandler handler) {
        if(oauthToken == null) {
            oauthToken = new OauthToken(clientId, handler);
        }
        else {
            // An existing instance keeps its first handler; only the key is replaced.
            oauthToken.setKey(clientId);
        }
        
        return oauthToken;
    }

    /**
     * Clears the shared static field even when called on another instance.
     */
    public void clearInstance() {
        unscheduleTask();
        oauthToken = null;
    }
    
    /**
     * Supply the expiry time when the token is to Expire
     * @param expiryTime
     */
    public OauthToken(String key, long expiryTime) {
        super(key, 9);
        this.expiryTime = expiryTime;
    } 
    
    public long getExpiryTime() {
        return this.expiryTime;
    }
    
    public OauthUpdateHandler getOauthExpiryHandler() {
        return handler;
    }
    
    /**
     * This method is used to schedule the task for fetching oauth token in fixed times
     * @param delay - In milli seconds
     */
    public synchronized void scheduleTask(long delay) {
        scheduleTask(delay, false);
    }
    
    /**
     * This method is used to schedule the task for fetching oauth token in fixed times
     * @param delay - In milli seconds(if the expiry time is not given)
     * @param resourceAvailable - when true, the forced delay is used for the first run only; later runs use the given one
     */
    public synchronized void scheduleTask(long delay, boolean resourceAvailable) {
        // resourceAvailable overrides the first delay with 10 ms; otherwise zero or negative falls
        // back to 20000 ms.
        long period = delay > 0 ? delay : MIN_TIME;
        if(resourceAvailable) {
            delay = FORCED_TIME;
        }
        else if(delay <= 0) {
            delay = MIN_TIME;
        }
        // Any earlier timer is cancelled first so only one fetch task runs at a time.
        unscheduleTask();
        timer = new Timer();
        oauthScheduler = new OauthScheduler();
        // The first run uses the delay above; later runs repeat at the given period, so a forced
        // schedule fires once after 10 ms and then at the normal interval.
        timer.schedule(oauthScheduler, delay, period);
    }
    
    public class OauthScheduler extends TimerTask {

        private OauthScheduler() {
        }

        @Override
        public void run() {
            // Stops fetching after clearInstance has run, even if the timer is still alive.
            if(oauthToken != null) {
                handler.fetchToken(new OauthUpdateHandler.OauthTokenListener() {
                    @Override
                    public void onTokenGot(String clientId, OauthToken token) {
                        if(token == null || token.getKey()==null) {
                            // A missing token reschedules with the 20000 ms default, replacing the
                            // current timer.
                            scheduleTask(0);
                            return;
                        }
                        PEXLibrary.updateOauthToken(clientId, token.getKey(), token.getExpiryTime());
                    }
                });                
            }
        }
    }
    
    public void setOprscope(String operationScope) {
        addInfo("oprscope", operationScope);
    }
    
    public void setOrgscope(String orgScope) {
        addInfo("orgscope", orgScope);
    }
    
    public void setUserscope(String orgScope) {
        addInfo("userscope", orgScope);
    }
    
    /**
     * This method cancels all the timer operations
     */
    public synchronized void unscheduleTask() {
        // Cancelling the Timer ends its thread; a cancelled Timer cannot be reused, which is why
        // scheduleTask builds a new one.
        if(timer != null) {
            timer.cancel();
            timer.purge();
        }
        if(oauthScheduler != null) {
            oauthScheduler.cancel();
        }
    }
}
