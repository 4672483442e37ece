package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.favorite_market_widget_setting.
 */
public final class FavoriteMarketWidgetSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Group groupEmptyFav;

  @NonNull
  public final RecyclerView rvFavMarkets;

  private FavoriteMarketWidgetSettingBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull Group groupEmptyFav, @NonNull RecyclerView rvFavMarkets) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.groupEmptyFav = groupEmptyFav;
    this.rvFavMarkets = rvFavMarkets;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteMarketWidgetSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteMarketWidgetSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.favorite_market_widget_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteMarketWidgetSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.group_empty_fav;
      Group groupEmptyFav = rootView.findViewById(id);
      if (groupEmptyFav == null) {
        break missingId;
      }

      id = R.id.rv_fav_markets;
      RecyclerView rvFavMarkets = rootView.findViewById(id);
      if (rvFavMarkets == null) {
        break missingId;
      }

      return new FavoriteMarketWidgetSettingBinding((ConstraintLayout) rootView, toolbar, groupEmptyFav, rvFavMarkets);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
