package com.renvalor.server;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The local server's memory (part of the backend stand-in): accounts, sessions, SMS codes, uploaded
 * files and the release the app is told about.
 */
public final class Store {
    /** One user. */
    public static final class Account {
        public final int uid;
        public final String phone;
        String password;
        public String token;
        public String realName = "";
        public String idcardNum = "";
        public String headImg = "";
        public double balance;
        public int creditScore = 600;
        public String signedDay = "";
        /** The credit quota granted by the quota application (CreditEndpoints); 0 until granted. */
        public double quota;
        /** The balance's recharges and withdrawals, oldest first: pay's endpoints add and settle them, the account records list them. */
        public final List<Movement> recharges = new CopyOnWriteArrayList<>();
        public final List<Movement> withdrawals = new CopyOnWriteArrayList<>();

        Account(int uid, String phone, String password) {
            this.uid = uid;
            this.phone = phone;
            this.password = password;
        }

        public boolean isReal() {
            return !realName.isEmpty();
        }
    }

    /**
     * One recharge (status 0 unpaid, 1 done, 2 failed) or withdrawal (status 1 at the bank, 2 done,
     * 3 failed) of the balance, as the account records show it.
     */
    public static final class Movement {
        public final double money;
        public final String subject;
        public volatile int status;
        public final long createdAt = System.currentTimeMillis();
        public volatile long updatedAt = createdAt;

        public Movement(double money, String subject, int status) {
            this.money = money;
            this.subject = subject;
            this.status = status;
        }

        /** Moves it to a status now. */
        public void settle(int status) {
            this.status = status;
            this.updatedAt = System.currentTimeMillis();
        }
    }

    /** The newest release: a versionCode above the app's own makes the app offer an update. */
    public static final class Release {
        public String ver = "";
        public String message = "";
        public boolean must;
        public String mustVersions = "";
        public String adImg = "";
        public String adUrl = "";
    }

    final Map<String, Account> byPhone = new ConcurrentHashMap<>();
    final Map<String, Account> byToken = new ConcurrentHashMap<>();
    final Map<String, String> codes = new ConcurrentHashMap<>();
    final Map<String, Long> codeSentAt = new ConcurrentHashMap<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    public final Release release = new Release();
    private final AtomicInteger ids = new AtomicInteger(10000);
    private final SecureRandom random = new SecureRandom();

    Account byToken(String token) {
        return byToken.get(token);
    }

    Account byPhone(String phone) {
        return byPhone.get(phone);
    }

    /** Makes a 6-digit SMS code for the phone and prints it to the server log, as the SMS would. */
    String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        codeSentAt.put(phone, System.currentTimeMillis());
        LocalServer.log("SMS code for " + phone + ": " + code);
        return code;
    }

    /** The code last sent to the phone, for tests that play the phone's part. */
    public String lastCode(String phone) {
        return codes.get(phone);
    }

    /** True once: a code is used up by a successful check. */
    boolean checkCode(String phone, String code) {
        return code != null && code.equals(codes.get(phone)) && codes.remove(phone) != null;
    }

    public Account register(String phone, String password) {
        Account account = new Account(ids.incrementAndGet(), phone, password);
        byPhone.put(phone, account);
        return account;
    }

    /** Issues a new session token; the account's earlier one stops working. */
    public String login(Account account) {
        if (account.token != null) byToken.remove(account.token);
        account.token = UUID.randomUUID().toString().replace("-", "");
        byToken.put(account.token, account);
        return account.token;
    }

    /** Keeps an uploaded file and returns the path it is served under. */
    String keepFile(String name, byte[] content) {
        String path = "/files/" + UUID.randomUUID().toString().substring(0, 8) + "-" + name;
        files.put(path, content);
        return path;
    }
}
