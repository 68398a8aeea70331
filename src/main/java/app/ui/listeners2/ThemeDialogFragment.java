package app.ui.listeners2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import app.ads.AdUtils;
import com.brisalor.ufugajinamatibabu.R;

/**
 * Light / Dark choice stored under "theme_app"; MainActivity's ThemeChangeListener recreates the
 * screen on a change.
 */
public class ThemeDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String theme = AdUtils.prefs(getActivity()).getString("theme_app", "0");
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.pref_title_theme)
                .setSingleChoiceItems(R.array.pref_theme_titles, "1".equals(theme) ? 1 : 0, this)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences prefs = AdUtils.prefs(getActivity());
        String value = getResources().getStringArray(R.array.pref_theme_values)[which];
        dialog.dismiss();
        // Picking the current theme writes nothing, so the screen is not recreated.
        if (!value.equals(prefs.getString("theme_app", "0"))) {
            prefs.edit().putString("theme_app", value).apply();
        }
    }
}
