package com.vivo.unionsdk.cmd;

// Asks the service for the missed orders.
public class QueryOrderCommand extends BaseCommand {
    public QueryOrderCommand() {
        super(10012);
    }
}
