package com.vivo.ic.dm.config;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CaptivePortalCheckerTest {
    @Test
    public void aProbeWhoseReplyTimesOutIsSentAgain() throws Exception {
        // the probe server (its request carries a header whose hidden name is empty here, so it answers any request):
        // the first reply is slower than the probe waits, the next comes at once
        final ServerSocket server = new ServerSocket(0, 10, InetAddress.getLoopbackAddress());
        final List<Socket> probes = new ArrayList<>();
        Thread serve = new Thread(() -> {
            try {
                while (true) {
                    Socket probe = server.accept();
                    probes.add(probe);
                    if (probes.size() > 1) {
                        probe.getOutputStream().write("HTTP/1.1 204 No Content\r\nConnection: close\r\n\r\n"
                                .getBytes(StandardCharsets.US_ASCII));
                        probe.close();
                    }
                }
            } catch (IOException closed) {
                // the test is over
            }
        });
        serve.start();
        final CaptivePortalChecker checker = CaptivePortalChecker.getSecondaryInstance();
        // the probe address comes from a config key that is hidden: the checker gets the address it would give
        checker.portalUrl = "http://127.0.0.1:" + server.getLocalPort() + "/generate_204";
        final Application app = RuntimeEnvironment.getApplication();
        Thread check = new Thread(() -> checker.startCheck(app));
        check.start();
        check.join(30000);
        server.close();
        serve.join(5000);
        for (Socket probe : probes) {
            probe.close();
        }
        assertEquals(2, probes.size());
    }
}
