/*
 * Serves as the single click listener for three adapters. Each constructor stores a target and a
 * position under a kind tag, and onClick uses that tag to cast the target back and call the
 * matching listener. It passes the position, or the item at that position, to that listener.
 */
package app.moreapps;

import android.view.View;

import app.settings.ItemRemover;

import app.wallpaper.grid.WallpaperAdapter;
import app.wallpaper.grid.WallpaperItem;

public final class ItemClickListener implements View.OnClickListener {
   // Selects which adapter the click belongs to
   public final int kind;
   public final Object target;
   public final int position;

   public ItemClickListener(MoreAppsAdapter target, int position) {
      this.kind = 0;
      this.target = target;
      this.position = position;
   }

   public ItemClickListener(ItemRemover target, int position) {
      this.kind = 1;
      this.target = target;
      this.position = position;
   }

   public ItemClickListener(WallpaperAdapter target, int position) {
      this.kind = 2;
      this.target = target;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      Object target = this.target;
      int position = this.position;
      // Kind 2 reaches the default branch, so the cast there relies on the WallpaperAdapter
      // constructor.
      switch (this.kind) {
      case 0:
         MoreAppsAdapter moreAppsAdapter = (MoreAppsAdapter) target;
         // The item is looked up in the adapter's list when the click happens, using the position
         // captured when this listener was created.
         moreAppsAdapter.selectionListener.onAppClick(moreAppsAdapter.items.get(position));
         break;
      case 1:
         ItemRemover itemRemover = (ItemRemover) target;
         itemRemover.listener.onSettingClick(position);
         break;
      default:
         WallpaperAdapter wallpaperAdapter = (WallpaperAdapter) target;
         wallpaperAdapter.listener.onWallpaperClick(position, (WallpaperItem) wallpaperAdapter.items.get(position));
      }
   }
}
