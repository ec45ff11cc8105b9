/*
 * Gathers shared helpers: server addresses derived from one host, request signing from a
 * timestamp, SharedPreferences and SQLite key stores, permission and process checks, and
 * formatting of server times, versions, file extensions and JSON. HOST is read once when the class
 * loads, so a later change to the system property moves no address. The local database has one
 * table, app_info, kept to one row by set_db_col_value, and only the three DB_COLS names can be
 * read or written.
 */
package com.brivavan.shopserve.common;

import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.brivavan.shopserve.BuildConfig;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 说明：公共方法和服务器地址
 * Every address comes from HOST, read once from the system property "shopserve.host".
 */
public class MyCommon {
    private static final String TAG = "MyCommon";

    public static final String HOST = System.getProperty("shopserve.host", "127.0.0.1");
    public static final String getApiHost = "http://" + HOST + ":18080/";
    public static final String getImgHost = getApiHost + "img/";
    public static final String getHrefXieYi = getApiHost + "page/xieyi.html";
    public static final String getHrefYinSi = getApiHost + "page/yinsi.html";
    public static final String getServerHost = HOST;
    public static final int getServerPort = 18081;

    /** The elderly lists use the endpoint of the user's own role. */
    public static boolean useAllElderly = false;

    /** Name of the small local database holding UserCode, ChatCurrentUserCode and ChatPageIsTop. */
    public static final String db_tag = "xj_db";
    private static final String DB_TABLE = "app_info";
    private static final List<String> DB_COLS = Arrays.asList("UserCode", "ChatCurrentUserCode", "ChatPageIsTop");

    /** Fixed key appended to timeStr before hashing into the request sign. */
    private static final String SIGN_KEY = "brivavan-shopserve-app";

    private static final Pattern DATE_PATTERN = Pattern.compile(
            "^(\\d{4})[-/](\\d{1,2})[-/](\\d{1,2})(?:[T ](\\d{1,2}):(\\d{1,2})(?::(\\d{1,2}))?)?");

    public static String getHttpUrl(String ctrlAction) {
        // Leading slashes are dropped, so "/User/Login" and "User/Login" both give getApiHost +
        // "User/Login" with a single slash.
        return getApiHost + stripSlash(ctrlAction);
    }

    public static String getHttpUrlDevice(String ctrlAction) {
        return getApiHost + "device/" + stripSlash(ctrlAction);
    }

    private static String stripSlash(String path) {
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return path;
    }

    public static String getTimestr() {
        // Fourteen digits from year down to seconds in the device's time zone; Locale.US keeps the
        // digits ASCII.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }

    public static String getSign(String timeStr) {
        // The server can recompute the sign from the sent timeStr; the result is 32 lowercase hex
        // characters, or "" if hashing fails.
        return md5(timeStr + SIGN_KEY);
    }

    public static String getSignTest(String timeStr) {
        return getSign(timeStr);
    }

    private static String md5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Each digest byte becomes two lowercase hex digits, so 0x0a is written as "0a".
                sb.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            Log.e(TAG, "md5", e);
            return "";
        }
    }

    public static String get_sp(Context context, String spName, String key) {
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        try {
            return sp.getString(key, "");
        } catch (ClassCastException e) {
            return "";
        }
    }

    public static boolean get_sp_bool(Context context, String spName, String key) {
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        try {
            return sp.getBoolean(key, false);
        } catch (ClassCastException e) {
            return false;
        }
    }

    public static void clear_sp(Context context, String spName) {
        // commit writes synchronously, so the file is cleared when this returns.
        context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit().clear().commit();
    }

    /*本地数据库 一行数据*/
    private static class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context, String name) {
            super(context, name, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Every column defaults to '', so a row inserted with one column set reads "" for the
            // other two.
            db.execSQL("CREATE TABLE " + DB_TABLE + " (UserCode TEXT DEFAULT '', "
                    + "ChatCurrentUserCode TEXT DEFAULT '', ChatPageIsTop TEXT DEFAULT '')");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    private static final Map<String, DbHelper> dbHelpers = new HashMap<String, DbHelper>();

    private static synchronized SQLiteDatabase getDb(Context context, String tag) {
        DbHelper helper = dbHelpers.get(tag);
        if (helper == null) {
            // The application context is kept so a cached helper holds no activity; there is one
            // helper per tag, opened as tag + ".db".
            helper = new DbHelper(context.getApplicationContext(), tag + ".db");
            dbHelpers.put(tag, helper);
        }
        return helper.getWritableDatabase();
    }

    public static synchronized String get_db_col_value(Context context, String tag, String[] cols, String col) {
        // Only the three DB_COLS names pass, so col reaches the query only as one of those; any
        // other name gives "".
        if (!DB_COLS.contains(col)) {
            return "";
        }
        Cursor cursor = null;
        try {
            // The limit "1" reads the first row; no row, a NULL value or an error all fall through
            // to "".
            cursor = getDb(context, tag).query(DB_TABLE, new String[]{col}, null, null, null, null, null, "1");
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            Log.e(TAG, "get_db_col_value", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }

    public static synchronized void set_db_col_value(Context context, String tag, String col, String value) {
        if (!DB_COLS.contains(col)) {
            return;
        }
        try {
            SQLiteDatabase db = getDb(context, tag);
            ContentValues values = new ContentValues();
            values.put(col, value == null ? "" : value);
            // The update touches every row and a row is inserted only when none existed, which
            // keeps the table at one row.
            if (db.update(DB_TABLE, values, null, null) == 0) {
                db.insert(DB_TABLE, null, values);
            }
        } catch (Exception e) {
            Log.e(TAG, "set_db_col_value", e);
        }
    }

    public static synchronized void set_db_col_empty(Context context, String tag) {
        try {
            ContentValues values = new ContentValues();
            for (String col : DB_COLS) {
                values.put(col, "");
            }
            // Only updates, so with no row yet nothing is created.
            getDb(context, tag).update(DB_TABLE, values, null, null);
        } catch (Exception e) {
            Log.e(TAG, "set_db_col_empty", e);
        }
    }

    /**
     * With no permissions passed the loop is skipped and the answer is true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean isServiceWork(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> list = am.getRunningServices(Integer.MAX_VALUE);
        if (list == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : list) {
            // Matches the full class name of each running service the system reports.
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isProcessWork(Context context, String processName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        if (list == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : list) {
            // Compares the full process name, such as the package name followed by ":pushservice"
            // as Login.reInitPush passes it.
            if (processName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /** "upload/abc.jpg" gives "jpg"; no extension gives "". */
    public static String getExtensionName(String path) {
        if (path == null) {
            return "";
        }
        int dot = path.lastIndexOf('.');
        // A dot before the last slash belongs to a folder, so "a.b/c" gives ""; a trailing dot, as
        // in "c.", also gives "".
        if (dot < 0 || dot < path.lastIndexOf('/') || dot == path.length() - 1) {
            return "";
        }
        return path.substring(dot + 1);
    }

    /** Server time to "yyyy-MM-dd HH:mm:ss"; "null" or empty gives "", other unknown text is returned as is. */
    public static String dealDateFormat(String serverTime) {
        return formatServerTime(serverTime, true);
    }

    /** Server time to "yyyy-MM-dd HH:mm". */
    public static String dealDateFormatMin(String serverTime) {
        return formatServerTime(serverTime, false);
    }

    private static String formatServerTime(String serverTime, boolean withSeconds) {
        if (serverTime == null || serverTime.trim().equals("") || serverTime.trim().equals("null")) {
            return "";
        }
        String s = serverTime.trim();
        // Exactly 13 digits is read as epoch milliseconds and formatted in the device's time zone.
        if (s.matches("\\d{13}")) {
            String pattern = withSeconds ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm";
            return new SimpleDateFormat(pattern, Locale.US).format(new Date(Long.parseLong(s)));
        }
        Matcher m = DATE_PATTERN.matcher(s);
        // The pattern is anchored at the start and the match stops after the time, so fractions or
        // a zone suffix are dropped with no zone conversion; text not starting with a date comes
        // back untrimmed.
        if (!m.find()) {
            return serverTime;
        }
        // Month and day are zero-padded, so a month of 5 becomes "05", and a missing time gives 00
        // for hour, minute and second.
        String date = String.format(Locale.US, "%s-%02d-%02d", m.group(1),
                Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
        int hour = m.group(4) == null ? 0 : Integer.parseInt(m.group(4));
        int minute = m.group(5) == null ? 0 : Integer.parseInt(m.group(5));
        int second = m.group(6) == null ? 0 : Integer.parseInt(m.group(6));
        if (withSeconds) {
            return date + String.format(Locale.US, " %02d:%02d:%02d", hour, minute, second);
        }
        return date + String.format(Locale.US, " %02d:%02d", hour, minute);
    }

    public static String getMoneyFH() {
        return "¥";
    }

    /** Compares dotted versions: 1 when a is newer than b, 0 when equal, -1 when older. */
    public static int checkVersionNameDaxiao(String a, String b) {
        String[] pa = a.trim().split("\\.");
        String[] pb = b.trim().split("\\.");
        // Shorter versions are padded with 0, so "1" equals "1.0", and parts compare as numbers,
        // so "1.10" is newer than "1.9".
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int va = i < pa.length ? versionPart(pa[i]) : 0;
            int vb = i < pb.length ? versionPart(pb[i]) : 0;
            if (va != vb) {
                return va > vb ? 1 : -1;
            }
        }
        return 0;
    }

    private static int versionPart(String part) {
        // Only leading digits count: "3beta" reads 3, a part with no leading digit reads 0, and
        // digits too large for int read as Integer.MAX_VALUE.
        Matcher m = Pattern.compile("^\\d+").matcher(part.trim());
        if (!m.find()) {
            return 0;
        }
        try {
            return Integer.parseInt(m.group());
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    public static String getVersionName(Context context) {
        String versionName = null;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            Log.e(TAG, "getVersionName", e);
        }
        // Falls back to the build's VERSION_NAME when the lookup fails or gives null.
        return versionName == null ? BuildConfig.VERSION_NAME : versionName;
    }

    /** Top level of a JSON object as a map; an unparsable text gives an empty map. */
    public static Map<String, Object> getMapForJson(String json) {
        Map<String, Object> map = new HashMap<String, Object>();
        try {
            JSONObject jobj = new JSONObject(json);
            Iterator<String> keys = jobj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Values are stored as org.json returns them: nested objects and arrays are not
                // converted, and JSON null is JSONObject.NULL.
                map.put(key, jobj.get(key));
            }
        } catch (Exception e) {
            Log.e(TAG, "getMapForJson: " + e.getMessage());
        }
        return map;
    }

    public static void printJson(String tag, String msg, String header) {
        String message;
        try {
            String s = msg.trim();
            if (s.startsWith("{")) {
                // Object and array text is re-indented by 4; anything else, or text that fails to
                // parse, is logged unchanged.
                message = new JSONObject(s).toString(4);
            } else if (s.startsWith("[")) {
                message = new JSONArray(s).toString(4);
            } else {
                message = msg;
            }
        } catch (Exception e) {
            message = msg;
        }
        Log.d(tag, header + "\n" + message);
    }
}
