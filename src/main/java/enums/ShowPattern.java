package enums;

/**
 * CURRENT_ACTIVITY floats live in the activity's window and need no permission; ALL_TIME floats
 * are overlays that need the overlay permission.
 */
public enum ShowPattern {
    CURRENT_ACTIVITY, ALL_TIME
}
