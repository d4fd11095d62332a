package com.google.android.gms.ads.mediation;

import androidx.annotation.RecentlyNonNull;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public interface b_2<MediationAdT, MediationAdCallbackT> {
  /**
   * Reports a failed mediated ad through adError, which is marked non-null.
   */
  public abstract void k(@RecentlyNonNull u3.a_2 adError);
}
