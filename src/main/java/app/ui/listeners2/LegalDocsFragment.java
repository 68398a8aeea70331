/*
 * Shows the YouTube terms text. With "read_only" true it offers only OK, without a listener;
 * otherwise Accept goes to onClick and Decline only closes the dialog, storing nothing.
 */
package app.ui.listeners2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import app.ads.AdUtils;
import com.brisalor.ufugajinamatibabu.R;

/**
 * The YouTube terms and privacy text. Unless read-only it offers Accept, which stores
 * "youtube_terms_and_privacy" true (TermsPrefListener then reloads the videos).
 */
public class LegalDocsFragment extends DialogFragment implements DialogInterface.OnClickListener {

    /**
     * The flag travels in the arguments so it survives the fragment being recreated.
     */
    public static LegalDocsFragment newInstance(boolean readOnly) {
        LegalDocsFragment fragment = new LegalDocsFragment();
        Bundle args = new Bundle();
        args.putBoolean("read_only", readOnly);
        fragment.B0(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.videos_legal_docs)
                .setMessage(R.string.legal_docs_text);
        // Arguments must be set, as newInstance does; without them this read fails.
        if (getArguments().getBoolean("read_only")) {
            builder.setPositiveButton(R.string.ok, null);
        } else {
            builder.setPositiveButton(R.string.legal_docs_accept, this)
                    .setNegativeButton(R.string.legal_docs_decline, null);
        }
        return builder.create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Reached only from Accept, the one button given this listener; apply writes in the
        // background, and the change notifies preference listeners.
        AdUtils.prefs(getActivity()).edit().putBoolean("youtube_terms_and_privacy", true).apply();
    }
}
