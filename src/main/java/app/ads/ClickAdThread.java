/*
 * Thread that hands an ad click's intent and parameters to AdActionDispatcher, so the dispatch
 * runs off the calling thread.
 */
package app.ads;

import android.content.Intent;

import com.dorrodor.bean.ClickAdParamsBean;

public final class ClickAdThread extends Thread {

    private ClickAdParamsBean mClickParams;
    private Intent         intent;

    public ClickAdThread(Intent in, ClickAdParamsBean paramsBean) {
        intent = in;
        mClickParams = paramsBean;
    }

    @Override
    public final void run() {
        AdActionDispatcher.dispatchClick(intent, mClickParams);
    }
}
