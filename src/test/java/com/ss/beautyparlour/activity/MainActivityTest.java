/*
 * Builds MainActivity for each test method, since JUnit makes a new instance per test and so
 * reruns these field initialisers. It checks the card pager and the picture row. Paging each card
 * into view makes the adapter instantiate it before its text is read. A fake drag then checks the
 * elevation and scale that the current and next card get from the page offset. Taps check that the
 * started intents carry the category's NAME and ID or the picture's pos.
 */
package com.ss.beautyparlour.activity;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ss.beautyparlour.CardPagerAdapter;
import com.ss.beautyparlour.CategoryProvider;
import com.ss.beautyparlour.R;
import com.ss.beautyparlour.model.Category;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
    private final CardPagerAdapter adapter = (CardPagerAdapter) pager.getAdapter();

    @Test
    public void showsOneCardPerCategoryAndPagingRaisesTheTwoCardsInvolved() {
        assertEquals(CategoryProvider.categories.size(), adapter.getCount());
        for (int i = 0; i < adapter.getCount(); i++) {
            // Moving to page i instantiates it, so getCardView(i) is not null when it is read.
            pager.setCurrentItem(i, false);
            assertEquals(CategoryProvider.categories.get(i).getName(),
                    ((TextView) adapter.getCardView(i).findViewById(R.id.txt_name)).getText().toString());
        }

        pager.setCurrentItem(0, false);
        float[] offset = new float[1];
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                offset[0] = positionOffset;
            }
        });
        pager.beginFakeDrag();
        // Dragging left by a quarter of the width moves toward page 1, giving an offset near 0.25.
        pager.fakeDragBy(-pager.getWidth() / 4f);
        assertTrue(offset[0] > 0);
        float base = adapter.getBaseElevation();
        // Example: with base 2 and offset 0.25, card 0 is at 2 + 14 × 0.75 = 12.5 and card 1 at 2
        // + 14 × 0.25 = 5.5. At offset 0, card 0 reaches 8 × base, the maximum set in
        // CardPagerAdapter.
        assertEquals(base + base * 7 * (1 - offset[0]), adapter.getCardView(0).getCardElevation(), 0.01f);
        assertEquals(base + base * 7 * offset[0], adapter.getCardView(1).getCardElevation(), 0.01f);
        // At offset 0.25 the incoming card is scaled to 1.025.
        assertEquals(1 + 0.1f * offset[0], adapter.getCardView(1).getScaleX(), 0.001f);
    }

    @Test
    public void tappingACardOpensItsCategory() {
        // An unforced first turn fails at once, so the intent is already started without idling.
        adapter.getCardView(0).performClick();
        Category category = CategoryProvider.categories.get(0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryWiseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(category.getName(), next.getStringExtra("NAME"));
        assertEquals(category.getId(), next.getStringExtra("ID"));
    }

    @Test
    public void tappingTheFourthPictureOpensItFull() {
        ((ViewGroup) activity.findViewById(R.id.pictures)).getChildAt(3).performClick();
        // Child index equals pos, so the fourth child carries pos 3.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullImageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("pos", -1));
    }
}
