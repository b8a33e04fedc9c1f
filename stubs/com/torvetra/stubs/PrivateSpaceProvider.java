/*
 * Stand-in for the private-space app's provider (authority com.torvetra.floatbutton.float),
 * which can't be had here. It answers private_password with the one password it was given, and
 * keeps what is written to floatbtn, which its floatbtn query answers back.
 */
package com.torvetra.stubs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.Robolectric;

public class PrivateSpaceProvider extends ContentProvider {
    public static final String AUTHORITY = "com.torvetra.floatbutton.float";
    public static final Uri FLOATBTN = Uri.parse("content://" + AUTHORITY + "/floatbtn");

    private String password;
    private final ContentValues floatbtn = new ContentValues();

    /** Registers a provider for AUTHORITY in this Robolectric run that knows password. */
    public static PrivateSpaceProvider register(String password) {
        PrivateSpaceProvider provider =
                Robolectric.setupContentProvider(PrivateSpaceProvider.class, AUTHORITY);
        provider.password = password;
        return provider;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        switch (uri.getLastPathSegment()) {
            case "private_password":
                MatrixCursor cursor = new MatrixCursor(new String[]{"password"});
                cursor.addRow(new Object[]{password});
                return cursor;
            case "floatbtn":
                String[] columns = floatbtn.keySet().toArray(new String[0]);
                MatrixCursor values = new MatrixCursor(columns);
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    row[i] = floatbtn.get(columns[i]);
                }
                values.addRow(row);
                return values;
            default:
                return null;
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (!"floatbtn".equals(uri.getLastPathSegment())) {
            return 0;
        }
        floatbtn.putAll(values);
        return 1;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
