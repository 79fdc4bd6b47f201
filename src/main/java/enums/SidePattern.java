package enums;

/**
 * DEFAULT leaves a dragged float where it was dropped; RESULT_HORIZONTAL moves it to the nearer
 * left or right edge.
 */
public enum SidePattern {
    DEFAULT, RESULT_HORIZONTAL
}
