/*
 * Four media categories, with OTHER for anything not image, GIF or video.
 */
package ir.dalrotor.navigation;

public enum MediaType {

    IMAGE,

    GIF,

    VIDEO,

    OTHER
}
