/*
 * Success handler for an app-update info request that relaunches the immediate update flow when
 * Play reports a developer-triggered update already in progress, so the user is taken back to that
 * update.
 */
package updateresume;

import android.content.IntentSender;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.talvelor.screen.wallpapers.moreapps.LockHomeActivity;

/** On the update info asked for in onResume: an update already in progress is resumed (request 2000). */
public final class UpdateResumeListener implements OnSuccessListener<AppUpdateInfo> {
    public final LockHomeActivity activity;

    public UpdateResumeListener(LockHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppUpdateInfo info) {
        // Only this availability value decides here; the allowed-type check is not repeated, since
        // the update has already been started.
        if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            try {
                activity.appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, activity, 2000);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}
