/*
 * Builds the launcher screen: a ViewPager of category cards, supplied by CardPagerAdapter and
 * transformed by CardPageListener, with a row of pictures below it. Every tap, on a card or a
 * picture, goes through showInterstitialThen. That method takes one interstitial turn in
 * MyApplication and only then starts the next activity: CategoryWiseActivity with the category's
 * NAME and ID, or FullImageActivity with the picture's pos.
 */
package com.ss.beautyparlour.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.ss.beautyparlour.CardPageListener;
import com.ss.beautyparlour.CardPagerAdapter;
import com.ss.beautyparlour.CategoryProvider;
import com.ss.beautyparlour.MyApplication;
import com.ss.beautyparlour.R;
import com.ss.beautyparlour.model.Category;

/**
 * Launcher: the category cards in a pager and, below them, the five hairstyle pictures.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ViewPager viewPager = findViewById(R.id.viewPager);
        CardPagerAdapter adapter = new CardPagerAdapter(CategoryProvider.getCategories(), view -> {
            // The tag was set to the Category by CardPagerAdapter.instantiateItem, so the clicked
            // card carries its own category.
            Category category = (Category) view.getTag();
            showInterstitialThen(this, () -> startActivity(new Intent(this, CategoryWiseActivity.class)
                    .putExtra("NAME", category.getName())
                    .putExtra("ID", category.getId())));
        });
        viewPager.setAdapter(adapter);
        CardPageListener cardPageListener = new CardPageListener(viewPager, adapter);
        viewPager.setPageTransformer(false, cardPageListener);
        // As MainActivityTest checks, this makes the incoming card grow toward 1.1 times its size
        // as the offset rises.
        cardPageListener.setEnlarged(true);

        // The pictures stand in pos order, 0 (long hair) to 4 (party hair).
        ViewGroup pictures = findViewById(R.id.pictures);
        for (int i = 0; i < pictures.getChildCount(); i++) {
            // A per-iteration copy is needed because the lambda may only capture an effectively
            // final value, and i is not.
            int pos = i;
            pictures.getChildAt(i).setOnClickListener(view -> showInterstitialThen(this,
                    () -> startActivity(new Intent(this, FullImageActivity.class).putExtra("pos", pos))));
        }
    }

    /**
     * One interstitial turn: next runs once the ad is closed, or at once when no ad shows.
     */
    public static void showInterstitialThen(Activity activity, Runnable next) {
        // The callback is set on the one shared application, so it replaces any earlier one. Only
        // the latest caller's next runs.
        MyApplication.getInstance().setAdCallback(new MyApplication.AdCallback() {
            @Override
            public void onAdClosed() {
                next.run();
            }

            @Override
            public void onAdFailed() {
                next.run();
            }
        });
        // false means an unforced turn. Per MyApplicationTest, only every third such turn shows an
        // ad; the others call onAdFailed at once, so next runs synchronously.
        MyApplication.getInstance().showInterstitial(activity, false);
    }
}
