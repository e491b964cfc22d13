// Stand-in for Google Play Billing's SkuDetails, used because the real library can't run here. The
// callers only name the type (their SKU list is always empty), so it has no members.
package com.android.billingclient.api;

public class SkuDetails {
}
