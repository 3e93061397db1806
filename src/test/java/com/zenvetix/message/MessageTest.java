/*
 * Checks the message model that both ends of the socket share. A reply carrying user data and a
 * product is written to JSON and parsed back. A failure notice must show in the text, and a
 * message's header and body must survive protobuf bytes. The protobuf test sets up the net object
 * pool first.
 */
package com.zenvetix.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenvetix.bean.UserData;
import com.zenvetix.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The message model as both ends of the socket use it. */
public class MessageTest {

	@Test
	public void userDataAndProductsParseAsTheClientReadsThem() {
		DCMessage reply = new DCMessage();
		reply.setType(500);
		DCBody body = new DCBody();
		// Default data for id 7 gives 8 heroes and 7 purses, as asserted below.
		body.setUserData(UserData.getDefaultUserData(7));
		reply.setBody(body);
		ShopBody shop = new ShopBody();
		List<ProductBody> products = new ArrayList<ProductBody>();
		// The product's short JSON keys map to getters: pi to getPId and a to getAmount.
		products.add(JsonUtil.getJson().fromJson("{\"pi\":\"gold_1\",\"t\":1,\"a\":500,\"pp\":0.99}", ProductBody.class));
		shop.setProducts(products);
		reply.setShopBody(shop);

		// fromJson returns a generic Message, so the body is cast back to DCBody to reach the user
		// data.
		Message<Body> parsed = DCMessage.fromJson(JsonUtil.toJson(reply));

		assertEquals(500, (int) parsed.getType());
		UserData data = ((DCBody) parsed.getBody()).getUserData();
		assertEquals(8, data.getUserHeros().size());
		// Entry 7 of the heroes list has hero id 8.
		assertEquals(8, (int) data.getUserHeros().get(7).getH_id());
		assertEquals(1, (int) data.getUserSoliders().get(1).getIs_unlock());
		assertEquals(7, data.getUserPurses().size());
		assertEquals("gold_1", parsed.getShopBody().getProducts().get(0).getPId());
		assertEquals(500, (int) parsed.getShopBody().getProducts().get(0).getAmount());
	}

	@Test
	public void aFailureNoticeShowsInTheText() {
		Message<Body> failure = new Message<Body>();
		failure.setType(-1);
		failure.setNotice("java.net.SocketException: Connection reset");
		// toString must include the notice so failures can be read in logs.
		assertTrue(failure.toString().contains("SocketException"));
	}

	@Test
	public void protobufKeepsTheHeaderAndTheBody() throws Exception {
		NetObjectPool.initInstance();
		Message<Body> m = new Message<Body>();
		m.setType(501);
		m.setId(3);
		m.setSendTimeMillis(123456789L);
		m.setName("Player3");
		Body body = new Body();
		body.setId(2);
		body.setType(4);
		body.setHp(300);
		body.setNotice("sku 2026-12-17 10:00:00");
		m.setBody(body);

		Message<Body> back = new Message<Body>();
		// Converting to bytes and parsing them back means every header and body field must survive
		// the real wire form.
		back.fromProtos(MessageProtos.Message.parseFrom(m.toProtos().toByteArray()));

		assertEquals(501, (int) back.getType());
		assertEquals(3, (int) back.getId());
		assertEquals(123456789L, (long) back.getSendTimeMillis());
		assertEquals("Player3", back.getName());
		assertEquals(2, (int) back.getBody().getId());
		assertEquals(4, (int) back.getBody().getType());
		assertEquals(300, (int) back.getBody().getHp());
		assertEquals("sku 2026-12-17 10:00:00", back.getBody().getNotice());
	}
}
