/*
 * Exposes a stored identifier to clients that bind to this service. Every transaction echoes back
 * the first int of the request, then writes the "openudid" string from the private
 * "openudid_prefs" preferences, or null if none is stored.
 */
package net.valvoza.enterprise.utils;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

public class OpenUDID_service extends Service {

    @Override
    public IBinder onBind(Intent arg0) {

        return new Binder() {
            @Override
            public boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                final SharedPreferences preferences = OpenUDID_service.this.getSharedPreferences("openudid_prefs", Context.MODE_PRIVATE);
                reply.writeInt(data.readInt());
                reply.writeString(preferences.getString("openudid", null));
                return true;
            }
        };
    }
}
