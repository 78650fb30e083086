/*
 * Holds the ad entries of one position as parsed from the server answer. Each DataBean carries the
 * media to show and how a tap leads on. skipContent is a separate type for parsing the JSON text
 * held in DataBean.skipContent.
 */
package com.mivavio.app.response;

import java.io.Serializable;
import java.util.List;

/**
 * list-ad.json: the ads of one position (posCode), e.g. "user.welcome", "user.home.banner", "user.home.pop".
 */
public class AdvResponse extends BaseResponse implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One ad. Gson fills the fields by their JSON names, so renaming a field breaks parsing of
     * that key.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String name;
        /**
         * Position code of the ad, for example one of the codes listed above.
         */
        private String posCode;
        private int type;        // 10 不显示"广告"标签
        private int showMode;    // 20/30 弹窗
        private int mediaFormat; // 100 jpg, 110 png, 130 bmp
        /**
         * Address of the image, whose type mediaFormat gives.
         */
        private String mediaUrl;
        private int skipType;    // 1 H5, 2 应用内 (skipContent 为 JSON)
        /**
         * Plain text; with skipType 2 it is JSON that can be parsed into the skipContent type.
         */
        private String skipContent;
        private long utime;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPosCode() {
            return posCode;
        }

        public int getType() {
            return type;
        }

        public int getShowMode() {
            return showMode;
        }

        public int getMediaFormat() {
            return mediaFormat;
        }

        public String getMediaUrl() {
            return mediaUrl;
        }

        public int getSkipType() {
            return skipType;
        }

        public String getSkipContent() {
            return skipContent;
        }

        public long getUtime() {
            return utime;
        }
    }

    /**
     * The in-app target of skip type 2, parsed from DataBean.skipContent.
     */
    public static class skipContent {
        /**
         * The only key read from the skip JSON; Gson ignores other keys in it.
         */
        private String key;

        public String getKey() {
            return key;
        }
    }
}
