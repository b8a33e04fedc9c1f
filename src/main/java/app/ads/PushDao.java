/*
 * Manages push messages in yzmg_push. deleteExpired removes read messages whose push_time plus
 * keepAliveTime lies before now. findByPushId and findUnread each load the earliest matching
 * message by push_time into a PushBean and mark it read. Both lookups run in a transaction, so the
 * read and the hasRead update commit together. An exception before setTransactionSuccessful rolls
 * the mark back.
 */
package app.ads;

import android.content.ContentValues;
import android.database.Cursor;

import com.dorrodor.newthree.PushBean;

public final class PushDao extends DbTableAccess{

  public String pushTableName = "yzmg_push";

  /**
   * 删除过期消息
   *
   * @return 影响的行数
   */
  public final long deleteExpired() {

    // push_time and keepAliveTime are added and compared with milliseconds, e.g. push_time 1000
    // with keepAliveTime 500 is deleted once the clock passes 1500.
    long currentTimeMillis = System.currentTimeMillis();
    long affectedRows = 0;
    try {
      // The current time is concatenated into the where clause while hasRead is bound as an
      // argument; unread messages are kept regardless of age.
      affectedRows = database.delete(pushTableName, "hasRead = ? and push_time + keepAliveTime <" + currentTimeMillis, new String[] { "1" });
    } catch (Exception e) {
      e.printStackTrace();
    }
    return affectedRows;
  }

  /**
   * 使用pushid查找push
   *
   * @param pushId 消息id
   * @return 消息bean
   */
  public final PushBean findByPushId(String pushId) {

    database.beginTransaction();
    PushBean pushBean = null;
    try {
      Cursor pushInfos =
          database.query(true, pushTableName, null, "pushId = ? ", new String[] { pushId }, null, null, "push_time ASC", null);

      if (pushInfos.moveToNext()) {

        pushBean = new PushBean();
        pushBean.messageId = pushInfos.getLong(pushInfos.getColumnIndex("messageId"));
        pushBean.pushId = pushInfos.getString(pushInfos.getColumnIndex("pushId"));
        pushBean.content = pushInfos.getString(pushInfos.getColumnIndex("content"));
        pushBean.link = pushInfos.getString(pushInfos.getColumnIndex("link"));
        pushBean.pushCreateTime = pushInfos.getLong(pushInfos.getColumnIndex("pushCreateTime"));
        pushBean.hasRead = pushInfos.getInt(pushInfos.getColumnIndex("hasRead"));
        pushBean.keepAliveTime = pushInfos.getLong(pushInfos.getColumnIndex("keepAliveTime"));
        pushBean.push_time = pushInfos.getLong(pushInfos.getColumnIndex("push_time"));
        pushBean.beer = pushInfos.getInt(pushInfos.getColumnIndex("beer"));
        pushBean.flash = pushInfos.getInt(pushInfos.getColumnIndex("flash"));
        pushBean.messageType = pushInfos.getInt(pushInfos.getColumnIndex("messageType"));
        pushBean.title = pushInfos.getString(pushInfos.getColumnIndex("title"));

        // The bean keeps the hasRead value read before the update, so a message found unread
        // reports 0 although its row is now 1.
        markAsRead(pushBean.messageId);

      }
      pushInfos.close();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }

    // Null when no row has this pushId.
    return pushBean;
  }

  /**
   * 读取未读消息
   *
   * @return 消息bean
   */
  public final PushBean findUnread() {
    database.beginTransaction();
    PushBean pushBean = null;
    try {
      Cursor pushInfos =
          database.query(true, pushTableName, null, "hasRead = ? ", new String[] { "0" }, null, null, "push_time ASC", null);

      if (pushInfos.moveToNext()) {

        pushBean = new PushBean();
        pushBean.messageId = pushInfos.getLong(pushInfos.getColumnIndex("messageId"));
        pushBean.pushId = pushInfos.getString(pushInfos.getColumnIndex("pushId"));
        pushBean.content = pushInfos.getString(pushInfos.getColumnIndex("content"));
        pushBean.link = pushInfos.getString(pushInfos.getColumnIndex("link"));
        pushBean.pushCreateTime = pushInfos.getLong(pushInfos.getColumnIndex("pushCreateTime"));
        pushBean.hasRead = pushInfos.getInt(pushInfos.getColumnIndex("hasRead"));
        pushBean.keepAliveTime = pushInfos.getLong(pushInfos.getColumnIndex("keepAliveTime"));
        pushBean.push_time = pushInfos.getLong(pushInfos.getColumnIndex("push_time"));
        pushBean.beer = pushInfos.getInt(pushInfos.getColumnIndex("beer"));
        pushBean.flash = pushInfos.getInt(pushInfos.getColumnIndex("flash"));
        pushBean.messageType = pushInfos.getInt(pushInfos.getColumnIndex("messageType"));
        pushBean.title = pushInfos.getString(pushInfos.getColumnIndex("title"));

        markAsRead(pushBean.messageId);

      }
      pushInfos.close();

      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
    // Null when no message is unread.
    return pushBean;
  }

  /**
   * 标记该消息为已读
   *
   * @param messageId 消息id
   * @return 是否成功
   */
  private boolean markAsRead(long messageId) {

    ContentValues values = new ContentValues();
    values.put("hasRead", 1);
    // True when at least one row with this messageId was updated; both callers ignore the result.
    int update = database.update(pushTableName, values, "messageId = ?", new String[] { String.valueOf(messageId) });

    return update > 0;
  }
}
