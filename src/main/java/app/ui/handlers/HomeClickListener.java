/*
 * Opens the detail screen for a home-screen entry according to mode. Mode 0 and mode 1 open
 * DetailActivity with a "process" extra of 0 and 1. Any other mode opens AnimDetailActivity with
 * 2.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.cyrarex.app.aiphoto.best.AnimDetailActivity;
import com.cyrarex.app.aiphoto.best.DetailActivity;
import com.cyrarex.app.aiphoto.best.fragment.HomeFragment;

public final class HomeClickListener implements View.OnClickListener {
  public final int mode;
  public final HomeFragment fragment;

  public HomeClickListener(HomeFragment fragment, int mode) {
    this.mode = mode;
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    // Each branch hardcodes its extra, so any unrecognized mode still sends process 2.
    switch (mode) {
      case 0: {
        Intent intent = new Intent(fragment.getContext(), DetailActivity.class);
        intent.putExtra("process", 0);
        fragment.startActivity(intent);
        return;
      }
      case 1: {
        Intent intent = new Intent(fragment.getContext(), DetailActivity.class);
        intent.putExtra("process", 1);
        fragment.startActivity(intent);
        return;
      }
      default: {
        Intent intent = new Intent(fragment.getContext(), AnimDetailActivity.class);
        intent.putExtra("process", 2);
        fragment.startActivity(intent);
        return;
      }
    }
  }
}
