/*
 * Answers the no-network dialog of a ProcessingFragment and keeps the ApiCallState that failed, so
 * a retry can send it unchanged.
 */
package app.ui.handlers;

import com.cyrarex.app.aiphoto.best.dialog.ConfirmDialog;
import com.cyrarex.app.aiphoto.best.fragment.ProcessingFragment;

import api.baiduai.ApiCallState;

/** The no-network dialog: retry sends the same task again, the other button leaves. */
public final class RetryListener implements ConfirmDialog.ConfirmDialogListener {
    public final ProcessingFragment fragment;
    public final ApiCallState task;

    public RetryListener(ProcessingFragment fragment, ApiCallState task) {
        this.fragment = fragment;
        this.task = task;
    }

    @Override
    public void onPositive() {
        // Hands the kept state back to ProcessingFragment.dispatchTask with the same fragment.
        ProcessingFragment.dispatchTask(fragment, task);
    }

    @Override
    public void onNegative() {
        // A detached fragment has nothing to finish.
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
