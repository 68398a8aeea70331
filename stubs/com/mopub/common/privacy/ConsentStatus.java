// Stand-in for MoPub's ConsentStatus.
package com.mopub.common.privacy;

public enum ConsentStatus {
    UNKNOWN, EXPLICIT_YES, EXPLICIT_NO
}
