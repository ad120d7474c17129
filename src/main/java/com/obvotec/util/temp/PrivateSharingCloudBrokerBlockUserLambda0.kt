/*
 * Serves as one callback type for many broker calls, with the branch picked by the kind fixed at
 * construction. Each branch casts its argument to the response type it expects, so a mismatched
 * kind and argument throws ClassCastException. Results go to the broker's adapter as it stands at
 * the moment of the call, and if none is set the result is dropped. Kinds 1, 5 and 6 and any
 * unknown kind ignore the argument and report onFailure(null).
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.APIShareUser
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.UserListResponse
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class PrivateSharingCloudBrokerBlockUserLambda0(
    private val broker: PrivateSharingCloudBroker,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val adapter = broker.adapter
                adapter?.onSuccess()
            }
            1 -> {
                val adapter = broker.adapter
                adapter?.onFailure(null)
            }
            2 -> {
                val response = p1 as ErrorResponse
                val adapter = broker.adapter
                // Only this kind passes the server's error code on to the adapter.
                adapter?.onFailure(response.code)
            }
            3 -> {
                val response = p1 as UserListResponse
                val code = response.code
                // Codes 200 and 201 count as success. A 201 fails the first test but passes the
                // second and falls through. A null code or any other code, such as 404, logs each
                // share error and reports onFailure(null).
                if (code == null || code != 200) {
                    val createdCode = response.code
                    if (createdCode == null || createdCode != 201) {
                        val shareErrors = response.shareErrorResponse
                        if (shareErrors != null) {
                            for (shareError in shareErrors) {
                                Log.d(broker.logTag, "${shareError.code} : ${shareError.message}")
                            }
                        }
                        val adapter = broker.adapter
                        if (adapter != null) {
                            adapter.onFailure(null)
                        }

                        return
                    }
                }

                val users = response.users
                var shareUsers: ArrayList<APIShareUser>? = null
                if (users != null) {
                    val converted = ArrayList<APIShareUser>(users.size)

                    for (user in users) {
                        // Each user is encoded with kotlinx serialization and read back with the
                        // broker's Gson as APIShareUser, so the field names in both models must
                        // line up.
                        val userJson = Json.encodeToString(user)
                        converted.add(broker.gson.fromJson(userJson, APIShareUser::class.java))
                    }
                    shareUsers = converted
                }

                // A null users list reaches onShareSuccess as null, while an empty list arrives as
                // an empty ArrayList.
                val adapter = broker.adapter
                if (adapter != null) {
                    adapter.onShareSuccess(shareUsers)
                }
            }
            4 -> {
                val code = (p1 as ErrorResponse).code
                val adapter: PrivateSharingCloudBroker.Adapter?
                if (code == null || code != 204) {
                    adapter = broker.adapter
                    adapter?.onFailure(null)
                } else {
                    adapter = broker.adapter
                    adapter?.onShareSuccess(ArrayList())
                }
            }
            5 -> {
                val adapter = broker.adapter
                adapter?.onFailure(null)
            }
            6 -> {
                val adapter = broker.adapter
                adapter?.onFailure(null)
            }
            7 -> {
                // The argument wraps a NetworkResponse, and only a code of 200 or 201 leads to
                // onSuccess.
                val response = (p1 as SuccessResponse<*>).response as NetworkResponse
                val code = response.code
                if (code == null || code != 200) {
                    val createdCode = response.code
                    if (createdCode == null || createdCode != 201) {
                        val adapter = broker.adapter
                        adapter?.onFailure(null)
                        return
                    }
                }
                val adapter = broker.adapter
                adapter?.onSuccess()
            }
            else -> {
                val adapter = broker.adapter
                adapter?.onFailure(null)
            }
        }
    }
}
