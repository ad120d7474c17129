/*
 * Holds the client's unconfirmed edits in two slots: ops awaiting acknowledgement and ops gathered
 * since then. add appends to the second slot, shift moves that slot into the first, and
 * ackReceived empties the first, so edits flow from pending to ack-pending to dropped. xform
 * rebases incoming server ops over both slots in that order, rewrites each slot with its
 * transformed ops and returns the rebased server ops. A null slot means nothing is held there,
 * which is what isEmpty and isAckPending test.
 */
package com.zoho.whiteboardeditor.deltahandler.model;

import com.orhanobut.logger.Logger;
import com.zoho.collaboration.CollaborationProtos.DocumentOperation;

import java.util.ArrayList;
import java.util.List;

public class MessageQueue implements DeltaMessageQueue {
	private List<DocumentOperation> ackPendingOps;
	private List<DocumentOperation> pendingOps;
	private DeleteAfter4_0ReleaseConverter deleteAfter4_0ReleaseConverter;

	public MessageQueue(DeleteAfter4_0ReleaseConverter deleteAfter4_0ReleaseConverter) {
		this.deleteAfter4_0ReleaseConverter = deleteAfter4_0ReleaseConverter;
	}

	public void ackReceived() {
		ackPendingOps = null;	
	}
	/**
	 * Null input is ignored, but an empty list still creates the pending list, so isEmpty then
	 * returns false.
	 */
	public void add(List<DocumentOperation> ops) {
		if( ops == null ) {
			return;
		}

		if( pendingOps == null ) {
			pendingOps = new ArrayList<DocumentOperation>();
		}
				
		pendingOps.addAll(ops);
		pendingOps = tighten(pendingOps);
	}
	public void clear() {
		ackPendingOps = null;
		pendingOps = null;
	}
	
	public List<DocumentOperation> getAckPendingEdit() {
		return ackPendingOps;	
	}
	
	/**
	 * Always a two-element list: index 0 holds the ack-pending ops and index 1 the pending ops,
	 * and either entry may be null.
	 */
	public List<List<DocumentOperation>> getPendingEdits() {
		List<List<DocumentOperation>> pendingEdits = new ArrayList<List<DocumentOperation>>();
		pendingEdits.add(ackPendingOps);
		pendingEdits.add(pendingOps);
		return pendingEdits;
	}
	public boolean isAckPending() {
		return ackPendingOps != null;
	}
	public boolean isEmpty() {
		return ackPendingOps == null && pendingOps == null;
	}

	/**
	 * Throws InternalError while an earlier batch is still unacknowledged, so at most one batch
	 * waits for an ack; if nothing is pending, the ack slot stays null.
	 */
	public void shift() {
		if(ackPendingOps !=null ) {
			
			throw new InternalError();
		}
		ackPendingOps = pendingOps;
		pendingOps = null;
	}
	public String toString() {
		return "zero : " + (ackPendingOps == null ? "null" : ackPendingOps.toString()) + ";" + "one : " + (pendingOps == null ? "null" : pendingOps.toString());
	}	
	
	@Override
	public List<DocumentOperation> xform(List<DocumentOperation> serverOps) throws Exception {		
		Logger.d("::::::BEFORE TRANSFORMING::::::");
		Logger.d("client Op::::" + toString());
		Logger.d("server Op::" + serverOps.toString());
		Logger.d("::::::BEFORE TRANSFORMING::::::");
		List<List<DocumentOperation>> transformedOps;

		// transform server op against both client op's
		
		if( ackPendingOps != null ) {
			// Ack-pending ops go first because pending ops were queued after them, so the server
			// ops must already carry their effect before meeting pendingOps. Index 0 of the result
			// is taken as the rewritten client ops and index 1 as the server ops.
			transformedOps = Transformer.transformOps(serverOps, ackPendingOps,deleteAfter4_0ReleaseConverter);
			ackPendingOps = transformedOps.get(0);
			serverOps = transformedOps.get(1);
		}

		if( pendingOps != null ) {
			transformedOps = Transformer.transformOps(serverOps, pendingOps,deleteAfter4_0ReleaseConverter);
			pendingOps = transformedOps.get(0);
			serverOps = transformedOps.get(1);
		}
		Logger.d("::::::AFTER TRANSFORMING::::::");
		Logger.d("client Op::::" +toString());
		Logger.d("server Op::" +serverOps.toString());
		Logger.d("::::::AFTER TRANSFORMING::::::");
		return tighten(serverOps);
	}

	// Operations are currently passed through unchanged.
	private List<DocumentOperation> tighten(List<DocumentOperation> ops) {
		return ops;
	}
}
