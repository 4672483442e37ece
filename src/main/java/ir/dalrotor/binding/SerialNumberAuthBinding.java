/*
 * Gives typed access to the serial number layout, whose root is a ScrollView, with fields for its
 * text input, send button and progress bar. inflate inflates fragment_serial_number_auth and
 * passes the root to bind. bind looks up eight views by ID, checks the root's type with a cast,
 * and throws an exception naming the first ID it cannot find. Three of the found views are exposed
 * under field names that differ from their IDs.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;

import market.nobitex.testnet.R;

public final class SerialNumberAuthBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * This holds the view found under the ID btn_send.
   */
  @NonNull
  public final MaterialButton sendButton;

  /**
   * This holds the view found under the ID progress_bar_serial.
   */
  @NonNull
  public final ProgressBar serialProgressBar;

  /**
   * This holds the view found under the ID serial_number, an AppCompatEditText that accepts text
   * input.
   */
  @NonNull
  public final AppCompatEditText serialNumberInput;

  /**
   * The constructor maps btnSend, progressBarSerial and serialNumber onto the sendButton,
   * serialProgressBar and serialNumberInput fields, and stores the root. scrollView2 is the same
   * object as rootView, and the remaining arguments are not stored.
   */
  private SerialNumberAuthBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageView appCompatImageView7,
      @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView1,
      @NonNull MaterialButton btnSend, @NonNull ImageView nationalCard,
      @NonNull ProgressBar progressBarSerial, @NonNull ScrollView scrollView2,
      @NonNull AppCompatEditText serialNumber, @NonNull AppCompatTextView serialTitle) {
    this.rootView = rootView;
    this.sendButton = btnSend;
    this.serialProgressBar = progressBarSerial;
    this.serialNumberInput = serialNumber;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflation never attaches by itself. When attachToParent is true, addView is called on parent,
   * which must therefore be non-null.
   */
  @NonNull
  public static SerialNumberAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_serial_number_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind checks its IDs in declaration order and records each one in id before the lookup, so a
   * failure names exactly the view that was missing. The root must be a ScrollView, or the cast
   * throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static SerialNumberAuthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appCompatImageView7;
      AppCompatImageView appCompatImageView7 = rootView.findViewById(id);
      if (appCompatImageView7 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView;
      AppCompatTextView appCompatTextView = rootView.findViewById(id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.appCompatTextView1;
      AppCompatTextView appCompatTextView1 = rootView.findViewById(id);
      if (appCompatTextView1 == null) {
        break missingId;
      }

      id = R.id.btn_send;
      MaterialButton btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.national_card;
      ImageView nationalCard = rootView.findViewById(id);
      if (nationalCard == null) {
        break missingId;
      }

      id = R.id.progress_bar_serial;
      ProgressBar progressBarSerial = rootView.findViewById(id);
      if (progressBarSerial == null) {
        break missingId;
      }

      // scrollView2 comes from casting the root, not from a lookup. A root that is not a
      // ScrollView throws here only after the first six lookups have passed, so serial_number and
      // serial_title are checked only after this cast.
      ScrollView scrollView2 = (ScrollView) rootView;

      id = R.id.serial_number;
      AppCompatEditText serialNumber = rootView.findViewById(id);
      if (serialNumber == null) {
        break missingId;
      }

      id = R.id.serial_title;
      AppCompatTextView serialTitle = rootView.findViewById(id);
      if (serialTitle == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point. The cast repeats the earlier one and yields the
      // same root instance as scrollView2.
      return new SerialNumberAuthBinding((ScrollView) rootView, appCompatImageView7,
          appCompatTextView, appCompatTextView1, btnSend, nationalCard, progressBarSerial,
          scrollView2, serialNumber, serialTitle);
    }
    // This line is reached only through a break. getResourceName gives the full name of the
    // failing ID, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
