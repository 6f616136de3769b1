/*
 * Detects the device vendor by matching Build.MANUFACTURER, Build.BRAND or Build.DISPLAY against
 * decoded names, ignoring case, and by reading named values through a static two-string method
 * found by reflection. invokeStaticStringMethod is that shared reflective path; hasVendorProperty,
 * hasSystemFeature and isVendorEightProperty treat a non-empty result from it as a match. No state
 * is kept, so the checks can run in any order.
 */
package com.vivo.mobilead.util.common;

import android.os.Build;
import android.text.TextUtils;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public final class DeviceUtils {
	/**
	 * Looks up a class and a static (String, String) method by decoded names and calls it with key
	 * and deft; any failure is logged, and like a null result becomes "", so callers never get
	 * null.
	 */
	public static String invokeStaticStringMethod(String key, String deft) {
		String result = null;
		try {
			Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, 145));
			String methods = StringDecoder.decode(new byte[]{}, 23);
			result = (String) clazz.getMethod(methods,
					new Class[] { String.class, String.class }).invoke(clazz, new Object[] { key, deft });

		} catch (Exception e) {
			DebugLog.logDebug(StringDecoder.decode(new byte[]{}, 240) + e);
		}
		if (result == null) {
			result = "";
		}
		return result;
	}


	public static boolean isVendorOne() {

		// Either a manufacturer or a brand match is enough.
		return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 228))
				|| Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 31));
	}

	public static boolean hasVendorProperty() {
		// Passing "" as the default makes an absent value read as false.
		return !TextUtils.isEmpty(invokeStaticStringMethod(StringDecoder2.decode(new byte[]{}, 48), ""));
	}

	public static boolean isVendorTwo() {
		if (Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 169))
				|| Build.BRAND.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 120))
				|| Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 195))) {
			return true;
		}
		return false;
	}

	public static boolean isVendorThree() {
		if (Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 80))
				|| Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 31))
				|| Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 158))) {
			return true;
		}
		return false;
	}

	public static boolean isVendorFour() {
		if (Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 128))
				|| Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 230))
				|| Build.DISPLAY.toUpperCase().contains(StringDecoder.decode(new byte[]{}, 124))) {
			return true;
		}
		return false;
	}

	public static boolean hasSystemFeature() {
		return !TextUtils.isEmpty(invokeStaticStringMethod(StringDecoder2.decode(new byte[]{}, 226), ""));
	}

	public static boolean isVendorFive() {
		if (Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 91))
				|| Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 186))) {
			return true;
		}
		return false;
	}

	public static boolean isVendorSix() {
		if (Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 131))
				|| Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 158))) {
			return true;
		}
		return false;
	}

	public static boolean isVendorSeven() {
		if (Build.MANUFACTURER.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 198))
				|| Build.BRAND.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 4))) {
			return true;
		}
		return false;
	}

	public static boolean isVendorEightProperty() {

		// The name checks run first, so the reflective lookup below only happens when none of them
		// match.
		if (Build.MANUFACTURER.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 61))
				|| Build.BRAND.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 67))
				|| Build.BRAND.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 173))) {
			return true;
		}

		return !TextUtils.isEmpty(invokeStaticStringMethod(StringDecoder2.decode(new byte[]{}, 196), ""));
	}

	public static boolean isVendorNine() {
		if (Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 148))
				|| Build.BRAND.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 139))) {
			return true;
		}
		return false;
	}

	public static boolean isManufacturerPrefixed() {
		String manu = Build.MANUFACTURER;
		// Returning early on an empty or null manufacturer keeps toLowerCase from being called on
		// null.
		if (TextUtils.isEmpty(manu)) {
			return false;
		}
		// Matches when the lowercased manufacturer contains one decoded text or starts with
		// another.
		if (manu.toLowerCase().contains(StringDecoder.decode(new byte[]{}, 255))
				|| manu.toLowerCase().startsWith(StringDecoder.decode(new byte[]{}, 34))) {
			return true;
		}
		return false;
	}

	public static boolean isVendorTen() {
		// Like the other vendor checks, a match on any one field returns true.
		if (Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 221))
				|| Build.BRAND.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 68))
				|| Build.BRAND.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 3))) {
			return true;
		}
		return false;
	}

	public static boolean isVendorEleven() {
		if (Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 139))
				|| Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 235))) {
			return true;
		}
		return false;
	}
}
