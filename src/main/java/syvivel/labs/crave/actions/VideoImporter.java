/*
 * Imports a video, either from a chooser or camera result or by downloading a URL, and reports to
 * a StatsCallback listener. setOptions records the slot position and multi-select mode before the
 * result arrives. onActivityResult gets the file through CameraIntentHelper and measures its
 * duration. It then calls onVideoSelected or onMultiVideoSelected with that position, or
 * onImportError with a code. Each path that reaches a non-null listener resets the options to
 * single select at position 0.
 */
package syvivel.labs.crave.actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import syvivel.labs.crave.listeners2.StatsCallback;
import syvivel.labs.crave.util.CameraIntentHelper;
import syvivel.labs.crave.util.CraveLog;
import syvivel.labs.crave.util.VideoUtils;

public class VideoImporter
{
  private Context context;
  private CameraIntentHelper fileChooser;
  private StatsCallback listener;
  private boolean multiSelect;
  private int position;
  
  public VideoImporter(Context context)
  {
    this.context = context;
    this.fileChooser = new CameraIntentHelper(context);
  }
  
  /**
   * Same hh:mm:ss formatting as ShareController.formatTime, e.g. 59 gives "00:00:59" and 600 gives
   * "00:10:00".
   */
  public String formatTime(int totalSeconds)
  {
    String hours = Integer.toString(totalSeconds / 3600);
    String minutes = Integer.toString(totalSeconds / 60 - 60 * Integer.valueOf(hours).intValue());
    String seconds = Integer.toString(totalSeconds - totalSeconds / 60 * 60);
    if (minutes.length() < 2) {
      minutes = "0" + minutes;
    }
    if (seconds.length() < 2) {
      seconds = "0" + seconds;
    }
    if (hours.length() < 2) {
      hours = "0" + hours;
    }
    return hours + ":" + minutes + ":" + seconds;
  }
  
  /*
   * Downloads the video at the given URL into the cache directory and returns the file path,
   * the server's error message for a non-200 response, or null on failure.
   */
  public String downloadVideo(Context context, String url)
  {
    HttpURLConnection connection = null;
    OutputStream output = null;
    InputStream input = null;
    try
    {
      try
      {
        connection = (HttpURLConnection)new URL(url).openConnection();
        connection.connect();
        // The message is returned before any file is created, and the finally block still
        // disconnects.
        if (connection.getResponseCode() != 200) {
          return "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();
        }
        input = connection.getInputStream();
        // The file name comes from the URL's hashCode with '-' replaced by '_', so the same URL
        // always maps to the same cache file, which a new download overwrites. E.g. a hash of -123
        // becomes "_123.mp4".
        String fileName = String.valueOf(url.hashCode()).replace("-", "_") + ".mp4";
        String filePath = context.getCacheDir().getAbsolutePath() + "/" + fileName;
        output = new FileOutputStream(filePath);
        byte[] buffer = new byte[4096];
        // Copies 4 KB at a time until read returns -1 at the end of the stream.
        for (;;)
        {
          int count = input.read(buffer);
          if (count == -1) {
            break;
          }
          output.write(buffer, 0, count);
        }
        return filePath;
      }
      finally
      {
        try
        {
          if (output != null) {
            output.close();
          }
          if (input != null) {
            input.close();
          }
        }
        catch (IOException e)
        {
          // A failure while closing reports code 13, yet the path computed above is still
          // returned.
          if (this.listener != null) {
            this.listener.onImportError(13);
          }
        }
        if (connection != null) {
          connection.disconnect();
        }
      }
    }
    catch (Exception e)
    {
      // Any failure while opening, reading or writing is logged and reported as code 13, and the
      // method returns null. The finally block has already closed the streams and the connection.
      CraveLog.logException(e);
      if (this.listener != null) {
        this.listener.onImportError(13);
      }
      return null;
    }
  }
  
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Only request codes 20 and 30 are accepted. Any other code, a result that is not RESULT_OK,
    // or missing data reports error 12.
    if (((requestCode == 20) || (requestCode == 30)) && (resultCode == Activity.RESULT_OK) && (data != null))
    {
      File videoFile = this.fileChooser.getFileFromResult(data);
      if (videoFile != null)
      {
        if (this.listener != null)
        {
          double duration = VideoUtils.getVideoDuration(this.context, videoFile);
          // A duration below 1.0 from getVideoDuration is rejected with code 11.
          if (duration < 1.0D)
          {
            this.listener.onImportError(11);
            this.multiSelect = false;
            this.position = 0;
            return;
          }
          if (this.multiSelect)
          {
            this.listener.onMultiVideoSelected(videoFile.getPath(), duration, this.position);
            this.multiSelect = false;
            this.position = 0;
            return;
          }
          this.listener.onVideoSelected(videoFile.getPath(), duration, this.position);
          this.multiSelect = false;
          this.position = 0;
        }
        return;
      }
      // Code 12 also covers a result whose file could not be resolved.
      if (this.listener != null)
      {
        this.listener.onImportError(12);
        this.multiSelect = false;
        this.position = 0;
      }
      return;
    }
    if (this.listener != null)
    {
      this.listener.onImportError(12);
      this.multiSelect = false;
      this.position = 0;
    }
  }
  
  public void setListener(StatsCallback listener)
  {
    this.listener = listener;
  }
  
  /**
   * Must be called before each import, because onActivityResult resets both fields after
   * reporting.
   */
  public void setOptions(int position, boolean multiSelect)
  {
    this.position = position;
    this.multiSelect = multiSelect;
  }
}
