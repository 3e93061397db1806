/*
 * Binds the generic message envelope to FormationBody, so that Gson parses the "b" field as
 * formation data instead of the plain Body type. Each constructor passes its arguments unchanged
 * to the matching Message constructor, and fromJson is the entry point for turning received text
 * into a formation message.
 */
package com.zenvetix.message.mina.drawformation;

import com.google.gson.reflect.TypeToken;
import com.zenvetix.msg.Message;
import com.zenvetix.msg.mina.body.Body;
import com.zenvetix.util.JsonUtil;

import java.lang.reflect.Type;

public class FormationMessage extends Message<FormationBody> {

    public FormationMessage() {
    }

    public FormationMessage(Integer id, Integer type, FormationBody body) {
        super(id, type, body);
    }

    public FormationMessage(Integer id, Integer type, FormationBody body, Long sendTimeMillis) {
        super(id, type, body, sendTimeMillis);
    }

    public FormationMessage(Integer id, Integer type, String notice, FormationBody body) {
        super(id, type, notice, body);
    }

    public FormationMessage(Integer id, Integer type, String password, String notice, FormationBody body) {
        super(id, type, password, notice, body);
    }

    public FormationMessage(Integer id, Integer type, String password, String notice, FormationBody body, Long sendTimeMillis) {
        super(id, type, password, notice, body, sendTimeMillis);
    }

    public FormationMessage(Integer id, Integer type, String password, String notice, FormationBody body, Long sendTimeMillis, Long receiveTimeMillis) {
        super(id, type, password, notice, body, sendTimeMillis,receiveTimeMillis);
    }

    public static Message<Body> fromJson(String jsonString) {
        // The anonymous TypeToken subclass keeps the concrete FormationMessage type at runtime, so
        // Gson builds that class and fills its body as a FormationBody rather than a Body.
        final Type type = new TypeToken<FormationMessage>() {
        }.getType();
        return JsonUtil.getJson().fromJson(jsonString, type);
    }
}
