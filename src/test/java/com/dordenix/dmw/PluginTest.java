/*
 * Drives MainActivity under Robolectric and checks what its push calls leave behind: the JPush
 * preferences file, started services and activities, and log lines captured by ShadowLog. Each
 * test builds a fresh activity and calls its public methods as the game would. It then reads state
 * back through pushState and keptTags, or searches the log with logged. Broadcasts go through
 * deliver, which drains the main looper before any assertion runs.
 */
package com.dordenix.dmw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import com.teltezo.notifact.JT;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PluginTest {

    private Application app;
    private MainActivity activity;

    @Before
    public void setUp() {
        // The flag is static, so it outlives a test. initPushWithoutDebugSilencesLogger expects
        // InitPush(false) to clear it, so it is set again before every test.
        Logger.LOG_ENABLE = true;
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Matches on a substring of any message under the tag, so ": 7" also finds a longer line that
     * holds it.
     */
    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }

    private SharedPreferences pushState() {
        return app.getSharedPreferences(JPushInterface.PREFERENCES, 0);
    }

    private Set<String> keptTags() {
        // Falls back to an empty set when no tags were ever kept, so an untouched install and a
        // cleaned one read alike.
        return pushState().getStringSet(JPushInterface.TAGS, new HashSet<String>());
    }

    private void deliver(Intent intent) {
        // Setting the package keeps the broadcast inside this app, and only receivers holding the
        // permission get it. Idling runs those receivers before the caller asserts.
        app.sendBroadcast(intent.setPackage(app.getPackageName()), Manifest.permission.JPUSH_MESSAGE);
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Registration reaches the game.
    @Test
    public void initPushStartsServiceAndHandsRegistrationIdToGame() {
        activity.InitPush(true);
        // JPushInterface.init starts whatever service the app declares for the action
        // cn.jiguang.user.service.action, so this passes only if that is PushService.
        assertEquals(PushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The registration broadcast is only queued, so the ID is checked against the log after
        // the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        String id = activity.GetRegistrationID();
        assertFalse(id.isEmpty());
        assertTrue(logged("Unity", "PushMessageTool.BindCallBack(" + id + ")"));
        assertTrue(logged("Push", "InitPush"));
    }

    @Test
    public void initPushWithoutDebugSilencesLogger() {
        activity.InitPush(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("Unity", "PushMessageTool.BindCallBack("));
        assertTrue(ShadowLog.getLogsForTag("Push").isEmpty());
    }

    @Test
    public void stopAndResumePushAreReadBackThroughIsPushEnabled() {
        assertTrue(activity.IsPushEnabled());
        activity.StopPush();
        assertFalse(activity.IsPushEnabled());
        activity.ResumePush();
        assertTrue(activity.IsPushEnabled());
    }

    @Test
    public void silenceTimeIsKept() {
        activity.SetSilenceTime(22, 30, 8, 0);
        // %02d pads each field, so 8 and 0 become 08:00.
        assertEquals("22:30-08:00", pushState().getString(JPushInterface.SILENCE_TIME, null));
    }

    @Test
    public void tagCallsChangeTheKeptSet() {
        // Expects ';' as the separator and repeats to collapse: a;b;a keeps {a, b}.
        activity.SetTags(1, "a;b;a");
        assertEquals(new HashSet<>(Arrays.asList("a", "b")), keptTags());
        activity.AddTags(2, "c");
        assertEquals(new HashSet<>(Arrays.asList("a", "b", "c")), keptTags());
        activity.DelTags(3, "a;b");
        assertEquals(new HashSet<>(Arrays.asList("c")), keptTags());
        activity.CleanTags(4);
        assertTrue(keptTags().isEmpty());
    }

    @Test
    public void whilePushIsStoppedOnlyCleanTagsChangesTheSet() {
        activity.SetTags(1, "a");
        activity.StopPush();
        // JPushInterface's tag methods never read the stopped flag. The unchanged {a} therefore
        // shows that MainActivity itself drops SetTags, AddTags and DelTags while stopped, yet
        // still lets CleanTags through.
        activity.SetTags(2, "x");
        activity.AddTags(3, "y");
        activity.DelTags(4, "a");
        assertEquals(new HashSet<>(Arrays.asList("a")), keptTags());
        activity.CleanTags(5);
        assertTrue(keptTags().isEmpty());
    }

    // MyReceiver.
    @Test
    public void notificationOpenedStartsMainActivityWithItsExtras() {
        deliver(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.EXTRA", "hello"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
        assertEquals("hello", started.getStringExtra("cn.jpush.android.EXTRA"));
    }

    @Test
    public void messageNotificationAndConnectionAreLogged() {
        deliver(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").putExtra("cn.jpush.android.MESSAGE", "hi"));
        deliver(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").putExtra("cn.jpush.android.NOTIFICATION_ID", 7));
        deliver(new Intent("cn.jpush.android.intent.CONNECTION").putExtra("cn.jpush.android.CONNECTION_CHANGE", true));
        assertTrue(logged("Push", ": hi"));
        assertTrue(logged("Push", ": 7"));
        assertTrue(logged("Push", "connected state change to true"));
    }

    @Test
    public void intentWithoutExtrasIsSwallowed() {
        // Unlike the intent init sends, this one has no cn.jpush.android.REGISTRATION_ID extra,
        // and the game must get no BindCallBack.
        deliver(new Intent("cn.jpush.android.intent.REGISTRATION"));
        assertTrue(ShadowLog.getLogsForTag("Unity").stream().noneMatch(log -> log.msg.contains("BindCallBack")));
    }

    @Test
    public void jtAddsTwoNumbers() {
        assertEquals(5, JT.Add(2, 3));
    }
}
