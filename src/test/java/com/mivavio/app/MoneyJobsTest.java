/*
 * Robolectric tests drive the customer and nurse money screens (bank cards, withdrawals,
 * withdrawal history, cash password and nurse bills) and check both what the screens show and what
 * the server's "users" and "bankCards" JSON tables hold afterwards. Each test prepares its account
 * by editing those table rows directly, then walks from screen to screen with click, follow and
 * idle, typing SMS codes read back through StandInServer.lastSmsCode. freshCardCaches empties the
 * card caches before every test. nurseAccount keeps the take-order activity in a static so that
 * leaveNurseMain can pause it after the test. Helpers at the end find users by phone and cards by
 * the last digits of their decrypted number.
 */
package com.mivavio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.google.gson.JsonObject;
import com.mivavio.app.manager.BankCardManager;
import com.mivavio.app.ui.ChangeCashPwdActivity;
import com.mivavio.app.ui.LoginActivity;
import com.mivavio.app.ui.SplashActivity;
import com.mivavio.app.ui.nurse.BankCardManageActivity;
import com.mivavio.app.ui.nurse.BillListActivity;
import com.mivavio.app.ui.nurse.EditBankCardActivity;
import com.mivavio.app.ui.nurse.NurseAccountActivity;
import com.mivavio.app.ui.nurse.NurseTakeOrderActivity;
import com.mivavio.app.ui.nurse.TakeCashListAct;
import com.mivavio.app.ui.nurse.bankcards.AddCardActivity;
import com.mivavio.app.ui.nurse.bankcards.CardInfoActivity;
import com.mivavio.app.ui.nurse.bankcards.CardListActivity;
import com.mivavio.app.ui.user.UsersMainActivity;
import com.mivavio.app.ui.user.bankcards.TakeCashActivity;
import com.mivavio.app.util.CryptoUtils;
import com.mivavio.app.util.PrefsUtils;
import com.mivavio.app.widget.WelcomeDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

public class MoneyJobsTest extends AppTest {

    /**
     * Phone of the seed nurse: newNurse copies her fields and nurseBillsListedWithIncome reads and
     * checks her totalIncome.
     */
    private static final String NURSE = "13800000002";
    /**
     * Take-order activity last reached by nurseAccount; pauseNurseMain pauses it once and clears
     * it, so a later call does nothing.
     */
    private static NurseTakeOrderActivity nurseMain;

    /** The card lists are kept in statics, which a newly started app process has empty. */
    @Before
    public void freshCardCaches() throws Exception {
        // Both TakeCashActivity classes, the customer's and the nurse's, get a new empty static
        // bankList; if the field is renamed, getDeclaredField throws and every test fails in
        // setup.
        BankCardManager.getInstance().clearBankCards();
        for (Class<?> c : new Class<?>[]{TakeCashActivity.class, com.mivavio.app.ui.nurse.TakeCashActivity.class}) {
            Field f = c.getDeclaredField("bankList");
            f.setAccessible(true);
            f.set(null, new ArrayList<>());
        }
    }

    /** Leaves the nurse's take-order screen (also when a test fails before it did): its 30 s order refresh stops. */
    @After
    public void leaveNurseMain() {
        pauseNurseMain();
    }

    private static void pauseNurseMain() {
        if (nurseMain != null) InstrumentationRegistry.getInstrumentation().callActivityOnPause(nurseMain);
        nurseMain = null;
    }

    // ---------- bank cards ----------

    @Test
    public void cardsAddedMadeDefaultViewedAndRemoved() throws Exception {
        String phone = newCustomer();
        // Without a stored cashPwd the withdrawal would first go to the set-password screen, as
        // nurseWithoutCashPasswordSetsOneBeforeWithdrawing shows.
        user(phone).addProperty("cashPwd", "135790"); // set already: the app asks for none before a withdrawal
        UsersMainActivity main = mine(phone);
        click(main, R.id.ll_takeMoney);
        idle(1000);
        // With no card on the server, the take-money entry shows a prompt dialog instead of the
        // withdrawal screen; its OK button leads on to TakeCashActivity, which in turn starts
        // AddCardActivity after idling.
        Dialog noCard = ShadowDialog.getLatestDialog();
        assertEquals("您未设置收款账号,请设置", ((TextView) noCard.findViewById(R.id.tv_content)).getText().toString());
        tap(noCard.findViewById(R.id.tv_ok));
        TakeCashActivity take = follow(main, TakeCashActivity.class);
        idle(1000);
        AddCardActivity add = follow(take, AddCardActivity.class);
        addCard(add, phone, "6222021234567890123");
        assertEquals("银行卡已添加", ShadowToast.getTextOfLatestToast());
        // Once the card is saved the add screen hands control back to the main activity, so the
        // next openTakeCash starts from there.
        follow(add, UsersMainActivity.class);

        take = openTakeCash(main);
        Intent chooser = chooseCard(take);
        // The chooser intent is built into a fresh CardListActivity again at 114, so the second
        // list loads both cards from the server rather than relying on the first instance to
        // refresh.
        CardListActivity cards = Robolectric.buildActivity(CardListActivity.class, chooser).setup().get();
        idle(1000);
        click(cards, R.id.btn_card_add);
        addCard(follow(cards, AddCardActivity.class), phone, "6217001234567895678");
        cards = Robolectric.buildActivity(CardListActivity.class, chooser).setup().get();
        idle(1000);
        RecyclerView rv = (RecyclerView) cards.findViewById(R.id.rv_card_list);
        // Rows follow the order the cards were added and mask all but the last four digits:
        // 6222021234567890123 shows as **** **** **** 0123.
        assertEquals(2, rv.getChildCount());
        assertEquals("**** **** **** 0123", rowText(rv, 0, R.id.tv_card_numb));
        assertEquals("**** **** **** 5678", rowText(rv, 1, R.id.tv_card_numb));

        // Marking the second card default gives it status 2 on the server, drops the other to 1,
        // and moves it to the top row, so row 0 now holds 5678.
        tap(rv.getChildAt(1).findViewById(R.id.rb_default));
        idle(1000);
        assertEquals("已设为默认银行卡", ShadowToast.getTextOfLatestToast());
        assertEquals(2, card(phone, "5678").get("status").getAsInt());
        assertEquals(1, card(phone, "0123").get("status").getAsInt());
        assertEquals("**** **** **** 5678", rowText(rv, 0, R.id.tv_card_numb));

        tap(rv.getChildAt(0).findViewById(R.id.btn_union_check));
        CardInfoActivity info = follow(cards, CardInfoActivity.class);
        assertEquals("**** **** **** 5678", text(info, R.id.et_card_num));
        // The owner name 测试客 shows with all but its last character masked.
        assertEquals("**客", text(info, R.id.et_card_owner_name));

        // Row 1 is now the 0123 card; deletion goes through the AlertDialog's positive button, and
        // the remaining 5678 card keeps status 2.
        tap(rv.getChildAt(1).findViewById(R.id.btn_union_delete));
        tap(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        idle(1000);
        assertEquals("银行卡已删除", ShadowToast.getTextOfLatestToast());
        assertEquals(1, cards(phone).size());
        assertEquals(2, card(phone, "5678").get("status").getAsInt());

        // Tapping a row picks that card: the list finishes with RESULT_OK and an AES-encrypted
        // accountNo extra, which decrypts to the full number.
        tap(rv.getChildAt(0));
        assertTrue(cards.isFinishing());
        Intent chosen = shadowOf(cards).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(cards).getResultCode());
        assertEquals("6217001234567895678", CryptoUtils.decryptAes(chosen.getStringExtra("accountNo")));
    }

    // ---------- withdrawal, history ----------

    @Test
    public void withdrawalLowersBalanceAndIsListed() throws Exception {
        String phone = customerWithMoney();
        UsersMainActivity main = mine(phone);
        TakeCashActivity take = openTakeCash(main);
        assertEquals("开户行：测试银行", text(take, R.id.tv_bankName));
        // The balance of 300 set by customerWithMoney shows with two decimals.
        assertEquals("可提现金额:300.00元", text(take, R.id.tv_aveilable_money));
        ((EditText) take.findViewById(R.id.et_take_cash)).setText("120");
        click(take, R.id.bt_submit);
        confirmPwd("135790");
        idle(1500);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        assertTrue(take.isFinishing());
        // The server deducts the amount when the request is submitted: 300 − 120 = 180, which the
        // reopened screen then shows as 180.00.
        assertEquals(180, user(phone).get("withdrawalBalance").getAsDouble(), 0.001);

        take = openTakeCash(main);
        assertEquals("可提现金额:180.00元", text(take, R.id.tv_aveilable_money));
        click(take, R.id.bt_record);
        TakeCashListAct history = follow(take, TakeCashListAct.class);
        idle(1000);
        RecyclerView rv = (RecyclerView) history.findViewById(R.id.recyclerView);
        assertEquals(1, rv.getChildCount());
        // History rows print the amount as a double (120.0) and the bank name followed by the last
        // four digits of the card from giveCard.
        assertEquals("提现：¥120.0", rowText(rv, 0, R.id.tv_money));
        assertEquals("审核中", rowText(rv, 0, R.id.tv_status));
        assertEquals("提现银行：测试银行(4321)", rowText(rv, 0, R.id.tv_bankName));
    }

    @Test
    public void withdrawalRefusedOutsideLimitsOrWithWrongPassword() throws Exception {
        // The checks run in order: 99 is under the 100 minimum, 300.5 exceeds the 300 balance, and
        // a 4-digit password is refused on the client, so none of these reach the server.
        String phone = customerWithMoney();
        TakeCashActivity take = openTakeCash(mine(phone));
        EditText amount = (EditText) take.findViewById(R.id.et_take_cash);
        amount.setText("99");
        click(take, R.id.bt_submit);
        assertEquals("提现金额需要大于等于100元", ShadowToast.getTextOfLatestToast());
        amount.setText("300.5");
        click(take, R.id.bt_submit);
        assertEquals("提现金额大于可提现金额", ShadowToast.getTextOfLatestToast());
        amount.setText("100");
        click(take, R.id.bt_submit);
        confirmPwd("1357");
        assertEquals("请输入6位提现密码", ShadowToast.getTextOfLatestToast());
        click(take, R.id.bt_submit);
        // A 6-digit but wrong password goes to the server, which refuses it; the balance stays at
        // 300.
        confirmPwd("111111");
        idle(3500);
        assertEquals("提现密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(300, user(phone).get("withdrawalBalance").getAsDouble(), 0.001);
    }

    // ---------- cash password ----------

    @Test
    public void cashPasswordChangedWithSmsCode() throws Exception {
        String phone = newCustomer();
        UsersMainActivity main = mine(phone);
        click(main, R.id.update_cash_pwd_btn);
        ChangeCashPwdActivity change = follow(main, ChangeCashPwdActivity.class);
        assertEquals("修改提现密码", text(change, R.id.tv_title));
        assertEquals(phone, text(change, R.id.phone_dt));
        click(change, R.id.send_code_btn);
        idle(1000);
        ((EditText) change.findViewById(R.id.code_dt)).setText(StandInServer.lastSmsCode(phone));
        ((EditText) change.findViewById(R.id.pwd_et)).setText("13579");
        click(change, R.id.btn_ok);
        // Five digits are refused on the client before any request is made; 135790 then succeeds
        // and is stored on the server as plain text.
        assertEquals("密码必须由6位数字组成", ShadowToast.getTextOfLatestToast());
        ((EditText) change.findViewById(R.id.pwd_et)).setText("135790");
        click(change, R.id.btn_ok);
        idle(1500);
        assertEquals("修改提现密码成功", ShadowToast.getTextOfLatestToast());
        assertTrue(change.isFinishing());
        assertEquals("135790", user(phone).get("cashPwd").getAsString());
    }

    // ---------- nurse side ----------

    @Test
    public void nurseSavesCardAndWithdrawsFromAccount() throws Exception {
        String phone = newNurse();
        NurseAccountActivity account = nurseAccount(phone);
        click(account, R.id.ll_bank_card);
        BankCardManageActivity manage = follow(account, BankCardManageActivity.class);
        click(manage, R.id.addcard_tv);
        EditBankCardActivity edit = follow(manage, EditBankCardActivity.class);
        type(edit, R.id.bankname_et, "护士银行");
        type(edit, R.id.name_et, "李护士");
        type(edit, R.id.card_no_et, "6228480012345678");
        click(edit, R.id.send_code_btn);
        idle(1000);
        type(edit, R.id.code_dt, StandInServer.lastSmsCode(phone));
        // pwd_et here takes the account's login password; 000000 is refused, while 123456, the
        // password nurseAccount logs in with, is accepted.
        type(edit, R.id.pwd_et, "000000");
        click(edit, R.id.next_btn);
        idle(1000);
        assertEquals("登录密码错误", ShadowToast.getTextOfLatestToast());
        // A new code is requested before the second attempt, and lastSmsCode picks up the newest
        // one.
        click(edit, R.id.send_code_btn);
        idle(1000);
        type(edit, R.id.code_dt, StandInServer.lastSmsCode(phone));
        type(edit, R.id.pwd_et, "123456");
        click(edit, R.id.next_btn);
        idle(1000);
        assertEquals("银行卡已保存", ShadowToast.getTextOfLatestToast());
        assertEquals("护士银行", text(manage, R.id.bank_tv));
        // The server keeps the card number AES-encrypted; the nurse's take-cash screen later masks
        // it to its last four digits, 5678.
        assertEquals("6228480012345678", CryptoUtils.decryptAes(cards(phone).get(0).get("accountNo").getAsString()));

        click(account, R.id.ll_take_cash);
        idle(1000);
        com.mivavio.app.ui.nurse.TakeCashActivity take = follow(account, com.mivavio.app.ui.nurse.TakeCashActivity.class);
        idle(1000);
        assertEquals("银行卡：**** **** **** 5678", text(take, R.id.tv_bankCard));
        ((EditText) take.findViewById(R.id.et_take_cash)).setText("600");
        click(take, R.id.bt_submit);
        // newNurse copied a balance of 500, so 600 is refused; 200 with the copied cash password
        // 666666 leaves 500 − 200 = 300.
        assertEquals("提现金额大于可提现金额", ShadowToast.getTextOfLatestToast());
        ((EditText) take.findViewById(R.id.et_take_cash)).setText("200");
        click(take, R.id.bt_submit);
        confirmPwd("666666");
        idle(1500);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        assertEquals(300, user(phone).get("withdrawalBalance").getAsDouble(), 0.001);

        // Reopening the take-cash screen shows the lowered balance, and its detail button leads to
        // the same TakeCashListAct history as on the customer side.
        click(account, R.id.ll_take_cash);
        idle(1000);
        take = follow(account, com.mivavio.app.ui.nurse.TakeCashActivity.class);
        idle(1000);
        assertEquals("可提现金额:300.00元", text(take, R.id.tv_aveilable_money));
        click(take, R.id.btn_take_detail);
        TakeCashListAct history = follow(take, TakeCashListAct.class);
        idle(1000);
        assertEquals("提现：¥200.0", rowText((RecyclerView) history.findViewById(R.id.recyclerView), 0, R.id.tv_money));
    }

    @Test
    public void nurseWithoutCashPasswordSetsOneBeforeWithdrawing() throws Exception {
        String phone = newNurse();
        // Removing cashPwd from the copied fields makes submit open ChangeCashPwdActivity in its
        // "set" mode, which has a different title than the "change" mode.
        user(phone).remove("cashPwd");
        giveCard(phone, "6222000000008765");
        NurseAccountActivity account = nurseAccount(phone);
        click(account, R.id.ll_take_cash);
        idle(1000);
        com.mivavio.app.ui.nurse.TakeCashActivity take = follow(account, com.mivavio.app.ui.nurse.TakeCashActivity.class);
        ((EditText) take.findViewById(R.id.et_take_cash)).setText("100");
        click(take, R.id.bt_submit);
        assertEquals("请设置提现密码", ShadowToast.getTextOfLatestToast());
        ChangeCashPwdActivity set = follow(take, ChangeCashPwdActivity.class);
        assertEquals("设置提现密码", text(set, R.id.tv_title));
        click(set, R.id.send_code_btn);
        idle(1000);
        type(set, R.id.code_dt, StandInServer.lastSmsCode(phone));
        type(set, R.id.pwd_et, "246810");
        click(set, R.id.btn_ok);
        idle(1500);
        assertEquals("设置提现密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals("246810", user(phone).get("cashPwd").getAsString());
        // The take-cash screen stays open behind the password screen, so submitting again now
        // shows the password dialog.
        click(take, R.id.bt_submit);
        confirmPwd("246810");
        idle(1500);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nurseBillsListedWithIncome() throws Exception {
        // Read before the order is finished, so the expected income is this value plus the nurse's
        // share of the new order.
        double before = user(NURSE).get("totalIncome").getAsDouble();
        String customer = token(newCustomer()), nurse = token(NURSE);
        // The order is sent as URL-encoded JSON, then paid by the customer and taken and finished
        // by the nurse, all as direct server posts without going through the UI.
        JsonObject order = serverPost("addorder.json", "token=" + customer + "&order=" + URLEncoder.encode(
                "{\"otype\":10,\"addr\":\"民族大道1号\",\"time\":\"2099-01-01 09:00\",\"sps\":[{\"id\":101}]}", "UTF-8")).getAsJsonObject("data");
        String oid = "&oid=" + order.get("oid").getAsString();
        serverPost("orderpaid.json", "token=" + customer + oid);
        serverPost("takeorder.json", "token=" + nurse + oid);
        serverPost("finishorder.json", "token=" + nurse + oid);
        NurseAccountActivity account = nurseAccount(NURSE);
        click(account, R.id.ll_bill);
        BillListActivity bills = follow(account, BillListActivity.class);
        idle(1500);
        View pull = bills.findViewById(R.id.PullToRefreshListView);
        ViewGroup screen = (ViewGroup) pull.getParent();
        // The header's money_tv is a sibling of the pull-to-refresh list, so only the list's
        // parent is searched, which keeps the rows' own money_tv views out of the match.
        TextView income = null; // the rows hold money_tv views too: the header is the list's sibling
        for (int i = 0; i < screen.getChildCount(); i++) {
            if (screen.getChildAt(i).getId() == R.id.money_tv) income = (TextView) screen.getChildAt(i);
        }
        // With bratio 80 % and, for example, an actualCost of 100, the shown income is before +
        // 80.
        assertEquals(before + 0.8 * order.get("actualCost").getAsDouble(), Double.parseDouble(income.getText().toString()), 0.001); // bratio 80 %
        ListView list = ((PullToRefreshListView) pull).getRefreshableView();
        // Bill rows lie between the header views and the footer views, and at least two are
        // expected.
        int end = list.getAdapter().getCount() - list.getFooterViewsCount();
        assertTrue(end - list.getHeaderViewsCount() >= 2);
        // Rows are built from the adapter, so rows that have not been laid out are checked too;
        // the loop stops at the first row whose name_tv starts with the seed customer's name.
        View row = null; // a seed customer's order (other classes' customers have orders finished by her too)
        for (int i = list.getHeaderViewsCount(); i < end && row == null; i++) {
            View v = list.getAdapter().getView(i, null, list);
            if (((TextView) v.findViewById(R.id.name_tv)).getText().toString().startsWith("张明  服务项目:")) row = v;
        }
        assertTrue(((TextView) row.findViewById(R.id.money_tv)).getText().toString().startsWith("结算:￥"));
    }

    // ---------- helpers ----------

    /** Logs in (location allowed, so the home tab asks nothing) and opens the "mine" tab. */
    private static UsersMainActivity mine(String phone) throws Exception {
        // Both permissions are granted before login so that the home tab opens without asking for
        // them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UsersMainActivity main = login(phone, "123456");
        idle(500);
        ((ViewGroup) main.findViewById(R.id.bb_main)).getChildAt(3).performClick();
        idle(500);
        return main;
    }

    private static TakeCashActivity openTakeCash(UsersMainActivity main) throws Exception {
        click(main, R.id.ll_takeMoney);
        idle(1000);
        return follow(main, TakeCashActivity.class);
    }

    private static Intent chooseCard(TakeCashActivity take) {
        click(take, R.id.rl_chooseCard);
        // getNextStartedActivityForResult consumes that started intent, so each call of chooseCard
        // needs a new click on rl_chooseCard.
        Intent chooser = shadowOf(take).getNextStartedActivityForResult().intent;
        assertEquals(CardListActivity.class.getName(), chooser.getComponent().getClassName());
        return chooser;
    }

    /**
     * Fills owner, bank and number, requests an SMS code, types the code last sent to this phone,
     * and requires the screen to be finishing, which means the card was accepted.
     */
    private static void addCard(AddCardActivity add, String phone, String number) {
        type(add, R.id.et_card_owner_name, "测试客");
        type(add, R.id.et_bank_name, "测试银行");
        type(add, R.id.et_card_num, number);
        click(add, R.id.send_code_btn);
        idle(1000);
        type(add, R.id.code_et, StandInServer.lastSmsCode(phone));
        click(add, R.id.btn_nextstep);
        idle(1500);
        assertTrue(add.isFinishing());
    }

    /**
     * The latest dialog must be the cash-password MaterialDialog, or the cast fails; idle(0) then
     * runs the work that the positive click posted.
     */
    private static void confirmPwd(String pwd) {
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.getCustomView().findViewById(R.id.et_cash_pwd)).setText(pwd);
        d.getActionButton(DialogAction.POSITIVE).performClick();
        idle(0);
    }

    private static void tap(View v) {
        v.performClick();
        idle(0);
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * getChildAt counts only the rows currently laid out in the RecyclerView, so a row index
     * refers to a visible row, not to an adapter position.
     */
    private static String rowText(RecyclerView rv, int row, int id) {
        return ((TextView) rv.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** A new customer holding 300 yuan, cash password 135790 and one card ending 4321. */
    private static String customerWithMoney() throws Exception {
        String phone = newCustomer();
        user(phone).addProperty("withdrawalBalance", 300);
        user(phone).addProperty("cashPwd", "135790");
        giveCard(phone, "6222000000004321");
        return phone;
    }

    /** A default card of 测试银行 with this number, as the stand-in keeps one added through the app. */
    private static void giveCard(String phone, String number) {
        JsonObject card = new JsonObject();
        // The id is derived from the phone, so each phone gets at most one card of this kind;
        // status 2 marks it as default, as in the first test.
        card.addProperty("id", "c" + phone);
        card.addProperty("uid", user(phone).get("id").getAsString());
        card.addProperty("bankName", "测试银行");
        card.addProperty("accountName", "测试客");
        card.addProperty("accountNo", CryptoUtils.encryptAes(number));
        card.addProperty("status", 2);
        server.table("bankCards").add(card);
    }

    /** A new account set up as the seed nurse is (balance 500, cash password 666666), without her cards or orders. */
    private static String newNurse() throws Exception {
        // deepCopy keeps later edits, such as removing cashPwd, away from the seed nurse's row; id
        // and phone are left as newCustomer created them.
        String phone = newCustomer();
        JsonObject u = user(phone);
        for (java.util.Map.Entry<String, JsonElement> e : user(NURSE).entrySet()) {
            if (!e.getKey().equals("id") && !e.getKey().equals("phone")) u.add(e.getKey(), e.getValue().deepCopy());
        }
        return phone;
    }

    /** Launcher -> login -> the nurse's take-order screen (welcome dialogs confirmed) -> her account screen. */
    private static NurseAccountActivity nurseAccount(String phone) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // loadCount is stored before launch and the permissions are granted, so the launcher goes
        // straight to LoginActivity.
        PrefsUtils.putPreference(app, "loadCount", 1);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = launch().get();
        idle(500);
        LoginActivity login = follow(splash, LoginActivity.class);
        type(login, R.id.phone, phone);
        type(login, R.id.pwd, "123456");
        click(login, R.id.iv_login);
        idle(1500);
        NurseTakeOrderActivity main = nurseMain = follow(login, NurseTakeOrderActivity.class);
        idle(1500);
        // The shown dialogs are iterated over a copy, because tapping OK changes the set of
        // dialogs; only welcome dialogs that are still showing get tapped.
        for (Dialog d : new ArrayList<>(ShadowDialog.getShownDialogs())) {
            if (d instanceof WelcomeDialog && d.isShowing()) tap(d.findViewById(R.id.tv_ok));
        }
        click(main, R.id.top_icon_right);
        NurseAccountActivity account = follow(main, NurseAccountActivity.class);
        // The take-order screen is paused once the account screen is in front, so its refresh no
        // longer runs during the test.
        pauseNurseMain(); // behind the account screen: its 30 s order refresh stops
        idle(1000);
        return account;
    }

    /**
     * Scans the users table linearly and fails the test with an AssertionError if no row has this
     * phone.
     */
    private static JsonObject user(String phone) {
        for (JsonElement e : server.table("users")) {
            if (phone.equals(e.getAsJsonObject().get("phone").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError("no user " + phone);
    }

    /**
     * Filters the bankCards table by the user's id; the result is empty when the user has no
     * cards.
     */
    private static List<JsonObject> cards(String phone) {
        String uid = user(phone).get("id").getAsString();
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : server.table("bankCards")) {
            if (uid.equals(e.getAsJsonObject().get("uid").getAsString())) l.add(e.getAsJsonObject());
        }
        return l;
    }

    /**
     * Returns the first of the user's cards whose decrypted number ends with these digits, so two
     * cards sharing an ending cannot be told apart.
     */
    private static JsonObject card(String phone, String last4) {
        for (JsonObject c : cards(phone)) {
            if (CryptoUtils.decryptAes(c.get("accountNo").getAsString()).endsWith(last4)) return c;
        }
        throw new AssertionError("no card " + last4);
    }
}
