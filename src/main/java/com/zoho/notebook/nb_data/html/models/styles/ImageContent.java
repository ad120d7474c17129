/*
 * Maps an XML content element whose ZImage children appear inline, directly inside it with no
 * wrapper element; the list starts null until set.
 */
package com.zoho.notebook.nb_data.html.models.styles;

import com.zoho.notebook.nb_core.models.zn.ZImage;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "content")
public class ImageContent {

    @ElementList(inline = true)
    private List<ZImage> divList;

    public List<ZImage> getDivList() {
        return divList;
    }

    public void setDivList(List<ZImage> divList) {
        this.divList = divList;
    }
}
