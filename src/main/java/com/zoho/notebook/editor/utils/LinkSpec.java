/*
 * Carries a URL together with its start and end offsets.
 */
package com.zoho.notebook.editor.utils;

class LinkSpec {
    String url;
    int start;
    int end;
}
