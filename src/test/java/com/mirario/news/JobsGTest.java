/*
 * Drives the wallet and points screens end to end under Robolectric, one test method per job. Each
 * test logs in a seeded user, starts an activity through host, fills fields or clicks, and waits
 * for text to settle. It then checks both the views and the rows in server.store. The looper runs
 * in PAUSED mode, so nothing on the main thread advances unless host idles it. For that reason
 * each asynchronous result is awaited with host.idleUntil or host.waitFor instead of being read at
 * once. Some tests insert or delete store rows in the middle of a run, so that the next screen
 * load from the server shows the change.
 */
package com.mirario.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.donkingliang.imageselector.ImageSelectorActivity;
import com.mirario.news.fragment.child.DataChildFragment;
import com.mirario.news.testing.JobTest;
import com.mirario.news.ui.AddBankCardActivity;
import com.mirario.news.ui.AddPayActivity;
import com.mirario.news.ui.DataExclusiveActivity;
import com.mirario.news.ui.ExchangeLogActivity;
import com.mirario.news.ui.GrowthExchangeActivity;
import com.mirario.news.ui.IncomeActivity;
import com.mirario.news.ui.IntegralActivity;
import com.mirario.news.ui.InviteDetailActivity;
import com.mirario.news.ui.MyBankCardActivity;
import com.mirario.news.ui.OrderDetailActivity;
import com.mirario.news.ui.PayManageActivity;
import com.mirario.news.ui.RealNameActivity;
import com.mirario.news.ui.ReceiverActivity;
import com.mirario.news.ui.WalletActivity;
import com.mirario.news.ui.WithdrawActivity;
import com.mirario.news.ui.WriteReceiverInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Jobs G1..G6 of JOBS.md (wallet and points), through the app's own screens against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class JobsGTest extends JobTest {
    /**
     * The wait limit is 15_000, and every idleUntil and waitFor call in this class uses it.
     */
    private static final long WAIT = 15_000;

    /**
     * Passes the same wait limit to the JobTest base class, so its helpers use the same bound as
     * the tests.
     */
    public JobsGTest() {
        super(WAIT);
    }

    /** G1: the wallet shows the balances the server computes from the income records less the withdrawals. */
    @Test
    public void g1_walletShowsBalancesFromIncome() {
        // The seeded user 1 has media and data income, one withdrawal and a bound card.
        logIn("13800000001");
        WalletActivity w = (WalletActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), WalletActivity.class));
        // The total is awaited first because the balances arrive asynchronously. Once it reads
        // 244.50, the media and data figures are already set: 186.50 + 58.00 = 244.50.
        host.idleUntil("the balances", () -> "244.50".equals(w.tvWalletMoney.getText().toString()), WAIT);
        assertEquals("186.50", w.tvMediaMoney.getText().toString()); // 236.50 earned, 50.00 withdrawn
        assertEquals("58.00", w.tvDataMoney.getText().toString());
        // Only the last four digits of the bound card show. The same 5678 reappears on the
        // withdrawal screen in g3.
        assertEquals("*********5678", w.tvCardnum.getText().toString());
        assertEquals("招商银行", w.tvBank.getText().toString());
        assertTrue(texts(w.findViewById(android.R.id.content)).containsAll(java.util.Arrays.asList("返回", "设置")));

        // A new income shows when the wallet comes back to the front.
        Map<String, Object> income = new LinkedHashMap<>();
        income.put("user_id", "1");
        income.put("kind", "2");
        income.put("money", "12.25");
        server.store.insert("incomes", income);
        // The detour to IncomeActivity and back sends the wallet to the background and returns it,
        // which makes it reload. Adding 12.25 gives a data balance of 58.00 + 12.25 = 70.25 and a
        // total of 244.50 + 12.25 = 256.75.
        click(w, R.id.rl_data);
        host.waitFor(IncomeActivity.class, WAIT);
        host.back();
        host.idleUntil("the new total", () -> "256.75".equals(w.tvWalletMoney.getText().toString()), WAIT);
        assertEquals("70.25", w.tvDataMoney.getText().toString());
        click(w, R.id.rl_data);
        IncomeActivity in = host.waitFor(IncomeActivity.class, WAIT);
        // The income screen reads the same data balance, so the new row reaches both screens.
        assertEquals("70.25", in.tvBalance.getText().toString());
    }

    /**
     * G2: a new account verifies its real name with the ID photo, binds a bank card and changes it, and adds
     * Alipay and WeChat accounts; each shows on the pay screen and is stored.
     */
    @Test
    public void g2_realNameBankCardAndPayAccounts() throws Exception {
        // User 3 starts with no real name, no card and no pay accounts. Its returned map supplies
        // the id used in the store queries below.
        Map<String, Object> user = logIn("13800000003");
        WalletActivity w = (WalletActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), WalletActivity.class));
        // A balance of 0.00 marks the wallet as loaded for an account with no income.
        host.idleUntil("the wallet", () -> "0.00".equals(w.tvWalletMoney.getText().toString()), WAIT);
        click(w, R.id.iv_set);
        PayManageActivity pay = host.waitFor(PayManageActivity.class, WAIT);
        // Both prompts show the "not done yet" wording before any step is taken.
        assertEquals("去验证", pay.tvVerification.getText().toString());
        assertEquals("去添加", pay.tvAdd.getText().toString());

        // Real name with the photo of the ID card.
        click(pay, R.id.rl_real_name);
        RealNameActivity real = host.waitFor(RealNameActivity.class, WAIT);
        real.edtRealname.setText("李晓");
        real.edtIdcard.setText("110105199003072311");
        // The first attempt is made without a photo. The toast proves the photo is required before
        // anything is sent.
        click(real, R.id.btn_completed);
        assertEquals("请上传手持身份证照片", ShadowToast.getTextOfLatestToast());
        pickPhoto(real);
        click(real, R.id.btn_completed);
        host.waitFor(PayManageActivity.class, WAIT);
        assertEquals("审核中", pay.tvVerification.getText().toString());
        Map<String, Object> request = server.store.find("realnames", "user_id", user.get("id"));
        assertEquals("李晓", request.get("name"));
        // The upload row is found by the upload_id held in the realname request. A non-empty
        // download of its imgsrc shows the picture reached the server and can be fetched again.
        Map<String, Object> upload = server.store.find("uploads", "id", request.get("upload_id"));
        assertTrue(download(String.valueOf(upload.get("imgsrc"))).length > 0);

        // A bank card, then a change of it (the server gets the card's id).
        click(pay, R.id.rl_bankcard);
        AddBankCardActivity add = host.waitFor(AddBankCardActivity.class, WAIT);
        add.edtName.setText("李晓");
        add.edtBankName.setText("工商银行");
        add.edtAccountAnk.setText("北京朝阳支行");
        add.edtBankNo.setText("6222020200112233");
        add.edtIdcard.setText("110105199003072311");
        click(add, R.id.btn_add);
        host.waitFor(PayManageActivity.class, WAIT);
        // Once a card is bound, the add prompt on the bank card row is hidden.
        assertEquals(View.GONE, pay.tvAdd.getVisibility());
        click(pay, R.id.rl_bankcard);
        MyBankCardActivity mine = host.waitFor(MyBankCardActivity.class, WAIT);
        host.idleUntil("the card", () -> "****2233".equals(mine.tvBankNo.getText().toString()), WAIT);
        click(mine, R.id.btn_change);
        AddBankCardActivity edit = host.waitFor(AddBankCardActivity.class, WAIT);
        // The edit form arrives filled with the stored card, which shows the card's data was
        // handed to it.
        assertEquals("6222020200112233", edit.edtBankNo.getText().toString());
        edit.edtBankNo.setText("6222020200119988");
        click(edit, R.id.btn_add);
        host.waitFor(MyBankCardActivity.class, WAIT);
        host.idleUntil("the changed card", () -> "****9988".equals(mine.tvBankNo.getText().toString()), WAIT);
        // After the change there is exactly one card row for the user, so the change updated the
        // card rather than adding a second one.
        assertEquals(1, server.store.where("bank_cards", c -> user.get("id").equals(c.get("user_id"))).size());
        host.back();
        PayManageActivity back = host.waitFor(PayManageActivity.class, WAIT);
        // Binding or changing the bank card must leave the Alipay row still asking to be added.
        assertEquals("a card change is no Alipay account", View.VISIBLE, back.tvAddAlipay.getVisibility());

        // Alipay and WeChat.
        click(pay, R.id.rl_alipay);
        AddPayActivity ali = host.waitFor(AddPayActivity.class, WAIT);
        ali.edtPayNo.setText("lixiao@example.com");
        click(ali, R.id.btn_add);
        host.waitFor(PayManageActivity.class, WAIT);
        assertEquals("支付宝账号已添加", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, pay.tvAddAlipay.getVisibility());
        click(pay, R.id.rl_weixin);
        AddPayActivity wx = host.waitFor(AddPayActivity.class, WAIT);
        wx.edtPayNo.setText("lixiao_wx");
        click(wx, R.id.btn_add);
        host.waitFor(PayManageActivity.class, WAIT);
        // Both accounts sit in one pay_accounts row for the user, under separate keys.
        Map<String, Object> accounts = server.store.find("pay_accounts", "user_id", user.get("id"));
        assertEquals("lixiao@example.com", accounts.get("alipay"));
        assertEquals("lixiao_wx", accounts.get("wechat"));

        // Back in the wallet: the review has passed and the card shows.
        host.back();
        // The wallet shows the changed card ending 9988, not the first one.
        host.idleUntil("the card in the wallet", () -> "*********9988".equals(w.tvCardnum.getText().toString()), WAIT);
        assertEquals("1", request.get("status"));
    }

    /**
     * G3: with income on record, a withdrawal to the bound card empties the balance and shows in the history; without
     * a bound card the income screen sends the user to add one.
     */
    @Test
    public void g3_withdrawIncomeToTheBoundCard() {
        // User 1 has 186.50 in media income, after 236.50 earned less 50.00 already withdrawn.
        logIn("13800000001");
        WalletActivity w = (WalletActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), WalletActivity.class));
        host.idleUntil("the balances", () -> "186.50".equals(w.tvMediaMoney.getText().toString()), WAIT);
        click(w, R.id.rl_media);
        IncomeActivity in = host.waitFor(IncomeActivity.class, WAIT);
        host.idleUntil("the history", () -> in.recycler.getAdapter().getItemCount() == 1, WAIT);
        click(in, R.id.tv_withdraw);
        WithdrawActivity wd = host.waitFor(WithdrawActivity.class, WAIT);
        // The withdrawal form offers the whole media balance and the bound card's last four
        // digits.
        assertEquals("186.50", wd.tvMoney.getText().toString());
        assertEquals("5678", wd.tvBankno.getText().toString());
        click(wd, R.id.btn_confirm);
        host.waitFor(IncomeActivity.class, WAIT);
        assertEquals("提现申请已提交，186.50元将转入尾号5678的银行卡", ShadowToast.getTextOfLatestToast());
        // The balance drops to 0.00 as soon as the screen is back, while the history row is
        // awaited separately.
        assertEquals("0.00", in.tvBalance.getText().toString());
        host.idleUntil("the new record", () -> in.recycler.getAdapter().getItemCount() == 2, WAIT);
        // The newest record comes first, as row 0. It shows the amount as an outgoing sum and the
        // status as not yet processed.
        assertTrue(texts(row(in.recycler, 0)).contains("- ¥ 186.50"));
        assertTrue(texts(row(in.recycler, 0)).contains("状态：未处理"));
        host.back();
        // With media at 0.00, the total falls back to the data balance alone: 0.00 + 58.00 =
        // 58.00.
        host.idleUntil("the wallet after it", () -> "58.00".equals(w.tvWalletMoney.getText().toString()), WAIT);
        assertEquals("0.00", w.tvMediaMoney.getText().toString());

        // Without a bound card: asked to bind one first.
        server.store.delete("bank_cards", c -> "1".equals(c.get("user_id")));
        host.close();
        WalletActivity w2 = (WalletActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), WalletActivity.class));
        host.idleUntil("the balances", () -> "58.00".equals(w2.tvDataMoney.getText().toString()), WAIT);
        click(w2, R.id.rl_data);
        IncomeActivity in2 = host.waitFor(IncomeActivity.class, WAIT);
        click(in2, R.id.tv_withdraw);
        // With no card, tapping withdraw opens a popup instead of WithdrawActivity. Its confirm
        // button leads to AddBankCardActivity.
        View pop = popup();
        click(pop.findViewById(R.id.tv_confirm));
        host.waitFor(AddBankCardActivity.class, WAIT);
    }

    /**
     * G4: gifts are exchanged for growth value, sent to the saved address or to a changed one; the exchanges
     * show in the log and as an order; too little growth value is refused.
     */
    @Test
    public void g4_exchangeGrowthValueForGifts() {
        logIn("13800000001");
        GrowthExchangeActivity g = (GrowthExchangeActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), GrowthExchangeActivity.class));
        // The growth figures follow tvGrowth = tvKeGrowth − tvYiGrowth: 1500 − 200 = 1300.
        host.idleUntil("the growth value", () -> "1300".equals(g.tvGrowth.getText().toString()), WAIT);
        assertEquals("1500", g.tvKeGrowth.getText().toString());
        assertEquals("200", g.tvYiGrowth.getText().toString());
        host.idleUntil("the gifts", () -> g.recycler.getAdapter().getItemCount() == 6, WAIT);

        // To the saved address.
        click(row(g.recycler, "定制保温杯"));
        ReceiverActivity r = host.waitFor(ReceiverActivity.class, WAIT);
        // The receiver screen loads the saved address as province-city-street before confirming is
        // allowed.
        host.idleUntil("the address", () -> "江苏省-苏州市-工业园区星湖街328号".equals(r.tvAddress.getText().toString()), WAIT);
        click(r, R.id.btn_confirm);
        host.waitFor(GrowthExchangeActivity.class, WAIT);
        // The cup costs 1300 − 1000 = 300.
        host.idleUntil("the value spent", () -> "1000".equals(g.tvGrowth.getText().toString()), WAIT);
        List<Map<String, Object>> orders = server.store.where("exchanges", e -> "1".equals(e.get("user_id")));
        // The last exchange row for the user holds only the street part of the address.
        assertEquals("工业园区星湖街328号", orders.get(orders.size() - 1).get("address"));

        // Too little growth value.
        click(row(g.recycler, "蓝牙耳机"));
        ReceiverActivity r2 = host.waitFor(ReceiverActivity.class, WAIT);
        host.idleUntil("the address", () -> r2.tvName.getText().length() > 0, WAIT);
        click(r2, R.id.btn_confirm);
        // With 1000 left and 200 short, the earphones cost 1200. The refusal leaves the value at
        // 1000, so the next cost can be read from it.
        host.idleUntil("the refusal", () -> "成长值不足，还差200成长值".equals(ShadowToast.getTextOfLatestToast()), WAIT);
        host.back();

        // To a changed address.
        click(row(g.recycler, "会员月卡"));
        ReceiverActivity r3 = host.waitFor(ReceiverActivity.class, WAIT);
        host.idleUntil("the address", () -> r3.tvName.getText().length() > 0, WAIT);
        // tv_right opens the form to change the address instead of confirming the saved one.
        click(r3, R.id.tv_right);
        WriteReceiverInfoActivity write = host.waitFor(WriteReceiverInfoActivity.class, WAIT);
        // The form arrives with the saved province and city already set, so only the street is
        // typed.
        assertEquals("江苏省-苏州市", write.tvArea.getText().toString());
        write.edtAddress.setText("金鸡湖大道88号");
        click(write, R.id.btn_confirm);
        host.waitFor(GrowthExchangeActivity.class, WAIT);
        host.idleUntil("the value spent", () -> "500".equals(g.tvGrowth.getText().toString()), WAIT);
        // The changed street is written to the user's saved address, not only to this exchange.
        assertEquals("金鸡湖大道88号", server.store.find("addresses", "user_id", "1").get("address"));

        // The log and an order.
        click(g, R.id.tv_exchange);
        ExchangeLogActivity log = host.waitFor(ExchangeLogActivity.class, WAIT);
        // The log has three rows: the two exchanges made here and one more already on record. The
        // refused exchange adds none.
        host.idleUntil("the log", () -> log.recycler.getAdapter().getItemCount() == 3, WAIT);
        assertTrue(texts(row(log.recycler, 0)).contains("会员月卡"));
        click(row(log.recycler, 0));
        OrderDetailActivity order = host.waitFor(OrderDetailActivity.class, WAIT);
        assertEquals("会员月卡", order.tvProductName.getText().toString());
        assertEquals("500", order.tvGrowth.getText().toString());
        assertEquals("江苏省-苏州市-金鸡湖大道88号", order.tvAddress.getText().toString());
        // A new order starts in the "awaiting shipment" state.
        assertEquals("待发货", order.tvLogistics.getText().toString());
    }

    /**
     * G4, a first exchange: without an address the receiver screen hands over to the form, whose area comes from
     * the picker; the address is kept for the next exchange.
     */
    @Test
    public void g4_firstExchangeWritesTheAddress() {
        // User 2 has no saved address and 150 growth value.
        logIn("13800000002");
        GrowthExchangeActivity g = (GrowthExchangeActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), GrowthExchangeActivity.class));
        host.idleUntil("the growth value", () -> "150".equals(g.tvGrowth.getText().toString()), WAIT);
        host.idleUntil("the gifts", () -> g.recycler.getAdapter().getItemCount() == 6, WAIT);
        click(row(g.recycler, "行业白皮书合集"));
        // With no address on file, the click goes straight to the form, skipping ReceiverActivity.
        WriteReceiverInfoActivity write = host.waitFor(WriteReceiverInfoActivity.class, WAIT);
        write.editName.setText("王敏");
        write.edtPhone.setText("13800000002");
        write.edtAddress.setText("南山区科技园1号");
        click(write, R.id.btn_confirm);
        // Name, phone and street are filled in but the area is not, so the form refuses with the
        // address toast.
        assertTrue(ShadowToast.showedToast("请填写收货人地址"));
        click(write, R.id.tv_area);
        // The area picker is a dialog. Its positive button is awaited in the window's views before
        // it is clicked.
        host.idleUntil("the area picker", () -> write.getWindow().getDecorView().findViewById(android.R.id.button1) != null, WAIT);
        click(write.getWindow().getDecorView().findViewById(android.R.id.button1));
        // Confirming the picker without moving it sets the area shown here.
        assertEquals("北京市-北京市", write.tvArea.getText().toString());
        click(write, R.id.btn_confirm);
        // 150 growth value that falls 50 short means the white paper costs 200.
        host.idleUntil("the refusal", () -> "成长值不足，还差50成长值".equals(ShadowToast.getTextOfLatestToast()), WAIT);

        // A growth log row worth 100 raises the balance to 150 + 100 = 250. The same form is
        // confirmed again without reopening it.
        Map<String, Object> earned = new LinkedHashMap<>();
        earned.put("user_id", "2");
        earned.put("growth", 100);
        server.store.insert("growth_logs", earned);
        click(write, R.id.btn_confirm);
        host.waitFor(GrowthExchangeActivity.class, WAIT);
        // The exchange spends 200, so 250 − 200 = 50 remain.
        host.idleUntil("the value spent", () -> "50".equals(g.tvGrowth.getText().toString()), WAIT);
        Map<String, Object> address = server.store.find("addresses", "user_id", "2");
        // The city value the picker gave is stored together with the typed street.
        assertEquals("110100", address.get("city"));
        assertEquals("南山区科技园1号", address.get("address"));
        click(row(g.recycler, "行业白皮书合集"));
        ReceiverActivity r = host.waitFor(ReceiverActivity.class, WAIT);
        // The next exchange of the same gift now goes through ReceiverActivity with the kept
        // address, no longer to the form.
        host.idleUntil("the kept address", () -> "北京市-北京市-南山区科技园1号".equals(r.tvAddress.getText().toString()), WAIT);
    }

    /** G5: the points earned, applied for and left; an application takes the points left and waits. */
    @Test
    public void g5_pointsAndApplication() {
        // User 1 has 860 points in total, of which 300 are used.
        logIn("13800000001");
        IntegralActivity p = (IntegralActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), IntegralActivity.class));
        // These views are looked up by id because the test reads them as plain TextViews.
        TextView left = p.findViewById(R.id.tv_sur_integral);
        TextView apply = p.findViewById(R.id.tv_apply);
        // The points left follow 860 − 300 = 560.
        host.idleUntil("the points", () -> "560".equals(left.getText().toString()), WAIT);
        assertEquals("860", ((TextView) p.findViewById(R.id.tv_total_integral)).getText().toString());
        assertEquals("300", ((TextView) p.findViewById(R.id.tv_used_integral)).getText().toString());
        assertTrue(apply.isEnabled());
        click(apply);
        // An application takes all 560 left, so the left figure drops to 0 and the used figure
        // rises to 300 + 560 = 860.
        host.idleUntil("the points applied for", () -> "0".equals(left.getText().toString()), WAIT);
        assertEquals("860", ((TextView) p.findViewById(R.id.tv_used_integral)).getText().toString());
        // With nothing left, the apply button is disabled.
        assertFalse(apply.isEnabled());
        assertEquals("已申请兑换560积分，请等待审核", ((TextView) popup().findViewById(R.id.tv_content)).getText().toString());
        // Index 1 is the second application of user 1, the one just made, because one is already
        // on record. It waits with status "0".
        assertEquals("0", String.valueOf(server.store.where("point_applies", a -> "1".equals(a.get("user_id"))).get(1).get("status")));
    }

    /**
     * G6: the invitation code, the download coupons (one more for an account registered with the code), the
     * contacts of customer service and the exclusive data, which opens only with the right.
     */
    @Test
    public void g6_invitationsCouponsAndExclusiveData() {
        // User 1 has the right to the exclusive data.
        logIn("13800000001");
        InviteDetailActivity in = (InviteDetailActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), InviteDetailActivity.class));
        // The invitation screen loads asynchronously, and its code is the sign that it is done.
        host.idleUntil("the invitation", () -> "ZW8601".equals(in.tvCode.getText().toString()), WAIT);
        assertEquals("2元", in.tvMoney.getText().toString());
        assertEquals("权限已开通", in.tvStatus.getText().toString());
        assertEquals(5, in.recycler.getAdapter().getItemCount()); // 2 WeChat and 1 QQ under their headers
        // The customer service list and the VIP list are two separate adapters on the same screen.
        assertEquals(2, in.recyclerVip.getAdapter().getItemCount());

        click(in, R.id.ll_data);
        DataExclusiveActivity data = host.waitFor(DataExclusiveActivity.class, WAIT);
        // The pager's adapter is set only after loading. The first fragment and its list are then
        // awaited before their rows are counted.
        host.idleUntil("the pages", () -> data.dataViewpager.getAdapter() != null, WAIT);
        DataChildFragment first = (DataChildFragment) data.getSupportFragmentManager().getFragments().get(0);
        // The null checks are needed because the fragment's list view and adapter may not exist
        // yet while the wait polls.
        host.idleUntil("the coupon data", () -> first.recyclerData != null && first.recyclerData.getAdapter() != null
                && first.recyclerData.getAdapter().getItemCount() == 2, WAIT);

        // Someone registers with the code: one more coupon when the screen comes back.
        server.store.find("users", "mobile", "13800000003").put("_invited_by", "1");
        host.back();
        // On returning, the coupon figure goes from 2元 to 3元, one more for the one new invitee.
        host.idleUntil("the new coupon", () -> "3元".equals(in.tvMoney.getText().toString()), WAIT);
        host.close();

        // Without the right.
        logIn("13800000002");
        InviteDetailActivity in2 = (InviteDetailActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), InviteDetailActivity.class));
        host.idleUntil("the invitation", () -> "WM9003".equals(in2.tvCode.getText().toString()), WAIT);
        assertEquals("权限未开通", in2.tvStatus.getText().toString());
        click(in2, R.id.ll_data);
        assertEquals("请添加客服开通权限", ShadowToast.getTextOfLatestToast());
        // The toast asks the user to contact customer service. host.top() proves
        // DataExclusiveActivity was not opened.
        assertTrue(host.top() instanceof InviteDetailActivity);
    }

    /**
     * The rules the wallet rests on: a withdrawal needs a passed real-name review (the review fails a wrong check
     * digit) and the least amount of the account's kind; a bank card must be the verified person's.
     */
    @Test
    public void wallet_refusesWithoutRealNameOrBelowTheLimitOrForAnotherPerson() throws Exception {
        // No real name: the income screen sends the user to verify; a wrong ID number fails the review.
        logIn("13800000002");
        // User 2 has 320.00 in media income but no real name.
        WalletActivity w = (WalletActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), WalletActivity.class));
        host.idleUntil("the balances", () -> "320.00".equals(w.tvMediaMoney.getText().toString()), WAIT);
        click(w, R.id.rl_media);
        IncomeActivity in = host.waitFor(IncomeActivity.class, WAIT);
        click(in, R.id.tv_withdraw);
        // Without a real name, the withdraw popup's confirm leads to RealNameActivity.
        click(popup().findViewById(R.id.tv_confirm));
        RealNameActivity real = host.waitFor(RealNameActivity.class, WAIT);
        real.edtRealname.setText("王敏");
        // This ID number differs from the valid one in g2 only in its final digit, so the review
        // fails it.
        real.edtIdcard.setText("110105199003072312");
        pickPhoto(real);
        click(real, R.id.btn_completed);
        host.waitFor(IncomeActivity.class, WAIT);
        click(in, R.id.tv_withdraw);
        // While the request is pending, withdraw only shows the "under review" toast.
        assertEquals("实名认证审核中...", ShadowToast.getTextOfLatestToast());
        host.back();
        // The review runs on the server after the request. Status "2" is awaited, where g2's
        // passed review shows "1".
        host.idleUntil("the review", () -> "2".equals(server.store.find("realnames", "user_id", "2").get("status")), WAIT);
        host.close();
        WalletActivity w2 = (WalletActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), WalletActivity.class));
        host.idleUntil("the balances", () -> "320.00".equals(w2.tvMediaMoney.getText().toString()), WAIT);
        click(w2, R.id.iv_set);
        // A new wallet and its pay screen read the failed status as "not passed".
        assertEquals("未通过审核", host.waitFor(PayManageActivity.class, WAIT).tvVerification.getText().toString());
        host.close();

        // A personal account withdraws media income from 3000 on.
        Map<String, Object> user = logIn("13800000003");
        // A passed realname row, a card and 100.00 of kind "1" media income are inserted before
        // the wallet opens. This lets the withdrawal reach its amount check.
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("user_id", user.get("id"));
        r.put("name", "李晓");
        r.put("idcard", "110105199003072311");
        r.put("status", "1");
        server.store.insert("realnames", r);
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("user_id", user.get("id"));
        card.put("bank_name", "工商银行");
        card.put("bank_no", "6222020200112233");
        server.store.insert("bank_cards", card);
        Map<String, Object> income = new LinkedHashMap<>();
        income.put("user_id", user.get("id"));
        income.put("kind", "1");
        income.put("money", "100.00");
        server.store.insert("incomes", income);
        WalletActivity w3 = (WalletActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), WalletActivity.class));
        host.idleUntil("the balances", () -> "100.00".equals(w3.tvMediaMoney.getText().toString()), WAIT);
        click(w3, R.id.rl_media);
        click(host.waitFor(IncomeActivity.class, WAIT), R.id.tv_withdraw);
        WithdrawActivity wd = host.waitFor(WithdrawActivity.class, WAIT);
        // This account's limit for media income is 3000, so 100.00 is below it.
        assertEquals("3000", wd.tvLimit.getText().toString());
        click(wd, R.id.btn_confirm);
        host.idleUntil("the refusal", () -> "满3000元才可提现".equals(ShadowToast.getTextOfLatestToast()), WAIT);
        // The refused withdrawal leaves no withdrawals row for the user.
        assertTrue(server.store.where("withdrawals", x -> user.get("id").equals(x.get("user_id"))).isEmpty());
        host.close();

        // A card of another person than the verified one.
        logIn("13800000001");
        // User 1's card is deleted so the form adds a new card instead of changing the existing
        // one.
        server.store.delete("bank_cards", c -> "1".equals(c.get("user_id")));
        AddBankCardActivity add = (AddBankCardActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), AddBankCardActivity.class));
        add.edtName.setText("李四");
        add.edtBankName.setText("建设银行");
        add.edtAccountAnk.setText("苏州分行");
        add.edtBankNo.setText("6217001234567890");
        // The name and ID number differ from user 1's verified real name, which is the only reason
        // the card is refused.
        add.edtIdcard.setText("320505198606123014");
        click(add, R.id.btn_add);
        host.idleUntil("the refusal", () -> "持卡人须与实名认证信息一致".equals(ShadowToast.getTextOfLatestToast()), WAIT);
        // After the refusal the form stays open and no card row exists for user 1.
        assertTrue(host.top() instanceof AddBankCardActivity);
        assertNull(server.store.find("bank_cards", "user_id", "1"));
    }

    /**
     * Picks the handheld ID photo through the image selector without any real gallery.
     */
    private void pickPhoto(RealNameActivity real) throws Exception {
        // The storage permissions are granted first so that the click opens ImageSelectorActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(real, R.id.iv_idcard);
        ImageSelectorActivity selector = host.waitFor(ImageSelectorActivity.class, WAIT);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "idcard.png");
        // The picture is written into the cache as a local file. Its source URL comes from
        // server.url() by swapping the /api/ segment for /files/.
        Files.write(photo.toPath(), download(server.url().replace("/api/", "/files/") + "media-3.png"));
        // The last intent in host.outside is answered with RESULT_OK and the file's Uri, as if the
        // activity it started had returned that photo to the selector.
        shadowOf(selector).receiveResult(host.outside.get(host.outside.size() - 1), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        // The selector then hands the photo back, and the wait ends once RealNameActivity is on
        // top again.
        host.waitFor(RealNameActivity.class, WAIT);
    }
}
