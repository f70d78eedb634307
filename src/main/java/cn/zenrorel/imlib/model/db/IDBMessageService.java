/*
 * Message store backed by SQLite, with an in-memory cache for each conversation. A conversation's
 * list is loaded lazily, ten rows at a time, newest first. It is kept sorted and grows as older
 * pages are asked for, while indexMap tracks the next page to read. Inserting a message adds it to
 * the cache and writes a row, and the returned row id is kept in _ID. Later updates use that _ID
 * to rewrite the row's JSON. The cache methods lock on the instance, but the database handle is
 * static, so each new instance replaces it for all of them.
 */
package cn.zenrorel.imlib.model.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.zenrorel.imlib.GSONUtil;
import cn.zenrorel.imlib.bean.ImMessage;
import cn.zenrorel.imlib.model.MessageService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IDBMessageService implements MessageService {
    /**
     * Each constructor call overwrites this handle for every instance.
     */
    private static SQLiteDatabase _msgDB;
    public static final int PAGE_SIZE = 20;

   /**
    * Maps a cid to its cached, sorted messages. Callers get the same list objects, so any change
    * they make shows in the cache.
    */
   Map<Long,List<ImMessage>> cacheMap = new HashMap<Long,List<ImMessage>>();
   /**
    * Maps a cid to the next page index to read. Each path that fills cacheMap also sets this, so
    * the unboxing in queryList(cid, msgId) finds a value.
    */
   Map<Long,Integer> indexMap = new HashMap<>();

    public IDBMessageService(Context context) {
        DatabaseHelper helper = new DatabaseHelper(context);
        _msgDB = helper.getWritableDatabase();
    }

    /**
     * Returns null until the conversation has been loaded; callers use that to start the first
     * load.
     */
    public synchronized List<ImMessage> getMessages(long cid){
        return cacheMap.get(cid);
    }

    @Override
    public synchronized List<ImMessage> queryList(long cid) {
        // Only the first call hits the database. Later calls return the cached list even if it
        // holds just one page.
        List<ImMessage> messages = getMessages(cid);
        if(messages == null){
            indexMap.put(cid, 0);
            messages = query(cid, 0);
            cacheMap.put(cid, messages);
        }
        return messages;
    }

    @Override
    public synchronized boolean queryList(long cid,long msgId) {
        List<ImMessage> messages = getMessages(cid);
        boolean hasMore = false;
        if(messages == null){
            indexMap.put(cid, 0);
            messages = query(cid, 0);
            cacheMap.put(cid, messages);
            hasMore = true;
        }else{
            List<ImMessage> queryList = query(cid, indexMap.get(cid));
            if(!queryList.isEmpty()) {
                // Rows already cached are skipped, and the merged list is re-sorted after this append.
                for(ImMessage m : queryList){
                    // Duplicate checks rely on ImMessage.equals, so a row already cached is not
                    // added again.
                    if(!messages.contains(m)){
                        messages.add(m);
                    }
                }
                Collections.sort(messages);
                hasMore = true;
            }
        }
        return hasMore;
    }

    @Override
    public ImMessage query(long cid, long msgId) {
        return null;
    }

    @Override
    public synchronized void insertConversation(ImMessage imMessage) {
        List<ImMessage> messages = getMessages(imMessage.cid);

        // The first insert for a conversation loads page 0 first, so the new message joins the
        // existing history.
        if(messages == null){
            messages = query(imMessage.getCid(),0);
            indexMap.put(imMessage.getCid(),0);
            cacheMap.put(imMessage.getCid(),messages);

        }
        // A new message is appended and saved. A known one only has its sendStatus copied into
        // every equal cached entry, and those rows are rewritten.
        if(!messages.contains(imMessage)){
            messages.add(imMessage);
            int id = saveMessage(imMessage);
            // The new row id ties the cached object to its row for updateMessage.
            imMessage._ID = id;
        }else{
            for(int i = 0;i <messages.size();i ++){
                ImMessage msg = messages.get(i);
                if(msg.equals(imMessage)){
                    msg.sendStatus = imMessage.sendStatus;
                    updateMessage(msg);
                }
            }

        }

        try {

            Log.v("imdev","insertConversation thread = "+Thread.currentThread().getName());
            // A failed sort is only printed; the list is left unsorted.
            Collections.sort(messages);
        }catch (Exception e){
            e.printStackTrace();

        }
    }

    @Override
    public void deleteConversation(long cid,long msgId) {
       //TODO 暂时不实现
    }

    @Override
    public synchronized void updateConversation(ImMessage imMessage) {


        // Searches the cache of every conversation, not only imMessage.cid. A message that is not
        // cached gets no database update.
        Set<Long> keyset = cacheMap.keySet();
        for(Long key : keyset){
            List<ImMessage> messages = getMessages(key);
            if(messages != null){
                for(int i = 0;i < messages.size();i ++){
                    ImMessage msg = messages.get(i);
                    if(msg.equals(imMessage)){
                        msg.sendStatus = imMessage.sendStatus;
                        msg.id = imMessage.id;
                        updateMessage(msg);
                    }
                }
            }

        }

    }

    @Override
    public boolean resetAllsendingMessage() {
        return false;
    }

    public List<ImMessage> query(long cid, int index){
        // Index 0 gives pageSize 10 and LIMIT 0, 10. Index 2 gives pageSize 30 and LIMIT 20, 10,
        // the third-newest block of ten.
        int pageSize = (index+1)*10;
        List<ImMessage> messages = new ArrayList<>();
        // LIMIT offset, count: one page of 10 rows
        Cursor c = _msgDB.rawQuery("SELECT * from "
                + DatabaseHelper.MessageTable.TABLE_NAME
                + " where " + DatabaseHelper.MessageTable.MSG_CID + " = " + cid
                + " ORDER BY " + DatabaseHelper.MessageTable.MSG_TIME + " DESC " + "LIMIT " + (pageSize - 10) + ", " + 10, null);
        while (c.moveToNext()) {
            ImMessage entity = initMessage(c);
            messages.add(entity);
        };
        c.close();
        // Rows arrive newest first and are re-sorted into ImMessage's natural order.
        Collections.sort(messages);

        // The page index moves forward only when rows were found, so an empty page is read again
        // at the same index next time.
        if(!messages.isEmpty()){
            indexMap.put(cid,index+1);
        }
        Log.v("imdev","queryList thread = "+Thread.currentThread().getName());
    return messages;
    }



  public int saveMessage(ImMessage msg){
        // The JSON is written before _ID is assigned. That is harmless because initMessage always
        // replaces _ID with the row's _id.
        _msgDB.execSQL("insert into " + DatabaseHelper.MessageTable.TABLE_NAME
                        + " (" + DatabaseHelper.MessageTable.MSG_ID + "," + DatabaseHelper.MessageTable.MSG_UUID + "," + DatabaseHelper.MessageTable.MSG_CID + "," + DatabaseHelper.MessageTable.MSG_TIME + "," + DatabaseHelper.MessageTable.MSG_INFO + ") "
                        + "values(?,?,?,?,?)",
                new Object[]{msg.id, msg.uuid, msg.cid, msg.getTimestamp(), GSONUtil.toJsonString(msg)});

        // last_insert_rowid on this connection gives the _id of the row just inserted, read as an
        // int.
        Cursor c = _msgDB.rawQuery("SELECT last_insert_rowid()",null);
        c.moveToFirst();
        int id = c.getInt(0);
        c.close();
        return id;
    }


    public void updateMessage(ImMessage msg){
        ContentValues cv = new ContentValues();
        cv.put(DatabaseHelper.MessageTable.MSG_INFO, GSONUtil.toJsonString(msg));
        // Only the info column is rewritten; the msgid and time columns keep the values from the
        // insert.
        String where = DatabaseHelper.MessageTable._ID + " = " + msg._ID;
        _msgDB.update(DatabaseHelper.MessageTable.TABLE_NAME, cv, where, null);
    }

    public ImMessage initMessage(Cursor c){
        int _id = 0;
        if (c.getColumnIndex(DatabaseHelper.MessageTable._ID) != -1) {
            _id = c.getInt(c.getColumnIndex(DatabaseHelper.MessageTable._ID));
        }
        String s = "{}";
        // If the info column is missing, the fallback "{}" yields an empty message that still gets
        // its _id.
        if (c.getColumnIndex(DatabaseHelper.MessageTable.MSG_INFO) != -1) {
            s = c.getString(c.getColumnIndex(DatabaseHelper.MessageTable.MSG_INFO));
        }

        ImMessage message = GSONUtil.buildGson().fromJson(s,ImMessage.class);
        message._ID = _id;
        return message;
    }
}
