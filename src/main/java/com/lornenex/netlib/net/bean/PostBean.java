/*
 * Pairs a request URL with a mutable string parameter map; put returns the bean so calls can be
 * chained.
 */
package com.lornenex.netlib.net.bean;

import java.util.HashMap;
import java.util.Map;

public class PostBean{
    private String url = null;
    private Map<String, String> params = new HashMap<>();

    public PostBean(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public PostBean put(String key, String value){
        params.put(key, value);
        return this;
    }

    /**
     * Merges into the existing map instead of replacing it, so earlier keys survive unless
     * overwritten; passing null throws.
     */
    public void setParams(Map<String, String> params) {
        this.params.putAll(params);
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
