/*
 * Pairs a photo image string with a photo id; both are mutable, and neither the constructor nor
 * the setters check for null.
 */
package com.cyrarex.app.aiphoto.best.bean;

public class SetPhotoMessage {
    private String photoImage;
    private String photoId;

    public SetPhotoMessage(String photoImage, String photoId) {
        this.photoImage = photoImage;
        this.photoId = photoId;
    }

    public String getPhotoId() {
        return photoId;
    }

    public String getPhotoImage() {
        return photoImage;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public void setPhotoImage(String photoImage) {
        this.photoImage = photoImage;
    }
}
