/*
 * Binds the portfolio landscape activity layout. An activity can call the one-argument inflate,
 * which forwards a null parent and no attach to the three-argument form; that form inflates the
 * layout and passes the root to bind. bind resolves eleven required IDs in a fixed order and
 * builds the binding only if all exist; otherwise it throws naming the first missing one. The
 * binding exposes the spinner, tab indicator, view pager and toolbar texts, while the app bar,
 * bottom ConstraintLayout and toolbar must be present but are not exposed.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import market.nobitex.testnet.R;

public final class PortfolioLandActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated root to ConstraintLayout only after every child
   * lookup succeeds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Spinner spinnerPortfolio;

  @NonNull
  public final TabLayout tabLayoutIndicator;

  @NonNull
  public final TextView tvClosePortfolio;

  @NonNull
  public final TextView tvDesToolbar;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTitleToolbar;

  @NonNull
  public final ViewPager2 viewpager;

  private PortfolioLandActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarPortfolio, @NonNull ConstraintLayout clBottom,
      @NonNull Spinner spinnerPortfolio, @NonNull TabLayout tabLayoutIndicator,
      @NonNull Toolbar toolbar, @NonNull TextView tvClosePortfolio, @NonNull TextView tvDesToolbar,
      @NonNull TextView tvEnd, @NonNull TextView tvStart, @NonNull TextView tvTitleToolbar,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.spinnerPortfolio = spinnerPortfolio;
    this.tabLayoutIndicator = tabLayoutIndicator;
    this.tvClosePortfolio = tvClosePortfolio;
    this.tvDesToolbar = tvDesToolbar;
    this.tvEnd = tvEnd;
    this.tvStart = tvStart;
    this.tvTitleToolbar = tvTitleToolbar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortfolioLandActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false means the root gets no parent-derived layout params and
    // addView is never called, so this form is usable before any container exists.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortfolioLandActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply layout params without attaching; if attachToParent is true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_portfolio_land_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortfolioLandActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id on the first view not found. For
    // example, if cl_bottom is missing, the exception names cl_bottom and none of the later
    // lookups run, regardless of what else is absent.
    missingId: {
      id = R.id.appbar_portfolio;
      AppBarLayout appbarPortfolio = (AppBarLayout) rootView.findViewById(id);
      if (appbarPortfolio == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = (ConstraintLayout) rootView.findViewById(id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.spinner_portfolio;
      Spinner spinnerPortfolio = (Spinner) rootView.findViewById(id);
      if (spinnerPortfolio == null) {
        break missingId;
      }

      id = R.id.tab_layout_indicator;
      TabLayout tabLayoutIndicator = (TabLayout) rootView.findViewById(id);
      if (tabLayoutIndicator == null) {
        break missingId;
      }

      // The toolbar is required for bind to succeed, but only its title and description TextViews
      // are exposed, through tvTitleToolbar and tvDesToolbar.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_close_portfolio;
      TextView tvClosePortfolio = (TextView) rootView.findViewById(id);
      if (tvClosePortfolio == null) {
        break missingId;
      }

      id = R.id.tv_des_toolbar;
      TextView tvDesToolbar = (TextView) rootView.findViewById(id);
      if (tvDesToolbar == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = (TextView) rootView.findViewById(id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = (TextView) rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_title_toolbar;
      TextView tvTitleToolbar = (TextView) rootView.findViewById(id);
      if (tvTitleToolbar == null) {
        break missingId;
      }

      // The view pager is the last lookup, so it is named in the message only when every earlier
      // ID was found.
      id = R.id.viewpager;
      ViewPager2 viewpager = (ViewPager2) rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The root cast happens here, so a root that is not a ConstraintLayout fails with
      // ClassCastException after all lookups, not with the missing-view message.
      return new PortfolioLandActivityBinding((ConstraintLayout) rootView, appbarPortfolio, clBottom,
          spinnerPortfolio, tabLayoutIndicator, toolbar, tvClosePortfolio, tvDesToolbar, tvEnd,
          tvStart, tvTitleToolbar, viewpager);
    }
    // getResourceName gives the package:type/entry form, so the exception shows the layout ID,
    // such as id/tab_layout_indicator, instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
