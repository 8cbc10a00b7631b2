/*
 * ObjectBox entity holding one image string and the id the store assigns; the image can be set
 * only through the constructor.
 */
package com.cyrarex.app.aiphoto.best.data.bean;

import io.objectbox.annotation.Entity;

@Entity
public class PortraitHistory {

    private Long id;
    private String image = "";

    public PortraitHistory() {
    }

    public PortraitHistory(String image) {
        this.image = image;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImage() {
        return this.image;
    }
}
