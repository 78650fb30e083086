/*
 * Holds ten int fields, otype and nine others named for order states, each with a plain getter and
 * setter that store any value unchecked. The class is Serializable with a fixed stream version,
 * and toString lists field values by name.
 */
package com.mivavio.app.model;

import java.io.Serializable;

public class OrderListInfo implements Serializable {
    /**
     * As in the comment model, changing this value makes reading streams written with the old
     * value fail with InvalidClassException.
     */
    private static final long serialVersionUID = 7825438452442904411L;

    /**
     * A new instance that is never set reports 0 for every field, so a 0 returned by a getter may
     * mean either unset or an actual zero.
     */
    private int otype;
    private int published;
    private int working;
    private int onpaying;
    private int intransit;
    private int notcomment;
    private int done;
    private int cancel;
    private int appointment;
    private int assigned;

    public int getAppointment() {
        return appointment;
    }

    public int getAssigned() {
        return assigned;
    }

    public int getCancel() {
        return cancel;
    }

    public int getDone() {
        return done;
    }

    public int getIntransit() {
        return intransit;
    }

    public int getNotcomment() {
        return notcomment;
    }

    public int getOnpaying() {
        return onpaying;
    }

    public int getOtype() {
        return otype;
    }

    public int getPublished() {
        return published;
    }

    public int getWorking() {
        return working;
    }


    /**
     * Setters do no range check. For example, setDone(-1) stores -1, and getDone then returns -1.
     */
    public void setAppointment(int appointment) {
        this.appointment = appointment;
    }

    public void setAssigned(int assigned) {
        this.assigned = assigned;
    }

    public void setCancel(int cancel) {
        this.cancel = cancel;
    }

    public void setDone(int done) {
        this.done = done;
    }

    public void setIntransit(int intransit) {
        this.intransit = intransit;
    }

    public void setNotcomment(int notcomment) {
        this.notcomment = notcomment;
    }

    public void setOnpaying(int onpaying) {
        this.onpaying = onpaying;
    }

    public void setOtype(int otype) {
        this.otype = otype;
    }

    public void setPublished(int published) {
        this.published = published;
    }

    public void setWorking(int working) {
        this.working = working;
    }

    @Override
    public String toString() {
        return "OrderListInfo{" +
                "otype=" + otype +
                ", published=" + published +
                ", working=" + working +
                ", onpaying=" + onpaying +
                ", intransit=" + intransit +
                ", notcomment=" + notcomment +
                ", done=" + done +
                ", cancel=" + cancel +
                ", appointment=" + appointment +
                '}';
    }
}
