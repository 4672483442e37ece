/*
 * Abstract holder of four fixed error-code strings, each returned by a final getter, so subclasses
 * can read them but not change them.
 */
package ir.dalrotor.api;

public abstract class NetworkErrorCodes {

    private final String networkErrorStatusValue = "networkErrorStatus";
    private final String networkErrorValue = "networkError";
    private final String noConnectionValue = "noConnection";
    private final String requestFailedValue = "requestFailed";

    public final String getErrorStatus() {
        return this.networkErrorStatusValue;
    }

    /**
     * networkError matches the fallback that ApiResponse.getNetworkErrorCode returns.
     */
    public final String getErrorCode() {
        return this.networkErrorValue;
    }

    public final String getNoConnection() {
        return this.noConnectionValue;
    }

    public final String getRequestFailed() {
        return this.requestFailedValue;
    }
}
