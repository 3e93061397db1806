package com.zenvetix.andengine.resource;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.util.WSWLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Textures, regions and fonts by name; where two loaded atlases hold a region of one name, the one
 * a scene loaded last is used. An atlas is assets/gfx/ID.png; assets/gfx/ID.json maps
 * region names to [x, y, width, height] or [x, y, width, height, tiles] (tiles side by side).
 * Without the json the whole image is one region named ID. Fonts are listed in
 * assets/font/fonts.json as id: [size, "#colour"] and share assets/font/DejaVuSans.ttf.
 */
public class ResourceManager {
	public static int totalTextureAtlasToLoad;
	public static int totalFontToLoad;
	public static int resourcesNoLoaded;

	private final Context mContext;
	private final TextureManager mTextureManager = new TextureManager();
	private final HashMap<String, ITexture> mAtlases = new HashMap<String, ITexture>();
	private final HashMap<String, HashMap<String, ITiledTextureRegion>> mAtlasRegions = new HashMap<String, HashMap<String, ITiledTextureRegion>>();
	private final HashMap<String, ITextureRegion> mRegions = new HashMap<String, ITextureRegion>();
	private final HashMap<String, ITiledTextureRegion> mTiledRegions = new HashMap<String, ITiledTextureRegion>();
	private final HashMap<String, Font> mFonts = new HashMap<String, Font>();

	public ResourceManager(Context context) {
		mContext = context;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	/** Loads the atlas once and registers its regions (again on each call); null without an image. */
	public ITexture loadAtlas(String id) {
		ITexture texture = mAtlases.get(id);
		if (texture != null) {
			register(mAtlasRegions.get(id));
			return texture;
		}
		InputStream in = null;
		try {
			in = mContext.getAssets().open("gfx/" + id + ".png");
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			texture = new BitmapTexture(bitmap);
		} catch (IOException e) {
			WSWLog.i("No texture " + id);
			return null;
		} finally {
			close(in);
		}
		HashMap<String, ITiledTextureRegion> regions = new HashMap<String, ITiledTextureRegion>();
		JsonObject index = readJson("gfx/" + id + ".json");
		if (index == null) {
			regions.put(id, tiles(texture, new int[] { 0, 0, texture.getWidth(), texture.getHeight(), 1 }));
		} else {
			for (Map.Entry<String, JsonElement> entry : index.entrySet()) {
				JsonArray a = entry.getValue().getAsJsonArray();
				int[] r = { a.get(0).getAsInt(), a.get(1).getAsInt(), a.get(2).getAsInt(), a.get(3).getAsInt(),
						a.size() > 4 ? a.get(4).getAsInt() : 1 };
				regions.put(entry.getKey(), tiles(texture, r));
			}
		}
		mAtlases.put(id, texture);
		mAtlasRegions.put(id, regions);
		register(regions);
		return texture;
	}

	private static ITiledTextureRegion tiles(ITexture texture, int[] r) {
		int tileWidth = r[2] / r[4];
		ITextureRegion[] tiles = new ITextureRegion[r[4]];
		for (int i = 0; i < tiles.length; i++) {
			tiles[i] = new TextureRegion(texture, r[0] + i * tileWidth, r[1], tileWidth, r[3]);
		}
		return new TiledTextureRegion(texture, tiles);
	}

	private void register(HashMap<String, ITiledTextureRegion> regions) {
		for (Map.Entry<String, ITiledTextureRegion> region : regions.entrySet()) {
			mTiledRegions.put(region.getKey(), region.getValue());
			mRegions.put(region.getKey(), region.getValue().getTextureRegion(0));
		}
	}

	public ITextureRegion getTextureRegion(SceneBase scene, String name) {
		return mRegions.get(name);
	}

	/** Null for a name no loaded atlas holds. */
	public ITiledTextureRegion getTiledTextureRegion(SceneBase scene, String name) {
		return mTiledRegions.get(name);
	}

	public Font getFont(SceneBase scene, String fontId) {
		Font font = mFonts.get(fontId);
		if (font == null) {
			JsonObject fonts = readJson("font/fonts.json");
			if (fonts == null || !fonts.has(fontId)) {
				return null;
			}
			JsonArray a = fonts.getAsJsonArray(fontId);
			font = new Font(Typeface.createFromAsset(mContext.getAssets(), "font/DejaVuSans.ttf"), a.get(0).getAsFloat(),
					Color.parseColor(a.get(1).getAsString()));
			mFonts.put(fontId, font);
		}
		return font;
	}

	/** Parsed assets json, or null when the file is missing. */
	public JsonObject readJson(String path) {
		InputStream in = null;
		try {
			in = mContext.getAssets().open(path);
			return JsonParser.parseReader(new InputStreamReader(in, "UTF-8")).getAsJsonObject();
		} catch (IOException e) {
			return null;
		} finally {
			close(in);
		}
	}

	private static void close(InputStream in) {
		if (in != null) {
			try {
				in.close();
			} catch (IOException e) {
			}
		}
	}
}
