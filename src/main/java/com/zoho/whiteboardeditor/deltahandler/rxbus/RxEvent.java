package com.zoho.whiteboardeditor.deltahandler.rxbus;

/**
 * Marker interface for Rx events.
 */
public interface RxEvent {}
