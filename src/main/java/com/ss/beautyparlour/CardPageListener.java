/*
 * Raises the elevation, and optionally the scale, of the two cards involved in a ViewPager swipe
 * in proportion to how far the swipe has gone. The constructor registers this object as the
 * pager's page-change listener, so each scroll callback reads cards from the adapter and writes
 * their elevation and scale. setEnlarged animates the current card when the scaling mode changes
 * and stores the mode that later scroll callbacks use.
 */
package com.ss.beautyparlour;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

public class CardPageListener implements ViewPager.OnPageChangeListener,
        ViewPager.PageTransformer {
    private CardAdapter adapter;
    private float lastOffset;
    private ViewPager viewPager;
    private boolean enlarged;

    public CardPageListener(ViewPager viewPager, CardAdapter adapter) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        this.adapter = adapter;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        float realCurrentPosition;

        int currentPosition;
        int nextPosition;
        float baseElevation = adapter.getBaseElevation();

        // Direction is inferred by comparing against the previous callback's offset; lastOffset
        // starts at 0, so the first callback with a positive offset takes the else branch.
        boolean forward = lastOffset > positionOffset;
        if (forward) {
            nextPosition = position + 1;
            currentPosition = position;
            realCurrentPosition = 1 - positionOffset;
        } else {
            currentPosition = position + 1;
            nextPosition = position;
            realCurrentPosition = positionOffset;
        }

        // Skips the frame when either index would pass the last card; for example, with 3 cards,
        // position 2 gives index 3.
        if (nextPosition > adapter.getCount() - 1
                || currentPosition > adapter.getCount() - 1) {
            return;
        }

        CardView nextCard = adapter.getCardView(nextPosition);

        if (nextCard != null) {
            if (enlarged) {
                // Scale runs from 1.0 to 1.1 as the card becomes the settled one.
                nextCard.setScaleX((float) (1 + 0.1 * (1 - realCurrentPosition)));
                nextCard.setScaleY((float) (1 + 0.1 * (1 - realCurrentPosition)));
            }
            // Elevation runs from base to 8 times base: with base 2 and realCurrentPosition 0.25,
            // the next card gets 2 + 2*7*0.75 = 12.5.
            nextCard.setCardElevation((baseElevation + baseElevation
                    * 7
                    * (1 - realCurrentPosition)));
        }

        CardView currentCard = adapter.getCardView(currentPosition);

        if (currentCard != null) {
            if (enlarged) {
                currentCard.setScaleX((float) (1 + 0.1 * (realCurrentPosition)));
                currentCard.setScaleY((float) (1 + 0.1 * (realCurrentPosition)));
            }
            currentCard.setCardElevation((baseElevation + baseElevation
                    * 7
                    * (realCurrentPosition)));
        }

        lastOffset = positionOffset;
    }

    @Override
    public void transformPage(View page, float position) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Animates only on a real change of mode, scaling the current card to 1.1 or back to 1, so
     * repeated calls with the same value only store it.
     */
    public void setEnlarged(boolean enlarged) {
        CardView currentCard;
        if (this.enlarged && !enlarged) {
            currentCard = adapter.getCardView(viewPager.getCurrentItem());
            if (currentCard != null) {
                currentCard.animate().scaleY(1);
                currentCard.animate().scaleX(1);
            }
        } else if (!this.enlarged && enlarged) {
            currentCard = adapter.getCardView(viewPager.getCurrentItem());
            if (currentCard != null) {
                currentCard.animate().scaleY(1.1f);
                currentCard.animate().scaleX(1.1f);
            }
        }

        this.enlarged = enlarged;
    }

}
