/*
 * Holds a compact SOS record: id, title, address, geo, creation time, integer distance, poster and
 * attachments. Code outside the class can read these through getters but can change only addr,
 * through setAddr. Its nested Attrs type repeats the four fields of SosPictureModel.
 */
package com.mivavio.app.model;

import java.io.Serializable;
import java.util.List;

public class SosModel implements Serializable {
    private static final long serialVersionUID = 9100088157137572715L;
    private String sid;
    private String title;
    private String addr;
    private String geo;
    private long ctime;
    private int distance;
    private BasePersonModel user;
    private List<Attrs> attrs;

    public String getAddr() {
        return addr;
    }

    public List<Attrs> getAttrs() {
        return attrs;
    }

    public long getCtime() {
        return ctime;
    }

    public int getDistance() {
        return distance;
    }

    public String getGeo() {
        return geo;
    }

    public String getSid() {
        return sid;
    }

    public String getTitle() {
        return title;
    }

    public BasePersonModel getUser() {
        return user;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    /**
     * Being a non-static inner class, each Attrs keeps a hidden reference to its enclosing
     * SosModel, which Java serialization writes along with it.
     */
    public class Attrs implements Serializable {
        private String sid;
        private String uid;
        private String url;
        private long ctime;

        public long getCtime() {
            return ctime;
        }

        public String getSid() {
            return sid;
        }

        public String getUid() {
            return uid;
        }

        public String getUrl() {
            return url;
        }
    }
}
