package com.zoho.livechat.android.messaging.wms.common.pex.internal;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Event ids unique within the process: the start time of the process followed by a counter.
 */
public class PEXEventIDGenerator {

    private static final AtomicLong counter = new AtomicLong();
    private static final long start = System.currentTimeMillis();

    private PEXEventIDGenerator() {
    }

    public static String getRandomId() {
        return start + "_" + counter.incrementAndGet();
    }
}
