package app.config.pay.dialog.model;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import java.util.HashMap;

public class PayDialog {
    public final HashMap<String, String> value;

    public PayDialog(HashMap<String, String> keyValueMap) {
        this.value = keyValueMap;
    }

    public int getType() {
        return getRawValue().indexOf(StringDecoder2.decode(new byte[]{}, 137)) > 0 ? 3 : 0;
    }

    public String lookup(String key) {
        String s = value.get(key);
        if (s == null) {
            return "";
        } else {
            return s;
        }
    }

    public String getRawValue() {
        return lookup(StringDecoder.decode(new byte[]{}, 17));
    }
}
