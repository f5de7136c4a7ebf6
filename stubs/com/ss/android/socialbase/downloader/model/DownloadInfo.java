package com.ss.android.socialbase.downloader.model;

/**
 * Stand-in for the downloader's record of one download: its id and title.
 */
public class DownloadInfo {
    private final int id;
    private final String title;

    public DownloadInfo(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
