/*
 * A process-wide singleton that holds five frame-callback slots, each written by its own setter at
 * a fixed index from 0 to 4. A setter replaces its slot and slots never set stay null, so code
 * reading getLiveFrameCallbacks has to skip null entries. clearInstance drops the singleton, so
 * the next getInstance builds a new list with every slot null.
 */
package com.zoho.scanner.camera;

import com.zoho.scanner.listeners.FrameCallback;
import com.zoho.scanner.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class CameraManager {

	private List<FrameCallback> liveFrameCallbacks ;

	private CameraManager() {
		// The capacity of 4 is only an initial hint. The loop still adds five nulls, so set(0) to
		// set(4) stay in range.
		liveFrameCallbacks = new ArrayList<>(4);
		for (int i = 0; i < 5; i++) {
			liveFrameCallbacks.add(null);
		}
	}

	private static CameraManager managerInstance;

	public static void clearInstance() {
		managerInstance = null;
	}

	public static CameraManager getInstance() {
		if (managerInstance == null)
			managerInstance = new CameraManager();
		return managerInstance;
	}

	public void addBarcodeCallback(FrameCallback frameCallback) {
		liveFrameCallbacks.set(1, frameCallback);
		// set replaces an entry without changing the list's size, so this always logs 5.
		Log.d("ScanTracker", "callback size" + liveFrameCallbacks.size());
	}

	public void addBoofCVCallback(FrameCallback frameCallback) {
		liveFrameCallbacks.set(0, frameCallback);
		Log.d("ScanTracker", "callback size" + liveFrameCallbacks.size());
	}

	public void addCameraXCallback(FrameCallback frameCallback) {
		liveFrameCallbacks.set(3, frameCallback);
		Log.d("ScanTracker", "callback size" + liveFrameCallbacks.size());
	}

	public void addOpenCVCallback(FrameCallback frameCallback) {
		liveFrameCallbacks.set(2, frameCallback);
		Log.d("ScanTracker", "callback size" + liveFrameCallbacks.size());
	}

	public void addZLabsCallback(FrameCallback frameCallback) {
		liveFrameCallbacks.set(4, frameCallback);
		Log.d("ScanTracker", "callback size" + liveFrameCallbacks.size());
	}
	/**
	 * The field itself is returned, so callers see later slot changes made through the setters.
	 */
	public List<FrameCallback> getLiveFrameCallbacks() {
		return liveFrameCallbacks;
	}

}
