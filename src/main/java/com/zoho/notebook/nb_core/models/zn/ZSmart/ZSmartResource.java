package com.zoho.notebook.nb_core.models.zn.ZSmart;

/**
 * An image of a smart card: its source (a web url, or zn://id once uploaded), its type and the
 * local resource it was saved as. zResourceId is local only and left out of the synced json.
 */
public class ZSmartResource {
    private String src;
    private String type;
    private long zResourceId;

    public ZSmartResource(String src, String type) {
        this.src = src;
        this.type = type;
    }

    public String getSrc() {
        return src;
    }

    public String getType() {
        return type;
    }

    public long getzResourceId() {
        return zResourceId;
    }

    public void setzResourceId(long zResourceId) {
        this.zResourceId = zResourceId;
    }
}
