/*
 * Opens LockHomeActivity straight away and finishes itself, so this screen does not stay on the
 * back stack behind the home screen.
 */
package com.talvelor.screen.wallpapers.apputils;

import android.content.Intent;
import android.os.Bundle;

import com.talvelor.screen.wallpapers.moreapps.LockHomeActivity;

import androidx.appcompat.app.AppCompatActivity;

public final class LockSplashScreen extends AppCompatActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    startActivity(new Intent(this, LockHomeActivity.class));
    finish();
  }

}
