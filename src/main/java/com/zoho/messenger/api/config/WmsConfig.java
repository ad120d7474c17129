/*
 * Builds a feature bit mask: each enable method ORs one bit into the stored value, so calls may
 * repeat or come in any order; for example, enableChat then enableOrgPresence yields 0x09.
 */
package com.zoho.messenger.api.config;

public class WmsConfig {
    private long config;

    public WmsConfig() {
        this.config = 0;
    }

    public WmsConfig(int config) {
        this.config = config;
    }

    public void enableChat() {
        this.config |= 0x01;
    }

    public void enableChatPresence() {
        this.config |= 0x02;
    }

    public void enablePersonalPresence() {
        this.config |= 0x04;
    }

    public void enableOrgPresence() {
        this.config |= 0x08;
    }

    public void enableLoadBalance() {
        this.config |= 0x10;
    }

    public void enableCrossProductMessage() {
        this.config |= 0x40;
    }

    public Long getConfig() {
        return this.config;
    }

}
