// Stand-in for Google Mobile Ads (not served): a banner's size; the placeholder banner has none.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
