package renlaro;

/** Whether FloatManager's float is showing (MENU_SHOWING once a whole float has been shown). */
public enum FloatState {
    NO_SHOWING, MENU_SHOWING
}
