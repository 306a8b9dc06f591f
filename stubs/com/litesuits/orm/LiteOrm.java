/* Stand-in for LiteOrm (not served by any registry): a small object store over Android's SQLite. One
 * table per entity class (@Table or the class name), one column per field that is not static,
 * transient or @Ignore; numbers and booleans as INTEGER/REAL, strings as TEXT, anything else as JSON
 * text. The @PrimaryKey field (else a field named id or _id) is the key; values go as SQL parameters. */
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.google.gson.Gson;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiteOrm {
    private static final String TAG = "LiteOrm";
    private static final Gson GSON = new Gson();

    private final SQLiteOpenHelper mHelper;
    private final Map<Class<?>, Entity> mEntities = new HashMap<>();
    private boolean mDebugged;

    private LiteOrm(Context context, String name) {
        mHelper = new SQLiteOpenHelper(context.getApplicationContext(), name, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static LiteOrm newSingleInstance(Context context, String name) {
        return new LiteOrm(context, name);
    }

    public void setDebugged(boolean debugged) {
        mDebugged = debugged;
    }

    public SQLiteDatabase openOrCreateDatabase() {
        return mHelper.getWritableDatabase();
    }

    public void close() {
        mHelper.close();
    }

    /** Inserts or replaces the row of this entity; returns its row id, -1 on failure. */
    public long save(Object entity) {
        try {
            Entity e = entity(entity.getClass());
            ContentValues values = new ContentValues();
            boolean autoKey = e.assign == AssignType.AUTO_INCREMENT && isZero(e.key.get(entity));
            for (Field f : e.fields) {
                if (f == e.key && autoKey) continue;
                put(values, f.getName(), f.get(entity));
            }
            log("save " + e.table + " " + values);
            long id = db().insertWithOnConflict(quote(e.table), null, values, SQLiteDatabase.CONFLICT_REPLACE);
            if (autoKey && id != -1) setNumber(e.key, entity, id);
            return id;
        } catch (IllegalAccessException | SQLException ex) {
            Log.e(TAG, "save", ex);
            return -1;
        }
    }

    /** Deletes the row with this entity's key; returns the number of rows deleted, -1 on failure. */
    public int delete(Object entity) {
        try {
            Entity e = entity(entity.getClass());
            Object key = e.key.get(entity);
            log("delete " + e.table + " " + key);
            return db().delete(quote(e.table), quote(e.key.getName()) + "=?", new String[]{String.valueOf(key)});
        } catch (IllegalAccessException | SQLException ex) {
            Log.e(TAG, "delete", ex);
            return -1;
        }
    }

    public <T> int deleteAll(Class<T> claxx) {
        try {
            return db().delete(quote(entity(claxx).table), "1", null);
        } catch (SQLException ex) {
            Log.e(TAG, "deleteAll", ex);
            return -1;
        }
    }

    public long queryCount(Class claxx) {
        return DatabaseUtils.queryNumEntries(db(), quote(entity(claxx).table));
    }

    public <T> ArrayList<T> query(Class<T> claxx) {
        return query(claxx, null, null);
    }

    public <T> T queryById(long id, Class<T> claxx) {
        Entity e = entity(claxx);
        ArrayList<T> list = query(claxx, quote(e.key.getName()) + "=?", new String[]{String.valueOf(id)});
        return list.isEmpty() ? null : list.get(0);
    }

    /** Rows of the class matching an SQL condition with ? parameters (null for all rows). */
    public <T> ArrayList<T> query(Class<T> claxx, String where, String[] args) {
        Entity e = entity(claxx);
        ArrayList<T> list = new ArrayList<>();
        Cursor c = db().query(quote(e.table), null, where, args, null, null, null);
        try {
            while (c.moveToNext()) {
                T item = newInstance(claxx);
                for (Field f : e.fields) {
                    int i = c.getColumnIndex(f.getName());
                    if (i >= 0 && !c.isNull(i)) f.set(item, read(c, i, f));
                }
                list.add(item);
            }
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException("cannot read " + claxx.getName(), ex);
        } finally {
            c.close();
        }
        return list;
    }

    private SQLiteDatabase db() {
        return mHelper.getWritableDatabase();
    }

    private void log(String s) {
        if (mDebugged) Log.d(TAG, s);
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }

    private synchronized Entity entity(Class<?> claxx) {
        Entity e = mEntities.get(claxx);
        if (e != null) return e;
        e = new Entity();
        Table table = claxx.getAnnotation(Table.class);
        e.table = table != null ? table.value() : claxx.getSimpleName();
        for (Class<?> k = claxx; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                        || f.isAnnotationPresent(Ignore.class)) continue;
                f.setAccessible(true);
                e.fields.add(f);
                PrimaryKey pk = f.getAnnotation(PrimaryKey.class);
                if (pk != null) {
                    e.key = f;
                    e.assign = pk.value();
                } else if (e.key == null && (f.getName().equals("id") || f.getName().equals("_id"))) {
                    e.key = f;
                    e.assign = AssignType.AUTO_INCREMENT;
                }
            }
        }
        if (e.key == null) throw new IllegalArgumentException(claxx.getName() + " has no @PrimaryKey");
        // CREATE TABLE IF NOT EXISTS leaves an existing table as it is, so a field added later
        // gets no column: save then fails, returns -1 and logs, and query skips the field. LiteOrm
        // adds such new columns itself.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(e.table)).append(" (");
        for (Field f : e.fields) {
            String type = columnType(f.getType());
            if (f == e.key) type = type.equals("INTEGER") ? "INTEGER PRIMARY KEY" : type + " PRIMARY KEY";
            sql.append(quote(f.getName())).append(' ').append(type).append(',');
        }
        sql.setCharAt(sql.length() - 1, ')');
        log(sql.toString());
        db().execSQL(sql.toString());
        mEntities.put(claxx, e);
        return e;
    }

    private static String columnType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == byte.class || t == Byte.class || t == boolean.class || t == Boolean.class)
            return "INTEGER";
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) return "REAL";
        return "TEXT";
    }

    private static boolean isZero(Object key) {
        return key == null || (key instanceof Number && ((Number) key).longValue() == 0);
    }

    private static void setNumber(Field f, Object entity, long id) throws IllegalAccessException {
        Class<?> t = f.getType();
        if (t == long.class || t == Long.class) f.set(entity, id);
        else if (t == int.class || t == Integer.class) f.set(entity, (int) id);
    }

    private static void put(ContentValues values, String name, Object v) {
        if (v == null) values.putNull(name);
        else if (v instanceof Boolean) values.put(name, (Boolean) v ? 1 : 0);
        else if (v instanceof Long || v instanceof Integer || v instanceof Short || v instanceof Byte)
            values.put(name, ((Number) v).longValue());
        else if (v instanceof Double || v instanceof Float) values.put(name, ((Number) v).doubleValue());
        else if (v instanceof String) values.put(name, (String) v);
        else values.put(name, GSON.toJson(v));
    }

    private static Object read(Cursor c, int i, Field f) {
        Class<?> t = f.getType();
        if (t == boolean.class || t == Boolean.class) return c.getLong(i) != 0;
        if (t == long.class || t == Long.class) return c.getLong(i);
        if (t == int.class || t == Integer.class) return c.getInt(i);
        if (t == short.class || t == Short.class) return c.getShort(i);
        if (t == byte.class || t == Byte.class) return (byte) c.getInt(i);
        if (t == double.class || t == Double.class) return c.getDouble(i);
        if (t == float.class || t == Float.class) return c.getFloat(i);
        if (t == String.class) return c.getString(i);
        return GSON.fromJson(c.getString(i), f.getGenericType());
    }

    private static <T> T newInstance(Class<T> claxx) throws ReflectiveOperationException {
        java.lang.reflect.Constructor<T> ctor = claxx.getDeclaredConstructor();
        ctor.setAccessible(true);
        return ctor.newInstance();
    }

    private static class Entity {
        String table;
        Field key;
        AssignType assign;
        final List<Field> fields = new ArrayList<>();
    }
}
