package app.callback;

import java.util.HashMap;

public class RequestParams2 {

    public RequestParams2() {
    }

    public void setParams(HashMap<String,String> params){
        throw null;
    }

    public int getCode() {
        throw null;
    }

    public String getToken() {
        throw null;
    }
}
