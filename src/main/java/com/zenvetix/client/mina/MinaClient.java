/*
 * Keeps one TCP connection to a server over Apache MINA and sends messages on it as JSON text or
 * protobuf bytes. connect builds a fresh connector each time and stores the ConnectFuture that
 * isConnected, close and doSend all read. close tears both down. MinaClientHandler receives
 * incoming traffic and session events, and it is given this client so it can dispatch results
 * back.
 */
package com.zenvetix.client.mina;

import com.zenvetix.client.NetClient;
import com.zenvetix.message.Body;
import com.zenvetix.message.Message;
import com.zenvetix.message.MessageProtos;
import com.zenvetix.message.NetObjectPool;
import com.zenvetix.util.JsonUtil;

import java.net.InetSocketAddress;

import org.apache.mina.core.filterchain.DefaultIoFilterChainBuilder;
import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.codec.serialization.ObjectSerializationCodecFactory;
import org.apache.mina.transport.socket.SocketConnector;
import org.apache.mina.transport.socket.SocketSessionConfig;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

public class MinaClient extends NetClient {
    private SocketConnector connector = null;
    private ConnectFuture future = null;

    /**
     * Passes false to the superclass and sets its own address only when init is true; the address
     * is the loopback host on port 8900, and the object pool is set up after it.
     */
    protected MinaClient(boolean init) {
        super(false);
        if (init) {
            String ip = "127.0.0.1";
            int port = 8900;
            init(ip, port);
            NetObjectPool.initInstance();
        }
    }

    public static NetClient getInstance() {
        // Replaces the shared instance when none exists or when it holds another NetClient
        // subclass, so after this call sInstance is always a MinaClient.
        if (sInstance == null || !(sInstance instanceof MinaClient)) {
            sInstance = new MinaClient(true);
        }
        return sInstance;
    }

    @Override
    public boolean isConnected() {
        // Each link of the chain is null-checked before the session is asked, so a client that
        // never connected, or has been closed, reports false instead of throwing.
        return (future != null && future.isConnected() && future.getSession() != null) ? future.getSession().isConnected() : false;
    }

    @Override
    public boolean connect() {
        boolean success = true;
        if (isConnected()) {
            System.out.println("session is still connected,do not connect again");
            return success;
        }
        long ms = System.currentTimeMillis();
        // A previous connector is disposed before a new one is built, so repeated connect calls
        // after a drop don't keep old connector resources alive.
        if (connector != null) {
            connector.dispose();
        }
        connector = new NioSocketConnector();
        connector.setConnectTimeoutMillis(5000);
        DefaultIoFilterChainBuilder filterChain = connector.getFilterChain();
        // Every message passes through Java object serialization, which carries both the String
        // and the byte[] payloads that doSend writes.
        filterChain.addLast("myChain", new ProtocolCodecFilter(new ObjectSerializationCodecFactory()));
        SocketSessionConfig config = connector.getSessionConfig();
        config.setReadBufferSize(SEND_BUFFER_SIZE);
        config.setSendBufferSize(SEND_BUFFER_SIZE);
        config.setReceiveBufferSize(RECEIVE_BUFFER_SIZE);
        connector.setHandler(new MinaClientHandler(this));
        try {
            future = connector.connect(new InetSocketAddress(ip, port));
            // Waits at most 5000 ms; if the connect hasn't finished by then, the future is not
            // connected and connect reports failure.
            future.awaitUninterruptibly(5000);
            success = future.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        System.out.println("MinaClient: connect: " + success + ", " + ip + ":" + port + ", time: " + (System.currentTimeMillis() - ms));
        return success;
    }

    @Override
    public boolean close() {
        System.out.println("close session: start");
        long ms = System.currentTimeMillis();
        if (future != null) {
            if (future.isConnected() && future.getSession() != null) {
                try {
                    // close(true) drops the session at once without flushing queued writes, then
                    // waits up to 1000 ms for it to finish closing.
                    future.getSession().close(true);
                    if (future.getSession().getCloseFuture() != null) {
                        future.getSession().getCloseFuture().awaitUninterruptibly(1000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Both fields are cleared even when closing threw, so the next connect starts from
            // scratch; close always reports true.
            future = null;
        }

        if (connector != null) {
            try {
                connector.dispose();
            } catch (Exception e) {
                e.printStackTrace();
            }
            connector = null;
        }
        System.out.println("close session: end, time: " + (System.currentTimeMillis() - ms));
        return true;
    }

    @Override
    protected boolean doSend(Message<Body> msg) {
        boolean success = false;
        if (msg != null && isConnected()) {
            Object newMsg;
            if (jsonFormat) {
                newMsg = JsonUtil.toJson(msg);
            } else {
                MessageProtos.Message protoMsg = msg.toProtos();
                newMsg = protoMsg.toByteArray();
            }
            // MINA writes asynchronously, so true means the message was queued on a connected
            // session, not that it reached the server.
            future.getSession().write(newMsg);
            success = true;
        }
        return success;
    }

    @Override
    protected boolean doSendUdp(Message<Body> msg) {
        boolean success = false;

        return success;
    }
}
