/*
 * Binds one search history row layout and exposes a constraint Group and the pair text view.
 * inflate always passes false to the inflater, adds the row to parent only when attachToParent is
 * true, and returns the result of bind. bind requires four children, a background image, the
 * group, a flag text and the pair text, and throws naming the first ID it cannot find.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

public final class SearchHistoryRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group references other views in the same layout, so changing its visibility
   * changes theirs too.
   */
  @NonNull
  public final Group groupBinance;

  @NonNull
  public final TextView tvPair;

  private SearchHistoryRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bckBinanceFlag, @NonNull Group groupBinance,
      @NonNull AppCompatTextView tvBinanceFlag, @NonNull TextView tvPair) {
    this.rootView = rootView;
    this.groupBinance = groupBinance;
    this.tvPair = tvPair;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHistoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is row_search_history_market, and parent, when given, only supplies
    // layout params. If attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.row_search_history_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHistoryRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The background image and the flag text are required here even though only the group and
      // the pair text are kept as fields.
      id = R.id.bck_binance_flag;
      ImageView bckBinanceFlag = rootView.findViewById(id);
      if (bckBinanceFlag == null) {
        break missingId;
      }

      id = R.id.group_binance;
      Group groupBinance = rootView.findViewById(id);
      if (groupBinance == null) {
        break missingId;
      }

      id = R.id.tv_binance_flag;
      AppCompatTextView tvBinanceFlag = rootView.findViewById(id);
      if (tvBinanceFlag == null) {
        break missingId;
      }

      id = R.id.tv_pair;
      TextView tvPair = rootView.findViewById(id);
      if (tvPair == null) {
        break missingId;
      }

      // The cast is unchecked; a row root that is not a ConstraintLayout throws
      // ClassCastException.
      return new SearchHistoryRowBinding((ConstraintLayout) rootView, bckBinanceFlag,
          groupBinance, tvBinanceFlag, tvPair);
    }
    // For example, with tv_pair missing, id still equals R.id.tv_pair and getResourceName turns it
    // into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
