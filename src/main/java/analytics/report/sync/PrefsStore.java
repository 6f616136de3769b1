package analytics.report.sync;

import android.content.Context;

import app.util.MmkvStore;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class PrefsStore {
    public static PrefsStore instance;

    public static PrefsStore getInstance(Context ctx) {
        if (instance == null) {
            instance = new PrefsStore();
        }
        return instance;
    }

    public void saveString(String value) {
        MmkvStore.putString(
                StringDecoder2.decode(new byte[]{}, 46), "" + value);
    }

    public String loadString() {
        return MmkvStore.getString(
                StringDecoder2.decode(new byte[]{}, 42), "");
    }

    public void saveSecondString(String value) {
        MmkvStore.putString(
                StringDecoder2.decode(new byte[]{}, 199), "" + value);
    }

    public String loadSecondString() {
        return MmkvStore.getString(
                StringDecoder.decode(new byte[]{}, 195), "");
    }

    public void saveInt(int value) {
        MmkvStore.putString(
                StringDecoder2.decode(new byte[]{}, 35), "" + value);
    }
}
