/*
 * APICallback for a request answered with an APIAddReminderResponse, which passes null to its base
 * constructor from a protected constructor. The three overrides split the outcomes by kind:
 * success, failure with an APIError, and onFailure with the Retrofit call.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.models.APIAddReminderResponse
import com.zoho.notebook.nb_sync.sync.models.APICallback
import com.zoho.notebook.nb_sync.sync.models.APIError
import okhttp3.Headers
import retrofit2.Call

class PrivateSharingCloudBrokerUpdateReminderForSharedNote protected constructor() : APICallback<APIAddReminderResponse>(null) {
  /**
   * The body is declared non-null here, so its code is read without a check and only 200 is
   * singled out.
   */
  override fun success(apijsonResponse: APIAddReminderResponse, headers: Headers, i: Int) {
    if (apijsonResponse.code == 200) {
      throw NullPointerException()
    }
    throw NullPointerException()
  }

  override fun failure(restError: APIError) {
    throw NullPointerException()
  }

  override fun onFailure(call: Call<APIAddReminderResponse>, t: Throwable) {
    throw NullPointerException()
  }
}
