// Stand-in for the Unity engine: a plain Activity; the game's view is not rebuilt.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
