/*
 * Receives the coin symbol picked in ChoseWalletSheet and forwards it through
 * SpotMarginTransferActivity.setCoin, which reloads the coin's views and balance. invoke casts its
 * argument to String, and handle rejects null.
 */
package ir.dalrotor.activities.spotmargintransfer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class WalletSelectCallback extends Lambda implements Function1 {
    final SpotMarginTransferActivity this$0;

    public final void handle(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        SpotMarginTransferActivity.setCoin(this.this$0, it);
    }

    WalletSelectCallback(SpotMarginTransferActivity activity) {
        super(1);
        this.this$0 = activity;
    }

    @Override
    public Object invoke(final Object p0) {
        this.handle((String)p0);
        return Unit.INSTANCE;
    }
}
