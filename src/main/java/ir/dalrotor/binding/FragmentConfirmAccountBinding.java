/*
 * Declares the data-binding class for the fragment_confirm_account layout. It exposes the confirm
 * button and message text, plus an abstract setter for the bound text value that a concrete
 * subclass implements. Both inflate overloads end in ViewDataBinding.inflateInternal, and the
 * shorter one supplies DataBindingUtil's default component.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import market.nobitex.testnet.R;

public abstract class FragmentConfirmAccountBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final TextView messageText;

  /**
   * Backing value for the layout's text variable, assigned through setText in a subclass.
   */
  protected String text;

  protected FragmentConfirmAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton confirmButton, ImageView imageView, TextView messageText,
      TextView messageTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.messageText = messageText;
  }

  public abstract void setText(@Nullable String text);

  @NonNull
  public static FragmentConfirmAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload so that both paths share one inflation call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConfirmAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its generated binding, which is cast to this
    // type. attachToRoot is passed through unchanged.
    return (FragmentConfirmAccountBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_confirm_account, root, attachToRoot, component);
  }
}
