/*
 * Continues the save flow after a subscription update. onResult dismisses the progress indicator,
 * then saves the result bitmap to the gallery if write-storage permission is granted. Otherwise it
 * sets saveMode to 1 and shows a permission dialog. The same class is also that dialog's listener,
 * whose confirm requests the permission with request code 1.
 */
package app.ui.handlers;

import android.content.pm.PackageManager;

import com.cyrarex.app.aiphoto.best.SubscribeUtil;
import com.cyrarex.app.aiphoto.best.dialog.PermissionDialog;
import com.cyrarex.app.aiphoto.best.fragment.ProcessResultFragment;
import com.photo.effects.master.R;

import progressdialog.AppInitializer;
import androidx.core.content.ContextCompat;

public final class ProcessResultCallback implements SubscribeUtil.SubscribeCallback, PermissionDialog.PermissionDialogListener {
  public final ProcessSubscribeListener parent;

  public ProcessResultCallback(ProcessSubscribeListener parent, int mode) {
    this.parent = parent;
  }

  @Override
  public void onConfirm() {
    // Request code 1 is shared with the fallback callback; the fragment's saveMode is what tells
    // the two flows apart.
    parent.fragment.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
  }

  @Override
  public void onResult(boolean activated) {
    AppInitializer.dismissProgress();
    if (ContextCompat.checkSelfPermission(parent.fragment.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
      // Stored before asking for permission; the share flow in ProcessResultFallbackCallback
      // stores 0 instead.
      parent.fragment.saveMode = 1;
      new PermissionDialog(parent.fragment.getActivity(), R.string.permission_dialog_file, new ProcessResultCallback(parent, 1)).show();
    } else {
      ProcessResultFragment fragment = parent.fragment;
      fragment.saveToGallery(fragment.resultBitmap);
    }
  }
}
