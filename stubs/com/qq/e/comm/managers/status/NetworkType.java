// Stand-in for the GDT ad SDK core's NetworkType (the network's SDK core is not part of this project).
package com.qq.e.comm.managers.status;

public enum NetworkType {
    UNKNOWN(0), WIFI(1), MOBILE(2);

    private final int connValue;

    NetworkType(int connValue) {
        this.connValue = connValue;
    }

    public int getConnValue() {
        return connValue;
    }
}
