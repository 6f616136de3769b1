package com.vivo.unionsdk.callback;

import com.vivo.unionsdk.net.DataResult;

// Real-name state and age range from the server.
public class RealNameResult extends DataResult {
    private String realNameState;
    private String age;

    public String getRealNameState() { return realNameState; }
    public void setRealNameState(String realNameState) { this.realNameState = realNameState; }
    public String getAge() { return age; }
    public void setAge(String age) { this.age = age; }
}
