/*
 * Saves or shares the animation video when write-storage permission is already granted: mode 0
 * saves and any other mode shares. Without the permission, it stores a pending action on the
 * fragment and shows a permission dialog; the dialog's StoragePermissionCallback requests the
 * permission when confirmed.
 */
package app.ui.handlers;

import android.content.pm.PackageManager;
import android.view.View;

import com.cyrarex.app.aiphoto.best.dialog.PermissionDialog;
import com.cyrarex.app.aiphoto.best.fragment.AnimProcessResultFragment;
import com.photo.effects.master.R;

import androidx.core.content.ContextCompat;

public final class AnimResultClickListener implements View.OnClickListener {
  public final int mode;
  public final AnimProcessResultFragment fragment;

  public AnimResultClickListener(AnimProcessResultFragment fragment, int mode) {
    this.mode = mode;
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    // Without an attached activity there is no context for the permission check or the dialog, so
    // the click is ignored.
    if (fragment.getActivity() == null) {
      return;
    }
    if (ContextCompat.checkSelfPermission(fragment.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
      // remembers which action to run once the permission is granted
      if (mode == 0) {
        fragment.pendingAction = 1;
      } else {
        fragment.pendingAction = 0;
      }
      PermissionDialog permissionDialog = new PermissionDialog(fragment.getActivity(), R.string.permission_dialog_file, new StoragePermissionCallback(fragment, mode));
      permissionDialog.show();
    } else if (mode == 0) {
      fragment.saveVideoToLocal();
    } else {
      fragment.shareVideo();
    }
  }
}
