package app.dialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A channel's product list (fee info): items by id with price (sort order), title and url.
 */
public class XmlConfig {

    public static class ConfigItem {
        public int itemId;
        public int sortOrder;
        public String title;
        public String url;

        public ConfigItem(int itemId, int sortOrder, String title, String url) {
            this.itemId = itemId;
            this.sortOrder = sortOrder;
            this.title = title;
            this.url = url;
        }

        public int getItemId() {
            return itemId;
        }

        public int getSortOrder() {
            return sortOrder;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }

    public final List<ConfigItem> items = new ArrayList<>();

    public List<ConfigItem> getItems() {
        return items;
    }

    public ConfigItem findItem(int itemId) {
        for (ConfigItem item : items) {
            if (item.getItemId() == itemId) {
                return item;
            }
        }
        return null;
    }
}
