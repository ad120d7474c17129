/*
 * APICallback for a request answered with an APIJSONResponse, which passes null to its base
 * constructor. Its constructor is protected.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule
import com.zoho.notebook.nb_sync.sync.models.APICallback
import com.zoho.notebook.nb_sync.sync.models.APIError
import com.zoho.notebook.nb_sync.sync.models.APIJSONResponse
import okhttp3.Headers
import retrofit2.Call

class PrivateSharingCloudBrokerUpdatePatchSharedNote protected constructor() : APICallback<APIJSONResponse>(null) {
  /**
   * success receives the parsed body, the response headers and an int, and singles out a non-null
   * body whose code is 200.
   */
  override fun success(apijsonResponse: APIJSONResponse?, headers: Headers, i: Int) {
    if (apijsonResponse != null && apijsonResponse.code == 200) {
      ZSyncCapsule()
      throw NullPointerException()
    }
    throw NullPointerException()
  }

  override fun failure(restError: APIError?) {
    throw NullPointerException()
  }

  override fun onFailure(call: Call<APIJSONResponse>, t: Throwable) {
    throw NullPointerException()
  }
}
