/*
 * Gives typed access to the fragment_gift_card_receiver_info layout: seven edit texts with seven
 * TextInputLayouts paired by name, a time RadioGroup, a date label, an OTP checkbox, an info
 * image, and a continue button with its progress bar. inflate builds the view tree and passes it
 * to bind. bind resolves thirty-six ids in a fixed sequence before it creates the object, so a
 * single absent id fails the whole binding with a NullPointerException that names it. The root
 * must be a ConstraintLayout, and it is cast only after every lookup has passed.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

import market.nobitex.testnet.R;

/**
 * All fields are final and set once in the constructor, so an instance always points at the views
 * of the one tree it was bound to; binding another tree needs a new instance.
 */
public final class GiftCardReceiverInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final CheckBox cbOtpEnabled;

  /**
   * etAddress is the edit text with id et_address; its TextInputLayout is a separate field,
   * textLayoutInputAddress.
   */
  @NonNull
  public final AppCompatEditText etAddress;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final AppCompatEditText etFirstName;

  @NonNull
  public final AppCompatEditText etLastName;

  @NonNull
  public final AppCompatEditText etMobile;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final AppCompatEditText etPostalCode;

  @NonNull
  public final AppCompatImageView infoShow;

  /**
   * Bound to progress_bar_continue, a different id from progressbar, which bind also requires.
   */
  @NonNull
  public final ProgressBar progressBarContinue;

  @NonNull
  public final RadioGroup rgTime;

  /**
   * Typed as plain View, so only View methods are available here without a cast.
   */
  @NonNull
  public final View space;

  /**
   * Each TextInputLayout field has its own id, separate from the edit text of the same name:
   * textLayoutInputEmail is text_layout_input_email, while etEmail is et_email.
   */
  @NonNull
  public final TextInputLayout textLayoutInputAddress;

  @NonNull
  public final TextInputLayout textLayoutInputEmail;

  @NonNull
  public final TextInputLayout textLayoutInputFirstName;

  @NonNull
  public final TextInputLayout textLayoutInputLastName;

  @NonNull
  public final TextInputLayout textLayoutInputMobile;

  @NonNull
  public final TextInputLayout textLayoutInputPassword;

  @NonNull
  public final TextInputLayout textLayoutInputPostalCode;

  @NonNull
  public final AppCompatTextView tvDate;

  /**
   * Parameter order follows bind's lookup order, which is alphabetical by id. Several parameters
   * share a type, for example the seven AppCompatEditText ones, so a swapped position still
   * compiles but stores the wrong view; a new id needs its lookup, parameter and argument kept in
   * the same position.
   */
  private GiftCardReceiverInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnContinue, @NonNull CheckBox cbOtpEnabled,
      @NonNull ImageView dashLine1, @NonNull ImageView dashLine2, @NonNull ImageView dashLine3,
      @NonNull ImageView dashLine4, @NonNull AppCompatEditText etAddress,
      @NonNull AppCompatEditText etEmail, @NonNull AppCompatEditText etFirstName,
      @NonNull AppCompatEditText etLastName, @NonNull AppCompatEditText etMobile,
      @NonNull AppCompatEditText etPassword, @NonNull AppCompatEditText etPostalCode,
      @NonNull AppCompatImageView infoShow, @NonNull ProgressBar progressBarContinue,
      @NonNull ProgressBar progressbar, @NonNull RadioButton rbAfternoon,
      @NonNull RadioButton rbMorning, @NonNull TextView receiverInfoTitle,
      @NonNull RadioGroup rgTime, @NonNull ScrollView scroll, @NonNull View space,
      @NonNull TextView step1, @NonNull TextView step2, @NonNull TextView step3,
      @NonNull TextView step4, @NonNull TextView step5, @NonNull AppCompatTextView text,
      @NonNull TextInputLayout textLayoutInputAddress,
      @NonNull TextInputLayout textLayoutInputEmail,
      @NonNull TextInputLayout textLayoutInputFirstName,
      @NonNull TextInputLayout textLayoutInputLastName,
      @NonNull TextInputLayout textLayoutInputMobile,
      @NonNull TextInputLayout textLayoutInputPassword,
      @NonNull TextInputLayout textLayoutInputPostalCode, @NonNull AppCompatTextView tvDate) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.cbOtpEnabled = cbOtpEnabled;
    this.etAddress = etAddress;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etMobile = etMobile;
    this.etPassword = etPassword;
    this.etPostalCode = etPostalCode;
    this.infoShow = infoShow;
    this.progressBarContinue = progressBarContinue;
    this.rgTime = rgTime;
    this.space = space;
    this.textLayoutInputAddress = textLayoutInputAddress;
    this.textLayoutInputEmail = textLayoutInputEmail;
    this.textLayoutInputFirstName = textLayoutInputFirstName;
    this.textLayoutInputLastName = textLayoutInputLastName;
    this.textLayoutInputMobile = textLayoutInputMobile;
    this.textLayoutInputPassword = textLayoutInputPassword;
    this.textLayoutInputPostalCode = textLayoutInputPostalCode;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftCardReceiverInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false lets the parent supply the root's LayoutParams,
    // while the attach decision stays with the flag below.
    View root = inflater.inflate(R.layout.fragment_gift_card_receiver_info, parent, false);
    // When this is true, parent must be non-null, or addView throws a NullPointerException before
    // any lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftCardReceiverInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // A failed check breaks out with id still holding the id just tried; falling off the end of
    // the block never happens, because its last statement returns.
    missingId: {
      id = R.id.btn_continue;
      // findViewById casts to the declared type; a view found under this id but of another class
      // throws ClassCastException here, not the missing-view exception.
      AppCompatButton btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.cb_otp_enabled;
      CheckBox cbOtpEnabled = rootView.findViewById(id);
      if (cbOtpEnabled == null) {
        break missingId;
      }

      // The four dash_line ids are all required; a layout that drops any one of them fails at that
      // id.
      id = R.id.dash_line1;
      ImageView dashLine1 = rootView.findViewById(id);
      if (dashLine1 == null) {
        break missingId;
      }

      id = R.id.dash_line2;
      ImageView dashLine2 = rootView.findViewById(id);
      if (dashLine2 == null) {
        break missingId;
      }

      id = R.id.dash_line3;
      ImageView dashLine3 = rootView.findViewById(id);
      if (dashLine3 == null) {
        break missingId;
      }

      id = R.id.dash_line4;
      ImageView dashLine4 = rootView.findViewById(id);
      if (dashLine4 == null) {
        break missingId;
      }

      // The seven edit texts are fetched before any TextInputLayout, so a missing edit text is
      // reported even when its layout is also absent.
      id = R.id.et_address;
      AppCompatEditText etAddress = rootView.findViewById(id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_email;
      AppCompatEditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_first_name;
      AppCompatEditText etFirstName = rootView.findViewById(id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.et_last_name;
      AppCompatEditText etLastName = rootView.findViewById(id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      AppCompatEditText etMobile = rootView.findViewById(id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_password;
      AppCompatEditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_postal_code;
      AppCompatEditText etPostalCode = rootView.findViewById(id);
      if (etPostalCode == null) {
        break missingId;
      }

      id = R.id.info_show;
      AppCompatImageView infoShow = rootView.findViewById(id);
      if (infoShow == null) {
        break missingId;
      }

      id = R.id.progress_bar_continue;
      ProgressBar progressBarContinue = rootView.findViewById(id);
      if (progressBarContinue == null) {
        break missingId;
      }

      // Both progress bars must exist, since each id is checked on its own.
      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      // The radio buttons are found by their own ids, and findViewById searches all descendants,
      // so they are required even if nested inside rg_time.
      id = R.id.rb_afternoon;
      RadioButton rbAfternoon = rootView.findViewById(id);
      if (rbAfternoon == null) {
        break missingId;
      }

      id = R.id.rb_morning;
      RadioButton rbMorning = rootView.findViewById(id);
      if (rbMorning == null) {
        break missingId;
      }

      id = R.id.receiver_info_title;
      TextView receiverInfoTitle = rootView.findViewById(id);
      if (receiverInfoTitle == null) {
        break missingId;
      }

      id = R.id.rg_time;
      RadioGroup rgTime = rootView.findViewById(id);
      if (rgTime == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = rootView.findViewById(id);
      if (scroll == null) {
        break missingId;
      }

      // Assigned to plain View, so a view of any class with id space passes this check.
      id = R.id.space;
      View space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.step1;
      TextView step1 = rootView.findViewById(id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step2;
      TextView step2 = rootView.findViewById(id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.step3;
      TextView step3 = rootView.findViewById(id);
      if (step3 == null) {
        break missingId;
      }

      id = R.id.step4;
      TextView step4 = rootView.findViewById(id);
      if (step4 == null) {
        break missingId;
      }

      id = R.id.step5;
      TextView step5 = rootView.findViewById(id);
      if (step5 == null) {
        break missingId;
      }

      // The id text resolves to an AppCompatTextView and is checked between step5 and the
      // TextInputLayouts.
      id = R.id.text;
      AppCompatTextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text_layout_input_address;
      TextInputLayout textLayoutInputAddress = rootView.findViewById(id);
      if (textLayoutInputAddress == null) {
        break missingId;
      }

      id = R.id.text_layout_input_email;
      TextInputLayout textLayoutInputEmail = rootView.findViewById(id);
      if (textLayoutInputEmail == null) {
        break missingId;
      }

      id = R.id.text_layout_input_first_name;
      TextInputLayout textLayoutInputFirstName = rootView.findViewById(id);
      if (textLayoutInputFirstName == null) {
        break missingId;
      }

      id = R.id.text_layout_input_last_name;
      TextInputLayout textLayoutInputLastName = rootView.findViewById(id);
      if (textLayoutInputLastName == null) {
        break missingId;
      }

      id = R.id.text_layout_input_mobile;
      TextInputLayout textLayoutInputMobile = rootView.findViewById(id);
      if (textLayoutInputMobile == null) {
        break missingId;
      }

      id = R.id.text_layout_input_password;
      TextInputLayout textLayoutInputPassword = rootView.findViewById(id);
      if (textLayoutInputPassword == null) {
        break missingId;
      }

      id = R.id.text_layout_input_postal_code;
      TextInputLayout textLayoutInputPostalCode = rootView.findViewById(id);
      if (textLayoutInputPostalCode == null) {
        break missingId;
      }

      // tv_date is checked last; if it alone is missing, the thirty-five lookups before it have
      // all succeeded and the message names tv_date.
      id = R.id.tv_date;
      AppCompatTextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every lookup has passed, so a wrong
      // root type shows up as ClassCastException rather than a missing id.
      return new GiftCardReceiverInfoBinding((ConstraintLayout) rootView, btnContinue, cbOtpEnabled,
          dashLine1, dashLine2, dashLine3, dashLine4, etAddress, etEmail, etFirstName, etLastName,
          etMobile, etPassword, etPostalCode, infoShow, progressBarContinue, progressbar,
          rbAfternoon, rbMorning, receiverInfoTitle, rgTime, scroll, space, step1, step2, step3,
          step4, step5, text, textLayoutInputAddress, textLayoutInputEmail, textLayoutInputFirstName,
          textLayoutInputLastName, textLayoutInputMobile, textLayoutInputPassword,
          textLayoutInputPostalCode, tvDate);
    }
    // getResourceName yields the package:type/name form; if et_mobile is the first miss, the
    // message ends in id/et_mobile.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
