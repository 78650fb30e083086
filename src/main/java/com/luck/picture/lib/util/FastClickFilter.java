/*
 * Rejects a click that arrives under 800 ms after the last accepted one; rejected clicks leave the
 * reference time unchanged.
 */
package com.luck.picture.lib.util;

public class FastClickFilter {
	private static long lastClickTime;

	public static boolean isFastClick() {
		long time = System.currentTimeMillis();
		long timerInterval = time - lastClickTime;
        if ( timerInterval < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
	}
}
