/*
 * The tag list of an exported note for Simple XML. inline means each ZTag element sits directly
 * under ZTags with no wrapper, and required = false leaves zTags null, not empty, when there are
 * no tags.
 */
package com.zoho.notebook.nb_core.models.zn;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "ZTags")
public class ZTags {

    @ElementList(entry = "ZTag", inline = true, required = false)
    private List<ZTag> zTags;

    public List<ZTag> getzTags() {
        return zTags;
    }

    public void setzTags(List<ZTag> zTags) {
        this.zTags = zTags;
    }
}
