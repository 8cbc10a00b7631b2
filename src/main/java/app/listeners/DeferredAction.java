/*
 * Packs three deferred jobs into one Runnable, picked by the constructor used. Each constructor
 * fixes mode and target together, and run switches on mode to cast target back to the matching
 * type. Mode 0 leaves the splash screen for MainActivity. Mode 1 sizes the result fragment's views
 * from its container. Any other mode checks a file path with BoxStore and then clears the shared
 * checker-thread field. The casts in run hold because the fields are final and only the
 * constructors set them, each pairing a mode with its own target type.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;

import com.cyrarex.app.aiphoto.best.MainActivity;
import com.cyrarex.app.aiphoto.best.SplashActivity;
import com.cyrarex.app.aiphoto.best.fragment.ProcessResultFragment;

import io.objectbox.BoxStore;

public final class DeferredAction implements Runnable {

    public final int mode;
    public final Object target;

    public DeferredAction(SplashActivity caller) {
        this.mode = 0;
        this.target = caller;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                Activity splash = (SplashActivity) this.target;
                splash.startActivity(new Intent(splash, MainActivity.class));
                // finish runs after startActivity so the splash screen drops off the back stack,
                // and pressing back in MainActivity does not return to it.
                splash.finish();
                return;
            }

            case 1: {
                ProcessResultFragment fragment = (ProcessResultFragment) this.target;
                // All layout work is skipped when fragment.getActivity() returns null.
                if (fragment.getActivity() != null) {
                    // Preview fills the container; the source image is shifted left by half its width
                    fragment.preview.setLayoutParams(new FrameLayout.LayoutParams(fragment.container.getWidth(),
                            fragment.container.getHeight()));
                    // For a 1080×1920 container, source gets 1080×1920 at x = -540, and
                    // sourceFrame gets a start margin of 540. With an odd width of 1081, Java's
                    // truncating division gives -540 and 540.
                    fragment.source.setLayoutParams(new AbsoluteLayout.LayoutParams(fragment.container.getWidth(),
                            fragment.container.getHeight(), -fragment.container.getWidth() / 2, 0));
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(fragment.container.getWidth(),
                            fragment.container.getHeight());
                    params.setMarginStart(fragment.container.getWidth() / 2);
                    fragment.sourceFrame.setLayoutParams(params);
                    fragment.adjustSourceLayout();
                }
                return;
            }

            default:
                // This branch takes mode 2, set only by the String constructor, and also any other
                // value, so the cast to String relies on that pairing.
                BoxStore.isFileOpenSync((String) this.target, true);
                // BoxStore.openFilesCheckerThread is cleared only after isFileOpenSync has run with the
                // stored path.
                BoxStore.openFilesCheckerThread = null;
        }
    }

    public DeferredAction(ProcessResultFragment target) {
        this.mode = 1;
        this.target = target;
    }

    public DeferredAction(String path) {
        this.mode = 2;
        this.target = path;
    }
}
