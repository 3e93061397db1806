/*
 * STAND-IN for the game server that NetClientEx talks to (real address 203.0.113.15:8940, a
 * placeholder). Same transport as the client: MINA, ObjectSerializationCodecFactory framing, one
 * Gson JSON String per frame in the keys of com.zenvetix.message.Message/DCBody. It sends type 0
 * on connect and answers 50, 20, 2, 500, 203, 204 and 501-507 from the request and the player data
 * it keeps in memory per device (new players start from UserData.getDefaultUserData). Point the
 * client at it with -Ddc.server.host / -Ddc.server.port.
 */
package com.zenvetix.standin.server;

import com.zenvetix.bean.ShopRecord;
import com.zenvetix.bean.UserBattle;
import com.zenvetix.bean.UserData;
import com.zenvetix.bean.UserHero;
import com.zenvetix.bean.UserPurses;
import com.zenvetix.bean.UserSolider;
import com.zenvetix.message.Body;
import com.zenvetix.message.DCBody;
import com.zenvetix.message.DCMessage;
import com.zenvetix.message.Message;
import com.zenvetix.message.ProductBody;
import com.zenvetix.message.ShopBody;
import com.zenvetix.util.JsonUtil;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.codec.serialization.ObjectSerializationCodecFactory;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;

public class GameServerStandIn extends IoHandlerAdapter {

	/** A 505-507 with the same content within this time is a resend and is not applied again. */
	private static final long RESEND_WINDOW_MS = 30000;

	private final int requestedPort;
	private NioSocketAcceptor acceptor;

	private final Map<String, Integer> clientIds = new HashMap<String, Integer>();
	private int lastClientId = 0;
	private final Map<Integer, Player> players = new HashMap<Integer, Player>();
	private final Map<Integer, ProductBody> products = new LinkedHashMap<Integer, ProductBody>();

	/** What the server keeps per player. */
	private static class Player {
		final UserData data;
		/** 204 notices (SKU + purchase time) already credited. */
		final Set<String> purchases = new HashSet<String>();
		final Map<Integer, String> lastContent = new HashMap<Integer, String>();
		final Map<Integer, Long> lastTime = new HashMap<Integer, Long>();

		Player(int clientId) {
			data = UserData.getDefaultUserData(clientId);
		}
	}

	/** port 0 takes any free port (see getPort). */
	public GameServerStandIn(int port) {
		requestedPort = port;
		// The shop (type, SKU, amount, price; PackGold parts "1" gold and "2" tokens).
		addProduct(1, 1, "gold_small", 5000, 0.99f, null);
		addProduct(2, 1, "gold_medium", 30000, 4.99f, "+20%");
		addProduct(3, 1, "gold_large", 70000, 9.99f, "+40%");
		addProduct(4, 2, "token_small", 10, 0.99f, null);
		addProduct(5, 2, "token_medium", 60, 4.99f, "+20%");
		addProduct(6, 2, "token_large", 130, 9.99f, "+30%");
		addProduct(7, 3, "double_gold", 1, 1.99f, null);
		ProductBody pack = addProduct(8, 4, "pack_gold", 1, 9.99f, null);
		pack.getSubProducts().put("1", 50000);
		pack.getSubProducts().put("2", 50);
	}

	private ProductBody addProduct(int id, int type, String sku, int amount, float price, String description) {
		ProductBody p = new ProductBody();
		p.setId(id);
		p.setType(type);
		p.setPId(sku);
		p.setAmount(amount);
		p.setPrice(price);
		p.setCurrency_symbol("$");
		p.setDescription(description);
		p.setDescription_type(description == null ? 0 : 1);
		p.setSubProducts(new HashMap<String, Integer>());
		products.put(id, p);
		return p;
	}

	public synchronized void start() throws IOException {
		acceptor = new NioSocketAcceptor();
		acceptor.getFilterChain().addLast("myChain", new ProtocolCodecFilter(new ObjectSerializationCodecFactory()));
		acceptor.setHandler(this);
		acceptor.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort));
	}

	/** Unbinds outside the lock: unbind waits for the sessions' handlers, which may wait for it. */
	public void stop() {
		NioSocketAcceptor a;
		synchronized (this) {
			a = acceptor;
			acceptor = null;
		}
		if (a != null) {
			a.unbind();
			a.dispose(true);
		}
	}

	/** The data kept for a device (the token its 50 carried), or null. */
	public synchronized UserData getUserData(String deviceToken) {
		Integer clientId = clientIds.get(deviceToken);
		return clientId == null ? null : players.get(clientId).data;
	}

	public synchronized int getPort() {
		return acceptor == null ? requestedPort : acceptor.getLocalAddress().getPort();
	}

	@Override
	public void sessionOpened(IoSession session) {
		DCMessage hello = new DCMessage();
		hello.setType(0);
		session.write(JsonUtil.toJson(hello));
	}

	@Override
	public void messageReceived(IoSession session, Object message) {
		Message<Body> request = DCMessage.fromJson(message.toString());
		if (request == null || request.getType() == null) {
			return;
		}
		String reply;
		// Written to text inside the lock: the reply may hold the player's data.
		synchronized (this) {
			reply = JsonUtil.toJson(answer(request));
		}
		if (reply != null) {
			session.write(reply);
		}
	}

	@Override
	public void exceptionCaught(IoSession session, Throwable cause) {
		cause.printStackTrace();
	}

	/** Null for types the game does not send. */
	private DCMessage answer(Message<Body> request) {
		int type = request.getType();
		long now = System.currentTimeMillis();
		DCMessage reply = new DCMessage();
		reply.setType(type);
		reply.setId(request.getId());
		reply.setSendTimeMillis(now);
		// The request's way here; for type 20 it is server time - client send time.
		if (request.getSendTimeMillis() != null) {
			reply.setSendDelay((int) (now - request.getSendTimeMillis()));
		}
		DCBody body = new DCBody();
		body.setResult(1);
		reply.setBody(body);
		DCBody in = (request.getBody() instanceof DCBody) ? (DCBody) request.getBody() : new DCBody();

		switch (type) {
			case 50: {
				String device = request.getDeviceId();
				Integer clientId = (device == null) ? null : clientIds.get(device);
				if (clientId == null) {
					do {
						clientId = ++lastClientId;
					} while (players.containsKey(clientId));
					if (device != null) {
						clientIds.put(device, clientId);
					}
				}
				player(clientId);
				reply.setId(clientId);
				reply.setName("Player" + clientId);
				body.setId(clientId);
				break;
			}
			case 20:
				reply.setSendTimeMillis(request.getSendTimeMillis());
				break;
			case 2:
				// 3 = invalid version.
				if (request.getMajorVersion() == null || request.getMajorVersion() < 1) {
					reply.setType(3);
				}
				break;
			case 500:
				body.setUserData(player(request.getId()).data);
				break;
			case 203: {
				ShopBody shop = new ShopBody();
				shop.setCurrency(player(request.getId()).data.getToken());
				shop.setCurrency_symbol("$");
				shop.setProducts(new ArrayList<ProductBody>(products.values()));
				reply.setShopBody(shop);
				break;
			}
			case 204:
				body.setId(in.getId());
				body.setResult(buyProduct(player(request.getId()), in) ? 1 : 0);
				break;
			case 501:
			case 502:
			case 503:
				body.setId(in.getId());
				body.setResult(buyWithGoldOrTokens(player(request.getId()).data, type, in) ? 1 : 0);
				break;
			case 504:
				saveSoldiers(player(request.getId()).data, in);
				break;
			case 505:
			case 506:
			case 507: {
				Player player = player(request.getId());
				if (!isResend(player, type, in, now)) {
					if (type == 505) {
						syncLocal(player, in.getUserData());
					} else {
						if (type == 506) {
							passBattle(player.data, in);
						}
						addRewards(player.data, in.getUserData());
					}
				}
				break;
			}
			default:
				return null;
		}
		return reply;
	}

	/** An unknown id (e.g. after a restart of this server) gets a new player. */
	private Player player(Integer clientId) {
		int id = (clientId == null) ? 0 : clientId;
		Player player = players.get(id);
		if (player == null) {
			player = new Player(id);
			players.put(id, player);
		}
		return player;
	}

	private boolean isResend(Player player, int type, DCBody in, long now) {
		String content = JsonUtil.toJson(in);
		Long last = player.lastTime.get(type);
		boolean resend = content.equals(player.lastContent.get(type)) && last != null && now - last < RESEND_WINDOW_MS;
		player.lastContent.put(type, content);
		player.lastTime.put(type, now);
		return resend;
	}

	/**
	 * Store purchase (notice = SKU + time): credits the product once per notice. Empty notice:
	 * bought in the shop with tokens at the product's price.
	 */
	private boolean buyProduct(Player player, Body in) {
		ProductBody product = products.get(in.getId());
		if (product == null || in.getResult() == null || in.getResult() != 1) {
			return false;
		}
		String notice = in.getNotice();
		if (notice != null && notice.length() > 0) {
			if (player.purchases.add(notice)) {
				grant(player.data, product);
			}
			return true;
		}
		int price = product.getPrice().intValue();
		if (player.data.getToken() < price) {
			return false;
		}
		player.data.setToken(player.data.getToken() - price);
		grant(player.data, product);
		return true;
	}

	private void grant(UserData data, ProductBody product) {
		switch (product.getType()) {
			case 1:
				data.setGold(data.getGold() + product.getAmount());
				break;
			case 2:
				data.setToken(data.getToken() + product.getAmount());
				break;
			case 3:
				data.setDouble_gold(1);
				break;
			case 4:
				data.setGold(data.getGold() + product.getSubProducts().get("1"));
				data.setToken(data.getToken() + product.getSubProducts().get("2"));
				break;
			default:
				break;
		}
	}

	/**
	 * 501 purse (id) x count (type) for gold (hp); 502 level points (type) for gold (hp); 503 hero
	 * (id) for gold (type 1) or tokens (type 2) = hp. Nothing changes when the money is short.
	 */
	private boolean buyWithGoldOrTokens(UserData data, int msgType, Body in) {
		int price = (in.getHp() == null) ? 0 : Math.abs(in.getHp());
		boolean tokens = (msgType == 503 && in.getType() != null && in.getType() == 2);
		int money = tokens ? data.getToken() : data.getGold();
		if (money < price) {
			return false;
		}
		if (msgType == 501) {
			UserPurses purse = findPurse(data, in.getId());
			if (purse == null) {
				return false;
			}
			purse.setNumber(purse.getNumber() + in.getType());
		} else if (msgType == 502) {
			data.setLv_count(data.getLv_count() + in.getType());
		} else {
			UserHero hero = null;
			for (UserHero h : data.getUserHeros()) {
				if (h.getH_id().equals(in.getId())) {
					hero = h;
				}
			}
			if (hero == null) {
				return false;
			}
			hero.setIs_unlock(1);
		}
		if (tokens) {
			data.setToken(money - price);
		} else {
			data.setGold(money - price);
		}
		return true;
	}

	/** The client sends its unlocked soldiers; they replace the stored ones of the same s_id. */
	private void saveSoldiers(UserData data, DCBody in) {
		if (in.getHp() != null) {
			data.setLv_count(in.getHp());
		}
		if (in.getUserData() == null || in.getUserData().getUserSoliders() == null) {
			return;
		}
		for (UserSolider sent : in.getUserData().getUserSoliders()) {
			for (UserSolider kept : data.getUserSoliders()) {
				if (kept.getS_id().equals(sent.getS_id())) {
					kept.setIs_unlock(sent.getIs_unlock());
					kept.setLevel(sent.getLevel());
				}
			}
		}
	}

	/**
	 * Offline changes: store purchases the server has not seen (sr), tokens (t) and purses (up)
	 * spent.
	 */
	private void syncLocal(Player player, UserData changes) {
		if (changes == null) {
			return;
		}
		UserData data = player.data;
		if (changes.getShopRecords() != null) {
			for (ShopRecord record : changes.getShopRecords()) {
				ProductBody product = products.get(record.getG_id());
				if (product != null) {
					grant(data, product);
				}
			}
		}
		if (changes.getToken() != null) {
			data.setToken(data.getToken() - changes.getToken());
		}
		if (changes.getUserPurses() != null) {
			for (UserPurses used : changes.getUserPurses()) {
				UserPurses purse = findPurse(data, used.getP_id());
				if (purse != null) {
					purse.setNumber(purse.getNumber() - used.getNumber());
				}
			}
		}
	}

	/**
	 * id = battle*10+checkpoint (91 survival), hp = stars or waves, type = next checkpoint, state
	 * 91 = survival unlocked, moveState 1 = one more level point, width = soldier unlocked.
	 */
	private void passBattle(UserData data, DCBody in) {
		UserBattle battle = findBattle(data, in.getId());
		if (battle != null) {
			battle.setIs_unlock(1);
			if (in.getHp() != null && in.getHp() > battle.getScore()) {
				battle.setScore(in.getHp());
			}
		}
		// 91 is unlocked only through state, not as the checkpoint after 88.
		UserBattle next = findBattle(data, in.getType());
		if (next != null && next.getBattle_id() < 90) {
			next.setIs_unlock(1);
		}
		if (in.getState() != null && in.getState() == 91) {
			findBattle(data, 91).setIs_unlock(1);
		}
		if (in.getMoveState() != null && in.getMoveState() == 1) {
			data.setLv_count(data.getLv_count() + 1);
		}
		if (in.getWidth() != null) {
			for (UserSolider soldier : data.getUserSoliders()) {
				if (soldier.getS_id().equals(in.getWidth())) {
					soldier.setIs_unlock(1);
				}
			}
		}
	}

	/** Rewards of a battle (506) or the daily card (507): g, t and up are added. */
	private void addRewards(UserData data, UserData rewards) {
		if (rewards == null) {
			return;
		}
		if (rewards.getGold() != null) {
			data.setGold(data.getGold() + rewards.getGold());
		}
		if (rewards.getToken() != null) {
			data.setToken(data.getToken() + rewards.getToken());
		}
		if (rewards.getUserPurses() != null) {
			for (UserPurses reward : rewards.getUserPurses()) {
				UserPurses purse = findPurse(data, reward.getP_id());
				if (purse != null) {
					purse.setNumber(purse.getNumber() + reward.getNumber());
				}
			}
		}
		if (rewards.getLast_battle() != null) {
			data.setLast_battle(rewards.getLast_battle());
		}
		if (rewards.getLast_hero() != null) {
			data.setLast_hero(rewards.getLast_hero());
		}
	}

	private UserPurses findPurse(UserData data, Integer id) {
		for (UserPurses purse : data.getUserPurses()) {
			if (purse.getP_id().equals(id)) {
				return purse;
			}
		}
		return null;
	}

	private UserBattle findBattle(UserData data, Integer id) {
		for (UserBattle battle : data.getUserBattles()) {
			if (battle.getBattle_id().equals(id)) {
				return battle;
			}
		}
		return null;
	}
}
