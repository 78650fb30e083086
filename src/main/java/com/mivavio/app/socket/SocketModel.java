/*
 * A chat-room command as a plain object: a command id and a status, plus a body naming the room,
 * the user type and the user.
 */
package com.mivavio.app.socket;

/**
 * 咨询室 socket 指令: {"cmdId":"100010","cmdStatus":0,"cmdBody":{"roomId":..,"userType":..,"userId":..}}
 */
public class SocketModel {

    private String  cmdId;
    private int     cmdStatus;
    /**
     * The field name matches the JSON key. The body has setters only, so it is built and written
     * out, not read back.
     */
    private cmdBody cmdBody;

    public String getCmdId() {
        return cmdId;
    }

    public void setCmdId(String cmdId) {
        this.cmdId = cmdId;
    }

    public int getCmdStatus() {
        return cmdStatus;
    }

    public void setCmdStatus(int cmdStatus) {
        this.cmdStatus = cmdStatus;
    }

    public void setCmdBody(cmdBody cmdBody) {
        this.cmdBody = cmdBody;
    }

    /**
     * Nested type named like its field. Its fields are filled through the setters before the
     * command is serialized.
     */
    public static class cmdBody {
        private String roomId;
        private int    userType;
        private String userId;

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
