// Stand-in for Google Mobile Ads (not served): an ad request carries nothing here.
package com.google.android.gms.ads;

public class AdRequest {
}
