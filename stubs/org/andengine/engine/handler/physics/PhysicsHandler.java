// Stand-in for AndEngine GLES2 org.andengine.engine.handler.physics.PhysicsHandler: moves an entity by
// velocity, with a vertical acceleration, each tick (vy += ay*dt, then pos += v*dt).
package org.andengine.engine.handler.physics;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;

public class PhysicsHandler implements IUpdateHandler {
	private final IEntity mEntity;
	protected float mVelocityX;
	protected float mVelocityY;
	protected float mAccelerationY;

	public PhysicsHandler(final IEntity pEntity) {
		mEntity = pEntity;
	}

	public IEntity getEntity() {
		return mEntity;
	}

	public float getVelocityX() {
		return mVelocityX;
	}

	public float getVelocityY() {
		return mVelocityY;
	}

	public void setVelocityX(final float pVelocityX) {
		mVelocityX = pVelocityX;
	}

	public void setVelocityY(final float pVelocityY) {
		mVelocityY = pVelocityY;
	}

	public void setAccelerationY(final float pAccelerationY) {
		mAccelerationY = pAccelerationY;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		onUpdate(pSecondsElapsed, mEntity);
	}

	protected void onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		// Only the Y acceleration is applied here; AndEngine's handler also applies an X
		// acceleration and an angular velocity, and does nothing while it is disabled.
		mVelocityY += mAccelerationY * pSecondsElapsed;
		if (mVelocityX != 0 || mVelocityY != 0) {
			pEntity.setPosition(pEntity.getX() + mVelocityX * pSecondsElapsed, pEntity.getY() + mVelocityY * pSecondsElapsed);
		}
	}

	@Override
	public void reset() {
		mVelocityX = 0;
		mVelocityY = 0;
		mAccelerationY = 0;
	}
}
