/*
 * Binds the activity_ticket_detail layout, whose root is a ConstraintLayout, to typed fields for
 * the toolbar, comment list, message input, survey controls and visibility groups. Both inflate
 * overloads inflate that layout and hand its root to bind; bind can also be called directly on a
 * root inflated elsewhere. bind looks up 52 views by ID in a fixed order and throws a
 * NullPointerException naming the first missing one. Only when every lookup succeeds does it call
 * the private constructor, which keeps a subset as public final fields and drops the rest.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import market.nobitex.testnet.R;

public final class TicketDetailBinding implements ViewBinding {
  /**
   * Root of the layout, exposed only through getRoot; bind casts the given view to
   * ConstraintLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatTextView rather than a button class, so only TextView APIs are available on
   * it without a cast.
   */
  @NonNull
  public final AppCompatTextView btnCloseTicket;

  @NonNull
  public final MaterialButton btnRegisterSurvey;

  @NonNull
  public final AppCompatButton btnSendComment;

  @NonNull
  public final AppCompatEditText edtMessage;

  /**
   * Groups are ConstraintLayout helpers that hold no children of their own; setting visibility on
   * a Group applies it to every view the layout lists as referenced by that Group, so one call can
   * show or hide a whole set of views.
   */
  @NonNull
  public final Group groupShimmer;

  @NonNull
  public final Group groupTicketDetails;

  @NonNull
  public final Group groupTime;

  @NonNull
  public final ConstraintLayout layoutHeaderTicket;

  /**
   * Declared as plain View, so bind accepts any view class under this ID, and code needing a
   * specific layout type must cast it.
   */
  @NonNull
  public final View layoutSendMessage;

  @NonNull
  public final View layoutSurvey;

  /**
   * Comment list; bind only finds it, so an adapter and layout manager must be set elsewhere
   * before it shows items.
   */
  @NonNull
  public final RecyclerView listComment;

  @NonNull
  public final ProgressBar progressBarButton;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final TextInputLayout textLayoutInputMessage;

  @NonNull
  public final AppCompatTextView ticketDetailsInfo;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvBad;

  @NonNull
  public final AppCompatTextView tvGood;

  /**
   * Filled from the view found under the tv_latest_status ID, not from an ID matching this field
   * name.
   */
  @NonNull
  public final AppCompatTextView tvTicketStatus;

  @NonNull
  public final AppCompatTextView tvOk;

  @NonNull
  public final AppCompatTextView tvTrackAuthentication;

  @NonNull
  public final AppCompatTextView tvUnit;

  @NonNull
  public final AppCompatTextView tvVeryBad;

  @NonNull
  public final AppCompatTextView tvVeryGood;

  /**
   * view1 through view5 are all required by bind and are exposed as LinearLayouts, so any layout
   * change under those IDs must keep that type.
   */
  @NonNull
  public final LinearLayout view1;

  @NonNull
  public final LinearLayout view2;

  @NonNull
  public final LinearLayout view3;

  @NonNull
  public final LinearLayout view4;

  @NonNull
  public final LinearLayout view5;

  @NonNull
  public final AppCompatImageView viewCollapse;

  /**
   * Takes every view bind found, in bind's lookup order, but stores only the root and the views
   * that have a public field. The app bar, barrier, toolbar title, images, shimmer layouts, label
   * texts and divider lines are discarded after bind has confirmed they exist.
   */
  private TicketDetailBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull Barrier barrier, @NonNull AppCompatTextView btnCloseTicket,
      @NonNull MaterialButton btnRegisterSurvey, @NonNull AppCompatButton btnSendComment,
      @NonNull AppCompatEditText edtMessage, @NonNull Group groupShimmer,
      @NonNull Group groupTicketDetails, @NonNull Group groupTime,
      @NonNull TextView helpSupportToolbarTitle, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull ImageView image3, @NonNull ImageView image4,
      @NonNull ImageView image6, @NonNull AppCompatImageView imgTime,
      @NonNull ConstraintLayout layoutHeaderTicket, @NonNull View layoutSendMessage,
      @NonNull View layoutSurvey, @NonNull View lineTimeEnd, @NonNull View lineTimeStart,
      @NonNull RecyclerView listComment, @NonNull ProgressBar progressBarButton,
      @NonNull ShimmerFrameLayout shimmerChatSupport, @NonNull ShimmerFrameLayout shimmerChatUser,
      @NonNull ShimmerFrameLayout shimmerFooter, @NonNull ShimmerFrameLayout shimmerHeader,
      @NonNull AppCompatTextView subtitle, @NonNull TextInputLayout textLayoutInputMessage,
      @NonNull AppCompatTextView ticketDetailsInfo, @NonNull AppCompatTextView title,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvBad, @NonNull AppCompatTextView tvGood,
      @NonNull AppCompatTextView tvLatestStatus, @NonNull AppCompatTextView tvLatestStatusLabel,
      @NonNull AppCompatTextView tvOk, @NonNull AppCompatTextView tvTrackAuthentication,
      @NonNull AppCompatTextView tvTrackingLabel, @NonNull AppCompatTextView tvUnit,
      @NonNull AppCompatTextView tvUnitLabel, @NonNull AppCompatTextView tvVeryBad,
      @NonNull AppCompatTextView tvVeryGood, @NonNull LinearLayout view1,
      @NonNull LinearLayout view2, @NonNull LinearLayout view3, @NonNull LinearLayout view4,
      @NonNull LinearLayout view5, @NonNull AppCompatImageView viewCollapse, @NonNull View viewLine,
      @NonNull View viewLineTimeEnd, @NonNull View viewLineTimeStart) {
    this.rootView = rootView;
    this.btnCloseTicket = btnCloseTicket;
    this.btnRegisterSurvey = btnRegisterSurvey;
    this.btnSendComment = btnSendComment;
    this.edtMessage = edtMessage;
    this.groupShimmer = groupShimmer;
    this.groupTicketDetails = groupTicketDetails;
    this.groupTime = groupTime;
    this.layoutHeaderTicket = layoutHeaderTicket;
    this.layoutSendMessage = layoutSendMessage;
    this.layoutSurvey = layoutSurvey;
    this.listComment = listComment;
    this.progressBarButton = progressBarButton;
    this.subtitle = subtitle;
    this.textLayoutInputMessage = textLayoutInputMessage;
    this.ticketDetailsInfo = ticketDetailsInfo;
    this.title = title;
    this.toolbar = toolbar;
    this.tvBad = tvBad;
    this.tvGood = tvGood;
    // The parameter tvLatestStatus is stored under the field name tvTicketStatus; the label view
    // passed next to it is not kept.
    this.tvTicketStatus = tvLatestStatus;
    this.tvOk = tvOk;
    this.tvTrackAuthentication = tvTrackAuthentication;
    this.tvUnit = tvUnit;
    this.tvVeryBad = tvVeryBad;
    this.tvVeryGood = tvVeryGood;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.viewCollapse = viewCollapse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the layout_ attributes on the root have no
   * parent to produce LayoutParams from.
   */
  @NonNull
  public static TicketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater lets the root receive LayoutParams generated by that parent.
   * Attachment is always passed as false and done afterward with addView, because inflating with
   * attachment would return the parent instead of the layout's root, and bind needs the root.
   */
  @NonNull
  public static TicketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ticket_detail, parent, false);
    // attachToParent needs a non-null parent. The view is added before bind runs, so if bind then
    // throws, the view is already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that carries these IDs; findViewById searches rootView and its
   * descendants and returns the first matching view.
   */
  @NonNull
  public static TicketDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives a break and identifies the
    // missing view in the message.
    int id;
    missingId: {
      // Each step records the ID first and then looks it up; a null result jumps past the return
      // to the throw at the end. Because the checks run in this fixed order, when several views
      // are missing only the first is reported. For example, if both appBar and toolbar are
      // absent, the message names appBar.
      id = R.id.appBar;
      // findViewById returns a generic type, so its result is cast to the declared class; a view
      // of a different class under this ID throws ClassCastException rather than the missing-view
      // error.
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      // The barrier, like the images, shimmer layouts, labels and lines further down, is required
      // here even though the binding keeps no reference to it.
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btn_close_ticket;
      AppCompatTextView btnCloseTicket = rootView.findViewById(id);
      if (btnCloseTicket == null) {
        break missingId;
      }

      id = R.id.btn_register_survey;
      MaterialButton btnRegisterSurvey = rootView.findViewById(id);
      if (btnRegisterSurvey == null) {
        break missingId;
      }

      id = R.id.btn_send_comment;
      AppCompatButton btnSendComment = rootView.findViewById(id);
      if (btnSendComment == null) {
        break missingId;
      }

      id = R.id.edt_message;
      AppCompatEditText edtMessage = rootView.findViewById(id);
      if (edtMessage == null) {
        break missingId;
      }

      id = R.id.group_shimmer;
      Group groupShimmer = rootView.findViewById(id);
      if (groupShimmer == null) {
        break missingId;
      }

      id = R.id.group_ticket_details;
      Group groupTicketDetails = rootView.findViewById(id);
      if (groupTicketDetails == null) {
        break missingId;
      }

      id = R.id.group_time;
      Group groupTime = rootView.findViewById(id);
      if (groupTime == null) {
        break missingId;
      }

      id = R.id.help_support_toolbar_title;
      TextView helpSupportToolbarTitle = rootView.findViewById(id);
      if (helpSupportToolbarTitle == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = rootView.findViewById(id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = rootView.findViewById(id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      ImageView image3 = rootView.findViewById(id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image4;
      ImageView image4 = rootView.findViewById(id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.image6;
      ImageView image6 = rootView.findViewById(id);
      if (image6 == null) {
        break missingId;
      }

      id = R.id.img_time;
      AppCompatImageView imgTime = rootView.findViewById(id);
      if (imgTime == null) {
        break missingId;
      }

      id = R.id.layout_header_ticket;
      ConstraintLayout layoutHeaderTicket = rootView.findViewById(id);
      if (layoutHeaderTicket == null) {
        break missingId;
      }

      // Found as a plain View; the two layout IDs here and below may point to any view class
      // without failing bind.
      id = R.id.layout_send_message;
      View layoutSendMessage = rootView.findViewById(id);
      if (layoutSendMessage == null) {
        break missingId;
      }

      id = R.id.layout_survey;
      View layoutSurvey = rootView.findViewById(id);
      if (layoutSurvey == null) {
        break missingId;
      }

      id = R.id.line_time_end;
      View lineTimeEnd = rootView.findViewById(id);
      if (lineTimeEnd == null) {
        break missingId;
      }

      id = R.id.line_time_start;
      View lineTimeStart = rootView.findViewById(id);
      if (lineTimeStart == null) {
        break missingId;
      }

      id = R.id.list_comment;
      RecyclerView listComment = rootView.findViewById(id);
      if (listComment == null) {
        break missingId;
      }

      id = R.id.progress_bar_button;
      ProgressBar progressBarButton = rootView.findViewById(id);
      if (progressBarButton == null) {
        break missingId;
      }

      // The four shimmer layouts are checked for presence only; the binding gives callers no
      // reference to them, so reaching them needs a separate lookup.
      id = R.id.shimmer_chat_support;
      ShimmerFrameLayout shimmerChatSupport = rootView.findViewById(id);
      if (shimmerChatSupport == null) {
        break missingId;
      }

      id = R.id.shimmer_chat_user;
      ShimmerFrameLayout shimmerChatUser = rootView.findViewById(id);
      if (shimmerChatUser == null) {
        break missingId;
      }

      id = R.id.shimmer_footer;
      ShimmerFrameLayout shimmerFooter = rootView.findViewById(id);
      if (shimmerFooter == null) {
        break missingId;
      }

      id = R.id.shimmer_header;
      ShimmerFrameLayout shimmerHeader = rootView.findViewById(id);
      if (shimmerHeader == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.text_layout_input_message;
      TextInputLayout textLayoutInputMessage = rootView.findViewById(id);
      if (textLayoutInputMessage == null) {
        break missingId;
      }

      id = R.id.ticket_details_info;
      AppCompatTextView ticketDetailsInfo = rootView.findViewById(id);
      if (ticketDetailsInfo == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_bad;
      AppCompatTextView tvBad = rootView.findViewById(id);
      if (tvBad == null) {
        break missingId;
      }

      id = R.id.tv_good;
      AppCompatTextView tvGood = rootView.findViewById(id);
      if (tvGood == null) {
        break missingId;
      }

      // Looked up under tv_latest_status and later stored in the tvTicketStatus field.
      id = R.id.tv_latest_status;
      AppCompatTextView tvLatestStatus = rootView.findViewById(id);
      if (tvLatestStatus == null) {
        break missingId;
      }

      id = R.id.tv_latest_status_label;
      AppCompatTextView tvLatestStatusLabel = rootView.findViewById(id);
      if (tvLatestStatusLabel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      AppCompatTextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_track_authentication;
      AppCompatTextView tvTrackAuthentication = rootView.findViewById(id);
      if (tvTrackAuthentication == null) {
        break missingId;
      }

      id = R.id.tv_tracking_label;
      AppCompatTextView tvTrackingLabel = rootView.findViewById(id);
      if (tvTrackingLabel == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      AppCompatTextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_unit_label;
      AppCompatTextView tvUnitLabel = rootView.findViewById(id);
      if (tvUnitLabel == null) {
        break missingId;
      }

      id = R.id.tv_very_bad;
      AppCompatTextView tvVeryBad = rootView.findViewById(id);
      if (tvVeryBad == null) {
        break missingId;
      }

      id = R.id.tv_very_good;
      AppCompatTextView tvVeryGood = rootView.findViewById(id);
      if (tvVeryGood == null) {
        break missingId;
      }

      id = R.id.view1;
      LinearLayout view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      LinearLayout view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      LinearLayout view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      LinearLayout view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      LinearLayout view5 = rootView.findViewById(id);
      if (view5 == null) {
        break missingId;
      }

      // Stored as an AppCompatImageView, so this ID must stay on an image view of that class or a
      // subclass of it.
      id = R.id.view_collapse;
      AppCompatImageView viewCollapse = rootView.findViewById(id);
      if (viewCollapse == null) {
        break missingId;
      }

      // The three divider views checked from here on are required but dropped by the constructor.
      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line_time_end;
      View viewLineTimeEnd = rootView.findViewById(id);
      if (viewLineTimeEnd == null) {
        break missingId;
      }

      id = R.id.view_line_time_start;
      View viewLineTimeStart = rootView.findViewById(id);
      if (viewLineTimeStart == null) {
        break missingId;
      }

      // Runs only after all 52 lookups succeed. The root cast is the last check, so a root that is
      // not a ConstraintLayout surfaces here as ClassCastException.
      return new TicketDetailBinding((ConstraintLayout) rootView, appBar, barrier, btnCloseTicket,
          btnRegisterSurvey, btnSendComment, edtMessage, groupShimmer, groupTicketDetails,
          groupTime, helpSupportToolbarTitle, image1, image2, image3, image4, image6,
          imgTime, layoutHeaderTicket, layoutSendMessage, layoutSurvey, lineTimeEnd, lineTimeStart,
          listComment, progressBarButton, shimmerChatSupport, shimmerChatUser, shimmerFooter,
          shimmerHeader, subtitle, textLayoutInputMessage, ticketDetailsInfo, title, toolbar, tvBad,
          tvGood, tvLatestStatus, tvLatestStatusLabel, tvOk, tvTrackAuthentication, tvTrackingLabel,
          tvUnit, tvUnitLabel, tvVeryBad, tvVeryGood, view1, view2, view3, view4, view5,
          viewCollapse, viewLine, viewLineTimeEnd, viewLineTimeStart);
    }
    // Reached only through a break; getResourceName converts the numeric id into a
    // package:type/entry string, so the message names the exact layout ID that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
