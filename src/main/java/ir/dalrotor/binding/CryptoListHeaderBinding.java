/*
 * Binds the crypto_list_header layout to typed references: three LinearLayouts and six
 * AppCompatImageViews under a ConstraintLayout root. Both inflate overloads end in bind, which
 * looks up the nine required ids under the root in a fixed order. It builds the binding only when
 * all nine are found; otherwise it throws a NullPointerException naming the first missing id. The
 * constructor is private, so bind is the only place instances are created.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.crypto_list_header.
 */
public final class CryptoListHeaderBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot; it is the same view object passed to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutVolume;

  @NonNull
  public final LinearLayout layoutChange;

  @NonNull
  public final LinearLayout layoutCurrency;

  /**
   * The six image fields come in asc/desc pairs by name, and bind looks up each one separately, so
   * removing any single id from the layout makes bind fail.
   */
  @NonNull
  public final AppCompatImageView imgVolumeAsc;

  @NonNull
  public final AppCompatImageView imgVolumeDesc;

  @NonNull
  public final AppCompatImageView imgChangeAsc;

  @NonNull
  public final AppCompatImageView imgChangeDesc;

  @NonNull
  public final AppCompatImageView imgCurrencyAsc;

  @NonNull
  public final AppCompatImageView imgCurrencyDesc;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the assignment
   * order has no effect because each final field is set exactly once.
   */
  private CryptoListHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout layoutVolume, @NonNull LinearLayout layoutChange, @NonNull LinearLayout layoutCurrency, @NonNull AppCompatImageView imgVolumeAsc, @NonNull AppCompatImageView imgVolumeDesc, @NonNull AppCompatImageView imgChangeAsc, @NonNull AppCompatImageView imgChangeDesc, @NonNull AppCompatImageView imgCurrencyAsc, @NonNull AppCompatImageView imgCurrencyDesc) {
    this.imgCurrencyDesc = imgCurrencyDesc;
    this.imgCurrencyAsc = imgCurrencyAsc;
    this.imgChangeDesc = imgChangeDesc;
    this.imgChangeAsc = imgChangeAsc;
    this.imgVolumeDesc = imgVolumeDesc;
    this.imgVolumeAsc = imgVolumeAsc;
    this.rootView = rootView;
    this.layoutVolume = layoutVolume;
    this.layoutChange = layoutChange;
    this.layoutCurrency = layoutCurrency;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers get the
   * root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; with a null parent the root element's layout_
   * attributes have no parent LayoutParams to resolve against.
   */
  @NonNull
  public static CryptoListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because addView is called
   * on it.
   */
  @NonNull
  public static CryptoListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root instead of parent, which is
    // the view bind needs; parent still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.crypto_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CryptoListHeaderBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the view that was not found.
    int id;
    // Each null lookup breaks out of this labeled block, so only the first missing id is reported;
    // e.g. if layout_volume exists but layout_change does not, the block exits with id =
    // R.id.layout_change and the remaining seven lookups never run.
    missingId: {
      id = R.id.layout_volume;
      LinearLayout layoutVolume = rootView.findViewById(id);
      if (layoutVolume == null) {
        break missingId;
      }

      id = R.id.layout_change;
      LinearLayout layoutChange = rootView.findViewById(id);
      if (layoutChange == null) {
        break missingId;
      }

      id = R.id.layout_currency;
      LinearLayout layoutCurrency = rootView.findViewById(id);
      if (layoutCurrency == null) {
        break missingId;
      }

      id = R.id.img_volume_asc;
      AppCompatImageView imgVolumeAsc = rootView.findViewById(id);
      if (imgVolumeAsc == null) {
        break missingId;
      }

      id = R.id.img_volume_desc;
      AppCompatImageView imgVolumeDesc = rootView.findViewById(id);
      if (imgVolumeDesc == null) {
        break missingId;
      }

      id = R.id.img_change_asc;
      AppCompatImageView imgChangeAsc = rootView.findViewById(id);
      if (imgChangeAsc == null) {
        break missingId;
      }

      id = R.id.img_change_desc;
      AppCompatImageView imgChangeDesc = rootView.findViewById(id);
      if (imgChangeDesc == null) {
        break missingId;
      }

      id = R.id.img_currency_asc;
      AppCompatImageView imgCurrencyAsc = rootView.findViewById(id);
      if (imgCurrencyAsc == null) {
        break missingId;
      }

      id = R.id.img_currency_desc;
      AppCompatImageView imgCurrencyDesc = rootView.findViewById(id);
      if (imgCurrencyDesc == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; rootView must be a ConstraintLayout
      // or this cast throws ClassCastException.
      return new CryptoListHeaderBinding((ConstraintLayout) rootView, layoutVolume, layoutChange, layoutCurrency, imgVolumeAsc, imgVolumeDesc, imgChangeAsc, imgChangeDesc, imgCurrencyAsc, imgCurrencyDesc);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // the id as written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
