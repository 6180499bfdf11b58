// Stand-in for the ad service's interstitial ad (play-services-ads is not served here); only declared.
package com.google.android.gms.ads.interstitial;

public class InterstitialAd {
}
