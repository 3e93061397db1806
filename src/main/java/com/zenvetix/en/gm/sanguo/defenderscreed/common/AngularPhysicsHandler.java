package com.zenvetix.en.gm.sanguo.defenderscreed.common;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.IEntity;

/**
 * A thrown arc: moves like PhysicsHandler and turns the entity to face its flight.
 */
public class AngularPhysicsHandler extends PhysicsHandler {
	private final float mSumTimes;

	/** sumTimes: the time of the whole flight. */
	public AngularPhysicsHandler(IEntity entity, float sumTimes) {
		super(entity);
		mSumTimes = sumTimes;
	}

	@Override
	protected void onUpdate(float secondsElapsed, IEntity entity) {
		super.onUpdate(secondsElapsed, entity);
		entity.setRotation((float) Math.toDegrees(Math.atan2(getVelocityY(), getVelocityX())));
	}
}
