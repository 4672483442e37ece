/*
 * Ten constants naming states of favorite add, remove and fetch operations.
 */
package ir.dalrotor.models;

public enum FavoriteAction {
    ADD_FAILED,
    REMOVED_FAILED,
    FAVORITE_FETCHING,
    REMOVE_ALL,
    REQUEST_FAILED,
    FAVORITE_EMPTY,
    FAVORITE_RECEIVED,
    FAVORITE_PENDING,
    ADDED, REMOVED;


}
