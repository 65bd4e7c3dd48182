// Stand-in for the obfuscated name of Gson's TypeToken: an anonymous subclass captures its type argument.
package com.google.a.c;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class a_2<T> {
    /** The type argument T of the anonymous subclass. */
    public Type b() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
