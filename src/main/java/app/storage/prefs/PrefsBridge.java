/*
 * Maps small integer setting ids to MMKV keys and reads or writes them. Ids 12 and 23 hold ints.
 * Ids 19–22, 24 and 25 hold byte arrays, which are turned into strings for storage and back into
 * bytes when read. Unknown ids read as 0 or an empty array, and writes to them are ignored.
 */
package app.storage.prefs;

import android.content.Context;

import com.reyun.tracking.utils.az;

import app.util.MmkvStore;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public final class PrefsBridge {
    /**
     * Any exception during the read is caught and logged, and the default 0 is returned, so
     * callers never see a storage failure.
     */
    public static int getIntSetting(int key) {
        int value = 0;
        try {
            String mmkvKey;
            if (key == 12) {
                mmkvKey = StringDecoder2.decode(new byte[] {}, 208);
                value = MmkvStore.getInt(mmkvKey, 0);
            } else if (key == 23) {
                mmkvKey = StringDecoder.decode(new byte[] {}, 23);
                value = MmkvStore.getInt(mmkvKey, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static byte[] getBytesSetting(int key) {
        String mmkvKey;
        switch (key) {
            case 19:
                mmkvKey = StringDecoder2.decode(new byte[] {}, 156);
                break;
            case 20:
                mmkvKey = StringDecoder2.decode(new byte[] {}, 143);
                break;
            case 21:
                mmkvKey = StringDecoder.decode(new byte[] {}, 185);
                break;
            case 22:
                mmkvKey = StringDecoder2.decode(new byte[] {}, 187);
                break;
            case 24:
                mmkvKey = StringDecoder2.decode(new byte[] {}, 191);
                break;
            case 25:
                mmkvKey = StringDecoder.decode(new byte[] {}, 226);
                break;
            default:
                // Unknown ids return an empty array rather than null.
                return "".getBytes();
        }
        // A missing entry is read as an empty string before conversion.
        return az.iIIii1II(MmkvStore.getString(mmkvKey, ""));
    }

    public static void initStorage(Context con) {
    }

    public static void putBytesSetting(int key, byte[] value) {
        String mmkvKey;
        switch (key) {
            case 19:
                mmkvKey = StringDecoder.decode(new byte[] {}, 25);
                break;
            case 20:
                mmkvKey = StringDecoder2.decode(new byte[] {}, 77);
                break;
            case 21:
                mmkvKey = StringDecoder.decode(new byte[] {}, 36);
                break;
            case 22:
                mmkvKey = StringDecoder2.decode(new byte[] {}, 19);
                break;
            case 24:
                mmkvKey = StringDecoder2.decode(new byte[] {}, 42);
                break;
            case 25:
                mmkvKey = StringDecoder2.decode(new byte[] {}, 157);
                break;
            default:
                return;
        }
        // The bytes are converted to a string because only string values are written here.
        MmkvStore.putString(mmkvKey, az.iiI1I1II(value));
    }

    public static void putIntSetting(int key, int value) {
        // Ids other than 12 and 23 are ignored without any error.
        if (key == 12) {
            MmkvStore.putInt(StringDecoder.decode(new byte[] {}, 34), value);
        } else if (key == 23) {
            MmkvStore.putInt(StringDecoder.decode(new byte[] {}, 24), value);
        }
    }
}
