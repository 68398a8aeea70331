// Stand-in for Facebook Audience Network's BuildConfig (the app reads its DEBUG flag).
package com.facebook.ads;

public class BuildConfig {
    public static final boolean DEBUG = false;
}
