/*
 * Drives the material screens end to end under Robolectric. In the first test, a signed-in user
 * opens a hot material and forwards it, and the forward count rises. The same user then uploads a
 * new material and deletes it from their own list. The second test walks the upload checks in
 * order, then backs out and keeps a draft that a fresh upload screen restores. The helpers build
 * the upload screen from a product's extras, answer its picker request with generated PNG files
 * and type into its fields, while tapping, following and waiting are inherited.
 */
package com.zalrira.qinjiajia.activity;

import static com.zalrira.qinjiajia.activity.CommodityDetailTest.popup;
import static com.zalrira.qinjiajia.activity.CommodityDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.zalrira.qinjiajia.AppTest;
import com.zalrira.qinjiajia.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The material library that the host opens: browse, forward, upload, find and delete one's own. */
public class MaterialLibraryActivityTest extends AppTest {

    /** The upload screen as a product's material list opens it. */
    private static ActivityController<UploadMaterialActivity> upload() {
        // Every upload screen here is built with the same product extras, and setup() runs the
        // lifecycle through resume so its buttons can be tapped at once.
        Intent intent = new Intent().putExtra("in_string", "101").putExtra("in_string3", "赣南脐橙").putExtra("in_type", "¥29.90");
        return Robolectric.buildActivity(UploadMaterialActivity.class, intent).setup();
    }

    /** Picks n pictures from the gallery (the Matisse stand-in asks the system's picker). */
    private static void pickPictures(UploadMaterialActivity upload, int n) throws IOException {
        // Tapping the upload button starts the picker for a result, and that started intent is
        // taken back so the result can be answered against the same request.
        tap(upload.findViewById(R.id.upload_material_btn));
        Intent toPicker = shadowOf(upload).getNextStartedActivityForResult().intent;
        ClipData picked = null;
        for (int i = 0; i < n; i++) {
            // Each picture is a real 40×30 PNG written to the app's cache directory so its file
            // URI can be opened; names restart at photo0 on every call, so a later call overwrites
            // earlier files.
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ClipData.Item item = new ClipData.Item(Uri.fromFile(file));
            // The first item creates the ClipData with a PNG MIME type and later items are
            // appended, so n = 3 gives three URIs; with n = 0 the clip stays null.
            if (picked == null) {
                picked = new ClipData("photos", new String[] {"image/png"}, item);
            } else {
                picked.addItem(item);
            }
        }
        Intent result = new Intent();
        result.setClipData(picked);
        // Pictures from separate calls add up on the screen: the draft test picks 2 and then 1 to
        // pass the three-picture check.
        shadowOf(upload).receiveResult(toPicker, Activity.RESULT_OK, result);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void forwardsAMaterialAndUploadsOneThatIsFoundAndDeleted() throws IOException {
        signIn("13800000001");
        MaterialLibraryActivity library = Robolectric.buildActivity(MaterialLibraryActivity.class).setup().get();
        RecyclerView hot = listWith(library, R.id.material_recycle, R.id.material_details_title, "赣南脐橙上新");
        tap(rowWith(hot, R.id.material_details_title, "赣南脐橙上新"));
        MaterialDetailsActivity detail = follow(library, MaterialDetailsActivity.class);
        // The count arrives after loading, so the test waits for 12 before forwarding; a second
        // detail built from the same intent loads again and shows 13, which shows the forward was
        // recorded.
        waitFor(() -> "12 已转发".equals(text(detail, R.id.material_details_forward)));
        tap(detail.findViewById(R.id.material_details_go_wx));
        tap(popup().findViewById(R.id.material_go_wx));
        MaterialDetailsActivity again = Robolectric.buildActivity(MaterialDetailsActivity.class, detail.getIntent()).setup().get();
        waitFor(() -> "13 已转发".equals(text(again, R.id.material_details_forward)));

        UploadMaterialActivity upload = upload().get();
        // Three pictures meet the minimum the draft test checks for.
        pickPictures(upload, 3);
        type(upload, R.id.material_title_edit, "脐橙开箱");
        type(upload, R.id.material_content_edit, "今天到货，个个饱满。");
        RecyclerView labels = upload.findViewById(R.id.label_recycle);
        // Labels load after the screen opens, so the row is waited for before its button is
        // tapped.
        waitFor(() -> rowWith(labels, R.id.item_search_btn, "产地直发") != null);
        tap(rowWith(labels, R.id.item_search_btn, "产地直发").findViewById(R.id.item_search_btn));
        tap(upload.findViewById(R.id.material_upload_btn));
        waitFor(() -> "上传素材成功".equals(lastToast()));
        MyMaterialsActivity mine = follow(upload, MyMaterialsActivity.class);
        waitFor(() -> rowWith(mine.findViewById(R.id.material_recycle), R.id.material_details_title, "脐橙开箱") != null);
        RecyclerView list = mine.findViewById(R.id.material_recycle);
        // The count of 2 includes the new upload, so this user already had one material.
        assertEquals("我的素材数量:2", text(mine, R.id.my_material_num));
        tap(rowWith(list, R.id.material_details_title, "脐橙开箱").findViewById(R.id.material_delete));
        waitFor(() -> "删除成功".equals(lastToast()));
        // The row is looked up again in the same list, so null means the adapter dropped it after
        // the delete.
        assertNull(rowWith(list, R.id.material_details_title, "脐橙开箱"));
    }

    /** Pictures, title, text and label are each needed; a draft left behind is offered again. */
    @Test
    public void uploadChecksAndTheDraft() throws IOException {
        signIn("13800000001");
        UploadMaterialActivity upload = upload().get();
        pickPictures(upload, 2);
        tap(upload.findViewById(R.id.material_upload_btn));
        // Each tap stops at the first missing field, in the order pictures, title, text, label,
        // and each field is filled only after its message has been seen.
        assertEquals("至少上传3张素材图片", lastToast());
        pickPictures(upload, 1);
        tap(upload.findViewById(R.id.material_upload_btn));
        assertEquals("请输入素材标题", lastToast());
        type(upload, R.id.material_title_edit, "脐橙开箱");
        tap(upload.findViewById(R.id.material_upload_btn));
        assertEquals("请输入素材文本", lastToast());
        type(upload, R.id.material_content_edit, "今天到货");
        tap(upload.findViewById(R.id.material_upload_btn));
        assertEquals("请输入素材标签", lastToast());

        // Backing out with fields filled raises a dialog and confirming keeps the draft; the new
        // upload screen then raises its own dialog, and confirming that refills title and text.
        upload.onBackPressed();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure));
        UploadMaterialActivity later = upload().get();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure));
        assertEquals("脐橙开箱", text(later, R.id.material_title_edit));
        assertEquals("今天到货", text(later, R.id.material_content_edit));
    }
}
