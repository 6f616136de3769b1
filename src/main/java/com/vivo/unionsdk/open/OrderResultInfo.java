package com.vivo.unionsdk.open;

// Outcome of one order, handed to VivoPayCallback and MissOrderEventHandler.
public class OrderResultInfo {
    private String cpOrderNumber;
    private String transNo;
    private String productPrice;
    private int resultCode;

    public String getCpOrderNumber() { return cpOrderNumber; }
    public String getTransNo() { return transNo; }
    public String getProductPrice() { return productPrice; }
    public int getResultCode() { return resultCode; }

    public static OrderResultInfo fromOrderResultInfo(VivoPayInfo payInfo) {
        Builder builder = new Builder().resultCode(-1);
        if (payInfo != null) {
            builder.cpOrderNumber(payInfo.getCpOrderNo()).transNo(payInfo.getTransNo()).productPrice(payInfo.getOrderAmount());
        }
        return builder.build();
    }

    @Override
    public String toString() {
        return "OrderResultInfo{cpOrderNumber=" + cpOrderNumber + ", transNo=" + transNo + ", productPrice=" + productPrice + ", resultCode=" + resultCode + "}";
    }

    public static class Builder {
        private final OrderResultInfo info = new OrderResultInfo();

        public Builder cpOrderNumber(String value) { info.cpOrderNumber = value; return this; }
        public Builder transNo(String value) { info.transNo = value; return this; }
        public Builder productPrice(String value) { info.productPrice = value; return this; }
        public Builder resultCode(int value) { info.resultCode = value; return this; }
        public OrderResultInfo build() { return info; }
    }
}
