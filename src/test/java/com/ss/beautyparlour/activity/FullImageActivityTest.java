/*
 * Opens FullImageActivity with various pos extras under native graphics, so the pixels of its
 * drawable can be read. It checks which picture is shown, that an AdView is placed in the adView
 * layout, and that back finishes with the slide animation.
 */
package com.ss.beautyparlour.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.ss.beautyparlour.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FullImageActivityTest {

    @Test
    public void showsThePictureOfItsPosWithABannerBelow() {
        FullImageActivity activity = open(new Intent().putExtra("pos", 2));
        // Pictures are told apart only by the colour of their top-left pixel.
        assertEquals(Color.rgb(63, 81, 181), colorOf(activity));
        LinearLayout adView = (LinearLayout) activity.findViewById(R.id.adView);
        assertTrue(adView.getChildAt(0) instanceof AdView);

        // An intent with no pos still shows a picture, one with a different colour from pos 2.
        assertEquals(Color.rgb(121, 85, 72), colorOf(open(new Intent())));
        // A pos beyond the pictures leaves the ImageView empty instead of throwing.
        assertNull(((ImageView) open(new Intent().putExtra("pos", 7)).findViewById(R.id.img)).getDrawable());
    }

    @Test
    public void backLeavesWithTheSlide() {
        FullImageActivity activity = open(new Intent());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(R.anim.slide_in_left, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
    }

    private static FullImageActivity open(Intent intent) {
        // setClass lets each test pass a bare intent with only its extras.
        intent.setClass(RuntimeEnvironment.getApplication(), FullImageActivity.class);
        return Robolectric.buildActivity(FullImageActivity.class, intent).setup().get();
    }

    private static int colorOf(FullImageActivity activity) {
        ImageView img = (ImageView) activity.findViewById(R.id.img);
        // Requires a BitmapDrawable; any other drawable fails this cast.
        return ((BitmapDrawable) img.getDrawable()).getBitmap().getPixel(0, 0);
    }
}
