/*
 * Lazily created singleton of BaseToggle, built under a double check synchronized on the class.
 */
package app.ads;

public class SharedToggle extends BaseToggle {
    private static SharedToggle instance = null;

    private SharedToggle() {
    }

    public static SharedToggle getInstance() {
        if (instance == null) {
            synchronized (SharedToggle.class) {
                if (instance == null) {
                    instance = new SharedToggle();
                }
            }
        }
        return instance;
    }
}
