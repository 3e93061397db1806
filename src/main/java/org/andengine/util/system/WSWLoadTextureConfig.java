package org.andengine.util.system;

/**
 * The framework's texture loading settings, set from the graphics level.
 */
public class WSWLoadTextureConfig {
	/** Level 1 is the best graphics, 3 the lowest. */
	public static final int GPU_LOWEST = 3;

	private static boolean sLoadTextureAll = true;
	private static boolean sGPUMemoryFull = false;

	/** False on the lowest level: only the LV1 art is loaded and used. */
	public static boolean isLoadTextureAll() {
		return sLoadTextureAll;
	}

	public static boolean isGPUMemoryFull() {
		return sGPUMemoryFull;
	}

	public static void setGPUMemoryFull(boolean full) {
		sGPUMemoryFull = full;
	}

	public static void initEngineConfig(int gpuLevel) {
		sLoadTextureAll = gpuLevel < GPU_LOWEST;
	}
}
