package app.ui.worker;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class DurationFormat {
    // Splits a number of seconds into hours, minutes and remaining seconds.
    public static String formatDuration(int seconds) {
        int residuals = seconds % 3600;
        int hours = 0;
        int minutes;
        if (seconds >= 3600) {
            hours = seconds / 3600;
            if (residuals != 0) {
                if (residuals >= 60) {
                    minutes = residuals / 60;
                    residuals %= 60;
                    if (residuals == 0) {
                        residuals = 0;
                    }
                } else {
                    minutes = 0;
                }
            } else {
                residuals = 0;
                minutes = 0;
            }
        } else {
            minutes = seconds / 60;
            residuals = seconds % 60;
            if (residuals == 0) {
                residuals = 0;
            }
        }
        return hours +
                StringDecoder.decode(new byte[]{}, 178) + minutes + StringDecoder2.decode(new byte[]{}, 11) +
                residuals + StringDecoder.decode(new byte[]{}, 103);
    }
}
