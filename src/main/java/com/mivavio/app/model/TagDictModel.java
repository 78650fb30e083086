/*
 * Describes one dictionary tag: its name, numeric code, kind, first-level category code, use
 * scene, remark, a count, and create and update times. All fields are read and written through
 * unchecked accessors. Strings start empty and numbers start at zero, so a fresh instance has no
 * null string fields.
 */
package com.mivavio.app.model;

import java.io.Serializable;

public class TagDictModel implements Serializable {
    private static final long serialVersionUID = -9128016481061760119L;
    /**
     * Unlike the other fields, id has no initializer and so relies on the long default of 0.
     */
    private long id;
    private String name = "";
    private int code = 0;
    private int kind = 0;
    private int categoryCodeOne = 0;
    private int useScene = 0;
    private String remark = "";
    /**
     * Kept as a long and set independently; this class never updates it on its own.
     */
    private long count = 0L;

    private long ctime = 0L;
    private long utime = 0L;

    public int getCategoryCodeOne() {
        return categoryCodeOne;
    }

    public int getCode() {
        return code;
    }

    public long getCount() {
        return count;
    }

    public long getCtime() {
        return ctime;
    }

    public long getId() {
        return id;
    }

    public int getKind() {
        return kind;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public int getUseScene() {
        return useScene;
    }

    public long getUtime() {
        return utime;
    }

    public void setCategoryCodeOne(int categoryCodeOne) {
        this.categoryCodeOne = categoryCodeOne;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUseScene(int useScene) {
        this.useScene = useScene;
    }

    public void setUtime(long utime) {
        this.utime = utime;
    }

    @Override
    public String toString() {
        // The output covers the identifying and classification fields and both timestamps but not
        // count, and it writes remark without the quotes that surround name.
        return "TagDictModel{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", code=" + code +
                ", kind=" + kind +
                ", categoryCodeOne=" + categoryCodeOne +
                ", useScene=" + useScene +
                ", remark=" + remark +
                ", ctime=" + ctime +
                ", utime=" + utime +
                '}';
    }
}
