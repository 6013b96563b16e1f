package eu.velromex.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Writer;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** The login rules of notes/protocol.md, through raw TCP frames. */
public class StubServerTcpTest {

    @Test
    public void loginRules() throws Exception {
        StubServerProcess server = StubServerProcess.fresh();
        JsonObject d = JsonParser.parseString("{\"phone\":\"0711\",\"password\":\"pw\",\"firstName\":\"Ion\","
                + "\"serviceType\":\"Taxi\",\"termsAccepted\":0,\"minVersionCode\":3}").getAsJsonObject();
        server.seedDriver(d);
        try (Socket s = new Socket(server.host(), server.tcpPort)) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            Writer out = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8);
            String login = "\"method\":\"driverLogin\",\"session\":null,\"params\":{\"versionCode\":%d,"
                    + "\"loginModel\":{\"phone\":\"%s\",\"password\":\"%s\"%s}}}";
            assertEquals("wrong_password", send(in, out, 1, String.format(login, 5, "0711", "bad", "")).get("error").getAsString());
            assertEquals("invalid_version", send(in, out, 2, String.format(login, 2, "0711", "pw", "")).get("error").getAsString());
            assertEquals("pending_approval",
                    send(in, out, 3, String.format(login, 5, "+40700000003", "wait1234", "")).get("error").getAsString());
            // the app sends the password as the MD5 of what was typed
            JsonObject r = send(in, out, 4, String.format(login, 5, "0711", Api.md5("pw"), "")).getAsJsonObject("result");
            assertTrue(r.get("termsCondsNewV").getAsBoolean());
            assertFalse(r.get("privacyPolicyNewV").getAsBoolean());
            JsonObject ok = send(in, out, 5, String.format(login, 5, "0711", "pw", ",\"termsNewV\":true"));
            assertFalse(ok.getAsJsonObject("result").get("termsCondsNewV").getAsBoolean());
            assertEquals("Ion", ok.getAsJsonObject("result").get("firstName").getAsString());
            assertEquals(1, server.driver("0711").get("termsAccepted").getAsInt());
            String session = ok.get("session").getAsString();
            assertEquals("invalid_device", send(in, out, 6, "\"method\":\"userOffline\",\"params\":{}}").get("error").getAsString());
            assertTrue(send(in, out, 7, "\"method\":\"userOffline\",\"session\":\"" + session + "\",\"params\":{}}").get("result").isJsonNull());
            assertEquals("system_error", send(in, out, 8, "\"method\":\"noSuchMethod\",\"params\":{}}").get("error").getAsString());
            assertEquals(1, server.pushEvent("0711", "newChatMessage", JsonParser.parseString("{\"message\":\"hi\"}")));
            JsonObject event = JsonParser.parseString(in.readLine()).getAsJsonObject();
            assertEquals("newChatMessage", event.get("event").getAsString());
            assertNotNull(event.getAsJsonObject("data").get("message"));
        }
    }

    private static JsonObject send(BufferedReader in, Writer out, long id, String rest) throws Exception {
        out.write("{\"id\":" + id + "," + rest + "\n");
        out.flush();
        JsonObject answer = JsonParser.parseString(in.readLine()).getAsJsonObject();
        assertEquals(id, answer.get("id").getAsLong());
        return answer;
    }
}
