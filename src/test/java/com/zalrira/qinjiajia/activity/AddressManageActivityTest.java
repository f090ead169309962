/*
 * Walks a signed-in user to the address list and drives it through small helpers that build on
 * each other. openList builds the list from the intent its opener started and waits for a loaded
 * row. fillNew and pickRegion fill the add form, and save waits for the form to finish before
 * pausing and resuming the list so that it reloads. pickNew chains these for screens that open the
 * list to pick an address, handing the pick back as that screen's result. The tests check the
 * saved state by opening the list again.
 */
package com.zalrira.qinjiajia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrira.qinjiajia.AppTest;
import com.zalrira.qinjiajia.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** The delivery addresses, from the settings: listed, added, edited, made the default and deleted. */
public class AddressManageActivityTest extends AppTest {

    /** The settings screen, from the Mine tab of the user signed in with this phone. */
    private static SettingActivity settingsOf(String phone) {
        // The settings screen is reached from the main activity in two taps, through the Mine tab.
        MainActivity main = signIn(phone);
        tap(main.findViewById(R.id.main_me));
        tap(main.findViewById(R.id.mine_setting));
        return follow(main, SettingActivity.class);
    }

    /** The address list that the activity started, open. */
    static ActivityController<AddressManageActivity> openList(android.app.Activity from) {
        // nextScreen(from) reads the intent the opener started, so the caller must tap the opener
        // first, and the list gets that intent's extras.
        ActivityController<AddressManageActivity> list = Robolectric.buildActivity(AddressManageActivity.class, nextScreen(from)).setup();
        // Rows arrive after the backend answers. This wait only ends once at least one address is
        // shown, so the helper suits users who already have an address.
        waitFor(() -> list.get().addressRecycle.findViewById(R.id.item_address_name) != null);
        return list;
    }

    /** The row of the list that shows this consignee, or null. */
    static View row(RecyclerView list, String name) {
        return rowWith(list, R.id.item_address_name, name);
    }

    /** Opens the add form from the list, fills it and picks the first region, but does not save. */
    static AddAddressActivity fillNew(AddressManageActivity list, String name, String phone, String street) {
        tap(list.findViewById(R.id.address_add));
        AddAddressActivity form = follow(list, AddAddressActivity.class);
        ((EditText) form.findViewById(R.id.address_person)).setText(name);
        ((EditText) form.findViewById(R.id.address_phone)).setText(phone);
        ((EditText) form.findViewById(R.id.address_detail_info)).setText(street);
        pickRegion(form);
        return form;
    }

    /** Confirms the region picker at its first province, city and area. */
    static void pickRegion(AddAddressActivity form) {
        tap(form.findViewById(R.id.address_select));
        // The latest dialog must be both showing and carry the picker's title, so an earlier
        // dialog is not mistaken for the picker.
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && withText(ShadowDialog.getLatestDialog(), "城市选择") != null);
        // Confirming without scrolling keeps the picker's first province, city and area.
        tap(withText(ShadowDialog.getLatestDialog(), "确定"));
    }

    static View withText(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the search text, ignoring case.
        // The first match in tree order is returned.
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Saves the form; once the stand-in took it, the form closes and the list, shown again, reloads. */
    static void save(AddAddressActivity form, ActivityController<AddressManageActivity> list, String name) {
        tap(form.findViewById(R.id.address_add));
        // The form finishes only once the backend accepts the address. A rejected save leaves it
        // open, and this wait does not end.
        waitFor(form::isFinishing);
        // Pausing and resuming the list plays the return from the form. The list reloads on
        // resume, so the saved row can appear.
        list.pause().resume();
        waitFor(() -> row(list.get().addressRecycle, name) != null);
    }

    /** Taps the screen's opener, adds a new address in the list that it opens, picks it and hands the list's result back. */
    static void pickNew(Activity from, View opener, String name, String phone, String street) {
        tap(opener);
        // peek leaves the started intent in place for openList to read, and the intent is kept so
        // the result can answer this same request.
        Intent toPick = shadowOf(from).peekNextStartedActivityForResult().intent;
        ActivityController<AddressManageActivity> pick = openList(from);
        save(fillNew(pick.get(), name, phone, street), pick, name);
        // A row tapped in a list opened for picking finishes the list with that address as its
        // result.
        tap(row(pick.get().addressRecycle, name));
        assertTrue(pick.get().isFinishing());
        // receiveResult hands the list's result to the opener as the answer to toPick, as the
        // system does when the list closes.
        shadowOf(from).receiveResult(toPick, Activity.RESULT_OK, shadowOf(pick.get()).getResultIntent());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void addsEditsMakesDefaultAndDeletes() {
        SettingActivity settings = settingsOf("13800000001");
        tap(settings.findViewById(R.id.user_address));
        ActivityController<AddressManageActivity> controller = openList(settings);
        AddressManageActivity list = controller.get();
        RecyclerView rows = list.addressRecycle;
        assertTrue(row(rows, "王小店").findViewById(R.id.address_is_default_box).isSelected());

        AddAddressActivity form = fillNew(list, "陈一", "13900000011", "余杭塘路2号");
        assertEquals("浙江省 杭州市 西湖区 ", ((TextView) form.findViewById(R.id.address_select)).getText().toString());
        // Ticking the box makes the new address the default, so the older address must lose the
        // mark.
        tap(form.findViewById(R.id.add_default_box));
        save(form, controller, "陈一");
        assertEquals("添加成功", lastToast());
        // The row joins region and street without spaces, unlike the form's region field, which
        // separates the parts.
        assertEquals("浙江省杭州市西湖区余杭塘路2号", text(row(rows, "陈一"), R.id.item_address_text));
        assertTrue(row(rows, "陈一").findViewById(R.id.address_is_default_box).isSelected());
        assertFalse(row(rows, "王小店").findViewById(R.id.address_is_default_box).isSelected());

        tap(row(rows, "王小店").findViewById(R.id.address_edit));
        AddAddressActivity edit = follow(list, AddAddressActivity.class);
        assertEquals("文三路100号", ((EditText) edit.findViewById(R.id.address_detail_info)).getText().toString());
        ((EditText) edit.findViewById(R.id.address_detail_info)).setText("文三路101号");
        save(edit, controller, "王小店");
        assertEquals("修改成功", lastToast());
        // save only waited for a row with this name, which the old row already met, so the new
        // street needs its own wait.
        waitFor(() -> text(row(rows, "王小店"), R.id.item_address_text).endsWith("文三路101号"));

        tap(row(rows, "王小店").findViewById(R.id.address_is_default_box));
        waitFor(() -> row(rows, "王小店").findViewById(R.id.address_is_default_box).isSelected());
        assertFalse(row(rows, "陈一").findViewById(R.id.address_is_default_box).isSelected());

        tap(row(rows, "陈一").findViewById(R.id.address_delete));
        // Delete only asks first; the address goes only after the dialog's sure button is tapped.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认要删除这个地址吗? ", ((TextView) confirm.findViewById(R.id.dialog_content)).getText().toString());
        tap(confirm.findViewById(R.id.dialog_sure));
        waitFor(() -> row(rows, "陈一") == null);

        // what the stand-in kept: the list opened again
        tap(settings.findViewById(R.id.user_address));
        // A new list activity loads from the backend again, so these checks see what was stored,
        // not what the first list showed.
        RecyclerView again = openList(settings).get().addressRecycle;
        assertNull(row(again, "陈一"));
        assertTrue(row(again, "王小店").findViewById(R.id.address_is_default_box).isSelected());
        assertEquals("浙江省杭州市西湖区文三路101号", text(row(again, "王小店"), R.id.item_address_text));
    }

    /** The form's checks, in the app and in the stand-in: name, phone, region, ID number, real name. */
    @Test
    public void theFormsChecks() {
        SettingActivity settings = settingsOf("13800000002");
        tap(settings.findViewById(R.id.user_address));
        AddressManageActivity list = openList(settings).get();
        tap(list.findViewById(R.id.address_add));
        AddAddressActivity form = follow(list, AddAddressActivity.class);
        EditText name = form.findViewById(R.id.address_person);
        EditText phone = form.findViewById(R.id.address_phone);
        EditText street = form.findViewById(R.id.address_detail_info);
        EditText realName = form.findViewById(R.id.address_real_name);
        EditText idNumber = form.findViewById(R.id.address_card_id);
        View save = form.findViewById(R.id.address_add);

        // Each tap reports only the first failing check, so the fields are fixed one at a time.
        tap(save);
        assertEquals("收货人姓名长度需在2--25个字符之间，不能包含非法字符", lastToast());
        // The one-character name passes the app's own check, as the phone message that follows
        // shows. The backend rejects it further on.
        name.setText("李");
        phone.setText("2380000000");
        tap(save);
        assertEquals("请填写正确手机号码", lastToast());
        phone.setText("13800000002");
        tap(save);
        assertEquals("请选择所在地区", lastToast());
        street.setText("中山路9号");
        tap(save);
        // The message comes back from the backend after the request, so it is waited for rather
        // than asserted at once.
        waitFor(() -> "收货人姓名长度需在2--25个字符之间，不能包含非法字符".equals(lastToast()));
        name.setText("李阿姨");
        tap(save);
        // With a valid name the backend's reply is the region message, so the region is also
        // checked there.
        waitFor(() -> "请选择所在地区".equals(lastToast()));

        pickRegion(form);
        realName.setText("李阿姨");
        // Both ID numbers have eighteen characters, yet this one is rejected and the one ending in
        // X is accepted, so the check looks at more than length.
        idNumber.setText("110105194912310021");
        tap(save);
        assertEquals("请填写正确身份证号", lastToast());
        idNumber.setText("11010519491231002X");
        // A real name differing from the consignee is refused even with a valid ID number.
        realName.setText("李四");
        tap(save);
        assertEquals("购买跨境商品，实名认证用户信息必须与收货人信息保持一致", lastToast());
        // After all the rejections the form is still open and has started no other screen.
        assertFalse(form.isFinishing());
        assertNull(nextScreen(form));
    }
}
