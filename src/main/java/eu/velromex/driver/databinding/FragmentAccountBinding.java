/*
 * Gives typed access to the twenty-four views of the fragment_account layout and holds the
 * AccountViewModel its data-binding expressions read. Unlike the plain view bindings, it does no
 * lookups itself. Every inflate and bind overload hands the layout ID to ViewDataBinding's static
 * helpers, which create the concrete subclass instance and fill these fields through the protected
 * constructor. The non-deprecated overloads supply DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated ones that take an explicit component. The view model is set through
 * setViewModel, which subclasses implement, and is read back through getViewModel.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import eu.velromex.driver.R;
import eu.velromex.driver.main.account.AccountViewModel;
import eu.velromex.library.widget.ProfilePictureUploadButton;

public abstract class FragmentAccountBinding extends ViewDataBinding {
  @NonNull
  public final ProfilePictureUploadButton avatarIv;

  @NonNull
  public final TextView btnDocuments;

  @NonNull
  public final Button changeDispatchButton;

  @NonNull
  public final Button changeVehicleButton;

  @NonNull
  public final LinearLayout documentsLayout;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputLayout firstNameLayout;

  @NonNull
  public final TextInputEditText inputEmail;

  @NonNull
  public final TextInputEditText inputFirstName;

  @NonNull
  public final TextInputEditText inputLastName;

  @NonNull
  public final TextInputEditText inputPhone;

  @NonNull
  public final TextInputEditText inputVehicleModel;

  @NonNull
  public final TextInputEditText inputVehicleNumber;

  @NonNull
  public final TextInputEditText inputVehiclePlate;

  @NonNull
  public final TextInputEditText inputVehicleTariff;

  @NonNull
  public final TextInputLayout lastNameLayout;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final View space;

  @NonNull
  public final TextInputLayout vehicleModelLayout;

  @NonNull
  public final TextInputLayout vehicleNumberLayout;

  @NonNull
  public final TextInputLayout vehiclePlateLayout;

  @NonNull
  public final TextInputLayout vehicleTariffLayout;

  @Bindable
  protected AccountViewModel mViewModel;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding. The view
   * arguments are stored in the fields exactly as given, in the same order as the fields are
   * declared.
   */
  protected FragmentAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProfilePictureUploadButton avatarIv, TextView btnDocuments, Button changeDispatchButton,
      Button changeVehicleButton, LinearLayout documentsLayout, TextInputLayout emailLayout,
      TextInputLayout firstNameLayout, TextInputEditText inputEmail,
      TextInputEditText inputFirstName, TextInputEditText inputLastName,
      TextInputEditText inputPhone, TextInputEditText inputVehicleModel,
      TextInputEditText inputVehicleNumber, TextInputEditText inputVehiclePlate,
      TextInputEditText inputVehicleTariff, TextInputLayout lastNameLayout,
      TextInputLayout phoneLayout, View separator1, View separator2, View space,
      TextInputLayout vehicleModelLayout, TextInputLayout vehicleNumberLayout,
      TextInputLayout vehiclePlateLayout, TextInputLayout vehicleTariffLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarIv = avatarIv;
    this.btnDocuments = btnDocuments;
    this.changeDispatchButton = changeDispatchButton;
    this.changeVehicleButton = changeVehicleButton;
    this.documentsLayout = documentsLayout;
    this.emailLayout = emailLayout;
    this.firstNameLayout = firstNameLayout;
    this.inputEmail = inputEmail;
    this.inputFirstName = inputFirstName;
    this.inputLastName = inputLastName;
    this.inputPhone = inputPhone;
    this.inputVehicleModel = inputVehicleModel;
    this.inputVehicleNumber = inputVehicleNumber;
    this.inputVehiclePlate = inputVehiclePlate;
    this.inputVehicleTariff = inputVehicleTariff;
    this.lastNameLayout = lastNameLayout;
    this.phoneLayout = phoneLayout;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.space = space;
    this.vehicleModelLayout = vehicleModelLayout;
    this.vehicleNumberLayout = vehicleNumberLayout;
    this.vehiclePlateLayout = vehiclePlateLayout;
    this.vehicleTariffLayout = vehicleTariffLayout;
  }

  /**
   * Abstract, so the concrete binding class decides how a new model is stored and pushed to the
   * views. The annotation allows null, which clears the model.
   */
  public abstract void setViewModel(@Nullable AccountViewModel viewModel);

  @Nullable
  public AccountViewModel getViewModel() {
    // Returns whatever was last stored, or null if no model was ever set.
    return mViewModel;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component so callers need not supply one, and delegates to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_account into root, honouring attachToRoot, and returns the
    // binding for that tree. The explicit type argument sets the static return type.
    return ViewDataBinding.<FragmentAccountBinding>inflateInternal(inflater, R.layout.fragment_account, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, by way of the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the resulting tree is detached and gets no layout
    // params from a parent.
    return ViewDataBinding.<FragmentAccountBinding>inflateInternal(inflater, R.layout.fragment_account, null, false, component);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View view) {
    // Wraps an existing view tree using the default component. The tree is expected to come from
    // fragment_account, the layout ID that the overload below passes on.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with this layout ID, then casts the result. The
    // cast fails if that call returns a binding of another class.
    return (FragmentAccountBinding)bind(component, view, R.layout.fragment_account);
  }
}
