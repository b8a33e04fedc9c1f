package com.dorrodor.listener;

import core.AdListener;

import android.app.Dialog;

/**
 * 插屏广告监听回调,当显示插屏广告时调用createDiaLog 创建并返回一个dialog对象
 */

public interface ChapinListener extends AdListener {


    /**
     * 如果返回null 表示取消展开插屏的广告
     */
    Dialog createDiaLog();

}
