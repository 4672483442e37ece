/*
 * Enum naming three order field kinds, with no data or methods.
 */
package ir.dalrotor;

public enum OrderFieldType {
    AMOUNT,
    PRICE,
    WITHDRAWAL
}
