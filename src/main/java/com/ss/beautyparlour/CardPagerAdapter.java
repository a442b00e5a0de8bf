/*
 * Feeds a ViewPager one inflated CardView per category, and keeps each live card in a list indexed
 * by position so that CardPageListener can reach it through getCardView while the user pages.
 * ViewPager calls instantiateItem and destroyItem as pages come and go, and these fill and clear
 * that list. The first card that is inflated with a nonzero elevation fixes the base elevation,
 * and every card's maximum elevation is derived from it.
 */
package com.ss.beautyparlour;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.ss.beautyparlour.model.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * One card a category, its name shown and the category kept as the card's tag for the click
 * listener.
 */
public class CardPagerAdapter extends PagerAdapter implements CardAdapter {
    // CardPageListener raises a card to at most 8 times the base elevation.
    private static final int MAX_ELEVATION_FACTOR = 8;

    /**
     * This list is held as given, not copied, and its size at construction fixes how many slots
     * views has.
     */
    private final List<Category> categories;
    /**
     * Pre-filled with one null per category so that set(position, ...) works for any page. A slot
     * holds null until its page is instantiated and again after it is destroyed, so getCardView
     * can return null.
     */
    private final List<CardView> views = new ArrayList<>();
    private final View.OnClickListener onCardClick;
    /**
     * Stays 0 until a card is inflated. If the layout's own elevation is 0, it stays 0 and is
     * retried on every inflate.
     */
    private float baseElevation;

    public CardPagerAdapter(List<Category> categories, View.OnClickListener onCardClick) {
        this.categories = categories;
        this.onCardClick = onCardClick;
        for (int i = 0; i < categories.size(); i++) {
            views.add(null);
        }
    }

    @Override
    public float getBaseElevation() {
        return baseElevation;
    }

    @Override
    public CardView getCardView(int position) {
        return views.get(position);
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        CardView cardView = (CardView) LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_card, container, false);
        Category category = categories.get(position);
        ((TextView) cardView.findViewById(R.id.txt_name)).setText(category.getName());
        cardView.setTag(category);
        cardView.setOnClickListener(onCardClick);
        if (baseElevation == 0) {
            baseElevation = cardView.getCardElevation();
        }
        // For example, a layout elevation of 4 gives a maximum of 32. This is the ceiling for the
        // raised elevation applied during paging.
        cardView.setMaxCardElevation(baseElevation * MAX_ELEVATION_FACTOR);
        container.addView(cardView);
        // The card view itself is returned as the page key, which is why isViewFromObject compares
        // by identity.
        views.set(position, cardView);
        return cardView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        // Clearing the slot keeps getCardView from handing out a card that is no longer in the
        // pager.
        views.set(position, null);
    }
}
