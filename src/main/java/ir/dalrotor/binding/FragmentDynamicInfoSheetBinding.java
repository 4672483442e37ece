/*
 * Binds a sheet layout with a LinearLayout root that shows an icon, a title, a description and an
 * OK button. bind looks up five ids, including a card that has no field, and throws a
 * NullPointerException naming the first absent one. Otherwise it builds an instance with four of
 * those views stored in fields. inflate builds the layout and delegates to bind.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import market.nobitex.testnet.R;

public final class FragmentDynamicInfoSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind's presence checks always run before an instance exists.
   */
  private FragmentDynamicInfoSheetBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnOk, @NonNull ImageView ivIcon,
      @NonNull MaterialCardView ivTopLnd, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicInfoSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the LinearLayout root that bind casts.
    View root = inflater.inflate(R.layout.fragment_dynamic_info_sheet, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicInfoSheetBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the id of the lookup in progress, which the error message reports after a break.
    missingId: {
      id = R.id.btn_ok;
      MaterialButton btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // The same id name, iv_top_lnd, is required by the other sheet bindings here as well; each
      // lookup searches only its own view tree, so the ids do not clash.
      id = R.id.iv_top_lnd;
      MaterialCardView ivTopLnd = rootView.findViewById(id);
      if (ivTopLnd == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentDynamicInfoSheetBinding((LinearLayout) rootView, btnOk, ivIcon, ivTopLnd,
          tvDesc, tvTitle);
    }
    // For example, if only tv_desc is absent, the first three lookups pass, id is left at
    // R.id.tv_desc, and the message ends with id/tv_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
