package enums;

/**
 * EasyFloat's SidePattern under its renamed package: DEFAULT leaves a dragged float where it was
 * dropped; RESULT_HORIZONTAL moves it to the nearer left or right edge.
 */
public enum SidePattern {
    DEFAULT, RESULT_HORIZONTAL
}
