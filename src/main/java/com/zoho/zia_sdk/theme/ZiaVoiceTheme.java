/*
 * Holds voice-mode input and suggestion styles, both created with defaults.
 */
package com.zoho.zia_sdk.theme;

public final class ZiaVoiceTheme {

    public Input input;
    public Suggestions suggestions;

    public ZiaVoiceTheme() {
        suggestions = new Suggestions();
        input = new Input();
    }

}
