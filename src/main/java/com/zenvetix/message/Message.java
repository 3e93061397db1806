/*
 * Holds one message's header fields, an optional body and list of bodies, and converts between
 * this object and the protobuf form. toProtos writes only non-null fields, and fromProtos
 * overwrites only the fields the proto carries, so a null field here and an absent field there
 * mean the same thing on the wire. The timing getters combine the sender's and receiver's clocks
 * into delays and a round trip. onRecycle sets every field back to null, so a pooled instance
 * starts empty before the next fromProtos or setter calls.
 */
package com.zenvetix.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.zenvetix.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One message between client and server, sent as Gson JSON (NetClient.jsonFormat) or as
 * MessageProtos.Message. sendTimeMillis is the sender's clock; sendDelay is the transfer time of
 * the message this one answers (a type 20 reply echoes the client's sendTimeMillis and carries
 * server time - client send time). Shop products travel in shopBody, since DCMessage reads body as
 * DCBody.
 */
public class Message<T extends Body> extends NetObject {

	@Expose
	@SerializedName("i")
	private Integer id;

	@Expose
	@SerializedName("t")
	private Integer type;

	@Expose
	@SerializedName("la")
	private Integer lang;

	@Expose
	@SerializedName("mv")
	private Integer majorVersion;

	@Expose
	@SerializedName("nv")
	private Integer minorVersion;

	@Expose
	@SerializedName("v")
	private String version;

	@Expose
	@SerializedName("pf")
	private Integer platform;

	@Expose
	@SerializedName("sm")
	private Long sendTimeMillis;

	/**
	 * Set on the receiving side; with sendTimeMillis it gives getReceiveDelay, and stays null
	 * until a setter or fromProtos fills it.
	 */
	@Expose
	@SerializedName("rm")
	private Long receiveTimeMillis;

	@Expose
	@SerializedName("sd")
	private Integer sendDelay;

	/**
	 * Typed by the caller, but fromProtos fills it from NetObjectPool.newBody through an unchecked
	 * cast, so T must match what the pool makes.
	 */
	@Expose
	@SerializedName("b")
	private T body;

	@Expose
	@SerializedName("bs")
	private List<T> bodies;

	@Expose
	@SerializedName("sb")
	private ShopBody shopBody;

	@Expose
	@SerializedName("na")
	private String name;

	@Expose
	@SerializedName("no")
	private String notice;

	@Expose
	@SerializedName("dt")
	private String deviceId;

	@Expose
	@SerializedName("ut")
	private String userToken;

	@Expose
	@SerializedName("st")
	private String stamp;

	@Expose
	@SerializedName("ce")
	private String cert;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public void setLang(Integer lang) {
		this.lang = lang;
	}

	public Integer getMajorVersion() {
		return majorVersion;
	}

	public void setMajorVersion(Integer majorVersion) {
		this.majorVersion = majorVersion;
	}

	public void setMinorVersion(Integer minorVersion) {
		this.minorVersion = minorVersion;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setPlatform(Integer platform) {
		this.platform = platform;
	}

	public Long getSendTimeMillis() {
		return sendTimeMillis;
	}

	public void setSendTimeMillis(Long sendTimeMillis) {
		this.sendTimeMillis = sendTimeMillis;
	}

	public void setReceiveTimeMillis(Long receiveTimeMillis) {
		this.receiveTimeMillis = receiveTimeMillis;
	}

	/**
	 * 0 when not set.
	 */
	public int getSendDelay() {
		return (sendDelay == null) ? 0 : sendDelay;
	}

	public void setSendDelay(Integer sendDelay) {
		this.sendDelay = sendDelay;
	}

	/**
	 * receiveTimeMillis - sendTimeMillis, or 0 while either is missing.
	 */
	public int getReceiveDelay() {
		// The long difference is cast to int. Example: sent at 1000 and received at 1250 gives
		// 250; the result is negative when the receiver's clock reads earlier than the sender's.
		return (receiveTimeMillis == null || sendTimeMillis == null) ? 0
				: (int) (receiveTimeMillis - sendTimeMillis);
	}

	/**
	 * The way there (sendDelay) plus the way back (receive delay).
	 */
	public int getRTT() {
		// Example: sendDelay 120 and a receive delay of 250 give 370; with both unset it is 0.
		return getSendDelay() + getReceiveDelay();
	}

	public T getBody() {
		return body;
	}

	public void setBody(T body) {
		this.body = body;
	}

	public List<T> getBodies() {
		return bodies;
	}

	public void setBodies(List<T> bodies) {
		this.bodies = bodies;
	}

	public ShopBody getShopBody() {
		return shopBody;
	}

	public void setShopBody(ShopBody shopBody) {
		this.shopBody = shopBody;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	/**
	 * Travels as deviceToken in the proto form.
	 */
	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}

	public void setStamp(String stamp) {
		this.stamp = stamp;
	}

	public void setCert(String cert) {
		this.cert = cert;
	}

	/**
	 * Clears every field; the bodies are dropped, not recycled (SendMessageFailInfo may still hold
	 * them).
	 */
	@Override
	public void onRecycle() {
		super.onRecycle();
		id = null;
		type = null;
		lang = null;
		majorVersion = null;
		minorVersion = null;
		version = null;
		platform = null;
		sendTimeMillis = null;
		receiveTimeMillis = null;
		sendDelay = null;
		body = null;
		bodies = null;
		shopBody = null;
		name = null;
		notice = null;
		deviceId = null;
		userToken = null;
		stamp = null;
		cert = null;
	}

	/**
	 * The proto form has no shopBody.
	 */
	public MessageProtos.Message toProtos() {
		// A fresh builder each call, so nothing carries over between calls and no builder state is
		// shared.
		MessageProtos.Message.Builder b = MessageProtos.Message.newBuilder();
		if (id != null) {
			b.setId(id);
		}
		if (type != null) {
			b.setType(type);
		}
		if (lang != null) {
			b.setLang(lang);
		}
		if (majorVersion != null) {
			b.setMajorVersion(majorVersion);
		}
		if (minorVersion != null) {
			b.setMinorVersion(minorVersion);
		}
		if (version != null) {
			b.setVersion(version);
		}
		if (platform != null) {
			b.setPlatform(platform);
		}
		if (sendTimeMillis != null) {
			b.setSendTimeMillis(sendTimeMillis);
		}
		if (receiveTimeMillis != null) {
			b.setReceiveTimeMillis(receiveTimeMillis);
		}
		if (sendDelay != null) {
			b.setSendDelay(sendDelay);
		}
		if (body != null) {
			// Passing null makes the body start from its own new builder.
			b.setBody(body.toProtos(null));
		}
		if (bodies != null) {
			// Null entries are skipped, so the proto list can be shorter than bodies: [a, null, b]
			// sends two entries, and indexes after the gap shift down by one.
			for (T item : bodies) {
				if (item != null) {
					b.addBodies(item.toProtos(null));
				}
			}
		}
		if (name != null) {
			b.setName(name);
		}
		if (notice != null) {
			b.setNotice(notice);
		}
		if (deviceId != null) {
			b.setDeviceToken(deviceId);
		}
		if (userToken != null) {
			b.setUserToken(userToken);
		}
		if (stamp != null) {
			b.setStamp(stamp);
		}
		if (cert != null) {
			b.setCert(cert);
		}
		return b.build();
	}

	/**
	 * Reads the fields the proto has; bodies are made by NetObjectPool.newBody, so the pool must
	 * be initialised.
	 */
	@SuppressWarnings("unchecked")
	public void fromProtos(MessageProtos.Message m) {
		// A null proto leaves every field as it was.
		if (m == null) {
			return;
		}
		// Absent fields keep their current value, so an instance reused without onRecycle can keep
		// values from its previous message.
		if (m.hasId()) {
			id = m.getId();
		}
		if (m.hasType()) {
			type = m.getType();
		}
		if (m.hasLang()) {
			lang = m.getLang();
		}
		if (m.hasMajorVersion()) {
			majorVersion = m.getMajorVersion();
		}
		if (m.hasMinorVersion()) {
			minorVersion = m.getMinorVersion();
		}
		if (m.hasVersion()) {
			version = m.getVersion();
		}
		if (m.hasPlatform()) {
			platform = m.getPlatform();
		}
		if (m.hasSendTimeMillis()) {
			sendTimeMillis = m.getSendTimeMillis();
		}
		if (m.hasReceiveTimeMillis()) {
			receiveTimeMillis = m.getReceiveTimeMillis();
		}
		if (m.hasSendDelay()) {
			sendDelay = m.getSendDelay();
		}
		if (m.hasBody()) {
			// Each present body gets a new pool object; an earlier body reference is replaced, not
			// handed back to the pool.
			body = (T) NetObjectPool.newBody();
			body.fromProtos(m.getBody());
		}
		// The list is rebuilt only when the proto has at least one body; with zero bodies the
		// current bodies field, possibly null, stays as it was.
		if (m.getBodiesCount() > 0) {
			bodies = new ArrayList<T>();
			for (BodyProtos.Body item : m.getBodiesList()) {
				T b = (T) NetObjectPool.newBody();
				b.fromProtos(item);
				bodies.add(b);
			}
		}
		if (m.hasName()) {
			name = m.getName();
		}
		if (m.hasNotice()) {
			notice = m.getNotice();
		}
		if (m.hasDeviceToken()) {
			deviceId = m.getDeviceToken();
		}
		if (m.hasUserToken()) {
			userToken = m.getUserToken();
		}
		if (m.hasStamp()) {
			stamp = m.getStamp();
		}
		if (m.hasCert()) {
			cert = m.getCert();
		}
	}

	/**
	 * Parses with Body as the body type (DCMessage.fromJson reads DCBody).
	 */
	public static Message<Body> fromJson(String str) {
		// The anonymous TypeToken subclass keeps the generic type Message<Body> past erasure,
		// which is what lets Gson build body and bodies as Body objects.
		return JsonUtil.getJson().fromJson(str, new TypeToken<Message<Body>>() {
		}.getType());
	}

	/**
	 * Carries the notice as it is: scenes look for "SocketException" in it.
	 */
	@Override
	public String toString() {
		// The body is written as JSON through JsonUtil.
		return "Message [type=" + type + ", id=" + id + ", name=" + name + ", notice=" + notice
				+ ", body=" + JsonUtil.toJson(body) + "]";
	}
}
