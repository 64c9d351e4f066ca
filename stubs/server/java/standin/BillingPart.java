// Billing part of the stand-in server: membership plans and status (pay.vendor.example) and orders, refund and
// payment check (api.example). Not the vendor's code: written from what the app sends and reads.
// It takes no payment: every order it creates stays unpaid. Only code among the tests can mark an order paid,
// through markPaid(); no request can. Orders belong to the user whose access token AuthPart knows as live; any
// other token gets 401.
package standin;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BillingPart implements StandInServer.Part {

    /** A plan as the pay server sells it. */
    private record Plan(String productId, String name, int durationDays, int amountCents, int originalPriceCents, boolean recommended) {}

    private static final List<Plan> PLANS = List.of(
            new Plan("monthly", "月度会员", 30, 1600, 2000, false),
            new Plan("quarterly", "季度会员", 90, 4500, 6000, false),
            new Plan("yearly", "年度会员", 365, 15800, 24000, true));

    /** Minutes an unpaid order can still be paid. */
    private static final int PAY_WINDOW_MINUTES = 15;

    private static final class Order {
        final String orderNo, user;
        final Plan plan;
        final LocalDateTime createdAt;
        LocalDateTime expireAt, paidAt;
        String status = "pending";
        String refundReason;

        Order(String orderNo, String user, Plan plan, LocalDateTime createdAt) {
            this.orderNo = orderNo; this.user = user; this.plan = plan; this.createdAt = createdAt;
            this.expireAt = createdAt.plusMinutes(PAY_WINDOW_MINUTES);
        }

        boolean payable() { return status.equals("pending") && LocalDateTime.now().isBefore(expireAt); }
    }

    private final Map<String, Order> orders = new LinkedHashMap<>();
    private int serial;
    private StandInServer server;

    @Override
    public void register(StandInServer server) {
        this.server = server;
        server.route("/api/membership/plans", call -> plans());
        server.route("/api/membership/status", this::status);
        server.route("/api/pay/orders", this::orders);
        server.route("/api/pay/refund", this::refund);
        server.route("/api/pay/check_status", this::checkStatus);
    }

    // ---- for the tests only ----

    /** Marks an order paid, as a real payment would. Only tests call this. */
    public synchronized void markPaid(String orderNo) {
        Order o = find(orderNo);
        o.status = "paid";
        o.paidAt = LocalDateTime.now();
    }

    /** Ends an unpaid order's pay window, as time would. */
    public synchronized void expire(String orderNo) {
        find(orderNo).expireAt = LocalDateTime.now().minusMinutes(1);
    }

    /** The order numbers made so far, oldest first. */
    public synchronized List<String> orderNos() { return new ArrayList<>(orders.keySet()); }

    /** The status of one order (pending, paid, refunding). */
    public synchronized String statusOf(String orderNo) { return find(orderNo).status; }

    /** The reason sent with the last refund request of an order, or null. */
    public synchronized String refundReasonOf(String orderNo) { return find(orderNo).refundReason; }

    private Order find(String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null) throw new IllegalArgumentException("no order " + orderNo);
        return o;
    }

    // ---- routes ----

    private StandInServer.Reply plans() {
        JSONArray list = new JSONArray();
        for (Plan p : PLANS) {
            list.put(json("productId", p.productId, "name", p.name, "durationDays", p.durationDays,
                    "amountCents", p.amountCents, "originalPriceCents", p.originalPriceCents, "recommended", p.recommended));
        }
        return ok(json("code", 0, "plans", list));
    }

    private synchronized StandInServer.Reply status(StandInServer.Call call) {
        String user = user(call);
        if (user == null) return unauthorized();
        int days = 0;
        String planType = "";
        for (Order o : orders.values()) {
            if (o.user.equals(user) && (o.status.equals("paid") || o.status.equals("refunding"))) {
                days += o.plan.durationDays;
                planType = o.plan.productId;
            }
        }
        boolean active = days > 0;
        String expireAt = active ? format(LocalDateTime.now().plusDays(days)) : "";
        return ok(json("code", 0, "active", active, "inTrial", false, "trialDaysLeft", 0, "trialEndAt", "",
                "planType", planType, "expireAt", expireAt, "daysLeft", days, "autoRenew", false));
    }

    private synchronized StandInServer.Reply orders(StandInServer.Call call) {
        String user = user(call);
        if (user == null) return unauthorized();
        if (call.method.equals("POST")) return createOrder(user, body(call));
        JSONArray list = new JSONArray();
        List<Order> mine = new ArrayList<>();
        for (Order o : orders.values()) if (o.user.equals(user)) mine.add(0, o);
        for (Order o : mine) {
            boolean payable = o.payable();
            list.put(json("orderNo", o.orderNo, "planName", o.plan.name, "amountYuan", yuan(o.plan.amountCents),
                    "status", o.status, "createdAt", format(o.createdAt), "paidAt", o.paidAt == null ? "" : format(o.paidAt),
                    "refundable", o.status.equals("paid"), "payable", payable,
                    "expireAt", payable ? format(o.expireAt) : "", "reconcilable", o.status.equals("pending"), "payMode", "alipay"));
        }
        return ok(json("code", 0, "orders", list));
    }

    /** A plan's id makes a new order; an unpaid order's own number gives that order again, to pay it. */
    private StandInServer.Reply createOrder(String user, JSONObject body) {
        String productId = body.optString("productId");
        Order o = orders.get(productId);
        if (o != null) {
            if (!o.user.equals(user) || !o.payable()) return fail(400, "订单已失效，请重新下单");
        } else {
            Plan plan = null;
            for (Plan p : PLANS) if (p.productId.equals(productId)) plan = p;
            if (plan == null) return fail(400, "套餐不存在");
            LocalDateTime now = LocalDateTime.now();
            String orderNo = String.format(Locale.ROOT, "SO%s%04d", now.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")), ++serial);
            o = new Order(orderNo, user, plan, now);
            orders.put(orderNo, o);
        }
        String orderStr = "app_id=standin&out_trade_no=" + o.orderNo + "&total_amount=" + yuan(o.plan.amountCents)
                + "&subject=" + o.plan.productId;
        return ok(json("code", 0, "orderNo", o.orderNo, "orderStr", orderStr));
    }

    private synchronized StandInServer.Reply refund(StandInServer.Call call) {
        String user = user(call);
        if (user == null) return unauthorized();
        JSONObject body = body(call);
        Order o = orders.get(body.optString("orderNo"));
        if (o == null || !o.user.equals(user)) return fail(404, "订单不存在");
        if (!o.status.equals("paid")) return fail(400, "订单未支付或已在退款中，无法退款");
        o.status = "refunding";
        o.refundReason = body.optString("reason");
        return ok(json("code", 0, "message", "退款申请已提交，款项将在 1-3 个工作日内原路退回"));
    }

    private synchronized StandInServer.Reply checkStatus(StandInServer.Call call) {
        String user = user(call);
        if (user == null) return unauthorized();
        Order o = orders.get(body(call).optString("orderNo"));
        if (o == null || !o.user.equals(user)) return fail(404, "订单不存在");
        return ok(json("code", 0, "orderNo", o.orderNo, "status", o.status, "paid", o.paidAt != null,
                "amountCents", o.plan.amountCents, "paidAt", o.paidAt == null ? "" : format(o.paidAt)));
    }

    // ---- helpers ----

    /** The user (phone) whose live access token the call carries, or null. */
    private String user(StandInServer.Call call) {
        String h = call.header("Authorization");
        if (h == null || !h.startsWith("Bearer ")) return null;
        return server.part(AuthPart.class).phoneOf(h.substring(7).trim());
    }

    private static JSONObject body(StandInServer.Call call) {
        try {
            return new JSONObject(call.body == null || call.body.isEmpty() ? "{}" : call.body);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private static JSONObject json(Object... pairs) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2) o.put((String) pairs[i], pairs[i + 1]);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o;
    }

    private static String yuan(int cents) { return String.format(Locale.ROOT, "%d.%02d", cents / 100, cents % 100); }

    private static String format(LocalDateTime t) { return t.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")); }

    private static StandInServer.Reply ok(JSONObject o) { return StandInServer.Reply.json(o.toString()); }

    private static StandInServer.Reply fail(int status, String message) { return StandInServer.Reply.json(status, json("code", 1, "message", message).toString()); }

    private static StandInServer.Reply unauthorized() { return fail(401, "登录已过期，请重新登录"); }
}
