/*
 * Stand-in for Firebase's instance id result, which no registry serves: the push token.
 */
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
