package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.cyvenix.GameBridgeActivity;
import com.ex.xxzmc.vivo.R;
import com.vi.db.DBDebugActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashViewTest {

    @Test
    public void splashShowsItsImageAndThreeTopLeftTapsOpenTheDebugPanel() {
        ActivityController<GameBridgeActivity> controller = Robolectric.buildActivity(GameBridgeActivity.class).setup();
        GameBridgeActivity game = controller.get();
        shadowOf(game).clearNextStartedActivities();   // the consent screen on a first start
        View splash = SplashConfig.getInstance().createSimpleView(game, false);
        assertNotNull(((ImageView) splash.findViewById(R.id.splash_image)).getDrawable());

        for (int tap = 1; tap <= 3; tap++) {
            assertNull(shadowOf(game).getNextStartedActivity());
            splash.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        }
        assertEquals(DBDebugActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        controller.destroy();
    }
}
