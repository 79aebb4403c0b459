package syvivel.labs.crave.actions;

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
  
  public VideoImporter(Context paramContext)
  {
    this.context = paramContext;
    this.fileChooser = new CameraIntentHelper(paramContext);
  }
  
  /**
   * Formats seconds as two-digit "HH:MM:SS". For example, 3725 gives 01 (3725/3600), 02 (62-60)
   * and 05 (3725-3720), so "01:02:05". Hours above 99 keep all their digits.
   */
  public String formatTime(int paramInt)
  {
    String str1 = Integer.toString(paramInt / 3600);
    String str2 = Integer.toString(paramInt / 60 - 60 * Integer.valueOf(str1).intValue());
    String str3 = Integer.toString(paramInt - paramInt / 60 * 60);
    if (str2.length() < 2) {
      str2 = "0" + str2;
    }
    if (str3.length() < 2) {
      str3 = "0" + str3;
    }
    if (str1.length() < 2) {
      str1 = "0" + str1;
    }
    return str1 + ":" + str2 + ":" + str3;
  }
  
  /*
   * Downloads the video at the given URL into the cache directory and returns the file path,
   * the server's error message for a non-200 response, or null on failure.
   */
  public String downloadVideo(Context paramContext, String paramString)
  {
    HttpURLConnection localHttpURLConnection = null;
    OutputStream localOutputStream = null;
    InputStream localInputStream = null;
    try
    {
      try
      {
        localHttpURLConnection = (HttpURLConnection)new URL(paramString).openConnection();
        localHttpURLConnection.connect();
        if (localHttpURLConnection.getResponseCode() != 200) {
          return "Server returned HTTP " + localHttpURLConnection.getResponseCode() + " " + localHttpURLConnection.getResponseMessage();
        }
        localInputStream = localHttpURLConnection.getInputStream();
        // The file name comes from the URL's hash, with "-" replaced by "_" for negative hashes,
        // giving a name such as "_12345.mp4". The same URL always maps to the same cache file, and
        // writing it again overwrites it.
        String str1 = String.valueOf(paramString.hashCode()).replace("-", "_") + ".mp4";
        String str2 = paramContext.getCacheDir().getAbsolutePath() + "/" + str1;
        localOutputStream = new FileOutputStream(str2);
        byte[] arrayOfByte = new byte[4096];
        for (;;)
        {
          int i = localInputStream.read(arrayOfByte);
          if (i == -1) {
            break;
          }
          localOutputStream.write(arrayOfByte, 0, i);
        }
        return str2;
      }
      finally
      {
        // This runs on every return, including the non-200 one. A failed close reports error 13,
        // and the disconnect below still runs.
        try
        {
          if (localOutputStream != null) {
            localOutputStream.close();
          }
          if (localInputStream != null) {
            localInputStream.close();
          }
        }
        catch (IOException localIOException)
        {
          if (this.listener != null) {
            this.listener.onImportError(13);
          }
        }
        if (localHttpURLConnection != null) {
          localHttpURLConnection.disconnect();
        }
      }
    }
    catch (Exception localException)
    {
      // Failures from connect, read or write land here. They report error 13 and return null
      // instead of a path.
      CraveLog.logException(localException);
      if (this.listener != null) {
        this.listener.onImportError(13);
      }
      return null;
    }
  }
  
  /**
   * Only request codes 20 or 30 with result -1 (Activity.RESULT_OK) and a non-null intent are
   * accepted. Every path that reports to the listener resets multiSelect and position, so each
   * setOptions applies to one pick. With no listener, nothing is reported and the options stay as
   * set.
   */
  public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    if (((paramInt1 == 20) || (paramInt1 == 30)) && (paramInt2 == -1) && (paramIntent != null))
    {
      File localFile = this.fileChooser.getFileFromResult(paramIntent);
      if (localFile != null)
      {
        if (this.listener != null)
        {
          double d = VideoUtils.getVideoDuration(this.context, localFile);
          // Clips shorter than one second are rejected with error 11.
          if (d < 1.0D)
          {
            this.listener.onImportError(11);
            this.multiSelect = false;
            this.position = 0;
            return;
          }
          // multiSelect only decides which callback receives the pick. position goes to either
          // one.
          if (this.multiSelect)
          {
            this.listener.onMultiVideoSelected(localFile.getPath(), d, this.position);
            this.multiSelect = false;
            this.position = 0;
            return;
          }
          this.listener.onVideoSelected(localFile.getPath(), d, this.position);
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
      return;
    }
    if (this.listener != null)
    {
      this.listener.onImportError(12);
      this.multiSelect = false;
      this.position = 0;
    }
  }
  
  public void setListener(StatsCallback paramStatsCallback)
  {
    this.listener = paramStatsCallback;
  }
  
  /**
   * These options apply to the next result delivered to onActivityResult.
   */
  public void setOptions(int paramInt, boolean paramBoolean)
  {
    this.position = paramInt;
    this.multiSelect = paramBoolean;
  }
}
