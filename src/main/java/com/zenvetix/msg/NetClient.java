/*
 * Base for a network client: subclasses supply connecting, closing and sending raw text, while
 * this class converts messages to and from JSON and routes incoming ones to a single registered
 * handler. Received text goes through messageFromJson to dispatchMessage, which stamps the receive
 * time and calls the handler, or drops the message when no handler is set. Outgoing messages are
 * refused until a positive client id is set, except type 104. A stored server time offset adjusts
 * the local clock for currentTimeMillis and the delay estimates.
 */
package com.zenvetix.msg;

import com.zenvetix.msg.mina.body.Body;
import com.zenvetix.util.JsonUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class NetClient {

    protected static final Logger log = LoggerFactory.getLogger(NetClient.class);

    /**
     * Stays null until a subclass assigns it; getInstance only returns whatever is stored here.
     */
    protected static NetClient sInstance = null;

    protected String ip = null;
    protected int port = 0;
    protected Integer mClientId = null;
    protected Long timeOffset = 0L;//时间差
    
    private MessageHandler messageHandler = null;

    protected NetClient() {
    }

    public static NetClient getInstance() {
        return sInstance;
    }

    public void init(String ip, int port) {
        this.ip = ip;
        this.port = port;
        log.debug("Client.init: ip: " + ip + ":" + port);
    }
    
    public void setMessageHandler(MessageHandler handler) {
    	log.debug("setMessageHandler: " + (handler==null? "null" : handler.getClass().getSimpleName()));
        this.messageHandler = handler;
    }

    public void removeMessageHandler(MessageHandler handler) {
    	log.debug("removeMessageHandler: " + (handler==null? "null" : handler.getClass().getSimpleName()));
    	// Clears only when the very same handler instance is passed, so an older handler cannot
    	// unregister one set after it.
    	if (handler != null && handler == this.messageHandler) {
    		this.messageHandler = null;
    	}
    }

    public void dispatchMessage(String jsonText) {
        Message<Body> message = messageFromJson(jsonText);
        if (message != null) {
            dispatchMessage(message);
        }
    }

    public void dispatchMessage(Message<Body> message) {
        if (messageHandler != null) {
        	// Stamped only when a handler exists; the delay methods below read this value back.
        	message.setReceiveTimeMillis(System.currentTimeMillis()); // 记录收到的时间
        	messageHandler.dispatchMessage(message);
        }
    }
    
    public abstract boolean connect();
    public abstract boolean isConnected();
    public abstract boolean close();

    public boolean sendMessage(Message<Body> message) {
    	// 类型104的消息在未获得clientId前也允许发送
    	if (104 != message.getType().intValue() && getClientId() <= 0) {
    		// Returning false here means the text never reaches the subclass sender.
    		return false;
    	}
        return sendMessage(JsonUtil.toJson(message));
    }
    protected abstract boolean sendMessage(String msg);

    public void setClientId(Integer clientId) {
        if (clientId == null) {
            return;
        }
        // A null argument keeps the current id; otherwise the id is replaced only when it differs.
        if ((mClientId == null) || !mClientId.equals(clientId)) {
            this.mClientId = clientId;
        }
    }

    public int getClientId() {
        // A missing id counts as 0, which sendMessage treats as not yet assigned.
        return mClientId != null? mClientId:0;
    }
    public void setTimeOffset(Long timeOffset){
    	// Null and zero are ignored, so once an offset is set it cannot be reset to zero through
    	// this method.
    	if (timeOffset == null || timeOffset == 0) {
            return;
        }
        this.timeOffset = timeOffset;
    }
    public Long getTimeOffset() {
		return timeOffset;
	}

	public Long currentTimeMillis() {
       return System.currentTimeMillis() + timeOffset;
    }
	/**
	 *	消息真实延迟，服务器延迟+接收延迟
	 * @param message
	 * @return
	 */
    public Long getDelayMillis(Message<Body> message) {
        // Moves the receive time onto the offset-adjusted clock; for example received at 10000,
        // offset 500 and sent at 10200 give 300 from getMyDelayMillis, and a body offset of 50
        // makes getDelayMillis 350.
        Long currentTimeMillis = message.getReceiveTimeMillis() + this.timeOffset;//计算时间差+当前系统时间戳
        return message.getSendTimeMillis() != null && message.getBody().getTimeOffset()  != null ? 
        		(message.getBody().getTimeOffset() + currentTimeMillis-message.getSendTimeMillis()):0;
    }
    
    /**
     * 自己发送到接收消息，真实网络问题延迟
     * @param message
     * @return
     */
    public Long getMyDelayMillis(Message<Body> message) {
        Long currentTimeMillis = message.getReceiveTimeMillis() + this.timeOffset;//计算时间差+当前系统时间戳
        return message.getSendTimeMillis() != null ? 
        		currentTimeMillis-message.getSendTimeMillis() :0;
    }
    
    /**
     * 服务器消耗时间，取自消息体中的时间差
     * @param message
     * @return
     */
    public Long getMatchDelayMillis(Message<Body> message) {
		// Returns 0 when the body carries no offset; the message must have a non-null body.
		return message.getBody().getTimeOffset() != null ? message.getBody().getTimeOffset() : 0;
	}
    
    public Message<Body> messageFromJson(String jsonText){
    	// Public and non-final, so a subclass can override it to parse into a specific body type
    	// such as FormationBody.
    	return Message.fromJson(jsonText);
    }
}
