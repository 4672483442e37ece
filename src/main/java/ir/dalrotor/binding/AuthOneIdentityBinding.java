/*
 * Holds typed references to the views of the identity form layout, built from the layout's view
 * tree in one of two ways: inflate creates the tree from fragment_auth_one_identity and passes it
 * to bind, or a caller passes an existing root straight to bind. bind looks up every expected view
 * by ID and hands them all to the private constructor, which keeps only the ones exposed as public
 * fields. If any expected view is absent, no binding is created and bind throws instead. The root
 * must be a ScrollView, and getRoot returns that same object for the caller to attach or display.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import market.nobitex.testnet.R;

/**
 * Instances exist only through inflate or bind, because the constructor is private, so every
 * public field is non-null once an instance is returned.
 */
public final class AuthOneIdentityBinding implements ViewBinding {
  /**
   * Same object as the public scrollView field; both come from the single root passed to bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton addButton;

  @NonNull
  public final MaterialButton selectButton;

  @NonNull
  public final MaterialButton sendButton;

  @NonNull
  public final ConstraintLayout firstLayout;

  @NonNull
  public final ConstraintLayout secondLayout;

  @NonNull
  public final TextInputEditText lastNameInput;

  @NonNull
  public final TextInputLayout lastNameLayout;

  @NonNull
  public final TextInputEditText nCodeInput;

  @NonNull
  public final TextInputLayout nCodeLayout;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadioButton firstRadioButton;

  @NonNull
  public final RadioButton secondRadioButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Not a child lookup: bind fills this by casting the root itself, so it is identical to what
   * getRoot returns.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView docText;

  @NonNull
  public final TextView monthText;

  @NonNull
  public final TextView yearText;

  /**
   * Receives every view that bind checked, but assigns only the ones with public fields. The rest
   * are dropped after construction, so bind's check only guarantees they exist. Many parameters
   * share a type, so the argument order in bind must match this list exactly; swapping two
   * TextViews would compile and bind the wrong views.
   */
  private AuthOneIdentityBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageView appCompatImageView,
      @NonNull AppCompatImageView appCompatImageView0, @NonNull AppCompatTextView appCompatTextView,
      @NonNull AppCompatTextView appCompatTextView15, @NonNull AppCompatTextView appCompatTextView16,
      @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView3,
      @NonNull AppCompatTextView appCompatTextView4, @NonNull AppCompatTextView appCompatTextView40,
      @NonNull AppCompatTextView appCompatTextView42,
      @NonNull AppCompatTextView appCompatTextView420,
      @NonNull AppCompatTextView appCompatTextView43, @NonNull MaterialButton addButton,
      @NonNull MaterialButton selectButton, @NonNull MaterialButton sendButton,
      @NonNull CardView card1, @NonNull CardView card2, @NonNull ConstraintLayout constraintLayout6,
      @NonNull ConstraintLayout constraintLayout7, @NonNull ConstraintLayout constraintLayout9,
      @NonNull TextInputLayout lastNameLayout, @NonNull TextInputLayout nCodeLayout,
      @NonNull TextInputLayout nameLayout, @NonNull Guideline g1, @NonNull Guideline g2,
      @NonNull ImageView imageView7, @NonNull TextInputEditText lastNameInput,
      @NonNull ConstraintLayout firstLayout, @NonNull ConstraintLayout secondLayout,
      @NonNull TextInputEditText nCodeInput, @NonNull TextInputEditText nameInput,
      @NonNull ProgressBar progressBar, @NonNull RadioButton firstRadioButton,
      @NonNull RadioButton secondRadioButton, @NonNull RecyclerView recyclerView,
      @NonNull ScrollView scrollView, @NonNull ConstraintLayout subtitleViewFirst,
      @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView12,
      @NonNull TextView textView13, @NonNull TextView textView7, @NonNull TextView textView9,
      @NonNull TextView dayText, @NonNull TextView docText, @NonNull TextView monthText,
      @NonNull TextView yearText) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.selectButton = selectButton;
    this.sendButton = sendButton;
    this.lastNameLayout = lastNameLayout;
    this.nCodeLayout = nCodeLayout;
    this.nameLayout = nameLayout;
    this.lastNameInput = lastNameInput;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.nCodeInput = nCodeInput;
    this.nameInput = nameInput;
    this.progressBar = progressBar;
    this.firstRadioButton = firstRadioButton;
    this.secondRadioButton = secondRadioButton;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.dayText = dayText;
    this.docText = docText;
    this.monthText = monthText;
    this.yearText = yearText;
  }

  /**
   * Narrows the View return type of ViewBinding to ScrollView, so callers get the concrete root
   * without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthOneIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params for the root
    // from parent without attaching it. With true, inflate would return parent rather than the new
    // root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_auth_one_identity, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attaching, so a layout missing a view can leave root already added
    // to parent when bind throws.
    return bind(root);
  }

  @NonNull
  public static AuthOneIdentityBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it survives a break: it always holds the ID of the
    // lookup that just ran, which is the one that failed when control reaches the throw.
    int id;
    // Every failed check breaks out of this block and skips the return, so code after the block
    // runs only when some view is missing.
    missingId: {
      // Lookups run in this fixed order and stop at the first null. For example, if
      // appCompatImageView exists but appCompatImageView0 does not, id is left as
      // R.id.appCompatImageView0, no later IDs are searched, and that name appears in the
      // exception.
      id = R.id.appCompatImageView;
      AppCompatImageView appCompatImageView = rootView.findViewById(id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.appCompatImageView0;
      AppCompatImageView appCompatImageView0 = rootView.findViewById(id);
      if (appCompatImageView0 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView;
      AppCompatTextView appCompatTextView = rootView.findViewById(id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.appCompatTextView15;
      AppCompatTextView appCompatTextView15 = rootView.findViewById(id);
      if (appCompatTextView15 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView16;
      AppCompatTextView appCompatTextView16 = rootView.findViewById(id);
      if (appCompatTextView16 == null) {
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

      id = R.id.appCompatTextView40;
      AppCompatTextView appCompatTextView40 = rootView.findViewById(id);
      if (appCompatTextView40 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView42;
      AppCompatTextView appCompatTextView42 = rootView.findViewById(id);
      if (appCompatTextView42 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView420;
      AppCompatTextView appCompatTextView420 = rootView.findViewById(id);
      if (appCompatTextView420 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView43;
      AppCompatTextView appCompatTextView43 = rootView.findViewById(id);
      if (appCompatTextView43 == null) {
        break missingId;
      }

      // From here the layout IDs differ from the local and field names (btn_add becomes
      // addButton); rename only the local or field, not the ID, or the lookup will miss.
      id = R.id.btn_add;
      MaterialButton addButton = rootView.findViewById(id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.btn_select;
      MaterialButton selectButton = rootView.findViewById(id);
      if (selectButton == null) {
        break missingId;
      }

      id = R.id.btn_send;
      MaterialButton sendButton = rootView.findViewById(id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.card1;
      CardView card1 = rootView.findViewById(id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.card2;
      CardView card2 = rootView.findViewById(id);
      if (card2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout6;
      ConstraintLayout constraintLayout6 = rootView.findViewById(id);
      if (constraintLayout6 == null) {
        break missingId;
      }

      id = R.id.constraintLayout7;
      ConstraintLayout constraintLayout7 = rootView.findViewById(id);
      if (constraintLayout7 == null) {
        break missingId;
      }

      id = R.id.constraintLayout9;
      ConstraintLayout constraintLayout9 = rootView.findViewById(id);
      if (constraintLayout9 == null) {
        break missingId;
      }

      // The ed_* IDs belong to the TextInputLayout containers, while the matching editable fields
      // are looked up further down under last_name, n_code and name.
      id = R.id.ed_last_name;
      TextInputLayout lastNameLayout = rootView.findViewById(id);
      if (lastNameLayout == null) {
        break missingId;
      }

      id = R.id.ed_n_code;
      TextInputLayout nCodeLayout = rootView.findViewById(id);
      if (nCodeLayout == null) {
        break missingId;
      }

      id = R.id.ed_name;
      TextInputLayout nameLayout = rootView.findViewById(id);
      if (nameLayout == null) {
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

      id = R.id.imageView7;
      ImageView imageView7 = rootView.findViewById(id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.last_name;
      TextInputEditText lastNameInput = rootView.findViewById(id);
      if (lastNameInput == null) {
        break missingId;
      }

      id = R.id.layout1;
      ConstraintLayout firstLayout = rootView.findViewById(id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.layout2;
      ConstraintLayout secondLayout = rootView.findViewById(id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.n_code;
      TextInputEditText nCodeInput = rootView.findViewById(id);
      if (nCodeInput == null) {
        break missingId;
      }

      id = R.id.name;
      TextInputEditText nameInput = rootView.findViewById(id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.radioButton1;
      RadioButton firstRadioButton = rootView.findViewById(id);
      if (firstRadioButton == null) {
        break missingId;
      }

      id = R.id.radioButton2;
      RadioButton secondRadioButton = rootView.findViewById(id);
      if (secondRadioButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // This is an unchecked cast of the root, not a search, so it cannot fail with a missing-view
      // error. A root of any other type throws ClassCastException here, before subtitle_view_first
      // and the later IDs are checked.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.subtitle_view_first;
      ConstraintLayout subtitleViewFirst = rootView.findViewById(id);
      if (subtitleViewFirst == null) {
        break missingId;
      }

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

      id = R.id.textView7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.tx_select_day;
      TextView dayText = rootView.findViewById(id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.tx_select_doc;
      TextView docText = rootView.findViewById(id);
      if (docText == null) {
        break missingId;
      }

      id = R.id.tx_select_month;
      TextView monthText = rootView.findViewById(id);
      if (monthText == null) {
        break missingId;
      }

      id = R.id.tx_select_year;
      TextView yearText = rootView.findViewById(id);
      if (yearText == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root cast repeats the earlier one, so the
      // rootView and scrollView arguments are the same object.
      return new AuthOneIdentityBinding((ScrollView) rootView, appCompatImageView, appCompatImageView0,
          appCompatTextView, appCompatTextView15, appCompatTextView16, appCompatTextView2,
          appCompatTextView3, appCompatTextView4, appCompatTextView40, appCompatTextView42,
          appCompatTextView420, appCompatTextView43, addButton, selectButton, sendButton, card1,
          card2, constraintLayout6, constraintLayout7, constraintLayout9, lastNameLayout,
          nCodeLayout, nameLayout, g1, g2, imageView7, lastNameInput, firstLayout, secondLayout,
          nCodeInput, nameInput, progressBar, firstRadioButton, secondRadioButton, recyclerView,
          scrollView, subtitleViewFirst, textView10, textView11, textView12, textView13, textView7,
          textView9, dayText, docText, monthText, yearText);
    }
    // Turns the numeric ID left in id into its full resource name, so the message names the failed
    // view rather than printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned as null, so callers never receive a partly bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
