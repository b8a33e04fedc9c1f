/*
 * Turns an ad response JSON string into a typed ADBean. parse rejects any status other than "1" or
 * "2" with an SdkException. It then reads typeid from the nested data object, or from the top
 * level when that is empty, and passes the whole original string to one of nine private parsers
 * picked by that typeid. Each parser deserializes with JsonParser into its own bean class and
 * calls covert on it. Most of them also attach the raw JSON and set the type. A failure inside a
 * parser is logged through ErrorLog and rethrown wrapped in a RuntimeException, and an unknown
 * typeid yields null.
 */
package app.ads;

import android.text.TextUtils;

import com.dorrodor.bean.ADBean;
import com.dorrodor.newthree.ChaPingADBean;
import com.dorrodor.newthree.FloatAdBeanNew;
import com.dorrodor.newthree.HengfuAdBeanNew;
import com.dorrodor.newthree.KaipingAdBeanNew;
import com.dorrodor.newthree.LeftImgBean;
import com.dorrodor.newthree.LeftTextBean;
import com.dorrodor.newthree.PingxiaoTuwenBean;
import com.dorrodor.newthree.TopImgBean;
import com.dorrodor.newthree.TopTextBean;
import com.dorrodor.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析广告json
 */
public class AdJsonParser implements AdParser {

    /**
     * 获取插屏广告的信息
     *
     * @param json 数据json
     * @return 插屏广告数据
     */
    private ADBean parseChaPing(String json) {
        // Unlike the guarded parsers below, this one neither attaches the raw JSON nor sets the
        // type on the bean; it only converts and logs it.
        try {
            ChaPingADBean guangGaoData = JsonParser.fromJson(ChaPingADBean.class, json);
            guangGaoData.covert();
            LogUtils.getNewInstance(this).dob(guangGaoData == null ? "guangGaoTuwenBean = null" : guangGaoData.toString());
            return guangGaoData;
        } catch (Exception e) {
            // Every exception, including a failed deserialization, is logged and then rethrown as
            // an unchecked RuntimeException, so callers of parse must be ready for it as well as
            // for JSONException.
            ErrorLog.logWarning("parseJsonFroGuangGaoWhitesBean", "%s%s%s", e, "获取", "parseJsonFroChapinBean", "缓存失败");
            throw new RuntimeException(e);
        }
    }

    /**
     * 获取平效广告数(图文)
     *
     * @param json 数据json
     * @return 图文广告数据
     */
    private ADBean parsePingxiaoTuwen(String json) {
        try {
            // Same steps as parseChaPing: deserialize, convert and log, with no raw JSON or type
            // recorded on the bean.
            PingxiaoTuwenBean guangGaoData = JsonParser.fromJson(PingxiaoTuwenBean.class, json);
            guangGaoData.covert();
            LogUtils.getNewInstance(this).dob(guangGaoData == null ? "guangGaoTuwenBean = null" : guangGaoData.toString());
            return guangGaoData;
        } catch (Exception e) {
            ErrorLog.logWarning("parseJsonFroGuangGaoWhitesBean", "%s%s%s", e, "获取", "parseJsonForTuwenBean", "缓存失败");
            throw new RuntimeException(e);
        }
    }

    /**
     * 获取顶通图片广告的信息
     *
     * @param json 数据json
     * @return 顶通图片广告信息
     */
    private static ADBean parseTopImg(String json) {
        try {
            TopImgBean topImgBean = JsonParser.fromJson(TopImgBean.class, json);
            // Conversion, raw JSON and type are applied only when both the bean and its data block
            // exist; otherwise the bean is returned as deserialized, untyped.
            if (topImgBean != null && topImgBean.data != null) {
                topImgBean.covert();
                // Keeps the raw response string on the bean alongside the parsed fields.
                topImgBean.setJson(json);
                // The type comes from data.typeid, not from the top-level fallback that parse may
                // have used to choose this parser.
                topImgBean.setType(topImgBean.data.typeid);
            }
            return topImgBean;
        } catch (Exception e) {
            ErrorLog.logWarning("parseJsonFroGuangGaoWhitesBean", "%s%s%s", e, "获取", "parseJsonForTuwenBean", "缓存失败");
            throw new RuntimeException(e);
        }
    }

    /**
     * 获取顶通文字广告的信息
     *
     * @param json 数据json
     * @return 顶通文字广告信息
     */
    private static ADBean parseTopText(String json) {
        try {
            TopTextBean topTextBean = JsonParser.fromJson(TopTextBean.class, json);
            // Same guarded convert, attach-JSON and set-type sequence as parseTopImg.
            if (topTextBean != null && topTextBean.data != null) {
                topTextBean.covert();
                topTextBean.setJson(json);
                topTextBean.setType(topTextBean.data.typeid);
            }
            return topTextBean;
        } catch (Exception e) {
            ErrorLog.logWarning("parseJsonFroGuangGaoWhitesBean", "%s%s%s", e, "获取", "parseJsonForTuwenBean", "缓存失败");
            throw new RuntimeException(e);
        }
    }

    /**
     * 获取左图广告的信息
     *
     * @param json 数据json
     * @return 左图广告信息
     */
    private static ADBean parseLeftImg(String json) {
        try {
            LeftImgBean leftImgBean = JsonParser.fromJson(LeftImgBean.class, json);
            // Same guarded sequence as parseTopImg, only with a different bean class and error
            // label.
            if (leftImgBean != null && leftImgBean.data != null) {
                leftImgBean.covert();
                leftImgBean.setJson(json);
                leftImgBean.setType(leftImgBean.data.typeid);
            }
            return leftImgBean;
        } catch (Exception e) {
            ErrorLog.logWarning("parseJsonFroGuangGaoWhitesBean", "%s%s%s", e, "获取", "parseJsonForLeftTuBean", "缓存失败");
            throw new RuntimeException(e);
        }
    }

    /**
     * 获取左文广告的信息
     *
     * @param json 数据json
     * @return 左文广告信息
     */
    private static ADBean parseLeftText(String json) {
        try {
            LeftTextBean leftTextBean = JsonParser.fromJson(LeftTextBean.class, json);
            // Same guarded sequence as parseTopImg, only with a different bean class and error
            // label.
            if (leftTextBean != null && leftTextBean.data != null) {
                leftTextBean.covert();
                leftTextBean.setJson(json);
                leftTextBean.setType(leftTextBean.data.typeid);
            }
            return leftTextBean;
        } catch (Exception e) {
            ErrorLog.logWarning("parseJsonFroGuangGaoWhitesBean", "%s%s%s", e, "获取", "parseJsonForLeftTextBean", "缓存失败");
            throw new RuntimeException(e);
        }
    }

    /**
     * 获取恒幅平效广告数据
     *
     * @param json 数据json
     * @return 平效广告
     */
    private ADBean parseHengfu(String json) {
        try {
            HengfuAdBeanNew hengFuData = JsonParser.fromJson(HengfuAdBeanNew.class, json);
            // Same guarded sequence as parseTopImg, followed by a log of the result.
            if (hengFuData != null && hengFuData.data != null) {
                hengFuData.covert();
                hengFuData.setJson(json);
                hengFuData.setType(hengFuData.data.typeid);
            }
            // Logs the bean, or a placeholder text when deserialization returned null.
            LogUtils.getNewInstance(this).dob(hengFuData == null ? "hengFuData = null" : hengFuData.toString());
            return hengFuData;
        } catch (Exception e) {
            ErrorLog.logWarning("parseJsonFroGuangGaoWhitesBean", "%s%s%s", e, "获取", "parseJsonFroHengfuBean", "缓存失败");
            throw new RuntimeException(e);
        }
    }

    /**
     * 获取开屏广告的信息
     *
     * @param json 数据json
     * @return 开屏广告的信息
     */
    private ADBean parseKaiping(String json) {
        try {
            KaipingAdBeanNew kaipingADBean = JsonParser.fromJson(KaipingAdBeanNew.class, json);
            kaipingADBean.setJson(json);
            // Conversion and type tagging need the data block; without it the bean is returned
            // untyped.
            if (kaipingADBean != null && kaipingADBean.data != null) {
                kaipingADBean.covert();
                kaipingADBean.setType(kaipingADBean.data.typeid);
            }
            LogUtils.getNewInstance(this).dob(kaipingADBean == null ? "kaipingADBean = null" : kaipingADBean.toString());
            return kaipingADBean;
        } catch (Exception e) {
            ErrorLog.logWarning("parseJsonFroGuangGaoWhitesBean", "%s%s%s", e, "获取", "parseJsonFroKaipingBean", "缓存失败");
            throw new RuntimeException(e);
        }
    }

    /**
     * 获取悬浮广告的信息
     *
     * @param json 数据json
     * @return 悬浮广告信息
     */
    private ADBean parseFloating(String json) {
        try {
            // Floating ads use the same guarded sequence, log and error labels as parseHengfu.
            FloatAdBeanNew hengFuData = JsonParser.fromJson(FloatAdBeanNew.class, json);
            if (hengFuData != null && hengFuData.data != null) {
                hengFuData.covert();
                hengFuData.setJson(json);
                hengFuData.setType(hengFuData.data.typeid);
            }
            LogUtils.getNewInstance(this).dob(hengFuData == null ? "hengFuData = null" : hengFuData.toString());
            return hengFuData;
        } catch (Exception e) {
            ErrorLog.logWarning("parseJsonFroGuangGaoWhitesBean", "%s%s%s", e, "获取", "parseJsonFroHengfuBean", "缓存失败");
            throw new RuntimeException(e);
        }
    }

    /**
     * 解析json数据
     *
     * @param json 数据json
     * @return 返回从json中解析的广告数据信息
     */
    @Override
    public final ADBean parse(String json) throws JSONException {

        // A string that is not a JSON object fails here with JSONException, before any status
        // check.
        JSONObject jo = new JSONObject(json);
        String status = jo.optString("status");
        // Only status "1" or "2" passes; a missing status reads as an empty string and is rejected
        // too. For example {"status":"0"} is logged with the full JSON and thrown as an
        // SdkException.
        if (!("1".equals(status) || "2".equals(status))) {
            LogUtils.getNewInstance(AdJsonParser.class).dob("status = " + status);
            ErrorLog.logErrorMessage("ADJsonParseToolIml", "%s%s", "状态异常", json);
            throw new SdkException("状态异常：status:" + status + "  error" + json);
        }

        JSONObject data = jo.optJSONObject("data");
        // optString returns an empty string for a missing key, so an absent data.typeid falls
        // through to the top-level typeid below.
        String typeid = data == null ? null : data.optString("typeid");
        if (TextUtils.isEmpty(typeid)) {
            typeid = jo.optString("typeid");
        }
        LogUtils.getNewInstance(AdJsonParser.class).dob("typeid = " + typeid);


        // Routes by exact string match and always passes the full JSON, not the data object, to
        // the chosen parser. For example typeid "19" calls parseHengfu. Any typeid not listed,
        // including an empty one, yields null rather than an error.
        return "1009".equals(typeid) ? parsePingxiaoTuwen(json) :
                "19".equals(typeid) ? parseHengfu(json) :
                        "1000".equals(typeid) ? parseKaiping(json) :
                                "1010".equals(typeid) ? parseTopImg(json) :
                                        "1011".equals(typeid) ? parseTopText(json) :
                                                "21".equals(typeid) ? parseChaPing(json) :
                                                        "1007".equals(typeid) ? parseLeftImg(json) :
                                                                "1008".equals(typeid) ? parseLeftText(json) :
                                                                        "23".equals(typeid) ? parseFloating(json) : null;

    }
}
