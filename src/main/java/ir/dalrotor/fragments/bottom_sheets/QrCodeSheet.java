/*
 * Displays a bottom sheet with a title, a text and a QR code image encoded from that text, and can
 * hide the text line. The values travel through the fragment arguments. newInstance stores them
 * under the keys title, text and showText, onCreate copies them into fields, and onActivityCreated
 * writes them to the inflated views. The binding is set in onCreateView, so getBinding works only
 * after that call.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.dalrotor.binding.QrCodeSheetBinding;
import ir.dalrotor.utils.QrCodeEncoder;
import ir.dalrotor.utils.ViewUtilsKt;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class QrCodeSheet extends BottomSheetDialogFragment {

    public QrCodeSheet() {
    }

    /**
     * Single companion instance that holds the newInstance factory.
     */
    public static final Companion Companion = new Companion(null);
    public QrCodeSheetBinding binding;

    /**
     * Throws an uninitialized-property exception if read before onCreateView has set the binding.
     */
    public final QrCodeSheetBinding getBinding() {
        QrCodeSheetBinding qrCodeSheetBinding = this.binding;
        if (qrCodeSheetBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        return qrCodeSheetBinding;
    }

    public final void setBinding(QrCodeSheetBinding qrCodeSheetBinding) {
        Intrinsics.checkNotNullParameter(qrCodeSheetBinding, "<set-?>");
        this.binding = qrCodeSheetBinding;
    }

    /**
     * These defaults apply when the fragment has no arguments: empty title and text, with the text
     * shown.
     */
    private String title = "";
    private String text = "";
    private boolean showText = true;

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final void setShowText(boolean showText) {
        this.showText = showText;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Bundle arguments;
        super.onCreate(bundle);
        // Both tests read the same arguments, so the fields change only when a bundle exists. A
        // bundle without a showText key yields false, which hides the text, and a missing title or
        // text yields null.
        if (!(getArguments() == null || (arguments = getArguments()) == null)) {
            setTitle(arguments.getString("title"));
            setText(arguments.getString("text"));
            setShowText(arguments.getBoolean("showText"));
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater layoutInflater,
            ViewGroup viewGroup,
            Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        QrCodeSheetBinding inflate = QrCodeSheetBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater,container,false)");
        setBinding(inflate);
        return getBinding().getRoot();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        getBinding().tvTitle.setText(this.title);
        getBinding().tvText.setText(this.text);
        ImageView imageView = getBinding().ivQrCode;
        QrCodeEncoder qrCodeEncoder = QrCodeEncoder.INSTANCE;
        // A null text, from arguments lacking the text key, makes checkNotNull throw before the
        // encoder runs.
        String str = this.text;
        Intrinsics.checkNotNull(str);
        imageView.setImageBitmap(qrCodeEncoder.encodeQrCode(str));
        // Only the text view is hidden; the QR image still encodes the full text.
        if (!this.showText) {
            TextView textView = getBinding().tvText;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.tvText");
            ViewUtilsKt.setGone(textView);
        }
    }

    /** Kotlin callers reach the companion's factory as QrCodeSheet.newInstance. */
    public static QrCodeSheet newInstance(String title, String text, boolean showText) {
        return Companion.newInstance(title, text, showText);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * A null title or text throws here. The values are placed in the arguments bundle, which
         * Android restores when it recreates the fragment, so onCreate can read them again.
         */
        public final QrCodeSheet newInstance(String title, String text, boolean showText) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(text, "text");
            QrCodeSheet qrCodeSheet = new QrCodeSheet();
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("text", text);
            bundle.putBoolean("showText", showText);
            Unit unit = Unit.INSTANCE;
            qrCodeSheet.setArguments(bundle);
            return qrCodeSheet;
        }

        /**
         * Accepts the marker argument only to reach the private constructor; the static Companion
         * field passes null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
