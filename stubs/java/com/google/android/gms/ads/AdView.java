/*
 * Stand-in for the Google Mobile Ads SDK, which is not served in a version that builds here: only
 * the members that the app calls. It serves no ads; every load succeeds and a shown ad closes itself.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * A plain grey strip of the banner's height that keeps the request it was asked to load.
 */
public class AdView extends View {
    AdRequest request;
    private int heightPixels;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
        heightPixels = (int) (adSize.height * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), heightPixels);
    }

    /**
     * Only keeps the request, unlike the SDK, which fetches an ad.
     */
    public void loadAd(AdRequest request) {
        this.request = request;
    }
}
