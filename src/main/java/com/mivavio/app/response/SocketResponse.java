/*
 * Server answer listing chat sockets; each entry pairs an id with a domain that SocketClient can
 * take as the address it connects to.
 */
package com.mivavio.app.response;

import java.io.Serializable;
import java.util.List;

/**
 * list-consult-socket.json: the chat sockets; domain is the websocket URL.
 */
public class SocketResponse extends BaseResponse implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String domain;

        public String getId() {
            return id;
        }

        public String getDomain() {
            return domain;
        }
    }
}
