/*
 * Gives typed access to the views of one identity-image row: cancel, delete, retry and second
 * delete buttons, file name labels, the image and its field, and upload progress and failure
 * views. inflate builds the view tree from the row layout and passes its root to bind. bind checks
 * sixteen child IDs one after another and builds the binding only when every one is found;
 * otherwise it throws with the resource name of the first missing ID. The binding keeps twelve of
 * those children as public fields, along with the root that getRoot returns.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import market.nobitex.testnet.R;

public final class AuthIdentityImageRowBinding implements ViewBinding {
    public final MaterialButton btnCancel;
    public final MaterialButton btnDelete;
    /**
     * Bound to the view with ID btn_delete_1, not btn_delete.
     */
    public final MaterialButton btnDeleteSecond;
    public final MaterialButton btnRetry;
    public final ConstraintLayout failedLayout;
    public final TextView fileName;
    /**
     * Bound to the view with ID file_name_1, not file_name.
     */
    public final TextView fileNameSecond;
    public final ImageView image;
    public final ConstraintLayout imageField;
    public final TextView percentText;
    public final ProgressBar progressBar;
    /**
     * The root view passed to bind, cast to ConstraintLayout; getRoot returns it unchanged.
     */
    private final ConstraintLayout rootView;
    public final TextView uploadingText;

    /**
     * Arguments arrive in the same order bind looks them up, and each has already been checked for
     * null before this is called.
     */
    private AuthIdentityImageRowBinding(ConstraintLayout rootView, MaterialButton btnCancel, MaterialButton btnDelete, MaterialButton btnDeleteSecond, MaterialButton btnEdit, MaterialButton btnRetry, CardView card, ConstraintLayout failedLayout, TextView fileName, TextView fileNameSecond, ImageView image, ConstraintLayout imageField, TextView percentText, ProgressBar progressBar, TextView uploadFailedText, TextView uploadingText, View view13) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnDelete = btnDelete;
        this.btnDeleteSecond = btnDeleteSecond;
        this.btnRetry = btnRetry;
        this.failedLayout = failedLayout;
        this.fileName = fileName;
        this.fileNameSecond = fileNameSecond;
        this.image = image;
        this.imageField = imageField;
        this.percentText = percentText;
        this.progressBar = progressBar;
        this.uploadingText = uploadingText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is called on it.
     */
    public static AuthIdentityImageRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build the root's layout params
        // for that parent type, while still returning the row's own root so bind can search it.
        View root = inflater.inflate(R.layout.auth_identity_image_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AuthIdentityImageRowBinding bind(View rootView) {
        // The nesting stops the lookups at the first null. id is reassigned just before each
        // search, so after a failure it still holds the ID that was not found. For example, if
        // btn_cancel through card are present but failed is absent, id equals R.id.failed and the
        // message names it.
        int id = R.id.btn_cancel;
        MaterialButton materialButton = (MaterialButton) rootView.findViewById(R.id.btn_cancel);
        if (materialButton != null) {
            id = R.id.btn_delete;
            MaterialButton materialButton2 = (MaterialButton) rootView.findViewById(R.id.btn_delete);
            if (materialButton2 != null) {
                id = R.id.btn_delete_1;
                MaterialButton materialButton3 = (MaterialButton) rootView.findViewById(R.id.btn_delete_1);
                if (materialButton3 != null) {
                    id = R.id.btn_edit;
                    MaterialButton materialButton4 = (MaterialButton) rootView.findViewById(R.id.btn_edit);
                    if (materialButton4 != null) {
                        id = R.id.btn_retry;
                        MaterialButton materialButton5 = (MaterialButton) rootView.findViewById(R.id.btn_retry);
                        if (materialButton5 != null) {
                            id = R.id.card;
                            CardView cardView = (CardView) rootView.findViewById(R.id.card);
                            if (cardView != null) {
                                id = R.id.failed;
                                ConstraintLayout constraintLayout = (ConstraintLayout) rootView.findViewById(R.id.failed);
                                if (constraintLayout != null) {
                                    id = R.id.file_name;
                                    TextView textView = (TextView) rootView.findViewById(R.id.file_name);
                                    if (textView != null) {
                                        id = R.id.file_name_1;
                                        TextView textView2 = (TextView) rootView.findViewById(R.id.file_name_1);
                                        if (textView2 != null) {
                                            id = R.id.image;
                                            ImageView imageView = (ImageView) rootView.findViewById(R.id.image);
                                            if (imageView != null) {
                                                id = R.id.image_field;
                                                ConstraintLayout constraintLayout2 = (ConstraintLayout) rootView.findViewById(R.id.image_field);
                                                if (constraintLayout2 != null) {
                                                    id = R.id.percent_text;
                                                    TextView textView3 = (TextView) rootView.findViewById(R.id.percent_text);
                                                    if (textView3 != null) {
                                                        id = R.id.progress_bar;
                                                        ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
                                                        if (progressBar != null) {
                                                            id = R.id.uplade_failed;
                                                            TextView textView4 = (TextView) rootView.findViewById(R.id.uplade_failed);
                                                            if (textView4 != null) {
                                                                id = R.id.uplading;
                                                                TextView textView5 = (TextView) rootView.findViewById(R.id.uplading);
                                                                if (textView5 != null) {
                                                                    id = R.id.view13;
                                                                    // view13 is fetched as a plain View, so any view
                                                                    // type with that ID passes the check, unlike the
                                                                    // typed casts above, which throw ClassCastException
                                                                    // on a type mismatch.
                                                                    View view13 = rootView.findViewById(R.id.view13);
                                                                    if (view13 != null) {
                                                                        // The root itself must be a ConstraintLayout; any
                                                                        // other root type throws ClassCastException here.
                                                                        return new AuthIdentityImageRowBinding((ConstraintLayout) rootView, materialButton, materialButton2, materialButton3, materialButton4, materialButton5, cardView, constraintLayout, textView, textView2, imageView, constraintLayout2, textView3, progressBar, textView4, textView5, view13);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its package-qualified resource name so the
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException here means a required child resolved to null. Inflating the wrong
        // layout reports only the first missing ID in lookup order.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
