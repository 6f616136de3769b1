package com.vivo.mobilead.request;

/** Common base of the HTTP classes: the charset request bodies are written in. */
public class BaseRequest2 {
    public String getCharset() {
        return "UTF-8";
    }
}
