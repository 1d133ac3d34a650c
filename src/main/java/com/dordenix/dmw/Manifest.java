/*
 * Holds the custom JPush message permission name as a constant.
 */
package com.dordenix.dmw;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.dordenix.dmw.permission.JPUSH_MESSAGE";
    }
}
