package io.lanbevio.sdk;

public final class R {
    public static final class anim {
        public static final int fade_in = 0x7f04000f;
        public static final int fade_out = 0x7f040010;
        public static final int slide_from_left = 0x7f040014;
        public static final int slide_to_left = 0x7f040015;
    }
    public static final class array {
        public static final int camera_filter_names = 0x7f0d0000;
        public static final int camera_names = 0x7f0d0001;
        public static final int error_messages = 0x7f0d0002;
    }
    public static final class color {
        public static final int lanbevio_green = 0x7f0c0096;
        public static final int lanbevio_green_shade_2 = 0x7f0c0097;
        public static final int lanbevio_green_shade_3 = 0x7f0c0098;
        public static final int lanbevio_green_shade_4 = 0x7f0c0099;
        public static final int lanbevio_green_shadow = 0x7f0c009a;
        public static final int lanbevio_white = 0x7f0c009b;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f09003c;
        public static final int activity_vertical_margin = 0x7f09007d;
        public static final int broadcast_live_banner_width = 0x7f090082;
        public static final int nav_bar_margin = 0x7f090039;
        public static final int status_bar_margin = 0x7f09003a;
    }
    public static final class drawable {
        public static final int camreverse_bg = 0x7f02006b;
        public static final int card_bg = 0x7f02006c;
        public static final int card_btn_bg = 0x7f02006d;
        public static final int card_pressed_bg = 0x7f02006e;
        public static final int effects_bg = 0x7f0200f4;
        public static final int ic_camreverse = 0x7f020178;
        public static final int ic_camreverse_white = 0x7f020179;
        public static final int ic_share_white = 0x7f02017b;
        public static final int ic_wand = 0x7f02017c;
        public static final int ic_wand_white = 0x7f02017d;
        public static final int lanbevio_card_bg = 0x7f020185;
        public static final int lanbevio_progress = 0x7f020186;
        public static final int live_bg = 0x7f020189;
        public static final int live_orange_bg = 0x7f02018f;
        public static final int live_red_bg = 0x7f020192;
        public static final int live_yellow_bg = 0x7f0201a5;
        public static final int red_dot = 0x7f0201fa;
        public static final int red_dot_small = 0x7f0201fb;
        public static final int red_dot_stop = 0x7f0201fc;
        public static final int rotate_device = 0x7f0201fd;
        public static final int transparent_button_bg = 0x7f020229;
    }
    public static final class id {
        public static final int action_settings = 0x7f0e0324;
        public static final int cameraFlipper = 0x7f0e0219;
        public static final int cameraPreview = 0x7f0e0217;
        public static final int container = 0x7f0e00cb;
        public static final int filterSpinner = 0x7f0e0218;
        public static final int liveLabel = 0x7f0e021a;
        public static final int progress = 0x7f0e0229;
        public static final int rotateDeviceHint = 0x7f0e021b;
        public static final int textureView = 0x7f0e0228;
    }
    public static final class integer {
        public static final int generic_error = 0x7f0b000a;
        public static final int user_not_available = 0x7f0b000d;
    }
    public static final class layout {
        public static final int activity_broadcast = 0x7f03001f;
        public static final int activity_media_playback = 0x7f030031;
        public static final int fragment_broadcast = 0x7f030081;
        public static final int fragment_media_player = 0x7f030088;
    }
    public static final class menu {
        public static final int broadcast = 0x7f0f0000;
        public static final int media_playback = 0x7f0f0001;
    }
    public static final class string {
        public static final int action_settings = 0x7f070056;
        public static final int app_name = 0x7f0703a0;
        public static final int buffering = 0x7f0703a5;
        public static final int effects_chooser_title = 0x7f0703af;
        public static final int error_no_broadcastlistener = 0x7f0703b0;
        public static final int error_no_recorderconfig = 0x7f0703b1;
        public static final int live = 0x7f0703c1;
        public static final int record = 0x7f0703d2;
        public static final int share_broadcast = 0x7f0703d4;
        public static final int share_subject = 0x7f0703d5;
        public static final int stop = 0x7f0703d6;
        public static final int title_activity_broadcast = 0x7f0703d7;
    }
}
