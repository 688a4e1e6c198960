/*
 * Stand-in for an AppLovin SDK internal setting key (com.applovin.impl.sdk.b.c), which no registry
 * serves: a named setting with its default value.
 */
package com.applovin.impl.sdk.b;

public class c<T> {
    public final String name;
    public final T defaultValue;

    public c(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public static <T> c<T> a(String name, T defaultValue) {
        return new c<>(name, defaultValue);
    }
}
