/*
 * Stand-in for the campus server, the tenant backend the app logs in to and which commands
 * controllers and lamps. It is one small HTTP server on the loopback address, on a port chosen at
 * start, answering the paths the app's Retrofit services and raw OkHttp calls use from the data
 * in CampusData. The app reaches it only through its own server-address setting.
 */
package com.huawei.smartcampus.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The campus server. Each path is one route, registered in the constructor; a job that needs a
 * new path adds its route there.
 */
public final class CampusServer implements Closeable {
    /**
     * Tenant of the data {@link #start()} creates.
     */
    public static final String DEFAULT_RENT_ID = "100001";

    /**
     * Operator account of the data {@link #start()} creates; it holds the implementation engineer
     * role.
     */
    public static final String DEFAULT_ACCOUNT = "engineer";

    /**
     * Password of {@link #DEFAULT_ACCOUNT}.
     */
    public static final String DEFAULT_PASSWORD = "Commission_2021";

    private static final String JSON = "application/json;charset=UTF-8";

    private static final String TOKEN_HEADER = "access-token";

    private static final String PORTAL_PREFIX = "/portal/tenant_";

    /**
     * Path of the operators' pictures; an operator's logo names it relative to the base URL.
     */
    private static final String AVATAR_PATH = "/operator/avatar";

    private static final String DEVICE_OPS = "/service/SmartCampus__DeviceOperations/1.0.0/";

    /**
     * Path of the project files: DOWNLOAD_PREFIX + projectId + "/" + file name, where the file is
     * a controller's diagram or logic file, or projectId + ".zip", the project's offline package.
     */
    private static final String DOWNLOAD_PREFIX = "/download/";

    private static final String CSRF_HEADER = "csrf-token";

    private final Gson gson = new Gson();

    private final Map<String, Route> routes = new HashMap<>();

    private final CampusData data;

    private final HttpServer server;

    private final ExecutorService executor;

    private CampusServer(CampusData data) throws IOException {
        this.data = data;
        routes.put("POST /service/SmartCampus__SystemManagement/1.0.0/system/login", this::login);
        routes.put("POST /service/SmartCampus__SystemManagement/1.0.0/queryCurrentOperator",
            this::queryCurrentOperator);
        routes.put("GET /u-route/baas/sys/v1.0/verificationcode", this::verificationCode);
        routes.put("POST /service/SmartCampus__UnifiedPortal/1.0.0/verifyLogin", this::verifyLogin);
        routes.put("GET " + AVATAR_PATH, this::avatar);
        routes.put("POST " + DEVICE_OPS + "queryDeviceOpsProjectList", this::queryProjectList);
        routes.put("POST " + DEVICE_OPS + "getDeviceOpsControllers", this::queryControllers);
        routes.put("GET " + DEVICE_OPS + "getProjectDownloadUrl", this::projectDownloadUrl);
        routes.put("POST /u-route/baas/sys/v1.0/csrf/get", this::csrfToken);
        routes.put("POST " + DEVICE_OPS + "getDeviceOpsControllerMapping", this::controllerMapping);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "campus-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::dispatch);
        server.start();
    }

    /**
     * Starts a server on a free loopback port with one tenant, {@link #DEFAULT_RENT_ID}, and one
     * operator, {@link #DEFAULT_ACCOUNT} with {@link #DEFAULT_PASSWORD}.
     *
     * @return the running server
     * @throws IOException when no port can be bound
     */
    public static CampusServer start() throws IOException {
        CampusData data = new CampusData(DEFAULT_RENT_ID);
        data.addAccount(DEFAULT_ACCOUNT, DEFAULT_PASSWORD, "Commissioning engineer",
            CampusData.IMPLEMENTATION_ENGINEER);
        return new CampusServer(data);
    }

    /**
     * Runs a server until the process ends and prints the addresses to enter in the app.
     *
     * @param args unused
     * @throws IOException when no port can be bound
     * @throws InterruptedException when interrupted while waiting
     */
    public static void main(String[] args) throws IOException, InterruptedException {
        CampusServer server = start();
        System.out.println("login URL: " + server.loginUrl());
        System.out.println("account: " + DEFAULT_ACCOUNT + " / " + DEFAULT_PASSWORD);
        Thread.currentThread().join();
    }

    /**
     * Returns the data the server answers from, to add to it.
     *
     * @return the data
     */
    public CampusData data() {
        return data;
    }

    /**
     * Returns the server's base URL, as the app keeps it in cur_server_base_url.
     *
     * @return "http://host:port/"
     */
    public String baseUrl() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
    }

    /**
     * Returns the tenant's login page URL, as the app keeps it in cur_server_login_url; the tenant
     * id sits between the last "_" and the last "/".
     *
     * @return the login URL
     */
    public String loginUrl() {
        return baseUrl() + PORTAL_PREFIX.substring(1) + data.rentId + "/";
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
            Request request = new Request(exchange);
            Route route = routes.get(request.method + " " + request.path);
            Response response;
            if (route != null) {
                response = route.answer(request);
            } else if ("GET".equals(request.method) && request.path.startsWith(PORTAL_PREFIX)) {
                response = loginPage(request);
            } else if ("GET".equals(request.method) && request.path.startsWith(DOWNLOAD_PREFIX)) {
                response = download(request);
            } else {
                response = Response.json(404, result("404", "No such path: " + request.path, null));
            }
            exchange.getResponseHeaders().putAll(response.headers);
            exchange.getResponseHeaders().set("Content-Type", response.contentType);
            exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(response.body);
            }
        } finally {
            exchange.close();
        }
    }

    /**
     * The tenant's login page. Opening it gives the caller an anonymous access token in a secure
     * cookie, which the login request must then carry.
     */
    private Response loginPage(Request request) {
        String tenant = request.path.substring(PORTAL_PREFIX.length()).replaceAll("/.*", "");
        if (!tenant.equals(data.rentId)) {
            return Response.html(404, "<html><body>Unknown tenant</body></html>");
        }
        String token = CampusData.newToken();
        data.anonymousTokens.put(token, Boolean.TRUE);
        Response response = Response.html(200, "<html><body>Sign in to tenant " + tenant + "</body></html>");
        response.headers.put("Set-Cookie", List.of(TOKEN_HEADER + "=" + token + "; Path=/; Secure; HttpOnly"));
        return response;
    }

    private Response login(Request request) throws IOException {
        String token = request.token();
        if (!data.anonymousTokens.containsKey(token)) {
            return Response.json(401, result("99", "Open the login page first", null));
        }
        JsonObject body = request.jsonBody();
        String loginAccount = string(body, "loginAccount");
        String credential = string(body, "credential");
        String captcha = string(body, "captchaCredential");
        CampusData.Account account = data.accounts.get(loginAccount);
        if (account != null && account.failures >= CampusData.FAILURES_BEFORE_CAPTCHA) {
            // The last captcha drawn for operators is good for one try. It is not tied to the token:
            // the app fetches the image with its stored token and opens the login page again, for
            // a new anonymous token, before every login.
            String expected = data.captchas.remove("operator");
            if (captcha == null || captcha.isEmpty()) {
                return Response.json(200, result("ca_cm__Identity.NeedCaptcha", "Enter the verification code", null));
            }
            if (!captcha.equals(expected)) {
                return Response.json(200, result("ca_cm__Identity.InvalidCaptcha", "Wrong verification code", null));
            }
        }
        if (account == null || !account.password.equals(credential)) {
            if (account != null) {
                account.failures++;
            }
            return Response.json(200, result("ca_cm__Identity.LoginFailed", "Wrong account or password", null));
        }
        account.failures = 0;
        data.anonymousTokens.remove(token);
        String session = CampusData.newToken();
        data.sessions.put(session, account.loginAccount);

        JsonObject loginResult = new JsonObject();
        loginResult.addProperty("IdentityID", account.id);
        loginResult.addProperty("IdentityNumber", account.loginAccount);
        loginResult.addProperty("IsFirstLogin", !account.changedPassword);
        loginResult.addProperty("SubjectId", account.id);
        loginResult.addProperty("isChangedPassword", account.changedPassword);
        loginResult.addProperty("LoginFailureTimes", 0);
        JsonObject outputs = new JsonObject();
        outputs.add("loginResult", loginResult);
        outputs.addProperty("retCode", "0");
        JsonArray results = new JsonArray();
        results.add(outputs);
        Response response = Response.json(200, result("0", "success", results));
        response.headers.put("Set-Cookie", List.of(TOKEN_HEADER + "=" + session + "; Path=/; Secure; HttpOnly"));
        return response;
    }

    private Response queryCurrentOperator(Request request) {
        CampusData.Account account = sessionAccount(request);
        if (account == null) {
            return Response.json(401, result("99", "Not logged in", null));
        }
        JsonObject operator = new JsonObject();
        operator.addProperty("id", account.id);
        operator.addProperty("name", account.name);
        operator.addProperty("nickName", account.name);
        operator.addProperty("status", "ACTIVE");
        operator.addProperty("subjectId", account.id);
        operator.addProperty("subjectType", "operator");
        operator.addProperty("isOnline", true);
        operator.addProperty("portalUserId", account.id);
        operator.addProperty("identityId", account.id);
        operator.addProperty("logo", AVATAR_PATH.substring(1) + "?id=" + account.id);
        JsonArray roles = new JsonArray();
        for (String roleName : account.roleNames) {
            JsonObject role = new JsonObject();
            role.addProperty("id", "role-" + roleName);
            role.addProperty("name", roleName);
            role.addProperty("label", roleName.replace('_', ' '));
            roles.add(role);
        }
        operator.add("roles", roles);
        JsonObject loginAccount = new JsonObject();
        loginAccount.addProperty("id", account.id);
        loginAccount.addProperty("loginAccount", account.loginAccount);
        loginAccount.addProperty("loginAccountType", "userName");
        JsonArray loginAccounts = new JsonArray();
        loginAccounts.add(loginAccount);
        operator.add("loginAccounts", loginAccounts);
        JsonArray operators = new JsonArray();
        operators.add(operator);
        JsonObject outputs = new JsonObject();
        outputs.addProperty("count", 1);
        outputs.add("operators", operators);
        JsonArray results = new JsonArray();
        results.add(outputs);
        return Response.json(200, result("0", "success", results));
    }

    /**
     * A new captcha image for the requested type; the code it shows is what the next login of that
     * type must send, once a captcha is required.
     */
    private Response verificationCode(Request request) {
        String type = request.query.get("type");
        if (type == null || type.isEmpty()) {
            return Response.json(400, result("400", "type is required", null));
        }
        String code = CampusData.newCaptchaCode();
        data.captchas.put(type, code);
        return new Response(200, "image/png", CaptchaImage.png(code));
    }

    private Response verifyLogin(Request request) {
        if (sessionAccount(request) == null) {
            return Response.json(401, result("99", "Not logged in", null));
        }
        return Response.json(200, result("0", "success", null));
    }

    /**
     * An operator's picture, a plain placeholder drawn with the captcha font.
     */
    private Response avatar(Request request) {
        for (CampusData.Account account : data.accounts.values()) {
            if (account.id.equals(request.query.get("id"))) {
                return new Response(200, "image/png", CaptchaImage.png("0"));
            }
        }
        return Response.json(404, result("404", "No such operator", null));
    }

    /**
     * The projects whose names hold projectName (all when it is absent), ordered by name, one page
     * of pageSize from pageNumber 1 on.
     */
    private Response queryProjectList(Request request) throws IOException {
        if (sessionAccount(request) == null) {
            return Response.json(401, result("99", "Not logged in", null));
        }
        JsonObject body = request.jsonBody();
        String projectName = string(body, "projectName");
        List<CampusData.Project> matches = new ArrayList<>();
        for (CampusData.Project project : data.projects.values()) {
            if (projectName == null || project.name.contains(projectName)) {
                matches.add(project);
            }
        }
        matches.sort(Comparator.comparing((CampusData.Project project) -> project.name));
        JsonArray projectList = new JsonArray();
        for (CampusData.Project project : page(matches, body)) {
            JsonObject item = new JsonObject();
            item.addProperty("id", project.id);
            item.addProperty("projectName", project.name);
            item.addProperty("description", project.description);
            projectList.add(item);
        }
        JsonObject outputs = new JsonObject();
        outputs.addProperty("count", matches.size());
        outputs.add("projectList", projectList);
        return Response.json(200, result("0", "success", outputs));
    }

    /**
     * One page of a project's controllers, with the paths and SHA-256 sums of their files.
     */
    private Response queryControllers(Request request) throws IOException {
        if (sessionAccount(request) == null) {
            return Response.json(401, result("99", "Not logged in", null));
        }
        JsonObject body = request.jsonBody();
        CampusData.Project project = data.projects.get(String.valueOf(string(body, "projectId")));
        if (project == null) {
            return Response.json(200, result("404", "No such project", null));
        }
        JsonArray controllers = new JsonArray();
        for (CampusData.Controller controller : page(project.controllers, body)) {
            JsonObject item = new JsonObject();
            item.addProperty("controllerNumber", controller.number);
            item.addProperty("controllerType", controller.type);
            item.addProperty("wiringDiagramPath", filePath(project, controller.diagram, controller.diagramName()));
            item.addProperty("wiringDiagramCheckSum", sha256(controller.diagram));
            item.addProperty("logicPath", filePath(project, controller.logic, controller.logicName()));
            item.addProperty("logicCheckSum", sha256(controller.logic));
            controllers.add(item);
        }
        JsonObject outputs = new JsonObject();
        outputs.addProperty("count", project.controllers.size());
        outputs.add("controllers", controllers);
        return Response.json(200, result("0", "success", outputs));
    }

    /**
     * The URL of the offline package of the project of this name.
     */
    private Response projectDownloadUrl(Request request) {
        if (sessionAccount(request) == null) {
            return Response.json(401, result("99", "Not logged in", null));
        }
        for (CampusData.Project project : data.projects.values()) {
            if (project.name.equals(request.query.get("name"))) {
                String url = baseUrl() + DOWNLOAD_PREFIX.substring(1) + project.id + "/" + project.id + ".zip";
                return Response.json(200, result("0", "success", new JsonPrimitive(url)));
            }
        }
        return Response.json(200, result("404", "No such project", null));
    }

    /**
     * A new CSRF token for the logged-in operator, which a file download must carry.
     */
    private Response csrfToken(Request request) {
        CampusData.Account account = sessionAccount(request);
        if (account == null) {
            return Response.json(401, result("99", "Not logged in", null));
        }
        String token = CampusData.newToken();
        data.csrfTokens.put(token, account.loginAccount);
        return Response.json(200, result("0", "success", new JsonPrimitive(token)));
    }

    /**
     * A project file, sent as an attachment (force-download), to a logged-in operator whose
     * request carries a CSRF token of this server.
     */
    private Response download(Request request) {
        if (sessionAccount(request) == null) {
            return Response.json(401, result("99", "Not logged in", null));
        }
        if (!data.csrfTokens.containsKey(request.header(CSRF_HEADER))) {
            return Response.json(403, result("403", "Missing or unknown csrf token", null));
        }
        String[] parts = request.path.substring(DOWNLOAD_PREFIX.length()).split("/");
        CampusData.Project project = parts.length == 2 ? data.projects.get(parts[0]) : null;
        byte[] file = null;
        if (project != null && parts[1].equals(project.id + ".zip")) {
            file = projectPackage(project);
        } else if (project != null) {
            for (CampusData.Controller controller : project.controllers) {
                if (parts[1].equals(controller.diagramName())) {
                    file = controller.diagram;
                } else if (parts[1].equals(controller.logicName())) {
                    file = controller.logic;
                }
            }
        }
        if (file == null) {
            return Response.json(404, result("404", "No such file", null));
        }
        Response response = new Response(200, "application/force-download", file);
        response.headers.put("Content-Disposition", List.of("attachment; filename=\"" + parts[1] + "\""));
        return response;
    }

    /**
     * The project's offline package: data.json, which lists the project, its controllers with
     * their logic files, their wiring diagrams and their systems, and those files.
     */
    /**
     * A project's controllers (the one numbered controllerNumber, when given) each as a mapping of
     * the systems wired to it and their IO points, paged by pageNumber and pageSize.
     */
    private Response controllerMapping(Request request) throws IOException {
        if (sessionAccount(request) == null) {
            return Response.json(401, result("99", "Not logged in", null));
        }
        JsonObject body = request.jsonBody();
        CampusData.Project project = data.projects.get(String.valueOf(string(body, "projectId")));
        if (project == null) {
            return Response.json(200, result("404", "No such project", null));
        }
        String number = string(body, "controllerNumber");
        List<CampusData.Controller> matches = new ArrayList<>();
        for (CampusData.Controller controller : project.controllers) {
            if (number == null || controller.number.equals(number)) {
                matches.add(controller);
            }
        }
        JsonArray mappings = new JsonArray();
        for (CampusData.Controller controller : page(matches, body)) {
            JsonArray systems = new JsonArray();
            for (CampusData.SystemEntry system : controller.systems) {
                JsonArray points = new JsonArray();
                for (CampusData.Point point : system.points) {
                    JsonObject item = new JsonObject();
                    item.addProperty("objectName", point.objectName);
                    item.addProperty("pointNumber", point.pointNumber);
                    item.addProperty("pointDesc", point.pointDesc);
                    item.addProperty("controllerNumber", controller.number);
                    item.addProperty("deviceName", point.deviceName);
                    points.add(item);
                }
                JsonObject item = new JsonObject();
                item.addProperty("name", system.name);
                item.addProperty("description", system.description);
                item.addProperty("manufacturerId", system.manufacturerId);
                item.addProperty("model", system.model);
                item.add("points", points);
                systems.add(item);
            }
            JsonObject mapping = new JsonObject();
            mapping.addProperty("controllerNumber", controller.number);
            mapping.add("systems", systems);
            mappings.add(mapping);
        }
        JsonObject outputs = new JsonObject();
        outputs.addProperty("count", matches.size());
        outputs.add("controllerMapping", mappings);
        return Response.json(200, result("0", "success", outputs));
    }

    private byte[] projectPackage(CampusData.Project project) {
        JsonObject projectInfo = new JsonObject();
        projectInfo.addProperty("name", project.name);
        projectInfo.addProperty("projectId", project.id);
        projectInfo.addProperty("SmartCampus__description__CST", project.description);
        JsonArray controllerFiles = new JsonArray();
        JsonArray diagrams = new JsonArray();
        JsonArray systems = new JsonArray();
        Map<String, byte[]> files = new LinkedHashMap<>();
        for (CampusData.Controller controller : project.controllers) {
            JsonObject controllerFile = new JsonObject();
            controllerFile.addProperty("SmartCampus__SHA256__CST", sha256(controller.logic));
            controllerFile.addProperty("SmartCampus__controllerNumber__CST", controller.number);
            controllerFile.addProperty("SmartCampus__filePath__CST", filePath(project, controller.logic, controller.logicName()));
            controllerFile.addProperty("SmartCampus__fileSize__CST", controller.logic == null ? 0 : controller.logic.length);
            controllerFile.addProperty("SmartCampus__projectId__CST", project.id);
            controllerFile.addProperty("controllerType", controller.type);
            controllerFiles.add(controllerFile);
            if (controller.logic != null) {
                files.put(controller.logicName(), controller.logic);
            }
            if (controller.diagram != null) {
                JsonObject diagram = new JsonObject();
                diagram.addProperty("SmartCampus__encryption__CST", sha256(controller.diagram));
                diagram.addProperty("SmartCampus__fileSize__CST", controller.diagram.length);
                diagram.addProperty("SmartCampus__projectId__CST", project.id);
                diagram.addProperty("SmartCampus__wiringDiagramPath__CST",
                    filePath(project, controller.diagram, controller.diagramName()));
                diagram.addProperty("controllerNumber", controller.number);
                diagrams.add(diagram);
                files.put(controller.diagramName(), controller.diagram);
            }
            for (CampusData.SystemEntry system : controller.systems) {
                JsonObject systemInfo = new JsonObject();
                systemInfo.addProperty("SmartCampus__controllerType__CST", controller.type);
                systemInfo.addProperty("SmartCampus__manufacturerId__CST", system.manufacturerId);
                systemInfo.addProperty("SmartCampus__projectId__CST", project.id);
                systemInfo.addProperty("SmartCampus__systemDescription__CST", system.description);
                systemInfo.addProperty("SmartCampus__systemModel__CST", system.model);
                systemInfo.addProperty("name", system.name);
                systemInfo.addProperty("controllerNumber", controller.number);
                systems.add(systemInfo);
            }
        }
        JsonObject dataJson = new JsonObject();
        dataJson.add("projectInfo", projectInfo);
        dataJson.add("controllerProjectFileList", controllerFiles);
        dataJson.add("wiringDiagramInfoList", diagrams);
        dataJson.add("systemInfoList", systems);
        try {
            ByteArrayOutputStream zip = new ByteArrayOutputStream();
            try (ZipOutputStream out = new ZipOutputStream(zip)) {
                out.putNextEntry(new ZipEntry("data.json"));
                out.write(gson.toJson(dataJson).getBytes(StandardCharsets.UTF_8));
                for (Map.Entry<String, byte[]> file : files.entrySet()) {
                    out.putNextEntry(new ZipEntry(file.getKey()));
                    out.write(file.getValue());
                }
            }
            return zip.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The path a project file is downloaded from, or "" when the project has no such file.
     */
    private static String filePath(CampusData.Project project, byte[] file, String name) {
        return file == null ? "" : DOWNLOAD_PREFIX + project.id + "/" + name;
    }

    /**
     * The SHA-256 sum in lower-case hex, as the app checks its local copies, or "" for no file.
     */
    private static String sha256(byte[] file) {
        if (file == null) {
            return "";
        }
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(file)) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The page of items that the body's pageNumber (from 1) and pageSize select.
     */
    private static <T> List<T> page(List<T> items, JsonObject body) {
        JsonElement number = body.get("pageNumber");
        JsonElement size = body.get("pageSize");
        int pageSize = size == null ? items.size() : size.getAsInt();
        int from = number == null ? 0 : Math.max(0, (number.getAsInt() - 1) * pageSize);
        return items.subList(Math.min(from, items.size()), Math.min(from + Math.max(0, pageSize), items.size()));
    }

    private CampusData.Account sessionAccount(Request request) {
        String loginAccount = data.sessions.get(request.token());
        return loginAccount == null ? null : data.accounts.get(loginAccount);
    }

    private String result(String resCode, String resMsg, JsonElement result) {
        JsonObject body = new JsonObject();
        body.addProperty("resCode", resCode);
        body.addProperty("resMsg", resMsg);
        if (result != null) {
            body.add("result", result);
        }
        return gson.toJson(body);
    }

    private static String string(JsonObject body, String name) {
        JsonElement element = body.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    /**
     * Answers one path.
     */
    @FunctionalInterface
    private interface Route {
        Response answer(Request request) throws IOException;
    }

    /**
     * What a route reads of a request.
     */
    private static final class Request {
        final String method;

        final String path;

        final Map<String, String> query = new LinkedHashMap<>();

        final HttpExchange exchange;

        Request(HttpExchange exchange) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getPath();
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
                }
            }
        }

        /**
         * The last non-empty access-token header, or "" when there is none.
         */
        String token() {
            return header(TOKEN_HEADER);
        }

        /**
         * The last non-empty value of the header, or "" when there is none.
         */
        String header(String name) {
            List<String> values = exchange.getRequestHeaders().get(name);
            String token = "";
            if (values != null) {
                for (String value : values) {
                    if (!value.isEmpty()) {
                        token = value;
                    }
                }
            }
            return token;
        }

        JsonObject jsonBody() throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(bytes);
            }
            String text = bytes.toString(StandardCharsets.UTF_8);
            if (text.isBlank()) {
                return new JsonObject();
            }
            JsonElement element = JsonParser.parseString(text);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }
    }

    /**
     * A route's answer.
     */
    private static final class Response {
        final int status;

        final String contentType;

        final byte[] body;

        final Map<String, List<String>> headers = new HashMap<>();

        Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Response json(int status, String json) {
            return new Response(status, JSON, json.getBytes(StandardCharsets.UTF_8));
        }

        static Response html(int status, String html) {
            return new Response(status, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }
}
