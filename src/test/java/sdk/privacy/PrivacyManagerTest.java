package sdk.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cyvenix.GameBridgeActivity;
import com.taldalor.PrivacyPolicyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.core.ActivityHolder;

@RunWith(RobolectricTestRunner.class)
public class PrivacyManagerTest {
    /** The game screen (IStart) starts first and puts the consent screen over itself until consent is given; consent is kept. */
    @Test
    public void consentShowsOverTheGameUntilAcceptedAndIsRememberedOnTheNextStart() {
        ActivityController<GameBridgeActivity> first = Robolectric.buildActivity(GameBridgeActivity.class).setup();
        GameBridgeActivity game = first.get();
        Intent consent = shadowOf(game).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), consent.getComponent().getClassName());

        PrivacyManager.getManager(game).markAccepted(); // what Accept does
        ActivityHolder holder = ActivityHolder.getAppContextHolder();
        holder.policyAccepted = false;
        holder.applicationOnCreate(RuntimeEnvironment.getApplication()); // the next start reads the kept consent
        ActivityController<GameBridgeActivity> next = Robolectric.buildActivity(GameBridgeActivity.class).setup();
        assertNull(shadowOf(next.get()).getNextStartedActivity());
        first.destroy();
        next.destroy();
    }
}
