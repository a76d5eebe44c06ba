/*
 * After every edit, the whole current text is written into the shared map under key. The map has
 * no entry until the first edit, and the other two callbacks do nothing.
 */
package com.zy.libs.impls;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Map;

/**
 * Keeps map[key] equal to the text of the edit text it watches.
 */
public class EditListenerImpl implements TextWatcher {
    private final String key;
    private final Map<String, Object> map;

    public EditListenerImpl(String key, Map<String, Object> map) {
        this.key = key;
        this.map = map;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // toString stores a String rather than the Editable, which keeps changing; each put
        // replaces the previous value for this key.
        map.put(key, s.toString());
    }
}
