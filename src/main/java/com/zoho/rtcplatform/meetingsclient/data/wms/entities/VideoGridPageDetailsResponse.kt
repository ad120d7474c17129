package com.zoho.rtcplatform.meetingsclient.data.wms.entities

import kotlinx.serialization.Serializable

/**
 * The video grid's page details sent with a conference start or an offer; the SDK reads none of
 * its fields.
 */
@Serializable
class VideoGridPageDetailsResponse
