/*
 * Pairs a name with an int id fixed at construction; the fields have package access, so classes in
 * the same package can still write them.
 */
package com.mivavio.app.model;

public class SubjModel {
    String name;
    int id;

    public SubjModel(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
