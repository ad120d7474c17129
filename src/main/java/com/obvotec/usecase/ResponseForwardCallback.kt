/*
 * Casts a result to the type that classId selects before passing it on. 0 means UploadIdResponse,
 * 1 means Int, and any other value means ErrorResponse. A mismatched value throws before the
 * callback runs.
 */
package com.obvotec.usecase

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.UploadIdResponse

class ResponseForwardCallback(private val callback: (Any?) -> Unit, private val classId: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {


        when(classId){
          0 ->{
              callback.invoke(p1 as UploadIdResponse)
            }
            1 -> {
                callback.invoke(p1 as Int)
            }
            else -> {
                callback.invoke(p1 as ErrorResponse)
            }
        }

    }
}
