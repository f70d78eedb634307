/*
 * Opens the local SQLite file that caches messages, with a single table. Each row keeps its own
 * row id, the server message id, uuid, conversation id and time, plus the whole message as JSON.
 * Any version change drops the table and builds it again, so every stored message is lost.
 */
package cn.zenrorel.imlib.model.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String CACHE_DATABASE_NAME = ("msg") + ".sqlite";
    /**
     * Raising this makes onUpgrade run, which deletes all cached rows.
     */
    private static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, CACHE_DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        MessageTable.creatTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        MessageTable.upgradeTable(db);
        // The table was just dropped, so it must be rebuilt here or later queries would fail.
        onCreate(db);
    }

    public static class MessageTable {
        public static final String TABLE_NAME = "massage_table";
        public static final String _ID = "_id";
        public static final String MSG_ID = "msgid";
        public static final String MSG_CID = "cid";

        /**
         * Readers rebuild a message only from this JSON column. The other columns are used for
         * filtering, ordering and row lookup.
         */
        public static final String MSG_INFO = "info";
        public static final String MSG_UUID = "uuid";
        public static final String MSG_TIME = "time";

        private static void creatTable(SQLiteDatabase db) {
            String sqlCreateTable = "CREATE TABLE IF NOT EXISTS "
                    + TABLE_NAME
                    + "(_id INTEGER PRIMARY KEY autoincrement,"
                    + MSG_ID + " INTEGER DEFAULT 0,"
                    + MSG_UUID + " TEXT NOT NULL,"
                    + MSG_CID + " INTEGER DEFAULT 0,"
                    + MSG_TIME + " INTEGER DEFAULT 0,"
                    + MSG_INFO + " TEXT NOT NULL"
                    + ")";
            db.execSQL(sqlCreateTable);
        }

        private static void upgradeTable(SQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        }
    }
}
