/*
 * Holds a captcha image URL and key; only captcha itself is mutable.
 */
package ir.dalrotor.models

data class Captcha(val image_url:String, val key:String,var captcha:String) {
}
