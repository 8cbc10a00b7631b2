/*
 * Builds a signed multipart form that carries the shared base fields and a photo id.
 */
package com.callavo.base.api.request;

import app.ai.RequestSigner;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ImageAnimDeleteRequest extends LocalBaseRequest {
    public String getPhotoId() {
        return photoId;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    private String photoId;

    public RequestBody getRequestBody() {
        Map<String, Object> map = getRequestMap();
        RequestBody body;
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        map.put("photoId", getPhotoId());

        RequestSigner signer = new RequestSigner();
        signer.putAll(map);
        // Signing happens on the full map before any filtering, so the signer also sees entries
        // that the form later drops.
        map.put("_sign", signer.sign());

        for (Map.Entry<String, Object> kv : map.entrySet()) {
            // Null values and values that print as empty are left out of the form. Every other
            // entry is sent as a text part.
            if (kv.getValue() != null && !kv.getValue().toString().isEmpty()) {
                builder.addFormDataPart(kv.getKey(), String.valueOf(kv.getValue()));
            }
        }
        body = builder.build();

        return body;
    }
}
