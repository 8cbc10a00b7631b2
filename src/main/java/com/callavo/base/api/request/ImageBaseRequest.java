/*
 * Turns a request object into parameters by serializing it with Gson, so the fields of every
 * subclass are sent without code written per class.
 */
package com.callavo.base.api.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * A request to the image-processing service. Its fields, under their serialized names, are sent
 * as query parameters or as a form body; a null field is left out.
 */
public class ImageBaseRequest {

    public Map<String, Object> getQueryMap() {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> field : new Gson().toJsonTree(this).getAsJsonObject().entrySet()) {
            // getAsString suits only primitive values, so fields must be strings or numbers, not
            // nested objects.
            map.put(field.getKey(), field.getValue().getAsString());
        }
        return map;
    }

    public RequestBody getRequestBody() {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, Object> field : getQueryMap().entrySet()) {
            // The same map is used, so the form body carries the same pairs in the same order.
            builder.add(field.getKey(), String.valueOf(field.getValue()));
        }
        return builder.build();
    }
}
