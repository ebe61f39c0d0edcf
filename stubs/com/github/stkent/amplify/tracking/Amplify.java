// Stand-in for Amplify's prompt tracker (not served on Maven Central). The real library shows a
// rating prompt once usage thresholds are met; this one never does.
package com.github.stkent.amplify.tracking;

import com.github.stkent.amplify.prompt.DefaultLayoutPromptView;

public class Amplify {

    private static final Amplify sInstance = new Amplify();

    private Amplify() {
    }

    public static Amplify getSharedInstance() {
        return sInstance;
    }

    public void promptIfReady(DefaultLayoutPromptView promptView) {
    }
}
