/*
 * No-op listener, passed by FloatAdBinder when tracking exposure.
 */
package app.ads;

final class EmptyAdCallback implements TextInputListener {
    @Override
    public final void onCancel() {
    }

    @Override
    public final void onTextResult(String s) {
    }
}
