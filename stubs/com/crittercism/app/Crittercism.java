package com.crittercism.app;

import android.content.Context;

/**
 * Stand-in for the Crittercism crash-reporting agent, which reports to the vendor's servers and
 * rejects the app id the app gives. It only lets the application start; nothing is reported.
 */
public class Crittercism {

    public static void initialize(Context context, String appId) {
    }
}
