// Stand-in for Firebase Remote Config's FirebaseRemoteConfigInfo.
package c.e.d.j;

public class ConfigInfo {
    public final ConfigSettings a;

    ConfigInfo(ConfigSettings settings) {
        a = settings;
    }
}
