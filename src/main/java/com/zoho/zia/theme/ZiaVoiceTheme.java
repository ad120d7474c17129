package com.zoho.zia.theme;

/**
 * Groups the voice-mode suggestion and input styles, each starting as a default instance. The
 * setters replace the whole object, and the suggestion fragment reads through getSuggestions each
 * time it themes.
 */
public final class ZiaVoiceTheme {

    private Suggestions suggestions = new Suggestions();

    private Input input = new Input();

    public Input getInput() {
        return input;
    }

    public Suggestions getSuggestions() {
        return suggestions;
    }

    public void setInput(Input input) {
        this.input = input;
    }

    public void setSuggestions(Suggestions suggestions) {
        this.suggestions = suggestions;
    }
}
