package com.zoho.livechat.android.messaging.wms.common;

/**
 * A WMS product; its code goes into every request addressed to that product.
 */
public class WmsService {
	public static final WmsService LIVEDESK = new WmsService("LD");

	private final String prd;

	public WmsService(String prd) {
		this.prd = prd;
	}

	public String getPrd() {
		return prd;
	}

	public String toString() {
		return prd;
	}
}
