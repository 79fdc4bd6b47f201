package navigation;

/**
 * Something a screen starts with no arguments (login.LaunchClickListener).
 */
public interface Launcher {
    void launch();
}
