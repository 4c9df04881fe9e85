/*
 * Stand-in for the campus server's data: the tenant, its operator accounts with their passwords
 * and roles, and the sessions the server hands out. It lives in memory only, for CampusServer.
 */
package com.huawei.smartcampus.stub.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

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
}
