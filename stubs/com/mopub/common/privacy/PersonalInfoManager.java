// Stand-in for MoPub's PersonalInfoManager: no consent dialog is needed.
package com.mopub.common.privacy;

import android.os.Handler;
import android.os.Looper;

public class PersonalInfoManager {
    public boolean shouldShowConsentDialog() {
        return false;
    }

    public void loadConsentDialog(final ConsentDialogListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onConsentDialogLoaded);
    }

    public boolean showConsentDialog() {
        return false;
    }

    // The status never changes, so no listener is ever called.
    public void subscribeConsentStatusChangeListener(ConsentStatusChangeListener listener) {
    }

    public void unsubscribeConsentStatusChangeListener(ConsentStatusChangeListener listener) {
    }
}
