/*
 * Lazily created singleton of BaseToggle using double-checked locking; the volatile field lets
 * other threads see the fully built instance.
 */
package app.ads;

public class GlobalToggle extends BaseToggle {
    private static volatile GlobalToggle instance = null;

    private GlobalToggle() {
    }

    public static GlobalToggle getInstance() {
        if (instance == null) {
            synchronized (GlobalToggle.class) {
                if (instance == null) {
                    instance = new GlobalToggle();
                }
            }
        }
        return instance;
    }
}
