/*
 * Hosts three tabs in a bottom navigation view. Each tab is a fragment added once to a shared
 * container, and tabs are switched by showing and hiding rather than replacing. PagerDependencies
 * receives the fragment manager, a shared holder for the current fragment and the three tabs. On
 * create, and on each later resume, the activity asks the Play in-app update manager for update
 * info and passes it to listener classes on the main thread. Results for request code 2000 become
 * toasts, and leaving the app takes two back presses within two seconds.
 */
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.moreapps.MoreAppsFragment;
import app.moreapps.PagerDependencies;
import app.settings.SettingsFragment;
import updatecheck.UpdateCheckListener;
import updateresume.UpdateResumeListener;
import app.wallpaper.grid.WallpaperGridFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talvelor.screen.wallpapers.R;

import java.io.File;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.ActivityResult;

import kotlin.jvm.internal.Ref;

public final class LockHomeActivity extends AppCompatActivity {
	public AppUpdateManager appUpdateManager;
	public static final int defaultValue = 0;
	/**
	 * Runs the delayed reset of backPressedOnce on the main thread; onDestroy removes any pending
	 * reset.
	 */
	public final Handler handler = new Handler(Looper.getMainLooper());
	public final Runnable exitRunnable = () -> backPressedOnce = false;
	/**
	 * Set by the first back press and cleared by exitRunnable two seconds later.
	 */
	public boolean backPressedOnce;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.home_activity_lock);

		androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) actionBar.hide();

		// Free external storage is logged, along with whether it is under 25,000,000 bytes. The
		// result only feeds these log lines.
		File externalStorageDirectory = Environment.getExternalStorageDirectory();
		Log.i("Space", "Space : " + externalStorageDirectory.getFreeSpace());
		File externalStorageDirectory1 = Environment.getExternalStorageDirectory();
		boolean freeSpace = externalStorageDirectory1.getFreeSpace() < 25_000_000L;
		Log.i("Space", freeSpace ? "if true" : "if false");

		WallpaperGridFragment wallpapersTab = new WallpaperGridFragment();
		MoreAppsFragment moreAppsTab = new MoreAppsFragment();
		SettingsFragment settingsTab = new SettingsFragment();

		BottomNavigationView navigationView = findViewById(R.id.navigationView);
		FragmentManager fragmentManager = getSupportFragmentManager();
		// Holds the fragment that is shown, starting with the first tab.
		Ref.ObjectRef<Fragment> currentFragment = new Ref.ObjectRef<>();
		currentFragment.element = wallpapersTab;

		if (savedInstanceState != null) {
			// Recreated: the fragment manager has restored the three tabs, with the shown one unhidden.
			wallpapersTab = (WallpaperGridFragment) fragmentManager.findFragmentByTag("1");
			moreAppsTab = (MoreAppsFragment) fragmentManager.findFragmentByTag("2");
			settingsTab = (SettingsFragment) fragmentManager.findFragmentByTag("3");
			// Tabs are checked in order, so the last non-hidden one becomes current; if all are
			// hidden, the first tab stays current.
			for (Fragment tab : new Fragment[] {wallpapersTab, moreAppsTab, settingsTab}) {
				if (!tab.isHidden()) currentFragment.element = tab;
			}
		} else {
			FragmentTransaction settingsTransaction = fragmentManager.beginTransaction();

			// All three fragments share nav_host_fragment under tags "3", "2" and "1"; only the first
			// tab's fragment skips hide(), which matches currentFragment starting at it.
			settingsTransaction.add(R.id.nav_host_fragment, settingsTab, "3");
			settingsTransaction.hide(settingsTab);
			// Each add uses its own commit. A commit is scheduled rather than run at once, so the
			// fragments attach after this method continues.
			settingsTransaction.commit();

			FragmentTransaction moreAppsTransaction = fragmentManager.beginTransaction();

			moreAppsTransaction.add(R.id.nav_host_fragment, moreAppsTab, "2");
			moreAppsTransaction.hide(moreAppsTab);
			moreAppsTransaction.commit();

			FragmentTransaction wallpaperTransaction = fragmentManager.beginTransaction();

			wallpaperTransaction.add(R.id.nav_host_fragment, wallpapersTab, "1");
			wallpaperTransaction.commit();
		}

		// The listener shares the same Ref holder as this method rather than a copy of the current
		// fragment.
		navigationView.setOnItemSelectedListener(new PagerDependencies(fragmentManager, currentFragment, wallpapersTab, moreAppsTab, settingsTab));
		// A new update manager and update query are created on every activity creation, including
		// recreation.
		checkForUpdates(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The manager is null only if onCreate has not set it. Each resume re-queries update info
		// and hands it to UpdateResumeListener on the main thread.
		if (appUpdateManager != null) {
			Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
			if (appUpdateInfoTask != null) {
				appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new UpdateResumeListener(this));
			}
		}
	}

	/**
	 * The field is replaced on every call. Only success is listened for, so a failed info task
	 * produces nothing beyond the log line.
	 */
	public final void checkForUpdates(Context context) {
		appUpdateManager = AppUpdateManagerFactory.create(context);
		Task<AppUpdateInfo> appUpdateInfoTask = null;
		if (appUpdateManager != null) {
			appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
		}

		Log.d("Update", "Checking for updates");

		if (appUpdateInfoTask != null) {
			appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new UpdateCheckListener(this));
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other request codes fall through after the super call with no toast.
		if (requestCode == 2000) {
			String resultMessage;

			// For example, RESULT_OK toasts "Update SUCCESS", and any code not listed here toasts
			// "Update Failed".
			switch (resultCode) {
				case Activity.RESULT_OK:
					resultMessage = "Update SUCCESS";
					break;
				case Activity.RESULT_CANCELED:
					resultMessage = "Update CANCELED";
					break;
				case ActivityResult.RESULT_IN_APP_UPDATE_FAILED:
					// Check again without a message.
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
		// The flag stays set from the first press; a second press before it is reset leaves through the back dispatcher
		// instead of showing the hint again.
		if (backPressedOnce) {
			getOnBackPressedDispatcher().onBackPressed();
			return;
		}

		backPressedOnce = true;
		Toast.makeText(this, "Press Back again to Exit", Toast.LENGTH_SHORT).show();

		// Because the reset runs after 2000 ms, two presses more than two seconds apart each show
		// the hint again.
		handler.postDelayed(exitRunnable, 2000);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes a pending reset so the main-looper handler does not run it after the activity is
		// destroyed.
		handler.removeCallbacks(exitRunnable);
	}
}
