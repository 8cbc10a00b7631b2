/*
 * Builds signed query parameters from the shared base fields plus a photo id and a type.
 */
package com.callavo.base.api.request;

import app.ai.RequestSigner;

import java.util.Map;

public class ImageAnimByIdRequest extends LocalBaseRequest {

    public String getPhotoId() {
        return photoId;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private String photoId;
    private String type;

    public Map<String, Object> getQueryMap() {
        Map<String, Object> map = getRequestMap();
        map.put("type", getType());
        map.put("photoId", getPhotoId());

        RequestSigner signer = new RequestSigner();
        signer.putAll(map);
        // The signer sees every parameter before _sign is added, so the signature never covers
        // itself. A null type or photoId is still put into the map.
        map.put("_sign", signer.sign());
        return map;
    }
}
