/*
 * Continues the share flow after a subscription update. onResult dismisses the progress indicator,
 * then shares the result bitmap if write-storage permission is granted. Otherwise it sets saveMode
 * to 0 and shows a permission dialog. The same class acts as that dialog's listener, whose confirm
 * requests the permission with request code 1.
 */
package app.ui.handlers;

import android.content.pm.PackageManager;

import com.cyrarex.app.aiphoto.best.SubscribeUtil;
import com.cyrarex.app.aiphoto.best.dialog.PermissionDialog;
import com.cyrarex.app.aiphoto.best.fragment.ProcessResultFragment;
import com.photo.effects.master.R;

import progressdialog.AppInitializer;
import androidx.core.content.ContextCompat;

public final class ProcessResultFallbackCallback implements SubscribeUtil.SubscribeCallback, PermissionDialog.PermissionDialogListener {
  public final ProcessUpdateListener parent;

  public ProcessResultFallbackCallback(ProcessUpdateListener parent, int mode) {
    this.parent = parent;
  }

  @Override
  public void onConfirm() {
    // Uses the same request code 1 as the save flow; saveMode, set in onResult, distinguishes
    // them.
    parent.fragment.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
  }

  @Override
  public void onResult(boolean activated) {
    AppInitializer.dismissProgress();
    if (ContextCompat.checkSelfPermission(parent.fragment.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
      // Stored before asking for permission; the save flow in ProcessResultCallback stores 1
      // instead.
      parent.fragment.saveMode = 0;
      new PermissionDialog(parent.fragment.getActivity(), R.string.permission_dialog_file, new ProcessResultFallbackCallback(parent, 1)).show();
    } else {
      ProcessResultFragment fragment = parent.fragment;
      fragment.shareBitmap(fragment.resultBitmap);
    }
  }
}
