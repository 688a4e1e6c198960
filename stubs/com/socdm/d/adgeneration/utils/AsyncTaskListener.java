/*
 * Stand-in for the Ad Generation (ADG) SDK's request callback, which no registry serves: told the
 * body of a finished request, or the exception that ended it.
 */
package com.socdm.d.adgeneration.utils;

public interface AsyncTaskListener {
    void onSuccess(Object result);

    void onError(Exception exception);
}
