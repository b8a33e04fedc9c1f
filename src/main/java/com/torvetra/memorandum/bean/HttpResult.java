package com.torvetra.memorandum.bean;

/**
 * A response split into a status head and a data body. Field names follow the snake_case keys
 * listed in Body. Anything that maps JSON to this class by field name depends on them keeping
 * their exact spelling.
 */
public final class HttpResult {

    private Head head;
    private Body body;

    public Head getHead() {
        return head;
    }

    public void setHead(Head head) {
        this.head = head;
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    /**
     * Every body value, create_time included, is held as a String. Nothing here parses or checks
     * them.
     */
    public static class Body {
        /**
         * create_time : {String}
         * godin_id : {String}
         * imei : {String}
         * nick_name : {String}
         * photo_md5 : {String}
         * photo_url : {String}
         * virtual_lock : {String}
         */

        private String create_time;
        private String godin_id;
        private String imei;
        private String nick_name;
        private String photo_md5;
        private String photo_url;
        private String virtual_lock;

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getGodin_id() {
            return godin_id;
        }

        public void setGodin_id(String godin_id) {
            this.godin_id = godin_id;
        }

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getPhoto_md5() {
            return photo_md5;
        }

        public void setPhoto_md5(String photo_md5) {
            this.photo_md5 = photo_md5;
        }

        public String getPhoto_url() {
            return photo_url;
        }

        public void setPhoto_url(String photo_url) {
            this.photo_url = photo_url;
        }

        public String getVirtual_lock() {
            return virtual_lock;
        }

        public void setVirtual_lock(String virtual_lock) {
            this.virtual_lock = virtual_lock;
        }

        /**
         * Includes every field, imei among them, so logging this string also logs the device
         * identifier.
         */
        @Override
        public String toString() {
            return "Body{" +
                    "create_time='" + create_time + '\'' +
                    ", godin_id='" + godin_id + '\'' +
                    ", imei='" + imei + '\'' +
                    ", nick_name='" + nick_name + '\'' +
                    ", photo_md5='" + photo_md5 + '\'' +
                    ", photo_url='" + photo_url + '\'' +
                    ", virtual_lock='" + virtual_lock + '\'' +
                    '}';
        }
    }

    /**
     * statuscode is kept as text, so any check against it has to be a string comparison.
     */
    public static class Head {
        private String statuscode;
        private String statusmsg;

        public String getStatuscode() {
            return statuscode;
        }

        public void setStatuscode(String statuscode) {
            this.statuscode = statuscode;
        }

        public String getStatusmsg() {
            return statusmsg;
        }

        public void setStatusmsg(String statusmsg) {
            this.statusmsg = statusmsg;
        }

        @Override
        public String toString() {
            return "Head{" +
                    "statuscode='" + statuscode + '\'' +
                    ", statusmsg='" + statusmsg + '\'' +
                    '}';
        }
    }
}
