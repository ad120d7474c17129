/*
 * Maps to an XML u element whose text content is the given value.
 */
package com.zoho.notebook.editor.models.styles;

import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(name = "u")
public class Underline {

    @Text
    private String value;

    public Underline(String value){
        this.value = value;
    }
}
