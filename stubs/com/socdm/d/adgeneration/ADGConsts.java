/*
 * Stand-in for the Ad Generation (ADG) SDK's constants, which no registry serves: the error codes
 * an ADG view reports to its listener, and the middleware the app names (none here).
 */
package com.socdm.d.adgeneration;

public class ADGConsts {
    public enum ADGErrorCode {
        UNKNOWN,
        COMMUNICATION_ERROR,
        RECEIVED_FILLER,
        NO_AD,
        NEED_CONNECTION,
        EXCEED_LIMIT
    }

    public enum ADGMiddleware {
        NONE
    }
}
