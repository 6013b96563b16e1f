/*
 * Binds the progress_indicator_layout layout: a LinearLayout root holding eight RadioButtons named
 * cinci, doi, opt, patru, sapte, sase, trei and unu. bind looks them up in alphabetical order of
 * those names and stores each in a public final field. If any one is missing, binding stops with a
 * NullPointerException that names it.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.driver.R;

public final class ProgressIndicatorLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field order, constructor order and lookup order all follow the names alphabetically and say
   * nothing about where the buttons sit in the layout.
   */
  @NonNull
  public final RadioButton cinci;

  @NonNull
  public final RadioButton doi;

  @NonNull
  public final RadioButton opt;

  @NonNull
  public final RadioButton patru;

  @NonNull
  public final RadioButton sapte;

  @NonNull
  public final RadioButton sase;

  @NonNull
  public final RadioButton trei;

  @NonNull
  public final RadioButton unu;

  /**
   * All eight arguments arrive already null-checked by bind. Their positions must match the call
   * there: every parameter after rootView is a RadioButton, so swapped arguments would still
   * compile.
   */
  private ProgressIndicatorLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton cinci, @NonNull RadioButton doi, @NonNull RadioButton opt,
      @NonNull RadioButton patru, @NonNull RadioButton sapte, @NonNull RadioButton sase,
      @NonNull RadioButton trei, @NonNull RadioButton unu) {
    this.rootView = rootView;
    this.cinci = cinci;
    this.doi = doi;
    this.opt = opt;
    this.patru = patru;
    this.sapte = sapte;
    this.sase = sase;
    this.trei = trei;
    this.unu = unu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressIndicatorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressIndicatorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the LinearLayout root itself; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.progress_indicator_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressIndicatorLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The error path names the first missing button in this order; for example, if both opt and
    // unu are absent, the message names only opt.
    missingId: {
      id = R.id.cinci;
      RadioButton cinci = ViewBindings.findChildViewById(rootView, id);
      if (cinci == null) {
        break missingId;
      }

      id = R.id.doi;
      RadioButton doi = ViewBindings.findChildViewById(rootView, id);
      if (doi == null) {
        break missingId;
      }

      id = R.id.opt;
      RadioButton opt = ViewBindings.findChildViewById(rootView, id);
      if (opt == null) {
        break missingId;
      }

      id = R.id.patru;
      RadioButton patru = ViewBindings.findChildViewById(rootView, id);
      if (patru == null) {
        break missingId;
      }

      id = R.id.sapte;
      RadioButton sapte = ViewBindings.findChildViewById(rootView, id);
      if (sapte == null) {
        break missingId;
      }

      id = R.id.sase;
      RadioButton sase = ViewBindings.findChildViewById(rootView, id);
      if (sase == null) {
        break missingId;
      }

      id = R.id.trei;
      RadioButton trei = ViewBindings.findChildViewById(rootView, id);
      if (trei == null) {
        break missingId;
      }

      id = R.id.unu;
      RadioButton unu = ViewBindings.findChildViewById(rootView, id);
      if (unu == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or it throws ClassCastException.
      return new ProgressIndicatorLayoutBinding((LinearLayout) rootView, cinci, doi, opt, patru,
          sapte, sase, trei, unu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
