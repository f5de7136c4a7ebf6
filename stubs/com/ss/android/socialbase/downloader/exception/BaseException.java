package com.ss.android.socialbase.downloader.exception;

/**
 * Stand-in for the downloader's error type, which BaseDownloadNotification hands on.
 */
public class BaseException extends Exception {
    public BaseException(String message) {
        super(message);
    }
}
