/*
 * Wraps one SharedPreferences file, whose name the subclass supplies through getSpName, with typed
 * getters and setters plus object storage that serializes with Java serialization and keeps the
 * bytes as Base64 text. The preferences handle is opened on first access and cached in sp, so
 * getSpName is consulted only once per instance. Every write blocks on commit except
 * putStringAsync, which uses apply. saveObject and getObject form a pair: saveObject writes an
 * empty string for null, and getObject reads an empty or absent value back as null.
 */
package com.xm.xmcommon.business.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.xm.xmcommon.base.XMGlobal;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * SharedPreferences封装基类
 */
public abstract class XMBaseSpManager {

    private SharedPreferences sp;

    public boolean putString(String key, String value) {
        // Returns commit's result, which is true only when the value was written to disk.
        return getSp().edit().putString(key, value).commit();
    }

    public void putStringAsync(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so no
        // success result is available.
        getSp().edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    public void putInt(String key, int value) {
        // Blocks until written; commit's result is not passed back to the caller.
        getSp().edit().putInt(key, value).commit();
    }


    public int getInt(String key, int defValue) {
        return getSp().getInt(key, defValue);
    }

    public void putBoolean(String key, Boolean value) {
        // The Boolean parameter is unboxed for putBoolean, so passing null throws
        // NullPointerException.
        getSp().edit().putBoolean(key, value).commit();
    }


    public boolean getBoolean(String key, Boolean defValue) {
        // defValue is unboxed as well, so a null default throws even when the key exists.
        return getSp().getBoolean(key, defValue);
    }


    public void putLong(String key, long value) {
        getSp().edit().putLong(key, value).commit();
    }


    public long getLong(String key, long defValue) {
        return getSp().getLong(key, defValue);
    }


    /**
     * The cast to T is unchecked, so a stored object of another type only fails at the caller's
     * assignment; a null return means absent, stored null, or unreadable data.
     */
    public <T> T getObject(String key) {
        ObjectInputStream objectInputStream = null;
        ByteArrayInputStream bais = null;
        try {
            // The empty default makes a missing key and a value stored by saveObject(key, null)
            // both take the early null return.
            String productBase64 = getSp().getString(key, "");
            //对象解析
            if (productBase64.length() == 0){
                return null;
            }
            // Decodes with Base64.DEFAULT, the same flag saveObject encodes with, so the line
            // breaks that flag inserts are accepted.
            byte[] base64 = Base64.decode(productBase64, Base64.DEFAULT);
            bais = new ByteArrayInputStream(base64);
            objectInputStream = new ObjectInputStream(bais);
            //返回
            return (T) objectInputStream.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on both success and failure paths; an error while closing is only printed and
            // does not change the result.
            try {
                //一次关流
                if (objectInputStream != null) {
                    objectInputStream.close();
                }
                if (bais != null) {
                    bais.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * 保存对象，null传null
     */
    public <T> boolean saveObject(String key, T obj) {
        ObjectOutputStream objectOutputStream = null;
        ByteArrayOutputStream baos = null;

        try {
            SharedPreferences.Editor edit = getSp().edit();
            // Null is stored as an empty string rather than removing the key; getObject treats
            // that as null.
            if (obj == null) {
                edit.putString(key, "");
                edit.commit();
                return true;
            }
            //序列化
            baos = new ByteArrayOutputStream();
            objectOutputStream = new ObjectOutputStream(baos);
            // Throws NotSerializableException when obj or anything it references is not
            // Serializable; the catch then makes the method return false.
            objectOutputStream.writeObject(obj);
            //serStr
            String objStr = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            edit.putString(key, objStr);
            edit.commit();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                //一次关流
                if (objectOutputStream != null) {
                    objectOutputStream.close();
                }
                if (baos != null) {
                    baos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;

    }

    /**
     * Name of the preferences file; read once, on the first call to getSp.
     */
    protected abstract String getSpName();

    /**
     * Opens the file lazily, so the context from XMGlobal is needed only when a value is first
     * read or written.
     */
    private SharedPreferences getSp() {
        if (sp == null) {
            sp = XMGlobal.getContext().getSharedPreferences(getSpName(), Context.MODE_PRIVATE);
        }
        return sp;
    }

}
