/*
 * Holds typed references to one ticket comment row: actor, content and date text views and a
 * RecyclerView of files, all under a LinearLayout root. inflate builds the row without letting the
 * inflater attach it, adds it to the parent on request and delegates to bind. bind resolves the
 * four ids in order and throws, naming the first missing one.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

/**
 * Binds one ticket comment row: actor, text, attached files and date under a LinearLayout root.
 */
public final class RowTicketCommentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvActor;

  public final TextView tvContent;

  /**
   * Only located here; nothing in this class sets an adapter or layout manager on it.
   */
  public final RecyclerView listFiles;

  public final TextView tvDate;

  private RowTicketCommentBinding(LinearLayout rootView, TextView tvActor, TextView tvContent,
      RecyclerView listFiles, TextView tvDate) {
    this.rootView = rootView;
    this.tvActor = tvActor;
    this.tvContent = tvContent;
    this.listFiles = listFiles;
    this.tvDate = tvDate;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RowTicketCommentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the row is added by calling addView on it
    // after inflation.
    View root = inflater.inflate(R.layout.row_ticket_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowTicketCommentBinding bind(View rootView) {
    int id;
    // Breaking out of this block reports the first missing view.
    missingId: {
      id = R.id.tv_actor;
      TextView tvActor = (TextView) rootView.findViewById(id);
      if (tvActor == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.list_files;
      // The explicit cast throws ClassCastException if list_files names a view that is not a
      // RecyclerView.
      RecyclerView listFiles = (RecyclerView) rootView.findViewById(id);
      if (listFiles == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      // The root cast comes only after all four children are found, so a wrong root type surfaces
      // as ClassCastException, not as a missing-view error.
      return new RowTicketCommentBinding((LinearLayout) rootView, tvActor, tvContent, listFiles,
          tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
