/*
 * Finds and holds the seventeen child views of the auth_selfie_three layout under a
 * ConstraintLayout root: buttons, text views, two recycler views, two nested ConstraintLayouts, a
 * progress bar and an image view. The inflate overloads build the tree from
 * R.layout.auth_selfie_three and pass it to bind. bind looks each view up by ID in a fixed order
 * and stops at the first one it cannot find. That ID's resource name goes into a
 * NullPointerException. Only when all seventeen are found does it call the private constructor, so
 * every public field is non-null for the life of the holder.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.auth_selfie_three.
 */
public final class AuthSelfieThreeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnPrevious;

  @NonNull
  public final MaterialButton btnSelectImage;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final AppCompatTextView successfullView;

  @NonNull
  public final AppCompatTextView preview;

  @NonNull
  public final RecyclerView sample;

  @NonNull
  public final RecyclerView invalidSamples;

  @NonNull
  public final ConstraintLayout previewContainer;

  @NonNull
  public final ConstraintLayout selectImageLayout;

  @NonNull
  public final AppCompatTextView processView;

  @NonNull
  public final ProgressBar loadingFile;

  @NonNull
  public final AppCompatTextView percent;

  @NonNull
  public final MaterialButton btnDeleteImage;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatImageView imgPreview;

  @NonNull
  public final AppCompatTextView txtSuccessfullFileName;

  @NonNull
  public final AppCompatTextView fileName;

  /**
   * Private and only reached from bind, which passes the views in the same order in which they are
   * looked up.
   */
  private AuthSelfieThreeBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnPrevious, @NonNull MaterialButton btnSelectImage, @NonNull MaterialButton btnSubmit, @NonNull AppCompatTextView successfullView, @NonNull AppCompatTextView preview, @NonNull RecyclerView sample, @NonNull RecyclerView invalidSamples, @NonNull ConstraintLayout previewContainer, @NonNull ConstraintLayout selectImageLayout, @NonNull AppCompatTextView processView, @NonNull ProgressBar loadingFile, @NonNull AppCompatTextView percent, @NonNull MaterialButton btnDeleteImage, @NonNull AppCompatTextView description, @NonNull AppCompatImageView imgPreview, @NonNull AppCompatTextView txtSuccessfullFileName, @NonNull AppCompatTextView fileName) {
    this.rootView = rootView;
    this.btnPrevious = btnPrevious;
    this.btnSelectImage = btnSelectImage;
    this.btnSubmit = btnSubmit;
    this.successfullView = successfullView;
    this.preview = preview;
    this.sample = sample;
    this.invalidSamples = invalidSamples;
    this.previewContainer = previewContainer;
    this.selectImageLayout = selectImageLayout;
    this.processView = processView;
    this.loadingFile = loadingFile;
    this.percent = percent;
    this.btnDeleteImage = btnDeleteImage;
    this.description = description;
    this.imgPreview = imgPreview;
    this.txtSuccessfullFileName = txtSuccessfullFileName;
    this.fileName = fileName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout given to bind, which is the view a caller attaches or sets as
    // content.
    return rootView;
  }

  @NonNull
  public static AuthSelfieThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthSelfieThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater for layout parameters only; the third argument is
    // false, so the root is added to parent below only when attachToParent is true, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.auth_selfie_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthSelfieThreeBinding bind(@NonNull View rootView) {
    // findViewById searches the root and all of its descendants, so views nested inside
    // preview_container or select_image_layout are found straight from the root without going
    // through those layouts.
    int id;
    missingId: {
      // The order of these lookups decides which ID is reported when several are missing. If
      // btn_previous and file_name are both absent, only btn_previous is named, because the first
      // break skips the rest.
      id = R.id.btn_previous;
      MaterialButton btnPrevious = rootView.findViewById(id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.btn_select_image;
      MaterialButton btnSelectImage = rootView.findViewById(id);
      if (btnSelectImage == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      MaterialButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.successfull_view;
      AppCompatTextView successfullView = rootView.findViewById(id);
      if (successfullView == null) {
        break missingId;
      }

      id = R.id.preview;
      AppCompatTextView preview = rootView.findViewById(id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.sample;
      RecyclerView sample = rootView.findViewById(id);
      if (sample == null) {
        break missingId;
      }

      id = R.id.invalid_samples;
      RecyclerView invalidSamples = rootView.findViewById(id);
      if (invalidSamples == null) {
        break missingId;
      }

      id = R.id.preview_container;
      ConstraintLayout previewContainer = rootView.findViewById(id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.select_image_layout;
      ConstraintLayout selectImageLayout = rootView.findViewById(id);
      if (selectImageLayout == null) {
        break missingId;
      }

      id = R.id.process_view;
      AppCompatTextView processView = rootView.findViewById(id);
      if (processView == null) {
        break missingId;
      }

      id = R.id.loading_file;
      // loadingFile is a plain ProgressBar, not an AppCompat widget; findViewById's generic result
      // is cast at this assignment, so a view of another type under this ID throws
      // ClassCastException instead of breaking out.
      ProgressBar loadingFile = rootView.findViewById(id);
      if (loadingFile == null) {
        break missingId;
      }

      id = R.id.percent;
      AppCompatTextView percent = rootView.findViewById(id);
      if (percent == null) {
        break missingId;
      }

      id = R.id.btn_delete_image;
      MaterialButton btnDeleteImage = rootView.findViewById(id);
      if (btnDeleteImage == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.img_preview;
      AppCompatImageView imgPreview = rootView.findViewById(id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.txt_successfull_file_name;
      AppCompatTextView txtSuccessfullFileName = rootView.findViewById(id);
      if (txtSuccessfullFileName == null) {
        break missingId;
      }

      id = R.id.file_name;
      AppCompatTextView fileName = rootView.findViewById(id);
      if (fileName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all children are found, so a wrong root
      // type surfaces as ClassCastException and a missing child as NullPointerException.
      return new AuthSelfieThreeBinding((ConstraintLayout) rootView, btnPrevious, btnSelectImage, btnSubmit, successfullView, preview, sample, invalidSamples, previewContainer, selectImageLayout, processView, loadingFile, percent, btnDeleteImage, description, imgPreview, txtSuccessfullFileName, fileName);
    }
    // Reached only through a break; id then holds the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
