/*
 * Carries a token result to a caller that waits on it. setToken marks the result as a success,
 * while setCause marks it as a failure by setting both the complete and cancelled flags. Both get
 * methods wait until a result is set, then return the token or throw ExecutionException wrapping
 * the cause.
 */
package com.zoho.accounts.zohoaccounts;

import android.support.annotation.NonNull;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Class to hold token values for asynchronous fetch of access tokens from IAM.
 *
 */


public class IAMOAuthTokenFuture implements Future<String> {

    String token = null;
    /**
     * Only this flag is volatile, and both get methods read it in their loops.
     */
    private volatile boolean isComplete = false;
    private boolean isCancelled = false;
    Exception cause = null;


    public IAMOAuthTokenFuture() { }

    public void setToken(String token) {
        this.token = token;
        this.isComplete = true;
        this.isCancelled = false;
    }

    public void setCause(Exception cause) {
        this.cause = cause;
        this.isCancelled = true;
        this.isComplete = true;
    }



    @Override
    public boolean isDone() {
        return this.isComplete;
    }

    @Override
    public boolean isCancelled() {
        return this.isCancelled;
    }

    @Override
    public boolean cancel(boolean mayinterrupt) {
        // Cancellation is refused and changes no state; only setCause marks the future cancelled.
        return false;
    }

    @Override
    public String get() throws InterruptedException, ExecutionException {
        while(!isComplete) {
            // Waiting polls the flag every millisecond until a result is set.
            Thread.sleep(1);
        }
        if(isCancelled) {
            throw new ExecutionException(cause);
        }
        return token;
    }

    @Override
    public String get(long timeout, @NonNull TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        long startTime = System.currentTimeMillis();
        while(!isComplete) {
            // The timeout is converted to milliseconds, so 2 SECONDS gives 2000 ms, and the loop
            // checks it repeatedly without sleeping.
            if(System.currentTimeMillis()-startTime > TimeUnit.MILLISECONDS.convert(timeout,timeUnit)) {
                throw new TimeoutException();
            }
        }
        if(isCancelled) {
            throw new ExecutionException(cause);
        }
        return token;
    }
}
