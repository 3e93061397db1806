/*
 * Robolectric tests that launch a GameHost before each test, make Parent the current scene, and
 * check framework behaviour through the names Parent records. Buttons are driven with a synthetic
 * touch-up, and scene time moves only when the host is advanced. Each test reads parent.events, so
 * any event name the framework delivers lands in that list in call order.
 */
package com.zenvetix.andengine.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.PushButton;
import com.zenvetix.en.gm.sanguo.ext.dc.GameHost;
import com.zenvetix.andengine.util.EntityUtil;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.input.touch.TouchEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Framework rules the jobs rest on: button events, push-button groups, child scenes, updates. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class FrameworkTest {
	private GameHost host;
	private Parent parent;

	/** A scene that records what the framework tells it, with a slowly moving entity. */
	public static class Parent extends SceneBase {
		/**
		 * Every onEvent name and every "stop <child>" notice lands here in arrival order; the
		 * tests compare its toString.
		 */
		final ArrayList<String> events = new ArrayList<String>();
		final Entity mover = new Entity(0, 0);

		public Parent() {
			super(false);
		}

		@Override
		public void onStart() {
			// The modifier moves mover from 0 to 100 over 10 seconds, 10 units a second, but only
			// while this scene is updated.
			getScene().attachChild(mover);
			mover.registerEntityModifier(new MoveXModifier(10, 0, 100));
		}

		@Override
		public void onEvent(String name) {
			events.add(name);
		}

		@Override
		public void onChildSceneStop(String child) {
			events.add("stop " + child);
		}
	}

	/** A popup that holds the scene below it still. */
	public static class Holder extends SceneBase {
	}

	/** A popup that keeps the scene below it running. */
	public static class Forwarder extends SceneBase {
		@Override
		public void onUpdate(float secondsElapsed) {
			super.onUpdate(secondsElapsed);
			// Passing the elapsed time on to the parent is what keeps the parent's modifiers
			// running under this popup.
			getParent().onUpdate(secondsElapsed);
		}
	}

	@Before
	public void launch() throws Exception {
		// Servers start before launch, and the current scene is read only after one advance
		// following the transition.
		host = new GameHost().startServers().launch();
		host.activity.getSceneManager().transitScene(Parent.class);
		host.advance(1);
		parent = (Parent) host.activity.getSceneManager().getCurrentScene();
		WSWAndEngineActivity.getResourceManager().loadAtlas("title");
	}

	@After
	public void stop() {
		host.stop();
	}

	private static void tap(Button button) {
		// Only a touch-up at 0,0 is sent, which is the event that onButtonUp handlers answer.
		button.getEntity().onAreaTouched(TouchEvent.obtain(0, 0, TouchEvent.ACTION_UP), 0, 0);
	}

	@Test
	public void onlyAnEnabledShownButtonFiresItsEvent() {
		Button button = EntityUtil.createButton(parent, 0, 0, "btnEasy", "go");
		tap(button);
		button.setDisable(true, false);
		tap(button);
		button.setDisable(false);
		button.hide();
		tap(button);
		button.setDisable(true);
		button.show();
		tap(button);
		assertEquals("[go, go]", parent.events.toString());
	}

	@Test
	public void aTabPushesItselfAndReleasesItsGroup() throws Exception {
		// a and b share the group "tabs"; c has no group, so a second tap on c releases it.
		parent.getEntityManager().createAll(com.google.gson.JsonParser.parseString("[" //
				+ "{type:'pushbutton',id:'a',textureRegion:'btn_sound',onButtonUp:'a',group:'tabs'}," //
				+ "{type:'pushbutton',id:'b',textureRegion:'btn_sound',onButtonUp:'b',group:'tabs'}," //
				+ "{type:'pushbutton',id:'c',textureRegion:'btn_sound',onButtonUp:'c'}]").getAsJsonArray());
		PushButton a = (PushButton) parent.getEntityManager().getEntity("a");
		PushButton b = (PushButton) parent.getEntityManager().getEntity("b");
		PushButton c = (PushButton) parent.getEntityManager().getEntity("c");
		// Trace: a pushed; b pushed and a released; b again stays pushed; c pushed; every tap
		// still records its name, giving five events.
		tap(a);
		tap(b);
		tap(b);
		tap(c);
		assertFalse(a.isPushed());
		assertTrue(b.isPushed());
		assertTrue(c.isPushed());
		tap(c);
		assertFalse(c.isPushed());
		assertEquals("[a, b, b, c, c]", parent.events.toString());
	}

	@Test
	public void aClosedChildTellsItsParentAndOnlyAForwardingChildKeepsItRunning() {
		// Holder does not forward updates, so the parent's mover stays where it was through the
		// advance.
		parent.showChildScene("FrameworkTest$Holder");
		float x = parent.mover.getX();
		host.advance(1);
		assertEquals(x, parent.mover.getX(), 0.001f);
		parent.getCurrentChildScene().showParentScene();
		// The child is named by its simple class name, without the FrameworkTest$ prefix used to
		// show it.
		assertEquals("[stop Holder]", parent.events.toString());
		parent.showChildScene("FrameworkTest$Forwarder");
		host.advance(1);
		// Forwarder passes updates on, so the mover advances at 10 units a second; more than 5
		// leaves slack.
		assertTrue(parent.mover.getX() > x + 5);
	}
}
