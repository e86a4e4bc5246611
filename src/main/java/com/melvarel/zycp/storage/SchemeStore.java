/*
 * Stores bet schemes as rows of the lotteryInfo table, reached through a single shared instance.
 * open must be called first to create the helper and get a writable database. Until then, saveAll
 * and removeByLotType do nothing and load returns null. saveAll writes each scheme's selection map
 * as its toString text, and load turns that text back into a map with parseSelectedValueMap. close
 * closes the database handle.
 */
package com.melvarel.zycp.storage;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.stone.android.util.DebugLog;
import com.melvarel.zycp.lottery.bean.NumLotBetSchemeInfo;
import com.melvarel.zycp.msgcenter.NotificationDbHelper;
import com.melvarel.zycp.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class SchemeStore {
    private static SchemeStore instance = null;
    private SQLiteDatabase db;
    private NotificationDbHelper dbHelper;

    private SchemeStore() {
    }

    public
    static synchronized SchemeStore getInstance() {
        if (instance == null) {
            instance = new SchemeStore();
        }
        return instance;
    }

    public void open(Context context) {
        // The helper is created once, but each call fetches the writable database again and stores
        // it in db.
        if (dbHelper == null) {
            dbHelper = new NotificationDbHelper(context);
        }
        db = dbHelper.getWritableDatabase();
    }

    public void saveAll(Vector<NumLotBetSchemeInfo> betSchemes) {
        // Returns without writing when open has not run or the input is null or empty.
        if (dbHelper == null || betSchemes == null || betSchemes.size() == 0) {
            return;
        }
        // All rows go in one transaction. If any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back the whole batch.
        db.beginTransaction();
        try {
            for (NumLotBetSchemeInfo bet : betSchemes) {
                ContentValues values = new ContentValues();
                // Stored as HashMap.toString text, for example {0=[1, 2], 1=[3]}, which
                // parseSelectedValueMap reads back.
                values.put("selectedValueMap", bet.getSelectedValueMap().toString());
                values.put("lotType", bet.getLotType());
                values.put("playType", bet.getPlayType());
                values.put("playTypeName", bet.getPlayTypeName());
                values.put("showContent", bet.getShowContent());
                values.put("postContent", bet.getPostContent());
                values.put("betCount", bet.getBetCount());
                values.put("minBouns", bet.getMinBouns());
                values.put("maxBouns", bet.getMaxBouns());
                db.insert("lotteryInfo", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public ArrayList<NumLotBetSchemeInfo> load(String lotType,String playType) {
        // Returns null when the store isn't open or lotType is blank. A valid query that matches
        // nothing returns an empty list.
        if (dbHelper == null || CommonUtils.isBlank(lotType)) {
            return null;
        }

        ArrayList<NumLotBetSchemeInfo> betSchemes = new ArrayList<NumLotBetSchemeInfo>();
        Cursor cursor = null;
        // A blank playType selects every play type of the lot; otherwise both columns must match.
        if(CommonUtils.isBlank(playType)){
            cursor = db.query("lotteryInfo", new String[]{"selectedValueMap,lotType,playType,playTypeName,showContent,postContent,betCount,minBouns,maxBouns"},
                    "lotType=?",new String[]{lotType}, null, null,null, null);
        }else{
            cursor = db.query("lotteryInfo", new String[]{"selectedValueMap,lotType,playType,playTypeName,showContent,postContent,betCount,minBouns,maxBouns"},
                    "lotType=? and playType=?",
                    new String[]{lotType,playType}, null, null,null, null);
        }

        try {
            while (cursor.moveToNext()) {
                NumLotBetSchemeInfo betScheme = new NumLotBetSchemeInfo();
                betScheme.setSelectedValueMap(parseSelectedValueMap(cursor.getString(cursor.getColumnIndex("selectedValueMap"))));
                betScheme.setLotType(cursor.getString(cursor.getColumnIndex("lotType")));
                betScheme.setPlayType(cursor.getString(cursor.getColumnIndex("playType")));
                betScheme.setPlayTypeName(cursor.getString(cursor.getColumnIndex("playTypeName")));
                betScheme.setShowContent(cursor.getString(cursor.getColumnIndex("showContent")));
                betScheme.setPostContent(cursor.getString(cursor.getColumnIndex("postContent")));
                betScheme.setBetCount(cursor.getInt(cursor.getColumnIndex("betCount")));
                betScheme.setMinBouns(cursor.getInt(cursor.getColumnIndex("minBouns")));
                betScheme.setMaxBouns(cursor.getInt(cursor.getColumnIndex("maxBouns")));

                betSchemes.add(betScheme);
            }
        } finally {
            // The cursor is closed even if reading a row throws.
            cursor.close();
        }
        return betSchemes;
    }

    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, Vector<String>> parseSelectedValueMap(String mapStr) {
        HashMap<Integer, Vector<String>> selectedValueMap = new HashMap<Integer, Vector<String>>();
        // 0=[0]}
        if(CommonUtils.isBlank(mapStr)){
            selectedValueMap = null;
        }else {
            DebugLog.logInfo("********----*******"+mapStr);
            // Worked example: "{0=[1, 2], 1=[3]}" loses its braces, then splitting on "]," gives
            // "0=[1, 2" and " 1=[3]". Each piece is split at "=", its brackets are removed, and
            // the values are split on "," and trimmed, which yields 0→[1, 2] and 1→[3].
            mapStr = mapStr.replaceAll("\\{", "");
            mapStr = mapStr.replaceAll("\\}", "");
            String[] mapDataArrays = mapStr.split("],");
            for (int i = 0; i < mapDataArrays.length; i++) {
                String mapData = mapDataArrays[i];
                //0=[0]
                String[] mapDataArray = mapData.split("\\=");
                String mapValueStr = "";
                if(mapDataArray.length > 1) mapValueStr = mapDataArray[1];
                mapValueStr = mapValueStr.replaceAll("\\[", "");
                mapValueStr = mapValueStr.replaceAll("\\]", "");
                String[] mapValueArray = mapValueStr.split(",");
                Vector<String> selectedValue = new Vector<String>();
                for (int j = 0; j < mapValueArray.length; j++) {
                    selectedValue.add(mapValueArray[j].trim());
                }
                // The key text is trimmed before Integer.valueOf, because every piece after the
                // first starts with the space left by ", ".
                selectedValueMap.put(Integer.valueOf(mapDataArray[0].trim()), selectedValue);
            }
        }
        return selectedValueMap;
    }

    /**
     * Deletes every row of the given lot type, whatever its play type. It does nothing before
     * open.
     */
    public void removeByLotType(String lotType) {
        if (dbHelper == null) {
            return;
        }
        db.delete("lotteryInfo",
                "lotType=?", new String[]{lotType});
    }

    /**
     * Closes the database handle; open must be called again before further use.
     */
    public void close() {
        db.close();
    }
}
