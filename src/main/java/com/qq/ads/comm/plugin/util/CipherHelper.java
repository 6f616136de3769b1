/*
 * Holds values computed once at class load and forwards its string and byte methods to
 * gdtadv.getobjresult, casting the result to String or byte[]. The static block runs in order: a
 * formatted string, a string read from the GDTADManager config, then resolvedValue, which falls
 * back to a fixed decoded string when the config value is empty.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.qq.e.comm.managers.GDTADManager;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import yaq.gdtadv;

public class CipherHelper {
    private static final String formattedValue;
    private static final String configValue;

    static {
        formattedValue = String.format(StringDecoder2.decode(new byte[]{}, 78), StringDecoder2.decode(new byte[]{}, 247));
        configValue = GDTADManager.getInstance().getSM().getString(StringDecoder2.decode(new byte[]{}, 178));
        // TextUtils.isEmpty covers both a null and an empty config value, so either takes the
        // fallback.
        resolvedValue = TextUtils.isEmpty(configValue) ? StringDecoder.decode(new byte[]{-57}, 246) : configValue;
    }

    /**
     * Each forwarding method passes its own fixed number, plus any argument, to
     * gdtadv.getobjresult; the byte variants declare the javax.crypto and key exceptions.
     */
    public static String lookupString(String input) {
        return (String) gdtadv.getobjresult(176, 1, input);
    }

    private static byte[] transformBytes(byte[] data) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        return (byte[]) gdtadv.getobjresult(177, 1, new Object[]{data});
    }

    private static byte[] reverseTransformBytes(byte[] data) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        return (byte[]) gdtadv.getobjresult(179, 1, new Object[]{data});
    }

    /**
     * Assigned in the static block above; Java allows this because the assignment there uses the
     * field's simple name.
     */
    public static final String resolvedValue;

    public static String getEncodedString(String input) {
        return (String) gdtadv.getobjresult(178, 1, input);
    }

    private static String getNativeString() {
        return (String) gdtadv.getobjresult(175, 1);
    }
}
