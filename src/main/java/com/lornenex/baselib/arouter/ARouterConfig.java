package com.lornenex.baselib.arouter;

/**
 * 路由节点配置中心
 */
public interface ARouterConfig {
}
