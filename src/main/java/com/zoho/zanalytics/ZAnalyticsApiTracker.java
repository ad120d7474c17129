package com.zoho.zanalytics;

/**<p>This class contains methods which will be used for API tracking methods</p>*/
@SuppressWarnings("unused")
public class ZAnalyticsApiTracker
{

    /**
     * <p>
     * This method is used to end tracking a time based API specified by apiName.
     * </p>
     * @param apiName  - name of the API
     * @param responseCode - HTTP response code. If not used, pass 0.
     */
    public static void endTrackApi(String apiName,int responseCode)
    {
        // A null name returns before the lock is taken.
        if(apiName == null)
        {return;}
        synchronized (ApiProcessor.API_MUTEX)
        {
            // Without an engine, or while tracking is disabled, the end call is dropped.
            if(Singleton.engine!=null&&ZAnalytics.isEnabled())
            {
                try
                {
                    // Ending an API that was never started is a silent no-op.
                    Api endAPI = ApiProcessor.timedApiTracker.get(apiName);
                    if(endAPI == null)
                    {return;}
                    // The end time is taken inside API_MUTEX, so it is stamped in the same order
                    // the calls are made.
                    endAPI.endTime = System.currentTimeMillis();
                    endAPI.responseCode = responseCode;
                    // The response message is always recorded as empty here.
                    endAPI.responseMessage = "";
                    ApiProcessor.liveApi.add(endAPI);
                }
                catch (Exception exp)
                {Utils.printErrorLog(exp);}
            }
        }
    }

}
