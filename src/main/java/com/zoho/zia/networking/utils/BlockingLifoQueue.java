/*
 * Deque that pushes every insertion made through add, offer, timed offer and put onto the head.
 * Queue-style takes from the head therefore return the newest element first; ZiaTask uses it as
 * its thread pool's work queue.
 */
package com.zoho.zia.networking.utils;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

public final class BlockingLifoQueue<E> extends LinkedBlockingDeque<E> {

    private static final long serialVersionUID = -4854985351588039351L;

    @Override
    public boolean add(E e) {
        return offerFirst(e);
    }

    @Override
    public boolean offer(E e) {
        return offerFirst(e);
    }

    @Override
    public void put(E e) throws InterruptedException {
        putFirst(e);
    }

    @Override
    public boolean offer(E e, long timeout, TimeUnit unit)
            throws InterruptedException {
        return offerFirst(e,timeout,unit);
    }
}
