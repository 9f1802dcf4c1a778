package com.renvalor.conch.loan.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DaoMaster$DevOpenHelper extends DaoMaster$OpenHelper {

    public DaoMaster$DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * On an upgrade, all stored rows are lost: every table is dropped and onCreate builds empty
     * ones.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        StringBuilder str = new StringBuilder();
        str.append("Upgrading schema from version ")
                .append(oldVersion)
                .append(" to ")
                .append(newVersion)
                .append(" by dropping all tables");
        // ifExists is true so the drop does not fail for a table that was never created.
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
