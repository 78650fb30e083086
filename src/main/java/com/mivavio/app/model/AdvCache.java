/*
 * Serializable pairing of an ad record with a local file path, plus a counter and a timestamp that
 * start at zero and change only through setters.
 */
package com.mivavio.app.model;

import com.mivavio.app.response.AdvResponse.DataBean;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java derives one from the class shape, so a field change
 * breaks reading older serialized copies.
 */
public class AdvCache implements Serializable {


  int count = 0;
  long markTime = 0l;
  DataBean dataBean;
  String localPath;

  public AdvCache(DataBean dataBean, String localPath) {
    this.dataBean = dataBean;
    this.localPath = localPath;
  }

  public int getCount() {
    return count;
  }

  public DataBean getDataBean() {
    return dataBean;
  }

  public String getLocalPath() {
    return localPath;
  }

  public long getMarkTime() {
    return markTime;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public void setDataBean(DataBean dataBean) {
    this.dataBean = dataBean;
  }

  public void setLocalPath(String localPath) {
    this.localPath = localPath;
  }

  public void setMarkTime(long markTime) {
    this.markTime = markTime;
  }
}
