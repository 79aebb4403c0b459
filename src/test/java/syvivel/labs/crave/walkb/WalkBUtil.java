package syvivel.labs.crave.walkb;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.splay.jockiboijonna.R;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import syvivel.labs.crave.AuthSession;
import syvivel.labs.crave.Backend;
import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.LaunchApp;
import syvivel.labs.crave.activities.MainActivity;
import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.analytics.*;

public class WalkBUtil {
    static JSONObject as(AuthSession s, RequestBuilder r) throws Exception {
        AuthSession keep = CraveApplication.getSession();
        CraveApplication.saveSession(s);
        try { return Backend.send(r).getJSONObject("response"); } finally { if (keep != null) CraveApplication.saveSession(keep); }
    }
    static String id(JSONObject o) throws Exception { return o.getString("id"); }
    static String post(AuthSession s, String text, String mid) throws Exception {
        return as(s, ContentCreateRequest.create(text, mid, false)).getJSONObject("new_content_data").getJSONArray("item").getJSONObject(0).getString("id");
    }
    static String upload(AuthSession s, String type, File f) throws Exception {
        String url = as(s, UploadUrlRequest.create()).getString("upload_url");
        return as(s, FileUploadRequest.create(url, type, f, null)).getString("file_id");
    }
    static File png() throws Exception {
        File png = File.createTempFile("img", ".png");
        try (FileOutputStream o = new FileOutputStream(png)) { Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o); }
        return png;
    }
    static String photoPost(AuthSession s, String text) throws Exception {
        return post(s, text, id(as(s, MediaUploadPhotoRequest.create(upload(s, "photo", png()), "Photo title", 20, 20))));
    }
    static String textPost(AuthSession s, String text) throws Exception {
        return post(s, text, id(as(s, UploadTextRequest.create(text + " card", "#FF0000", "#FFFFFF", "medium"))));
    }
    static void print(View v) throws Exception {
        Method m = LaunchApp.class.getDeclaredMethod("print", View.class, String.class);
        m.setAccessible(true);
        m.invoke(new LaunchApp(), v, "  ");
    }
    static void idle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        Backend.until(() -> System.currentTimeMillis() > end);
    }
    static MainActivity main() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        idle(1500);
        return a;
    }
    static View streamPage(Activity a) {
        ViewPager p = a.findViewById(R.id.streamsPager);
        View cur = ((android.support.v4.app.FragmentStatePagerAdapter) p.getAdapter()).getItem(p.getCurrentItem()).getView();
        return cur;
    }
    static List<String> texts(View v, int... ids) {
        List<String> out = new ArrayList<>();
        collect(v, ids, out);
        return out;
    }
    private static void collect(View v, int[] ids, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        for (int id : ids) if (v.getId() == id && v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), ids, out);
    }
    static List<View> all(View v, int id) {
        List<View> out = new ArrayList<>();
        all(v, id, out);
        return out;
    }
    private static void all(View v, int id, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), id, out);
    }
    static String log() throws Exception {
        return new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(System.getProperty("backend.log"))));
    }
}
