/*
 * Client-side Binder proxy for a remote install-referrer service. Callers build a request with
 * newRequestParcel, write their arguments, pass it to transactForReply and read the reply it
 * returns.
 */
package app.referrer;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InstallReferrerProxy implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected InstallReferrerProxy(IBinder iBinder) {
        this.binder = iBinder;
        this.descriptor = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";
    }

    public final IBinder asBinder() {
        return this.binder;
    }

    protected final Parcel newRequestParcel() {
        Parcel obtain = Parcel.obtain();
        // The interface token lets the receiving stub check that the request targets its
        // descriptor.
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    // Sends the request with transaction code 1; the request parcel is always recycled.
    protected final Parcel transactForReply(Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            // Flags 0 make the call synchronous, blocking until the remote side has filled the
            // reply.
            this.binder.transact(1, parcel, obtain, 0);
            // Rethrows any exception the remote side wrote into the reply; on success the caller
            // owns the reply and must recycle it.
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            obtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }
}
