package com.ss.android.socialbase.downloader.notification;

import android.app.Notification;

/**
 * Stand-in for the downloader's notification manager: prints each notification that it is given,
 * with its download id and status.
 */
public class DownloadNotificationManager {
    private static final DownloadNotificationManager sInstance = new DownloadNotificationManager();

    public static DownloadNotificationManager getInstance() {
        return sInstance;
    }

    public void showNotification(int id, int status, Notification notification) {
        System.out.println("showNotification: id=" + id + " status=" + status + " " + notification);
    }
}
