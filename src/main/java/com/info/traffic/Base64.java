package com.info.traffic;

/**
 * Base64 text of a recorded clip, as RecorderActivity hands it back to its caller (no line breaks).
 */
public class Base64 {

	public static String encodeBytes(byte[] source) {
		return android.util.Base64.encodeToString(source, android.util.Base64.NO_WRAP);
	}
}
