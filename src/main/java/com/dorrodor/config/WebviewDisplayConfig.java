/*
 * Process-wide display options for the ad web page, held in one lazily created singleton. Its
 * Configbuild carries a title flag, a status-bar flag and a background colour string. Each setter
 * returns the same Configbuild so callers can chain them, and a change is seen by every later
 * reader of the singleton.
 */
package com.dorrodor.config;

public class WebviewDisplayConfig {
    private static WebviewDisplayConfig instance;
    private Configbuild configbuild = new Configbuild();

    private WebviewDisplayConfig(){}

    public static WebviewDisplayConfig getWebviewDisplayConfig(){
        if (instance == null){
            synchronized (WebviewDisplayConfig.class){
                if (instance == null){
                    instance = new WebviewDisplayConfig();
                }
            }
        }
        return instance;
    }

    public Configbuild configbuild(){
        return configbuild;
    }

    public static class Configbuild{
        private boolean isTitle = false;//是否显示title标题栏location
        private boolean isStatuBar = false; // 是否隐藏状态栏
        /**
         * A hex colour string returned unchanged by getTitleColor; nothing here parses or
         * validates it.
         */
        private String background = "#F8F9FA";

        public boolean getIsStatuBar(){
            return isStatuBar;
        }

        public Configbuild setStatuBar(boolean b){
            this.isStatuBar = b;
            return this;
        }

        public boolean getIsTitle(){
            return isTitle;
        }

        public Configbuild setTitle(boolean b){
            this.isTitle = b;
            return this;
        }

        public String getTitleColor(){
            return background;
        }

        public Configbuild setTitleColor(String background){
            this.background = background;
            return this;
        }

    }
}
