package com.teltevel.gmailattach;

public final class R {
    private R() {}
    
    public static final class drawable {
        private drawable() {}

        public static final int ic_launcher = 0x7f0800ff;
    }

    public static final class id {
        private id() {}

        public static final int dostuff = 0x7f0a016b;
    }

    public static final class layout {
        private layout() {}

        public static final int main = 0x7f0d0079;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 0x7f12002b;
        public static final int hello = 0x7f120113;
    }
}
