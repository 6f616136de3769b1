package com.qq.ads.comm.plugin.util;

import static org.junit.Assert.assertEquals;

import com.qq.e.comm.plugin.ad.AdRequestInfo;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdReportHelperTest {
    /** The report URL of a loaded ad is fetched with a GET (the response's key for it is hidden). */
    @Test
    public void adResponseReportUrlIsFetched() throws Exception {
        LinkedBlockingQueue<String> hits = new LinkedBlockingQueue<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/report?ad=7";
            AdRequestInfo request = new AdRequestInfo("1", "p1", 2, "r1", 0, false);
            AdReportHelper.reportFromJson(request, new JSONObject().put("", url));
            assertEquals("GET /report?ad=7", hits.poll(10, TimeUnit.SECONDS));
        } finally {
            server.stop(0);
        }
    }
}
