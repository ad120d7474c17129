/*
 * Decides whether a resource id belongs to the signed-in account and reports the answer through
 * the adapter's onSameUser, passing the given dbName back. An empty id is answered at once.
 * Otherwise a coroutine switches to the main dispatcher and suspends until TokenFetchCallback
 * resumes it with an OAuth token. It then asks the sync manager for the resource's owner and
 * compares that owner's zuid with the stored current user's.
 */
package com.obvotec.util.temp

import android.content.Context
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.utils.CopyAllDBToCurrentDB
import com.obvotec.usecase.ZUiSyncUseCase
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InstantCloudBroker(context: Context, val adapter: CopyAllDBToCurrentDB) {

    abstract class InstantAdapter : Listener

    interface Listener

    /**
     * Built on first use, so calls that stop at the empty-id check never create it.
     */
    private val zUiSyncUseCase: ZUiSyncUseCase by lazy {
        ZUiSyncUseCase()
    }

    // Tells the adapter whether the resource belongs to the signed-in user
    fun getUserForIdDeferred(rId: String, dbName: String) {

        if (rId.isEmpty()) {
            Log.d("InstantCloudBroker", "Resource Id is null")
            adapter.onSameUser(false, dbName)
            return
        }

        CoroutineScope(Dispatchers.IO).launch {

            withContext(Dispatchers.Main) {
                try {
                    // Suspends until TokenFetchCallback resumes; a failed fetch yields an empty
                    // string, which lands in the "Token is empty" branch below and reports false.
                    val token: String? = suspendCoroutine { continuation ->
                        val accountUtil = AccountUtil()
                        accountUtil.getOAuthToken(accountUtil.zuid, TokenFetchCallback(this@InstantCloudBroker, continuation))
                    }

                    if (token != null) {
                        if (token.isNotEmpty()) {

                            zUiSyncUseCase.syncManager.getUserForIdDeferred(rId, { result ->
                                val response = result.response

                                val currentUser = NoteBookBaseApplication.getInstance().appDataHelper.getUserByZuid(AccountUtil().zuid)

                                if (currentUser != null) {
                                    // Exact comparison, since ignoreCase is false: "AB12" against
                                    // "ab12" reports a different user.
                                    if (currentUser.zuid.equals(response.zuid, false)) {
                                        adapter.onSameUser(true, dbName)
                                    } else {
                                        Log.d("InstantCloudBroker", "Different User")
                                        adapter.onSameUser(false, dbName)
                                    }
                                } else {

                                    Log.d("InstantCloudBroker", "Current User Null")
                                    adapter.onSameUser(false, dbName)
                                }
                            }, {
                                adapter.onSameUser(false, dbName)
                                Log.d("InstantCloudBroker", "Response is null")
                            })
                        } else {
                            adapter.onSameUser(false, dbName)
                            Log.d("InstantCloudBroker", "Token is empty")
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

}
