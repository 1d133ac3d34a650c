// Stand-in for the Unity engine: a message meant for the game's C# scripts goes to the Android log.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

    /**
     * Unity hands the message to that method of that game object; here it is logged under the
     * tag Unity as gameObject.methodName(message).
     */
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("Unity", gameObject + "." + methodName + "(" + message + ")");
    }
}
