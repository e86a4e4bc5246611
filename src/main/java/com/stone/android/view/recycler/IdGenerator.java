/*
 * Hands out increasing ids starting at 1 under a class-wide lock.
 */
package com.stone.android.view.recycler;

public class IdGenerator {
    private static long counter = 0;

    public static long nextId() {
        synchronized (IdGenerator.class) {
            return ++counter;
        }
    }
}
