/*
 * Adds the option field to an image request; it is sent only when set.
 */
package com.callavo.base.api.request;

import com.google.gson.annotations.SerializedName;

/** An image to restyle, with the style as its option. */
public class StyleTransformRequest extends ImageCommonRequest {
    @SerializedName("option")
    private String option;

    public void setOption(String option) {
        this.option = option;
    }
}
