/*
 * Extends the Unity player activity with public methods that forward push settings to
 * JPushInterface, always passing the application context. InitPush sets Logger's flag and calls
 * JPushInterface.init. The three tag-editing methods split a semicolon-separated string into a set
 * and send it only while push is not stopped; otherwise they log an error and send nothing.
 */
package com.dordenix.dmw;

import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.unity3d.player.UnityPlayerActivity;

import java.util.HashSet;
import java.util.Set;

public class MainActivity extends UnityPlayerActivity {

    private MainActivity mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Log.e bypasses Logger, so this line is written even when LOG_ENABLE is false.
        Log.e("Unity", "onCreate context = " + mContext.toString());
    }

    public void InitPush(boolean isDebug) {
        // Assigned before the first Logger call, so the log lines below already follow the debug
        // flag.
        Logger.LOG_ENABLE = isDebug;

        Logger.e("Push", "InitPush");
        JPushInterface.setDebugMode(isDebug);
        JPushInterface.init(getApplicationContext());
    }

    public void StopPush() {
        Logger.e("Push", "StopPush");
        JPushInterface.stopPush(getApplicationContext());
    }

    public void ResumePush() {
        Logger.e("Push", "ResumePush");
        JPushInterface.resumePush(getApplicationContext());
    }

    public boolean IsPushEnabled() {
        // True unless JPush reports push as stopped; the set, add and delete tag methods use it as
        // their gate.
        return !JPushInterface.isPushStopped(getApplicationContext());
    }

    public String GetRegistrationID() {
        return JPushInterface.getRegistrationID(getApplicationContext());
    }

    /**
     * The four values go to JPush unchecked.
     */
    public void SetSilenceTime(int startHour, int startMinutes, int endHour, int endMinutes) {
        JPushInterface.setSilenceTime(getApplicationContext(), startHour, startMinutes, endHour, endMinutes);
    }

    public void SetTags(int sequence, String tags) {
        if (IsPushEnabled()) {
            // Example: "a;b;a" gives the set {a, b}, and "a;;b" adds an empty tag, while "" gives
            // one empty tag because split returns [""]; a null tags throws NullPointerException.
            String[] arrs = tags.split(";");
            Set<String> set = new HashSet<String>();
            for (int i = 0; i < arrs.length; i++) {
                set.add(arrs[i]);
            }
            JPushInterface.setTags(getApplicationContext(), sequence, set);
        } else {
            // The tag is empty, and the message says the service is not bound; no request is sent
            // and no callback follows.
            Logger.e("", "服务未绑定");
        }
    }

    public void AddTags(int sequence, String tags) {
        if (IsPushEnabled()) {
            String[] arrs = tags.split(";");
            Set<String> set = new HashSet<String>();
            for (int i = 0; i < arrs.length; i++) {
                set.add(arrs[i]);
            }
            JPushInterface.addTags(getApplicationContext(), sequence, set);
        } else {
            Logger.e("", "服务未绑定");
        }
    }

    public void DelTags(int sequence, String tags) {
        if (IsPushEnabled()) {
            String[] arrs = tags.split(";");
            Set<String> set = new HashSet<String>();
            for (int i = 0; i < arrs.length; i++) {
                set.add(arrs[i]);
            }
            JPushInterface.deleteTags(getApplicationContext(), sequence, set);
        } else {
            Logger.e("", "服务未绑定");
        }
    }

    /**
     * Unlike the other tag methods, this one is not gated by IsPushEnabled.
     */
    public void CleanTags(int sequence) {
        JPushInterface.cleanTags(getApplicationContext(), sequence);
    }

}
