// Stand-in for firebase-auth's FirebaseAuth (not served): anonymous sign-in only; the uid is made once per install and kept in the app's preferences.
package com.google.firebase.auth;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseAuth {

    private final SharedPreferences prefs;

    private FirebaseAuth(Context context) {
        prefs = context.getSharedPreferences("firebase_auth", Context.MODE_PRIVATE);
    }

    public static FirebaseAuth getInstance() {
        return new FirebaseAuth(FirebaseApp.getInstance().getApplicationContext());
    }

    /** Null until the first sign-in of this install. */
    @Nullable
    public String getUid() {
        return prefs.getString("uid", null);
    }

    @Nullable
    public FirebaseUser getCurrentUser() {
        String uid = getUid();
        return uid == null ? null : new FirebaseUser(uid);
    }

    /** A completed task; the first call makes and keeps the uid. */
    public Task<AuthResult> signInAnonymously() {
        if (getUid() == null) {
            prefs.edit().putString("uid", UUID.randomUUID().toString()).commit();
        }
        return Tasks.forResult(new AuthResult(getCurrentUser()));
    }
}
