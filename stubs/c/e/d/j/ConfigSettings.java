// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings.
package c.e.d.j;

public class ConfigSettings {
    public boolean a;

    ConfigSettings(boolean developerMode) {
        a = developerMode;
    }
}
