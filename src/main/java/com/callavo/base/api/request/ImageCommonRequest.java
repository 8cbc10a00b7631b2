/*
 * Extends the base request with the image and url fields; a setter that is never called leaves its
 * field null, so that field is not sent.
 */
package com.callavo.base.api.request;

import com.google.gson.annotations.SerializedName;

/** An image to process, given as a url or as base64 text. */
public class ImageCommonRequest extends ImageBaseRequest {
    @SerializedName("image")
    private String image;
    @SerializedName("url")
    private String url;

    public void setImage(String image) {
        this.image = image;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
