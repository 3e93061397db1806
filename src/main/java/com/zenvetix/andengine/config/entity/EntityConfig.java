package com.zenvetix.andengine.config.entity;

/**
 * One entity of a scene layout (assets/layout/SCENE.json): where it stands, what it shows, and the
 * layer it is attached to (the scene itself when parent is null).
 */
public class EntityConfig {
	private String id;
	private String parent;
	private float x;
	private float y;
	private boolean visible = true;
	private String textureRegion;
	private String font;
	private String text = "";
	private int maxLength = 500;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getParent() {
		return parent;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public boolean isVisible() {
		return visible;
	}

	public String getTextureRegion() {
		return textureRegion;
	}

	public void setTextureRegion(String textureRegion) {
		this.textureRegion = textureRegion;
	}

	public String getFont() {
		return font;
	}

	public String getText() {
		return text;
	}

	public int getMaxLength() {
		return maxLength;
	}
}
