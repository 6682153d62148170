/*
 * Reads a field's Gson SerializedName annotation into a small holder of a primary name and
 * alternate names. Annotations are matched by simple class name. When the cast to Gson's
 * SerializedName fails, value and alternate are recovered by parsing the annotation's toString
 * text. A holder is returned in every case, including a null field or an exception, with its
 * fields left null when nothing was found.
 */
package com.qy.net.requester.thirdparty.gson.converter;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.qy.net.requester.tools.QyNetUtilsTool;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

public class GsonSerializedNameHandle {

    //处理SerializedName
    public GsonSerializedName handleClassField(Field field) {
        GsonSerializedName gsonSerializedName = new GsonSerializedName();
        if (field == null) {
            return gsonSerializedName;
        }
        try {
            Annotation[] declaredAnnotations = field.getAnnotations();
            if (declaredAnnotations != null && declaredAnnotations.length > 0) {
                for (Annotation annotation : declaredAnnotations) {
                    if (annotation == null) {
                        continue;
                    }
                    // Comparing simple names lets an annotation whose class has the same simple
                    // name as Gson's SerializedName, but is not that class, reach this branch; the
                    // cast below can then fail, and the string parsing takes over.
                    if (annotation.annotationType().getSimpleName().equals(SerializedName.class.getSimpleName())) {
                        try {
                            SerializedName serializedName = (SerializedName) annotation;
                            gsonSerializedName.setSerializedName(serializedName.value());
                            gsonSerializedName.setAlternates(serializedName.alternate());
                        } catch (Exception exception) {
                            //注解无法强转时，从注解的toString结果中解析value和alternate
                            QyNetUtilsTool.getInstance().log("handleClassField convert SerializedName Exception:" + exception.getMessage(), Boolean.TRUE);

                            // Keeps the text after the simple name; for text such as
                            // "@...SerializedName(alternate=[uid, userId], value=id)" this gives
                            // "(alternate=[uid, userId], value=id)".
                            String temp = annotation.toString().substring(annotation.toString().indexOf(SerializedName.class.getSimpleName()) + SerializedName.class.getSimpleName().length());
                            // Removing the parentheses leaves "alternate=[uid, userId], value=id".
                            temp = temp.replaceAll("\\(", "").replaceAll("\\)", "");
                            // Splitting on "]," ends the alternate list at its closing bracket,
                            // giving "alternate=[uid, userId" and " value=id".
                            String[] array = temp.split("],");
                            if (array != null && array.length > 0) {
                                for (int i = 0; i < array.length; i++) {
                                    String item = array[i];
                                    if (TextUtils.isEmpty(item)) {
                                        continue;
                                    }
                                    // Trimming drops the space left after the split, so "
                                    // value=id" yields the name "id".
                                    item = item.trim();
                                    if (item.contains("value=")) {
                                        gsonSerializedName.setSerializedName(item.replaceAll("value=", ""));
                                    }
                                    if (item.contains("alternate=")) {
                                        // "alternate=[a, b" becomes "a, b" and then ["a", "b"].
                                        // An empty list gives an empty array, not null.
                                        String alternateStr = item.replaceAll("\\[", "").replaceAll("\\]", "").replaceAll("alternate=", "");
                                        gsonSerializedName.setAlternates(TextUtils.isEmpty(alternateStr) ? new String[]{} : alternateStr.split("\\s*,\\s*"));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception exception) {
            // Any failure while reading annotations is only logged; values already set on the
            // holder are kept.
            QyNetUtilsTool.getInstance().log("handleClassField Exception:" + exception.getMessage(), Boolean.TRUE);
        }
        QyNetUtilsTool.getInstance().log("handleClassField Result===>serializedName:" + gsonSerializedName.getSerializedName() + "===>alternates:" + gsonSerializedName.getAlternates(), Boolean.TRUE);
        return gsonSerializedName;
    }


    /**
     * This is a non-static inner class, so each instance needs an enclosing
     * GsonSerializedNameHandle. Both fields stay null until a matching annotation sets them.
     */
    public class GsonSerializedName {
        String serializedName = null;
        String[] alternates = null;

        public String[] getAlternates() {
            return alternates;
        }

        public String getSerializedName() {
            return serializedName;
        }

        public void setAlternates(String[] alternates) {
            this.alternates = alternates;
        }

        public void setSerializedName(String serializedName) {
            this.serializedName = serializedName;
        }
    }
}
