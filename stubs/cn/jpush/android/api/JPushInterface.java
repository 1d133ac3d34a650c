// Stand-in for the JPush SDK and its push server: the device-side state is kept for real in the
// app's SharedPreferences; no server and no network.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {

    public static final String PREFERENCES = "jpush";
    private static final String REGISTRATION_ID = "registrationId";
    private static final String STOPPED = "stopped";
    public static final String SILENCE_TIME = "silenceTime";
    public static final String TAGS = "tags";

    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /**
     * Registers this install: makes its registration ID once, starts the app's push service and
     * tells the app's receiver the ID, as the SDK does once the server has registered the device.
     */
    public static void init(Context context) {
        // The ID is a random UUID made on the device and kept across calls. In the real SDK the
        // push server assigns it, so getRegistrationID stays empty until registration succeeds.
        String id = getRegistrationID(context);
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            preferences(context).edit().putString(REGISTRATION_ID, id).apply();
        }
        String pkg = context.getPackageName();
        Intent service = new Intent("cn.jiguang.user.service.action").setPackage(pkg);
        ResolveInfo info = context.getPackageManager().resolveService(service, 0);
        if (info != null) {
            context.startService(service.setClassName(pkg, info.serviceInfo.name));
        }
        log("registered " + id + ", push service " + (info == null ? "missing" : info.serviceInfo.name));
        Intent registration = new Intent("cn.jpush.android.intent.REGISTRATION").setPackage(pkg)
                .putExtra("cn.jpush.android.REGISTRATION_ID", id);
        context.sendBroadcast(registration, pkg + ".permission.JPUSH_MESSAGE");
    }

    public static void stopPush(Context context) {
        preferences(context).edit().putBoolean(STOPPED, true).apply();
        log("push stopped");
    }

    public static void resumePush(Context context) {
        preferences(context).edit().putBoolean(STOPPED, false).apply();
        log("push resumed");
    }

    public static boolean isPushStopped(Context context) {
        return preferences(context).getBoolean(STOPPED, false);
    }

    public static String getRegistrationID(Context context) {
        return preferences(context).getString(REGISTRATION_ID, "");
    }

    /** Keeps the quiet hours as "HH:mm-HH:mm". */
    public static void setSilenceTime(Context context, int startHour, int startMinute, int endHour, int endMinute) {
        String window = String.format("%02d:%02d-%02d:%02d", startHour, startMinute, endHour, endMinute);
        preferences(context).edit().putString(SILENCE_TIME, window).apply();
        log("silence time " + window);
    }

    /**
     * The new set is written and logged at once. The real SDK sends tag changes to its server and
     * later reports the result, carrying this sequence, to the app's JPushMessageReceiver.
     */
    public static void setTags(Context context, int sequence, Set<String> tags) {
        keepTags(context, sequence, "set", new HashSet<String>(tags));
    }

    public static void addTags(Context context, int sequence, Set<String> tags) {
        Set<String> kept = keptTags(context);
        kept.addAll(tags);
        keepTags(context, sequence, "add " + tags, kept);
    }

    public static void deleteTags(Context context, int sequence, Set<String> tags) {
        Set<String> kept = keptTags(context);
        kept.removeAll(tags);
        keepTags(context, sequence, "delete " + tags, kept);
    }

    public static void cleanTags(Context context, int sequence) {
        keepTags(context, sequence, "clean", new HashSet<String>());
    }

    private static Set<String> keptTags(Context context) {
        return new HashSet<String>(preferences(context).getStringSet(TAGS, new HashSet<String>()));
    }

    private static void keepTags(Context context, int sequence, String action, Set<String> tags) {
        preferences(context).edit().putStringSet(TAGS, tags).apply();
        log("sequence " + sequence + ": " + action + ", tags now " + tags);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    private static void log(String message) {
        if (debugMode) {
            Log.i("JPush", message);
        }
    }
}
