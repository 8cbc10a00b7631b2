/*
 * Gson model of a response with a code, a message, an untyped info value, and a data object that
 * holds a URL and a photo id.
 */
package com.callavo.base.api.response;

import com.google.gson.annotations.SerializedName;

public class ImageAnim {
    public Data getData() {
        return data;
    }

    public Integer getCode() {
        return code;
    }

    public Object getInfo() {
        return info;
    }

    public String getMsg() {
        return msg;
    }

    @SerializedName("code")
    private Integer code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("info")
    private Object info;

    public static class Data {
        public String getUrl() {
            return url;
        }

        public String getPhotoId() {
            return photoId;
        }

        @SerializedName("url")
        private String url;
        @SerializedName("photoId")
        private String photoId;
    }

    @SerializedName("data")
    private Data data;
}
