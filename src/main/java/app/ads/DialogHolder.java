/*
 * Mutable wrapper holding one Dialog reference that callers can pass around and replace.
 */
package app.ads;

import android.app.Dialog;

public final class DialogHolder {

    public Dialog dialog;

    public DialogHolder(Dialog dialog) {
        this.dialog = dialog;
    }
}
