package com.lornenex.common.utils;

/**
 * 全局常量/变量
 */
public class Globals {

    //是否为调试模式
    public static final boolean isDebug =  false;

    //是否包含分类信息提示框
    public static final boolean isOpenDialog = true;

}
