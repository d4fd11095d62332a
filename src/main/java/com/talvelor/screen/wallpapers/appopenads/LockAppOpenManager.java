/*
 * Keeps one app open ad cached and shows it when the whole process comes back to the foreground.
 * The constructor registers for per-activity callbacks, which track the activity to show on, and
 * for process ON_START events. onStart shows the cached ad if it is fresh and nothing is showing;
 * otherwise it calls fetchAd. The load callback built in fetchAd stores the ad and its load time,
 * and isAdAvailable expires it after four hours. The manager passes itself to the show callback it
 * builds.
 */
package com.talvelor.screen.wallpapers.appopenads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import adcallbacks.AppOpenShowCallback;

import c4.t0_2;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.common.internal.Preconditions;
import com.talvelor.screen.wallpapers.R;

import java.util.Date;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import y4.en;
import y4.fn;
import y4.gk;
import y4.hk;
import y4.kf;
import y4.mk;
import y4.rl;
import y4.sk;
import y4.vk;
import y4.xk;
import y4.yv;

public final class LockAppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

  public final LockMyApplication myApplication;
  /**
   * Null until a load succeeds; isAdAvailable treats null as no ad.
   */
  public AppOpenAd appOpenAd = null;
  public AppOpenAd.AppOpenAdLoadCallback loadCallback;
  public Activity currentActivity;
  /**
   * Wall-clock milliseconds of the last successful load; it stays 0 before any load.
   */
  public long loadTime = 0L;
  /**
   * While true, onStart neither shows an ad nor shows a second one over it.
   */
  public boolean isShowingAd = false;

  /**
   * Registering here means activity tracking and ON_START delivery begin as soon as the manager is
   * built, with no separate start call.
   */
  public LockAppOpenManager(LockMyApplication myApplication) {
    this.myApplication = myApplication;
    this.myApplication.registerActivityLifecycleCallbacks(this);
    // Registers this observer for the ON_START events.
    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
  }

  /** Request an ad. */
  public final void fetchAd() {
    // Have unused ad, no need to fetch another.
    if (isAdAvailable()) {
      return;
    }

    // On success the callback replaces appOpenAd and stamps loadTime. On failure it leaves both
    // unchanged, so the next ON_START simply fetches again.
    loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
      /**
       * Called when an app open ad has loaded.
       * @param ad the loaded app open ad.
       */
      @Override
      public void onAdLoaded(Object ad) {
        appOpenAd = (AppOpenAd) ad;
        loadTime = (new Date()).getTime();
      }

      /**
       * Called when an app open ad has failed to load.
       * @param loadAdError the error.
       */
      @Override
      public void onAdFailedToLoad(LoadAdError loadAdError) {
      }
    };
    en requestBuilder = new en();
    requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
    fn request = new fn(requestBuilder);
    Application app = myApplication;
    // The ad unit id is read from string resources and is also handed to the load callback wrapper
    // below.
    String string = app.getString(R.string.app_open_ads_id);
    AppOpenAd.AppOpenAdLoadCallback callback = loadCallback;
    // Each check throws a NullPointerException with the given message when its argument is null.
    Preconditions.checkNotNull(app, "Context cannot be null.");
    Preconditions.checkNotNull(string, "adUnitId cannot be null.");
    yv adapterCreator = new yv();
    gk requestConverter = gk.a;
    try {
      hk adSize = hk.u();
      vk adClient = xk.f.b;
      Objects.requireNonNull(adClient);
      rl adManager = (rl) new sk(adClient, app, adSize, string, adapterCreator, 1).d(app, false);
      mk appOpenConfig = new mk(1);
      // The load is only issued when this object is non-null; otherwise nothing is requested and
      // neither callback method runs.
      if (adManager != null) {
        adManager.L0(appOpenConfig);
        adManager.A0(new kf(callback, string));
        adManager.t3(requestConverter.a(app, request));
      }
    } catch (RemoteException e) {
      // The RemoteException is logged and swallowed, so fetchAd returns without an ad and a later
      // ON_START retries.
      t0_2.l("#007 Could not call remote method.", e);
    }
  }

  /** Check if ad exists and can be shown. */
  public final boolean isAdAvailable() {
    // Four hours is 4 * 3,600,000 = 14,400,000 ms. An ad loaded at time t still counts at t +
    // 14,399,999 but not at t + 14,400,000, because the test is a strict less-than.
    return appOpenAd != null && (new Date()).getTime() - loadTime < 4 * 3600000;
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public final void onStart() {
    // If an ad is showing, the else branch calls fetchAd, which returns at once when a fresh ad is
    // already cached.
    if (!isShowingAd && isAdAvailable()) {
      AppOpenShowCallback callback = new AppOpenShowCallback(this);
      AppOpenAd ad = appOpenAd;
      Intrinsics.checkNotNull(ad);
      // Attaches the callback before show() shows the ad on currentActivity.
      ad.setFullScreenContentCallback(callback);
      AppOpenAd adToShow = appOpenAd;
      Intrinsics.checkNotNull(adToShow);
      // The ad is shown on whichever activity last started or resumed.
      adToShow.show(currentActivity);
    } else {
      fetchAd();
    }
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(activity, "activity");
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    Intrinsics.checkNotNullParameter(outState, "outState");
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    Intrinsics.checkNotNullParameter(activity, "activity");
	// The reference is cleared for whichever activity is destroyed; the next start or resume sets
	// it again.
	currentActivity = null;
  }

  @Override
  public void onActivityPaused(Activity activity) {
    Intrinsics.checkNotNullParameter(activity, "activity");
  }

  @Override
  public void onActivityResumed(Activity activity) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    currentActivity = activity;
  }

  @Override
  public void onActivityStarted(Activity activity) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    currentActivity = activity;
  }

  @Override
  public void onActivityStopped(Activity activity) {
    Intrinsics.checkNotNullParameter(activity, "activity");
  }

}
