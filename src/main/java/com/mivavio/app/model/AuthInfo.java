/*
 * Mutable holder for identity and verification data: a user's id and type, name, ID number, and
 * local paths for the avatar, the ID card front and back, and qualification photos. It is not
 * Serializable, so unlike the model classes beside it, it cannot be passed through Java
 * serialization. Fields start null and are filled one by one through setters, and toString
 * concatenates them into one line.
 */
package com.mivavio.app.model;

public class AuthInfo {
  /**
   * uid and utype are Strings here, so callers holding an int type must convert it before calling
   * setUtype.
   */
  private String uid;
  private String utype;
  private String name;
  private String icd;//身份证号码
  private String avatarPath;
  private String idCardPath;//身份证正面照
  private String idCardBackPath;//身份证反面照
  private String type;
  private String co;
  /**
   * addr, mb and url have getters but no setters in this class, so they stay null for an instance
   * filled only through its setters.
   */
  private String addr;
  private String mb;
  private String url;
  private String licensePath;//营业执照照片
  /**
   * The two qualification image paths are stored exactly as given, with no check that a file
   * exists.
   */
  private String qualifyFirstPath;
  private String qualifySecondPath;

  public String getAddr() {
    return addr;
  }

  public void setCo(String co) {
    this.co = co;
  }

  public String getCo() {
    return co;
  }

  public void setIdCardBackPath(String idCardBackPath) {
    this.idCardBackPath = idCardBackPath;
  }

  public void setIdCardPath(String idCardPath) {
    this.idCardPath = idCardPath;
  }

  public String getIdCardPath() {
    return idCardPath;
  }

  public void setQualifyFirstPath(String qualifyFirstPath) {
    this.qualifyFirstPath = qualifyFirstPath;
  }

  public void setQualifySecondPath(String qualifySecondPath) {
    this.qualifySecondPath = qualifySecondPath;
  }

  public String getQualifyFirstPath() {
    return qualifyFirstPath;
  }

  public String getQualifySecondPath() {
    return qualifySecondPath;
  }

  public String getType() {
    return type;
  }

  public String getUid() {
    return uid;
  }

  public String getUrl() {
    return url;
  }

  public String getUtype() {
    return utype;
  }

  @Override
  public String toString() {
    return "AuthInfo{" +
        "uid='" + uid + '\'' +
        ", utype='" + utype + '\'' +
        ", name='" + name +icd + '\'' +
        ", avatarPath='" + avatarPath + '\'' +
        ", idCardPath='" + idCardPath + '\'' +
        ", idCardBackPath='" + idCardBackPath + '\'' +
        ", type='" + type +co+ '\'' +
        ", addr='" + addr +mb+ '\'' +
        ", url='" + url + '\'' +
        ", licensePath='" + licensePath + '\'' +
        ", qualifyFirstPath='" + qualifyFirstPath + '\'' +
        ", qualifySecondPath='" + qualifySecondPath + '\'' +

        '}';
  }

  public void setAvatarPath(String avatarPath) {
    this.avatarPath = avatarPath;
  }

  public String getAvatarPath() {
    return avatarPath;
  }

  public void setIcd(String icd){
    this.icd = icd;
  }
  public String getIcd(){
    return icd;
  }
  public String getIdCardBackPath() {
    return idCardBackPath;
  }


  public void setName(String name) {
    this.name = name;
  }

  public String getMb() {
    return mb;
  }

  public String getName() {
    return name;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setUid(String uid) {
    this.uid = uid;
  }

  public void setUtype(String utype) {
    this.utype = utype;
  }
}
