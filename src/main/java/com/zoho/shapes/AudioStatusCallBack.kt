/*
 * Callback through which getHeadersForAudio hands back its string header map.
 */
package com.zoho.shapes

import java.util.HashMap

interface AudioStatusCallBack {
    fun onSuccess(headers: HashMap<String, String>)

}
