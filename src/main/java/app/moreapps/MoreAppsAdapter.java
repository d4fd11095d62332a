/*
 * Shows the more-apps list in a RecyclerView. Each bound row gets the app name, an icon that Glide
 * loads from the item's resource id, and a click listener on the icon that sends the item to
 * selectionListener through ItemClickListener. lastAnimatedPosition is kept across binds so a row
 * plays its entry animation only when a position beyond any earlier one is bound. Animations are
 * cleared when a row leaves the window.
 */
package app.moreapps;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.talvelor.screen.wallpapers.R;

import java.io.FileNotFoundException;
import java.util.ArrayList;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.listeners.AppClickListener;

public final class MoreAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   public final Context context;
   public final ArrayList<MoreAppItem> items;
   public final AppClickListener selectionListener;
   /**
    * Highest position that has already played the entry animation. It starts at -1 so that
    * position 0 animates.
    */
   public int lastAnimatedPosition;

   public MoreAppsAdapter(Context context, ArrayList<MoreAppItem> items, AppClickListener selectionListener) {
      this.context = context;
      this.items = items;
      this.selectionListener = selectionListener;
      this.lastAnimatedPosition = -1;
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      // The cast holds because onCreateViewHolder only creates AppViewHolder instances.
      MoreAppsAdapter.AppViewHolder holder = (MoreAppsAdapter.AppViewHolder) viewHolder;
      MoreAppItem model = this.items.get(position);
      holder.appName.setText(model.appName);

      // Loads the icon with Glide; on failure shows a toast and a fallback icon
      try {
         // A failed image load shows the error drawable. The catch handles only exceptions thrown
         // while the request is being built.
         RequestBuilder<Drawable> request = Glide.with(this.context).load(model.appIcon);
         request.centerCrop()
                 .placeholder(R.drawable.w_custom_progressbar).error(R.drawable.icon_android).into(holder.appIcon);
      } catch (Exception e) {
         // Only FileNotFoundException gets its own message; any other exception shows "Error".
         String message = e instanceof FileNotFoundException ? "File Not Found" : "Error";
         Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show();
         holder.appIcon.setImageResource(R.drawable.icon_android);
      }

      View itemView = holder.itemView;
      // Scrolling down through positions 0 to 5 animates each of them. Scrolling back and
      // rebinding 3 skips the animation because 3 is not greater than 5.
      if (position > this.lastAnimatedPosition) {
         Animation animation = AnimationUtils.loadAnimation(this.context, R.anim.animation3);
         itemView.startAnimation(animation);
         this.lastAnimatedPosition = position;
      }

      // A new listener is made on every bind, so a recycled view always reports its current
      // position.
      holder.appIcon.setOnClickListener(new ItemClickListener(this, position));
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // attachToRoot is false because RecyclerView adds the row view itself.
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_apps_item_lock, parent, false);
      return new MoreAppsAdapter.AppViewHolder(view);
   }

   /**
    * Clears any running entry animation so the view is clean when it is reused.
    */
   @Override
   public void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
      ((MoreAppsAdapter.AppViewHolder) viewHolder).itemView.clearAnimation();
   }

   public final class AppViewHolder extends RecyclerView.ViewHolder {
      public final TextView appName;
      public final ImageView appIcon;

      public AppViewHolder(View view) {
         super(view);
         this.appName = (TextView) view.findViewById(R.id.app_name);
         this.appIcon = (ImageView) view.findViewById(R.id.app_icon);
      }
   }
}
