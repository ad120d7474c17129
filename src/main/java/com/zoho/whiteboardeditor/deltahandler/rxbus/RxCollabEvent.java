/*
 * Event that is itself an ArrayList of document deltas, tagged with the id of the document they
 * belong to.
 */
package com.zoho.whiteboardeditor.deltahandler.rxbus;

import com.zoho.collaboration.CollaborationProtos.DocumentDelta;

import java.util.ArrayList;

public class RxCollabEvent extends ArrayList<DocumentDelta> implements RxEvent {
	public String documentId;

	public RxCollabEvent(String documentId) {
		this.documentId = documentId;
	}

}
