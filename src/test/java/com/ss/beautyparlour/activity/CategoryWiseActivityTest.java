/*
 * Runs CategoryWiseActivity against a MockWebServer on port 8080, the port in RetrofitClient's
 * base URL, serving three videos in categories 17 and 19. open() starts the activity with NAME and
 * ID extras and polls the main looper until its please-wait dialog closes; the tests then read the
 * rows of its RecyclerView. The cases cover filtering by id, the title taken from NAME, failed
 * loads, a tap opening a video's url, and the home arrow's exit slide.
 */
package com.ss.beautyparlour.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.beautyparlour.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.HashSet;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CategoryWiseActivityTest {
    private final MockWebServer backend = new MockWebServer();

    @Before
    public void serveVideos() throws Exception {
        MockResponse videos = new MockResponse().setBody("{\"items\":["
                + "{\"id\":\"1\",\"title\":\"Red lips\",\"url\":\"https://example.com/1\",\"categoryId\":17},"
                + "{\"id\":\"2\",\"title\":\"Bridal look\",\"url\":\"https://example.com/2\",\"categoryId\":19},"
                + "{\"id\":\"3\",\"title\":\"Nude lips\",\"url\":\"https://example.com/3\",\"categoryId\":17}]}");
        // Each response answers one request. listsOnlyTheVideosOfItsCategory opens the activity
        // twice and each open fetches once, so two copies are queued.
        backend.enqueue(videos);
        backend.enqueue(videos);
        // Responses are queued before starting. The fixed port matches BASE_URL.
        backend.start(8080);
    }

    @After
    public void stopBackend() throws Exception {
        backend.shutdown();
    }

    @Test
    public void listsOnlyTheVideosOfItsCategory() throws Exception {
        CategoryWiseActivity activity = open("17");
        // takeRequest returns the first recorded request. Its path shows that videos.json was
        // resolved under the base URL.
        assertEquals("/videos.json", backend.takeRequest().getPath());
        assertEquals("Lipstick tips", ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
        // ID "17" is a String while categoryId is the number 17, so matching must compare the two
        // as text.
        assertEquals(Set.of("Red lips", "Nude lips"), titles(activity));

        // An id with no videos still sets an adapter, because titles reads its count; it simply
        // has no items.
        assertEquals(Set.of(), titles(open("23")));
    }

    @Test
    public void aFailedLoadClosesThePleaseWaitDialog() throws Exception {
        // With the server down the call fails with no response at all, and the dialog must still
        // close.
        backend.shutdown();
        assertFalse(open("17").progressDialog.isShowing());

        MockWebServer failing = new MockWebServer();
        // An HTTP 500 is an error status rather than a network failure. It too closes the dialog,
        // and it sets no adapter.
        failing.enqueue(new MockResponse().setResponseCode(500));
        failing.start(8080);
        // The finally block frees port 8080 even when an assertion fails.
        try {
            CategoryWiseActivity activity = open("17");
            assertFalse(activity.progressDialog.isShowing());
            assertNull(list(activity).getAdapter());
        } finally {
            failing.shutdown();
        }
    }

    @Test
    public void tappingAVideoOpensItsUrl() throws Exception {
        CategoryWiseActivity activity = open("19");
        // Category 19 has one video, so row 0 is Bridal look. The tap is an unforced first turn,
        // which fails at once, so the intent is started without idling.
        list(activity).getChildAt(0).performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https://example.com/2", video.getDataString());
    }

    @Test
    public void homeArrowLeavesWithTheSlide() throws Exception {
        CategoryWiseActivity activity = open("19");
        // android.R.id.home is the id of the action bar's up arrow.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
        assertEquals(R.anim.slide_in_left, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
    }

    private CategoryWiseActivity open(String id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryWiseActivity.class)
                .putExtra("NAME", "Lipstick tips").putExtra("ID", id);
        CategoryWiseActivity activity = Robolectric.buildActivity(CategoryWiseActivity.class, intent)
                .setup().get();
        // The answer comes on OkHttp's thread and is posted to the main looper.
        for (int i = 0; i < 250 && activity.progressDialog.isShowing(); i++) {
            // Retrofit's answer arrives on another thread and is posted to the main looper. Up to
            // 250 rounds of 20 ms gives 5 seconds; after that open returns anyway and later
            // assertions fail.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private static RecyclerView list(CategoryWiseActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.recyclerview);
    }

    private static Set<String> titles(CategoryWiseActivity activity) {
        RecyclerView list = list(activity);
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        // One distinct title per adapter item proves that every item got a visible row and that
        // none repeats.
        assertEquals(list.getAdapter().getItemCount(), titles.size());
        return titles;
    }
}
