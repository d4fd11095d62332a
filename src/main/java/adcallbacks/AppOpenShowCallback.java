package adcallbacks;

import com.talvelor.screen.wallpapers.appopenads.LockAppOpenManager;

import com.google.android.gms.ads.FullScreenContentCallback;

/** Marks the app-open ad as showing; once it is dismissed, clears it and fetches the next one. */
public final class AppOpenShowCallback extends FullScreenContentCallback {
  public final LockAppOpenManager manager;

  public AppOpenShowCallback(LockAppOpenManager manager) {
    this.manager = manager;
  }

  @Override
  public void onAdDismissedFullScreenContent() {
    manager.appOpenAd = null;
    manager.isShowingAd = false;
    manager.fetchAd();
  }

  @Override
  public void onAdShowedFullScreenContent() {
    manager.isShowingAd = true;
  }
}
