/*
 * Plays the game against a MainActivity built by Robolectric. The calls property is split on |
 * into commands, and each command becomes a broadcast, a static call or a call on the activity.
 * invoke matches methods by name and argument count and converts the string arguments. After each
 * command the main looper is drained, then the result and any started activity are printed.
 */
package com.dordenix.dmw;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays the game's part. Run with
 * mvn -q test -Dtest=UnityExample -Dcalls="InitPush true|GetRegistrationID|..."
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no calls property the default "" still splits to one empty command, which finds no
        // method named "" and ends the run with NoSuchMethodException.
        for (String call : System.getProperty("calls", "").split("\\|")) {
            // Trimming first stops a space after | from giving an empty first word: "InitPush
            // true" yields words InitPush and true.
            String[] words = call.trim().split(" +");
            String[] args = Arrays.copyOfRange(words, 1, words.length);
            Object result = null;
            if (words[0].startsWith("cn.jpush.android.intent.")) {
                Intent intent = new Intent(words[0]).setPackage(activity.getPackageName());
                for (String arg : args) {
                    // The limit of 2 lets a value contain '='. An argument with no '=' has no
                    // pair[1] and throws ArrayIndexOutOfBoundsException.
                    String[] pair = arg.split("=", 2);
                    // The value picks the extra's type: true or false gives a boolean,
                    // NOTIFICATION_ID=7 gives int 7, anything else a String. Digits past int range
                    // throw NumberFormatException.
                    if (pair[1].equals("true") || pair[1].equals("false")) {
                        intent.putExtra(pair[0], Boolean.parseBoolean(pair[1]));
                    } else if (pair[1].matches("-?\\d+")) {
                        intent.putExtra(pair[0], Integer.parseInt(pair[1]));
                    } else {
                        intent.putExtra(pair[0], pair[1]);
                    }
                }
                activity.getApplicationContext().sendBroadcast(intent, Manifest.permission.JPUSH_MESSAGE);
            } else if (words[0].contains(".")) {
                // A word such as a.b.C.m splits at its last dot into class a.b.C and static method
                // m, called with no target.
                int dot = words[0].lastIndexOf('.');
                result = invoke(Class.forName(words[0].substring(0, dot)), null, words[0].substring(dot + 1), args);
            } else {
                result = invoke(MainActivity.class, activity, words[0], args);
            }
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("> " + call.trim() + " -> " + result);
            // Each call takes one started activity off Robolectric's queue, so a command that
            // starts two prints only the first here.
            Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
            if (started != null) {
                System.out.println("  started " + started.getComponent().getClassName() + " with " + started.getExtras());
            }
        }
    }

    /** Finds the method by name and number of arguments, as Unity does, and converts each argument. */
    private static Object invoke(Class<?> type, Object target, String name, String[] args) throws Exception {
        // getMethods includes inherited public methods, and the first name-and-count match wins.
        // Only boolean and int parameters are converted; any other type gets the raw String, and
        // invoke then throws IllegalArgumentException.
        for (Method method : type.getMethods()) {
            Class<?>[] params = method.getParameterTypes();
            if (method.getName().equals(name) && params.length == args.length) {
                Object[] values = new Object[args.length];
                for (int i = 0; i < args.length; i++) {
                    values[i] = params[i] == boolean.class ? Boolean.parseBoolean(args[i])
                            : params[i] == int.class ? Integer.parseInt(args[i]) : args[i];
                }
                return method.invoke(target, values);
            }
        }
        throw new NoSuchMethodException(type.getName() + "." + name);
    }
}
