/*
 * Serializable holder for a nested photos structure: the outer object wraps one FlickerPhoto,
 * which in turn wraps an array of FlickerPic; both constructors are package-private.
 */
package com.zoho.notebook.models;

import java.io.Serializable;

public class FlickerPhotos implements Serializable {

    private FlickerPhoto photos;

    FlickerPhotos(){}

    public FlickerPhoto getPhotos() {
        return photos;
    }

    public void setPhotos(FlickerPhoto photos) {
        this.photos = photos;
    }

    /**
     * A non-static inner class, so each instance keeps a reference to its enclosing FlickerPhotos,
     * and serializing it also serializes that outer object.
     */
    public class FlickerPhoto implements Serializable {
        private FlickerPic photo[];

        FlickerPhoto(){}

        public FlickerPic[] getPhoto() {
            return photo;
        }

        public void setPhoto(FlickerPic[] photo) {
            this.photo = photo;
        }
    }
}
