package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import javax.annotation.ParametersAreNonnullByDefault;

import y4.dq;

@ParametersAreNonnullByDefault
public class e_2 extends a_2 {
  
  /**
   * Forwards the first ten arguments to a_2 unchanged and in the same order, so their order must
   * match that constructor.
   */
  public e_2(Context context, String serverParameters, Bundle networkExtras, Bundle mediationExtras, boolean isTesting, Location location, int requestTag, int urlParameters, String adJson, String label, dq version){
	super(context, serverParameters, networkExtras, mediationExtras, isTesting, location, requestTag, urlParameters, adJson, label);
  }
  
}
