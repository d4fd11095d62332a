/*
 * Switches between three fragments from a navigation bar by hiding the shown one and showing the
 * chosen one in a single transaction. The fragments are hidden and shown, not replaced. The Ref
 * passed in holds the fragment that is currently shown. It must already point to an added fragment
 * before the first selection.
 */
package app.moreapps;

import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.navigation.NavigationBarView;
import com.talvelor.screen.wallpapers.R;

import kotlin.jvm.internal.Ref;

public final class PagerDependencies implements NavigationBarView.OnItemSelectedListener {
   public final FragmentManager fragmentManager;
   public final Fragment firstFragment;
   public final Fragment secondFragment;
   public final Ref.ObjectRef<Fragment> listener;
   public final Fragment thirdFragment;

   public PagerDependencies(FragmentManager fragmentManager, Ref.ObjectRef<Fragment> listener, Fragment firstFragment, Fragment secondFragment, Fragment thirdFragment) {
      this.fragmentManager = fragmentManager;
      this.listener = listener;
      this.firstFragment = firstFragment;
      this.secondFragment = secondFragment;
      this.thirdFragment = thirdFragment;
   }

   /** Hides the shown fragment, shows the chosen tab's and remembers it. */
   @Override
   public boolean onNavigationItemSelected(MenuItem item) {
      int id = item.getItemId();
      // Any item id other than more-apps or settings selects firstFragment.
      Fragment chosen = id == R.id.nav_more_apps ? secondFragment : id == R.id.nav_settings ? thirdFragment : firstFragment;
      fragmentManager.beginTransaction().hide(listener.element).show(chosen).commit();
      // Updating the shared Ref makes the next selection hide this fragment.
      listener.element = chosen;
      // Returning true marks the tapped item as selected in the bar.
      return true;
   }
}
