package com.zoho.wms.common.exception;

import java.text.MessageFormat;

/**
 * Base class for WMS exceptions. The message may be a MessageFormat pattern
 * whose placeholders are filled with the supplied values.
 */
public class WMSException extends Exception {

    /**
     * Only set by the array constructor; when it is false the message is returned as given,
     * without MessageFormat.
     */
    private String format;
    private boolean isFormated;
    private String[] values;

    /**
     * Constructs new instance of WMSException with supplied error message
     *
     * @param message The error message.
     */
    public WMSException(String message) {

        super(message);
        this.format = message;
        isFormated = false;
    }

    /**
     * Localized/formatted Error Message used for displaying exact message to
     * user
     *
     * @return String containing Formatted Error Message
     */
    @Override
    public String getLocalizedMessage() {

        if (isFormated) {

            // The pattern is formatted again on every call rather than cached, so a quote or brace
            // in it is interpreted here the same way as in the constructor.
            return MessageFormat.format(format, values);
        }
        return format;
    }

    /**
     * Constructs new instance of WMSException with supplied error message and
     * a String replacing the placeholder in the format message
     *
     * @param message The error message
     * @param value The String to replace in the message
     */
    public WMSException(String message, String value) {

        // Each convenience constructor wraps its values into an array so that all formatting goes
        // through the array constructor.
        this(message, new String[]{value});
    }

    /**
     * Constructs new instance of WMSException with supplied error message and
     * Strings replacing placeholders in the format message
     *
     * @param message The error message
     * @param value1 The String to replace in the message
     * @param value2 The String to replace in the message
     */
    public WMSException(String message, String value1, String value2) {

        this(message, new String[]{value1, value2});
    }

    /**
     * Constructs new instance of WMSException with supplied error message and
     * Strings replacing placeholders in the format message
     *
     * @param message The error message
     * @param value1 The String to replace in the message
     * @param value2 The String to replace in the message
     * @param value3 The String to replace in the message
     */
    public WMSException(String message, String value1, String value2, String value3) {

        this(message, new String[]{value1, value2, value3});
    }

    /**
     * Constructs new instance of WMSException with supplied error message and
     * an array of Strings replacing placeholders in the format message
     *
     * @param format The error message
     * @param values The array of Strings to replace in the message
     */
    public WMSException(String format, String values[]) {

        // Formats once for getMessage; a malformed pattern makes MessageFormat throw
        // IllegalArgumentException here, so the exception is never constructed.
        super(MessageFormat.format(format, values));
        this.format = format;
        // The array is kept by reference, so later changes to it alter what getLocalizedMessage
        // returns.
        this.values = values;
        isFormated = true;
    }
}
