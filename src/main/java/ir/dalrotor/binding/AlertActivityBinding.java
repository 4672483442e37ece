/*
 * Binds the views of the activity_alert layout to typed fields, so callers can reach them without
 * doing their own lookups. The inflate overloads build the view tree and hand it to bind, and bind
 * can also be called directly on a tree that is already inflated. bind looks up each required id
 * in a fixed order. It stops at the first id it cannot find and throws with that id's resource
 * name, so an instance exists only when every listed view was present. The root must be a
 * CoordinatorLayout for the final cast to succeed.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.dalrotor.utils.MoneyEditTextMaterial;

import market.nobitex.testnet.R;

/**
 * Only bind creates instances, because the constructor is private, so every public field is
 * non-null once an instance exists.
 */
public final class AlertActivityBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is reached only through the ViewBinding
   * contract.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnCreateAlert;

  @NonNull
  public final AppCompatEditText etDescription;

  /**
   * Typed as the app's own MoneyEditTextMaterial, so the layout must declare that class under
   * et_price, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final MoneyEditTextMaterial etPrice;

  /**
   * A ConstraintLayout Group, whose visibility is applied to the views it references; this field
   * is the single handle for that set.
   */
  @NonNull
  public final Group groupEmpty;

  /**
   * Holds a nested binding for the included layout found under the icldue id rather than a plain
   * view, so its inner views are reached through this object.
   */
  @NonNull
  public final FailedStateBinding icldue;

  @NonNull
  public final AppCompatImageView imgDestnation;

  @NonNull
  public final CircleImageView imgSrc;

  @NonNull
  public final ConstraintLayout marketDetail;

  @NonNull
  public final NestedScrollView nested;

  @NonNull
  public final ProgressBar pbAlerts;

  @NonNull
  public final TextView priceThanMarket;

  @NonNull
  public final TextView priceUnit;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvAlertTypeSelect;

  @NonNull
  public final TextView tvCurrentMarketPrice;

  @NonNull
  public final MaterialTextView tvEnglishDst;

  @NonNull
  public final MaterialTextView tvEnglishSrc;

  @NonNull
  public final TextView tvPersianPair;

  @NonNull
  public final AppCompatTextView tvPriceType;

  /**
   * Receives every view bind looked up, including alertToolbarTitle, icEmptyAlert, imgArrow, line,
   * tvPrice and the title views that have no field. Those were checked only for presence, and only
   * views with a matching field are kept.
   */
  private AlertActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView alertToolbarTitle, @NonNull MaterialButton btnCreateAlert,
      @NonNull AppCompatEditText etDescription, @NonNull MoneyEditTextMaterial etPrice,
      @NonNull Group groupEmpty, @NonNull AppCompatImageView icEmptyAlert,
      @NonNull FailedStateBinding icldue, @NonNull AppCompatImageView imgArrow,
      @NonNull AppCompatImageView imgDestnation, @NonNull CircleImageView imgSrc,
      @NonNull View line, @NonNull ConstraintLayout marketDetail, @NonNull NestedScrollView nested,
      @NonNull ProgressBar pbAlerts, @NonNull TextView priceThanMarket,
      @NonNull TextView priceUnit,
      @NonNull ProgressBar progress, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar,
      @NonNull TextView tvAlertType, @NonNull AppCompatTextView tvAlertTypeSelect,
      @NonNull AppCompatTextView tvAlertsTitle, @NonNull TextView tvCurrentMarketPrice,
      @NonNull TextView tvCurrentMarketPriceTitle, @NonNull AppCompatTextView tvDescriptionTitle,
      @NonNull TextView tvEmptyAlertDesc, @NonNull TextView tvEmptyAlertTitle,
      @NonNull MaterialTextView tvEnglishDst, @NonNull MaterialTextView tvEnglishSrc,
      @NonNull TextView tvPersianPair, @NonNull TextView tvPrice,
      @NonNull AppCompatTextView tvPriceType, @NonNull TextView tvselectMarketTitle) {
    this.rootView = rootView;
    this.btnCreateAlert = btnCreateAlert;
    this.etDescription = etDescription;
    this.etPrice = etPrice;
    this.groupEmpty = groupEmpty;
    this.icldue = icldue;
    this.imgDestnation = imgDestnation;
    this.imgSrc = imgSrc;
    this.marketDetail = marketDetail;
    this.nested = nested;
    this.pbAlerts = pbAlerts;
    this.priceThanMarket = priceThanMarket;
    this.priceUnit = priceUnit;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvAlertTypeSelect = tvAlertTypeSelect;
    this.tvCurrentMarketPrice = tvCurrentMarketPrice;
    this.tvEnglishDst = tvEnglishDst;
    this.tvEnglishSrc = tvEnglishSrc;
    this.tvPersianPair = tvPersianPair;
    this.tvPriceType = tvPriceType;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same CoordinatorLayout that bind cast from the view it was given.
    return rootView;
  }

  @NonNull
  public static AlertActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no layout params from a parent
    // and the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. The parent is still passed so the inflater can
    // build the root's layout params from it, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_alert, parent, false);
    if (attachToParent) {
      // Adds the root only when asked. The parent must then be non-null, because a null parent
      // here throws a NullPointerException before bind runs.
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view is reported only after the tree has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static AlertActivityBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    // The labeled block is left either by the return at its end or by a break from a failed
    // lookup; control reaches the code after it only on failure.
    missingId: {
      // Lookups follow the constructor's parameter order, so the first absent view in this order
      // is the one reported; for example, if both et_price and tv_price are missing, et_price is
      // named.
      id = R.id.alert_toolbar_title;
      TextView alertToolbarTitle = rootView.findViewById(id);
      if (alertToolbarTitle == null) {
        break missingId;
      }

      id = R.id.btn_create_alert;
      MaterialButton btnCreateAlert = rootView.findViewById(id);
      if (btnCreateAlert == null) {
        break missingId;
      }

      id = R.id.et_description;
      AppCompatEditText etDescription = rootView.findViewById(id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.et_price;
      MoneyEditTextMaterial etPrice = rootView.findViewById(id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.groupEmpty;
      Group groupEmpty = rootView.findViewById(id);
      if (groupEmpty == null) {
        break missingId;
      }

      // ic_empty_alert is required even though no field exposes it, and its absence still aborts
      // the bind.
      id = R.id.ic_empty_alert;
      AppCompatImageView icEmptyAlert = rootView.findViewById(id);
      if (icEmptyAlert == null) {
        break missingId;
      }

      // Looked up as a plain View, because only its presence is checked before it is wrapped
      // below.
      id = R.id.icldue;
      View icldue = rootView.findViewById(id);
      if (icldue == null) {
        break missingId;
      }
      // The nested binding is built as soon as the include is found, before img_arrow and the
      // later ids are checked; if one of those is missing, it is discarded along with everything
      // else.
      FailedStateBinding binding_icldue = FailedStateBinding.bind(icldue);

      id = R.id.img_arrow;
      AppCompatImageView imgArrow = rootView.findViewById(id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.img_destnation;
      AppCompatImageView imgDestnation = rootView.findViewById(id);
      if (imgDestnation == null) {
        break missingId;
      }

      id = R.id.img_src;
      CircleImageView imgSrc = rootView.findViewById(id);
      if (imgSrc == null) {
        break missingId;
      }

      // line is looked up as a plain View because only its presence is required, and it is not
      // kept after construction.
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.marketDetail;
      ConstraintLayout marketDetail = rootView.findViewById(id);
      if (marketDetail == null) {
        break missingId;
      }

      id = R.id.nested;
      NestedScrollView nested = rootView.findViewById(id);
      if (nested == null) {
        break missingId;
      }

      id = R.id.pb_alerts;
      ProgressBar pbAlerts = rootView.findViewById(id);
      if (pbAlerts == null) {
        break missingId;
      }

      id = R.id.price_than_market;
      TextView priceThanMarket = rootView.findViewById(id);
      if (priceThanMarket == null) {
        break missingId;
      }

      id = R.id.price_unit;
      TextView priceUnit = rootView.findViewById(id);
      if (priceUnit == null) {
        break missingId;
      }

      // progress and pb_alerts are separate ProgressBars, and each is required under its own id.
      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_alert_type;
      TextView tvAlertType = rootView.findViewById(id);
      if (tvAlertType == null) {
        break missingId;
      }

      id = R.id.tv_alert_type_select;
      AppCompatTextView tvAlertTypeSelect = rootView.findViewById(id);
      if (tvAlertTypeSelect == null) {
        break missingId;
      }

      id = R.id.tv_alerts_title;
      AppCompatTextView tvAlertsTitle = rootView.findViewById(id);
      if (tvAlertsTitle == null) {
        break missingId;
      }

      id = R.id.tv_current_market_price;
      TextView tvCurrentMarketPrice = rootView.findViewById(id);
      if (tvCurrentMarketPrice == null) {
        break missingId;
      }

      id = R.id.tv_current_market_price_title;
      TextView tvCurrentMarketPriceTitle = rootView.findViewById(id);
      if (tvCurrentMarketPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_description_title;
      AppCompatTextView tvDescriptionTitle = rootView.findViewById(id);
      if (tvDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.tv_empty_alert_desc;
      TextView tvEmptyAlertDesc = rootView.findViewById(id);
      if (tvEmptyAlertDesc == null) {
        break missingId;
      }

      id = R.id.tv_empty_alert_title;
      TextView tvEmptyAlertTitle = rootView.findViewById(id);
      if (tvEmptyAlertTitle == null) {
        break missingId;
      }

      id = R.id.tv_english_dst;
      MaterialTextView tvEnglishDst = rootView.findViewById(id);
      if (tvEnglishDst == null) {
        break missingId;
      }

      id = R.id.tv_english_src;
      MaterialTextView tvEnglishSrc = rootView.findViewById(id);
      if (tvEnglishSrc == null) {
        break missingId;
      }

      id = R.id.tv_persian_pair;
      TextView tvPersianPair = rootView.findViewById(id);
      if (tvPersianPair == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_type;
      AppCompatTextView tvPriceType = rootView.findViewById(id);
      if (tvPriceType == null) {
        break missingId;
      }

      id = R.id.tvselectMarketTitle;
      TextView tvselectMarketTitle = rootView.findViewById(id);
      if (tvselectMarketTitle == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast throws a ClassCastException if bind was
      // handed a root that is not a CoordinatorLayout, even though every child was found.
      return new AlertActivityBinding((CoordinatorLayout) rootView, alertToolbarTitle, btnCreateAlert,
          etDescription, etPrice, groupEmpty, icEmptyAlert, binding_icldue, imgArrow, imgDestnation,
          imgSrc, line, marketDetail, nested, pbAlerts, priceThanMarket, priceUnit, progress, recyclerView,
          toolbar, tvAlertType, tvAlertTypeSelect, tvAlertsTitle, tvCurrentMarketPrice,
          tvCurrentMarketPriceTitle, tvDescriptionTitle, tvEmptyAlertDesc, tvEmptyAlertTitle,
          tvEnglishDst, tvEnglishSrc, tvPersianPair, tvPrice, tvPriceType, tvselectMarketTitle);
    }
    // id still holds the last id tried, which is the missing one; getResourceName turns it into
    // the full package:type/entry name, so a missing price field reports its et_price entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
