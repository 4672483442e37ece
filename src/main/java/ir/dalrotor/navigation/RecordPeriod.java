/*
 * Four period choices for records: DAY, NONTH, YEAR and DOC.
 */
package ir.dalrotor.navigation;

public enum RecordPeriod{

    DAY,

    NONTH,

    YEAR,

    DOC
}
