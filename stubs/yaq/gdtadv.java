// Stand-in for the GDT SDK's native library yaq.gdtadv (libgdtadv, not part of this project). The native side
// runs hidden routines by number; here the class-load checker's instance (155) is handed out as the native side
// does, every other routine does nothing and answers null / 0.
package yaq;

import com.qq.ads.comm.plugin.util.ClassLoadChecker;

public class gdtadv {

    public static Object getobjresult(int id, int flag, Object... args) {
        if (id == 155) {
            return ClassLoadChecker.InstanceHolder.getInstance();
        }
        return null;
    }

    public static void getVresult(int id, int flag, Object... args) {
    }

    public static int getIresult(int id, int flag, Object... args) {
        return 0;
    }
}
