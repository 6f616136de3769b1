/*
 * Holds the settings for an update dialog, filled once from a string map in the constructor and
 * read back through getters. Each field is looked up by key with getValueOr, so absent keys fall
 * back to "" or a default number. The ready and downloaded flags are not read from the map;
 * callers such as DialogRunnable set them later.
 */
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
    /**
     * Parsed with Integer.parseInt, so a value that is not a whole number makes the constructor
     * throw NumberFormatException, which nothing here catches.
     */
    public int minVersion;
    public int maxVersion;
    public int dialogType;
    /**
     * Both flags start false and change only through setReady and setDownloaded.
     */
    public boolean ready;
    public boolean downloaded;

    public DialogConfig(HashMap<String , String> values) {
        // With a null map every field keeps its Java default: strings are null, ints 0 and flags
        // false, so getters can return null.
        if (values != null) {
            title = getValueOr(values, StringDecoder.decode(new byte[]{}, 72), "");
            fileName = getValueOr(values, StringDecoder2.decode(new byte[]{}, 129), "");
            description = getValueOr(values, StringDecoder2.decode(new byte[]{}, 131), "");
            url = getValueOr(values, StringDecoder.decode(new byte[]{}, 96), "");


            downloadUrl = getValueOr(values, StringDecoder.decode(new byte[]{}, 61), "");
            minVersion = Integer.parseInt(getValueOr(values, StringDecoder2.decode(new byte[]{}, 119), StringDecoder2.decode(new byte[]{}, 137)));
            maxVersion = Integer.parseInt(getValueOr(values, StringDecoder2.decode(new byte[]{}, 212), StringDecoder2.decode(new byte[]{}, 97)));
            dialogType = Integer.parseInt(getValueOr(values, StringDecoder2.decode(new byte[]{}, 239), StringDecoder.decode(new byte[]{}, 3)));

        }
    }

    /**
     * Tests containsKey rather than the result of get, so a key present with a null value returns
     * null, not defaultValue; for example {key: null} gives null.
     */
    public final String getValueOr(HashMap<String , String> values, String key, String defaultValue) {
        return values.containsKey(key) ? values.get(key) : defaultValue;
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

    public void setDelay(long delay) {
    }

    public String getFileName() {
        return fileName;
    }
}
