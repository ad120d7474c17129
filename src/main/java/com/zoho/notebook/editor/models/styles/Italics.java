/*
 * Maps to an XML i element whose text content is the value.
 */
package com.zoho.notebook.editor.models.styles;

import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(name = "i")
public class Italics {

    @Text
    private String value;

    public Italics(String value){
        this.value = value;
    }
}
