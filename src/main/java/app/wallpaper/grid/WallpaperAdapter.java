/*
 * RecyclerView adapter for the wallpaper grid. Each cell inflates wallpaper_item_lock, and binding
 * loads the item's drawable through Glide, center-cropped into the cell's image. As in the
 * settings list, clicks are wired on each bind through an ItemClickListener that holds the adapter
 * and the position.
 */
package app.wallpaper.grid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.moreapps.ItemClickListener;

import com.bumptech.glide.Glide;
import com.talvelor.screen.wallpapers.R;

import java.util.ArrayList;

import listener.OnWallpaperClickListener;

/** The grid's cells: one wallpaper each; a tap goes to the listener with its position. */
public final class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.Holder> {
    public final Context context;
    /**
     * WallpaperItem.url holds a drawable resource id, not a link, so Glide loads it as a resource.
     */
    public final ArrayList<WallpaperItem> items;
    public final OnWallpaperClickListener listener;

    public WallpaperAdapter(Context context, ArrayList<WallpaperItem> items, OnWallpaperClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public Holder(View view) {
            super(view);
            image = view.findViewById(R.id.wallpaperImage);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wallpaper_item_lock, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Glide.with(context) ties the request to that context's lifecycle, and into() on a reused
        // holder replaces the earlier load for that ImageView.
        Glide.with(context).load(items.get(position).url).centerCrop().into(holder.image);
        holder.itemView.setOnClickListener(new ItemClickListener(this, position));
    }
}
