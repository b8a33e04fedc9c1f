/*
 * Reads and writes the yzmg_page table, which maps an activity name, optionally with a fragment
 * name and index, to an autoincrement page id. findPageId returns -1 when nothing matches or the
 * query throws. savePage inserts only when that lookup gives -1.
 */
package app.ads;

import android.content.ContentValues;
import android.database.Cursor;

import com.dorrodor.bean.YzmgPageBean;
import com.dorrodor.util.LogUtils;

public final class PageDao extends DbTableAccess{

  private String pageTableName = "yzmg_page";

  /**
   * 查找page id
   *
   * @param pageBean 页面信息
   * @return page id
   */
  public final long findPageId(YzmgPageBean pageBean) {
    Cursor cursor = null;
    long page_id = -1;

    try {

      // With no fragment name the match is on activity name alone, so the first row for that
      // activity is returned, including one saved with a fragment.
      if (pageBean.getFragmentName() == null) {
        cursor =
            database.query(true, pageTableName, new String[] { "page_id" }, "acName = ?",
                new String[] { pageBean.getAcName() }, null, null, null, null);
      } else {
        cursor =
            database.query(true, pageTableName, new String[] { "page_id" },
                "acName = ? and fragmentName = ? and fragmentIndex = ?", new String[] {
                pageBean.getAcName(), pageBean.getFragmentName(),
                pageBean.getFragmentIndex() + ""
            }, null, null, null, null);
      }
      if (cursor.moveToNext()) {
        page_id = cursor.getInt(cursor.getColumnIndex("page_id"));
      }
      return page_id;
    } catch (Exception t) {
      t.printStackTrace();
      LogUtils.getNewInstance(this).dob("出现异常" + t.getMessage());
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }

    return -1;
  }

  public final boolean savePage(YzmgPageBean pageBean) {

    long id = findPageId(pageBean);
    if (id == -1) {
      ContentValues values = new ContentValues();
      values.put("acName", pageBean.getAcName());
      values.put("fragmentName", pageBean.getFragmentName());
      values.put("fragmentIndex", pageBean.getFragmentIndex());
      id = database.insert(pageTableName, null, values);
    } else if (id == 0) {
      id += 1;
    }
    return id >= 1;
  }
}
