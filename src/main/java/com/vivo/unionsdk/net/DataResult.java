package com.vivo.unionsdk.net;

// A parsed server answer: its status and data.
public class DataResult {
    private Object data;
    private int status;

    public Object getData() { return data; }
    public void setData(Object data) { this.data = data; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
}
