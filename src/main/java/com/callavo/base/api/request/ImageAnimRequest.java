/*
 * Builds a signed multipart upload. The base fields and the type are signed first; then the photo
 * bytes join the map and go out as a file part next to the text fields.
 */
package com.callavo.base.api.request;

import app.ai.RequestSigner;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okhttp3.internal.Util;

public class ImageAnimRequest extends LocalBaseRequest {
    public byte[] getPhoto() {
        return photo;
    }

    public void setPhoto(byte[] photo) {
        this.photo = photo;
    }

    private byte[] photo;

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    private String type;

    public RequestBody getRequestBody() {
        Map<String, Object> map = getRequestMap();
        RequestBody body;
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        map.put("type", getType());

        RequestSigner signer = new RequestSigner();
        signer.putAll(map);
        map.put("_sign", signer.sign());
        // The photo is added after signing, so its bytes are not part of what the signer received.
        map.put("photo", getPhoto());

        for (Map.Entry<String, Object> kv : map.entrySet()) {
            // A byte array's toString is never empty, so a zero-length photo passes this check and
            // is sent. Only a null photo is skipped.
            if (kv.getValue() != null && !kv.getValue().toString().isEmpty()) {

                if (kv.getValue() instanceof byte[]) {
                    // The part is always named photo, with no media type. Its file name is the
                    // current time in milliseconds plus .jpg.
                    String name = System.currentTimeMillis() + ".jpg";
                    final byte[] b = (byte[]) kv.getValue();

                    final int offset = 0;
                    final int len = b.length;

                    Util.checkOffsetAndCount(b.length, offset, len);

                    RequestBody body2 = RequestBody.create(null, b, offset, len);
                    builder.addPart(MultipartBody.Part.createFormData("photo", name, body2));
                } else {
                    builder.addFormDataPart(kv.getKey(), String.valueOf(kv.getValue()));
                }
            }
        }
        body = builder.build();

        return body;
    }
}
