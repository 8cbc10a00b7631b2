/*
 * Assigns each of the detail screen's nine views, looked up by id in the inflated layout, to
 * DetailActivity's fields, and nulls them all on unbind. A view that is absent or of another type
 * makes the constructor throw, naming the field in the message.
 */
package com.cyrarex.app.aiphoto.best;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DetailActivity_ViewBinding implements Unbinder {
  public DetailActivity target;

  public DetailActivity_ViewBinding(DetailActivity target, View source) {
    this.target = target;

    // Only title uses the library's R, imported here as plain R; the other ids are fully qualified
    // with the app's R, the same split as in the field annotations.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, com.photo.effects.master.R.id.sub_title, "field 'subTitle'", TextView.class);
    target.detailTitle = Utils.findRequiredViewAsType(source, com.photo.effects.master.R.id.detail_title, "field 'detailTitle'", TextView.class);
    target.detailDescription = Utils.findRequiredViewAsType(source, com.photo.effects.master.R.id.detail_description, "field 'detailDescription'", TextView.class);
    target.camera = Utils.findRequiredViewAsType(source, com.photo.effects.master.R.id.camera, "field 'camera'", CardView.class);
    target.addPhoto = Utils.findRequiredViewAsType(source, com.photo.effects.master.R.id.add_photo, "field 'addPhoto'", CardView.class);
    target.close = Utils.findRequiredViewAsType(source, com.photo.effects.master.R.id.close, "field 'close'", ImageView.class);
    target.detailImage1 = Utils.findRequiredViewAsType(source, com.photo.effects.master.R.id.detail_image1, "field 'detailImage1'", ImageView.class);
    target.detailImage2 = Utils.findRequiredViewAsType(source, com.photo.effects.master.R.id.detail_image2, "field 'detailImage2'", ImageView.class);
  }

  @Override
  public void unbind() {
    DetailActivity target = this.target;
    // A second unbind throws, because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.subTitle = null;
    target.detailTitle = null;
    target.detailDescription = null;
    target.camera = null;
    target.addPhoto = null;
    target.close = null;
    target.detailImage1 = null;
    target.detailImage2 = null;
  }
}
