/*
 * Success handler for an app-update info request. It starts the immediate, full-screen update flow
 * only when an update is available and the immediate type is allowed for it. The flow runs through
 * the activity's appUpdateManager, and the activity receives the result.
 */
package updatecheck;

import android.content.IntentSender;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.talvelor.screen.wallpapers.moreapps.LockHomeActivity;

/** On the update info asked for in onCreate: an available update starts the update flow (request 2000). */
public final class UpdateCheckListener implements OnSuccessListener<AppUpdateInfo> {
    public final LockHomeActivity activity;

    public UpdateCheckListener(LockHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppUpdateInfo info) {
        // Both conditions must hold; with no update, or with only the flexible type allowed,
        // nothing happens.
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            try {
                activity.appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, activity, 2000);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}
