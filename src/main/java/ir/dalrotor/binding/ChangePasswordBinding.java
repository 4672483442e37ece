/*
 * Binds the views of the activity_change_password layout to typed fields, so callers can reach the
 * three password inputs, the three images, the submit button and the toolbar without doing their
 * own lookups. A caller either inflates the layout through one of the inflate overloads, which
 * hand the new root to bind, or passes an already inflated root straight to bind. bind looks up
 * every required view by ID in a fixed order and builds the binding only when all of them are
 * found. Otherwise it throws, naming the first ID that was absent.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import market.nobitex.testnet.R;

public final class ChangePasswordBinding implements ViewBinding {
    /**
     * Root of the inflated hierarchy, returned by getRoot; bind casts the given view to
     * ConstraintLayout only after every lookup succeeds, so a root of another type fails there
     * with a ClassCastException.
     */
    private final ConstraintLayout rootView;
    public final TextInputEditText confirmPassword;
    public final ImageView image1;
    public final ImageView image2;
    public final ImageView image3;
    public final TextInputEditText newPassword;
    public final TextInputEditText oldPassword;
    public final MaterialButton submitButton;
    public final Toolbar toolbar;

/**
 * Receives every view that bind verified but stores only the root and eight of them; the app bar,
 * toolbar title, linearLayout5 and the three input layouts are required to exist yet are not kept.
 */
private ChangePasswordBinding(ConstraintLayout rootView, AppBarLayout appBarLayout,
TextView changePasswordToolbarTitle,
TextInputEditText confirmPassword, ImageView image1,
ImageView image2, ImageView image3, ConstraintLayout linearLayout5,
                                 TextInputEditText newPassword, TextInputEditText oldPassword,
                                 MaterialButton submitButton,
TextInputLayout textInputLayout4, TextInputLayout textInputLayout5,
TextInputLayout textInputLayout6, Toolbar toolbar) {
        this.rootView = rootView;
        this.confirmPassword = confirmPassword;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.newPassword = newPassword;
        this.oldPassword = oldPassword;
        this.submitButton = submitButton;
        this.toolbar = toolbar;
}

@Override
public ConstraintLayout getRoot() {
        return rootView;
        }

/**
 * Inflates a detached root with no parent to take layout parameters from.
 */
public static ChangePasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
        }

public static ChangePasswordBinding inflate(LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent) {
        // Always inflates with attachToRoot false and attaches by hand afterwards, because
        // inflating attached would return the parent instead of the layout's own root that bind
        // needs; when attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_change_password, parent, false);
        if (attachToParent) {
        parent.addView(root);
        }
        return bind(root);
        }

/**
 * Stores each ID in id before its lookup, so the error path knows which view failed. If
 * confirm_password is absent, the app bar and title lookups succeed, id holds
 * R.id.confirm_password when the break fires, and the message names that resource.
 */
public static ChangePasswordBinding bind(View rootView) {
        int id;
        // Labeled block: any null lookup breaks out past the constructor call to the throw below.
        missingId: {
        id = R.id.appBarLayout;
        AppBarLayout appBarLayout = rootView.findViewById(id);
        if (appBarLayout == null) {
        break missingId;
        }
        id = R.id.change_password_toolbar_title;
        TextView changePasswordToolbarTitle = rootView.findViewById(id);
        if (changePasswordToolbarTitle == null) {
        break missingId;
        }
        id = R.id.confirm_password;
        TextInputEditText confirmPassword = rootView.findViewById(id);
        if (confirmPassword == null) {
        break missingId;
        }
        id = R.id.im_1;
        ImageView image1 = rootView.findViewById(id);
        if (image1 == null) {
        break missingId;
        }
        id = R.id.im_2;
        ImageView image2 = rootView.findViewById(id);
        if (image2 == null) {
        break missingId;
        }
        id = R.id.im_3;
        ImageView image3 = rootView.findViewById(id);
        if (image3 == null) {
        break missingId;
        }
        id = R.id.linearLayout5;
        ConstraintLayout linearLayout5 = rootView.findViewById(id);
        if (linearLayout5 == null) {
        break missingId;
        }
        id = R.id.new_password;
        TextInputEditText newPassword = rootView.findViewById(id);
        if (newPassword == null) {
        break missingId;
        }
        id = R.id.old_password;
        TextInputEditText oldPassword = rootView.findViewById(id);
        if (oldPassword == null) {
        break missingId;
        }
        id = R.id.submit;
        MaterialButton submitButton = rootView.findViewById(id);
        if (submitButton == null) {
        break missingId;
        }
        id = R.id.textInputLayout4;
        TextInputLayout textInputLayout4 = rootView.findViewById(id);
        if (textInputLayout4 == null) {
        break missingId;
        }
        id = R.id.textInputLayout5;
        TextInputLayout textInputLayout5 = rootView.findViewById(id);
        if (textInputLayout5 == null) {
        break missingId;
        }
        id = R.id.textInputLayout6;
        TextInputLayout textInputLayout6 = rootView.findViewById(id);
        if (textInputLayout6 == null) {
        break missingId;
        }
        id = R.id.toolbar;
        Toolbar toolbar = rootView.findViewById(id);
        if (toolbar == null) {
        break missingId;
        }

        // Reached only when all fourteen lookups returned a view.
        return new ChangePasswordBinding((ConstraintLayout) rootView, appBarLayout,
                changePasswordToolbarTitle, confirmPassword, image1, image2, image3,
                linearLayout5, newPassword, oldPassword, submitButton, textInputLayout4,
                textInputLayout5, textInputLayout6, toolbar);
        }
        // Converts the numeric ID of the first missing view into its full resource name for the
        // message; the exception type is NullPointerException even though nothing null was
        // dereferenced.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

}
