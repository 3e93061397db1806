/*
 * Wraps each network message in one envelope: an id, a type code, an optional password and notice,
 * a typed body and client send and receive times, each written by Gson under a one- or two-letter
 * key. The constructors chain onto one another, each adding one field to a shorter form, so every
 * constructor except the empty one and the (id, type) one sets id, type and body through the
 * three-argument form. toJson and fromJson convert through the shared JsonUtil Gson instance;
 * fromJson reads the body as the base Body type, so messages with richer bodies need their own
 * parser.
 */
package com.zenvetix.msg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.zenvetix.msg.mina.body.Body;
import com.zenvetix.util.JsonUtil;

import java.lang.reflect.Type;

public class Message<T extends Body> {

    @Expose
    @SerializedName("i")
    private Integer id;

    @Expose
    @SerializedName("t")
    private Integer type;

    @Expose
    @SerializedName("p")
    private String password;

    @Expose
    @SerializedName("n")
    private String notice;

    @Expose
    @SerializedName("b")
    private T body;
    
    /**
     * Set by the sending side; NetClient subtracts it from the offset-adjusted receive time to
     * estimate delay.
     */
    @Expose
    @SerializedName("sm")
    private Long sendTimeMillis;//发送时间客户端
    
    /**
     * Stamped by NetClient.dispatchMessage just before the message is handed to the handler.
     */
    @Expose
    @SerializedName("rm")
    private Long receiveTimeMillis; // 接收时间客户端

    public Message() {

    }

    public Message(Integer id, Integer type,T body) {
        this.id = id;
        this.type = type;
        this.body = body;
    }

    public Message(Integer id, Integer type,T body,Long sendTimeMillis) {
        this(id,type,body);
        this.sendTimeMillis = sendTimeMillis;
    }

    public Message(Integer id, Integer type, String notice,T body) {
        this(id,type,body);
        this.notice = notice;
    }

    public Message(Integer id, Integer type, String password, String notice,T body) {
        this(id,type,notice,body);
        this.password = password;
    }

    public Message(Integer id, Integer type, String password, String notice,T body,Long sendTimeMillis) {
        this(id,type,password,notice,body);
        this.sendTimeMillis = sendTimeMillis;
    }

    public Message(Integer id, Integer type, String password, String notice,T body,Long sendTimeMillis, Long receiveTimeMillis) {
        this(id,type,password,notice,body,sendTimeMillis);
        this.receiveTimeMillis = receiveTimeMillis;
    }

    /**
     * Leaves body, notice, password and both time fields null.
     */
    public Message(final Integer id, final Integer type) {
        this.id = id;
        this.type = type;
    }

    public Integer getId() {
        return id;
    }

    public void setId(final Integer id) {
        this.id = id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(final Integer type) {
        this.type = type;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(final String password) {
        this.password = password;
    }

    public T getBody() {
        return body;
    }

    public void setBody(T body) {
        this.body = body;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String toJson() {
        return JsonUtil.toJson(this);
    }

	public Long getSendTimeMillis() {
		return sendTimeMillis;
	}

	public void setSendTimeMillis(Long sendTimeMillis) {
		this.sendTimeMillis = sendTimeMillis;
	}

	public static Message<Body> fromJson(String jsonString){
		 // The TypeToken fixes the body type at Body, so fields that only a Body subclass declares
		 // are not filled from the JSON.
		 final Type type = new TypeToken<Message<Body>>(){}.getType();
         return  JsonUtil.getJson().fromJson(jsonString, type);
	}

	public Long getReceiveTimeMillis() {
		return receiveTimeMillis;
	}

	public void setReceiveTimeMillis(Long receiveTimeMillis) {
		this.receiveTimeMillis = receiveTimeMillis;
	}

}
