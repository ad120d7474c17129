/*
 * Formats a throwable and its whole cause chain as one string in the style of printStackTrace. The
 * chain is collected outermost first. Each entry then gets its class name, its message when there
 * is one, and a "\tat" line for each frame. Every entry after the first is prefixed with "Caused
 * by: ".
 */
package com.zoho.janalytics;

import java.util.ArrayList;

class StackTraceBuilder{

    static String buildStackTrace(Throwable throwable){

        StringBuilder sb = new StringBuilder();

        ArrayList<Throwable> list = new ArrayList<Throwable>();
        list.add(throwable);
        Throwable t = throwable.getCause();
        while (t != null) {
            list.add(t);
            t = t.getCause();
        }

        appendCauses(list, sb);
        return sb.toString();
    }

    private static void appendCauses(ArrayList<Throwable> elements, StringBuilder sb) {

        if (elements == null || elements.size() <= 0) {
            return;
        }
        for (Throwable element : elements) {
            // An empty builder marks the first entry. For a cause the class name is followed by a
            // newline, giving e.g. "Caused by: java.io.IOException: \nboom\n".
            if (!sb.toString().equals("")) {
                sb.append("Caused by: ");
                sb.append(element.getClass().getName() + ": " + "\n");
            } else {
                sb.append(element.getClass().getName() + ": ");
            }
            String message = element.getMessage();
            if (message != null) {
                sb.append(message + "\n");
            }
            // Each throwable in the chain is also printed to standard error while it is being
            // formatted.
            element.printStackTrace();
            StackTraceElement[] stackTrace = element.getStackTrace();
            for (StackTraceElement ste : stackTrace) {
                sb.append("\tat ");
                sb.append(ste.toString());
                sb.append("\n");
            }
        }
    }
}
