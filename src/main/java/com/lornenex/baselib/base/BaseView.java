package com.lornenex.baselib.base;

/**
 * 基本view接口 （com.lornenex.baselib.base.BaseView）
 */
public interface BaseView {
}
