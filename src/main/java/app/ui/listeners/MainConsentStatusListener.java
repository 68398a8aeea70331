/*
 * On any consent change, asks the activity's consentManager whether the dialog should be shown. If
 * so, it loads the dialog with a MainConsentDialogListener, which shows it. The old status, new
 * status and flag are unused, and the check matches MainSdkInitListener.
 */
package app.ui.listeners;

import com.mopub.common.privacy.ConsentStatus;
import com.mopub.common.privacy.ConsentStatusChangeListener;
import com.mopub.common.privacy.PersonalInfoManager;
import com.brisalor.ufugajinamatibabu.ui.activities.MainActivity;

public final class MainConsentStatusListener implements ConsentStatusChangeListener {

    public final MainActivity activity;

    public MainConsentStatusListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConsentStateChange(ConsentStatus oldStatus,
                                           ConsentStatus newStatus, boolean canCollectPersonalInformation) {
        PersonalInfoManager consentManager = this.activity.consentManager;
        if (consentManager != null && consentManager.shouldShowConsentDialog()) {
            this.activity.consentManager.loadConsentDialog(new MainConsentDialogListener(this.activity));
        }
    }
}
