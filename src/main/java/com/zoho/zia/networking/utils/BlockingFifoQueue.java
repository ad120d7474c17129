/*
 * Deque that appends every insertion made through add, offer, timed offer and put at the tail.
 * Taking from the head therefore gives first-in, first-out order, the same as a plain
 * LinkedBlockingDeque used as a queue.
 */
package com.zoho.zia.networking.utils;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

public final class BlockingFifoQueue<E> extends LinkedBlockingDeque<E> {

    private static final long serialVersionUID = -4854985351588039351L;

    @Override
    public boolean add(E e) {
        return offerLast(e);
    }

    @Override
    public boolean offer(E e) {
        return offerLast(e);
    }

    @Override
    public void put(E e) throws InterruptedException {
        putLast(e);
    }

    @Override
    public boolean offer(E e, long timeout, TimeUnit unit)
            throws InterruptedException {
        return offerLast(e,timeout,unit);
    }
}
