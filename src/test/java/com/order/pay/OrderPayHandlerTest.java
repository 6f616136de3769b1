package com.order.pay;

import static org.junit.Assert.assertThrows;

import android.content.res.Resources;

import com.cyvenix.GameBridgeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.dialog.PayManager2;
import app.util.instance.InstanceProvider;

// The two-way picker, handed in as the hidden channel list would. The channels 11 and 10 that it offers are
// not in the project, and its PromptDialog looks its layout up by a hidden name.
@RunWith(RobolectricTestRunner.class)
public class OrderPayHandlerTest {
    private ActivityController<GameBridgeActivity> screen;

    @After
    public void leave() {
        screen.pause().stop().destroy();
        PayManager2.channelClassNames.clear();
        InstanceProvider.InstanceMap.instances.remove(PayManager2.class);
    }

    @Test
    public void anOrderOfTypeThirteenOpensThePickerAsFarAsItsHiddenLayout() {
        InstanceProvider.InstanceMap.instances.remove(PayManager2.class);
        PayManager2.channelClassNames.add(OrderPayHandler.class.getName());
        screen = Robolectric.buildActivity(GameBridgeActivity.class).setup();
        // the picker's layout and view names are hidden: its dialog is as far as the order gets
        assertThrows(Resources.NotFoundException.class, () -> screen.get().orderPayWithType(1, 600, 13, "gems"));
    }
}
