/*
 * Initialization callback that rewrites the current user record with anonymous set to "true",
 * marks it current, and keeps its email id, dontSend and sendCrash values. It then queues the
 * USER_OPT_IN_OR_OUT job on the engine's executor.
 */
package com.zoho.zanalytics;

import java.util.concurrent.ExecutorService;

class ZAnalytics$User$7 implements ZAnalytics.UserTaskResult<Boolean> {
    public ZAnalytics$User$7(ZAnalytics.User user) {}

    @Override
    public void onComplete(Boolean isInitialized)
    {
        // Without a current user record nothing is written or queued, and a null engine or
        // executor skips only the queued job.
        if(UInfoProcessor.getUInfo() != null)
        {
            UInfoProcessor.processUserInfo(UInfoProcessor.getUInfo().emailId,true,"true",UInfoProcessor.getUInfo().dontSend,UInfoProcessor.getUInfo().sendCrash);
            EngineImpl engine = Singleton.engine;
            if(engine != null)
            {
                ExecutorService lpService = engine.lpService;
                if(lpService != null)
                {engine.lpFuture = lpService.submit(LPRunner.USER_OPT_IN_OR_OUT);}
            }
        }
    }
}
