package app.core;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/** Starts the app as a device would (not a test: run it with the README's start command). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("launcher: " + launch.getComponent().getClassName());
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        print(root, "");
        Bitmap shot = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved: target/start.png (" + root.getWidth() + "x" + root.getHeight() + ")");
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null) { // the activity that the launcher started over itself, built as the device would
            System.out.println("started next: " + next.getComponent().getClassName());
            try {
                Activity started = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                ShadowLooper.idleMainLooper();
                print(started.getWindow().getDecorView(), "");
            } catch (Throwable e) {
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                System.out.println("it stops on " + cause);
                for (StackTraceElement at : cause.getStackTrace()) {
                    System.out.println("  at " + at);
                    if (at.getClassName().startsWith(next.getComponent().getClassName())) {
                        break;
                    }
                }
            }
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getName() + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
