package com.zoho.livechat.android.utils;

import android.annotation.SuppressLint;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

/**
 * Blocking deque used as a LIFO queue: every insertion goes to the head,
 * so the most recently added element is taken first.
 */
@SuppressLint("NewApi")
public class BlockingLifoQueue<E> extends LinkedBlockingDeque<E> {
    private static final long serialVersionUID = -4854985351588039351L;

    /**
     * Every insertion method goes to the head, so take and poll return the newest element first.
     */
    public boolean add(E e) {
        return super.offerFirst(e);
    }

    public boolean offer(E e) {
        return super.offerFirst(e);
    }

    public void put(E e) throws InterruptedException {
        super.putFirst(e);
    }

    /**
     * The timed offer also goes to the head, so blocking producers keep the same LIFO order.
     */
    public boolean offer(E e, long timeout, TimeUnit unit)
            throws InterruptedException {
        return super.offerFirst(e, timeout, unit);
    }
}
