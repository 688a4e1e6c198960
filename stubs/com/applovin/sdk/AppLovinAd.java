/*
 * Stand-in for the AppLovin SDK's ad, which no registry serves: a loaded ad, identified by its id.
 */
package com.applovin.sdk;

public interface AppLovinAd {
    long getAdIdNumber();
}
