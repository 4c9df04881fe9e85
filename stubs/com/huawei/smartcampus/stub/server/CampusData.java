/*
 * Stand-in for the campus server's data: the tenant, its operator accounts with their passwords
 * and roles, the sessions the server hands out, and the tenant's projects with their controllers
 * and each controller's files (wiring diagram, logic file) and systems with their IO points. It
 * lives in memory only, for CampusServer.
 */
package com.huawei.smartcampus.stub.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The server's in-memory state. Every map is concurrent, as the server answers on several threads.
 */
public final class CampusData {
    /**
     * Name of the role the app requires of an operator.
     */
    public static final String IMPLEMENTATION_ENGINEER = "implementation_engineer";

    /**
     * Failed logins of an account after which a captcha is required.
     */
    static final int FAILURES_BEFORE_CAPTCHA = 3;

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Tenant id, the part of the login URL between the last "_" and the last "/".
     */
    final String rentId;

    /**
     * Accounts by login account.
     */
    final Map<String, Account> accounts = new ConcurrentHashMap<>();

    /**
     * Anonymous tokens given out by the login page; a login must carry one of them.
     */
    final Map<String, Boolean> anonymousTokens = new ConcurrentHashMap<>();

    /**
     * Logged-in sessions: access token to login account.
     */
    final Map<String, String> sessions = new ConcurrentHashMap<>();

    /**
     * Captcha codes issued: captcha type to the code drawn in its last image.
     */
    final Map<String, String> captchas = new ConcurrentHashMap<>();

    /**
     * The tenant's projects by id.
     */
    final Map<String, Project> projects = new ConcurrentHashMap<>();

    /**
     * CSRF tokens handed out by csrf/get: token to login account. A file download must carry one.
     */
    final Map<String, String> csrfTokens = new ConcurrentHashMap<>();

    /**
     * Creates the data of one tenant with no accounts.
     *
     * @param rentId tenant id
     */
    public CampusData(String rentId) {
        this.rentId = rentId;
    }

    /**
     * Adds an operator account.
     *
     * @param loginAccount the account the operator logs in with
     * @param password its password
     * @param name the operator's name
     * @param roleNames names of the roles the operator holds
     * @return the account, to adjust further
     */
    public Account addAccount(String loginAccount, String password, String name, String... roleNames) {
        Account account = new Account(loginAccount, password, name, Arrays.asList(roleNames));
        accounts.put(loginAccount, account);
        return account;
    }

    /**
     * Adds a project with no controllers.
     *
     * @param name the project's name
     * @param description its description, or null
     * @return the project, to add controllers to
     */
    public Project addProject(String name, String description) {
        Project project = new Project(newToken(), name, description);
        projects.put(project.id, project);
        return project;
    }

    /**
     * Returns a new random token of 32 hex digits.
     *
     * @return the token
     */
    static String newToken() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }

    /**
     * Returns a new captcha code of four digits.
     *
     * @return the code
     */
    static String newCaptchaCode() {
        return String.format("%04d", RANDOM.nextInt(10000));
    }

    /**
     * One operator account.
     */
    public static final class Account {
        final String loginAccount;

        final String name;

        final String id;

        final List<String> roleNames;

        volatile String password;

        /**
         * False while the account still has the password it was given, which the app asks the
         * user to change first.
         */
        volatile boolean changedPassword = true;

        volatile int failures;

        Account(String loginAccount, String password, String name, List<String> roleNames) {
            this.loginAccount = loginAccount;
            this.password = password;
            this.name = name;
            this.id = newToken();
            this.roleNames = Collections.unmodifiableList(new ArrayList<>(roleNames));
        }

        /**
         * Sets whether the account's password was changed since it was given.
         *
         * @param changed the flag
         * @return this account
         */
        public Account changedPassword(boolean changed) {
            this.changedPassword = changed;
            return this;
        }
    }

    /**
     * One project and its controllers, in the order they were added.
     */
    public static final class Project {
        public final String id;

        public final String name;

        public final String description;

        final List<Controller> controllers = new CopyOnWriteArrayList<>();

        Project(String id, String name, String description) {
            this.id = id;
            this.name = name;
            this.description = description;
        }

        /**
         * Adds a controller with no files and no systems.
         *
         * @param number the controller number, as printed on its panel
         * @param type its type: "DDC", "VAV", "FCC" or another the app does not commission
         * @return the controller, to give files and systems
         */
        public Controller addController(String number, String type) {
            Controller controller = new Controller(this, number, type);
            controllers.add(controller);
            return controller;
        }

        /**
         * Returns the controller of this number, or null.
         *
         * @param number the controller number
         * @return the controller
         */
        public Controller controller(String number) {
            for (Controller controller : controllers) {
                if (controller.number.equals(number)) {
                    return controller;
                }
            }
            return null;
        }
    }

    /**
     * One controller of a project: its wiring diagram (a PDF file), its logic file and the systems
     * (field devices) wired to it. A file that is null is one the project does not have.
     */
    public static final class Controller {
        public final Project project;

        public final String number;

        public final String type;

        volatile byte[] diagram;

        volatile byte[] logic;

        volatile String logicExtension = "bin";

        final List<SystemEntry> systems = new CopyOnWriteArrayList<>();

        Controller(Project project, String number, String type) {
            this.project = project;
            this.number = number;
            this.type = type;
        }

        /**
         * Sets the wiring diagram.
         *
         * @param pdf the PDF file's bytes
         * @return this controller
         */
        public Controller diagram(byte[] pdf) {
            this.diagram = pdf;
            return this;
        }

        /**
         * Sets the logic file, named "number.bin".
         *
         * @param bytes the file's bytes
         * @return this controller
         */
        public Controller logic(byte[] bytes) {
            return logic(bytes, "bin");
        }

        /**
         * Sets the logic file, named "number.extension" ("bin" or "json").
         *
         * @param bytes the file's bytes
         * @param extension the file name's extension
         * @return this controller
         */
        public Controller logic(byte[] bytes, String extension) {
            this.logic = bytes;
            this.logicExtension = extension;
            return this;
        }

        /**
         * Adds a system (a field device) wired to this controller.
         *
         * @param name the system's name
         * @param description its description
         * @param manufacturerId its manufacturer's id
         * @param model its model
         * @return the system, to add IO points to
         */
        public SystemEntry addSystem(String name, String description, String manufacturerId, String model) {
            SystemEntry system = new SystemEntry(name, description, manufacturerId, model);
            systems.add(system);
            return system;
        }

        /**
         * Returns the name the diagram is served and packaged under.
         *
         * @return "number.pdf"
         */
        public String diagramName() {
            return number + ".pdf";
        }

        /**
         * Returns the name the logic file is served and packaged under.
         *
         * @return "number.bin" or "number.json"
         */
        public String logicName() {
            return number + "." + logicExtension;
        }

        public byte[] diagram() {
            return diagram;
        }

        public byte[] logic() {
            return logic;
        }

        public List<SystemEntry> systems() {
            return systems;
        }
    }

    /**
     * A system (field device) on a controller, and the controller's IO points it is wired to.
     */
    public static final class SystemEntry {
        public final String name;

        public final String description;

        public final String manufacturerId;

        public final String model;

        final List<Point> points = new CopyOnWriteArrayList<>();

        SystemEntry(String name, String description, String manufacturerId, String model) {
            this.name = name;
            this.description = description;
            this.manufacturerId = manufacturerId;
            this.model = model;
        }

        /**
         * Maps an IO point of the controller to this system.
         *
         * @param objectName the point's object name
         * @param pointNumber the controller port, such as "IN3" or "OUT1"
         * @param pointDesc its description
         * @param deviceName the device at the point
         * @return this system
         */
        public SystemEntry addPoint(String objectName, String pointNumber, String pointDesc, String deviceName) {
            points.add(new Point(objectName, pointNumber, pointDesc, deviceName));
            return this;
        }

        public List<Point> points() {
            return points;
        }
    }

    /**
     * One IO point mapping.
     */
    public static final class Point {
        public final String objectName;

        public final String pointNumber;

        public final String pointDesc;

        public final String deviceName;

        Point(String objectName, String pointNumber, String pointDesc, String deviceName) {
            this.objectName = objectName;
            this.pointNumber = pointNumber;
            this.pointDesc = pointDesc;
            this.deviceName = deviceName;
        }
    }
}
