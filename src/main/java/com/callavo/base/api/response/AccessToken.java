/*
 * Holds the token field that Gson fills from the access_token key of the service's answer.
 */
package com.callavo.base.api.response;

import com.google.gson.annotations.SerializedName;

/** The image-processing service's access token; null until one is fetched. */
public class AccessToken {
    @SerializedName("access_token")
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
