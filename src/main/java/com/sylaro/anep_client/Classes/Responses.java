/*
 * Groups shared constants in nested holder classes: server error message strings, numeric result
 * codes split into client-side and server-side sets, and reservation type keys. Client codes are
 * zero and minus one, and server codes run from minus two to minus five, so no two codes share a
 * value.
 */
package com.sylaro.anep_client.Classes;

public class Responses {

    public class ERRORS {
        public static final String ERROR_INVALID_TOKEN = "Invalid token.";
        public static final String ERROR_USER_INACTIVE = "User inactive or deleted.";
    }

    public class CODES {
        public class CLIENT {
            public static final int OK_RESPONSE = 0;
            public static final int CRUSH_CODE = -1;
        }
        public class SERVER {
            public static final int ERROR_CODE = -2;
            public static final int ERROR_SERVER_CODE = -3;
            public static final int ERROR_UNAUTHORIZED_CODE = -4;
            public static final int ERROR_USER_INACTIVE_CODE = -5;
        }
    }

    public class TYPES{
        public static final String WEB_RESERVATION = "web";
        public static final String AUDIO_VISUAL_RESERVATION = "audio_visual";
        public static final String PANELS_RESERVATION_ORDER = "panel";
    }

}
