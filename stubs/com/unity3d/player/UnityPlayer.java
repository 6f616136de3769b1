// Stand-in for the Unity engine's player (com.unity3d.player.UnityPlayer), which is not part of this project:
// a plain view the host activity shows; UnitySendMessage logs every message the game would have received.
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public static final String TAG = "UnityPlayer";

    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(TAG, "UnitySendMessage(" + gameObject + ", " + method + ", " + message + ")");
    }

    public void destroy() {
        removeAllViews();
        Log.i(TAG, "destroy");
    }
}
