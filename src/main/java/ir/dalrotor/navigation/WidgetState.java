/*
 * Four widget states; the trailing comma after ADD_ENABLE is legal Java.
 */
package ir.dalrotor.navigation;

public enum WidgetState {

    NORMAL,

    REMOVE,

    FULL,

    ADD_ENABLE,

}
