/*
 * Stand-in for the Google Mobile Ads SDK, which is not served in a version that builds here: only
 * the members that the app calls. It serves no ads; every load succeeds and a shown ad closes itself.
 */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(50);

    final int height;

    /**
     * Takes only a height, unlike the SDK's AdSize(width, height).
     */
    public AdSize(int height) {
        this.height = height;
    }
}
