// Stand-in for the Google Analytics hit builders (an analytics service that is not rebuilt here).
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class ScreenViewBuilder {
        public Map<String, String> build() {
            Map<String, String> lMapHit = new HashMap<String, String>();
            lMapHit.put("type", "screenview");
            return lMapHit;
        }
    }
}
