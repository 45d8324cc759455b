/*
 * Binds the panorama screen's views onto a PanoramaActivity after the base navigation bindings.
 * inject looks up each required view by id and casts it into its field, and reset sets the same
 * fields back to null.
 */
package com.online.sconline.activities;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.online.sconline.R;

public class PanoramaActivity$$ViewInjector<T extends PanoramaActivity> extends BaseNavigationActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.activity_panorama_group, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.activity_panorama_group, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.activity_panorama_panorama, "field 'panoramaButton'");
    target.panoramaButton = finder.castView(view, R.id.activity_panorama_panorama, "field 'panoramaButton'");
    // BottomButtons is a one-element list wrapping the same view as panoramaButton. A missing view
    // makes the lookup fail with an error naming the field.
    target.BottomButtons = ButterKnife.Finder.listOf(
      finder.<RadioButton>findRequiredView(source, R.id.activity_panorama_panorama, "field 'BottomButtons'")
    );
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.radioGroup = null;
    target.panoramaButton = null;
    target.BottomButtons = null;
  }
}
