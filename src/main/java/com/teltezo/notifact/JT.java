/*
 * Sums two ints through a single static method.
 */
package com.teltezo.notifact;

public class JT {

    public static int Add(int a, int b) {
        // Overflow wraps silently, so Integer.MAX_VALUE + 1 yields Integer.MIN_VALUE.
        return a + b;
    }
}
