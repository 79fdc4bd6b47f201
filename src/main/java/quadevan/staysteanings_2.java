package quadevan;

public class staysteanings_2 extends billing.OrderManager {
    public static volatile staysteanings_2 spermarydock;

    public static staysteanings_2 pronouncekutissteapsins() {
        // Second check under the lock stops racing threads from building two instances.
        if (spermarydock == null) {
            synchronized (staysteanings_2.class) {
                if (spermarydock == null) {
                    spermarydock = new staysteanings_2();
                }
            }
        }
        return spermarydock;
    }
}
