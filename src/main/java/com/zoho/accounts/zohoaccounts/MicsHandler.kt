package com.zoho.accounts.zohoaccounts

import android.content.Context
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.zoho.accounts.zohoaccounts.mics.ButtonCallback
import com.zoho.accounts.zohoaccounts.mics.MicsPayLoadData
import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse
import com.zoho.accounts.zohoaccounts.networking.NetworkingUtil
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class MicsHandler :CoroutineScope {
    private val job: Job = Job()
    /**
     * Coroutines launched on this scope run on the IO dispatcher and can be cancelled together
     * through job.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.IO

    companion object {
        private var micsHandler:MicsHandler? =null
        var dbHelper:DBHelper? = null

//       Retrieves the singleton instance of MicsHandler.
//       If the instance is not already created, it initializes a new MicsHandler instance and
//       retrieves the singleton instance of DBHelper using the provided context.
//       parameter appContext is The context used to initialize or retrieve the singleton instance.
//       return The singleton instance of MicsHandler.

        @JvmStatic
        fun getInstance(appContext:Context):MicsHandler{
            // The instance is created lazily without synchronisation. The context from the first
            // call fixes dbHelper, and later contexts are ignored.
            if(micsHandler==null){
                micsHandler=MicsHandler()
                dbHelper = DBHelper.getInstance(appContext)
            }
            return micsHandler!!
        }
    }

//       Logs the notification contents based on the response received from the server.
//       parameter iamNetworkResponse The network response containing notification contents.

    internal fun showRecordNotificationToApp(iamNetworkResponse: IAMNetworkResponse) {
        if (iamNetworkResponse.isSuccess) {
            val jsonObject = iamNetworkResponse.response
            if (jsonObject.has("status")) {
                Log.d("Record Notification Success")
            }
        }
    }

//      Retrieves the network response for notification for which app has stored in local store
//      parameter context is The application context.
//      parameter language Language code passed from app which will be used to receive notifications in this language from server
//      parameter userData The user data for which the notification has to be send.
//      parameter callback The callback to report success or failure.

     fun fetchAndStoreData(context: AppCompatActivity,language:String,userData: UserData,callback: IAMTokenCallback?) {
        val queryParams: MutableMap<String, String> = HashMap()
        queryParams["Language"] = language
        queryParams["platform"] = "android"
        val url = URLUtils.getMicsNotificationURL(context, userData, queryParams)
        // The request runs on GlobalScope, not on this handler's own job, so it is not tied to the
        // activity passed in and keeps running after that activity is gone.
        GlobalScope.launch {
           val header = withContext(Dispatchers.IO){
                IAMOAuth2SDKImpl.getInstance(context).getNewHeader(userData)
            }
            // With an invalid header no request is made, and the failure code is taken from the
            // header's "header_error" entry. The callback is delivered on the main thread.
            if (!Util.isValidHeader(header)) {
                    withContext(Dispatchers.Main) {
                    callback?.onTokenFetchFailed(
                        Util.getErrorCode(
                            header.get(
                                "header_error"
                            )
                        )
                    )
                }
                return@launch
            }
            val iamNetworkResponse = withContext(Dispatchers.IO){ NetworkingUtil.getInstance(context)?.get(url, header) }
            withContext(Dispatchers.Main){
                // If no NetworkingUtil instance is available, the callback is never called,
                // neither for success nor for failure.
                if(iamNetworkResponse!=null) {
                    // This runs on the main thread, so the database write in storePayloadData also
                    // happens on the main thread.
                    storePayloadData(userData,iamNetworkResponse,callback)
                }
            }
        }
    }
//       Stores the payload data in the database based on the response received from the server.
//       This method processes the response, extracts relevant information, and stores it in the
//       database. If fails to parse data from the response the error will sent to app through callback
//      parameter iamNetworkResponse The network response containing payload data.
//      parameter callback The callback to report success or failure.

     internal fun storePayloadData(userData: UserData,iamNetworkResponse: IAMNetworkResponse,callback:IAMTokenCallback?){
         // A failed response and a response without NotificationDetails both report
         // no_pending_notification. Success is never reported through the callback.
         if (iamNetworkResponse.isSuccess) {
            val jsonObject = iamNetworkResponse.response
            if (jsonObject.has("NotificationDetails")) {
                try {
                    // AboutToExpireIn is added straight to System.currentTimeMillis(), so it must
                    // be a relative offset in milliseconds. For example, "60000" stored at a clock
                    // of 1000 gives an expiry of 61000. A missing key yields an empty string, and
                    // toInt() then throws, which the catch below reports through the callback.
                    val payloadExpiry = jsonObject.optString("AboutToExpireIn").toInt()+System.currentTimeMillis()
                    // The whole response object is stored, not only the NotificationDetails part,
                    // so later readers of the stored payload get the full JSON.
                    val payloadStr:String = jsonObject.toString()
                    storePayloadInDB(payloadStr,payloadExpiry,userData)
                }  catch (e: Exception) {
                    val errorCode = Util.getErrorCode(e)
                    errorCode.trace = Throwable(e)
                    callback?.onTokenFetchFailed(errorCode)
                }
            }else {
                callback?.onTokenFetchFailed(IAMErrorCodes.no_pending_notification)
            }
        }else {
            callback?.onTokenFetchFailed(IAMErrorCodes.no_pending_notification)
        }
    }
//      Stores the payload and its expiration time in the database.
//      parameter payloadStr The payload data to be stored.
//      parameter expiresIn The expiration time of the payload.

     private fun storePayloadInDB(payloadStr: String,expiresIn:Long,userData: UserData) {
        // This requires getInstance to have run first. Otherwise dbHelper is null and this throws.
        dbHelper!!.storePayloadInDB(payloadStr,expiresIn,userData)
    }

//      Shows the stored payload data within the provided activity context.
//      parameter activity The activity from which the data is being shown.
//      parameter userData The user data associated with the payload.
//      parameter callBack The callback to report success or failure.
//      parameter view
        // If Mics is to be shown in a Webview, view parameter will be used.

//      Application can provide his override the button click and the clicked value will be return
//      if any button is clicked in Mics in buttonCallback
//      buttonCallback

     fun showStoredData(activity:AppCompatActivity, userData: UserData, response: String,callBack: IAMTokenCallback?,view: WebView?,buttonCallback: ButtonCallback?) {
        try {
            val jsonObject = JSONObject(response)
            MicsPayLoadData(jsonObject, userData).show(activity,view,buttonCallback)
            // Once shown, the payload is overwritten with an empty string and an expiry of 1, so
            // the same notification is not shown again from local storage. This runs only if
            // show() returned without throwing.
            storePayloadInDB("",1L,userData)
        } catch (e: Exception) {
            val errorCode = Util.getErrorCode(e)
            errorCode.trace = Throwable(e)
            callBack?.onTokenFetchFailed(errorCode)
        }
    }

//      Checks if the payload for the given user data has expired.
//      If the payload has expired, an empty string is stored in the database.
//      parameter userData The user data for which the payload expiry is being checked.
//      return True if the payload is still valid, false if it has expired.
     fun checkForPayLoadExpiry(userData: UserData): Boolean{
        val payloadExpiry = dbHelper!!.getPayloadExpiry(userData)
        val isValid = Util.checkForPayloadExpiry(payloadExpiry)
         if(isValid){
             return true
         }else{
             // An expired payload is replaced by an empty string with expiry 1, so a later read
             // returns no stale notification.
             storePayloadInDB("",1L,userData)
             return false
         }
    }

//      Sends feedback for a notification to the server.
//      parameter context The application context.
//      parameter feedback The feedback to be sent.
//      parameter promotionId The promotion ID the feedback belongs to.
//      parameter userData The user data associated with the feedback.

     fun sendFeedbackForNotification(context: Context,feedback:String,promotionId:String,userData: UserData){
        val instance: IAMOAuth2SDKImpl = IAMOAuth2SDKImpl.getInstance(context)
         val queryParams: MutableMap<String,String> = HashMap()
         queryParams["feedback"] = feedback
         queryParams["promotionid"] = promotionId
        val url: String = URLUtils.getMicsNotificationURL(context, userData, queryParams)
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                val header= instance.getNewHeader(userData)
                // An invalid header silently drops the feedback, and nothing is reported to the
                // caller.
                if (Util.isValidHeader(header)) {
                    val iamNetworkResponse = NetworkingUtil.getInstance(context)?.post(url, header)
                    withContext(Dispatchers.Main) {
                        if (iamNetworkResponse != null) {
                            // The response only produces a log line when it succeeded and contains
                            // "status". Nothing else is done with it.
                            showRecordNotificationToApp(iamNetworkResponse)
                        }
                    }
                }
            }
        }
    }

//      Retrieves the payload from the database for the specified user data.
//      This method fetches the payload from the database associated with the given user data.
//      parameter userData The user data for which the payload needs to be retrieved.
//      return The payload string retrieved from the database.

     fun getPayLoadFromDB(userData: UserData): String{
        return dbHelper!!.getPayloadFromDB(userData)
    }
}
