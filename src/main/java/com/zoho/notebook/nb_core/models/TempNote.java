/*
 * Holds a note's text, type, styling and version data as plain values, with either one
 * ResourceDetail or a list of them. It also derives checklist items from its structure string on
 * demand. getChecks is the only method with logic. It rereads structure on each call and builds
 * new Check objects, so changing a returned Check does not alter structure.
 */
package com.zoho.notebook.nb_core.models;

import java.util.ArrayList;

/**
 * A note version downloaded for preview. It is shown in the versions screen and never saved as a
 * note.
 */
public class TempNote {
    private String remoteId;
    private String type;
    private String title;
    private int color;
    private String content;
    private String structure;
    private String version;
    private int hash;
    private boolean hasWebContent;
    private String deviceName;
    /**
     * resourceDetail holds a single resource and resourceDetailsList holds a list. The two are
     * independent, so setting one leaves the other as it was.
     */
    private ResourceDetail resourceDetail;
    private ArrayList<ResourceDetail> resourceDetailsList;

    public String getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStructure() {
        return structure;
    }

    public void setStructure(String structure) {
        this.structure = structure;
    }

    /**
     * The checklist items of a checklist version: its structure is "text|checked|text|checked..."
     * (checked 0 or 1, a '|' inside a text escaped with a backslash), read as in ZNote.getChecks.
     */
    public java.util.List<Check> getChecks() {
        // Returns an empty list, not null, when structure is null or empty.
        java.util.List<Check> checks = new ArrayList<>();
        if (structure == null || structure.isEmpty()) {
            return checks;
        }
        // Splits on each '|' that has no backslash before it (a negative lookbehind), so an
        // escaped pipe stays inside its text part. For example, a\|b|1|c|0 splits into a\|b, 1, c
        // and 0. Trailing empty parts are dropped by split.
        String[] parts = structure.split("(?<!\\\\)" + java.util.regex.Pattern.quote("|"));
        // Steps through the parts two at a time. The even index is the text and the next index is
        // its checked flag.
        for (int i = 0; i < parts.length; i += 2) {
            Check check = new Check();
            // Turns each backslash-pipe back into a bare pipe, so a\|b becomes a|b.
            check.setText(parts[i].replaceAll("\\\\\\|", "\\|"));
            // With an odd number of parts, the last text has no flag. That Check keeps whatever
            // checked value a new Check starts with.
            if (i + 1 < parts.length) {
                try {
                    // The flag is trimmed first, and any nonzero integer means checked. For
                    // example, " 2" reads as checked and "0" as unchecked.
                    check.setChecked(Integer.parseInt(parts[i + 1].trim()) != 0);
                } catch (NumberFormatException e) {
                    // A flag that is not an integer, such as "yes" or "", reads as unchecked
                    // instead of aborting the whole list.
                    check.setChecked(false);
                }
            }
            checks.add(check);
        }
        return checks;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getHash() {
        return hash;
    }

    public void setHash(int hash) {
        this.hash = hash;
    }

    public boolean getHasWebContent() {
        return hasWebContent;
    }

    public void setHasWebContent(boolean hasWebContent) {
        this.hasWebContent = hasWebContent;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public ResourceDetail getResourceDetail() {
        return resourceDetail;
    }

    public void setResourceDetail(ResourceDetail resourceDetail) {
        this.resourceDetail = resourceDetail;
    }

    public ArrayList<ResourceDetail> getResourceDetailsList() {
        return resourceDetailsList;
    }

    public void setResourceDetailsList(ArrayList<ResourceDetail> resourceDetailsList) {
        this.resourceDetailsList = resourceDetailsList;
    }
}
