/*
 * The binder interface of IsolatedService, in the form the AIDL compiler gives to
 * interface IIsolatedService { boolean isRootPresent(); }
 */
package eu.velromex.library;

/**
 * Callers hold either the Stub itself, when caller and service share a process, or a Proxy that
 * sends isRootPresent across the binder.
 */
public interface IIsolatedService extends android.os.IInterface {
    /** Default implementation for IIsolatedService. */
    class Default implements IIsolatedService {
        @Override
        public boolean isRootPresent() throws android.os.RemoteException {
            // Default answers false and has no binder, so code holding it gets a negative result
            // without any call.
            return false;
        }

        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }

    /** Local-side IPC implementation stub class. */
    abstract class Stub extends android.os.Binder implements IIsolatedService {
        private static final java.lang.String DESCRIPTOR = "eu.velromex.library.IIsolatedService";

        /** Construct the stub at attach it to the interface. */
        public Stub() {
            // Registering the descriptor lets queryLocalInterface on this binder return the stub
            // itself.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IIsolatedService interface, generating a proxy if needed.
         */
        public static IIsolatedService asInterface(android.os.IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A binder in the same process answers the descriptor query with the stub, which is
            // used directly. A remote binder gives null and is wrapped in a Proxy.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IIsolatedService) {
                return (IIsolatedService) iin;
            }
            return new IIsolatedService.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            java.lang.String descriptor = DESCRIPTOR;
            switch (code) {
                // INTERFACE_TRANSACTION asks for the interface name, answered with the descriptor.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_isRootPresent: {
                    // enforceInterface throws SecurityException when the token Proxy writes first
                    // differs from this descriptor.
                    data.enforceInterface(descriptor);
                    boolean _result = this.isRootPresent();
                    reply.writeNoException();
                    // The boolean travels as an int, 1 for true and 0 for false, and Proxy reads
                    // it back as nonzero.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements IIsolatedService {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public boolean isRootPresent() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                // The reply is read in the order the stub writes it: readException rethrows an
                // exception written by the remote side, then the int follows.
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isRootPresent, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    // Both parcels come from a pool and go back to it even when transact or a read
                    // throws.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }

        /**
         * The single method takes the first user transaction code; stub and proxy must agree on
         * it.
         */
        static final int TRANSACTION_isRootPresent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    }

    boolean isRootPresent() throws android.os.RemoteException;
}
