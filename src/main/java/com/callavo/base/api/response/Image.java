/*
 * Gson model of an image response: the image text, a log id, and an error code and message. Any
 * field missing from the JSON stays null.
 */
package com.callavo.base.api.response;

import com.google.gson.annotations.SerializedName;

public class Image {
    public Integer getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getImage() {
        return image;
    }

    public String getLogId() {
        return logId;
    }

    @SerializedName("log_id")
    private String logId;
    @SerializedName("image")
    private String image;
    @SerializedName("error_code")
    private Integer errorCode;
    @SerializedName("error_msg")
    private String errorMsg;
}
