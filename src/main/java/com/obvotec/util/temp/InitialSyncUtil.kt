/*
 * Registers this device for sync and reports the outcome through a listener. registerSync starts
 * on the IO dispatcher but switches at once to the main thread. If a registration id is already
 * stored, it reports success without calling the server. Otherwise it asks the sync manager to
 * register and saves the returned id, so later calls return early. Server errors and thrown
 * exceptions both reach the listener as an error code.
 */
package com.obvotec.util.temp

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.obvotec.usecase.ZUiSyncUseCase
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.Utils
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.utils.RegisterSyncListener
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.EventStateResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class InitialSyncUtil {

    /**
     * Built lazily, so a call that finds an existing registration id never creates it.
     */
    private val zUiSyncUseCase by lazy { ZUiSyncUseCase() }
    private val mContext: Context = NoteBookBaseApplication.getInstance().applicationContext
    val noteBookDataHelper = NoteBookBaseApplication.getInstance().getzNoteDataHelper() as ZNoteDataHelper
    val loginPreferences = NoteBookBaseApplication.getInstance().loginPreferences
    val userPreferences = NoteBookBaseApplication.getInstance().userPreferences

    interface Listener {

    }

    /**
     * Optional no-op callbacks, so subclasses override only the events they handle.
     */
    abstract class Adapter: Listener {
        open fun onInitialSyncSuccess() {}

        open fun onSyncStateSuccess() {}

        open fun onUserProfileSuccess() {}
    }


    fun registerSync(listener: RegisterSyncListener) {
        CoroutineScope(Dispatchers.IO).launch {
            // All work below, including every listener call, runs on the main thread.
            withContext(Dispatchers.Main) {
                if (!TextUtils.isEmpty(NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId)) {
                    Log.d("Notes", "Already Registered")
                    listener.onRegisterSyncSuccess()
                    return@withContext
                }

                val ua = JSONObject.quote(Utils.getUserAgentStringAsJson(mContext))
                try {
                    zUiSyncUseCase.syncManager.registerSyncDeferred(
                        "AND",
                        "6.9.5",
                        Utils.getDeviceName(),
                        Build.VERSION.RELEASE, { response: EventStateResponse ->
                            Log.d("Notes", "Sync Registration successful")
                            // Storing the id here is what makes the check above skip registration
                            // on later calls.
                            NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId = response.registrationId
                            listener.onRegisterSyncSuccess()
                        },
                        { response: ErrorResponse ->
                            Log.e("Notes", "Sync Registration failed: " + response.code)
                            // A null error code is reported as -1, the same value used for a
                            // thrown exception.
                            listener.onFailed(response.code ?: -1)
                        })
                } catch (e: Exception) {
                    Log.logException(e)
                    listener.onFailed(-1)
                }
            }
        }
    }


}
