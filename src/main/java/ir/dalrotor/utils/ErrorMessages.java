/*
 * Maps a failure to a localized message and to a fixed key string. Both methods use the same
 * three-way split, so a message and its key always correspond: timeout, other I/O failure,
 * anything else.
 */
package ir.dalrotor.utils;

import ir.dalrotor.App;

import java.io.IOException;
import java.net.SocketTimeoutException;

import kotlin.jvm.internal.Intrinsics;

import market.nobitex.testnet.R;

import org.jetbrains.annotations.NotNull;

public final class ErrorMessages {

    @NotNull
    public static final String getErrorMessage(@NotNull Throwable t) {
        Intrinsics.checkNotNullParameter(t, "t");
        // SocketTimeoutException is itself an IOException, so it must be tested first. Otherwise a
        // timeout would get the no-connection message.
        if (t instanceof SocketTimeoutException) {
            String string = App.getInstance().getString(R.string.request_faild);
            Intrinsics.checkNotNullExpressionValue(string, "get().getString(R.string.request_faild)");
            return string;
        } else if (t instanceof IOException) {
            String string2 = App.getInstance().getString(R.string.no_connection);
            Intrinsics.checkNotNullExpressionValue(string2, "get().getString(R.string.no_connection)");
            return string2;
        } else {
            String string3 = App.getInstance().getString(R.string.network_error);
            Intrinsics.checkNotNullExpressionValue(string3, "get().getString(R.string.network_error)");
            return string3;
        }
    }

    /**
     * Returns language-independent keys in the same order of checks as getErrorMessage. For
     * example, a plain IOException gives "noConnection".
     */
    @NotNull
    public static final String getErrorKey(@NotNull Throwable t) {
        Intrinsics.checkNotNullParameter(t, "t");
        if (t instanceof SocketTimeoutException) {
            return "requestFailed";
        }
        return t instanceof IOException ? "noConnection" : "networkError";
    }
}
