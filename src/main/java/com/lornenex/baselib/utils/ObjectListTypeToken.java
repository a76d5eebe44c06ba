/*
 * Subclass whose generic parameter lets Gson read List<Object> through getType().
 */
package com.lornenex.baselib.utils;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ObjectListTypeToken extends TypeToken<List<Object>> {
}
