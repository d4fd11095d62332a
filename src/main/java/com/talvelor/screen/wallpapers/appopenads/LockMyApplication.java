package com.talvelor.screen.wallpapers.appopenads;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

/** The app's Application: initialises ads and starts the app-open ad manager. */
public class LockMyApplication extends Application {
  public LockAppOpenManager appOpenManager;

  @Override
  public void onCreate() {
    super.onCreate();
    MobileAds.initialize(this, status -> { });
    appOpenManager = new LockAppOpenManager(this);
  }
}
