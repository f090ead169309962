/*
 * Holds the app's custom JPush message permission name as a string constant.
 */
package com.zalrira.qinjiajia;

/**
 * 用于引用AndroidManifest.xml中的某些属性（例如权限）。
 */
public final class  Manifest {

  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.zalrira.qinjiajia.permission.JPUSH_MESSAGE";
  }
}
