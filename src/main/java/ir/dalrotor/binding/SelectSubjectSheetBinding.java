/*
 * Binds the subject sheet, whose single required child is the subject RecyclerView under a
 * ConstraintLayout root. Both inflate overloads route through bind. bind throws a
 * NullPointerException naming subject_list if that id is not found; otherwise it casts the root
 * and wraps it.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.select_subject_sheet.
 */
public final class SelectSubjectSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView subjectList;

  private SelectSubjectSheetBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView subjectList) {
    this.rootView = rootView;
    this.subjectList = subjectList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectSubjectSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the sheet detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectSubjectSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.select_subject_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectSubjectSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.subject_list;
      RecyclerView subjectList = rootView.findViewById(id);
      if (subjectList == null) {
        break missingId;
      }

      return new SelectSubjectSheetBinding((ConstraintLayout) rootView, subjectList);
    }
    // getResourceName gives the id's package:type/name form, so the message shows the id name
    // rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
