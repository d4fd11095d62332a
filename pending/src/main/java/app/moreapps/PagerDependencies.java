package app.moreapps;

import androidx.fragment.app.c0_2;
import androidx.fragment.app.n_2;

import screens.Screens;
import viewmodel.ViewModelHost;

/**
 * Holds the fragment manager, listener and three fragments; every field is set once in the
 * constructor and never reassigned.
 */
public final class PagerDependencies implements Screens.ScreenDependencies {
   public final c0_2 fragmentManager;
   public final n_2 firstFragment;
   public final n_2 secondFragment;
   public final ViewModelHost listener;
   public final n_2 thirdFragment;

   public PagerDependencies(c0_2 fragmentManager, ViewModelHost listener, n_2 firstFragment, n_2 secondFragment, n_2 thirdFragment) {
      this.fragmentManager = fragmentManager;
      this.listener = listener;
      this.firstFragment = firstFragment;
      this.secondFragment = secondFragment;
      this.thirdFragment = thirdFragment;
   }
}
