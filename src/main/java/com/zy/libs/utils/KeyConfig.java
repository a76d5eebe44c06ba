package com.zy.libs.utils;

/**      key 配置*/
public interface KeyConfig {
}
