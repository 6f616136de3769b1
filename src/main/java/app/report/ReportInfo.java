package app.report;

/** A stored order in PayManager's unshipped-order list (TrackingManager.fetchRecordList): the record, its amount and extras. */
public class ReportInfo extends OrderRecord {
    private final int amount;
    private final String extra;

    public ReportInfo(String tradeId, long orderTime, int status, int channel, String payload, int amount, String extra) {
        super(tradeId, orderTime, status, channel, payload);
        this.amount = amount;
        this.extra = extra;
    }

    public int getAmount() {
        return amount;
    }

    public String getExtra() {
        return extra;
    }
}
