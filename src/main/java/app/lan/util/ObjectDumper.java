/*
 * Renders an object's fields as name:value lines between braces, for debug logging, using
 * reflection on the object's runtime class.
 */
package app.lan.util;

import android.util.Log;

import java.lang.reflect.Field;

public final class ObjectDumper {

    public static final String toDebugString(Object obj) {
        StringBuffer out = new StringBuffer();
        out.append("\n{\n");

        if (obj != null) {
            Class<? extends Object> clazz = obj.getClass();
            if (clazz != null) {
                // getDeclaredFields covers only the runtime class itself, not its superclasses,
                // and includes static fields. A field that cannot be read is logged and printed as
                // null, and a null object gives an empty brace block.
                Field[] fields = clazz.getDeclaredFields();
                for (Field field : fields) {
                    String fieldName = field.getName();
                    Object value = null;
                    try {
                        field.setAccessible(true);
                        value = field.get(obj);
                    } catch (Exception e) {
                        Log.e("ModeToString", "e:" + e);
                    }

                    out.append(fieldName);
                    out.append(":");
                    out.append(value);
                    out.append("\n");
                }
            }
        }

        out.append("}\n");

        return out.toString();
    }
}
