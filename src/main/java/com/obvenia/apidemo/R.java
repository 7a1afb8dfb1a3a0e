package com.obvenia.apidemo;

public final class R {
    public static final class attr {
        public static final int font = 0x7f010007;
        public static final int fontProviderAuthority = 0x7f010000;
        public static final int fontProviderCerts = 0x7f010003;
        public static final int fontProviderFetchStrategy = 0x7f010004;
        public static final int fontProviderFetchTimeout = 0x7f010005;
        public static final int fontProviderPackage = 0x7f010001;
        public static final int fontProviderQuery = 0x7f010002;
        public static final int fontStyle = 0x7f010006;
        public static final int fontWeight = 0x7f010008;
    }
    public static final class color {
        public static final int notification_action_color_filter = 0x7f080000;
        public static final int notification_icon_bg_color = 0x7f080004;
        public static final int notification_material_background_media_default_color = 0x7f080005;
        public static final int primary_text_default_material_dark = 0x7f080006;
        public static final int ripple_material_light = 0x7f080007;
        public static final int secondary_text_default_material_dark = 0x7f080008;
        public static final int secondary_text_default_material_light = 0x7f080009;
        public static final int colorAccent = 0x7f080001;
        public static final int colorPrimary = 0x7f080002;
        public static final int colorPrimaryDark = 0x7f080003;
    }
    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 0x7f070004;
        public static final int compat_button_inset_vertical_material = 0x7f070005;
        public static final int compat_button_padding_horizontal_material = 0x7f070006;
        public static final int compat_button_padding_vertical_material = 0x7f070007;
        public static final int compat_control_corner_material = 0x7f070008;
        public static final int notification_action_icon_size = 0x7f070009;
        public static final int notification_action_text_size = 0x7f07000a;
        public static final int notification_big_circle_margin = 0x7f07000b;
        public static final int notification_content_margin_start = 0x7f070001;
        public static final int notification_large_icon_height = 0x7f07000c;
        public static final int notification_large_icon_width = 0x7f07000d;
        public static final int notification_main_column_padding_top = 0x7f070002;
        public static final int notification_media_narrow_margin = 0x7f070003;
        public static final int notification_right_icon_size = 0x7f07000e;
        public static final int notification_right_side_padding_top = 0x7f070000;
        public static final int notification_small_icon_background_padding = 0x7f07000f;
        public static final int notification_small_icon_size_as_large = 0x7f070010;
        public static final int notification_subtext_size = 0x7f070011;
        public static final int notification_top_pad = 0x7f070012;
        public static final int notification_top_pad_large_text = 0x7f070013;
        public static final int window_width = 0x7f070015;
        public static final int window_height = 0x7f070014;
    }
    public static final class drawable {
        public static final int notification_action_background = 0x7f020007;
        public static final int notification_bg = 0x7f020008;
        public static final int notification_bg_low = 0x7f020009;
        public static final int notification_bg_low_normal = 0x7f02000a;
        public static final int notification_bg_low_pressed = 0x7f02000b;
        public static final int notification_bg_normal = 0x7f02000c;
        public static final int notification_bg_normal_pressed = 0x7f02000d;
        public static final int notification_icon_background = 0x7f02000e;
        public static final int notification_template_icon_bg = 0x7f020011;
        public static final int notification_template_icon_low_bg = 0x7f020012;
        public static final int notification_tile_bg = 0x7f02000f;
        public static final int notify_panel_notification_icon_bg = 0x7f020010;
        public static final int bg_window = 0x7f020000;
        public static final int btn_back = 0x7f020001;
        public static final int btn_close = 0x7f020002;
        public static final int ic_back_normal = 0x7f020003;
        public static final int ic_back_pressed = 0x7f020004;
        public static final int ic_close_normal = 0x7f020005;
        public static final int ic_close_pressed = 0x7f020006;
    }
    public static final class id {
        public static final int action0 = 0x7f0a0058;
        public static final int action_container = 0x7f0a0055;
        public static final int action_divider = 0x7f0a005c;
        public static final int action_image = 0x7f0a0056;
        public static final int action_text = 0x7f0a0057;
        public static final int actions = 0x7f0a0065;
        public static final int android_auto_light_switch = 0x7f0a000d;
        public static final int android_is_auto_light_supported_tv = 0x7f0a000c;
        public static final int android_keycode_system = 0x7f0a000e;
        public static final int async = 0x7f0a0005;
        public static final int audio_balance_seek_bar = 0x7f0a0010;
        public static final int audio_bass_seek_bar = 0x7f0a0011;
        public static final int audio_internal_speakers_switch = 0x7f0a0014;
        public static final int audio_line_out_cable_connected = 0x7f0a0016;
        public static final int audio_line_out_check_button = 0x7f0a0015;
        public static final int audio_line_out_listen = 0x7f0a0017;
        public static final int audio_mute_switch = 0x7f0a0013;
        public static final int audio_treble_seek_bar = 0x7f0a0012;
        public static final int audio_volume_seek_bar = 0x7f0a000f;
        public static final int blocking = 0x7f0a0006;
        public static final int btn_android = 0x7f0a0041;
        public static final int btn_audio = 0x7f0a003d;
        public static final int btn_back = 0x7f0a004e;
        public static final int btn_change_source = 0x7f0a002f;
        public static final int btn_close = 0x7f0a004f;
        public static final int btn_general = 0x7f0a003b;
        public static final int btn_get_available_source = 0x7f0a0032;
        public static final int btn_get_current_source = 0x7f0a002b;
        public static final int btn_get_device_screen_capture = 0x7f0a0044;
        public static final int btn_get_main_board_version = 0x7f0a0048;
        public static final int btn_get_small_board_version = 0x7f0a004a;
        public static final int btn_get_video_input_screen_capturee = 0x7f0a0046;
        public static final int btn_is_current_source_stable = 0x7f0a002d;
        public static final int btn_network = 0x7f0a0042;
        public static final int btn_picture = 0x7f0a003f;
        public static final int btn_power = 0x7f0a0043;
        public static final int btn_set_hdmi_edid = 0x7f0a0034;
        public static final int btn_set_vga_edid = 0x7f0a0037;
        public static final int btn_source = 0x7f0a003e;
        public static final int btn_system = 0x7f0a0040;
        public static final int btn_video = 0x7f0a003c;
        public static final int cancel_action = 0x7f0a0059;
        public static final int chronometer = 0x7f0a0061;
        public static final int container = 0x7f0a0054;
        public static final int current_source_stable_textView = 0x7f0a002e;
        public static final int current_source_textView = 0x7f0a002c;
        public static final int end_padder = 0x7f0a0068;
        public static final int forever = 0x7f0a0007;
        public static final int general_multi_window = 0x7f0a0018;
        public static final int get_ops_detected = 0x7f0a001f;
        public static final int get_ops_running = 0x7f0a0021;
        public static final int get_ops_unit = 0x7f0a0023;
        public static final int hdmi_edid_data = 0x7f0a0036;
        public static final int hdmi_edid_item = 0x7f0a0035;
        public static final int icon = 0x7f0a0063;
        public static final int icon_group = 0x7f0a0066;
        public static final int info = 0x7f0a0062;
        public static final int italic = 0x7f0a0008;
        public static final int line1 = 0x7f0a0000;
        public static final int line3 = 0x7f0a0001;
        public static final int listen_ops_detect = 0x7f0a0028;
        public static final int listen_ops_running = 0x7f0a0029;
        public static final int listen_ops_supply = 0x7f0a002a;
        public static final int media_actions = 0x7f0a005b;
        public static final int memory_class_tv = 0x7f0a000b;
        public static final int network_connect_status = 0x7f0a001b;
        public static final int network_get_status = 0x7f0a001a;
        public static final int network_listen_status = 0x7f0a0019;
        public static final int normal = 0x7f0a0009;
        public static final int notification_background = 0x7f0a0064;
        public static final int notification_main_column = 0x7f0a005e;
        public static final int notification_main_column_container = 0x7f0a005d;
        public static final int picture_backlight_seek_bar = 0x7f0a001c;
        public static final int picture_blue_light_filter_switch = 0x7f0a001e;
        public static final int picture_resolution_changed_tv = 0x7f0a001d;
        public static final int result_ops_detected = 0x7f0a0020;
        public static final int result_ops_running = 0x7f0a0022;
        public static final int result_ops_unit = 0x7f0a0024;
        public static final int right_icon = 0x7f0a0067;
        public static final int right_side = 0x7f0a005f;
        public static final int set_ops_ps_on_signal = 0x7f0a0027;
        public static final int set_ops_supply = 0x7f0a0025;
        public static final int source_available_source_tv = 0x7f0a0033;
        public static final int source_id_edt = 0x7f0a0030;
        public static final int source_signal_changed_tv = 0x7f0a0031;
        public static final int status_bar_latest_event_content = 0x7f0a005a;
        public static final int surfaceView = 0x7f0a000a;
        public static final int text = 0x7f0a0002;
        public static final int text2 = 0x7f0a0003;
        public static final int text_get_device_screen_capture = 0x7f0a0045;
        public static final int text_get_video_input_screen_capturee = 0x7f0a0047;
        public static final int text_main_board_version = 0x7f0a0049;
        public static final int text_pl1702_version = 0x7f0a004d;
        public static final int text_ps186_version = 0x7f0a004c;
        public static final int text_small_board_version = 0x7f0a004b;
        public static final int time = 0x7f0a0060;
        public static final int time_ops_signal = 0x7f0a0026;
        public static final int title = 0x7f0a0004;
        public static final int vga_edid_data = 0x7f0a0039;
        public static final int vga_edid_item = 0x7f0a0038;
        public static final int video_display_area_changed = 0x7f0a0053;
        public static final int video_resolution_size = 0x7f0a0050;
        public static final int video_signal_status_changed = 0x7f0a003a;
        public static final int video_source_display_size = 0x7f0a0052;
        public static final int video_source_display_size_button = 0x7f0a0051;
    }
    public static final class mipmap {
        public static final int ic_launcher = 0x7f030000;
    }
    public static final class string {
        public static final int status_bar_notification_info_overflow = 0x7f050000;
        public static final int android = 0x7f050001;
        public static final int android_auto_light = 0x7f050002;
        public static final int android_is_auto_light_supported = 0x7f050003;
        public static final int android_keycode_system = 0x7f050004;
        public static final int android_memory_class = 0x7f050005;
        public static final int app_name = 0x7f050006;
        public static final int audio = 0x7f050007;
        public static final int audio_balance = 0x7f050008;
        public static final int audio_bass = 0x7f050009;
        public static final int audio_internal_speakers = 0x7f05000a;
        public static final int audio_line_out = 0x7f05000b;
        public static final int audio_line_out_listen = 0x7f05000c;
        public static final int audio_mute = 0x7f05000d;
        public static final int audio_treble = 0x7f05000e;
        public static final int audio_volume = 0x7f05000f;
        public static final int general = 0x7f050010;
        public static final int general_multi_window = 0x7f050011;
        public static final int network = 0x7f050012;
        public static final int network_connect_status = 0x7f050013;
        public static final int network_listen_status = 0x7f050014;
        public static final int picture = 0x7f050015;
        public static final int picture_backlight = 0x7f050016;
        public static final int picture_blue_light_filter = 0x7f050017;
        public static final int picture_resolution_changed = 0x7f050018;
        public static final int picture_resolution_changed_hint = 0x7f050019;
        public static final int power = 0x7f05001a;
        public static final int source = 0x7f05001b;
        public static final int source_change_source = 0x7f05001c;
        public static final int source_get_available_source = 0x7f05001d;
        public static final int source_get_current = 0x7f05001e;
        public static final int source_id = 0x7f05001f;
        public static final int source_is_current_stable = 0x7f050020;
        public static final int source_set_hdmi_edid = 0x7f050021;
        public static final int source_set_vga_edid = 0x7f050022;
        public static final int source_signal_changed = 0x7f050023;
        public static final int source_signal_changed_hint = 0x7f050024;
        public static final int source_video_signal_status_changed = 0x7f050025;
        public static final int system = 0x7f050026;
        public static final int system_get_device_screen_capture = 0x7f050027;
        public static final int system_get_main_board_version = 0x7f050028;
        public static final int system_get_small_board_version = 0x7f050029;
        public static final int system_get_video_input_screen_capture = 0x7f05002a;
        public static final int video = 0x7f05002b;
        public static final int video_display_area_changed_changed = 0x7f05002c;
        public static final int video_display_source = 0x7f05002d;
        public static final int video_resolution = 0x7f05002e;
    }
    public static final class layout {
        public static final int notification_media_action = 0x7f04000f;
        public static final int notification_media_cancel_action = 0x7f040010;
        public static final int notification_template_big_media = 0x7f040011;
        public static final int notification_template_big_media_custom = 0x7f040012;
        public static final int notification_template_big_media_narrow = 0x7f040013;
        public static final int notification_template_big_media_narrow_custom = 0x7f040014;
        public static final int notification_template_lines_media = 0x7f040017;
        public static final int notification_template_media = 0x7f040018;
        public static final int notification_template_media_custom = 0x7f040019;
        public static final int layout_top_bar = 0x7f04000a;
        public static final int activity_surface = 0x7f040000;
        public static final int layout_summary = 0x7f040008;
        public static final int layout_window = 0x7f04000c;
        public static final int notification_action = 0x7f04000d;
        public static final int notification_action_tombstone = 0x7f04000e;
        public static final int notification_template_custom_big = 0x7f040015;
        public static final int notification_template_icon_group = 0x7f040016;
        public static final int notification_template_part_chronometer = 0x7f04001a;
        public static final int notification_template_part_time = 0x7f04001b;
        public static final int layout_android = 0x7f040001;
        public static final int layout_audio = 0x7f040002;
        public static final int layout_general = 0x7f040003;
        public static final int layout_network = 0x7f040004;
        public static final int layout_picture = 0x7f040005;
        public static final int layout_power = 0x7f040006;
        public static final int layout_source = 0x7f040007;
        public static final int layout_video = 0x7f04000b;
        public static final int layout_system = 0x7f040009;
    }
    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 0x7f0b0001;
        public static final int cancel_button_image_alpha = 0x7f0b0000;
    }
    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 0x7f060000;
    }
    public static final class style {
        public static final int TextAppearance_Compat_Notification = 0x7f090000;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f090001;
        public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f090002;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f09000a;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f09000b;
        public static final int TextAppearance_Compat_Notification_Media = 0x7f090003;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f090004;
        public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f090005;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f090006;
        public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f090007;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f090008;
        public static final int Widget_Compat_NotificationActionText = 0x7f090009;
    }
    public static final class styleable {
        /**
         * Attributes that can be used with a FontFamily.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #FontFamily_fontProviderAuthority com.obvenia.apidemo:fontProviderAuthority}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamily_fontProviderCerts com.obvenia.apidemo:fontProviderCerts}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamily_fontProviderFetchStrategy com.obvenia.apidemo:fontProviderFetchStrategy}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamily_fontProviderFetchTimeout com.obvenia.apidemo:fontProviderFetchTimeout}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamily_fontProviderPackage com.obvenia.apidemo:fontProviderPackage}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamily_fontProviderQuery com.obvenia.apidemo:fontProviderQuery}</code></td><td></td></tr>
         * </table>
         * @see #FontFamily_fontProviderAuthority
         * @see #FontFamily_fontProviderCerts
         * @see #FontFamily_fontProviderFetchStrategy
         * @see #FontFamily_fontProviderFetchTimeout
         * @see #FontFamily_fontProviderPackage
         * @see #FontFamily_fontProviderQuery
         */
        public static final int[] FontFamily = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005
        };
        /**
         * <p>
         * @attr description
         * @attr name com.obvenia.apidemo:fontProviderAuthority
         */
        public static final int FontFamily_fontProviderAuthority = 0;
        /**
         * <p>
         * @attr description
         * @attr name com.obvenia.apidemo:fontProviderCerts
         */
        public static final int FontFamily_fontProviderCerts = 3;
        /**
         * <p>
         * @attr description
         * @attr name com.obvenia.apidemo:fontProviderFetchStrategy
         */
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        /**
         * <p>
         * @attr description
         * @attr name com.obvenia.apidemo:fontProviderFetchTimeout
         */
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        /**
         * <p>
         * @attr description
         * @attr name com.obvenia.apidemo:fontProviderPackage
         */
        public static final int FontFamily_fontProviderPackage = 1;
        /**
         * <p>
         * @attr description
         * @attr name com.obvenia.apidemo:fontProviderQuery
         */
        public static final int FontFamily_fontProviderQuery = 2;
        /**
         * Attributes that can be used with a FontFamilyFont.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #FontFamilyFont_font com.obvenia.apidemo:font}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamilyFont_fontStyle com.obvenia.apidemo:fontStyle}</code></td><td></td></tr>
         * <tr><td><code>{@link #FontFamilyFont_fontWeight com.obvenia.apidemo:fontWeight}</code></td><td></td></tr>
         * </table>
         * @see #FontFamilyFont_font
         * @see #FontFamilyFont_fontStyle
         * @see #FontFamilyFont_fontWeight
         */
        public static final int[] FontFamilyFont = {
            0x7f010006, 0x7f010007, 0x7f010008
        };
        /**
         * <p>
         * @attr description
         * @attr name com.obvenia.apidemo:font
         */
        public static final int FontFamilyFont_font = 1;
        /**
         * <p>
         * @attr description
         * @attr name com.obvenia.apidemo:fontStyle
         */
        public static final int FontFamilyFont_fontStyle = 0;
        /**
         * <p>
         * @attr description
         * @attr name com.obvenia.apidemo:fontWeight
         */
        public static final int FontFamilyFont_fontWeight = 2;
    }
}
