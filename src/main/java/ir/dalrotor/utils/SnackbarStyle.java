/*
 * Lists seven style constants, each with an ordinal set by its position.
 */
package ir.dalrotor.utils;

public enum SnackbarStyle {
    SNACK_SIMPLE,
    SNACK_WITH_CLOSE,
    SNACK_WITH_ACTION,
    SUCCESS,
    FAILED,
    WITH_ICON,
    WARNNING
}
