/*
 * Dispatches one click on the detail screen by an action code fixed at construction. Code 0 runs
 * the subscription check with a permission callback that leads toward the camera, 1 calls
 * launchProcessing with null, and every other code finishes the activity.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import com.cyrarex.app.aiphoto.best.AnimDetailActivity;
import com.cyrarex.app.aiphoto.best.SubscribeUtil;

/** Click handler for the detail screen: 0 takes a photo, 1 picks one, any other value closes the screen. */
public final class AnimDetailClickListener implements View.OnClickListener {
    public final int action;
    public final AnimDetailActivity activity;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // Nothing opens directly here. Once the check completes, the callback's onResult
                // chooses between the subscribe screen, the camera and a permission dialog.
                SubscribeUtil.updateSubscribe(activity, new AnimDetailPermissionCallback(activity, 0));
                return;
            case 1:
                activity.launchProcessing(null);
                return;
            default:
                {
                    Activity screen = activity;
                    screen.finish();
                    return;
                }
        }
    }

    public AnimDetailClickListener(AnimDetailActivity animDetailActivity, int i) {
        this.action = i;
        this.activity = animDetailActivity;
    }
}
