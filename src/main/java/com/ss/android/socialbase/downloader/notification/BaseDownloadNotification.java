/*
 * Holds per-download notification state: id, title, byte counts, status, an update counter and a
 * finished flag. A subclass turns that state into an Android Notification. setStatus and
 * setProgress are the two ways status changes, and each calls the abstract onStatusChanged so the
 * subclass can rebuild its notification. show then passes the built notification to
 * DownloadNotificationManager, keyed by download id together with the current status. bindInfo can
 * replace the id and title given at construction.
 */
package com.ss.android.socialbase.downloader.notification;

import android.app.Notification;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public abstract class BaseDownloadNotification {
   protected Notification notification;
   private long totalSize;
   private boolean finished = false;
   private int downloadId;
   private int status = 0;
   private String title;
   private int updateCount;
   private long startTime;
   private long completedSize;

   public BaseDownloadNotification(int downloadId, String title) {
      this.downloadId = downloadId;
      this.title = title;
   }

   /**
    * A null info leaves the id and title from the constructor in place.
    */
   public void bindInfo(DownloadInfo info) {
      if (info != null) {
         this.downloadId = info.getId();
         this.title = info.getTitle();
      }
   }

   public int getDownloadId() {
      return this.downloadId;
   }

   public long getCompletedSize() {
      return this.completedSize;
   }

   public void setCompletedSize(long completedSize) {
      this.completedSize = completedSize;
   }

   public long getTotalSize() {
      return this.totalSize;
   }

   public void setTotalSize(long totalSize) {
      this.totalSize = totalSize;
   }

   public String getTitle() {
      return this.title;
   }

   public int getStatus() {
      return this.status;
   }

   public void setStatus(int status, BaseException exception, boolean anotherCompleted) {
      this.setStatus(status, exception, anotherCompleted, false);
   }

   /**
    * The callback fires only when the status really changes, unless notifyCurStatus forces a
    * repeat. For example, calling with status 2 twice gives one callback, unless the second call
    * passes true. The field is written before the callback, so the subclass sees the new value
    * through getStatus.
    */
   public void setStatus(int status, BaseException exception, boolean anotherCompleted, boolean notifyCurStatus) {
      if (notifyCurStatus || this.status != status) {
         this.status = status;
         this.onStatusChanged(exception, anotherCompleted);
      }

   }

   /**
    * The start time is taken on the first call and then kept. Zero marks it as not yet read.
    */
   public long getStartTime() {
      if (this.startTime == 0L) {
         this.startTime = System.currentTimeMillis();
      }

      return this.startTime;
   }

   /**
    * Sets status 4 and calls onStatusChanged every time, without the same-status check that
    * setStatus uses. Each progress update therefore triggers a rebuild.
    */
   public void setProgress(long completedSize, long totalSize) {
      this.completedSize = completedSize;
      this.totalSize = totalSize;
      this.status = 4;
      this.onStatusChanged(null, false);
   }

   public abstract void onStatusChanged(BaseException exception, boolean anotherCompleted);

   /**
    * Nothing is shown while downloadId is 0 or notification is null. The current status goes to
    * the manager along with the id.
    */
   public void show(Notification notification) {
      if (this.downloadId != 0 && notification != null) {
         DownloadNotificationManager.getInstance().showNotification(this.downloadId, this.status, notification);
      }
   }

   public synchronized void incrementUpdateCount() {
      ++this.updateCount;
   }

   public int getUpdateCount() {
      return this.updateCount;
   }

   public boolean isFinished() {
      return this.finished;
   }

   protected void setFinished(boolean finished) {
      this.finished = finished;
   }
}
