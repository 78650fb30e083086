/*
 * Serializable holder for one area entry with an id, name, code, depth level and leaf flag; it
 * only stores and prints these values.
 */
package com.mivavio.app.model;

import java.io.Serializable;

/**
 * 省市区数据对象Model
 */
public class AreaInfoModel implements Serializable
{

    private static final long serialVersionUID = 441705963262190097L;

    private String id;// 序号
    private String areaName;
    /**
     * Area code is kept as a String, so leading zeros in a code survive.
     */
    private String areaCode;
    private int level;
    /**
     * Capitalised field; setLeaf can assign it without "this." because the parameter leaf differs
     * in case.
     */
    private boolean Leaf;


    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public boolean isLeaf() {
        return Leaf;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLeaf(boolean leaf) {
        Leaf = leaf;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public String toString() {
        // level is printed inside quotes although it is an int, e.g. level='2'.
        return "AreaInfoModel{" +
                "id='" + id + '\'' +
                ", areaName='" + areaName + '\'' +
                ", areaCode='" + areaCode + '\'' +
                ", level='" + level + '\'' +
                ", Leaf=" + Leaf +
                '}';
    }
}
