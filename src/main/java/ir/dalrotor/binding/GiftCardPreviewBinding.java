/*
 * Binds the gift card design preview layout. inflate creates the view tree and passes its root to
 * bind. bind checks seven ids in a fixed order and either builds the binding or throws
 * NullPointerException naming the first absent id. The two buttons, the tab layout, the title and
 * the ViewPager2 are exposed as final fields, and getRoot returns the ConstraintLayout that bind
 * was given.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

public final class GiftCardPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ViewPager2 viewpager;

  private GiftCardPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView body, @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatButton btnContinue, @NonNull TabLayout tabLayout,
      @NonNull AppCompatTextView title, @NonNull View viewToggle, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnContinue = btnContinue;
    this.tabLayout = tabLayout;
    this.title = title;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftCardPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs, while
    // parent still provides layout params. Attachment, if wanted, happens once through addView.
    View root = inflater.inflate(R.layout.fragment_gift_card_design_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftCardPreviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Lookups run in the order written, so when several views are absent the error names the
    // earliest. For example, with both tab_layout and viewpager missing, id still holds tab_layout
    // when the block is left.
    missingId: {
      id = R.id.body;
      AppCompatTextView body = rootView.findViewById(id);
      if (body == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppCompatButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      AppCompatButton btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_toggle;
      View viewToggle = rootView.findViewById(id);
      if (viewToggle == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after every lookup, so a root of another class throws
      // ClassCastException only when all seven views were found.
      return new GiftCardPreviewBinding((ConstraintLayout) rootView, body, btnCancel, btnContinue,
          tabLayout, title, viewToggle, viewpager);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It would
    // itself throw Resources.NotFoundException if the id were absent from the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
