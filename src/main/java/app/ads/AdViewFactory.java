/*
 * Static factory methods; each logs a start message through LogUtils and returns a new instance of
 * one ad view class built on the given context. The factory keeps no reference to the views it
 * returns, so each call yields a separate view that the caller places and manages.
 */
package app.ads;

import android.content.Context;

import com.dorrodor.util.LogUtils;
import com.dorrodor.view.ChaPingGuangGaoLinearLayoutView;
import com.dorrodor.view.FloatGuangGaoLinearLayoutView;
import com.dorrodor.view.HengFuGuangGaoLinearLayoutView;
import com.dorrodor.view.KaipingAdLinearLayoutView;
import com.dorrodor.view.LeftImgLinearLayoutView;
import com.dorrodor.view.LeftTextLinearLayoutView;
import com.dorrodor.view.PictrueTextADLinearLayoutView;
import com.dorrodor.view.TopImgLinearLayoutView;
import com.dorrodor.view.TopTextLinearLayoutView;

import java.util.HashMap;

public class AdViewFactory {

    static
    {
        new HashMap<>();
    }

    /**
     * The context passed in is the one the new view is constructed with.
     */
    public static HengFuGuangGaoLinearLayoutView createHengFuView(Context context){
        LogUtils.getNewInstance(AdViewFactory.class).dob("begin CreateHengFuView");

        return new HengFuGuangGaoLinearLayoutView(context);
    }

    public static FloatGuangGaoLinearLayoutView createFloatView(Context context) {
        LogUtils.getNewInstance(AdViewFactory.class).dob("begin CreateHengFuView");

        return new FloatGuangGaoLinearLayoutView(context);
    }

    public static ChaPingGuangGaoLinearLayoutView createChaPinView(Context context){
        LogUtils.getNewInstance(AdViewFactory.class).dob("begin CreateChaPinView");

        return new ChaPingGuangGaoLinearLayoutView(context);
    }

    public static TopImgLinearLayoutView createTopImgView(Context context){
        LogUtils.getNewInstance(AdViewFactory.class).dob("begin CreateTopTuView");

        return new TopImgLinearLayoutView(context);
    }

    public static TopTextLinearLayoutView createTopTextView(Context context){
        LogUtils.getNewInstance(AdViewFactory.class).dob("begin CreateTopTextView");

        return new TopTextLinearLayoutView(context);
    }

    public static LeftImgLinearLayoutView createLeftImgView(Context context){
        LogUtils.getNewInstance(AdViewFactory.class).dob("begin CreateLeftTuView");

        return new LeftImgLinearLayoutView(context);
    }

    public static LeftTextLinearLayoutView createLeftTextView(Context context){
        LogUtils.getNewInstance(AdViewFactory.class).dob("begin CreateLeftTextView");

        return new LeftTextLinearLayoutView(context);
    }

    public static PictrueTextADLinearLayoutView createPictureTextView(Context context){
        LogUtils.getNewInstance(AdViewFactory.class).dob("begin CreateTuWenView");

        return new PictrueTextADLinearLayoutView(context);
    }

    public static KaipingAdLinearLayoutView createKaipingView(Context context){
        LogUtils.getNewInstance(AdViewFactory.class).dob("begin createKaipingView");

        return new KaipingAdLinearLayoutView(context);
    }
}
