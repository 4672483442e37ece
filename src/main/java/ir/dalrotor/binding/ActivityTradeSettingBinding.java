/*
 * Binds the trade settings screen: a title, two chart-orientation cards each with a radio button,
 * three switches and a toolbar. inflate builds R.layout.activity_trade_setting and hands its root
 * to bind. bind looks each view up in a fixed order and either returns a binding with every field
 * non-null or throws naming the first ID it could not find. The binding only exposes these
 * references; reading or saving the switch and radio states happens in the code that uses it.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.radiobutton.MaterialRadioButton;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.activity_trade_setting.
 */
public final class ActivityTradeSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final MaterialCardView chartVertical;

  @NonNull
  public final MaterialCardView chartHorizontal;

  /**
   * Bound separately from its card and from the other radio button; this class adds no link
   * between the two radio buttons or between a card and its button.
   */
  @NonNull
  public final MaterialRadioButton rbVertical;

  @NonNull
  public final MaterialRadioButton rbHorizontal;

  @NonNull
  public final SwitchCompat hideBalance;

  @NonNull
  public final SwitchCompat showChart;

  @NonNull
  public final SwitchCompat showVwm;

  /**
   * Declared and looked up last, so when the toolbar and an earlier view are both absent, the
   * earlier view's ID is the one reported.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Private: bind is the only caller, and it passes only references it has checked for null.
   */
  private ActivityTradeSettingBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvTitle, @NonNull MaterialCardView chartVertical, @NonNull MaterialCardView chartHorizontal, @NonNull MaterialRadioButton rbVertical, @NonNull MaterialRadioButton rbHorizontal, @NonNull SwitchCompat hideBalance, @NonNull SwitchCompat showChart, @NonNull SwitchCompat showVwm, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.chartVertical = chartVertical;
    this.chartHorizontal = chartHorizontal;
    this.rbVertical = rbVertical;
    this.rbHorizontal = rbHorizontal;
    this.hideBalance = hideBalance;
    this.showChart = showChart;
    this.showVwm = showVwm;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTradeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the return value is the layout root, then attaches it with
   * addView when asked, which needs a non-null parent.
   */
  @NonNull
  public static ActivityTradeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_trade_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTradeSettingBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every search, so breaking out leaves the first missing ID in id. If
    // both rb_vertical and show_vwm are absent, rb_vertical is reported.
    missingId: {
      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.chart_vertical;
      MaterialCardView chartVertical = rootView.findViewById(id);
      if (chartVertical == null) {
        break missingId;
      }

      id = R.id.chart_horizontal;
      MaterialCardView chartHorizontal = rootView.findViewById(id);
      if (chartHorizontal == null) {
        break missingId;
      }

      id = R.id.rb_vertical;
      MaterialRadioButton rbVertical = rootView.findViewById(id);
      if (rbVertical == null) {
        break missingId;
      }

      id = R.id.rb_horizontal;
      MaterialRadioButton rbHorizontal = rootView.findViewById(id);
      if (rbHorizontal == null) {
        break missingId;
      }

      id = R.id.hide_balance;
      SwitchCompat hideBalance = rootView.findViewById(id);
      if (hideBalance == null) {
        break missingId;
      }

      id = R.id.show_chart;
      SwitchCompat showChart = rootView.findViewById(id);
      if (showChart == null) {
        break missingId;
      }

      id = R.id.show_vwm;
      SwitchCompat showVwm = rootView.findViewById(id);
      if (showVwm == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only after all nine lookups returned views; the root is cast to ConstraintLayout
      // here.
      return new ActivityTradeSettingBinding((ConstraintLayout) rootView, tvTitle, chartVertical, chartHorizontal, rbVertical, rbHorizontal, hideBalance, showChart, showVwm, toolbar);
    }
    // The resource name has the package:type/entry form, for example <package>:id/show_chart, and
    // makes the exception name the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
