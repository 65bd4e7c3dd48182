// Stand-in for the obfuscated name of Gson's Gson class: hands on to the real Gson.
package com.google.a;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class e {
    private final Gson gson = new Gson();

    /** Gson's fromJson. */
    public <T> T a(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
