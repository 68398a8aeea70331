/*
 * Once the consent dialog has loaded, shows it through the activity's consentManager if that is
 * set; load failures are ignored. Both MainSdkInitListener and MainConsentStatusListener create
 * it.
 */
package app.ui.listeners;

import com.mopub.common.privacy.ConsentDialogListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.brisalor.ufugajinamatibabu.ui.activities.MainActivity;

public class MainConsentDialogListener implements ConsentDialogListener {

    public final MainActivity activity;

    public MainConsentDialogListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentDialogLoaded() {
        if (null != activity.consentManager) {
            activity.consentManager.showConsentDialog();
        }
    }

    @Override
    public void onConsentDialogLoadFailed(MoPubErrorCode moPubErrorCode) {
        // nothing.
    }
}
