// Stand-in for the OneSignal push SDK (a push service, not rebuilt here): keeps what it is given and sends no push.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public static Context context;
    public static String appId;

    /** Initialises with the application's context. */
    public static void initWithContext(Context context) {
        OneSignal.context = context.getApplicationContext();
    }

    /** Sets the app id the pushes are sent under. */
    public static void setAppId(String appId) {
        OneSignal.appId = appId;
    }
}
