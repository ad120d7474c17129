// Stand-in for ML Kit's Japanese text-recognizer options (com.google.mlkit:text-recognition-japanese), whose
// Japanese script model is not served here: recognition then runs on the served on-device model
// (com.google.mlkit:text-recognition), every option being taken from its TextRecognizerOptions.DEFAULT_OPTIONS.
package com.google.mlkit.vision.text.japanese;

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

import java.util.concurrent.Executor;

public class JapaneseTextRecognizerOptions implements TextRecognizerOptionsInterface {

    private final TextRecognizerOptionsInterface served = TextRecognizerOptions.DEFAULT_OPTIONS;

    private JapaneseTextRecognizerOptions() {
    }

    @Override
    public int getLoggingEventId() {
        return served.getLoggingEventId();
    }

    @Override
    public int getLoggingLanguageOption() {
        return served.getLoggingLanguageOption();
    }

    @Override
    public String getConfigLabel() {
        return served.getConfigLabel();
    }

    @Override
    public String getLanguageHint() {
        return served.getLanguageHint();
    }

    @Override
    public String getLoggingLibraryName() {
        return served.getLoggingLibraryName();
    }

    @Override
    public String getLoggingLibraryNameForOptionalModule() {
        return served.getLoggingLibraryNameForOptionalModule();
    }

    @Override
    public String getModuleId() {
        return served.getModuleId();
    }

    @Override
    public Executor getExecutor() {
        return served.getExecutor();
    }

    @Override
    public boolean getIsThickClient() {
        return served.getIsThickClient();
    }

    /**
     * This Builder has no setExecutor, unlike ML Kit's, so the executor is the one the Latin
     * default options give.
     */
    public static class Builder {

        public JapaneseTextRecognizerOptions build() {
            return new JapaneseTextRecognizerOptions();
        }
    }
}
