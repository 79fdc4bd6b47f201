/*
 * Holds one lazily created OrderManager for the process.
 */
package quadevan;

public class SharedOrderManager extends billing.OrderManager {
    public static volatile SharedOrderManager instance;

    public static SharedOrderManager getInstance() {
        // Double-checked locking: the volatile field lets reads skip the lock once the instance is
        // set.
        if (instance == null) {
            synchronized (SharedOrderManager.class) {
                if (instance == null) {
                    instance = new SharedOrderManager();
                }
            }
        }
        return instance;
    }
}
