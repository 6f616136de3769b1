/*
 * Holds the connect, read and write timeouts in seconds, each 60 by default, plus a header map;
 * HttpClientManager reads the three timeouts when it builds its OkHttpClient.
 */
package app.http;

import java.util.LinkedHashMap;
import java.util.Map;

public class ApiClient
{
    public int connectTimeout = 60; // 连接超时
    /**
     * A LinkedHashMap keeps headers in the order they were put, so toString lists them in that
     * order.
     */
    public Map<String,String> headers = new LinkedHashMap<>();
    public int readTimeout = 60; // 读取超时
    public int writeTimeout = 60; // 写入超时

    @Override
    public String toString()
    {
        return i1IIiIII.ii11Ii1.ii11Ii1.ii1I1111.ii1I1111.ii1I1111_2.ii1I1111(new byte[]{}, 112) + connectTimeout
                + i1IIiIII.ii11Ii1.ii11Ii1.ii1I1111.ii1I1111.ii1I1111_2.ii1I1111(new byte[]{}, 229) + headers
                + i1IIiIII.ii11Ii1.ii11Ii1.ii1I1111.ii1I1111.ii11Ii1_2.ii1I1111(new byte[]{}, 78) + readTimeout
                + i1IIiIII.ii11Ii1.ii11Ii1.ii1I1111.ii1I1111.ii11Ii1_2.ii1I1111(new byte[]{}, 64) + writeTimeout + "}";
    }
}
