// Stand-in for the app's backend (new-api.php, apiv2.php and the events URL), which can't be had
// here. Written from the app's calls: it registers and checks devices, checks the version, picks
// categories, events and an event's channels from the JSON files in its data folder, and encrypts
// what the app decrypts with AesCipher's format and libzonatv's key. It serves HTTPS on
// 127.0.0.1:443 for the backend's host names (stubs/server/start.sh sets that up).
// Run: java -cp gson.jar StubServer.java DATA_DIR STATE_FILE KEYSTORE PASSWORD AES_KEY
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {
  private static final Gson GSON = new Gson();
  private final Path data;
  private final Path state;
  private final byte[] key;

  StubServer(Path data, Path state, String key) {
    this.data = data;
    this.state = state;
    this.key = key.getBytes(StandardCharsets.UTF_8);
  }

  /** A reply: HTTP status and body. */
  record Reply(int status, String body) {
    static Reply error(int status, String message) {
      JsonObject error = new JsonObject();
      error.addProperty("code", status);
      error.addProperty("message", message);
      return new Reply(status, error.toString());
    }
  }

  public static void main(String[] args) throws Exception {
    StubServer stub = new StubServer(Path.of(args[0]), Path.of(args[1]), args[4]);
    char[] password = args[3].toCharArray();
    KeyStore keyStore = KeyStore.getInstance("PKCS12");
    try (FileInputStream in = new FileInputStream(args[2])) {
      keyStore.load(in, password);
    }
    KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    kmf.init(keyStore, password);
    SSLContext ssl = SSLContext.getInstance("TLS");
    ssl.init(kmf.getKeyManagers(), null, null);
    HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
    server.setHttpsConfigurator(new HttpsConfigurator(ssl));
    server.createContext("/", stub::handle);
    server.setExecutor(Executors.newFixedThreadPool(4));
    server.start();
    System.out.println("stub backend on https://127.0.0.1:443");
  }

  private void handle(HttpExchange exchange) throws IOException {
    Reply reply;
    try {
      String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
      String device = exchange.getRequestHeaders().getFirst("x-device");
      reply = route(exchange.getRequestURI().getPath(), form(body), device);
    } catch (Exception e) {
      reply = Reply.error(500, "Error del servidor: " + e.getMessage());
    }
    System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + reply.status());
    byte[] bytes = reply.body().getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
    exchange.sendResponseHeaders(reply.status(), bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  Reply route(String path, Map<String, String> form, String headerDevice) throws Exception {
    switch (path) {
      case "/web/events.json":
        return new Reply(200, read("events.json").toString());
      case "/web/new-api.php":
        return newApi(form, headerDevice);
      case "/apiv2.php":
        String json = new String(Base64.getDecoder().decode(form.getOrDefault("data", "")), StandardCharsets.UTF_8);
        return apiV2(JsonParser.parseString(json).getAsJsonObject());
      default:
        return Reply.error(404, "No encontrado: " + path);
    }
  }

  private Reply newApi(Map<String, String> form, String headerDevice) throws Exception {
    String method = form.getOrDefault("method_name", "");
    switch (method) {
      case "check_version": {
        JsonObject app = read("app.json").getAsJsonObject();
        int current = app.get("version_code").getAsInt();
        if (Integer.parseInt(form.getOrDefault("version_code", "0")) < current) {
          return Reply.error(403, "Hay una nueva versión de la aplicación, descárgala para continuar.");
        }
        JsonObject info = new JsonObject();
        info.addProperty("code", 200);
        info.addProperty("message", "Versión al día");
        info.addProperty("eventUrl", app.get("event_url").getAsString());
        info.addProperty("eventEnable", app.get("event_enable").getAsBoolean());
        return new Reply(200, info.toString());
      }
      case "register": {
        JsonObject codes = read("accounts.json").getAsJsonObject().getAsJsonObject("codes");
        String code = form.getOrDefault("code", "");
        if (!codes.has(code)) {
          return Reply.error(404, "El código " + code + " no existe.");
        }
        register(form.get("device_id"), form.get("device_name"), codes.get(code).getAsString());
        return new Reply(200, message(200, "Dispositivo registrado con el código " + code, null).toString());
      }
      case "check_out": {
        JsonObject device = devices().getAsJsonObject(form.getOrDefault("device_id", ""));
        if (device == null) {
          return Reply.error(403, "Dispositivo no activado");
        }
        return new Reply(200, "Dispositivo activo: " + device.get("name").getAsString());
      }
      case "api": {
        if (!devices().has(headerDevice == null ? "" : headerDevice)) {
          return Reply.error(403, "Dispositivo no activado");
        }
        String apiName = form.getOrDefault("api_name", "");
        if (apiName.equals("new_home")) {
          return new Reply(200, encrypt(read("home.json").toString()));
        }
        JsonElement category = read("categories.json").getAsJsonObject().get(apiName);
        if (category == null) {
          return Reply.error(404, "La categoría " + apiName + " no existe.");
        }
        return new Reply(200, encrypt(category.toString()));
      }
      default:
        return Reply.error(400, "Método desconocido: " + method);
    }
  }

  private Reply apiV2(JsonObject request) throws Exception {
    String method = request.has("method_name") ? request.get("method_name").getAsString() : "";
    String deviceId = request.has("device_id") ? request.get("device_id").getAsString() : "";
    if (method.equals("user_register_device")) {
      String email = request.get("user_email").getAsString().toLowerCase();
      if (!read("accounts.json").getAsJsonObject().getAsJsonArray("users").contains(GSON.toJsonTree(email))) {
        return Reply.error(404, "El correo " + email + " no tiene una cuenta registrada.");
      }
      String token = register(deviceId, request.get("device_name").getAsString(), email);
      return new Reply(200, message(200, "Dispositivo registrado", token).toString());
    }
    JsonObject device = devices().getAsJsonObject(deviceId);
    if (device == null) {
      return Reply.error(403, "Dispositivo no activado");
    }
    switch (method) {
      case "check_device":
      case "user_check_device":
        return new Reply(200, message(200, "Bienvenido " + device.get("owner").getAsString(),
            device.get("token").getAsString()).toString());
      case "get_events":
        return new Reply(200, read("new_events.json").toString());
      case "get_channels_by_event": {
        String eventId = request.has("event_id") ? request.get("event_id").getAsString() : "";
        JsonElement channels = read("event_channels.json").getAsJsonObject().get(eventId);
        if (channels == null) {
          return Reply.error(404, "El evento " + eventId + " no tiene canales.");
        }
        JsonObject response = new JsonObject();
        response.add("channels", channels);
        return new Reply(200, encrypt(response.toString()));
      }
      default:
        return Reply.error(400, "Método desconocido: " + method);
    }
  }

  private static JsonObject message(int code, String message, String token) {
    JsonObject reply = new JsonObject();
    reply.addProperty("code", code);
    reply.addProperty("message", message);
    if (token != null) {
      reply.addProperty("token", token);
    }
    return reply;
  }

  /** Registers (or registers again) a device and returns its token. */
  private synchronized String register(String deviceId, String name, String owner) throws Exception {
    JsonObject devices = devices();
    JsonObject device = new JsonObject();
    String token = UUID.randomUUID().toString().substring(0, 8).toUpperCase();
    device.addProperty("name", name);
    device.addProperty("owner", owner);
    device.addProperty("token", token);
    devices.add(deviceId, device);
    Files.writeString(state, devices.toString());
    return token;
  }

  /** The registered devices: the data folder's ones plus those registered since the state was made. */
  private synchronized JsonObject devices() throws Exception {
    JsonObject devices = read("devices.json").getAsJsonObject();
    if (Files.exists(state)) {
      JsonParser.parseString(Files.readString(state)).getAsJsonObject().entrySet()
          .forEach(e -> devices.add(e.getKey(), e.getValue()));
    }
    return devices;
  }

  /** A data file, with every "url" field (a channel's or a slide's) encrypted as the app expects. */
  private JsonElement read(String name) throws Exception {
    return encryptUrls(JsonParser.parseString(Files.readString(data.resolve(name))));
  }

  private JsonElement encryptUrls(JsonElement json) throws Exception {
    if (json.isJsonArray()) {
      for (JsonElement e : json.getAsJsonArray()) {
        encryptUrls(e);
      }
    } else if (json.isJsonObject()) {
      for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
        if (e.getKey().equals("url") && e.getValue().isJsonPrimitive()) {
          e.setValue(GSON.toJsonTree(encrypt(e.getValue().getAsString())));
        } else {
          encryptUrls(e.getValue());
        }
      }
    }
    return json;
  }

  /** AES/CBC/PKCS5Padding, Base64 of the random IV followed by the cipher text. */
  String encrypt(String text) throws Exception {
    byte[] iv = new byte[16];
    new SecureRandom().nextBytes(iv);
    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
    byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
    byte[] out = new byte[iv.length + encrypted.length];
    System.arraycopy(iv, 0, out, 0, iv.length);
    System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
    return Base64.getEncoder().encodeToString(out);
  }

  private static Map<String, String> form(String body) {
    Map<String, String> fields = new HashMap<>();
    for (String pair : body.split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) {
        fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
      }
    }
    return fields;
  }
}
