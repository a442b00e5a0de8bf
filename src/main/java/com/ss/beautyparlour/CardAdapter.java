/*
 * Supplies paged card views, their count and base elevation.
 */
package com.ss.beautyparlour;

import androidx.cardview.widget.CardView;

public interface CardAdapter {

    float getBaseElevation();
    CardView getCardView(int position);
    int getCount();
}
