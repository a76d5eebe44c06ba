package com.lornenex.common.utils;

/**
 * One row of home page data, the content of a HomePageEntity that is not a section header.
 */
public class HomePageDataRsp {
}
