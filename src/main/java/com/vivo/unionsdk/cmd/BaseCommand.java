package com.vivo.unionsdk.cmd;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

// A command exchanged with the login/pay service: an id and string params sent as JSON.
public abstract class BaseCommand {
    protected final int commandId;
    protected final HashMap<String, String> params = new HashMap<>();

    protected BaseCommand(int commandId) {
        this.commandId = commandId;
    }

    public int getCommandId() {
        return commandId;
    }

    public String getCommandKey() {
        return String.valueOf(commandId);
    }

    public void addParam(String key, String value) {
        if (key != null) {
            params.put(key, value);
        }
    }

    public void addParams(Map map) {
        if (map == null) {
            return;
        }
        for (Object o : map.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            addParam(String.valueOf(e.getKey()), e.getValue() == null ? null : String.valueOf(e.getValue()));
        }
    }

    public String getParam(String key) {
        return params.get(key);
    }

    public Map<String, String> getParams() {
        return params;
    }

    public String getJsonArg() {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                json.put(e.getKey(), e.getValue());
            }
        } catch (Exception e) {
            // keys are never null
        }
        return json.toString();
    }

    public void readJsonArg(String jsonArg) {
        if (jsonArg == null || jsonArg.length() == 0) {
            return;
        }
        try {
            JSONObject json = new JSONObject(jsonArg);
            java.util.Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                params.put(key, json.isNull(key) ? null : json.optString(key));
            }
        } catch (Exception e) {
            // not JSON: no params
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + commandId + ")" + params;
    }
}
