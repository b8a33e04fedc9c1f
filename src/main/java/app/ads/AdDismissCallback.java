/*
 * Display listener for a splash ad view. When the ad shows, it notifies the owning adapter's
 * splash listener if one is set. When the ad hides, it logs after the default hide handling.
 */
package app.ads;

import com.dorrodor.util.LogUtils;

final class AdDismissCallback extends EmptyAdListener {
        private LocalBitmapTask task;

        AdDismissCallback(LocalBitmapTask task) {
            super();
            this.task = task;
        }

        @Override
        public final void onShow() {
            if (task.owner.splashListener != null) {
                task.owner.splashListener.onAdPresent();
            }
        }

        @Override
        public final void onHide() {
            super.onHide();
            LogUtils.getNewInstance("加载前").dob("加载前------------");
        }
    }
