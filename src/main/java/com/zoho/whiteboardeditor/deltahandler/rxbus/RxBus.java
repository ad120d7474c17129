package com.zoho.whiteboardeditor.deltahandler.rxbus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Carries the delta handler's events (acks, collaborators' deltas, members) to its subscriber.
 */
public class RxBus {

    private final Subject<RxEvent> bus = PublishSubject.<RxEvent>create().toSerialized();

    public void send(RxEvent event) {
        bus.onNext(event);
    }

    public Observable<RxEvent> toObservable() {
        return bus;
    }
}
