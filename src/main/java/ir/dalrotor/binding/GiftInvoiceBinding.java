/*
 * Binds the fragment_gift_invoice layout and exposes the copy_address and show_address_qr
 * containers plus the text view for the invoice. bind resolves eleven IDs, among them the toolbar,
 * its title, a back icon and a warning text, and builds the object only when all of them exist.
 * getRoot then returns the root cast to ConstraintLayout. inflate creates the tree and finishes in
 * bind.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import market.nobitex.testnet.R;

public final class GiftInvoiceBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final LinearLayout copyAddress;

    public final LinearLayout showAddressQr;

    public final TextView tvInvoice;

    /**
     * Only copyAddress, showAddressQr and tvInvoice are stored; bind still requires the other
     * views, and callers must find them on getRoot() if needed.
     */
    private GiftInvoiceBinding(ConstraintLayout rootView, RelativeLayout addressActions,
            AppBarLayout appbarInvoice, LinearLayout copyAddress, Toolbar dashboardToolbar,
            TextView dashboardToolbarTitle, ImageView depositCopyIcon, ImageView depositQrIcon,
            ImageView ivBack, LinearLayout showAddressQr, AppCompatTextView textWarning,
            TextView tvInvoice) {
        this.rootView = rootView;
        this.copyAddress = copyAddress;
        this.showAddressQr = showAddressQr;
        this.tvInvoice = tvInvoice;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static GiftInvoiceBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false lets a non-null parent provide layout parameters; the
        // view joins the parent only through the addView below.
        View root = inflater.inflate(R.layout.fragment_gift_invoice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GiftInvoiceBinding bind(View rootView) {
        int id;
        missingId: {
            // The lookup order is fixed, and id is updated before each findViewById so the throw
            // below reports the exact ID that failed.
            id = R.id.address_actions;
            // The cast assumes address_actions is a RelativeLayout; a view of another type throws
            // ClassCastException instead of the missing-view error.
            RelativeLayout addressActions = (RelativeLayout) rootView.findViewById(id);
            if (addressActions == null) {
                break missingId;
            }

            id = R.id.appbar_invoice;
            AppBarLayout appbarInvoice = (AppBarLayout) rootView.findViewById(id);
            if (appbarInvoice == null) {
                break missingId;
            }

            id = R.id.copy_address;
            LinearLayout copyAddress = (LinearLayout) rootView.findViewById(id);
            if (copyAddress == null) {
                break missingId;
            }

            id = R.id.dashboard_toolbar;
            Toolbar dashboardToolbar = (Toolbar) rootView.findViewById(id);
            if (dashboardToolbar == null) {
                break missingId;
            }

            id = R.id.dashboard_toolbar_title;
            TextView dashboardToolbarTitle = (TextView) rootView.findViewById(id);
            if (dashboardToolbarTitle == null) {
                break missingId;
            }

            id = R.id.deposit_copy_icon;
            ImageView depositCopyIcon = (ImageView) rootView.findViewById(id);
            if (depositCopyIcon == null) {
                break missingId;
            }

            id = R.id.deposit_qr_icon;
            ImageView depositQrIcon = (ImageView) rootView.findViewById(id);
            if (depositQrIcon == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = (ImageView) rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.show_address_qr;
            LinearLayout showAddressQr = (LinearLayout) rootView.findViewById(id);
            if (showAddressQr == null) {
                break missingId;
            }

            id = R.id.text_warning;
            // text_warning must be an AppCompatTextView or a subclass of it for this cast to
            // succeed.
            AppCompatTextView textWarning = (AppCompatTextView) rootView.findViewById(id);
            if (textWarning == null) {
                break missingId;
            }

            id = R.id.tv_invoice;
            TextView tvInvoice = (TextView) rootView.findViewById(id);
            if (tvInvoice == null) {
                break missingId;
            }

            // The root cast happens after all eleven checks, so a missing view is reported before
            // a wrong root type would be.
            return new GiftInvoiceBinding((ConstraintLayout) rootView, addressActions, appbarInvoice,
                    copyAddress, dashboardToolbar, dashboardToolbarTitle, depositCopyIcon, depositQrIcon,
                    ivBack, showAddressQr, textWarning, tvInvoice);
        }
        // For example, a layout without iv_back stops at the eighth lookup and throws with a name
        // ending in id/iv_back.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
