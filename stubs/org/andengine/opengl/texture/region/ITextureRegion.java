// Stand-in for AndEngine GLES2 org.andengine.opengl.texture.region.ITextureRegion (with the in-house
// getOrgWidth/getOrgHeight(): the art's original size): a rectangle of a texture.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public interface ITextureRegion {
	float getTextureX();

	float getTextureY();

	float getWidth();

	float getHeight();

	/** Narrows (or widens) the part of the texture that is drawn. */
	void setTextureWidth(float pTextureWidth);

	void setTextureHeight(float pTextureHeight);

	int getOrgWidth();

	int getOrgHeight();

	ITexture getTexture();
}
