/*
 * RecyclerView adapter that shows one wallpaper image per WallpaperItem by loading each item's url
 * into the ImageView of the view_pager_lock layout with Glide. Each holder looks up its ImageView
 * once, and later binds reuse it. When loading fails, the error_img drawable is shown.
 */
package app.wallpaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.grid.WallpaperItem;

import com.bumptech.glide.Glide;
import com.talvelor.screen.wallpapers.R;

import java.util.ArrayList;

public final class WallpaperPagerAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * The list is kept by reference, so the item count follows changes its owner makes to it.
     */
    public final ArrayList<WallpaperItem> wallpapers;

    public final class WallpaperViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public WallpaperViewHolder(View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.imageView);
            this.imageView = (ImageView)view;
        }
    }

    public WallpaperPagerAdapter(Context context, ArrayList<WallpaperItem> wallpapers) {
        this.context = context;
        this.wallpapers = wallpapers;
    }

    @Override
    public int getItemCount() {
        return this.wallpapers.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_pager_lock, parent, false);
        return new WallpaperViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WallpaperPagerAdapter.WallpaperViewHolder holder2 = (WallpaperPagerAdapter.WallpaperViewHolder)holder;
        Context context = this.context;
        WallpaperItem model = this.wallpapers.get(position);
        try {
            // Glide shows error_img if the load fails later; the catch covers exceptions thrown
            // while the request is being set up.
            Glide.with(context).load(model.url).error(R.drawable.error_img).into(holder2.imageView);
        } catch (Exception e) {
            // String.valueOf passes the text "null" to the Toast when the exception has no
            // message.
            String message = String.valueOf(e.getMessage());
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            holder2.imageView.setImageResource(R.drawable.error_img);
        }
    }
}
