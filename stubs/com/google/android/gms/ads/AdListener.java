// Stand-in for the Google Mobile Ads SDK: no ads, no network.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
