/*
 * Dismisses the shared progress indicator, then finishes the subscribe screen's activity when
 * finishOnSuccess is set.
 */
package app.ui.handlers;

import progressdialog.AppInitializer;

public final class FinishAfterRunnable implements Runnable {
  public final SubscribeClickListener listener;
  public final boolean finishOnSuccess;

  public FinishAfterRunnable(SubscribeClickListener listener, boolean finishOnSuccess) {
    this.listener = listener;
    this.finishOnSuccess = finishOnSuccess;
  }

  @Override
  public void run() {
    AppInitializer.dismissProgress();
    // The activity is checked because the fragment may have detached before this ran.
    if (finishOnSuccess && listener.fragment.getActivity() != null) {
      listener.fragment.getActivity().finish();
    }
  }
}
