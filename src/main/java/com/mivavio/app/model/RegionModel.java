/*
 * Holds one region record: numeric id and code, name, letter code, postcode, level, parent region
 * number, sort order, create and update times, and a leaf flag. The accessors store and return
 * each value unchanged, and toString prints all 11 fields in declaration order.
 */
package com.mivavio.app.model;

import java.io.Serializable;

/**
 * No constructor or initializers, so a new instance starts with zero numbers, null strings and
 * leaf set to false.
 */
public class RegionModel implements Serializable {

    /**
     * Fixed serialization version; changing it makes region objects serialized earlier unreadable.
     */
    private static final long serialVersionUID = 7659115873634812057L;
    /** ID */
    private int id;
    /** 地区编码 */
    private long code;
    /** 地区名称 */
    private String name;
    /** 字母编码*/
    private String letterCode;
    /** 邮编*/
    private String postcode;
    /** 地区等级*/
    private int level;
    /** 上级地区编号*/
    private int upperCode;
    /** 排序 */
    private long seq;
    /** 创建时间*/
    private long ctime;
    /** 更新时间*/
    private long utime;
    /** 是否叶子节点*/
    private boolean leaf;

    public long getCode() {
        return code;
    }

    public long getCtime() {
        return ctime;
    }

    public int getId() {
        return id;
    }

    public String getLetterCode() {
        return letterCode;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getPostcode() {
        return postcode;
    }

    /**
     * Returned as given; this class defines no ordering of its own, so any sorting by seq is done
     * by callers.
     */
    public long getSeq() {
        return seq;
    }

    public int getUpperCode() {
        return upperCode;
    }

    public long getUtime() {
        return utime;
    }

    /**
     * Uses the boolean is-prefix. It defaults to false, so a region counts as non-leaf until
     * setLeaf(true) is called.
     */
    public boolean isLeaf() {
        return leaf;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLeaf(boolean leaf) {
        this.leaf = leaf;
    }

    public void setLetterCode(String letterCode) {
        this.letterCode = letterCode;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setSeq(long seq) {
        this.seq = seq;
    }

    public void setUpperCode(int upperCode) {
        this.upperCode = upperCode;
    }

    public void setUtime(long utime) {
        this.utime = utime;
    }

    @Override
    public String toString() {
        // Strings are quoted and numbers are not, so a null name prints as name='null' while a
        // zero code prints as code=0.
        return "RegionModel{" +
                "id=" + id +
                ", code=" + code +
                ", name='" + name + '\'' +
                ", letterCode='" + letterCode + '\'' +
                ", postcode='" + postcode + '\'' +
                ", level=" + level +
                ", upperCode=" + upperCode +
                ", seq=" + seq +
                ", ctime=" + ctime +
                ", utime=" + utime +
                ", leaf=" + leaf +
                '}';
    }
}
