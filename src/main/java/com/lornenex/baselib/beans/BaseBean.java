package com.lornenex.baselib.beans;

import java.io.Serializable;

/**
 * bean基类
 */
public class BaseBean implements Serializable {
}
