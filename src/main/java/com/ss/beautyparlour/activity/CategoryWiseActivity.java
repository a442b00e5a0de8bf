/*
 * Shows the videos of one category, whose name and id arrive as intent extras, in a RecyclerView
 * laid out by VegaLayoutManager. onCreate sets up a blocking progress dialog and the toolbar
 * title. loadCategories then fetches the full item list with Retrofit, keeps the items whose
 * numeric category id matches, shuffles them and installs a new adapter. Back navigation, from
 * either the system button or the toolbar home arrow, plays a slide-out animation.
 */
package com.ss.beautyparlour.activity;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.beautyparlour.R;
import com.ss.beautyparlour.d.VideoAdapter;
import com.ss.beautyparlour.api.ApiService;
import com.ss.beautyparlour.api.RetrofitClient;
import com.ss.beautyparlour.model.CardItem;
import com.ss.beautyparlour.model.CategoryResponse;
import com.ss.beautyparlour.vegalayoutmanager.VegaLayoutManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CategoryWiseActivity extends AppCompatActivity {


    Toolbar toolbar;
    RecyclerView recyclerView;
    VegaLayoutManager layoutManager;
    VideoAdapter adapter;
    List<CardItem> cards;
    TextView titleView;
    String categoryName;
    String categoryId;
    ProgressDialog progressDialog;

    private void loadCategories() {

        // cards is replaced before the request so each load starts empty; the adapter built in
        // onResponse holds this same list.
        cards = new ArrayList<>();
        try {

            // The dialog cannot be cancelled, so it stays until onResponse or onFailure dismisses
            // it.
            progressDialog.show();

            ApiService service = RetrofitClient.getClient().create(ApiService.class);

            Call<CategoryResponse> call = service.getData();

            // Retrofit's enqueue delivers callbacks on the main thread on Android, which lets them
            // touch views directly.
            call.enqueue(new Callback<CategoryResponse>() {
                @Override
                public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                    progressDialog.dismiss();
                    // A non-success status has no body: nothing to list.
                    if (response.body() == null)
                        return;
                    List<CardItem> list = response.body().getItems();
                    // keep only the items of the selected category
                    for (int i = 0; i < list.size(); i++) {
                        CardItem card = new CardItem(list.get(i).getId(), list.get(i).getTitle(),
                                list.get(i).getUrl(), list.get(i).getImage(), list.get(i).getCategoryId(),
                                list.get(i).getCategoryName());
                        // Compares as text: the item's id becomes its int string, so id 19 matches
                        // the extra "19" but not "019".
                        if (String.valueOf(list.get(i).getCategoryId().intValue()).equals(categoryId)) {
                            cards.add(card);
                        }
                    }
                    // Shuffled so the order differs on each visit; the layout manager and adapter
                    // are attached only once the data is ready.
                    Collections.shuffle(cards);
                    adapter = new VideoAdapter(CategoryWiseActivity.this, cards);
                    layoutManager = new VegaLayoutManager();
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(adapter);

                }

                @Override
                public void onFailure(Call<CategoryResponse> call, Throwable t) {
                    progressDialog.dismiss();
                    // On failure no adapter is set and only the error is logged.
                    Log.e("LOG_TAG", t.toString());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Pairs the back press with a slide-from-left enter animation and a slide-to-right exit
        // animation.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.categorywise_activity);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);

        categoryName = getIntent().getStringExtra("NAME");
        // A missing extra gives null, and a null id matches no item in the filter.
        categoryId = getIntent().getStringExtra("ID");

        toolbar = findViewById(R.id.toolbar);
        titleView = findViewById(R.id.txt_title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The action bar title is hidden because titleView, with a custom asset font, shows
            // the category name instead.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "font/boolo.ttf");
        titleView.setTypeface(custom_font);
        titleView.setText(categoryName);
        recyclerView = findViewById(R.id.recyclerview);
        loadCategories();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            // The home arrow goes through onBackPressed so it gets the same slide animation.
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
