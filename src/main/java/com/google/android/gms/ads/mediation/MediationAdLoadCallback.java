/*
 * Declares a generic callback interface whose one method receives a non-null AdError describing a
 * failure; neither type parameter is used by that method.
 */
package com.google.android.gms.ads.mediation;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.ads.AdError;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public interface MediationAdLoadCallback<MediationAdT, MediationAdCallbackT> {
  public abstract void onFailure(@RecentlyNonNull AdError adError);
}
