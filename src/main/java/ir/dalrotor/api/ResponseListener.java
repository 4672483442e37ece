/*
 * Receives either a wrapped ApiResponse or an error message string.
 */
package ir.dalrotor.api;

public interface ResponseListener {
    void onResponse(ApiResponse response);
    void onError(String error);
}
