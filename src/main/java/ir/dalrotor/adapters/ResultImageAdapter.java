/*
 * Shows a list of drawable resources, each in an AuthSelfieRowBinding row, all marked with the
 * same verdict. The correct flag is fixed at construction, so every row gets either the right
 * label with an ok icon or the not_right label with a not-ok icon. Only the main image differs
 * from row to row, and the list size is the row count.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.dalrotor.binding.AuthSelfieRowBinding;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import market.nobitex.testnet.R;

public final class ResultImageAdapter extends RecyclerView.Adapter<ResultImageAdapter.ResultViewHolder> {

    private final boolean correct;
    /**
     * Drawable resource ids, each set directly on the row's image view.
     */
    private final List<Integer> images;
    private final  Context context;

    public ResultImageAdapter(Context context, List<Integer> list, boolean correct) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(list, "images");
        this.context = context;
        this.images = list;
        this.correct = correct;
    }

    @Override
    public void onBindViewHolder(ResultViewHolder resultViewHolder, int position) {
        Intrinsics.checkNotNullParameter(resultViewHolder, "holder");
        // Unboxes the stored Integer id for setImageResource.
        resultViewHolder.getBinding().imageView.setImageResource(((Number) this.images.get(position)).intValue());
        // Both branches set the text and the icon, so a recycled row never keeps a verdict from
        // another state.
        if (this.correct) {
            resultViewHolder.getBinding().textView.setText(R.string.right);

            resultViewHolder.getBinding().imageIconView.setImageResource(R.drawable.ic_ok);
        } else {
            resultViewHolder.getBinding().textView.setText(R.string.not_right);
            resultViewHolder.getBinding().imageIconView.setImageResource(R.drawable.ic_not_ok);
        }
    }

    /**
     * Inflates without attaching, since RecyclerView adds the row itself; viewType is ignored.
     */
    @Override
    public ResultViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        AuthSelfieRowBinding inflate = AuthSelfieRowBinding.inflate(LayoutInflater.from(this.context), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(\n               \u2026      false\n            )");
        return new ResultViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return this.images.size();
    }

    /**
     * Only carries the binding that onBindViewHolder fills.
     */
    public final class ResultViewHolder extends RecyclerView.ViewHolder {
        private final AuthSelfieRowBinding binding;

        public ResultViewHolder(AuthSelfieRowBinding authSelfieRowBinding) {
            super(authSelfieRowBinding.getRoot());
            Intrinsics.checkNotNullParameter(authSelfieRowBinding, "binding");

            this.binding = authSelfieRowBinding;
        }

        public final AuthSelfieRowBinding getBinding() {
            return this.binding;
        }
    }
}
