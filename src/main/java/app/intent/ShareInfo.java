package app.intent;

/** What is shared or downloaded from a page: its address, a short text, and its image size and order. */
public class ShareInfo {
    public String url;
    public String summary;
    public int width;
    public int height;
    public int count;
    public int sortOrder;
}
