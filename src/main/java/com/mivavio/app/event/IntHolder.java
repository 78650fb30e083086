/*
 * Immutable wrapper for one int, set at construction and read through getValue.
 */
package com.mivavio.app.event;

public class IntHolder {

    private int value;

    public IntHolder(int value) {
        this.value = value;
    }


    public int getValue() {
        return value;
    }

}
