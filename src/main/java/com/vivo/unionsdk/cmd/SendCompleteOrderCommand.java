package com.vivo.unionsdk.cmd;

// Reports orders the game has delivered.
public class SendCompleteOrderCommand extends BaseCommand {
    public SendCompleteOrderCommand() {
        super(10013);
    }

    public void setParams(String orders) {
        addParam("orders", orders);
    }
}
