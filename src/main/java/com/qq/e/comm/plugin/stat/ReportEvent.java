package com.qq.e.comm.plugin.stat;

/**
 * One stat event: its id, result code, duration, the ad it is about and its parameters.
 */
public class ReportEvent {
    private final int id;
    private Integer code;
    private Integer value;
    private long duration = -1;
    private EventListener listener;
    private ParamBuilder params;

    public ReportEvent(int id) {
        this.id = id;
    }

    public ReportEvent setCode(Integer code) {
        this.code = code;
        return this;
    }

    public ReportEvent setValue(Integer value) {
        this.value = value;
        return this;
    }

    public ReportEvent setDuration(long duration) {
        this.duration = duration;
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

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("event ").append(id);
        if (code != null) {
            sb.append(" code=").append(code);
        }
        if (value != null) {
            sb.append(" value=").append(value);
        }
        if (duration >= 0) {
            sb.append(" duration=").append(duration);
        }
        if (listener != null) {
            sb.append(" ad=").append(listener);
        }
        if (params != null) {
            sb.append(" params=").append(params);
        }
        return sb.toString();
    }
}
