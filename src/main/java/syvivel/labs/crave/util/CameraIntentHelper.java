/*
 * Builds intents that direct a capture to a new temporary JPEG in the shared pictures folder, and
 * maps a returned media URI back to a file. createCameraIntent and createImageSearchIntent each
 * create such a file and store its absolute path in photoPath. getPhotoPath returns that path, so
 * it must be read after one of those calls and before the next one replaces it. Both return null
 * when no file could be created.
 */
package syvivel.labs.crave.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.IOException;

import syvivel.labs.crave.activities.ImageSearchActivity;

public class CameraIntentHelper
{
    private Context context;

    private String photoPath;

    public CameraIntentHelper(Context context)
    {
        this.context = context;
    }

    /**
     * createTempFile inserts a unique part between the "camera" prefix and ".jpg", so repeated
     * calls yield distinct files. It throws IOException when the directory cannot be written.
     */
    private File createImageFile() throws IOException
    {
        String imageFileName = "camera";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    public Intent createCameraIntent()
    {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity is null when no installed app handles ACTION_IMAGE_CAPTURE; returning
        // null then lets the caller skip starting the intent.
        if (takePictureIntent.resolveActivity(context.getPackageManager()) != null)
        {
            File photoFile = null;

            try
            {
                photoFile = createImageFile();
            }
            catch (IOException ex)
            {
                Log.e("CameraUtils", "Error: ", ex);
            }

            if (photoFile != null)
            {
                photoPath = photoFile.getAbsolutePath();
                // EXTRA_OUTPUT makes the camera app write the full-size image into this file
                // instead of returning a thumbnail.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            }
            else
            {
                takePictureIntent = null;
            }
        }
        else
        {
            takePictureIntent = null;
        }

        return takePictureIntent;
    }

    /**
     * Resolves the result's content URI through the MediaStore DATA column to a file path. Returns
     * null for a null intent or when the query finds no row.
     */
    public File getFileFromResult(Intent data)
    {
        File imageFile = null;

        if (data != null)
        {
            Uri imageUri = data.getData();
            
            String[] filePath = {MediaStore.Images.Media.DATA};

            Cursor c = context.getContentResolver().query(imageUri, filePath, null, null, null);
            try
            {
                if (c.moveToFirst())
                {
                    int columnIndex = c.getColumnIndex(filePath[0]);
                    String fileUri = c.getString(columnIndex);

                    imageFile = new File(fileUri);
                }
            }
            finally
            {
                // Closing in finally releases the cursor even when reading the column throws.
                c.close();
            }
        }

        return imageFile;
    }

    public Intent createImageSearchIntent()
    {
        File imageFile = null;
        Intent takePictureIntent = null;
        
        try
        {
            imageFile = createImageFile();
        }
        catch (IOException ex)
        {
            Log.e("CameraUtils", "Error: ", ex);
        }

        if (imageFile != null)
        {
            photoPath = imageFile.getAbsolutePath();
            takePictureIntent = ImageSearchActivity.createIntent(context, photoPath);
        }


        return takePictureIntent;
    }

    public String getPhotoPath()
    {
        return photoPath;
    }
}
