package com.vivo.unionsdk.utils;

// Ends the game process.
public class ProcessUtils {
    public static void exitGame() {
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
