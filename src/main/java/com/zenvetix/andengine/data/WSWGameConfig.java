package com.zenvetix.andengine.data;

/**
 * Framework settings.
 */
public class WSWGameConfig {
	/** Whether the graphics level follows the device (lowered when the GPU memory runs full). */
	public static boolean isAutoGPU = true;
}
