package app.report;

/** A stored order as PayManager.consumeOrderLocked hands it out (TrackingManager.queryRecord). */
public class OrderRecord {
    private final String tradeId;
    private final long orderTime;
    private final int status;
    private final int channel;
    private final String payload;

    public OrderRecord(String tradeId, long orderTime, int status, int channel, String payload) {
        this.tradeId = tradeId;
        this.orderTime = orderTime;
        this.status = status;
        this.channel = channel;
        this.payload = payload;
    }

    public String getTradeId() {
        return tradeId;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public int getStatus() {
        return status;
    }

    public int getChannel() {
        return channel;
    }

    public String getPayload() {
        return payload;
    }
}
