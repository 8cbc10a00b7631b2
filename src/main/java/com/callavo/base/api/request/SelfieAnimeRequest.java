/*
 * Adds a mask id and a type to ImageCommonRequest's fields. Gson writes them as mask_id and type.
 */
package com.callavo.base.api.request;

import com.google.gson.annotations.SerializedName;

public class SelfieAnimeRequest extends ImageCommonRequest {
    public Integer getMaskId() {
        return maskId;
    }

    public void setMaskId(Integer maskId) {
        this.maskId = maskId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @SerializedName("mask_id")
    private Integer maskId;
    @SerializedName("type")
    private String type;
}
