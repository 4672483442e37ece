/*
 * Binds the support screen layout by resolving fourteen ids under its root. It keeps the close and
 * delete buttons, the tag cloud view, the call center, online chat and ticket texts, and the
 * second divider as public fields. inflate builds the view tree and passes its root to bind. bind
 * returns a binding only when every id resolves; otherwise it throws NullPointerException naming
 * the first missing id. getRoot returns the same ConstraintLayout that bind was given.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ir.dalrotor.utils.TagCloudLinkView;

import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

public final class SupportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnClose is declared as TextView while btnDelete is AppCompatTextView. Each declared type must
   * match the class in the layout or be a supertype of it, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final TextView btnClose;

  @NonNull
  public final AppCompatTextView btnDelete;

  /**
   * TagCloudLinkView is this program's own view class. The layout must declare list_tags with that
   * class, or a subclass, for the lookup in bind to cast.
   */
  @NonNull
  public final TagCloudLinkView listTags;

  @NonNull
  public final TextView tvCallCenter;

  @NonNull
  public final TextView tvOnlineChat;

  @NonNull
  public final TextView tvTicket;

  @NonNull
  public final View viewLine2;

  private SupportBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnClose,
      @NonNull AppCompatTextView btnDelete, @NonNull ImageView image,
      @NonNull HorizontalScrollView list, @NonNull TagCloudLinkView listTags,
      @NonNull TextView tvCallCenter, @NonNull TextView tvDesc, @NonNull TextView tvOnlineChat,
      @NonNull TextView tvTicket, @NonNull TextView tvTitle, @NonNull View viewAll,
      @NonNull View viewItems, @NonNull View viewLine1, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDelete = btnDelete;
    this.listTags = listTags;
    this.tvCallCenter = tvCallCenter;
    this.tvOnlineChat = tvOnlineChat;
    this.tvTicket = tvTicket;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root rather than parent. bind needs that
    // root to find the fourteen views, and addView attaches it once when requested.
    View root = inflater.inflate(R.layout.fragment_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Checks run in written order and stop at the first null. For instance, with tv_desc and
    // view_all both absent, the message names tv_desc because it is checked earlier.
    missingId: {
      id = R.id.btn_close;
      TextView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      AppCompatTextView btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.list;
      HorizontalScrollView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.list_tags;
      TagCloudLinkView listTags = rootView.findViewById(id);
      if (listTags == null) {
        break missingId;
      }

      id = R.id.tv_call_center;
      TextView tvCallCenter = rootView.findViewById(id);
      if (tvCallCenter == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_online_chat;
      TextView tvOnlineChat = rootView.findViewById(id);
      if (tvOnlineChat == null) {
        break missingId;
      }

      id = R.id.tv_ticket;
      TextView tvTicket = rootView.findViewById(id);
      if (tvTicket == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_all;
      View viewAll = rootView.findViewById(id);
      if (viewAll == null) {
        break missingId;
      }

      id = R.id.view_items;
      View viewItems = rootView.findViewById(id);
      if (viewItems == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = rootView.findViewById(id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = rootView.findViewById(id);
      if (viewLine2 == null) {
        break missingId;
      }

      // Constructor arguments follow the lookup order. The root is cast to ConstraintLayout only
      // after all fourteen lookups succeed, so a root of another class fails here.
      return new SupportBinding((ConstraintLayout) rootView, btnClose, btnDelete, image, list,
          listTags, tvCallCenter, tvDesc, tvOnlineChat, tvTicket, tvTitle, viewAll, viewItems,
          viewLine1, viewLine2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
