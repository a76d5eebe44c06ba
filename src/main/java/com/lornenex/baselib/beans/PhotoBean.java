/*
 * Pairs a string key with a value of any type, both in public fields.
 */
package com.lornenex.baselib.beans;

public class PhotoBean extends BaseBean {
    public String key;
    public Object value;

    public PhotoBean(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
