/*
 * Each getter reads one key with a fixed default, and each setter writes one key through apply(),
 * which updates memory at once and writes to disk in the background. Keys tied to an id are a
 * fixed prefix with the id appended and no separator. Values saved as strings but used as numbers
 * are parsed by Integer.parseInt, so a stored non-numeric string throws NumberFormatException at
 * the reader. Several setters have no getter here and several getters no setter.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Preference helpers. Every value lives in the default shared preferences.
 */
public class AdUtils {

    public static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** "all_entries" lists every entry; any other value lists unread ones. */
    public static String getEntryFilter(Context context) {
        return prefs(context).getString("view_mode", "unread");
    }

    public static boolean isSortAscending(Context context) {
        // False when the key has never been written.
        return prefs(context).getBoolean("sort_by_date", false);
    }

    public static boolean isCompactLayout(Context context) {
        return prefs(context).getBoolean("compact_layout", false);
    }

    /**
     * Kept as a string, default "100"; AppInitializer parses it, so it must hold only digits.
     */
    public static String getMaxItems(Context context) {
        return prefs(context).getString("max_items", "100");
    }

    public static boolean isSyncEnabled(Context context) {
        return prefs(context).getBoolean("synchronization", true);
    }

    public static int getSyncInterval(Context context) {
        // Stored as a string (default "60") and parsed on every call; a value like "1h" throws.
        return Integer.parseInt(prefs(context).getString("sync_interval_minutes", "60"));
    }

    /**
     * SharedPreferences holds listeners only weakly, so the caller must keep its own reference or
     * callbacks stop; unregister needs the same object.
     */
    public static void registerPreferenceListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        prefs(context).registerOnSharedPreferenceChangeListener(listener);
    }

    public static void unregisterPreferenceListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        prefs(context).unregisterOnSharedPreferenceChangeListener(listener);
    }

    public static void saveSelectedNavItem(Context context, int itemId) {
        prefs(context).edit().putInt("nav_drawer_selected_item", itemId).apply();
    }

    public static void setShowOnboarding(Context context, boolean show) {
        prefs(context).edit().putBoolean("show_onboarding", show).apply();
    }

    /**
     * Key is "item_checked" plus the id, e.g. categoryId 12 gives "item_checked12"; isItemChecked
     * reads the same key.
     */
    public static void setItemChecked(Context context, int categoryId, boolean checked) {
        prefs(context).edit().putBoolean("item_checked" + categoryId, checked).apply();
    }

    public static boolean isItemChecked(Context context, int categoryId) {
        // Ids never written read as false.
        return prefs(context).getBoolean("item_checked" + categoryId, false);
    }

    public static void setItemPosition(Context context, int categoryId, int position) {
        prefs(context).edit().putInt("item_position" + categoryId, position).apply();
    }

    public static int getItemPosition(Context context, int categoryId) {
        // Ids never written read as position 0.
        return prefs(context).getInt("item_position" + categoryId, 0);
    }

    /**
     * Only written here; the key suffix is the list id.
     */
    public static void saveListPosition(Context context, int listId, int position) {
        prefs(context).edit().putInt("current_list_position" + listId, position).apply();
    }

    /**
     * Stored as the long passed in, with no conversion.
     */
    public static void saveLastAdShownTime(Context context, long time) {
        prefs(context).edit().putLong("interstitial_ad_last_shown", time).apply();
    }

    /** Set by the rater's "later"; cleared each time the main screen resumes. */
    public static void setRaterFlag(Context context, boolean later) {
        prefs(context).edit().putBoolean("app_rater_later", later).apply();
    }

    public static boolean hasRatedApp(Context context) {
        return prefs(context).getBoolean("has_rated_app", false);
    }

    public static void setRatedApp(Context context, boolean rated) {
        prefs(context).edit().putBoolean("has_rated_app", rated).apply();
    }

    public static String getPageToken(Context context, int typeId) {
        // Keyed per type id, e.g. typeId 3 reads "page_token3".
        return prefs(context).getString("page_token" + typeId, "");
    }

    public static void setPageToken(Context context, int typeId, String token) {
        prefs(context).edit().putString("page_token" + typeId, token).apply();
    }

    public static boolean isTypeSyncing(Context context, int typeId) {
        // Per-type flag under "type_syncing" plus the id; false until set.
        return prefs(context).getBoolean("type_syncing" + typeId, false);
    }

    public static void setTypeSyncing(Context context, int typeId, boolean syncing) {
        prefs(context).edit().putBoolean("type_syncing" + typeId, syncing).apply();
    }

    /** The YouTube search option, shared by the videos screen and the search screen. */
    public static void saveSearchOption(Context context, String option) {
        prefs(context).edit().putString("youtube_search_option", option).apply();
    }

    public static void saveSelectedOption(Context context, String option) {
        // Writes the same key as saveSearchOption, so the two calls are interchangeable.
        saveSearchOption(context, option);
    }

    public static int getSearchOption(Context context) {
        // The option is written as a string but read as an int, so only digit strings may be
        // saved; "0" when unset.
        return Integer.parseInt(prefs(context).getString("youtube_search_option", "0"));
    }

    public static boolean isYoutubeTermsAccepted(Context context) {
        // Read-only in this class; false when unset.
        return prefs(context).getBoolean("youtube_terms_and_privacy", false);
    }
}
