/*
 * Binds the fragment_add_bank_card_sheet layout, rooted in a NestedScrollView, to typed fields for
 * its add and notice buttons, its list RecyclerView and its title text. inflate builds the view
 * tree and passes it to bind. bind checks five ids in a fixed order and stops at the first absent
 * one, so a caller gets either a fully populated binding or a NullPointerException naming that id.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import market.nobitex.testnet.R;

public final class FragmentAddBankCardSheetBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton addButton;

  @NonNull
  public final RecyclerView listRecycler;

  @NonNull
  public final MaterialButton noticeButton;

  @NonNull
  public final TextView titleText;

  private FragmentAddBankCardSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton addButton, @NonNull MaterialCardView topLndCard,
      @NonNull RecyclerView listRecycler, @NonNull MaterialButton noticeButton,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.listRecycler = listRecycler;
    this.noticeButton = noticeButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddBankCardSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params derived from parent.
    // Attaching then happens only through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_bank_card_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddBankCardSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookups run in the order below and stop at the first failure. If both add_btn and
    // tv_title are absent, only add_btn appears in the exception message.
    missingId: {
      id = R.id.add_btn;
      MaterialButton addButton = rootView.findViewById(id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.iv_top_lnd;
      MaterialCardView topLndCard = rootView.findViewById(id);
      if (topLndCard == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView listRecycler = rootView.findViewById(id);
      if (listRecycler == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      // tv_notice is assigned to a MaterialButton, so a view of another type under that id fails
      // here with a ClassCastException rather than the missing-view exception.
      MaterialButton noticeButton = rootView.findViewById(id);
      if (noticeButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView, so binding a tree whose root is another type throws
      // ClassCastException at this point.
      return new FragmentAddBankCardSheetBinding((NestedScrollView) rootView, addButton, topLndCard,
          listRecycler, noticeButton, titleText);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
