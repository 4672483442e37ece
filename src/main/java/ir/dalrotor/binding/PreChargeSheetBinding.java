/*
 * Binds the pre-charge sheet layout, whose root is a RelativeLayout, and exposes its two deposit
 * buttons. inflate builds the tree from that layout and passes its root to bind. bind requires six
 * child ids to resolve, in order, before it builds the object, and throws naming the first id that
 * finds no view.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import market.nobitex.testnet.R;

/**
 * The constructor is private, so an instance exists only after bind has found all six ids.
 */
public final class PreChargeSheetBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * coinDepositButton is the view with id coin_deposit, and irtDepositButton the one with id
     * irt_deposit.
     */
    @NonNull
    public final MaterialButton coinDepositButton;

    @NonNull
    public final MaterialButton irtDepositButton;

    private PreChargeSheetBinding(@NonNull RelativeLayout rootView,
            @NonNull MaterialButton coinDepositButton, @NonNull ImageView imageView3,
            @NonNull MaterialButton irtDepositButton, @NonNull MaterialCardView ivTopLnd,
            @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = rootView;
        this.coinDepositButton = coinDepositButton;
        this.irtDepositButton = irtDepositButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * parent only lends layout parameters to the root; the root is added to parent when
     * attachToParent is true, and that case needs a non-null parent.
     */
    @NonNull
    public static PreChargeSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_pre_charge_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run coin_deposit, imageView3, irt_deposit, iv_top_lnd, textView2, textView3. For
     * example, if imageView3 is absent the search stops there, and irt_deposit and the ids after
     * it are never checked.
     */
    @NonNull
    public static PreChargeSheetBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.coin_deposit;
            MaterialButton coinDepositButton = (MaterialButton) rootView.findViewById(id);
            if (coinDepositButton == null) {
                break missingId;
            }

            id = R.id.imageView3;
            ImageView imageView3 = (ImageView) rootView.findViewById(id);
            if (imageView3 == null) {
                break missingId;
            }

            id = R.id.irt_deposit;
            MaterialButton irtDepositButton = (MaterialButton) rootView.findViewById(id);
            if (irtDepositButton == null) {
                break missingId;
            }

            id = R.id.iv_top_lnd;
            MaterialCardView ivTopLnd = (MaterialCardView) rootView.findViewById(id);
            if (ivTopLnd == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView textView2 = (TextView) rootView.findViewById(id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = (TextView) rootView.findViewById(id);
            if (textView3 == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after all six ids are found, so a wrong root
            // type surfaces as ClassCastException, not as a missing id.
            return new PreChargeSheetBinding((RelativeLayout) rootView, coinDepositButton,
                    imageView3, irtDepositButton, ivTopLnd, textView2, textView3);
        }
        // id is left holding the lookup that returned null, so its resource name goes into the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
