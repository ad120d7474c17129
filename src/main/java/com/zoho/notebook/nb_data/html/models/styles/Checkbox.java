/*
 * Simple XML maps the optional checked attribute and the element's text onto the two fields;
 * either may be missing when read, and isChecked treats a missing attribute as unchecked.
 */
package com.zoho.notebook.nb_data.html.models.styles;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * A checklist item of note markup: {@code <checkbox checked="true">text</checkbox>}.
 */
@Root(name = "checkbox")
public class Checkbox {

    @Attribute(name = "checked", required = false)
    private Boolean checked;

    @Text(required = false)
    private String value;

    public Checkbox() {
    }

    public Checkbox(Boolean checked, String value) {
        this.checked = checked;
        this.value = value;
    }

    /**
     * Boolean.TRUE.equals makes a null checked count as false instead of failing on unboxing.
     */
    public boolean isChecked() {
        return Boolean.TRUE.equals(checked);
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
