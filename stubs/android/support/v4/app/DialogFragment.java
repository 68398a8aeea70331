// Stand-in for the support library's DialogFragment: shows onCreateDialog's dialog while the fragment is started.
package android.support.v4.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

public class DialogFragment extends Fragment implements DialogInterface.OnDismissListener {

    private Dialog dialog;

    public void M0(a.b.i.a.j manager, String tag) {
        manager.fm.beginTransaction().add(this, tag).commit();
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        if (dialog == null) {
            // Always passes null, unlike the support library, which hands onCreateDialog the
            // fragment's saved state.
            dialog = onCreateDialog(null);
            View view = getView();
            if (view != null) {
                dialog.setContentView(view);
            }
            dialog.setOnDismissListener(this);
            dialog.show();
        }
    }

    @Override
    public void onDismiss(DialogInterface d) {
        if (isAdded() && !o) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismiss();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
