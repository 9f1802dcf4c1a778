/*
 * Maps Account entities to rows of the SQLite table ACCOUNT through greenDAO's AbstractDao, keyed
 * by a Long id stored in the _id column. createTable and dropTable manage the schema. bindValues
 * writes an entity into a compiled insert or update statement, and readKey and the two readEntity
 * methods turn a cursor row back into an entity. All of them depend on one column order: the
 * CREATE TABLE order, the ordinals in Properties, cursor offsets 0 to 28 and statement parameters
 * 1 to 29 must agree, so adding or moving a column means changing every one of them together.
 */
package com.renvalor.conch.account.storage.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.renvalor.conch.account.storage.Account;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "ACCOUNT".
*/
public class AccountDao extends AbstractDao<Account, Long> {

    /**
     * Table name exposed to callers; the SQL strings below repeat it literally, so renaming the
     * table means changing both.
     */
    public static final String TABLENAME = "ACCOUNT";

    /**
     * Builds the DAO from a config alone, with no session.
     */
    public AccountDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO with a session that is handed to the base class along with the config.
     */
    public AccountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, both the table statement and the index statement get IF NOT
        // EXISTS, so running this on an existing schema does nothing; with false, a second call
        // makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is an INTEGER PRIMARY KEY, which SQLite uses as the row id, so inserting NULL there
        // makes SQLite assign the next id. The NOT NULL columns match the primitive fields that
        // bindValues always binds, while the TEXT columns and IS_SIGN accept NULL. MEMBER_ID is
        // UNIQUE, so inserting a second row with the same member id fails.
        db.execSQL("CREATE TABLE " + constraint + "\"ACCOUNT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MEMBER_ID\" INTEGER NOT NULL UNIQUE ," + // 1: memberId
                "\"SCHOOL_ID\" INTEGER NOT NULL ," + // 2: schoolId
                "\"SCHOOL_NAME\" TEXT," + // 3: schoolName
                "\"SCHOOL_BEGIN_DATE\" TEXT," + // 4: schoolBeginDate
                "\"SCHOOL_LEAVE_DATE\" TEXT," + // 5: schoolLeaveDate
                "\"CHSI_STATUS\" INTEGER NOT NULL ," + // 6: chsiStatus
                "\"REAL_NAME\" TEXT," + // 7: realName
                "\"ID_NUMBER\" TEXT," + // 8: idNumber
                "\"PORTRAIT\" TEXT," + // 9: portrait
                "\"BALANCE_MONEY\" REAL NOT NULL ," + // 10: balanceMoney
                "\"LOAN_LIMIT\" INTEGER NOT NULL ," + // 11: loanLimit
                "\"MOBILE\" TEXT," + // 12: mobile
                "\"BANKCARD_NUMBER\" TEXT," + // 13: bankcardNumber
                "\"BANK_NAME\" TEXT," + // 14: bankName
                "\"REPAYMENT_TIPS\" TEXT," + // 15: repaymentTips
                "\"TOKEN\" TEXT," + // 16: token
                "\"SCORE\" REAL NOT NULL ," + // 17: score
                "\"ROLE\" INTEGER NOT NULL ," + // 18: role
                "\"COUPON_COUNT\" INTEGER NOT NULL ," + // 19: couponCount
                "\"TRUST_SCORES\" INTEGER NOT NULL ," + // 20: trustScores
                "\"TMP_LOAN_LIMIT\" INTEGER NOT NULL ," + // 21: tmpLoanLimit
                "\"MONTHLY_DEBT\" REAL NOT NULL ," + // 22: monthlyDebt
                "\"NEXT_MONTHLY_DEBT\" REAL NOT NULL ," + // 23: nextMonthlyDebt
                "\"ACTIVE_ORDER\" INTEGER NOT NULL ," + // 24: activeOrder
                "\"ACTIVE_COUPON\" INTEGER NOT NULL ," + // 25: activeCoupon
                "\"USER_PHRASE\" TEXT," + // 26: userPhrase
                "\"IS_SIGN\" INTEGER," + // 27: isSign
                "\"CARD_IMAGE_URL\" TEXT);"); // 28: cardImageUrl
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_ACCOUNT_MEMBER_ID" +
                " ON ACCOUNT (\"MEMBER_ID\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there throws; with true, the call is a
        // no-op in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACCOUNT\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Account entity) {
        // Null fields below are skipped, not bound, and the statement object may be reused.
        // Clearing first resets every parameter to NULL, so a null schoolName that follows an
        // entity with a school name writes NULL instead of the earlier name.
        stmt.clearBindings();
 
        // Parameter numbers are the Properties ordinal plus one, because SQLite parameters start
        // at 1. A null id leaves parameter 1 as NULL, so on insert SQLite picks the row id, which
        // updateKeyAfterInsert then copies back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive getters cannot return null, so these are bound on every call and always
        // satisfy the NOT NULL constraints of their columns.
        stmt.bindLong(2, entity.getMemberId());
        stmt.bindLong(3, entity.getSchoolId());
 
        // Each nullable String is bound only when present; a skipped one stays NULL because of
        // clearBindings above.
        String schoolName = entity.getSchoolName();
        if (schoolName != null) {
            stmt.bindString(4, schoolName);
        }
 
        String schoolBeginDate = entity.getSchoolBeginDate();
        if (schoolBeginDate != null) {
            stmt.bindString(5, schoolBeginDate);
        }
 
        String schoolLeaveDate = entity.getSchoolLeaveDate();
        if (schoolLeaveDate != null) {
            stmt.bindString(6, schoolLeaveDate);
        }
        stmt.bindLong(7, entity.getChsiStatus());
 
        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(8, realName);
        }
 
        String idNumber = entity.getIdNumber();
        if (idNumber != null) {
            stmt.bindString(9, idNumber);
        }
 
        String portrait = entity.getPortrait();
        if (portrait != null) {
            stmt.bindString(10, portrait);
        }
        stmt.bindDouble(11, entity.getBalanceMoney());
        stmt.bindLong(12, entity.getLoanLimit());
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(13, mobile);
        }
 
        String bankcardNumber = entity.getBankcardNumber();
        if (bankcardNumber != null) {
            stmt.bindString(14, bankcardNumber);
        }
 
        String bankName = entity.getBankName();
        if (bankName != null) {
            stmt.bindString(15, bankName);
        }
 
        String repaymentTips = entity.getRepaymentTips();
        if (repaymentTips != null) {
            stmt.bindString(16, repaymentTips);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(17, token);
        }
        // score is written with bindDouble, but Properties declares it float and both readers use
        // getFloat, so the value is widened on write and narrowed on read; for example, 0.1f is
        // stored as 0.10000000149011612 and comes back as 0.1f.
        stmt.bindDouble(18, entity.getScore());
        stmt.bindLong(19, entity.getRole());
        stmt.bindLong(20, entity.getCouponCount());
        stmt.bindLong(21, entity.getTrustScores());
        stmt.bindLong(22, entity.getTmpLoanLimit());
        stmt.bindDouble(23, entity.getMonthlyDebt());
        stmt.bindDouble(24, entity.getNextMonthlyDebt());
        stmt.bindLong(25, entity.getActiveOrder());
        stmt.bindLong(26, entity.getActiveCoupon());
 
        String userPhrase = entity.getUserPhrase();
        if (userPhrase != null) {
            stmt.bindString(27, userPhrase);
        }
 
        // Apart from id, isSign is the only boxed numeric field, matching IS_SIGN, which lacks NOT
        // NULL; a null value leaves parameter 28 as NULL.
        Integer isSign = entity.getIsSign();
        if (isSign != null) {
            stmt.bindLong(28, isSign);
        }
 
        String cardImageUrl = entity.getCardImageUrl();
        if (cardImageUrl != null) {
            stmt.bindString(29, cardImageUrl);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, which is not zero when its
        // columns follow other columns in the row; a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Account readEntity(Cursor cursor, int offset) {
        // Builds a new Account with the all-fields constructor, whose argument order must follow
        // the cursor from offset+0 to offset+28. Nullable columns are checked with isNull first,
        // so NULL becomes a Java null rather than whatever getInt or getString would return for
        // it; NOT NULL columns are read directly.
        Account entity = new Account( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // memberId
            cursor.getInt(offset + 2), // schoolId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // schoolName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // schoolBeginDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // schoolLeaveDate
            cursor.getInt(offset + 6), // chsiStatus
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // realName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // idNumber
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // portrait
            cursor.getDouble(offset + 10), // balanceMoney
            cursor.getInt(offset + 11), // loanLimit
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // mobile
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // bankcardNumber
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // bankName
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // repaymentTips
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // token
            cursor.getFloat(offset + 17), // score
            cursor.getInt(offset + 18), // role
            cursor.getInt(offset + 19), // couponCount
            cursor.getInt(offset + 20), // trustScores
            cursor.getInt(offset + 21), // tmpLoanLimit
            cursor.getDouble(offset + 22), // monthlyDebt
            cursor.getDouble(offset + 23), // nextMonthlyDebt
            cursor.getInt(offset + 24), // activeOrder
            cursor.getInt(offset + 25), // activeCoupon
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // userPhrase
            cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27), // isSign
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28) // cardImageUrl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Account entity, int offset) {
        // Refills an existing Account in place, using the same column mapping as the
        // constructor-based readEntity; every field is overwritten, nulls included, so none of the
        // entity's earlier values survive.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMemberId(cursor.getInt(offset + 1));
        entity.setSchoolId(cursor.getInt(offset + 2));
        entity.setSchoolName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSchoolBeginDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSchoolLeaveDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setChsiStatus(cursor.getInt(offset + 6));
        entity.setRealName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIdNumber(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPortrait(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBalanceMoney(cursor.getDouble(offset + 10));
        entity.setLoanLimit(cursor.getInt(offset + 11));
        entity.setMobile(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setBankcardNumber(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setBankName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRepaymentTips(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setToken(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setScore(cursor.getFloat(offset + 17));
        entity.setRole(cursor.getInt(offset + 18));
        entity.setCouponCount(cursor.getInt(offset + 19));
        entity.setTrustScores(cursor.getInt(offset + 20));
        entity.setTmpLoanLimit(cursor.getInt(offset + 21));
        entity.setMonthlyDebt(cursor.getDouble(offset + 22));
        entity.setNextMonthlyDebt(cursor.getDouble(offset + 23));
        entity.setActiveOrder(cursor.getInt(offset + 24));
        entity.setActiveCoupon(cursor.getInt(offset + 25));
        entity.setUserPhrase(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setIsSign(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        entity.setCardImageUrl(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Account entity, long rowId) {
        // rowId is the SQLite row id returned by the insert; because _id is INTEGER PRIMARY KEY it
        // equals the new _id, so the entity learns its key. For example, inserting with id null
        // into an empty table gives rowId 1 and sets id to 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Account entity) {
        // A null entity gives a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */    
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells the base class that Account can be changed through setters, such as
        // the setId call in updateKeyAfterInsert and the setters used by the three-argument
        // readEntity.
        return true;
    }
    

    /**
     * Properties of entity Account.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes an ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal is the cursor offset the readers use and one less than the parameter index
         * in bindValues; Id is the only one flagged as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MemberId = new Property(1, int.class, "memberId", false, "MEMBER_ID");
        public final static Property SchoolId = new Property(2, int.class, "schoolId", false, "SCHOOL_ID");
        public final static Property SchoolName = new Property(3, String.class, "schoolName", false, "SCHOOL_NAME");
        public final static Property SchoolBeginDate = new Property(4, String.class, "schoolBeginDate", false, "SCHOOL_BEGIN_DATE");
        public final static Property SchoolLeaveDate = new Property(5, String.class, "schoolLeaveDate", false, "SCHOOL_LEAVE_DATE");
        public final static Property ChsiStatus = new Property(6, int.class, "chsiStatus", false, "CHSI_STATUS");
        public final static Property RealName = new Property(7, String.class, "realName", false, "REAL_NAME");
        public final static Property IdNumber = new Property(8, String.class, "idNumber", false, "ID_NUMBER");
        public final static Property Portrait = new Property(9, String.class, "portrait", false, "PORTRAIT");
        public final static Property BalanceMoney = new Property(10, double.class, "balanceMoney", false, "BALANCE_MONEY");
        public final static Property LoanLimit = new Property(11, int.class, "loanLimit", false, "LOAN_LIMIT");
        public final static Property Mobile = new Property(12, String.class, "mobile", false, "MOBILE");
        public final static Property BankcardNumber = new Property(13, String.class, "bankcardNumber", false, "BANKCARD_NUMBER");
        public final static Property BankName = new Property(14, String.class, "bankName", false, "BANK_NAME");
        public final static Property RepaymentTips = new Property(15, String.class, "repaymentTips", false, "REPAYMENT_TIPS");
        public final static Property Token = new Property(16, String.class, "token", false, "TOKEN");
        /**
         * Type float matches the getFloat reads, while bindValues writes this column with
         * bindDouble.
         */
        public final static Property Score = new Property(17, float.class, "score", false, "SCORE");
        public final static Property Role = new Property(18, int.class, "role", false, "ROLE");
        public final static Property CouponCount = new Property(19, int.class, "couponCount", false, "COUPON_COUNT");
        public final static Property TrustScores = new Property(20, int.class, "trustScores", false, "TRUST_SCORES");
        public final static Property TmpLoanLimit = new Property(21, int.class, "tmpLoanLimit", false, "TMP_LOAN_LIMIT");
        public final static Property MonthlyDebt = new Property(22, double.class, "monthlyDebt", false, "MONTHLY_DEBT");
        public final static Property NextMonthlyDebt = new Property(23, double.class, "nextMonthlyDebt", false, "NEXT_MONTHLY_DEBT");
        public final static Property ActiveOrder = new Property(24, int.class, "activeOrder", false, "ACTIVE_ORDER");
        public final static Property ActiveCoupon = new Property(25, int.class, "activeCoupon", false, "ACTIVE_COUPON");
        public final static Property UserPhrase = new Property(26, String.class, "userPhrase", false, "USER_PHRASE");
        /**
         * Boxed Integer because both the entity field and the IS_SIGN column may hold null.
         */
        public final static Property IsSign = new Property(27, Integer.class, "isSign", false, "IS_SIGN");
        public final static Property CardImageUrl = new Property(28, String.class, "cardImageUrl", false, "CARD_IMAGE_URL");
    }
}
