// Stand-in for AndEngine GLES2 org.andengine.opengl.texture.region.ITiledTextureRegion: a region made of
// tiles (the frames of an animation); the ITextureRegion members answer for tile 0.
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
	int getTileCount();

	ITextureRegion getTextureRegion(int pTileIndex);
}
