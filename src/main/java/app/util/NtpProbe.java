package app.util;

import android.os.SystemClock;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/** Asks an NTP server for the time (SNTP, RFC 4330) and keeps the answer. */
public class NtpProbe {
    private static final int NTP_PORT = 123;
    private static final long OFFSET_1900_TO_1970 = (365L * 70L + 17L) * 24L * 60L * 60L;

    private long ntpTime;
    private long ntpTimeReference;
    private long clockOffset;

    public boolean requestTime(String host, int timeoutMillis) {
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            socket.setSoTimeout(timeoutMillis);
            byte[] buffer = new byte[48];
            buffer[0] = 0x1b; // version 3, client mode
            InetAddress address = InetAddress.getByName(host);
            long requestTime = System.currentTimeMillis();
            long requestTicks = SystemClock.elapsedRealtime();
            writeTime(buffer, 40, requestTime);
            socket.send(new DatagramPacket(buffer, buffer.length, address, NTP_PORT));
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            socket.receive(response);
            long responseTicks = SystemClock.elapsedRealtime();
            long responseTime = requestTime + (responseTicks - requestTicks);
            long originateTime = readTime(buffer, 24);
            long receiveTime = readTime(buffer, 32);
            long transmitTime = readTime(buffer, 40);
            clockOffset = ((receiveTime - originateTime) + (transmitTime - responseTime)) / 2;
            long roundTrip = (responseTicks - requestTicks) - (transmitTime - receiveTime);
            ntpTime = responseTime + clockOffset;
            ntpTimeReference = responseTicks;
            return roundTrip >= 0;
        } catch (Exception e) {
            return false;
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
    }

    public long getNtpTime() {
        return ntpTime;
    }

    public long getNtpTimeReference() {
        return ntpTimeReference;
    }

    public long getClockOffset() {
        return clockOffset;
    }

    private static long read32(byte[] b, int off) {
        return ((long) (b[off] & 0xff) << 24) | ((b[off + 1] & 0xff) << 16) | ((b[off + 2] & 0xff) << 8) | (b[off + 3] & 0xff);
    }

    private static long readTime(byte[] b, int off) {
        long seconds = read32(b, off);
        long fraction = read32(b, off + 4);
        return (seconds - OFFSET_1900_TO_1970) * 1000 + (fraction * 1000L) / 0x100000000L;
    }

    private static void writeTime(byte[] b, int off, long millis) {
        long seconds = millis / 1000L + OFFSET_1900_TO_1970;
        long fraction = (millis % 1000L) * 0x100000000L / 1000L;
        for (int i = 3; i >= 0; i--) { b[off + i] = (byte) seconds; seconds >>= 8; }
        for (int i = 7; i >= 4; i--) { b[off + i] = (byte) fraction; fraction >>= 8; }
    }
}
