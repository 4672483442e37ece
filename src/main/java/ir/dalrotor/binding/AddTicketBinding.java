/*
 * Wraps the views of the activity_add_ticket layout so callers reach them through typed fields
 * instead of repeated lookups. A caller either calls inflate, which hands the new root to bind, or
 * passes an already inflated root straight to bind. bind resolves each required id in a fixed
 * order and throws on the first one it cannot find. Only when every lookup succeeds does it run
 * the private constructor, so a returned binding holds no null views. The layout root must be a
 * ConstraintLayout, because bind casts it to that type.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import market.nobitex.testnet.R;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the one view
 * tree it was built from; binding another tree needs a new call to bind or inflate.
 */
public final class AddTicketBinding implements ViewBinding {
  /**
   * Holds the exact view passed to bind, cast to ConstraintLayout, and is what getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAdd;

  @NonNull
  public final AppCompatButton btnSelect;

  @NonNull
  public final MaterialButton btnSend;

  @NonNull
  public final AppCompatEditText etMessage;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final RecyclerView picList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarButton;

  @NonNull
  public final AppCompatTextView ticketInfo;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvDepartment;

  /**
   * Receives every view bind resolved, including ones it does not keep, such as etTitle, appBar
   * and viewParent. Those are dropped after the null checks in bind, so the layout must still
   * contain them even though no field exposes them.
   */
  private AddTicketBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView addTicketInfo, @NonNull AppBarLayout appBar,
      @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView3,
      @NonNull AppCompatTextView appCompatTextView4, @NonNull MaterialButton btnAdd,
      @NonNull AppCompatButton btnSelect, @NonNull MaterialButton btnSend,
      @NonNull AppCompatEditText etMessage, @NonNull AppCompatEditText etTitle,
      @NonNull TextView helpSupportToolbarTitle, @NonNull ImageView imageView7,
      @NonNull ConstraintLayout layout1, @NonNull ConstraintLayout layout2,
      @NonNull View layoutBottom, @NonNull RecyclerView picList, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressBarButton, @NonNull ConstraintLayout subtitleViewFirst,
      @NonNull TextInputLayout textLayoutInputLastName,
      @NonNull TextInputLayout textLayoutInputMessage, @NonNull AppCompatTextView ticketInfo,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvDepartment,
      @NonNull ScrollView viewParent) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnSelect = btnSelect;
    this.btnSend = btnSend;
    this.etMessage = etMessage;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.picList = picList;
    this.progressBar = progressBar;
    this.progressBarButton = progressBarButton;
    this.ticketInfo = ticketInfo;
    this.toolbar = toolbar;
    this.tvDepartment = tvDepartment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing; this is the same as calling inflate(inflater,
   * null, false).
   */
  @NonNull
  public static AddTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false even when attaching, because with false LayoutInflater returns
    // the inflated root rather than parent, and bind needs that root. A non-null parent still
    // supplies layout params for the root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_add_ticket, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent throws
    // NullPointerException at addView, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view from any source, not only from inflate. findViewById searches rootView and its
   * descendants, so ids may sit at any depth. If the same id appears twice, the lookup returns
   * whichever view the search reaches first.
   */
  @NonNull
  public static AddTicketBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A break out of this labeled block skips the return and lands on the throw below, with id
    // still holding the id that failed. The return is the only normal exit from the block.
    missingId: {
      id = R.id.add_ticket_info;
      AppCompatTextView addTicketInfo = rootView.findViewById(id);
      if (addTicketInfo == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.appCompatTextView2;
      AppCompatTextView appCompatTextView2 = rootView.findViewById(id);
      if (appCompatTextView2 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView3;
      AppCompatTextView appCompatTextView3 = rootView.findViewById(id);
      if (appCompatTextView3 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView4;
      AppCompatTextView appCompatTextView4 = rootView.findViewById(id);
      if (appCompatTextView4 == null) {
        break missingId;
      }

      id = R.id.btn_add;
      MaterialButton btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_select;
      AppCompatButton btnSelect = rootView.findViewById(id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.btn_send;
      MaterialButton btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.et_message;
      AppCompatEditText etMessage = rootView.findViewById(id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.et_title;
      AppCompatEditText etTitle = rootView.findViewById(id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.help_support_toolbar_title;
      TextView helpSupportToolbarTitle = rootView.findViewById(id);
      if (helpSupportToolbarTitle == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = rootView.findViewById(id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.layout1;
      ConstraintLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      ConstraintLayout layout2 = rootView.findViewById(id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      View layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.picList;
      RecyclerView picList = rootView.findViewById(id);
      if (picList == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_button;
      ProgressBar progressBarButton = rootView.findViewById(id);
      if (progressBarButton == null) {
        break missingId;
      }

      id = R.id.subtitle_view_first;
      ConstraintLayout subtitleViewFirst = rootView.findViewById(id);
      if (subtitleViewFirst == null) {
        break missingId;
      }

      id = R.id.text_layout_input_last_name;
      TextInputLayout textLayoutInputLastName = rootView.findViewById(id);
      if (textLayoutInputLastName == null) {
        break missingId;
      }

      id = R.id.text_layout_input_message;
      TextInputLayout textLayoutInputMessage = rootView.findViewById(id);
      if (textLayoutInputMessage == null) {
        break missingId;
      }

      id = R.id.ticket_info;
      AppCompatTextView ticketInfo = rootView.findViewById(id);
      if (ticketInfo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_department;
      AppCompatTextView tvDepartment = rootView.findViewById(id);
      if (tvDepartment == null) {
        break missingId;
      }

      id = R.id.view_parent;
      ScrollView viewParent = rootView.findViewById(id);
      if (viewParent == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a root that is not a ConstraintLayout
      // throws ClassCastException rather than the missing-view error.
      return new AddTicketBinding((ConstraintLayout) rootView, addTicketInfo, appBar,
          appCompatTextView2, appCompatTextView3, appCompatTextView4, btnAdd, btnSelect, btnSend,
          etMessage, etTitle, helpSupportToolbarTitle, imageView7, layout1, layout2, layoutBottom,
          picList, progressBar, progressBarButton, subtitleViewFirst, textLayoutInputLastName,
          textLayoutInputMessage, ticketInfo, toolbar, tvDepartment, viewParent);
    }
    // getResourceName turns the failed id into its full package:type/entry name. For example, a
    // layout lacking et_title but holding every earlier id produces a message ending in
    // id/et_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
