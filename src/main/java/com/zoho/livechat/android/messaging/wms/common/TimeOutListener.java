/*
 * Keeps a shared list of pending objects and one daemon thread for it. After each sleep, the
 * thread moves every object that isExpired accepts out of the list and hands them to handleExpired
 * in one batch. The thread starts on an add when none is running. It ends by itself once a pass
 * leaves the list empty, or when clear interrupts it.
 */
package com.zoho.livechat.android.messaging.wms.common;

import java.util.ArrayList;

/**
 * Watches added objects on its own thread and hands the ones that have expired to
 * {@link #handleExpired(ArrayList)}, checking every {@code interval} milliseconds.
 */
public abstract class TimeOutListener {

    private final String name;
    private final long interval;
    private final ArrayList<Object> objects = new ArrayList<>();
    private Thread thread;

    public TimeOutListener(String name, long interval) {
        this.name = name;
        this.interval = interval;
    }

    public abstract void handleExpired(ArrayList expiredEvents);

    public abstract boolean isExpired(Object obj);

    public synchronized void add(Object obj) {
        objects.add(obj);
        if (thread == null) {
            thread = new Thread(this::watch, name);
            thread.setDaemon(true);
            thread.start();
        }
    }

    public synchronized void remove(Object obj) {
        objects.remove(obj);
    }

    public synchronized void clear() {
        objects.clear();
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }

    private void watch() {
        while (!Thread.currentThread().isInterrupted()) {
            try {
                // Checks run only after a full sleep, so an object can be reported up to one
                // interval after it expires.
                Thread.sleep(interval);
            } catch (InterruptedException e) {
                return;
            }
            ArrayList<Object> expired = new ArrayList<>();
            synchronized (this) {
                for (Object obj : objects) {
                    if (isExpired(obj)) {
                        expired.add(obj);
                    }
                }
                objects.removeAll(expired);
                if (objects.isEmpty()) {
                    thread = null;
                }
            }
            // handleExpired runs outside the lock, so add and remove calls from other threads are
            // not blocked while it works.
            if (!expired.isEmpty()) {
                handleExpired(expired);
            }
            synchronized (this) {
                if (thread == null) {
                    return;
                }
            }
        }
    }
}
