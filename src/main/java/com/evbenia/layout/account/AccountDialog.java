/*
 * Keeps the accounts used to log in on this device in a private SQLite table. Each instance opens
 * the database in its constructor and must be closed after use, as login does. The login dialog
 * fills its list from getAccounts, and a successful login writes through saveAccount.
 */
package com.evbenia.layout.account;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evbenia.layout.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The accounts saved on this device (SQLite): account, password, login type, last login time and
 * which one is current.
 */
public class AccountDialog {
    private final SQLiteDatabase db;

    public AccountDialog(Context context) {
        // MODE_PRIVATE keeps the database file within this app.
        db = context.openOrCreateDatabase("evbenia_accounts.db", Context.MODE_PRIVATE, null);
        // The key is (account, loginType), so one account under two login types is two rows, and a
        // second save of the same pair replaces its row.
        db.execSQL("CREATE TABLE IF NOT EXISTS accounts (account TEXT NOT NULL, password TEXT, loginType INTEGER NOT NULL, "
                + "lastLoginTime TEXT, current INTEGER NOT NULL, PRIMARY KEY (account, loginType))");
    }

    /**
     * Saves the account as the current one.
     */
    public void saveAccount(UserInfo user) {
        // Clearing every flag first leaves only the row just written marked current.
        db.execSQL("UPDATE accounts SET current = 0");
        db.execSQL("INSERT OR REPLACE INTO accounts VALUES (?, ?, ?, ?, 1)",
                new Object[]{user.getAccount(), user.getPassword(), user.getLoginType(), user.getLastLoginTime()});
    }

    /**
     * The saved accounts, the most recently used first.
     */
    public List<UserInfo> getAccounts() {
        List<UserInfo> users = new ArrayList<UserInfo>();
        // lastLoginTime is TEXT, so the order is string order; it matches time order for
        // millisecond strings of equal length.
        Cursor cursor = db.rawQuery("SELECT account, password, loginType, lastLoginTime, current FROM accounts ORDER BY lastLoginTime DESC", null);
        while (cursor.moveToNext()) {
            UserInfo user = new UserInfo();
            user.setAccount(cursor.getString(0));
            user.setPassword(cursor.getString(1));
            user.setLoginType(cursor.getInt(2));
            user.setLastLoginTime(cursor.getString(3));
            // The stored current flag becomes loginSelect; 1 is true and anything else false.
            user.setLoginSelect(cursor.getInt(4) == 1);
            users.add(user);
        }
        cursor.close();
        return users;
    }

    public void deleteAccount(String account, int loginType) {
        db.delete("accounts", "account = ? AND loginType = ?", new String[]{account, String.valueOf(loginType)});
    }

    /**
     * Closes this instance's connection; later calls on the instance need a new AccountDialog.
     */
    public void close() {
        db.close();
    }
}
