// Stand-in for the ad service's start status (play-services-ads is not served here); it holds nothing.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
