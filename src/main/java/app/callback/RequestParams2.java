package app.callback;

import java.util.HashMap;

public class RequestParams2 {
    private int code;
    private String token = "";
    private final HashMap<String, String> values = new HashMap<>();

    public RequestParams2() {
    }

    /** A social agent's answer: its code (0 when it succeeded), its token and its values (account, nickname, ...). */
    public RequestParams2(int code, String token, HashMap<String, String> values) {
        this.code = code;
        this.token = token;
        this.values.putAll(values);
    }

    /** Puts the answer's values into the given map (callers hand in a new map and read it after). */
    public void setParams(HashMap<String,String> params){
        params.putAll(values);
    }

    public int getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
