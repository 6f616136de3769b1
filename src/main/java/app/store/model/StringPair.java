/*
 * Holds two mutable strings, first and second, which stay null until set.
 */
package app.store.model;

import app.strings.StringDecoder;

public class StringPair {

    public String first, second; //两个初始为空的字符串

    public StringPair() {
        //无参构造函数
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getFirst() {
        return first;
    }

    @Override
    public String toString() {
        // Prints second before first, each followed by a single quote, and ends with a closing
        // brace. Null fields print as the word null.
        return StringDecoder.decode(new byte[]{}, 200) + second + '\'' + StringDecoder.decode(new byte[]{}, 104) + first + '\'' + '}';
    }
}
