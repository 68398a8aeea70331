package app.config;

import android.content.Context;

/**
 * Analytics entry point. No analytics service is built in: starting it only logs.
 */
public class Analytics {

    public enum Target { APP }

    public static Analytics instance;

    public static void init() {
        if (instance == null) {
            instance = new Analytics();
        }
    }

    public static Analytics getInstance() {
        return instance;
    }

    public void start(Context context, Target target) {
        g.a.a_2.a("Analytics started for " + target);
    }
}
