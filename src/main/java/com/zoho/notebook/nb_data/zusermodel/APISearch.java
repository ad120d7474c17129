/*
 * Holds one search result as plain fields: an author name, a name, notebook and notecard ids, a
 * resource type and a URL. Every field starts null, and each getter and setter reads or overwrites
 * its field exactly as given, with no checks, so nulls and empty strings pass through.
 * Serializable lets a whole result be written out and read back as one object.
 */
package com.zoho.notebook.nb_data.zusermodel;

import java.io.Serializable;

public class APISearch  implements Serializable {
    private String author_name;
    private String name;
    private String notebook_id;
    private String notecard_id;
    private String resource_type;
    private String url;

    
    public String getAuthor_name() {
        return this.author_name;
    }

    
    public String getName() {
        return this.name;
    }

    
    public String getNotebook_id() {
        return this.notebook_id;
    }

    
    public String getNotecard_id() {
        return this.notecard_id;
    }

    
    public String getResource_type() {
        return this.resource_type;
    }

    
    public String getUrl() {
        return this.url;
    }

    
    public void setAuthor_name(String author_name) {
        this.author_name = author_name;
    }

    
    public void setName(String name) {
        this.name = name;
    }

    
    public void setNotebook_id(String notebook_id) {
        this.notebook_id = notebook_id;
    }

    
    public void setNotecard_id(String notecard_id) {
        this.notecard_id = notecard_id;
    }

    
    public void setResource_type(String resource_type) {
        this.resource_type = resource_type;
    }

    
    public void setUrl(String url) {
        this.url = url;
    }

}
