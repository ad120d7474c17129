package com.google.mlkit.genai.common

/** ML Kit Generative AI Downloading Status */
public sealed class DownloadStatus {
  /**
   * Represents the status of a download attempt.
   *
   * Emitted when downloading starts. The [bytesToDownload] indicates the total number of bytes
   * expected to be downloaded.
   *
   * @property bytesToDownload The total number of bytes expected to be downloaded.
   */
  public data class DownloadStarted(public val bytesToDownload: Long) : DownloadStatus()

  /**
   * Represents an intermediate status update during a download.
   *
   * The [totalBytesDownloaded] indicates the total number of bytes downloaded so far.
   *
   * @property totalBytesDownloaded The total number of bytes downloaded so far.
   */
  public data class DownloadProgress(public val totalBytesDownloaded: Long) : DownloadStatus()

  /** Represents a terminal status indicating that the download operation has completed. */
  public object DownloadCompleted : DownloadStatus()

  /**
   * Represents a terminal status indicating that the download operation has failed.
   *
   * @property e The exception that caused the download to fail.
   */
  public data class DownloadFailed(public val e: GenAiException) : DownloadStatus()
}
