package com.vivo.sdkplugin.data;

import com.vivo.unionsdk.net.DataResult;

// Missed-order notice from the server.
public class MissOrderData extends DataResult {
    private String text;
    private int count;
    private String label;
    private int type;
    private String title;
    private String message;

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
}
