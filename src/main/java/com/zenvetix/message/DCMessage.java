/*
 * Parses a JSON string into a DCMessage using the shared Gson from JsonUtil, with the TypeToken
 * supplying the target type.
 */
package com.zenvetix.message;

import com.google.gson.reflect.TypeToken;
import com.zenvetix.util.JsonUtil;

import java.lang.reflect.Type;

public class DCMessage extends Message<DCBody> {
    public static Message<Body> fromJson(String str) {
        Type type = new TypeToken<DCMessage>() {
        }.getType();
        return JsonUtil.getJson().fromJson(str, type);
    }
}
