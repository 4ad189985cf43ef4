// Stand-in for the app's own servers (service.example login, broadcast.example join checks and pages, Naver profile API), on app-data.json.
package stubserver;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

final class AppService {

    static final class User {
        String id, password, name, nick;
        List<Map<String, String>> memberships = List.of();
    }

    static final class Data {
        CopyOnWriteArrayList<User> users;
        Map<String, Map<String, String>> naverTokens;
    }

    static void register(StubServer server) {
        Data data = StubServer.data("app-data.json", Data.class);
        // the ASP servers decode their queries with the Korean code page
        server.charset("service.example", Charset.forName("EUC-KR"));
        server.charset("broadcast.example", Charset.forName("EUC-KR"));

        StubServer.Handler login = request -> {
            // the credentials count only in a form post, never in the URL
            User user = "POST".equals(request.method) ? find(data, request.param("user_id")) : null;
            String pw = request.param("user_pw");
            if (user == null || pw == null || !user.password.equalsIgnoreCase(pw)) {
                return StubServer.Reply.xml("<braterex><response type=\"login\"><status>" + (user == null ? "01" : "02")
                        + "</status><status_text>" + (user == null ? "no such id" : "wrong password") + "</status_text></response></braterex>");
            }
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><braterex><response type=\"login\"><status>00</status>"
                    + "<status_text>ok</status_text><uid>" + esc(user.id) + "</uid><member_name>" + esc(user.name) + "</member_name>");
            if (!user.memberships.isEmpty()) {
                xml.append("<memberships>");
                for (Map<String, String> anal : user.memberships) {
                    xml.append("<analyst analid=\"").append(esc(anal.get("analid"))).append("\" analnick=\"").append(esc(anal.get("analnick"))).append("\"/>");
                }
                xml.append("</memberships>");
            }
            return StubServer.Reply.xml(xml.append("</response></braterex>").toString());
        };
        server.route("service.example", "/app/common/login.asp", login);
        server.route("broadcast.example", "/app_service/common/login.asp", login);

        server.route("broadcast.example", "/app_service/idchk.asp",
                request -> StubServer.Reply.text(find(data, request.param("id")) == null ? "SUCC" : "USED"));
        server.route("broadcast.example", "/app_service/nickchk.asp",
                request -> StubServer.Reply.text(findNick(data, request.param("nickname")) == null ? "SUCC" : "USED"));
        server.route("broadcast.example", "/app_service/join.asp", request -> {
            String id = request.param("id"), nick = request.param("nickname"), pw = request.param("password");
            synchronized (data) {
                if (id == null || id.isEmpty() || nick == null || nick.isEmpty() || pw == null || pw.isEmpty()
                        || !pw.equals(request.param("repassword")) || find(data, id) != null || findNick(data, nick) != null) {
                    return StubServer.Reply.text("FAIL");
                }
                User user = new User();
                user.id = id;
                user.password = sha1(pw);
                user.name = request.param("name");
                user.nick = nick;
                data.users.add(user);
            }
            return StubServer.Reply.text("SUCC");
        });

        server.route("openapi.naver.com", "/v1/nid/me", request -> {
            String auth = request.header("Authorization");
            Map<String, String> profile = auth == null ? null : data.naverTokens.get(auth.replaceFirst("^Bearer ", ""));
            return profile == null
                    ? StubServer.Reply.json(401, Map.of("resultcode", "024", "message", "Authentication failed"))
                    : StubServer.Reply.json(Map.of("resultcode", "00", "message", "success", "response", profile));
        });

        // pages the web views load
        StubServer.Handler page = request -> StubServer.Reply.html("<html><head><title>" + esc(request.path)
                + "</title></head><body><h1>" + esc(request.host + request.path) + "</h1></body></html>");
        server.route("broadcast.example", "/app_service/*", page);
        server.route("www.broadcast.example", "/**", page);
        server.route("www.media.example", "/**", page);
    }

    private static User find(Data data, String id) {
        for (User user : data.users) if (user.id.equals(id)) return user;
        return null;
    }

    private static User findNick(Data data, String nick) {
        for (User user : data.users) if (user.nick.equals(nick)) return user;
        return null;
    }

    private static String sha1(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"))) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    private static String esc(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
