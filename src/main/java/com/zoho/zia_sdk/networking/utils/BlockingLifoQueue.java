/*
 * Turns a blocking deque into a last-in, first-out stack. Every insertion method overridden here
 * pushes onto the head, and take and poll also read from the head, so they return the newest
 * element first.
 */
package com.zoho.zia_sdk.networking.utils;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

public final class BlockingLifoQueue<E> extends LinkedBlockingDeque<E> {

    @Override
    public boolean add(E e) {
        return super.offerFirst(e);
    }

    @Override
    public boolean offer(E e) {
        return super.offerFirst(e);
    }

    @Override
    public void put(E e) throws InterruptedException {
        super.putFirst(e);
    }

    @Override
    public boolean offer(E e, long timeout, TimeUnit unit) throws InterruptedException {
        return super.offerFirst(e, timeout, unit);
    }

}
