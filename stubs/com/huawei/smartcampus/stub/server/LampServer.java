/*
 * Stand-in for the lamp server, the lighting backend that the app reaches at the setting
 * cur_server_lamp_control_url: it keeps parks, buildings and floors, the floor drawings with their
 * pictures, the lamps and FCC gateways placed on them and their relations. It is one small HTTP
 * server on the loopback address, on a port chosen at start, answering the paths of the app's
 * LampControlService from that in-memory state.
 */
package com.huawei.smartcampus.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The lamp server. Spaces are found by level (3 park, 4 building, 5 floor) and parent code, the
 * parks' parent being a city code; a floor may have a drawing, whose picture is served at its
 * picUrl, relative to the server's base URL.
 */
public final class LampServer implements Closeable {
    /**
     * City whose parks {@link #start()} creates: Shenzhen, as the app's assets/city.json codes it.
     */
    public static final String CITY_CODE = "340";

    private static final String JSON = "application/json;charset=UTF-8";

    private static final String PICTURE_PATH = "/drawings/";

    private static final int PICTURE_WIDTH = 600;

    private static final int PICTURE_HEIGHT = 400;

    private final Gson gson = new Gson();

    private final List<Space> spaces = new CopyOnWriteArrayList<>();

    private final Map<String, Drawing> drawings = new ConcurrentHashMap<>();

    private final Map<String, Lamp> lamps = new ConcurrentHashMap<>();

    private final List<String[]> relations = new CopyOnWriteArrayList<>();

    private final HttpServer server;

    private final ExecutorService executor;

    private LampServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "lamp-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::dispatch);
        server.start();
    }

    /**
     * Starts a server on a free loopback port with two parks in {@link #CITY_CODE}. Building A of
     * the North Park has floors 1F, with no drawing, and 2F, whose drawing D-2F holds the gateway
     * FCC-01, the lamps LED-01 (installed, bound to FCC-01), LED-02 (not installed) and LED-03
     * (installed), and the body sensor BS-01 (installed).
     *
     * @return the running server
     * @throws IOException when no port can be bound
     */
    public static LampServer start() throws IOException {
        LampServer lampServer = new LampServer();
        lampServer.addSpace("P-N", 3, "North Park", CITY_CODE);
        lampServer.addSpace("P-S", 3, "South Park", CITY_CODE);
        lampServer.addSpace("B-A", 4, "Building A", "P-N");
        lampServer.addSpace("B-B", 4, "Building B", "P-N");
        lampServer.addSpace("B-C", 4, "Building C", "P-S");
        lampServer.addSpace("F-A1", 5, "1F", "B-A");
        lampServer.addSpace("F-A2", 5, "2F", "B-A");
        lampServer.addSpace("F-B1", 5, "1F", "B-B");
        lampServer.addSpace("F-C1", 5, "1F", "B-C");
        lampServer.addDrawing("D-2F", "F-A2");
        lampServer.addLamp("FCC-01", "FCC", "D-2F", "100,200", 1);
        lampServer.addLamp("LED-01", "LED", "D-2F", "250,100", 1);
        lampServer.addLamp("LED-02", "LED", "D-2F", "400,100", 0);
        lampServer.addLamp("LED-03", "LED", "D-2F", "400,300", 1);
        lampServer.addLamp("BS-01", "BS", "D-2F", "250,300", 1);
        lampServer.relations.add(new String[] {"LED-01", "FCC-01", "FCC"});
        return lampServer;
    }

    /**
     * Runs a server until the process ends and prints the address to enter in the app's settings.
     *
     * @param args unused
     * @throws IOException when no port can be bound
     * @throws InterruptedException when interrupted while waiting
     */
    public static void main(String[] args) throws IOException, InterruptedException {
        LampServer server = start();
        System.out.println("lamp control URL: " + server.baseUrl());
        System.out.println("city code: " + CITY_CODE);
        Thread.currentThread().join();
    }

    /**
     * Adds a park (level 3), building (4) or floor (5).
     *
     * @param code space code
     * @param level space level
     * @param name space name
     * @param parentCode code of the space or city it belongs to
     */
    public void addSpace(String code, int level, String name, String parentCode) {
        spaces.add(new Space(code, level, name, parentCode));
    }

    /**
     * Adds the drawing of a floor; its picture is drawn by the server.
     *
     * @param drawingId drawing id
     * @param spaceCode the floor's code
     */
    public void addDrawing(String drawingId, String spaceCode) {
        drawings.put(drawingId, new Drawing(drawingId, spaceCode));
    }

    /**
     * Places a lamp or gateway on a drawing.
     *
     * @param name device name, unique on the server
     * @param deviceType "LED", "FCC" or "BS"
     * @param drawingId the drawing it is placed on
     * @param position "x,y" in the picture's pixels
     * @param activeStatus 1 once installed
     */
    public void addLamp(String name, String deviceType, String drawingId, String position, int activeStatus) {
        Lamp lamp = new Lamp(name, deviceType, drawingId);
        lamp.relativePosition = position;
        lamp.activeStatus = activeStatus;
        lamps.put(name, lamp);
    }

    /**
     * Returns a device as the server keeps it.
     *
     * @param name device name
     * @return the device, or null when the server has none of that name
     */
    public Lamp lamp(String name) {
        return lamps.get(name);
    }

    /**
     * Returns the server's base URL, as the app keeps it in cur_server_lamp_control_url.
     *
     * @return "http://host:port/"
     */
    public String baseUrl() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
    }

    /**
     * Stops the server.
     */
    @Override
    public void close() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            String contentType = JSON;
            byte[] body;
            int status = 200;
            if ("GET".equals(method) && path.startsWith(PICTURE_PATH)) {
                Drawing drawing = drawings.get(path.substring(PICTURE_PATH.length()).replace(".png", ""));
                if (drawing == null) {
                    status = 404;
                    body = result("404", "No such picture: " + path).toString().getBytes(StandardCharsets.UTF_8);
                } else {
                    contentType = "image/png";
                    body = picture();
                }
            } else {
                JsonObject answer;
                JsonObject request = "GET".equals(method) ? new JsonObject() : jsonBody(exchange);
                JsonObject condition = request.has("condition") && request.get("condition").isJsonObject()
                    ? request.getAsJsonObject("condition") : new JsonObject();
                switch (method + " " + path) {
                    case "POST /v1/spaceInfo":
                        answer = spaceInfo(condition);
                        break;
                    case "POST /v1/drawing":
                        answer = drawing(condition);
                        break;
                    case "POST /v1/rel_lighting_device_list":
                        answer = lightingDevices(condition);
                        break;
                    case "POST /v1/lighting_device_relation":
                        answer = relation(condition);
                        break;
                    case "PUT /v1/lighting_devices":
                        answer = updateLightingDevices(request);
                        break;
                    default:
                        status = 404;
                        answer = result("404", "No such path: " + path);
                }
                body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", contentType);
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }

    /**
     * The spaces of one level under a parent, a page of limit rows from page start.
     */
    private JsonObject spaceInfo(JsonObject condition) {
        int level = integer(condition, "level", 0);
        int limit = integer(condition, "limit", 0);
        int start = integer(condition, "start", 0);
        String parentCode = string(condition, "parentCode");
        if (level < 3 || level > 5 || limit <= 0 || start < 0) {
            return result("400", "level must be 3 to 5, limit above 0 and start not negative");
        }
        List<Space> found = new ArrayList<>();
        for (Space space : spaces) {
            if (space.level == level && space.parentCode.equals(parentCode)) {
                found.add(space);
            }
        }
        JsonArray data = new JsonArray();
        for (int i = start * limit; i < found.size() && i < (start + 1) * limit; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("code", found.get(i).code);
            row.addProperty("level", found.get(i).level);
            row.addProperty("name", found.get(i).name);
            data.add(row);
        }
        JsonObject answer = result("0", "success");
        answer.addProperty("count", found.size());
        answer.add("data", data);
        return answer;
    }

    private JsonObject drawing(JsonObject condition) {
        String spaceCode = string(condition, "spaceCode");
        JsonArray data = new JsonArray();
        for (Drawing drawing : drawings.values()) {
            if (drawing.spaceCode.equals(spaceCode)) {
                JsonObject row = new JsonObject();
                row.addProperty("drawingId", drawing.drawingId);
                row.addProperty("picUrl", PICTURE_PATH + drawing.drawingId + ".png");
                row.addProperty("spaceCode", drawing.spaceCode);
                for (Space space : spaces) {
                    if (space.code.equals(spaceCode)) {
                        row.addProperty("spaceName", space.name);
                    }
                }
                data.add(row);
            }
        }
        JsonObject answer = result("0", "success");
        answer.add("data", data);
        return answer;
    }

    private JsonObject lightingDevices(JsonObject condition) {
        Drawing drawing = drawings.get(String.valueOf(string(condition, "drawingId")));
        if (drawing == null) {
            return result("404", "No such drawing");
        }
        JsonArray data = new JsonArray();
        lamps.values().stream().filter(lamp -> lamp.drawingId.equals(drawing.drawingId))
            .sorted((a, b) -> a.name.compareTo(b.name))
            .forEach(lamp -> data.add(gson.toJsonTree(lamp)));
        JsonObject answer = result("0", "success");
        answer.add("data", data);
        return answer;
    }

    /**
     * The relations the named device takes part in, on either side.
     */
    private JsonObject relation(JsonObject condition) {
        String name = string(condition, "name");
        if (name == null || !lamps.containsKey(name)) {
            return result("404", "No such device");
        }
        JsonArray data = new JsonArray();
        for (String[] relation : relations) {
            if (relation[0].equals(name) || relation[1].equals(name)) {
                JsonObject row = new JsonObject();
                row.addProperty("name", relation[0]);
                row.addProperty("relName", relation[1]);
                row.addProperty("relDeviceType", relation[2]);
                data.add(row);
            }
        }
        JsonObject answer = result("0", "success");
        answer.add("data", data);
        return answer;
    }

    /**
     * Keeps the positions of the devices sent; a device sent with a serial number is registered
     * as installed with it, its model and vendor. Nothing changes when one of them is unknown.
     */
    private JsonObject updateLightingDevices(JsonObject request) {
        JsonArray devices = request.has("devices") && request.get("devices").isJsonArray()
            ? request.getAsJsonArray("devices") : new JsonArray();
        for (JsonElement element : devices) {
            String name = string(element.getAsJsonObject(), "name");
            if (name == null || !lamps.containsKey(name)) {
                return result("404", "No such device: " + name);
            }
        }
        for (JsonElement element : devices) {
            JsonObject device = element.getAsJsonObject();
            Lamp lamp = lamps.get(string(device, "name"));
            String position = string(device, "relativePosition");
            if (position != null) {
                lamp.relativePosition = position;
            }
            String serialNumber = string(device, "serialNumber");
            if (serialNumber != null && !serialNumber.isEmpty()) {
                lamp.serialNumber = serialNumber;
                lamp.productModel = string(device, "productModel");
                lamp.manufacturer = string(device, "manufacturer");
                lamp.activeStatus = 1;
            }
        }
        return result("0", "success");
    }

    private JsonObject result(String resCode, String resMsg) {
        JsonObject body = new JsonObject();
        body.addProperty("resCode", resCode);
        body.addProperty("resMsg", resMsg);
        return body;
    }

    private static JsonObject jsonBody(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            in.transferTo(bytes);
        }
        String text = bytes.toString(StandardCharsets.UTF_8);
        JsonElement element = text.isBlank() ? null : JsonParser.parseString(text);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    private static String string(JsonObject body, String name) {
        JsonElement element = body.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private static int integer(JsonObject body, String name, int absent) {
        JsonElement element = body.get(name);
        return element == null || element.isJsonNull() ? absent : element.getAsInt();
    }

    /**
     * A floor plan: grey walls round a white floor, with one inner wall.
     */
    private static byte[] picture() {
        byte[][] pixels = new byte[PICTURE_HEIGHT][PICTURE_WIDTH];
        for (int y = 0; y < PICTURE_HEIGHT; y++) {
            Arrays.fill(pixels[y], (byte) 0xFF);
            boolean wall = y < 8 || y >= PICTURE_HEIGHT - 8;
            for (int x = 0; x < PICTURE_WIDTH; x++) {
                if (wall || x < 8 || x >= PICTURE_WIDTH - 8 || (x >= 296 && x < 304 && y < 240)) {
                    pixels[y][x] = (byte) 0x60;
                }
            }
        }
        return CaptchaImage.encode(pixels);
    }

    /**
     * A park, building or floor.
     */
    private static final class Space {
        final String code;

        final int level;

        final String name;

        final String parentCode;

        Space(String code, int level, String name, String parentCode) {
            this.code = code;
            this.level = level;
            this.name = name;
            this.parentCode = parentCode;
        }
    }

    /**
     * A floor's drawing.
     */
    private static final class Drawing {
        final String drawingId;

        final String spaceCode;

        Drawing(String drawingId, String spaceCode) {
            this.drawingId = drawingId;
            this.spaceCode = spaceCode;
        }
    }

    /**
     * A lamp, gateway or sensor on a drawing, with the fields the server sends for it.
     */
    public static final class Lamp {
        public final String name;

        public final String deviceType;

        final transient String drawingId;

        public volatile String relativePosition;

        public volatile String serialNumber;

        public volatile String productModel;

        public volatile String manufacturer;

        public volatile int activeStatus;

        Lamp(String name, String deviceType, String drawingId) {
            this.name = name;
            this.deviceType = deviceType;
            this.drawingId = drawingId;
        }
    }
}
