/*
 * Holds an OAuth token key as a credential of type 9 and keeps one shared instance, which
 * getInstance creates once and then only rekeys. scheduleTask starts a Timer whose repeating task
 * asks the stored handler for a fresh token. A token with a key is passed, with its expiry time,
 * to the adapter; otherwise the task reschedules itself at the minimum interval. Each scheduleTask
 * cancels the earlier timer first, and clearInstance cancels it and drops the shared instance.
 */
package com.zoho.livechat.android.messaging.wms.common.pex.credentials;

import com.zoho.livechat.android.messaging.messenger.api.handler.OauthUpdateHandler;
import com.zoho.livechat.android.messaging.messenger.comm.WMSPEXAdapter;

import java.util.Timer;
import java.util.TimerTask;

public class OauthToken extends PEXCredentials {

    /**
     * Replaced together on each scheduleTask and cancelled by unscheduleTask.
     */
    private Timer timer;
    private OauthScheduler oauthScheduler;
    /**
     * Only the public constructor sets this, so the shared instance keeps 0.
     */
    private long expiryTime;
    /**
     * Only the private constructor sets this; tokens from the public constructor keep a null
     * handler.
     */
    private OauthUpdateHandler handler;

    /**
     * A run that starts after clearInstance has nulled this skips the fetch.
     */
    private static OauthToken oauthToken;
    /**
     * Milliseconds, used as both delay and period when scheduleTask gets zero or less.
     */
    private static final long MIN_TIME = 20 * 1000;
    private static final long FORCED_TIME = 10;

    public class OauthScheduler extends TimerTask {
        private OauthScheduler() {
        }

        @Override
        public void run() {
            if (oauthToken != null) {
                handler.fetchToken(new OauthUpdateHandler.OauthTokenListener() {
                    @Override
                    public void onTokenGot(OauthToken token) {
                       // A null token or key calls scheduleTask(0), replacing this timer with one
                       // that fires after 20 s and then every 20 s.
                       if (token != null && token.getKey() != null) {
                           WMSPEXAdapter.updateOauthToken(token.getKey(), token.getExpiryTime());
                       } else {
                           scheduleTask(0);
                       }
                    }
                });
            }
        }
    }

    /**
     * The handler argument is used only on the first call; later calls change just the key.
     */
    public static synchronized OauthToken getInstance(String key, OauthUpdateHandler handler) {
        if (oauthToken == null) {
            oauthToken = new OauthToken(key, handler);
        } else {
            oauthToken.setKey(key);
        }
        return oauthToken;
    }

    private OauthToken(String key, OauthUpdateHandler handler) {
        super(key, 9);
        this.handler = handler;
    }

    public OauthToken(String key, long expiryTime) {
        super(key, 9);
        this.expiryTime = expiryTime;
    }

    /**
     * Clears the static instance whichever object calls it.
     */
    public void clearInstance() {
        unscheduleTask();
        oauthToken = null;
    }

    public long getExpiryTime() {
        return expiryTime;
    }


    public OauthUpdateHandler getOauthExpiryHandler() {
        return handler;
    }

    public synchronized void scheduleTask(long expiresin) {
        scheduleTask(expiresin, false);
    }

    public synchronized void scheduleTask(long expiresin, boolean forced) {
        // Example, not forced: 60000 gives a 60000 ms delay and period, while -5 gives 20000 for
        // both.
        long period = expiresin > 0 ? expiresin : MIN_TIME;
        if (forced) {
            // A forced reschedule first fires after 10 ms, whatever delay was passed.
            expiresin = FORCED_TIME;
        } else {
            if (expiresin <= 0) {
                expiresin = MIN_TIME;
            }
        }
        // Cancels the old timer so only one fetch loop keeps running.
        unscheduleTask();
        // A cancelled Timer and an already scheduled TimerTask cannot be scheduled again, so both
        // are created fresh.
        timer = new Timer();
        oauthScheduler = new OauthScheduler();
        // The first run uses the delay above; later runs repeat at the given period, so a forced
        // schedule fires once after 10 ms and then at the normal interval, until unscheduleTask
        // or a later scheduleTask replaces it.
        timer.schedule(oauthScheduler, expiresin, period);
    }

    public void setOprscope(String oprscope) {
        addInfo("oprscope", oprscope);
    }

    public void setOrgscope(String orgscope) {
        addInfo("orgscope", orgscope);
    }

    public void setUserscope(String userscope) {
        addInfo("userscope", userscope);
    }

    /**
     * Fields are not nulled, so repeated calls just cancel the same objects again.
     */
    public synchronized void unscheduleTask() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        if (oauthScheduler != null) {
            oauthScheduler.cancel();
        }
    }
}
