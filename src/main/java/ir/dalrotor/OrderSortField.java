/*
 * Declares four constants, PRICE, AMOUNT, TOTAL and OCO, with no fields or behaviour.
 */
package ir.dalrotor;

public enum OrderSortField {
    PRICE,
    AMOUNT,
    TOTAL,
    OCO
}
