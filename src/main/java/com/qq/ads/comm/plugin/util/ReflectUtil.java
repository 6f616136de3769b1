/*
 * Wraps Java reflection for loading classes, creating instances, finding fields and methods,
 * invoking methods and setting fields. Checked reflection exceptions are logged and turned into
 * null or false results. Only setFieldValue reports failure by throwing, using the nested
 * ReflectException. The short overloads default to public lookup through getField and getMethod,
 * and to forcing accessibility before invoke or set. A typical call sequence is findMethod or
 * findField, then invokeMethod or setField on the returned member.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@SuppressWarnings("rawtypes")
public class ReflectUtil {

    /**
     * ClassNotFoundException is logged and gives null; linkage and initializer errors are not
     * caught.
     */
    public static Class loadClass(String className) {
        Class<?> cls = null;
        try {
            cls = Class.forName(className);
        } catch (ClassNotFoundException e) {
            Logger.log(e.toString());
        }
        return cls;
    }

    /**
     * Uses the no-argument constructor, and returns null for a null class, an inaccessible
     * constructor, or an abstract class or interface. Any exception thrown by the constructor
     * itself propagates unchanged, as Class.newInstance does.
     */
    public static Object newInstance(Class cls) {
        if (cls != null) {
            try {
                return cls.newInstance();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns null both when the invoked method returns null or void and when the call fails, so
     * callers cannot tell these apart. A null obj skips the call, static methods included. An
     * exception from the target is logged through InvocationTargetException, while
     * IllegalArgumentException for wrong argument types is not caught.
     */
    public static Object invokeMethod(Object obj, Method method,
                                       boolean forceSetAccessible, Object... params) {
        Object result = null;
        if (obj != null && method != null) {
            try {
                if (forceSetAccessible) {
                    if (!method.isAccessible()) {
                        method.setAccessible(true);
                    }
                }
                result = method.invoke(obj, params);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static Object invokeMethod(Object obj, Method method,
                                       Object... params) {
        return invokeMethod(obj, method, true, params);
    }

    public static Field findField(Class enclosingClass, String fieldName) {
        return findField(enclosingClass, fieldName, true);
    }

    /**
     * With isPublic true, getField finds public fields, inherited ones included; with false,
     * getDeclaredField finds a field of any access declared directly on this class, but not one
     * from a superclass.
     */
    public static Field findField(Class enclosingClass, String fieldName,
                                   boolean isPublic) {
        Field field = null;
        if (enclosingClass != null && !TextUtils.isEmpty(fieldName)) {
            try {
                if (isPublic) {
                    field = enclosingClass.getField(fieldName);
                } else {
                    field = enclosingClass.getDeclaredField(fieldName);
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        return field;
    }

    /**
     * Uses the same public-versus-declared split as findField; parameterTypes must match the
     * declared parameter types exactly.
     */
    public static Method findMethod(Class enclosingClass, String name,
                                     boolean isPublic, Class... parameterTypes) {
        Method method = null;
        if (enclosingClass != null && !TextUtils.isEmpty(name)) {
            try {
                if (isPublic) {
                    method = enclosingClass.getMethod(name, parameterTypes);
                } else {
                    method = enclosingClass.getDeclaredMethod(name,
                            parameterTypes);
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
        return method;
    }

    public static Method findMethod(Class enclosingClass, String name,
                                     Class... parameterTypes) {
        return findMethod(enclosingClass, name, true, parameterTypes);
    }

    /**
     * A non-public lookup also forces accessibility, because !isPublic is passed on, which lets
     * declared private fields be written. The method either returns true or throws, never false; a
     * null obj makes setField fail and so leads to the second exception.
     */
    public static boolean setFieldValue(Class enclosingClass,
                                         String fieldName, Object obj, boolean isPublic,
                                         Object value) throws ReflectException {
        Field field = ReflectUtil.findField(enclosingClass, fieldName, isPublic);
        if (field == null) {
            throw new ReflectException(
                    StringDecoder2.decode(new byte[]{}, 50));
        }
        boolean ret = setField(field, obj, !isPublic, value);
        if (!ret) {
            throw new ReflectException(
                    StringDecoder.decode(new byte[]{}, 197));
        }
        return true;
    }

    public static boolean setField(Field field, Object obj, Object value) {
        return setField(field, obj, true, value);
    }

    /**
     * Returns false for a null field or a null obj, so a static field cannot be set through this
     * path. IllegalArgumentException for a wrong target or value type is not caught.
     */
    public static boolean setField(Field field, Object obj,
                                    boolean forceSetAccessible, Object value) {
        boolean result = true;
        if (field != null && obj != null) {
            try {
                if (forceSetAccessible) {
                    if (!field.isAccessible()) {
                        field.setAccessible(true);
                    }
                }
                field.set(obj, value);
            } catch (IllegalAccessException e) {
                result = false;
                e.printStackTrace();
            }
        } else {
            result = false;
        }
        return result;
    }

    @SuppressWarnings("serial")
    public static class ReflectException extends Exception {

        public ReflectException(String detailMessage) {
            super(detailMessage);
        }

    }

}
