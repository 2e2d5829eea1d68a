/*
 * Stand-in for the Consent SDK (not served by a registry here): called members only. The status is
 * kept in SharedPreferences and starts UNKNOWN; the request location is unknown, so
 * isRequestLocationInEeaOrUnknown() is true; an info update answers with the stored status.
 */
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
