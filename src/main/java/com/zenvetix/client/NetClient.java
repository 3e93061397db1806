/*
 * Base game-network client that adds bookkeeping to every message before a subclass moves the
 * bytes. Outgoing requests pass through sendMessage, which stamps the time, identity fields
 * fetched once and the client id, calls doSend, then adjusts timers. Incoming messages pass
 * through dispatchMessage, which manages timers, stamps the receive time, updates clock offset,
 * name, id and delay figures, and then forwards the message to the one registered handler. Two
 * one-shot Timers drive a keep-alive ping and a clock-offset probe, and traffic rearms each so
 * they repeat. The client id stays 0 until a type-50 reply arrives, and until then only handshake
 * types can be sent.
 */
package com.zenvetix.client;

import com.google.protobuf.ExtensionRegistry;
import com.zenvetix.message.Body;
import com.zenvetix.message.Message;
import com.zenvetix.message.MessageProtos;
import com.zenvetix.message.NetObjectPool;
import com.zenvetix.message.RankBodyProtos;
import com.zenvetix.util.AverageHelper;
import com.zenvetix.util.DigestUtil;
import com.zenvetix.util.NetUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public abstract class NetClient {

	protected static final int CLOSE_TIME_OUT = 1000;
	protected static final int CONNECTION_TIME_OUT = 5000;
	
	public static final int IDLE_TIME_OUT = 300;
	
	/**
	 * Seconds of silence before a ping; multiplied by 1000 for the Timer delay.
	 */
	protected static final int PING_REQUEST_INTERVAL = 2;
	
	public static int RECEIVE_BUFFER_SIZE = 10 * 1024;
	public static int SEND_BUFFER_SIZE = 10 * 1024;
	
	public static int LENGHT_FIELD_LENGTH = 4;
	
	/**
	 * Seconds before the next offset probe; static and shared, it doubles after each type-20 send
	 * while below 1800, giving 1, 2, 4 … 1024, 2048 and then staying at 2048.
	 */
	protected static int TIME_OFFSET_INTERVAL = 1;
	
	public static boolean udpEnabled = false;
	public static boolean jsonFormat = false;
	
	public static boolean fullGameLogic = true;
	
	protected static NetClient sInstance = null;
	
	protected String ip = null;
	protected int port = 0;
	
	/**
	 * The -1 or null defaults below mean "not fetched yet"; sendMessage fills each from its getter
	 * on first use and reuses it afterwards.
	 */
	protected int lang = -1;
	protected int majorVersion = -1;
	protected int minorVersion = -1;
	protected String version = null;
	protected int platform = -1;
	protected String stamp = null;
	protected String cert = null;
	protected String deviceToken = null;
	protected String userToken = null;
	
	/**
	 * Built on the first protobuf parse.
	 */
	protected ExtensionRegistry extensions = null;
	
	protected boolean timeOffsetEnabled = false;
	protected boolean pingRequestEnabled = false;
	
	protected Timer pingRequestTimer = null;
	protected Timer timeOffsetTimer = null;
	
	/**
	 * Zero until a type-50 reply body carries an id; canSendMessage blocks most types while it is
	 * zero.
	 */
	protected int clientId = 0;
	protected String clientName = null;
	
	private INetClientHandler clientHandler = null;
	
	/**
	 * Milliseconds added to the local clock by currentTimeMillis; zero also counts as "not
	 * measured", which makes type-0 and type-50 replies start a probe.
	 */
	private long offsetTime = 0;
	private AverageHelper offsetAverage = null;
	
	/**
	 * Receive delay of the last reply that reached the default branch; copied as sendDelay into
	 * each outgoing non-probe message.
	 */
	private int delayTime = 0;
	private AverageHelper delayAverage = null;
	
	/**
	 * With init true, host and port come from the system properties dc.server.host and
	 * dc.server.port (default port 8900) and the shared object pool is set up; with false, ip and
	 * port stay null and 0 until init is called.
	 */
	protected NetClient(boolean init){
		if (init) {
			String ip = System.getProperty("dc.server.host", "203.0.113.10");
			
			init(ip, Integer.getInteger("dc.server.port", 8900));
			
			NetObjectPool.initInstance();
		}
	}
	
	/**
	 * Returns the static sInstance, which nothing in this class assigns.
	 */
	public static NetClient getInstance(){
		return sInstance;
	}
	
	protected void init(String ip, int port){
		this.ip = ip;
		this.port = port;
	}
	
	public int getDelayTime(){
		return delayTime;
	}
	
	/**
	 * Falls back to the last delay until the first reply creates the average.
	 */
	public int getDelayAverage(){
		return (delayAverage == null) ? delayTime : (int)(delayAverage.getAverage());
	}
	
	/**
	 * Acts only when the flag changes, so repeated enables do not stack timers.
	 */
	public synchronized void enableTimeOffset(boolean enable){
		if (timeOffsetEnabled != enable) {
			timeOffsetEnabled = enable;
			if (enable) {
				scheduleTimeOffset();
			}
			else {
				cancelTimeOffset();
			}
		}
	}
	
	public synchronized void enablePingRequest(boolean enable){
		if (pingRequestEnabled != enable) {
			pingRequestEnabled = enable;
			if (enable) {
				schedulePingRequest();
			}
			else {
				cancelPingRequest();
			}
		}
	}
	
	/**
	 * Replaces any pending ping with one that fires once after PING_REQUEST_INTERVAL seconds. The
	 * ping is itself a type-22 send, which rearms this timer when it passes canSendMessage on a
	 * live connection, so pings recur only while other traffic is quiet.
	 */
	protected synchronized void schedulePingRequest(){
		cancelPingRequest();
		pingRequestTimer = new Timer();
		final NetClient client = this;
		pingRequestTimer.schedule(
			new TimerTask(){
				@Override
				public void run() {
					// Runs on the Timer's own background thread, not the caller's.
					client.pingRequest();
				}
			}, 
			(PING_REQUEST_INTERVAL * 1000)  
		);
	}
	
	protected synchronized void cancelPingRequest(){
		if (pingRequestTimer != null) {
			pingRequestTimer.cancel();
			pingRequestTimer = null;
		}
	}
	
	/**
	 * One-shot probe after TIME_OFFSET_INTERVAL seconds; it does not cancel an existing timer, so
	 * the rearming callers cancel first.
	 */
	protected synchronized void scheduleTimeOffset(){
		timeOffsetTimer = new Timer();
		final NetClient client = this;
		timeOffsetTimer.schedule(
			new TimerTask(){
				@Override
				public void run() {
					client.timeOffset();
				}
			}, 
			(TIME_OFFSET_INTERVAL * 1000)  
		);
	}
	
	protected synchronized void cancelTimeOffset(){
		if (timeOffsetTimer != null) {
			timeOffsetTimer.cancel();
			timeOffsetTimer = null;
		}
	}
	
	public void setMessageHandler(INetClientHandler handler){
		System.out.println("setMessageHandler: " + (handler == null ? "null" : handler.getClass().getSimpleName()));
		clientHandler = handler;
	}
	
	/**
	 * Clears only when the given handler is the current one, so removing an older handler leaves a
	 * newer one in place.
	 */
	public void removeMessageHandler(INetClientHandler handler){
		System.out.println("removeMessageHandler: " + (handler == null ? "null" : handler.getClass().getSimpleName()));
		if (handler != null && handler == clientHandler) {
			clientHandler = null;
		}
	}
	
	/**
	 * Delivered as a type -1 message, which takes the default branches: it rearms the ping and
	 * feeds its receive delay into the averages. The pooled message is recycled as soon as
	 * dispatch returns.
	 */
	public void dispatchException(String e){
		Message<Body> msg = NetObjectPool.obtainMessage();
		if (msg != null) {
			msg.setType(-1);
			msg.setNotice(e);
			dispatchMessage(msg);
			NetObjectPool.recycleMessage(msg);
		}
	}
	
	/**
	 * Type 1 makes dispatchMessage turn both timers off before the handler sees it.
	 */
	public void clientClosed(){
		Message<Body> msg = NetObjectPool.obtainMessage();
		if (msg != null) {
			msg.setType(1);
			dispatchMessage(msg);
			NetObjectPool.recycleMessage(msg);
		}
	}
	
	/**
	 * Messages with a null type are dropped. Steps run in order: timers, receive time, client
	 * state, handler. So the handler already sees the updated name, id, offset and delay.
	 */
	public void dispatchMessage(Message<Body> msg){
		if (msg != null && msg.getType() != null) {
			int type = msg.getType();
			switch(type){
				case 0:
				case 11:
				case 50:
				break;
				
				// Types 1, 10, 65 and 66 stop both timers.
				case 1:
				case 10:
				case 65:
				case 66:
				enableTimeOffset(false);
				enablePingRequest(false);
				break;
				
				// A probe reply rearms the probe, keeping the offset loop running while enabled.
				case 20:
				synchronized (this) {
					if (timeOffsetEnabled) {
						cancelTimeOffset();
						scheduleTimeOffset();
					}
				}
				break;
				
				// Type 62 starts both timers.
				case 62:
				enableTimeOffset(true);
				enablePingRequest(true);
				break;
				
				// Any other incoming traffic pushes the next ping back.
				default:
				if (pingRequestEnabled) {
					cancelPingRequest();
					schedulePingRequest();
				}
				break;
			}
			
			// time offset replies are stamped with the raw local clock
			if (20 == type) {
				msg.setReceiveTimeMillis(System.currentTimeMillis());
			}
			else {
				// Other messages get server-aligned time, so their delays are measured against the
				// offset.
				msg.setReceiveTimeMillis(currentTimeMillis());
			}
			
			System.out.println("transfer delay(ms): " 
					+ type + ", ta: " + msg.getSendDelay() 
					+ ", tb: " + msg.getReceiveDelay() + ", RTT: " + msg.getRTT());
			
			switch(type){
				
				case 0:
				// On type 0, ask for the name first; once a name is known, probe the clock if no
				// offset exists yet. The type-50 name reply starts the probe in turn.
				if (fullGameLogic) {
					if (clientName == null || clientName.length() <= 0) {
						getName();
					}
					else if (0 == offsetTime) {
						timeOffset();
					}
				}
				break;
				
				case 20:
				{
					// Half the receive delay counts as the one-way trip; e.g. sendDelay 130 and
					// receiveDelay 40 give rtt 20 and offset 110 ms.
					long rtt = msg.getReceiveDelay() / 2;
					long offset = msg.getSendDelay() - rtt;
					offsetTime = offset;
					// Refreshed right after offsetTime changes.
					com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig.serverDate = com.zenvetix.en.gm.sanguo.defenderscreed.common.DateTimeRule.GetServerFormatTime();
					
					System.out.println("Time offset(ms): " 
							+ offset + ", RTT/2: " + rtt
							+ (offsetAverage == null ? "" : (", " + offsetAverage.toString())));
				}
				break;
				
				case 50:
				// The id comes from the body; clientId stays unchanged if the body or its id is
				// null.
				clientName = msg.getName();
				if (msg.getBody() != null) {
					Body b = msg.getBody();
					Integer id = b.getId();
					if (id != null) {
						clientId = id;
					}
				}
				if (0 == offsetTime) {
					timeOffset();
				}
				break;
				
				default:
				{
					int delay = msg.getReceiveDelay();
					delayTime = delay;
					if (delayAverage == null) {
						delayAverage = new AverageHelper();
					}
					delayAverage.average(delay);
					
					System.out.println("Delay(ms): " 
							+ delay + (delayAverage == null ? "" : (", " + delayAverage.toString())));
				}
				break;
			}
			
			if (clientHandler != null) {
				// Type-20 probes are handled here and never reach the handler.
				switch(type){
					case 20:
					break;
					
					default:
					clientHandler.dispatchMessage(msg);
					break;
				}
			}
		}
	}
	
	/**
	 * Handshake types 2, 5, 20, 21 and 50 may go out at any time; any other type needs a nonzero
	 * clientId, so type 63 before the name reply returns false.
	 */
	public boolean canSendMessage(int msgType){
		boolean canSend = true;
		switch(msgType){
			case 2:
			case 5:
			case 20:
			case 21:
			case 50:
			break;
			
			default:
			canSend = (clientId != 0);
			break;
		}
		return canSend;
	}
	
	/**
	 * Returns false without sending for a null, untyped or blocked message. Probes carry the raw
	 * local time so the reply can measure the offset; other messages carry adjusted time plus the
	 * last delay.
	 */
	public boolean sendMessage(Message<Body> msg){
		boolean success = false;
		if (msg != null && msg.getType() != null && canSendMessage(msg.getType())) {
			int type = msg.getType();
			if (20 == type) {
				msg.setSendTimeMillis(System.currentTimeMillis());
			}
			else {
				msg.setSendTimeMillis(currentTimeMillis());
				msg.setSendDelay(delayTime);
			}
			
			if (-1 == lang) {
				lang = getLang();
			}
			msg.setLang(lang);
			
			if (-1 == platform) {
				platform = getPlatform();
			}
			msg.setPlatform(platform);
			
			// cases fall through: each group also gets the fields of the groups below it
			switch(type){
				// E.g. type 50 carries tokens, version fields, stamp and cert; type 51 carries
				// only stamp and cert.
				case 50:
				case 200:
				if (deviceToken == null) {
					deviceToken = getDeviceToken();
				}
				msg.setDeviceId(deviceToken);
				
				if (userToken == null) {
					userToken = getUserToken();
				}
				msg.setUserToken(userToken);
				
				case 2:
				case 5:
				if (-1 == majorVersion) {
					majorVersion = getMajorVersion();
				}
				msg.setMajorVersion(majorVersion);
				
				if (-1 == minorVersion) {
					minorVersion = getMinorVersion();
				}
				msg.setMinorVersion(minorVersion);
				
				if (version == null) {
					version = getVersion();
				}
				msg.setVersion(version);
				
				case 51:
				case 52:
				case 66:
				if (stamp == null) {
					stamp = getStamp();
				}
				msg.setStamp(stamp);
				
				if (cert == null) {
					cert = getCert();
				}
				msg.setCert(cert);
				break;
				
				default:
				break;
			}
			
			// Set for every type, including 0 before the name reply.
			msg.setId(clientId);
			
			success = doSend(msg);
			
			switch(type){
				case 20:
				// Backoff for the next probe; see TIME_OFFSET_INTERVAL.
				if (TIME_OFFSET_INTERVAL < 1800) {
					TIME_OFFSET_INTERVAL *= 2;
				}
				synchronized (this) {
					if (timeOffsetEnabled) {
						cancelTimeOffset();
						scheduleTimeOffset();
					}
				}
				break;
				
				// Ending a game stops both timers once the request is passed to doSend.
				case 65:
				case 66:
				enableTimeOffset(false);
				enablePingRequest(false);
				break;
				
				default:
				synchronized (this) {
					if (pingRequestEnabled) {
						cancelPingRequest();
						schedulePingRequest();
					}
				}
				break;
			}
		}
		return success;
	}
	
	/**
	 * Stamps only time, delay and id: no lang, platform, tokens, version or cert, and no timer
	 * changes.
	 */
	public boolean sendMessageUdp(Message<Body> msg){
		boolean success = false;
		if (msg != null && msg.getType() != null && canSendMessage(msg.getType())) {
			if (20 == msg.getType()) {
				msg.setSendTimeMillis(System.currentTimeMillis());
			}
			else {
				msg.setSendTimeMillis(currentTimeMillis());
				msg.setSendDelay(delayTime);
			}
			
			msg.setId(clientId);
			
			success = doSendUdp(msg);
		}
		return success;
	}
	
	/**
	 * Equals the local clock until the first probe reply sets offsetTime.
	 */
	public long currentTimeMillis(){
		return (System.currentTimeMillis() + offsetTime);
	}
	
	/**
	 * Returns null, after printing the stack trace, when data fails to parse.
	 */
	public MessageProtos.Message messageFromProtos(byte[] data){
		if (extensions == null) {
			extensions = ExtensionRegistry.newInstance();
			registerExtensions();
		}
		MessageProtos.Message msg = null;
		try{
			msg = MessageProtos.Message.parseFrom(data, extensions);
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
		return msg;
	}
	
	/**
	 * Does nothing unless the registry exists; messageFromProtos creates it before calling this.
	 */
	public void registerExtensions(){
		if (extensions != null) {
			extensions.add(RankBodyProtos.RankBody.maxPage);
			extensions.add(RankBodyProtos.RankBody.currentPage);
			extensions.add(RankBodyProtos.RankBody.pageSize);
			extensions.add(RankBodyProtos.RankBody.pageCount);
			extensions.add(RankBodyProtos.RankBody.scores);
		}
	}
	
	public Message<Body> messageFromJson(String json){
		return Message.fromJson(json);
	}
	
	/**
	 * Defaults fetched once by sendMessage; a getter returning -1 or null is called again on every
	 * send.
	 */
	public int getLang(){
		return 0;
	}
	
	public int getMajorVersion(){
		return 1;
	}

	public int getMinorVersion(){
		return 0;
	}

	public String getVersion(){
		return "1.0";
	}

	public int getPlatform(){
		return 0;
	}

	/**
	 * Stamp and cert are digests of constant strings, so every device sends the same values.
	 */
	public String getStamp(){
		return DigestUtil.md5String("Stamp");
	}

	public String getCert(){
		return DigestUtil.md5String("Cert");
	}
	
	public String getDeviceToken(){
		return NetUtil.getMAC();
	}
	
	public String getUserToken(){
		return NetUtil.getIp();
	}
	
	/**
	 * Subclasses supply the transport; doSend and doSendUdp receive a message with all fields
	 * already stamped.
	 */
	public abstract boolean isConnected();
	
	protected abstract boolean doSend(Message<Body> msg);
	
	protected abstract boolean doSendUdp(Message<Body> msg);
	
	public abstract boolean connect();
	
	public abstract boolean close();
	
	/**
	 * Replays whatever the last sendMessage(type, body, bodies) call recorded, whether or not that
	 * call succeeded.
	 */
	public boolean sendFailMessage(){
		return sendMessage(SendMessageFailInfo.type, SendMessageFailInfo.b, SendMessageFailInfo.bs);
	}
	
	/**
	 * When disconnected it closes, reconnects and returns false without sending. Empty body lists
	 * are not attached.
	 */
	public boolean sendMessage(int type, Body b, List<Body> bs){
		boolean success = true;
		// remembered so that sendFailMessage can resend it after reconnecting
		SendMessageFailInfo.init(type, b, bs);
		if (!isConnected()) {
			success = false;
			close();
			connect();
		}
		else {
			Message<Body> msg = NetObjectPool.obtainMessage();
			if (msg != null) {
				msg.setType(type);
				if (b != null) {
					msg.setBody(b);
				}
				
				if (bs != null && bs.size() > 0) {
					msg.setBodies(bs);
				}
				
				success = sendMessage(msg);
				NetObjectPool.recycleMessage(msg);
			}
		}
		return success;
	}
	
	public boolean timeOffset(){
		return sendMessage(20, null, null);
	}
	
	public boolean getRTT(){
		return sendMessage(21, null, null);
	}
	
	public boolean pingRequest(){
		return sendMessage(22, null, null);
	}
	
	/**
	 * These reconnect without calling close first, unlike sendMessage(int, Body, List).
	 */
	public boolean clientStamp(){
		boolean success = true;
		if (!isConnected()) {
			success = false;
			connect();
		}
		else {
			success = sendMessage(5, null, null);
		}
		return success;
	}
	
	public boolean clientVersion(){
		boolean success = true;
		if (!isConnected()) {
			success = false;
			connect();
		}
		else {
			success = sendMessage(2, null, null);
		}
		return success;
	}
	
	/**
	 * Type 50; its reply sets clientName and clientId.
	 */
	public boolean getName(){
		boolean success = true;
		if (!isConnected()) {
			success = false;
			connect();
		}
		else {
			success = sendMessage(50, null, null);
		}
		return success;
	}
	
	/**
	 * Returns false for a null or unchanged name; clientName is updated before sending, even if
	 * the send then fails.
	 */
	public boolean setName(String name){
		boolean success = false;
		if (name != null && !name.equals(clientName)) {
			clientName = name;
			Message<Body> msg = NetObjectPool.obtainMessage();
			if (msg != null) {
				msg.setType(51);
				msg.setName(name);
				
				success = sendMessage(msg);
				NetObjectPool.recycleMessage(msg);
			}
		}
		return success;
	}
	
	public boolean watchGame(boolean start){
		int msgType = start ? 52 : 53;
		return sendMessage(msgType, null, null);
	}
	
	public boolean gameMatch(boolean start){
		int msgType = start ? 60 : 61;
		return sendMessage(msgType, null, null);
	}
	
	public boolean gameStart(){
		return sendMessage(62, null, null);
	}
	
	/**
	 * Single-body overloads reject null, list overloads reject null or empty lists.
	 */
	public boolean gameData(Body b){
		return (b == null) ? false : sendMessage(63, b, null);
	}
	
	public boolean gameData(List<Body> bs){
		return (bs != null && bs.size() > 0) ? sendMessage(63, null, bs) : false;
	}
	
	public boolean gameClose(){
		return sendMessage(65, null, null);
	}
	
	public boolean gameOver(boolean win){
		Body b = NetObjectPool.obtainBody();
		b.setResult(win ? 1 : 0);
		return sendMessage(66, b, null);
	}
	
	public boolean gameRetry(){
		return sendMessage(70, null, null);
	}
	
	public boolean gameRetryAgree(boolean agree){
		Body b = NetObjectPool.obtainBody();
		b.setResult(agree ? 1 : 0);
		return sendMessage(71, b, null);
	}
	
	public boolean spriteCreate(Body b){
		return (b == null) ? false : sendMessage(80, b, null);
	}
	
	public boolean spriteCreate(List<Body> bs){
		return (bs != null && bs.size() > 0) ? sendMessage(80, null, bs) : false;
	}
	
	public boolean spriteMove(Body b){
		return (b == null) ? false : sendMessage(81, b, null);
	}
	
	public boolean spriteMove(List<Body> bs){
		return (bs != null && bs.size() > 0) ? sendMessage(81, null, bs) : false;
	}
	
	public boolean antiCollide(){
		return sendMessage(90, null, null);
	}
	
	public boolean getRank(){
		return sendMessage(200, null, null);
	}
	
	public boolean getPromotion(){
		return sendMessage(202, null, null);
	}
	
	public boolean getProduct(){
		return sendMessage(203, null, null);
	}
	
	public boolean buyProduct(Body body){
		return sendMessage(203, body, null);
	}
}
