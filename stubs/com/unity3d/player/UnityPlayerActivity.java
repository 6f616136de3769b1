// Stand-in for the Unity engine's host activity (com.unity3d.player.UnityPlayerActivity), which is not part of this project:
// it shows a plain UnityPlayer view (a FrameLayout with a label) in place of the game.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class UnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        TextView label = new TextView(this);
        label.setText("Unity player");
        mUnityPlayer.addView(label);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
    }
}
