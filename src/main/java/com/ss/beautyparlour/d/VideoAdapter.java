/*
 * Binds a list of CardItem videos to a RecyclerView as one TextView row per item, showing the
 * item's title. A tap passes through MainActivity.showInterstitialThen and then fires an
 * ACTION_VIEW intent for the item's url, so whichever app handles that URI opens the video.
 */
package com.ss.beautyparlour.d;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.beautyparlour.R;
import com.ss.beautyparlour.activity.MainActivity;
import com.ss.beautyparlour.model.CardItem;

import java.util.List;

/**
 * A row shows a video by its title; a tap takes an interstitial turn, then opens the video's url.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {
    /**
     * Must be an Activity, because the click handler casts it to one. A tap with any other context
     * throws ClassCastException.
     */
    private final Context context;
    private final List<CardItem> items;

    public VideoAdapter(Context context, List<CardItem> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The root of item_video must be a TextView, or this cast fails when the first row is
        // created.
        return new ViewHolder((TextView) LayoutInflater.from(context)
                .inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CardItem item = items.get(position);
        holder.title.setText(item.getTitle());
        // The listener is set on every bind, so a recycled row opens the url of the item it now
        // shows, not the one it showed before.
        holder.title.setOnClickListener(view -> MainActivity.showInterstitialThen((Activity) context,
                () -> context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUrl())))));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ViewHolder(TextView title) {
            super(title);
            this.title = title;
        }
    }
}
