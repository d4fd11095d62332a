package adcallbacks;

import com.talvelor.screen.wallpapers.appopenads.LockAppOpenManager;

import u3.i_2;

/** Marks the app-open ad as showing; once it is dismissed, clears it and fetches the next one. */
public final class AppOpenShowCallback extends i_2 {
  public final LockAppOpenManager manager;

  public AppOpenShowCallback(LockAppOpenManager manager) {
    this.manager = manager;
  }

  @Override
  public void a() {
    manager.appOpenAd = null;
    manager.isShowingAd = false;
    manager.fetchAd();
  }

  @Override
  public void c() {
    manager.isShowingAd = true;
  }
}
