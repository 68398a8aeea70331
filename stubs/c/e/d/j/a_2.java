// Stand-in for FirebaseRemoteConfig: XML defaults plus values a test sets; a fetch brings nothing new.
package c.e.d.j;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class a_2 {
    private static a_2 instance;

    public final c.e.b.c.k.e.n e = new c.e.b.c.k.e.n();
    public final ReentrantReadWriteLock h = new ReentrantReadWriteLock();
    private final Context context;
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();

    private a_2(Context context) {
        this.context = context;
    }

    // One instance per application context, as the real one is per app.
    public static synchronized a_2 d() {
        Context context = androidx.work.StandInInitProvider.context;
        if (instance == null || instance.context != context) {
            instance = new a_2(context);
        }
        return instance;
    }

    private synchronized String value(String key) {
        return active.containsKey(key) ? active.get(key) : defaults.get(key);
    }

    public boolean b(String key) {
        String v = value(key);
        return v != null && v.trim().matches("(?i)1|true|t|yes|y|on");
    }

    public long e(String key) {
        try {
            return Long.parseLong(value(key).trim());
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    public String f(String key) {
        String v = value(key);
        return v != null ? v : "";
    }

    /**
     * Adds to the defaults already loaded, unlike Firebase Remote Config, where setting defaults
     * replaces the whole set.
     */
    public synchronized void g(int xmlRes) {
        try (XmlResourceParser p = context.getResources().getXml(xmlRes)) {
            String key = null;
            String val = null;
            for (int t = p.getEventType(); t != XmlPullParser.END_DOCUMENT; t = p.next()) {
                if (t == XmlPullParser.START_TAG && p.getName().equals("key")) {
                    key = p.nextText();
                } else if (t == XmlPullParser.START_TAG && p.getName().equals("value")) {
                    val = p.nextText();
                } else if (t == XmlPullParser.END_TAG && p.getName().equals("entry")) {
                    defaults.put(key, val != null ? val : "");
                    key = null;
                    val = null;
                }
            }
        } catch (Exception ex) {
            // A parse error throws here, while Firebase's defaults parser logs it and keeps the
            // entries read so far.
            throw new RuntimeException(ex);
        }
    }

    /**
     * The cache time is ignored and no request is made.
     */
    public c.e.b.c.o.Task<Void> a(long cacheSeconds) {
        return new c.e.b.c.o.Task<>(null, null);
    }

    public ConfigInfo c() {
        return new ConfigInfo(new ConfigSettings(e.d));
    }

    public void l() {
    }

    // A fetch brings nothing new, so there is never anything to activate.
    public boolean activate() {
        return false;
    }

    public synchronized void setValue(String key, String value) {
        active.put(key, value);
    }
}
