// Stand-in for the stimulation-record upload endpoint (index.php/api/mobilestim/upload_log), part of
// StandInServer. Not the vendor's code: it records every form it is sent and answers {"code":200}.
// The app reaches it through the "stim_upload" setting "server_host", set to StandInServer.httpBase().
package standin;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StimPart implements StandInServer.Part {
    private final List<Map<String, String>> uploads = Collections.synchronizedList(new ArrayList<>());
    /** While true the endpoint answers with an error and keeps nothing (a test sets it). */
    public volatile boolean refuse;

    @Override
    public void register(StandInServer server) {
        server.route("/index.php/api/mobilestim/upload_log", call -> {
            if (!"POST".equals(call.method)) {
                return StandInServer.Reply.json(405, "{\"code\":405,\"msg\":\"POST only\"}");
            }
            if (refuse) {
                return StandInServer.Reply.json(200, "{\"code\":500,\"msg\":\"refused\"}");
            }
            Map<String, String> form = parseForm(call.body);
            if (form.getOrDefault("stimid", "").isEmpty() && form.getOrDefault("date", "").isEmpty()) {
                return StandInServer.Reply.json(200, "{\"code\":400,\"msg\":\"missing fields\"}");
            }
            uploads.add(form);
            return StandInServer.Reply.json("{\"code\":200,\"msg\":\"ok\"}");
        });
    }

    /** Every accepted upload, oldest first, as its form fields. */
    public List<Map<String, String>> uploads() {
        synchronized (uploads) {
            return new ArrayList<>(uploads);
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        if (body == null || body.isEmpty()) {
            return form;
        }
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }
}
