/*
 * Drags the before/after comparison controller sideways. fragment.state holds the last raw X, so
 * each MOVE shifts the controller by the difference, clamped inside its parent's width. The
 * controller's position decides whether the before label, after label and thumbnail are shown. The
 * divider line is then placed at the controller's center and the fragment re-lays out the source
 * image.
 */
package app.ui.handlers;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.cyrarex.app.aiphoto.best.fragment.ProcessResultFragment;
import com.photo.effects.master.R;

public final class ComparisonDragListener implements View.OnTouchListener {
  public final ProcessResultFragment fragment;

  public ComparisonDragListener(ProcessResultFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    int action = event.getAction();
    // DOWN skips the move and only records its X below; actions other than DOWN and MOVE return
    // early without touching state.
    if (action != MotionEvent.ACTION_DOWN) {
      if (action != MotionEvent.ACTION_MOVE) {
        return true;
      }
      // Example: state 300 and raw X 320 give dx 20, so both edges shift right by 20.
      int dx = (int) event.getRawX() - fragment.state;
      int left = fragment.controller.getLeft() + dx;
      int right = fragment.controller.getRight() + dx;
      int top = fragment.controller.getTop();
      int bottom = fragment.controller.getBottom();
      // keep the controller inside its parent
      if (left <= 0) {
        right = fragment.controller.getMeasuredWidth() + 0;
        left = 0;
      }
      if (right >= ((FrameLayout) fragment.controller.getParent()).getMeasuredWidth()) {
        right = ((FrameLayout) fragment.controller.getParent()).getMeasuredWidth();
        // Past the right edge, it is pinned flush with the parent's right side, again keeping its
        // width.
        left = right - fragment.controller.getMeasuredWidth();
      }
      if (left >= fragment.beforeLabel.getLeft()) {
        fragment.beforeLabel.setVisibility(View.INVISIBLE);
      } else {
        fragment.beforeLabel.setVisibility(View.VISIBLE);
      }
      if (left <= fragment.afterLabel.getRight()) {
        fragment.afterLabel.setVisibility(View.INVISIBLE);
      } else {
        fragment.afterLabel.setVisibility(View.VISIBLE);
      }
      if (left <= fragment.thumbnailContainer.getRight()) {
        fragment.thumbnailContainer.setVisibility(View.INVISIBLE);
      } else {
        fragment.thumbnailContainer.setVisibility(View.VISIBLE);
      }
      fragment.controller.layout(left, top, right, bottom);
      View line = fragment.line;
      // Example: left 100 and right 160 put the center at 130; the line runs from 130 to 130 plus
      // 1dp.
      int center = (right - left) / 2 + left;
      line.layout(center, line.getTop(), fragment.getResources().getDimensionPixelSize(R.dimen.dp_1) + center, fragment.line.getBottom());
      fragment.adjustSourceLayout();
    }
    fragment.state = (int) event.getRawX();
    return true;
  }
}
