package com.talvelor.screen.wallpapers.appopenads;

import android.app.Application;

import u3.l_2;

/** The app's Application: initialises ads and starts the app-open ad manager. */
public class LockMyApplication extends Application {
  public LockAppOpenManager appOpenManager;

  @Override
  public void onCreate() {
    super.onCreate();
    l_2.a(this, status -> { });
    appOpenManager = new LockAppOpenManager(this);
  }
}
