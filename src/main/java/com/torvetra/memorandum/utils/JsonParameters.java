/*
 * Keeps keys and values in two parallel lists, where index i of one pairs with index i of the
 * other; add keeps duplicate keys.
 */
package com.torvetra.memorandum.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 请求体的参数：按添加顺序保存的键值对，由 ProtocolUtil 拼成 JSON。
 */
public class JsonParameters {
    private final List<String> keys = new ArrayList<String>();
    private final List<String> values = new ArrayList<String>();

    public void clear() {
        keys.clear();
        values.clear();
    }

    public void add(String key, String value) {
        keys.add(key);
        values.add(value);
    }

    public int size() {
        return keys.size();
    }

    public String getKey(int i) {
        return keys.get(i);
    }

    public String getValue(String key) {
        // indexOf gives the first match, so a repeated key returns its first value, and a key that
        // is absent gives -1, so values.get throws IndexOutOfBoundsException.
        return values.get(keys.indexOf(key));
    }
}
