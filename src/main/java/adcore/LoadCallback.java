package adcore;

import android.os.RemoteException;

/** The remote side told about a failed mediated load. */
public interface LoadCallback {
    void onLoadFailed(u3.a_2 error) throws RemoteException;

    void onLoadFailedWithMessage(int code, String message) throws RemoteException;

    void onLoadFailedWithCode(int code) throws RemoteException;
}
