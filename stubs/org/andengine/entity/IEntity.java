// Stand-in for AndEngine GLES2 org.andengine.entity.IEntity (with the in-house additions getChild(int),
// getInitialX/Y() and setChildIndex): a node of the scene tree.
package org.andengine.entity;

import android.graphics.Canvas;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.color.Color;

public interface IEntity {
	void attachChild(IEntity pEntity);

	boolean detachChild(IEntity pEntity);

	boolean detachSelf();

	void detachChildren();

	IEntity getChild(int pIndex);

	int getChildCount();

	void setChildIndex(IEntity pEntity, int pIndex);

	IEntity getParent();

	void setParent(IEntity pEntity);

	boolean hasParent();

	float getX();

	float getY();

	float getInitialX();

	float getInitialY();

	void setPosition(float pX, float pY);

	boolean isVisible();

	void setVisible(boolean pVisible);

	void setIgnoreUpdate(boolean pIgnoreUpdate);

	void registerEntityModifier(IEntityModifier pEntityModifier);

	void clearEntityModifiers();

	void registerUpdateHandler(IUpdateHandler pUpdateHandler);

	boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler);

	float getAlpha();

	void setAlpha(float pAlpha);

	void setColor(float pRed, float pGreen, float pBlue);

	void setColor(Color pColor);

	float getRotation();

	void setRotation(float pRotation);

	void setRotationCenter(float pRotationCenterX, float pRotationCenterY);

	void setScale(float pScale);

	void setScaleY(float pScaleY);

	void setScaleCenter(float pScaleCenterX, float pScaleCenterY);

	void setScaleCenterX(float pScaleCenterX);

	void setScaleCenterY(float pScaleCenterY);

	/** Maps a scene point into this entity's own coordinates (through every parent's transform). */
	float[] convertSceneToLocalCoordinates(float pX, float pY);

	/** One engine tick: modifiers, update handlers, then children (nothing while update is ignored). */
	void onUpdate(float pSecondsElapsed);

	/** Draws this entity and its children onto the canvas (nothing when invisible). */
	void draw(Canvas pCanvas);
}
