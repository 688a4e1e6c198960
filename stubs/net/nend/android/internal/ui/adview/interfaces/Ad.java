/*
 * Stand-in for the nend SDK's banner ad interface: the response's attributes and its loading.
 */
package net.nend.android.internal.ui.adview.interfaces;

import net.nend.android.internal.AdResponse;

public interface Ad extends AdResponse {
    String getRequestUrl();

    String getUserAgent();

    boolean isIdle();

    boolean startLoading();

    void cancelLoading();

    void setListener(AdListener listener);

    void clearListener();
}
