/*
 * Unchecked exception with no members of its own, so it needs no throws declaration.
 */
package com.zoho.notebook.editor.html.exception;

public class ParsingCancelledException extends RuntimeException {
}
