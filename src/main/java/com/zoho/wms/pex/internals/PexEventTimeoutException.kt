/*
 * Carries the unanswered event as an IOException whose message includes its id.
 */
package com.zoho.wms.pex.internals

import com.zoho.wms.pex.PexEvent
import java.io.IOException

class PexEventTimeoutException(
    val event: PexEvent
) : IOException("Timeout occurred while waiting for response to event: ${event.id}")
