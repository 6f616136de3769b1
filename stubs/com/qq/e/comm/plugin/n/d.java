// Stand-in for the GDT plug-in's network exception (module not part of this project): a failed request and its code.
package com.qq.e.comm.plugin.n;

public class d extends Exception {
    private final int code;

    public d(int code, String message) {
        super(message);
        this.code = code;
    }

    public int a() {
        return code;
    }
}
