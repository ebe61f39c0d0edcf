// Stand-in for Amplify's rating prompt view (not served on Maven Central): an empty frame that
// can sit in a layout; nothing is ever shown in it.
package com.github.stkent.amplify.prompt;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DefaultLayoutPromptView extends FrameLayout {

    public DefaultLayoutPromptView(Context context) {
        super(context);
    }

    public DefaultLayoutPromptView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
