package com.talvelor.screen.wallpapers.apputils;

import android.content.Intent;
import android.os.Bundle;

import com.talvelor.screen.wallpapers.moreapps.LockHomeActivity;

import e.h_2;

/**
 * Opens the home screen and finishes at once, so this screen is not left on the back stack.
 */
public final class LockSplashScreen extends h_2 {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    startActivity(new Intent(this, LockHomeActivity.class));
    finish();
  }

}
