/*
 * Enum of four transaction tab values, one of them NONE.
 */
package ir.dalrotor;

public enum TransactionTab {
    DEPOSIT,
    WITHDRAWAL,
    HISTORY,
    NONE
}
