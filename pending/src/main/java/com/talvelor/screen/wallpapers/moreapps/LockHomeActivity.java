package com.talvelor.screen.wallpapers.moreapps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.emoji2.text.k_2;
import androidx.fragment.app.a_2;
import androidx.fragment.app.c0_2;

import app.moreapps.MoreAppsFragment;
import app.moreapps.PagerDependencies;
import app.settings.SettingsFragment;
import updatecheck.UpdateCheckListener;
import updateresume.UpdateResumeListener;
import app.wallpaper.grid.WallpaperGridFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talvelor.screen.wallpapers.R;

import e.h_2;

import java.io.File;

import app.update.b_2;
import app.update.i_2;

import u2.g_2;

import u6.x_2;

import y4.t70;

/**
 * Home screen with three tabs sharing one container, in-app update checks, and press-back-twice to
 * exit.
 */
public final class LockHomeActivity extends h_2 {
	public b_2 appUpdateManager;
	public static final int defaultValue = 0;
	public final Handler handler = new Handler(Looper.getMainLooper());
	public final Runnable exitRunnable = new k_2(this);
	public boolean backPressedOnce;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.home_activity_lock);

		e.a_2 r = r();
		if (r != null) r.c();

		File externalStorageDirectory = Environment.getExternalStorageDirectory();
		g_2.f(externalStorageDirectory, "getExternalStorageDirectory()");
		Log.i("Space", g_2.k("Space : ", Long.valueOf(externalStorageDirectory.getFreeSpace())));
		File externalStorageDirectory1 = Environment.getExternalStorageDirectory();
		g_2.f(externalStorageDirectory1, "getExternalStorageDirectory()");
		// Free space under 25,000,000 bytes (about 25 MB) only changes what is logged.
		boolean freeSpace = externalStorageDirectory1.getFreeSpace() < 25_000_000L;
		Log.i("Space", freeSpace ? "if true" : "if false");

		WallpaperGridFragment to = new WallpaperGridFragment();
		MoreAppsFragment mo = new MoreAppsFragment();
		SettingsFragment se = new SettingsFragment();

		BottomNavigationView navigationView = findViewById(R.id.navigationView);
		c0_2 fragmentManager = n();
		g_2.f(fragmentManager, "supportFragmentManager");
		// Holds the fragment that is shown, starting with the first tab.
		a9.c_2 currentFragment = new a9.c_2<>();
		currentFragment.m = to;

		a_2 settingsTransaction = new a_2(fragmentManager);

    	// All three fragments share nav_host_fragment under tags "3", "2" and "1"; only the first
    	// tab's fragment skips j(), which matches currentFragment starting at it.
    	settingsTransaction.f(R.id.nav_host_fragment, se, "3", 1);
    	settingsTransaction.j(se);
    	settingsTransaction.c();

		a_2 moreAppsTransaction = new a_2(fragmentManager);

    	moreAppsTransaction.f(R.id.nav_host_fragment, mo, "2", 1);
    	moreAppsTransaction.j(mo);
    	moreAppsTransaction.c();

		a_2 wallpaperTransaction = new a_2(fragmentManager);

		wallpaperTransaction.f(R.id.nav_host_fragment, to, "1", 1);
		wallpaperTransaction.c();

		// Gets the same three fragments and the currentFragment holder that were set up above.
		navigationView.setOnItemSelectedListener(new PagerDependencies(fragmentManager, currentFragment, to, mo, se));
		checkForUpdates(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// appUpdateManager stays null until checkForUpdates has obtained one; update info is
		// queried again on every resume.
		if (appUpdateManager != null) {
			z6.k_2 appUpdateInfoTask = appUpdateManager.b();
			if (appUpdateInfoTask != null) {
				appUpdateInfoTask.c(z6.e_2.a, new UpdateResumeListener(this));
			}
		}
	}

	public final void checkForUpdates(Context context) {
		t70 updateComponent;
		// Creates the shared update component only once.
		synchronized (p6.d_2.class) {
			if (p6.d_2.a == null) {
				Context applicationContext = context.getApplicationContext();
				// Falls back to the given context when it has no application context.
				i_2 updateModule = new i_2(applicationContext != null ? applicationContext : context, 0);
				p6.d_2.a = new t70(updateModule);
			}
			updateComponent = p6.d_2.a;
		}
		appUpdateManager = (b_2) ((x_2) updateComponent.s).zza_5();
		z6.k_2 appUpdateInfoTask = null;
		if (appUpdateManager != null) {
			appUpdateInfoTask = appUpdateManager.b();
		}

		Log.d("Update", "Checking for updates");

		if (appUpdateInfoTask != null) {
			appUpdateInfoTask.c(z6.e_2.a, new UpdateCheckListener(this));
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 2000 is handled here; other codes fall through to the superclass
		// alone.
		if (requestCode == 2000) {
			String resultMessage;

			switch (resultCode) {
				case Activity.RESULT_OK:
					resultMessage = "Update SUCCESS";
					break;
				case Activity.RESULT_CANCELED:
					resultMessage = "Update CANCELED";
					break;
				case 1:
					// The in-app update failed: check again without a message.
					checkForUpdates(this);
					return;
				default:
					resultMessage = "Update Failed";
					break;
			}

			Toast.makeText(this, resultMessage, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onBackPressed() {
		// The flag stays set from the first press; a second press before it is reset calls r.b()
		// instead of showing the hint again.
		if (backPressedOnce) {
			r.b();
			return;
		}

		backPressedOnce = true;
		Toast.makeText(this, "Press Back again to Exit", Toast.LENGTH_SHORT).show();

		// exitRunnable runs 2000 ms after the first press.
		handler.postDelayed(exitRunnable, 2000);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes a pending exitRunnable so it does not run after the activity is destroyed.
		handler.removeCallbacks(exitRunnable);
	}
}
