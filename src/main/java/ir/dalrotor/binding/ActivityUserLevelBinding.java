/*
 * Binds the user-level screen, whose root is a CoordinatorLayout holding an app bar with a
 * toolbar, a button, a level icon, two linear layouts and many text views. Callers inflate the
 * layout with one of the two inflate overloads or pass an existing tree to bind, and both paths
 * end in bind. bind looks up every required child by id in a fixed order and stops at the first
 * one absent. Only when all are found is the private constructor called; the instance then exposes
 * the views as final fields for screen code to fill.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import market.nobitex.testnet.R;

public final class ActivityUserLevelBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root it is given to CoordinatorLayout, so the layout's top
   * element must be that class or a subclass.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView coinDaily;

  @NonNull
  public final TextView coinDailyMax;

  @NonNull
  public final TextView coinDeposit;

  @NonNull
  public final TextView coinWithdrawal;

  @NonNull
  public final TextView cryptoTrade;

  @NonNull
  public final TextView level;

  @NonNull
  public final ImageView levelIcon;

  @NonNull
  public final TextView levelWord;

  @NonNull
  public final TextView levels;

  @NonNull
  public final LinearLayout limitations;

  @NonNull
  public final TextView rialDaily;

  @NonNull
  public final TextView rialDailyMax;

  @NonNull
  public final TextView rialDeposit;

  @NonNull
  public final TextView rialTrade;

  @NonNull
  public final TextView rialWithdrawal;

  /**
   * The androidx appcompat Toolbar, so R.id.toolbar must be declared as that class or a subclass;
   * otherwise the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView totalDaily;

  @NonNull
  public final TextView totalDailyMax;

  @NonNull
  public final TextView totalMonthly;

  @NonNull
  public final TextView totalMonthlyMax;

  /**
   * Called only from bind, after every argument was confirmed non-null. Many parameters share the
   * TextView type, so the argument order in bind must match this list exactly; a swap would
   * compile and bind the wrong view to a field.
   */
  private ActivityUserLevelBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton authentication, @NonNull TextView coinDaily,
      @NonNull TextView coinDailyMax, @NonNull TextView coinDeposit,
      @NonNull TextView coinWithdrawal, @NonNull TextView cryptoTrade, @NonNull TextView level,
      @NonNull LinearLayout levelDetails, @NonNull ImageView levelIcon,
      @NonNull TextView levelWord, @NonNull TextView levels, @NonNull LinearLayout limitations,
      @NonNull TextView rialDaily, @NonNull TextView rialDailyMax, @NonNull TextView rialDeposit,
      @NonNull TextView rialTrade, @NonNull TextView rialWithdrawal, @NonNull Toolbar toolbar,
      @NonNull TextView totalDaily, @NonNull TextView totalDailyMax,
      @NonNull TextView totalMonthly, @NonNull TextView totalMonthlyMax,
      @NonNull AppBarLayout userLevelAppbar) {
    this.rootView = rootView;
    this.coinDaily = coinDaily;
    this.coinDailyMax = coinDailyMax;
    this.coinDeposit = coinDeposit;
    this.coinWithdrawal = coinWithdrawal;
    this.cryptoTrade = cryptoTrade;
    this.level = level;
    this.levelIcon = levelIcon;
    this.levelWord = levelWord;
    this.levels = levels;
    this.limitations = limitations;
    this.rialDaily = rialDaily;
    this.rialDailyMax = rialDailyMax;
    this.rialDeposit = rialDeposit;
    this.rialTrade = rialTrade;
    this.rialWithdrawal = rialWithdrawal;
    this.toolbar = toolbar;
    this.totalDaily = totalDaily;
    this.totalDailyMax = totalDailyMax;
    this.totalMonthly = totalMonthly;
    this.totalMonthlyMax = totalMonthlyMax;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is detached and has no parent
    // layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so layout params come from parent while the explicit addView
    // below does the attaching; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserLevelBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // A failed lookup breaks out of this labeled block past the return, leaving id set to the id
    // that failed so the error path can name it.
    missingId: {
      id = R.id.authentication;
      // findViewById searches the root and all its descendants and returns the first match, so
      // each id must be unique in the tree for the intended view to be bound.
      MaterialButton authentication = rootView.findViewById(id);
      if (authentication == null) {
        break missingId;
      }

      // Order decides which id is reported: if both coin_daily and level were absent, the lookups
      // stop here and the error names coin_daily, and later ids are never checked.
      id = R.id.coin_daily;
      TextView coinDaily = rootView.findViewById(id);
      if (coinDaily == null) {
        break missingId;
      }

      id = R.id.coin_daily_max;
      TextView coinDailyMax = rootView.findViewById(id);
      if (coinDailyMax == null) {
        break missingId;
      }

      id = R.id.coin_deposit;
      TextView coinDeposit = rootView.findViewById(id);
      if (coinDeposit == null) {
        break missingId;
      }

      id = R.id.coin_withdrawal;
      TextView coinWithdrawal = rootView.findViewById(id);
      if (coinWithdrawal == null) {
        break missingId;
      }

      id = R.id.crypto_trade;
      TextView cryptoTrade = rootView.findViewById(id);
      if (cryptoTrade == null) {
        break missingId;
      }

      id = R.id.level;
      TextView level = rootView.findViewById(id);
      if (level == null) {
        break missingId;
      }

      id = R.id.level_details;
      LinearLayout levelDetails = rootView.findViewById(id);
      if (levelDetails == null) {
        break missingId;
      }

      id = R.id.level_icon;
      ImageView levelIcon = rootView.findViewById(id);
      if (levelIcon == null) {
        break missingId;
      }

      id = R.id.level_word;
      TextView levelWord = rootView.findViewById(id);
      if (levelWord == null) {
        break missingId;
      }

      id = R.id.levels;
      TextView levels = rootView.findViewById(id);
      if (levels == null) {
        break missingId;
      }

      id = R.id.limitations;
      LinearLayout limitations = rootView.findViewById(id);
      if (limitations == null) {
        break missingId;
      }

      id = R.id.rial_daily;
      TextView rialDaily = rootView.findViewById(id);
      if (rialDaily == null) {
        break missingId;
      }

      id = R.id.rial_daily_max;
      TextView rialDailyMax = rootView.findViewById(id);
      if (rialDailyMax == null) {
        break missingId;
      }

      id = R.id.rial_deposit;
      TextView rialDeposit = rootView.findViewById(id);
      if (rialDeposit == null) {
        break missingId;
      }

      id = R.id.rial_trade;
      TextView rialTrade = rootView.findViewById(id);
      if (rialTrade == null) {
        break missingId;
      }

      id = R.id.rial_withdrawal;
      TextView rialWithdrawal = rootView.findViewById(id);
      if (rialWithdrawal == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.total_daily;
      TextView totalDaily = rootView.findViewById(id);
      if (totalDaily == null) {
        break missingId;
      }

      id = R.id.total_daily_max;
      TextView totalDailyMax = rootView.findViewById(id);
      if (totalDailyMax == null) {
        break missingId;
      }

      id = R.id.total_monthly;
      TextView totalMonthly = rootView.findViewById(id);
      if (totalMonthly == null) {
        break missingId;
      }

      id = R.id.total_monthly_max;
      TextView totalMonthlyMax = rootView.findViewById(id);
      if (totalMonthlyMax == null) {
        break missingId;
      }

      // The app bar must exist for bind to succeed, just like every other view passed to the
      // constructor.
      id = R.id.user_level_appbar;
      AppBarLayout userLevelAppbar = rootView.findViewById(id);
      if (userLevelAppbar == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a wrong root type shows up as
      // ClassCastException only when every required child exists.
      return new ActivityUserLevelBinding((CoordinatorLayout) rootView, authentication, coinDaily,
          coinDailyMax, coinDeposit, coinWithdrawal, cryptoTrade, level, levelDetails, levelIcon,
          levelWord, levels, limitations, rialDaily, rialDailyMax, rialDeposit, rialTrade,
          rialWithdrawal, toolbar, totalDaily, totalDailyMax, totalMonthly, totalMonthlyMax,
          userLevelAppbar);
    }
    // The message carries the full resource name, for example one ending in id/coin_daily, thrown
    // as a NullPointerException rather than a lookup-specific type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
