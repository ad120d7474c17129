/*
 * Maps an XML div element whose CheckDiv children sit inline, directly under it with no wrapping
 * list element.
 */
package com.zoho.notebook.nb_data.html.models.styles;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "div")
public class CheckContent {

    @ElementList(inline = true)
    private List<CheckDiv> divList;

    public List<CheckDiv> getDivList() {
        return divList;
    }

    public void setDivList(List<CheckDiv> divList) {
        this.divList = divList;
    }
}
