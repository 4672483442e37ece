/*
 * Holds a countdown's remaining milliseconds and last activity time, both nullable.
 */
package ir.dalrotor.models

data  class WalletRefreshTimer(var timerMillisUntilFinished: Long? ,var lastActivityTimeInMillis: Long?)
