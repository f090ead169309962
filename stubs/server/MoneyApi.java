package server;

import static server.ApiServer.fail;
import static server.ApiServer.obj;
import static server.ApiServer.ok;
import static server.ApiServer.page;
import static server.ApiServer.pages;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import server.ApiServer.Req;
import server.Store.BankCard;
import server.Store.Fundout;
import server.Store.Income;
import server.Store.User;

/**
 * The stand-in's money endpoints (money/*, fundout/*, userbank/*): a shop owner's income, settled
 * and pending, the bank cards bound for withdrawals, and withdrawals, which take the amount from
 * the balance at once and stay in progress.
 */
final class MoneyApi {

    private static final BigDecimal MIN = new BigDecimal("10");
    private static final BigDecimal MAX = new BigDecimal("1000");
    private static final Pattern ID_NUMBER = Pattern.compile("\\d{17}[\\dXx]");
    private static final Pattern CARD = Pattern.compile("\\d{16,19}");
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");

    private MoneyApi() {
    }

    /** money/statistical: today's income, all income, and the income still pending settlement. */
    static JsonObject statistical(Req r, Store s) {
        User u = r.login();
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        List<Income> mine = incomes(s, u);
        return ok(obj("todayIncome", sum(mine.stream().filter(i -> i.createTime >= today).collect(Collectors.toList())),
                "sumIncome", sum(mine),
                "settlementIncome", sum(mine.stream().filter(i -> i.settled == 0).collect(Collectors.toList()))));
    }

    /** money/getIncomList/{type}/{page}/{size}: type 1 the settled income, 2 the pending, newest first. */
    static JsonObject incomeList(Req r, Store s) {
        User u = r.login();
        int settled = r.segNum(0, 1) == 1 ? 1 : 0;
        int size = Math.max(1, r.segNum(2, 10));
        List<JsonObject> all = incomes(s, u).stream().filter(i -> i.settled == settled)
                .map(i -> obj("incomeName", i.name, "income", i.income, "order_sn", i.orderSn,
                        "create_time", Store.time(i.createTime)))
                .collect(Collectors.toList());
        return ok(obj("totalPage", pages(all.size(), size), "list", page(all, r.segNum(1, 1), size)));
    }

    /**
     * fundout/fundoutApply (channel 3 a bank card with bankId, 2 WeChat; amount): from 10 to 1000
     * and no more than the balance, which it lowers.
     */
    static JsonObject fundoutApply(Req r, Store s) {
        User u = r.login();
        int channel = r.num("channel", 0);
        BankCard card = null;
        if (channel == 3) {
            card = card(s, u, r.num("bankId", 0));
            if (card == null) {
                throw fail("请选择提现的银行卡");
            }
        } else if (channel != 2) {
            throw fail("请选择提现方式");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(r.str("amount", "").trim());
        } catch (NumberFormatException e) {
            throw fail("至少提现10元");
        }
        BigDecimal balance = new BigDecimal(u.balance);
        if (amount.compareTo(MIN) < 0) {
            throw fail("至少提现10元");
        } else if (amount.compareTo(MAX) > 0) {
            throw fail("至多提现1000元");
        } else if (amount.compareTo(balance) > 0) {
            throw fail("超过可提现金额");
        }
        u.balance = ApiServer.money(balance.subtract(amount));
        Fundout f = new Fundout();
        f.id = s.fundouts.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        f.uid = u.uid;
        f.amount = amount;
        f.channel = channel;
        f.card = card;
        f.applyTime = System.currentTimeMillis();
        f.fundoutNo = "TX" + Store.time(f.applyTime).replaceAll("\\D", "") + f.id;
        s.fundouts.add(f);
        return ok(obj("fundoutNo", f.fundoutNo, "balance", u.balance));
    }

    /** fundout/queryUserFundoutListForFlow (id, condOp, sortArrow, pageSize): the user's withdrawals, see {@link ChatApi#flow}. */
    static JsonObject fundoutList(Req r, Store s) {
        User u = r.login();
        List<Fundout> mine = s.fundouts.stream().filter(f -> f.uid == u.uid).collect(Collectors.toList());
        return ok(obj("list", ChatApi.flow(r, mine, f -> f.id).stream()
                .map(f -> obj("id", f.id, "fundoutNo", f.fundoutNo, "amount", f.amount, "channel", f.channel,
                        "bankName", f.card == null ? null : f.card.bankName,
                        "bankNumber", f.card == null ? null : masked(f.card), "fundoutStatus", f.status,
                        "applyTime", Store.time(f.applyTime)))
                .collect(Collectors.toList())));
    }

    /** userbank/userBankList: the user's cards, their numbers masked. */
    static JsonObject bankList(Req r, Store s) {
        User u = r.login();
        return ok(obj("list", s.bankCards.stream().filter(b -> b.uid == u.uid)
                .map(b -> obj("id", b.id, "bankName", b.bankName, "bankNumber", masked(b), "idName", b.idName))
                .collect(Collectors.toList())));
    }

    /** userbank/userBankDel/{id}: removes one of the user's cards. */
    static JsonObject bankDel(Req r, Store s) {
        User u = r.login();
        BankCard card = card(s, u, r.segNum(0, 0));
        if (card == null) {
            throw fail("银行卡不存在");
        }
        s.bankCards.remove(card);
        return ok(obj("id", card.id));
    }

    /** userbank/bindBank (idName, idNumber, idCard: the card number, mobile, bankName): a new card. */
    static JsonObject bindBank(Req r, Store s) {
        User u = r.login();
        BankCard b = new BankCard();
        b.idName = r.str("idName", "").trim();
        b.idNumber = r.str("idNumber", "").trim();
        b.number = r.str("idCard", "").trim();
        b.bankName = r.str("bankName", "").trim();
        b.mobile = r.str("mobile", "").trim();
        if (b.idName.isEmpty() || !ID_NUMBER.matcher(b.idNumber).matches() || !CARD.matcher(b.number).matches()
                || b.bankName.isEmpty() || !MOBILE.matcher(b.mobile).matches()) {
            throw fail("请填写真实信息");
        }
        if (s.bankCards.stream().anyMatch(x -> x.uid == u.uid && x.number.equals(b.number))) {
            throw fail("该银行卡已绑定");
        }
        b.id = s.bankCards.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        b.uid = u.uid;
        s.bankCards.add(b);
        return ok(obj("id", b.id));
    }

    private static List<Income> incomes(Store s, User u) {
        return s.incomes.stream().filter(i -> i.uid == u.uid)
                .sorted(Comparator.comparingLong((Income i) -> i.createTime).reversed()).collect(Collectors.toList());
    }

    private static BigDecimal sum(List<Income> incomes) {
        return incomes.stream().map(i -> i.income).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    private static BankCard card(Store s, User u, int id) {
        return s.bankCards.stream().filter(b -> b.uid == u.uid && b.id == id).findFirst().orElse(null);
    }

    /** A card number as shown: its first and last four digits. */
    private static String masked(BankCard b) {
        return b.number.substring(0, 4) + " **** **** " + b.number.substring(b.number.length() - 4);
    }
}
