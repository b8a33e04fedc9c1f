/*
 * Bridges ad show and hide events to a GuanggaoActivity. Showing an ad closes the activity. Hiding
 * one shows the activity's popup window at the bottom centre, against its anchor view, unless the
 * popup is already showing.
 */
package app.ads;

import android.view.Gravity;

import com.dorrodor.activity.GuanggaoActivity;

public final class GuanggaoDialogController implements AdEventListener {
    private GuanggaoActivity activity;

    public GuanggaoDialogController(GuanggaoActivity guanggaoActivity) {
        activity = guanggaoActivity;
    }

    @Override
    public final void onShow() {
        activity.finish();
    }

    @Override
    public final void onHide() {
        // The isShowing check stops a second onHide from trying to show the same popup again.
        if (!GuanggaoActivity.getPopupWindow(activity).isShowing()) {
            try {
                GuanggaoActivity.getPopupWindow(activity).showAtLocation(
                        GuanggaoActivity.getAnchorView(activity), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } catch (Exception e) {
                // A failure inside the show call is logged and printed but not rethrown, so the
                // popup simply stays hidden.
                ErrorLog.error("", "%s", e, "展示失败");
                e.printStackTrace();
            }
        }
    }
}
