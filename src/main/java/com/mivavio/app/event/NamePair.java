/*
 * Mutable pair of name strings, surname and given name, each with its own getter and setter; both
 * stay null until set.
 */
package com.mivavio.app.event;

public class NamePair {

    /**
     * 姓
     */
    private String lastName;

    /**
     * 名
     */
    private String firstName;

    public String getLastName() {
        return lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }
}
