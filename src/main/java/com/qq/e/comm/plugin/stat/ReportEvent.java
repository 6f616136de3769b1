// Stand-in for the GDT ad SDK core's stats ReportEvent (the network's SDK core is not part of this project): one event with its code, duration and params.
package com.qq.e.comm.plugin.stat;

public class ReportEvent {
    final int eventId;
    long duration;
    int code;
    EventListener listener;
    ParamBuilder params;

    public ReportEvent(int eventId) {
        this.eventId = eventId;
    }

    public ReportEvent setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public ReportEvent setCode(int code) {
        this.code = code;
        return this;
    }

    public ReportEvent setListener(EventListener listener) {
        this.listener = listener;
        return this;
    }

    public ReportEvent setParams(ParamBuilder params) {
        this.params = params;
        return this;
    }

    @Override
    public String toString() {
        return "event " + eventId + " code=" + code + " duration=" + duration + " ad=" + listener + " params=" + params;
    }
}
