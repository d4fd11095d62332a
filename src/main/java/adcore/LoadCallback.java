package adcore;

import android.os.RemoteException;

import com.google.android.gms.ads.AdError;

/** The remote side told about a failed mediated load. */
public interface LoadCallback {
    void onLoadFailed(AdError error) throws RemoteException;

    void onLoadFailedWithMessage(int code, String message) throws RemoteException;

    void onLoadFailedWithCode(int code) throws RemoteException;
}
