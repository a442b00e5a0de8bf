/*
 * Shows one of five fixed hairstyle drawables chosen by the pos intent extra, places a banner ad
 * under it, and slides out on back.
 */
package com.ss.beautyparlour.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ss.beautyparlour.R;

public class FullImageActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image);

        ImageView img = findViewById(R.id.img);

        // pos defaults to 0 when absent, so a missing extra shows the first drawable; values
        // outside 0 to 4 leave the ImageView as the layout defines it.
        int pos = getIntent().getIntExtra("pos", 0);
        if (pos == 0)
            img.setImageResource(R.drawable.long_hair);
        else if (pos == 1)
            img.setImageResource(R.drawable.short_hair);
        else if (pos == 2)
            img.setImageResource(R.drawable.work_hair);
        else if (pos == 3)
            img.setImageResource(R.drawable.school_hair);
        else if (pos == 4)
            img.setImageResource(R.drawable.party_hair);

        LinearLayout adContainer = findViewById(R.id.adView);
        loadBannerAd(adContainer);
    }

    /**
     * Builds the banner view in code, sets its unit id from a string resource and its size before
     * adding it, then requests an ad.
     */
    public void loadBannerAd(LinearLayout adContainer) {
        AdView mAdView = new AdView(this);
        mAdView.setAdUnitId(getResources().getString(R.string.admob_banner));
        mAdView.setAdSize(AdSize.BANNER);
        adContainer.addView(mAdView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
}
