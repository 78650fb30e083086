/*
 * Holds one attribute of a service item: a long id, a name, three int type codes and a value
 * string, with plain accessors. Every field has a default of 0 or an empty string, so a fresh
 * instance returns no nulls.
 */
package com.mivavio.app.model;

import java.io.Serializable;

public class ServiceItemAttrModel implements Serializable {

    private static final long serialVersionUID = -291232496377948668L;

    /** 主键ID */
    private long id = 0;

    /** 属性名称 */
    private String name = "";

    /** 属性类型 */
    private int attrType = 0;

    /** 属性值类型 */
    private int inputType = 0;

    /** 选择框类型 */
    private int selectType = 0;

    /** 规格属性值 **/
    private String valueData = "";

    public int getAttrType() {
        return attrType;
    }

    public long getId() {
        return id;
    }

    public int getInputType() {
        return inputType;
    }

    public String getName() {
        return name;
    }

    public int getSelectType() {
        return selectType;
    }

    public String getValueData() {
        return valueData;
    }

    public void setAttrType(int attrType) {
        this.attrType = attrType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public void setValueData(String valueData) {
        this.valueData = valueData;
    }

    @Override
    public String toString() {
        // Output is labelled NavItemModel{...} and lists all six fields, quoting name and
        // valueData. PsModel.toString shows its attribute list in this form.
        return "NavItemModel{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", attrType=" + attrType +
                ", inputType=" + inputType +
                ", selectType=" + selectType +
                ", valueData='" + valueData + '\'' +
                '}';
    }
}
