/*
 * Permission dialog listener for the animation result screen: confirming asks the fragment to
 * request write-storage permission with request code 1.
 */
package app.ui.handlers;

import com.cyrarex.app.aiphoto.best.dialog.PermissionDialog;
import com.cyrarex.app.aiphoto.best.fragment.AnimProcessResultFragment;

public final class StoragePermissionCallback implements PermissionDialog.PermissionDialogListener {
  public final int mode;
  public final AnimProcessResultFragment fragment;

  public StoragePermissionCallback(AnimProcessResultFragment fragment, int mode) {
    this.mode = mode;
    this.fragment = fragment;
  }

  @Override
  public void onConfirm() {
    fragment.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
  }
}
