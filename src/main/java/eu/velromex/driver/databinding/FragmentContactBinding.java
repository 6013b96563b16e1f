/*
 * Binds the contact screen's layout to typed view references. A caller either inflates the layout
 * or hands over an existing view tree, and bind looks up each listed child by id once so callers
 * reach them as final fields without further lookups. Both inflate overloads end in bind, and bind
 * is the only caller of the private constructor, so every instance holds a reference for each
 * field. A missing id, or a root that is not a LinearLayout, makes bind throw instead of returning
 * a partial binding.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.driver.R;

/**
 * Immutable holder: the fields are set once in the constructor and nothing reassigns them.
 */
public final class FragmentContactBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; kept private so callers reach it only through the
   * ViewBinding interface method.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public references below are final and were each checked for null in bind before
   * construction.
   */
  @NonNull
  public final TextView btnFacebook;

  @NonNull
  public final TextView btnFeedback;

  @NonNull
  public final TextView btnGoogle;

  @NonNull
  public final TextView btnInstagram;

  @NonNull
  public final TextView btnPrivacyPolicy;

  @NonNull
  public final TextView btnTermsConds;

  @NonNull
  public final ImageButton call2Ib;

  @NonNull
  public final ImageButton call4Ib;

  @NonNull
  public final TextView contact2Tv;

  @NonNull
  public final TextView contact2TvBuc;

  @NonNull
  public final TextView contact2TvOther;

  @NonNull
  public final TextView contact4Tv;

  @NonNull
  public final TextView contact5Tv;

  @NonNull
  public final TextView contact6Tv;

  @NonNull
  public final ImageButton email1Ib;

  @NonNull
  public final View separator;

  @NonNull
  public final View separator2;

  @NonNull
  public final View space;

  @NonNull
  public final TableRow trTechEmail;

  @NonNull
  public final TableRow trTechEmailTitle;

  @NonNull
  public final TableRow trTechPhoneBuc;

  @NonNull
  public final TableRow trTechPhoneBucTitle;

  @NonNull
  public final TableRow trTechPhoneOther;

  @NonNull
  public final TableRow trTechPhoneOtherTitle;

  /**
   * Private so that only bind can create an instance, after it has verified every argument; it
   * stores the references in the same order bind passes them.
   */
  private FragmentContactBinding(@NonNull LinearLayout rootView, @NonNull TextView btnFacebook,
      @NonNull TextView btnFeedback, @NonNull TextView btnGoogle, @NonNull TextView btnInstagram,
      @NonNull TextView btnPrivacyPolicy, @NonNull TextView btnTermsConds,
      @NonNull ImageButton call2Ib, @NonNull ImageButton call4Ib, @NonNull TextView contact2Tv,
      @NonNull TextView contact2TvBuc, @NonNull TextView contact2TvOther,
      @NonNull TextView contact4Tv, @NonNull TextView contact5Tv, @NonNull TextView contact6Tv,
      @NonNull ImageButton email1Ib, @NonNull View separator, @NonNull View separator2,
      @NonNull View space, @NonNull TableRow trTechEmail, @NonNull TableRow trTechEmailTitle,
      @NonNull TableRow trTechPhoneBuc, @NonNull TableRow trTechPhoneBucTitle,
      @NonNull TableRow trTechPhoneOther, @NonNull TableRow trTechPhoneOtherTitle) {
    this.rootView = rootView;
    this.btnFacebook = btnFacebook;
    this.btnFeedback = btnFeedback;
    this.btnGoogle = btnGoogle;
    this.btnInstagram = btnInstagram;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.btnTermsConds = btnTermsConds;
    this.call2Ib = call2Ib;
    this.call4Ib = call4Ib;
    this.contact2Tv = contact2Tv;
    this.contact2TvBuc = contact2TvBuc;
    this.contact2TvOther = contact2TvOther;
    this.contact4Tv = contact4Tv;
    this.contact5Tv = contact5Tv;
    this.contact6Tv = contact6Tv;
    this.email1Ib = email1Ib;
    this.separator = separator;
    this.separator2 = separator2;
    this.space = space;
    this.trTechEmail = trTechEmail;
    this.trTechEmailTitle = trTechEmailTitle;
    this.trTechPhoneBuc = trTechPhoneBuc;
    this.trTechPhoneBucTitle = trTechPhoneBucTitle;
    this.trTechPhoneOther = trTechPhoneOther;
    this.trTechPhoneOtherTitle = trTechPhoneOtherTitle;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, which holds because bind casts the root
   * to that type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Form for callers that want no parent: it inflates with a null parent and never attaches.
   */
  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the contact layout and binds it. When attachToParent is true the parent must be
   * non-null, because addView is called on it directly.
   */
  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is requested, so that the root view
    // itself comes back and can be passed to bind; a parent that is given still supplies the
    // layout params.
    View root = inflater.inflate(R.layout.fragment_contact, parent, false);
    if (attachToParent) {
      // Attaching happens here, after inflation; with a null parent and attachToParent true this
      // call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Labeled block: a failed lookup breaks out while id still holds the id that failed, which
    // skips the return and drops to the error path. For example, if btnGoogle is absent, the first
    // two lookups succeed, id is R.id.btnGoogle when the break runs, and the message names that
    // resource.
    missingId: {
      id = R.id.btnFacebook;
      TextView btnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btnFeedback;
      TextView btnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.btnGoogle;
      TextView btnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.btnInstagram;
      TextView btnInstagram = ViewBindings.findChildViewById(rootView, id);
      if (btnInstagram == null) {
        break missingId;
      }

      id = R.id.btnPrivacyPolicy;
      TextView btnPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.btnTermsConds;
      TextView btnTermsConds = ViewBindings.findChildViewById(rootView, id);
      if (btnTermsConds == null) {
        break missingId;
      }

      id = R.id.call2Ib;
      ImageButton call2Ib = ViewBindings.findChildViewById(rootView, id);
      if (call2Ib == null) {
        break missingId;
      }

      id = R.id.call4Ib;
      ImageButton call4Ib = ViewBindings.findChildViewById(rootView, id);
      if (call4Ib == null) {
        break missingId;
      }

      id = R.id.contact2Tv;
      TextView contact2Tv = ViewBindings.findChildViewById(rootView, id);
      if (contact2Tv == null) {
        break missingId;
      }

      id = R.id.contact2TvBuc;
      TextView contact2TvBuc = ViewBindings.findChildViewById(rootView, id);
      if (contact2TvBuc == null) {
        break missingId;
      }

      id = R.id.contact2TvOther;
      TextView contact2TvOther = ViewBindings.findChildViewById(rootView, id);
      if (contact2TvOther == null) {
        break missingId;
      }

      id = R.id.contact4Tv;
      TextView contact4Tv = ViewBindings.findChildViewById(rootView, id);
      if (contact4Tv == null) {
        break missingId;
      }

      id = R.id.contact5Tv;
      TextView contact5Tv = ViewBindings.findChildViewById(rootView, id);
      if (contact5Tv == null) {
        break missingId;
      }

      id = R.id.contact6Tv;
      TextView contact6Tv = ViewBindings.findChildViewById(rootView, id);
      if (contact6Tv == null) {
        break missingId;
      }

      id = R.id.email1Ib;
      ImageButton email1Ib = ViewBindings.findChildViewById(rootView, id);
      if (email1Ib == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.separator2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.trTechEmail;
      TableRow trTechEmail = ViewBindings.findChildViewById(rootView, id);
      if (trTechEmail == null) {
        break missingId;
      }

      id = R.id.trTechEmailTitle;
      TableRow trTechEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (trTechEmailTitle == null) {
        break missingId;
      }

      id = R.id.trTechPhoneBuc;
      TableRow trTechPhoneBuc = ViewBindings.findChildViewById(rootView, id);
      if (trTechPhoneBuc == null) {
        break missingId;
      }

      id = R.id.trTechPhoneBucTitle;
      TableRow trTechPhoneBucTitle = ViewBindings.findChildViewById(rootView, id);
      if (trTechPhoneBucTitle == null) {
        break missingId;
      }

      id = R.id.trTechPhoneOther;
      TableRow trTechPhoneOther = ViewBindings.findChildViewById(rootView, id);
      if (trTechPhoneOther == null) {
        break missingId;
      }

      id = R.id.trTechPhoneOtherTitle;
      TableRow trTechPhoneOtherTitle = ViewBindings.findChildViewById(rootView, id);
      if (trTechPhoneOtherTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the given
      // root is not a LinearLayout.
      return new FragmentContactBinding((LinearLayout) rootView, btnFacebook, btnFeedback, btnGoogle,
          btnInstagram, btnPrivacyPolicy, btnTermsConds, call2Ib, call4Ib, contact2Tv,
          contact2TvBuc, contact2TvOther, contact4Tv, contact5Tv, contact6Tv, email1Ib, separator,
          separator2, space, trTechEmail, trTechEmailTitle, trTechPhoneBuc, trTechPhoneBucTitle,
          trTechPhoneOther, trTechPhoneOtherTitle);
    }
    // Turns the numeric id into its resource name so the exception message is readable; this line
    // runs only after a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
