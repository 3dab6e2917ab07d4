package com.info.FireBase;

import java.util.concurrent.atomic.AtomicInteger;

/** Hands out a fresh notification id on each call. */
public class NotificationID {
    private static final AtomicInteger c = new AtomicInteger(0);

    public static int getID() {
        return c.incrementAndGet();
    }
}
