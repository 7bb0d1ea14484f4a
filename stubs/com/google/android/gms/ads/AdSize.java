// Stand-in for Google Mobile Ads (not served): a banner's size.
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * No width or height here; the library's FULL_BANNER is 468x60.
     */
    public static final AdSize FULL_BANNER = new AdSize();
}
