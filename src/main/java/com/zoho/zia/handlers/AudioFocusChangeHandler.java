package com.zoho.zia.handlers;

/**
 * The call screen's audio focus listener. The screen declares one but registers none: it asks for
 * focus and gives it up through CommonUtil.requireAudioFocus and releaseAudioFocus.
 */
public final class AudioFocusChangeHandler {
}
