/*
 * Carries out a notification ad's action for its NotificationActivity. openApk opens the
 * activity's apkurl through a VIEW intent started from the SDK context, and loadWebPage loads the
 * same URL in the activity's webview.
 */
package app.ads;

import android.content.Intent;
import android.net.Uri;

import com.dorrodor.activity.NotificationActivity;
import com.dorrodor.init.SdkInit;

public final class NotificationActionsImpl implements NotificationActions {
    private NotificationActivity activity;

    public NotificationActionsImpl(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void openApk() {
        Uri uri = Uri
                .parse(activity.apkurl);
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(uri);
        // NEW_TASK lets the intent start from the SDK's stored context, which need not be an
        // activity.
        intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK);
        SdkInit.getContext().startActivity(intent);
    }

    @Override
    public final void loadWebPage() {
        activity.webview.loadUrl(activity.apkurl);
    }
}
