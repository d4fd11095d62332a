package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.talvelor.screen.wallpapers.R;

import androidx.appcompat.view.ContextThemeWrapper;

public class ThemeOverlays {
   public static final int[] themeAttrs;
   public static final int[] themeOverlayAttrs;

   static {
      themeAttrs = new int[]{android.R.attr.theme, R.attr.theme};
      themeOverlayAttrs = new int[]{R.attr.materialThemeOverlay};
   }

   /**
    * Returns context unchanged when no overlay is set; otherwise wraps it once and reapplies the
    * view's own theme on top of the overlay.
    */
   public static Context wrapWithThemeOverlay(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      TypedArray overlayArray = context.obtainStyledAttributes(attrs, themeOverlayAttrs, defStyleAttr, defStyleRes);
      int overlayId = overlayArray.getResourceId(0, 0);
      overlayArray.recycle();
      boolean alreadyApplied;
      // A ContextThemeWrapper whose theme id already equals this overlay id counts as applied, so nested views do
      // not wrap the same overlay again.
      if (context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == overlayId) {
         alreadyApplied = true;
      } else {
         alreadyApplied = false;
      }

      if (overlayId != 0 && !alreadyApplied) {
         ContextThemeWrapper wrapper = new ContextThemeWrapper(context, overlayId);
         TypedArray themeArray = context.obtainStyledAttributes(attrs, themeAttrs);
         // Indexes follow themeAttrs order: 0 is android:theme, 1 is the app theme attribute.
         int themeId = themeArray.getResourceId(0, 0);
         int appThemeId = themeArray.getResourceId(1, 0);
         themeArray.recycle();
         // Falls back to the app theme attribute when android:theme is not set
         if (themeId == 0) {
            themeId = appThemeId;
         }

         if (themeId != 0) {
            // Force is true so the view's own theme values override those of the overlay.
            wrapper.getTheme().applyStyle(themeId, true);
         }

         return wrapper;
      } else {
         return context;
      }
   }
}
