// Stand-in for the player library's API server (twice-api.example: accounts, tokens, schedules, bans, VODs), on twice-api.json.
package stubserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class TwiceApi {

    static final String HOST = "twice-api.example";

    static final class Account {
        String partnerUniqueId, username, password, nickname;
    }

    static final class Partner {
        long id;
        String uniqueId;
    }

    static final class Ticket {
        String ticket, username;
        long scheduleId;
    }

    static final class Schedule {
        long id, partnerId;
        String key, scheduleStatus;
        Map<String, Object> stream;
        List<Map<String, String>> liveBans, chatBans;
        Map<String, Map<String, Object>> viewers;
        List<Map<String, String>> videos;
    }

    static final class Data {
        List<Partner> partners;
        List<Account> accounts;
        List<Ticket> tickets;
        Map<String, List<Map<String, Object>>> banWords;
        List<Schedule> schedules;
        List<Map<String, String>> oldVods;
    }

    /** Issued tokens: refresh token -> username, access token -> username. */
    private static final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    private static final Map<String, String> accessTokens = new ConcurrentHashMap<>();

    static void register(StubServer server) {
        Data data = StubServer.data("twice-api.json", Data.class);

        server.route(HOST, "/api/v1/accounts/login", request -> {
            Account account = account(data, request.param("partnerUniqueId"), request.param("username"));
            if (account == null || !account.password.equals(request.param("password"))) return StubServer.Reply.status(401);
            String refresh = "R-" + UUID.randomUUID();
            refreshTokens.put(refresh, account.username);
            return StubServer.Reply.json(user(data, account, Map.of("refreshToken2", refresh)));
        });
        server.route(HOST, "/api/v1/accounts/refresh", request -> {
            String username = refreshTokens.get(String.valueOf(request.param("refreshToken")));
            Account account = account(data, request.param("partnerUniqueId"), username);
            if (account == null) return StubServer.Reply.status(401);
            if (schedule(data, request.param("scheduleId")) == null) return StubServer.Reply.status(404);
            return StubServer.Reply.json(tokens(account.username));
        });
        server.route(HOST, "/api/v1/accounts/check", request -> {
            Account account = account(data, request.param("partnerUniqueId"), request.param("username"));
            if (schedule(data, request.param("scheduleId")) == null) return StubServer.Reply.status(404);
            boolean valid = account != null && data.tickets.stream().anyMatch(t -> t.ticket.equals(request.param("ticket"))
                    && t.username.equals(account.username) && String.valueOf(t.scheduleId).equals(request.param("scheduleId")));
            if (!valid) return StubServer.Reply.status(401);
            String refresh = "R-" + UUID.randomUUID();
            refreshTokens.put(refresh, account.username);
            Map<String, String> tokens = tokens(account.username);
            tokens.put("refreshToken2", refresh);
            tokens.put("vodWmsAuthToken", "V-" + UUID.randomUUID());
            return StubServer.Reply.json(user(data, account, tokens));
        });
        server.route(HOST, "/api/v1/accounts/me", request -> {
            Account account = authorized(data, request);
            return account == null ? StubServer.Reply.status(401) : StubServer.Reply.json(user(data, account, null));
        });

        server.route(HOST, "/api/v1/schedules/*/viewers/status", request -> {
            Account account = authorized(data, request);
            Schedule schedule = schedule(data, request.segment(3));
            if (account == null) return StubServer.Reply.status(401);
            if (schedule == null) return StubServer.Reply.status(404);
            Map<String, Object> status = schedule.viewers.get(account.username);
            return StubServer.Reply.json(status != null ? status : Map.of("role", "USER", "blockViewers", List.of(), "reportViewers", List.of()));
        });
        server.route(HOST, "/api/v1/schedules/*/summary", request -> {
            Schedule s = schedule(data, request.segment(3));
            if (s == null) return StubServer.Reply.status(404);
            Map<String, Object> schedule = Map.of("key", s.key, "scheduleStatus", s.scheduleStatus);
            Map<String, Object> summary = new HashMap<>(Map.of("schedule", schedule));
            if (s.stream != null) summary.put("stream", s.stream);
            return StubServer.Reply.json(Map.of("data", summary));
        });

        server.route(HOST, "/api/v1/partners/inquiry", request -> {
            for (Partner partner : data.partners) {
                if (partner.uniqueId.equals(request.param("uniqueId"))) return StubServer.Reply.json(partner);
            }
            return StubServer.Reply.status(404);
        });
        server.route(HOST, "/api/v1/partners/*/banwords", request -> {
            List<Map<String, Object>> words = data.banWords.get(request.segment(3));
            return words == null ? StubServer.Reply.status(404) : StubServer.Reply.json(page(words));
        });
        server.route(HOST, "/api/v1/partners/*/schedules/*/*", request -> {
            Schedule schedule = schedule(data, request.segment(5));
            if (schedule == null || !String.valueOf(schedule.partnerId).equals(request.segment(3))) return StubServer.Reply.status(404);
            switch (request.segment(6)) {
                case "live-bans":
                    return StubServer.Reply.json(page(schedule.liveBans));
                case "chat-bans":
                    return StubServer.Reply.json(page(schedule.chatBans));
                case "videos":
                    return authorized(data, request) == null ? StubServer.Reply.status(401) : StubServer.Reply.json(page(schedule.videos));
                default:
                    return StubServer.Reply.status(404);
            }
        });

        // the old server: one VOD by id as XML, a room's VODs as JSON
        server.route(HOST, "/old/vod.xml", request -> {
            for (Map<String, String> vod : data.oldVods) {
                if (vod.get("vodId").equals(request.param("vodId")) && vod.get("companyCode").equals(request.param("companyCode"))) {
                    return StubServer.Reply.xml("<?xml version=\"1.0\" encoding=\"utf-8\"?><vod><vodId>" + esc(vod.get("vodId"))
                            + "</vodId><vodTitle>" + esc(vod.get("title")) + "</vodTitle><AnalNick>" + esc(vod.get("analnick"))
                            + "</AnalNick><Url>" + esc(vod.get("url")) + "</Url><RecDate>" + esc(vod.get("rec_date")) + "</RecDate></vod>");
                }
            }
            return StubServer.Reply.status(404);
        });
        server.route(HOST, "/old/vods.json", request -> {
            List<Map<String, String>> vods = new java.util.ArrayList<>();
            for (Map<String, String> vod : data.oldVods) {
                if (vod.get("bRoom").equals(request.param("bRoom")) && vod.get("companyCode").equals(request.param("companyCode"))) vods.add(vod);
            }
            return StubServer.Reply.json(Map.of("data", vods));
        });
    }

    private static Account account(Data data, String partnerUniqueId, String username) {
        for (Account account : data.accounts) {
            if (account.partnerUniqueId.equals(partnerUniqueId) && account.username.equals(username)) return account;
        }
        return null;
    }

    private static Schedule schedule(Data data, String id) {
        for (Schedule schedule : data.schedules) {
            if (String.valueOf(schedule.id).equals(id)) return schedule;
        }
        return null;
    }

    /** The account whose access token is in the Authorization header. */
    private static Account authorized(Data data, StubServer.Request request) {
        String token = request.header("Authorization");
        String username = token == null ? null : accessTokens.get(token);
        return data.accounts.stream().filter(a -> a.username.equals(username)).findFirst().orElse(null);
    }

    private static Map<String, String> tokens(String username) {
        String access = "A-" + UUID.randomUUID();
        accessTokens.put(access, username);
        return new HashMap<>(Map.of("accessToken", access, "chattingToken", "C-" + UUID.randomUUID(), "wmsAuthToken", "W-" + UUID.randomUUID()));
    }

    private static Map<String, Object> user(Data data, Account account, Map<String, String> token) {
        long partnerId = data.partners.stream().filter(p -> p.uniqueId.equals(account.partnerUniqueId)).findFirst().get().id;
        Map<String, Object> user = new HashMap<>(Map.of("partnerId", partnerId, "username", account.username, "nickname", account.nickname));
        if (token != null) user.put("token", token);
        return user;
    }

    private static Map<String, Object> page(List<?> content) {
        return Map.of("content", content, "totalElements", content.size());
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
