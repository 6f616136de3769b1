package app.ui.dialog;

import java.util.HashMap;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class DialogConfig {
    public String title;
    public String url;
    public String description;

    public String fileName;
    public String downloadUrl;
    public int minVersion;
    public int maxVersion;
    public int dialogType;
    public boolean ready;
    public boolean downloaded;

    public DialogConfig(HashMap<String , String> hashMap) {
        if (hashMap != null) {
            title = getValueOr(hashMap, StringDecoder.decode(new byte[]{}, 72), "");
            fileName = getValueOr(hashMap, StringDecoder2.decode(new byte[]{}, 129), "");
            description = getValueOr(hashMap, StringDecoder2.decode(new byte[]{}, 131), "");
            url = getValueOr(hashMap, StringDecoder.decode(new byte[]{}, 96), "");


            downloadUrl = getValueOr(hashMap, StringDecoder.decode(new byte[]{}, 61), "");
            minVersion = Integer.parseInt(getValueOr(hashMap, StringDecoder2.decode(new byte[]{}, 119), StringDecoder2.decode(new byte[]{}, 137)));
            maxVersion = Integer.parseInt(getValueOr(hashMap, StringDecoder2.decode(new byte[]{}, 212), StringDecoder2.decode(new byte[]{}, 97)));
            dialogType = Integer.parseInt(getValueOr(hashMap, StringDecoder2.decode(new byte[]{}, 239), StringDecoder.decode(new byte[]{}, 3)));

        }
    }

    public final String getValueOr(HashMap<String , String> hashMap, String key, String defaultStr) {
        return hashMap.containsKey(key) ? hashMap.get(key) : defaultStr;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isReady() {
        return this.ready;
    }

    public boolean isDownloaded() {
        return this.downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getMinVersion() {
        return minVersion;
    }

    public int getMaxVersion() {
        return maxVersion;
    }

    public int getDialogType() {
        return dialogType;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public void setDelay(long i) {
    }

    public String getFileName() {
        return fileName;
    }
}
