/*
 * Four constants for the possible outcomes of loading exchange history: finished, in progress,
 * failed, or empty.
 */
package ir.dalrotor.repository;

public enum ExchangeHistoryState {
    DONE,
    LOADING,
    ERROR,
    EMPTYLIST
}
