package com.zoho.shapes

import java.util.HashMap

/***************
 * This callback needs to be implemented when client will call requestForVideoStream
 * ****************/
interface VideoStatusApiCallBack {
    /**
     * Gives the parsed status, the headers to send, and the url to stream from.
     */
    fun onSuccess(
        videoStatusResponse: VideoStatusResponse,
        headers: HashMap<String, String>,
        url: String
    )
    /**
     * Carries no reason, so callers cannot tell one failure from another.
     */
    fun onFailure()
}
