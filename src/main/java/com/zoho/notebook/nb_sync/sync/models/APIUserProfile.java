/*
 * Holds the user's default note colour, notebook cover and notebook ids plus a nested
 * extra-settings object, each with a plain getter and setter.
 */
package com.zoho.notebook.nb_sync.sync.models;

public class APIUserProfile {
    private String default_notecard_color;
    private String default_notebook_cover_image_id;
    private String default_notebook_id;
    /**
     * A separate APIUserProfileExtraSettings object that is null until set, so callers reach its
     * values only after a null check.
     */
    private APIUserProfileExtraSettings extra_settings;

    public String getDefault_notecard_color() {
        return default_notecard_color;
    }

    public void setDefault_notecard_color(String default_notecard_color) {
        this.default_notecard_color = default_notecard_color;
    }

    public String getDefault_notebook_cover_image_id() {
        return default_notebook_cover_image_id;
    }

    public void setDefault_notebook_cover_image_id(String default_notebook_cover_image_id) {
        this.default_notebook_cover_image_id = default_notebook_cover_image_id;
    }

    public String getDefault_notebook_id() {
        return default_notebook_id;
    }

    public void setDefault_notebook_id(String default_notebook_id) {
        this.default_notebook_id = default_notebook_id;
    }

    public APIUserProfileExtraSettings getExtra_settings() {
        return extra_settings;
    }

    /**
     * Stores the given object itself, so later changes to it show through getExtra_settings.
     */
    public void setExtra_settings(APIUserProfileExtraSettings extra_settings) {
        this.extra_settings = extra_settings;
    }
}
