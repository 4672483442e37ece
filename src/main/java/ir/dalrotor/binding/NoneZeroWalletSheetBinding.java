/*
 * Gives typed access to the fragment_none_zero_wallet_sheet layout, either by inflating it through
 * inflate or by wrapping an existing tree through bind. bind requires six views by ID and throws
 * an exception naming the first one it cannot find. The result exposes the ConstraintLayout root,
 * the group_null group and the list RecyclerView.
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
import androidx.recyclerview.widget.RecyclerView;

import market.nobitex.testnet.R;

public final class NoneZeroWalletSheetBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupNull;

  @NonNull
  public final RecyclerView list;

  /**
   * The constructor stores only the root, groupNull and list. The other arguments come from bind's
   * lookups and are not kept in any field.
   */
  private NoneZeroWalletSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupNull, @NonNull ImageView imgNull, @NonNull RecyclerView list,
      @NonNull TextView textNullTitle, @NonNull AppCompatTextView title, @NonNull View viewToggle) {
    this.rootView = rootView;
    this.groupNull = groupNull;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * inflate always inflates without attaching. It adds the root itself when attachToParent is
   * true, so that case needs a non-null parent.
   */
  @NonNull
  public static NoneZeroWalletSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_none_zero_wallet_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind checks group_null, img_null, list, text_null_title, title and view_toggle in that order,
   * setting id before each lookup so the exception reports the first one missing. The root must be
   * a ConstraintLayout, or the cast in the return throws ClassCastException.
   */
  @NonNull
  public static NoneZeroWalletSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.group_null;
      Group groupNull = rootView.findViewById(id);
      if (groupNull == null) {
        break missingId;
      }

      id = R.id.img_null;
      ImageView imgNull = rootView.findViewById(id);
      if (imgNull == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.text_null_title;
      TextView textNullTitle = rootView.findViewById(id);
      if (textNullTitle == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_toggle;
      // view_toggle is looked up as a plain View, so any view type with this ID passes the check.
      View viewToggle = rootView.findViewById(id);
      if (viewToggle == null) {
        break missingId;
      }

      // All six lookups have succeeded by this point. The cast is the last check, so a wrong root
      // type shows up only when every ID is present.
      return new NoneZeroWalletSheetBinding((ConstraintLayout) rootView, groupNull, imgNull, list,
          textNullTitle, title, viewToggle);
    }
    // This line is reached only through a break, with id holding the failed lookup, and the
    // message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
