/*
 * Wraps the selfie-step screen layout, whose root is a NestedScrollView, in an object that holds
 * direct references to its two buttons, two RecyclerViews, the scroll container and one text
 * label. inflate builds the view tree from the layout and hands it to bind. bind checks that every
 * required child ID is present before the private constructor stores the references. A missing
 * child stops construction with a NullPointerException that names the ID, so a caller gets either
 * a complete binding or none. getRoot returns the same root view that bind received.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import market.nobitex.testnet.R;

/**
 * All fields are final and set once in the constructor, so the references stay fixed to the tree
 * that was bound and never follow a re-inflated layout.
 */
public final class AuthSelfieTwoBinding implements ViewBinding {
  /**
   * The outermost view passed to bind and returned by getRoot. bind casts it to NestedScrollView,
   * so a layout with a different root class fails with a ClassCastException rather than the
   * named-ID error.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView appCompatTextView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final RecyclerView recyclerView3;

  /**
   * Not looked up by ID. bind sets it to the root itself, so scrollView and getRoot() always refer
   * to the same object.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textView10;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. It receives every
   * required view but stores only the ones exposed as public fields.
   */
  private AuthSelfieTwoBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView1,
      @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView3,
      @NonNull AppCompatTextView appCompatTextView4, @NonNull AppCompatTextView appCompatTextView5,
      @NonNull AppCompatTextView appCompatTextView6, @NonNull AppCompatTextView appCompatTextView7,
      @NonNull MaterialButton btnBack, @NonNull MaterialButton btnNext,
      @NonNull ConstraintLayout constraintLayout12, @NonNull ConstraintLayout constraintLayout13,
      @NonNull ImageView correctImage, @NonNull Guideline g1, @NonNull Guideline g2,
      @NonNull ImageView imageView6, @NonNull RecyclerView recyclerView2,
      @NonNull RecyclerView recyclerView3, @NonNull NestedScrollView scrollView,
      @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView12,
      @NonNull TextView textView13, @NonNull TextView textView14, @NonNull TextView textView15,
      @NonNull TextView textView16, @NonNull TextView textView17, @NonNull TextView textView27,
      @NonNull TextView textView28, @NonNull TextView textView29, @NonNull TextView textView30,
      @NonNull TextView textView31, @NonNull TextView textView32, @NonNull TextView textView33,
      @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9,
      @NonNull View view10) {
    this.rootView = rootView;
    this.appCompatTextView = appCompatTextView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.recyclerView2 = recyclerView2;
    this.recyclerView3 = recyclerView3;
    this.scrollView = scrollView;
    this.textView10 = textView10;
  }

  /**
   * The return type is narrowed to NestedScrollView, so callers can use scroll methods on the root
   * without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthSelfieTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach is false lets the inflater build layout parameters suited to
    // the parent without adding the view yet. The add happens separately below.
    View root = inflater.inflate(R.layout.fragment_auth_selfie_two, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // inflate and bind share one validation path, so a layout missing a required child fails the
    // same way however the binding is created.
    return bind(root);
  }

  @NonNull
  public static AuthSelfieTwoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the return to the error path below. id is
    // reassigned before each lookup, so at a break it holds the ID that was just attempted.
    // Example: if every view through btn_back exists but btn_next does not, id equals
    // R.id.btn_next when the break runs, and the message names that ID.
    missingId: {
      id = R.id.appCompatTextView;
      // findViewById searches the root and its descendants. The result is assigned directly to the
      // declared type, so a view with this ID but an incompatible class throws ClassCastException
      // instead of reaching the null check.
      AppCompatTextView appCompatTextView = rootView.findViewById(id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.appCompatTextView1;
      AppCompatTextView appCompatTextView1 = rootView.findViewById(id);
      if (appCompatTextView1 == null) {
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

      id = R.id.appCompatTextView5;
      AppCompatTextView appCompatTextView5 = rootView.findViewById(id);
      if (appCompatTextView5 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView6;
      AppCompatTextView appCompatTextView6 = rootView.findViewById(id);
      if (appCompatTextView6 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView7;
      AppCompatTextView appCompatTextView7 = rootView.findViewById(id);
      if (appCompatTextView7 == null) {
        break missingId;
      }

      id = R.id.btn_back;
      MaterialButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_next;
      MaterialButton btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.constraintLayout12;
      ConstraintLayout constraintLayout12 = rootView.findViewById(id);
      if (constraintLayout12 == null) {
        break missingId;
      }

      id = R.id.constraintLayout13;
      ConstraintLayout constraintLayout13 = rootView.findViewById(id);
      if (constraintLayout13 == null) {
        break missingId;
      }

      id = R.id.correct_image;
      ImageView correctImage = rootView.findViewById(id);
      if (correctImage == null) {
        break missingId;
      }

      id = R.id.g1;
      Guideline g1 = rootView.findViewById(id);
      if (g1 == null) {
        break missingId;
      }

      id = R.id.g2;
      Guideline g2 = rootView.findViewById(id);
      if (g2 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = rootView.findViewById(id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.recyclerView2;
      RecyclerView recyclerView2 = rootView.findViewById(id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = R.id.recyclerView3;
      RecyclerView recyclerView3 = rootView.findViewById(id);
      if (recyclerView3 == null) {
        break missingId;
      }

      // The scroll container is the root itself, so it needs no lookup and cannot be reported as
      // missing. A wrong root type surfaces here as a ClassCastException, after the lookups above
      // have already passed.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.textView10;
      TextView textView10 = rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = rootView.findViewById(id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = rootView.findViewById(id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = rootView.findViewById(id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = rootView.findViewById(id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = rootView.findViewById(id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = rootView.findViewById(id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = rootView.findViewById(id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView27;
      TextView textView27 = rootView.findViewById(id);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = rootView.findViewById(id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = rootView.findViewById(id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = rootView.findViewById(id);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = rootView.findViewById(id);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = rootView.findViewById(id);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = rootView.findViewById(id);
      if (textView33 == null) {
        break missingId;
      }

      // The checks run in alphabetical order of ID names, which places textView7 after textView33.
      // Reordering them changes which ID is reported when several are absent.
      id = R.id.textView7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      // Requested only as a plain View, so a view of any class carrying this ID satisfies the
      // check.
      id = R.id.view10;
      View view10 = rootView.findViewById(id);
      if (view10 == null) {
        break missingId;
      }

      // Reached only when all 37 lookups returned non-null. The root is cast again here and is the
      // same object passed as scrollView.
      return new AuthSelfieTwoBinding((NestedScrollView) rootView, appCompatTextView,
          appCompatTextView1, appCompatTextView2, appCompatTextView3, appCompatTextView4,
          appCompatTextView5, appCompatTextView6, appCompatTextView7, btnBack, btnNext,
          constraintLayout12, constraintLayout13, correctImage, g1, g2, imageView6, recyclerView2,
          recyclerView3, scrollView, textView10, textView11, textView12, textView13, textView14,
          textView15, textView16, textView17, textView27, textView28, textView29, textView30,
          textView31, textView32, textView33, textView7, textView8, textView9, view10);
    }
    // Reached only through a break. getResources().getResourceName turns the numeric ID into its
    // "package:type/entry" name, so the message shows a readable name instead of an integer. It
    // throws Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // No partially built binding escapes; the caller receives either this exception or a fully
    // populated object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
