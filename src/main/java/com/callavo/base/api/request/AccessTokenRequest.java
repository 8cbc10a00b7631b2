/*
 * Carries the client-credentials grant, with the key pair as client_id and client_secret, for
 * ImageBaseRequest to send.
 */
package com.callavo.base.api.request;

import com.google.gson.annotations.SerializedName;

/** Asks the image-processing service for an access token with the app's key pair. */
public class AccessTokenRequest extends ImageBaseRequest {
    @SerializedName("grant_type")
    private final String grantType = "client_credentials";
    @SerializedName("client_id")
    private final String clientId;
    @SerializedName("client_secret")
    private final String clientSecret;

    public AccessTokenRequest(String apiKey, String secretKey) {
        this.clientId = apiKey;
        this.clientSecret = secretKey;
    }
}
