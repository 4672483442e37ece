/*
 * Models the outcome of an operation as one of three shapes: Success carries a value; Failure
 * carries an integer status, a message and an errors string; Idle is a single shared instance with
 * no data. Success and Failure compare, hash and print by their fields. Idle is matched by
 * identity through its INSTANCE.
 */
package ir.dalrotor.result;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class Result<T> {
    private Result() {
    }

    public /* synthetic */ Result(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final class Success<T> extends Result<T> {
        private final T value;

        public Success(T value) {
            super(null);
            this.value = value;
        }

        public final T getValue() {
            return this.value;
        }

        /**
         * Intrinsics.areEqual accepts nulls, so two Success objects holding null are equal and
         * both hash to 0.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Success)) {
                return false;
            }
            Success success = (Success) obj;
            if (!Intrinsics.areEqual(this.value, success.value)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            T t = this.value;
            if (t == null) {
                return 0;
            }
            return t.hashCode();
        }

        @Override
        public String toString() {
            return "Success(value=" + this.value + ')';
        }
    }

    public static final class Failure extends Result {
        private final String errors;
        private final String message;
        private final int status;

        public /* synthetic */ Failure(int status, String message, String errors, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            // Bit 4 of the mask marks errors as omitted, and the empty string replaces it. For
            // example, mask 4 with errors "x" still yields errors "".
            this(status, message, (mask & 4) != 0 ? "" : errors);
        }

        // errors omitted, as with the mask above
        public Failure(int status, String message) {
            this(status, message, "");
        }


        public final int getStatus() {
            return this.status;
        }
        public final String getMessage() {
            return this.message;
        }

        /**
         * message must be non-null, but errors may be null; equals and hashCode both accept a null
         * errors value.
         */
        public Failure(int status, String message, String errors) {
            super(null);
            Intrinsics.checkNotNullParameter(message, "message");
            this.status = status;
            this.message = message;
            this.errors = errors;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Failure)) {
                return false;
            }
            Failure failure = (Failure) obj;
            if (this.status != failure.status) {
                return false;
            }
            if (!Intrinsics.areEqual(this.message, failure.message)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.errors, failure.errors)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Worked example: status 2, message hash 10 and null errors give ((2*31)+10)*31 + 0 =
            // 2232.
            int hashCode = ((this.status * 31) + this.message.hashCode()) * 31;
            String str = this.errors;
            return hashCode + (str == null ? 0 : str.hashCode());
        }

        @Override
        public String toString() {
            return "Failure(status=" + this.status + ", message=" + this.message + ", errors=" + this.errors + ')';
        }
    }

    public static final class Idle extends Result {
        /**
         * Assigned once at class load. Idle does not override equals, so comparisons depend on
         * this one instance.
         */
        public static final Idle INSTANCE;

        private Idle() {
            super(null);
        }

        static {
            INSTANCE = new Idle();
        }
    }
}
