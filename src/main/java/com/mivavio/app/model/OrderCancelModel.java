/*
 * Carries one cancellation record of an order: the order id, a cancel type, who performed it, a
 * free-text reason and a creation time, all set and read through plain accessors.
 */
package com.mivavio.app.model;

import java.io.Serializable;

public class OrderCancelModel implements Serializable{

        /**
         * oid : OP201612261335445130336691000000
         * type : USER_CANCEL
         * opt : consumer
         * reason : 说不清
         * ctime : 1482728145136
         */

        private static final long serialVersionUID = -1457378501610601499L;
        private String oid;
        private String type;
        private String opt;
        private String reason;
        /**
         * Held as a long that stays 0 until set, while the String fields stay null until set.
         */
        private long ctime;

        public String getOid() {
            return oid;
        }

        public String getType() {
            return type;
        }

        public String getOpt() {
            return opt;
        }

        public String getReason() {
            return reason;
        }

        public long getCtime() {
            return ctime;
        }

        public void setOid(String oid) {
            this.oid = oid;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setOpt(String opt) {
            this.opt = opt;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setCtime(long ctime) {
            this.ctime = ctime;
        }

        /**
         * Prints every field on one line; a null string appears as 'null' inside the quotes.
         */
        @Override
        public String toString() {
            return "OrderCancelModel{" +
                "oid='" + oid + '\'' +
                ", type='" + type + '\'' +
                ", opt='" + opt + '\'' +
                ", reason='" + reason + '\'' +
                ", ctime=" + ctime +
                '}';
        }
}
