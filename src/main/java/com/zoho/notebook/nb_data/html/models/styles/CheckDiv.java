package com.zoho.notebook.nb_data.html.models.styles;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One checklist line of note markup: a div holding a checkbox.
 */
@Root(name = "div", strict = false)
public class CheckDiv {

    @Element(name = "checkbox", required = false)
    private Checkbox checkbox;

    public Checkbox getCheckbox() {
        return checkbox;
    }

    public void setCheckbox(Checkbox checkbox) {
        this.checkbox = checkbox;
    }
}
