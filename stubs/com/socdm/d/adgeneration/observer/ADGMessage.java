/*
 * Stand-in for the Ad Generation (ADG) SDK's observer message, which no registry serves: a type
 * and its value, which an ADG view sends to its observers.
 */
package com.socdm.d.adgeneration.observer;

public class ADGMessage {
    public final String type;
    public final Object value;

    public ADGMessage(String type, Object value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public String toString() {
        return type + "=" + value;
    }
}
