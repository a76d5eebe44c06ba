/*
 * Gson type token that captures the generic type List<Object>.
 */
package com.lornenex.baselib.utils;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class SPUtilsListType extends TypeToken<List<Object>> {
}
