/*
 * A broadcast receiver that branches on the JPush intent action. A registration forwards the ID to
 * the Unity object PushMessageTool through BindCallBack, and a notification tap relaunches
 * MainActivity with the push extras. The other actions are only logged. Any exception during
 * handling is caught and discarded, so a null extras bundle ends the call silently.
 */
package com.dordenix.dmw;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {

    private static String TAG = "Push";

    /**
     * Logs through Logger, then passes the string to UnityPlayer.UnitySendMessage, which addresses
     * a Unity object and method by name.
     */
    public void SendMessage(String objName, String funcName, String msg) {
        String message = "SendMessage obj = " + objName + ", funcName = " + funcName + ", msg = " + msg;
        Logger.e(TAG, message);
        UnityPlayer.UnitySendMessage(objName, funcName, msg);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();

            Logger.e(TAG, "[MyReceiver] onReceive - " + intent.getAction());

            // Putting the constant first means a null action fails each comparison instead of
            // throwing.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                // regId is null if the extra is absent, and it is forwarded as is.
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.e(TAG, "[MyReceiver] 接收Registration Id : " + regId);
                SendMessage("PushMessageTool", "BindCallBack", regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.e(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.e(TAG, "[MyReceiver] 接收到推送下来的通知");
                // getInt returns 0 when the key is missing.
                int notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.e(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notificationId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                // Uses Log.e directly, so this line is written even when LOG_ENABLE is false.
                Log.e(TAG, "[MyReceiver] 用户点击打开了通知");

                //打开自定义的Activity
                Intent i = new Intent(context, MainActivity.class);
                // Copying the bundle gives MainActivity the push extras in its launch intent.
                i.putExtras(bundle);
                // NEW_TASK is required when starting an activity from a non-activity context;
                // CLEAR_TOP removes any activities above an existing MainActivity.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.getApplicationContext().startActivity(i);

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.e(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is missing.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.e(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.e(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {

        }

    }

}
