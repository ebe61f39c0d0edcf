// Stand-in for the AppsFlyer attribution library (an analytics service that is not rebuilt here):
// accepts ids and events and logs them.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

public class AppsFlyerLib {

    private static final AppsFlyerLib sInstance = new AppsFlyerLib();
    private final String lStrUid = UUID.randomUUID().toString();

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return sInstance;
    }

    public String getAppsFlyerUID(Context context) {
        return lStrUid;
    }

    public void setCustomerUserId(String id) {
        Log.d("AppsFlyerLib", "customer user id " + id);
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.d("AppsFlyerLib", "event " + eventName + " " + eventValues);
    }
}
