/*
 * Stores DownloadRecord entries in shared preferences as one JSON array under a single key,
 * mirrored in a static map keyed by raw URL. The public methods are synchronized on the class.
 * Each one loads the map from storage on first use and writes the whole map back after every
 * change. putRecord can trim the map to the newest RECORD_LIMITS records.
 */
package com.dorvevex.sdk.download;

import android.text.TextUtils;

import com.dorvevex.sdk.core.XMFacade;
import com.xyz.sdk.e.common.ISPUtils;
import com.xyz.sdk.e.components.CM;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DownloadRecordStore {
  private static ISPUtils spUtils = CM.use(ISPUtils.class);
  private static final String RECORD_KEY = "local_download_record";
  private static Map<String, DownloadRecord> records;
  /**
   * Number of newest records that trimRecords keeps.
   */
  static final int RECORD_LIMITS = 8;

  private static void loadRecords() {
    // Loads at most once per process; it is called only from the synchronized methods, which guard
    // the static map.
    if (records != null) {
      return;
    }
    // Created before reading, so a missing or unparsable preference still leaves an empty map and
    // is not read again.
    records = new HashMap<>();
    String json =
        spUtils.getString(
            XMFacade.getInstance().getContext(),
            RECORD_KEY,
            null
        );
    if (json == null) {
      return;
    }
    try {
      JSONArray array = new JSONArray(json);
      final int size = array.length();
      for (int i = 0; i < size; i++) {
        JSONObject jo = array.optJSONObject(i);
        String raw = jo.optString("rawUrl");
        // Entries without a raw URL are dropped because it is the map key. Any exception, such as
        // an element that is not an object, ends the loop but keeps the records read so far.
        if (TextUtils.isEmpty(raw)) {
          continue;
        }
        DownloadRecord record = new DownloadRecord();
        record.setRawUrl(raw);
        record.setTotalBytes(jo.optLong("totalBytes"));
        record.setCurrentBytes(jo.optLong("currentBytes"));
        record.setPath(jo.optString("path"));
        record.timestamp = jo.optLong("ts");
        records.put(raw, record);
      }
    } catch (Exception ig) {
    }
  }

  /**
   * 放置（添加/更新）一个记录到存档
   *
   * @param record {@link DownloadRecord}
   */
  public static synchronized void putRecord(DownloadRecord record) {
    loadRecords();
    // Each put stamps the record with the current time, which decides what trimming keeps.
    record.timestamp = System.currentTimeMillis();
    if (!records.containsKey(record.getRawUrl())) {
      records.put(record.getRawUrl(), record);
    } else if (records.size() > RECORD_LIMITS) {
      trimRecords();
    }
    persistRecords();
  }

  public static synchronized void removeRecord(String rawUrl) {
    loadRecords();
    records.remove(rawUrl);
    persistRecords();
  }

  public static synchronized DownloadRecord getRecord(String rawUrl) {
    loadRecords();
    return records.get(rawUrl);
  }

  private static void persistRecords() {
    // Nothing to write before a load; exceptions while building or saving are ignored.
    if (records == null) {
      return;
    }
    try {
      JSONArray array = new JSONArray();
      for (Map.Entry<String, DownloadRecord> en : records.entrySet()) {
        DownloadRecord record = en.getValue();
        JSONObject jo = new JSONObject();
        jo.put("rawUrl", record.getRawUrl());
        jo.put("totalBytes", record.getTotalBytes());
        jo.put("currentBytes", record.getCurrentBytes());
        jo.put("path", record.getPath());
        jo.put("ts", record.timestamp);
        array.put(jo);
      }
      spUtils.putString(
          XMFacade.getInstance().getContext(),
          RECORD_KEY,
          array.toString()
      );
    } catch (Exception ig) {

    }
  }

  private static void trimRecords() {
    if (records == null) {
      return;
    }
    Iterator<Map.Entry<String, DownloadRecord>> i = records.entrySet().iterator();
    List<DownloadRecord> list = new ArrayList<>(records.size());
    while (i.hasNext()) {
      list.add(i.next().getValue());
    }
    Collections.sort(list);
    // After the newest-first sort, entries from the end down to index RECORD_LIMITS are removed.
    // Example: with 10 records, indices 9 and 8 go, keeping the 8 newest.
    for (int s = list.size() - 1; s > RECORD_LIMITS - 1; s--) { //随着降序排列，表头是越近时间的
      records.remove(list.get(s).getRawUrl());
    }
  }
}
