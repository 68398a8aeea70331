/*
 * After SDK initialization finishes, loads the consent dialog if consentManager exists and reports
 * that the dialog should be shown. MainConsentDialogListener then shows it once it has loaded.
 */
package app.ui.listeners;

import com.mopub.common.SdkInitializationListener;
import com.mopub.common.privacy.PersonalInfoManager;
import com.brisalor.ufugajinamatibabu.ui.activities.MainActivity;

public final class MainSdkInitListener implements SdkInitializationListener {

    public final MainActivity activity;

    public MainSdkInitListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInitializationFinished() {
        PersonalInfoManager consentManager = this.activity.consentManager;
        if (consentManager != null && consentManager.shouldShowConsentDialog()) {
            this.activity.consentManager.loadConsentDialog(new MainConsentDialogListener(this.activity));
        }
    }
}
