/*
 * Models an HTML anchor for Simple XML mapping: href becomes the tag's attribute and value its
 * text.
 */
package com.zoho.notebook.nb_data.html.models.styles;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(name = "a")
public class Anchor {

    @Attribute
    public String href;

    @Text
    public String value;

    public Anchor(String href, String value) {
        this.href = href;
        this.value = value;
    }
}
