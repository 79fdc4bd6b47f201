package mvpbase;

/**
 * Base of every presenter: holds the view it reports to. MvpBaseActivity sets view to null in
 * onDestroy, so callbacks check it before use.
 */
public class BasePresenter<V> {

    public V view;

    public BasePresenter(V view) {
        this.view = view;
    }
}
