/*
 * Records one change on an order from one int value to another, along with the order id, who made
 * the change and when; it exposes only getters.
 */
package com.mivavio.app.model;

import java.io.Serializable;

public class OrderChangeModel implements Serializable {

        /**
         * oid : OP201701111015235520219891592552
         * from : 43
         * to : 9
         * opt : consumer
         * ctime : 1484100923552
         */

        private static final long serialVersionUID = 2952232912547445467L;
        /**
         * The fields are private and have no setters, so only reflection-based filling, such as
         * Java deserialization or a JSON library, can assign them.
         */
        private String oid;
        private int from;
        private int to;
        private String opt;
        private long ctime;

        public String getOid() {
            return oid;
        }

        public int getFrom() {
            return from;
        }

        public int getTo() {
            return to;
        }

        public String getOpt() {
            return opt;
        }

        public long getCtime() {
            return ctime;
        }
}
