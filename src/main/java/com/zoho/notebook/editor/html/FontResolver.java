/*
 * Supplies FontFamily values by requested name, plus default, sans-serif, serif and monospace
 * fallbacks.
 */
package com.zoho.notebook.editor.html;

public interface FontResolver {
    public FontFamily getFont(String requestedFont);
    public FontFamily getDefaultFont();
    public FontFamily getSansSerifFont();
    public FontFamily getSerifFont();
    public FontFamily getMonoSpaceFont();
}
