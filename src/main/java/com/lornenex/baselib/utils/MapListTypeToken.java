/*
 * Subclass whose generic parameter lets Gson read List<Map<String, Object>> through getType().
 */
package com.lornenex.baselib.utils;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

class MapListTypeToken extends TypeToken<List<Map<String, Object>>> {
}
