/*
 * Skip-button click handler. When the adapter has a splash listener, it closes the ad view and
 * then reports dismissal; with no listener, the click does nothing.
 */
package app.ads;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
        private LocalBitmapTask task;

        DismissClickListener(LocalBitmapTask task) {
            this.task = task;
        }

        @Override
        public final void onClick(View view) {
            if (task.owner.splashListener != null) {
                task.view.close();
                task.owner.splashListener.onAdDismissed();
            }
        }
    }
