package com.renvalor.conch.loan.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class DaoMaster$OpenHelper extends SQLiteOpenHelper {

    public DaoMaster$OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        // Passing SCHEMA_VERSION ties the on-disk version to DaoMaster. A higher value triggers
        // onUpgrade.
        super(context, name, factory, DaoMaster.SCHEMA_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // This runs only for a newly created database file, so plain CREATE TABLE without IF NOT
        // EXISTS is enough.
        DaoMaster.createAllTables(db, false);
    }
}
