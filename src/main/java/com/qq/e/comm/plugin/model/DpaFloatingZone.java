// Stand-in for the GDT ad SDK core's DpaFloatingZone (the network's SDK core is not part of this project): the floating zone of a
// dynamic product ad, filled field by field by its parser (x.a).
package com.qq.e.comm.plugin.model;

public class DpaFloatingZone {
    public String c;
    public String d;
    public String[] e;
    public String f;
    public String g;
    public String h;

    @Override
    public String toString() {
        return "DpaFloatingZone{c=" + c + ", d=" + d + ", f=" + f + ", g=" + g + ", h=" + h + '}';
    }
}
