/*
 * Receives MINA session events for a NetClient, turning each incoming payload into a Message and
 * handing messages, close notices and errors back to that client.
 */
package com.zenvetix.client.mina;

import com.zenvetix.client.NetClient;
import com.zenvetix.message.Body;
import com.zenvetix.message.Message;
import com.zenvetix.message.MessageProtos;
import com.zenvetix.message.NetObjectPool;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;

public class MinaClientHandler extends IoHandlerAdapter {
    private final NetClient client;

    public MinaClientHandler(NetClient client) {
        this.client = client;
    }

    @Override
    public void sessionOpened(IoSession session) {
        System.out.println("Session opened");
    }

    @Override
    public void sessionClosed(IoSession session) {
        System.out.println("Session closed");
        session.close(true);
        // The client is notified on every close, whether the close came from this side or from the
        // server.
        client.clientClosed();
    }

    @Override
    public void messageReceived(IoSession session, Object message) {
        Message<Body> msg = null;
        if (message != null) {
            // A String payload is parsed as JSON, and a byte[] as protobuf into a pooled Message;
            // any other type, or a parse that fails or yields null, leaves msg null.
            if (message instanceof String) {
                String json = message.toString();
                try {
                    msg = client.messageFromJson(json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (message instanceof byte[]) {
                byte[] buf = (byte[]) message;
                MessageProtos.Message newMsg = client.messageFromProtos(buf);
                if (newMsg != null) {
                    msg = NetObjectPool.newMessage();
                    msg.fromProtos(newMsg);
                }
            }
        }
        System.out.println("receive message: " + (msg == null ? "null" : msg.toString()));
        // Only messages that have a type are dispatched; the rest are logged and dropped.
        if (msg != null && msg.getType() != null) {
            client.dispatchMessage(msg);
        }
    }

    @Override
    public void messageSent(IoSession session, Object message) {
        System.out.println("send message: " + message);
    }

    @Override
    public void exceptionCaught(IoSession session, Throwable cause) {
        try {
            // The adapter's default handling runs first, then the cause's toString text is passed
            // to the client.
            super.exceptionCaught(session, cause);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        String text = cause.toString();
        client.dispatchException(text);
    }
}
