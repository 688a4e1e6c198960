/*
 * Static constants for the result screen class and the ad and tracking identifiers, declared in a
 * subclass of AdManager.
 */
package net.dalterel.pstemp.contents;

import net.dalterel.pstemp.activities.main.ResultActivity;

import unnamed.AdManager;

public class ConstChild extends AdManager{
    public static final Class RESULT_CLASS =  ResultActivity.class;

    public static final String NEND_API_KEY = "xx";

    public static final int NEND_SPOT_ID = 0;

    public static final String TRACKING_ID = "UA-00000000-0";


}
