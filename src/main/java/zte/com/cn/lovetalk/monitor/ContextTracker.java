/*
 * Singleton holding the most recently attached context; detach clears it only when given that same
 * instance, so a late detach from an older context leaves a newer one in place.
 */
package zte.com.cn.lovetalk.monitor;

import android.content.Context;

/**
 * 记录当前的 Context
 */
public class ContextTracker {

    private static final ContextTracker instance = new ContextTracker();
    private Context current;

    public static ContextTracker getInstance() {
        return instance;
    }

    public void attach(Context context) {
        current = context;
    }

    public void detach(Context context) {
        if (current == context) {
            current = null;
        }
    }
}
