/*
 * Maps to an XML a element for Simple XML, with value as its text and href as an attribute.
 */
package com.zoho.notebook.editor.models.styles;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(name = "a")
public class Anchor {

    @Text
    private String value;

    @Attribute
    private String href;

    public Anchor(String href, String value) {
        this.href = href;
        this.value = value;
    }
}
